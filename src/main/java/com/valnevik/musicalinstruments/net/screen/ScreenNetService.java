/*
 * Retrofit declaration of one POST with no body whose answer is wrapped in BaseResponse.
 */
package com.valnevik.musicalinstruments.net.screen;

import com.bg.baseutillib.net.base.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface ScreenNetService {

    @POST("app/screen/findSystemScreenByAndroid")
    Observable<BaseResponse<FndSystemScreenByAndroidBean>> findSystemScreenByAndroid();
}
