// Working replacement for NoHttp's Response: the parsed body of a finished request with its code and headers.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.Headers;

public class Response<T> {
    private final String url;
    private final int responseCode;
    private final Headers headers;
    private final T result;

    Response(String url, int responseCode, Headers headers, T result) {
        this.url = url;
        this.responseCode = responseCode;
        this.headers = headers;
        this.result = result;
    }

    public T get() {
        return result;
    }

    public String url() {
        return url;
    }

    public int responseCode() {
        return responseCode;
    }

    public Headers getHeaders() {
        return headers;
    }
}
