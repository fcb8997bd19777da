/*
 * Holds one student's result for the video and word-pairing stage of a level, including study
 * timestamps, durations, pairing accuracy and coins awarded, and passes it between Android
 * components as a Parcelable. Callers populate it through the chaining setters. writeToParcel
 * flattens the thirteen fields and CREATOR rebuilds them through the Parcel constructor, so the
 * two must keep the same field order and types. toString prints every field for logging.
 */
package com.lantevio.refactor.data.model.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单词学习配对结果的对象
 */
public class WordPassVideoPairReport implements Parcelable {
    /**
     学生id
     */
    private int studentId;
    /**
     课本id
     */
    private long textbookId;
    /**
     关卡id
     */
    private long courseLevelId;
    /**
     关卡名字
     */
    private String LevelName;
    /**
     * 开始学习时间
     */
    private long beginStudyTime;
    /**
     * 结束学习时间
     */
    private long endStudyTime;
    /**
     * 单词学习是否完成 0未完成1完成
     */
    private long isFinish;
    /**
     视频时长
     */
    private long videoTime;
    /**
     视频学习时长
     */
    private long videoStudyTime;
    /**
     配对学习时长
     */
    private long wordPairStudyTime;
    /**
     配对学习正确率
     */
    private double wordPairRightRates;
    /**
     配对奖励金币
     */
    private int wordPairRightCoins;

    /**
     是否通过0未通过1通过
     */
    private int isPass;


    /**
     * Every numeric field starts at zero and the level name at null, so isFinish and isPass both
     * read as 0 until set.
     */
    public WordPassVideoPairReport() {
    }

    public int getStudentId() {
        return studentId;
    }

    /**
     * Setters other than setIsPass return this for chaining, e.g. new
     * WordPassVideoPairReport().setStudentId(7).setCourseLevelId(12L).setIsFinish(1L).
     */
    public WordPassVideoPairReport setStudentId(int studentId) {
        this.studentId = studentId;
        return this;
    }

    public long getTextbookId() {
        return textbookId;
    }

    public WordPassVideoPairReport setTextbookId(long textbookId) {
        this.textbookId = textbookId;
        return this;
    }


    public long getCourseLevelId() {
        return courseLevelId;
    }

    public WordPassVideoPairReport setCourseLevelId(long courseLevelId) {
        this.courseLevelId = courseLevelId;
        return this;
    }

    public String getLevelName() {
        return LevelName;
    }

    public WordPassVideoPairReport setLevelName(String levelName) {
        LevelName = levelName;
        return this;
    }

    public long getBeginStudyTime() {
        return beginStudyTime;
    }

    /**
     * The begin and end times are stored independently; nothing checks that the end is not before
     * the begin, and no duration is derived from them.
     */
    public WordPassVideoPairReport setBeginStudyTime(long beginStudyTime) {
        this.beginStudyTime = beginStudyTime;
        return this;
    }

    public long getEndStudyTime() {
        return endStudyTime;
    }

    public WordPassVideoPairReport setEndStudyTime(long endStudyTime) {
        this.endStudyTime = endStudyTime;
        return this;
    }

    public long getIsFinish() {
        return isFinish;
    }

    /**
     * The flag is a long rather than an int and any value is accepted. It is written and read with
     * writeLong and readLong, so changing its type means changing both parcel methods.
     */
    public WordPassVideoPairReport setIsFinish(long isFinish) {
        this.isFinish = isFinish;
        return this;
    }

    public long getVideoTime() {
        return videoTime;
    }

    public WordPassVideoPairReport setVideoTime(long videoTime) {
        this.videoTime = videoTime;
        return this;
    }

    public long getVideoStudyTime() {
        return videoStudyTime;
    }

    public WordPassVideoPairReport setVideoStudyTime(long videoStudyTime) {
        this.videoStudyTime = videoStudyTime;
        return this;
    }

    public long getWordPairStudyTime() {
        return wordPairStudyTime;
    }

    public WordPassVideoPairReport setWordPairStudyTime(long wordPairStudyTime) {
        this.wordPairStudyTime = wordPairStudyTime;
        return this;
    }

    public double getWordPairRightRates() {
        return wordPairRightRates;
    }

    /**
     * Accuracy is stored as given, with no range check.
     */
    public WordPassVideoPairReport setWordPairRightRates(double wordPairRightRates) {
        this.wordPairRightRates = wordPairRightRates;
        return this;
    }

    public int getWordPairRightCoins() {
        return wordPairRightCoins;
    }

    public WordPassVideoPairReport setWordPairRightCoins(int wordPairRightCoins) {
        this.wordPairRightCoins = wordPairRightCoins;
        return this;
    }

    public int getIsPass() {
        return isPass;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit inside a setter chain and must be
     * called separately.
     */
    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }

    /**
     * Fields are read in the exact order writeToParcel writes them: an int, two longs, a String,
     * six longs, a double, then two ints. A mismatch on either side shifts every later field.
     */
    protected WordPassVideoPairReport(Parcel in) {
        studentId = in.readInt();
        textbookId = in.readLong();
        courseLevelId = in.readLong();
        // A null level name written with writeString comes back as null here.
        LevelName = in.readString();
        beginStudyTime = in.readLong();
        endStudyTime = in.readLong();
        isFinish = in.readLong();
        videoTime = in.readLong();
        videoStudyTime = in.readLong();
        wordPairStudyTime = in.readLong();
        wordPairRightRates = in.readDouble();
        wordPairRightCoins = in.readInt();
        isPass = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(studentId);
        dest.writeLong(textbookId);
        dest.writeLong(courseLevelId);
        dest.writeString(LevelName);
        dest.writeLong(beginStudyTime);
        dest.writeLong(endStudyTime);
        dest.writeLong(isFinish);
        dest.writeLong(videoTime);
        dest.writeLong(videoStudyTime);
        dest.writeLong(wordPairStudyTime);
        dest.writeDouble(wordPairRightRates);
        dest.writeInt(wordPairRightCoins);
        dest.writeInt(isPass);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The Parcelable machinery finds this public static final CREATOR by name; newArray returns an
     * array of nulls for the framework to fill.
     */
    public static final Creator<WordPassVideoPairReport> CREATOR = new Creator<WordPassVideoPairReport>() {
        @Override
        public WordPassVideoPairReport createFromParcel(Parcel in) {
            return new WordPassVideoPairReport(in);
        }

        @Override
        public WordPassVideoPairReport[] newArray(int size) {
            return new WordPassVideoPairReport[size];
        }
    };

    @Override
    public String toString() {
        return "WordPassVideoPairReport{" +
                "studentId=" + studentId +
                ", textbookId=" + textbookId +
                ", courseLevelId=" + courseLevelId +
                ", LevelName='" + LevelName + '\'' +
                ", beginStudyTime=" + beginStudyTime +
                ", endStudyTime=" + endStudyTime +
                ", isFinish=" + isFinish +
                ", videoTime=" + videoTime +
                ", videoStudyTime=" + videoStudyTime +
                ", wordPairStudyTime=" + wordPairStudyTime +
                ", wordPairRightRates=" + wordPairRightRates +
                ", wordPairRightCoins=" + wordPairRightCoins +
                ", isPass=" + isPass +
                '}';
    }
}
