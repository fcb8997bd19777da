/*
 * Carries one wrong word from a match: the from student, an optional to student, the textbook and
 * the word id. It is built through one of two constructors and can be read only through getters.
 * It is parcelled with the two ids as int and the two Long fields as nullable values.
 */
package com.lantevio.refactor.data.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class PkErrorWord implements Parcelable {
    private int fromStudentId;
    private int toStudentId;
    private Long textBookId;
    private Long errorWordId;

    /**
     * Leaves toStudentId at its default 0. Readers cannot tell this from a real id of 0.
     */
    public PkErrorWord(int fromStudentId, Long textBookId, Long errorWordId) {
        this.fromStudentId = fromStudentId;
        this.textBookId = textBookId;
        this.errorWordId = errorWordId;
    }

    public PkErrorWord(int fromStudentId, int toStudentId, Long textBookId, Long errorWordId) {
        this.fromStudentId = fromStudentId;
        this.toStudentId = toStudentId;
        this.textBookId = textBookId;
        this.errorWordId = errorWordId;
    }

    public int getFromStudentId() {
        return fromStudentId;
    }

    public int getToStudentId() {
        return toStudentId;
    }

    public Long getTextBookId() {
        return textBookId;
    }

    public Long getErrorWordId() {
        return errorWordId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of the two ints and then the two Longs must match the Parcel constructor
        // below.
        dest.writeInt(this.fromStudentId);
        dest.writeInt(this.toStudentId);
        // writeValue writes a type tag before the value, so a null textBookId or errorWordId is
        // parcelled and restored as null. This is unlike writeLong, which could not take null.
        dest.writeValue(this.textBookId);
        dest.writeValue(this.errorWordId);
    }

    protected PkErrorWord(Parcel in) {
        this.fromStudentId = in.readInt();
        this.toStudentId = in.readInt();
        // readValue returns an Object, cast to Long here. The Long class loader is passed so the
        // boxed value can be rebuilt.
        this.textBookId = (Long) in.readValue(Long.class.getClassLoader());
        this.errorWordId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<PkErrorWord> CREATOR = new Creator<PkErrorWord>() {
        @Override
        public PkErrorWord createFromParcel(Parcel source) {
            return new PkErrorWord(source);
        }

        @Override
        public PkErrorWord[] newArray(int size) {
            return new PkErrorWord[size];
        }
    };
}
