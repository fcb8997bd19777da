/*
 * Maps LocalVideoPairInfo entities to and from rows of the LOCAL_VIDEO_PAIR_INFO SQLite table
 * through greenDAO's AbstractDao, which drives inserts, updates and loads through the hooks
 * overridden here. To write a row, the base class prepares a statement and calls bindValues, which
 * fills ten parameters in the column order declared by createTable. To read one, it calls
 * readEntity or readKey with the cursor offset where this entity's columns start. Properties,
 * createTable, bindValues and readEntity share one column order, so adding or moving a column
 * means changing all four in step. After an insert, updateKeyAfterInsert writes the generated row
 * id back into the entity.
 */
package com.jalvavik.youcan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalvavik.youcan.data.bean.LocalVideoPairInfo;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_VIDEO_PAIR_INFO".
*/
public class LocalVideoPairInfoDao extends AbstractDao<LocalVideoPairInfo, Long> {

    /**
     * Table name for this DAO. createTable and dropTable repeat the same literal, so a rename must
     * touch all three.
     */
    public static final String TABLENAME = "LOCAL_VIDEO_PAIR_INFO";

    /**
     * Properties of entity LocalVideoPairInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal. It equals the cursor offset used in
         * readEntity and is one less than the bind index used in bindValues. The boolean marks the
         * primary key, here the id stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, Long.class, "bookId", false, "BOOK_ID");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property PassId = new Property(3, Long.class, "passId", false, "PASS_ID");
        public final static Property TotalVideoStudyTime = new Property(4, String.class, "totalVideoStudyTime", false, "TOTAL_VIDEO_STUDY_TIME");
        public final static Property TotalWordPairTime = new Property(5, String.class, "totalWordPairTime", false, "TOTAL_WORD_PAIR_TIME");
        public final static Property TotalWordPairRates = new Property(6, String.class, "totalWordPairRates", false, "TOTAL_WORD_PAIR_RATES");
        public final static Property WordsInfoJson = new Property(7, String.class, "wordsInfoJson", false, "WORDS_INFO_JSON");
        public final static Property VideoTime = new Property(8, String.class, "videoTime", false, "VIDEO_TIME");
        /**
         * isFinish is the only primitive property. Its column is therefore NOT NULL, and it is
         * always bound and read without a null check.
         */
        public final static Property IsFinish = new Property(9, int.class, "isFinish", false, "IS_FINISH");
    }

    /**
     * Builds the DAO without a session; the second constructor also hands the DaoSession to the
     * base class.
     */
    public LocalVideoPairInfoDao(DaoConfig config) {
        super(config);
    }
    
    public LocalVideoPairInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS. Calling it on a
        // database that already has the table then does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting with a null id lets SQLite assign
        // a fresh row id that is never reused after a deletion. The time and rate values are
        // Strings and are stored as TEXT exactly as given.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_VIDEO_PAIR_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BOOK_ID\" INTEGER," + // 1: bookId
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"PASS_ID\" INTEGER," + // 3: passId
                "\"TOTAL_VIDEO_STUDY_TIME\" TEXT," + // 4: totalVideoStudyTime
                "\"TOTAL_WORD_PAIR_TIME\" TEXT," + // 5: totalWordPairTime
                "\"TOTAL_WORD_PAIR_RATES\" TEXT," + // 6: totalWordPairRates
                "\"WORDS_INFO_JSON\" TEXT," + // 7: wordsInfoJson
                "\"VIDEO_TIME\" TEXT," + // 8: videoTime
                "\"IS_FINISH\" INTEGER NOT NULL );"); // 9: isFinish
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes every stored row. ifExists avoids an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_VIDEO_PAIR_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalVideoPairInfo entity) {
        // The base class reuses statements across entities, so clearing comes first. A null field
        // below is simply left unbound, and without this reset it would keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based, so property ordinal 0 (id) goes to parameter 1, and so on
            // up to isFinish at parameter 10.
            stmt.bindLong(1, id);
        }
 
        Long bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindLong(2, bookId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        Long passId = entity.getPassId();
        if (passId != null) {
            stmt.bindLong(4, passId);
        }
 
        String totalVideoStudyTime = entity.getTotalVideoStudyTime();
        if (totalVideoStudyTime != null) {
            stmt.bindString(5, totalVideoStudyTime);
        }
 
        String totalWordPairTime = entity.getTotalWordPairTime();
        if (totalWordPairTime != null) {
            stmt.bindString(6, totalWordPairTime);
        }
 
        String totalWordPairRates = entity.getTotalWordPairRates();
        if (totalWordPairRates != null) {
            stmt.bindString(7, totalWordPairRates);
        }
 
        String wordsInfoJson = entity.getWordsInfoJson();
        if (wordsInfoJson != null) {
            stmt.bindString(8, wordsInfoJson);
        }
 
        String videoTime = entity.getVideoTime();
        if (videoTime != null) {
            stmt.bindString(9, videoTime);
        }
        // getIsFinish returns a primitive int, so it is bound unconditionally, which satisfies the
        // NOT NULL column.
        stmt.bindLong(10, entity.getIsFinish());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalVideoPairInfo entity) {
        // Does the same binding as the DatabaseStatement overload, but for a raw SQLiteStatement.
        // The two bodies must stay identical, or rows written through one path would differ from
        // rows written through the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindLong(2, bookId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        Long passId = entity.getPassId();
        if (passId != null) {
            stmt.bindLong(4, passId);
        }
 
        String totalVideoStudyTime = entity.getTotalVideoStudyTime();
        if (totalVideoStudyTime != null) {
            stmt.bindString(5, totalVideoStudyTime);
        }
 
        String totalWordPairTime = entity.getTotalWordPairTime();
        if (totalWordPairTime != null) {
            stmt.bindString(6, totalWordPairTime);
        }
 
        String totalWordPairRates = entity.getTotalWordPairRates();
        if (totalWordPairRates != null) {
            stmt.bindString(7, totalWordPairRates);
        }
 
        String wordsInfoJson = entity.getWordsInfoJson();
        if (wordsInfoJson != null) {
            stmt.bindString(8, wordsInfoJson);
        }
 
        String videoTime = entity.getVideoTime();
        if (videoTime != null) {
            stmt.bindString(9, videoTime);
        }
        stmt.bindLong(10, entity.getIsFinish());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, so the base DAO can identify a row without building
        // the whole entity. A NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalVideoPairInfo readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset because the cursor may hold other columns first;
        // with offset 4, for example, bookId comes from cursor column 5. Each nullable column is
        // checked with isNull so that SQL NULL becomes a Java null.
        LocalVideoPairInfo entity = new LocalVideoPairInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // bookId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // passId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // totalVideoStudyTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // totalWordPairTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // totalWordPairRates
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // wordsInfoJson
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // videoTime
            cursor.getInt(offset + 9) // isFinish
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocalVideoPairInfo entity, int offset) {
        // Refills an existing instance in place, using the same column layout as the constructing
        // readEntity. Every field is overwritten, including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPassId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTotalVideoStudyTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTotalWordPairTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTotalWordPairRates(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWordsInfoJson(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVideoTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsFinish(cursor.getInt(offset + 9));
     }

    @Override
    protected final Long updateKeyAfterInsert(LocalVideoPairInfo entity, long rowId) {
        // Receives the row id SQLite produced for the insert. Storing it in the entity lets a
        // later update or delete of this same object address the new row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalVideoPairInfo entity) {
        // getKey tolerates a null entity and returns null, whereas hasKey below dereferences the
        // entity and needs a non-null argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalVideoPairInfo entity) {
        // An entity without an id counts as not yet stored, which is how greenDAO's save chooses
        // between insert and update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares to the base DAO that this entity can be changed in place, for
        // example by receiving its key after an insert.
        return true;
    }

}
