/*
 * Pairs an instruction code with its payload and hands the payload out as JSON text.
 */
package com.jalvavik.youcan.pk.entity;

import com.google.gson.Gson;

/**
 * Envelope of a PK message (websocket or TCP): a code naming the instruction and its data. The
 * websocket sends the data as a JSON string, the TCP server as an object; getData() gives it as
 * JSON text either way.
 */
public class PKReceiveMessage {

    public int code;
    public Object data;

    public PKReceiveMessage(int code, String data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        // Null or a String is returned as is. Any other object, such as the map Gson builds for a
        // JSON object placed in an Object field, is serialized back to JSON.
        if (data == null || data instanceof String) {
            return (String) data;
        }
        return new Gson().toJson(data);
    }
}
