/*
 * Wraps the two endpoints of RecommendNetService, the recommendation list and one recommendation
 * by id, in the same Rx pipeline used for notifications. The pipeline builds the service for
 * ApiManager.HOST and unwraps the BaseResponse with ServerResponseFunc. It converts failures into
 * ApiException with HttpResponseFunc, runs the request on the io scheduler, and reports to the
 * RxNetCallback on the Android main thread. Neither request carries a session id. The class holds
 * no state, and both methods are static and void.
 */
package com.valnevik.musicalinstruments.net.recommend;

import android.content.Context;

import com.valnevik.musicalinstruments.net.ApiManager;
import com.valnevik.musicalinstruments.net.recommend.response.FindRecommendInfoBean;
import com.valnevik.musicalinstruments.net.recommend.response.FindRecommendInfoByIdBean;
import com.bg.baseutillib.net.NetworkRequest;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.base.BaseObserver;
import com.bg.baseutillib.net.exception.ApiException;
import com.bg.baseutillib.net.exception.HttpResponseFunc;
import com.bg.baseutillib.net.exception.ServerResponseFunc;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RecommendDao {

    // 查询推荐信息列表
    public static void findRecommendInfoByPage(final Context context, final RxNetCallback<FindRecommendInfoBean> callback) {
        // The service is fetched from NetworkRequest on each call, so nothing is shared between
        // requests.
        RecommendNetService service = NetworkRequest.getNetService(context, RecommendNetService.class, ApiManager.HOST);
        // No page index, page size or other argument is sent. The endpoint is called with an empty
        // query string.
        service.findRecommendInfoByPage()
                .map(new ServerResponseFunc<FindRecommendInfoBean>())
                .onErrorResumeNext(new HttpResponseFunc<FindRecommendInfoBean>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FindRecommendInfoBean>(context) {
                    @Override
                    public void onError(ApiException e) {
                        // A null callback is accepted. The request still runs, and the error is
                        // dropped.
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onNext(FindRecommendInfoBean response) {
                        // response is the FindRecommendInfoBean payload that ServerResponseFunc
                        // took out of the BaseResponse.
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });
    }

    // 推荐详情
    public static void findRecommendInfoById(final Context context, String id, final RxNetCallback<FindRecommendInfoByIdBean> callback) {
        RecommendNetService service = NetworkRequest.getNetService(context, RecommendNetService.class, ApiManager.HOST);
        // id is sent as the "id" query parameter. Retrofit omits a null @Query value from the URL,
        // so with a null id the server receives no id and decides how to answer.
        service.findRecommendInfoById(id)
                .map(new ServerResponseFunc<FindRecommendInfoByIdBean>())
                .onErrorResumeNext(new HttpResponseFunc<FindRecommendInfoByIdBean>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FindRecommendInfoByIdBean>(context) {
                    @Override
                    public void onError(ApiException e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onNext(FindRecommendInfoByIdBean response) {
                        // The detail bean for the requested id is passed on unchanged. When the
                        // callback is null, it is discarded.
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });
    }

}
