/*
 * Gson model of the sign-in response. Status 1 means the sign-in succeeded, and error carries the
 * message shown when it did not. userCoins is the user's new total and coins is the amount just
 * awarded. getJsonObject returns null when the text cannot be parsed.
 */
package com.jalvavik.youcan.mine;

import com.google.gson.Gson;

public class DrawAwardSignJson {

    /**
     * status : 1
     * seriesSignDays : 41
     * userCoins : 16
     * coins : 1
     * error : 用户已签到
     */

    private int status;
    private int seriesSignDays;
    /**
     * The total after this sign-in. DrawAward shows it on screen and copies it into UserInfo.
     */
    private int userCoins;
    /**
     * Only the amount gained by this sign-in, shown in the success toast.
     */
    private int coins;
    private String error;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSeriesSignDays() {
        return seriesSignDays;
    }

    public void setSeriesSignDays(int seriesSignDays) {
        this.seriesSignDays = seriesSignDays;
    }

    public int getUserCoins() {
        return userCoins;
    }

    public void setUserCoins(int userCoins) {
        this.userCoins = userCoins;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Any parse exception becomes null, and userSign then shows its network-error toast.
     */
    public static DrawAwardSignJson getJsonObject(String json) {
        try {
            return new Gson().fromJson(json, DrawAwardSignJson.class);
        } catch (Exception e) {
        }
        return null;
    }
}
