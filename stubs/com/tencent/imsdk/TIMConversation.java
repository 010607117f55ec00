// Stand-in for the Tencent IM SDK's TIMConversation (com.tencent.imsdk): the logged-in user's chat
// with one peer, kept by the stand-in service.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    final String owner;
    final String peer;
    final List<TIMMessage> msgs = new ArrayList<>();
    long unread;

    TIMConversation(String owner, String peer) {
        this.owner = owner;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return TIMConversationType.C2C;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        String error = IMServer.send(owner, peer, msg);
        if (error == null) {
            cb.onSuccess(msg);
        } else {
            cb.onError(6004, error);
        }
    }
}
