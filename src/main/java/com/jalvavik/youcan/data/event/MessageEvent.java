/*
 * Carries an int type and a message string in public fields, which start as 0 and null.
 */
package com.jalvavik.youcan.data.event;

/**
 * 消息事件体
 */
public class MessageEvent {

    public int type;

    public String msg;


}
