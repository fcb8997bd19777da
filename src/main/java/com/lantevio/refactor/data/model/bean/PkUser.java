/*
 * Represents one participant with an int id, a name, a photo string and a school id. Through Gson
 * alternates, the JSON keys robotId, robotName and robotPhoto fill the same fields as studentId,
 * studentName and headPhoto, so either shape of record yields a PkUser. It travels between
 * components as a Parcelable, with writeToParcel and the Parcel constructor both using the order
 * int, string, string, int.
 */
package com.lantevio.refactor.data.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PkUser implements Parcelable {

    /**
     * On serialisation Gson writes only the primary name, so an object read from robot keys is
     * written back with studentId, studentName and headPhoto.
     */
    @SerializedName(value = "studentId", alternate = "robotId")
    private int studentId;
    @SerializedName(value = "studentName", alternate = "robotName")
    private String studentName;
    @SerializedName(value = "headPhoto", alternate = "robotPhoto")
    private String headPhoto;
    private int schoolId;

    /**
     * Sets every field directly; schoolId has no Gson alternate, so from JSON it is read only from
     * the schoolId key.
     */
    public PkUser(int studentId, String studentName, String headPhoto, int schoolId) {
        this.studentId = studentId;
        this.studentName = studentName;
        this.headPhoto = headPhoto;
        this.schoolId = schoolId;
    }

    public int getStudentId() {
        return studentId;
    }

    public PkUser setStudentId(int studentId) {
        this.studentId = studentId;
        return this;
    }

    public String getStudentName() {
        return studentName;
    }

    public PkUser setStudentName(String studentName) {
        this.studentName = studentName;
        return this;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public PkUser setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
        return this;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.studentId);
        dest.writeString(this.studentName);
        dest.writeString(this.headPhoto);
        dest.writeInt(this.schoolId);
    }

    protected PkUser(Parcel in) {
        this.studentId = in.readInt();
        this.studentName = in.readString();
        this.headPhoto = in.readString();
        this.schoolId = in.readInt();
    }

    public static final Creator<PkUser> CREATOR = new Creator<PkUser>() {
        @Override
        public PkUser createFromParcel(Parcel source) {
            return new PkUser(source);
        }

        @Override
        public PkUser[] newArray(int size) {
            return new PkUser[size];
        }
    };
}
