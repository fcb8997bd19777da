/*
 * Holds one word's review state (id, word text, error subject type, right and wrong counts, word
 * type and show count) and lets Android pass it between components as a Parcelable. writeToParcel
 * flattens the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. Equality and hashing use wordId alone.
 */
package com.jalvavik.youcan.data.bean.review;

import android.os.Parcel;
import android.os.Parcelable;

public class UserReviewWordInfo implements Parcelable {

    private Long wordId;//单词ID

    private String word; //单词

    private String errorSubjectType; //单词类型(基础题型)

    private int rightCount;

    private int wrongCount;

    private int wordType; //单词类型(陌生度)

    private int showTimes; //展示次数

    public UserReviewWordInfo(){

    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel.
     */
    protected UserReviewWordInfo(Parcel in) {
        // A leading byte marks whether wordId was present: 0 restores null, and any other value is
        // followed by the long. For example, null writes just 0, while 42 writes 1 then 42.
        if (in.readByte() == 0) {
            wordId = null;
        } else {
            wordId = in.readLong();
        }
        // Reads must follow writeToParcel exactly; a new field must go at the same position on
        // both sides, or every later value shifts and comes back wrong.
        word = in.readString();
        errorSubjectType = in.readString();
        rightCount = in.readInt();
        wrongCount = in.readInt();
        wordType = in.readInt();
        showTimes = in.readInt();
    }

    /**
     * Android looks up this static field, which must be named CREATOR, to rebuild single instances
     * and arrays from a Parcel.
     */
    public static final Creator<UserReviewWordInfo> CREATOR = new Creator<UserReviewWordInfo>() {
        @Override
        public UserReviewWordInfo createFromParcel(Parcel in) {
            return new UserReviewWordInfo(in);
        }

        @Override
        public UserReviewWordInfo[] newArray(int size) {
            return new UserReviewWordInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the presence byte the constructor expects before the nullable wordId.
        if (wordId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(wordId);
        }
        dest.writeString(word);
        dest.writeString(errorSubjectType);
        dest.writeInt(rightCount);
        dest.writeInt(wrongCount);
        dest.writeInt(wordType);
        dest.writeInt(showTimes);
    }

    public Long getWordId() {
        return wordId;
    }

    public void setWordId(Long wordId) {
        this.wordId = wordId;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getErrorSubjectType() {
        return errorSubjectType;
    }

    public void setErrorSubjectType(String errorSubjectType) {
        this.errorSubjectType = errorSubjectType;
    }

    public int getRightCount() {
        return rightCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }

    public int getWordType() {
        return wordType;
    }

    public void setWordType(int wordType) {
        this.wordType = wordType;
    }

    public int getShowTimes() {
        return showTimes;
    }

    public void setShowTimes(int showTimes) {
        this.showTimes = showTimes;
    }

    /**
     * Only wordId decides equality, so two entries for the same id with different counts are
     * equal, and a HashSet keeps only the first one added.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserReviewWordInfo that = (UserReviewWordInfo) o;
        return wordId.equals(that.wordId);
    }

    /**
     * The hash follows wordId alone so that it stays consistent with equals.
     */
    @Override
    public int hashCode() {
        return wordId.hashCode();
    }
}
