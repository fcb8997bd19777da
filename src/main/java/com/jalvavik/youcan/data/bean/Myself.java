/*
 * Carries a token, a user info object, a block of three coin counts and a book, and converts the
 * whole object to JSON text and back with Gson. Both conversions swallow any exception, so callers
 * must check toJson for an empty string and getJsonObject for null.
 */
package com.jalvavik.youcan.data.bean;

import com.google.gson.Gson;
import com.jalvavik.youcan.data.bean.book.BookInfo;

import java.io.Serializable;

public class Myself implements Serializable {
    private String token;
    private UserInfo info;
    private SysInfoBean sysInfo;
    private BookInfo userBook;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserInfo getInfo() {
        return info;
    }

    public void setInfo(UserInfo info) {
        this.info = info;
    }

    public SysInfoBean getSysInfo() {
        return sysInfo;
    }

    public void setSysInfo(SysInfoBean sysInfo) {
        this.sysInfo = sysInfo;
    }

    public BookInfo getUserBook() {
        return userBook;
    }

    public void setUserBook(BookInfo userBook) {
        this.userBook = userBook;
    }

    /**
     * Static and Serializable so that Gson can create it and it can be written along with the
     * outer object.
     */
    public static class SysInfoBean implements Serializable {
        private int get3Coins;

        public int getGet3Coins() {
            return get3Coins;
        }

        public void setGet3Coins(int get3Coins) {
            this.get3Coins = get3Coins;
        }

        private int get1Coins;
        private int get2Coins;

        public int getGet1Coins() {
            return get1Coins;
        }

        public void setGet1Coins(int get1Coins) {
            this.get1Coins = get1Coins;
        }

        public int getGet2Coins() {
            return get2Coins;
        }

        public void setGet2Coins(int get2Coins) {
            this.get2Coins = get2Coins;
        }
    }

    public String toJson() {
        try {
            Gson gson = new Gson();
            return gson.toJson(this);
        } catch (Exception e) {
            return "";
        }
    }

    public static Myself getJsonObject(String json) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, Myself.class);
        } catch (Exception e) {
            // A parse failure returns null, so callers can't tell malformed JSON from an absent
            // value.
            return null;
        }
    }
}
