// Working replacement for NoHttp's RequestQueue: runs requests on worker threads, answers on the main thread.
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.HttpCall;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private final ExecutorService executor;
    private final Handler main = new Handler(Looper.getMainLooper());

    public RequestQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize);
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        executor.execute(() -> {
            if (request.isCanceled()) {
                return;
            }
            main.post(() -> listener.onStart(what));
            long start = System.currentTimeMillis();
            int code = -1;
            try {
                HttpURLConnection conn = HttpCall.open(request.url(), request.getRequestMethod(),
                        request.getParams(), request.getHeaders());
                try {
                    code = conn.getResponseCode();
                    Headers headers = new Headers(conn.getHeaderFields());
                    byte[] body = HttpCall.readAll(code >= 400 ? conn.getErrorStream() : conn.getInputStream());
                    final Response<T> response = new Response<>(request.url(), code, headers, request.parse(headers, body));
                    if (code >= 400) {
                        fail(what, request, listener, new IOException("HTTP " + code), code, start);
                    } else {
                        main.post(() -> listener.onSucceed(what, response));
                    }
                } finally {
                    conn.disconnect();
                }
            } catch (Exception e) {
                fail(what, request, listener, e, code, start);
            }
            main.post(() -> listener.onFinish(what));
        });
    }

    private <T> void fail(int what, Request<T> request, OnResponseListener<T> listener, Exception e, int code,
                          long start) {
        long millis = System.currentTimeMillis() - start;
        // The tag is always null because Request here has no setTag. NoHttp passes the request's
        // own tag to onFailed.
        main.post(() -> listener.onFailed(what, request.url(), null, e, code, millis));
    }

    public void stop() {
        executor.shutdownNow();
    }
}
