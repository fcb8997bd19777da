/*
 * Summarises PK results as five long counts: challenges made, challenges received, wins, losses
 * and ycCount. It implements Parcelable by writing the five values in declaration order and
 * reading them back in the same order.
 */
package com.jalvavik.youcan.mine.view.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StudyReportPKVO implements Parcelable {


    private long challengeCount;//挑战数量
    private long beChallengeCount;//被挑战数量
    private long winCount;//赢的数量
    private long loseCount;//输的数量
    private long ycCount;//逃跑数量

    /**
     * The five longs are read by position. A new field must be added at the same place in both
     * this constructor and writeToParcel, or every following count is misread.
     */
    protected StudyReportPKVO(Parcel in) {
        challengeCount = in.readLong();
        beChallengeCount = in.readLong();
        winCount = in.readLong();
        loseCount = in.readLong();
        ycCount = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(challengeCount);
        dest.writeLong(beChallengeCount);
        dest.writeLong(winCount);
        dest.writeLong(loseCount);
        dest.writeLong(ycCount);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only plain long values and no file descriptors.
        return 0;
    }

    public static final Creator<StudyReportPKVO> CREATOR = new Creator<StudyReportPKVO>() {
        @Override
        public StudyReportPKVO createFromParcel(Parcel in) {
            return new StudyReportPKVO(in);
        }

        @Override
        public StudyReportPKVO[] newArray(int size) {
            // Used by the platform when it unparcels arrays of this type; the slots start as null.
            return new StudyReportPKVO[size];
        }
    };

    public long getChallengeCount() {
        return challengeCount;
    }

    public void setChallengeCount(long challengeCount) {
        this.challengeCount = challengeCount;
    }

    public long getBeChallengeCount() {
        return beChallengeCount;
    }

    public void setBeChallengeCount(long beChallengeCount) {
        this.beChallengeCount = beChallengeCount;
    }

    public long getWinCount() {
        return winCount;
    }

    public void setWinCount(long winCount) {
        this.winCount = winCount;
    }

    public long getLoseCount() {
        return loseCount;
    }

    public void setLoseCount(long loseCount) {
        this.loseCount = loseCount;
    }

    public long getYcCount() {
        return ycCount;
    }

    public void setYcCount(long ycCount) {
        this.ycCount = ycCount;
    }

}
