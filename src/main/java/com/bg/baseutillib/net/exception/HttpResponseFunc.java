package com.bg.baseutillib.net.exception;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Turns any failure of the call into an ApiException.
 */
public class HttpResponseFunc<T> implements Function<Throwable, Observable<T>> {

    @Override
    public Observable<T> apply(Throwable throwable) {
        return Observable.error(throwable instanceof ApiException ? throwable : new ApiException(throwable));
    }
}
