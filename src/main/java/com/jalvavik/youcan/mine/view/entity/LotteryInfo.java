/*
 * Read-only prize entry holding two strings, each null when absent from the source data.
 */
package com.jalvavik.youcan.mine.view.entity;

/**
 * @Description: 抽奖转盘上的一个奖品
 */
public class LotteryInfo {

    private String imageUrl;//奖品图片
    private String name;//奖品名称

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }
}
