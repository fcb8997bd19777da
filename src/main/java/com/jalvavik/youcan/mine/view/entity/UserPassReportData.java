/*
 * Combines the fields of a pass result and a review result in one Parcelable record: pass id,
 * coins, pass flag, right and wrong counts, name, use time, a creation-time string and accuracy.
 * Every numeric field is boxed, so each can be absent. Both writeToParcel and the Parcel
 * constructor handle each number as a presence byte, followed by its value only when present,
 * while the two strings are written directly. Reading and writing must keep the same order, or
 * every later field is misread.
 */
package com.jalvavik.youcan.mine.view.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserPassReportData implements Parcelable {

    /**
     * All numbers use wrapper types. Unlike the primitive fields of the similar report classes, an
     * unset value here stays null instead of becoming 0.
     */
    private Long passId;
    private Integer coins;
    private Integer isPass;
    private Integer rights;
    private Integer wrongs;
    private String name;
    private Long useTime;
    private String createTim;
    private Double accuracy;

    public UserPassReportData() {
    }

    /**
     * Each if-block consumes one presence byte and, when that byte is 1, one value of the field's
     * type. For example, coins null and isPass 1 arrive as byte 0, then byte 1 and int 1, which
     * gives coins == null and isPass == 1.
     */
    protected UserPassReportData(Parcel in) {
        if (in.readByte() == 0) {
            passId = null;
        } else {
            passId = in.readLong();
        }
        if (in.readByte() == 0) {
            coins = null;
        } else {
            coins = in.readInt();
        }
        if (in.readByte() == 0) {
            isPass = null;
        } else {
            isPass = in.readInt();
        }
        if (in.readByte() == 0) {
            rights = null;
        } else {
            rights = in.readInt();
        }
        if (in.readByte() == 0) {
            wrongs = null;
        } else {
            wrongs = in.readInt();
        }
        // name sits between wrongs and useTime in the stream and has no presence byte, because
        // Parcel encodes a null String itself.
        name = in.readString();
        if (in.readByte() == 0) {
            useTime = null;
        } else {
            useTime = in.readLong();
        }
        createTim = in.readString();
        // accuracy is read with readDouble only after a 1 byte. A 0 byte leaves it null, not 0.0.
        if (in.readByte() == 0) {
            accuracy = null;
        } else {
            accuracy = in.readDouble();
        }
    }

    public static final Creator<UserPassReportData> CREATOR = new Creator<UserPassReportData>() {
        @Override
        public UserPassReportData createFromParcel(Parcel in) {
            return new UserPassReportData(in);
        }

        @Override
        public UserPassReportData[] newArray(int size) {
            return new UserPassReportData[size];
        }
    };

    public Long getPassId() {
        return passId;
    }

    public void setPassId(Long passId) {
        this.passId = passId;
    }

    /**
     * Returns the boxed value. A caller that unboxes it to int gets a NullPointerException when it
     * is null.
     */
    public Integer getCoins() {
        return coins;
    }

    public void setCoins(Integer coins) {
        this.coins = coins;
    }

    public Integer getIsPass() {
        return isPass;
    }

    public void setIsPass(Integer isPass) {
        this.isPass = isPass;
    }

    public Integer getRights() {
        return rights;
    }

    public void setRights(Integer rights) {
        this.rights = rights;
    }

    public Integer getWrongs() {
        return wrongs;
    }

    public void setWrongs(Integer wrongs) {
        this.wrongs = wrongs;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getUseTime() {
        return useTime;
    }

    public void setUseTime(Long useTime) {
        this.useTime = useTime;
    }

    public String getCreateTim() {
        return createTim;
    }

    public void setCreateTim(String createTim) {
        this.createTim = createTim;
    }

    public Double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Double accuracy) {
        this.accuracy = accuracy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the constructor across nine fields. Seven are numbers, each guarded by a null check
     * that writes 0, or 1 followed by the value. The other two are strings written as they are.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (passId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(passId);
        }
        if (coins == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(coins);
        }
        if (isPass == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isPass);
        }
        if (rights == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(rights);
        }
        if (wrongs == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(wrongs);
        }
        dest.writeString(name);
        if (useTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(useTime);
        }
        dest.writeString(createTim);
        if (accuracy == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(accuracy);
        }
    }
}
