/*
 * Parcelable stake entry that can travel in intent extras. It can be built empty and filled
 * through setters, or rebuilt from a Parcel by CREATOR. checked marks the chosen entry in a list.
 */
package com.jalvavik.youcan.pk.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A PK stake: id 0 is the coin reward (with a count), id 14 the free-text one, others are the
 * server's custom rewards. checked marks the one picked in the list.
 */
public class RewardItem implements Parcelable {

    private int id;
    private String name;
    private int count;
    private boolean checked;

    public RewardItem() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Reads in exactly the order writeToParcel writes (id, name, count, checked), so adding a
     * field means changing both methods at the same position.
     */
    protected RewardItem(Parcel in) {
        id = in.readInt();
        name = in.readString();
        count = in.readInt();
        // checked travels as one byte, 1 for true and 0 for false; any non-zero byte reads back as
        // true.
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(count);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because the object holds no file descriptors.
        return 0;
    }

    /**
     * Lets Parcel and intent extras rebuild a RewardItem or an array of them; the field must be
     * public, static and named CREATOR.
     */
    public static final Creator<RewardItem> CREATOR = new Creator<RewardItem>() {
        @Override
        public RewardItem createFromParcel(Parcel in) {
            return new RewardItem(in);
        }

        @Override
        public RewardItem[] newArray(int size) {
            return new RewardItem[size];
        }
    };
}
