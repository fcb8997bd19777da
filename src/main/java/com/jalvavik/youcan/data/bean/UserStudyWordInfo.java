package com.jalvavik.youcan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class UserStudyWordInfo implements Parcelable {

    private Long wordId;
    private Long bookId;
    private String word;
    private String explain;
    private int wordType;
    private boolean isUsedWrong;
    private boolean isContinuityRight;
    private int wrongCount;
    private int rightCount;
    private int showTimes;
    private String errorSubjectType;
    private int repeatType;
    private long lastFamiliarTime;

    protected UserStudyWordInfo(Parcel in) {
        if (in.readByte() == 0) {
            wordId = null;
        } else {
            wordId = in.readLong();
        }
        if (in.readByte() == 0) {
            bookId = null;
        } else {
            bookId = in.readLong();
        }
        word = in.readString();
        explain = in.readString();
        wordType = in.readInt();
        isUsedWrong = in.readByte() != 0;
        isContinuityRight = in.readByte() != 0;
        wrongCount = in.readInt();
        rightCount = in.readInt();
        showTimes = in.readInt();
        errorSubjectType = in.readString();
        repeatType = in.readInt();
        lastFamiliarTime = in.readLong();
    }

    @Generated(hash = 463004646)
    public UserStudyWordInfo(Long wordId, Long bookId, String word,
            String explain, int wordType, boolean isUsedWrong,
            boolean isContinuityRight, int wrongCount, int rightCount,
            int showTimes, String errorSubjectType, int repeatType,
            long lastFamiliarTime) {
        this.wordId = wordId;
        this.bookId = bookId;
        this.word = word;
        this.explain = explain;
        this.wordType = wordType;
        this.isUsedWrong = isUsedWrong;
        this.isContinuityRight = isContinuityRight;
        this.wrongCount = wrongCount;
        this.rightCount = rightCount;
        this.showTimes = showTimes;
        this.errorSubjectType = errorSubjectType;
        this.repeatType = repeatType;
        this.lastFamiliarTime = lastFamiliarTime;
    }

    @Generated(hash = 1192515717)
    public UserStudyWordInfo() {
    }

    public static final Creator<UserStudyWordInfo> CREATOR = new Creator<UserStudyWordInfo>() {
        @Override
        public UserStudyWordInfo createFromParcel(Parcel in) {
            return new UserStudyWordInfo(in);
        }

        @Override
        public UserStudyWordInfo[] newArray(int size) {
            return new UserStudyWordInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (wordId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(wordId);
        }
        if (bookId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(bookId);
        }
        dest.writeString(word);
        dest.writeString(explain);
        dest.writeInt(wordType);
        dest.writeByte((byte) (isUsedWrong ? 1 : 0));
        dest.writeByte((byte) (isContinuityRight ? 1 : 0));
        dest.writeInt(wrongCount);
        dest.writeInt(rightCount);
        dest.writeInt(showTimes);
        dest.writeString(errorSubjectType);
        dest.writeInt(repeatType);
        dest.writeLong(lastFamiliarTime);
    }

    public Long getWordId() {
        return wordId;
    }

    public void setWordId(Long wordId) {
        this.wordId = wordId;
    }

    public Long getBookId() {
        return bookId;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public int getWordType() {
        return wordType;
    }

    public void setWordType(int wordType) {
        this.wordType = wordType;
    }

    public boolean getIsUsedWrong() {
        return isUsedWrong;
    }

    public void setIsUsedWrong(boolean isUsedWrong) {
        this.isUsedWrong = isUsedWrong;
    }

    public boolean getIsContinuityRight() {
        return isContinuityRight;
    }

    public void setIsContinuityRight(boolean isContinuityRight) {
        this.isContinuityRight = isContinuityRight;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }

    public int getRightCount() {
        return rightCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public int getShowTimes() {
        return showTimes;
    }

    public void setShowTimes(int showTimes) {
        this.showTimes = showTimes;
    }

    public String getErrorSubjectType() {
        return errorSubjectType;
    }

    public void setErrorSubjectType(String errorSubjectType) {
        this.errorSubjectType = errorSubjectType;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }

    public long getLastFamiliarTime() {
        return lastFamiliarTime;
    }

    public void setLastFamiliarTime(long lastFamiliarTime) {
        this.lastFamiliarTime = lastFamiliarTime;
    }

}
