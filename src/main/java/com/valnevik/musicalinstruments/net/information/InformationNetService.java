/*
 * Declares the Retrofit service for the information endpoints; InformationDao builds it through
 * NetworkRequest against HOST and calls it. Every method is a POST on a path relative to HOST and
 * returns an Observable of BaseResponse wrapping the payload type. Simple values travel as @Query
 * parameters in the URL, and only the paged lists and the save call send a @Body.
 */
package com.valnevik.musicalinstruments.net.information;

import com.valnevik.musicalinstruments.net.information.requset.FindInformationByPageBody;
import com.valnevik.musicalinstruments.net.information.requset.SaveInformationBody;
import com.valnevik.musicalinstruments.net.information.response.FindInfoByUserBean;
import com.valnevik.musicalinstruments.net.information.response.FindInformationByIdBean;
import com.valnevik.musicalinstruments.net.information.response.FindUserEnshrineBean;
import com.valnevik.musicalinstruments.net.information.response.KindsAllBean;
import com.bg.baseutillib.net.CommonNetBean;
import com.bg.baseutillib.net.base.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface InformationNetService {
    /**
     * Sends neither body nor query, so the response depends only on the server.
     */
    @POST("app/information/findKindsAll")
    Observable<BaseResponse<KindsAllBean>> findKindsAll();

    /**
     * Retrofit leaves a null sessionId out of the URL rather than sending it as an empty value.
     */
    @POST("app/information/saveInformation")
    Observable<BaseResponse<CommonNetBean>> saveInformation(@Body SaveInformationBody body,
                                                            @Query("sessionId") String sessionId);

    @POST("app/information/deleteInformationById")
    Observable<BaseResponse<CommonNetBean>> deleteInformationById(@Query("infoId") String infoId,
                                                                  @Query("sessionId") String sessionId);

    /**
     * Same body type and response type as findInformationByPage; the extra sessionId ties the
     * listing to the caller's session.
     */
    @POST("app/information/findInfoByUser")
    Observable<BaseResponse<FindInfoByUserBean>> findInfoByUser(@Body FindInformationByPageBody body,
                                                                @Query("pageIndex") int pageIndex,
                                                                @Query("pageSize") int pageSize,
                                                                @Query("sessionId") String sessionId);

    @POST("app/information/findInformationByPage")
    Observable<BaseResponse<FindInfoByUserBean>> findInformationByPage(@Body FindInformationByPageBody body,
                                                                       @Query("pageIndex") int pageIndex,
                                                                       @Query("pageSize") int pageSize);

    /**
     * The two findInformationById overloads share a Java name but post to different paths:
     * findInformationById without a session and findInformationByIdLogin with one. The argument
     * count picks which.
     */
    @POST("app/information/findInformationById")
    Observable<BaseResponse<FindInformationByIdBean>> findInformationById(@Query("infoId") String infoId);

    @POST("app/information/findInformationByIdLogin")
    Observable<BaseResponse<FindInformationByIdBean>> findInformationById(@Query("infoId") String infoId,
                                                                          @Query("sessionId") String sessionId);

    @POST("app/information/enshirneInfoById")
    Observable<BaseResponse<CommonNetBean>> enshirneInfoById(@Query("infoId") String infoId,
                                                             @Query("sessionId") String sessionId);
    @POST("app/information/findUserEnshrineByPage")
    Observable<BaseResponse<FindUserEnshrineBean>> findUserEnshrineByPage(@Query("pageIndex") int pageIndex,
                                                                          @Query("pageSize") int pageSize,
                                                                          @Query("sessionId") String sessionId);
}
