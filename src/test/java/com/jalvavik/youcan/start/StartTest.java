/*
 * Tests the app's start-up in Robolectric: the Application both code generations see, the welcome
 * screen's hand-off to the login or home screen, a login and logout through the refactored
 * screens, and how a refused login reaches a subscriber. Tests that talk to a server start a local
 * one, point the network settings at it, and stop it in a finally block. The shared helper
 * nextStarted keeps idling the main looper until an activity asks to start another one, because
 * network replies arrive on other threads.
 */
package com.jalvavik.youcan.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.data.bean.Myself;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.ServerSetting;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.main.YoucanApplication;
import com.jalvavik.youcan.main.view.activity.MainActivity;
import com.jalvavik.youcan.start.view.activity.LoginActivity;
import com.jalvavik.youcan.start.view.activity.WelcomeActivity;
import com.jalvavik.youcan.utils.base64.PasswordEncoder;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;
import com.lantevio.refactor.app.App;
import com.lantevio.refactor.app.util.MMKVUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import server.StubServer;

/**
 * The app's start: Robolectric creates the Application the manifest names.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theApplicationStartsForBothGenerations() {
        // Robolectric builds this instance from the manifest before the test runs. Both static
        // accessors must return this same object.
        Application app = RuntimeEnvironment.getApplication();

        // Old and new code reach the same running Application.
        assertSame(app, App.instance);
        assertSame(app, YoucanApplication.getInstance());
        // Both start-ups ran; the database the session hands out is App's.
        SQLiteDatabase db = (SQLiteDatabase) YoucanApplication.getInstance().getDaoSession().getDatabase().getRawDatabase();
        // The database is only open if both start-up paths ran.
        assertTrue(db.isOpen());
        // The path is passed as the failure message, so a wrong database name shows up in the
        // report.
        assertTrue(db.getPath(), db.getPath().endsWith("one_youcan_english"));
    }

    @Before
    public void grantThePermissionsTheWelcomeAsksFor() {
        // Runs before every test and grants these five permissions on the shadow application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Idles the main looper until the activity starts another one (the network runs on io threads). */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        // Gives up after 300 rounds of about 20 ms each, roughly six seconds plus idle time. It
        // then returns null, and callers check for that.
        for (int i = 0; i < 300; i++) {
            // Runs the tasks that io threads have posted to the main thread, so their results can
            // start the next activity.
            shadowOf(Looper.getMainLooper()).idle();
            // Reading the intent consumes it, so a second call only sees a later start.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void withoutAStoredAccountTheStartOpensTheLoginScreen() throws Exception {
        // setup() takes the activity through create, start, resume and visible.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        Intent next = nextStarted(welcome);
        assertNotNull(next);
        // With no account saved, the welcome screen goes to login.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // After handing off, the welcome screen finishes itself.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void aStoredAccountLogsInAndTheHomePageShowsItsData() throws Exception {
        // Port 0 lets the system choose a free port, and address() reports the one it bound. The
        // temporary directory is passed as the server's second argument.
        StubServer server = new StubServer(new File("stubs/server/data.json"),
                Files.createTempDirectory("start").toFile()).start("127.0.0.1", 0);
        // The property is set first, then read, so the network settings pick up the stub's
        // address.
        System.setProperty("youcan.server", server.address());
        ServerSetting.read();
        try {
            // The encoded password comes from a single-value observable, and blocking on it keeps
            // the saved account ready before the welcome screen runs.
            UserSPTool.saveUserAccount("13800000001", PasswordEncoder.encode("123456", true).toBlocking().single());
            Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

            Intent next = nextStarted(welcome);
            assertNotNull(next);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // The account saved above is still the one stored after the login.
            assertEquals("13800000001", UserSPTool.getUserAccount()[0]);
            // The refactor's session is the same account's.
            assertEquals(101, MMKVUtil.INSTANCE.getReportUserId());

            // The home screen is built from the intent the welcome screen produced.
            Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            TextView bookName = main.findViewById(R.id.tv_book_name);
            // Polls until the book name has text, with the same limit as nextStarted. If that time
            // runs out, the assertion below shows the empty text.
            for (int i = 0; i < 300 && bookName.getText().length() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // The home page shows the account's current word book as the server keeps it.
            assertEquals("English Words 7A", bookName.getText().toString());
        } finally {
            // The finally block stops the server, clears the property and reads the settings
            // again, even when an assertion fails, so later tests never see the stub's address.
            server.stop();
            System.clearProperty("youcan.server");
            ServerSetting.read();
        }
    }

    @Test
    public void aLoginOnTheScreenSetsTheRefactorSessionAndALogoutDoesNotLogBackIn() throws Exception {
        LocalServer local = LocalServer.start();
        try {
            local.login("13800000002");
            assertEquals(102, MMKVUtil.INSTANCE.getReportUserId());
            assertFalse(MMKVUtil.INSTANCE.getToken().isEmpty());
            assertEquals(1001L, MMKVUtil.INSTANCE.getCurrentTextbookId());

            // The refactor's logout opens the welcome screen, which then asks for a login.
            com.lantevio.refactor.ui.main.MainActivity main = Robolectric.buildActivity(com.lantevio.refactor.ui.main.MainActivity.class).setup().get();
            ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_mine);
            // Idling lets the selected tab's fragment attach, so its logout view exists before it
            // is clicked.
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(R.id.mine_fragment_logout).performClick();
            Intent welcome = nextStarted(main);
            assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
            // The welcome intent from the logout is replayed. With the account logged out, it
            // leads to login rather than home.
            Intent next = nextStarted(Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get());
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            local.stop();
        }
    }

    @Test
    public void aRefusedLoginComesBackAsTheServersErrorWithItsCode() throws Exception {
        LocalServer local = LocalServer.start();
        try {
            // A one-element array lets the anonymous subscriber write a result the test can read
            // afterwards.
            String[] error = new String[1];
            NetLoader.getInstance().getYoucanService().login("13800000001", "wrong", "android").subscribe(new YoucanSubscriber<Myself>() {
                @Override
                public void onServerError(int code, String message) {
                    // A server refusal is recorded as its code, a space and its message.
                    error[0] = code + " " + message;
                }

                @Override
                public void onNetError(String message) {
                    // The "net " prefix tells network failures apart from server refusals in the
                    // assertion's output.
                    error[0] = "net " + message;
                }

                // This test only checks the error paths, so completion and values are ignored.
                @Override
                public void onCompleted() {
                }

                @Override
                public void onNext(Myself myself) {
                }
            });
            // The refusal has to reach onServerError with code 1001 and the server's own message.
            assertEquals("1001 账号或密码错误", error[0]);
        } finally {
            local.stop();
        }
    }
}
