package com.jalvavik.youcan.mine;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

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
 * (the user stored as the login stores it: database row and preferences).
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
    }
}
