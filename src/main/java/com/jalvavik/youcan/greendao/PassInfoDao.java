/*
 * Maps PassInfo entities to the three-column PASS_INFO table for greenDAO. The static methods
 * create and drop the schema. The bindValues pair writes an entity into a prepared statement, and
 * readKey and the readEntity pair rebuild it from a cursor row. The question list has no columns
 * of its own: the shared dataConverter turns it into one JSON text value on write and back into a
 * list on read. _queryBookInfo_Datas builds its query once and reuses it on every thread.
 */
package com.jalvavik.youcan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalvavik.youcan.data.bean.QuestionInfo;
import com.jalvavik.youcan.data.bean.pass.PassInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PASS_INFO".
*/
public class PassInfoDao extends AbstractDao<PassInfo, Long> {

    public static final String TABLENAME = "PASS_INFO";

    /**
     * Properties of entity PassInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key and maps to SQLite's "_id" column, so passId doubles as the
         * row id.
         */
        public final static Property PassId = new Property(0, Long.class, "passId", true, "_id");
        public final static Property BookId = new Property(1, Long.class, "bookId", false, "BOOK_ID");
        public final static Property Data = new Property(2, String.class, "data", false, "DATA");
    }

    /**
     * One converter per DAO, shared by both bindValues overloads and both readEntity overloads, so
     * writes and reads use the same JSON form.
     */
    private final QuestionInfoListConverter dataConverter = new QuestionInfoListConverter();
    /**
     * Null until the first _queryBookInfo_Datas call builds it under the DAO's lock; reused after
     * that.
     */
    private Query<PassInfo> bookInfo_DatasQuery;

    public PassInfoDao(DaoConfig config) {
        super(config);
    }
    
    public PassInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without AUTOINCREMENT, an insert with a null passId lets SQLite pick the rowid, which
        // may reuse the id of a deleted highest row.
        db.execSQL("CREATE TABLE " + constraint + "\"PASS_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: passId
                "\"BOOK_ID\" INTEGER," + // 1: bookId
                "\"DATA\" TEXT);"); // 2: data
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PASS_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PassInfo entity) {
        // Statements are reused between entities, so bindings are cleared first. A null field then
        // stays unbound and is written as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long passId = entity.getPassId();
        if (passId != null) {
            stmt.bindLong(1, passId);
        }
 
        Long bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindLong(2, bookId);
        }
 
        List<QuestionInfo> data = entity.getData();
        if (data != null) {
            // Only a non-null list reaches the converter, so an empty list is stored as JSON text,
            // not as NULL.
            stmt.bindString(3, dataConverter.convertToDatabaseValue(data));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PassInfo entity) {
        stmt.clearBindings();
 
        Long passId = entity.getPassId();
        if (passId != null) {
            stmt.bindLong(1, passId);
        }
 
        Long bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindLong(2, bookId);
        }
 
        List<QuestionInfo> data = entity.getData();
        if (data != null) {
            stmt.bindString(3, dataConverter.convertToDatabaseValue(data));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PassInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow columns 0 to 2 after offset; offset lets these columns
        // start partway through a wider row.
        PassInfo entity = new PassInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // passId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // bookId
            cursor.isNull(offset + 2) ? null : dataConverter.convertToEntityProperty(cursor.getString(offset + 2)) // data
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PassInfo entity, int offset) {
        entity.setPassId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : dataConverter.convertToEntityProperty(cursor.getString(offset + 2)));
     }

    @Override
    protected final Long updateKeyAfterInsert(PassInfo entity, long rowId) {
        // "_id" is INTEGER PRIMARY KEY, so the new row's rowid is the key itself and is written
        // back into passId.
        entity.setPassId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PassInfo entity) {
        if(entity != null) {
            return entity.getPassId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PassInfo entity) {
        // Unlike getKey, this dereferences the entity directly; a null passId means no key yet.
        return entity.getPassId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "datas" to-many relationship of BookInfo. */
    public List<PassInfo> _queryBookInfo_Datas(Long bookId) {
        // The lock only guards the one-time build, so two threads never both build the query.
        synchronized (this) {
            if (bookInfo_DatasQuery == null) {
                QueryBuilder<PassInfo> queryBuilder = queryBuilder();
                // eq(null) is a placeholder: it fixes the SQL as an equality on BOOK_ID with
                // parameter 0, which each call fills in.
                queryBuilder.where(Properties.BookId.eq(null));
                bookInfo_DatasQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setParameter cannot change the
        // bookId another thread is querying with. Rows whose BOOK_ID is NULL never match an SQL
        // equality.
        Query<PassInfo> query = bookInfo_DatasQuery.forCurrentThread();
        query.setParameter(0, bookId);
        return query.list();
    }

}
