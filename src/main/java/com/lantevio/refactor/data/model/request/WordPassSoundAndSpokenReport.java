/*
 * Holds one student's speech-evaluation result for a word-practice level and carries it between
 * Android components as a Parcelable. Callers fill it through the chaining setters. The framework
 * flattens it with writeToParcel and rebuilds it through CREATOR, which calls the Parcel
 * constructor, so both sides must handle the nine fields in the same order and with the same
 * types. toString lists every field for logging.
 */
package com.lantevio.refactor.data.model.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单词练习语音评测上传结果
 */
public class WordPassSoundAndSpokenReport implements Parcelable{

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
     * 语音评测---最佳正确率
     */
    private double soundAndSpokenBestRate;
    /**
     * 语音评测---最差正确率
     */
    private double soundAndSpokenWorstRate;
    /**
     * 语音评测---平均正确率
     */
    private double soundAndSpokenAvgRate;
    /**
     * 语音评测---使用的时间
     */
    private long soundAndSpokenUseTime;
    /**
     * 是否通过0未通过1通过
     */
    private int isPass;

    /**
     * The no-argument constructor leaves every number at zero and the level name null, so an unset
     * isPass reads as 0.
     */
    public WordPassSoundAndSpokenReport() {
    }

    public int getStudentId() {
        return studentId;
    }

    /**
     * Each setter except setIsPass returns this, so a report can be built in one expression, e.g.
     * new WordPassSoundAndSpokenReport().setStudentId(7).setTextbookId(3L).
     */
    public WordPassSoundAndSpokenReport setStudentId(int studentId) {
        this.studentId = studentId;
        return this;
    }

    public long getTextbookId() {
        return textbookId;
    }

    public WordPassSoundAndSpokenReport setTextbookId(long textbookId) {
        this.textbookId = textbookId;
        return this;
    }

    public long getCourseLevelId() {
        return courseLevelId;
    }

    public WordPassSoundAndSpokenReport setCourseLevelId(long courseLevelId) {
        this.courseLevelId = courseLevelId;
        return this;
    }

    public String getLevelName() {
        return LevelName;
    }

    /**
     * The value is stored as given; a null name is kept and comes back as null after a parcel
     * round trip, because Parcel.writeString accepts null.
     */
    public WordPassSoundAndSpokenReport setLevelName(String levelName) {
        LevelName = levelName;
        return this;
    }

    public double getSoundAndSpokenBestRate() {
        return soundAndSpokenBestRate;
    }

    /**
     * No range is checked on any of the three rates, so any double, including a negative or NaN,
     * is stored and parceled unchanged.
     */
    public WordPassSoundAndSpokenReport setSoundAndSpokenBestRate(double soundAndSpokenBestRate) {
        this.soundAndSpokenBestRate = soundAndSpokenBestRate;
        return this;
    }

    public double getSoundAndSpokenWorstRate() {
        return soundAndSpokenWorstRate;
    }

    public WordPassSoundAndSpokenReport setSoundAndSpokenWorstRate(double soundAndSpokenWorstRate) {
        this.soundAndSpokenWorstRate = soundAndSpokenWorstRate;
        return this;
    }

    public double getSoundAndSpokenAvgRate() {
        return soundAndSpokenAvgRate;
    }

    public WordPassSoundAndSpokenReport setSoundAndSpokenAvgRate(double soundAndSpokenAvgRate) {
        this.soundAndSpokenAvgRate = soundAndSpokenAvgRate;
        return this;
    }

    public long getSoundAndSpokenUseTime() {
        return soundAndSpokenUseTime;
    }

    public WordPassSoundAndSpokenReport setSoundAndSpokenUseTime(long soundAndSpokenUseTime) {
        this.soundAndSpokenUseTime = soundAndSpokenUseTime;
        return this;
    }

    public int getIsPass() {
        return isPass;
    }

    /**
     * Unlike the other setters this returns nothing, so it has to be called as its own statement
     * rather than inside a setter chain.
     */
    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: int, long, long, String,
     * three doubles, long, int. Adding or reordering a field on only one side shifts every later
     * read and yields wrong values.
     */
    protected WordPassSoundAndSpokenReport(Parcel in) {
        studentId = in.readInt();
        textbookId = in.readLong();
        courseLevelId = in.readLong();
        LevelName = in.readString();
        soundAndSpokenBestRate = in.readDouble();
        soundAndSpokenWorstRate = in.readDouble();
        soundAndSpokenAvgRate = in.readDouble();
        soundAndSpokenUseTime = in.readLong();
        isPass = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(studentId);
        dest.writeLong(textbookId);
        dest.writeLong(courseLevelId);
        dest.writeString(LevelName);
        dest.writeDouble(soundAndSpokenBestRate);
        dest.writeDouble(soundAndSpokenWorstRate);
        dest.writeDouble(soundAndSpokenAvgRate);
        dest.writeLong(soundAndSpokenUseTime);
        dest.writeInt(isPass);
    }

    @Override
    public int describeContents() {
        // Zero reports that the flattened data holds no file descriptors.
        return 0;
    }

    /**
     * The Parcelable machinery looks up this public static final field by name to recreate
     * instances; newArray only allocates a typed array of nulls.
     */
    public static final Creator<WordPassSoundAndSpokenReport> CREATOR = new Creator<WordPassSoundAndSpokenReport>() {
        @Override
        public WordPassSoundAndSpokenReport createFromParcel(Parcel in) {
            return new WordPassSoundAndSpokenReport(in);
        }

        @Override
        public WordPassSoundAndSpokenReport[] newArray(int size) {
            return new WordPassSoundAndSpokenReport[size];
        }
    };

    @Override
    public String toString() {
        return "WordPassSoundAndSpokenReport{" +
                "studentId=" + studentId +
                ", textbookId=" + textbookId +
                ", courseLevelId=" + courseLevelId +
                ", LevelName='" + LevelName + '\'' +
                ", soundAndSpokenBestRate=" + soundAndSpokenBestRate +
                ", soundAndSpokenWorstRate=" + soundAndSpokenWorstRate +
                ", soundAndSpokenAvgRate=" + soundAndSpokenAvgRate +
                ", soundAndSpokenUseTime=" + soundAndSpokenUseTime +
                ", isPass=" + isPass +
                '}';
    }
}
