/*
 * Checks the Mine tab of the main screen against the server's account. The first test waits for
 * the tab's name, reads the diamond and coin counts, then logs out. It expects the login screen to
 * start, the login flag to be cleared and the main screen to finish. The second test follows the
 * word-test row and About's two links. Each click's started intent goes to loaded, which builds
 * the screen it names and reports what its WebView loaded, so each address is proven by the page
 * itself.
 */
package com.jalvavik.youcan.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.main.view.activity.MainActivity;
import com.jalvavik.youcan.mine.view.activity.AboutMeActivity;
import com.jalvavik.youcan.start.view.activity.LoginActivity;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab shows the account's name and coins from the server; logging out clears it and opens login; About shows the version, and the web pages come through the setting. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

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
    public void theProfileIsShownAndLogoutOpensLogin() throws Exception {
        local.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocalServer.click(main.findViewById(R.id.tab_linear_my));
        // The name view is null until the tab's layout is added, so the condition checks for it
        // before reading its text.
        LocalServer.waitFor("the profile", () -> main.findViewById(R.id.mine_main_tv_name) != null
                && "Lin Ming".equals(((TextView) main.findViewById(R.id.mine_main_tv_name)).getText().toString()));
        // Both counts come from the same account and are expected to be 120 each.
        assertEquals("120", ((TextView) main.findViewById(R.id.tv_diamond_count)).getText().toString());
        assertEquals("120", ((TextView) main.findViewById(R.id.tv_you_coin_count)).getText().toString());

        LocalServer.click(main.findViewById(R.id.mine_btn_logout));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(UserSPTool.isUserLogin());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndThePagesComeThroughTheSetting() throws Exception {
        local.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocalServer.click(main.findViewById(R.id.tab_linear_my));
        LocalServer.waitFor("the Mine tab", () -> main.findViewById(R.id.mine_ll_about) != null);
        // The expected addresses start from the local server's own address, so the web pages must
        // be built from the configured host rather than a fixed one.
        String host = "http://" + local.server.address();
        LocalServer.click(main.findViewById(R.id.mine_ll_word));
        assertEquals(host + "/wordtest/", loaded(shadowOf(main).getNextStartedActivity(), R.id.wv_wordTest));

        LocalServer.click(main.findViewById(R.id.mine_ll_about));
        Activity about = Robolectric.buildActivity(AboutMeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The About screen shows the app's name followed by its version, in the form "v0.9".
        assertEquals("优行英语 v0.9", ((TextView) about.findViewById(R.id.mine_about_tv_version)).getText().toString());
        LocalServer.click(about.findViewById(R.id.tv_privacy_policy));
        assertEquals(host + "/privacy/privacyPolicy.html", loaded(shadowOf(about).getNextStartedActivity(), R.id.wv_privacy_policy));
        LocalServer.click(about.findViewById(R.id.tv_service));
        assertEquals(host + "/privacy/serviceAgreement.html", loaded(shadowOf(about).getNextStartedActivity(), R.id.wv_privacy_policy));
    }

    /** Opens the started web screen and gives the address its WebView loaded. */
    @SuppressWarnings("unchecked")
    private static String loaded(Intent started, int webView) throws Exception {
        // The screen class is taken from the intent's component name, so one helper serves both
        // web screens; the cast is unchecked because Class.forName gives an untyped class.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(screen, started).setup().get();
        // Robolectric's WebView shadow records the last URL passed to it, and that URL is what is
        // returned here.
        return shadowOf((WebView) page.findViewById(webView)).getLastLoadedUrl();
    }
}
