/*
 * Checks that the message tab's contacts page lists the server's contacts for the second account.
 * The test fetches the contacts with a form post and stores the reply's data member under
 * contact_cache through ShareTool. It then opens the main screen, the message tab and its contact
 * button. The assertions read the companion account, the friend category header and the friend by
 * their row positions.
 */
package com.jalvavik.youcan.msg;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.main.view.activity.MainActivity;
import com.jalvavik.youcan.utils.tools.ShareTool;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The contacts page of the message tab lists the account's companion account under 陪伴号 and its friend under 朋友, from the server. */
@RunWith(RobolectricTestRunner.class)
public class ContactListTest {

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
    public void theContactsPageShowsTheFriendTheServerHolds() throws Exception {
        // The second account is logged in, so the token and the contacts belong to it.
        local.login("13800000002");
        // The login (LoginPresenterImpl) keeps the server's contacts as "contact_cache"; the page shows them.
        String contacts = local.post("/yc/action/contracts/list/back", Rows.token());
        // Only the data member of the reply is saved, serialized back to JSON text.
        ShareTool.saveText("contact_cache", JsonParser.parseString(contacts).getAsJsonObject().get("data").toString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocalServer.click(main.findViewById(R.id.tab_linear_msg));
        // The contact button exists only after the message tab's page has been inflated.
        LocalServer.waitFor("the message tab", () -> main.findViewById(R.id.bt_msg_contact) != null);
        LocalServer.click(main.findViewById(R.id.bt_msg_contact));

        // Rows: 陪伴号, 添加陪伴号, the companion account, 朋友, the friend, 同学 (below the screen).
        LocalServer.waitFor("the friend's row", () -> main.findViewById(R.id.rv_contact_list) != null
                && "Lin Ming".equals(Rows.text(main.findViewById(R.id.rv_contact_list), 4, R.id.tv_username)));
        RecyclerView rows = main.findViewById(R.id.rv_contact_list);
        // Position 2 is the companion account's row, and position 3 is the 朋友 category header.
        assertEquals("Zhou Hua", Rows.text(rows, 2, R.id.tv_username));
        assertEquals("朋友", Rows.text(rows, 3, R.id.tv_category_name));
    }
}
