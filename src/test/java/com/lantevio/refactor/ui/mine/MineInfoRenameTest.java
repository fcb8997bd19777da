/*
 * Checks renaming on the profile screen against a local server that runs for the whole class and
 * is stopped once at the end. In one test, a confirmed new name is kept by the server, held by the
 * app and shown in the field. In the other, the password was changed elsewhere, so the login after
 * the rename is refused: a message dialog replaces the loading dialog, and the token and held name
 * stay as they were. The shows helper searches a dialog's views for a given text.
 */
package com.lantevio.refactor.ui.mine;

import static com.lantevio.refactor.ui.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.EditText;

import com.jalvavik.youcan.R;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.ui.LocalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Profile: a new name typed and confirmed is the name the server keeps, and the one the app then holds. */
@RunWith(RobolectricTestRunner.class)
public class MineInfoRenameTest {

    /**
     * The field is static because the class-level setup and teardown methods that use it must be
     * static.
     */
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start("mine-info");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theNewNameIsKeptByTheServer() throws Exception {
        server.login("13800000001");
        // The login screen keeps the password; the rename logs in again with it.
        MMKVUtil.INSTANCE.setPwd("123456");
        MineInfoActivity screen = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        EditText name = screen.findViewById(R.id.mine_info_alter_password_name_et);
        // The field starts out filled with the name the server holds for the logged-in account.
        assertEquals("Lin Ming", name.getText().toString());

        name.setText("Lin Hua");
        screen.findViewById(R.id.mine_info_toolbar_confirm).performClick();
        // Waits for the asynchronous rename and the login that follows it to update the held name.
        idleUntil(() -> "Lin Hua".equals(UserDataUtil.INSTANCE.getUserName()));
        assertEquals("Lin Hua", UserDataUtil.INSTANCE.getUserName());
        assertEquals("Lin Hua", name.getText().toString());
        // Logging in again directly on the server and reading studentName proves the server stored
        // the new name.
        assertEquals("Lin Hua", server.post("/doLogin", "phone=13800000001&password=123456")
                .getAsJsonObject().get("studentName").getAsString());
    }

    @Test
    public void aRenameWhoseLoginIsRefusedShowsTheRefusalAndKeepsTheSession() throws Exception {
        server.login("13800000002");
        MMKVUtil.INSTANCE.setPwd("123456");
        // The token is saved now, to show later that the refused login did not replace the
        // session.
        String token = MMKVUtil.INSTANCE.getToken();
        // The password was changed on another device: the rename is taken, the login after it is refused.
        server.post("/yx/app/udpateStudentPassword", "studentId=102&oldPassword=123456&newPassword=654321");
        MineInfoActivity screen = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        EditText name = screen.findViewById(R.id.mine_info_alter_password_name_et);
        name.setText("Zhou Lei");
        screen.findViewById(R.id.mine_info_toolbar_confirm).performClick();
        // The latest dialog right after the click is the loading dialog, and the test waits for it
        // to close.
        Dialog loading = ShadowDialog.getLatestDialog();
        idleUntil(() -> !loading.isShowing());

        Dialog shown = ShadowDialog.getLatestDialog();
        // A different latest dialog means a message was shown after loading ended.
        assertNotSame("no message after the refused login", loading, shown);
        assertTrue("the refusal is not shown", shows(shown.getWindow().getDecorView(), "账号或密码错误"));
        assertEquals(token, MMKVUtil.INSTANCE.getToken());
        // The held name stays the old one, even though the server accepted the rename.
        assertEquals("Zhou Yu", UserDataUtil.INSTANCE.getUserName());
    }

    /**
     * Searches the view tree depth first. contentEquals compares the text regardless of whether
     * getText returns a String or a styled CharSequence.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        // The view is neither a match nor a group containing a match.
        return false;
    }
}
