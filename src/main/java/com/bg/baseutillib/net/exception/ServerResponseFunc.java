package com.bg.baseutillib.net.exception;

import com.bg.baseutillib.net.base.BaseResponse;

import io.reactivex.functions.Function;

/**
 * Unwraps the envelope's data; a server error becomes an ApiException.
 */
public class ServerResponseFunc<T> implements Function<BaseResponse<T>, T> {

    @Override
    public T apply(BaseResponse<T> response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getCode(), response.getMsg());
        }
        return response.getData();
    }
}
