/*
 * Holds the parsed reply of the ranking requests: a status and a list of rows carrying user or
 * school identity, study time, address, coins and avatar. getJsonObject parses the response text
 * with Gson, which matches JSON keys to field names. Renaming a field therefore leaves it unset
 * without any error.
 */
package com.jalvavik.youcan.pk;

import com.google.gson.Gson;

import java.util.List;

/**
 * 排行榜返回数据（/yc/action/user/ranking 与 /yc/action/school/ranking）
 */
public class RankFriendJson {

    private int status;
    /**
     * Null when the reply has no data key; an empty array gives an empty list.
     */
    private List<RankData> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<RankData> getData() {
        return data;
    }

    public void setData(List<RankData> data) {
        this.data = data;
    }

    /**
     * 排行榜的一行：个人排行按 username 认出自己，团队排行按 schId
     */
    public static class RankData {
        private String nickName;
        private String name;
        /**
         * Boxed, so a row without a school id stays null rather than 0; unboxing that null into a
         * long would throw.
         */
        private Long schId;
        private String username;
        private long sdutyTime;//学习时长
        private String address;
        /**
         * Primitive, so a missing key reads as 0.
         */
        private int coins;
        private String signPhoto;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Long getSchId() {
            return schId;
        }

        public void setSchId(Long schId) {
            this.schId = schId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public long getSdutyTime() {
            return sdutyTime;
        }

        public void setSdutyTime(long sdutyTime) {
            this.sdutyTime = sdutyTime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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
    public static RankFriendJson getJsonObject(String json) {
        // Returns null instead of throwing when the text does not parse into this shape; Gson also
        // returns null for a null input.
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, RankFriendJson.class);
        } catch (Exception e) {
            return null;
        }
    }
}
