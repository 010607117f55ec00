/*
 * Fetches the two banner lists, one from the discover endpoint and one from the home endpoint.
 * Each is a static call that builds a BannerNetService against HOST, posts with no parameters and
 * no session, and hands the unwrapped BannerInfoBean or an ApiException to an optional callback.
 * Both calls share one pipeline: ServerResponseFunc unwraps the BaseResponse, HttpResponseFunc
 * handles failures, the request runs on the IO scheduler, and the observer runs on the Android
 * main thread.
 */
package com.valnevik.musicalinstruments.net.banner;

import static com.valnevik.musicalinstruments.net.ApiManager.HOST;

import android.content.Context;

import com.valnevik.musicalinstruments.net.banner.response.BannerInfoBean;
import com.bg.baseutillib.net.NetworkRequest;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.base.BaseObserver;
import com.bg.baseutillib.net.exception.ApiException;
import com.bg.baseutillib.net.exception.HttpResponseFunc;
import com.bg.baseutillib.net.exception.ServerResponseFunc;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BannerDao {
    /**
     * Differs from findHomeBannerInfo only in the endpoint and in passing false as BaseObserver's
     * second argument.
     */
    public static void findDiscoverBannerInfo(Context context, RxNetCallback<BannerInfoBean> callback) {
        // Unwrapping and error handling sit before observeOn, so they run on the IO thread; only
        // onError and onNext reach the main thread.
        NetworkRequest.getNetService(context, BannerNetService.class, HOST).findDiscoverBannerInfo()
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BannerInfoBean>(context, false) {
                    @Override
                    public void onError(ApiException e) {
                        // A null callback is allowed; the request still runs and its result is
                        // dropped.
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onNext(BannerInfoBean bannerInfoBean) {
                        if (callback != null) {
                            callback.onSuccess(bannerInfoBean);
                        }
                    }
                });
    }

    public static void findHomeBannerInfo(Context context, RxNetCallback<BannerInfoBean> callback) {
        NetworkRequest.getNetService(context, BannerNetService.class, HOST).findHomeBannerInfo()
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BannerInfoBean>(context) {
                    @Override
                    public void onError(ApiException e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onNext(BannerInfoBean bannerInfoBean) {
                        if (callback != null) {
                            callback.onSuccess(bannerInfoBean);
                        }
                    }
                });
    }
}
