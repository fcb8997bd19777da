/*
 * Gson mapping of the server-time reply read by ChallengeWait. timestamped is treated as epoch
 * milliseconds and used only when status is 1 and the value is non-zero. entered is parsed but not
 * read by ChallengeWait. getJsonObject returns null for malformed, null or empty input.
 */
package com.jalvavik.youcan.pk;

import com.google.gson.Gson;

/**
 * 挑战赛等待页面请求当前服务器时间返回数据
 */

public class ChallengeWaitJson {

    private int status;
    private int entered;
    private long timestamped;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getEntered() {
        return entered;
    }

    public void setEntered(int entered) {
        this.entered = entered;
    }

    public long getTimestamped() {
        return timestamped;
    }

    public void setTimestamped(long timestamped) {
        this.timestamped = timestamped;
    }

    /**
     * 解析json格式数据
     * @param json
     * @return
     */
    public static ChallengeWaitJson getJsonObject(String json){
        try{
            Gson gson = new Gson();
            return gson.fromJson(json, ChallengeWaitJson.class);
        }catch (Exception e){
            return null;
        }
    }
}
