/*
 * Wraps the notification endpoints of NotifyNetService in static calls that return nothing: an
 * unread check, paged user and system notice lists, marking a user or system notice read, and the
 * about-system text. Each method follows one path. It builds the service, calls the endpoint with
 * the current session id where the endpoint takes one, and unwraps the BaseResponse with
 * ServerResponseFunc. Failures become ApiException, and the single result goes to the
 * RxNetCallback. The class keeps no state, so calls may run in any order and may overlap. Because
 * every method is void, the caller gets no handle here to cancel a request.
 */
package com.valnevik.musicalinstruments.net.notify;

import android.content.Context;

import com.valnevik.musicalinstruments.net.ApiManager;
import com.valnevik.musicalinstruments.net.notify.response.CheckIsReadBean;
import com.valnevik.musicalinstruments.net.notify.response.FindSystemAboutBean;
import com.valnevik.musicalinstruments.net.notify.response.FindUserNotifyBean;
import com.valnevik.musicalinstruments.net.notify.response.ReadSystemNotifyBean;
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

/**
 * Each method builds the service for ApiManager.HOST, sends one request and reports through the
 * callback.
 */
public class NotifyDao {

    // 查询用户是否存在未读的消息
    public static void checkIsRead(final Context context, final RxNetCallback<CheckIsReadBean> callback) {
        // The service is fetched from NetworkRequest on every call instead of being kept in a
        // field, so any caching of it is up to NetworkRequest.
        NotifyNetService service = NetworkRequest.getNetService(context, NotifyNetService.class, ApiManager.HOST);
        // The session id is read when the call is made, so the request carries whatever session
        // AppUserData holds at that moment. map comes before onErrorResumeNext so failures raised
        // by ServerResponseFunc are also converted by HttpResponseFunc; swapping the two would let
        // those failures skip that conversion.
        // subscribeOn(io) keeps the network call off the calling thread, and observeOn(mainThread)
        // runs both callbacks on the Android main thread, so they may touch views. This is the
        // only observer here built with false as a second argument; the others use the
        // one-argument constructor.
        service.checkIsRead(AppUserData.getInstance().getSessionId())
                .map(new ServerResponseFunc<CheckIsReadBean>())
                .onErrorResumeNext(new HttpResponseFunc<CheckIsReadBean>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CheckIsReadBean>(context, false) {
                    @Override
                    public void onError(ApiException e) {
                        // A null callback is accepted. The request is still sent, and its result
                        // or error is dropped here. The same guard appears in every observer in
                        // this class.
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    // onNext receives the payload already unwrapped, because the map step turns
                    // BaseResponse<CheckIsReadBean> into a plain CheckIsReadBean before it reaches
                    // the observer.
                    @Override
                    public void onNext(CheckIsReadBean response) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });
    }

    // 查询用户通知
    public static void findUserNotify(final Context context, int pageIndex, int pageSize, final RxNetCallback<FindUserNotifyBean> callback) {
        NotifyNetService service = NetworkRequest.getNetService(context, NotifyNetService.class, ApiManager.HOST);
        // pageIndex and pageSize are passed through unchecked, so the server applies any rules on
        // their range or starting value. The interface sends all three values as @Query parameters
        // under @POST, so they go in the URL query string and the request body is empty.
        service.findUserNotify(pageIndex, pageSize, AppUserData.getInstance().getSessionId())
                .map(new ServerResponseFunc<FindUserNotifyBean>())
                .onErrorResumeNext(new HttpResponseFunc<FindUserNotifyBean>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FindUserNotifyBean>(context) {
                    @Override
                    public void onError(ApiException e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onNext(FindUserNotifyBean response) {
                        // The response holds one page of user notices. findSystemNotifyByPage
                        // below uses the same FindUserNotifyBean type.
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });
    }

    // 阅读用户的通知
    public static void readNotify(final Context context, String id, final RxNetCallback<CommonNetBean> callback) {
        NotifyNetService service = NetworkRequest.getNetService(context, NotifyNetService.class, ApiManager.HOST);
        // id selects the notice to mark as read and is sent as the "id" query parameter. Retrofit
        // leaves a null @Query value out of the URL, so a null id or a null session id sends no
        // parameter at all instead of an empty one.
        service.readNotify(id, AppUserData.getInstance().getSessionId())
                .map(new ServerResponseFunc<CommonNetBean>())
                .onErrorResumeNext(new HttpResponseFunc<CommonNetBean>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CommonNetBean>(context) {
                    @Override
                    public void onError(ApiException e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onNext(CommonNetBean response) {
                        // This endpoint answers with the generic CommonNetBean, while
                        // readSystemNotify has its own ReadSystemNotifyBean.
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });
    }

    // 系统通知
    public static void findSystemNotifyByPage(final Context context, int pageIndex, int pageSize, final RxNetCallback<FindUserNotifyBean> callback) {
        NotifyNetService service = NetworkRequest.getNetService(context, NotifyNetService.class, ApiManager.HOST);
        // System notices use the same paging parameters as user notices. NotifyNetService declares
        // them as FindUserNotifyBean, so callers handle both lists with one type.
        service.findSystemNotifyByPage(pageIndex, pageSize, AppUserData.getInstance().getSessionId())
                .map(new ServerResponseFunc<FindUserNotifyBean>())
                .onErrorResumeNext(new HttpResponseFunc<FindUserNotifyBean>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FindUserNotifyBean>(context) {
                    @Override
                    public void onError(ApiException e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onNext(FindUserNotifyBean response) {
                        // response is the page of system notices. It arrives on the main thread
                        // like every other result here.
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });
    }

    // 阅读用户的系统通知
    public static void readSystemNotify(final Context context, String id, final RxNetCallback<ReadSystemNotifyBean> callback) {
        NotifyNetService service = NetworkRequest.getNetService(context, NotifyNetService.class, ApiManager.HOST);
        // This call mirrors readNotify with a different endpoint and a different response type.
        // The id again goes out as the "id" query parameter next to the session id.
        service.readSystemNotify(id, AppUserData.getInstance().getSessionId())
                .map(new ServerResponseFunc<ReadSystemNotifyBean>())
                .onErrorResumeNext(new HttpResponseFunc<ReadSystemNotifyBean>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ReadSystemNotifyBean>(context) {
                    @Override
                    public void onError(ApiException e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onNext(ReadSystemNotifyBean response) {
                        // The unwrapped ReadSystemNotifyBean is passed on as it is, with no check
                        // on its contents.
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });
    }

    // 关于系统（查询关于系统）
    public static void findSystemAbout(final Context context, final RxNetCallback<FindSystemAboutBean> callback) {
        NotifyNetService service = NetworkRequest.getNetService(context, NotifyNetService.class, ApiManager.HOST);
        // This is the only endpoint here that takes no arguments and no session id, so its request
        // does not depend on what AppUserData holds.
        service.findSystemAbout()
                .map(new ServerResponseFunc<FindSystemAboutBean>())
                .onErrorResumeNext(new HttpResponseFunc<FindSystemAboutBean>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FindSystemAboutBean>(context) {
                    @Override
                    public void onError(ApiException e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onNext(FindSystemAboutBean response) {
                        // The about-system payload is handed to the callback unchanged, under the
                        // same null-callback guard as the other methods.
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });
    }

}
