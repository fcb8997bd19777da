/*
 * Holds one study report as Gson reads it from JSON: a date, the count of words for today, study
 * times and orders, and champion ranking info. Getters and setters only pass values through.
 */
package com.jalvavik.youcan.data.bean.report;

import com.google.gson.annotations.SerializedName;

public class UserStudyReportWrapper {

    @SerializedName("date")
    private Long date;

    private Integer wordTodayCount;

    /**
     * A primitive long starts at 0, so a JSON payload without this key leaves 0, while the boxed
     * date and wordTodayCount stay null.
     */
    private long studyTimes = 0l;

    private long studyOrders = 0l;

    /**
     * The JSON key differs from the field name, so renaming the field is harmless but changing the
     * annotation value breaks parsing.
     */
    @SerializedName("userRankingStudyVO")
    private StudyReportChampionInfo studyReportChampionInfo;


    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public Integer getWordTodayCount() {
        return wordTodayCount;
    }

    public void setWordTodayCount(Integer wordTodayCount) {
        this.wordTodayCount = wordTodayCount;
    }

    public long getStudyTimes() {
        return studyTimes;
    }

    public void setStudyTimes(long studyTimes) {
        this.studyTimes = studyTimes;
    }

    public long getStudyOrders() {
        return studyOrders;
    }

    public void setStudyOrders(long studyOrders) {
        this.studyOrders = studyOrders;
    }

    public StudyReportChampionInfo getStudyReportChampionInfo() {
        return studyReportChampionInfo;
    }

    public void setStudyReportChampionInfo(StudyReportChampionInfo studyReportChampionInfo) {
        this.studyReportChampionInfo = studyReportChampionInfo;
    }
}
