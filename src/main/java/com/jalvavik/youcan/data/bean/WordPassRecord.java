/*
 * Records one learner's progress on a single word: its ids, text and meaning, right and wrong
 * counts, error types, last study time and three confusable word ids. It implements Parcelable so
 * it can travel inside VideoPairWrapper and between components, and every setter returns this so
 * calls can be chained. Identity rests on wordId alone: equals and hashCode both use only that
 * field, so lists and sets treat two records with the same word id as one entry even if their
 * counts differ.
 */
package com.jalvavik.youcan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WordPassRecord implements Parcelable {
    /**
     * wordId
     */
    private long wordId;

    /**
     * bookId
     */
    private long bookId;

    /**
     * 单词的名称
     */
    private String word;

    /**
     * 单词的名称对应的释义
     */
    private String explain;

    /**
     * 单词的类别
     */
    private int wordType;

    /**
     * 用户学习这个单词是否有使用错误答案
     */
    private boolean isUsedWrong;

    /**
     * 是否是持续性的正确
     */
    private boolean isContinuityRight;

    /**
     * 总错误次数
     */
    private int wrongCount;

    /**
     * 总正确次数
     */
    private int rightCount;

    /**
     * 当前记录学习单词的次数
     */
    private int showTimes;

    /**
     * 词语错误的类型(暂定:音-形-义 的数字排序)
     */
    private String errorSubjectType;

    /**
     * 最后一次的错误类型
     */
    private String lastErrorType;

    /**
     * 上次学习这个单词的时间
     */
    private long lastFamiliarTime;

    /**
     * 混淆词1
     */
    private long confWord1Id;

    /**
     * 混淆词2
     */
    private long confWord2Id;

    /**
     * 混淆词3
     */
    private long confWord3Id;

    /**
     * Must read the fields in the same order writeToParcel writes them: two longs, two strings, an
     * int, two flag bytes, three ints, two strings and four longs.
     */
    protected WordPassRecord(Parcel in) {
        wordId = in.readLong();
        bookId = in.readLong();
        word = in.readString();
        explain = in.readString();
        wordType = in.readInt();
        // Each flag is stored as a single byte; any nonzero byte reads back as true.
        isUsedWrong = in.readByte() != 0;
        isContinuityRight = in.readByte() != 0;
        wrongCount = in.readInt();
        rightCount = in.readInt();
        showTimes = in.readInt();
        errorSubjectType = in.readString();
        lastErrorType = in.readString();
        lastFamiliarTime = in.readLong();
        confWord1Id = in.readLong();
        confWord2Id = in.readLong();
        confWord3Id = in.readLong();
    }

    @Override
    public int describeContents() {
        // Returns 0 because only plain values and strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(wordId);
        dest.writeLong(bookId);
        // writeString accepts null, so a missing word or explanation round-trips as null.
        dest.writeString(word);
        dest.writeString(explain);
        dest.writeInt(wordType);
        dest.writeByte((byte) (isUsedWrong ? 1 : 0));
        dest.writeByte((byte) (isContinuityRight ? 1 : 0));
        dest.writeInt(wrongCount);
        dest.writeInt(rightCount);
        dest.writeInt(showTimes);
        dest.writeString(errorSubjectType);
        dest.writeString(lastErrorType);
        dest.writeLong(lastFamiliarTime);
        dest.writeLong(confWord1Id);
        dest.writeLong(confWord2Id);
        dest.writeLong(confWord3Id);
    }

    /**
     * Also used by VideoPairWrapper through createTypedArrayList to rebuild its list of records.
     */
    public static final Creator<WordPassRecord> CREATOR = new Creator<WordPassRecord>() {
        @Override
        public WordPassRecord createFromParcel(Parcel in) {
            return new WordPassRecord(in);
        }

        @Override
        public WordPassRecord[] newArray(int size) {
            return new WordPassRecord[size];
        }
    };

    /**
     * Returns the primitive id boxed as Long, so the result is never null.
     */
    public Long getWordId() {
        return wordId;
    }

    /**
     * The Long argument is unboxed into a primitive field, so passing null throws a
     * NullPointerException.
     */
    public WordPassRecord setWordId(Long wordId) {
        this.wordId = wordId;
        return this;
    }

    public Long getBookId() {
        return bookId;
    }

    /**
     * Same unboxing rule as setWordId: the argument must not be null.
     */
    public WordPassRecord setBookId(Long bookId) {
        this.bookId = bookId;
        return this;
    }

    public String getWord() {
        return word;
    }

    public WordPassRecord setWord(String word) {
        this.word = word;
        return this;
    }

    public String getExplain() {
        return explain;
    }

    public WordPassRecord setExplain(String explain) {
        this.explain = explain;
        return this;
    }

    public boolean isUsedWrong() {
        return isUsedWrong;
    }

    public WordPassRecord setUsedWrong(boolean usedWrong) {
        isUsedWrong = usedWrong;
        return this;
    }

    public boolean isContinuityRight() {
        return isContinuityRight;
    }

    public WordPassRecord setContinuityRight(boolean continuityRight) {
        isContinuityRight = continuityRight;
        return this;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public WordPassRecord setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
        return this;
    }

    public int getRightCount() {
        return rightCount;
    }

    public WordPassRecord setRightCount(int rightCount) {
        this.rightCount = rightCount;
        return this;
    }

    public int getShowTimes() {
        return showTimes;
    }

    public WordPassRecord setShowTimes(int showTimes) {
        this.showTimes = showTimes;
        return this;
    }

    public String getErrorSubjectType() {
        return errorSubjectType;
    }

    public WordPassRecord setErrorSubjectType(String errorSubjectType) {
        this.errorSubjectType = errorSubjectType;
        return this;
    }

    public String getLastErrorType() {
        return lastErrorType;
    }

    public WordPassRecord setLastErrorType(String lastErrorType) {
        this.lastErrorType = lastErrorType;
        return this;
    }

    public long getLastFamiliarTime() {
        return lastFamiliarTime;
    }

    public WordPassRecord setLastFamiliarTime(long lastFamiliarTime) {
        this.lastFamiliarTime = lastFamiliarTime;
        return this;
    }

    public int getWordType() {
        return wordType;
    }

    public WordPassRecord setWordType(int wordType) {
        this.wordType = wordType;
        return this;
    }

    public long getConfWord1Id() {
        return confWord1Id;
    }

    public WordPassRecord setConfWord1Id(long confWord1Id) {
        this.confWord1Id = confWord1Id;
        return this;
    }

    public long getConfWord2Id() {
        return confWord2Id;
    }

    public WordPassRecord setConfWord2Id(long confWord2Id) {
        this.confWord2Id = confWord2Id;
        return this;
    }

    public long getConfWord3Id() {
        return confWord3Id;
    }

    public WordPassRecord setConfWord3Id(long confWord3Id) {
        this.confWord3Id = confWord3Id;
        return this;
    }

    /**
     * Leaves numbers at 0, flags false and strings null; callers fill the record through the
     * chained setters.
     */
    public WordPassRecord() {
    }

    /**
     * Compares only wordId, ignoring book id, counts and text, and requires exactly the same
     * class, so an instance of a subclass never equals a WordPassRecord.
     */
    @Override
    public boolean equals(Object obj) {

        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
            return false;

        WordPassRecord word = (WordPassRecord) obj;

        return wordId == word.wordId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves, consistent with
        // equals, which also looks only at wordId; for example 5 gives 5, and 4294967297, whose
        // halves are both 1, gives 0.
        return (int) (wordId ^ (wordId >>> 32));
    }
}
