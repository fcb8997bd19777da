/*
 * Holds one pass's result for a study report (a coin count, a pass flag, right and wrong answer
 * counts and a name) and carries it between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor form a pair. The constructor reads the fields in exactly the order they
 * were written. passId is preceded by a presence byte so that a null id survives the round trip.
 */
package com.jalvavik.youcan.mine.view.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StudyReportPassInfo implements Parcelable {

    /**
     * Boxed so it can be null. In the Parcel form a leading 0 byte marks null, and no long follows
     * it.
     */
    private Long passId;
    private int coins;
    /**
     * Stored as an int, not a boolean. This class sets no limit on its values and keeps whatever
     * the setter is given.
     */
    private int isPass;
    private int rights;
    private int wrongs;
    private String name;

    public StudyReportPassInfo() {
    }

    /**
     * Must read the same types in the same order that writeToParcel writes them. A 1 byte followed
     * by a long restores an id such as 42. A 0 byte leaves passId null and moves straight on to
     * coins.
     */
    protected StudyReportPassInfo(Parcel in) {
        if (in.readByte() == 0) {
            passId = null;
        } else {
            passId = in.readLong();
        }
        coins = in.readInt();
        isPass = in.readInt();
        rights = in.readInt();
        wrongs = in.readInt();
        name = in.readString();
    }

    /**
     * Android looks up this public static final field by the name CREATOR to rebuild single
     * instances and typed arrays of this class from a Parcel.
     */
    public static final Creator<StudyReportPassInfo> CREATOR = new Creator<StudyReportPassInfo>() {
        @Override
        public StudyReportPassInfo createFromParcel(Parcel in) {
            return new StudyReportPassInfo(in);
        }

        @Override
        public StudyReportPassInfo[] newArray(int size) {
            return new StudyReportPassInfo[size];
        }
    };

    public Long getPassId() {
        return passId;
    }

    public void setPassId(Long passId) {
        this.passId = passId;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getIsPass() {
        return isPass;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }

    public int getRights() {
        return rights;
    }

    public void setRights(int rights) {
        this.rights = rights;
    }

    public int getWrongs() {
        return wrongs;
    }

    public void setWrongs(int wrongs) {
        this.wrongs = wrongs;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id writes only the 0 byte, so the reader must not expect a long after it. Any
        // change to this layout must be made in the Parcel constructor too.
        if (passId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(passId);
        }
        dest.writeInt(coins);
        dest.writeInt(isPass);
        dest.writeInt(rights);
        dest.writeInt(wrongs);
        dest.writeString(name);
    }
}
