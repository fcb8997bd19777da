package com.jalvavik.youcan.pk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.main.view.activity.MainActivity;
import com.jalvavik.youcan.msg.message.MessagePkDetailActivity;
import com.jalvavik.youcan.pk.view.activity.PKModeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The PK tab after logging in: the list shows the PK challenges the server keeps, the header's 好友
 * opens the PK modes (not the login screen), and a row opens the PK's page (agreed there, the row shows it).
 */
@RunWith(RobolectricTestRunner.class)
public class PkTabTest {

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
    public void theTabListsTheKeptPksAndItsHeaderOpensItsScreens() throws Exception {
        // The friend challenges the user (as FriendPkActivity sends it).
        local.post("/yc/action/user/challenge/online/scores", "username=13800000002&beChallenger=13800000001&chanType=3&scores=5");
        MainActivity main = PkScreens.logIn("13800000001");
        LocalServer.click(main.findViewById(R.id.tab_linear_pk));
        ListView list = main.findViewById(R.id.pk_main_list);
        LocalServer.waitFor("the kept PK is listed", () -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        LocalServer.click(main.findViewById(R.id.pk_main_ll_friend));
        assertEquals(PKModeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Zhou Yu  发起", ((TextView) row.findViewById(R.id.pk_main_opponent_name)).getText().toString());
        assertEquals("等待处理", ((TextView) row.findViewById(R.id.pk_main_state)).getText().toString());
        list.performItemClick(row, 1, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(MessagePkDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("pk_id", 0));
        assertEquals(1, detail.getIntExtra("hasOper", 0));
        // Agreed on its page: the server keeps it, and the row shows it on return.
        MessagePkDetailActivity page = Robolectric.buildActivity(MessagePkDetailActivity.class, detail).setup().get();
        LocalServer.click(page.findViewById(R.id.msg_detail_btn_agree));
        LocalServer.waitFor("the PK is agreed", () -> shadowOf(page).getResultCode() == MessagePkDetailActivity.CODE_PK_AGREE);
        assertEquals(1, local.held("pkChallenges").get(0).get("status").getAsInt());
        shadowOf(main).receiveResult(detail, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        row = list.getAdapter().getView(1, null, list);
        assertEquals("已同意", ((TextView) row.findViewById(R.id.pk_main_state)).getText().toString());
    }
}
