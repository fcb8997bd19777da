/*
 * Ties together sixteen entity DAOs under schema version 1. Static helpers create or drop every
 * table in one fixed order. The constructor registers each DAO class, so the base class builds one
 * DaoConfig per DAO, and newSession passes those configs to a DaoSession. OpenHelper is abstract
 * and runs createAllTables the first time a database file is created.
 */
package com.jalvavik.youcan.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helper; raising it makes SQLiteOpenHelper call its
     * upgrade path the next time an existing database is opened.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call issues one CREATE TABLE. With ifNotExists false, a table that already exists
        // throws and stops the rest of the list.
        QuestionInfoDao.createTable(db, ifNotExists);
        TextBookDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
        UserPassInfoDao.createTable(db, ifNotExists);
        UserStudyWordInfoDao.createTable(db, ifNotExists);
        WordInWordDao.createTable(db, ifNotExists);
        WordInfoDao.createTable(db, ifNotExists);
        BookInfoDao.createTable(db, ifNotExists);
        PassInfoDao.createTable(db, ifNotExists);
        BookVersionDao.createTable(db, ifNotExists);
        LonAndLatInfoDao.createTable(db, ifNotExists);
        LocalVideoPairInfoDao.createTable(db, ifNotExists);
        LocalPronounceInfoDao.createTable(db, ifNotExists);
        RealBookInfoDao.createTable(db, ifNotExists);
        UserLocalPassInfoDao.createTable(db, ifNotExists);
        MessageDataDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false, a table that does not exist throws and stops the remaining drops.
        QuestionInfoDao.dropTable(db, ifExists);
        TextBookDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
        UserPassInfoDao.dropTable(db, ifExists);
        UserStudyWordInfoDao.dropTable(db, ifExists);
        WordInWordDao.dropTable(db, ifExists);
        WordInfoDao.dropTable(db, ifExists);
        BookInfoDao.dropTable(db, ifExists);
        PassInfoDao.dropTable(db, ifExists);
        BookVersionDao.dropTable(db, ifExists);
        LonAndLatInfoDao.dropTable(db, ifExists);
        LocalVideoPairInfoDao.dropTable(db, ifExists);
        LocalPronounceInfoDao.dropTable(db, ifExists);
        RealBookInfoDao.dropTable(db, ifExists);
        UserLocalPassInfoDao.dropTable(db, ifExists);
        MessageDataDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database interface, so both constructors take
        // the same path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each class registered here gets a config in daoConfigMap. DaoSession looks configs up by
        // DAO class, so a DAO missing here fails there with a NullPointerException on clone.
        registerDaoClass(QuestionInfoDao.class);
        registerDaoClass(TextBookDao.class);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(UserPassInfoDao.class);
        registerDaoClass(UserStudyWordInfoDao.class);
        registerDaoClass(WordInWordDao.class);
        registerDaoClass(WordInfoDao.class);
        registerDaoClass(BookInfoDao.class);
        registerDaoClass(PassInfoDao.class);
        registerDaoClass(BookVersionDao.class);
        registerDaoClass(LonAndLatInfoDao.class);
        registerDaoClass(LocalVideoPairInfoDao.class);
        registerDaoClass(LocalPronounceInfoDao.class);
        registerDaoClass(RealBookInfoDao.class);
        registerDaoClass(UserLocalPassInfoDao.class);
        registerDaoClass(MessageDataDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches entities by key, so loading the same row twice in one session
        // returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * For example, IdentityScopeType.None turns the cache off, and every load builds a new object.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only for a database with no schema version yet,
            // where no table exists.
            createAllTables(db, false);
        }
    }

}
