/*
 * Plain mutable holder for one student's study-time totals for today, yesterday, the last 7 days
 * and the last 30 days, with a getter and a void setter for each. It is not Parcelable, and
 * nothing here derives one total from another.
 */
package com.lantevio.refactor.data.model.bean;

public class StudentIndex {

    /**
     * An int here, while SpellingReport stores its studentId as a long.
     */
    private int studentId;
    /**
     * Each total is stored exactly as set; the class does not check that the 7-day total covers
     * today or yesterday.
     */
    private long todayStudyTime;
    private long yesterdayStudyTime;
    private long studyTime7;//7天学习时长
    private long studyTime30;//30天学习时长

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public long getYesterdayStudyTime() {
        return yesterdayStudyTime;
    }

    public void setYesterdayStudyTime(long yesterdayStudyTime) {
        this.yesterdayStudyTime = yesterdayStudyTime;
    }

    public long getStudyTime7() {
        return studyTime7;
    }

    public void setStudyTime7(long studyTime7) {
        this.studyTime7 = studyTime7;
    }

    public long getStudyTime30() {
        return studyTime30;
    }

    public void setStudyTime30(long studyTime30) {
        this.studyTime30 = studyTime30;
    }

    public long getTodayStudyTime() {
        return todayStudyTime;
    }

    public void setTodayStudyTime(long todayStudyTime) {
        this.todayStudyTime = todayStudyTime;
    }
}
