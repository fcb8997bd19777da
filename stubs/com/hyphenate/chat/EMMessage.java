// Stand-in for Hyphenate's EMMessage (chat service): a message with its time.
package com.hyphenate.chat;

public class EMMessage {
    private final long msgTime;

    public EMMessage(long msgTime) {
        this.msgTime = msgTime;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
