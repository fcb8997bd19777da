/*
 * Parses a JSON text with Gson into a list of per-pass records plus a realLastTime value. Callers
 * get the object from getJsonObject and read it through getters; isPass is the only value that can
 * change after parsing.
 */
package com.jalvavik.youcan.barrier.word;

import com.google.gson.Gson;

import java.util.List;

/**
 * json解析
 * <p/>
 * 课本关卡列表（/yc/action/pass/words/list）：每关是否通过、钻石、通关时间和排名
 */
public class WordMainSaveJson {
    /**
     * Gson fills these private fields by reflection, so the field names must match the JSON keys;
     * a missing "data" key leaves this list null.
     */
    private List<PassData> data;
    private long realLastTime;

    public List<PassData> getData() {
        return data;
    }

    public long getRealLastTime() {
        return realLastTime;
    }

    /**
     * Any parse failure returns null.
     */
    public static WordMainSaveJson getJsonObject(String fileStr) {
        try {
            return new Gson().fromJson(fileStr, WordMainSaveJson.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static class PassData {
        /**
         * Boxed, so an absent key leaves null here, while the int and long fields read 0.
         */
        private Long passId;
        private int isPass;
        //本关钻石数
        private int coins;
        private long passTime;
        private int ranking;

        public Long getPassId() {
            return passId;
        }

        public int getIsPass() {
            return isPass;
        }

        public void setIsPass(int isPass) {
            this.isPass = isPass;
        }

        public int getCoins() {
            return coins;
        }

        public long getPassTime() {
            return passTime;
        }

        public int getRanking() {
            return ranking;
        }
    }
}
