/*
 * Plain holder for one pronunciation challenge entry: the sending and receiving user names, a
 * free-form param string, score values, a rate and a time used. It has no logic, and each field
 * keeps its Java default until set.
 */
package com.jalvavik.youcan.pk.entity;

public class PronunciationPKEntity {
    private String fromUserName;
    private String toUserName;
    private String param;
    /**
     * A long, while scores is an int. Copying addScores into scores needs an explicit cast, which
     * drops the high bits for values above Integer.MAX_VALUE.
     */
    private long addScores;
    private int scores;
    /**
     * A primitive double, so an unset rate reads as 0.0 rather than null.
     */
    private double pronunciationRate;
    private long useTime;

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public int getScores() {
        return scores;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public double getPronunciationRate() {
        return pronunciationRate;
    }

    public void setPronunciationRate(double pronunciationRate) {
        this.pronunciationRate = pronunciationRate;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public long getAddScores() {
        return addScores;
    }

    public void setAddScores(long addScores) {
        this.addScores = addScores;
    }

}
