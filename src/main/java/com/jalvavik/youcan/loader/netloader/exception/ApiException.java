/*
 * Holds an app-level error code and a user-facing message; the Throwable constructor leaves
 * message null, so callers set it afterwards.
 */
package com.jalvavik.youcan.loader.netloader.exception;

/**
 * 服务器错误、客户端错误、无网络、请求超时、其他
 */

public class ApiException extends Exception {
    public int code;
    public String message;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public ApiException(String errorCode, int code) {
        this.code = code;
        this.message = errorCode;
    }
}
