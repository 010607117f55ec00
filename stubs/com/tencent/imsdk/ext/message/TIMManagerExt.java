// Stand-in for the Tencent IM SDK's TIMManagerExt (com.tencent.imsdk.ext.message): the logged-in
// user's conversation list.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.IMServer;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import java.util.ArrayList;
import java.util.List;

public class TIMManagerExt {
    private static final TIMManagerExt instance = new TIMManagerExt();

    public static TIMManagerExt getInstance() {
        return instance;
    }

    /**
     * The latest active first; empty when nobody is logged in.
     */
    public List<TIMConversation> getConversationList() {
        String user = TIMManager.getInstance().getLoginUser();
        return user == null ? new ArrayList<TIMConversation>() : IMServer.conversations(user);
    }

    public boolean deleteConversation(TIMConversationType type, String peer) {
        String user = TIMManager.getInstance().getLoginUser();
        return user != null && IMServer.delete(user, peer);
    }
}
