/*
 * Gson model of the wheel-info response. It holds a status, an error message and a nested InfoBean
 * with the daily draw limit, the cost per draw, the remaining chances and the wheel image.
 * getJsonObject turns any parse failure into null, and the caller checks for that before reading
 * status.
 */
package com.jalvavik.youcan.mine;

import com.google.gson.Gson;

public class DrawAwardInfoJson {

    private InfoBean info;
    /**
     * DrawAward treats 1 as success. For any other value it shows error in a toast.
     */
    private int status;
    private String error;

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

    /**
     * Swallows every parse exception and returns null, so bad text is handled the same way as a
     * missing body.
     */
    public static DrawAwardInfoJson getJsonObject(String json) {
        try {
            return new Gson().fromJson(json, DrawAwardInfoJson.class);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Gson fills these fields by name, so each one must match its JSON key exactly.
     */
    public static class InfoBean {

        /**
         * Shown in the rule text as the number of draws allowed per day.
         */
        private int prizeCount;
        private int consumeCoins;
        /**
         * Shown as the number of chances the user has left.
         */
        private int counts;
        private String prizeImage;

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

        public int getCounts() {
            return counts;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }

        public String getPrizeImage() {
            return prizeImage;
        }

        public void setPrizeImage(String prizeImage) {
            this.prizeImage = prizeImage;
        }
    }
}
