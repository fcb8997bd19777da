/*
 * Checks the contacts side of the message tab for an account whose seeded data is changed before
 * the server starts. The test registers a second account, opens the second page of the message
 * pager, and expects three contact rows. The row at index 1 opens AddFriendActivity. There, typing
 * the full phone number must find the new account. Opening its FriendIndexActivity and pressing
 * the button must report "发送成功". Finally, the test logs in as the new account and queries the
 * server directly, to confirm that the application arrived from account 101.
 */
package com.lantevio.refactor.ui.message.contact;

import static com.lantevio.refactor.ui.LocalServer.idleUntil;
import static com.lantevio.refactor.ui.LocalServer.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalvavik.youcan.R;
import com.lantevio.refactor.ui.LocalServer;
import com.lantevio.refactor.ui.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The contacts tab lists the server's friends; add friend finds an account by phone and the application reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Account 101 as an offline (school) student: the role that has the contacts tab.
        server = LocalServer.start("friends", data -> {
            // The callback gets the server's start data; account returns the JSON object for that
            // phone, and the two properties are written into it before any login reads it.
            JsonObject a = LocalServer.account(data, "13800000001");
            a.addProperty("isTeacher", 5);
            a.addProperty("isOnLine", 0);
        });
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theContactsListTheFriendsAndAddFriendSendsAnApplication() throws Exception {
        server.register("13800000003", "Chen Li");
        server.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_message);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager tabs = main.findViewById(R.id.msg_viewpager);
        // The pager holds two pages; index 1 is the contacts list, and setCurrentItem needs the
        // looper idle below to create its fragment.
        assertEquals(2, tabs.getAdapter().getCount());
        tabs.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        // Friends title, the add row, then the one friend the server holds.
        RecyclerView contacts = main.findViewById(R.id.rv_fragment_contact);
        // Three rows are expected: a title, the add row, and the one seeded friend. The count is
        // waited on because the friend list comes from the server after the page is shown.
        idleUntil(() -> contacts.getAdapter().getItemCount() == 3);
        assertEquals(3, contacts.getAdapter().getItemCount());
        assertEquals("Zhou Yu", ((TextView) row(contacts, 2).findViewById(R.id.item_contact_name)).getText().toString());

        // Index 1 is the add-friend row. Its click is only recorded, so the next lines build the
        // activity from the intent.
        row(contacts, 1).performClick();
        Intent add = shadowOf(main).getNextStartedActivity();
        assertNotNull(add);
        assertEquals(AddFriendActivity.class.getName(), add.getComponent().getClassName());
        AddFriendActivity adding = Robolectric.buildActivity(AddFriendActivity.class, add).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Typing the whole phone number searches.
        ((EditText) adding.findViewById(R.id.et_add_friend)).setText("13800000003");
        RecyclerView found = adding.findViewById(R.id.add_friend_rx);
        // The results list gets an adapter only once the search has answered, so a non-null
        // adapter marks the end of the search.
        idleUntil(() -> found.getAdapter() != null);
        assertEquals(1, found.getAdapter().getItemCount());
        View chen = row(found, 0);
        assertEquals("Chen Li", ((TextView) chen.findViewById(R.id.item_contact_name)).getText().toString());

        chen.performClick();
        // The intent is read from the add screen's shadow, because that screen started it and main
        // did not.
        Intent index = shadowOf(adding).getNextStartedActivity();
        assertNotNull(index);
        assertEquals(FriendIndexActivity.class.getName(), index.getComponent().getClassName());
        FriendIndexActivity friend = Robolectric.buildActivity(FriendIndexActivity.class, index).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        friend.findViewById(R.id.friend_index_btn).performClick();
        // The toast is the only visible result of the send, and it appears after the server call,
        // hence the wait.
        idleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

        // The other account now has the application among its friend messages.
        server.login("13800000003");
        // The query runs as the recipient with a page size of 100, so every friend message of that
        // account fits on page 1.
        JsonArray applications = server.get("/yx/app/queryStudentMessage?pageSize=100&pageNum=1").getAsJsonObject().getAsJsonArray("friendMessage");
        assertEquals(1, applications.size());
        // Id 101 belongs to 13800000001, the account that drove the screens, so the application
        // came from the UI flow and not from a direct post.
        assertEquals(101, applications.get(0).getAsJsonObject().get("fromId").getAsInt());
    }
}
