/*
 * A greenDAO entity and Parcelable for one pass: its id, its book id and the list of its
 * questions. The question list is not a separate table. QuestionInfoListConverter turns it into
 * one text column and back again. On the Parcel path it is written with writeTypedList, so the
 * whole pass, questions included, can travel between screens.
 */
package com.jalvavik.youcan.data.bean.pass;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvavik.youcan.data.bean.QuestionInfo;
import com.jalvavik.youcan.greendao.QuestionInfoListConverter;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.util.List;

/**
 * A pass of a downloaded book with its questions; bookId links it to its BookInfo.
 */
@Entity
public class PassInfo implements Parcelable {
    /**
     * Not autoincrement: the pass's own id is the primary key, so saving two passes with the same
     * id refers to the same row.
     */
    @Id
    private Long passId;
    private Long bookId;
    /**
     * Stored as one text column through the converter, so the questions are always read and
     * written together with their pass.
     */
    @Convert(converter = QuestionInfoListConverter.class, columnType = String.class)
    private List<QuestionInfo> data;

    public PassInfo(Long passId, Long bookId, List<QuestionInfo> data) {
        this.passId = passId;
        this.bookId = bookId;
        this.data = data;
    }

    public PassInfo() {
    }

    /**
     * Must read in the same order writeToParcel writes: passId, then bookId, then the question
     * list rebuilt with QuestionInfo.CREATOR. readValue is used for the ids so that a null Long
     * stays null.
     */
    protected PassInfo(Parcel in) {
        passId = (Long) in.readValue(Long.class.getClassLoader());
        bookId = (Long) in.readValue(Long.class.getClassLoader());
        data = in.createTypedArrayList(QuestionInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(passId);
        dest.writeValue(bookId);
        // writeTypedList writes a marker for a null list, and createTypedArrayList turns that
        // marker back into null.
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PassInfo> CREATOR = new Creator<PassInfo>() {
        @Override
        public PassInfo createFromParcel(Parcel in) {
            return new PassInfo(in);
        }

        @Override
        public PassInfo[] newArray(int size) {
            return new PassInfo[size];
        }
    };

    public Long getPassId() {
        return this.passId;
    }

    public void setPassId(Long passId) {
        this.passId = passId;
    }

    public Long getBookId() {
        return this.bookId;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public List<QuestionInfo> getData() {
        return this.data;
    }

    public void setData(List<QuestionInfo> data) {
        this.data = data;
    }
}
