/*
 * Holds one student's result for one course level: identifying IDs and a level code, video, game
 * and sound timings, accuracies, coins, jewels and a pass flag. It implements Android's Parcelable
 * so that a report can be passed between components as a flat byte stream. The Parcel constructor
 * and writeToParcel must read and write the fields in exactly the same order, because the stream
 * carries no field names. Setters return the instance so that calls can be chained. honorLevel is
 * the only nullable number, and a marker byte in the stream keeps it nullable.
 */
package com.lantevio.refactor.data.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Mutable carrier with no validation: any setter accepts any value, including negatives, NaN
 * accuracies and a null level code.
 */
public class SpellingReport implements Parcelable{
    private long studentId;
    private long schoolId;
    private long textBookId;
    private long courseLevelId;
    private String courseLevelCode;
    private long passLevelBeginTime;
    private long videoToTalTime;
    private long videoUseTime;
    private double gameAccuracy;
    private int coins;
    /**
     * Boxed Integer rather than int, so "no honor level" stays distinct from 0, including across a
     * Parcel round trip.
     */
    private Integer honorLevel;
    private int speedLevel;
    private long gameUseTime;
    /**
     * Kept as an int and parceled with writeInt, not as a boolean.
     */
    private int isPass;
    private int jewelNum;
    private int jewelDifferenceNum;
    private double soundAvgAccuracy;
    private double soundBestAccuracy;
    private double soundWorstAccuracy;
    private long soundUseTime;

    /**
     * Every number starts at 0, and courseLevelCode and honorLevel start as null until a setter
     * fills them.
     */
    public SpellingReport(){ }

    /**
     * Sets only the five identifying fields; all timing, score and reward fields keep their
     * defaults of 0, or null for honorLevel, until their setters are called.
     */
    public SpellingReport(long studentId, long schoolId, long textBookId, long courseLevelId,
                          String courseLevelCode) {
        this.studentId = studentId;
        this.schoolId = schoolId;
        this.textBookId = textBookId;
        this.courseLevelId = courseLevelId;
        this.courseLevelCode = courseLevelCode;
    }

    /**
     * Mirrors writeToParcel step by step; if a field is added to only one side, every later read
     * shifts. For example, an extra long written after schoolId would be read back as textBookId.
     */
    protected SpellingReport(Parcel in) {
        studentId = in.readLong();
        schoolId = in.readLong();
        textBookId = in.readLong();
        courseLevelId = in.readLong();
        // readString returns null when null was written, so a missing level code survives the
        // round trip.
        courseLevelCode = in.readString();
        passLevelBeginTime = in.readLong();
        videoToTalTime = in.readLong();
        videoUseTime = in.readLong();
        gameAccuracy = in.readDouble();
        coins = in.readInt();
        // The marker byte says whether an int follows: honorLevel 3 is written as byte 1 then int
        // 3, and null as a lone byte 0. Reading the int without checking the marker would consume
        // the next field's bytes.
        if (in.readByte() == 0) {
            honorLevel = null;
        } else {
            honorLevel = in.readInt();
        }
        speedLevel = in.readInt();
        gameUseTime = in.readLong();
        isPass = in.readInt();
        jewelNum = in.readInt();
        jewelDifferenceNum = in.readInt();
        soundAvgAccuracy = in.readDouble();
        soundBestAccuracy = in.readDouble();
        soundWorstAccuracy = in.readDouble();
        soundUseTime = in.readLong();
    }

    /**
     * Android finds this public static final CREATOR by name to rebuild instances; each instance
     * is built from the Parcel constructor, so field order is governed there.
     */
    public static final Creator<SpellingReport> CREATOR = new Creator<SpellingReport>() {
        @Override
        public SpellingReport createFromParcel(Parcel in) {
            return new SpellingReport(in);
        }

        @Override
        public SpellingReport[] newArray(int size) {
            // The returned array holds only nulls; the framework fills it.
            return new SpellingReport[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(studentId);
        dest.writeLong(schoolId);
        dest.writeLong(textBookId);
        dest.writeLong(courseLevelId);
        dest.writeString(courseLevelCode);
        dest.writeLong(passLevelBeginTime);
        dest.writeLong(videoToTalTime);
        dest.writeLong(videoUseTime);
        dest.writeDouble(gameAccuracy);
        dest.writeInt(coins);
        // honorLevel is written through unboxing, which would throw on null, hence the branch and
        // the presence byte.
        if (honorLevel == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(honorLevel);
        }
        dest.writeInt(speedLevel);
        dest.writeLong(gameUseTime);
        dest.writeInt(isPass);
        dest.writeInt(jewelNum);
        dest.writeInt(jewelDifferenceNum);
        dest.writeDouble(soundAvgAccuracy);
        dest.writeDouble(soundBestAccuracy);
        dest.writeDouble(soundWorstAccuracy);
        dest.writeLong(soundUseTime);
    }

    public long getStudentId() {
        return studentId;
    }

    /**
     * Returns this for chaining, e.g. new SpellingReport(1, 2, 3, 4,
     * code).setCoins(5).setIsPass(1).
     */
    public SpellingReport setStudentId(long studentId) {
        this.studentId = studentId;
        return this;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public SpellingReport setSchoolId(long schoolId) {
        this.schoolId = schoolId;
        return this;
    }

    public long getTextBookId() {
        return textBookId;
    }

    public SpellingReport setTextBookId(long textBookId) {
        this.textBookId = textBookId;
        return this;
    }

    public long getCourseLevelId() {
        return courseLevelId;
    }

    public SpellingReport setCourseLevelId(long courseLevelId) {
        this.courseLevelId = courseLevelId;
        return this;
    }

    public String getCourseLevelCode() {
        return courseLevelCode;
    }

    public SpellingReport setCourseLevelCode(String courseLevelCode) {
        this.courseLevelCode = courseLevelCode;
        return this;
    }

    public long getPassLevelBeginTime() {
        return passLevelBeginTime;
    }

    public SpellingReport setPassLevelBeginTime(long passLevelBeginTime) {
        this.passLevelBeginTime = passLevelBeginTime;
        return this;
    }

    public long getVideoToTalTime() {
        return videoToTalTime;
    }

    public SpellingReport setVideoToTalTime(long videoToTalTime) {
        this.videoToTalTime = videoToTalTime;
        return this;
    }

    public long getVideoUseTime() {
        return videoUseTime;
    }

    public SpellingReport setVideoUseTime(long videoUseTime) {
        this.videoUseTime = videoUseTime;
        return this;
    }

    public double getGameAccuracy() {
        return gameAccuracy;
    }

    public SpellingReport setGameAccuracy(double gameAccuracy) {
        this.gameAccuracy = gameAccuracy;
        return this;
    }

    public int getCoins() {
        return coins;
    }

    public SpellingReport setCoins(int coins) {
        this.coins = coins;
        return this;
    }

    /**
     * May return null; assigning the result to an int unboxes it and throws a NullPointerException
     * in that case.
     */
    public Integer getHonorLevel() {
        return honorLevel;
    }

    public SpellingReport setHonorLevel(Integer honorLevel) {
        this.honorLevel = honorLevel;
        return this;
    }

    public int getSpeedLevel() {
        return speedLevel;
    }

    public SpellingReport setSpeedLevel(int speedLevel) {
        this.speedLevel = speedLevel;
        return this;
    }

    public long getGameUseTime() {
        return gameUseTime;
    }

    public SpellingReport setGameUseTime(long gameUseTime) {
        this.gameUseTime = gameUseTime;
        return this;
    }

    public int getIsPass() {
        return isPass;
    }

    public SpellingReport setIsPass(int isPass) {
        this.isPass = isPass;
        return this;
    }

    public int getJewelNum() {
        return jewelNum;
    }

    public SpellingReport setJewelNum(int jewelNum) {
        this.jewelNum = jewelNum;
        return this;
    }

    public int getJewelDifferenceNum() {
        return jewelDifferenceNum;
    }

    public SpellingReport setJewelDifferenceNum(int jewelDifferenceNum) {
        this.jewelDifferenceNum = jewelDifferenceNum;
        return this;
    }

    public double getSoundAvgAccuracy() {
        return soundAvgAccuracy;
    }

    public SpellingReport setSoundAvgAccuracy(double soundAvgAccuracy) {
        this.soundAvgAccuracy = soundAvgAccuracy;
        return this;
    }

    public double getSoundBestAccuracy() {
        return soundBestAccuracy;
    }

    public SpellingReport setSoundBestAccuracy(double soundBestAccuracy) {
        this.soundBestAccuracy = soundBestAccuracy;
        return this;
    }

    public double getSoundWorstAccuracy() {
        return soundWorstAccuracy;
    }

    public SpellingReport setSoundWorstAccuracy(double soundWorstAccuracy) {
        this.soundWorstAccuracy = soundWorstAccuracy;
        return this;
    }

    public long getSoundUseTime() {
        return soundUseTime;
    }

    public SpellingReport setSoundUseTime(long soundUseTime) {
        this.soundUseTime = soundUseTime;
        return this;
    }

    @Override
    public String toString() {
        // Lists every field for logging; courseLevelCode is wrapped in single quotes, and null
        // values print as the text null.
        return "SpellingReport{" +
                "studentId=" + studentId +
                ", schoolId=" + schoolId +
                ", textBookId=" + textBookId +
                ", courseLevelId=" + courseLevelId +
                ", courseLevelCode='" + courseLevelCode + '\'' +
                ", passLevelBeginTime=" + passLevelBeginTime +
                ", videoToTalTime=" + videoToTalTime +
                ", videoUseTime=" + videoUseTime +
                ", gameAccuracy=" + gameAccuracy +
                ", coins=" + coins +
                ", honorLevel=" + honorLevel +
                ", speedLevel=" + speedLevel +
                ", gameUseTime=" + gameUseTime +
                ", isPass=" + isPass +
                ", jewelNum=" + jewelNum +
                ", jewelDifferenceNum=" + jewelDifferenceNum +
                ", soundAvgAccuracy=" + soundAvgAccuracy +
                ", soundBestAccuracy=" + soundBestAccuracy +
                ", soundWorstAccuracy=" + soundWorstAccuracy +
                ", soundUseTime=" + soundUseTime +
                '}';
    }
}
