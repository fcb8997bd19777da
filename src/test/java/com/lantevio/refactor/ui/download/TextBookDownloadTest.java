/*
 * Drives the book download screen end to end against a local server started once for the class. It
 * marks external storage as mounted, logs in and binds the download service, then opens
 * BookDownloadActivity with a not-downloaded TextBook in the "bookInfo" extra. The test waits
 * until the screen finishes itself. It then checks three results: result code 110, book 1001
 * reported as downloaded by FileTool, and word 1 read back from the word database as "apple".
 */
package com.lantevio.refactor.ui.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.lantevio.refactor.data.model.bean.TextBook;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** The refactor's book download: the textbook's archive (resourceFileUrl) is fetched, unpacked and its words imported. */
@RunWith(RobolectricTestRunner.class)
public class TextBookDownloadTest {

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
    public void theTextbookIsDownloadedAndImported() throws Exception {
        // Set before the screen is built, so the download sees external storage as mounted when it
        // saves the archive.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        local.login("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        com.jalvavik.youcan.LocalServer.bindDownloadService();
        // As the arena list and the textbook screens hand a not-downloaded book over.
        TextBook book = new TextBook("books/1001.7z", 1001L, "English Words 7A", 0);

        ActivityController<BookDownloadActivity> screen = Robolectric.buildActivity(BookDownloadActivity.class,
                new Intent(app, BookDownloadActivity.class).putExtra("bookInfo", book)).setup();
        // Polls until the activity finishes; the result code and the disk and database checks
        // below are read only after that.
        LocalServer.waitFor("the import", () -> screen.get().isFinishing());
        assertEquals(110, shadowOf(screen.get()).getResultCode());
        assertTrue(FileTool.isDownload(1001L));
        assertEquals("apple", DBDataManager.getWordInWordById(1L).getWordCode());
    }
}
