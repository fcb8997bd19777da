/*
 * Holds one review session's summary, including the student, word count, word id string, accuracy,
 * start time and optional time used. It also keeps a list of per-word ReviewDefaultWords records.
 * Values are set through chained setters. The object is parcelled field by field, with the list
 * written as a generic list of values.
 */
package com.lantevio.refactor.data.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ReviewDefaultReport implements Parcelable {
    private int studentId;
    private int wordCount;
    private String wordIds;
    private double accuracy;
    private long beginTime;
    /**
     * useTime is a boxed Long so it may be null. writeValue and readValue keep that null across
     * parcelling.
     */
    private Long useTime;

    /**
     * The list is public and has a setter, so it can be replaced either directly or through
     * setDefaultReviewWordsList.
     */
    public List<ReviewDefaultWords> defaultReviewWordsList;

    public ReviewDefaultReport setStudentId(int studentId) {
        this.studentId = studentId;
        return this;
    }

    public ReviewDefaultReport setWordCount(int wordCount) {
        this.wordCount = wordCount;
        return this;
    }

    public ReviewDefaultReport setWordIds(String wordIds) {
        this.wordIds = wordIds;
        return this;
    }

    public ReviewDefaultReport setAccuracy(double accuracy) {
        this.accuracy = accuracy;
        return this;
    }

    public ReviewDefaultReport setBeginTime(long beginTime) {
        this.beginTime = beginTime;
        return this;
    }

    public ReviewDefaultReport setUseTime(Long useTime) {
        this.useTime = useTime;
        return this;
    }

    public ReviewDefaultReport setDefaultReviewWordsList(List<ReviewDefaultWords> defaultReviewWordsList) {
        this.defaultReviewWordsList = defaultReviewWordsList;
        return this;
    }

    public int getStudentId() {
        return studentId;
    }

    public int getWordCount() {
        return wordCount;
    }

    public String getWordIds() {
        return wordIds;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public Long getUseTime() {
        return useTime;
    }

    public List<ReviewDefaultWords> getDefaultReviewWordsList() {
        return defaultReviewWordsList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.studentId);
        dest.writeInt(this.wordCount);
        dest.writeString(this.wordIds);
        dest.writeDouble(this.accuracy);
        dest.writeLong(this.beginTime);
        dest.writeValue(this.useTime);
        // writeList writes each element with writeValue. For a Parcelable element like
        // ReviewDefaultWords this includes the class name, so the reader needs a class loader that
        // can find that class.
        dest.writeList(this.defaultReviewWordsList);
    }

    public ReviewDefaultReport() {
    }

    protected ReviewDefaultReport(Parcel in) {
        this.studentId = in.readInt();
        this.wordCount = in.readInt();
        this.wordIds = in.readString();
        this.accuracy = in.readDouble();
        this.beginTime = in.readLong();
        this.useTime = (Long) in.readValue(Long.class.getClassLoader());
        // A fresh ArrayList is always created before reading, so this field is never null right
        // after unparcelling. readList then appends into it, using the ReviewDefaultWords class
        // loader to resolve each element.
        this.defaultReviewWordsList = new ArrayList<ReviewDefaultWords>();
        in.readList(this.defaultReviewWordsList, ReviewDefaultWords.class.getClassLoader());
    }

    public static final Creator<ReviewDefaultReport> CREATOR = new Creator<ReviewDefaultReport>() {
        @Override
        public ReviewDefaultReport createFromParcel(Parcel source) {
            return new ReviewDefaultReport(source);
        }

        @Override
        public ReviewDefaultReport[] newArray(int size) {
            return new ReviewDefaultReport[size];
        }
    };
}
