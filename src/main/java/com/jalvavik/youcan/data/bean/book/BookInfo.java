package com.jalvavik.youcan.data.bean.book;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.jalvavik.youcan.data.bean.pass.PassInfo;
import com.jalvavik.youcan.greendao.BookInfoDao;
import com.jalvavik.youcan.greendao.DaoSession;
import com.jalvavik.youcan.greendao.PassInfoDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;

@Entity
public class BookInfo implements Parcelable {
    @SerializedName(value = "bookId", alternate = "book")
    @Id
    private Long bookId;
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
    private Integer bookStyleNew;
    private Integer bookCategory;
    private Integer bookVersion;
    private int isUsed;
    @SerializedName(value = "passesCount", alternate = "passes")
    private int passesCount;
    private int passedCount;
    @SerializedName("bookWordCount")
    private int counts;
    @ToMany(referencedJoinProperty = "bookId")
    private List<PassInfo> datas;
    /**
     * Used to resolve relations
     */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;
    /**
     * Used for active entity operations.
     */
    @Generated(hash = 737306531)
    private transient BookInfoDao myDao;

    @Generated(hash = 1635079837)
    public BookInfo(Long bookId, String bookName, Integer isPair, Double coins,
            Integer isExitResource, Integer isVideo, String updateUser,
            String updateTime, Integer bookStyle, Integer isOpen, String from0,
            String resourceUrl, String createTim, Integer isLocked,
            String createUser, Integer currver, String bookType,
            Integer bookStyleNew, Integer bookCategory, Integer bookVersion,
            int isUsed, int passesCount, int passedCount, int counts) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.isPair = isPair;
        this.coins = coins;
        this.isExitResource = isExitResource;
        this.isVideo = isVideo;
        this.updateUser = updateUser;
        this.updateTime = updateTime;
        this.bookStyle = bookStyle;
        this.isOpen = isOpen;
        this.from0 = from0;
        this.resourceUrl = resourceUrl;
        this.createTim = createTim;
        this.isLocked = isLocked;
        this.createUser = createUser;
        this.currver = currver;
        this.bookType = bookType;
        this.bookStyleNew = bookStyleNew;
        this.bookCategory = bookCategory;
        this.bookVersion = bookVersion;
        this.isUsed = isUsed;
        this.passesCount = passesCount;
        this.passedCount = passedCount;
        this.counts = counts;
    }

    @Generated(hash = 233641244)
    public BookInfo() {
    }

    protected BookInfo(Parcel in) {
        if (in.readByte() == 0) {
            bookId = null;
        } else {
            bookId = in.readLong();
        }
        bookName = in.readString();
        if (in.readByte() == 0) {
            isPair = null;
        } else {
            isPair = in.readInt();
        }
        if (in.readByte() == 0) {
            coins = null;
        } else {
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
        if (in.readByte() == 0) {
            bookStyleNew = null;
        } else {
            bookStyleNew = in.readInt();
        }
        if (in.readByte() == 0) {
            bookCategory = null;
        } else {
            bookCategory = in.readInt();
        }
        if (in.readByte() == 0) {
            bookVersion = null;
        } else {
            bookVersion = in.readInt();
        }
        isUsed = in.readInt();
        passesCount = in.readInt();
        passedCount = in.readInt();
        counts = in.readInt();
        datas = in.createTypedArrayList(PassInfo.CREATOR);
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

    public Integer getBookStyleNew() {
        return bookStyleNew;
    }

    public void setBookStyleNew(Integer bookStyleNew) {
        this.bookStyleNew = bookStyleNew;
    }

    public Integer getBookCategory() {
        return bookCategory;
    }

    public void setBookCategory(Integer bookCategory) {
        this.bookCategory = bookCategory;
    }

    public int getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(int isUsed) {
        this.isUsed = isUsed;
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

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public Integer getBookVersion() {
        return bookVersion;
    }

    public void setBookVersion(Integer bookVersion) {
        this.bookVersion = bookVersion;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted,
     * make changes to the target entity.
     */
    @Generated(hash = 1420073737)
    public List<PassInfo> getDatas() {
        if (datas == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PassInfoDao targetDao = daoSession.getPassInfoDao();
            List<PassInfo> datasNew = targetDao._queryBookInfo_Datas(bookId);
            synchronized (this) {
                if (datas == null) {
                    datas = datasNew;
                }
            }
        }
        return datas;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    @Generated(hash = 1603280597)
    public synchronized void resetDatas() {
        datas = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    @Generated(hash = 1156342698)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getBookInfoDao() : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        if (bookStyleNew == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(bookStyleNew);
        }
        if (bookCategory == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(bookCategory);
        }
        if (bookVersion == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(bookVersion);
        }
        dest.writeInt(isUsed);
        dest.writeInt(passesCount);
        dest.writeInt(passedCount);
        dest.writeInt(counts);
        dest.writeTypedList(datas);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BookInfo> CREATOR = new Creator<BookInfo>() {
        @Override
        public BookInfo createFromParcel(Parcel in) {
            return new BookInfo(in);
        }

        @Override
        public BookInfo[] newArray(int size) {
            return new BookInfo[size];
        }
    };
}
