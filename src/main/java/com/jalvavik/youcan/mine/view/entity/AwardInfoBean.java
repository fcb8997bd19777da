/*
 * Holds the result of a lottery draw parsed from a JSON string: a status code, an error text and a
 * nested InfoBean with the prize note, prize count, coin values and wheel angle. getJsonObject is
 * the entry point; Gson fills the fields by matching JSON keys to the field names.
 */
package com.jalvavik.youcan.mine.view.entity;

import com.google.gson.Gson;

/**
 * @Description: 抽奖所抽中的奖品信息
 */
public class AwardInfoBean {

    private int status;
    private InfoBean info;
    private String error;

    /**
     * Any parse failure is caught and turned into a null return, so callers must null-check. Gson
     * also returns null for a null input string, and keys missing from the JSON leave fields at 0
     * or null.
     */
    public static AwardInfoBean getJsonObject(String strJson) {
        AwardInfoBean s;
        try {
            Gson gson = new Gson();
            s = gson.fromJson(strJson, AwardInfoBean.class);
        } catch (Exception e) {
            return null;
        }
        return s;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public static class InfoBean {

        private String note;
        private int prizeCount;
        private int coins;
        private int userCoins;
        private float angle;

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getPrizeCount() {
            return prizeCount;
        }

        public void setPrizeCount(int prizeCount) {
            this.prizeCount = prizeCount;
        }

        public int getCoins() {
            return coins;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public int getUserCoins() {
            return userCoins;
        }

        public void setUserCoins(int userCoins) {
            this.userCoins = userCoins;
        }

        public float getAngle() {
            return angle;
        }

        public void setAngle(float angle) {
            this.angle = angle;
        }
    }
}
