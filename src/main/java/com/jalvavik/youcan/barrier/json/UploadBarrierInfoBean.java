/*
 * Row entity for the xUtils database table named UploadBarrierInfoBean, with the int id as the key
 * column "id" and every other value kept as a String. The empty constructor leaves every field
 * null and id at 0; the seven-argument constructor fills everything except id.
 */
package com.jalvavik.youcan.barrier.json;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 关卡的信息
 */
@Table(name = "UploadBarrierInfoBean")
public class UploadBarrierInfoBean {
    //id
    @Id(column = "id")
    private int id;
    //书籍的id
    private String bookId;
    //用户提交的关卡信息
    private String passId;
    //用户提交的做关卡所花费的时间
    private String passTime;
    //用户提交用户答题数据
    private String wordsInfo;
    //当前用户做题情况
    private String isExit;
    private String username;
    private String diaCount;

    public UploadBarrierInfoBean() {
    }

    /**
     * All seven parameters are Strings, so swapping two of them, such as bookId and passId, still
     * compiles and stores each value in the other's field.
     */
    public UploadBarrierInfoBean(String bookId, String passId, String passTime, String wordsInfo, String isExit, String username, String diaCount) {
        this.bookId = bookId;
        this.passId = passId;
        this.passTime = passTime;
        this.wordsInfo = wordsInfo;
        this.isExit = isExit;
        this.username = username;
        this.diaCount = diaCount;
    }

    /**
     * id stays 0 until set, since neither constructor assigns it.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getPassId() {
        return passId;
    }

    public void setPassId(String passId) {
        this.passId = passId;
    }

    public String getPassTime() {
        return passTime;
    }

    public void setPassTime(String passTime) {
        this.passTime = passTime;
    }

    public String getWordsInfo() {
        return wordsInfo;
    }

    public void setWordsInfo(String wordsInfo) {
        this.wordsInfo = wordsInfo;
    }

    public String getIsExit() {
        return isExit;
    }

    public void setIsExit(String isExit) {
        this.isExit = isExit;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDiaCount() {
        return diaCount;
    }

    public void setDiaCount(String diaCount) {
        this.diaCount = diaCount;
    }
}
