/*
 * Carries one friend's profile and several period counters, and implements Parcelable so a
 * FriendInfo can travel between Android components inside a Parcel or Bundle. writeToParcel writes
 * the twenty fields as strings, ints and doubles in declaration order, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Getters and setters do
 * no checks; null strings and zero numbers are stored as given.
 */
package com.jalvavik.youcan.msg.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FriendInfo implements Parcelable
{
    private String address;
    private String className;
    private int coins;
    private String hxAccount;
    private int isFriend;
    private String jmxName;
    private String name;
    private String nickName;
    private String schName;
    private String signPhoto;
    private int so1day;
    private int so30day;
    private int so7day;
    /**
     * The three sr fields are the only doubles; they travel with writeDouble and readDouble, while
     * the so, st, coins and isFriend values use the int calls.
     */
    private double sr1day;
    private double sr30day;
    private double sr7day;
    private int st1day;
    private int st30day;
    private int st7day;
    private String username;

    /**
     * A no-argument constructor leaves every string null and every number zero until setters run.
     */
    public FriendInfo() {}

    /**
     * Reads each value in exactly the order writeToParcel writes it, because a Parcel stores no
     * field names; swapping two reads, say address and className, silently exchanges those values,
     * and mixing an int read with a double read misaligns every field after it.
     */
    protected FriendInfo(Parcel p) {
        this.address = p.readString();
        this.className = p.readString();
        this.coins = p.readInt();
        this.hxAccount = p.readString();
        this.isFriend = p.readInt();
        this.jmxName = p.readString();
        this.name = p.readString();
        this.nickName = p.readString();
        this.schName = p.readString();
        this.signPhoto = p.readString();
        this.so1day = p.readInt();
        this.so30day = p.readInt();
        this.so7day = p.readInt();
        this.sr1day = p.readDouble();
        this.sr30day = p.readDouble();
        this.sr7day = p.readDouble();
        this.st1day = p.readInt();
        this.st30day = p.readInt();
        this.st7day = p.readInt();
        this.username = p.readString();
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public String getHxAccount() {
        return hxAccount;
    }

    public void setHxAccount(String hxAccount) {
        this.hxAccount = hxAccount;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public String getJmxName() {
        return jmxName;
    }

    public void setJmxName(String jmxName) {
        this.jmxName = jmxName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSchName() {
        return schName;
    }

    public void setSchName(String schName) {
        this.schName = schName;
    }

    public String getSignPhoto() {
        return signPhoto;
    }

    public void setSignPhoto(String signPhoto) {
        this.signPhoto = signPhoto;
    }

    public int getSo1day() {
        return so1day;
    }

    public void setSo1day(int so1day) {
        this.so1day = so1day;
    }

    public int getSo30day() {
        return so30day;
    }

    public void setSo30day(int so30day) {
        this.so30day = so30day;
    }

    public int getSo7day() {
        return so7day;
    }

    public void setSo7day(int so7day) {
        this.so7day = so7day;
    }

    public double getSr1day() {
        return sr1day;
    }

    public void setSr1day(double sr1day) {
        this.sr1day = sr1day;
    }

    public double getSr30day() {
        return sr30day;
    }

    public void setSr30day(double sr30day) {
        this.sr30day = sr30day;
    }

    public double getSr7day() {
        return sr7day;
    }

    public void setSr7day(double sr7day) {
        this.sr7day = sr7day;
    }

    public int getSt1day() {
        return st1day;
    }

    public void setSt1day(int st1day) {
        this.st1day = st1day;
    }

    public int getSt30day() {
        return st30day;
    }

    public void setSt30day(int st30day) {
        this.st30day = st30day;
    }

    public int getSt7day() {
        return st7day;
    }

    public void setSt7day(int st7day) {
        this.st7day = st7day;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor needing special Parcel handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. writeString accepts null, and readString in the Parcel constructor returns
     * null for it, so unset strings survive the round trip; a field added here needs a matching
     * read at the same position in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeString(this.className);
        dest.writeInt(this.coins);
        dest.writeString(this.hxAccount);
        dest.writeInt(this.isFriend);
        dest.writeString(this.jmxName);
        dest.writeString(this.name);
        dest.writeString(this.nickName);
        dest.writeString(this.schName);
        dest.writeString(this.signPhoto);
        dest.writeInt(this.so1day);
        dest.writeInt(this.so30day);
        dest.writeInt(this.so7day);
        dest.writeDouble(this.sr1day);
        dest.writeDouble(this.sr30day);
        dest.writeDouble(this.sr7day);
        dest.writeInt(this.st1day);
        dest.writeInt(this.st30day);
        dest.writeInt(this.st7day);
        dest.writeString(this.username);
    }

    /**
     * Android looks up this public static final field named CREATOR to unmarshal a FriendInfo;
     * createFromParcel delegates to the Parcel constructor and newArray supplies an empty typed
     * array of the requested size.
     */
    public static final Creator<FriendInfo> CREATOR = new Creator<FriendInfo>() {
        @Override
        public FriendInfo createFromParcel(Parcel source) {
            return new FriendInfo(source);
        }

        @Override
        public FriendInfo[] newArray(int size) {
            return new FriendInfo[size];
        }
    };
}
