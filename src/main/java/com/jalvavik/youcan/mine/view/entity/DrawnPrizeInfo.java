/*
 * Plain data holder for a lottery draw result. It has the same five fields as
 * AwardInfoBean.InfoBean, except that prizeCount and userCoins are long here.
 */
package com.jalvavik.youcan.mine.view.entity;

public class DrawnPrizeInfo {
    //      "note": 抽奖结果文案说明
    private String note;
    //    "prizeCount": 抽中的奖品id
    private long prizeCount;
    //    "coins": 抽奖后用户财富值
    private int coins;
    //    "userCoins": 变更用户的财富值
    private long userCoins;
    //    "angle": 应该转动多少度
    private float angle;

    /**
     * The accessors only copy values; nothing here checks ranges or converts between the long and
     * int coin fields.
     */
    public long getUserCoins() {
        return userCoins;
    }

    public void setUserCoins(long userCoins) {
        this.userCoins = userCoins;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public long getPrizeCount() {
        return prizeCount;
    }

    public void setPrizeCount(long prizeCount) {
        this.prizeCount = prizeCount;
    }
}
