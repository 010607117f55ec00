package com.valnevik.musicalinstruments.net.notify;

import com.valnevik.musicalinstruments.net.notify.response.CheckIsReadBean;
import com.valnevik.musicalinstruments.net.notify.response.FindSystemAboutBean;
import com.valnevik.musicalinstruments.net.notify.response.FindUserNotifyBean;
import com.valnevik.musicalinstruments.net.notify.response.ReadSystemNotifyBean;
import com.bg.baseutillib.net.CommonNetBean;
import com.bg.baseutillib.net.base.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 通知相关
 */

public interface NotifyNetService {
    /**
     * 查询用户是否存在未读的消息
     */
    @POST("app/sys/notify/checkIsRead")
    Observable<BaseResponse<CheckIsReadBean>> checkIsRead(@Query("sessionId") String sessionId);

    /**
     * 查询用户通知
     */
    @POST("app/sys/notify/findUserNotify")
    Observable<BaseResponse<FindUserNotifyBean>> findUserNotify(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("sessionId") String sessionId);

    /**
     * 阅读用户的通知
     */
    @POST("app/sys/notify/readNotify")
    Observable<BaseResponse<CommonNetBean>> readNotify(@Query("id") String id, @Query("sessionId") String sessionId);

    /**
     * 系统消息分页查询
     */
    @POST("app/sys/notify/findSystemNotifyByPage")
    Observable<BaseResponse<FindUserNotifyBean>> findSystemNotifyByPage(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("sessionId") String sessionId);

    /**
     * 阅读用户的系统通知
     */
    @POST("app/sys/notify/readSystemNotify")
    Observable<BaseResponse<ReadSystemNotifyBean>> readSystemNotify(@Query("id") String id, @Query("sessionId") String sessionId);

    /**
     * 查询关于系统
     */
    @POST("app/sys/about/findSystemAbout")
    Observable<BaseResponse<FindSystemAboutBean>> findSystemAbout();


}
