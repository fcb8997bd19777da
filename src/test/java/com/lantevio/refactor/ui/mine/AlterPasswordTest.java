/*
 * Checks the change-password screen against what the server accepts. The fill helper types the
 * values and submits. The logsIn helper tries a direct server login, so each step is checked on
 * the server and not through the app's stored state. A wrong old password must start no activity
 * and must leave the new password unusable. The correct old password must lead to WelcomeActivity,
 * after which only the new password logs in. Both submissions run on the same activity instance,
 * so the second one follows the first one's reply.
 */
package com.lantevio.refactor.ui.mine;

import static com.lantevio.refactor.ui.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.start.view.activity.WelcomeActivity;
import com.lantevio.refactor.ui.LocalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Changing the password: a wrong old password changes nothing; the right one changes it on the server and restarts the app. */
@RunWith(RobolectricTestRunner.class)
public class AlterPasswordTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start("alter-password");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The same value goes into both new-password fields, so the two always match; only the old
     * password differs between calls.
     */
    private static void fill(AlterPasswordActivity screen, String old, String password) {
        ((EditText) screen.findViewById(R.id.alter_password_old)).setText(old);
        ((EditText) screen.findViewById(R.id.alter_password_new)).setText(password);
        ((EditText) screen.findViewById(R.id.alter_password_new_again)).setText(password);
        screen.findViewById(R.id.alter_password_submit).performClick();
    }

    /**
     * Counts a JSON object reply as a successful login; a null reply or any other JSON element
     * counts as a refusal.
     */
    private static boolean logsIn(String password) {
        com.google.gson.JsonElement user = server.post("/doLogin", "phone=13800000001&password=" + password);
        return user != null && user.isJsonObject();
    }

    @Test
    public void theNewPasswordIsTheOneTheServerTakes() throws Exception {
        server.login("13800000001");
        AlterPasswordActivity screen = Robolectric.buildActivity(AlterPasswordActivity.class).setup().get();

        fill(screen, "654321", "abcdef");
        // The condition never holds, so this only gives pending work time to run, letting any
        // reply to the wrong password arrive before the checks below.
        idleUntil(() -> false);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(logsIn("abcdef"));

        fill(screen, "123456", "abcdef");
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps the first
        // non-null result in the array; asking again after the wait would give null.
        idleUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals(WelcomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(logsIn("abcdef"));
        // The old password is refused afterwards, so the server replaced the password.
        assertFalse(logsIn("123456"));
    }
}
