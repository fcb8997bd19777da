/*
 * Holds one textbook's record: cover and resource addresses, several ids, int fields used as flags
 * or states, the name, type and version, and an optional vip day count. It is an Android
 * Parcelable, so it can be passed between components. writeToParcel writes the fields in a fixed
 * sequence, and the Parcel constructor, reached through CREATOR, reads them back in exactly that
 * sequence, so the two methods must always change together. Each of the two boxed fields is
 * preceded by a presence byte so that null survives the trip. Setters return the same instance, so
 * calls can be chained after any of the three constructors.
 */
package com.lantevio.refactor.data.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 书本的字段  提供全参构造、简单构造和无参构造
 */
public class TextBook implements Parcelable {
    /**
     * 图片地址
     */
    private String coverUrl;
    /**
     * Neither argument-taking constructor sets this, so it starts false and changes only through
     * setDownLoad or unparceling. In the parcel it travels as one byte, 1 for true and 0 for
     * false.
     */
    private boolean isDownLoad;
    /**
     * 是否有练习题
     */
    private int isHasExercises;
    /**
     * 是否有视频
     */
    private int isHasVideo;
    private int isJumpSpell;//停用拼写
    private int isJumpWrite;//停用写作
    private int isOpenUser;

    /**
     *  是否购买的书本
     */
    private int isBeforeGrant;
    private long offlineSchoolId;
    private int progressNo;
    /**
     * 资源文件地址
     */
    private String resourceFileUrl;
    private String schoolIds;
    /**
     *  书本目前的进行状态
     */
    private int status;
    private long stuTextbookId;
    private long studyCardCreateId;
    private int textbookCategory;
    /**
     * 书的id
     */
    private Long textbookId;
    private String textbookName;
    private int textbookType;
    private String textbookVersion;
    /**
     * Boxed and nullable, and parceled behind a presence byte in the same way as textbookId.
     */
    private Integer vipDay;

    /**
     * Sets only these four fields. Every other field stays null, 0 or false until a chained setter
     * fills it.
     */
    public TextBook(String resourceFileUrl, Long textbookId, String textbookName, int textbookType) {
        this.resourceFileUrl = resourceFileUrl;
        this.textbookId = textbookId;
        this.textbookName = textbookName;
        this.textbookType = textbookType;
    }

    /**
     * Rebuilds an instance from bytes written by writeToParcel. Each read must match the write in
     * order and type. If one read is off, every later field shifts and picks up wrong values, or
     * the parcel runs out.
     */
    protected TextBook(Parcel in) {
        coverUrl = in.readString();
        isHasExercises = in.readInt();
        isHasVideo = in.readInt();
        isJumpSpell = in.readInt();
        isJumpWrite = in.readInt();
        isOpenUser = in.readInt();
        offlineSchoolId = in.readLong();
        progressNo = in.readInt();
        resourceFileUrl = in.readString();
        schoolIds = in.readString();
        status = in.readInt();
        stuTextbookId = in.readLong();
        studyCardCreateId = in.readLong();
        textbookCategory = in.readInt();
        // A zero byte means writeToParcel saw null and wrote no long after it. Otherwise the long
        // follows. For example, a textbookId of 42 arrives as byte 1 and then long 42, while null
        // arrives as a single byte 0.
        if (in.readByte() == 0) {
            textbookId = null;
        } else {
            textbookId = in.readLong();
        }
        textbookName = in.readString();
        textbookType = in.readInt();
        textbookVersion = in.readString();
        if (in.readByte() == 0) {
            vipDay = null;
        } else {
            vipDay = in.readInt();
        }
        // isDownLoad and isBeforeGrant are read last, after vipDay. This matches their place at
        // the end of writeToParcel, not their place among the declarations. Any non-zero byte
        // reads as true.
        isDownLoad = in.readByte() != 0;
        isBeforeGrant = in.readInt();
    }

    /**
     * The Parcelable contract requires this. Android calls createFromParcel to rebuild one
     * instance, and newArray when it reads typed arrays of them.
     */
    public static final Creator<TextBook> CREATOR = new Creator<TextBook>() {
        @Override
        public TextBook createFromParcel(Parcel in) {
            return new TextBook(in);
        }

        @Override
        public TextBook[] newArray(int size) {
            return new TextBook[size];
        }
    };


    /**
     * Sets every field except isDownLoad and isBeforeGrant, which keep false and 0.
     */
    public TextBook(String coverUrl, int isHasExercises, int isHasVideo, int isJumpSpell, int isJumpWrite, int isOpenUser, long offlineSchoolId, int progressNo, String resourceFileUrl, String schoolIds, int status, long stuTextbookId, long studyCardCreateId, int textbookCategory, Long textbookId, String textbookName, int textbookType, String textbookVersion, Integer vipDay) {
        this.coverUrl = coverUrl;
        this.isHasExercises = isHasExercises;
        this.isHasVideo = isHasVideo;
        this.isJumpSpell = isJumpSpell;
        this.isJumpWrite = isJumpWrite;
        this.isOpenUser = isOpenUser;
        this.offlineSchoolId = offlineSchoolId;
        this.progressNo = progressNo;
        this.resourceFileUrl = resourceFileUrl;
        this.schoolIds = schoolIds;
        this.status = status;
        this.stuTextbookId = stuTextbookId;
        this.studyCardCreateId = studyCardCreateId;
        this.textbookCategory = textbookCategory;
        this.textbookId = textbookId;
        this.textbookName = textbookName;
        this.textbookType = textbookType;
        this.textbookVersion = textbookVersion;
        this.vipDay = vipDay;
    }

    /**
     * All fields start at their defaults: null for references and boxed values, 0 for numbers,
     * false for the boolean.
     */
    public TextBook() {
    }

    @Override
    public int describeContents() {
        // Zero, because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here defines the parcel layout that the Parcel constructor expects.
        // A new field has to go into both methods at the same position.
        dest.writeString(coverUrl);
        dest.writeInt(isHasExercises);
        dest.writeInt(isHasVideo);
        dest.writeInt(isJumpSpell);
        dest.writeInt(isJumpWrite);
        dest.writeInt(isOpenUser);
        dest.writeLong(offlineSchoolId);
        dest.writeInt(progressNo);
        dest.writeString(resourceFileUrl);
        dest.writeString(schoolIds);
        dest.writeInt(status);
        dest.writeLong(stuTextbookId);
        dest.writeLong(studyCardCreateId);
        dest.writeInt(textbookCategory);
        // A null id becomes a single 0 byte with no value after it. A non-null id becomes a 1 byte
        // followed by the long. This keeps writeLong from unboxing null.
        if (textbookId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(textbookId);
        }
        dest.writeString(textbookName);
        dest.writeInt(textbookType);
        dest.writeString(textbookVersion);
        // Uses the same presence-byte scheme for vipDay, with an int as the payload.
        if (vipDay == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(vipDay);
        }
        // The boolean goes out as a byte, 1 or 0, which the reader turns back into a boolean by
        // comparing it with zero.
        dest.writeByte((byte) (isDownLoad ? 1 : 0));
        dest.writeInt(isBeforeGrant);
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * Returns this so that setter calls can be chained, a pattern every setter in this class
     * follows.
     */
    public TextBook setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }


    public int getIsHasExercises() {
        return isHasExercises;
    }

    public TextBook setIsHasExercises(int isHasExercises) {
        this.isHasExercises = isHasExercises;
        return this;
    }


    public int getIsHasVideo() {
        return isHasVideo;
    }

    public TextBook setIsHasVideo(int isHasVideo) {
        this.isHasVideo = isHasVideo;
        return this;
    }


    public int getIsJumpSpell() {
        return isJumpSpell;
    }

    public TextBook setIsJumpSpell(int isJumpSpell) {
        this.isJumpSpell = isJumpSpell;
        return this;
    }


    public int getIsJumpWrite() {
        return isJumpWrite;
    }

    public TextBook setIsJumpWrite(int isJumpWrite) {
        this.isJumpWrite = isJumpWrite;
        return this;
    }


    public int getIsOpenUser() {
        return isOpenUser;
    }

    public TextBook setIsOpenUser(int isOpenUser) {
        this.isOpenUser = isOpenUser;
        return this;
    }


    public long getOfflineSchoolId() {
        return offlineSchoolId;
    }

    public TextBook setOfflineSchoolId(long offlineSchoolId) {
        this.offlineSchoolId = offlineSchoolId;
        return this;
    }


    public int getProgressNo() {
        return progressNo;
    }

    public TextBook setProgressNo(int progressNo) {
        this.progressNo = progressNo;
        return this;
    }


    public String getResourceFileUrl() {
        return resourceFileUrl;
    }

    public TextBook setResourceFileUrl(String resourceFileUrl) {
        this.resourceFileUrl = resourceFileUrl;
        return this;
    }


    public String getSchoolIds() {
        return schoolIds;
    }

    public TextBook setSchoolIds(String schoolIds) {
        this.schoolIds = schoolIds;
        return this;
    }


    public int getStatus() {
        return status;
    }

    public TextBook setStatus(int status) {
        this.status = status;
        return this;
    }


    public long getStuTextbookId() {
        return stuTextbookId;
    }

    public TextBook setStuTextbookId(long stuTextbookId) {
        this.stuTextbookId = stuTextbookId;
        return this;
    }


    public long getStudyCardCreateId() {
        return studyCardCreateId;
    }

    public TextBook setStudyCardCreateId(long studyCardCreateId) {
        this.studyCardCreateId = studyCardCreateId;
        return this;
    }


    public int getTextbookCategory() {
        return textbookCategory;
    }

    public TextBook setTextbookCategory(int textbookCategory) {
        this.textbookCategory = textbookCategory;
        return this;
    }


    public Long getTextbookId() {
        return textbookId;
    }

    /**
     * Accepts null, which writeToParcel encodes as a lone 0 presence byte.
     */
    public TextBook setTextbookId(Long textbookId) {
        this.textbookId = textbookId;
        return this;
    }


    public String getTextbookName() {
        return textbookName;
    }

    public TextBook setTextbookName(String textbookName) {
        this.textbookName = textbookName;
        return this;
    }


    public int getTextbookType() {
        return textbookType;
    }

    public TextBook setTextbookType(int textbookType) {
        this.textbookType = textbookType;
        return this;
    }


    public String getTextbookVersion() {
        return textbookVersion;
    }

    public TextBook setTextbookVersion(String textbookVersion) {
        this.textbookVersion = textbookVersion;
        return this;
    }


    public Integer getVipDay() {
        return vipDay;
    }

    /**
     * Accepts null, which writeToParcel encodes the same way as a null textbookId.
     */
    public TextBook setVipDay(Integer vipDay) {
        this.vipDay = vipDay;
        return this;
    }

    public boolean isDownLoad() {
        return isDownLoad;
    }

    /**
     * Pairs with the getter isDownLoad. Like the other setters, it returns this.
     */
    public TextBook setDownLoad(boolean downLoad) {
        isDownLoad = downLoad;
        return this;
    }

    public int getIsBeforeGrant() {
        return isBeforeGrant;
    }

    /**
     * Also set by unparceling, as the last int read. No argument-taking constructor sets it, so it
     * starts at 0.
     */
    public TextBook setIsBeforeGrant(int isBeforeGrant) {
        this.isBeforeGrant = isBeforeGrant;
        return this;
    }
}
