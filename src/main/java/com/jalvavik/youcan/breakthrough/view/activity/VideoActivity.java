/*
 * Plays one study video and then hands the step's timing data on to WordPairActivity. afterCreate
 * reads the wrapper, pass data, report and record list from the intent extras, takes the first URL
 * off the wrapper's list and builds the player around it. Player callbacks set the flags that
 * unlock the next-step button and record the video's duration. nextStep caps the elapsed time at
 * that duration, adds it and the duration into the wrapper's totals, and forwards all four extras
 * under the keys afterCreate read them from. The lifecycle overrides pause, resume and release
 * whichever player instance is on screen, inline or full-window.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.breakthrough.view.tool.LandLayoutVideo;
import com.jalvavik.youcan.data.bean.VideoPairWrapper;
import com.jalvavik.youcan.data.bean.WordPassRecord;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.lantevio.refactor.data.model.bean.WordPass;
import com.lantevio.refactor.data.model.request.WordPassReport;

import java.util.ArrayList;

import me.youcan.basis.util.StatusBarUtil;

public class VideoActivity extends BaseActivity {

    @BindView(R.id.fl_left_bt)
    FrameLayout fl_left_bt;
    @BindView(R.id.fl_right_bt)
    FrameLayout fl_right_bt;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_text)
    TextView tv_right_text;
    @BindView(R.id.detail_player)
    LandLayoutVideo detailPlayer;
    @BindView(R.id.ll_video_speed)
    LinearLayout ll_video_speed;

    @BindView(R.id.tv_video_speed)
    TextView tv_video_speed;

    /**
     * URLs still to play; initVideo removes the one it plays, so the list written back in nextStep
     * holds only the videos not yet shown.
     */
    private ArrayList<String> videoUrlList;
    private ArrayList<String> wordPairIdsList;
    /**
     * Not read or changed here; it is only passed on to the next screen.
     */
    private ArrayList<WordPassRecord> passRecordList;
    private VideoPairWrapper videoPairWrapper;
    private WordPass wordPass;
    private WordPassReport wordPassReport;
    private OrientationUtils orientationUtils;
    /**
     * Wall-clock millis taken when afterCreate runs; all elapsed study time is measured from this
     * point.
     */
    private long startStudyTime;
    /**
     * Time spent on this video, never more than videoTime once onTopClick or nextStep has capped
     * it.
     */
    private long currVideoStudyTime;
    /**
     * Running total carried in the wrapper across videos; nextStep adds this video's time and
     * writes it back.
     */
    private long totalVideoStudyTime;
    private long totalWordPairTime;
    private long endStudyTime;
    /**
     * Tracked by onPause and onResume so rotation changes are ignored while the screen is paused.
     */
    private boolean isPause;
    /**
     * True once the player reports prepared; gates release in onDestroy and rotation handling in
     * onConfigurationChanged.
     */
    private boolean isPlay;
    private double totalWordPairRates;
    /**
     * Duration of the current video taken from the first progress callback; it stays 0 until then,
     * which caps the study time at 0.
     */
    private long videoTime;
    private long totalVideoTime;
    /**
     * Latches after the first progress callback so videoTime is set only once per activity.
     */
    private boolean isCountTime = false;
    /**
     * Playback speed; starts at 1 and changes only through resolveTypeUI.
     */
    private float mSpeed = 1;
    /**
     * Set when playback completes; until then the next-step button only shows a toast.
     */
    private boolean isPlayFinish = false;

    @Override
    protected void afterCreate() {
        StatusBarUtil.INSTANCE.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.INSTANCE.setAndroidNativeLightStatusBar(this, true);
        // Taken first so the same start time is both kept here and stored in the wrapper.
        startStudyTime = System.currentTimeMillis();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoPairWrapper = bundle.getParcelable("videoAndPairInfo");
            wordPass = bundle.getParcelable("userPassData");
            wordPassReport = bundle.getParcelable("WordPassReport");
            if (videoPairWrapper != null) {
                videoUrlList = videoPairWrapper.getVideoUrlList();
                wordPairIdsList = videoPairWrapper.getWordPairIdsList();
                totalVideoStudyTime = videoPairWrapper.getTotalVideoStudyTime();
                totalWordPairTime = videoPairWrapper.getTotalWordPairTime();
                totalWordPairRates = videoPairWrapper.getTotalWordPairRates();
                totalVideoTime = videoPairWrapper.getVideoTime();
                videoPairWrapper.setBeginStudyTime(startStudyTime);
            }
            // Read only when extras exist; without them it stays null and is forwarded as null.
            passRecordList = getIntent().getExtras().getParcelableArrayList("userWordInfoList");
        }
        fl_left_bt.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.title_video_learning);
        // With no URLs the player is never set up, so orientationUtils stays null and isPlay stays
        // false.
        if (videoUrlList != null && videoUrlList.size() != 0) {
            initVideo();
        }
        tv_video_speed.setText(getString(R.string.video_speed, mSpeed));
    }

    @OnClick(value = {R.id.fl_left_bt, R.id.fl_right_bt})
    public final void onTopClick(View view) {
        switch (view.getId()) {
            case R.id.fl_left_bt:
                // Caps the elapsed time at the video's duration, the same way nextStep does, then
                // closes the screen without opening the next step.
                endStudyTime = System.currentTimeMillis();
                currVideoStudyTime = endStudyTime - startStudyTime;
                if (currVideoStudyTime > videoTime) {
                    currVideoStudyTime = videoTime;
                }
                finish();
                break;
            case R.id.fl_right_bt:
                // Skipping goes through a confirmation dialog rather than calling nextStep
                // directly.
                skipVideo();
                break;
        }
    }

    /**
     * Plays the head of videoUrlList and removes it, so nextStep forwards only the rest; for
     * example [a, b, c] plays a and passes on [b, c].
     */
    private void initVideo() {
        String videoUrl = videoUrlList.get(0);
        videoUrlList.remove(0);

        resolveNormalVideoUI();

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, detailPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();

        // Rotation is handled by orientationUtils, not the player: it is off until onPrepared and
        // is switched off while the player is locked.
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSpeed(mSpeed)
                .setUrl(videoUrl)
                .setCacheWithPlay(true)
                .setVideoTitle(wordPass.getLevelName())
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Rotation becomes available only once the video is ready, and isPlay
                        // marks that there is now a player to release.
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // This is the only place that unlocks the next-step button in onClick.
                        isPlayFinish = true;
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // Returns the screen to portrait when the player leaves full screen.
                            orientationUtils.backToProtVideo();
                        }
                    }
                })
                .setLockClickListener((view, lock) -> {
                    if (orientationUtils != null) {
                        // Locking the player turns auto-rotation off; unlocking turns it back on.
                        orientationUtils.setEnable(!lock);
                    }
                })
                .setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
                    if (!isCountTime) {
                        videoTime = duration;
                        isCountTime = true;
                    }
                }).build(detailPlayer);

        //设置全屏按键功能
        detailPlayer.getFullscreenButton().setOnClickListener(v -> {
            // Rotates the screen and opens the full-window player; after this, getCurPlay returns
            // that full-window instance.
            orientationUtils.resolveByClick();
            detailPlayer.startWindowFullscreen(this, true, true);
        });
        detailPlayer.startPlayLogic();
    }

    private void skipVideo() {
        // Confirming runs nextStep directly, so a skipped video moves on without isPlayFinish
        // being set.
        new AlertDialog.Builder(this).setTitle("跳过视频").setMessage("跳过视频学习？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    nextStep();
                }).show();
    }

    @Override
    public void onBackPressed() {
        // Back first restores portrait; if the player was full-screen, leaving full screen
        // consumes the press and the activity stays open.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Pauses whichever player is visible, full-window or inline, before the activity pauses.
        getCurPlay().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        getCurPlay().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        // Releases only after onPrepared has set isPlay.
        if (isPlay) {
            getCurPlay().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rotation is passed to the player only while a prepared video is not paused.
        if (isPlay && !isPause) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * Hides the player's own title and back button; the activity's top bar provides both.
     */
    private void resolveNormalVideoUI() {
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
    }

    /**
     * Prefers the full-window player when one exists, so lifecycle calls reach the instance on
     * screen.
     */
    private GSYVideoPlayer getCurPlay() {
        if (detailPlayer.getFullWindowPlayer() != null) {
            return detailPlayer.getFullWindowPlayer();
        }
        return detailPlayer;
    }

    @OnClick(R.id.bt_next_step)
    public void onClick(View view) {
        // Disables the button before moving on so a second tap cannot launch the next screen
        // twice.
        if (isPlayFinish) {
            view.setEnabled(false);
            nextStep();
        } else {
            StaticMethod.showWornToast("请先进行视频学习！");
        }
    }

    @OnClick(R.id.ll_video_speed)
    public void changeVideoSpeed() {
        // Advances the speed one step, updates the label, then applies the new speed to the inline
        // player.
        mSpeed = resolveTypeUI(mSpeed);
        tv_video_speed.setText(getString(R.string.video_speed, mSpeed));
        detailPlayer.setSpeed(mSpeed);
    }

    /**
     * 进入下一步
     */
    private void nextStep() {
        // Example: started at 10 000 ms, confirmed at 70 000 ms with videoTime 45 000; the elapsed
        // 60 000 is capped to 45 000, then added to totalVideoStudyTime, and 45 000 is added to
        // totalVideoTime.
        endStudyTime = System.currentTimeMillis();
        currVideoStudyTime = endStudyTime - startStudyTime;
        if (currVideoStudyTime > videoTime) {
            currVideoStudyTime = videoTime;
        }
        if (totalVideoStudyTime == 0) {
            totalVideoStudyTime = currVideoStudyTime;
        } else {
            totalVideoStudyTime += currVideoStudyTime;
        }
        if (totalVideoTime == 0) {
            totalVideoTime = videoTime;
        } else {
            totalVideoTime += videoTime;
        }
        // Writes the remaining URLs and updated totals back into the same wrapper object that is
        // forwarded below.
        videoPairWrapper.setVideoUrlList(videoUrlList);
        videoPairWrapper.setWordPairIdsList(wordPairIdsList);
        videoPairWrapper.setTotalVideoStudyTime(totalVideoStudyTime);
        videoPairWrapper.setTotalWordPairRates(totalWordPairRates);
        videoPairWrapper.setTotalWordPairTime(totalWordPairTime);
        videoPairWrapper.setVideoTime(totalVideoTime);

        // Uses the same four keys afterCreate reads, so the next activity gets the state this one
        // received, updated.
        Intent intent = new Intent(this, WordPairActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("videoAndPairInfo", videoPairWrapper);
        bundle.putParcelable("userPassData", wordPass);
        bundle.putParcelable("WordPassReport", wordPassReport);
        bundle.putParcelableArrayList("userWordInfoList", passRecordList);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing removes this screen, so back from the next screen does not return to the
        // video.
        finish();
    }

    /**
     * Cycles through 1, 1.25, 1.5, 2, 0.7 and back to 1; any other value is returned unchanged.
     * Exact float comparison works because each value it returns is one of these same literals.
     */
    public static float resolveTypeUI(float speed) {
        if (speed == 1) {
            speed = 1.25f;
        } else if (speed == 1.25f) {
            speed = 1.5f;
        } else if (speed == 1.5f) {
            speed = 2f;
        } else if (speed == 2f) {
            speed = 0.7f;
        } else if (speed == 0.7f) {
            speed = 1;
        }
        return speed;
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.pass_activity_video;
    }
}
