/*
 * Declares the Retrofit service for both banner endpoints: bodiless POSTs relative to HOST, each
 * returning a BaseResponse-wrapped BannerInfoBean.
 */
package com.valnevik.musicalinstruments.net.banner;

import com.valnevik.musicalinstruments.net.banner.response.BannerInfoBean;
import com.bg.baseutillib.net.base.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface BannerNetService {
    @POST("app/banner/findDiscoverBannerInfo")
    Observable<BaseResponse<BannerInfoBean>> findDiscoverBannerInfo();

    @POST("app/banner/findHomeBannerInfo")
    Observable<BaseResponse<BannerInfoBean>> findHomeBannerInfo();
}
