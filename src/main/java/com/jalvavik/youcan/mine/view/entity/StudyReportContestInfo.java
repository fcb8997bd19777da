/*
 * Carries one test record of the study report: a name, a number, a creation time stored as a long,
 * right and wrong answer counts, the time used and a rate. It implements Parcelable by writing the
 * seven fields in a fixed order and reading them back in that same order.
 */
package com.jalvavik.youcan.mine.view.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 学习报告 测试记录
 */
public class StudyReportContestInfo implements Parcelable {

    private String name;
    private long number;
    private long createTim;
    private long rightCounts;
    private long wrongCounts;
    private long useTime;
    private double rate;

    /**
     * No-argument constructor for an empty record, with the numbers at 0 and name null.
     */
    public StudyReportContestInfo() {
    }

    /**
     * Reads must mirror writeToParcel step for step. Inserting or reordering a field on only one
     * side shifts every later value; for example, rightCounts would then be read as createTim.
     */
    protected StudyReportContestInfo(Parcel in) {
        name = in.readString();
        number = in.readLong();
        createTim = in.readLong();
        rightCounts = in.readLong();
        wrongCounts = in.readLong();
        useTime = in.readLong();
        rate = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // name may be null, because Parcel.writeString accepts null and readString gives it back.
        // The primitive fields need no such handling.
        dest.writeString(name);
        dest.writeLong(number);
        dest.writeLong(createTim);
        dest.writeLong(rightCounts);
        dest.writeLong(wrongCounts);
        dest.writeLong(useTime);
        dest.writeDouble(rate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StudyReportContestInfo> CREATOR = new Creator<StudyReportContestInfo>() {
        @Override
        public StudyReportContestInfo createFromParcel(Parcel in) {
            return new StudyReportContestInfo(in);
        }

        @Override
        public StudyReportContestInfo[] newArray(int size) {
            return new StudyReportContestInfo[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public long getCreateTim() {
        return createTim;
    }

    public void setCreateTim(long createTim) {
        this.createTim = createTim;
    }

    public long getRightCounts() {
        return rightCounts;
    }

    public void setRightCounts(long rightCounts) {
        this.rightCounts = rightCounts;
    }

    public long getWrongCounts() {
        return wrongCounts;
    }

    public void setWrongCounts(long wrongCounts) {
        this.wrongCounts = wrongCounts;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
