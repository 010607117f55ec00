/*
 * Gives static entry points for practice-note requests. Each method gets a NotesNetService for
 * ApiManager.HOST, adds the current session id and builds the Observable. It passes that
 * Observable and the caller's RxNetCallback to NetworkRequest.request. Results come back only
 * through the callback, and every method returns void.
 */
package com.valnevik.musicalinstruments.net.notes;

import android.content.Context;

import com.bg.baseutillib.net.CommonNetBean;
import com.bg.baseutillib.net.NetworkRequest;
import com.bg.baseutillib.net.RxNetCallback;
import com.valnevik.musicalinstruments.net.ApiManager;
import com.valnevik.musicalinstruments.net.notes.request.SaveNotesInfoBody;
import com.valnevik.musicalinstruments.net.notes.response.FindNotesInfoByIdBean;
import com.valnevik.musicalinstruments.net.notes.response.FindNotesInfoByPageBean;
import com.valnevik.musicalinstruments.net.user.AppUserData;

/**
 * The user's practice notes: list, one note, save, delete, sync to the circle.
 */
public class NotesDao {

    /**
     * A service is asked for on every call and nothing is cached in this class. Whether
     * NetworkRequest reuses one is up to that library.
     */
    private static NotesNetService service(Context context) {
        return NetworkRequest.getNetService(context, NotesNetService.class, ApiManager.HOST);
    }

    /**
     * The session id is read from AppUserData at each call and not stored here, so the next
     * request picks up a new login.
     */
    private static String session() {
        return AppUserData.getInstance().getSessionId();
    }

    public static void findNotesInfoByPage(Context context, int pageIndex, int pageSize, RxNetCallback<FindNotesInfoByPageBean> callback) {
        NetworkRequest.request(context, service(context).findNotesInfoByPage(pageIndex, pageSize, session()), callback);
    }

    public static void findNotesInfoById(Context context, String id, RxNetCallback<FindNotesInfoByIdBean> callback) {
        NetworkRequest.request(context, service(context).findNotesInfoById(id, session()), callback);
    }

    public static void saveNotesInfo(Context context, SaveNotesInfoBody body, RxNetCallback<CommonNetBean> callback) {
        NetworkRequest.request(context, service(context).saveNotesInfo(body, session()), callback);
    }

    public static void deleteNotes(Context context, String id, RxNetCallback<CommonNetBean> callback) {
        NetworkRequest.request(context, service(context).deleteNotes(id, session()), callback);
    }

    /**
     * Sends only the note id. A successful sync shows up later in FindNotesInfoByPageBean as
     * isSync and msgId.
     */
    public static void syncNotes(Context context, String id, RxNetCallback<CommonNetBean> callback) {
        NetworkRequest.request(context, service(context).syncNotes(id, session()), callback);
    }
}
