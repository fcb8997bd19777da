/*
 * Holds the summary of one review run: student, school, start time as a string, time used,
 * accuracy, word id string and reviewed-word count. It is built through chained setters and
 * parcelled field by field. schoolId and useTime are stored as primitive long but exposed as Long,
 * so values are boxed and unboxed at the accessors.
 */
package com.lantevio.refactor.data.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class ReviewEndlessReport implements Parcelable {
    private int studentId;
    private long schoolId;
    /**
     * Unlike the other time fields, beginTime is a String and is parcelled with writeString, so
     * null survives parcelling.
     */
    private String beginTime;
    private long useTime;
    private double accuracy;
    private String wordIds;
    private int reviewWordCount;

    public int getStudentId() {
        return studentId;
    }

    public ReviewEndlessReport setStudentId(int studentId) {
        this.studentId = studentId;
        return this;
    }

    /**
     * Boxes the stored primitive, so this never returns null.
     */
    public Long getSchoolId() {
        return schoolId;
    }

    /**
     * The Long argument is unboxed into a primitive field, so passing null throws
     * NullPointerException.
     */
    public ReviewEndlessReport setSchoolId(Long schoolId) {
        this.schoolId = schoolId;
        return this;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public ReviewEndlessReport setBeginTime(String beginTime) {
        this.beginTime = beginTime;
        return this;
    }

    public Long getUseTime() {
        return useTime;
    }

    /**
     * As with setSchoolId, a null argument fails on unboxing. An unset useTime stays 0.
     */
    public ReviewEndlessReport setUseTime(Long useTime) {
        this.useTime = useTime;
        return this;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public ReviewEndlessReport setAccuracy(double accuracy) {
        this.accuracy = accuracy;
        return this;
    }

    public String getWordIds() {
        return wordIds;
    }

    public ReviewEndlessReport setWordIds(String wordIds) {
        this.wordIds = wordIds;
        return this;
    }

    public int getReviewWordCount() {
        return reviewWordCount;
    }

    public ReviewEndlessReport setReviewWordCount(int reviewWordCount) {
        this.reviewWordCount = reviewWordCount;
        return this;
    }

    public ReviewEndlessReport() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.studentId);
        // Both long fields are written as primitives with no null marker, which matches their
        // primitive storage.
        dest.writeLong(this.schoolId);
        dest.writeString(this.beginTime);
        dest.writeLong(this.useTime);
        dest.writeDouble(this.accuracy);
        dest.writeString(this.wordIds);
        dest.writeInt(this.reviewWordCount);
    }

    protected ReviewEndlessReport(Parcel in) {
        this.studentId = in.readInt();
        this.schoolId = in.readLong();
        this.beginTime = in.readString();
        this.useTime = in.readLong();
        this.accuracy = in.readDouble();
        this.wordIds = in.readString();
        this.reviewWordCount = in.readInt();
    }

    public static final Creator<ReviewEndlessReport> CREATOR = new Creator<ReviewEndlessReport>() {
        @Override
        public ReviewEndlessReport createFromParcel(Parcel source) {
            return new ReviewEndlessReport(source);
        }

        @Override
        public ReviewEndlessReport[] newArray(int size) {
            return new ReviewEndlessReport[size];
        }
    };
}
