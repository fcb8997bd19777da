/*
 * Maps WordInfo objects to rows of the WORD_INFO SQLite table for greenDAO. The nested Properties
 * describe each column's index, Java type and name, createTable and dropTable manage the schema,
 * the bindValues pair writes an entity's fields into an insert or update statement, and the
 * readEntity pair rebuilds entities from a cursor row. All of these share one column order.
 * Property index n is column n in the CREATE statement, bind parameter n+1, and cursor position
 * offset+n, so adding or moving a column means changing every one of them together. The key is the
 * long wordId, stored in the "_id" column.
 */
package com.jalvavik.youcan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalvavik.youcan.data.bean.word.WordInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WORD_INFO".
*/
public class WordInfoDao extends AbstractDao<WordInfo, Long> {

    /**
     * Table name for queries; the SQL strings in createTable and dropTable spell "WORD_INFO" out
     * again, so a rename must change them too.
     */
    public static final String TABLENAME = "WORD_INFO";

    /**
     * Properties of entity WordInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key. It maps to "_id" rather than an upper-case
         * column name, and its type is primitive long rather than nullable.
         */
        public final static Property WordId = new Property(0, long.class, "wordId", true, "_id");
        public final static Property Word = new Property(1, String.class, "word", false, "WORD");
        public final static Property Phonetic = new Property(2, String.class, "phonetic", false, "PHONETIC");
        public final static Property Explain = new Property(3, String.class, "explain", false, "EXPLAIN");
        public final static Property EgEN = new Property(4, String.class, "egEN", false, "EG_EN");
        public final static Property EgCN = new Property(5, String.class, "egCN", false, "EG_CN");
        public final static Property EgSpell = new Property(6, String.class, "egSpell", false, "EG_SPELL");
        public final static Property Audio = new Property(7, String.class, "audio", false, "AUDIO");
        public final static Property AudioUrl = new Property(8, String.class, "audioUrl", false, "AUDIO_URL");
        public final static Property Eg = new Property(9, String.class, "eg", false, "EG");
        public final static Property EgUrl = new Property(10, String.class, "egUrl", false, "EG_URL");
        public final static Property Image = new Property(11, String.class, "image", false, "IMAGE");
        public final static Property ImageUrl = new Property(12, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property ConfWord1 = new Property(13, String.class, "confWord1", false, "CONF_WORD1");
        public final static Property ConfWord2 = new Property(14, String.class, "confWord2", false, "CONF_WORD2");
        public final static Property ConfWord3 = new Property(15, String.class, "confWord3", false, "CONF_WORD3");
        /**
         * Ordinals run from 0 to 16 with no gaps, giving 17 columns; readEntity reads up to
         * offset+16 and bindValues binds up to parameter 17.
         */
        public final static Property Answer = new Property(16, String.class, "answer", false, "ANSWER");
    }


    public WordInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO belongs to a DaoSession, which AbstractDao can then reach from its
     * entities and queries.
     */
    public WordInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a second call
        // on an existing table does nothing; with false SQLite raises an error if the table is
        // already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is declared INTEGER PRIMARY KEY, which in SQLite makes it the row's rowid. Every
        // other column is nullable TEXT, matching the null checks in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"WORD_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: wordId
                "\"WORD\" TEXT," + // 1: word
                "\"PHONETIC\" TEXT," + // 2: phonetic
                "\"EXPLAIN\" TEXT," + // 3: explain
                "\"EG_EN\" TEXT," + // 4: egEN
                "\"EG_CN\" TEXT," + // 5: egCN
                "\"EG_SPELL\" TEXT," + // 6: egSpell
                "\"AUDIO\" TEXT," + // 7: audio
                "\"AUDIO_URL\" TEXT," + // 8: audioUrl
                "\"EG\" TEXT," + // 9: eg
                "\"EG_URL\" TEXT," + // 10: egUrl
                "\"IMAGE\" TEXT," + // 11: image
                "\"IMAGE_URL\" TEXT," + // 12: imageUrl
                "\"CONF_WORD1\" TEXT," + // 13: confWord1
                "\"CONF_WORD2\" TEXT," + // 14: confWord2
                "\"CONF_WORD3\" TEXT," + // 15: confWord3
                "\"ANSWER\" TEXT);"); // 16: answer
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping a missing table is not an error; false lets
        // SQLite fail on a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORD_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WordInfo entity) {
        // Clearing first matters when a statement is reused. A string field that is null skips its
        // bind call, and without the clear that index would keep the previous entity's value;
        // after the clear, it is sent as SQL NULL.
        stmt.clearBindings();
        // Bind indices are 1-based, so property n goes to parameter n+1: wordId (0) to 1, word (1)
        // to 2, answer (16) to 17. The key is bound with no null check, unlike the strings below.
        stmt.bindLong(1, entity.getWordId());
 
        // Only null is skipped; an empty string is bound as empty TEXT, so it reads back as "" and
        // not as null.
        String word = entity.getWord();
        if (word != null) {
            stmt.bindString(2, word);
        }
 
        String phonetic = entity.getPhonetic();
        if (phonetic != null) {
            stmt.bindString(3, phonetic);
        }
 
        String explain = entity.getExplain();
        if (explain != null) {
            stmt.bindString(4, explain);
        }
 
        String egEN = entity.getEgEN();
        if (egEN != null) {
            stmt.bindString(5, egEN);
        }
 
        String egCN = entity.getEgCN();
        if (egCN != null) {
            stmt.bindString(6, egCN);
        }
 
        String egSpell = entity.getEgSpell();
        if (egSpell != null) {
            stmt.bindString(7, egSpell);
        }
 
        String audio = entity.getAudio();
        if (audio != null) {
            stmt.bindString(8, audio);
        }
 
        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null) {
            stmt.bindString(9, audioUrl);
        }
 
        String eg = entity.getEg();
        if (eg != null) {
            stmt.bindString(10, eg);
        }
 
        String egUrl = entity.getEgUrl();
        if (egUrl != null) {
            stmt.bindString(11, egUrl);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(12, image);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(13, imageUrl);
        }
 
        String confWord1 = entity.getConfWord1();
        if (confWord1 != null) {
            stmt.bindString(14, confWord1);
        }
 
        String confWord2 = entity.getConfWord2();
        if (confWord2 != null) {
            stmt.bindString(15, confWord2);
        }
 
        String confWord3 = entity.getConfWord3();
        if (confWord3 != null) {
            stmt.bindString(16, confWord3);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(17, answer);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WordInfo entity) {
        // Same bindings as the DatabaseStatement overload, but on Android's own SQLiteStatement.
        // Both overloads must keep identical indices and order, or rows written through one path
        // will read back shifted.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getWordId());
 
        String word = entity.getWord();
        if (word != null) {
            stmt.bindString(2, word);
        }
 
        String phonetic = entity.getPhonetic();
        if (phonetic != null) {
            stmt.bindString(3, phonetic);
        }
 
        String explain = entity.getExplain();
        if (explain != null) {
            stmt.bindString(4, explain);
        }
 
        String egEN = entity.getEgEN();
        if (egEN != null) {
            stmt.bindString(5, egEN);
        }
 
        String egCN = entity.getEgCN();
        if (egCN != null) {
            stmt.bindString(6, egCN);
        }
 
        String egSpell = entity.getEgSpell();
        if (egSpell != null) {
            stmt.bindString(7, egSpell);
        }
 
        String audio = entity.getAudio();
        if (audio != null) {
            stmt.bindString(8, audio);
        }
 
        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null) {
            stmt.bindString(9, audioUrl);
        }
 
        String eg = entity.getEg();
        if (eg != null) {
            stmt.bindString(10, eg);
        }
 
        String egUrl = entity.getEgUrl();
        if (egUrl != null) {
            stmt.bindString(11, egUrl);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(12, image);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(13, imageUrl);
        }
 
        String confWord1 = entity.getConfWord1();
        if (confWord1 != null) {
            stmt.bindString(14, confWord1);
        }
 
        String confWord2 = entity.getConfWord2();
        if (confWord2 != null) {
            stmt.bindString(15, confWord2);
        }
 
        String confWord3 = entity.getConfWord3();
        if (confWord3 != null) {
            stmt.bindString(16, confWord3);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(17, answer);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key is the first
        // of them; a row laid out with other columns first still reads correctly if offset points
        // past them.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WordInfo readEntity(Cursor cursor, int offset) {
        // Each TEXT column is tested with isNull before getString, so SQL NULL becomes Java null.
        // The key is read with getLong and no check. For example, with offset 5 the word comes
        // from cursor column 6 and the answer from column 21. The constructor arguments must stay
        // in Properties order.
        WordInfo entity = new WordInfo( //
            cursor.getLong(offset + 0), // wordId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // word
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phonetic
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // explain
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // egEN
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // egCN
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // egSpell
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // audio
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // audioUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // eg
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // egUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // image
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // imageUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // confWord1
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // confWord2
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // confWord3
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // answer
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WordInfo entity, int offset) {
        // Refills an existing entity in place instead of creating one, using the same offset+n
        // layout and null handling as the constructing overload.
        entity.setWordId(cursor.getLong(offset + 0));
        entity.setWord(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhonetic(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExplain(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEgEN(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEgCN(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEgSpell(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAudio(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAudioUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEg(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEgUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setImage(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setImageUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setConfWord1(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setConfWord2(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setConfWord3(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAnswer(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WordInfo entity, long rowId) {
        // Because "_id" is the rowid, the rowId of the insert is the new key. Writing it back into
        // the entity keeps the object and its row in step, and the returned value is used as the
        // entity's key.
        entity.setWordId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WordInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getWordId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WordInfo entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true permits AbstractDao's update operations on this entity type.
        return true;
    }
    
}
