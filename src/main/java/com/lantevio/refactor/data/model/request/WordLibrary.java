/*
 * Describes one word's entry in a student's word library: its identifiers, last answer result,
 * level and running right and wrong counters. It is passed between components as a Parcelable,
 * including inside the word library list of WordPassLevelReport. Two constructors fill the
 * identifying fields: the shorter one fixes the library type at 2, and the longer one takes it as
 * its first argument. Most setters return the instance for chaining, but setErrorCount does not.
 * writeToParcel and the Parcel constructor share one field order, and the nullable nextReviewNum
 * travels behind a presence byte.
 */
package com.lantevio.refactor.data.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class WordLibrary implements Parcelable {

    /**
     * 词库类型(1：易错词库，2：默认复习词库，3：默写复习)
     */
    private int wordLibraryType;
    /**
     * 学生id
     */
    private long studentId;
    /**
     * 学校id
     */
    private long schoolId;
    /**
     * 课本id
     */
    private long textBookId;
    /**
     * 单词id
     */
    private long wordId;
    /**
     * 单词编号
     */
    private String wordCode;
    /**
     * 是否做对了题，做对了填1，做错了填-1
     */
    private int rightOrWrong;
    /**
     * 掌握程度
     */
    private int wordSource;
    /**
     * 难度层级
     */
    private String levelCode;

    /**
     * Leaves nextReviewNum null and the three counters at zero, and sets only the fields passed
     * in. The library type is always 2, which the field comment lists as the default review
     * library.
     */
    public WordLibrary(long studentId, long schoolId, long textBookId, long wordId, String wordCode, int rightOrWrong, int wordSource, String levelCode,String lastErrorType) {
        // 默认复习词库
        this.wordLibraryType = 2;
        this.studentId = studentId;
        this.schoolId = schoolId;
        this.textBookId = textBookId;
        this.wordId = wordId;
        this.wordCode = wordCode;
        this.rightOrWrong = rightOrWrong;
        this.wordSource = wordSource;
        this.levelCode = levelCode;
        this.lastErrorType = lastErrorType;
    }

    /**
     * Same as the constructor above, except that the caller picks wordLibraryType. The field
     * comment lists the values 1, 2 and 3, but nothing here checks the range.
     */
    public WordLibrary(int wordLibraryType , long studentId, long schoolId, long textBookId, long wordId, String wordCode, int rightOrWrong, int wordSource, String levelCode,String lastErrorType) {
        this.wordLibraryType = wordLibraryType;
        this.studentId = studentId;
        this.schoolId = schoolId;
        this.textBookId = textBookId;
        this.wordId = wordId;
        this.wordCode = wordCode;
        this.rightOrWrong = rightOrWrong;
        this.wordSource = wordSource;
        this.levelCode = levelCode;
        this.lastErrorType = lastErrorType;
    }
    /**
     * 下次复习次数
     */
    private Integer nextReviewNum;
    /**
     * 错误次数
     */
    private int subjectErrorCount;
    /**
     * 正确次数累计
     */
    private int rightCount;
    /**
     * 错误次数
     */
    private int errorCount;

    /**
     * 最近一次做题错误题型
     */
    private String lastErrorType;

    /**
     * Reads fields in exactly the order writeToParcel writes them. levelCode and lastErrorType
     * come straight after wordCode and ahead of rightOrWrong, not in declaration order.
     */
    protected WordLibrary(Parcel in) {
        this.wordLibraryType = in.readInt();
        this.studentId = in.readLong();
        this.schoolId = in.readLong();
        this.textBookId = in.readLong();
        this.wordId = in.readLong();
        this.wordCode = in.readString();
        this.levelCode = in.readString();
        this.lastErrorType = in.readString();
        this.rightOrWrong = in.readInt();
        this.wordSource = in.readInt();
        // A 0 byte means nextReviewNum was null when written and no int follows; any other byte
        // means an int follows. For example, 5 is stored as byte 1 then int 5, and null as the
        // single byte 0.
        if (in.readByte() == 0) {
            this.nextReviewNum = null;
        } else {
            this.nextReviewNum = in.readInt();
        }
        this.subjectErrorCount = in.readInt();
        this.rightCount = in.readInt();
        this.errorCount = in.readInt();
    }

    public static final Creator<WordLibrary> CREATOR = new Creator<WordLibrary>() {
        @Override
        public WordLibrary createFromParcel(Parcel source) {
            return new WordLibrary(source);
        }

        @Override
        public WordLibrary[] newArray(int size) {
            return new WordLibrary[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order or adding a field needs the same change in the Parcel constructor,
        // or every later field is read from the wrong position.
        dest.writeInt(this.wordLibraryType);
        dest.writeLong(this.studentId);
        dest.writeLong(this.schoolId);
        dest.writeLong(this.textBookId);
        dest.writeLong(this.wordId);
        dest.writeString(this.wordCode);
        dest.writeString(this.levelCode);
        dest.writeString(this.lastErrorType);
        dest.writeInt(this.rightOrWrong);
        dest.writeInt(this.wordSource);
        // A null Integer cannot be unboxed for writeInt, so a presence byte goes first and the
        // reader checks it before reading the int.
        if (this.nextReviewNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.nextReviewNum);
        }
        dest.writeInt(this.subjectErrorCount);
        dest.writeInt(this.rightCount);
        dest.writeInt(this.errorCount);
    }

    public int getWordLibraryType() {
        return wordLibraryType;
    }

    public WordLibrary setWordLibraryType(int wordLibraryType) {
        this.wordLibraryType = wordLibraryType;
        return this;
    }

    public long getStudentId() {
        return studentId;
    }

    public WordLibrary setStudentId(long studentId) {
        this.studentId = studentId;
        return this;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public WordLibrary setSchoolId(long schoolId) {
        this.schoolId = schoolId;
        return this;
    }

    public long getTextBookId() {
        return textBookId;
    }

    public WordLibrary setTextBookId(long textBookId) {
        this.textBookId = textBookId;
        return this;
    }

    public long getWordId() {
        return wordId;
    }

    public WordLibrary setWordId(long wordId) {
        this.wordId = wordId;
        return this;
    }

    public String getWordCode() {
        return wordCode;
    }

    public WordLibrary setWordCode(String wordCode) {
        this.wordCode = wordCode;
        return this;
    }

    public int getRightOrWrong() {
        return rightOrWrong;
    }

    public WordLibrary setRightOrWrong(int rightOrWrong) {
        this.rightOrWrong = rightOrWrong;
        return this;
    }

    public int getWordSource() {
        return wordSource;
    }

    public WordLibrary setWordSource(int wordSource) {
        this.wordSource = wordSource;
        return this;
    }

    public Integer getNextReviewNum() {
        return nextReviewNum;
    }

    public WordLibrary setNextReviewNum(Integer nextReviewNum) {
        this.nextReviewNum = nextReviewNum;
        return this;
    }

    public int getSubjectErrorCount() {
        return subjectErrorCount;
    }

    public WordLibrary setSubjectErrorCount(int subjectErrorCount) {
        this.subjectErrorCount = subjectErrorCount;
        return this;
    }

    public int getRightCount() {
        return rightCount;
    }

    public WordLibrary setRightCount(int rightCount) {
        this.rightCount = rightCount;
        return this;
    }

    /**
     * Adds one to rightCount and returns this, so 3 becomes 4. At Integer.MAX_VALUE the int
     * addition wraps to a negative value.
     */
    public WordLibrary addRightCount() {
        this.rightCount = rightCount + 1;
        return this;
    }

    public int getErrorCount() {
        return errorCount;
    }

    /**
     * Unlike the other setters this returns void, so it cannot sit inside a setter chain.
     */
    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public WordLibrary setLevelCode(String levelCode) {
        this.levelCode = levelCode;
        return this;
    }

    public String getLastErrorType() {
        return lastErrorType;
    }

    public WordLibrary setLastErrorType(String lastErrorType) {
        this.lastErrorType = lastErrorType;
        return this;
    }
}
