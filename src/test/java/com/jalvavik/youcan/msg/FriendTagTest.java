/*
 * Opens the remark screen with the extras the contacts page sends, replaces the remark and saves
 * it with the bar's right button. Once the screen finishes, the test checks three things: the
 * result handed back to the caller, the remarks object of the first account the server holds, and
 * the contacts reply.
 */
package com.jalvavik.youcan.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.msg.view.activity.FriendTagActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A friend's remark typed on the remark screen is kept by the server and comes back in the contacts list. */
@RunWith(RobolectricTestRunner.class)
public class FriendTagTest {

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
    public void theRemarkIsStoredAndReturned() throws Exception {
        // The login sets the token that the save and the later contacts post use.
        local.login("13800000001");
        // The extras ContactFragment's alertTag sends.
        Intent intent = new Intent().putExtra("friendAccount", "13800000002")
                .putExtra("friendNickName", "Zhou Yu").putExtra("remarkName", "Zhou Yu");
        FriendTagActivity tag = Robolectric.buildActivity(FriendTagActivity.class, intent).setup().get();
        EditText edit = tag.findViewById(R.id.tag_alter_edit);
        // The edit box starts with the remarkName extra.
        assertEquals("Zhou Yu", edit.getText().toString());
        edit.setText("Xiao Yu");
        LocalServer.click(tag.findViewById(R.id.fl_right_bt));
        // Finishing marks the end of the save; the result can be read only after it.
        LocalServer.waitFor("the remark is saved", tag::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(tag).getResultCode());
        assertEquals("Xiao Yu", shadowOf(tag).getResultIntent().getStringExtra("remarkName"));
        // The remark is stored in the first held account's remarks object, keyed by the friend's
        // account.
        assertEquals("Xiao Yu", local.held("accounts").get(0).getAsJsonObject("remarks").get("13800000002").getAsString());
        String contacts = local.post("/yc/action/contracts/list/back", Rows.token());
        // A plain contains check: the new remark only has to appear somewhere in the contacts
        // reply.
        assertTrue(contacts.contains("Xiao Yu"));
    }
}
