/*
 * Parses a JSON string into four boxed Integer fields, each left null when its key is absent, so
 * callers must null-check before unboxing.
 */
package com.jalvavik.youcan.barrier.json;

import com.google.gson.Gson;

public class JsonUserSign {
    private Integer status;
    private Integer seriesSignDays;
    private Integer coins;
    private Integer userCoins;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getSeriesSignDays() {
        return seriesSignDays;
    }

    public void setSeriesSignDays(Integer seriesSignDays) {
        this.seriesSignDays = seriesSignDays;
    }

    public Integer getUserCoins() {
        return userCoins;
    }

    public void setUserCoins(Integer userCoins) {
        this.userCoins = userCoins;
    }

    public Integer getCoins() {
        return coins;
    }

    public void setCoins(Integer coins) {
        this.coins = coins;
    }

    public static JsonUserSign getJsonObject(String fileStr) {
        // Any parse exception is swallowed and yields null with nothing logged; Gson also returns
        // null for a null or empty string, so callers see both cases the same way.
        try {
            Gson g = new Gson();
            return g.fromJson(fileStr, JsonUserSign.class);
        } catch (Exception e) {
            return null;
        }
    }
}
