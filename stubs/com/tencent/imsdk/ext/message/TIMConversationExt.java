// Stand-in for the Tencent IM SDK's TIMConversationExt (com.tencent.imsdk.ext.message): unread
// count, latest messages and marking read for one conversation.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.IMServer;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;

import java.util.List;

public class TIMConversationExt {
    private final TIMConversation conversation;

    public TIMConversationExt(TIMConversation conversation) {
        this.conversation = conversation;
    }

    public long getUnreadMessageNum() {
        return IMServer.unread(conversation);
    }

    /**
     * Up to count messages, the newest first.
     */
    public List<TIMMessage> getLastMsgs(long count) {
        return IMServer.last(conversation, count);
    }

    /**
     * Marks the whole conversation read (lastRead is not used).
     */
    public void setReadMessage(TIMMessage lastRead, TIMCallBack cb) {
        IMServer.read(conversation);
        cb.onSuccess();
    }
}
