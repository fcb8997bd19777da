/*
 * Holds one answered question's ids, word and int isRight, and serializes a list of these records
 * into a JSON array string.
 */
package com.jalvavik.youcan.barrier.json;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 用户答题数据
 */
public class JsonWordsInfo {
    private Long qId;
    private Long wordId;
    private String word;
    private int isRight;

    public JsonWordsInfo(Long qId, Long wordId, String word, int isRight) {
        this.qId = qId;
        this.wordId = wordId;
        this.word = word;
        this.isRight = isRight;
    }

    public Long getQId() {
        return qId;
    }

    public void setQId(Long qId) {
        this.qId = qId;
    }

    public Long getWordId() {
        return wordId;
    }

    public void setWordId(Long wordId) {
        this.wordId = wordId;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getIsRight() {
        return isRight;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    /**
     * 将答题数据列表格式成 json 字符串
     */
    public static String getJsonString(ArrayList<JsonWordsInfo> list) {
        try {
            Gson g = new Gson();
            // Each element becomes an object keyed by field name, e.g.
            // [{"qId":1,"wordId":2,"word":"go","isRight":1}]; by Gson's default null fields are
            // left out, and a null list gives the text "null".
            return g.toJson(list);
        } catch (Exception e) {
            // On an exception the caller still gets an empty JSON array.
            return "[]";
        }
    }
}
