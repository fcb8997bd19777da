/*
 * Plain holder for one message-overview row: type selects the kind, data holds all messages of
 * that kind, and message is the one previewed. Nothing links message to data, so callers set both.
 * The getters return the stored references, so changes made through them reach this object.
 */
package com.jalvavik.youcan.msg.entity;

import com.jalvavik.youcan.data.bean.msg.MessageData;

import java.util.ArrayList;

/**
 * One row of the message overview: a message type (0 to 3), its messages and the one shown as the
 * row's preview.
 */
public class MessageType {
    private int type;
    private ArrayList<MessageData> data;
    private MessageData message;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<MessageData> getData() {
        return data;
    }

    public void setData(ArrayList<MessageData> data) {
        this.data = data;
    }

    public MessageData getMessage() {
        return message;
    }

    public void setMessage(MessageData message) {
        this.message = message;
    }
}
