/*
 * Wraps each user-account endpoint of UserNetService in the same RxJava pipeline and reports the
 * outcome to an optional RxNetCallback. Each method builds the service for ApiManager.HOST and
 * calls one endpoint. It maps the response with ServerResponseFunc when the callback takes only
 * the payload type, or with ServerResponseEnvelopeFunc when it takes the whole BaseResponse, and
 * routes errors through HttpResponseFunc. Work is subscribed on the io scheduler and results are
 * observed on the Android main thread. Endpoints acting for the signed-in user send the session id
 * read from AppUserData at call time, so they rely on setUserData having stored it.
 */
package com.valnevik.musicalinstruments.net.user;

import android.content.Context;

import com.valnevik.musicalinstruments.net.ApiManager;
import com.valnevik.musicalinstruments.net.user.requset.AppCheckCodeBody;
import com.valnevik.musicalinstruments.net.user.requset.ChangeMobileBody;
import com.valnevik.musicalinstruments.net.user.requset.FindPwdBody;
import com.valnevik.musicalinstruments.net.user.requset.LoginBody;
import com.valnevik.musicalinstruments.net.user.requset.ModifyPwdBody;
import com.valnevik.musicalinstruments.net.user.requset.RegisterBody;
import com.valnevik.musicalinstruments.net.user.requset.ReportBody;
import com.valnevik.musicalinstruments.net.user.requset.SaveAppUserBody;
import com.valnevik.musicalinstruments.net.user.requset.SaveCertificationBody;
import com.valnevik.musicalinstruments.net.user.response.CheckShieldBean;
import com.valnevik.musicalinstruments.net.user.response.FindCertificationBean;
import com.valnevik.musicalinstruments.net.user.response.FindMobileCodeBean;
import com.valnevik.musicalinstruments.net.user.response.UserBean;
import com.valnevik.musicalinstruments.net.user.response.UserDetailBean;
import com.bg.baseutillib.net.CommonNetBean;
import com.bg.baseutillib.net.NetworkRequest;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.base.BaseObserver;
import com.bg.baseutillib.net.base.BaseResponse;
import com.bg.baseutillib.net.exception.ApiException;
import com.bg.baseutillib.net.exception.HttpResponseFunc;
import com.bg.baseutillib.net.exception.ServerResponseFunc;
import com.bg.baseutillib.net.exception.ServerResponseEnvelopeFunc;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Notes:用户相关接口
 */
public class UserDao {
    /************************************ 用户登陆注册模块 **********************************/
    /**
     * 1.登陆
     */
    public static void login(Context context, LoginBody loginBody , final RxNetCallback<UserBean> callback) {
        // Login sends no session id. map comes before onErrorResumeNext, so a failure raised while
        // mapping is also caught and converted, not only transport errors. subscribeOn(io) moves
        // the request off the main thread, and observeOn(mainThread) comes last so the callbacks
        // can touch UI. The UserBean handed to onSuccess is the type AppUserData.setUserData
        // takes.
        NetworkRequest.getNetService(context, UserNetService.class, ApiManager.HOST)
                .login(loginBody)
                .map(new ServerResponseFunc<UserBean>())
                .onErrorResumeNext(new HttpResponseFunc<UserBean>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserBean>(context) {
                    // BaseObserver is constructed with the context and delivers failures to this
                    // override as an ApiException, the type HttpResponseFunc converts errors into
                    // upstream.
                    @Override
                    public void onError(ApiException ex) {
                        // A null callback is allowed: the request still runs, and its result or
                        // error is dropped without a report.
                        if (callback!=null){
                            callback.onError(ex);
                        }
                    }

                    @Override
                    public void onNext(UserBean s) {
                        // Runs on the Android main thread because of observeOn above, so the
                        // callback may update views directly.
                        if (callback != null) {
                            callback.onSuccess(s);
                        }
                    }
                });
    }

    /**
     * 2.注册
     */
    public static void register(Context context, RegisterBody registerBody , final RxNetCallback<UserBean> callback) {
        // Same pipeline as login: no session id is sent, and the payload is mapped to UserBean,
        // the type setUserData takes.
        NetworkRequest.getNetService(context, UserNetService.class, ApiManager.HOST)
                .register(registerBody)
                .map(new ServerResponseFunc<UserBean>())
                .onErrorResumeNext(new HttpResponseFunc<UserBean>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserBean>(context) {
                    @Override
                    public void onError(ApiException ex) {
                        if (callback!=null){
                            callback.onError(ex);
                        }
                    }

                    @Override
                    public void onNext(UserBean s) {
                        if (callback != null) {
                            callback.onSuccess(s);
                        }
                    }
                });
    }

    /**
     * 3.获取手机验证码
     */
    public static void findMobileCode(Context context,String mobile,String bizType,String code, final RxNetCallback<BaseResponse<FindMobileCodeBean>> callback) {
        // The three strings go to the endpoint as separate arguments rather than a request body.
        // The callback receives the whole BaseResponse envelope, not just the FindMobileCodeBean
        // inside it, so whatever the envelope carries beside the payload stays available to the
        // caller.
        NetworkRequest.getNetService(context, UserNetService.class, ApiManager.HOST)
                .findMobileCode(mobile,bizType,code)
                .map(new ServerResponseEnvelopeFunc<BaseResponse<FindMobileCodeBean>>())
                .onErrorResumeNext(new HttpResponseFunc<BaseResponse<FindMobileCodeBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<FindMobileCodeBean>>(context) {
                    @Override
                    public void onError(ApiException ex) {
                        if (callback!=null){
                            callback.onError(ex);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<FindMobileCodeBean> response) {
                        if (callback != null) {
                            // The envelope object itself is passed on; any unwrapping of
                            // FindMobileCodeBean is left to the callback.
                            callback.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * 4.找回密码
     */
    public static void findPwd(Context context, FindPwdBody findPwdBody, final RxNetCallback<BaseResponse<CommonNetBean>> callback) {
        // Sends no session id, so it can be called while signed out; the envelope mapping hands
        // the callback the BaseResponse around CommonNetBean.
        NetworkRequest.getNetService(context, UserNetService.class, ApiManager.HOST)
                .findPwd(findPwdBody)
                .map(new ServerResponseEnvelopeFunc<BaseResponse<CommonNetBean>>())
                .onErrorResumeNext(new HttpResponseFunc<BaseResponse<CommonNetBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CommonNetBean>>(context) {
                    @Override
                    public void onError(ApiException ex) {
                        if (callback!=null){
                            callback.onError(ex);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<CommonNetBean> response) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * 5.保存用户资料资料
     */
    public static void saveAppUserDetail(Context context, SaveAppUserBody saveAppUserBody, final RxNetCallback<CommonNetBean> callback) {
        // The body travels with the stored session id. After removeUserData that id is the empty
        // string written there, and the request is still sent with it. The callback gets the
        // unwrapped CommonNetBean rather than the envelope.
        NetworkRequest.getNetService(context, UserNetService.class, ApiManager.HOST)
                .saveAppUserDetail(saveAppUserBody,AppUserData.getInstance().getSessionId())
                .map(new ServerResponseFunc<CommonNetBean>())
                .onErrorResumeNext(new HttpResponseFunc<CommonNetBean>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CommonNetBean>(context) {
                    @Override
                    public void onError(ApiException ex) {
                        if (callback!=null){
                            callback.onError(ex);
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
     * 6.查询用户信息资料
     */
    public static void findAppUserDetail(Context context,final RxNetCallback<UserDetailBean> callback) {
        // Only the stored session id is sent, with no user id. The overload below takes an
        // explicit user id instead, and Java picks between the two by argument list.
        NetworkRequest.getNetService(context, UserNetService.class, ApiManager.HOST)
                .findAppUserDetail(AppUserData.getInstance().getSessionId())
                .map(new ServerResponseFunc<UserDetailBean>())
                .onErrorResumeNext(new HttpResponseFunc<UserDetailBean>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserDetailBean>(context) {
                    @Override
                    public void onError(ApiException ex) {
                        if (callback!=null){
                            callback.onError(ex);
                        }
                    }

                    @Override
                    public void onNext(UserDetailBean response) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * 7.查询其他用户信息资料
     */
    public static void findAppUserDetail(Context context,String userId,final RxNetCallback<UserDetailBean> callback) {
        // Passing a userId selects this overload, which calls findAppOtherUserDetail with that id
        // and no session id, so it works the same whether or not anyone is signed in.
        NetworkRequest.getNetService(context, UserNetService.class, ApiManager.HOST)
                .findAppOtherUserDetail(userId)
                .map(new ServerResponseFunc<UserDetailBean>())
                .onErrorResumeNext(new HttpResponseFunc<UserDetailBean>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserDetailBean>(context) {
                    @Override
                    public void onError(ApiException ex) {
                        if (callback!=null){
                            callback.onError(ex);
                        }
                    }

                    @Override
                    public void onNext(UserDetailBean response) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * 8.修改账号
     */
    public static void changeMobile(Context context, ChangeMobileBody changeMobileBody , final RxNetCallback<BaseResponse<CommonNetBean>> callback) {
        // The new mobile is sent with the session id, and the envelope is kept. Nothing here
        // updates the stored mobile in AppUserData; it keeps its old value until
        // AppUserData.setMobile is called.
        NetworkRequest.getNetService(context, UserNetService.class, ApiManager.HOST)
                .changeMobile(changeMobileBody,AppUserData.getInstance().getSessionId())
                .map(new ServerResponseEnvelopeFunc<BaseResponse<CommonNetBean>>())
                .onErrorResumeNext(new HttpResponseFunc<BaseResponse<CommonNetBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CommonNetBean>>(context) {
                    @Override
                    public void onError(ApiException ex) {
                        if (callback!=null){
                            callback.onError(ex);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<CommonNetBean> response) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * 9.appCheckCode
     */
    public static void appCheckCode(Context context, AppCheckCodeBody appCheckCodeBody , final RxNetCallback<BaseResponse<CommonNetBean>> callback) {
        // Sends only the body, with no session id, and the callback gets the full BaseResponse
        // envelope as with findPwd.
        NetworkRequest.getNetService(context, UserNetService.class, ApiManager.HOST)
                .appCheckCode(appCheckCodeBody)
                .map(new ServerResponseEnvelopeFunc<BaseResponse<CommonNetBean>>())
                .onErrorResumeNext(new HttpResponseFunc<BaseResponse<CommonNetBean>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CommonNetBean>>(context) {
                    @Override
                    public void onError(ApiException ex) {
                        if (callback!=null){
                            callback.onError(ex);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<CommonNetBean> response) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * 10.保存认证信息
     */
    public static void saveCertification(Context context, SaveCertificationBody saveCertificationBody, final RxNetCallback<CommonNetBean> callback) {
        // Certification data is sent with the session id, and only the CommonNetBean payload
        // reaches the callback, as in saveAppUserDetail.
        NetworkRequest.getNetService(context, UserNetService.class, ApiManager.HOST)
                .saveCertification(saveCertificationBody,AppUserData.getInstance().getSessionId())
                .map(new ServerResponseFunc<CommonNetBean>())
                .onErrorResumeNext(new HttpResponseFunc<CommonNetBean>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CommonNetBean>(context) {
                    @Override
                    public void onError(ApiException ex) {
                        if (callback!=null){
                            callback.onError(ex);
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
     * 11.查看认证信息资料
     */
    public static void findCertification(Context context,final RxNetCallback<FindCertificationBean> callback) {
        // The session id is the only argument sent; the payload is unwrapped to
        // FindCertificationBean before onSuccess.
        NetworkRequest.getNetService(context, UserNetService.class, ApiManager.HOST)
                .findCertification(AppUserData.getInstance().getSessionId())
                .map(new ServerResponseFunc<FindCertificationBean>())
                .onErrorResumeNext(new HttpResponseFunc<FindCertificationBean>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FindCertificationBean>(context) {
                    @Override
                    public void onError(ApiException ex) {
                        if (callback!=null){
                            callback.onError(ex);
                        }
                    }

                    @Override
                    public void onNext(FindCertificationBean response) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * 12.修改密码
     */
    public static void modifyPwd(Context context, ModifyPwdBody modifyPwdBody, final RxNetCallback<CommonNetBean> callback) {
        // The new password goes in the body only. Nothing here stores it, and
        // AppUserData.setPassWord discards its argument, so the stored session id is what later
        // requests rely on.
        NetworkRequest.getNetService(context, UserNetService.class, ApiManager.HOST)
                .modifyPwd(modifyPwdBody,AppUserData.getInstance().getSessionId())
                .map(new ServerResponseFunc<CommonNetBean>())
                .onErrorResumeNext(new HttpResponseFunc<CommonNetBean>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CommonNetBean>(context) {
                    @Override
                    public void onError(ApiException ex) {
                        if (callback!=null){
                            callback.onError(ex);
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
     * 13.addReport
     */
    public static void addReport(Context context, ReportBody reportBody, final RxNetCallback<BaseResponse<Object>> callback) {
        // Typed as BaseResponse<Object>, so the envelope reaches the callback with no specific
        // payload type and the caller reads from it what it needs.
        NetworkRequest.getNetService(context, UserNetService.class, ApiManager.HOST)
                .addReport(reportBody,AppUserData.getInstance().getSessionId())
                .map(new ServerResponseEnvelopeFunc<BaseResponse<Object>>())
                .onErrorResumeNext(new HttpResponseFunc<BaseResponse<Object>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(context) {
                    @Override
                    public void onError(ApiException ex) {
                        if (callback!=null){
                            callback.onError(ex);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * 14.saveShield
     */
    public static void saveShield(Context context, String userId, String status, final RxNetCallback<BaseResponse<Object>> callback) {
        // userId and status are forwarded unchanged together with the session id; like addReport,
        // the callback gets a BaseResponse<Object> envelope.
        NetworkRequest.getNetService(context, UserNetService.class, ApiManager.HOST)
                .saveShield(userId,status,AppUserData.getInstance().getSessionId())
                .map(new ServerResponseEnvelopeFunc<BaseResponse<Object>>())
                .onErrorResumeNext(new HttpResponseFunc<BaseResponse<Object>>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(context) {
                    @Override
                    public void onError(ApiException ex) {
                        if (callback!=null){
                            callback.onError(ex);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * 15.checkShield
     */
    public static void checkShield(Context context, String userId, String toShieldingUserId, final RxNetCallback<CheckShieldBean> callback) {
        // Sends both user ids plus the session id. Unlike saveShield, the payload is unwrapped, so
        // onSuccess receives a CheckShieldBean rather than an envelope.
        NetworkRequest.getNetService(context, UserNetService.class, ApiManager.HOST)
                .checkShield(userId,toShieldingUserId,AppUserData.getInstance().getSessionId())
                .map(new ServerResponseFunc<CheckShieldBean>())
                .onErrorResumeNext(new HttpResponseFunc<CheckShieldBean>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CheckShieldBean>(context) {
                    @Override
                    public void onError(ApiException ex) {
                        if (callback!=null){
                            callback.onError(ex);
                        }
                    }

                    @Override
                    public void onNext(CheckShieldBean response) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });
    }
}
