/*
 * Covers the profile screen opened from the Mine tab. Text fields are edited through
 * AlterNameActivity: edit takes the result request My info started, builds the alter screen from
 * it, and hands the result code and intent back by hand, since Robolectric does not deliver
 * results between built activities on its own. Address and grade are chosen from list dialogs, by
 * entry text in pick. The server's held accounts, the local UserInfo row and the screens are
 * compared after the edits. A second login shows that the school is kept.
 */
package com.jalvavik.youcan.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.UserInfo;
import com.jalvavik.youcan.main.view.activity.MainActivity;
import com.jalvavik.youcan.mine.view.activity.AlterNameActivity;
import com.jalvavik.youcan.mine.view.activity.MyInfoActivity;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Edit profile from the Mine tab: each field typed on the alter screen or picked from a list is kept under its own name, on the server and locally, and shown again under it. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {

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
    public void eachEditedFieldIsSavedUnderItsOwnName() throws Exception {
        local.login("13800000001");
        // The controller is kept so the main screen can later be paused and resumed, after which
        // the Mine tab is expected to show the new name.
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        LocalServer.click(main.findViewById(R.id.tab_linear_my));
        // The Mine tab's views exist only after the tab is chosen, so the header is null until
        // then.
        LocalServer.waitFor("the Mine tab", () -> main.findViewById(R.id.mine_main_top_layout) != null);
        LocalServer.click(main.findViewById(R.id.mine_main_top_layout));
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Lin Ming", ((TextView) info.findViewById(R.id.mine_tv_name)).getText().toString());

        // Each call names the value the alter screen must show first. The nickname starts equal to
        // the name and is still expected to be the old name after the name edit, which shows that
        // one edit does not change the other field.
        edit(info, R.id.mine_ll_name, "Lin Ming", "Lin Xiao");
        edit(info, R.id.mine_ll_nick, "Lin Ming", "Xiao Lin");
        edit(info, R.id.mine_ll_school, "Riverside Middle School", "Lake School");
        // The server's copy is read before My info is submitted, so these values were saved by the
        // alter screens themselves.
        JsonObject held = local.held("accounts").get(0);
        assertEquals("Lin Xiao", held.get("name").getAsString());
        assertEquals("Xiao Lin", held.get("nickName").getAsString());
        assertEquals("Lin Xiao", ((TextView) info.findViewById(R.id.mine_tv_name)).getText().toString());
        assertEquals("Xiao Lin", ((TextView) info.findViewById(R.id.mine_tv_nick)).getText().toString());

        // Submitting My info keeps both (its own copy has the new name too), and the Mine tab shows the name.
        LocalServer.click(info.findViewById(R.id.fl_right_bt));
        LocalServer.waitFor("the profile is saved", info::isFinishing);
        UserInfo stored = DBDataManager.getUserInfoByUserId(UserSPTool.getUserId());
        assertEquals("Lin Xiao", stored.getName());
        assertEquals("Xiao Lin", stored.getNickName());
        assertEquals("Lin Xiao", local.held("accounts").get(0).get("name").getAsString());
        // The pause and resume give the Mine tab a resume step, after which its header is expected
        // to show the saved name.
        mainController.pause().resume();
        assertEquals("Lin Xiao", ((TextView) main.findViewById(R.id.mine_main_tv_name)).getText().toString());
        // The school comes back with the next login.
        local.login("13800000001");
        MyInfoActivity again = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        assertEquals("Lake School", ((TextView) again.findViewById(R.id.mine_tv_school)).getText().toString());
    }

    @Test
    public void theAddressAndTheGradeArePickedFromTheirLists() throws Exception {
        // This account is the second held entry, index 1, which the server checks below read.
        local.login("13800000002");
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        LocalServer.click(info.findViewById(R.id.mine_ll_place));
        // Province comes first, then city from the dialog the first pick opens; the place row
        // joins the two with a space.
        pick("广东省");
        pick("深圳市");
        assertEquals("广东省 深圳市", ((TextView) info.findViewById(R.id.mine_tv_place)).getText().toString());
        LocalServer.click(info.findViewById(R.id.mine_ll_grade));
        // The grade is likewise two picks, level then year, but it is stored and shown joined with
        // no space.
        pick("初中");
        pick("二年级");
        LocalServer.click(info.findViewById(R.id.fl_right_bt));
        LocalServer.waitFor("the address is saved", info::isFinishing);
        assertEquals("广东省 深圳市", local.held("accounts").get(1).get("address").getAsString());
        assertEquals("初中二年级", local.held("accounts").get(1).get("className").getAsString());
        // Opened again, the grade row shows the grade saved.
        MyInfoActivity again = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        assertEquals("初中二年级", ((TextView) again.findViewById(R.id.mine_tv_grade)).getText().toString());
    }

    /** Taps the entry in the list of the dialog shown last. */
    private static void pick(String entry) {
        // Only the latest dialog is searched, so each pick must follow the click or pick that
        // opened its list; an entry that is not found fails with its text.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (entry.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + entry);
    }

    /** Taps the row, types the text on the alter screen, confirms, and hands its result back to My info. */
    private static void edit(MyInfoActivity info, int row, String old, String typed) throws Exception {
        LocalServer.click(info.findViewById(row));
        // My info starts the alter screen for a result; taking that request also checks which
        // screen was started.
        ShadowActivity.IntentForResult started = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(AlterNameActivity.class.getName(), started.intent.getComponent().getClassName());
        AlterNameActivity alter = Robolectric.buildActivity(AlterNameActivity.class, started.intent).setup().get();
        EditText edit = alter.findViewById(R.id.tag_alter_edit);
        assertEquals(old, edit.getText().toString());
        edit.setText(typed);
        LocalServer.click(alter.findViewById(R.id.fl_right_bt));
        // The alter screen's result code and intent are read only after it finishes, so its
        // finishing is waited on first.
        LocalServer.waitFor("the edit is saved", alter::isFinishing);
        Intent result = shadowOf(alter).getResultIntent();
        // The result is handed back by hand; this is what lets My info's row show the typed value.
        shadowOf(info).receiveResult(started.intent, shadowOf(alter).getResultCode(), result);
    }
}
