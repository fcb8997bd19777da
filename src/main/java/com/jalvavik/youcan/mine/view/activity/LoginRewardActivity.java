/*
 * Full-screen page shown after a consecutive sign-in that displays the streak length and the coins
 * earned, read from the launching intent. Both counts default to 1 and are raised to 1 when zero
 * or negative before being formatted into string resources. The coin text is styled as stroked
 * text. Back closes the page, and the reward button opens the draw-award screen.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseFullScreenActivity;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.views.StrokeTextView;

//连续签到页面
public class LoginRewardActivity extends BaseFullScreenActivity {

    @BindView(R.id.login_tv_day)
    TextView loginTvDay;//连续签到的天数

    @BindView(R.id.tv_sign_coins)
    StrokeTextView tv_sign_coins;//签到的钢镚

    private long seriesSignDays = 1;
    private long seriesSignScores = 1;

    @Override
    protected int getChildContentViewId() {
        return R.layout.my_activity_login_reward;
    }

    @Override
    protected void afterCreate() {
        Intent intent = getIntent();
        // Both extras are read as longs; an intent without them falls back to 1.
        seriesSignDays = intent.getLongExtra("seriesSignDays", 1);
        seriesSignScores = intent.getLongExtra("seriesSignScores", 1);
        // Example: an extra of 0 or -3 is replaced by 1, so the screen never shows a streak or
        // coin count below 1.
        if (seriesSignDays <= 0) {
            seriesSignDays = 1;
        }
        if (seriesSignScores <= 0) {
            seriesSignScores = 1;
        }
        loginTvDay.setText(getString(R.string.my_series_sign_days, seriesSignDays));
        StaticMethod.fontBig(this, tv_sign_coins);
        tv_sign_coins.setFontType(0);
        tv_sign_coins.setStrokeColor(Color.WHITE);
        tv_sign_coins.setStrokeWidth(10);//设置空心 宽度
        // The stroke is updated only after the font type, colour and width are all set, then the
        // text is applied.
        tv_sign_coins.updateStroke();
        tv_sign_coins.setText(getString(R.string.my_series_sign_scores, seriesSignScores));
    }

    @OnClick({R.id.login_btn_back, R.id.login_btn_reward})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn_back://退出
                finish();
                break;
            case R.id.login_btn_reward://去抽奖
                // This page stays open under the draw screen, so backing out of the draw returns
                // here.
                startActivity(new Intent(this, DrawAwardActivity.class));
                break;
        }
    }
}
