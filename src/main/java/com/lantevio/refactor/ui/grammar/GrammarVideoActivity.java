/*
 * Sets up one GSY video player for the level and ties its callbacks to the next-step button.
 * onPrepared enables rotation and marks isPlay, the first progress callback stores the video
 * length, and onAutoComplete sets isPlayFinish. The next-step click needs isPlayFinish unless
 * UserDataUtil allows skipping. Pause, resume, destroy and configuration changes go to whichever
 * player is showing, the inline one or its full-window copy, and back leaves full screen before it
 * leaves the screen.
 */
package com.lantevio.refactor.ui.grammar;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.lantevio.refactor.data.model.bean.GrammarCourseData;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.model.request.GrammarPassReport;
import com.lantevio.refactor.ui.spell.activity.SpellVideoActivity;

import me.youcan.basis.util.StatusBarUtil;

/**
 * Part 1 of a grammar level: the level's video. Started by GrammarTransPartOneActivity with the
 * extras "GrammarCourseData" and "GrammarPassReport"; the next step records the video times in
 * the report and hands both on to GrammarTransPartTwoActivity (part 2, practice).
 */
public class GrammarVideoActivity extends BaseActivity {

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

    private GrammarCourseData data;
    private GrammarPassReport grammarPassReport;
    /**
     * True once the player reports onPrepared; before that, neither release nor configuration
     * forwarding is attempted.
     */
    private boolean isPlay;
    private boolean isPause;
    /**
     * Makes the progress listener store videoTime from its first call only.
     */
    private boolean isCountTime = false;
    private OrientationUtils orientationUtils;
    private float mSpeed = 1.0f;
    /**
     * Set only by onAutoComplete, when playback runs to its end on its own.
     */
    private boolean isPlayFinish = false;
    /**
     * Wall-clock time from when the screen was set up, so loading, pauses and time spent after the
     * video all count toward it.
     */
    private long startStudyTime;
    private long videoTime;

    @Override
    protected void afterCreate() {
        data = getIntent().getParcelableExtra("GrammarCourseData");
        grammarPassReport = getIntent().getParcelableExtra("GrammarPassReport");
        // nextStep needs both extras; without either, the screen closes before any view or player
        // setup.
        if (data == null || grammarPassReport == null) {
            finish();
            return;
        }
        StatusBarUtil.INSTANCE.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.INSTANCE.setAndroidNativeLightStatusBar(this, true);
        startStudyTime = System.currentTimeMillis();
        fl_left_bt.setVisibility(View.VISIBLE);
        tv_title.setText(data.getLevelName());
        // The label is formatted from mSpeed, here 1.0, and is rewritten each time the speed
        // changes.
        tv_video_speed.setText(getString(R.string.video_speed, mSpeed));
        initVideo();
    }

    @OnClick(R.id.fl_left_bt)
    public final void onTopClick(View view) {
        if (view.getId() == R.id.fl_left_bt) {
            finish();
        }
    }

    private void skipVideo() {
        new AlertDialog.Builder(this)
                .setTitle("学习好基础知识做题正确率更高哦！你确定要跳过视频学习吗？")
                .setMessage("跳过视频学习？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialogInterface, i) -> nextStep()).show();
    }

    private void initVideo() {
        // An empty videoURL plays a fixed default video; any other value is a path appended to the
        // video host.
        String url = TextUtils.isEmpty(data.getVideoURL()) ? "https://video-bucket.example/grammar/books/mp4s/303/6465.mp4" : "https://video-bucket.example/" + data.getVideoURL();
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
        orientationUtils = new OrientationUtils(this, detailPlayer);
        // Rotation stays off until onPrepared, so turning the device before the video is ready
        // does not switch the orientation.
        orientationUtils.setEnable(false);
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSpeed(mSpeed)
                .setUrl(url)
                .setCacheWithPlay(true)
                .setVideoTitle(data.getLevelName())
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onAutoComplete(String s, Object... objects) {
                        super.onAutoComplete(s, objects);
                        isPlayFinish = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener((view, lock) -> {
            // While the lock is on, the orientation helper is disabled so that the screen does not
            // rotate.
            if (orientationUtils != null) {
                orientationUtils.setEnable(!lock);
            }
        }).setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
                    // The listener runs throughout playback, but the duration is taken only once;
                    // later calls do nothing here.
                    if (!isCountTime) {
                        videoTime = duration;
                        isCountTime = true;
                    }
                }
        ).build(detailPlayer);
        detailPlayer.getFullscreenButton().setOnClickListener(v -> {
            // The orientation helper rotates first, and then the player opens its full-window copy
            // with both bar flags set.
            orientationUtils.resolveByClick();
            detailPlayer.startWindowFullscreen(GrammarVideoActivity.this, true, true);
        });
        detailPlayer.startPlayLogic();
    }

    @Override
    public void onBackPressed() {
        // Portrait is restored first. If the player was in window full screen, backFromWindowFull
        // closes it and consumes this back press; otherwise back leaves the screen.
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
        // getCurPlay makes sure that the full-window player, when showing, is the one paused and
        // resumed.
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
        // The player is released only after it has prepared, and releaseListener stops the
        // orientation helper from listening for rotation.
        if (isPlay) {
            getCurPlay().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        super.onDestroy();
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.grammar_activity_video;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded only while a prepared video is in the foreground, where the orientation helper
        // lays the player out for the new configuration.
        if (isPlay && !isPause) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    private GSYVideoPlayer getCurPlay() {
        // The full-window player exists only while full screen is open; otherwise the inline
        // player is returned.
        if (detailPlayer.getFullWindowPlayer() != null) {
            return detailPlayer.getFullWindowPlayer();
        }
        return detailPlayer;
    }

    @OnClick(R.id.bt_next_step)
    public void onClick(View view) {
        // When skipping is allowed, the confirm dialog is shown even if the video has already
        // finished; otherwise the video must have reached its end.
        if (UserDataUtil.INSTANCE.isJumpVideo()) {
            skipVideo();
        } else {
            if (isPlayFinish) {
                // Disabling the button keeps a second tap from starting part 2 twice.
                view.setEnabled(false);
                nextStep();
            } else {
                StaticMethod.showWornToast("请先进行视频学习！");
            }
        }
    }

    @OnClick(R.id.ll_video_speed)
    public void changeVideoSpeed() {
        // The new speed comes from SpellVideoActivity.resolveTypeUI, and the label and the running
        // player both take it right away.
        mSpeed = SpellVideoActivity.resolveTypeUI(mSpeed);
        tv_video_speed.setText(getString(R.string.video_speed, mSpeed));
        detailPlayer.setSpeed(mSpeed);
    }

    /**
     * Records the video length and the time spent on it (milliseconds, capped at the video
     * length) and goes on to part 2.
     */
    private void nextStep() {
        // 300,000 ms on screen for a 240,000 ms video records 240,000; if no progress callback has
        // come yet, videoTime is 0 and both values record 0.
        long studyTime = System.currentTimeMillis() - startStudyTime;
        if (studyTime > videoTime) {
            studyTime = videoTime;
        }
        // The report goes on to part 2 with these two values set, alongside the unchanged course
        // data.
        grammarPassReport.setVideoTime(videoTime)
                .setVideoUseTime(studyTime);

        Intent intent = new Intent(this, GrammarTransPartTwoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("GrammarCourseData", data);
        bundle.putParcelable("GrammarPassReport", grammarPassReport);
        intent.putExtras(bundle);
        startActivity(intent);
        // finish removes this screen, so back from part 2 does not return to the video.
        finish();
    }
}
