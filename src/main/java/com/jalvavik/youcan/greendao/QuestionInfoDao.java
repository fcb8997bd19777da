/*
 * Maps QuestionInfo objects to rows of the QUESTION_INFO SQLite table for greenDAO's AbstractDao,
 * with a nullable Long primary key kept in the "_id" column. createTable and dropTable manage the
 * schema. bindValues writes an entity's fields into a prepared statement for insert or update, and
 * readKey and both readEntity overloads read them back from a cursor. updateKeyAfterInsert, getKey
 * and hasKey let the base class track the key. One column order is shared by the Properties
 * ordinals, the CREATE TABLE statement, the 1-based bind indexes and the 0-based cursor offsets,
 * so any change must be made in all four places.
 */
package com.jalvavik.youcan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalvavik.youcan.data.bean.QuestionInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "QUESTION_INFO".
*/
public class QuestionInfoDao extends AbstractDao<QuestionInfo, Long> {

    /**
     * The table name also appears as a quoted literal in createTable and dropTable, which do not
     * read this constant, so renaming the table means editing all three places.
     */
    public static final String TABLENAME = "QUESTION_INFO";

    /**
     * Properties of entity QuestionInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the ordinal: the 0-based cursor offset that readEntity
         * uses, and one less than the bind index in bindValues. Here qId has ordinal 0, bind index
         * 1 and column "_id". The fourth argument, true, marks qId as the primary key.
         */
        public final static Property QId = new Property(0, Long.class, "qId", true, "_id");
        public final static Property TextBookId = new Property(1, Long.class, "textBookId", false, "TEXT_BOOK_ID");
        public final static Property PassId = new Property(2, Long.class, "passId", false, "PASS_ID");
        /**
         * Type and Random are declared as primitive int, not boxed. Their columns are therefore
         * NOT NULL, bindValues binds them without a null check, and readEntity reads them with
         * getInt and no isNull guard.
         */
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property TypeStr = new Property(4, String.class, "typeStr", false, "TYPE_STR");
        public final static Property Word = new Property(5, String.class, "word", false, "WORD");
        public final static Property WordId = new Property(6, Long.class, "wordId", false, "WORD_ID");
        public final static Property Audio = new Property(7, String.class, "audio", false, "AUDIO");
        /**
         * For A through D, the property name and the column name are the same single letter, and
         * each is stored as TEXT.
         */
        public final static Property A = new Property(8, String.class, "A", false, "A");
        public final static Property B = new Property(9, String.class, "B", false, "B");
        public final static Property C = new Property(10, String.class, "C", false, "C");
        public final static Property D = new Property(11, String.class, "D", false, "D");
        public final static Property AId = new Property(12, Long.class, "aId", false, "A_ID");
        public final static Property BId = new Property(13, Long.class, "bId", false, "B_ID");
        public final static Property CId = new Property(14, Long.class, "cId", false, "C_ID");
        public final static Property DId = new Property(15, Long.class, "dId", false, "D_ID");
        public final static Property ExplainA = new Property(16, String.class, "explainA", false, "EXPLAIN_A");
        public final static Property ExplainB = new Property(17, String.class, "explainB", false, "EXPLAIN_B");
        public final static Property ExplainC = new Property(18, String.class, "explainC", false, "EXPLAIN_C");
        public final static Property ExplainD = new Property(19, String.class, "explainD", false, "EXPLAIN_D");
        public final static Property Answer = new Property(20, String.class, "answer", false, "ANSWER");
        public final static Property Image = new Property(21, String.class, "image", false, "IMAGE");
        public final static Property EgSpell = new Property(22, String.class, "egSpell", false, "EG_SPELL");
        public final static Property EgCN = new Property(23, String.class, "egCN", false, "EG_CN");
        public final static Property Eg = new Property(24, String.class, "eg", false, "EG");
        public final static Property Explain = new Property(25, String.class, "explain", false, "EXPLAIN");
        public final static Property Name = new Property(26, String.class, "name", false, "NAME");
        public final static Property Random = new Property(27, int.class, "random", false, "RANDOM");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession.
     */
    public QuestionInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor, but also passes the DaoSession to AbstractDao.
     */
    public QuestionInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the prefix "IF NOT EXISTS " lets the call run without error on
        // a database that already has the table. When it is false, the prefix is empty and a
        // second CREATE fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is declared INTEGER PRIMARY KEY, so SQLite treats it as the table's rowid. An
        // insert that leaves parameter 1 NULL gets a rowid chosen by SQLite, and
        // updateKeyAfterInsert copies that rowid back into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"QUESTION_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: qId
                "\"TEXT_BOOK_ID\" INTEGER," + // 1: textBookId
                "\"PASS_ID\" INTEGER," + // 2: passId
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"TYPE_STR\" TEXT," + // 4: typeStr
                "\"WORD\" TEXT," + // 5: word
                "\"WORD_ID\" INTEGER," + // 6: wordId
                "\"AUDIO\" TEXT," + // 7: audio
                "\"A\" TEXT," + // 8: A
                "\"B\" TEXT," + // 9: B
                "\"C\" TEXT," + // 10: C
                "\"D\" TEXT," + // 11: D
                "\"A_ID\" INTEGER," + // 12: aId
                "\"B_ID\" INTEGER," + // 13: bId
                "\"C_ID\" INTEGER," + // 14: cId
                "\"D_ID\" INTEGER," + // 15: dId
                "\"EXPLAIN_A\" TEXT," + // 16: explainA
                "\"EXPLAIN_B\" TEXT," + // 17: explainB
                "\"EXPLAIN_C\" TEXT," + // 18: explainC
                "\"EXPLAIN_D\" TEXT," + // 19: explainD
                "\"ANSWER\" TEXT," + // 20: answer
                "\"IMAGE\" TEXT," + // 21: image
                "\"EG_SPELL\" TEXT," + // 22: egSpell
                "\"EG_CN\" TEXT," + // 23: egCN
                "\"EG\" TEXT," + // 24: eg
                "\"EXPLAIN\" TEXT," + // 25: explain
                "\"NAME\" TEXT," + // 26: name
                "\"RANDOM\" INTEGER NOT NULL );"); // 27: random
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error. With
        // ifExists true, the call does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUESTION_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Bind indexes are 1-based, so the field with Property ordinal n is bound at index n + 1. For
     * example, word has ordinal 5 and is bound at index 6.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, QuestionInfo entity) {
        // Each nullable field is bound only when it is non-null. Clearing first is what makes a
        // skipped parameter NULL; without it, a reused statement would keep the previous entity's
        // value at that index.
        stmt.clearBindings();
 
        Long qId = entity.getQId();
        if (qId != null) {
            // If qId is null, parameter 1 stays NULL, and SQLite assigns a new rowid on insert.
            stmt.bindLong(1, qId);
        }
 
        Long textBookId = entity.getTextBookId();
        if (textBookId != null) {
            stmt.bindLong(2, textBookId);
        }
 
        Long passId = entity.getPassId();
        if (passId != null) {
            stmt.bindLong(3, passId);
        }
        // The int from getType is widened to long for binding, and it is always bound because the
        // TYPE column is NOT NULL.
        stmt.bindLong(4, entity.getType());
 
        String typeStr = entity.getTypeStr();
        if (typeStr != null) {
            stmt.bindString(5, typeStr);
        }
 
        String word = entity.getWord();
        if (word != null) {
            stmt.bindString(6, word);
        }
 
        Long wordId = entity.getWordId();
        if (wordId != null) {
            stmt.bindLong(7, wordId);
        }
 
        String audio = entity.getAudio();
        if (audio != null) {
            stmt.bindString(8, audio);
        }
 
        String a = entity.getA();
        if (a != null) {
            stmt.bindString(9, a);
        }
 
        String b = entity.getB();
        if (b != null) {
            stmt.bindString(10, b);
        }
 
        String c = entity.getC();
        if (c != null) {
            stmt.bindString(11, c);
        }
 
        String d = entity.getD();
        if (d != null) {
            stmt.bindString(12, d);
        }
 
        Long aId = entity.getAId();
        if (aId != null) {
            stmt.bindLong(13, aId);
        }
 
        Long bId = entity.getBId();
        if (bId != null) {
            stmt.bindLong(14, bId);
        }
 
        Long cId = entity.getCId();
        if (cId != null) {
            stmt.bindLong(15, cId);
        }
 
        Long dId = entity.getDId();
        if (dId != null) {
            stmt.bindLong(16, dId);
        }
 
        String explainA = entity.getExplainA();
        if (explainA != null) {
            stmt.bindString(17, explainA);
        }
 
        String explainB = entity.getExplainB();
        if (explainB != null) {
            stmt.bindString(18, explainB);
        }
 
        String explainC = entity.getExplainC();
        if (explainC != null) {
            stmt.bindString(19, explainC);
        }
 
        String explainD = entity.getExplainD();
        if (explainD != null) {
            stmt.bindString(20, explainD);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(21, answer);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(22, image);
        }
 
        String egSpell = entity.getEgSpell();
        if (egSpell != null) {
            stmt.bindString(23, egSpell);
        }
 
        String egCN = entity.getEgCN();
        if (egCN != null) {
            stmt.bindString(24, egCN);
        }
 
        String eg = entity.getEg();
        if (eg != null) {
            stmt.bindString(25, eg);
        }
 
        String explain = entity.getExplain();
        if (explain != null) {
            stmt.bindString(26, explain);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(27, name);
        }
        // Random is the last column, index 28, and like type it is always bound because RANDOM is
        // NOT NULL.
        stmt.bindLong(28, entity.getRandom());
    }

    /**
     * Mirrors the DatabaseStatement overload index for index, but for the platform SQLiteStatement
     * type. A change to one overload has to be repeated in the other, or the two statement paths
     * will write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, QuestionInfo entity) {
        // Clearing is needed here for the same reason as in the other overload: skipped null
        // fields must become NULL rather than keep an earlier binding.
        stmt.clearBindings();
 
        Long qId = entity.getQId();
        if (qId != null) {
            stmt.bindLong(1, qId);
        }
 
        Long textBookId = entity.getTextBookId();
        if (textBookId != null) {
            stmt.bindLong(2, textBookId);
        }
 
        Long passId = entity.getPassId();
        if (passId != null) {
            stmt.bindLong(3, passId);
        }
        stmt.bindLong(4, entity.getType());
 
        String typeStr = entity.getTypeStr();
        if (typeStr != null) {
            stmt.bindString(5, typeStr);
        }
 
        String word = entity.getWord();
        if (word != null) {
            stmt.bindString(6, word);
        }
 
        Long wordId = entity.getWordId();
        if (wordId != null) {
            stmt.bindLong(7, wordId);
        }
 
        String audio = entity.getAudio();
        if (audio != null) {
            stmt.bindString(8, audio);
        }
 
        String a = entity.getA();
        if (a != null) {
            stmt.bindString(9, a);
        }
 
        String b = entity.getB();
        if (b != null) {
            stmt.bindString(10, b);
        }
 
        String c = entity.getC();
        if (c != null) {
            stmt.bindString(11, c);
        }
 
        String d = entity.getD();
        if (d != null) {
            stmt.bindString(12, d);
        }
 
        Long aId = entity.getAId();
        if (aId != null) {
            stmt.bindLong(13, aId);
        }
 
        Long bId = entity.getBId();
        if (bId != null) {
            stmt.bindLong(14, bId);
        }
 
        Long cId = entity.getCId();
        if (cId != null) {
            stmt.bindLong(15, cId);
        }
 
        Long dId = entity.getDId();
        if (dId != null) {
            stmt.bindLong(16, dId);
        }
 
        String explainA = entity.getExplainA();
        if (explainA != null) {
            stmt.bindString(17, explainA);
        }
 
        String explainB = entity.getExplainB();
        if (explainB != null) {
            stmt.bindString(18, explainB);
        }
 
        String explainC = entity.getExplainC();
        if (explainC != null) {
            stmt.bindString(19, explainC);
        }
 
        String explainD = entity.getExplainD();
        if (explainD != null) {
            stmt.bindString(20, explainD);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(21, answer);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(22, image);
        }
 
        String egSpell = entity.getEgSpell();
        if (egSpell != null) {
            stmt.bindString(23, egSpell);
        }
 
        String egCN = entity.getEgCN();
        if (egCN != null) {
            stmt.bindString(24, egCN);
        }
 
        String eg = entity.getEg();
        if (eg != null) {
            stmt.bindString(25, eg);
        }
 
        String explain = entity.getExplain();
        if (explain != null) {
            stmt.bindString(26, explain);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(27, name);
        }
        stmt.bindLong(28, entity.getRandom());
    }

    /**
     * The key is read from the first of this entity's columns, at offset + 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL "_id" gives null instead of 0, because getLong on a NULL column would not tell
        // the two apart.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public QuestionInfo readEntity(Cursor cursor, int offset) {
        // The offset lets a caller read this entity starting partway through a wider row. With
        // offset 5, qId comes from cursor column 5 and random from column 32. The arguments are
        // passed positionally in column order to the QuestionInfo constructor.
        QuestionInfo entity = new QuestionInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // qId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // textBookId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // passId
            cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // typeStr
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // word
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // wordId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // audio
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // A
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // B
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // C
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // D
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // aId
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // bId
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // cId
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // dId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // explainA
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // explainB
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // explainC
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // explainD
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // answer
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // image
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // egSpell
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // egCN
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // eg
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // explain
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // name
            cursor.getInt(offset + 27) // random
        );
        // The entity is returned as newly built, with no further state set on it.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, QuestionInfo entity, int offset) {
        // This overload fills an existing entity in place instead of constructing one. Every
        // setter is called, including for NULL columns, so fields the row leaves NULL overwrite
        // any older values with null.
        entity.setQId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTextBookId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPassId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        // TYPE is NOT NULL in the schema, so it is read with getInt and no isNull check.
        entity.setType(cursor.getInt(offset + 3));
        entity.setTypeStr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWord(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWordId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setAudio(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setA(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setB(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setC(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setD(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setBId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setCId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setDId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setExplainA(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setExplainB(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setExplainC(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setExplainD(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setAnswer(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setImage(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setEgSpell(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setEgCN(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setEg(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setExplain(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // RANDOM is also NOT NULL, so, like TYPE, it is read directly with getInt.
        entity.setRandom(cursor.getInt(offset + 27));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(QuestionInfo entity, long rowId) {
        // rowId is the row id of the new row. For example, an entity inserted with a null qId that
        // gets rowId 42 afterwards returns 42 from getQId, and the same value is returned as the
        // key.
        entity.setQId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(QuestionInfo entity) {
        // A null entity, or an entity that has not yet been given a key, both give a null key.
        if(entity != null) {
            return entity.getQId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(QuestionInfo entity) {
        // Unlike getKey, this method dereferences entity without a null check, so callers must
        // pass a non-null entity. It is false for an entity whose qId has not been set or assigned
        // yet.
        return entity.getQId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that QuestionInfo objects can be changed after
        // creation, which matches the setters called by readEntity(Cursor, QuestionInfo, int) and
        // updateKeyAfterInsert.
        return true;
    }
    
}
