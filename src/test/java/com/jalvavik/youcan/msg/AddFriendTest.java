/*
 * Follows a friend request from search to what the server stores and the invited account's answer.
 * The existing friendship is removed with a form post, so the detail screen is expected to show
 * its add button. The test searches by account, builds the detail screen from the captured intent
 * and clicks add until the screen finishes. It then reads the server's held friendApplications and
 * notices directly, logs in as the invited account and agrees through NetLoader's service.
 */
package com.jalvavik.youcan.msg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.msg.view.activity.AddFriendActivity;
import com.jalvavik.youcan.msg.view.activity.FriendAddDetailActivity;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Search by phone finds the other account; its detail screen's add button makes the server hold the request for it, and its answer. */
@RunWith(RobolectricTestRunner.class)
public class AddFriendTest {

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
    public void aFoundAccountIsInvitedAndTheServerHoldsTheRequestForIt() throws Exception {
        // The login stores the token that Rows.token adds to the post below.
        local.login("13800000001");
        // The two accounts start as friends: end that first, as the friend detail screen's delete does.
        local.post("/yc/action/friend/del/back", Rows.token() + "&friAccount=13800000002");

        // The search screen starts with enableQQ false and an empty username in its extras.
        AddFriendActivity search = Robolectric.buildActivity(AddFriendActivity.class,
                new Intent().putExtra("enableQQ", false).putExtra("username", "")).setup().get();
        ((EditText) search.findViewById(R.id.friend_add_et_search)).setText("13800000002");
        // The bar's right button runs the search for the account typed just above.
        LocalServer.click(search.findViewById(R.id.fl_right_bt));
        RecyclerView rows = search.findViewById(R.id.rv_contact_search_list);
        // Rows.row returns null until the first result is bound, so the wait ends once the search
        // reply is on screen.
        LocalServer.waitFor("the found account", () -> Rows.row(rows, 0) != null);
        assertEquals("Zhou Yu(Zhou Yu)", Rows.text(rows, 0, R.id.tv_username));
        // Exactly one hit means the search matches that single account.
        assertEquals(1, rows.getAdapter().getItemCount());

        Rows.row(rows, 0).performClick();
        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals(FriendAddDetailActivity.class.getName(), started.getComponent().getClassName());
        FriendAddDetailActivity detail = Robolectric.buildActivity(FriendAddDetailActivity.class, started).setup().get();
        TextView account = detail.findViewById(R.id.info_user_account);
        LocalServer.waitFor("the account's detail", () -> "13800000002".equals(account.getText().toString()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.info_btn_add).getVisibility());
        LocalServer.click(detail.findViewById(R.id.info_btn_add));
        // The detail screen finishing marks the end of the add request.
        LocalServer.waitFor("the request is sent", detail::isFinishing);

        // held returns the server's stored objects, so these checks see what the request saved; a
        // size of 1 shows a single request was made.
        List<JsonObject> requests = local.held("friendApplications");
        assertEquals(1, requests.size());
        assertEquals(101, requests.get(0).get("fromId").getAsLong());
        assertEquals(102, requests.get(0).get("toId").getAsLong());
        // The other account sees it in its messages' 好友申请 (type 3) row.
        JsonObject notice = local.held("notices").get(0);
        assertEquals(102, notice.get("toId").getAsLong());
        assertEquals(3, notice.get("type").getAsInt());
        assertEquals("13800000001", notice.get("fromUsername").getAsString());

        // Agreed (as the new-friend list's button does), the notice keeps the answer for later logins.
        local.login("13800000002");
        // toBlocking().first() waits for the RxJava call to return, so the notice has changed
        // before it is read.
        NetLoader.getInstance().getYoucanService().addFriendAgree("13800000001", 0).toBlocking().first();
        assertEquals(1, local.held("notices").get(0).get("isAddFriend").getAsInt());
    }
}
