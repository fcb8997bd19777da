/*
 * Holds per-pass video and pairing figures for a study report and serializes them through a
 * Parcel. The figures are video time used, a native total video time, an average pairing time and
 * rate, plus a pass id, a name and a creation-time string. The only constructor takes a Parcel and
 * is protected. Code outside this package and its subclasses therefore gets instances from
 * CREATOR, after which the setters can change them.
 */
package com.jalvavik.youcan.mine.view.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StudyReportVideoAndPairInfo implements Parcelable {

    private Long passId;
    private String passName;
    /**
     * videoUseTime and videoNativeTotalTime are stored side by side. No ratio or limit between
     * them is computed or enforced here.
     */
    private long videoUseTime;
    private long videoNativeTotalTime;
    private long avgPairTime;
    private double avgPairRate;
    private String createTime;

    /**
     * The field order must match writeToParcel exactly: presence byte and optional passId,
     * passName, the three longs videoUseTime, videoNativeTotalTime and avgPairTime, then
     * avgPairRate and createTime.
     */
    protected StudyReportVideoAndPairInfo(Parcel in) {
        if (in.readByte() == 0) {
            passId = null;
        } else {
            passId = in.readLong();
        }
        passName = in.readString();
        videoUseTime = in.readLong();
        videoNativeTotalTime = in.readLong();
        avgPairTime = in.readLong();
        avgPairRate = in.readDouble();
        createTime = in.readString();
    }

    /**
     * Gives Android the factory it finds by name to recreate this type from a Parcel, or to
     * allocate an array of it of a given size.
     */
    public static final Creator<StudyReportVideoAndPairInfo> CREATOR = new Creator<StudyReportVideoAndPairInfo>() {
        @Override
        public StudyReportVideoAndPairInfo createFromParcel(Parcel in) {
            return new StudyReportVideoAndPairInfo(in);
        }

        @Override
        public StudyReportVideoAndPairInfo[] newArray(int size) {
            return new StudyReportVideoAndPairInfo[size];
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

    public long getVideoUseTime() {
        return videoUseTime;
    }

    public void setVideoUseTime(long videoUseTime) {
        this.videoUseTime = videoUseTime;
    }

    public long getVideoNativeTotalTime() {
        return videoNativeTotalTime;
    }

    public void setVideoNativeTotalTime(long videoNativeTotalTime) {
        this.videoNativeTotalTime = videoNativeTotalTime;
    }

    public long getAvgPairTime() {
        return avgPairTime;
    }

    public void setAvgPairTime(long avgPairTime) {
        this.avgPairTime = avgPairTime;
    }

    public double getAvgPairRate() {
        return avgPairRate;
    }

    public void setAvgPairRate(double avgPairRate) {
        this.avgPairRate = avgPairRate;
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
        // A passId of 7 is written as byte 1 followed by the long 7. A null id costs only the 0
        // byte, and passName comes straight after it.
        if (passId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(passId);
        }
        dest.writeString(passName);
        dest.writeLong(videoUseTime);
        dest.writeLong(videoNativeTotalTime);
        dest.writeLong(avgPairTime);
        dest.writeDouble(avgPairRate);
        dest.writeString(createTime);
    }
}
