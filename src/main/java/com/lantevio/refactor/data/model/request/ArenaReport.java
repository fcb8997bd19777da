package com.lantevio.refactor.data.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ArenaReport implements Parcelable {

    private int arenaId;
    private int studentId;
    private int schoolId;
    private long useTime;
    private int correctCount;
    private int errorCount;
    private double resultPer;
    private String studentName;
    private String schoolName;
    /**
     * Both lists are public and also have setters, so callers can replace them either way. The
     * setters store the caller's list reference as given.
     */
    public List<WordLibrary> arenaStudentErrorWordList;
    public List<ArenaGrammar> arenaStudentErrorPracticePassList;



    /**
     * Each setter returns this, so a report can be built in one chained expression, e.g. new
     * ArenaReport().setArenaId(3).setStudentId(7).
     */
    public ArenaReport setArenaId(int arenaId) {
        this.arenaId = arenaId;
        return this;
    }

    public ArenaReport setStudentId(int studentId) {
        this.studentId = studentId;
        return this;
    }

    public ArenaReport setSchoolId(int schoolId) {
        this.schoolId = schoolId;
        return this;
    }

    public ArenaReport setUseTime(long useTime) {
        this.useTime = useTime;
        return this;
    }

    public ArenaReport setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
        return this;
    }

    public ArenaReport setErrorCount(int errorCount) {
        this.errorCount = errorCount;
        return this;
    }

    public ArenaReport setResultPer(double resultPer) {
        this.resultPer = resultPer;
        return this;
    }

    public ArenaReport setStudentName(String studentName) {
        this.studentName = studentName;
        return this;
    }

    public ArenaReport setSchoolName(String schoolName) {
        this.schoolName = schoolName;
        return this;
    }

    public ArenaReport setArenaStudentErrorWordList(List<WordLibrary> arenaStudentErrorWordList) {
        this.arenaStudentErrorWordList = arenaStudentErrorWordList;
        return this;
    }

    public ArenaReport setArenaStudentErrorPracticePassList(List<ArenaGrammar> arenaStudentErrorPracticePassList) {
        this.arenaStudentErrorPracticePassList = arenaStudentErrorPracticePassList;
        return this;
    }

    public int getArenaId() {
        return arenaId;
    }

    public int getStudentId() {
        return studentId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public long getUseTime() {
        return useTime;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public double getResultPer() {
        return resultPer;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public List<WordLibrary> getArenaStudentErrorWordList() {
        return arenaStudentErrorWordList;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor read for read: three ints, a long, two
        // ints, a double, two strings, then the list.
        dest.writeInt(this.arenaId);
        dest.writeInt(this.studentId);
        dest.writeInt(this.schoolId);
        dest.writeLong(this.useTime);
        dest.writeInt(this.correctCount);
        dest.writeInt(this.errorCount);
        dest.writeDouble(this.resultPer);
        dest.writeString(this.studentName);
        dest.writeString(this.schoolName);
        dest.writeList(this.arenaStudentErrorWordList);
    }

    /**
     * Leaves every field at its Java default (0, 0.0 or null) until the setters run.
     */
    public ArenaReport() {
    }

    protected ArenaReport(Parcel in) {
        this.arenaId = in.readInt();
        this.studentId = in.readInt();
        this.schoolId = in.readInt();
        this.useTime = in.readLong();
        this.correctCount = in.readInt();
        this.errorCount = in.readInt();
        this.resultPer = in.readDouble();
        this.studentName = in.readString();
        this.schoolName = in.readString();
        // readList appends into the list it is given, so a fresh ArrayList is created first. The
        // WordLibrary class loader lets the elements be rebuilt as WordLibrary.
        this.arenaStudentErrorWordList = new ArrayList<WordLibrary>();
        in.readList(this.arenaStudentErrorWordList, WordLibrary.class.getClassLoader());
    }

    /**
     * Used by Android to rebuild an ArenaReport from a Parcel through the protected constructor
     * and to allocate typed arrays.
     */
    public static final Parcelable.Creator<ArenaReport> CREATOR = new Parcelable.Creator<ArenaReport>() {
        @Override
        public ArenaReport createFromParcel(Parcel source) {
            return new ArenaReport(source);
        }

        @Override
        public ArenaReport[] newArray(int size) {
            return new ArenaReport[size];
        }
    };
}
