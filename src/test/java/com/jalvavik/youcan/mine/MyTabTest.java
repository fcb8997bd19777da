package com.jalvavik.youcan.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.main.view.activity.MainActivity;
import com.jalvavik.youcan.start.view.activity.LoginActivity;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab shows the account's name and coins from the server; logging out clears it and opens login. */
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
        LocalServer.waitFor("the profile", () -> main.findViewById(R.id.mine_main_tv_name) != null
                && "Lin Ming".equals(((TextView) main.findViewById(R.id.mine_main_tv_name)).getText().toString()));
        assertEquals("120", ((TextView) main.findViewById(R.id.tv_diamond_count)).getText().toString());
        assertEquals("120", ((TextView) main.findViewById(R.id.tv_you_coin_count)).getText().toString());

        LocalServer.click(main.findViewById(R.id.mine_btn_logout));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(UserSPTool.isUserLogin());
        assertTrue(main.isFinishing());
    }
}
