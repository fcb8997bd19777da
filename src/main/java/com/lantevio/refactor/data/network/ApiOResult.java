/*
 * Wraps a server reply that carries a status code, a message, a main payload, a second payload of
 * another type and a token. Status 200 counts as success and 4003 as a token failure, and any
 * other code passes neither check.
 */
package com.lantevio.refactor.data.network;

public class ApiOResult<T,M> {
    private int status;
    private String msg;
    private T obj;
    private M othersObj;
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

    public M getOthersObj() {
        return othersObj;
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
