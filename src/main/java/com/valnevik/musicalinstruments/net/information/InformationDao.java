/*
 * Wraps each information endpoint in a static call. Each call builds an InformationNetService
 * against HOST through NetworkRequest, sends one POST, and hands the unwrapped result or an
 * ApiException to an optional RxNetCallback. Every call follows the same pipeline:
 * ServerResponseFunc unwraps the BaseResponse, failures pass through HttpResponseFunc, the request
 * runs on the IO scheduler, and the callback fires on the Android main thread. Calls that need a
 * user read the session id from AppUserData at the moment the method is invoked. Two methods
 * choose an endpoint at call time: findInformationById by login state and findInfoByUser by a
 * caller flag.
 */
package com.valnevik.musicalinstruments.net.information;

import static com.valnevik.musicalinstruments.net.ApiManager.HOST;

import android.content.Context;

import com.valnevik.musicalinstruments.net.information.requset.FindInformationByPageBody;
import com.valnevik.musicalinstruments.net.information.requset.SaveInformationBody;
import com.valnevik.musicalinstruments.net.information.response.FindInfoByUserBean;
import com.valnevik.musicalinstruments.net.information.response.FindInformationByIdBean;
import com.valnevik.musicalinstruments.net.information.response.FindUserEnshrineBean;
import com.valnevik.musicalinstruments.net.information.response.KindsAllBean;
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

import java.io.Serializable;

/**
 * All members are static and there are no fields, so no instance is needed to make a call.
 */
public class InformationDao implements Serializable {
    /**
     * Fetches the full list of kinds with no session. It passes false as BaseObserver's second
     * argument, as findInformationByPage and BannerDao.findDiscoverBannerInfo do, where the other
     * calls use the one-argument constructor. KindsAllData.requestHttp forwards here without
     * storing the result.
     */
    public static void findKindsAll(Context context, RxNetCallback<KindsAllBean> callback) {
        // The order matters: map and onErrorResumeNext sit before observeOn, so unwrapping and
        // error conversion run on the IO thread. Only the observer's onError and onNext run on the
        // main thread, where callers may touch views. subscribeOn puts the network call itself on
        // Schedulers.io, and unsubscribeOn keeps disposal there too.
        NetworkRequest.getNetService(context, InformationNetService.class, HOST).findKindsAll()
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<KindsAllBean>(context, false) {
                    @Override
                    public void onError(ApiException e) {
                        // A null callback is allowed: the request still goes out and its result or
                        // error is simply dropped. Every observer in this class checks the same
                        // way.
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onNext(KindsAllBean response) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * Sends body as the request body and the current session id as the sessionId query parameter;
     * the server's CommonNetBean reply goes to the callback unchanged.
     */
    public static void saveInformation(Context context, SaveInformationBody body, RxNetCallback<CommonNetBean> callback) {
        // getSessionId is evaluated here, when the method is called, so a login or logout after
        // this point does not change the id this request carries.
        NetworkRequest.getNetService(context, InformationNetService.class, HOST).saveInformation(body, AppUserData.getInstance().getSessionId())
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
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
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * Both ids travel as query parameters on a POST with no body. For example, infoId "42" posts
     * to api/app/information/deleteInformationById?infoId=42&sessionId=<current id>.
     */
    public static void deleteInformationById(Context context, String infoId, RxNetCallback<CommonNetBean> callback) {
        NetworkRequest.getNetService(context, InformationNetService.class, HOST).deleteInformationById(infoId, AppUserData.getInstance().getSessionId())
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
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
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * Chooses the endpoint by login state at call time. Both branches deliver a
     * FindInformationByIdBean through identical observers, so callers see the same shape either
     * way.
     */
    public static void findInformationById(Context context, String infoId, RxNetCallback<FindInformationByIdBean> callback) {
        // Logged in: the two-argument overload of InformationNetService.findInformationById posts
        // to findInformationByIdLogin with the session id. The overloads share a name, so the
        // argument count alone decides which path is hit.
        if (AppUserData.getInstance().getIsLogin()) {
            NetworkRequest.getNetService(context, InformationNetService.class, HOST).findInformationById(infoId, AppUserData.getInstance().getSessionId())
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<FindInformationByIdBean>(context) {
                        @Override
                        public void onError(ApiException e) {
                            if (callback != null) {
                                callback.onError(e);
                            }
                        }

                        @Override
                        public void onNext(FindInformationByIdBean response) {
                            if (callback != null) {
                                callback.onSuccess(response);
                            }
                        }
                    });
        } else {
            // Not logged in: the one-argument overload posts to findInformationById with only
            // infoId, so no session id is sent.
            NetworkRequest.getNetService(context, InformationNetService.class, HOST).findInformationById(infoId)
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<FindInformationByIdBean>(context) {
                        @Override
                        public void onError(ApiException e) {
                            if (callback != null) {
                                callback.onError(e);
                            }
                        }

                        @Override
                        public void onNext(FindInformationByIdBean response) {
                            if (callback != null) {
                                callback.onSuccess(response);
                            }
                        }
                    });
        }
    }

    /**
     * isUser picks the endpoint regardless of login state: true posts to findInfoByUser with the
     * session id, and false posts to findInformationByPage with no session. Both return
     * FindInfoByUserBean. body, pageIndex and pageSize pass through unchanged, with no range check
     * here.
     */
    public static void findInfoByUser(Context context,FindInformationByPageBody body, boolean isUser, int pageIndex, int pageSize, RxNetCallback<FindInfoByUserBean> callback) {
        if (isUser) {
            NetworkRequest.getNetService(context, InformationNetService.class, HOST).findInfoByUser(body, pageIndex, pageSize, AppUserData.getInstance().getSessionId())
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<FindInfoByUserBean>(context) {
                        @Override
                        public void onError(ApiException e) {
                            if (callback != null) {
                                callback.onError(e);
                            }
                        }

                        @Override
                        public void onNext(FindInfoByUserBean response) {
                            if (callback != null) {
                                callback.onSuccess(response);
                            }
                        }
                    });
        } else {
            // Calls the same endpoint as findInformationByPage below but builds BaseObserver with
            // the one-argument constructor, where that method passes false.
            NetworkRequest.getNetService(context, InformationNetService.class, HOST).findInformationByPage(body, pageIndex, pageSize)
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<FindInfoByUserBean>(context) {
                        @Override
                        public void onError(ApiException e) {
                            if (callback != null) {
                                callback.onError(e);
                            }
                        }

                        @Override
                        public void onNext(FindInfoByUserBean response) {
                            if (callback != null) {
                                callback.onSuccess(response);
                            }
                        }
                    });
        }
    }

    /**
     * Sends body and paging to findInformationByPage with no session id. For example, pageIndex 1
     * and pageSize 20 post to api/app/information/findInformationByPage?pageIndex=1&pageSize=20,
     * with body as the request body.
     */
    public static void findInformationByPage(Context context, FindInformationByPageBody body, int pageIndex, int pageSize, RxNetCallback<FindInfoByUserBean> callback) {
            NetworkRequest.getNetService(context, InformationNetService.class, HOST).findInformationByPage(body, pageIndex, pageSize)
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<FindInfoByUserBean>(context, false) {
                        @Override
                        public void onError(ApiException e) {
                            if (callback != null) {
                                callback.onError(e);
                            }
                        }

                        @Override
                        public void onNext(FindInfoByUserBean response) {
                            if (callback != null) {
                                callback.onSuccess(response);
                            }
                        }
                    });
    }

    /**
     * Posts infoId with the current session id to enshirneInfoById and returns the server's
     * CommonNetBean. No local state records the outcome, so the caller must act on the callback.
     */
    public static void enshirneInfoById(Context context, String infoId, RxNetCallback<CommonNetBean> callback) {
            NetworkRequest.getNetService(context, InformationNetService.class, HOST).enshirneInfoById(infoId, AppUserData.getInstance().getSessionId())
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc())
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
                            if (callback != null) {
                                callback.onSuccess(response);
                            }
                        }
                    });
    }
    /**
     * Pages through findUserEnshrineByPage for the current session. Unlike the other paged calls
     * it sends no body, only pageIndex, pageSize and sessionId as query parameters.
     */
    public static void findUserEnshrineByPage(Context context, int pageIndex, int pageSize, RxNetCallback<FindUserEnshrineBean> callback) {
        NetworkRequest.getNetService(context, InformationNetService.class, HOST).findUserEnshrineByPage(pageIndex, pageSize, AppUserData.getInstance().getSessionId())
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FindUserEnshrineBean>(context) {
                    @Override
                    public void onError(ApiException e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onNext(FindUserEnshrineBean response) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });
    }
}
