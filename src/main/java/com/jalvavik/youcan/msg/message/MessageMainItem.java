/*
 * Holds one entry of the message list: a chat conversation, a single app message, or a group of
 * app messages, along with display fields for title, text, time and count. The type field records
 * which constructor built the item, and MessageMainAdapter checks it to skip binding for
 * conversations. Items sort newest first by message creation time or, failing that, by the time of
 * the conversation's last message.
 */
package com.jalvavik.youcan.msg.message;

import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

public class MessageMainItem implements Comparable<MessageMainItem> {
    public static final int MSG_HX = 0;
    public static final int MSG_MINE = 1;

    private EMConversation conversation;
    private MessageMainJson.MessageData message;

    private int type,count;
    private String title;
    private String text;
    private String time;
    private int mainType;
    private List<MessageMainJson.MessageData> data;

    public MessageMainItem(EMConversation conversation) {
        this.type = MSG_HX;
        this.conversation = conversation;
    }

    public MessageMainItem(MessageMainJson.MessageData message) {
        this.type = MSG_MINE;
        this.message = message;
    }

    /**
     * The argument becomes the type, and data starts as an empty list. MessageMainAdapter counts
     * unread entries from this list whenever it is non-null.
     */
    public MessageMainItem(int mainType) {
        this.type = mainType;
        data = new ArrayList<>();
    }

    public EMConversation getConversation() {
        return conversation;
    }

    public void setConversation(EMConversation conversation) {
        this.conversation = conversation;
    }

    public MessageMainJson.MessageData getMessage() {
        return message;
    }

    public void setMessage(MessageMainJson.MessageData message) {
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getMainType() {
        return mainType;
    }

    public void setMainType(int mainType) {
        this.mainType = mainType;
    }

    public List<MessageMainJson.MessageData> getData() {
        return data;
    }

    public void setData(List<MessageMainJson.MessageData> data) {
        this.data = data;
    }

    /**
     * Each side's time is its message's creation time when a message is set, else its
     * conversation's last message time, else 0. The comparison is reversed so larger times come
     * first: this at 2000 and item at 1000 give -1, which puts this before item. An item with
     * neither a message nor a conversation sorts after any item with a positive time.
     */
    @Override
    public int compareTo(MessageMainItem item) {

        long first = 0;
        long second = 0;

        MessageMainJson.MessageData firstMsg = this.getMessage();
        MessageMainJson.MessageData secondMsg = item.getMessage();
        if (firstMsg!=null){
            first = firstMsg.getCreateTim();
        }else {
            EMConversation firstConversation = this.getConversation();
            if (firstConversation!=null) {
                first = firstConversation.getLastMessage().getMsgTime();
            }
        }

        if (secondMsg!=null){
            second = secondMsg.getCreateTim();
        }else {
            EMConversation secondConversation = item.getConversation();
            if (secondConversation!=null){
                second = secondConversation.getLastMessage().getMsgTime();
            }
        }

        if (first < second){
            return 1;
        }else if (first > second){
            return -1;
        }else {
            return 0;
        }
    }
}
