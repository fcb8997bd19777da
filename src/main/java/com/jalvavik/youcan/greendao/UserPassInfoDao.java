/*
 * Maps UserPassInfo objects to rows of a SQLite table through greenDAO's AbstractDao, keyed by a
 * Long kept in the _id column. createTable and dropTable issue the DDL, the two bindValues
 * overloads copy an entity's fields into an insert or update statement, and readKey and the two
 * readEntity methods turn a cursor row back into a key or an entity. All of these share one column
 * order: the Properties ordinals, the DDL column list, the 1-based bind indices (ordinal + 1) and
 * the cursor positions (offset + ordinal) must agree, so adding or reordering a column means
 * changing every one of them. After an insert, updateKeyAfterInsert writes the generated row id
 * back into the entity.
 */
package com.jalvavik.youcan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalvavik.youcan.data.bean.pass.UserPassInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_PASS_INFO".
*/
public class UserPassInfoDao extends AbstractDao<UserPassInfo, Long> {

    /**
     * The same name is also written as a literal inside the createTable and dropTable SQL, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "USER_PASS_INFO";

    /**
     * Properties of entity UserPassInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only property flagged as primary key; the field passId maps to the
         * column _id, not to a PASS_ID column.
         */
        public final static Property PassId = new Property(0, Long.class, "passId", true, "_id");
        public final static Property BookId = new Property(1, Long.class, "bookId", false, "BOOK_ID");
        public final static Property PassName = new Property(2, String.class, "passName", false, "PASS_NAME");
        public final static Property VideoWordids = new Property(3, String.class, "videoWordids", false, "VIDEO_WORDIDS");
        public final static Property ResourceUrl = new Property(4, String.class, "resourceUrl", false, "RESOURCE_URL");
        public final static Property Type = new Property(5, Integer.class, "type", false, "TYPE");
        public final static Property PassDescs = new Property(6, String.class, "passDescs", false, "PASS_DESCS");
        public final static Property Course = new Property(7, String.class, "course", false, "COURSE");
        /**
         * From here through UpdateTime the types are primitives, matching the NOT NULL columns in
         * createTable; every other property uses a wrapper type and may be null.
         */
        public final static Property Coins = new Property(8, int.class, "coins", false, "COINS");
        public final static Property IsPass = new Property(9, int.class, "isPass", false, "IS_PASS");
        public final static Property PassTime = new Property(10, long.class, "passTime", false, "PASS_TIME");
        public final static Property Ranking = new Property(11, int.class, "ranking", false, "RANKING");
        public final static Property UpdateTime = new Property(12, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Username = new Property(13, String.class, "username", false, "USERNAME");
        public final static Property AfterPassId = new Property(14, Long.class, "afterPassId", false, "AFTER_PASS_ID");
    }


    public UserPassInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UserPassInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid:
        // inserting with passId left unbound lets SQLite choose the id, which updateKeyAfterInsert
        // then copies back.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_PASS_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: passId
                "\"BOOK_ID\" INTEGER," + // 1: bookId
                "\"PASS_NAME\" TEXT," + // 2: passName
                "\"VIDEO_WORDIDS\" TEXT," + // 3: videoWordids
                "\"RESOURCE_URL\" TEXT," + // 4: resourceUrl
                "\"TYPE\" INTEGER," + // 5: type
                "\"PASS_DESCS\" TEXT," + // 6: passDescs
                "\"COURSE\" TEXT," + // 7: course
                "\"COINS\" INTEGER NOT NULL ," + // 8: coins
                "\"IS_PASS\" INTEGER NOT NULL ," + // 9: isPass
                "\"PASS_TIME\" INTEGER NOT NULL ," + // 10: passTime
                "\"RANKING\" INTEGER NOT NULL ," + // 11: ranking
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 12: updateTime
                "\"USERNAME\" TEXT," + // 13: username
                "\"AFTER_PASS_ID\" INTEGER);"); // 14: afterPassId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the SQL fails if the table is not there; with true it is a no-op in
        // that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_PASS_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills the numbered parameters of an insert or update statement from the entity, using index
     * ordinal + 1 for each property; for example coins (ordinal 8) goes to parameter 9. The
     * SQLiteStatement overload below does the same work and must be kept identical to this one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserPassInfo entity) {
        // Clearing first matters because nullable fields are bound only when non-null: without it
        // a null field would keep whatever value an earlier use of the same statement bound,
        // instead of being written as NULL.
        stmt.clearBindings();
 
        Long passId = entity.getPassId();
        if (passId != null) {
            stmt.bindLong(1, passId);
        }
 
        Long bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindLong(2, bookId);
        }
 
        String passName = entity.getPassName();
        if (passName != null) {
            stmt.bindString(3, passName);
        }
 
        String videoWordids = entity.getVideoWordids();
        if (videoWordids != null) {
            stmt.bindString(4, videoWordids);
        }
 
        String resourceUrl = entity.getResourceUrl();
        if (resourceUrl != null) {
            stmt.bindString(5, resourceUrl);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            // The Integer is widened to long for binding; SQLite stores it as INTEGER either way
            // and readEntity narrows it back with getInt.
            stmt.bindLong(6, type);
        }
 
        String passDescs = entity.getPassDescs();
        if (passDescs != null) {
            stmt.bindString(7, passDescs);
        }
 
        String course = entity.getCourse();
        if (course != null) {
            stmt.bindString(8, course);
        }
        // These five fields are primitives, so they are bound unconditionally and can never leave
        // their NOT NULL columns empty.
        stmt.bindLong(9, entity.getCoins());
        stmt.bindLong(10, entity.getIsPass());
        stmt.bindLong(11, entity.getPassTime());
        stmt.bindLong(12, entity.getRanking());
        stmt.bindLong(13, entity.getUpdateTime());
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(14, username);
        }
 
        Long afterPassId = entity.getAfterPassId();
        if (afterPassId != null) {
            stmt.bindLong(15, afterPassId);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a plain Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserPassInfo entity) {
        stmt.clearBindings();
 
        Long passId = entity.getPassId();
        if (passId != null) {
            stmt.bindLong(1, passId);
        }
 
        Long bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindLong(2, bookId);
        }
 
        String passName = entity.getPassName();
        if (passName != null) {
            stmt.bindString(3, passName);
        }
 
        String videoWordids = entity.getVideoWordids();
        if (videoWordids != null) {
            stmt.bindString(4, videoWordids);
        }
 
        String resourceUrl = entity.getResourceUrl();
        if (resourceUrl != null) {
            stmt.bindString(5, resourceUrl);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(6, type);
        }
 
        String passDescs = entity.getPassDescs();
        if (passDescs != null) {
            stmt.bindString(7, passDescs);
        }
 
        String course = entity.getCourse();
        if (course != null) {
            stmt.bindString(8, course);
        }
        stmt.bindLong(9, entity.getCoins());
        stmt.bindLong(10, entity.getIsPass());
        stmt.bindLong(11, entity.getPassTime());
        stmt.bindLong(12, entity.getRanking());
        stmt.bindLong(13, entity.getUpdateTime());
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(14, username);
        }
 
        Long afterPassId = entity.getAfterPassId();
        if (afterPassId != null) {
            stmt.bindLong(15, afterPassId);
        }
    }

    /**
     * Reads only the key column at offset + 0; a NULL there yields a null key rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserPassInfo readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + ordinal, so the entity's columns may start anywhere in the
        // row: with offset 3, coins (ordinal 8) is read from column 11. Nullable columns are
        // checked with isNull first so they come back as null, while the NOT NULL columns are read
        // straight into primitives.
        UserPassInfo entity = new UserPassInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // passId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // bookId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // passName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // videoWordids
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // resourceUrl
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // passDescs
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // course
            cursor.getInt(offset + 8), // coins
            cursor.getInt(offset + 9), // isPass
            cursor.getLong(offset + 10), // passTime
            cursor.getInt(offset + 11), // ranking
            cursor.getLong(offset + 12), // updateTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // username
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14) // afterPassId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserPassInfo entity, int offset) {
        // Refreshes an existing entity in place using the same column mapping as the
        // constructor-based readEntity above; both must list the same columns in the same order.
        entity.setPassId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPassName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVideoWordids(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setResourceUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setPassDescs(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCourse(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCoins(cursor.getInt(offset + 8));
        entity.setIsPass(cursor.getInt(offset + 9));
        entity.setPassTime(cursor.getLong(offset + 10));
        entity.setRanking(cursor.getInt(offset + 11));
        entity.setUpdateTime(cursor.getLong(offset + 12));
        entity.setUsername(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAfterPassId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserPassInfo entity, long rowId) {
        // rowId is the id SQLite reported for the new row; because _id aliases the rowid this is
        // the row's primary key, and storing it lets later updates and deletes of this entity find
        // the row.
        entity.setPassId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserPassInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getPassId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(UserPassInfo entity) {
        // Unlike getKey this dereferences entity directly, so the caller must pass a non-null
        // entity; false means no passId has been set yet.
        return entity.getPassId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Every field has a setter, which the in-place readEntity and updateKeyAfterInsert use;
        // true reports to the base class that entities may be changed this way.
        return true;
    }
    
}
