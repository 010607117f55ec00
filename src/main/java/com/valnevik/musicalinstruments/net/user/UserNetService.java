/*
 * Declares the Retrofit endpoints for the user account features: profile lookup and saving,
 * certification, mobile verification codes, registration, login, password and phone changes,
 * shielding another user and filing reports. Every method is a POST whose path is relative to the
 * base URL of the Retrofit instance that creates this interface. Each method returns an RxJava
 * Observable wrapping a BaseResponse, and the request is made when the caller subscribes. Calls
 * tied to the signed-in user pass its session id as a sessionId query parameter, while register,
 * login, findPwd, findMobileCode and appCheckCode send none.
 */
package com.valnevik.musicalinstruments.net.user;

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
import com.bg.baseutillib.net.base.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserNetService {

    /**
     * findAppOtherUserDetail below returns the same UserDetailBean for another user, looked up by
     * userId and sent without a session id.
     */
    @POST("app/user/findAppUserCoreInfo")
    Observable<BaseResponse<UserDetailBean>> findAppUserDetail(@Query("sessionId") String sessionId);

    @POST("app/user/findAppUserCoreInfoById")
    Observable<BaseResponse<UserDetailBean>> findAppOtherUserDetail(@Query("userId") String userId);

    /**
     * The body is serialized by the converter registered on the Retrofit instance, while the
     * session id still travels in the URL query string.
     */
    @POST("app/user/saveAppUserDetail")
    Observable<BaseResponse<CommonNetBean>> saveAppUserDetail(@Body SaveAppUserBody body, @Query("sessionId") String sessionId);

    @POST("app/user/findCertification")
    Observable<BaseResponse<FindCertificationBean>> findCertification(@Query("sessionId") String sessionId);

    @POST("app/user/saveCertification")
    Observable<BaseResponse<CommonNetBean>> saveCertification(@Body SaveCertificationBody body, @Query("sessionId") String sessionId);

    /**
     * The three FIND_MOBILE_CODE_ constants are the bizType values documented for findMobileCode;
     * interface fields are implicitly public static final.
     */
    String FIND_MOBILE_CODE_REGISTER = "register";

    String FIND_MOBILE_CODE_CHANGE_MOBILE = "change_mobile";

    String FIND_MOBILE_CODE_FIND_PWD = "find_pwd";

    /**
     * bizType: "register", // register:注册, change_mobile:修改手机号, find_pwd:忘记密码
     * <p>
     * code: "", // 验证码
     * mobile: 手机号
     */
    @FormUrlEncoded
    @POST("app/user/findMobileCode")
    Observable<BaseResponse<FindMobileCodeBean>> findMobileCode(@Field("mobile") String mobile, @Field("bizType") String bizType, @Field("code") String code);

    /**
     * Unlike findMobileCode, which posts form fields, this call and those after it send a whole
     * object as the request body.
     */
    @POST("app/user/appCheckCode")
    Observable<BaseResponse<CommonNetBean>> appCheckCode(@Body AppCheckCodeBody body);

    @POST("app/user/appRegister")
    Observable<BaseResponse<UserBean>> register(@Body RegisterBody body);

    @POST("app/user/appLogin")
    Observable<BaseResponse<UserBean>> login(@Body LoginBody body);

    @POST("app/user/findPwd")
    Observable<BaseResponse<CommonNetBean>> findPwd(@Body FindPwdBody body);

    @POST("app/user/changeMobile")
    Observable<BaseResponse<CommonNetBean>> changeMobile(@Body ChangeMobileBody body, @Query("sessionId") String sessionId);

    @POST("app/user/modifyPwd")
    Observable<BaseResponse<CommonNetBean>> modifyPwd(@Body ModifyPwdBody body, @Query("sessionId") String sessionId);

    /**
     * The response data is left untyped as Object, and status is passed through as a plain string.
     */
    @POST("app/shielding/saveShield")
    Observable<BaseResponse<Object>> saveShield(@Query("userId") String userId, @Query("status") String status, @Query("sessionId") String sessionId);

    /**
     * The boolean answer is read from CheckShieldBean's bussData.
     */
    @POST("app/shielding/checkShield")
    Observable<BaseResponse<CheckShieldBean>> checkShield(@Query("userId") String userId, @Query("toShieldingUserId") String toShieldingUserId, @Query("sessionId") String sessionId);

    @POST("app/report/addReport")
    Observable<BaseResponse<Object>> addReport(@Body ReportBody body, @Query("sessionId") String sessionId);

}
