/*
 * Describes one pass of a book for display: identifiers, name, resource fields, type, coins, pass
 * state, ranking data, the pass it unlocks next, and an optional list of QuestionInfo. It serves
 * as a Parcelable, where the Parcel constructor reads exactly what writeToParcel writes, and as a
 * multi-item list entry whose item type is the type field. passId, bookId, type and afterPassId
 * are parcelled behind presence bytes, and data is parcelled as a typed list.
 */
package com.jalvavik.youcan.data.bean.pass;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalvavik.youcan.data.bean.QuestionInfo;

import java.util.List;

/**
 * 用于展示关卡
 */
public class UserPassInfo implements Parcelable, MultiItemEntity {

    //对应type-书籍review模式，递归需要的data
    private List<QuestionInfo> data;
    /**
     * passId and bookId are nullable Long values, each parcelled behind a presence byte.
     */
    private Long passId;
    private Long bookId;
    private String passName;
    private String videoWordids;
    private String resourceUrl;
    //0应用，1抽词，2分类，3泛读，4精读, review:5场景词，6场景词+分类词，7对话内容，8错题，9单个话题内容，10话题学习内容，11review词汇
    private Integer type;
    private String passDescs;
    private String course;
    private int coins;                      //完成当前关卡所赢得的coins
    private int isPass;
    private long passTime;                  //实际过关时间

    //这两个对除话题关卡有效，用于存储排名信息(element为String)
    private int ranking;                          //当前排名
    /**
     * Stored alongside ranking and parcelled right after it; it is a plain value with no logic
     * here.
     */
    private long updateTime;
    private String username;

    /**
     * Nullable; it is parcelled last, behind its own presence byte.
     */
    private Long afterPassId;               //解锁关卡，解锁该关之后马上解锁的另外一个关卡

    /**
     * Sets every field except data, which stays null until setData or the Parcel constructor fills
     * it.
     */
    public UserPassInfo(Long passId, Long bookId, String passName, String videoWordids, String resourceUrl, Integer type, String passDescs, String course, int coins, int isPass, long passTime, int ranking, long updateTime, String username, Long afterPassId) {
        this.passId = passId;
        this.bookId = bookId;
        this.passName = passName;
        this.videoWordids = videoWordids;
        this.resourceUrl = resourceUrl;
        this.type = type;
        this.passDescs = passDescs;
        this.course = course;
        this.coins = coins;
        this.isPass = isPass;
        this.passTime = passTime;
        this.ranking = ranking;
        this.updateTime = updateTime;
        this.username = username;
        this.afterPassId = afterPassId;
    }

    /**
     * Leaves every field at its default, including a null type, which getItemType cannot unbox.
     */
    public UserPassInfo() {
    }

    /**
     * Mirrors writeToParcel exactly: data is read between course and coins because that is where
     * writeToParcel puts it, not where it is declared.
     */
    protected UserPassInfo(Parcel in) {
        if (in.readByte() == 0) {
            passId = null;
        } else {
            passId = in.readLong();
        }
        if (in.readByte() == 0) {
            bookId = null;
        } else {
            bookId = in.readLong();
        }
        passName = in.readString();
        videoWordids = in.readString();
        resourceUrl = in.readString();
        if (in.readByte() == 0) {
            type = null;
        } else {
            type = in.readInt();
        }
        passDescs = in.readString();
        course = in.readString();
        // createTypedArrayList rebuilds each QuestionInfo through its CREATOR; a null list written
        // by writeTypedList comes back as null, not as an empty list.
        data = in.createTypedArrayList(QuestionInfo.CREATOR);
        coins = in.readInt();
        isPass = in.readInt();
        passTime = in.readLong();
        ranking = in.readInt();
        updateTime = in.readLong();
        username = in.readString();
        if (in.readByte() == 0) {
            afterPassId = null;
        } else {
            afterPassId = in.readLong();
        }
    }

    /**
     * Used by Android to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<UserPassInfo> CREATOR = new Creator<UserPassInfo>() {
        @Override
        public UserPassInfo createFromParcel(Parcel in) {
            return new UserPassInfo(in);
        }

        @Override
        public UserPassInfo[] newArray(int size) {
            return new UserPassInfo[size];
        }
    };

    /**
     * No file descriptors are written, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The wire format for the Parcel constructor; the int argument is unused, and each
     * QuestionInfo in data is flattened by its own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (passId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(passId);
        }
        if (bookId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(bookId);
        }
        parcel.writeString(passName);
        parcel.writeString(videoWordids);
        parcel.writeString(resourceUrl);
        // type is an Integer, so it gets a presence byte and is then written as an int; for type =
        // 3 this writes byte 1 and int 3.
        if (type == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(type);
        }
        parcel.writeString(passDescs);
        parcel.writeString(course);
        parcel.writeTypedList(data);
        parcel.writeInt(coins);
        parcel.writeInt(isPass);
        parcel.writeLong(passTime);
        parcel.writeInt(ranking);
        parcel.writeLong(updateTime);
        parcel.writeString(username);
        if (afterPassId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(afterPassId);
        }
    }

    /**
     * Returns type unboxed, so the multi-item adapter can pick a layout for each pass type; for
     * example, type 3 selects whatever layout is registered for 3. type must be non-null before
     * this is called, because unboxing null throws NullPointerException.
     */
    @Override
    public int getItemType() {
        return type;
    }


    public List<QuestionInfo> getData() {
        return data;
    }

    public void setData(List<QuestionInfo> data) {
        this.data = data;
    }

    public Long getPassId() {
        return passId;
    }

    public void setPassId(Long passId) {
        this.passId = passId;
    }

    public Long getBookId() {
        return bookId;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public String getPassName() {
        return passName;
    }

    public void setPassName(String passName) {
        this.passName = passName;
    }

    public String getVideoWordids() {
        return videoWordids;
    }

    public void setVideoWordids(String videoWordids) {
        this.videoWordids = videoWordids;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getPassDescs() {
        return passDescs;
    }

    public void setPassDescs(String passDescs) {
        this.passDescs = passDescs;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getIsPass() {
        return isPass;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }

    public long getPassTime() {
        return passTime;
    }

    public void setPassTime(long passTime) {
        this.passTime = passTime;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Long getAfterPassId() {
        return afterPassId;
    }

    public void setAfterPassId(Long afterPassId) {
        this.afterPassId = afterPassId;
    }
}
