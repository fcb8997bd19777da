/*
 * Maps MessageData entities to the 23-column MESSAGE_DATA table through greenDAO's AbstractDao.
 * The base class calls bindValues to fill insert and update statements, and readEntity or readKey
 * to turn cursor rows back into objects. The primary key is messageId, stored in the _id column;
 * the separate id property is an ordinary TEXT column named ID and plays no part in identity. Most
 * counters and flags are primitive ints or longs in NOT NULL columns and are written
 * unconditionally, while the strings and the key may be null. The ordinal in Properties, the
 * column order in createTable, the bind index minus one and the cursor offset must all agree.
 */
package com.jalvavik.youcan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalvavik.youcan.data.bean.msg.MessageData;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_DATA".
*/
public class MessageDataDao extends AbstractDao<MessageData, Long> {

    /**
     * Table name. createTable and dropTable repeat the literal rather than using this constant.
     */
    public static final String TABLENAME = "MESSAGE_DATA";

    /**
     * Properties of entity MessageData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * messageId is the only key property (the true argument) and maps to _id. Ordinals 0 to 22
         * fix each column's position in bindValues and readEntity.
         */
        public final static Property MessageId = new Property(0, Long.class, "messageId", true, "_id");
        public final static Property HasOper = new Property(1, int.class, "hasOper", false, "HAS_OPER");
        public final static Property FromUser = new Property(2, String.class, "fromUser", false, "FROM_USER");
        public final static Property LikeCount = new Property(3, int.class, "likeCount", false, "LIKE_COUNT");
        public final static Property Range = new Property(4, String.class, "range", false, "RANGE");
        public final static Property ReplyCount = new Property(5, int.class, "replyCount", false, "REPLY_COUNT");
        /**
         * createTim is a primitive long, so it is stored as a NOT NULL INTEGER and read with
         * getLong. pkId at ordinal 10 is handled the same way.
         */
        public final static Property CreateTim = new Property(6, long.class, "createTim", false, "CREATE_TIM");
        public final static Property IsAddFriend = new Property(7, int.class, "isAddFriend", false, "IS_ADD_FRIEND");
        public final static Property ContentType = new Property(8, int.class, "contentType", false, "CONTENT_TYPE");
        public final static Property Type = new Property(9, int.class, "type", false, "TYPE");
        public final static Property PkId = new Property(10, long.class, "pkId", false, "PK_ID");
        public final static Property ContentId = new Property(11, String.class, "contentId", false, "CONTENT_ID");
        public final static Property TypeName = new Property(12, String.class, "typeName", false, "TYPE_NAME");
        /**
         * Not the key despite its name: this String id has its own TEXT column ID, while the key
         * lives in _id through messageId.
         */
        public final static Property Id = new Property(13, String.class, "id", false, "ID");
        public final static Property Content = new Property(14, String.class, "content", false, "CONTENT");
        public final static Property Username = new Property(15, String.class, "username", false, "USERNAME");
        public final static Property Title = new Property(16, String.class, "title", false, "TITLE");
        public final static Property FromUsername = new Property(17, String.class, "fromUsername", false, "FROM_USERNAME");
        public final static Property IsLike = new Property(18, int.class, "isLike", false, "IS_LIKE");
        public final static Property FromUserImage = new Property(19, String.class, "fromUserImage", false, "FROM_USER_IMAGE");
        public final static Property IsRead = new Property(20, int.class, "isRead", false, "IS_READ");
        public final static Property DelFlag = new Property(21, int.class, "delFlag", false, "DEL_FLAG");
        /**
         * GROUP is an SQL keyword, which is one reason every column name in the SQL here is
         * wrapped in double quotes.
         */
        public final static Property Group = new Property(22, int.class, "group", false, "GROUP");
    }

    public MessageDataDao(DaoConfig config) {
        super(config);
    }
    
    public MessageDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeated creation into a no-op rather than an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT. Inserting a null messageId lets SQLite
        // pick a row id, which may reuse the id of a deleted highest row. A non-null messageId is
        // stored as given, and a duplicate violates the primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: messageId
                "\"HAS_OPER\" INTEGER NOT NULL ," + // 1: hasOper
                "\"FROM_USER\" TEXT," + // 2: fromUser
                "\"LIKE_COUNT\" INTEGER NOT NULL ," + // 3: likeCount
                "\"RANGE\" TEXT," + // 4: range
                "\"REPLY_COUNT\" INTEGER NOT NULL ," + // 5: replyCount
                "\"CREATE_TIM\" INTEGER NOT NULL ," + // 6: createTim
                "\"IS_ADD_FRIEND\" INTEGER NOT NULL ," + // 7: isAddFriend
                "\"CONTENT_TYPE\" INTEGER NOT NULL ," + // 8: contentType
                "\"TYPE\" INTEGER NOT NULL ," + // 9: type
                "\"PK_ID\" INTEGER NOT NULL ," + // 10: pkId
                "\"CONTENT_ID\" TEXT," + // 11: contentId
                "\"TYPE_NAME\" TEXT," + // 12: typeName
                "\"ID\" TEXT," + // 13: id
                "\"CONTENT\" TEXT," + // 14: content
                "\"USERNAME\" TEXT," + // 15: username
                "\"TITLE\" TEXT," + // 16: title
                "\"FROM_USERNAME\" TEXT," + // 17: fromUsername
                "\"IS_LIKE\" INTEGER NOT NULL ," + // 18: isLike
                "\"FROM_USER_IMAGE\" TEXT," + // 19: fromUserImage
                "\"IS_READ\" INTEGER NOT NULL ," + // 20: isRead
                "\"DEL_FLAG\" INTEGER NOT NULL ," + // 21: delFlag
                "\"GROUP\" INTEGER NOT NULL );"); // 22: group
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops the table together with all stored messages.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageData entity) {
        // Statements are reused, so clearing first makes a null string field end up NULL instead
        // of inheriting the previous entity's value.
        stmt.clearBindings();
 
        Long messageId = entity.getMessageId();
        if (messageId != null) {
            // A null messageId leaves parameter 1 unbound, so SQLite assigns the key, which
            // updateKeyAfterInsert then copies back.
            stmt.bindLong(1, messageId);
        }
        // Primitive fields have no null state and are always bound, matching their NOT NULL
        // columns. Parameter indexes run from 1 to 23, each one above its property's ordinal.
        stmt.bindLong(2, entity.getHasOper());
 
        String fromUser = entity.getFromUser();
        if (fromUser != null) {
            stmt.bindString(3, fromUser);
        }
        stmt.bindLong(4, entity.getLikeCount());
 
        String range = entity.getRange();
        if (range != null) {
            stmt.bindString(5, range);
        }
        stmt.bindLong(6, entity.getReplyCount());
        // createTim is a long and is bound as is; the int fields around it widen to long for
        // bindLong.
        stmt.bindLong(7, entity.getCreateTim());
        stmt.bindLong(8, entity.getIsAddFriend());
        stmt.bindLong(9, entity.getContentType());
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getPkId());
 
        String contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindString(12, contentId);
        }
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(13, typeName);
        }
 
        // This is the TEXT ID column at parameter 14, unrelated to the messageId key bound at
        // parameter 1.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(14, id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(15, content);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(16, username);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(17, title);
        }
 
        String fromUsername = entity.getFromUsername();
        if (fromUsername != null) {
            stmt.bindString(18, fromUsername);
        }
        stmt.bindLong(19, entity.getIsLike());
 
        String fromUserImage = entity.getFromUserImage();
        if (fromUserImage != null) {
            stmt.bindString(20, fromUserImage);
        }
        stmt.bindLong(21, entity.getIsRead());
        stmt.bindLong(22, entity.getDelFlag());
        // group is the last column, so 23 parameters are bound in total. A new column must be
        // added here, in the SQLiteStatement overload, in createTable and in both readEntity
        // methods.
        stmt.bindLong(23, entity.getGroup());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageData entity) {
        // Same binding sequence for a raw SQLiteStatement. Any divergence from the overload above
        // would make rows differ depending on which statement type the base class uses.
        stmt.clearBindings();
 
        Long messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(1, messageId);
        }
        stmt.bindLong(2, entity.getHasOper());
 
        String fromUser = entity.getFromUser();
        if (fromUser != null) {
            stmt.bindString(3, fromUser);
        }
        stmt.bindLong(4, entity.getLikeCount());
 
        String range = entity.getRange();
        if (range != null) {
            stmt.bindString(5, range);
        }
        stmt.bindLong(6, entity.getReplyCount());
        stmt.bindLong(7, entity.getCreateTim());
        stmt.bindLong(8, entity.getIsAddFriend());
        stmt.bindLong(9, entity.getContentType());
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getPkId());
 
        String contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindString(12, contentId);
        }
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(13, typeName);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(14, id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(15, content);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(16, username);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(17, title);
        }
 
        String fromUsername = entity.getFromUsername();
        if (fromUsername != null) {
            stmt.bindString(18, fromUsername);
        }
        stmt.bindLong(19, entity.getIsLike());
 
        String fromUserImage = entity.getFromUserImage();
        if (fromUserImage != null) {
            stmt.bindString(20, fromUserImage);
        }
        stmt.bindLong(21, entity.getIsRead());
        stmt.bindLong(22, entity.getDelFlag());
        stmt.bindLong(23, entity.getGroup());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column, giving null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MessageData readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so that NULL becomes a Java null. Primitive
        // columns are read directly, because their NOT NULL constraint guarantees a value. Offsets
        // are relative, so with offset 10 the group column is read from cursor column 32.
        MessageData entity = new MessageData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // messageId
            cursor.getInt(offset + 1), // hasOper
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fromUser
            cursor.getInt(offset + 3), // likeCount
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // range
            cursor.getInt(offset + 5), // replyCount
            cursor.getLong(offset + 6), // createTim
            cursor.getInt(offset + 7), // isAddFriend
            cursor.getInt(offset + 8), // contentType
            cursor.getInt(offset + 9), // type
            cursor.getLong(offset + 10), // pkId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // contentId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // typeName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // id
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // content
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // username
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // title
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // fromUsername
            cursor.getInt(offset + 18), // isLike
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // fromUserImage
            cursor.getInt(offset + 20), // isRead
            cursor.getInt(offset + 21), // delFlag
            cursor.getInt(offset + 22) // group
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageData entity, int offset) {
        // Overwrites every field of an existing instance, including messageId, in the same order
        // as the constructing readEntity.
        entity.setMessageId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHasOper(cursor.getInt(offset + 1));
        entity.setFromUser(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLikeCount(cursor.getInt(offset + 3));
        entity.setRange(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReplyCount(cursor.getInt(offset + 5));
        entity.setCreateTim(cursor.getLong(offset + 6));
        entity.setIsAddFriend(cursor.getInt(offset + 7));
        entity.setContentType(cursor.getInt(offset + 8));
        entity.setType(cursor.getInt(offset + 9));
        entity.setPkId(cursor.getLong(offset + 10));
        entity.setContentId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTypeName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Reads the ID text column at offset 13, not the key.
        entity.setId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setContent(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUsername(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTitle(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFromUsername(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIsLike(cursor.getInt(offset + 18));
        entity.setFromUserImage(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIsRead(cursor.getInt(offset + 20));
        entity.setDelFlag(cursor.getInt(offset + 21));
        entity.setGroup(cursor.getInt(offset + 22));
     }

    @Override
    protected final Long updateKeyAfterInsert(MessageData entity, long rowId) {
        // Stores the row id SQLite assigned so the instance can be updated or deleted by key
        // afterwards. The same value is returned to the base class.
        entity.setMessageId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageData entity) {
        // Null-safe: a null entity yields a null key.
        if(entity != null) {
            return entity.getMessageId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageData entity) {
        // Needs a non-null entity. A null messageId marks a message that has not been inserted
        // yet, which save treats as an insert.
        return entity.getMessageId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares to the base DAO that MessageData can be modified in place, as
        // updateKeyAfterInsert does.
        return true;
    }

}
