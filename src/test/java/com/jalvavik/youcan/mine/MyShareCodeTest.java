package com.jalvavik.youcan.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.UserInfo;
import com.jalvavik.youcan.mine.view.activity.MyShareCodeActivity;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Mine: the share-code screen opens with its layout and shows the stored user's referral code
 * (the user stored as the login stores it: database row and preferences); its share button offers the share.
 */
@RunWith(RobolectricTestRunner.class)
public class MyShareCodeTest {

    @Test
    public void shareCodeScreenShowsTheStoredUsersCode() {
        UserInfo info = new UserInfo();
        info.setUserId(7L);
        info.setUsername("13800000001");
        info.setSchId(1L);
        info.setReferralCode("YC7788");
        DBDataManager.insertUserInfo(info);
        UserSPTool.saveUserInfo(info);

        MyShareCodeActivity activity = Robolectric.buildActivity(MyShareCodeActivity.class).setup().get();

        TextView code = activity.findViewById(R.id.code_tv_code);
        assertEquals("YC7788", code.getText().toString());

        // The share button has its word, and a tap offers the share.
        TextView share = activity.findViewById(R.id.code_btn_share);
        assertEquals("分享", share.getText().toString());
        LocalServer.click(share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
