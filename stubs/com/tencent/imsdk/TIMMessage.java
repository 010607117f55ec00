// Stand-in for the Tencent IM SDK's TIMMessage (com.tencent.imsdk): a list of elements, its sender,
// time (seconds) and status. A message not yet sent counts as the logged-in user's own.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    final List<TIMElem> elems = new ArrayList<>();
    String sender;
    long timestamp = System.currentTimeMillis() / 1000;
    TIMMessageStatus status = TIMMessageStatus.Sending;

    public void addElement(TIMElem elem) {
        elems.add(elem);
    }

    /**
     * The element at i, or null past the end.
     */
    public TIMElem getElement(int i) {
        return i < elems.size() ? elems.get(i) : null;
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return sender == null || sender.equals(IMServer.loginUser);
    }

    public long timestamp() {
        return timestamp;
    }

    public TIMMessageStatus status() {
        return status;
    }
}
