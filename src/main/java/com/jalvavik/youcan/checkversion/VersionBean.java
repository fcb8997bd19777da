/*
 * Holds the result of a version check (status, type, error text, three int flags and an update
 * URL) and makes it Parcelable so Android can pass it between components. writeToParcel and the
 * Parcel constructor handle the seven fields in one fixed order, and CREATOR lets the framework
 * rebuild single instances and arrays from a Parcel.
 */
package com.jalvavik.youcan.checkversion;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionBean implements Parcelable {

    private int status;
    private String type;
    private String error;
    /**
     * The three flags default to 0, 1 and 0. A bean built with the no-arg constructor keeps these
     * values until a setter runs, while the Parcel constructor overwrites every field.
     */
    private int isUpdate = 0;
    private int isShow = 1;
    private int isFource = 0;
    private String updateUrl;

    public VersionBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: int, string, string, int, int,
     * int, string. Reordering only one side shifts every later value into the wrong field.
     */
    protected VersionBean(Parcel in) {
        status = in.readInt();
        type = in.readString();
        error = in.readString();
        isUpdate = in.readInt();
        isShow = in.readInt();
        isFource = in.readInt();
        updateUrl = in.readString();
    }

    public static final Creator<VersionBean> CREATOR = new Creator<VersionBean>() {
        @Override
        public VersionBean createFromParcel(Parcel in) {
            return new VersionBean(in);
        }

        @Override
        public VersionBean[] newArray(int size) {
            return new VersionBean[size];
        }
    };

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getIsFource() {
        return isFource;
    }

    public void setIsFource(int isFource) {
        this.isFource = isFource;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(type);
        dest.writeString(error);
        dest.writeInt(isUpdate);
        dest.writeInt(isShow);
        dest.writeInt(isFource);
        dest.writeString(updateUrl);
    }
}
