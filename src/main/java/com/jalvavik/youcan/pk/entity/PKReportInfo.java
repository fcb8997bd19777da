/*
 * Carries five long counters and implements Parcelable so they can be passed between Android
 * components. The constructor and writeToParcel must handle the fields in the same fixed order.
 */
package com.jalvavik.youcan.pk.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PKReportInfo implements Parcelable {

    private long challengeCount;
    private long beChallengeCount;
    private long winCount;
    private long loseCount;
    private long ycCount;

    /**
     * Reads the five longs in exactly the order writeToParcel writes them. There are no presence
     * flags, because primitive longs cannot be null.
     */
    protected PKReportInfo(Parcel in) {
        challengeCount = in.readLong();
        beChallengeCount = in.readLong();
        winCount = in.readLong();
        loseCount = in.readLong();
        ycCount = in.readLong();
    }

    /**
     * Required by Android to rebuild instances. It hands off to the protected constructor, so the
     * protected constructor is the only way to create one here.
     */
    public static final Creator<PKReportInfo> CREATOR = new Creator<PKReportInfo>() {
        @Override
        public PKReportInfo createFromParcel(Parcel in) {
            return new PKReportInfo(in);
        }

        @Override
        public PKReportInfo[] newArray(int size) {
            return new PKReportInfo[size];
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

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the parcel layout. Reordering these lines without
        // reordering the constructor would swap counts on the receiving side.
        dest.writeLong(challengeCount);
        dest.writeLong(beChallengeCount);
        dest.writeLong(winCount);
        dest.writeLong(loseCount);
        dest.writeLong(ycCount);
    }
}
