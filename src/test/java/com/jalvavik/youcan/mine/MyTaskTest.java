/*
 * Opens the daily task list and checks that its first row is the sign-in task, still to be done,
 * then taps its go button. The tap is expected to start LoginRewardActivity, mark the row done and
 * raise the coins of the server's first held account.
 */
package com.jalvavik.youcan.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.mine.view.activity.LoginRewardActivity;
import com.jalvavik.youcan.mine.view.activity.MyTaskActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Daily tasks: the server's task list shows, and signing in from it adds the sign-in coins the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class MyTaskTest {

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
    public void signingInFromTheTaskListAddsCoins() throws Exception {
        local.login("13800000001");
        MyTaskActivity tasks = Robolectric.buildActivity(MyTaskActivity.class).setup().get();
        RecyclerView rv = tasks.findViewById(R.id.rv_my_task_list);
        // The adapter fills from the server; five tasks are expected, with the sign-in task first.
        LocalServer.waitFor("the task list", () -> rv.getAdapter().getItemCount() == 5);
        TextView title = LocalServer.row(rv, 0).findViewById(R.id.tv_task_title);
        TextView go = LocalServer.row(rv, 0).findViewById(R.id.tv_go_complete);
        assertEquals("每日签到", title.getText().toString());
        assertEquals("去完成", go.getText().toString());

        go.performClick();
        // The reward screen starts only after the server answers. Peeking waits without taking the
        // intent, which the next line then takes and checks.
        LocalServer.waitFor("the sign-in reward", () -> shadowOf(tasks).peekNextStartedActivity() != null);
        assertEquals(LoginRewardActivity.class.getName(), shadowOf(tasks).getNextStartedActivity().getComponent().getClassName());
        // The row is fetched again rather than reusing the earlier view, and it must now read as
        // done.
        assertEquals("已完成", ((TextView) LocalServer.row(rv, 0).findViewById(R.id.tv_go_complete)).getText().toString());
        JsonObject account = local.held("accounts").get(0);
        assertEquals(101, account.get("id").getAsInt());
        // 125 is the 120 the Mine tab shows for this account plus the 5 that one sign-in adds in
        // the coin history.
        assertEquals(125, account.get("coins").getAsInt());
    }
}
