/*
 * A runtime exception whose message is either given directly or looked up from a result code;
 * NO_DATA maps to "无数据" and every other code to "error".
 */
package com.jalvavik.youcan.loader.netloader.exception;

public class HttpTimeException extends RuntimeException {

    /**
     * 没有数据
     */
    public static final int NO_DATA = 0x2;

    public HttpTimeException(int resultCode) {
        // The code is turned into text before the super constructor is called, so getMessage for
        // 0x2 returns "无数据".
        this(getApiExceptionMessage(resultCode));
    }

    public HttpTimeException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 根据错误码转换为显示给用户的错误信息
     */
    private static String getApiExceptionMessage(int code) {
        String message = "";
        switch (code) {
            case NO_DATA:
                message = "无数据";
                break;

            default:
                message = "error";
                break;
        }
        return message;
    }
}
