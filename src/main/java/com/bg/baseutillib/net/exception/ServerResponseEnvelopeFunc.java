package com.bg.baseutillib.net.exception;

import com.bg.baseutillib.net.base.BaseResponse;

import io.reactivex.functions.Function;

/**
 * Hands on the whole envelope; a server error becomes an ApiException.
 */
public class ServerResponseEnvelopeFunc<T extends BaseResponse<?>> implements Function<T, T> {

    @Override
    public T apply(T response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getCode(), response.getMsg());
        }
        return response;
    }
}
