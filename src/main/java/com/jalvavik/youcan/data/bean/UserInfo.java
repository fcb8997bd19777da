package com.jalvavik.youcan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.jalvavik.youcan.data.bean.book.BookVersion;
import com.jalvavik.youcan.greendao.BookVersionDao;
import com.jalvavik.youcan.greendao.DaoSession;
import com.jalvavik.youcan.greendao.LonAndLatInfoDao;
import com.jalvavik.youcan.greendao.UserInfoDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;
import org.greenrobot.greendao.annotation.Transient;

@Entity
public class UserInfo implements Parcelable {

    @Id
    @SerializedName("id")
    private Long userId;
    private String username;
    private String address;
    private Long bookId;
    private Long bookId2;
    private Long bookId3;
    private String bookName;
    private Long classId;
    private String className;
    private int coins;
    private String hxAccount;
    private String hxPasswd;
    private String jmSchName;
    private String jmsClass;
    private long lastPassTime;
    private String name;
    private String nickName;
    private String phone2;
    private String referralCode;
    private Long schId;
    private String schName;
    private int distanceLimit;
    private String signPhoto;
    private String signature;
    private int studyOrder0;
    private long studyTime0;
    private String telphone;
    private String prizeCount;
    private int isOutPassReview;
    private int scores;
    private int wordAllCount;
    private int wordTodayCount;
    private int canWordAllCount;
    private int canWordTodayCount;
    private long seriesSignDays;
    private int isVIP;
    private long diffDays;
    private long studyDays;
    private int signStatus;
    private String wifiIdList;
    //是否开启自动切换wifi
    private int isOpenWifi;
    private int isSkipSpell;
    private int userType;
    //是否跳过视频播放
    private int skipVideo;
    //是否跳过音频播放
    private int skipSound;
    //是否自动补全单次学习顺序
    private int autoGenerate;
    private int userIsActive;
    @Transient
    private List<Long> expireBookList;

    @ToMany(referencedJoinProperty = "userId")
    private List<LonAndLatInfo> latLngInfoList;
    @ToMany(referencedJoinProperty = "userId")
    private List<BookVersion> bookVersionList;



    /** Used to resolve relations */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    @Generated(hash = 1220431383)
    private transient UserInfoDao myDao;

    protected UserInfo(Parcel in) {
        if (in.readByte() == 0) {
            userId = null;
        } else {
            userId = in.readLong();
        }
        username = in.readString();
        address = in.readString();
        if (in.readByte() == 0) {
            bookId = null;
        } else {
            bookId = in.readLong();
        }
        if (in.readByte() == 0) {
            bookId2 = null;
        } else {
            bookId2 = in.readLong();
        }
        if (in.readByte() == 0) {
            bookId3 = null;
        } else {
            bookId3 = in.readLong();
        }
        bookName = in.readString();
        if (in.readByte() == 0) {
            classId = null;
        } else {
            classId = in.readLong();
        }
        className = in.readString();
        coins = in.readInt();
        hxAccount = in.readString();
        hxPasswd = in.readString();
        jmSchName = in.readString();
        jmsClass = in.readString();
        lastPassTime = in.readLong();
        name = in.readString();
        nickName = in.readString();
        phone2 = in.readString();
        referralCode = in.readString();
        if (in.readByte() == 0) {
            schId = null;
        } else {
            schId = in.readLong();
        }
        schName = in.readString();
        distanceLimit = in.readInt();
        signPhoto = in.readString();
        signature = in.readString();
        studyOrder0 = in.readInt();
        studyTime0 = in.readLong();
        telphone = in.readString();
        prizeCount = in.readString();
        isOutPassReview = in.readInt();
        scores = in.readInt();
        wordAllCount = in.readInt();
        wordTodayCount = in.readInt();
        canWordAllCount = in.readInt();
        canWordTodayCount = in.readInt();
        seriesSignDays = in.readLong();
        isVIP = in.readInt();
        diffDays = in.readLong();
        studyDays = in.readLong();
        signStatus = in.readInt();
        wifiIdList = in.readString();
        isOpenWifi = in.readInt();
        isSkipSpell = in.readInt();
        userType = in.readInt();
        skipVideo = in.readInt();
        skipSound = in.readInt();
        autoGenerate = in.readInt();
        userIsActive = in.readInt();
    }

    @Generated(hash = 31308187)
    public UserInfo(Long userId, String username, String address, Long bookId,
                    Long bookId2, Long bookId3, String bookName, Long classId,
                    String className, int coins, String hxAccount, String hxPasswd,
                    String jmSchName, String jmsClass, long lastPassTime, String name,
                    String nickName, String phone2, String referralCode, Long schId,
                    String schName, int distanceLimit, String signPhoto, String signature,
                    int studyOrder0, long studyTime0, String telphone, String prizeCount,
                    int isOutPassReview, int scores, int wordAllCount, int wordTodayCount,
                    int canWordAllCount, int canWordTodayCount, long seriesSignDays,
                    int isVIP, long diffDays, long studyDays, int signStatus,
                    String wifiIdList, int isOpenWifi, int isSkipSpell, int userType,
                    int skipVideo,int skipSound,int autoGenerate,int userIsActive,List<Long> expireBookList) {
        this.userId = userId;
        this.username = username;
        this.address = address;
        this.bookId = bookId;
        this.bookId2 = bookId2;
        this.bookId3 = bookId3;
        this.bookName = bookName;
        this.classId = classId;
        this.className = className;
        this.coins = coins;
        this.hxAccount = hxAccount;
        this.hxPasswd = hxPasswd;
        this.jmSchName = jmSchName;
        this.jmsClass = jmsClass;
        this.lastPassTime = lastPassTime;
        this.name = name;
        this.nickName = nickName;
        this.phone2 = phone2;
        this.referralCode = referralCode;
        this.schId = schId;
        this.schName = schName;
        this.distanceLimit = distanceLimit;
        this.signPhoto = signPhoto;
        this.signature = signature;
        this.studyOrder0 = studyOrder0;
        this.studyTime0 = studyTime0;
        this.telphone = telphone;
        this.prizeCount = prizeCount;
        this.isOutPassReview = isOutPassReview;
        this.scores = scores;
        this.wordAllCount = wordAllCount;
        this.wordTodayCount = wordTodayCount;
        this.canWordAllCount = canWordAllCount;
        this.canWordTodayCount = canWordTodayCount;
        this.seriesSignDays = seriesSignDays;
        this.isVIP = isVIP;
        this.diffDays = diffDays;
        this.studyDays = studyDays;
        this.signStatus = signStatus;
        this.wifiIdList = wifiIdList;
        this.isOpenWifi = isOpenWifi;
        this.isSkipSpell = isSkipSpell;
        this.userType = userType;
        this.skipVideo = skipVideo;
        this.skipSound = skipSound;
        this.autoGenerate = autoGenerate;
        this.userIsActive = userIsActive;
        this.expireBookList = expireBookList;
    }

    @Generated(hash = 1433178141)
    public UserInfo() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (userId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(userId);
        }
        dest.writeString(username);
        dest.writeString(address);
        if (bookId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(bookId);
        }
        if (bookId2 == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(bookId2);
        }
        if (bookId3 == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(bookId3);
        }
        dest.writeString(bookName);
        if (classId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(classId);
        }
        dest.writeString(className);
        dest.writeInt(coins);
        dest.writeString(hxAccount);
        dest.writeString(hxPasswd);
        dest.writeString(jmSchName);
        dest.writeString(jmsClass);
        dest.writeLong(lastPassTime);
        dest.writeString(name);
        dest.writeString(nickName);
        dest.writeString(phone2);
        dest.writeString(referralCode);
        if (schId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(schId);
        }
        dest.writeString(schName);
        dest.writeInt(distanceLimit);
        dest.writeString(signPhoto);
        dest.writeString(signature);
        dest.writeInt(studyOrder0);
        dest.writeLong(studyTime0);
        dest.writeString(telphone);
        dest.writeString(prizeCount);
        dest.writeInt(isOutPassReview);
        dest.writeInt(scores);
        dest.writeInt(wordAllCount);
        dest.writeInt(wordTodayCount);
        dest.writeInt(canWordAllCount);
        dest.writeInt(canWordTodayCount);
        dest.writeLong(seriesSignDays);
        dest.writeInt(isVIP);
        dest.writeLong(diffDays);
        dest.writeLong(studyDays);
        dest.writeInt(signStatus);
        dest.writeString(wifiIdList);
        dest.writeInt(isOpenWifi);
        dest.writeInt(isSkipSpell);
        dest.writeInt(userType);
        dest.writeInt(skipVideo);
        dest.writeInt(skipSound);
        dest.writeInt(autoGenerate);
        dest.writeInt(userIsActive);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Long getBookId() {
        return bookId;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public Long getBookId2() {
        return bookId2;
    }

    public void setBookId2(Long bookId2) {
        this.bookId2 = bookId2;
    }

    public Long getBookId3() {
        return bookId3;
    }

    public void setBookId3(Long bookId3) {
        this.bookId3 = bookId3;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public Long getClassId() {
        return classId;
    }

    public void setClassId(Long classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public String getHxAccount() {
        return hxAccount;
    }

    public void setHxAccount(String hxAccount) {
        this.hxAccount = hxAccount;
    }

    public String getHxPasswd() {
        return hxPasswd;
    }

    public void setHxPasswd(String hxPasswd) {
        this.hxPasswd = hxPasswd;
    }

    public String getJmSchName() {
        return jmSchName;
    }

    public void setJmSchName(String jmSchName) {
        this.jmSchName = jmSchName;
    }

    public String getJmsClass() {
        return jmsClass;
    }

    public void setJmsClass(String jmsClass) {
        this.jmsClass = jmsClass;
    }

    public long getLastPassTime() {
        return lastPassTime;
    }

    public void setLastPassTime(long lastPassTime) {
        this.lastPassTime = lastPassTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public Long getSchId() {
        return schId;
    }

    public void setSchId(Long schId) {
        this.schId = schId;
    }

    public String getSchName() {
        return schName;
    }

    public void setSchName(String schName) {
        this.schName = schName;
    }

    public int getDistanceLimit() {
        return distanceLimit;
    }

    public void setDistanceLimit(int distanceLimit) {
        this.distanceLimit = distanceLimit;
    }

    public String getSignPhoto() {
        return signPhoto;
    }

    public void setSignPhoto(String signPhoto) {
        this.signPhoto = signPhoto;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getStudyOrder0() {
        return studyOrder0;
    }

    public void setStudyOrder0(int studyOrder0) {
        this.studyOrder0 = studyOrder0;
    }

    public long getStudyTime0() {
        return studyTime0;
    }

    public void setStudyTime0(long studyTime0) {
        this.studyTime0 = studyTime0;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getPrizeCount() {
        return prizeCount;
    }

    public void setPrizeCount(String prizeCount) {
        this.prizeCount = prizeCount;
    }

    public int getIsOutPassReview() {
        return isOutPassReview;
    }

    public void setIsOutPassReview(int isOutPassReview) {
        this.isOutPassReview = isOutPassReview;
    }

    public int getScores() {
        return scores;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public int getWordAllCount() {
        return wordAllCount;
    }

    public void setWordAllCount(int wordAllCount) {
        this.wordAllCount = wordAllCount;
    }

    public int getWordTodayCount() {
        return wordTodayCount;
    }

    public void setWordTodayCount(int wordTodayCount) {
        this.wordTodayCount = wordTodayCount;
    }

    public int getCanWordAllCount() {
        return canWordAllCount;
    }

    public void setCanWordAllCount(int canWordAllCount) {
        this.canWordAllCount = canWordAllCount;
    }

    public int getCanWordTodayCount() {
        return canWordTodayCount;
    }

    public void setCanWordTodayCount(int canWordTodayCount) {
        this.canWordTodayCount = canWordTodayCount;
    }

    public long getSeriesSignDays() {
        return seriesSignDays;
    }

    public void setSeriesSignDays(long seriesSignDays) {
        this.seriesSignDays = seriesSignDays;
    }

    public int getIsVIP() {
        return isVIP;
    }

    public void setIsVIP(int isVIP) {
        this.isVIP = isVIP;
    }

    public long getDiffDays() {
        return diffDays;
    }

    public void setDiffDays(long diffDays) {
        this.diffDays = diffDays;
    }

    public long getStudyDays() {
        return studyDays;
    }

    public void setStudyDays(long studyDays) {
        this.studyDays = studyDays;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public String getWifiIdList() {
        return wifiIdList;
    }

    public void setWifiIdList(String wifiIdList) {
        this.wifiIdList = wifiIdList;
    }

    public int getIsOpenWifi() {
        return isOpenWifi;
    }

    public void setIsOpenWifi(int isOpenWifi) {
        this.isOpenWifi = isOpenWifi;
    }

    public int getIsSkipSpell() {
        return isSkipSpell;
    }

    public void setIsSkipSpell(int isSkipSpell) {
        this.isSkipSpell = isSkipSpell;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getSkipVideo() {
        return skipVideo;
    }

    public void setSkipVideo(int skipVideo) {
        this.skipVideo = skipVideo;
    }

    public int getSkipSound() {
        return skipSound;
    }

    public void setSkipSound(int skipSound) {
        this.skipSound = skipSound;
    }

    public List<Long> getExpireBookList() {
        return expireBookList;
    }

    public void setExpireBookList(List<Long> expireBookList) {
        this.expireBookList = expireBookList;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Generated(hash = 347531420)
    public List<LonAndLatInfo> getLatLngInfoList() {
        if (latLngInfoList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LonAndLatInfoDao targetDao = daoSession.getLonAndLatInfoDao();
            List<LonAndLatInfo> latLngInfoListNew = targetDao
                    ._queryUserInfo_LatLngInfoList(userId);
            synchronized (this) {
                if (latLngInfoList == null) {
                    latLngInfoList = latLngInfoListNew;
                }
            }
        }
        return latLngInfoList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    @Generated(hash = 510155723)
    public synchronized void resetLatLngInfoList() {
        latLngInfoList = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Generated(hash = 652212725)
    public List<BookVersion> getBookVersionList() {
        if (bookVersionList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BookVersionDao targetDao = daoSession.getBookVersionDao();
            List<BookVersion> bookVersionListNew = targetDao
                    ._queryUserInfo_BookVersionList(userId);
            synchronized (this) {
                if (bookVersionList == null) {
                    bookVersionList = bookVersionListNew;
                }
            }
        }
        return bookVersionList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    @Generated(hash = 1544664041)
    public synchronized void resetBookVersionList() {
        bookVersionList = null;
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
    @Generated(hash = 891244404)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getUserInfoDao() : null;
    }

    public int getAutoGenerate() {
        return autoGenerate;
    }

    public void setAutoGenerate(int autoGenerate) {
        this.autoGenerate = autoGenerate;
    }

    public int getUserIsActive() {
        return userIsActive;
    }

    public void setUserIsActive(int userIsActive) {
        this.userIsActive = userIsActive;
    }
}
