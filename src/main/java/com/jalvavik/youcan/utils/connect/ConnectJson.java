/*
 * Parses the old server's status-and-error reply with Gson.
 */
package com.jalvavik.youcan.utils.connect;

import com.google.gson.Gson;

/**
 * The old server's plain reply: status (1 = done) and error (the message otherwise).
 */
public class ConnectJson {
    /**
     * Gson fills these by field name, so renaming them stops the reply keys from matching.
     */
    private int status;
    private String error;

    /**
     * Null for empty or malformed text.
     */
    public static ConnectJson getJsonObject(String json) {
        try {
            // A reply with no status key leaves status at 0, which reads as not done.
            return new Gson().fromJson(json, ConnectJson.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }
}
