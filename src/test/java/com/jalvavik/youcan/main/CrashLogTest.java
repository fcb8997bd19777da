/*
 * Checks that a captured crash is written to a log file and sent on the next start. The test calls
 * the app's CrashHandler directly with an exception, checks the file named after
 * LogCollectorUtility.getMid exists, then runs the application's onCreate again. It waits until
 * the server holds the file and the local copy is deleted, and checks the stack trace text
 * arrived.
 */
package com.jalvavik.youcan.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.utils.logcollector.capture.CrashHandler;
import com.jalvavik.youcan.utils.logcollector.utils.LogCollectorUtility;
import com.jalvavik.youcan.utils.tools.FileTool;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A crash is written to the log file, and the next start of the app uploads it to the server. */
@RunWith(RobolectricTestRunner.class)
public class CrashLogTest {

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
    public void aCapturedCrashIsUploadedOnTheNextStart() throws Exception {
        local.login("13800000001");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        // The same file name is used on the device and on the server, so the two can be matched.
        String name = LogCollectorUtility.getMid(app) + ".log";

        // The handler LogCollector installed at start catches an exception no one else caught.
        CrashHandler.getInstance(app).uncaughtException(new Thread("worker"), new IllegalStateException("lost the pass list"));
        // The handler writes into the "log" folder under FileTool's base save directory.
        File log = new File(FileTool.getBaseSaveFile("log"), name);
        assertTrue(log.exists());

        // The next start sends it; the server keeps it under the account and the app deletes its copy.
        app.onCreate();
        File held = local.uploaded("logs/101/" + name);
        // The upload and the deletion finish after onCreate returns, so both are polled together.
        LocalServer.waitFor("the server holds the log and the app's copy is gone", () -> held.exists() && !log.exists());
        String text = new String(Files.readAllBytes(held.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("java.lang.IllegalStateException: lost the pass list"));
        assertFalse(log.exists());
    }
}
