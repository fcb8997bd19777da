/*
 * Wraps optional Base64 encoding of a password in an Observable.
 */
package com.jalvavik.youcan.utils.base64;

import rx.Observable;

/**
 * The password as the server takes it: Base64 of the typed text. A stored password is already
 * encoded and passes through with needEncode false.
 */
public class PasswordEncoder {

    public static Observable<String> encode(String password, boolean needEncode) {
        // fromCallable runs the encoding only on subscription, and an exception from it reaches
        // the subscriber as onError.
        return Observable.fromCallable(() -> needEncode ? Base64Coder.encodeString(password) : password);
    }
}
