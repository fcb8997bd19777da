/*
 * Plain holder for an int entered and a long timestamped, each with a getter and setter. Both
 * start at zero.
 */
package com.jalvavik.youcan.pk.entity;

public class ChallengeWaitData {
    private int entered;
    private long timestamped;


    public int getEntered() {
        return entered;
    }

    public void setEntered(int entered) {
        this.entered = entered;
    }

    public long getTimestamped() {
        return timestamped;
    }

    public void setTimestamped(long timestamped) {
        this.timestamped = timestamped;
    }
}
