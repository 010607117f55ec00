/*
 * Fetches the screen data from app/screen/findSystemScreenByAndroid and returns it through an
 * RxNetCallback. The single static method sends no body and no session id, runs the request on the
 * io scheduler and reports on the Android main thread.
 */
package com.valnevik.musicalinstruments.net.screen;

import android.content.Context;

import com.valnevik.musicalinstruments.net.ApiManager;
import com.bg.baseutillib.net.NetworkRequest;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.base.BaseObserver;
import com.bg.baseutillib.net.exception.ApiException;
import com.bg.baseutillib.net.exception.HttpResponseFunc;
import com.bg.baseutillib.net.exception.ServerResponseFunc;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * BaseObserver here is built with the context only, while SysDao's dictionary and province calls
 * also pass false.
 */
public class ScreenDao {

    public static void findSystemScreenByAndroid(Context context,
                                                 final RxNetCallback<FndSystemScreenByAndroidBean> callback){
        // ServerResponseFunc reduces BaseResponse<FndSystemScreenByAndroidBean> to the bean
        // itself, which is the type onNext below receives.
        NetworkRequest.getNetService(context,
                ScreenNetService.class, ApiManager.HOST)
                .findSystemScreenByAndroid()
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FndSystemScreenByAndroidBean>(context) {
                    @Override
                    public void onError(ApiException e) {
                        // With a null callback the request still runs, and both success and
                        // failure are ignored.
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onNext(FndSystemScreenByAndroidBean response) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });
    }
}
