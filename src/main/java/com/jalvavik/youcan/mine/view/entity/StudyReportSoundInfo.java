/*
 * Describes per-pass sound results for a study report and moves them through a Parcel. The fields
 * are a pass id and name, a pass count, the highest, average and lowest of an average rate, an
 * average time and a creation-time string. The Parcel constructor and writeToParcel share one
 * field order. Only passId is written behind a presence byte. Every other number is a primitive
 * and is always written, so unset values arrive as 0 or 0.0.
 */
package com.jalvavik.youcan.mine.view.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StudyReportSoundInfo implements Parcelable {

    private Long passId;
    private String passName;
    private long passCount;
    /**
     * The three rate fields are stored separately. Nothing here checks that max is at least the
     * average, or that the average is at least min.
     */
    private double maxSoundAvgRate;
    private double soundAvgRate;
    private double minSoundAvgRate;
    /**
     * Read and written with readLong and writeLong. This class does not fix the unit of the value.
     */
    private long avgSoundTime;
    private String createTime;

    public StudyReportSoundInfo() {
    }

    /**
     * Reads back in write order: presence byte, optional passId, passName, passCount, the three
     * rates from max to min, avgSoundTime, createTime. For a null passId the stream starts with a
     * single 0 byte, and passName follows immediately.
     */
    protected StudyReportSoundInfo(Parcel in) {
        if (in.readByte() == 0) {
            passId = null;
        } else {
            passId = in.readLong();
        }
        passName = in.readString();
        passCount = in.readLong();
        // The three doubles must stay in max, average, min order here and in writeToParcel.
        // Otherwise values would land in the wrong fields without any error being raised.
        maxSoundAvgRate = in.readDouble();
        soundAvgRate = in.readDouble();
        minSoundAvgRate = in.readDouble();
        avgSoundTime = in.readLong();
        createTime = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild one instance and newArray to allocate a typed
     * array of the requested size.
     */
    public static final Creator<StudyReportSoundInfo> CREATOR = new Creator<StudyReportSoundInfo>() {
        @Override
        public StudyReportSoundInfo createFromParcel(Parcel in) {
            return new StudyReportSoundInfo(in);
        }

        @Override
        public StudyReportSoundInfo[] newArray(int size) {
            return new StudyReportSoundInfo[size];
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

    public long getPassCount() {
        return passCount;
    }

    public void setPassCount(long passCount) {
        this.passCount = passCount;
    }

    public double getMaxSoundAvgRate() {
        return maxSoundAvgRate;
    }

    public void setMaxSoundAvgRate(double maxSoundAvgRate) {
        this.maxSoundAvgRate = maxSoundAvgRate;
    }

    public double getSoundAvgRate() {
        return soundAvgRate;
    }

    public void setSoundAvgRate(double soundAvgRate) {
        this.soundAvgRate = soundAvgRate;
    }

    public double getMinSoundAvgRate() {
        return minSoundAvgRate;
    }

    public void setMinSoundAvgRate(double minSoundAvgRate) {
        this.minSoundAvgRate = minSoundAvgRate;
    }

    public long getAvgSoundTime() {
        return avgSoundTime;
    }

    public void setAvgSoundTime(long avgSoundTime) {
        this.avgSoundTime = avgSoundTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public int describeContents() {
        return 0;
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
        dest.writeLong(passCount);
        dest.writeDouble(maxSoundAvgRate);
        dest.writeDouble(soundAvgRate);
        dest.writeDouble(minSoundAvgRate);
        dest.writeLong(avgSoundTime);
        dest.writeString(createTime);
    }
}
