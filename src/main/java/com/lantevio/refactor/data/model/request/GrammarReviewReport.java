/*
 * Holds one review result: student, textbook, time used, coins, correct and wrong counts with
 * their id strings, and accuracy. It can be passed between Android components as a Parcelable.
 * Callers build it with the no-argument constructor and chained setters. The platform rebuilds it
 * through CREATOR, which hands the Parcel to the protected constructor. That constructor must read
 * the fields in the same order writeToParcel wrote them.
 */
package com.lantevio.refactor.data.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class GrammarReviewReport implements Parcelable {
    private int studentId;
    private long textBookId;
    private long useTime;
    private int coins;
    private int errorCount;
    private int correctCount;
    /**
     * Both id fields are single strings, not lists. They are parcelled with writeString and
     * readString, so a null value comes back as null.
     */
    private String correctIds;
    private String errorIds;
    private double accuracy;

    public GrammarReviewReport(){

    }

    /**
     * The read order must match writeToParcel exactly: int, long, long, int, int, int, String,
     * String, double. Moving or adding a field in only one of the two methods shifts every later
     * read and yields wrong values rather than an error.
     */
    protected GrammarReviewReport(Parcel in) {
        studentId = in.readInt();
        textBookId = in.readLong();
        useTime = in.readLong();
        coins = in.readInt();
        errorCount = in.readInt();
        correctCount = in.readInt();
        correctIds = in.readString();
        errorIds = in.readString();
        accuracy = in.readDouble();
    }

    /**
     * The platform looks this up by the name CREATOR to rebuild instances, so it must stay public,
     * static and final.
     */
    public static final Creator<GrammarReviewReport> CREATOR = new Creator<GrammarReviewReport>() {
        @Override
        public GrammarReviewReport createFromParcel(Parcel in) {
            return new GrammarReviewReport(in);
        }

        @Override
        public GrammarReviewReport[] newArray(int size) {
            return new GrammarReviewReport[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(studentId);
        dest.writeLong(textBookId);
        dest.writeLong(useTime);
        dest.writeInt(coins);
        dest.writeInt(errorCount);
        dest.writeInt(correctCount);
        dest.writeString(correctIds);
        dest.writeString(errorIds);
        dest.writeDouble(accuracy);
    }

    public int getStudentId() {
        return studentId;
    }

    /**
     * Each setter stores the value and returns this, so calls chain, for example new
     * GrammarReviewReport().setStudentId(1).setCoins(5).
     */
    public GrammarReviewReport setStudentId(int studentId) {
        this.studentId = studentId;
        return this;
    }

    public long getTextBookId() {
        return textBookId;
    }

    public GrammarReviewReport setTextBookId(long textBookId) {
        this.textBookId = textBookId;
        return this;
    }

    public long getUseTime() {
        return useTime;
    }

    public GrammarReviewReport setUseTime(long useTime) {
        this.useTime = useTime;
        return this;
    }

    public int getCoins() {
        return coins;
    }

    public GrammarReviewReport setCoins(int coins) {
        this.coins = coins;
        return this;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public GrammarReviewReport setErrorCount(int errorCount) {
        this.errorCount = errorCount;
        return this;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public GrammarReviewReport setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
        return this;
    }

    public String getCorrectIds() {
        return correctIds;
    }

    public GrammarReviewReport setCorrectIds(String correctIds) {
        this.correctIds = correctIds;
        return this;
    }

    public String getErrorIds() {
        return errorIds;
    }

    public GrammarReviewReport setErrorIds(String errorIds) {
        this.errorIds = errorIds;
        return this;
    }

    public double getAccuracy() {
        return accuracy;
    }

    /**
     * No range check is made here; the value is stored and parcelled exactly as given.
     */
    public GrammarReviewReport setAccuracy(double accuracy) {
        this.accuracy = accuracy;
        return this;
    }
}
