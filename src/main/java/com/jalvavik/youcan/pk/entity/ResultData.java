/*
 * Ranking row filled by reflective parsing. reward is the only field with a setter; it is the one
 * value set after parsing, while the other fields stay as read.
 */
package com.jalvavik.youcan.pk.entity;

/**
 * One row of a contest's ranking: the player, their rank number, right answers and time used
 * (seconds); reward is filled in by the screen from the contest's reward rules.
 */
public class ResultData {

    private String username;
    private int number;
    private int rightCounts;
    private long useTime;
    private String reward;

    public String getUsername() {
        return username;
    }

    public int getNumber() {
        return number;
    }

    public int getRightCounts() {
        return rightCounts;
    }

    public long getUseTime() {
        return useTime;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
