/*
 * Holds the same contest id, times and counts as UserChallReportData, but keeps the two word
 * collections as String fields instead of lists. Nothing in this class builds or parses those
 * strings. It can be filled all at once through the full constructor or step by step through
 * setters after the no-argument one.
 */
package com.jalvavik.youcan.pk.entity;

public class UserChallSaveData {
    private Long contestId;
    private long countTime;
    private long challEndTime;
    private int countRight;
    private int countWrong;
    private String wrongWordJson;
    private String rightWordJson;

    /**
     * The arguments are assigned in field order. Two longs and two ints sit next to each other, so
     * swapping countTime and challEndTime, or countRight and countWrong, still compiles and
     * silently stores the wrong values.
     */
    public UserChallSaveData(Long contestId, long countTime, long challEndTime, int countRight, int countWrong, String wrongWordJson, String rightWordJson) {
        this.contestId = contestId;
        this.countTime = countTime;
        this.challEndTime = challEndTime;
        this.countRight = countRight;
        this.countWrong = countWrong;
        this.wrongWordJson = wrongWordJson;
        this.rightWordJson = rightWordJson;
    }

    /**
     * Leaves contestId and both strings null and all numeric fields 0, so setters must run before
     * any field is relied on.
     */
    public UserChallSaveData() {
    }

    public Long getContestId() {
        return contestId;
    }

    public void setContestId(Long contestId) {
        this.contestId = contestId;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public long getChallEndTime() {
        return challEndTime;
    }

    public void setChallEndTime(long challEndTime) {
        this.challEndTime = challEndTime;
    }

    public int getCountRight() {
        return countRight;
    }

    public void setCountRight(int countRight) {
        this.countRight = countRight;
    }

    public int getCountWrong() {
        return countWrong;
    }

    public void setCountWrong(int countWrong) {
        this.countWrong = countWrong;
    }

    /**
     * Returns the string exactly as stored; it may be null after the no-argument constructor.
     */
    public String getWrongWordJson() {
        return wrongWordJson;
    }

    public void setWrongWordJson(String wrongWordJson) {
        this.wrongWordJson = wrongWordJson;
    }

    public String getRightWordJson() {
        return rightWordJson;
    }

    public void setRightWordJson(String rightWordJson) {
        this.rightWordJson = rightWordJson;
    }
}
