/*
 * Groups a book's pass data: the pass list, the user's coin total, a book URL, the last pass time
 * kept as a string, and backed-up wrong words. All fields are plain holders with getters and
 * setters and no logic.
 */
package com.jalvavik.youcan.data.bean.pass;

import com.jalvavik.youcan.data.bean.word.WrongWordBackup;

import java.util.List;

public class UserPassInfoWrapper {

    private String bookUrl; //用于更新bookInfo
    private int userCoins;

    //服务器返回日期类型，客户端转换为字符串来保存
    private String lastPassTime;

    /**
     * This list and wrongData stay null unless set, so check them before iterating.
     */
    private List<UserPassInfo> userPassInfoList;

    private List<WrongWordBackup> wrongData;

    public String getLastPassTime() {
        return lastPassTime;
    }

    public void setLastPassTime(String lastPassTime) {
        this.lastPassTime = lastPassTime;
    }

    public List<UserPassInfo> getUserPassInfoList() {
        return userPassInfoList;
    }

    public void setUserPassInfoList(List<UserPassInfo> userPassInfoList) {
        this.userPassInfoList = userPassInfoList;
    }

    public String getBookUrl() {
        return bookUrl;
    }

    public void setBookUrl(String bookUrl) {
        this.bookUrl = bookUrl;
    }

    public int getUserCoins() {
        return userCoins;
    }

    public void setUserCoins(int userCoins) {
        this.userCoins = userCoins;
    }

    public List<WrongWordBackup> getWrongData() {
        return wrongData;
    }

    public void setWrongData(List<WrongWordBackup> wrongData) {
        this.wrongData = wrongData;
    }
}
