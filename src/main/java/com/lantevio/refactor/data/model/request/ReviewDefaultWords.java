package com.lantevio.refactor.data.model.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds one word's review state: student, textbook, word, subject type, a correct flag, an error
 * count and a right-answer count. Instances are built with chained setters. addRightCount
 * increments the right count in place. The Parcel constructor reads fields in the same order
 * writeToParcel writes them.
 */
public class ReviewDefaultWords implements Parcelable {
    private int studentId;
    /**
     * textBookId and wordId are boxed Longs so they can be null. They are parcelled with
     * writeValue and readValue, which keep that null.
     */
    private Long textBookId;
    private Long wordId;
    private String subjectType;
    private int subjectErrorCount;
    /**
     * isCorrect is an int flag rather than a boolean, so any int value can be stored and
     * parcelled.
     */
    private int isCorrect;
    private int rightCount;

    public int getStudentId() {
        return studentId;
    }

    public Long getTextBookId() {
        return textBookId;
    }

    public Long getWordId() {
        return wordId;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public int getSubjectErrorCount() {
        return subjectErrorCount;
    }

    public ReviewDefaultWords setStudentId(int studentId) {
        this.studentId = studentId;
        return this;
    }

    public ReviewDefaultWords setTextBookId(Long textBookId) {
        this.textBookId = textBookId;
        return this;
    }

    public ReviewDefaultWords setWordId(Long wordId) {
        this.wordId = wordId;
        return this;
    }

    public ReviewDefaultWords setSubjectType(String subjectType) {
        this.subjectType = subjectType;
        return this;
    }

    public ReviewDefaultWords setSubjectErrorCount(int subjectErrorCount) {
        this.subjectErrorCount = subjectErrorCount;
        return this;
    }

    public int getIsCorrect() {
        return isCorrect;
    }

    public ReviewDefaultWords setIsCorrect(int isCorrect) {
        this.isCorrect = isCorrect;
        return this;
    }

    public int getRightCount() {
        return rightCount;
    }

    public ReviewDefaultWords setRightCount(int rightCount) {
        this.rightCount = rightCount;
        return this;
    }

    /**
     * Adds one and returns this for chaining, for example 2 becomes 3. There is no bound check, so
     * at Integer.MAX_VALUE the count wraps to Integer.MIN_VALUE.
     */
    public ReviewDefaultWords addRightCount() {
        ++rightCount;
        return this;
    }

    public ReviewDefaultWords() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.studentId);
        dest.writeValue(this.textBookId);
        dest.writeValue(this.wordId);
        dest.writeString(this.subjectType);
        // isCorrect is written before subjectErrorCount, which differs from the declaration order.
        // The constructor below reads them in this same order, and the two must stay aligned.
        dest.writeInt(this.isCorrect);
        dest.writeInt(this.subjectErrorCount);
        dest.writeInt(this.rightCount);
    }

    protected ReviewDefaultWords(Parcel in) {
        this.studentId = in.readInt();
        this.textBookId = (Long) in.readValue(Long.class.getClassLoader());
        this.wordId = (Long) in.readValue(Long.class.getClassLoader());
        this.subjectType = in.readString();
        // This read order follows writeToParcel, not the field declarations: isCorrect comes
        // before subjectErrorCount.
        this.isCorrect = in.readInt();
        this.subjectErrorCount = in.readInt();
        this.rightCount = in.readInt();
    }

    public static final Creator<ReviewDefaultWords> CREATOR = new Creator<ReviewDefaultWords>() {
        @Override
        public ReviewDefaultWords createFromParcel(Parcel source) {
            return new ReviewDefaultWords(source);
        }

        @Override
        public ReviewDefaultWords[] newArray(int size) {
            return new ReviewDefaultWords[size];
        }
    };
}
