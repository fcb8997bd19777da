package com.jalvavik.youcan.data.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class LocalVideoPairInfo {
    @Id(autoincrement = true)
    private Long id;
    private Long bookId;
    private Long userId;
    private Long passId;
    private String totalVideoStudyTime;
    private String totalWordPairTime;
    private String totalWordPairRates;
    private String wordsInfoJson;
    private String videoTime;
    private int isFinish;
    @Generated(hash = 818830300)
    public LocalVideoPairInfo(Long id, Long bookId, Long userId, Long passId,
            String totalVideoStudyTime, String totalWordPairTime,
            String totalWordPairRates, String wordsInfoJson, String videoTime,
            int isFinish) {
        this.id = id;
        this.bookId = bookId;
        this.userId = userId;
        this.passId = passId;
        this.totalVideoStudyTime = totalVideoStudyTime;
        this.totalWordPairTime = totalWordPairTime;
        this.totalWordPairRates = totalWordPairRates;
        this.wordsInfoJson = wordsInfoJson;
        this.videoTime = videoTime;
        this.isFinish = isFinish;
    }
    @Generated(hash = 1141174072)
    public LocalVideoPairInfo() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public Long getBookId() {
        return this.bookId;
    }
    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }
    public Long getUserId() {
        return this.userId;
    }
    public void setUserId(Long userId) {
        this.userId = userId;
    }
    public Long getPassId() {
        return this.passId;
    }
    public void setPassId(Long passId) {
        this.passId = passId;
    }
    public String getTotalVideoStudyTime() {
        return this.totalVideoStudyTime;
    }
    public void setTotalVideoStudyTime(String totalVideoStudyTime) {
        this.totalVideoStudyTime = totalVideoStudyTime;
    }
    public String getTotalWordPairTime() {
        return this.totalWordPairTime;
    }
    public void setTotalWordPairTime(String totalWordPairTime) {
        this.totalWordPairTime = totalWordPairTime;
    }
    public String getTotalWordPairRates() {
        return this.totalWordPairRates;
    }
    public void setTotalWordPairRates(String totalWordPairRates) {
        this.totalWordPairRates = totalWordPairRates;
    }
    public String getWordsInfoJson() {
        return this.wordsInfoJson;
    }
    public void setWordsInfoJson(String wordsInfoJson) {
        this.wordsInfoJson = wordsInfoJson;
    }
    public String getVideoTime() {
        return this.videoTime;
    }
    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }
    public int getIsFinish() {
        return this.isFinish;
    }
    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }
}
