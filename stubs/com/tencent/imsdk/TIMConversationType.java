// Stand-in for the Tencent IM SDK's TIMConversationType (com.tencent.imsdk): the app only has
// one-to-one chats.
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C
}
