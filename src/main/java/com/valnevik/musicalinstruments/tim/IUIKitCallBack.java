/*
 * Callback receiving either a result or a module, error code and message.
 */
package com.valnevik.musicalinstruments.tim;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
