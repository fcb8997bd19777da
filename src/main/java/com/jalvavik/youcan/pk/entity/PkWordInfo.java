/*
 * Carries one word of a PK round (its id, text, explanation, audio path, pronunciation rate,
 * right/wrong flag and book id) and can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order. Each of the
 * two nullable Long ids is preceded by a presence byte, so a null id survives the round trip
 * instead of failing on unboxing.
 */
package com.jalvavik.youcan.pk.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PkWordInfo implements Parcelable {
    private Long wordId;//单词id
    private String word;//单词
    private String explains;//解释
    private String record;//音频地址
    private double pronunciationRate;
    private int isRight;//是否正确
    private Long bookId;//书本id


    public PkWordInfo() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; any mismatch would shift
     * every later value. A flag byte of 0 restores a null id, and any other value means a long
     * follows.
     */
    protected PkWordInfo(Parcel in) {
        if (in.readByte() == 0) {
            wordId = null;
        } else {
            wordId = in.readLong();
        }
        word = in.readString();
        explains = in.readString();
        record = in.readString();
        pronunciationRate = in.readDouble();
        isRight = in.readInt();
        if (in.readByte() == 0) {
            bookId = null;
        } else {
            bookId = in.readLong();
        }
    }

    public Long getWordId() {
        return wordId;
    }

    public void setWordId(Long wordId) {
        this.wordId = wordId;
    }

    /**
     * Lets Parcel rebuild instances through the protected constructor; newArray only allocates the
     * array and leaves every slot null.
     */
    public static final Creator<PkWordInfo> CREATOR = new Creator<PkWordInfo>() {
        @Override
        public PkWordInfo createFromParcel(Parcel in) {
            return new PkWordInfo(in);
        }

        @Override
        public PkWordInfo[] newArray(int size) {
            return new PkWordInfo[size];
        }
    };

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getExplains() {
        return explains;
    }

    public void setExplains(String explains) {
        this.explains = explains;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public double getPronunciationRate() {
        return pronunciationRate;
    }

    public void setPronunciationRate(double pronunciationRate) {
        this.pronunciationRate = pronunciationRate;
    }

    public int getIsRight() {
        return isRight;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public Long getBookId() {
        return bookId;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: wordId 42 writes byte 1 and then long 42, while a null wordId writes only byte
        // 0, which the constructor maps back to null.
        if (wordId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(wordId);
        }
        dest.writeString(word);
        dest.writeString(explains);
        dest.writeString(record);
        dest.writeDouble(pronunciationRate);
        dest.writeInt(isRight);
        if (bookId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(bookId);
        }
    }
}
