/*
 * Maps TextBook objects to rows of the SQLite table TEXT_BOOK through greenDAO's AbstractDao, with
 * a Long primary key stored in the "_id" column. The static createTable and dropTable methods
 * build and remove the schema. bindValues writes the entity's nineteen fields into statement
 * parameters 1 to 19. readKey and readEntity read them back from a cursor, starting at a given
 * offset. All of these share one column order, 0 to 18: the Properties ordinals, the CREATE TABLE
 * list, the bind indexes (ordinal + 1) and the cursor offsets must change together, or values land
 * in the wrong fields. After an insert, the new row id is copied back into the entity as its key.
 */
package com.jalvavik.youcan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lantevio.refactor.data.model.bean.TextBook;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TEXT_BOOK".
 */
public class TextBookDao extends AbstractDao<TextBook, Long> {

    /**
     * Must match the quoted table name written into the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "TEXT_BOOK";

    /**
     * Properties of entity TextBook.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which is the cursor offset used by readEntity and one
         * less than the bind index in bindValues. The fourth argument marks the primary key and is
         * true only for TextbookId.
         */
        public final static Property CoverUrl = new Property(0, String.class, "coverUrl", false, "COVER_URL");
        public final static Property IsHasExercises = new Property(1, int.class, "isHasExercises", false, "IS_HAS_EXERCISES");
        public final static Property IsHasVideo = new Property(2, int.class, "isHasVideo", false, "IS_HAS_VIDEO");
        public final static Property IsJumpSpell = new Property(3, int.class, "isJumpSpell", false, "IS_JUMP_SPELL");
        public final static Property IsJumpWrite = new Property(4, int.class, "isJumpWrite", false, "IS_JUMP_WRITE");
        public final static Property IsOpenUser = new Property(5, int.class, "isOpenUser", false, "IS_OPEN_USER");
        public final static Property OfflineSchoolId = new Property(6, long.class, "offlineSchoolId", false, "OFFLINE_SCHOOL_ID");
        public final static Property ProgressNo = new Property(7, int.class, "progressNo", false, "PROGRESS_NO");
        public final static Property ResourceFileUrl = new Property(8, String.class, "resourceFileUrl", false, "RESOURCE_FILE_URL");
        public final static Property SchoolIds = new Property(9, String.class, "schoolIds", false, "SCHOOL_IDS");
        public final static Property Status = new Property(10, int.class, "status", false, "STATUS");
        public final static Property StuTextbookId = new Property(11, long.class, "stuTextbookId", false, "STU_TEXTBOOK_ID");
        public final static Property StudyCardCreateId = new Property(12, long.class, "studyCardCreateId", false, "STUDY_CARD_CREATE_ID");
        public final static Property TextbookCategory = new Property(13, int.class, "textbookCategory", false, "TEXTBOOK_CATEGORY");
        /**
         * The key is a boxed Long so it can be null before insert. It maps to the column "_id",
         * not to a name derived from the field.
         */
        public final static Property TextbookId = new Property(14, Long.class, "textbookId", true, "_id");
        public final static Property TextbookName = new Property(15, String.class, "textbookName", false, "TEXTBOOK_NAME");
        public final static Property TextbookType = new Property(16, int.class, "textbookType", false, "TEXTBOOK_TYPE");
        public final static Property TextbookVersion = new Property(17, String.class, "textbookVersion", false, "TEXTBOOK_VERSION");
        /**
         * Apart from the key, this is the only numeric field with a boxed type, so its column is
         * nullable and a null value round-trips as SQL NULL.
         */
        public final static Property VipDay = new Property(18, Integer.class, "vipDay", false, "VIP_DAY");
    }


    public TextBookDao(DaoConfig config) {
        // Builds the DAO from its configuration alone, without a session.
        super(config);
    }

    public TextBookDao(DaoConfig config, DaoSession daoSession) {
        // Also hands the owning session to AbstractDao.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "TEXT_BOOK"
        // (...), which does nothing when the table already exists. With false, creating an
        // existing table fails in SQLite.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields get INTEGER NOT NULL columns, while String and Integer fields get
        // nullable ones. "_id INTEGER PRIMARY KEY" makes the key an alias of SQLite's rowid, so
        // inserting with it left NULL lets SQLite assign one.
        db.execSQL("CREATE TABLE " + constraint + "\"TEXT_BOOK\" (" + //
                "\"COVER_URL\" TEXT," + // 0: coverUrl
                "\"IS_HAS_EXERCISES\" INTEGER NOT NULL ," + // 1: isHasExercises
                "\"IS_HAS_VIDEO\" INTEGER NOT NULL ," + // 2: isHasVideo
                "\"IS_JUMP_SPELL\" INTEGER NOT NULL ," + // 3: isJumpSpell
                "\"IS_JUMP_WRITE\" INTEGER NOT NULL ," + // 4: isJumpWrite
                "\"IS_OPEN_USER\" INTEGER NOT NULL ," + // 5: isOpenUser
                "\"OFFLINE_SCHOOL_ID\" INTEGER NOT NULL ," + // 6: offlineSchoolId
                "\"PROGRESS_NO\" INTEGER NOT NULL ," + // 7: progressNo
                "\"RESOURCE_FILE_URL\" TEXT," + // 8: resourceFileUrl
                "\"SCHOOL_IDS\" TEXT," + // 9: schoolIds
                "\"STATUS\" INTEGER NOT NULL ," + // 10: status
                "\"STU_TEXTBOOK_ID\" INTEGER NOT NULL ," + // 11: stuTextbookId
                "\"STUDY_CARD_CREATE_ID\" INTEGER NOT NULL ," + // 12: studyCardCreateId
                "\"TEXTBOOK_CATEGORY\" INTEGER NOT NULL ," + // 13: textbookCategory
                "\"_id\" INTEGER PRIMARY KEY ," + // 14: textbookId
                "\"TEXTBOOK_NAME\" TEXT," + // 15: textbookName
                "\"TEXTBOOK_TYPE\" INTEGER NOT NULL ," + // 16: textbookType
                "\"TEXTBOOK_VERSION\" TEXT," + // 17: textbookVersion
                "\"VIP_DAY\" INTEGER);"); // 18: vipDay
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true yields DROP TABLE IF EXISTS "TEXT_BOOK", which avoids an
        // error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEXT_BOOK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TextBook entity) {
        // Null fields are skipped, not bound, so clearing first is what makes them NULL. On a
        // reused statement, a skipped parameter would otherwise keep the previous entity's value.
        stmt.clearBindings();
 
        // A null string leaves parameter 1 unbound, so the row gets NULL in the nullable COVER_URL
        // column.
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(1, coverUrl);
        }
        // Each index is the property ordinal plus one; for example, isHasExercises has ordinal 1
        // and binds at 2. These primitive values are always bound, matching their NOT NULL
        // columns.
        stmt.bindLong(2, entity.getIsHasExercises());
        stmt.bindLong(3, entity.getIsHasVideo());
        stmt.bindLong(4, entity.getIsJumpSpell());
        stmt.bindLong(5, entity.getIsJumpWrite());
        stmt.bindLong(6, entity.getIsOpenUser());
        stmt.bindLong(7, entity.getOfflineSchoolId());
        stmt.bindLong(8, entity.getProgressNo());
 
        String resourceFileUrl = entity.getResourceFileUrl();
        if (resourceFileUrl != null) {
            stmt.bindString(9, resourceFileUrl);
        }
 
        String schoolIds = entity.getSchoolIds();
        if (schoolIds != null) {
            stmt.bindString(10, schoolIds);
        }
        stmt.bindLong(11, entity.getStatus());
        stmt.bindLong(12, entity.getStuTextbookId());
        stmt.bindLong(13, entity.getStudyCardCreateId());
        stmt.bindLong(14, entity.getTextbookCategory());
 
        // A null key leaves parameter 15 NULL, so SQLite assigns a new "_id" on insert. A key that
        // is set is stored as given.
        Long textbookId = entity.getTextbookId();
        if (textbookId != null) {
            stmt.bindLong(15, textbookId);
        }
 
        String textbookName = entity.getTextbookName();
        if (textbookName != null) {
            stmt.bindString(16, textbookName);
        }
        stmt.bindLong(17, entity.getTextbookType());
 
        String textbookVersion = entity.getTextbookVersion();
        if (textbookVersion != null) {
            stmt.bindString(18, textbookVersion);
        }
 
        Integer vipDay = entity.getVipDay();
        if (vipDay != null) {
            // The Integer is unboxed and widened to long. Because of the null check above, this
            // only runs when a value is present.
            stmt.bindLong(19, vipDay);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TextBook entity) {
        // Repeats the DatabaseStatement overload for a raw Android SQLiteStatement. The two bodies
        // must stay identical in indexes and null handling.
        stmt.clearBindings();
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(1, coverUrl);
        }
        stmt.bindLong(2, entity.getIsHasExercises());
        stmt.bindLong(3, entity.getIsHasVideo());
        stmt.bindLong(4, entity.getIsJumpSpell());
        stmt.bindLong(5, entity.getIsJumpWrite());
        stmt.bindLong(6, entity.getIsOpenUser());
        stmt.bindLong(7, entity.getOfflineSchoolId());
        stmt.bindLong(8, entity.getProgressNo());
 
        String resourceFileUrl = entity.getResourceFileUrl();
        if (resourceFileUrl != null) {
            stmt.bindString(9, resourceFileUrl);
        }
 
        String schoolIds = entity.getSchoolIds();
        if (schoolIds != null) {
            stmt.bindString(10, schoolIds);
        }
        stmt.bindLong(11, entity.getStatus());
        stmt.bindLong(12, entity.getStuTextbookId());
        stmt.bindLong(13, entity.getStudyCardCreateId());
        stmt.bindLong(14, entity.getTextbookCategory());
 
        Long textbookId = entity.getTextbookId();
        if (textbookId != null) {
            stmt.bindLong(15, textbookId);
        }
 
        String textbookName = entity.getTextbookName();
        if (textbookName != null) {
            stmt.bindString(16, textbookName);
        }
        stmt.bindLong(17, entity.getTextbookType());
 
        String textbookVersion = entity.getTextbookVersion();
        if (textbookVersion != null) {
            stmt.bindString(18, textbookVersion);
        }
 
        Integer vipDay = entity.getVipDay();
        if (vipDay != null) {
            stmt.bindLong(19, vipDay);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 14; with offset 0 this reads column 14, "_id". A NULL there
        // returns null instead of 0.
        return cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14);
    }    

    /** @inheritdoc */
    @Override
    public TextBook readEntity(Cursor cursor, int offset) {
        // Builds the entity through its all-arguments constructor, in Properties order. The offset
        // lets this entity's columns start partway into a wider row; with offset 5, coverUrl comes
        // from column 5 and vipDay from column 23. Only the nullable columns are checked with
        // isNull.
        TextBook entity = new TextBook( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // coverUrl
            cursor.getInt(offset + 1), // isHasExercises
            cursor.getInt(offset + 2), // isHasVideo
            cursor.getInt(offset + 3), // isJumpSpell
            cursor.getInt(offset + 4), // isJumpWrite
            cursor.getInt(offset + 5), // isOpenUser
            cursor.getLong(offset + 6), // offlineSchoolId
            cursor.getInt(offset + 7), // progressNo
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // resourceFileUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // schoolIds
            cursor.getInt(offset + 10), // status
            cursor.getLong(offset + 11), // stuTextbookId
            cursor.getLong(offset + 12), // studyCardCreateId
            cursor.getInt(offset + 13), // textbookCategory
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // textbookId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // textbookName
            cursor.getInt(offset + 16), // textbookType
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // textbookVersion
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18) // vipDay
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TextBook entity, int offset) {
        // Refills an existing instance in place, using the same offsets and null handling as the
        // constructor form above.
        entity.setCoverUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIsHasExercises(cursor.getInt(offset + 1));
        entity.setIsHasVideo(cursor.getInt(offset + 2));
        entity.setIsJumpSpell(cursor.getInt(offset + 3));
        entity.setIsJumpWrite(cursor.getInt(offset + 4));
        entity.setIsOpenUser(cursor.getInt(offset + 5));
        entity.setOfflineSchoolId(cursor.getLong(offset + 6));
        entity.setProgressNo(cursor.getInt(offset + 7));
        entity.setResourceFileUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSchoolIds(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatus(cursor.getInt(offset + 10));
        entity.setStuTextbookId(cursor.getLong(offset + 11));
        entity.setStudyCardCreateId(cursor.getLong(offset + 12));
        entity.setTextbookCategory(cursor.getInt(offset + 13));
        entity.setTextbookId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setTextbookName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTextbookType(cursor.getInt(offset + 16));
        entity.setTextbookVersion(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setVipDay(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TextBook entity, long rowId) {
        // Since "_id" is an INTEGER PRIMARY KEY, the rowId returned by the insert is the key
        // itself. Copying it back lets later updates and deletes of this instance find its row.
        entity.setTextbookId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TextBook entity) {
        // A null entity yields null here rather than a dereference.
        if(entity != null) {
            return entity.getTextbookId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TextBook entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert after an insert.
        return entity.getTextbookId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that existing rows of this entity may be updated in
        // place.
        return true;
    }
    
}
