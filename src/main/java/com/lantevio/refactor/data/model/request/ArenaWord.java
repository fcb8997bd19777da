package com.lantevio.refactor.data.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class ArenaWord implements Parcelable {

    private Long errorWordId;
    private int arenaId;
    private int studentId;
    private int textBookId;

    public ArenaWord(Long errorWordId, int arenaId, int studentId, int textBookId) {
        this.errorWordId = errorWordId;
        this.arenaId = arenaId;
        this.studentId = studentId;
        this.textBookId = textBookId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before the value, so a null errorWordId survives the round
        // trip without a separate presence byte.
        dest.writeValue(this.errorWordId);
        dest.writeInt(this.arenaId);
        dest.writeInt(this.studentId);
        dest.writeInt(this.textBookId);
    }

    protected ArenaWord(Parcel in) {
        // readValue reads that tag back and returns either null or a Long, and the cast accepts
        // both.
        this.errorWordId = (Long) in.readValue(Long.class.getClassLoader());
        this.arenaId = in.readInt();
        this.studentId = in.readInt();
        this.textBookId = in.readInt();
    }

    public static final Creator<ArenaWord> CREATOR = new Creator<ArenaWord>() {
        @Override
        public ArenaWord createFromParcel(Parcel source) {
            return new ArenaWord(source);
        }

        @Override
        public ArenaWord[] newArray(int size) {
            return new ArenaWord[size];
        }
    };
}
