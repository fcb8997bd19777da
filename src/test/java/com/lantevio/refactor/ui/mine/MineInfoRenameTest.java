/*
 * Renames the logged-in account on its profile screen and checks the result in three places. After
 * the confirm click, the name the app holds must become "Lin Hua", and so must the name field. A
 * fresh login sent straight to the server must then also return the new name. The stored password
 * is set before the screen is built, because the rename's second login reads it.
 */
package com.lantevio.refactor.ui.mine;

import static com.lantevio.refactor.ui.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;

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

/** Profile: a new name typed and confirmed is the name the server keeps, and the one the app then holds. */
@RunWith(RobolectricTestRunner.class)
public class MineInfoRenameTest {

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
        // The field starts with the server's current name, which shows the screen read the
        // logged-in user.
        assertEquals("Lin Ming", name.getText().toString());

        name.setText("Lin Hua");
        screen.findViewById(R.id.mine_info_toolbar_confirm).performClick();
        // The wait is on the user held in UserDataUtil, which changes only after the server call
        // and the repeated login have finished.
        idleUntil(() -> "Lin Hua".equals(UserDataUtil.INSTANCE.getUserName()));
        assertEquals("Lin Hua", UserDataUtil.INSTANCE.getUserName());
        assertEquals("Lin Hua", name.getText().toString());
        // The direct login bypasses the app, so the name it returns proves the server stored the
        // change.
        assertEquals("Lin Hua", server.post("/doLogin", "phone=13800000001&password=123456")
                .getAsJsonObject().get("studentName").getAsString());
    }
}
