/*
 * Collects the outcome of one pass-level attempt: ids, jewel and coin rewards, level type, timing,
 * correct and wrong question counts, a pass flag, per-word error records, two comma-joined lists
 * of word ids, and the affected word library entries. Callers build it with the no-argument
 * constructor and chained setters, and it moves between components as a Parcelable nested inside
 * WordPassReport. Both lists are written with writeTypedList, so their elements are rebuilt
 * through the CREATORs of WordPassLevelReportWordError and WordLibrary. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.lantevio.refactor.data.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WordPassLevelReport implements Parcelable {

    /**
     * Leaves the numbers at zero and both lists and both id strings null; writeToParcel and
     * toString accept those nulls.
     */
    public WordPassLevelReport() {
    }

    /**
     * 学生ID
     */
    private int studentId;
    /**
     * 课本ID
     */
    private long textbookId;
    /**
     * 闯关关卡ID
     */
    private long courseLevelId;
    /**
     * 钻石奖励数
     */
    private int jewelNum;
    /**
     * 差额退还钻石数
     */
    private int jewelDifferenceNum;
    /**
     * 星币奖励数
     */
    private long coins;
    /**
     * 关卡类型
     */
    private int levelType;
    /**
     * 关卡开始时间
     */
    private long passLevelBeginTime;
    /**
     * 关卡使用时间
     */
    private long passLevelUseTime;
    /**
     * 做错题数量
     */
    private int subjectErrorCount;
    /**
     * 做对题数量
     */
    private int subjectCorrectCount;
    /**
     * 是否通过
     */
    private int isPass;
    /**
     * 每个单词错误记录
     */
    private List<WordPassLevelReportWordError> wordInfoReport;
    /**
     * 要打钩的单词id，用','分隔
     */
    private String tickWordIds;
    /**
     * 不要打钩的单词id，用','分隔
     */
    private String noTickWordIds;
    /**
     * 词库
     */
    private List<WordLibrary> wordLibraryList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format; the Parcel constructor reads the same sixteen fields
        // in the same order.
        dest.writeInt(this.studentId);
        dest.writeLong(this.textbookId);
        dest.writeLong(this.courseLevelId);
        dest.writeInt(this.jewelNum);
        dest.writeInt(this.jewelDifferenceNum);
        dest.writeLong(this.coins);
        dest.writeInt(this.levelType);
        dest.writeLong(this.passLevelBeginTime);
        dest.writeLong(this.passLevelUseTime);
        dest.writeInt(this.subjectErrorCount);
        dest.writeInt(this.subjectCorrectCount);
        dest.writeInt(this.isPass);
        // writeTypedList writes the element count, or -1 for a null list, and then each element
        // through its own writeToParcel without a class name, so the reader must supply the
        // matching CREATOR.
        dest.writeTypedList(this.wordInfoReport);
        dest.writeString(this.tickWordIds);
        dest.writeString(this.noTickWordIds);
        dest.writeTypedList(this.wordLibraryList);
    }

    protected WordPassLevelReport(Parcel in) {
        this.studentId = in.readInt();
        this.textbookId = in.readLong();
        this.courseLevelId = in.readLong();
        this.jewelNum = in.readInt();
        this.jewelDifferenceNum = in.readInt();
        this.coins = in.readLong();
        this.levelType = in.readInt();
        this.passLevelBeginTime = in.readLong();
        this.passLevelUseTime = in.readLong();
        this.subjectErrorCount = in.readInt();
        this.subjectCorrectCount = in.readInt();
        this.isPass = in.readInt();
        // createTypedArrayList returns null when -1 was written, so a null list comes back as null
        // and an empty list as a new empty ArrayList.
        this.wordInfoReport = in.createTypedArrayList(WordPassLevelReportWordError.CREATOR);
        this.tickWordIds = in.readString();
        this.noTickWordIds = in.readString();
        // WordLibrary.CREATOR rebuilds each entry using WordLibrary's own field order, including
        // its presence byte for nextReviewNum.
        this.wordLibraryList = in.createTypedArrayList(WordLibrary.CREATOR);
    }

    /**
     * readParcelable in WordPassReport reaches this CREATOR to call createFromParcel; newArray
     * serves reads of arrays of this type.
     */
    public static final Creator<WordPassLevelReport> CREATOR = new Creator<WordPassLevelReport>() {
        @Override
        public WordPassLevelReport createFromParcel(Parcel source) {
            return new WordPassLevelReport(source);
        }

        @Override
        public WordPassLevelReport[] newArray(int size) {
            return new WordPassLevelReport[size];
        }
    };

    public int getStudentId() {
        return studentId;
    }

    public WordPassLevelReport setStudentId(int studentId) {
        this.studentId = studentId;
        return this;
    }

    public long getTextbookId() {
        return textbookId;
    }

    public WordPassLevelReport setTextbookId(long textbookId) {
        this.textbookId = textbookId;
        return this;
    }

    public long getCourseLevelId() {
        return courseLevelId;
    }

    public WordPassLevelReport setCourseLevelId(long courseLevelId) {
        this.courseLevelId = courseLevelId;
        return this;
    }

    public int getJewelNum() {
        return jewelNum;
    }

    public WordPassLevelReport setJewelNum(int jewelNum) {
        this.jewelNum = jewelNum;
        return this;
    }

    public int getJewelDifferenceNum() {
        return jewelDifferenceNum;
    }

    public WordPassLevelReport setJewelDifferenceNum(int jewelDifferenceNum) {
        this.jewelDifferenceNum = jewelDifferenceNum;
        return this;
    }

    public long getCoins() {
        return coins;
    }

    public WordPassLevelReport setCoins(long coins) {
        this.coins = coins;
        return this;
    }

    public int getLevelType() {
        return levelType;
    }

    public WordPassLevelReport setLevelType(int levelType) {
        this.levelType = levelType;
        return this;
    }

    public long getPassLevelBeginTime() {
        return passLevelBeginTime;
    }

    public WordPassLevelReport setPassLevelBeginTime(long passLevelBeginTime) {
        this.passLevelBeginTime = passLevelBeginTime;
        return this;
    }

    public long getPassLevelUseTime() {
        return passLevelUseTime;
    }

    public WordPassLevelReport setPassLevelUseTime(long passLevelUseTime) {
        this.passLevelUseTime = passLevelUseTime;
        return this;
    }

    public int getSubjectErrorCount() {
        return subjectErrorCount;
    }

    public WordPassLevelReport setSubjectErrorCount(int subjectErrorCount) {
        this.subjectErrorCount = subjectErrorCount;
        return this;
    }

    public int getSubjectCorrectCount() {
        return subjectCorrectCount;
    }

    public WordPassLevelReport setSubjectCorrectCount(int subjectCorrectCount) {
        this.subjectCorrectCount = subjectCorrectCount;
        return this;
    }

    /**
     * Returns the stored int flag, not a boolean; any int passed to setPass is kept and parcelled
     * unchanged, with no range check.
     */
    public int isPass() {
        return isPass;
    }

    public WordPassLevelReport setPass(int pass) {
        isPass = pass;
        return this;
    }

    public List<WordPassLevelReportWordError> getWordInfoReport() {
        return wordInfoReport;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show up here and in what writeToParcel writes.
     */
    public WordPassLevelReport setWordInfoReport(List<WordPassLevelReportWordError> wordInfoReport) {
        this.wordInfoReport = wordInfoReport;
        return this;
    }

    public String getTickWordIds() {
        return tickWordIds;
    }

    public WordPassLevelReport setTickWordIds(String tickWordIds) {
        this.tickWordIds = tickWordIds;
        return this;
    }

    public String getNoTickWordIds() {
        return noTickWordIds;
    }

    public WordPassLevelReport setNoTickWordIds(String noTickWordIds) {
        this.noTickWordIds = noTickWordIds;
        return this;
    }

    public List<WordLibrary> getWordLibraryList() {
        return wordLibraryList;
    }

    /**
     * Stores the reference in the same way as setWordInfoReport.
     */
    public WordPassLevelReport setWordLibraryList(List<WordLibrary> wordLibraryList) {
        this.wordLibraryList = wordLibraryList;
        return this;
    }

    @Override
    public String toString() {
        // Prints each list through its own toString. WordLibrary and WordPassLevelReportWordError
        // define no toString, so their elements appear as class name and hash code. The two id
        // strings are wrapped in single quotes, and null values print as null.
        return "WordPassLevelReport{" +
                "studentId=" + studentId +
                ", textbookId=" + textbookId +
                ", courseLevelId=" + courseLevelId +
                ", jewelNum=" + jewelNum +
                ", jewelDifferenceNum=" + jewelDifferenceNum +
                ", coins=" + coins +
                ", levelType=" + levelType +
                ", passLevelBeginTime=" + passLevelBeginTime +
                ", passLevelUseTime=" + passLevelUseTime +
                ", subjectErrorCount=" + subjectErrorCount +
                ", subjectCorrectCount=" + subjectCorrectCount +
                ", isPass=" + isPass +
                ", wordInfoReport=" + wordInfoReport +
                ", tickWordIds='" + tickWordIds + '\'' +
                ", noTickWordIds='" + noTickWordIds + '\'' +
                ", wordLibraryList=" + wordLibraryList +
                '}';
    }
}
