/*
 * Holds an arena id, a student id and two optional Long ids, and moves them through an Android
 * Parcel. writeToParcel and the Parcel constructor handle the same fields in the same order, and
 * each nullable Long is preceded by a presence byte, so the two sides must always change together.
 */
package com.lantevio.refactor.data.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class ArenaGrammar implements Parcelable {

    private int arenaId;
    private int studentId;
    private Long errorPracticePassId;
    private Long textBookId;

    public ArenaGrammar(int arenaId, int studentId, Long errorPracticePassId, Long textBookId) {
        this.arenaId = arenaId;
        this.studentId = studentId;
        this.errorPracticePassId = errorPracticePassId;
        this.textBookId = textBookId;
    }

    protected ArenaGrammar(Parcel in) {
        arenaId = in.readInt();
        studentId = in.readInt();
        // A 0 byte means writeToParcel saw null and wrote no long after it. Any other byte means a
        // long follows.
        if (in.readByte() == 0) {
            errorPracticePassId = null;
        } else {
            errorPracticePassId = in.readLong();
        }
        if (in.readByte() == 0) {
            textBookId = null;
        } else {
            textBookId = in.readLong();
        }
    }

    public static final Creator<ArenaGrammar> CREATOR = new Creator<ArenaGrammar>() {
        @Override
        public ArenaGrammar createFromParcel(Parcel in) {
            return new ArenaGrammar(in);
        }

        @Override
        public ArenaGrammar[] newArray(int size) {
            return new ArenaGrammar[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(arenaId);
        dest.writeInt(studentId);
        // For example, a null errorPracticePassId writes only byte 0, while 42 writes byte 1 and
        // then 42L, which is the shape the constructor expects.
        if (errorPracticePassId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(errorPracticePassId);
        }
        if (textBookId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(textBookId);
        }
    }
}
