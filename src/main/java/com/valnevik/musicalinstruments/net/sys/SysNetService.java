/*
 * Retrofit declarations for the system endpoints: two multipart file uploads, one of them with a
 * sessionId query parameter, and two POSTs with no body whose answers are wrapped in BaseResponse.
 */
package com.valnevik.musicalinstruments.net.sys;

import com.valnevik.musicalinstruments.net.sys.response.LoadDictionaryBean;
import com.valnevik.musicalinstruments.net.sys.response.LocationBean;
import com.valnevik.musicalinstruments.net.sys.response.UploadFileBean;
import com.bg.baseutillib.net.base.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface SysNetService {

    /**
     * The parts list is sent as given, so callers supply ready-built parts, such as the single
     * file part that SysDao creates.
     */
    @Multipart
    @POST("base/sys/appUploadFile")
    Observable<BaseResponse<UploadFileBean>> uploadFile(@Part List<MultipartBody.Part> file, @Query("sessionId")String sessionId);

    /**
     * Posts to sys/appUploadFile without the base/ prefix and takes no session id.
     */
    @Multipart
    @POST("sys/appUploadFile")
    Observable<BaseResponse<UploadFileBean>> uploadFileRegister(@Part List<MultipartBody.Part> file);

    @POST("base/sys/loadDictionary")
    Observable<BaseResponse<LoadDictionaryBean>> loadDictionary();

    @POST("base/sys/loadDictionary")
    Observable<BaseResponse<LocationBean>> loadProvinces();
}
