/*
 * Plain mutable holder for one conversation's type, peer and display name. Nothing is checked, and
 * each field stays null until its setter is called.
 */
package com.valnevik.musicalinstruments.tim.model;

import com.tencent.imsdk.TIMConversationType;

/**
 * 会话信息：会话类型、对方标识和显示的名称
 */
public class BaseChatInfo {
    private TIMConversationType type;
    private String peer;
    private String chatName;

    public TIMConversationType getType() {
        return type;
    }

    public void setType(TIMConversationType type) {
        this.type = type;
    }

    public String getPeer() {
        return peer;
    }

    public void setPeer(String peer) {
        this.peer = peer;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }
}
