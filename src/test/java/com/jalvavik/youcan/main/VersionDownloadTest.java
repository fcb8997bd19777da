/*
 * Follows the Mine tab's update check to a downloaded apk and an install request. The test taps
 * the update row, confirms the dialog and finds the VersionDownloadActivity intent among those
 * MainActivity started. It builds that screen and polls for the ACTION_VIEW request, then compares
 * the saved apk with the server's file byte for byte. FileDownloader's frame batching is turned
 * off first so its messages arrive during this test.
 */
package com.jalvavik.youcan.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;

import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.main.view.activity.MainActivity;
import com.jalvavik.youcan.main.view.activity.VersionDownloadActivity;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.jalvavik.youcan.utils.views.dialog.RxDialogSureCancel;
import com.liulishuo.filedownloader.FileDownloader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The Mine tab's update check finds the server's newer version; its apk is downloaded and the install is asked for. */
@RunWith(RobolectricTestRunner.class)
public class VersionDownloadTest {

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
    public void theNewVersionIsDownloadedAndItsInstallAsked() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileDownloader (one per process) hands messages over at once, not batched on a timer a
        // finished test's looper never runs (whose leftovers would hold back every later download).
        FileDownloader.disableAvoidDropFrame();
        local.login("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.bindDownloadService();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocalServer.click(main.findViewById(R.id.tab_linear_my));
        LocalServer.waitFor("the Mine tab", () -> main.findViewById(R.id.mine_ll_update) != null);
        // The dialog shown before the tap is kept, so the wait below matches only a new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        LocalServer.click(main.findViewById(R.id.mine_ll_update));
        LocalServer.waitFor("the update prompt", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof RxDialogSureCancel);
        ((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getSureView().performClick();
        Intent started;
        // Takes started intents one by one, skipping those MainActivity started earlier, and stops
        // at null or the download screen.
        do {
            started = shadowOf(main).getNextStartedActivity();
        } while (started != null && !VersionDownloadActivity.class.getName().equals(started.getComponent().getClassName()));
        assertEquals(VersionDownloadActivity.class.getName(), started.getComponent().getClassName());

        VersionDownloadActivity screen = Robolectric.buildActivity(VersionDownloadActivity.class, started).setup().get();
        // A one-element array lets the lambda store the intent it finds, since it cannot assign a
        // local variable.
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        LocalServer.waitFor("the install request", () -> {
            // Each poll drains every queued request and keeps the ACTION_VIEW one.
            for (ShadowActivity.IntentForResult i; (i = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
                if (Intent.ACTION_VIEW.equals(i.intent.getAction())) asked[0] = i;
            }
            return asked[0] != null;
        });
        ShadowActivity.IntentForResult install = asked[0];
        // The install request uses request code 108.
        assertEquals(108, install.requestCode);
        assertEquals(Intent.ACTION_VIEW, install.intent.getAction());
        // The intent carries the apk MIME type, so it asks for an install.
        assertEquals("application/vnd.android.package-archive", install.intent.getType());
        File apk = new File(FileTool.getBaseSaveFile("download"), "youcan_eg.apk");
        // The saved apk must equal the server's file exactly.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/media/app/youcan.apk").toPath()), Files.readAllBytes(apk.toPath()));
    }
}
