/*
 * Turns the server's system-information JSON into this class with Gson.
 */
package com.jalvavik.youcan.start;

import com.google.gson.Gson;

/**
 * The system information the server sends, as SysInfoTool keeps it.
 */
public class SysInfoJson {

    /**
     * Null for empty or malformed text.
     */
    public static SysInfoJson getJsonObject(String json) {
        try {
            // Every parse exception is caught, so callers only need a null check.
            return new Gson().fromJson(json, SysInfoJson.class);
        } catch (Exception e) {
            return null;
        }
    }
}
