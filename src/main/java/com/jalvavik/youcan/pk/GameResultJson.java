/*
 * Holds the parsed reply of the contest ranking request: a status, an error text and a list of
 * ranking rows. Gson fills the fields by name through reflection, so each field name must match
 * its JSON key. getJsonObject turns the response text into this object.
 */
package com.jalvavik.youcan.pk;

import com.google.gson.Gson;

import java.util.List;

/**
 * 比赛结果（/yc/action/user/contest/ranking）返回数据
 */
public class GameResultJson {

    private int status;
    private String error;
    /**
     * Null when the reply has no data key; an empty array gives an empty list.
     */
    private List<ResultData> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<ResultData> getData() {
        return data;
    }

    public void setData(List<ResultData> data) {
        this.data = data;
    }

    /**
     * 比赛排名的一行：用户、答对题数、用时（秒）、所得金币、头像
     */
    public static class ResultData {
        /**
         * Field names are the JSON keys of a row; a renamed field is left unset, and primitive
         * fields read as 0 when their key is missing.
         */
        private String username;
        private int rightCounts;
        private long useTime;
        private int coins;
        private String signPhoto;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getRightCounts() {
            return rightCounts;
        }

        public void setRightCounts(int rightCounts) {
            this.rightCounts = rightCounts;
        }

        public long getUseTime() {
            return useTime;
        }

        public void setUseTime(long useTime) {
            this.useTime = useTime;
        }

        public int getCoins() {
            return coins;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public String getSignPhoto() {
            return signPhoto;
        }

        public void setSignPhoto(String signPhoto) {
            this.signPhoto = signPhoto;
        }
    }

    /**
     * 解析json格式数据
     * @param json
     * @return
     */
    public static GameResultJson getJsonObject(String json) {
        // Any parse failure, such as malformed JSON or a type mismatch, is caught and returned as
        // null, so callers must check for null.
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, GameResultJson.class);
        } catch (Exception e) {
            return null;
        }
    }
}
