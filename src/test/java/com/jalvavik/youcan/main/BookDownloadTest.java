/*
 * Checks that a word book downloaded from the local server ends up imported. One server, started
 * before the class and stopped after it, serves the test. The test logs in, binds the download
 * service and fetches the course list through the app's own NetLoader service. It then opens
 * BookDownloadActivity with the first book and waits for the screen to finish. Finally it checks
 * the result code, the downloaded flag and the word and question rows in the database.
 */
package com.jalvavik.youcan.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.book.BookInfo;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.main.view.activity.BookDownloadActivity;
import com.jalvavik.youcan.utils.tools.FileTool;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** Downloading a word book: the server's .7z is unpacked and its words and questions land in the database. */
@RunWith(RobolectricTestRunner.class)
public class BookDownloadTest {

    private static LocalServer local;

    @BeforeClass
    public static void startServer() throws Exception {
        local = LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        local.stop();
    }

    @Test
    public void aDownloadedBookIsImported() throws Exception {
        // Storage is reported mounted before the download saves anything to it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        local.login("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.bindDownloadService();
        // The book as MainPresenterImpl stores it (the archive's address ends in .7z).
        BookInfo book = NetLoader.getInstance().getYoucanService().getAllCourses().toBlocking().first().get(0);
        book.setResourceUrl(book.getResourceUrl() + ".7z");

        ActivityController<BookDownloadActivity> screen = Robolectric.buildActivity(BookDownloadActivity.class,
                new Intent(app, BookDownloadActivity.class).putExtra("bookInfo", book)).setup();
        // The screen finishes only after the archive is unpacked and imported, so this wait covers
        // the whole pipeline.
        LocalServer.waitFor("the import", () -> screen.get().isFinishing());
        // The screen must have set result code 110 before it finished.
        assertEquals(110, shadowOf(screen.get()).getResultCode());
        assertTrue(FileTool.isDownload(1001L));
        assertEquals("apple", DBDataManager.getWordInWordById(1L).getWordCode());
        // The sentence question's English side (the example with the word left out).
        assertEquals("I eat an ____.", DBDataManager.getWordInWordById(1L).getSpellQuestion());
        // Four words with six questions each give 24 question rows.
        assertEquals(4 * 6, DBDataManager.selectQuestionInfo().size());
    }
}
