/*
 * Loads the whole region tree from the app's assets in one call; each ShengData node holds its
 * next level in children, so provinces, cities and districts form one recursive list.
 */
package com.jalvavik.youcan.mine.view.entity;

import android.content.Context;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.util.List;

/**
 * @Description: 省市区地区数据，读自 assets 中的 area.json；没有该文件时返回 null
 */
public class MyInfoAreaJson {

    private List<ShengData> sheng;//省份列表

    public static MyInfoAreaJson getJsonObject(Context context) {
        // try-with-resources closes the stream on every path; any failure, such as a missing asset
        // or bad JSON, returns null. The bytes are decoded as UTF-8.
        try (InputStreamReader reader = new InputStreamReader(context.getAssets().open("area.json"), "UTF-8")) {
            return new Gson().fromJson(reader, MyInfoAreaJson.class);
        } catch (Exception e) {
        }
        return null;
    }

    public List<ShengData> getSheng() {
        return sheng;
    }

    /**
     * 一个地区（省、市或区），children 为它的下一级
     */
    public static class ShengData {
        private String name;
        /**
         * Null at the deepest level when the JSON has no children key, so check it before
         * descending.
         */
        private List<ShengData> children;

        public String getName() {
            return name;
        }

        public List<ShengData> getChildren() {
            return children;
        }
    }
}
