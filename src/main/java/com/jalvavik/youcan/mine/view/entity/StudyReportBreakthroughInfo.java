/*
 * Carries one pass record of the study report (id, name, time used, creation time text and
 * accuracy) and can be passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in exactly the same order, because a Parcel has no
 * field names. CREATOR is how the platform rebuilds instances.
 */
package com.jalvavik.youcan.mine.view.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 学习报告 闯关记录
 */
public class StudyReportBreakthroughInfo implements Parcelable {

    private Long passId;
    private String passName;
    private long useTime;
    private String createTim;
    private double accuracy;

    public StudyReportBreakthroughInfo() {
    }

    protected StudyReportBreakthroughInfo(Parcel in) {
        // passId is a nullable Long, so a marker byte comes first: 0 means null and no long
        // follows, 1 means a long follows. For example, a null id writes just byte 0, and the
        // reader then moves straight on to passName.
        if (in.readByte() == 0) {
            passId = null;
        } else {
            passId = in.readLong();
        }
        passName = in.readString();
        useTime = in.readLong();
        createTim = in.readString();
        accuracy = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (passId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(passId);
        }
        dest.writeString(passName);
        dest.writeLong(useTime);
        dest.writeString(createTim);
        dest.writeDouble(accuracy);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR must be public static and named exactly this for the platform to unparcel the type.
     */
    public static final Creator<StudyReportBreakthroughInfo> CREATOR = new Creator<StudyReportBreakthroughInfo>() {
        @Override
        public StudyReportBreakthroughInfo createFromParcel(Parcel in) {
            return new StudyReportBreakthroughInfo(in);
        }

        @Override
        public StudyReportBreakthroughInfo[] newArray(int size) {
            return new StudyReportBreakthroughInfo[size];
        }
    };

    public Long getPassId() {
        return passId;
    }

    public void setPassId(Long passId) {
        this.passId = passId;
    }

    public String getPassName() {
        return passName;
    }

    public void setPassName(String passName) {
        this.passName = passName;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public String getCreateTim() {
        return createTim;
    }

    public void setCreateTim(String createTim) {
        this.createTim= createTim;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }
}
