package com.jalvavik.youcan.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.mine.view.activity.MyShareCodeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Mine: the share-code screen opens with its layout and shows the logged-in user's referral code
 * (kept by the server, stored as the login stores it: database row and preferences); its share button offers the share.
 */
@RunWith(RobolectricTestRunner.class)
public class MyShareCodeTest {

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
    public void shareCodeScreenShowsTheStoredUsersCode() throws Exception {
        local.login("13800000001");

        MyShareCodeActivity activity = Robolectric.buildActivity(MyShareCodeActivity.class).setup().get();

        TextView code = activity.findViewById(R.id.code_tv_code);
        assertEquals("YC101", code.getText().toString());

        // The share button has its word, and a tap offers the share.
        TextView share = activity.findViewById(R.id.code_tv_share);
        assertEquals("分享图片", share.getText().toString());
        LocalServer.click(share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
