package com.lantevio.refactor.data.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class GrammarPassReport implements Parcelable {

    private int studentId;
    private long textBookId;
    private long courseId;
    private long courseLevelId;
    private String courseLevelCode;
    private int jewelNum;
    private int jewelDifferenceNum;
    private int coins;
    /**
     * passBeginTime is kept as a String while the other time values are longs, so no arithmetic is
     * done on it here.
     */
    private String passBeginTime;
    /**
     * Can be set directly or computed by the no-argument setPassUseTime; whichever runs last wins.
     */
    private long passUseTime;
    private int practiceErrorCount;
    private int practiceCorrectCount;
    private double accuracy;
    private String correctPracticeIds;
    private String errorPracticeIds;
    private String noDonePracticeIds;
    private int isPass;
    private long videoUseTime;
    private long videoTime;
    /**
     * The field name is capitalised, but the getter and setter below still use the usual
     * getLevelName and setLevelName names.
     */
    private String LevelName;
    private String courseCode;
    /**
     * Explicitly starts at 0, the same value Java would give, and keeps it unless
     * setLastCourseLevelIsPass is called.
     */
    private int lastCourseLevelIsPass = 0;
    private long practiceTime;
    private long challengeTime;

    public int getStudentId() {
        return studentId;
    }

    /**
     * Setters return this, e.g. new
     * GrammarPassReport().setStudentId(7).setCourseId(12).setCoins(5) builds and fills a report in
     * one expression.
     */
    public GrammarPassReport setStudentId(int studentId) {
        this.studentId = studentId;
        return this;
    }

    public long getTextBookId() {
        return textBookId;
    }

    public GrammarPassReport setTextBookId(long textBookId) {
        this.textBookId = textBookId;
        return this;
    }

    public long getCourseId() {
        return courseId;
    }

    public GrammarPassReport setCourseId(long courseId) {
        this.courseId = courseId;
        return this;
    }

    public long getCourseLevelId() {
        return courseLevelId;
    }

    public GrammarPassReport setCourseLevelId(long courseLevelId) {
        this.courseLevelId = courseLevelId;
        return this;
    }

    public String getCourseLevelCode() {
        return courseLevelCode;
    }

    public GrammarPassReport setCourseLevelCode(String courseLevelCode) {
        this.courseLevelCode = courseLevelCode;
        return this;
    }

    public int getJewelNum() {
        return jewelNum;
    }

    public GrammarPassReport setJewelNum(int jewelNum) {
        this.jewelNum = jewelNum;
        return this;
    }

    public int getJewelDifferenceNum() {
        return jewelDifferenceNum;
    }

    public GrammarPassReport setJewelDifferenceNum(int jewelDifferenceNum) {
        this.jewelDifferenceNum = jewelDifferenceNum;
        return this;
    }

    public int getCoins() {
        return coins;
    }

    public GrammarPassReport setCoins(int coins) {
        this.coins = coins;
        return this;
    }

    public String getPassBeginTime() {
        return passBeginTime;
    }

    public GrammarPassReport setPassBeginTime(String passBeginTime) {
        this.passBeginTime = passBeginTime;
        return this;
    }

    public long getPassUseTime() {
        return passUseTime;
    }

    /**
     * Overwrites passUseTime with the given value; a later call to the no-argument overload
     * replaces it again.
     */
    public GrammarPassReport setPassUseTime(long passUseTime) {
        this.passUseTime = passUseTime;
        return this;
    }

    /**
     * Sums the two stored times: with practiceTime 30000 and challengeTime 12000 the result is
     * 42000. Calling it before setPracticeTime and setChallengeTime adds whatever they held, which
     * is 0 on a new object, so call it after both. The long sum wraps silently if it passes
     * Long.MAX_VALUE.
     */
    public GrammarPassReport setPassUseTime() {
        this.passUseTime = this.practiceTime+challengeTime;
        return this;
    }

    public int getPracticeErrorCount() {
        return practiceErrorCount;
    }

    public GrammarPassReport setPracticeErrorCount(int practiceErrorCount) {
        this.practiceErrorCount = practiceErrorCount;
        return this;
    }

    public int getPracticeCorrectCount() {
        return practiceCorrectCount;
    }

    public GrammarPassReport setPracticeCorrectCount(int practiceCorrectCount) {
        this.practiceCorrectCount = practiceCorrectCount;
        return this;
    }

    public double getAccuracy() {
        return accuracy;
    }

    /**
     * Stored as given; it is not computed from practiceCorrectCount and practiceErrorCount.
     */
    public GrammarPassReport setAccuracy(double accuracy) {
        this.accuracy = accuracy;
        return this;
    }

    public String getCorrectPracticeIds() {
        return correctPracticeIds;
    }

    public GrammarPassReport setCorrectPracticeIds(String correctPracticeIds) {
        this.correctPracticeIds = correctPracticeIds;
        return this;
    }

    public String getErrorPracticeIds() {
        return errorPracticeIds;
    }

    public GrammarPassReport setErrorPracticeIds(String errorPracticeIds) {
        this.errorPracticeIds = errorPracticeIds;
        return this;
    }

    public String getNoDonePracticeIds() {
        return noDonePracticeIds;
    }

    public GrammarPassReport setNoDonePracticeIds(String noDonePracticeIds) {
        this.noDonePracticeIds = noDonePracticeIds;
        return this;
    }

    public int getIsPass() {
        return isPass;
    }

    public GrammarPassReport setIsPass(int isPass) {
        this.isPass = isPass;
        return this;
    }

    public long getVideoUseTime() {
        return videoUseTime;
    }

    public GrammarPassReport setVideoUseTime(long videoUseTime) {
        this.videoUseTime = videoUseTime;
        return this;
    }

    public long getVideoTime() {
        return videoTime;
    }

    public GrammarPassReport setVideoTime(long videoTime) {
        this.videoTime = videoTime;
        return this;
    }

    public String getLevelName() {
        return LevelName;
    }

    /**
     * Assigns the capitalised LevelName field. No this. prefix is needed because the parameter
     * name differs in case.
     */
    public GrammarPassReport setLevelName(String levelName) {
        LevelName = levelName;
        return this;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public GrammarPassReport setCourseCode(String courseCode) {
        this.courseCode = courseCode;
        return this;
    }

    public int getLastCourseLevelIsPass() {
        return lastCourseLevelIsPass;
    }

    public GrammarPassReport setLastCourseLevelIsPass(int lastCourseLevelIsPass) {
        this.lastCourseLevelIsPass = lastCourseLevelIsPass;
        return this;
    }

    public long getPracticeTime() {
        return practiceTime;
    }

    public GrammarPassReport setPracticeTime(long practiceTime) {
        this.practiceTime = practiceTime;
        return this;
    }

    public long getChallengeTime() {
        return challengeTime;
    }

    public GrammarPassReport setChallengeTime(long challengeTime) {
        this.challengeTime = challengeTime;
        return this;
    }

    /**
     * Creates an empty report; fields stay at 0 or null until set.
     */
    public GrammarPassReport() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The twenty-four fields are written in the order they are declared. Adding, removing or
     * reordering one here needs the same change in the Parcel constructor, or every later read
     * lands on the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.studentId);
        dest.writeLong(this.textBookId);
        dest.writeLong(this.courseId);
        dest.writeLong(this.courseLevelId);
        dest.writeString(this.courseLevelCode);
        dest.writeInt(this.jewelNum);
        dest.writeInt(this.jewelDifferenceNum);
        dest.writeInt(this.coins);
        dest.writeString(this.passBeginTime);
        // Writes the stored value; neither writeToParcel nor the constructor recomputes it from
        // practiceTime and challengeTime.
        dest.writeLong(this.passUseTime);
        dest.writeInt(this.practiceErrorCount);
        dest.writeInt(this.practiceCorrectCount);
        dest.writeDouble(this.accuracy);
        dest.writeString(this.correctPracticeIds);
        dest.writeString(this.errorPracticeIds);
        dest.writeString(this.noDonePracticeIds);
        dest.writeInt(this.isPass);
        dest.writeLong(this.videoUseTime);
        dest.writeLong(this.videoTime);
        dest.writeString(this.LevelName);
        dest.writeString(this.courseCode);
        dest.writeInt(this.lastCourseLevelIsPass);
        dest.writeLong(this.practiceTime);
        dest.writeLong(this.challengeTime);

    }

    /**
     * Reads the fields back in the order writeToParcel wrote them, so the rebuilt report holds the
     * same values, including the explicit passUseTime.
     */
    protected GrammarPassReport(Parcel in) {
        this.studentId = in.readInt();
        this.textBookId = in.readLong();
        this.courseId = in.readLong();
        this.courseLevelId = in.readLong();
        this.courseLevelCode = in.readString();
        this.jewelNum = in.readInt();
        this.jewelDifferenceNum = in.readInt();
        this.coins = in.readInt();
        this.passBeginTime = in.readString();
        this.passUseTime = in.readLong();
        this.practiceErrorCount = in.readInt();
        this.practiceCorrectCount = in.readInt();
        this.accuracy = in.readDouble();
        this.correctPracticeIds = in.readString();
        this.errorPracticeIds = in.readString();
        this.noDonePracticeIds = in.readString();
        // isPass and lastCourseLevelIsPass are plain ints read as written; no range is checked.
        this.isPass = in.readInt();
        this.videoUseTime = in.readLong();
        this.videoTime = in.readLong();
        this.LevelName = in.readString();
        this.courseCode = in.readString();
        this.lastCourseLevelIsPass = in.readInt();
        this.practiceTime = in.readLong();
        this.challengeTime = in.readLong();
    }

    /**
     * Lets Android rebuild a GrammarPassReport from a Parcel and allocate arrays of it.
     */
    public static final Parcelable.Creator<GrammarPassReport> CREATOR = new Parcelable.Creator<GrammarPassReport>() {
        @Override
        public GrammarPassReport createFromParcel(Parcel source) {
            return new GrammarPassReport(source);
        }

        @Override
        public GrammarPassReport[] newArray(int size) {
            return new GrammarPassReport[size];
        }
    };
}
