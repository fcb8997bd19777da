/*
 * Makes the server hold two messages for the first account, then checks the message tab's type
 * rows and the screen a row opens. The second account sends a PK challenge (chanType 8, scores 5),
 * deletes the friendship and applies again, all as form posts. The first account then logs back in
 * so the main screen loads its messages. Rows 0 and 3 carry the two messages while rows 1 and 2
 * show the empty text. Clicking row 0 must pass its type and only its messages, and
 * MessageSubActivity is built from that intent.
 */
package com.jalvavik.youcan.msg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.data.bean.msg.MessageData;
import com.jalvavik.youcan.main.view.activity.MainActivity;
import com.jalvavik.youcan.msg.view.activity.MessageSubActivity;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message tab groups the account's messages from the server by type; a row opens that type's messages. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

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
    public void messagesAppearInTheirTypeRowsAndARowOpensItsMessages() throws Exception {
        // Zhou Yu invites Lin Ming to a PK (a type 0 message) and, after unfriending, asks to be friends (type 3).
        local.login("13800000002");
        local.post("/yc/action/user/challenge/online/scores", Rows.token() + "&beChallenger=13800000001&chanType=8&scores=5");
        local.post("/yc/action/friend/del/back", Rows.token() + "&friAccount=13800000001");
        // The application is posted after the delete, with group 0 in the form.
        local.post("/yc/action/friend/apply/back", Rows.token() + "&friAccount=13800000001&group=0");
        // Switching back makes the first account the one whose messages the main screen loads.
        local.login("13800000001");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocalServer.click(main.findViewById(R.id.tab_linear_msg));
        // Polling ends on the PK row's text, which is present only once the server's messages are
        // shown.
        LocalServer.waitFor("the message list", () -> main.findViewById(R.id.rv_msg_list) != null
                && "Zhou Yu 向你发起PK".equals(Rows.text(main.findViewById(R.id.rv_msg_list), 0, R.id.msg_tv_text)));
        RecyclerView rows = main.findViewById(R.id.rv_msg_list);
        assertEquals("系统消息", Rows.text(rows, 0, R.id.msg_tv_title));
        // Rows 1 and 2 are types with no messages and show the empty placeholder.
        assertEquals("暂无消息", Rows.text(rows, 1, R.id.msg_tv_text));
        assertEquals("暂无消息", Rows.text(rows, 2, R.id.msg_tv_text));
        assertEquals("Zhou Yu 申请加你为好友", Rows.text(rows, 3, R.id.msg_tv_text));

        Rows.row(rows, 0).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageSubActivity.class.getName(), started.getComponent().getClassName());
        // -1 as the default makes a missing extra fail the check instead of passing as 0.
        assertEquals(0, started.getIntExtra("msgType", -1));
        // Only the PK message is handed over, not the friend application held in row 3.
        List<MessageData> messages = started.getParcelableArrayListExtra("msgDataList");
        assertEquals(1, messages.size());
        MessageSubActivity sub = Robolectric.buildActivity(MessageSubActivity.class, started).setup().get();
        RecyclerView subRows = sub.findViewById(R.id.rv_msg_list);
        // The sub screen binds its rows from the handed-over list; polling waits until the first
        // row is laid out.
        LocalServer.waitFor("the PK message", () -> Rows.row(subRows, 0) != null);
        assertEquals("好友实时PK", Rows.text(subRows, 0, R.id.msg_tv_title));
        assertEquals("Zhou Yu 向你发起PK", Rows.text(subRows, 0, R.id.msg_tv_text));
    }
}
