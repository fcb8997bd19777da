/*
 * Maps LocalPronounceInfo entities to rows of the six-column LOCAL_PRONOUNCE_INFO table.
 * bindValues writes fields into statement parameters 1 to 6, readEntity reads columns back from a
 * cursor offset, and the row id from an insert is copied onto the entity as its key. The id,
 * bookId, passId and soundAvgRate columns are nullable. The two totals are primitive long fields
 * stored as NOT NULL columns, so they are always bound and read without a null check.
 */
package com.jalvavik.youcan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalvavik.youcan.data.bean.LocalPronounceInfo;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_PRONOUNCE_INFO".
*/
public class LocalPronounceInfoDao extends AbstractDao<LocalPronounceInfo, Long> {

    public static final String TABLENAME = "LOCAL_PRONOUNCE_INFO";

    /**
     * Properties of entity LocalPronounceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 give the cursor column (offset plus ordinal) and, plus one, the bind
         * index, in the same order as the CREATE TABLE columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, Long.class, "bookId", false, "BOOK_ID");
        public final static Property PassId = new Property(2, Long.class, "passId", false, "PASS_ID");
        public final static Property SoundAvgRate = new Property(3, String.class, "soundAvgRate", false, "SOUND_AVG_RATE");
        /**
         * long.class rather than Long: the field is primitive, and the matching column is NOT
         * NULL.
         */
        public final static Property TotalPronounceTime = new Property(4, long.class, "totalPronounceTime", false, "TOTAL_PRONOUNCE_TIME");
        public final static Property TotalScores = new Property(5, long.class, "totalScores", false, "TOTAL_SCORES");
    }

    public LocalPronounceInfoDao(DaoConfig config) {
        super(config);
    }
    
    public LocalPronounceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS, SQLite raises an error when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_PRONOUNCE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BOOK_ID\" INTEGER," + // 1: bookId
                "\"PASS_ID\" INTEGER," + // 2: passId
                "\"SOUND_AVG_RATE\" TEXT," + // 3: soundAvgRate
                "\"TOTAL_PRONOUNCE_TIME\" INTEGER NOT NULL ," + // 4: totalPronounceTime
                "\"TOTAL_SCORES\" INTEGER NOT NULL );"); // 5: totalScores
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_PRONOUNCE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalPronounceInfo entity) {
        // Nullable fields are skipped rather than bound, so clearing first keeps values from a
        // previously bound entity out of the skipped slots. A null id becomes NULL, which lets
        // AUTOINCREMENT assign the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindLong(2, bookId);
        }
 
        Long passId = entity.getPassId();
        if (passId != null) {
            stmt.bindLong(3, passId);
        }
 
        String soundAvgRate = entity.getSoundAvgRate();
        if (soundAvgRate != null) {
            stmt.bindString(4, soundAvgRate);
        }
        // Bound unconditionally because a primitive cannot be null; leaving these unbound would
        // insert NULL into NOT NULL columns.
        stmt.bindLong(5, entity.getTotalPronounceTime());
        stmt.bindLong(6, entity.getTotalScores());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalPronounceInfo entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android statement; a column
        // change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindLong(2, bookId);
        }
 
        Long passId = entity.getPassId();
        if (passId != null) {
            stmt.bindLong(3, passId);
        }
 
        String soundAvgRate = entity.getSoundAvgRate();
        if (soundAvgRate != null) {
            stmt.bindString(4, soundAvgRate);
        }
        stmt.bindLong(5, entity.getTotalPronounceTime());
        stmt.bindLong(6, entity.getTotalScores());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 2, the key is read from column 2 of the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalPronounceInfo readEntity(Cursor cursor, int offset) {
        // Argument order must match the LocalPronounceInfo constructor. Only the four nullable
        // columns are checked with isNull; the totals are read directly because their columns are
        // NOT NULL.
        LocalPronounceInfo entity = new LocalPronounceInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // bookId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // passId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // soundAvgRate
            cursor.getLong(offset + 4), // totalPronounceTime
            cursor.getLong(offset + 5) // totalScores
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocalPronounceInfo entity, int offset) {
        // Refreshes an existing object in place; a NULL column resets the matching nullable field
        // to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPassId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSoundAvgRate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTotalPronounceTime(cursor.getLong(offset + 4));
        entity.setTotalScores(cursor.getLong(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(LocalPronounceInfo entity, long rowId) {
        // An insert that returns row 7 sets the entity's id to 7, so hasKey becomes true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalPronounceInfo entity) {
        // A null entity yields a null key; hasKey below instead requires a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalPronounceInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
