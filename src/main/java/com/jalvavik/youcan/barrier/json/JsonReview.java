/*
 * Gson target for the review question list: a status plus one passId and qId pair per question,
 * filled by getJsonObject.
 */
package com.jalvavik.youcan.barrier.json;

import com.google.gson.Gson;

import java.util.List;

/**
 * json解析
 * <p/>
 * 复习关卡的题目列表（/yc/action/pass/review/list）：每题所在的关卡和题目 id
 */
public class JsonReview {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Any parse failure returns null.
     */
    public static JsonReview getJsonObject(String fileStr) {
        try {
            // Null or empty text also yields null, without an exception, so callers must check for
            // null.
            return new Gson().fromJson(fileStr, JsonReview.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static class DataBean {
        private int passId;
        /**
         * Gson matches by field name, so the JSON key must be exactly qId.
         */
        private int qId;

        public int getPassId() {
            return passId;
        }

        public int getQId() {
            return qId;
        }
    }
}
