// Stand-in for the Tencent IM SDK's TIMFriendshipManager (com.tencent.imsdk): profiles kept by the
// in-memory IM service, set by their owners after logging in.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    /**
     * Every identifier is an account; one whose owner never set a profile has an empty one.
     */
    public void getUsersProfile(List<String> identifiers, TIMValueCallBack<List<TIMUserProfile>> cb) {
        List<TIMUserProfile> list = new ArrayList<>();
        for (String id : identifiers) {
            list.add(IMServer.profile(id));
        }
        cb.onSuccess(list);
    }

    /**
     * Sets the logged-in user's own nickname and face URL.
     */
    public void modifyProfile(String nickName, String faceUrl, TIMCallBack cb) {
        if (IMServer.loginUser == null) {
            cb.onError(6014, "not logged in");
            return;
        }
        IMServer.setProfile(IMServer.loginUser, nickName, faceUrl);
        cb.onSuccess();
    }
}
