package com.valnevik.musicalinstruments.net.notes;

import android.content.Context;

import com.bg.baseutillib.net.CommonNetBean;
import com.bg.baseutillib.net.NetworkRequest;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.base.BaseObserver;
import com.bg.baseutillib.net.base.BaseResponse;
import com.bg.baseutillib.net.exception.ApiException;
import com.bg.baseutillib.net.exception.HttpResponseFunc;
import com.bg.baseutillib.net.exception.ServerResponseFunc;
import com.valnevik.musicalinstruments.net.ApiManager;
import com.valnevik.musicalinstruments.net.notes.request.SaveNotesInfoBody;
import com.valnevik.musicalinstruments.net.notes.response.FindNotesInfoByIdBean;
import com.valnevik.musicalinstruments.net.notes.response.FindNotesInfoByPageBean;
import com.valnevik.musicalinstruments.net.user.AppUserData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's practice notes: list, one note, save, delete, sync to the circle.
 */
public class NotesDao {

    private static NotesNetService service(Context context) {
        return NetworkRequest.getNetService(context, NotesNetService.class, ApiManager.HOST);
    }

    private static String session() {
        return AppUserData.getInstance().getSessionId();
    }

    public static void findNotesInfoByPage(Context context, int pageIndex, int pageSize, RxNetCallback<FindNotesInfoByPageBean> callback) {
        call(context, service(context).findNotesInfoByPage(pageIndex, pageSize, session()), callback);
    }

    public static void findNotesInfoById(Context context, String id, RxNetCallback<FindNotesInfoByIdBean> callback) {
        call(context, service(context).findNotesInfoById(id, session()), callback);
    }

    public static void saveNotesInfo(Context context, SaveNotesInfoBody body, RxNetCallback<CommonNetBean> callback) {
        call(context, service(context).saveNotesInfo(body, session()), callback);
    }

    public static void deleteNotes(Context context, String id, RxNetCallback<CommonNetBean> callback) {
        call(context, service(context).deleteNotes(id, session()), callback);
    }

    public static void syncNotes(Context context, String id, RxNetCallback<CommonNetBean> callback) {
        call(context, service(context).syncNotes(id, session()), callback);
    }

    private static <T> void call(Context context, Observable<BaseResponse<T>> request, final RxNetCallback<T> callback) {
        request.map(new ServerResponseFunc<T>())
                .onErrorResumeNext(new HttpResponseFunc<T>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<T>(context) {
                    @Override
                    public void onError(ApiException e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onNext(T response) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });
    }
}
