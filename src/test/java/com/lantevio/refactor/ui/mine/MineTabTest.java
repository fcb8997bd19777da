/*
 * Checks the mine tab for account 13800000002. The home page is loaded first, and the test waits
 * until the coin count reads "80". The test then switches to the mine tab and checks the name, the
 * phone line, the hidden tag, the coins, the jewels and the remaining VIP days. Pressing logout
 * must clear the stored user, start WelcomeActivity and finish MainActivity. The wait on the home
 * coins comes before the tab switch, so the account data is already loaded when the mine fragment
 * reads it.
 */
package com.lantevio.refactor.ui.mine;

import static com.lantevio.refactor.ui.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.start.view.activity.WelcomeActivity;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.ui.LocalServer;
import com.lantevio.refactor.ui.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/** The mine tab shows the account and its coins and jewels from the server; logout clears it and opens the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start("mine-tab");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theMineTabShowsTheAccountAndLogoutClearsIt() throws Exception {
        server.login("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home page has the account's coins from the server.
        TextView homeCoins = main.findViewById(R.id.youcan_home_information_coins_num);
        // The home coins are waited on before the tab switch, because the mine fragment's values
        // are checked without any wait.
        idleUntil(() -> "80".equals(homeCoins.getText().toString()));

        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_mine);
        // Runs the work posted by the tab switch, so the mine fragment's views exist before
        // findViewById.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Zhou Yu", ((TextView) main.findViewById(R.id.fragment_mine_user_name)).getText().toString());
        assertEquals("账号: 13800000002", ((TextView) main.findViewById(R.id.fragment_mine_user_phone)).getText().toString());
        // A normal account: no experience tag.
        assertEquals(View.GONE, main.findViewById(R.id.fragment_mine_user_tag).getVisibility());
        // The coin count must match the home page's "80", so both screens show the same server
        // value.
        assertEquals("80", ((TextView) main.findViewById(R.id.fragment_mine_icon_count)).getText().toString());
        // The jewel count comes from the same account data as the coins.
        assertEquals("1", ((TextView) main.findViewById(R.id.fragment_mine_jewel_count)).getText().toString());
        // The VIP days left on the account's bound study card (to 2030-12-31), counted at the home page's load.
        assertEquals("剩余" + ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2030, 12, 31)) + "天",
                ((TextView) main.findViewById(R.id.tv_vip_days)).getText().toString());

        // Nothing is mocked: the logout click itself must clear the user and start the next
        // screen.
        main.findViewById(R.id.mine_fragment_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Checked right after one looper idle, so the user is cleared without waiting on the
        // server.
        assertNull(UserDataUtil.INSTANCE.getUser());
        Intent welcome = shadowOf(main).getNextStartedActivity();
        assertNotNull(welcome);
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        // Besides starting WelcomeActivity, logout finishes MainActivity.
        assertTrue(main.isFinishing());
    }
}
