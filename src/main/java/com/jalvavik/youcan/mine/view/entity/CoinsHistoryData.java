/*
 * Read-only record with no setters; reflective JSON mapping fills its fields, which default to 0
 * or null when keys are absent.
 */
package com.jalvavik.youcan.mine.view.entity;

/**
 * @Description: 优币获得/消费记录的一项
 */
public class CoinsHistoryData {

    private long coins;//优币数量
    private long createTim;//记录时间（毫秒）
    private String descs;//说明

    public long getCoins() {
        return coins;
    }

    public long getCreateTim() {
        return createTim;
    }

    public String getDescs() {
        return descs;
    }
}
