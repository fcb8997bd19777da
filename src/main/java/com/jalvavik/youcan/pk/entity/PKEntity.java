/*
 * Holds one PK answer event as plain mutable fields with getters and setters: who answered and who
 * was answered against, a free-form param string, and the running total score. For the answer
 * itself it holds the chosen option, a right/wrong int flag, the time used and the points added.
 * It has no logic of its own, so whatever is set is returned unchanged.
 */
package com.jalvavik.youcan.pk.entity;

public class PKEntity {
    private String fromUserName;//答题
    private String toUserName;//被答题
    private String param;
    /**
     * Kept separately from addScores; no setter here updates the total when addScores changes, so
     * callers must keep the two in step.
     */
    private int scores;//答题总分数

    private String option;//选项
    private int isRight;//是否正确
    private long useTime;//时间
    private long addScores;//加几分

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

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public int getIsRight() {
        return isRight;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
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
