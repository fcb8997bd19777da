/*
 * Parses a JSON string into an int status plus a nested TopInfo holding wrong and right counts and
 * a book id. All of these are primitive ints, so missing keys read as 0, while a missing "info"
 * object leaves info null.
 */
package com.jalvavik.youcan.barrier.json;

import com.google.gson.Gson;

public class JsonWordTop {
    private int status;
    private TopInfo info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public TopInfo getInfo() {
        return info;
    }

    public void setInfo(TopInfo info) {
        this.info = info;
    }

    /**
     * Parse errors are swallowed and return null, so check for null before reading info.
     */
    public static JsonWordTop getJsonObject(String str) {
        try {
            Gson g = new Gson();
            return g.fromJson(str, JsonWordTop.class);
    } catch (Exception e) {
        return null;
    }
}

    /**
     * Filled from the "info" object; Gson can build it because it is a static nested class.
     */
    public static class TopInfo {
        private int wrongCounts;
        private int rightCounts;
        private int bookId;

        public int getBookId() {
            return bookId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public int getWrongCounts() {
            return wrongCounts;
        }

        public void setWrongCounts(int wrongCounts) {
            this.wrongCounts = wrongCounts;
        }

        public int getRightCounts() {
            return rightCounts;
        }

        public void setRightCounts(int rightCounts) {
            this.rightCounts = rightCounts;
        }


    }

}
