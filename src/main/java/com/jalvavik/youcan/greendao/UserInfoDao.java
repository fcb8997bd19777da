/*
 * Maps UserInfo objects to rows of the SQLite table USER_INFO and back, as a greenDAO AbstractDao
 * keyed by the Long userId stored in the _id column. The Properties ordinals, the column order in
 * createTable, the 1-based bind positions in both bindValues methods and the cursor positions in
 * both readEntity methods all follow one shared layout of 48 columns. A column can therefore only
 * be added, removed or moved by changing all of these together. Boxed and String fields map to
 * nullable columns, and primitive fields map to NOT NULL columns. The expireBookList list passes
 * through a LongConverter to a TEXT column, and attachEntity hands each tracked entity the
 * DaoSession.
 */
package com.jalvavik.youcan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalvavik.youcan.data.bean.UserInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_INFO".
*/
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    /**
     * Table name for this DAO. The quoted literals in createTable and dropTable spell the name out
     * instead of reading this constant, so a rename has to change all three places.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, entity field name, primary-key flag and
         * column name. The ordinal is the column's cursor position relative to offset, and ordinal
         * plus one is its bind position. UserId is the only property flagged as primary key, and
         * it maps to _id rather than to a USER_ID column.
         */
        public final static Property UserId = new Property(0, Long.class, "userId", true, "_id");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property BookId = new Property(3, Long.class, "bookId", false, "BOOK_ID");
        public final static Property BookId2 = new Property(4, Long.class, "bookId2", false, "BOOK_ID2");
        public final static Property BookId3 = new Property(5, Long.class, "bookId3", false, "BOOK_ID3");
        public final static Property BookName = new Property(6, String.class, "bookName", false, "BOOK_NAME");
        public final static Property ClassId = new Property(7, Long.class, "classId", false, "CLASS_ID");
        public final static Property ClassName = new Property(8, String.class, "className", false, "CLASS_NAME");
        /**
         * Coins is the first primitive property. Every int.class or long.class property matches a
         * NOT NULL column in createTable, while the Long.class and String.class ones are nullable
         * and get isNull checks when read.
         */
        public final static Property Coins = new Property(9, int.class, "coins", false, "COINS");
        public final static Property HxAccount = new Property(10, String.class, "hxAccount", false, "HX_ACCOUNT");
        public final static Property HxPasswd = new Property(11, String.class, "hxPasswd", false, "HX_PASSWD");
        public final static Property JmSchName = new Property(12, String.class, "jmSchName", false, "JM_SCH_NAME");
        public final static Property JmsClass = new Property(13, String.class, "jmsClass", false, "JMS_CLASS");
        /**
         * LastPassTime is long.class, so it is bound with bindLong and read with getLong with no
         * null check on either side.
         */
        public final static Property LastPassTime = new Property(14, long.class, "lastPassTime", false, "LAST_PASS_TIME");
        public final static Property Name = new Property(15, String.class, "name", false, "NAME");
        public final static Property NickName = new Property(16, String.class, "nickName", false, "NICK_NAME");
        public final static Property Phone2 = new Property(17, String.class, "phone2", false, "PHONE2");
        public final static Property ReferralCode = new Property(18, String.class, "referralCode", false, "REFERRAL_CODE");
        /**
         * SchId is a boxed Long, so a missing value round-trips as SQL NULL instead of collapsing
         * to zero as the primitive columns would.
         */
        public final static Property SchId = new Property(19, Long.class, "schId", false, "SCH_ID");
        public final static Property SchName = new Property(20, String.class, "schName", false, "SCH_NAME");
        public final static Property DistanceLimit = new Property(21, int.class, "distanceLimit", false, "DISTANCE_LIMIT");
        public final static Property SignPhoto = new Property(22, String.class, "signPhoto", false, "SIGN_PHOTO");
        public final static Property Signature = new Property(23, String.class, "signature", false, "SIGNATURE");
        public final static Property StudyOrder0 = new Property(24, int.class, "studyOrder0", false, "STUDY_ORDER0");
        public final static Property StudyTime0 = new Property(25, long.class, "studyTime0", false, "STUDY_TIME0");
        public final static Property Telphone = new Property(26, String.class, "telphone", false, "TELPHONE");
        public final static Property PrizeCount = new Property(27, String.class, "prizeCount", false, "PRIZE_COUNT");
        /**
         * Flags such as IsOutPassReview and IsVIP are plain int columns, not booleans, so any int
         * value stored here round-trips unchanged.
         */
        public final static Property IsOutPassReview = new Property(28, int.class, "isOutPassReview", false, "IS_OUT_PASS_REVIEW");
        public final static Property Scores = new Property(29, int.class, "scores", false, "SCORES");
        public final static Property WordAllCount = new Property(30, int.class, "wordAllCount", false, "WORD_ALL_COUNT");
        public final static Property WordTodayCount = new Property(31, int.class, "wordTodayCount", false, "WORD_TODAY_COUNT");
        public final static Property CanWordAllCount = new Property(32, int.class, "canWordAllCount", false, "CAN_WORD_ALL_COUNT");
        public final static Property CanWordTodayCount = new Property(33, int.class, "canWordTodayCount", false, "CAN_WORD_TODAY_COUNT");
        public final static Property SeriesSignDays = new Property(34, long.class, "seriesSignDays", false, "SERIES_SIGN_DAYS");
        public final static Property IsVIP = new Property(35, int.class, "isVIP", false, "IS_VIP");
        public final static Property DiffDays = new Property(36, long.class, "diffDays", false, "DIFF_DAYS");
        public final static Property StudyDays = new Property(37, long.class, "studyDays", false, "STUDY_DAYS");
        public final static Property SignStatus = new Property(38, int.class, "signStatus", false, "SIGN_STATUS");
        /**
         * WifiIdList is stored as the entity's own string, unlike ExpireBookList, which passes
         * through the converter.
         */
        public final static Property WifiIdList = new Property(39, String.class, "wifiIdList", false, "WIFI_ID_LIST");
        public final static Property IsOpenWifi = new Property(40, int.class, "isOpenWifi", false, "IS_OPEN_WIFI");
        public final static Property IsSkipSpell = new Property(41, int.class, "isSkipSpell", false, "IS_SKIP_SPELL");
        public final static Property UserType = new Property(42, int.class, "userType", false, "USER_TYPE");
        public final static Property SkipVideo = new Property(43, int.class, "skipVideo", false, "SKIP_VIDEO");
        public final static Property SkipSound = new Property(44, int.class, "skipSound", false, "SKIP_SOUND");
        public final static Property AutoGenerate = new Property(45, int.class, "autoGenerate", false, "AUTO_GENERATE");
        public final static Property UserIsActive = new Property(46, int.class, "userIsActive", false, "USER_IS_ACTIVE");
        /**
         * Declared String.class because the column holds the converter's text form, even though
         * the entity field is a List of Long.
         */
        public final static Property ExpireBookList = new Property(47, String.class, "expireBookList", false, "EXPIRE_BOOK_LIST");
    }

    /**
     * Converts between the List<Long> of expireBookList and the String stored in EXPIRE_BOOK_LIST.
     * One instance serves every bind and every read on this DAO.
     */
    private final LongConverter expireBookListConverter = new LongConverter();
    /**
     * Session passed to each entity in attachEntity. It stays null when the one-argument
     * constructor is used.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, so entities attached through this instance receive a null
     * session.
     */
    public UserInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session as well as passing it to super, because attachEntity
     * reads this field to link each entity to the session.
     */
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the prefix makes the statement do nothing when the table already
        // exists, so repeated calls are harmless. With false, an existing table makes execSQL
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here is the layout the Properties ordinals mirror. Declaring _id as INTEGER
        // PRIMARY KEY makes it SQLite's rowid alias, so an insert that leaves it unbound gets a
        // fresh id from SQLite. Only primitive fields carry NOT NULL, and EXPIRE_BOOK_LIST is
        // plain TEXT holding the converter output.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: userId
                "\"USERNAME\" TEXT," + // 1: username
                "\"ADDRESS\" TEXT," + // 2: address
                "\"BOOK_ID\" INTEGER," + // 3: bookId
                "\"BOOK_ID2\" INTEGER," + // 4: bookId2
                "\"BOOK_ID3\" INTEGER," + // 5: bookId3
                "\"BOOK_NAME\" TEXT," + // 6: bookName
                "\"CLASS_ID\" INTEGER," + // 7: classId
                "\"CLASS_NAME\" TEXT," + // 8: className
                "\"COINS\" INTEGER NOT NULL ," + // 9: coins
                "\"HX_ACCOUNT\" TEXT," + // 10: hxAccount
                "\"HX_PASSWD\" TEXT," + // 11: hxPasswd
                "\"JM_SCH_NAME\" TEXT," + // 12: jmSchName
                "\"JMS_CLASS\" TEXT," + // 13: jmsClass
                "\"LAST_PASS_TIME\" INTEGER NOT NULL ," + // 14: lastPassTime
                "\"NAME\" TEXT," + // 15: name
                "\"NICK_NAME\" TEXT," + // 16: nickName
                "\"PHONE2\" TEXT," + // 17: phone2
                "\"REFERRAL_CODE\" TEXT," + // 18: referralCode
                "\"SCH_ID\" INTEGER," + // 19: schId
                "\"SCH_NAME\" TEXT," + // 20: schName
                "\"DISTANCE_LIMIT\" INTEGER NOT NULL ," + // 21: distanceLimit
                "\"SIGN_PHOTO\" TEXT," + // 22: signPhoto
                "\"SIGNATURE\" TEXT," + // 23: signature
                "\"STUDY_ORDER0\" INTEGER NOT NULL ," + // 24: studyOrder0
                "\"STUDY_TIME0\" INTEGER NOT NULL ," + // 25: studyTime0
                "\"TELPHONE\" TEXT," + // 26: telphone
                "\"PRIZE_COUNT\" TEXT," + // 27: prizeCount
                "\"IS_OUT_PASS_REVIEW\" INTEGER NOT NULL ," + // 28: isOutPassReview
                "\"SCORES\" INTEGER NOT NULL ," + // 29: scores
                "\"WORD_ALL_COUNT\" INTEGER NOT NULL ," + // 30: wordAllCount
                "\"WORD_TODAY_COUNT\" INTEGER NOT NULL ," + // 31: wordTodayCount
                "\"CAN_WORD_ALL_COUNT\" INTEGER NOT NULL ," + // 32: canWordAllCount
                "\"CAN_WORD_TODAY_COUNT\" INTEGER NOT NULL ," + // 33: canWordTodayCount
                "\"SERIES_SIGN_DAYS\" INTEGER NOT NULL ," + // 34: seriesSignDays
                "\"IS_VIP\" INTEGER NOT NULL ," + // 35: isVIP
                "\"DIFF_DAYS\" INTEGER NOT NULL ," + // 36: diffDays
                "\"STUDY_DAYS\" INTEGER NOT NULL ," + // 37: studyDays
                "\"SIGN_STATUS\" INTEGER NOT NULL ," + // 38: signStatus
                "\"WIFI_ID_LIST\" TEXT," + // 39: wifiIdList
                "\"IS_OPEN_WIFI\" INTEGER NOT NULL ," + // 40: isOpenWifi
                "\"IS_SKIP_SPELL\" INTEGER NOT NULL ," + // 41: isSkipSpell
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 42: userType
                "\"SKIP_VIDEO\" INTEGER NOT NULL ," + // 43: skipVideo
                "\"SKIP_SOUND\" INTEGER NOT NULL ," + // 44: skipSound
                "\"AUTO_GENERATE\" INTEGER NOT NULL ," + // 45: autoGenerate
                "\"USER_IS_ACTIVE\" INTEGER NOT NULL ," + // 46: userIsActive
                "\"EXPIRE_BOOK_LIST\" TEXT);"); // 47: expireBookList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true yields DROP TABLE IF EXISTS "USER_INFO", which succeeds even
        // when the table is absent. With false, a missing table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills a statement for this table from the entity through greenDAO's Database abstraction.
     * The twin method below does the same for a raw Android SQLiteStatement, and the two must stay
     * identical. Each parameter index is the Property ordinal plus one because SQLite parameters
     * are 1-based, so Coins (ordinal 9) binds at 10 and ExpireBookList (ordinal 47) binds at 48.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Clearing first matters because null fields below are skipped rather than bound. Without
        // this, a reused statement would keep the previous entity's value in that slot instead of
        // NULL.
        stmt.clearBindings();
 
        // A null userId leaves parameter 1 NULL, so on insert SQLite assigns a new rowid, which
        // updateKeyAfterInsert then copies back into the entity.
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        Long bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindLong(4, bookId);
        }
 
        Long bookId2 = entity.getBookId2();
        if (bookId2 != null) {
            stmt.bindLong(5, bookId2);
        }
 
        Long bookId3 = entity.getBookId3();
        if (bookId3 != null) {
            stmt.bindLong(6, bookId3);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(7, bookName);
        }
 
        Long classId = entity.getClassId();
        if (classId != null) {
            stmt.bindLong(8, classId);
        }
 
        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(9, className);
        }
        // Primitive getters cannot return null, so NOT NULL columns are bound unconditionally and
        // never depend on clearBindings.
        stmt.bindLong(10, entity.getCoins());
 
        String hxAccount = entity.getHxAccount();
        if (hxAccount != null) {
            stmt.bindString(11, hxAccount);
        }
 
        String hxPasswd = entity.getHxPasswd();
        if (hxPasswd != null) {
            stmt.bindString(12, hxPasswd);
        }
 
        String jmSchName = entity.getJmSchName();
        if (jmSchName != null) {
            stmt.bindString(13, jmSchName);
        }
 
        String jmsClass = entity.getJmsClass();
        if (jmsClass != null) {
            stmt.bindString(14, jmsClass);
        }
        // lastPassTime is already a long and goes to bindLong as is. int fields such as coins
        // widen to long without loss.
        stmt.bindLong(15, entity.getLastPassTime());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(16, name);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(17, nickName);
        }
 
        String phone2 = entity.getPhone2();
        if (phone2 != null) {
            stmt.bindString(18, phone2);
        }
 
        String referralCode = entity.getReferralCode();
        if (referralCode != null) {
            stmt.bindString(19, referralCode);
        }
 
        Long schId = entity.getSchId();
        if (schId != null) {
            stmt.bindLong(20, schId);
        }
 
        String schName = entity.getSchName();
        if (schName != null) {
            stmt.bindString(21, schName);
        }
        stmt.bindLong(22, entity.getDistanceLimit());
 
        String signPhoto = entity.getSignPhoto();
        if (signPhoto != null) {
            stmt.bindString(23, signPhoto);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(24, signature);
        }
        stmt.bindLong(25, entity.getStudyOrder0());
        // studyOrder0 at 25 and studyTime0 at 26 follow ordinals 24 and 25. Swapping them would
        // silently store each value in the other's column, since both bind as integers.
        stmt.bindLong(26, entity.getStudyTime0());
 
        String telphone = entity.getTelphone();
        if (telphone != null) {
            stmt.bindString(27, telphone);
        }
 
        String prizeCount = entity.getPrizeCount();
        if (prizeCount != null) {
            stmt.bindString(28, prizeCount);
        }
        // Ordinals 28 through 38 are bound in sequence here. Any reordering must be mirrored in
        // createTable, Properties and both readEntity methods, or values land in the wrong columns
        // with no error.
        stmt.bindLong(29, entity.getIsOutPassReview());
        stmt.bindLong(30, entity.getScores());
        stmt.bindLong(31, entity.getWordAllCount());
        stmt.bindLong(32, entity.getWordTodayCount());
        stmt.bindLong(33, entity.getCanWordAllCount());
        stmt.bindLong(34, entity.getCanWordTodayCount());
        stmt.bindLong(35, entity.getSeriesSignDays());
        stmt.bindLong(36, entity.getIsVIP());
        stmt.bindLong(37, entity.getDiffDays());
        stmt.bindLong(38, entity.getStudyDays());
        stmt.bindLong(39, entity.getSignStatus());
 
        // Position 40 holds wifiIdList as given. A null leaves the cleared NULL in place.
        String wifiIdList = entity.getWifiIdList();
        if (wifiIdList != null) {
            stmt.bindString(40, wifiIdList);
        }
        // Ordinals 40 through 46 continue the unconditional int bindings up to parameter 47.
        stmt.bindLong(41, entity.getIsOpenWifi());
        stmt.bindLong(42, entity.getIsSkipSpell());
        stmt.bindLong(43, entity.getUserType());
        stmt.bindLong(44, entity.getSkipVideo());
        stmt.bindLong(45, entity.getSkipSound());
        stmt.bindLong(46, entity.getAutoGenerate());
        stmt.bindLong(47, entity.getUserIsActive());
 
        // A non-null list is stored as the converter's string. A null list leaves parameter 48
        // NULL, which readEntity turns back into null rather than into an empty list.
        List<Long> expireBookList = entity.getExpireBookList();
        if (expireBookList != null) {
            stmt.bindString(48, expireBookListConverter.convertToDatabaseValue(expireBookList));
        }
    }

    /**
     * Same bindings as the DatabaseStatement version, for paths that give AbstractDao a raw
     * SQLiteStatement. A change to either method has to be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Needed for the same reason as in the other variant: unbound nullable slots must read as
        // NULL, not as leftovers from an earlier entity.
        stmt.clearBindings();
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        Long bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindLong(4, bookId);
        }
 
        Long bookId2 = entity.getBookId2();
        if (bookId2 != null) {
            stmt.bindLong(5, bookId2);
        }
 
        Long bookId3 = entity.getBookId3();
        if (bookId3 != null) {
            stmt.bindLong(6, bookId3);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(7, bookName);
        }
 
        Long classId = entity.getClassId();
        if (classId != null) {
            stmt.bindLong(8, classId);
        }
 
        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(9, className);
        }
        // Positions 10, 15, 22, 25, 26 and 29 through 47 are bound without checks here too,
        // because their getters return primitives.
        stmt.bindLong(10, entity.getCoins());
 
        String hxAccount = entity.getHxAccount();
        if (hxAccount != null) {
            stmt.bindString(11, hxAccount);
        }
 
        String hxPasswd = entity.getHxPasswd();
        if (hxPasswd != null) {
            stmt.bindString(12, hxPasswd);
        }
 
        String jmSchName = entity.getJmSchName();
        if (jmSchName != null) {
            stmt.bindString(13, jmSchName);
        }
 
        String jmsClass = entity.getJmsClass();
        if (jmsClass != null) {
            stmt.bindString(14, jmsClass);
        }
        stmt.bindLong(15, entity.getLastPassTime());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(16, name);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(17, nickName);
        }
 
        String phone2 = entity.getPhone2();
        if (phone2 != null) {
            stmt.bindString(18, phone2);
        }
 
        String referralCode = entity.getReferralCode();
        if (referralCode != null) {
            stmt.bindString(19, referralCode);
        }
 
        Long schId = entity.getSchId();
        if (schId != null) {
            stmt.bindLong(20, schId);
        }
 
        String schName = entity.getSchName();
        if (schName != null) {
            stmt.bindString(21, schName);
        }
        stmt.bindLong(22, entity.getDistanceLimit());
 
        String signPhoto = entity.getSignPhoto();
        if (signPhoto != null) {
            stmt.bindString(23, signPhoto);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(24, signature);
        }
        stmt.bindLong(25, entity.getStudyOrder0());
        stmt.bindLong(26, entity.getStudyTime0());
 
        String telphone = entity.getTelphone();
        if (telphone != null) {
            stmt.bindString(27, telphone);
        }
 
        String prizeCount = entity.getPrizeCount();
        if (prizeCount != null) {
            stmt.bindString(28, prizeCount);
        }
        stmt.bindLong(29, entity.getIsOutPassReview());
        stmt.bindLong(30, entity.getScores());
        stmt.bindLong(31, entity.getWordAllCount());
        stmt.bindLong(32, entity.getWordTodayCount());
        stmt.bindLong(33, entity.getCanWordAllCount());
        stmt.bindLong(34, entity.getCanWordTodayCount());
        stmt.bindLong(35, entity.getSeriesSignDays());
        stmt.bindLong(36, entity.getIsVIP());
        stmt.bindLong(37, entity.getDiffDays());
        stmt.bindLong(38, entity.getStudyDays());
        stmt.bindLong(39, entity.getSignStatus());
 
        String wifiIdList = entity.getWifiIdList();
        if (wifiIdList != null) {
            stmt.bindString(40, wifiIdList);
        }
        stmt.bindLong(41, entity.getIsOpenWifi());
        stmt.bindLong(42, entity.getIsSkipSpell());
        stmt.bindLong(43, entity.getUserType());
        stmt.bindLong(44, entity.getSkipVideo());
        stmt.bindLong(45, entity.getSkipSound());
        stmt.bindLong(46, entity.getAutoGenerate());
        stmt.bindLong(47, entity.getUserIsActive());
 
        List<Long> expireBookList = entity.getExpireBookList();
        if (expireBookList != null) {
            // The converter is only called for a non-null list, so it never receives null from
            // this DAO.
            stmt.bindString(48, expireBookListConverter.convertToDatabaseValue(expireBookList));
        }
    }

    /**
     * Hook that AbstractDao calls when it takes an entity under its management. The super hook
     * runs first, and then the entity receives this DAO's session.
     */
    @Override
    protected final void attachEntity(UserInfo entity) {
        super.attachEntity(entity);
        // With the one-argument constructor, daoSession is null and that null is passed on to the
        // entity.
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the key column at offset+0 without building an entity. A NULL _id yields null
     * rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the row starting at offset. The argument order must match both the
     * UserInfo constructor and the ordinals. Nullable columns are checked with isNull so that NULL
     * becomes a Java null, while NOT NULL columns are read directly. With offset 5, for example,
     * coins comes from cursor index 14 and expireBookList from index 52.
     */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // username
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // bookId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // bookId2
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // bookId3
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bookName
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // classId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // className
            cursor.getInt(offset + 9), // coins
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // hxAccount
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // hxPasswd
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // jmSchName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // jmsClass
            cursor.getLong(offset + 14), // lastPassTime
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // name
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // nickName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // phone2
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // referralCode
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // schId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // schName
            cursor.getInt(offset + 21), // distanceLimit
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // signPhoto
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // signature
            cursor.getInt(offset + 24), // studyOrder0
            cursor.getLong(offset + 25), // studyTime0
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // telphone
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // prizeCount
            cursor.getInt(offset + 28), // isOutPassReview
            cursor.getInt(offset + 29), // scores
            cursor.getInt(offset + 30), // wordAllCount
            cursor.getInt(offset + 31), // wordTodayCount
            cursor.getInt(offset + 32), // canWordAllCount
            cursor.getInt(offset + 33), // canWordTodayCount
            cursor.getLong(offset + 34), // seriesSignDays
            cursor.getInt(offset + 35), // isVIP
            cursor.getLong(offset + 36), // diffDays
            cursor.getLong(offset + 37), // studyDays
            cursor.getInt(offset + 38), // signStatus
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // wifiIdList
            cursor.getInt(offset + 40), // isOpenWifi
            cursor.getInt(offset + 41), // isSkipSpell
            cursor.getInt(offset + 42), // userType
            cursor.getInt(offset + 43), // skipVideo
            cursor.getInt(offset + 44), // skipSound
            cursor.getInt(offset + 45), // autoGenerate
            cursor.getInt(offset + 46), // userIsActive
            cursor.isNull(offset + 47) ? null : expireBookListConverter.convertToEntityProperty(cursor.getString(offset + 47)) // expireBookList
        );
        // The new entity carries no session yet; linking it to the session is left to
        // attachEntity.
        return entity;
    }
     
    /**
     * Overwrites an existing entity in place from the row at offset, using the same positions as
     * the constructor path. Every field is replaced, including userId, so a NULL in a nullable
     * column clears any earlier value on the entity.
     */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBookId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setBookId2(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setBookId3(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setBookName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setClassId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setClassName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // NOT NULL int and long columns are read without isNull, matching the unconditional binds
        // in bindValues.
        entity.setCoins(cursor.getInt(offset + 9));
        entity.setHxAccount(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHxPasswd(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setJmSchName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setJmsClass(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLastPassTime(cursor.getLong(offset + 14));
        entity.setName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setNickName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPhone2(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setReferralCode(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSchId(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setSchName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDistanceLimit(cursor.getInt(offset + 21));
        entity.setSignPhoto(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSignature(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setStudyOrder0(cursor.getInt(offset + 24));
        entity.setStudyTime0(cursor.getLong(offset + 25));
        entity.setTelphone(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setPrizeCount(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setIsOutPassReview(cursor.getInt(offset + 28));
        entity.setScores(cursor.getInt(offset + 29));
        entity.setWordAllCount(cursor.getInt(offset + 30));
        entity.setWordTodayCount(cursor.getInt(offset + 31));
        entity.setCanWordAllCount(cursor.getInt(offset + 32));
        entity.setCanWordTodayCount(cursor.getInt(offset + 33));
        entity.setSeriesSignDays(cursor.getLong(offset + 34));
        entity.setIsVIP(cursor.getInt(offset + 35));
        entity.setDiffDays(cursor.getLong(offset + 36));
        entity.setStudyDays(cursor.getLong(offset + 37));
        entity.setSignStatus(cursor.getInt(offset + 38));
        entity.setWifiIdList(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setIsOpenWifi(cursor.getInt(offset + 40));
        entity.setIsSkipSpell(cursor.getInt(offset + 41));
        entity.setUserType(cursor.getInt(offset + 42));
        entity.setSkipVideo(cursor.getInt(offset + 43));
        entity.setSkipSound(cursor.getInt(offset + 44));
        entity.setAutoGenerate(cursor.getInt(offset + 45));
        entity.setUserIsActive(cursor.getInt(offset + 46));
        // A NULL EXPIRE_BOOK_LIST sets the list to null. Otherwise the converter rebuilds the list
        // from the stored text.
        entity.setExpireBookList(cursor.isNull(offset + 47) ? null : expireBookListConverter.convertToEntityProperty(cursor.getString(offset + 47)));
     }
    
    /**
     * After an insert, writes SQLite's row id into userId and returns it as the key. Because _id
     * is the rowid alias, this equals the stored _id: an entity inserted with a null id that
     * received row 7 now reports userId 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        entity.setUserId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of throwing, and otherwise returns the userId, which
     * may itself be null before insert.
     */
    @Override
    public Long getKey(UserInfo entity) {
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /**
     * True only when userId is set. The entity must be non-null, because its getter is called
     * directly.
     */
    @Override
    public boolean hasKey(UserInfo entity) {
        return entity.getUserId() != null;
    }

    /**
     * Returning true tells AbstractDao that rows of this table may be updated in place, matched by
     * the single primary key _id.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
