package com.lantevio.refactor.data.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ExamReport implements Parcelable {

    private long examId;
    private long schoolId;
    private long classId;
    private long studentId;
    private long comeInTime;
    private long useTime;
    private long endTime;
    private int isSystemCommit;
    /**
     * The id fields are plain strings stored as given; nothing in this class splits or checks
     * them.
     */
    private String correctWordIds;
    private String errorWordIds;
    /**
     * This is the only list field. It is parcelled as a typed list, so its elements go through
     * WordLibrary's own writeToParcel and CREATOR.
     */
    private List<WordLibrary> errorWordLibraryList;
    private String correctPracticePassIds;
    private String errorPracticePassIds;
    private int correctCount;
    private int errorCount;
    private double accuracy;
    private int score;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is seven longs, an int, two strings, the typed list, two strings, two ints,
        // a double and an int. The constructor below must read exactly this sequence, or every
        // later field is misread.
        dest.writeLong(this.examId);
        dest.writeLong(this.schoolId);
        dest.writeLong(this.classId);
        dest.writeLong(this.studentId);
        dest.writeLong(this.comeInTime);
        dest.writeLong(this.useTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.isSystemCommit);
        dest.writeString(this.correctWordIds);
        dest.writeString(this.errorWordIds);
        // writeTypedList writes a length and then each element without class names, which is why
        // the reader names WordLibrary.CREATOR explicitly.
        dest.writeTypedList(this.errorWordLibraryList);
        dest.writeString(this.correctPracticePassIds);
        dest.writeString(this.errorPracticePassIds);
        dest.writeInt(this.correctCount);
        dest.writeInt(this.errorCount);
        dest.writeDouble(this.accuracy);
        dest.writeInt(this.score);
    }

    protected ExamReport(Parcel in) {
        this.examId = in.readLong();
        this.schoolId = in.readLong();
        this.classId = in.readLong();
        this.studentId = in.readLong();
        this.comeInTime = in.readLong();
        this.useTime = in.readLong();
        this.endTime = in.readLong();
        this.isSystemCommit = in.readInt();
        this.correctWordIds = in.readString();
        this.errorWordIds = in.readString();
        // Pairs with writeTypedList above; a list written as null comes back as null rather than
        // as an empty list.
        this.errorWordLibraryList = in.createTypedArrayList(WordLibrary.CREATOR);
        this.correctPracticePassIds = in.readString();
        this.errorPracticePassIds = in.readString();
        this.correctCount = in.readInt();
        this.errorCount = in.readInt();
        this.accuracy = in.readDouble();
        this.score = in.readInt();
    }

    /**
     * Lets Android rebuild an ExamReport from a Parcel and allocate ExamReport arrays.
     */
    public static final Creator<ExamReport> CREATOR = new Creator<ExamReport>() {
        @Override
        public ExamReport createFromParcel(Parcel source) {
            return new ExamReport(source);
        }

        @Override
        public ExamReport[] newArray(int size) {
            return new ExamReport[size];
        }
    };

    public long getExamId() {
        return examId;
    }

    /**
     * Setters return this, so a report can be filled in one chain, e.g. new
     * ExamReport().setExamId(5).setStudentId(9).setScore(80).
     */
    public ExamReport setExamId(long examId) {
        this.examId = examId;
        return this;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public ExamReport setSchoolId(long schoolId) {
        this.schoolId = schoolId;
        return this;
    }

    public long getClassId() {
        return classId;
    }

    public ExamReport setClassId(long classId) {
        this.classId = classId;
        return this;
    }

    public long getStudentId() {
        return studentId;
    }

    public ExamReport setStudentId(long studentId) {
        this.studentId = studentId;
        return this;
    }

    public long getComeInTime() {
        return comeInTime;
    }

    public ExamReport setComeInTime(long comeInTime) {
        this.comeInTime = comeInTime;
        return this;
    }

    public long getUseTime() {
        return useTime;
    }

    public ExamReport setUseTime(long useTime) {
        this.useTime = useTime;
        return this;
    }

    public int getIsSystemCommit() {
        return isSystemCommit;
    }

    public ExamReport setIsSystemCommit(int isSystemCommit) {
        this.isSystemCommit = isSystemCommit;
        return this;
    }

    public String getCorrectWordIds() {
        return correctWordIds;
    }

    public ExamReport setCorrectWordIds(String correctWordIds) {
        this.correctWordIds = correctWordIds;
        return this;
    }

    public String getErrorWordIds() {
        return errorWordIds;
    }

    public ExamReport setErrorWordIds(String errorWordIds) {
        this.errorWordIds = errorWordIds;
        return this;
    }

    public List<WordLibrary> getErrorWordLibraryList() {
        return errorWordLibraryList;
    }

    /**
     * Stores the list reference itself, so later changes the caller makes to that list show up in
     * this report and in what writeToParcel sends.
     */
    public ExamReport setErrorWordLibraryList(List<WordLibrary> errorWordLibraryList) {
        this.errorWordLibraryList = errorWordLibraryList;
        return this;
    }

    public double getAccuracy() {
        return accuracy;
    }

    /**
     * Here accuracy is independent of correctCount and errorCount; setting the counts does not
     * update it.
     */
    public ExamReport setAccuracy(double accuracy) {
        this.accuracy = accuracy;
        return this;
    }

    public int getScore() {
        return score;
    }

    public ExamReport setScore(int score) {
        this.score = score;
        return this;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public ExamReport setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
        return this;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public ExamReport setErrorCount(int errorCount) {
        this.errorCount = errorCount;
        return this;
    }

    public String getCorrectPracticePassIds() {
        return correctPracticePassIds;
    }

    public ExamReport setCorrectPracticePassIds(String correctPracticePassIds) {
        this.correctPracticePassIds = correctPracticePassIds;
        return this;
    }

    public String getErrorPracticePassIds() {
        return errorPracticePassIds;
    }

    public ExamReport setErrorPracticePassIds(String errorPracticePassIds) {
        this.errorPracticePassIds = errorPracticePassIds;
        return this;
    }

    public long getEndTime() {
        return endTime;
    }

    public ExamReport setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    /**
     * Creates an empty report with numeric fields at 0 and references at null, ready for the
     * setters.
     */
    public ExamReport() {
    }

}
