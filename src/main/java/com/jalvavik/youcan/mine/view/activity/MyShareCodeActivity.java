/*
 * Shows the signed-in user's referral code read from the local database, with a placeholder when
 * none can be shown, and offers a share button that hands off to SendTool.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.UserInfo;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;
import com.jalvavik.youcan.utils.tools.SendTool;

public class MyShareCodeActivity extends BaseToolbarActivity {

    @BindView(R.id.code_tv_code)
    TextView codeTvCode;
    @BindView(R.id.code_tv_count)
    TextView codeTvCount;

    @Override
    protected int getChildContentViewId() {
        return R.layout.my_activity_share_code;
    }

    @Override
    protected void afterCreate() {
        setTitle("推荐码");
        showBack();

        // Any exception while reading the user record shows the placeholder instead of failing the
        // screen.
        try {
            UserInfo userInfoByUserId = DBDataManager.getUserInfoByUserId(UserSPTool.getUserId());
            String referralCode = userInfoByUserId.getReferralCode();
            // A missing or empty code shows the same placeholder as a failed lookup.
            if (TextUtils.isEmpty(referralCode)) referralCode = "暂无";
            codeTvCode.setText(referralCode);
        }catch (Exception e){
            codeTvCode.setText("暂无");
        }
    }

    /**
     * This screen has no toolbar menu action, so clicks are ignored.
     */
    @Override
    protected void onMenuClick(View v) {

    }

    @OnClick(R.id.code_tv_share)
    public void onShareClick() {
        SendTool.shareImage(this, 0);
    }
}
