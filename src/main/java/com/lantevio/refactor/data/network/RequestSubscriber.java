/*
 * Routes each API reply to one of two abstract callbacks. A success goes to onNetSuccess, and a
 * token failure only posts a TokenEvent on the default EventBus. Any other status, and any stream
 * error, goes to onNetError.
 */
package com.lantevio.refactor.data.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import me.youcan.basis.state.TokenEvent;

import org.greenrobot.eventbus.EventBus;

public abstract class RequestSubscriber<T> implements Observer<ApiResult<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ApiResult t) {
        if (t.isSuccess()) {
            onNetSuccess(t);
        } else if (t.isTokenFailure()) {
            EventBus.getDefault().post(new TokenEvent());
        } else {
            onNetError(t.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // The throwable's message can be null when it carries none, so onNetError may receive
        // null.
        onNetError(e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    public abstract void onNetSuccess(ApiResult<T> t);

    public abstract void onNetError(String errorMsg);

}
