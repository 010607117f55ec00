/*
 * Wraps the system endpoints of SysNetService: file upload with or without a session id, the
 * dictionary load and the province load. Each method builds the service for ApiManager.HOST, maps
 * the BaseResponse wrapper to its payload, runs the request on the io scheduler and delivers
 * results to the RxNetCallback on the Android main thread. The upload methods can first compress
 * the file with Compressor, then wrap it in a one-part multipart form. No state is kept between
 * calls.
 */
package com.valnevik.musicalinstruments.net.sys;

import android.content.Context;
import android.util.Log;

import com.valnevik.musicalinstruments.net.ApiManager;
import com.valnevik.musicalinstruments.net.sys.response.LoadDictionaryBean;
import com.valnevik.musicalinstruments.net.sys.response.LocationBean;
import com.valnevik.musicalinstruments.net.sys.response.UploadFileBean;
import com.valnevik.musicalinstruments.net.user.AppUserData;
import com.bg.baseutillib.net.NetworkRequest;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.base.BaseObserver;
import com.bg.baseutillib.net.exception.ApiException;
import com.bg.baseutillib.net.exception.HttpResponseFunc;
import com.bg.baseutillib.net.exception.ServerResponseFunc;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SysDao {


    /**
     * Returns the byte count that FileInputStream.available reports for a newly opened stream, or
     * 0 after logging when the file does not exist. The try-with-resources block closes the
     * stream, and any exception from opening it is passed on to the caller.
     */
    static long getFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            try (FileInputStream fis = new FileInputStream(f)) {
                size = fis.available();
            }
        } else {
            Log.e("Teet", "获取文件大小不存在!" );
        }
        return size;
    }

    /**
     * Uploads one file with the current session id. A null file returns without sending anything
     * and without calling callBack; a failed compression sends nothing and reports the error.
     */
    public static void uploadFile(Context context, File file,boolean isNeedCompress,
                                  final RxNetCallback<UploadFileBean> callBack) {
        if (file == null) {
            return;
        }
        // 先压缩图片文件
        if (isNeedCompress) {
            try {
                // Compressor writes a compressed copy and returns that new File, so every step
                // below uploads the copy rather than the original.
                file = new Compressor(context).compressToFile(file);
            } catch (IOException e) {
                e.printStackTrace();
                file = null;
                // The error is reported with code -1, and String.valueOf turns a null message into
                // the text "null".
                if (callBack != null) callBack.onError(new ApiException(-1, String.valueOf(e.getMessage())));
            }
        }
        // This is reached with null only when compression threw, which was reported above.
        if (file == null) {
            return;
        }
        // The FORM type makes the builder produce multipart/form-data. Only the parts list is
        // kept, and Retrofit rebuilds the multipart body from it because the service method is
        // marked @Multipart.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is named file and carries the file's own name, so a file named photo.jpg goes
        // out as part file with filename photo.jpg.
        builder.addFormDataPart("file", file.getName(), requestBody);
        List<MultipartBody.Part> multipartBody = builder.build().parts();
        // The session id is read from AppUserData when the request is built, not when it
        // completes.
        NetworkRequest.getNetService(context,
                SysNetService.class, ApiManager.HOST)
                .uploadFile(multipartBody, AppUserData.getInstance().getSessionId())
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UploadFileBean>(context) {
                    @Override
                    public void onError(ApiException e) {
                        // A null callBack still lets the upload run, and its outcome is dropped.
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onNext(UploadFileBean uploadFileBean) {
                        if (callBack != null) {
                            // Receives the UploadFileBean that the map step took out of the
                            // wrapper.
                            callBack.onSuccess(uploadFileBean);
                        }
                    }
                });
    }

    /**
     * Same steps as uploadFile, including the silent return on null and the reported failed
     * compression, but it posts to uploadFileRegister, which sends no session id.
     */
    public static void uploadFileRegister(Context context, File file,boolean isNeedCompress,
                                  final RxNetCallback<UploadFileBean> callBack) {
        if (file == null) {
            return;
        }
        // 先压缩图片文件
        if (isNeedCompress) {
            try {
                // A compression failure here also ends the call after a single onError, before any
                // request is built.
                file = new Compressor(context).compressToFile(file);
            } catch (IOException e) {
                e.printStackTrace();
                file = null;
                if (callBack != null) callBack.onError(new ApiException(-1, String.valueOf(e.getMessage())));
            }
        }
        if (file == null) {
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Same single form part as in uploadFile, named file with the file's own name as its
        // filename.
        builder.addFormDataPart("file", file.getName(), requestBody);
        List<MultipartBody.Part> multipartBody = builder.build().parts();
        // Nothing is read from AppUserData, so this request does not depend on a stored session
        // id.
        NetworkRequest.getNetService(context,
                SysNetService.class, ApiManager.HOST)
                .uploadFileRegister(multipartBody)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UploadFileBean>(context) {
                    @Override
                    public void onError(ApiException e) {
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }

                    @Override
                    public void onNext(UploadFileBean uploadFileBean) {
                        if (callBack != null) {
                            callBack.onSuccess(uploadFileBean);
                        }
                    }
                });
    }

    public static void loadDictionary(Context context,
                                      final RxNetCallback<LoadDictionaryBean> callback){
        // Requests base/sys/loadDictionary with no body and no session id, and builds its
        // BaseObserver with an extra false argument, as loadProvinces does.
        // AreaDictData.requestHttp calls this method.
        NetworkRequest.getNetService(context,
                SysNetService.class, ApiManager.HOST)
                .loadDictionary()
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LoadDictionaryBean>(context, false) {
                    @Override
                    public void onError(ApiException e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onNext(LoadDictionaryBean response) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });
    }

    public static void loadProvinces(Context context,
                                      final RxNetCallback<LocationBean> callback){
        // Sends no body or session id and reads the payload as LocationBean;
        // AreaDictData.requestProvinces calls this method.
        NetworkRequest.getNetService(context,
                SysNetService.class, ApiManager.HOST)
                .loadProvinces()
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LocationBean>(context, false) {
                    @Override
                    public void onError(ApiException e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onNext(LocationBean response) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });
    }

}
