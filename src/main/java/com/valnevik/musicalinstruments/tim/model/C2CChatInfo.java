/*
 * Chat info for a one-to-one conversation, with the conversation type fixed to C2C.
 */
package com.valnevik.musicalinstruments.tim.model;

import com.tencent.imsdk.TIMConversationType;

/**
 * 单聊信息
 */
public class C2CChatInfo extends BaseChatInfo {

    public C2CChatInfo() {
        setType(TIMConversationType.C2C);
    }
}
