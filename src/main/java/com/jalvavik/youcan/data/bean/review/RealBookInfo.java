/*
 * A greenDAO entity and Parcelable for one book to review: its id, its name and the address of its
 * resource. It can be stored in the database or passed between screens, and both paths carry the
 * same three fields.
 */
package com.jalvavik.youcan.data.bean.review;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A textbook whose words are due for review; its resource has to be downloaded before reviewing.
 */
@Entity
public class RealBookInfo implements Parcelable {
    /**
     * The book's own id is the key, so saving the same book again refers to the same row.
     */
    @Id
    private Long id;
    private String name;
    private String resourceUrl;

    public RealBookInfo(Long id, String name, String resourceUrl) {
        this.id = id;
        this.name = name;
        this.resourceUrl = resourceUrl;
    }

    public RealBookInfo() {
    }

    /**
     * Reads id, name and resourceUrl in the order writeToParcel writes them. readValue keeps a
     * null id null, and readString does the same for null strings.
     */
    protected RealBookInfo(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        resourceUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(resourceUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<RealBookInfo> CREATOR = new Creator<RealBookInfo>() {
        @Override
        public RealBookInfo createFromParcel(Parcel in) {
            return new RealBookInfo(in);
        }

        @Override
        public RealBookInfo[] newArray(int size) {
            return new RealBookInfo[size];
        }
    };

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResourceUrl() {
        return this.resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }
}
