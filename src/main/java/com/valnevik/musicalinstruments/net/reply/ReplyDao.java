/*
 * Sends the two reply requests declared in ReplyNetService and hands each result to an
 * RxNetCallback. Each call builds the service for ApiManager.HOST and attaches the session id that
 * AppUserData holds at call time. It maps the BaseResponse wrapper down to its payload, runs the
 * request on the RxJava io scheduler and delivers the outcome on the Android main thread. Both
 * methods are static and keep no state, and the request starts as soon as a method is called.
 */
package com.valnevik.musicalinstruments.net.reply;

import android.content.Context;

import com.valnevik.musicalinstruments.net.ApiManager;
import com.valnevik.musicalinstruments.net.reply.request.HitMsgBody;
import com.valnevik.musicalinstruments.net.reply.request.ReplyInfoMsgBody;
import com.valnevik.musicalinstruments.net.reply.response.HitMsgBean;
import com.valnevik.musicalinstruments.net.user.AppUserData;
import com.bg.baseutillib.net.CommonNetBean;
import com.bg.baseutillib.net.NetworkRequest;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.base.BaseObserver;
import com.bg.baseutillib.net.exception.ApiException;
import com.bg.baseutillib.net.exception.HttpResponseFunc;
import com.bg.baseutillib.net.exception.ServerResponseFunc;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ReplyDao {

    public static void replyInfoMsg(Context context, ReplyInfoMsgBody body,
                                    final RxNetCallback<CommonNetBean> callback){
        // The map step turns BaseResponse<CommonNetBean> into the CommonNetBean that onNext
        // receives. onErrorResumeNext hands failures to HttpResponseFunc before they reach
        // onError.
        NetworkRequest.getNetService(context,
                ReplyNetService.class, ApiManager.HOST)
                .replyInfoMsg(body, AppUserData.getInstance().getSessionId())
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CommonNetBean>(context) {
                    @Override
                    public void onError(ApiException e) {
                        // A null callback does not stop the request; its result is simply dropped.
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onNext(CommonNetBean bean) {
                        // onNext runs on the main thread because of the observeOn step above.
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }
                });
    }

    public static void hitMsg(Context context, HitMsgBody body,
                                    final RxNetCallback<HitMsgBean> callback){
        // Same chain as replyInfoMsg; only the endpoint and the HitMsgBean payload type differ.
        NetworkRequest.getNetService(context,
                ReplyNetService.class, ApiManager.HOST)
                .hitMsg(body, AppUserData.getInstance().getSessionId())
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HitMsgBean>(context) {
                    @Override
                    public void onError(ApiException e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onNext(HitMsgBean bean) {
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }
                });
    }
}
