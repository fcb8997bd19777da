/*
 * Describes one recent PK match as seven strings: a challenge type, the two sides' names and
 * grades, a status and a creation time. It is Parcelable and writes and reads the fields in the
 * same fixed order, so the record can travel between Android components. No field is interpreted
 * or converted here.
 */
package com.jalvavik.youcan.mine.view.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 最近PK记录
 */
public class StudyReportPKInfo implements Parcelable {


    private String chanType;
    private String challengerName;
    private String beChallengerName;
    private String grade;
    private String beChallengerGrade;
    private String status;
    private String createTime;

    /**
     * The only way to construct this class is this protected Parcel constructor, reached through
     * CREATOR when the platform unparcels a record. The read order chanType, challengerName,
     * beChallengerName, grade, beChallengerGrade, status, createTime must stay identical to
     * writeToParcel.
     */
    protected StudyReportPKInfo(Parcel in) {
        chanType = in.readString();
        challengerName = in.readString();
        beChallengerName = in.readString();
        grade = in.readString();
        beChallengerGrade = in.readString();
        status = in.readString();
        createTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings need no null marker, because Parcel.writeString records null and readString
        // returns it; the nullable Long in StudyReportBreakthroughInfo is different and does need
        // one.
        dest.writeString(chanType);
        dest.writeString(challengerName);
        dest.writeString(beChallengerName);
        dest.writeString(grade);
        dest.writeString(beChallengerGrade);
        dest.writeString(status);
        dest.writeString(createTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<StudyReportPKInfo> CREATOR = new Creator<StudyReportPKInfo>() {
        @Override
        public StudyReportPKInfo createFromParcel(Parcel in) {
            return new StudyReportPKInfo(in);
        }

        @Override
        public StudyReportPKInfo[] newArray(int size) {
            // Allocates an array of the given size filled with null, as the Parcelable.Creator
            // contract expects.
            return new StudyReportPKInfo[size];
        }
    };

    public String getChanType() {
        return chanType;
    }

    public void setChanType(String chanType) {
        this.chanType = chanType;
    }

    public String getChallengerName() {
        return challengerName;
    }

    public void setChallengerName(String challengerName) {
        this.challengerName = challengerName;
    }

    public String getBeChallengerName() {
        return beChallengerName;
    }

    public void setBeChallengerName(String beChallengerName) {
        this.beChallengerName = beChallengerName;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getBeChallengerGrade() {
        return beChallengerGrade;
    }

    public void setBeChallengerGrade(String beChallengerGrade) {
        this.beChallengerGrade = beChallengerGrade;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
