/*
 * A Parcelable with no fields, so it can be put in a Bundle or Parcel like any other book entry.
 */
package com.jalvavik.youcan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A textbook unlocked by a study card, as listed in RegisterScannerInfo; the callers read none of
 * its fields.
 */
public class RegisterBookInfo implements Parcelable {

    public RegisterBookInfo() {
    }

    /**
     * Reads nothing, to match writeToParcel, which writes nothing. A field added later must be
     * written and read at the same position in both.
     */
    protected RegisterBookInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<RegisterBookInfo> CREATOR = new Creator<RegisterBookInfo>() {
        @Override
        public RegisterBookInfo createFromParcel(Parcel in) {
            return new RegisterBookInfo(in);
        }

        @Override
        public RegisterBookInfo[] newArray(int size) {
            return new RegisterBookInfo[size];
        }
    };
}
