/*
 * Parses the package list response with Gson into a status code and a list of DiamondBuyData rows.
 */
package com.jalvavik.youcan.mine;

import com.google.gson.Gson;
import com.jalvavik.youcan.mine.view.entity.DiamondBuyData;

import java.util.List;

/**
 * 可购买的优钻套餐列表（action/coins/buy/list 的返回）
 */
public class DiamondBuyListJson {

    private int status;
    private List<DiamondBuyData> data;

    /**
     * Any parse exception becomes null, and Gson also returns null for null or empty input, so
     * callers must null-check before reading status or data.
     */
    public static DiamondBuyListJson getJsonObject(String json) {
        try {
            return new Gson().fromJson(json, DiamondBuyListJson.class);
        } catch (Exception e) {
        }
        return null;
    }

    public int getStatus() {
        return status;
    }

    public List<DiamondBuyData> getData() {
        return data;
    }
}
