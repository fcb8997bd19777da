/*
 * Gathers the result of one word review: student and school ids, a string of word ids, an accuracy
 * value, a start time string, a duration, a flag int, an optional textbook id and the list of
 * WordLibrary items covered. Fluent setters return this so a report can be built in one chain.
 * Parcelling writes the fields in declaration order, with textBookId behind a presence byte and
 * the list as a typed list, and the Parcel constructor reads them back the same way.
 */
package com.lantevio.refactor.data.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lantevio.refactor.data.model.request.WordLibrary;

import java.util.List;

public class ReviewWordReport implements Parcelable {
    private long studentId;
    private long schoolId;
    //每日复习课程单词ID
    private String wordIds;
    /**
     * Stored as a double and parcelled with writeDouble; nothing in this class fixes its range or
     * scale.
     */
    private double accuracy;

    private String beginTime;
    private long useTime;
    //复习课程课本ID是否已记录
    private int isHasReviewTextBookId;
    /**
     * Boxed so the textbook id can be absent; parcelled as a 0 byte for null, or a 1 byte followed
     * by the long.
     */
    private Long textBookId;

    //该报告包含的试题信息
    private List<WordLibrary> wordLibraryList;

    public ReviewWordReport() {
    }

    protected ReviewWordReport(Parcel in) {
        studentId = in.readLong();
        schoolId = in.readLong();
        wordIds = in.readString();
        accuracy = in.readDouble();
        beginTime = in.readString();
        useTime = in.readLong();
        isHasReviewTextBookId = in.readInt();
        if (in.readByte() == 0) {
            textBookId = null;
        } else {
            textBookId = in.readLong();
        }
        // createTypedArrayList builds each element with WordLibrary.CREATOR and returns null when
        // writeTypedList was given null, so a null list survives the round trip, while an empty
        // list comes back as an empty ArrayList.
        wordLibraryList = in.createTypedArrayList(WordLibrary.CREATOR);
    }

    public static final Creator<ReviewWordReport> CREATOR = new Creator<ReviewWordReport>() {
        @Override
        public ReviewWordReport createFromParcel(Parcel in) {
            return new ReviewWordReport(in);
        }

        @Override
        public ReviewWordReport[] newArray(int size) {
            return new ReviewWordReport[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(studentId);
        dest.writeLong(schoolId);
        dest.writeString(wordIds);
        dest.writeDouble(accuracy);
        dest.writeString(beginTime);
        dest.writeLong(useTime);
        dest.writeInt(isHasReviewTextBookId);
        if (textBookId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(textBookId);
        }
        // Elements are written without class names, so the reader must already know they are
        // WordLibrary, which is why the constructor passes WordLibrary.CREATOR.
        dest.writeTypedList(wordLibraryList);
    }

    public long getStudentId() {
        return studentId;
    }

    public ReviewWordReport setStudentId(long studentId) {
        this.studentId = studentId;
        return this;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public ReviewWordReport setSchoolId(long schoolId) {
        this.schoolId = schoolId;
        return this;
    }

    public String getWordIds() {
        return wordIds;
    }

    public ReviewWordReport setWordIds(String wordIds) {
        this.wordIds = wordIds;
        return this;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public ReviewWordReport setAccuracy(double accuracy) {
        this.accuracy = accuracy;
        return this;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public ReviewWordReport setBeginTime(String beginTime) {
        this.beginTime = beginTime;
        return this;
    }

    public long getUseTime() {
        return useTime;
    }

    public ReviewWordReport setUseTime(long useTime) {
        this.useTime = useTime;
        return this;
    }

    public int getIsHasReviewTextBookId() {
        return isHasReviewTextBookId;
    }

    public ReviewWordReport setIsHasReviewTextBookId(int isHasReviewTextBookId) {
        this.isHasReviewTextBookId = isHasReviewTextBookId;
        return this;
    }

    public Long getTextBookId() {
        return textBookId;
    }

    public ReviewWordReport setTextBookId(Long textBookId) {
        this.textBookId = textBookId;
        return this;
    }

    public List<WordLibrary> getWordLibraryList() {
        return wordLibraryList;
    }

    public ReviewWordReport setWordLibraryList(List<WordLibrary> wordLibraryList) {
        this.wordLibraryList = wordLibraryList;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
