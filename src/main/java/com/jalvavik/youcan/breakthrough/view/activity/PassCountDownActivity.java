/*
 * Plays a 3, 2, 1, go countdown and then opens BreakthroughActivity with the same pass data it
 * received. afterCreate copies the WordPass, WordPassReport and record list out of the intent and
 * starts the countdown. When each number's scale animation ends, its listener sets the next number
 * and starts the next animation, and every animation start plays a sound. The last step ends by
 * calling gotoBreakthrough. The back key is swallowed, so the countdown cannot be left partway
 * through.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.data.bean.WordPassRecord;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.lantevio.refactor.data.model.bean.WordPass;
import com.lantevio.refactor.data.model.request.WordPassReport;

import java.util.ArrayList;
import java.util.Objects;

public class PassCountDownActivity extends BaseActivity {

    /**
     * Received from the previous screen and forwarded unchanged.
     */
    private WordPass wordPass;
    private ArrayList<WordPassRecord> passRecordList;

    @BindView(R.id.tv_count_down_number)
    TextView tv_count_down_number;
    private WordPassReport wordPassReport;

    @Override
    protected int getChildContentViewId() {
        return R.layout.pass_activity_pass_count_down;
    }

    @Override
    protected void afterCreate() {
        Bundle bundle = getIntent().getExtras();
        // Without extras these fields stay null; the countdown still runs and forwards the null
        // values.
        if(bundle != null) {
            wordPass = bundle.getParcelable("userPassData");
            wordPassReport = bundle.getParcelable("WordPassReport");
            passRecordList = Objects.requireNonNull(getIntent().getExtras()).getParcelableArrayList("userWordInfoList");
        }

        countDown();
    }


    /**
     * Forwards the three values under the keys they arrived with, then finishes so that going back
     * from the next screen does not land on the countdown.
     */
    private void gotoBreakthrough() {
        Intent breakthroughIntent = new Intent(this, BreakthroughActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("userPassData", wordPass);
        bundle.putParcelable("WordPassReport", wordPassReport);
        bundle.putParcelableArrayList("userWordInfoList", passRecordList);
        breakthroughIntent.putExtras(bundle);
        startActivity(breakthroughIntent);

        finish();
    }



    /**
     * Each step is started from the previous scale animation's onAnimationEnd. There are three
     * 1000 ms steps for 3, 2 and 1, then a 500 ms step for go, about 3500 ms in total.
     */
    private void countDown() {
        tv_count_down_number.setText("3");
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(1000);
        tv_count_down_number.startAnimation(alphaAnimation);
        // The text grows from half to double size. RELATIVE_TO_SELF with 0.5 on both axes puts the
        // pivot at the view's centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 2.0f, 0.5f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        tv_count_down_number.startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Each number step plays the countdown sound as its animation starts.
                MediaHelper.play(PassCountDownActivity.this, R.raw.countdown);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tv_count_down_number.setText("2");
                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                alphaAnimation.setDuration(1000);
                tv_count_down_number.startAnimation(alphaAnimation);
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 2.0f, 0.5f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(1000);
                tv_count_down_number.startAnimation(scaleAnimation);
                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        MediaHelper.play(PassCountDownActivity.this, R.raw.countdown);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        tv_count_down_number.setText("1");
                        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                        alphaAnimation.setDuration(1000);
                        tv_count_down_number.startAnimation(alphaAnimation);
                        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 2.0f, 0.5f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        scaleAnimation.setDuration(1000);
                        tv_count_down_number.startAnimation(scaleAnimation);
                        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                MediaHelper.play(PassCountDownActivity.this, R.raw.countdown);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The last step shows the go text and runs for half as long as
                                // each number step.
                                tv_count_down_number.setText(R.string.pass_countdown_go);
                                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                                alphaAnimation.setDuration(500);
                                tv_count_down_number.startAnimation(alphaAnimation);
                                ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 2.0f, 0.5f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                scaleAnimation.setDuration(500);
                                tv_count_down_number.startAnimation(scaleAnimation);
                                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                        // A different sound marks the go step.
                                        MediaHelper.play(PassCountDownActivity.this, R.raw.count_down_go);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        // The only way out of the chain: leaving for the next
                                        // screen.
                                        gotoBreakthrough();
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Returning true consumes the back key so that nothing else handles it; every other key gets
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
