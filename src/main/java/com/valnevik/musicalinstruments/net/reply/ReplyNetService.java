/*
 * Retrofit declarations for the reply endpoints: each posts its body object, passes the session id
 * as a sessionId query parameter and returns an Observable of the BaseResponse wrapper.
 */
package com.valnevik.musicalinstruments.net.reply;

import com.valnevik.musicalinstruments.net.reply.request.HitMsgBody;
import com.valnevik.musicalinstruments.net.reply.request.ReplyInfoMsgBody;
import com.valnevik.musicalinstruments.net.reply.response.HitMsgBean;
import com.bg.baseutillib.net.CommonNetBean;
import com.bg.baseutillib.net.base.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ReplyNetService {

    @POST("app/reply/replyInfoMsg")
    Observable<BaseResponse<CommonNetBean>> replyInfoMsg(@Body ReplyInfoMsgBody replyInfoMsgBody, @Query("sessionId") String sessionId);

    /**
     * Answers with a HitMsgBean payload rather than the common bean.
     */
    @POST("app/reply/hitMsg")
    Observable<BaseResponse<HitMsgBean>> hitMsg(@Body HitMsgBody hitMsgBody, @Query("sessionId") String sessionId);
}
