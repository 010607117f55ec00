/*
 * Static factory: only the first element's type picks the wrapper, so a message that mixes element
 * kinds is handled as its first kind. Callers must drop the null returned for other types.
 */
package com.valnevik.musicalinstruments.tim.model;

import com.tencent.imsdk.TIMMessage;

/**
 * 按第一个元素的类型把 TIMMessage 包成对应的消息；应用不收发的类型得到 null
 */
public class MessageFactory {

    private MessageFactory() {
    }

    public static Message getMessage(TIMMessage message) {
        switch (message.getElement(0).getType()) {
            case Text:
            case Face:
                return new TextMessage(message);
            case Custom:
                return new CustomMessage(message);
            case File:
                return new FileMessage(message);
            default:
                return null;
        }
    }
}
