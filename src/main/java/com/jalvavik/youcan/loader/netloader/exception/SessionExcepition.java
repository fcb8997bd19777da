/*
 * A ServerException subtype with the same code and message, told apart only by its type.
 */
package com.jalvavik.youcan.loader.netloader.exception;

public class SessionExcepition extends ServerException{

    public SessionExcepition(int code, String msg) {
        super(code, msg);
    }
}
