/*
 * Plain holder that groups an IM user profile, a message and a conversation for one chat history
 * row read by ChatHistoryAdapter. Each of the three may be left null. The adapter then blanks or
 * hides the matching part of the row.
 */
package com.valnevik.musicalinstruments.activity.chat.adapter;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;

public class ChatHistoryBean {
    private TIMUserProfile userProfile;
    private TIMMessage message;
    private TIMConversation conversation;

    public TIMUserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(TIMUserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public TIMMessage getMessage() {
        return message;
    }

    public void setMessage(TIMMessage message) {
        this.message = message;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public void setConversation(TIMConversation conversation) {
        this.conversation = conversation;
    }
}
