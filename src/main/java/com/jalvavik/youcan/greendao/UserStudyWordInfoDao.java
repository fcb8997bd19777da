/*
 * Persists UserStudyWordInfo objects in a SQLite table through greenDAO's AbstractDao, with the
 * Long wordId as primary key in the _id column. createTable and dropTable manage the table, the
 * two bindValues overloads write an entity into a statement's parameters, and readKey and the two
 * readEntity methods read rows back. All of them rely on one column order: property ordinal n is
 * SQL parameter n + 1 and cursor column offset + n. The two boolean fields are stored as INTEGER 1
 * or 0. After an insert, updateKeyAfterInsert puts the generated row id into wordId.
 */
package com.jalvavik.youcan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalvavik.youcan.data.bean.UserStudyWordInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_STUDY_WORD_INFO".
*/
public class UserStudyWordInfoDao extends AbstractDao<UserStudyWordInfo, Long> {

    /**
     * Also written as a literal in the createTable and dropTable SQL; a rename has to touch all
     * three.
     */
    public static final String TABLENAME = "USER_STUDY_WORD_INFO";

    /**
     * Properties of entity UserStudyWordInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only primary-key property; wordId is stored in _id, which SQLite treats as the rowid
         * because it is INTEGER PRIMARY KEY.
         */
        public final static Property WordId = new Property(0, Long.class, "wordId", true, "_id");
        public final static Property BookId = new Property(1, Long.class, "bookId", false, "BOOK_ID");
        public final static Property Word = new Property(2, String.class, "word", false, "WORD");
        public final static Property Explain = new Property(3, String.class, "explain", false, "EXPLAIN");
        /**
         * WordType and every later property except ErrorSubjectType are primitives and map to NOT
         * NULL columns.
         */
        public final static Property WordType = new Property(4, int.class, "wordType", false, "WORD_TYPE");
        /**
         * Declared boolean here but stored as an INTEGER column, since bindValues writes 1 or 0
         * and readEntity converts back.
         */
        public final static Property IsUsedWrong = new Property(5, boolean.class, "isUsedWrong", false, "IS_USED_WRONG");
        public final static Property IsContinuityRight = new Property(6, boolean.class, "isContinuityRight", false, "IS_CONTINUITY_RIGHT");
        public final static Property WrongCount = new Property(7, int.class, "wrongCount", false, "WRONG_COUNT");
        public final static Property RightCount = new Property(8, int.class, "rightCount", false, "RIGHT_COUNT");
        public final static Property ShowTimes = new Property(9, int.class, "showTimes", false, "SHOW_TIMES");
        public final static Property ErrorSubjectType = new Property(10, String.class, "errorSubjectType", false, "ERROR_SUBJECT_TYPE");
        public final static Property RepeatType = new Property(11, int.class, "repeatType", false, "REPEAT_TYPE");
        public final static Property LastFamiliarTime = new Property(12, long.class, "lastFamiliarTime", false, "LAST_FAMILIAR_TIME");
    }


    public UserStudyWordInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UserStudyWordInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise creating a table that
        // already exists fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_STUDY_WORD_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: wordId
                "\"BOOK_ID\" INTEGER," + // 1: bookId
                "\"WORD\" TEXT," + // 2: word
                "\"EXPLAIN\" TEXT," + // 3: explain
                "\"WORD_TYPE\" INTEGER NOT NULL ," + // 4: wordType
                "\"IS_USED_WRONG\" INTEGER NOT NULL ," + // 5: isUsedWrong
                "\"IS_CONTINUITY_RIGHT\" INTEGER NOT NULL ," + // 6: isContinuityRight
                "\"WRONG_COUNT\" INTEGER NOT NULL ," + // 7: wrongCount
                "\"RIGHT_COUNT\" INTEGER NOT NULL ," + // 8: rightCount
                "\"SHOW_TIMES\" INTEGER NOT NULL ," + // 9: showTimes
                "\"ERROR_SUBJECT_TYPE\" TEXT," + // 10: errorSubjectType
                "\"REPEAT_TYPE\" INTEGER NOT NULL ," + // 11: repeatType
                "\"LAST_FAMILIAR_TIME\" INTEGER NOT NULL );"); // 12: lastFamiliarTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes the SQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_STUDY_WORD_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Binds each property to parameter ordinal + 1, e.g. wrongCount (ordinal 7) to parameter 8.
     * Must stay identical to the SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserStudyWordInfo entity) {
        // Needed because nullable fields are skipped when null: clearing resets every parameter to
        // NULL, so no value bound for an earlier entity on the same statement leaks into this row.
        stmt.clearBindings();
 
        Long wordId = entity.getWordId();
        if (wordId != null) {
            stmt.bindLong(1, wordId);
        }
 
        Long bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindLong(2, bookId);
        }
 
        String word = entity.getWord();
        if (word != null) {
            stmt.bindString(3, word);
        }
 
        String explain = entity.getExplain();
        if (explain != null) {
            stmt.bindString(4, explain);
        }
        stmt.bindLong(5, entity.getWordType());
        // true is written as 1 and false as 0; readEntity treats any non-zero value as true.
        stmt.bindLong(6, entity.getIsUsedWrong() ? 1L: 0L);
        stmt.bindLong(7, entity.getIsContinuityRight() ? 1L: 0L);
        stmt.bindLong(8, entity.getWrongCount());
        stmt.bindLong(9, entity.getRightCount());
        stmt.bindLong(10, entity.getShowTimes());
 
        String errorSubjectType = entity.getErrorSubjectType();
        if (errorSubjectType != null) {
            stmt.bindString(11, errorSubjectType);
        }
        // Primitive fields are always bound, so zero is stored as 0, never as NULL.
        stmt.bindLong(12, entity.getRepeatType());
        stmt.bindLong(13, entity.getLastFamiliarTime());
    }

    /**
     * Same binding as the DatabaseStatement overload, for a plain Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserStudyWordInfo entity) {
        stmt.clearBindings();
 
        Long wordId = entity.getWordId();
        if (wordId != null) {
            stmt.bindLong(1, wordId);
        }
 
        Long bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindLong(2, bookId);
        }
 
        String word = entity.getWord();
        if (word != null) {
            stmt.bindString(3, word);
        }
 
        String explain = entity.getExplain();
        if (explain != null) {
            stmt.bindString(4, explain);
        }
        stmt.bindLong(5, entity.getWordType());
        stmt.bindLong(6, entity.getIsUsedWrong() ? 1L: 0L);
        stmt.bindLong(7, entity.getIsContinuityRight() ? 1L: 0L);
        stmt.bindLong(8, entity.getWrongCount());
        stmt.bindLong(9, entity.getRightCount());
        stmt.bindLong(10, entity.getShowTimes());
 
        String errorSubjectType = entity.getErrorSubjectType();
        if (errorSubjectType != null) {
            stmt.bindString(11, errorSubjectType);
        }
        stmt.bindLong(12, entity.getRepeatType());
        stmt.bindLong(13, entity.getLastFamiliarTime());
    }

    /**
     * Reads only the key at offset + 0, returning null when that column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserStudyWordInfo readEntity(Cursor cursor, int offset) {
        // Reads column offset + ordinal for each property, so with offset 2 wordType (ordinal 4)
        // comes from column 6. Nullable text and id columns go through isNull, the NOT NULL ones
        // are read directly, and the two flags become true for any non-zero stored value.
        UserStudyWordInfo entity = new UserStudyWordInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // wordId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // bookId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // word
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // explain
            cursor.getInt(offset + 4), // wordType
            cursor.getShort(offset + 5) != 0, // isUsedWrong
            cursor.getShort(offset + 6) != 0, // isContinuityRight
            cursor.getInt(offset + 7), // wrongCount
            cursor.getInt(offset + 8), // rightCount
            cursor.getInt(offset + 9), // showTimes
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // errorSubjectType
            cursor.getInt(offset + 11), // repeatType
            cursor.getLong(offset + 12) // lastFamiliarTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserStudyWordInfo entity, int offset) {
        // In-place counterpart of the constructor-based readEntity; both must read the same
        // columns in the same order.
        entity.setWordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setWord(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExplain(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWordType(cursor.getInt(offset + 4));
        // Stored 1 reads as true and 0 as false, mirroring how bindValues wrote it.
        entity.setIsUsedWrong(cursor.getShort(offset + 5) != 0);
        entity.setIsContinuityRight(cursor.getShort(offset + 6) != 0);
        entity.setWrongCount(cursor.getInt(offset + 7));
        entity.setRightCount(cursor.getInt(offset + 8));
        entity.setShowTimes(cursor.getInt(offset + 9));
        entity.setErrorSubjectType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRepeatType(cursor.getInt(offset + 11));
        entity.setLastFamiliarTime(cursor.getLong(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserStudyWordInfo entity, long rowId) {
        // rowId is the rowid SQLite gave the new row, which is the _id key here; keeping it in
        // wordId lets later updates and deletes target this row.
        entity.setWordId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserStudyWordInfo entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getWordId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(UserStudyWordInfo entity) {
        // Dereferences entity directly, so it must not be null; false means wordId has not been
        // assigned.
        return entity.getWordId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Every field has a setter, which the in-place readEntity and updateKeyAfterInsert use;
        // true reports to the base class that entities may be changed this way.
        return true;
    }
    
}
