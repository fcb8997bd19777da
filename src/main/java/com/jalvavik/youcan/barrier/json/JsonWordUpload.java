/*
 * Gson target for the reply to a pass submission: status, the latest pass time and the words to
 * review. The list items reuse WrongNoteWordJson.WrongWord.
 */
package com.jalvavik.youcan.barrier.json;

import com.google.gson.Gson;
import com.jalvavik.youcan.mine.WrongNoteWordJson;

import java.util.List;

/**
 * json解析
 * <p/>
 * 提交闯关数据（/yc/action/pass/words/submit）的返回：最新通关时间和需要复习的错词
 */
public class JsonWordUpload {
    private int status;
    /**
     * Primitive, so a reply without lastPassTime reads as 0.
     */
    private long lastPassTime;
    private List<WrongNoteWordJson.WrongWord> data;

    public int getStatus() {
        return status;
    }

    public long getLastPassTime() {
        return lastPassTime;
    }

    public List<WrongNoteWordJson.WrongWord> getData() {
        return data;
    }

    /**
     * Any parse failure returns null.
     */
    public static JsonWordUpload getJsonObject(String fileStr) {
        try {
            // Null or empty text yields null without an exception, the same as a failed parse.
            return new Gson().fromJson(fileStr, JsonWordUpload.class);
        } catch (Exception e) {
            return null;
        }
    }
}
