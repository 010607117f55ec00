package com.bg.baseutillib.net.base;

import android.content.Context;

import com.bg.baseutillib.net.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands a failed call to the subclass as an ApiException. Background calls pass false as the
 * second argument; no loading view is shown either way.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    public BaseObserver(Context context) {
    }

    public BaseObserver(Context context, boolean showLoading) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        onError(e instanceof ApiException ? (ApiException) e : new ApiException(e));
    }

    public abstract void onError(ApiException e);

    @Override
    public void onComplete() {
    }
}
