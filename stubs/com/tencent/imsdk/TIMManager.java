// Stand-in for the Tencent IM SDK's TIMManager (com.tencent.imsdk): log in and out of the in-memory
// IM service (IMServer; no signature is checked), open conversations, listen for new messages.
package com.tencent.imsdk;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();

    public static TIMManager getInstance() {
        return instance;
    }

    public void login(String identifier, String userSig, TIMCallBack cb) {
        synchronized (IMServer.class) {
            IMServer.profile(identifier);
            IMServer.loginUser = identifier;
        }
        cb.onSuccess();
    }

    public void logout(TIMCallBack cb) {
        IMServer.loginUser = null;
        cb.onSuccess();
    }

    /**
     * The logged-in identifier, or null.
     */
    public String getLoginUser() {
        return IMServer.loginUser;
    }

    /**
     * The logged-in user's conversation with peer, made if new; null when nobody is logged in.
     */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return IMServer.loginUser == null ? null : IMServer.conversation(IMServer.loginUser, peer);
    }

    public void addMessageListener(TIMMessageListener listener) {
        IMServer.listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        IMServer.listeners.remove(listener);
    }
}
