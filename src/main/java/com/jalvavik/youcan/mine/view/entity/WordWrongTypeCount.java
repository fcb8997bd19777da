/*
 * Pairs a wrong-answer count with an integer error subject type and sends both through a Parcel as
 * two ints, wrongs first.
 */
package com.jalvavik.youcan.mine.view.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WordWrongTypeCount implements Parcelable {
    private int wrongs;
    /**
     * Held as an int, whereas StudyReportWrongWord keeps a field with the same name as a String.
     */
    private int errorSubjectType;

    public WordWrongTypeCount() {
    }

    /**
     * Reads the two ints back in the order writeToParcel writes them. Swapping either side would
     * silently exchange the count and the type.
     */
    protected WordWrongTypeCount(Parcel in) {
        wrongs = in.readInt();
        errorSubjectType = in.readInt();
    }

    public static final Creator<WordWrongTypeCount> CREATOR = new Creator<WordWrongTypeCount>() {
        @Override
        public WordWrongTypeCount createFromParcel(Parcel in) {
            return new WordWrongTypeCount(in);
        }

        @Override
        public WordWrongTypeCount[] newArray(int size) {
            return new WordWrongTypeCount[size];
        }
    };

    public int getWrongs() {
        return wrongs;
    }

    public void setWrongs(int wrongs) {
        this.wrongs = wrongs;
    }

    public int getErrorSubjectType() {
        return errorSubjectType;
    }

    public void setErrorSubjectType(int errorSubjectType) {
        this.errorSubjectType = errorSubjectType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(wrongs);
        dest.writeInt(errorSubjectType);
    }

    /**
     * Returns 0 because neither field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
