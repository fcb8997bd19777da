/*
 * Records how a single word was answered wrongly within one level: the student, textbook, level
 * and word, the question type, the number of wrong answers, and whether it reached four. It is
 * built either with the no-argument constructor and chained setters or with the long constructor.
 * It travels as a Parcelable, mainly inside the typed list of WordPassLevelReport. The three id
 * fields are boxed Longs so they can be null, and writeValue and readValue carry that null through
 * the Parcel.
 */
package com.lantevio.refactor.data.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class WordPassLevelReportWordError implements Parcelable {


    /**
     * 学生ID
     */
    private int studentId;
    /**
     * 课本ID
     */
    private Long textbookId;
    /**
     * 关卡ID
     */
    private Long courseLevelId;
    /**
     * 单词ID
     */
    private Long wordId;
    /**
     * 单词编号
     */
    private String wordCode;
    /**
     * 题型
     */
    private String questionType;
    /**
     * 错误次数
     */
    private int wrongCount;
    /**
     * 单词是否在本关卡错误四次
     */
    private boolean isFourTimes;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves the three Long ids and both strings null, wrongCount at 0 and isFourTimes false.
     */
    public WordPassLevelReportWordError() {
    }

    /**
     * wrongCount arrives as an Integer and is unboxed into the int field, so a null argument
     * throws NullPointerException.
     */
    public WordPassLevelReportWordError(int studentId, Long textbookId, Long courseLevelId, Long wordId,
                                        String wordCode, Integer errorTotalCount, Integer errorCount, String questionType,
                                        Integer wrongCount, int wrongTotalCount, boolean isFourTimes) {
        this.studentId = studentId;
        this.textbookId = textbookId;
        this.courseLevelId = courseLevelId;
        this.wordId = wordId;
        this.wordCode = wordCode;
        this.questionType = questionType;
        this.wrongCount = wrongCount;
        this.isFourTimes = isFourTimes;
    }

    public int getStudentId() {
        return studentId;
    }

    public WordPassLevelReportWordError setStudentId(int studentId) {
        this.studentId = studentId;
        return this;
    }

    public Long getTextbookId() {
        return textbookId;
    }

    public WordPassLevelReportWordError setTextbookId(Long textbookId) {
        this.textbookId = textbookId;
        return this;
    }

    public Long getCourseLevelId() {
        return courseLevelId;
    }

    public WordPassLevelReportWordError setCourseLevelId(Long courseLevelId) {
        this.courseLevelId = courseLevelId;
        return this;
    }

    public Long getWordId() {
        return wordId;
    }

    public WordPassLevelReportWordError setWordId(Long wordId) {
        this.wordId = wordId;
        return this;
    }

    public String getWordCode() {
        return wordCode;
    }

    public WordPassLevelReportWordError setWordCode(String wordCode) {
        this.wordCode = wordCode;
        return this;
    }

    public String getQuestionType() {
        return questionType;
    }

    public WordPassLevelReportWordError setQuestionType(String questionType) {
        this.questionType = questionType;
        return this;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public WordPassLevelReportWordError setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
        return this;
    }


    public boolean isFourTimes() {
        return isFourTimes;
    }

    public WordPassLevelReportWordError setFourTimes(boolean fourTimes) {
        isFourTimes = fourTimes;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.studentId);
        // writeValue writes a type tag before each Long, or only a null tag, so textbookId,
        // courseLevelId and wordId may be null. The Parcel constructor reads them back with
        // readValue and casts them to Long.
        dest.writeValue(this.textbookId);
        dest.writeValue(this.courseLevelId);
        dest.writeValue(this.wordId);
        dest.writeString(this.wordCode);
        dest.writeString(this.questionType);
        dest.writeInt(this.wrongCount);
        // The boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(isFourTimes ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the same order writeToParcel writes. The Long casts hold because only Longs or
     * nulls were given to writeValue, and a null casts without error.
     */
    protected WordPassLevelReportWordError(Parcel in) {
        this.studentId = in.readInt();
        this.textbookId = (Long) in.readValue(Long.class.getClassLoader());
        this.courseLevelId = (Long) in.readValue(Long.class.getClassLoader());
        this.wordId = (Long) in.readValue(Long.class.getClassLoader());
        this.wordCode = in.readString();
        this.questionType = in.readString();
        this.wrongCount = in.readInt();
        this.isFourTimes = in.readByte() != 0;
    }

    public static final Creator<WordPassLevelReportWordError> CREATOR = new Creator<WordPassLevelReportWordError>() {
        @Override
        public WordPassLevelReportWordError createFromParcel(Parcel source) {
            return new WordPassLevelReportWordError(source);
        }

        @Override
        public WordPassLevelReportWordError[] newArray(int size) {
            return new WordPassLevelReportWordError[size];
        }
    };
}
