/*
 * Maps BookInfo objects to the BOOK_INFO table with greenDAO. It creates and drops the table,
 * binds an entity's fields to an insert or update statement, and builds entities from cursor rows.
 * The same 24 columns appear in one order in Properties, createTable, both bindValues methods and
 * both readEntity methods. Those positions must agree everywhere, or values land in the wrong
 * column. The key is bookId in the _id column: when it is null on insert, the database picks the
 * row id and updateKeyAfterInsert writes it back.
 */
package com.jalvavik.youcan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalvavik.youcan.data.bean.book.BookInfo;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOK_INFO".
*/
public class BookInfoDao extends AbstractDao<BookInfo, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "BOOK_INFO";

    /**
     * Properties of entity BookInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its position, Java type, field name, whether it is the primary key,
         * and its column. Position N is read from cursor column offset+N and bound at statement
         * index N+1. Only bookId is the key, and it maps to _id.
         */
        public final static Property BookId = new Property(0, Long.class, "bookId", true, "_id");
        public final static Property BookName = new Property(1, String.class, "bookName", false, "BOOK_NAME");
        public final static Property IsPair = new Property(2, Integer.class, "isPair", false, "IS_PAIR");
        public final static Property Coins = new Property(3, Double.class, "coins", false, "COINS");
        public final static Property IsExitResource = new Property(4, Integer.class, "isExitResource", false, "IS_EXIT_RESOURCE");
        public final static Property IsVideo = new Property(5, Integer.class, "isVideo", false, "IS_VIDEO");
        public final static Property UpdateUser = new Property(6, String.class, "updateUser", false, "UPDATE_USER");
        public final static Property UpdateTime = new Property(7, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property BookStyle = new Property(8, Integer.class, "bookStyle", false, "BOOK_STYLE");
        public final static Property IsOpen = new Property(9, Integer.class, "isOpen", false, "IS_OPEN");
        public final static Property From0 = new Property(10, String.class, "from0", false, "FROM0");
        public final static Property ResourceUrl = new Property(11, String.class, "resourceUrl", false, "RESOURCE_URL");
        public final static Property CreateTim = new Property(12, String.class, "createTim", false, "CREATE_TIM");
        public final static Property IsLocked = new Property(13, Integer.class, "isLocked", false, "IS_LOCKED");
        public final static Property CreateUser = new Property(14, String.class, "createUser", false, "CREATE_USER");
        public final static Property Currver = new Property(15, Integer.class, "currver", false, "CURRVER");
        public final static Property BookType = new Property(16, String.class, "bookType", false, "BOOK_TYPE");
        public final static Property BookStyleNew = new Property(17, Integer.class, "bookStyleNew", false, "BOOK_STYLE_NEW");
        public final static Property BookCategory = new Property(18, Integer.class, "bookCategory", false, "BOOK_CATEGORY");
        public final static Property BookVersion = new Property(19, Integer.class, "bookVersion", false, "BOOK_VERSION");
        /**
         * These last four use int rather than Integer, so they are never null and their columns
         * are declared NOT NULL.
         */
        public final static Property IsUsed = new Property(20, int.class, "isUsed", false, "IS_USED");
        public final static Property PassesCount = new Property(21, int.class, "passesCount", false, "PASSES_COUNT");
        public final static Property PassedCount = new Property(22, int.class, "passedCount", false, "PASSED_COUNT");
        public final static Property Counts = new Property(23, int.class, "counts", false, "COUNTS");
    }

    /**
     * Null when the one-argument constructor was used; attachEntity then passes null to each
     * entity.
     */
    private DaoSession daoSession;

    /**
     * Without a session, entities attached by this DAO receive a null DaoSession.
     */
    public BookInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session so that attachEntity can hand it to each entity it attaches.
     */
    public BookInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left untouched, so a changed column list is
        // not applied to it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the SQLite row id, so a row inserted without a key gets
        // the next free number. The nullable fields become plain columns; the four int fields are
        // NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: bookId
                "\"BOOK_NAME\" TEXT," + // 1: bookName
                "\"IS_PAIR\" INTEGER," + // 2: isPair
                "\"COINS\" REAL," + // 3: coins
                "\"IS_EXIT_RESOURCE\" INTEGER," + // 4: isExitResource
                "\"IS_VIDEO\" INTEGER," + // 5: isVideo
                "\"UPDATE_USER\" TEXT," + // 6: updateUser
                "\"UPDATE_TIME\" TEXT," + // 7: updateTime
                "\"BOOK_STYLE\" INTEGER," + // 8: bookStyle
                "\"IS_OPEN\" INTEGER," + // 9: isOpen
                "\"FROM0\" TEXT," + // 10: from0
                "\"RESOURCE_URL\" TEXT," + // 11: resourceUrl
                "\"CREATE_TIM\" TEXT," + // 12: createTim
                "\"IS_LOCKED\" INTEGER," + // 13: isLocked
                "\"CREATE_USER\" TEXT," + // 14: createUser
                "\"CURRVER\" INTEGER," + // 15: currver
                "\"BOOK_TYPE\" TEXT," + // 16: bookType
                "\"BOOK_STYLE_NEW\" INTEGER," + // 17: bookStyleNew
                "\"BOOK_CATEGORY\" INTEGER," + // 18: bookCategory
                "\"BOOK_VERSION\" INTEGER," + // 19: bookVersion
                "\"IS_USED\" INTEGER NOT NULL ," + // 20: isUsed
                "\"PASSES_COUNT\" INTEGER NOT NULL ," + // 21: passesCount
                "\"PASSED_COUNT\" INTEGER NOT NULL ," + // 22: passedCount
                "\"COUNTS\" INTEGER NOT NULL );"); // 23: counts
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist is reported as an error by the
        // database.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Binds the fields to a greenDAO DatabaseStatement. Indexes are 1-based and one above the
     * property position: coins, at position 3, binds at 4.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BookInfo entity) {
        // Cleared first because the statement is reused. A null field is simply not bound and must
        // be written as SQL NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        Long bookId = entity.getBookId();
        if (bookId != null) {
            // A null bookId stays unbound, so the insert leaves _id NULL and SQLite assigns the
            // row id.
            stmt.bindLong(1, bookId);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }
 
        Integer isPair = entity.getIsPair();
        if (isPair != null) {
            stmt.bindLong(3, isPair);
        }
 
        Double coins = entity.getCoins();
        if (coins != null) {
            stmt.bindDouble(4, coins);
        }
 
        Integer isExitResource = entity.getIsExitResource();
        if (isExitResource != null) {
            stmt.bindLong(5, isExitResource);
        }
 
        Integer isVideo = entity.getIsVideo();
        if (isVideo != null) {
            stmt.bindLong(6, isVideo);
        }
 
        String updateUser = entity.getUpdateUser();
        if (updateUser != null) {
            stmt.bindString(7, updateUser);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(8, updateTime);
        }
 
        Integer bookStyle = entity.getBookStyle();
        if (bookStyle != null) {
            stmt.bindLong(9, bookStyle);
        }
 
        Integer isOpen = entity.getIsOpen();
        if (isOpen != null) {
            stmt.bindLong(10, isOpen);
        }
 
        String from0 = entity.getFrom0();
        if (from0 != null) {
            stmt.bindString(11, from0);
        }
 
        String resourceUrl = entity.getResourceUrl();
        if (resourceUrl != null) {
            stmt.bindString(12, resourceUrl);
        }
 
        String createTim = entity.getCreateTim();
        if (createTim != null) {
            stmt.bindString(13, createTim);
        }
 
        Integer isLocked = entity.getIsLocked();
        if (isLocked != null) {
            stmt.bindLong(14, isLocked);
        }
 
        String createUser = entity.getCreateUser();
        if (createUser != null) {
            stmt.bindString(15, createUser);
        }
 
        Integer currver = entity.getCurrver();
        if (currver != null) {
            stmt.bindLong(16, currver);
        }
 
        String bookType = entity.getBookType();
        if (bookType != null) {
            stmt.bindString(17, bookType);
        }
 
        Integer bookStyleNew = entity.getBookStyleNew();
        if (bookStyleNew != null) {
            stmt.bindLong(18, bookStyleNew);
        }
 
        Integer bookCategory = entity.getBookCategory();
        if (bookCategory != null) {
            stmt.bindLong(19, bookCategory);
        }
 
        Integer bookVersion = entity.getBookVersion();
        if (bookVersion != null) {
            stmt.bindLong(20, bookVersion);
        }
        // The int fields are bound without a null check because they always have a value.
        stmt.bindLong(21, entity.getIsUsed());
        stmt.bindLong(22, entity.getPassesCount());
        stmt.bindLong(23, entity.getPassedCount());
        stmt.bindLong(24, entity.getCounts());
    }

    /**
     * The same binding for a plain Android SQLiteStatement. Any change to the columns must be made
     * in both overloads, with the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookInfo entity) {
        stmt.clearBindings();
 
        Long bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindLong(1, bookId);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }
 
        Integer isPair = entity.getIsPair();
        if (isPair != null) {
            stmt.bindLong(3, isPair);
        }
 
        Double coins = entity.getCoins();
        if (coins != null) {
            stmt.bindDouble(4, coins);
        }
 
        Integer isExitResource = entity.getIsExitResource();
        if (isExitResource != null) {
            stmt.bindLong(5, isExitResource);
        }
 
        Integer isVideo = entity.getIsVideo();
        if (isVideo != null) {
            stmt.bindLong(6, isVideo);
        }
 
        String updateUser = entity.getUpdateUser();
        if (updateUser != null) {
            stmt.bindString(7, updateUser);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(8, updateTime);
        }
 
        Integer bookStyle = entity.getBookStyle();
        if (bookStyle != null) {
            stmt.bindLong(9, bookStyle);
        }
 
        Integer isOpen = entity.getIsOpen();
        if (isOpen != null) {
            stmt.bindLong(10, isOpen);
        }
 
        String from0 = entity.getFrom0();
        if (from0 != null) {
            stmt.bindString(11, from0);
        }
 
        String resourceUrl = entity.getResourceUrl();
        if (resourceUrl != null) {
            stmt.bindString(12, resourceUrl);
        }
 
        String createTim = entity.getCreateTim();
        if (createTim != null) {
            stmt.bindString(13, createTim);
        }
 
        Integer isLocked = entity.getIsLocked();
        if (isLocked != null) {
            stmt.bindLong(14, isLocked);
        }
 
        String createUser = entity.getCreateUser();
        if (createUser != null) {
            stmt.bindString(15, createUser);
        }
 
        Integer currver = entity.getCurrver();
        if (currver != null) {
            stmt.bindLong(16, currver);
        }
 
        String bookType = entity.getBookType();
        if (bookType != null) {
            stmt.bindString(17, bookType);
        }
 
        Integer bookStyleNew = entity.getBookStyleNew();
        if (bookStyleNew != null) {
            stmt.bindLong(18, bookStyleNew);
        }
 
        Integer bookCategory = entity.getBookCategory();
        if (bookCategory != null) {
            stmt.bindLong(19, bookCategory);
        }
 
        Integer bookVersion = entity.getBookVersion();
        if (bookVersion != null) {
            stmt.bindLong(20, bookVersion);
        }
        stmt.bindLong(21, entity.getIsUsed());
        stmt.bindLong(22, entity.getPassesCount());
        stmt.bindLong(23, entity.getPassedCount());
        stmt.bindLong(24, entity.getCounts());
    }

    @Override
    protected final void attachEntity(BookInfo entity) {
        // The base class attaches the entity first; then the entity receives this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, and returns null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from one row. offset is where this table's columns start in the cursor
     * (0 for a plain query), and column offset+N feeds property N. The isNull checks keep missing
     * values null instead of turning them into 0.
     */
    @Override
    public BookInfo readEntity(Cursor cursor, int offset) {
        // The arguments follow the BookInfo constructor's parameter order, which must match the
        // column order.
        BookInfo entity = new BookInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // bookId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookName
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // isPair
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // coins
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // isExitResource
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // isVideo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // updateUser
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // updateTime
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // bookStyle
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // isOpen
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // from0
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // resourceUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // createTim
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // isLocked
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // createUser
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // currver
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // bookType
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // bookStyleNew
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // bookCategory
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // bookVersion
            cursor.getInt(offset + 20), // isUsed
            cursor.getInt(offset + 21), // passesCount
            cursor.getInt(offset + 22), // passedCount
            cursor.getInt(offset + 23) // counts
        );
        return entity;
    }

    /**
     * Overwrites an existing entity in place, with the same column mapping as the constructor
     * path, instead of creating a new object.
     */
    @Override
    public void readEntity(Cursor cursor, BookInfo entity, int offset) {
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsPair(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCoins(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setIsExitResource(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIsVideo(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setUpdateUser(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBookStyle(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setIsOpen(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setFrom0(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setResourceUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreateTim(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsLocked(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setCreateUser(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCurrver(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setBookType(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBookStyleNew(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setBookCategory(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setBookVersion(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        // The NOT NULL columns are read without isNull checks.
        entity.setIsUsed(cursor.getInt(offset + 20));
        entity.setPassesCount(cursor.getInt(offset + 21));
        entity.setPassedCount(cursor.getInt(offset + 22));
        entity.setCounts(cursor.getInt(offset + 23));
     }

    /**
     * After an insert, the row id returned by SQLite becomes bookId. An entity inserted without a
     * key gets the id the database chose; for a preset key the two ids are equal.
     */
    @Override
    protected final Long updateKeyAfterInsert(BookInfo entity, long rowId) {
        entity.setBookId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookInfo entity) {
        // A null entity has no key, so the method returns null instead of throwing.
        if(entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookInfo entity) {
        // A null bookId means the entity has no key yet.
        return entity.getBookId() != null;
    }

    /**
     * Returning true allows update calls for BookInfo entities, which are matched by bookId.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
