// Stand-in for the Tencent IM SDK's TIMMessageListener (com.tencent.imsdk): told of messages that
// reach the logged-in user.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
