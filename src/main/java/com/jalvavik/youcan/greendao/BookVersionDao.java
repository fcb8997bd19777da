/*
 * Maps BookVersion entities to rows of the three-column BOOK_VERSION table: an autoincrement "_id"
 * key, USER_ID and NAME. bindValues copies entity fields into statement parameters 1 to 3, and
 * readEntity and readKey read them back from cursor columns starting at a given offset. After an
 * insert, updateKeyAfterInsert stores the new row id on the entity. A query built on first use and
 * then cached fetches every row with a given user id, for UserInfo's book version list.
 */
package com.jalvavik.youcan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalvavik.youcan.data.bean.book.BookVersion;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOK_VERSION".
*/
public class BookVersionDao extends AbstractDao<BookVersion, Long> {

    public static final String TABLENAME = "BOOK_VERSION";

    /**
     * Properties of entity BookVersion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is both the cursor column (offset plus ordinal) and, plus one, the bind
         * index used in bindValues, so all three must stay in step.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
    }

    /**
     * Null until the first call to _queryUserInfo_BookVersionList, which builds it once under this
     * DAO's monitor and reuses it afterwards.
     */
    private Query<BookVersion> userInfo_BookVersionListQuery;

    public BookVersionDao(DaoConfig config) {
        super(config);
    }
    
    public BookVersionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS, SQLite raises an error when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_VERSION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"NAME\" TEXT);"); // 2: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_VERSION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookVersion entity) {
        // Null fields are skipped rather than bound, so clearing first keeps a reused statement
        // from keeping the previous entity's value in a skipped slot. A null id leaves parameter 1
        // as NULL, which lets AUTOINCREMENT assign the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookVersion entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android statement; a column
        // change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns begin in the row; with offset 3, the key is read
        // from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BookVersion readEntity(Cursor cursor, int offset) {
        // Argument order must match the BookVersion constructor; NULL columns become null rather
        // than 0.
        BookVersion entity = new BookVersion( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookVersion entity, int offset) {
        // Refreshes an existing object in place, so a NULL column also resets its field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(BookVersion entity, long rowId) {
        // An insert that returns row 42 leaves entity.getId() equal to 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookVersion entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookVersion entity) {
        // True once an id is set, for example by updateKeyAfterInsert or by reading the row.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "bookVersionList" to-many relationship of UserInfo. */
    public List<BookVersion> _queryUserInfo_BookVersionList(Long userId) {
        // The lock makes concurrent first calls build the query only once. eq(null) only declares
        // parameter 0, whose value is set on each call below.
        synchronized (this) {
            if (userInfo_BookVersionListQuery == null) {
                QueryBuilder<BookVersion> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.UserId.eq(null));
                userInfo_BookVersionListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a per-thread copy, so setParameter never changes the shared
        // cached query or another thread's copy.
        Query<BookVersion> query = userInfo_BookVersionListQuery.forCurrentThread();
        query.setParameter(0, userId);
        return query.list();
    }

}
