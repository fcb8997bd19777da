package com.jalvavik.youcan.start;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.jalvavik.youcan.main.YoucanApplication;
import com.lantevio.refactor.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: Robolectric creates the Application the manifest names.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theApplicationStartsForBothGenerations() {
        Application app = RuntimeEnvironment.getApplication();

        // Old and new code reach the same running Application.
        assertSame(app, App.instance);
        assertSame(app, YoucanApplication.getInstance());
        // Both start-ups ran; the database the session hands out is App's.
        SQLiteDatabase db = (SQLiteDatabase) YoucanApplication.getInstance().getDaoSession().getDatabase().getRawDatabase();
        assertTrue(db.isOpen());
        assertTrue(db.getPath(), db.getPath().endsWith("one_youcan_english"));
    }
}
