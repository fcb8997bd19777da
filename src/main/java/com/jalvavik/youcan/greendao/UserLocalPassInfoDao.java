/*
 * Maps UserLocalPassInfo records to the twenty-column USER_LOCAL_PASS_INFO table for greenDAO.
 * Primitive fields (coins, flags, times, scores, counts) become NOT NULL columns: they are always
 * bound and read without null checks. Wrapper and String fields are nullable: they are bound only
 * when set and checked with isNull on read. The JSON fields are stored as plain strings with no
 * converter. Bind positions 1 to 20 and cursor positions offset+0 to offset+19 follow the
 * Properties ordinals, so the two bindValues overloads, the two readEntity overloads and
 * createTable must change together.
 */
package com.jalvavik.youcan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalvavik.youcan.data.bean.pass.UserLocalPassInfo;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_LOCAL_PASS_INFO".
*/
public class UserLocalPassInfoDao extends AbstractDao<UserLocalPassInfo, Long> {

    public static final String TABLENAME = "USER_LOCAL_PASS_INFO";

    /**
     * Properties of entity UserLocalPassInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 19 equal the column order in createTable, the bind positions minus one and
         * the cursor positions minus offset. Adding or moving a property means updating every one
         * of these.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PassId = new Property(1, Long.class, "passId", false, "PASS_ID");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property BookId = new Property(3, Long.class, "bookId", false, "BOOK_ID");
        /**
         * Primitive-typed properties such as this int map to NOT NULL columns; Long, Integer and
         * String properties map to nullable ones.
         */
        public final static Property Coins = new Property(4, int.class, "coins", false, "COINS");
        public final static Property IsPass = new Property(5, int.class, "isPass", false, "IS_PASS");
        public final static Property PassTime = new Property(6, long.class, "passTime", false, "PASS_TIME");
        public final static Property StartTime = new Property(7, long.class, "startTime", false, "START_TIME");
        /**
         * scores is a long, not an int, so it is bound and read as a 64-bit value.
         */
        public final static Property Scores = new Property(8, long.class, "scores", false, "SCORES");
        public final static Property PassName = new Property(9, String.class, "passName", false, "PASS_NAME");
        public final static Property Course = new Property(10, String.class, "course", false, "COURSE");
        /**
         * type is an Integer, so unlike the other whole-number fields it may be null and its
         * column is nullable.
         */
        public final static Property Type = new Property(11, Integer.class, "type", false, "TYPE");
        public final static Property TotalWordCount = new Property(12, int.class, "totalWordCount", false, "TOTAL_WORD_COUNT");
        public final static Property TotalQuestionCount = new Property(13, int.class, "totalQuestionCount", false, "TOTAL_QUESTION_COUNT");
        /**
         * Unlike PassInfoDao's data column, no converter runs here, so the entity holds the JSON
         * text itself and callers serialize it.
         */
        public final static Property WordsInfoJson = new Property(14, String.class, "wordsInfoJson", false, "WORDS_INFO_JSON");
        public final static Property WrongDetailJson = new Property(15, String.class, "wrongDetailJson", false, "WRONG_DETAIL_JSON");
        public final static Property IsExit = new Property(16, int.class, "isExit", false, "IS_EXIT");
        public final static Property ReviewQuestionJson = new Property(17, String.class, "reviewQuestionJson", false, "REVIEW_QUESTION_JSON");
        public final static Property ReviewWordJson = new Property(18, String.class, "reviewWordJson", false, "REVIEW_WORD_JSON");
        public final static Property AfterPassId = new Property(19, Long.class, "afterPassId", false, "AFTER_PASS_ID");
    }

    public UserLocalPassInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UserLocalPassInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after the row
        // holding the highest id is deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_LOCAL_PASS_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PASS_ID\" INTEGER," + // 1: passId
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"BOOK_ID\" INTEGER," + // 3: bookId
                "\"COINS\" INTEGER NOT NULL ," + // 4: coins
                "\"IS_PASS\" INTEGER NOT NULL ," + // 5: isPass
                "\"PASS_TIME\" INTEGER NOT NULL ," + // 6: passTime
                "\"START_TIME\" INTEGER NOT NULL ," + // 7: startTime
                "\"SCORES\" INTEGER NOT NULL ," + // 8: scores
                "\"PASS_NAME\" TEXT," + // 9: passName
                "\"COURSE\" TEXT," + // 10: course
                "\"TYPE\" INTEGER," + // 11: type
                "\"TOTAL_WORD_COUNT\" INTEGER NOT NULL ," + // 12: totalWordCount
                "\"TOTAL_QUESTION_COUNT\" INTEGER NOT NULL ," + // 13: totalQuestionCount
                "\"WORDS_INFO_JSON\" TEXT," + // 14: wordsInfoJson
                "\"WRONG_DETAIL_JSON\" TEXT," + // 15: wrongDetailJson
                "\"IS_EXIT\" INTEGER NOT NULL ," + // 16: isExit
                "\"REVIEW_QUESTION_JSON\" TEXT," + // 17: reviewQuestionJson
                "\"REVIEW_WORD_JSON\" TEXT," + // 18: reviewWordJson
                "\"AFTER_PASS_ID\" INTEGER);"); // 19: afterPassId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_LOCAL_PASS_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserLocalPassInfo entity) {
        // Clearing matters because the statement is reused: a null nullable field must be written
        // as NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long passId = entity.getPassId();
        if (passId != null) {
            stmt.bindLong(2, passId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        Long bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindLong(4, bookId);
        }
        // Primitive getters cannot return null, so positions 5 to 9 are bound without checks,
        // which keeps the NOT NULL constraints satisfied.
        stmt.bindLong(5, entity.getCoins());
        stmt.bindLong(6, entity.getIsPass());
        stmt.bindLong(7, entity.getPassTime());
        stmt.bindLong(8, entity.getStartTime());
        stmt.bindLong(9, entity.getScores());
 
        String passName = entity.getPassName();
        if (passName != null) {
            stmt.bindString(10, passName);
        }
 
        String course = entity.getCourse();
        if (course != null) {
            stmt.bindString(11, course);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            // The Integer is unboxed and widened to long for bindLong; SQLite stores it as
            // INTEGER.
            stmt.bindLong(12, type);
        }
        // The counts are ints and are bound every time, like the other primitives.
        stmt.bindLong(13, entity.getTotalWordCount());
        stmt.bindLong(14, entity.getTotalQuestionCount());
 
        String wordsInfoJson = entity.getWordsInfoJson();
        if (wordsInfoJson != null) {
            stmt.bindString(15, wordsInfoJson);
        }
 
        String wrongDetailJson = entity.getWrongDetailJson();
        if (wrongDetailJson != null) {
            stmt.bindString(16, wrongDetailJson);
        }
        // Bound without a null check; if position 17 were skipped, clearBindings would leave it
        // NULL and the insert would break the NOT NULL column.
        stmt.bindLong(17, entity.getIsExit());
 
        String reviewQuestionJson = entity.getReviewQuestionJson();
        if (reviewQuestionJson != null) {
            stmt.bindString(18, reviewQuestionJson);
        }
 
        String reviewWordJson = entity.getReviewWordJson();
        if (reviewWordJson != null) {
            stmt.bindString(19, reviewWordJson);
        }
 
        Long afterPassId = entity.getAfterPassId();
        if (afterPassId != null) {
            // Position 20 is the last column; any new column added after it takes position 21 here
            // and in the other overload.
            stmt.bindLong(20, afterPassId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserLocalPassInfo entity) {
        // Same bindings as the DatabaseStatement overload, for a raw Android statement; the two
        // must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long passId = entity.getPassId();
        if (passId != null) {
            stmt.bindLong(2, passId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        Long bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindLong(4, bookId);
        }
        stmt.bindLong(5, entity.getCoins());
        stmt.bindLong(6, entity.getIsPass());
        stmt.bindLong(7, entity.getPassTime());
        stmt.bindLong(8, entity.getStartTime());
        stmt.bindLong(9, entity.getScores());
 
        String passName = entity.getPassName();
        if (passName != null) {
            stmt.bindString(10, passName);
        }
 
        String course = entity.getCourse();
        if (course != null) {
            stmt.bindString(11, course);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(12, type);
        }
        stmt.bindLong(13, entity.getTotalWordCount());
        stmt.bindLong(14, entity.getTotalQuestionCount());
 
        String wordsInfoJson = entity.getWordsInfoJson();
        if (wordsInfoJson != null) {
            stmt.bindString(15, wordsInfoJson);
        }
 
        String wrongDetailJson = entity.getWrongDetailJson();
        if (wrongDetailJson != null) {
            stmt.bindString(16, wrongDetailJson);
        }
        stmt.bindLong(17, entity.getIsExit());
 
        String reviewQuestionJson = entity.getReviewQuestionJson();
        if (reviewQuestionJson != null) {
            stmt.bindString(18, reviewQuestionJson);
        }
 
        String reviewWordJson = entity.getReviewWordJson();
        if (reviewWordJson != null) {
            stmt.bindString(19, reviewWordJson);
        }
 
        Long afterPassId = entity.getAfterPassId();
        if (afterPassId != null) {
            stmt.bindLong(20, afterPassId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at offset+0, without building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserLocalPassInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the UserLocalPassInfo constructor order, which must equal the column
        // order. Nullable columns go through isNull first. NOT NULL columns are read directly,
        // since the schema guarantees a value. type is read with getInt and boxed only when
        // present.
        UserLocalPassInfo entity = new UserLocalPassInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // passId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // bookId
            cursor.getInt(offset + 4), // coins
            cursor.getInt(offset + 5), // isPass
            cursor.getLong(offset + 6), // passTime
            cursor.getLong(offset + 7), // startTime
            cursor.getLong(offset + 8), // scores
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // passName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // course
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // type
            cursor.getInt(offset + 12), // totalWordCount
            cursor.getInt(offset + 13), // totalQuestionCount
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // wordsInfoJson
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // wrongDetailJson
            cursor.getInt(offset + 16), // isExit
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // reviewQuestionJson
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // reviewWordJson
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19) // afterPassId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserLocalPassInfo entity, int offset) {
        // Overwrites every field of an existing entity with the same null handling as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPassId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setBookId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCoins(cursor.getInt(offset + 4));
        entity.setIsPass(cursor.getInt(offset + 5));
        entity.setPassTime(cursor.getLong(offset + 6));
        entity.setStartTime(cursor.getLong(offset + 7));
        // getLong, not getInt, because scores is a long; reading it as an int would cut values
        // beyond the int range.
        entity.setScores(cursor.getLong(offset + 8));
        entity.setPassName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCourse(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // A NULL TYPE column gives null rather than 0, which keeps an unset type apart from a zero
        // type.
        entity.setType(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setTotalWordCount(cursor.getInt(offset + 12));
        entity.setTotalQuestionCount(cursor.getInt(offset + 13));
        entity.setWordsInfoJson(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setWrongDetailJson(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsExit(cursor.getInt(offset + 16));
        entity.setReviewQuestionJson(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setReviewWordJson(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setAfterPassId(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
     }

    @Override
    protected final Long updateKeyAfterInsert(UserLocalPassInfo entity, long rowId) {
        // The column is INTEGER PRIMARY KEY AUTOINCREMENT, so the new row's rowid is its id and is
        // written back into the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserLocalPassInfo entity) {
        // Null-tolerant; hasKey below assumes a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserLocalPassInfo entity) {
        // A null id means no key has been assigned yet; SQLite assigns one on insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
