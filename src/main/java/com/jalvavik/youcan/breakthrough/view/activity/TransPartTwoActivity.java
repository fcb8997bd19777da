/*
 * Shows the second part's transition screen. It chooses between pronunciation and the challenge
 * from whether the pass has video and from the stored Wi-Fi and region settings, then opens the
 * matching activity after a delay and closes itself. Unlike part one it makes no account check and
 * stores no choice: startLearning repeats the same test when the delayed callback fires. The pass
 * data, report and word records arrive in the intent extras and are forwarded under the same keys,
 * and the back key is consumed while the screen is shown.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvavik.youcan.GlideApp;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.data.bean.WordPassRecord;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.WordPass;
import com.lantevio.refactor.data.model.request.WordPassReport;

import java.util.ArrayList;
import java.util.Objects;

import me.youcan.basis.util.StatusBarUtil;

public class TransPartTwoActivity extends BaseActivity {

    /**
     * Region flag, read once in afterCreate and reused by startLearning, while the Wi-Fi settings
     * are read again there.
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

    private WordPass wordPass;

    //word pass report
    private WordPassReport wordPassReport;

    //当前过关的学习单词列表info
    private ArrayList<WordPassRecord> passRecordList;

    @Override
    protected int getChildContentViewId() {
        return R.layout.pass_activity_transtion;
    }

    @Override
    protected void afterCreate() {

        StatusBarUtil.INSTANCE.setColor(this, Color.parseColor("#98D7FF"), 0);

        tv_part_title.setText(R.string.pass_part_two_text);

        isInRange = MMKVUtil.INSTANCE.isInRange();

        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            wordPass = extras.getParcelable("userPassData");
            wordPassReport = extras.getParcelable("WordPassReport");

            // With no pass data no show method runs and nothing is scheduled, so startLearning
            // never reads a null pass.
            if(wordPass != null) {
                // Pronunciation is shown only for a video pass that passes the Wi-Fi or region
                // test; every other case goes straight to the challenge.
                if(wordPass.hasVideo()) {
                    boolean isWifiLimit = MMKVUtil.INSTANCE.isWiFiLimit();
                    if(isWifiLimit) {

                        String currentWifiId = StaticMethod.getSSID(this);  //当前连接的WifiID
                        System.out.println("currentWifiId:" + currentWifiId);
                        ArrayList<String> ssidWifiList = MMKVUtil.INSTANCE.getWifiListSSID();
                        // A missing stored list counts as not connected. For example, with the
                        // limit on and the current SSID in the list, pronunciation is shown and
                        // PronunciationActivity opens after 3500 ms; otherwise the challenge is
                        // shown and PassCountDownActivity opens after 2600 ms.
                        if(ssidWifiList != null && ssidWifiList.contains(currentWifiId)) {
                            showPronunciation();
                            Log.i("noodless", "two--连接到指定wifi了");

                        } else {
                            showChallenge();
                            Log.i("noodless", "two--没有连接指定wifi");
                        }

                    } else {

                        if(isInRange) {
                            // 没有启用区域限制
                            showPronunciation();
                            Log.i("noodless", "two--没有启用区域限制");
                        } else {
                            // 有启用区域限制
                            showChallenge();
                            Log.i("noodless", "two--启用区域限制");
                        }
                    }

                } else {
                    showChallenge();
                }
            }


            // This is assigned after the show method, but the posted callback runs later on the
            // main thread, so the list is in place before it is forwarded.
            passRecordList = Objects.requireNonNull(getIntent().getExtras()).getParcelableArrayList("userWordInfoList");
        }
    }

    public void startLearning(){
        // Repeats the choice made in afterCreate instead of storing it, and reads the SSID and
        // stored Wi-Fi settings again now. These branches must stay in step with afterCreate so
        // that the opened activity matches the screen that was shown.
        if(wordPass.hasVideo()) {
            boolean isWifiLimit = MMKVUtil.INSTANCE.isWiFiLimit();
            if(isWifiLimit) {

                String currentWifiId = StaticMethod.getSSID(this);  //当前连接的WifiID
                System.out.println("currentWifiId:" + currentWifiId);
                ArrayList<String> ssidWifiList = MMKVUtil.INSTANCE.getWifiListSSID();
                if(ssidWifiList != null && ssidWifiList.contains(currentWifiId)) {
                    startPronunciationActivity();
                } else {
                    startPassCountDownActivity();
                }

            } else {

                if(isInRange) {
                    // 没有启用区域限制
                    startPronunciationActivity();
                } else {
                    // 有启用区域限制
                    startPassCountDownActivity();
                }
            }

        } else {
            startPassCountDownActivity();
        }
    }

    private void showPronunciation() {
        GlideApp.with(this).asGif().load(R.drawable.pronunciation).into(iv_part_icon);
        tv_part_content.setText(R.string.pass_part_pronounce_text);

        MediaHelper.play(this, R.raw.part_two_pp);
        // Waits 3500 ms for pronunciation, compared with 2600 ms for the challenge.
        ll_part_container.postDelayed(this::startLearning, 3500);
    }

    private void startPronunciationActivity(){
        Intent intent = new Intent(TransPartTwoActivity.this, PronunciationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("userPassData", wordPass);
        bundle.putParcelable("WordPassReport", wordPassReport);
        bundle.putParcelableArrayList("userWordInfoList", passRecordList);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing drops this screen from the back stack once the next part opens.
        finish();
    }

    private void showChallenge() {
        GlideApp.with(this).asGif().load(R.drawable.challenge).into(iv_part_icon);
        tv_part_content.setText(R.string.pass_part_challenge_text);

        MediaHelper.play(this, R.raw.part_two_challenge);
        ll_part_container.postDelayed(this::startLearning, 2600);
    }

    private void startPassCountDownActivity(){
        Intent intent = new Intent(TransPartTwoActivity.this, PassCountDownActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("userPassData", wordPass);
        bundle.putParcelable("WordPassReport", wordPassReport);
        bundle.putParcelableArrayList("userWordInfoList", passRecordList);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //禁用android系统back键
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Consumed so back does nothing during the transition; all other keys go to the
                // parent handler.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
