/*
 * Shows the user's referral code, read from the locally cached user record, and offers sharing
 * through SendTool. If the code is empty, or reading the cache throws, the label shows a
 * placeholder instead.
 */
package com.jalvavik.youcan.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity;
import com.jalvavik.youcan.utils.tools.SendTool;
import com.jalvavik.youcan.utils.tools.UserTool;

/**
 * 推广码页面
 */

public class MyCode extends JinyouBaseTActivity {
    @BindView(R.id.code_tv_count)
    TextView codeTvCount;
    @BindView(R.id.code_tv_code)
    TextView codeTvCode;

    @Override
    protected void afterCreate() {
        setTopText("推荐码");
        setTopBackground(R.color.top_level);
        showTopBack();
        // Catching any exception covers a missing user or info object anywhere in the call chain,
        // and not only a failed read.
        try {
            String code = UserTool.getUserResult(false).getInfo().getReferralCode();
            if (TextUtils.isEmpty(code)) {
                code = "暂无";
            }
            codeTvCode.setText(code);
        } catch (Exception e) {
            codeTvCode.setText("暂无");
        }
    }

    @OnClick(R.id.code_btn_share)
    public void onShareClick() {
        SendTool.shareImage(this, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_my_code;
    }

    @Override
    protected void onMenuClick(View view) {

    }
}
