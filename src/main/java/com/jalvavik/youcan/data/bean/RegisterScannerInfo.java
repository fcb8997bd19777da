/*
 * Holds a school id and name, a card code, user and person names and a list of bound books. Gson
 * fills these fields through their SerializedName keys, and the class is passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, with a presence byte ahead of the nullable school id.
 */
package com.jalvavik.youcan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 通过扫二维码获取的信息
 */
public class RegisterScannerInfo implements Parcelable {
    /**
     * Gson maps the JSON key schId onto this field, so the Java name can differ from the key.
     */
    @SerializedName("schId")
    private Long schoolId;

    @SerializedName("cardCode")
    private String cardCode;

    @SerializedName("userName")
    private String userName;

    @SerializedName("personName")
    private String personName;

    @SerializedName("schName")
    private String schoolName;

    // 绑定的书本信息
    @SerializedName("bookInfo")
    private List<RegisterBookInfo> registerBookInfoList;

    private List<LonAndLatInfo> latLngInfoList;

    public RegisterScannerInfo() {
        super();
    }

    public List<LonAndLatInfo> getLatLngInfoList() {
        return latLngInfoList;
    }

    public void setLatLngInfoList(List<LonAndLatInfo> latLngInfoList) {
        this.latLngInfoList = latLngInfoList;
    }

    public Long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Long schoolId) {
        this.schoolId = schoolId;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public List<RegisterBookInfo> getRegisterBookInfoList() {
        return registerBookInfoList;
    }

    public void setRegisterBookInfoList(List<RegisterBookInfo> registerBookInfoList) {
        this.registerBookInfoList = registerBookInfoList;
    }

    /**
     * Reads in exactly the order writeToParcel wrote: the presence byte and optional long for
     * schoolId, then the four strings, then the book list; a change on either side must be matched
     * on the other.
     */
    protected RegisterScannerInfo(Parcel in) {
        // A zero byte means schoolId was null, since a Parcel can't hold a null long; for example,
        // a byte 1 followed by 42 restores schoolId as 42.
        if (in.readByte() == 0) {
            schoolId = null;
        } else {
            schoolId = in.readLong();
        }
        cardCode = in.readString();
        userName = in.readString();
        personName = in.readString();
        schoolName = in.readString();
        // Rebuilds the list through RegisterBookInfo.CREATOR, pairing with writeTypedList below.
        registerBookInfoList = in.createTypedArrayList(RegisterBookInfo.CREATOR);
    }

    /**
     * Android uses this to rebuild instances from a Parcel; newArray only allocates an array of
     * nulls of the given size.
     */
    public static final Creator<RegisterScannerInfo> CREATOR = new Creator<RegisterScannerInfo>() {
        @Override
        public RegisterScannerInfo createFromParcel(Parcel in) {
            return new RegisterScannerInfo(in);
        }

        @Override
        public RegisterScannerInfo[] newArray(int size) {
            return new RegisterScannerInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are among the written contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the null marker first so the Parcel constructor knows whether a long follows.
        if (schoolId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(schoolId);
        }
        dest.writeString(cardCode);
        dest.writeString(userName);
        dest.writeString(personName);
        dest.writeString(schoolName);
        dest.writeTypedList(registerBookInfoList);
    }
}
