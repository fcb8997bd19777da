/*
 * Wraps a server reply with a status code, a message, a single payload and a token. isSuccess is
 * true only for status 200 and isTokenFailure only for 4003, so every other code, including an
 * unset 0, fails both checks.
 */
package com.lantevio.refactor.data.network;

public class ApiResult<T> {
    private int status;
    private String msg;
    private T obj;
    private String token;

    public Boolean isSuccess() {
        return status == 200;
    }

    public boolean isTokenFailure() {
        return status == 4003;
    }

    public String getMsg() {
        return msg;
    }

    public T getObj() {
        return obj;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "ApiResult{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", obj=" + obj +
                ", token='" + token + '\'' +
                '}';
    }
}
