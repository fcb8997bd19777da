/*
 * Converts text to and from Base64 through UTF-8 bytes.
 */
package com.jalvavik.youcan.utils.base64;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 of UTF-8 text.
 */
public class Base64Coder {

    public static String encodeString(String text) {
        // NO_WRAP keeps the result on one line, with no line breaks inserted.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decodeString(String encoded) {
        return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
