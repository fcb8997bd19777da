/*
 * Immutable holder of one answer: status, message, payload and token are set once in the
 * constructor and only read afterwards. isSucces and isTokenFailure just compare status with fixed
 * codes.
 */
package com.lantevio.refactor.data.model;

/**
 * The envelope of the coroutine services' answers (same fields and codes as ApiResult).
 */
public class ApiResponse<T> {
    private int status;
    private String msg;
    private T obj;
    private String token;

    public ApiResponse(int status, String msg, T obj, String token) {
        this.status = status;
        this.msg = msg;
        this.obj = obj;
        this.token = token;
    }

    /**
     * Success means exactly status 200.
     */
    public boolean isSucces() {
        // Any status other than 200, 4003 included, makes this false whatever obj holds.
        return status == 200;
    }

    /**
     * Status 4003 marks a token failure.
     */
    public boolean isTokenFailure() {
        return status == 4003;
    }

    public int getStatus() {
        return status;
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
        return "ApiResponse{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", obj=" + obj +
                ", token='" + token + '\'' +
                '}';
    }
}
