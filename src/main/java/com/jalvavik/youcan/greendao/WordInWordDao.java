/*
 * Maps WordInWord objects to and from the SQLite table WORD_IN_WORD using greenDAO's AbstractDao,
 * with wordId as the Long primary key stored in the "_id" column. Properties assigns each field a
 * column ordinal from 0 to 28, and that same ordinal order runs through every other method.
 * createTable lists the columns in that order, both bindValues overloads bind placeholder ordinal
 * + 1, and both readEntity overloads read cursor column offset + ordinal. Adding, removing or
 * reordering a column therefore means changing Properties, the CREATE TABLE text, both bind
 * methods and both read methods together.
 */
package com.jalvavik.youcan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lantevio.refactor.data.model.bean.WordInWord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WORD_IN_WORD".
*/
public class WordInWordDao extends AbstractDao<WordInWord, Long> {

    /**
     * Table name exposed for queries; createTable and dropTable spell the same name as a literal,
     * so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "WORD_IN_WORD";

    /**
     * Properties of entity WordInWord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal, which is the cursor offset in
         * readEntity and one less than the bind index. For example, AudioAddr has ordinal 0, so it
         * is read from offset + 0 and bound at placeholder 1.
         */
        public final static Property AudioAddr = new Property(0, String.class, "audioAddr", false, "AUDIO_ADDR");
        public final static Property ConfWord1 = new Property(1, String.class, "confWord1", false, "CONF_WORD1");
        public final static Property ConfWord1Explain = new Property(2, String.class, "confWord1Explain", false, "CONF_WORD1_EXPLAIN");
        /**
         * Long.class (a wrapper) marks a nullable integer column. The matching CONF_WORD1_ID has
         * no NOT NULL, and bindValues leaves it unbound when the value is null.
         */
        public final static Property ConfWord1Id = new Property(3, Long.class, "confWord1Id", false, "CONF_WORD1_ID");
        public final static Property ConfWord2 = new Property(4, String.class, "confWord2", false, "CONF_WORD2");
        public final static Property ConfWord2Explain = new Property(5, String.class, "confWord2Explain", false, "CONF_WORD2_EXPLAIN");
        public final static Property ConfWord2Id = new Property(6, Long.class, "confWord2Id", false, "CONF_WORD2_ID");
        public final static Property ConfWord3 = new Property(7, String.class, "confWord3", false, "CONF_WORD3");
        public final static Property ConfWord3Explain = new Property(8, String.class, "confWord3Explain", false, "CONF_WORD3_EXPLAIN");
        public final static Property ConfWord3Id = new Property(9, Long.class, "confWord3Id", false, "CONF_WORD3_ID");
        public final static Property CourseCode = new Property(10, String.class, "courseCode", false, "COURSE_CODE");
        /**
         * A primitive long.class means the column is INTEGER NOT NULL. It is always bound and read
         * without an isNull check, so an unset value is stored as 0 rather than NULL.
         */
        public final static Property DefaultReviewWordsId = new Property(11, long.class, "defaultReviewWordsId", false, "DEFAULT_REVIEW_WORDS_ID");
        /**
         * Primitive int column; like the other primitive properties, it is never null in the
         * entity or in the table.
         */
        public final static Property Dr = new Property(12, int.class, "dr", false, "DR");
        public final static Property ExampAudioAddr = new Property(13, String.class, "exampAudioAddr", false, "EXAMP_AUDIO_ADDR");
        public final static Property ExampExplanation = new Property(14, String.class, "exampExplanation", false, "EXAMP_EXPLANATION");
        public final static Property ExampSentence = new Property(15, String.class, "exampSentence", false, "EXAMP_SENTENCE");
        public final static Property GroupCode = new Property(16, String.class, "groupCode", false, "GROUP_CODE");
        public final static Property LevelCode = new Property(17, String.class, "levelCode", false, "LEVEL_CODE");
        public final static Property SpellAnswer = new Property(18, String.class, "spellAnswer", false, "SPELL_ANSWER");
        public final static Property SpellQuestion = new Property(19, String.class, "spellQuestion", false, "SPELL_QUESTION");
        /**
         * Status is a primitive int, so it is bound at index 21 without a null test and read with
         * getInt at offset + 20.
         */
        public final static Property Status = new Property(20, int.class, "status", false, "STATUS");
        public final static Property TextbookId = new Property(21, Long.class, "textbookId", false, "TEXTBOOK_ID");
        public final static Property WordCode = new Property(22, String.class, "wordCode", false, "WORD_CODE");
        public final static Property WordExplain = new Property(23, String.class, "wordExplain", false, "WORD_EXPLAIN");
        /**
         * WordId is the only property with the primary-key flag set, and its column name is "_id"
         * rather than WORD_ID. Its ordinal 24 is the position readKey uses.
         */
        public final static Property WordId = new Property(24, Long.class, "wordId", true, "_id");
        public final static Property WordImageAddr = new Property(25, String.class, "wordImageAddr", false, "WORD_IMAGE_ADDR");
        public final static Property WordSounds = new Property(26, String.class, "wordSounds", false, "WORD_SOUNDS");
        public final static Property CourseLevelId = new Property(27, Long.class, "courseLevelId", false, "COURSE_LEVEL_ID");
        /**
         * Last ordinal is 28, so a row of this entity spans 29 consecutive cursor columns and the
         * statement has 29 placeholders.
         */
        public final static Property QuestionType = new Property(28, int.class, "questionType", false, "QUESTION_TYPE");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a DaoSession.
     */
    public WordInWordDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the single-argument constructor, but also passes the owning DaoSession to
     * AbstractDao.
     */
    public WordInWordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " keeps the concatenated SQL well formed. When
        // ifNotExists is false, creating a table that already exists makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order. NOT NULL is placed only on the four primitive-typed
        // fields. In SQLite, "_id" declared INTEGER PRIMARY KEY is an alias of the rowid, so a
        // NULL bound there on insert gets an automatically assigned id.
        db.execSQL("CREATE TABLE " + constraint + "\"WORD_IN_WORD\" (" + //
                "\"AUDIO_ADDR\" TEXT," + // 0: audioAddr
                "\"CONF_WORD1\" TEXT," + // 1: confWord1
                "\"CONF_WORD1_EXPLAIN\" TEXT," + // 2: confWord1Explain
                "\"CONF_WORD1_ID\" INTEGER," + // 3: confWord1Id
                "\"CONF_WORD2\" TEXT," + // 4: confWord2
                "\"CONF_WORD2_EXPLAIN\" TEXT," + // 5: confWord2Explain
                "\"CONF_WORD2_ID\" INTEGER," + // 6: confWord2Id
                "\"CONF_WORD3\" TEXT," + // 7: confWord3
                "\"CONF_WORD3_EXPLAIN\" TEXT," + // 8: confWord3Explain
                "\"CONF_WORD3_ID\" INTEGER," + // 9: confWord3Id
                "\"COURSE_CODE\" TEXT," + // 10: courseCode
                "\"DEFAULT_REVIEW_WORDS_ID\" INTEGER NOT NULL ," + // 11: defaultReviewWordsId
                "\"DR\" INTEGER NOT NULL ," + // 12: dr
                "\"EXAMP_AUDIO_ADDR\" TEXT," + // 13: exampAudioAddr
                "\"EXAMP_EXPLANATION\" TEXT," + // 14: exampExplanation
                "\"EXAMP_SENTENCE\" TEXT," + // 15: exampSentence
                "\"GROUP_CODE\" TEXT," + // 16: groupCode
                "\"LEVEL_CODE\" TEXT," + // 17: levelCode
                "\"SPELL_ANSWER\" TEXT," + // 18: spellAnswer
                "\"SPELL_QUESTION\" TEXT," + // 19: spellQuestion
                "\"STATUS\" INTEGER NOT NULL ," + // 20: status
                "\"TEXTBOOK_ID\" INTEGER," + // 21: textbookId
                "\"WORD_CODE\" TEXT," + // 22: wordCode
                "\"WORD_EXPLAIN\" TEXT," + // 23: wordExplain
                "\"_id\" INTEGER PRIMARY KEY ," + // 24: wordId
                "\"WORD_IMAGE_ADDR\" TEXT," + // 25: wordImageAddr
                "\"WORD_SOUNDS\" TEXT," + // 26: wordSounds
                "\"COURSE_LEVEL_ID\" INTEGER," + // 27: courseLevelId
                "\"QUESTION_TYPE\" INTEGER NOT NULL );"); // 28: questionType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement fails when the table is absent. With ifExists true,
        // dropping a missing table does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORD_IN_WORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WordInWord entity) {
        // Compiled statements are reused from entity to entity. Clearing the bindings first makes
        // every placeholder skipped below NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // SQLite placeholders are 1-based, so each bind index is the Properties ordinal plus one.
        // Nullable fields are bound only when non-null and otherwise stay NULL after
        // clearBindings.
        String audioAddr = entity.getAudioAddr();
        if (audioAddr != null) {
            stmt.bindString(1, audioAddr);
        }
 
        String confWord1 = entity.getConfWord1();
        if (confWord1 != null) {
            stmt.bindString(2, confWord1);
        }
 
        String confWord1Explain = entity.getConfWord1Explain();
        if (confWord1Explain != null) {
            stmt.bindString(3, confWord1Explain);
        }
 
        Long confWord1Id = entity.getConfWord1Id();
        if (confWord1Id != null) {
            stmt.bindLong(4, confWord1Id);
        }
 
        String confWord2 = entity.getConfWord2();
        if (confWord2 != null) {
            stmt.bindString(5, confWord2);
        }
 
        String confWord2Explain = entity.getConfWord2Explain();
        if (confWord2Explain != null) {
            stmt.bindString(6, confWord2Explain);
        }
 
        Long confWord2Id = entity.getConfWord2Id();
        if (confWord2Id != null) {
            stmt.bindLong(7, confWord2Id);
        }
 
        String confWord3 = entity.getConfWord3();
        if (confWord3 != null) {
            stmt.bindString(8, confWord3);
        }
 
        String confWord3Explain = entity.getConfWord3Explain();
        if (confWord3Explain != null) {
            stmt.bindString(9, confWord3Explain);
        }
 
        Long confWord3Id = entity.getConfWord3Id();
        if (confWord3Id != null) {
            stmt.bindLong(10, confWord3Id);
        }
 
        String courseCode = entity.getCourseCode();
        if (courseCode != null) {
            stmt.bindString(11, courseCode);
        }
        // Primitive fields are bound unconditionally. For example, a defaultReviewWordsId of 0
        // goes to placeholder 12 as the integer 0, not as NULL.
        stmt.bindLong(12, entity.getDefaultReviewWordsId());
        stmt.bindLong(13, entity.getDr());
 
        String exampAudioAddr = entity.getExampAudioAddr();
        if (exampAudioAddr != null) {
            stmt.bindString(14, exampAudioAddr);
        }
 
        String exampExplanation = entity.getExampExplanation();
        if (exampExplanation != null) {
            stmt.bindString(15, exampExplanation);
        }
 
        String exampSentence = entity.getExampSentence();
        if (exampSentence != null) {
            stmt.bindString(16, exampSentence);
        }
 
        String groupCode = entity.getGroupCode();
        if (groupCode != null) {
            stmt.bindString(17, groupCode);
        }
 
        String levelCode = entity.getLevelCode();
        if (levelCode != null) {
            stmt.bindString(18, levelCode);
        }
 
        String spellAnswer = entity.getSpellAnswer();
        if (spellAnswer != null) {
            stmt.bindString(19, spellAnswer);
        }
 
        String spellQuestion = entity.getSpellQuestion();
        if (spellQuestion != null) {
            stmt.bindString(20, spellQuestion);
        }
        // Status is bound at 21 with no null check, matching its NOT NULL column.
        stmt.bindLong(21, entity.getStatus());
 
        Long textbookId = entity.getTextbookId();
        if (textbookId != null) {
            stmt.bindLong(22, textbookId);
        }
 
        String wordCode = entity.getWordCode();
        if (wordCode != null) {
            stmt.bindString(23, wordCode);
        }
 
        String wordExplain = entity.getWordExplain();
        if (wordExplain != null) {
            stmt.bindString(24, wordExplain);
        }
 
        // When wordId is null, placeholder 25 stays NULL, so SQLite assigns a rowid to "_id".
        // updateKeyAfterInsert then copies that value back into the entity.
        Long wordId = entity.getWordId();
        if (wordId != null) {
            stmt.bindLong(25, wordId);
        }
 
        String wordImageAddr = entity.getWordImageAddr();
        if (wordImageAddr != null) {
            stmt.bindString(26, wordImageAddr);
        }
 
        String wordSounds = entity.getWordSounds();
        if (wordSounds != null) {
            stmt.bindString(27, wordSounds);
        }
 
        Long courseLevelId = entity.getCourseLevelId();
        if (courseLevelId != null) {
            stmt.bindLong(28, courseLevelId);
        }
        // Index 29 is the last placeholder and matches ordinal 28. A mismatch here would shift or
        // drop a column on insert.
        stmt.bindLong(29, entity.getQuestionType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WordInWord entity) {
        // Same binding sequence as the DatabaseStatement overload, for Android's SQLiteStatement.
        // The two bodies must stay identical in index order, or inserts would write different
        // columns depending on which overload runs.
        stmt.clearBindings();
 
        String audioAddr = entity.getAudioAddr();
        if (audioAddr != null) {
            stmt.bindString(1, audioAddr);
        }
 
        String confWord1 = entity.getConfWord1();
        if (confWord1 != null) {
            stmt.bindString(2, confWord1);
        }
 
        String confWord1Explain = entity.getConfWord1Explain();
        if (confWord1Explain != null) {
            stmt.bindString(3, confWord1Explain);
        }
 
        Long confWord1Id = entity.getConfWord1Id();
        if (confWord1Id != null) {
            stmt.bindLong(4, confWord1Id);
        }
 
        String confWord2 = entity.getConfWord2();
        if (confWord2 != null) {
            stmt.bindString(5, confWord2);
        }
 
        String confWord2Explain = entity.getConfWord2Explain();
        if (confWord2Explain != null) {
            stmt.bindString(6, confWord2Explain);
        }
 
        Long confWord2Id = entity.getConfWord2Id();
        if (confWord2Id != null) {
            stmt.bindLong(7, confWord2Id);
        }
 
        String confWord3 = entity.getConfWord3();
        if (confWord3 != null) {
            stmt.bindString(8, confWord3);
        }
 
        String confWord3Explain = entity.getConfWord3Explain();
        if (confWord3Explain != null) {
            stmt.bindString(9, confWord3Explain);
        }
 
        Long confWord3Id = entity.getConfWord3Id();
        if (confWord3Id != null) {
            stmt.bindLong(10, confWord3Id);
        }
 
        String courseCode = entity.getCourseCode();
        if (courseCode != null) {
            stmt.bindString(11, courseCode);
        }
        // As in the other overload, the primitive fields are bound even when zero.
        stmt.bindLong(12, entity.getDefaultReviewWordsId());
        stmt.bindLong(13, entity.getDr());
 
        String exampAudioAddr = entity.getExampAudioAddr();
        if (exampAudioAddr != null) {
            stmt.bindString(14, exampAudioAddr);
        }
 
        String exampExplanation = entity.getExampExplanation();
        if (exampExplanation != null) {
            stmt.bindString(15, exampExplanation);
        }
 
        String exampSentence = entity.getExampSentence();
        if (exampSentence != null) {
            stmt.bindString(16, exampSentence);
        }
 
        String groupCode = entity.getGroupCode();
        if (groupCode != null) {
            stmt.bindString(17, groupCode);
        }
 
        String levelCode = entity.getLevelCode();
        if (levelCode != null) {
            stmt.bindString(18, levelCode);
        }
 
        String spellAnswer = entity.getSpellAnswer();
        if (spellAnswer != null) {
            stmt.bindString(19, spellAnswer);
        }
 
        String spellQuestion = entity.getSpellQuestion();
        if (spellQuestion != null) {
            stmt.bindString(20, spellQuestion);
        }
        stmt.bindLong(21, entity.getStatus());
 
        Long textbookId = entity.getTextbookId();
        if (textbookId != null) {
            stmt.bindLong(22, textbookId);
        }
 
        String wordCode = entity.getWordCode();
        if (wordCode != null) {
            stmt.bindString(23, wordCode);
        }
 
        String wordExplain = entity.getWordExplain();
        if (wordExplain != null) {
            stmt.bindString(24, wordExplain);
        }
 
        // A null wordId again leaves "_id" NULL so that SQLite generates the key.
        Long wordId = entity.getWordId();
        if (wordId != null) {
            stmt.bindLong(25, wordId);
        }
 
        String wordImageAddr = entity.getWordImageAddr();
        if (wordImageAddr != null) {
            stmt.bindString(26, wordImageAddr);
        }
 
        String wordSounds = entity.getWordSounds();
        if (wordSounds != null) {
            stmt.bindString(27, wordSounds);
        }
 
        Long courseLevelId = entity.getCourseLevelId();
        if (courseLevelId != null) {
            stmt.bindLong(28, courseLevelId);
        }
        // Final placeholder, 29, for questionType.
        stmt.bindLong(29, entity.getQuestionType());
    }

    @Override
    protected final Long updateKeyAfterInsert(WordInWord entity, long rowId) {
        // rowId equals the new "_id" because that column aliases the rowid. For example, inserting
        // with a null wordId that SQLite numbers 42 leaves the entity with wordId 42 and returns
        // 42.
        entity.setWordId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WordInWord entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getWordId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WordInWord entity) {
        // True only when wordId is set. An entity that has not yet been given an id is treated as
        // having no key.
        return entity.getWordId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that an existing WordInWord can have its fields
        // rewritten in place, which the setter-based readEntity overload does.
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns start partway through a wider row. With offset 0
        // the key is read from column 24, and with offset 29 it is read from column 53. A NULL
        // "_id" yields null rather than a number.
        return cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24);
    }
    
    @Override
    public WordInWord readEntity(Cursor cursor, int offset) {
        // The arguments must follow the WordInWord constructor's parameter order, which matches
        // the ordinals. Nullable columns are checked with isNull first so that NULL becomes null
        // rather than a numeric or empty value. The four NOT NULL columns are read directly with
        // getLong or getInt.
        WordInWord entity = new WordInWord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // audioAddr
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // confWord1
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // confWord1Explain
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // confWord1Id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // confWord2
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // confWord2Explain
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // confWord2Id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // confWord3
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // confWord3Explain
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // confWord3Id
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // courseCode
            cursor.getLong(offset + 11), // defaultReviewWordsId
            cursor.getInt(offset + 12), // dr
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // exampAudioAddr
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // exampExplanation
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // exampSentence
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // groupCode
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // levelCode
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // spellAnswer
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // spellQuestion
            cursor.getInt(offset + 20), // status
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // textbookId
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // wordCode
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // wordExplain
            cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // wordId
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // wordImageAddr
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // wordSounds
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27), // courseLevelId
            cursor.getInt(offset + 28) // questionType
        );
        // Returns a new instance each time; the cursor is left where it was, and moving it is up
        // to the caller.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WordInWord entity, int offset) {
        // Refreshes an existing instance using the same offset + ordinal layout as the
        // constructor-based readEntity. Every field is overwritten, so values not present in the
        // row are replaced with null.
        entity.setAudioAddr(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setConfWord1(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setConfWord1Explain(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setConfWord1Id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setConfWord2(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setConfWord2Explain(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setConfWord2Id(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setConfWord3(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setConfWord3Explain(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setConfWord3Id(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setCourseCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // defaultReviewWordsId and dr are read without an isNull check, since their columns are
        // NOT NULL.
        entity.setDefaultReviewWordsId(cursor.getLong(offset + 11));
        entity.setDr(cursor.getInt(offset + 12));
        entity.setExampAudioAddr(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setExampExplanation(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setExampSentence(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setGroupCode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLevelCode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSpellAnswer(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSpellQuestion(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // Status is read directly with getInt, like the other primitive columns.
        entity.setStatus(cursor.getInt(offset + 20));
        entity.setTextbookId(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setWordCode(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setWordExplain(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // Replaces wordId as well, so the entity takes the row's key, or null if "_id" is NULL in
        // the cursor.
        entity.setWordId(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setWordImageAddr(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setWordSounds(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setCourseLevelId(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
        // Last column, offset + 28. Reading past it would cross into whatever columns follow this
        // entity in the row.
        entity.setQuestionType(cursor.getInt(offset + 28));
     }
    
}
