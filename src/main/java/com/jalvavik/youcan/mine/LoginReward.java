/*
 * Shows the daily login reward screen. The consecutive sign-in count arrives in the launching
 * intent under seriesSignDays and is shown as text, and the diamond label gets a large font, font
 * type 0 and a white stroke of width 10. The three buttons close the screen, show a toast, or open
 * DrawAward.
 */
package com.jalvavik.youcan.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseActivity;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.views.StrokeTextView;

/**
 * 每日登录奖励
 */

public class LoginReward extends JinyouBaseActivity {
    @BindView(R.id.login_tv_day)
    TextView loginTvDay;
    @BindView(R.id.login_tv_diamond)
    StrokeTextView loginTvDiamond;
    @BindView(R.id.login_tv_curr_book)
    TextView loginTvCurrBook;

    /**
     * Defaults to 1 when the extra is missing, and afterCreate also turns zero or negative values
     * into 1. For example, an extra of -3 shows a streak of 1 day.
     */
    private int seriesSignDays = 1;

    @Override
    protected void afterCreate() {
        seriesSignDays = getIntent().getIntExtra("seriesSignDays", 1);
        if (seriesSignDays <= 0) {
            seriesSignDays = 1;
        }
        loginTvDay.setText("连续签到" + seriesSignDays + "天");
        StaticMethod.fontBig(this, loginTvDiamond);
        // Colour and width are set before updateStroke is called, so the refresh uses all of them.
        loginTvDiamond.setFontType(0);
        loginTvDiamond.setStrokeColor(0xffffffff);
        loginTvDiamond.setStrokeWidth(10);
        loginTvDiamond.updateStroke();
    }

    @OnClick({R.id.login_btn_back, R.id.login_btn_go, R.id.login_btn_reward})
    public void onClick(View view) {
        // One handler serves all three buttons wired in the binding and picks the action by view
        // id.
        switch (view.getId()) {
            case R.id.login_btn_back:
                finish();
                break;
            case R.id.login_btn_go:
                StaticMethod.showToast("GO");
                break;
            case R.id.login_btn_reward:
                startActivity(new Intent(LoginReward.this, DrawAward.class));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_login_reward;
    }
}
