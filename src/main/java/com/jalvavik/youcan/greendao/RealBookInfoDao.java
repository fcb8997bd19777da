/*
 * Maps RealBookInfo entities to the REAL_BOOK_INFO table for greenDAO. The table has a key column
 * plus two text columns, name and resourceUrl, and all three are nullable. The static methods
 * manage the schema. The bindValues pair copies an entity into bind positions 1 to 3, and the
 * readEntity pair reads cursor positions offset+0 to offset+2, both in Properties ordinal order.
 * It has no converters and no relation queries.
 */
package com.jalvavik.youcan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalvavik.youcan.data.bean.review.RealBookInfo;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REAL_BOOK_INFO".
*/
public class RealBookInfoDao extends AbstractDao<RealBookInfo, Long> {

    public static final String TABLENAME = "REAL_BOOK_INFO";

    /**
     * Properties of entity RealBookInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ResourceUrl = new Property(2, String.class, "resourceUrl", false, "RESOURCE_URL");
    }

    public RealBookInfoDao(DaoConfig config) {
        super(config);
    }
    
    public RealBookInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is a plain INTEGER PRIMARY KEY, an alias for rowid, so an insert with a null id
        // gets its key from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"REAL_BOOK_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"RESOURCE_URL\" TEXT);"); // 2: resourceUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REAL_BOOK_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RealBookInfo entity) {
        // Cleared first because a reused statement would otherwise keep a previous entity's value
        // for any field that is null now; unbound positions are written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String resourceUrl = entity.getResourceUrl();
        if (resourceUrl != null) {
            stmt.bindString(3, resourceUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RealBookInfo entity) {
        // Must mirror the DatabaseStatement overload position for position; this one takes a raw
        // Android statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String resourceUrl = entity.getResourceUrl();
        if (resourceUrl != null) {
            stmt.bindString(3, resourceUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RealBookInfo readEntity(Cursor cursor, int offset) {
        // Every column may be NULL, so each is checked with isNull before it is read; offset lets
        // these three columns sit inside a wider row.
        RealBookInfo entity = new RealBookInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // resourceUrl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RealBookInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResourceUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(RealBookInfo entity, long rowId) {
        // Because of the INTEGER PRIMARY KEY column, the new row's rowid is its key, so it is
        // stored back into id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RealBookInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RealBookInfo entity) {
        // Throws on a null entity, unlike getKey; a null id means the entity has no key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
