/*
 * Gets a call's data or its ApiException from NetworkRequest.request.
 */
package com.bg.baseutillib.net;

import com.bg.baseutillib.net.exception.ApiException;

public interface RxNetCallback<T> {

    void onSuccess(T t);

    void onError(ApiException e);
}
