/*
 * Checks the message tab from the recipient's side. First, a new account sends a friend
 * application to account 101 through the server's endpoint. The test then logs in as the
 * recipient, opens the message tab of MainActivity, and expects exactly one category row with a
 * count of "1". Clicking that row only records a start request, because Robolectric does not
 * launch activities. The test therefore builds MsgDesActivity from the captured intent and checks
 * its title and its single application line. The server data each screen fetches belongs to
 * whichever account is logged in, so the order of the logins matters.
 */
package com.lantevio.refactor.ui.message;

import static com.lantevio.refactor.ui.LocalServer.idleUntil;
import static com.lantevio.refactor.ui.LocalServer.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalvavik.youcan.R;
import com.lantevio.refactor.ui.LocalServer;
import com.lantevio.refactor.ui.main.MainActivity;
import com.lantevio.refactor.ui.message.msg.MsgDesActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The messages tab lists the categories the server holds messages in; a category opens its messages. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start("messages");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aFriendRequestShowsUnderFriendMessagesAndOpensInTheDetailList() throws Exception {
        // A new classmate asks account 101 to be friends.
        server.register("13800000003", "Chen Li");
        // The sender has to be logged in before the post, so that the application goes out from
        // the new account and not from 101.
        server.login("13800000003");
        server.post("/yx/app/applyFriend", "studentId=0&toStudentId=101&toStudentPhone=13800000001");

        // Switches the session back to the recipient before MainActivity is built, so the message
        // list is fetched for 101.
        server.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_message);
        // Runs the main-looper work that the tab switch posted, so the message fragment's views
        // exist before findViewById looks for them.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.msg_fragment_rv);
        // The adapter can be unset or empty until the server answers, so the condition checks
        // both; checking only for emptiness would throw while the adapter is still null.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Only the friend messages hold anything: one row, with its count.
        assertEquals(1, list.getAdapter().getItemCount());
        View category = row(list, 0);
        assertEquals("好友消息", ((TextView) category.findViewById(R.id.item_msg_title)).getText().toString());
        assertEquals("1", ((TextView) category.findViewById(R.id.item_msg_count)).getText().toString());

        category.performClick();
        // getNextStartedActivity returns the recorded intent and removes it; a null result would
        // mean the click started nothing.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(MsgDesActivity.class.getName(), open.getComponent().getClassName());
        // Passing the intent to buildActivity hands its extras to MsgDesActivity, which is how it
        // knows the chosen category.
        MsgDesActivity detail = Robolectric.buildActivity(MsgDesActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("好友消息", ((TextView) detail.findViewById(R.id.common_toolbar_title)).getText().toString());
        RecyclerView messages = detail.findViewById(R.id.msg_des_rv);
        // No wait before this check: the list is expected to be full right after the looper idle
        // above.
        assertEquals(1, messages.getAdapter().getItemCount());
        assertEquals("Chen Li 申请加你为好友",
                ((TextView) row(messages, 0).findViewById(R.id.item_msg_choose_content)).getText().toString());
    }
}
