/*
 * Holds the outcome of a sign-in: the coins gained now, the total coins and the consecutive-day
 * count. All three are long values and stay 0 until set.
 */
package com.jalvavik.youcan.mine.view.entity;

public class SignResultData {

    // 当前签到获取金币值
    private long scores;
    // 总共有金币值
    private long totalScores;
    // 连续签到天数
    private long seriesSignDays;

    public long getScores() {
        return scores;
    }

    public void setScores(long scores) {
        this.scores = scores;
    }

    public long getSeriesSignDays() {
        return seriesSignDays;
    }

    public void setSeriesSignDays(long seriesSignDays) {
        this.seriesSignDays = seriesSignDays;
    }

    public long getTotalScores() {
        return totalScores;
    }

    public void setTotalScores(long totalScores) {
        this.totalScores = totalScores;
    }
}
