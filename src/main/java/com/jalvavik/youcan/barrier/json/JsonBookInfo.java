/*
 * Gson target for the book-info reply: a status code and an Info telling whether the book has
 * video and word pairing.
 */
package com.jalvavik.youcan.barrier.json;

/**
 * json解析
 * <p/>
 * 课本信息（/yc/action/user/fetchone/book/info）：课本是否有视频和单词配对
 */
public class JsonBookInfo {
    private int status;
    private Info info;

    public int getStatus() {
        return status;
    }

    public Info getInfo() {
        return info;
    }

    public static class Info {
        /**
         * Boxed, so a key missing from the reply stays null rather than 0; unboxing it would
         * throw.
         */
        private Integer isVideo;
        private Integer isPair;

        public Integer getIsVideo() {
            return isVideo;
        }

        public Integer getIsPair() {
            return isPair;
        }
    }
}
