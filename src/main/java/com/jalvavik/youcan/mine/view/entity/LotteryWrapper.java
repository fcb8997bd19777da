/*
 * Holds the lottery wheel setup: the counts and prizeCount values, the coins a draw consumes and
 * the list of LotteryInfo entries.
 */
package com.jalvavik.youcan.mine.view.entity;

import java.util.List;

/**
 * @Description: 抽奖转盘的值
 */
public class LotteryWrapper {

    private long counts;
    private int prizeCount;
    private int consumeCoins;
    private List<LotteryInfo> list;

    public long getCounts() {
        return counts;
    }

    public void setCounts(long counts) {
        this.counts = counts;
    }

    public int getPrizeCount() {
        return prizeCount;
    }

    public void setPrizeCount(int prizeCount) {
        this.prizeCount = prizeCount;
    }

    public int getConsumeCoins() {
        return consumeCoins;
    }

    public void setConsumeCoins(int consumeCoins) {
        this.consumeCoins = consumeCoins;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this wrapper; it
     * is null until set.
     */
    public List<LotteryInfo> getList() {
        return list;
    }

    public void setList(List<LotteryInfo> list) {
        this.list = list;
    }

}
