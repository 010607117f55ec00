/*
 * Static helpers for circle posts. Each helper builds a request on MsgNetService at
 * ApiManager.HOST and passes it, with the caller's callback, to NetworkRequest.request. The
 * session id and login flag are read from AppUserData at call time. The feed and the single-post
 * lookup use a no-login endpoint when logged out. Publish, delete and the per-user list send the
 * current session id without checking login.
 */
package com.valnevik.musicalinstruments.net.msg;

import android.content.Context;

import com.bg.baseutillib.net.CommonNetBean;
import com.bg.baseutillib.net.NetworkRequest;
import com.bg.baseutillib.net.RxNetCallback;
import com.valnevik.musicalinstruments.net.ApiManager;
import com.valnevik.musicalinstruments.net.msg.requset.SaveSpaceMsgBody;
import com.valnevik.musicalinstruments.net.msg.response.FindSpaceMsgBean;
import com.valnevik.musicalinstruments.net.msg.response.FindSpaceMsgByIdBean;
import com.valnevik.musicalinstruments.net.user.AppUserData;

/**
 * Circle posts: publish, delete, the feed (with or without a session), a user's posts, one post.
 */
public class MsgDao {

    /**
     * A service is obtained on every call; nothing is cached here.
     */
    private static MsgNetService service(Context context) {
        return NetworkRequest.getNetService(context, MsgNetService.class, ApiManager.HOST);
    }

    private static String session() {
        // Read on each request, so a login or logout applies from the next call.
        return AppUserData.getInstance().getSessionId();
    }

    private static boolean isLogin() {
        return AppUserData.getInstance().getIsLogin();
    }

    public static void saveSpaceMsg(Context context, SaveSpaceMsgBody body, RxNetCallback<CommonNetBean> callback) {
        NetworkRequest.request(context, service(context).saveSpaceMsg(body, session()), callback);
    }

    public static void deleteSpaceMsg(Context context, String id, RxNetCallback<CommonNetBean> callback) {
        NetworkRequest.request(context, service(context).deleteSpaceMsg(id, session()), callback);
    }

    /** The circle feed. */
    public static void findSpaceMsgByPage(Context context, int pageIndex, int pageSize, RxNetCallback<FindSpaceMsgBean> callback) {
        // Logged in, the session id is sent; logged out, the no-login endpoint is called without
        // it.
        NetworkRequest.request(context, isLogin() ? service(context).findSpaceMsgByPage(pageIndex, pageSize, session())
                : service(context).findSpaceMsgByPageNoLogin(pageIndex, pageSize), callback);
    }

    /** One user's posts: one's own (isMyRelease) or another user's by userId. */
    public static void findSpaceMsgByPage(Context context, String userId, boolean isMyRelease, int pageIndex, int pageSize,
                                          RxNetCallback<FindSpaceMsgBean> callback) {
        // With isMyRelease true, userId is ignored and the session's own posts are listed. With
        // false, userId's posts are listed, and the session is still sent. Login is not checked
        // either way.
        NetworkRequest.request(context, isMyRelease ? service(context).findSpaceMsgByUser(pageIndex, pageSize, session())
                : service(context).findSpaceMsgByUserId(userId, pageIndex, pageSize, session()), callback);
    }

    public static void findSpaceMsgById(Context context, String id, RxNetCallback<FindSpaceMsgByIdBean> callback) {
        // Same login switch as the feed.
        NetworkRequest.request(context, isLogin() ? service(context).findSpaceMsgById(id, session())
                : service(context).findSpaceMsgByIdNoLogin(id), callback);
    }
}
