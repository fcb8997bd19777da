/*
 * Has no setters or constructor, so its fields are set only by reflective JSON mapping; a missing
 * key leaves passData null and realLastTime 0.
 */
package com.jalvavik.youcan.mine;

import com.jalvavik.youcan.barrier.word.WordMainSaveJson;

import java.util.List;

/**
 * 确认选书后服务器返回的关卡数据
 */
public class ChooseBookSureJson {

    private List<WordMainSaveJson.PassData> passData;//该书的关卡列表
    private long realLastTime;//服务器数据的最后更新时间

    public List<WordMainSaveJson.PassData> getPassData() {
        return passData;
    }

    public long getRealLastTime() {
        return realLastTime;
    }
}
