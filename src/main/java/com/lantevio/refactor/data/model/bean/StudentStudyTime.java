/*
 * One student's study-time entry, with getters only, so no code in this class can change a value
 * after it is created.
 */
package com.lantevio.refactor.data.model.bean;

public class StudentStudyTime {
    private int studentId;
    private String studentName;
    private String headPhoto;
    /**
     * A boxed Integer, so it may be null as well as a number.
     */
    private Integer isUp;
    private long studyTime;
    /**
     * Starts at -1, so an entry whose coins were never assigned reads -1 rather than 0.
     */
    private int coins = -1;

    public int getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public long getStudyTime() {
        return studyTime;
    }

    public Integer getIsUp() {
        return isUp;
    }

    public int getCoins() {
        return coins;
    }
}
