/*
 * Runs a daily sign-in and a prize wheel for the current user. afterCreate reads the cached user,
 * sets the sign button from a date saved on the device, shows the name, diamond count and avatar,
 * and loads the wheel's remaining chances, rule text and image. A sign tap posts a sign request;
 * on success it saves today's date, so later visits the same day start with the button disabled. A
 * wheel tap posts a draw request, and the returned angle drives a spin. When the spin ends,
 * showResult reads awardInfoBean, which the draw response filled, to update the chances, the
 * balance and the cached user.
 */
package com.jalvavik.youcan.mine;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity;
import com.jalvavik.youcan.data.bean.UserInfo;
import com.jalvavik.youcan.mine.view.entity.AwardInfoBean;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.connect.ConnectList;
import com.jalvavik.youcan.utils.connect.ConnectListener;
import com.jalvavik.youcan.utils.tools.ShareTool;
import com.jalvavik.youcan.utils.tools.UserTool;

public class DrawAward extends JinyouBaseTActivity {
    /**
     * Combined with the username to form the storage key, e.g. user "u1" gives "user_sign_u1"; the
     * stored value is a yyyy-MM-dd date.
     */
    private static final String SIGN_SAVE_PATH = "user_sign_";
    @BindView(R.id.award_iv_icon)
    ImageView awardIvIcon;
    @BindView(R.id.award_tv_name)
    TextView awardTvName;
    @BindView(R.id.award_btn_sign)
    Button awardBtnSign;
    @BindView(R.id.award_tv_curr_count)
    TextView awardTvCurrCount;
    @BindView(R.id.award_iv_draw_bg)
    ImageView awardIvDrawBg;
    @BindView(R.id.award_iv_draw)
    ImageView awardIvDraw;
    @BindView(R.id.award_tv_rule)
    TextView awardTvRule;
    /**
     * Taken from UserTool in afterCreate; its username keys the sign date and its coins are
     * updated after a successful sign.
     */
    private UserInfo info;
    @BindView(R.id.award_tv_times)
    TextView award_tv_times;

    protected int getLayoutId() {
        return R.layout.mine_draw_award;
    }

    /**
     * Written by the draw response and read by showResult when the spin finishes.
     */
    private AwardInfoBean awardInfoBean = null;

    protected void afterCreate() {

        setTopText("");
        showTopBack();
        initTopbar(R.color.dark_red);

        // 用户信息
        info = UserTool.getUserResult(false).getInfo();

        // 签到
        if (getSignState()) {
            // Already signed today, so the button is disabled; its text keeps the layout default.
            awardBtnSign.setEnabled(false);
        } else {
            awardBtnSign.setText("签到");
        }
        awardTvName.setText(info.getName());
        awardTvCurrCount.setText("目前优钻：" + info.getCoins());
        Glide.with(this).load(info.getSignPhoto()).into(awardIvIcon);

        // 奖屏 优钻数额 信息
        getAwardInfo();
    }


    /**
     * Rotates by the given angle alone, with a duration of 0.8 ms per degree, so 720 degrees lasts
     * 576 ms.
     */
    private void startToRound2(long angle) {
        awardIvDraw.setEnabled(false);
        RotateAnimation rotateAnimation = new RotateAnimation(0, angle, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration((long) (angle * 0.8));
        // Keeps the wheel at its final rotation instead of snapping back to 0.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showAwardResult();

                awardIvDraw.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        awardIvDraw.startAnimation(rotateAnimation);

    }

    @Override
    protected void onMenuClick(View view) {
        showToast("MENU");
    }

    @OnClick({R.id.award_btn_sign, R.id.award_iv_draw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.award_btn_sign:
                // 避免重复点击
                userSign();
                break;
            case R.id.award_iv_draw:
                awardInfo();
                break;
        }
    }

    /**
     * Adds 10 to 19 full turns: Math.random()*10 cast to int gives 0–9, plus 10. For example, 0.37
     * gives 13 turns, or 4680 degrees, and with angle 45 the target is 4725. Full turns do not
     * change where it stops, so the wheel always rests at the server's angle, and every spin lasts
     * 3000 ms.
     */
    private void startToRound(float angle) {
        // 旋转10圈~20圈 (伪)随机数
        int count = ((int) (Math.random() * 10) + 10) * 360;

        // Blocks a second draw while the wheel is spinning; onAnimationEnd turns it back on.
        awardIvDraw.setEnabled(false);

        RotateAnimation rotateAnimation = new RotateAnimation(0, count + angle, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(3000);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showAwardResult();

                awardIvDraw.setEnabled(true);
                // Runs only after the spin, so the prize note and new balance appear once the
                // wheel has stopped.
                showResult();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        awardIvDraw.startAnimation(rotateAnimation);
    }

    /**
     * Saves today's device date, which getSignState later compares against.
     */
    private void saveSignState() {
        ShareTool.saveText(SIGN_SAVE_PATH + info.getUsername(),
                StaticMethod.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"));
    }

    /**
     * On a new day the formatted date no longer matches the saved one, so the button is enabled
     * again. Both sides use the device clock.
     */
    private boolean getSignState() {
        // 本地时间 和 本地保存时间相同
        return StaticMethod.formatTime(System.currentTimeMillis(), "yyyy-MM-dd")
                .equals(ShareTool.getText(SIGN_SAVE_PATH + info.getUsername()));
    }

    private void userSign() {
        // Disabled before the request to stop repeated taps; each failure branch enables it again.
        awardBtnSign.setEnabled(false);
        StaticMethod.POST("https://203.0.113.1:1854/yc/action/user/sign", new ConnectListener() {
            @Override
            public ConnectList setParam(ConnectList params, int task) {
                params.putToken();
                return params;
            }

            @Override
            public void onResponse(String json, int task) {
                try {
                    if (TextUtils.isEmpty(json)) {
                        awardBtnSign.setEnabled(true);
                        showToast("网络错误");
                        return;
                    }

                    DrawAwardSignJson jsonObject = DrawAwardSignJson.getJsonObject(json);
                    if (jsonObject != null) {
                        int status = jsonObject.getStatus();
                        // Status 1 means success; any other status shows the server's error text.
                        if (status == 1) { // 签到成功
                            saveSignState();
                            awardBtnSign.setText("已签到");
                            awardTvCurrCount.setText("目前优钻：" + jsonObject.getUserCoins());
                            showToast("获得" + jsonObject.getCoins() + "优钻");
                            // Keeps the in-memory user's coins in step with the displayed count.
                            info.setCoins(jsonObject.getUserCoins());
                        } else { // 签到失败
                            awardBtnSign.setEnabled(true);
                            showToast(jsonObject.getError());
                        }
                     } else {
                        awardBtnSign.setEnabled(true);
                        showToast("网络错误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void getAwardInfo() {
        StaticMethod.POST("https://203.0.113.1:1854/yc/action/user/prize/info", new ConnectListener() {
            @Override
            public ConnectList setParam(ConnectList params, int task) {
                params.putToken();
                return params;
            }

            @Override
            public void onResponse(String json, int task) {
                if (json == null) return;
                DrawAwardInfoJson jsonObject = DrawAwardInfoJson.getJsonObject(json);
                if (jsonObject != null) {
                    // True only when the status is 1.
                    if (1 - jsonObject.getStatus() == 0) {
                        if (jsonObject.getInfo() != null) {
                            award_tv_times.setText("您还有" + jsonObject.getInfo().getCounts() + "次机会");
                            awardTvRule.setText("  3.每次抽奖需要扣除" + jsonObject.getInfo().getConsumeCoins()
                                    + "优钻，扣除的积分不退还，每天有" + jsonObject.getInfo().getPrizeCount() + "次抽奖机会");
                            // Falls back to the bundled wheel drawable if the server image fails
                            // to load.
                            Glide.with(DrawAward.this).load(jsonObject.getInfo().getPrizeImage())
                                    .error(R.drawable.icon_zhuanpan)
                                    .into(awardIvDrawBg);
                        }
                    } else {
                        StaticMethod.showToast(jsonObject.getError());
                    }

                }
            }
        });
    }

    /**
     * Posts a draw request with the token. On status 1 the returned angle starts the spin;
     * otherwise the server error is shown as a toast.
     */
    private void awardInfo() {
        StaticMethod.POST("https://203.0.113.1:1854/yc/action/user/prize", new ConnectListener() {
            @Override
            public ConnectList setParam(ConnectList params, int task) {
                params.putToken();
                return params;
            }

            @Override
            public void onResponse(String json, int task) {
                if (json == null) return;
                // Kept in a field because showResult needs it later, when the animation ends.
                awardInfoBean = AwardInfoBean.getJsonObject(json);
                if (awardInfoBean != null) {
                    if (1 - awardInfoBean.getStatus() == 0) {
                        // The server's angle sets where the wheel comes to rest.
                        float angle = awardInfoBean.getInfo().getAngle();
                        startToRound(angle);
                    } else {
                        StaticMethod.showToast(awardInfoBean.getError());
                    }

                }
            }
        });
    }

    private void showResult() {
        if (awardInfoBean != null && awardInfoBean.getInfo() != null) {
            // The remaining-chances text comes from the draw result's prize count.
            award_tv_times.setText("您还有" + awardInfoBean.getInfo().getPrizeCount() + "次机会");
            StaticMethod.showToast(awardInfoBean.getInfo().getNote());
            awardTvCurrCount.setText("目前优钻：" + awardInfoBean.getInfo().getUserCoins());
            // Writes the new balance into the user returned by UserTool.getUserResult(true), so
            // screens reading that user see it.
            UserTool.getUserResult(true).getInfo().setCoins(awardInfoBean.getInfo().getUserCoins());
        }
    }

    /**
     * Called at the end of both spin animations, before the wheel is enabled again; its body does
     * nothing.
     */
    private void showAwardResult() {
    }
}
