package com.jalvavik.youcan.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.mine.view.activity.AlterNameActivity;
import com.jalvavik.youcan.mine.view.activity.MyInfoActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Edit profile: a new name typed on the alter screen, and a school and another phone sent from My info, reach the server and show on My info. */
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
    public void aNewNameIsSavedAndShown() throws Exception {
        local.login("13800000001");
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        assertEquals("Lin Ming", ((TextView) info.findViewById(R.id.mine_tv_name)).getText().toString());

        info.findViewById(R.id.mine_ll_name).performClick();
        ShadowActivity.IntentForResult started = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(AlterNameActivity.class.getName(), started.intent.getComponent().getClassName());
        AlterNameActivity alter = Robolectric.buildActivity(AlterNameActivity.class, started.intent).setup().get();
        EditText edit = alter.findViewById(R.id.tag_alter_edit);
        assertEquals("Lin Ming", edit.getText().toString());
        edit.setText("Lin Xiao");
        alter.findViewById(R.id.fl_right_bt).performClick();
        LocalServer.waitFor("the name is saved", alter::isFinishing);

        assertEquals("Lin Xiao", local.held("accounts").get(0).get("name").getAsString());
        Intent result = shadowOf(alter).getResultIntent();
        shadowOf(info).receiveResult(started.intent, shadowOf(alter).getResultCode(), result);
        assertEquals("Lin Xiao", ((TextView) info.findViewById(R.id.mine_tv_name)).getText().toString());

        // A school and another phone, as the alter screen gives them back, are sent with 完成 and come back with the next login.
        edited(info, R.id.mine_ll_school, "学校", "Lake School");
        edited(info, R.id.mine_ll_other, "其他联系方式", "13900000000");
        LocalServer.click(info.findViewById(R.id.fl_right_bt));
        LocalServer.waitFor("the info is saved", info::isFinishing);
        local.login("13800000001");
        MyInfoActivity again = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        assertEquals("Lake School", ((TextView) again.findViewById(R.id.mine_tv_school)).getText().toString());
        assertEquals("13900000000", ((TextView) again.findViewById(R.id.mine_tv_other)).getText().toString());
    }

    private static void edited(MyInfoActivity info, int row, String title, String text) {
        LocalServer.click(info.findViewById(row));
        Intent asked = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(asked, MyInfoActivity.CODE_ALERT_OK, new Intent().putExtra("title", title).putExtra("text", text));
    }
}
