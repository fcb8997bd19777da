/*
 * Holds a numeric code plus a message that is also handed to RuntimeException, so getMessage
 * returns the same text.
 */
package com.jalvavik.youcan.loader.netloader.exception;

/**
 * An answer whose envelope code is not 200; ExceptionEngine reads code and message.
 */
public class ServerException extends RuntimeException {
    public int code;
    public String message;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
