/*
 * Builds Retrofit services that share one OkHttp client and return RxJava 2 streams. request runs
 * a call in a fixed order: it unwraps the server envelope, turns every failure into an
 * ApiException, does the network work on the io scheduler, and hands the data or the error to the
 * callback on the main thread.
 */
package com.bg.baseutillib.net;

import android.content.Context;

import com.bg.baseutillib.net.base.BaseObserver;
import com.bg.baseutillib.net.base.BaseResponse;
import com.bg.baseutillib.net.exception.ApiException;
import com.bg.baseutillib.net.exception.HttpResponseFunc;
import com.bg.baseutillib.net.exception.ServerResponseFunc;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service for a base url: Gson bodies, RxJava2 calls; runs a call with its
 * data or error handed to a callback on the main thread.
 */
public class NetworkRequest {

    /**
     * One client serves every service, so they share one connection pool. Timeouts are 15 s to
     * connect, 30 s to read and 60 s to write.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    public static <T> T getNetService(Context context, Class<T> service, String baseUrl) {
        // A new Retrofit is built on every call. Retrofit rejects a base url whose path does not
        // end in a slash.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    public static <T> void request(Context context, Observable<BaseResponse<T>> call, final RxNetCallback<T> callback) {
        // A non-200 envelope throws here, so onErrorResumeNext below already sees an ApiException.
        // RxJava 2 refuses a null from map, so a success with no data also ends in onError, as an
        // ApiException with code -1.
        call.map(new ServerResponseFunc<T>())
                .onErrorResumeNext(new HttpResponseFunc<T>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<T>(context) {
                    @Override
                    public void onError(ApiException e) {
                        // Without a callback the outcome is dropped.
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onNext(T response) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });
    }
}
