/*
 * Wraps a list of wrong-answer word records that Gson converts to and from JSON: a status code, a
 * size and a list of WrongWord entries. toJsonString and getJsonObject each build their own Gson
 * and catch any exception, so callers get an empty string or null instead of an error.
 * getDefaultObject gives a starting value with status 1, size 0 and an empty, non-null list. Each
 * WrongWord holds a word, its explanation, three ids, right and wrong counts, an update time and a
 * select flag that changeSelect toggles.
 */
package com.jalvavik.youcan.mine;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class WrongNoteWordJson {

    /**
     * 请求返回状态
     */
    private int status;

    /**
     * data的数组长度
     */
    private int size;

    /**
     * 返回的错题的主要数据
     */
    private List<WrongWord> data;


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<WrongWord> getData() {
        return data;
    }

    public void setData(List<WrongWord> data) {
        this.data = data;
    }


    /**
     * Serialises every non-transient field, including each WrongWord's private isSelect flag; any
     * exception leaves the result as the empty string set above.
     */
    public String toJsonString() {
        String result = "";
        try {
            Gson gson = new Gson();
            result = gson.toJson(this);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Missing JSON fields keep Java defaults (status 0, data null), so callers should check data
     * for null; malformed input is caught and yields null.
     */
    public static WrongNoteWordJson getJsonObject(String string) {
        WrongNoteWordJson result = null;
        try {
            Gson gson = new Gson();
            result = gson.fromJson(string, WrongNoteWordJson.class);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * The empty ArrayList lets callers add to data at once without a null check.
     */
    public static WrongNoteWordJson getDefaultObject() {
        WrongNoteWordJson s = new WrongNoteWordJson();
        s.setStatus(1);
        s.setSize(0);
        s.setData(new ArrayList<WrongWord>());

        return s;
    }

    public static class WrongWord {
        private String username;
        /**
         * The three ids are boxed Long, so an id absent from the JSON stays null and unboxing it
         * throws NullPointerException.
         */
        private Long wordId;
        private Long passId;
        private Long bookId;
        private String word;
        private String explain;
        private int rightCounts;
        private int wrongCounts;
        private long updateTim;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getWrongCounts() {
            return wrongCounts;
        }

        public void setWrongCounts(int wrongCounts) {
            this.wrongCounts = wrongCounts;
        }

        public Long getWordId() {
            return wordId;
        }

        public void setWordId(Long wordId) {
            this.wordId = wordId;
        }

        public Long getPassId() {
            return passId;
        }

        public void setPassId(Long passId) {
            this.passId = passId;
        }

        public Long getBookId() {
            return bookId;
        }

        public void setBookId(Long bookId) {
            this.bookId = bookId;
        }

        public void setSelect(boolean b) {
            isSelect = b;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public long getUpdateTim() {
            return updateTim;
        }

        public void setUpdateTim(long updateTim) {
            this.updateTim = updateTim;
        }


        public int getRightCounts() {
            return rightCounts;
        }

        public void setRightCounts(int rightCounts) {
            this.rightCounts = rightCounts;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        /**
         * Flips the flag; it starts false, and because it is a plain field Gson also reads it from
         * JSON when present.
         */
        public void changeSelect() {
            isSelect = !isSelect;
        }

        private boolean isSelect = false;

    }
}
