/*
 * Opens the app's greenDAO database with its own upgrade step.
 */
package com.jalvavik.youcan.utils.other;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jalvavik.youcan.greendao.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the app's greenDAO database. On a schema upgrade the tables a newer schema adds are
 * created, and the existing tables keep their rows.
 */
public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // With ifNotExists true, only missing tables are created; tables that already exist are
        // left as they are, columns included, and the version numbers are not read.
        DaoMaster.createAllTables(db, true);
    }
}
