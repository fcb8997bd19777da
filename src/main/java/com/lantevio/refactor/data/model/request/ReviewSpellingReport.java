/*
 * Holds the result of one spelling review as plain fields, filled through setters that each return
 * the same instance so calls can be chained, and carried between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must write and read the seven fields in the
 * same order. That order is not the declaration order: reviewWordCount travels between the two id
 * strings and beginTime. The platform uses CREATOR to rebuild an instance from a Parcel.
 */
package com.lantevio.refactor.data.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class ReviewSpellingReport implements Parcelable {


    /**
     * studentId : 学生ID
     * correctDefaultReviewIds : 复习拼写正确的默认复习表ID：用,号拼接
     * errorDefaultReviewIds : 复习拼写错误的默认复习表ID：用,号拼接
     * beginTime : 测评开始时间(yyyy-MM-dd HH:mm:ss)
     * useTime : 测验用时
     * accuracy : 准确率
     */

    private int studentId;
    /**
     * Each id list is kept as one comma-joined string rather than a list, so callers split and
     * join it themselves; writeString and readString carry a null string through unchanged.
     */
    private String correctDefaultReviewIds;
    private String errorDefaultReviewIds;
    private String beginTime;
    private long useTime;
    private double accuracy;
    //复习的单词数量
    private int reviewWordCount;

    public int getStudentId() {
        return studentId;
    }

    public ReviewSpellingReport setStudentId(int studentId) {
        this.studentId = studentId;
        return this;
    }

    public String getCorrectDefaultReviewIds() {
        return correctDefaultReviewIds;
    }

    public ReviewSpellingReport setCorrectDefaultReviewIds(String correctDefaultReviewIds) {
        this.correctDefaultReviewIds = correctDefaultReviewIds;
        return this;
    }

    public String getErrorDefaultReviewIds() {
        return errorDefaultReviewIds;
    }

    public ReviewSpellingReport setErrorDefaultReviewIds(String errorDefaultReviewIds) {
        this.errorDefaultReviewIds = errorDefaultReviewIds;
        return this;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public ReviewSpellingReport setBeginTime(String beginTime) {
        this.beginTime = beginTime;
        return this;
    }

    public long getUseTime() {
        return useTime;
    }

    public ReviewSpellingReport setUseTime(long useTime) {
        this.useTime = useTime;
        return this;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public ReviewSpellingReport setAccuracy(double accuracy) {
        this.accuracy = accuracy;
        return this;
    }

    public int getReviewWordCount() {
        return reviewWordCount;
    }

    public ReviewSpellingReport setReviewWordCount(int reviewWordCount) {
        this.reviewWordCount = reviewWordCount;
        return this;
    }

    /**
     * Leaves every number at zero and every string null until the setters are called.
     */
    public ReviewSpellingReport() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format: reviewWordCount is written fourth, after the two id
        // strings, and the Parcel constructor reads it fourth too. Moving a field in only one of
        // the two methods shifts every later read.
        dest.writeInt(this.studentId);
        dest.writeString(this.correctDefaultReviewIds);
        dest.writeString(this.errorDefaultReviewIds);
        dest.writeInt(this.reviewWordCount);
        dest.writeString(this.beginTime);
        dest.writeLong(this.useTime);
        dest.writeDouble(this.accuracy);
    }

    /**
     * Called by CREATOR below; mirrors writeToParcel field for field.
     */
    protected ReviewSpellingReport(Parcel in) {
        this.studentId = in.readInt();
        this.correctDefaultReviewIds = in.readString();
        this.errorDefaultReviewIds = in.readString();
        this.reviewWordCount = in.readInt();
        this.beginTime = in.readString();
        this.useTime = in.readLong();
        this.accuracy = in.readDouble();
    }

    public static final Creator<ReviewSpellingReport> CREATOR = new Creator<ReviewSpellingReport>() {
        @Override
        public ReviewSpellingReport createFromParcel(Parcel source) {
            return new ReviewSpellingReport(source);
        }

        @Override
        public ReviewSpellingReport[] newArray(int size) {
            return new ReviewSpellingReport[size];
        }
    };
}
