/*
 * Represents one wrongly answered word in a study report and passes it through a Parcel. It holds
 * the word text, its id and book id, right and wrong counts, phonetic and explanation text, an
 * error subject type and a flag for showing the explanation. The two nullable ids each use a
 * presence byte, and the boolean is packed into a single byte. The Parcel constructor must consume
 * these in the same sequence that writeToParcel produces them.
 */
package com.jalvavik.youcan.mine.view.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StudyReportWrongWord implements Parcelable {

    private String word;
    private Long wordId;
    private int rights;
    private int wrongs;
    private String phonetic;
    private String explain;
    /**
     * Written as one byte, 1 for true and 0 for false, so the flag is restored along with the word
     * data.
     */
    private boolean isShowExplan;
    private Long bookId;
    /**
     * Kept as a String and written with writeString, so a null value passes through unchanged.
     */
    private String errorSubjectType;

    public StudyReportWrongWord() {
    }

    /**
     * Starts with the word string, not an id. Any reordering here must be mirrored in
     * writeToParcel.
     */
    protected StudyReportWrongWord(Parcel in) {
        word = in.readString();
        if (in.readByte() == 0) {
            wordId = null;
        } else {
            wordId = in.readLong();
        }
        rights = in.readInt();
        wrongs = in.readInt();
        phonetic = in.readString();
        explain = in.readString();
        // Any nonzero byte reads as true, which matches the 1 that writeToParcel writes for true.
        isShowExplan = in.readByte() != 0;
        // This second presence byte belongs to bookId. With the flag true and bookId null, the
        // stream after explain is byte 1 for the flag, then byte 0, then the errorSubjectType
        // string.
        if (in.readByte() == 0) {
            bookId = null;
        } else {
            bookId = in.readLong();
        }
        errorSubjectType = in.readString();
    }

    public static final Creator<StudyReportWrongWord> CREATOR = new Creator<StudyReportWrongWord>() {
        @Override
        public StudyReportWrongWord createFromParcel(Parcel in) {
            return new StudyReportWrongWord(in);
        }

        @Override
        public StudyReportWrongWord[] newArray(int size) {
            return new StudyReportWrongWord[size];
        }
    };

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public Long getWordId() {
        return wordId;
    }

    public void setWordId(Long wordId) {
        this.wordId = wordId;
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

    public String getPhonetic() {
        return phonetic;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public boolean isShowExplan() {
        return isShowExplan;
    }

    public void setShowExplan(boolean showExplan) {
        isShowExplan = showExplan;
    }

    public Long getBookId() {
        return bookId;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public String getErrorSubjectType() {
        return errorSubjectType;
    }

    public void setErrorSubjectType(String errorSubjectType) {
        this.errorSubjectType = errorSubjectType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(word);
        // wordId comes after the word string, so its presence byte is the first byte in the stream
        // only if word is handled as a string entry first.
        if (wordId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(wordId);
        }
        dest.writeInt(rights);
        dest.writeInt(wrongs);
        dest.writeString(phonetic);
        dest.writeString(explain);
        dest.writeByte((byte) (isShowExplan ? 1 : 0));
        if (bookId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(bookId);
        }
        dest.writeString(errorSubjectType);
    }
}
