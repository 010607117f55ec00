/*
 * Declares the Retrofit endpoints for circle posts. Each method returns an RxJava Observable that
 * yields a BaseResponse wrapping the bean named in its return type. Every endpoint is a POST whose
 * arguments go into the query string. saveSpaceMsg is the one exception: it also sends its post as
 * the request body. Calls made for a signed-in user carry a sessionId query parameter, and the
 * NoLogin variants leave it out.
 */
package com.valnevik.musicalinstruments.net.msg;

import com.bg.baseutillib.net.CommonNetBean;
import com.bg.baseutillib.net.base.BaseResponse;
import com.valnevik.musicalinstruments.net.ApiManager;
import com.valnevik.musicalinstruments.net.msg.requset.SaveSpaceMsgBody;
import com.valnevik.musicalinstruments.net.msg.response.FindSpaceMsgBean;
import com.valnevik.musicalinstruments.net.msg.response.FindSpaceMsgByIdBean;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 空间留言 (circle posts)
 */
public interface MsgNetService {

    @POST(ApiManager.SAVESPACEMSG_URL)
    Observable<BaseResponse<CommonNetBean>> saveSpaceMsg(@Body SaveSpaceMsgBody body, @Query("sessionId") String sessionId);

    @POST(ApiManager.DELETESPACEMSG_URL)
    Observable<BaseResponse<CommonNetBean>> deleteSpaceMsg(@Query("id") String id, @Query("sessionId") String sessionId);

    /**
     * pageIndex and pageSize are passed through as given, and nothing here checks their range.
     */
    @POST(ApiManager.FINDSPACEMSGBYPAGE_URL)
    Observable<BaseResponse<FindSpaceMsgBean>> findSpaceMsgByPage(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("sessionId") String sessionId);

    @POST(ApiManager.FINDSPACEMSGBYPAGENOLOGIN_URL)
    Observable<BaseResponse<FindSpaceMsgBean>> findSpaceMsgByPageNoLogin(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * findSpaceMsgByUser names its user only through sessionId, while findSpaceMsgByUserId names
     * any user with userId and still sends the caller's session.
     */
    @POST(ApiManager.FINDSPACEMSGBYUSER_URL)
    Observable<BaseResponse<FindSpaceMsgBean>> findSpaceMsgByUser(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("sessionId") String sessionId);

    @POST(ApiManager.FINDSPACEMSGBYUSERID_URL)
    Observable<BaseResponse<FindSpaceMsgBean>> findSpaceMsgByUserId(@Query("userId") String userId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("sessionId") String sessionId);

    @POST(ApiManager.FINDSPACEMSGBYID_URL)
    Observable<BaseResponse<FindSpaceMsgByIdBean>> findSpaceMsgById(@Query("id") String id, @Query("sessionId") String sessionId);

    /**
     * Paired with findSpaceMsgById: the same reply bean, fetched by id, but without a session.
     */
    @POST(ApiManager.FINDSPACEMSGBYIDNOLOGIN_URL)
    Observable<BaseResponse<FindSpaceMsgByIdBean>> findSpaceMsgByIdNoLogin(@Query("id") String id);
}
