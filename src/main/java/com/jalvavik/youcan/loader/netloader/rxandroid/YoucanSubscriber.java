/*
 * Base RxJava subscriber that splits every error into two callbacks. ServerException and its
 * subclasses go to onServerError with the server's code and message. All other errors go to
 * onNetError with ExceptionEngine's message. Subclasses still implement onNext and onCompleted.
 */
package com.jalvavik.youcan.loader.netloader.rxandroid;

import com.jalvavik.youcan.loader.netloader.exception.ApiException;
import com.jalvavik.youcan.loader.netloader.exception.ExceptionEngine;
import com.jalvavik.youcan.loader.netloader.exception.ServerException;

import rx.Subscriber;

/**
 * 处理自己服务器返回的错误
 */

public abstract class YoucanSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "YoucanSubscriber";

    public abstract void onServerError(int code, String message);

    public abstract void onNetError(String message);

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ApiException apiException = ExceptionEngine.handleException(e);
        // The test uses the original throwable, not the ApiException, because every ApiException
        // is a new wrapper regardless of cause.
        if (e instanceof ServerException) {
            onServerError(apiException.code, apiException.message);
        } else {
            onNetError(apiException.message);
        }
    }
}
