/*
 * Carries one exam record (ids, name, type, score and three long time values) between Android
 * components as a Parcelable. The only declared constructor is the protected Parcel one, reached
 * through CREATOR, and no setters are declared. writeToParcel and that constructor must handle the
 * nine fields in the same order with matching types: long, long, string, int, long, int, long,
 * long, long.
 */
package com.lantevio.refactor.data.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExamList implements Parcelable {
    private long examId;
    private long schoolId;
    private String examName;
    private int examType;
    private long textBookId;
    //默认为0分
    private int score=0;
    //开始时间
    private long beginExamTime;
    //交卷耗时
    private long useExamTime;
    //交卷时间
    private long endExamTime;

    /**
     * Reads mirror writeToParcel field for field; the score read here replaces its initial 0 with
     * whatever was written.
     */
    protected ExamList(Parcel in) {
        examId = in.readLong();
        schoolId = in.readLong();
        examName = in.readString();
        examType = in.readInt();
        textBookId = in.readLong();
        score = in.readInt();
        beginExamTime = in.readLong();
        useExamTime = in.readLong();
        endExamTime = in.readLong();
    }

    public static final Creator<ExamList> CREATOR = new Creator<ExamList>() {
        @Override
        public ExamList createFromParcel(Parcel in) {
            return new ExamList(in);
        }

        @Override
        public ExamList[] newArray(int size) {
            return new ExamList[size];
        }
    };

    public long getExamId() {
        return examId;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public String getExamName() {
        return examName;
    }

    public int getExamType() {
        return examType;
    }

    public long getTextBookId() {
        return textBookId;
    }

    public int getScore() {
        return score;
    }

    public long getBeginExamTime() {
        return beginExamTime;
    }

    public long getUseExamTime() {
        return useExamTime;
    }

    public long getEndExamTime() {
        return endExamTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each long uses writeLong and each int writeInt; swapping one for the other would
        // misalign every later read.
        dest.writeLong(examId);
        dest.writeLong(schoolId);
        dest.writeString(examName);
        dest.writeInt(examType);
        dest.writeLong(textBookId);
        dest.writeInt(score);
        dest.writeLong(beginExamTime);
        dest.writeLong(useExamTime);
        dest.writeLong(endExamTime);
    }
}
