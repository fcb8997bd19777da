/*
 * Holds the result of one match between a "from" student and a "to" side that is another student
 * or a robot. Each side has its accuracy, coins, win-or-lose flag, score, correct and wrong word
 * id strings, wrong-word lists, and correct and wrong practice-pass id strings. The class is
 * Parcelable, and writeToParcel and the protected Parcel constructor must walk the fields in the
 * same fixed order. Instances are built with the no-argument constructor and setters that return
 * this for chaining.
 */
package com.lantevio.refactor.data.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PKReport implements Parcelable {
    private int pkType;
    private int fromStudentId;
    /**
     * toStudentId is a boxed Integer so it can be null, for example when no second student takes
     * part. The parcel code writes a marker byte before it to keep that null.
     */
    private Integer toStudentId;
    private int robotId;
    private long beginTime;
    private long useTime;
    private double fromAccuracy;
    private double toAccuracy;
    private int fromCoinsCount;
    private int fromWinOrLose;
    private int toWinOrLose;
    private long fromScore;
    private long toScore;
    private String fromCorrectWordIds;
    private String toCorrectWordIds;
    private String fromErrorWordIds;
    private String toErrorWordIds;
    /**
     * These two lists hold WordLibrary objects and are parcelled as typed lists through
     * WordLibrary.CREATOR. This is unlike the id fields, which are plain strings.
     */
    private List<WordLibrary> fromPKErrorWordList;
    private List<WordLibrary> toPKErrorWordList;
    private int toCoinsCount;
    private long textBookId;
    private String fromCorrectPracticePassIds;
    private String toCorrectPracticePassIds;
    private String fromErrorPracticePassIds;
    private String toErrorPracticePassIds;

    public PKReport() {

    }

    /**
     * Fields are read in the order writeToParcel writes them. This is not the declaration order:
     * toCoinsCount and textBookId come after the two word lists. Any change to one method must be
     * mirrored in the other, or every later field is misread.
     */
    protected PKReport(Parcel in) {
        pkType = in.readInt();
        fromStudentId = in.readInt();
        // A marker byte of 0 means writeToParcel saw a null toStudentId, and no int follows. Any
        // other value means the next int is the id. Skipping this byte would shift all later reads
        // by one byte.
        if (in.readByte() == 0) {
            toStudentId = null;
        } else {
            toStudentId = in.readInt();
        }
        robotId = in.readInt();
        beginTime = in.readLong();
        useTime = in.readLong();
        fromAccuracy = in.readDouble();
        toAccuracy = in.readDouble();
        fromCoinsCount = in.readInt();
        fromWinOrLose = in.readInt();
        toWinOrLose = in.readInt();
        fromScore = in.readLong();
        toScore = in.readLong();
        fromCorrectWordIds = in.readString();
        toCorrectWordIds = in.readString();
        fromErrorWordIds = in.readString();
        toErrorWordIds = in.readString();
        // createTypedArrayList builds a new ArrayList using WordLibrary.CREATOR for each element.
        // A list written as null by writeTypedList comes back null, and an empty list comes back
        // empty.
        fromPKErrorWordList = in.createTypedArrayList(WordLibrary.CREATOR);
        toPKErrorWordList = in.createTypedArrayList(WordLibrary.CREATOR);
        // These two fields are read here, after the lists, because that is where writeToParcel
        // puts them.
        toCoinsCount = in.readInt();
        textBookId = in.readLong();
        fromCorrectPracticePassIds = in.readString();
        toCorrectPracticePassIds = in.readString();
        fromErrorPracticePassIds = in.readString();
        toErrorPracticePassIds = in.readString();
    }

    public static final Creator<PKReport> CREATOR = new Creator<PKReport>() {
        @Override
        public PKReport createFromParcel(Parcel in) {
            return new PKReport(in);
        }

        @Override
        public PKReport[] newArray(int size) {
            return new PKReport[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pkType);
        dest.writeInt(fromStudentId);
        // The marker keeps a null toStudentId apart from a real id. For example, null writes only
        // the byte 0, while 42 writes the byte 1 and then the int 42.
        if (toStudentId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(toStudentId);
        }
        dest.writeInt(robotId);
        dest.writeLong(beginTime);
        dest.writeLong(useTime);
        dest.writeDouble(fromAccuracy);
        dest.writeDouble(toAccuracy);
        dest.writeInt(fromCoinsCount);
        dest.writeInt(fromWinOrLose);
        dest.writeInt(toWinOrLose);
        dest.writeLong(fromScore);
        dest.writeLong(toScore);
        dest.writeString(fromCorrectWordIds);
        dest.writeString(toCorrectWordIds);
        dest.writeString(fromErrorWordIds);
        dest.writeString(toErrorWordIds);
        // writeTypedList writes the list size and then calls each WordLibrary's own writeToParcel.
        // The reader must therefore use the matching WordLibrary.CREATOR.
        dest.writeTypedList(fromPKErrorWordList);
        dest.writeTypedList(toPKErrorWordList);
        dest.writeInt(toCoinsCount);
        dest.writeLong(textBookId);
        dest.writeString(fromCorrectPracticePassIds);
        dest.writeString(toCorrectPracticePassIds);
        dest.writeString(fromErrorPracticePassIds);
        dest.writeString(toErrorPracticePassIds);
    }

    public int getPkType() {
        return pkType;
    }

    public PKReport setPkType(int pkType) {
        this.pkType = pkType;
        return this;
    }

    public int getFromStudentId() {
        return fromStudentId;
    }

    public PKReport setFromStudentId(int fromStudentId) {
        this.fromStudentId = fromStudentId;
        return this;
    }

    public Integer getToStudentId() {
        return toStudentId;
    }

    /**
     * Accepts null, which writeToParcel encodes as marker byte 0 and the Parcel constructor
     * restores as null.
     */
    public PKReport setToStudentId(Integer toStudentId) {
        this.toStudentId = toStudentId;
        return this;
    }

    public int getRobotId() {
        return robotId;
    }

    /**
     * robotId is a plain int with no null marker, so an unset value is parcelled as 0.
     */
    public PKReport setRobotId(int robotId) {
        this.robotId = robotId;
        return this;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public PKReport setBeginTime(long beginTime) {
        this.beginTime = beginTime;
        return this;
    }

    public long getUseTime() {
        return useTime;
    }

    public PKReport setUseTime(long useTime) {
        this.useTime = useTime;
        return this;
    }

    public double getFromAccuracy() {
        return fromAccuracy;
    }

    public PKReport setFromAccuracy(double fromAccuracy) {
        this.fromAccuracy = fromAccuracy;
        return this;
    }

    public double getToAccuracy() {
        return toAccuracy;
    }

    public PKReport setToAccuracy(double toAccuracy) {
        this.toAccuracy = toAccuracy;
        return this;
    }

    public int getFromCoinsCount() {
        return fromCoinsCount;
    }

    public PKReport setFromCoinsCount(int fromCoinsCount) {
        this.fromCoinsCount = fromCoinsCount;
        return this;
    }

    public int getFromWinOrLose() {
        return fromWinOrLose;
    }

    public PKReport setFromWinOrLose(int fromWinOrLose) {
        this.fromWinOrLose = fromWinOrLose;
        return this;
    }

    public int getToWinOrLose() {
        return toWinOrLose;
    }

    public PKReport setToWinOrLose(int toWinOrLose) {
        this.toWinOrLose = toWinOrLose;
        return this;
    }

    public long getFromScore() {
        return fromScore;
    }

    public PKReport setFromScore(long fromScore) {
        this.fromScore = fromScore;
        return this;
    }

    public long getToScore() {
        return toScore;
    }

    public PKReport setToScore(long toScore) {
        this.toScore = toScore;
        return this;
    }

    public String getFromCorrectWordIds() {
        return fromCorrectWordIds;
    }

    public PKReport setFromCorrectWordIds(String fromCorrectWordIds) {
        this.fromCorrectWordIds = fromCorrectWordIds;
        return this;
    }

    public String getToCorrectWordIds() {
        return toCorrectWordIds;
    }

    public PKReport setToCorrectWordIds(String toCorrectWordIds) {
        this.toCorrectWordIds = toCorrectWordIds;
        return this;
    }

    public String getFromErrorWordIds() {
        return fromErrorWordIds;
    }

    public PKReport setFromErrorWordIds(String fromErrorWordIds) {
        this.fromErrorWordIds = fromErrorWordIds;
        return this;
    }

    public String getToErrorWordIds() {
        return toErrorWordIds;
    }

    public PKReport setToErrorWordIds(String toErrorWordIds) {
        this.toErrorWordIds = toErrorWordIds;
        return this;
    }

    /**
     * Returns the stored list object itself, so changes made through it also change this report.
     */
    public List<WordLibrary> getFromPKErrorWordList() {
        return fromPKErrorWordList;
    }

    /**
     * The list is stored as given, with no copy; a null list survives parcelling as null.
     */
    public PKReport setFromPKErrorWordList(List<WordLibrary> fromPKErrorWordList) {
        this.fromPKErrorWordList = fromPKErrorWordList;
        return this;
    }

    public List<WordLibrary> getToPKErrorWordList() {
        return toPKErrorWordList;
    }

    public PKReport setToPKErrorWordList(List<WordLibrary> toPKErrorWordList) {
        this.toPKErrorWordList = toPKErrorWordList;
        return this;
    }

    public int getToCoinsCount() {
        return toCoinsCount;
    }

    public PKReport setToCoinsCount(int toCoinsCount) {
        this.toCoinsCount = toCoinsCount;
        return this;
    }

    public long getTextBookId() {
        return textBookId;
    }

    public PKReport setTextBookId(long textBookId) {
        this.textBookId = textBookId;
        return this;
    }

    public String getFromCorrectPracticePassIds() {
        return fromCorrectPracticePassIds;
    }

    /**
     * The four practice-pass id fields are plain strings and sit last in the parcel order.
     */
    public PKReport setFromCorrectPracticePassIds(String fromCorrectPracticePassIds) {
        this.fromCorrectPracticePassIds = fromCorrectPracticePassIds;
        return this;
    }

    public String getToCorrectPracticePassIds() {
        return toCorrectPracticePassIds;
    }

    public PKReport setToCorrectPracticePassIds(String toCorrectPracticePassIds) {
        this.toCorrectPracticePassIds = toCorrectPracticePassIds;
        return this;
    }

    public String getFromErrorPracticePassIds() {
        return fromErrorPracticePassIds;
    }

    public PKReport setFromErrorPracticePassIds(String fromErrorPracticePassIds) {
        this.fromErrorPracticePassIds = fromErrorPracticePassIds;
        return this;
    }

    public String getToErrorPracticePassIds() {
        return toErrorPracticePassIds;
    }

    public PKReport setToErrorPracticePassIds(String toErrorPracticePassIds) {
        this.toErrorPracticePassIds = toErrorPracticePassIds;
        return this;
    }
}
