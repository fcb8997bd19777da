/*
 * Drives the registration screen end to end against a LocalServer started as "register" once for
 * the whole class. It asks for an SMS code for one phone number, reads that code back from the
 * server, fills the form with it and submits. It then waits for the next started activity, checks
 * that it is MainActivity, and checks that UserDataUtil now holds the new account's phone and
 * name. Every test here shares the one server, which stopServer stops after the last test.
 */
package com.lantevio.refactor.ui.start;

import static com.lantevio.refactor.ui.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jalvavik.youcan.R;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.ui.LocalServer;
import com.lantevio.refactor.ui.main.MainActivity;
import com.lantevio.refactor.ui.start.view.activity.RegisterActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Registering: the SMS code the server sent, the new account kept on the server, logged in, the main screen next. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start("register");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aRegisteredAccountIsLoggedInAndOpensTheMainScreen() throws Exception {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.pass_et_phone)).setText("13800000009");
        com.jalvavik.youcan.LocalServer.click(screen.findViewById(R.id.pass_btn_code));
        // A one-element array lets the lambda below store the code, since a captured local must be
        // effectively final.
        String[] code = new String[1];
        idleUntil(() -> {
            try {
                // A throw from smsCode counts as "not sent yet", the same as a null answer, so the
                // condition just reports false.
                return (code[0] = server.smsCode("13800000009")) != null;
            } catch (Exception e) {
                return false;
            }
        });
        assertNotNull("no code was sent", code[0]);

        ((EditText) screen.findViewById(R.id.pass_et_code)).setText(code[0]);
        ((EditText) screen.findViewById(R.id.pass_et_name)).setText("Wu Lei");
        ((EditText) screen.findViewById(R.id.pass_et_pass)).setText("secret1");
        ((EditText) screen.findViewById(R.id.pass_et_pass2)).setText("secret1");
        ((CheckBox) screen.findViewById(R.id.register_check)).setChecked(true);
        com.jalvavik.youcan.LocalServer.click(screen.findViewById(R.id.pass_btn_sure));

        Intent[] next = new Intent[1];
        // Robolectric's getNextStartedActivity gives null until the screen starts something, and
        // it removes the intent it returns. The intent is therefore kept in next[0] rather than
        // read a second time.
        idleUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // Logged in as the new account the server now keeps.
        assertEquals("13800000009", UserDataUtil.INSTANCE.getUserAccount());
        assertEquals("Wu Lei", UserDataUtil.INSTANCE.getUserName());
    }
}
