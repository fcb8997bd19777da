/*
 * Shows the first transition screen of a word pass. It decides from the pass data, the user's
 * account state and the stored Wi-Fi and region settings whether the part starts with video or
 * with pronunciation. It then shows the matching animation, text and sound, and after a fixed
 * delay opens that part's activity and closes itself. The chosen path is recorded in
 * transPartType, which startLearning reads when the delayed callback fires. The pass, its report
 * and the word record list come from the intent extras and are forwarded to the next activity
 * under the same keys, and the back key is swallowed while the screen is shown.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvavik.youcan.GlideApp;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.data.bean.VideoPairWrapper;
import com.jalvavik.youcan.data.bean.WordPassRecord;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.WordPass;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.model.request.WordPassReport;

import java.util.ArrayList;
import java.util.Objects;

import me.youcan.basis.util.StatusBarUtil;

public class TransPartOneActivity extends BaseActivity {

    /**
     * Region setting, read once in afterCreate; true lets a video pass go to video when no Wi-Fi
     * limit is set.
     */
    private boolean isInRange = false;

    @BindView(R.id.tv_part_title)
    TextView tv_part_title;
    @BindView(R.id.iv_part_icon)
    ImageView iv_part_icon;
    @BindView(R.id.tv_part_content)
    TextView tv_part_content;
    @BindView(R.id.ll_part_container)
    LinearLayout ll_part_container;

    /**
     * Pass data from the intent; when it is absent no part is chosen and nothing is scheduled.
     */
    private WordPass wordPass;

    //word pass report
    private WordPassReport wordPassReport;

    //当前过关的学习单词列表info
    private ArrayList<WordPassRecord> passRecordList;

    /**
     * Forwarded only to the video activity; the pronunciation and count-down targets do not
     * receive it.
     */
    private VideoPairWrapper videoPairWrapper;

    @Override
    protected int getChildContentViewId() {
        return R.layout.pass_activity_transtion;
    }

    @Override
    protected void afterCreate() {

        StatusBarUtil.INSTANCE.setColor(this, Color.parseColor("#98D7FF"), 0);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_left);
        // Each child of the container starts sliding in 0.2 of the animation's duration after the
        // previous one, in child order.
        LayoutAnimationController lac = new LayoutAnimationController(animation, 0.2f);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        ll_part_container.setLayoutAnimation(lac);

        isInRange = MMKVUtil.INSTANCE.isInRange();

        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            wordPass = extras.getParcelable("userPassData");
            wordPassReport = extras.getParcelable("WordPassReport");
            videoPairWrapper = extras.getParcelable("videoAndPairInfo");

            // With no pass data no show method runs, so this screen schedules no navigation.
            if(wordPass != null) {
                // 有视频
                Log.i("noodless", "wordPass.hasVideo() --> " + wordPass.hasVideo());
                if(wordPass.hasVideo()) {
                    // Expired and companion accounts get pronunciation before any Wi-Fi or region
                    // check is made.
                    if(UserDataUtil.INSTANCE.expireVip()) {
                        Log.i("noodless", "线上用户过期了");
                        showPronunciation();

                    } else if(UserDataUtil.INSTANCE.isCompanion()) {
                        Log.i("noodless", "陪伴号");
                        showPronunciation();

                    } else {
                        // When the Wi-Fi limit is on, video depends only on the current SSID being
                        // in the stored list; the region flag is not consulted.
                        boolean isWifiLimit = MMKVUtil.INSTANCE.isWiFiLimit();

                        Log.i("noodless", "isWifiLimit --> " + isWifiLimit);
                        if(isWifiLimit) {

                            String currentWifiId = StaticMethod.getSSID(this);  //当前连接的WifiID
                            System.out.println("currentWifiId:" + currentWifiId);
                            ArrayList<String> ssidWifiList = MMKVUtil.INSTANCE.getWifiListSSID();
                            // A missing stored list counts as not connected. For example, with the
                            // limit on and the current SSID among the stored entries, video is
                            // shown and startVideoActivity runs 2600 ms later; any other SSID
                            // gives pronunciation, which starts after 3500 ms.
                            if(ssidWifiList != null && ssidWifiList.contains(currentWifiId)) {
                                Log.i("noodless", "连接到指定wifi了");
                                showVideo();

                            } else {
                                Log.i("noodless", "没有连接到指定wifi");
                                showPronunciation();
                            }

                        } else {

                            if(isInRange) {
                                // 没有启用区域限制
                                Log.i("noodless", "没有启用区域限制");
                                showVideo();
                            } else {
                                // 有启用区域限制
                                Log.i("noodless", "有启用区域限制");
                                showPronunciation();
                            }
                        }
                    }

                } else {
                    // 没有视频
                    showPronunciation();
                }
            }

            // This is read after the branching, but the posted callback runs later on the main
            // thread, so the list is set before any next activity is started.
            passRecordList = Objects.requireNonNull(getIntent().getExtras()).getParcelableArrayList("userWordInfoList");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //禁用android系统back键
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the back press, so the user cannot leave during the
                // transition; other keys go to the parent handler.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 1 means video, 2 pronunciation and 3 count-down; each show method sets it just before
     * scheduling startLearning.
     */
    private int transPartType;

    public void startLearning(){
        // Any other value, including the default 0, starts nothing.
        switch(transPartType) {
            case 1:
                startVideoActivity();
                break;

            case 2:
                startPronunciationActivity();
                break;

            case 3:
                startPassCountDownActivity();
                break;
        }
    }

    private void showVideo() {
        transPartType = 1;
        GlideApp.with(this).asGif().load(R.drawable.learning).into(iv_part_icon);
        tv_part_content.setText(R.string.pass_part_video_learning_text);

        MediaHelper.play(this, R.raw.part_one_video_learning);
        // Posting on the container runs startLearning on the main thread after 2600 ms, shorter
        // than the 3500 ms wait on the pronunciation path.
        ll_part_container.postDelayed(this::startLearning, 2600);
    }

    private void startVideoActivity(){
        Intent intent = new Intent(TransPartOneActivity.this, VideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("videoAndPairInfo", videoPairWrapper);
        bundle.putParcelable("userPassData", wordPass);
        bundle.putParcelable("WordPassReport", wordPassReport);
        // The same keys this activity read are used on the way out, so the next screen reads them
        // under identical names.
        bundle.putParcelableArrayList("userWordInfoList", passRecordList);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing keeps this screen off the back stack, so leaving the next part does not return
        // here.
        finish();
    }

    private void showPronunciation() {
        transPartType = 2;
        GlideApp.with(this).asGif().load(R.drawable.pronunciation).into(iv_part_icon);
        tv_part_content.setText(R.string.pass_part_pronounce_text);

        MediaHelper.play(this, R.raw.part_one_pp);
        ll_part_container.postDelayed(this::startLearning, 3500);
    }

    private void startPronunciationActivity(){
        Intent intent = new Intent(TransPartOneActivity.this, PronunciationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("userPassData", wordPass);
        bundle.putParcelable("WordPassReport", wordPassReport);
        bundle.putParcelableArrayList("userWordInfoList", passRecordList);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    private void showChallenge() {
        transPartType = 3;
        iv_part_icon.setImageResource(R.mipmap.transition_icon_pass);
        tv_part_content.setText(R.string.pass_part_challenge_text);

        MediaHelper.play(this, R.raw.part_two_challenge);
        ll_part_container.postDelayed(this::startLearning, 2600);
    }

    private void startPassCountDownActivity(){
        Intent intent = new Intent(TransPartOneActivity.this, PassCountDownActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("userPassData", wordPass);
        bundle.putParcelable("WordPassReport", wordPassReport);
        bundle.putParcelableArrayList("userWordInfoList", passRecordList);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

}
