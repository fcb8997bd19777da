/*
 * Models a JSON reply holding an int status and a FriendInfo; Gson fills the fields by name.
 */
package com.jalvavik.youcan.msg.entity;

import com.google.gson.Gson;

public class FriendDetailJson {
    private int status;
    private FriendInfo info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public FriendInfo getInfo() {
        return info;
    }

    public void setInfo(FriendInfo info) {
        this.info = info;
    }


    /**
     * Builds a new Gson each call; any parsing exception is swallowed and null returned, so
     * callers must check for null.
     */
    public static FriendDetailJson getJsonObject(String jsonString) {
        FriendDetailJson objectMessage;
        try {
            objectMessage = new Gson().fromJson(jsonString, FriendDetailJson.class);
        } catch (Exception e) {
            return null;
        }
        return objectMessage;
    }
}
