/*
 * Carries a review entry's use time, a creation-time string and an accuracy value through a Parcel
 * in the fixed order useTime, createTim, accuracy. Only useTime is nullable. It is sent as a
 * presence byte, followed by the long only when a value is present.
 */
package com.jalvavik.youcan.mine.view.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StudyReportReviewInfo implements Parcelable {

    /**
     * Boxed so an unset value stays distinct from 0. A newly constructed instance leaves it null.
     */
    private Long useTime;
    private String createTim;
    /**
     * A primitive, so an unset value comes back as 0.0 rather than null.
     */
    private double accuracy;

    public StudyReportReviewInfo() {
    }

    protected StudyReportReviewInfo(Parcel in) {
        if (in.readByte() == 0) {
            useTime = null;
        } else {
            useTime = in.readLong();
        }
        // A null createTim survives the round trip, because Parcel writes and reads null strings
        // itself.
        createTim = in.readString();
        accuracy = in.readDouble();
    }

    public static final Creator<StudyReportReviewInfo> CREATOR = new Creator<StudyReportReviewInfo>() {
        @Override
        public StudyReportReviewInfo createFromParcel(Parcel in) {
            return new StudyReportReviewInfo(in);
        }

        @Override
        public StudyReportReviewInfo[] newArray(int size) {
            return new StudyReportReviewInfo[size];
        }
    };

    public Long getUseTime() {
        return useTime;
    }

    public void setUseTime(Long useTime) {
        this.useTime = useTime;
    }

    public String getCreateTim() {
        return createTim;
    }

    public void setCreateTim(String createTim) {
        this.createTim = createTim;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For useTime 1500 the stream begins with byte 1 and then the long 1500. For null it is a
        // single 0 byte followed directly by the string.
        if (useTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(useTime);
        }
        dest.writeString(createTim);
        dest.writeDouble(accuracy);
    }
}
