/*
 * A book record that Gson fills from JSON and that Android can pass between components through a
 * Parcel. The two Parcel paths, the protected constructor reading and writeToParcel writing, must
 * handle the same fields in the same order with the same null markers. CREATOR connects the
 * reading side to the Parcelable framework. Compared with BookInfo it has no greenDAO session, DAO
 * or pass list, and lacks bookStyleNew, bookCategory, bookVersion and isUsed, so it is a detached
 * value object with getters and setters only.
 */
package com.jalvavik.youcan.data.bean.book;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 用户拥有课本
 */
public class UserBookInfo implements Parcelable {
    /**
     * Gson accepts either the "bookId" or the "book" key for this field, so responses that use
     * either name fill the same id.
     */
    @SerializedName(value = "bookId", alternate = "book")
    private Long bookId;
    /**
     * Gson fills bookName from either the "bookName" or the "name" key.
     */
    @SerializedName(value = "bookName", alternate = "name")
    private String bookName;
    private Integer isPair;
    private Double coins;
    private Integer isExitResource;
    private Integer isVideo;
    private String updateUser;
    private String updateTime;
    private Integer bookStyle;
    private Integer isOpen;
    private String from0;
    private String resourceUrl;
    private String createTim;
    private Integer isLocked;
    private String createUser;
    private Integer currver;
    private String bookType;
    /**
     * Gson reads this from "passesCount" or "passes". As a primitive it stays 0 when neither key
     * is present, unlike the boxed fields above, which stay null.
     */
    @SerializedName(value = "passesCount", alternate = "passes")
    private int passesCount;
    private int passedCount;
    /**
     * Gson fills this field from the "bookWordCount" key, so renaming the Java field does not
     * change which JSON key is read.
     */
    @SerializedName("bookWordCount")
    private int counts;

    /**
     * All fields start as null or 0 until Gson or the setters assign them.
     */
    public UserBookInfo() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. Each nullable number is
     * preceded by a marker byte, where 0 means null and anything else means a value follows.
     * Example: a null bookId arrives as the single byte 0 and the next read is bookName. A bookId
     * of 42 arrives as byte 1 followed by long 42.
     */
    protected UserBookInfo(Parcel in) {
        if (in.readByte() == 0) {
            bookId = null;
        } else {
            bookId = in.readLong();
        }
        // Strings need no marker byte because Parcel's writeString and readString carry null
        // themselves.
        bookName = in.readString();
        if (in.readByte() == 0) {
            isPair = null;
        } else {
            isPair = in.readInt();
        }
        if (in.readByte() == 0) {
            coins = null;
        } else {
            // coins is a Double, so it is read with readDouble to match the writeDouble on the
            // writing side. Reading it as an int would desynchronise every later field.
            coins = in.readDouble();
        }
        if (in.readByte() == 0) {
            isExitResource = null;
        } else {
            isExitResource = in.readInt();
        }
        if (in.readByte() == 0) {
            isVideo = null;
        } else {
            isVideo = in.readInt();
        }
        updateUser = in.readString();
        updateTime = in.readString();
        if (in.readByte() == 0) {
            bookStyle = null;
        } else {
            bookStyle = in.readInt();
        }
        if (in.readByte() == 0) {
            isOpen = null;
        } else {
            isOpen = in.readInt();
        }
        from0 = in.readString();
        resourceUrl = in.readString();
        createTim = in.readString();
        if (in.readByte() == 0) {
            isLocked = null;
        } else {
            isLocked = in.readInt();
        }
        createUser = in.readString();
        if (in.readByte() == 0) {
            currver = null;
        } else {
            currver = in.readInt();
        }
        bookType = in.readString();
        // The three primitive counts were written without markers, so they are read directly.
        passesCount = in.readInt();
        passedCount = in.readInt();
        counts = in.readInt();
    }

    /**
     * Parcelable needs this static CREATOR. createFromParcel delegates to the Parcel constructor,
     * and newArray supplies typed arrays when lists or arrays of these records are unparcelled.
     */
    public static final Creator<UserBookInfo> CREATOR = new Creator<UserBookInfo>() {
        @Override
        public UserBookInfo createFromParcel(Parcel in) {
            return new UserBookInfo(in);
        }

        @Override
        public UserBookInfo[] newArray(int size) {
            return new UserBookInfo[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added to the class must be written here and read at the same position in the
     * Parcel constructor. Otherwise every later read shifts and returns values from the wrong
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The marker byte goes first so the reader knows whether a long follows. The null check
        // also keeps the unboxing in writeLong from throwing on a null bookId.
        if (bookId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(bookId);
        }
        dest.writeString(bookName);
        if (isPair == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isPair);
        }
        // The same marker pattern applies to coins, and writeDouble unboxes it only after the null
        // check.
        if (coins == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(coins);
        }
        if (isExitResource == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isExitResource);
        }
        if (isVideo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isVideo);
        }
        dest.writeString(updateUser);
        dest.writeString(updateTime);
        if (bookStyle == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(bookStyle);
        }
        if (isOpen == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isOpen);
        }
        dest.writeString(from0);
        dest.writeString(resourceUrl);
        dest.writeString(createTim);
        if (isLocked == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isLocked);
        }
        dest.writeString(createUser);
        if (currver == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(currver);
        }
        dest.writeString(bookType);
        // These three are written last, with no marker bytes, matching the final three reads in
        // the Parcel constructor.
        dest.writeInt(passesCount);
        dest.writeInt(passedCount);
        dest.writeInt(counts);
    }

    public Long getBookId() {
        return bookId;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public Integer getIsPair() {
        return isPair;
    }

    public void setIsPair(Integer isPair) {
        this.isPair = isPair;
    }

    public Double getCoins() {
        return coins;
    }

    public void setCoins(Double coins) {
        this.coins = coins;
    }

    public Integer getIsExitResource() {
        return isExitResource;
    }

    public void setIsExitResource(Integer isExitResource) {
        this.isExitResource = isExitResource;
    }

    public Integer getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(Integer isVideo) {
        this.isVideo = isVideo;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getBookStyle() {
        return bookStyle;
    }

    public void setBookStyle(Integer bookStyle) {
        this.bookStyle = bookStyle;
    }

    public Integer getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(Integer isOpen) {
        this.isOpen = isOpen;
    }

    public String getFrom0() {
        return from0;
    }

    public void setFrom0(String from0) {
        this.from0 = from0;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getCreateTim() {
        return createTim;
    }

    public void setCreateTim(String createTim) {
        this.createTim = createTim;
    }

    public Integer getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(Integer isLocked) {
        this.isLocked = isLocked;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public Integer getCurrver() {
        return currver;
    }

    public void setCurrver(Integer currver) {
        this.currver = currver;
    }

    public String getBookType() {
        return bookType;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public int getPassesCount() {
        return passesCount;
    }

    public void setPassesCount(int passesCount) {
        this.passesCount = passesCount;
    }

    public int getPassedCount() {
        return passedCount;
    }

    public void setPassedCount(int passedCount) {
        this.passedCount = passedCount;
    }

    /**
     * Holds the value Gson read from "bookWordCount".
     */
    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }
}
