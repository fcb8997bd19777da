/*
 * Gson model of a notice-list reply and of the saved message cache. getJsonString writes an
 * instance and getJsonObject reads it back, so the cache round-trips through the same fields. The
 * constructor sets only data; status and error are filled only by parsing.
 */
package com.jalvavik.youcan.msg.message;

import com.google.gson.Gson;

import java.util.List;

/**
 * Reply of the notice lists ({status, error, data}) and the form the message cache is saved in.
 */
public class MessageMainJson {
    private int status;
    private String error;
    private List<MessageData> data;

    public MessageMainJson(List<MessageData> data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public List<MessageData> getData() {
        return data;
    }

    /**
     * Fields are written under their Java names, so renaming one changes the cached text format
     * and old cache text no longer maps onto it.
     */
    public String getJsonString() {
        return new Gson().toJson(this);
    }

    /**
     * Null for empty or malformed text.
     */
    public static MessageMainJson getJsonObject(String json) {
        // Any exception from parsing, not only a syntax error, becomes a null result, so callers
        // must null-check it.
        try {
            return new Gson().fromJson(json, MessageMainJson.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * One notice, the same record as the MVP screens' MessageData.
     */
    public static class MessageData extends com.jalvavik.youcan.data.bean.msg.MessageData {
    }
}
