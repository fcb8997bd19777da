/*
 * Holds the sign-in count and the test count for the study report as two long values and carries
 * them through a Parcel in that order. The only constructor is protected and reads from a Parcel,
 * so code outside this package and its subclasses cannot create an instance with new.
 */
package com.jalvavik.youcan.mine.view.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StudyReportContestVO implements Parcelable {

    private long signCounts;//签到次数
    private long examCounts;//测试次数

    /**
     * Reads signCounts then examCounts, matching the order used by writeToParcel.
     */
    protected StudyReportContestVO(Parcel in) {
        signCounts = in.readLong();
        examCounts = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(signCounts);
        dest.writeLong(examCounts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StudyReportContestVO> CREATOR = new Creator<StudyReportContestVO>() {
        @Override
        public StudyReportContestVO createFromParcel(Parcel in) {
            return new StudyReportContestVO(in);
        }

        @Override
        public StudyReportContestVO[] newArray(int size) {
            return new StudyReportContestVO[size];
        }
    };

    public long getSignCounts() {
        return signCounts;
    }

    public void setSignCounts(long signCounts) {
        this.signCounts = signCounts;
    }

    public long getExamCounts() {
        return examCounts;
    }

    public void setExamCounts(long examCounts) {
        this.examCounts = examCounts;
    }
}
