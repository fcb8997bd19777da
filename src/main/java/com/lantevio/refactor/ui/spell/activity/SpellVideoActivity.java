/*
 * Plays the spelling pass's teaching video and records how long the user watched it. afterCreate
 * reads the pass from the intent, closes the page if the pass is missing, notes the start time and
 * sets up the player with rotation and full-screen support. Player callbacks set the flags for
 * prepared, finished and the captured duration, and the lifecycle methods use these flags to
 * pause, resume and release the current player. The next-step button either asks to skip or
 * insists on a finished video, and nextStep builds a new report with the start time, the video
 * length and the capped watch time. It then opens the transition page with that report.
 */
package com.lantevio.refactor.ui.spell.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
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
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.SpellingPass;
import com.lantevio.refactor.data.model.bean.SpellingReport;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;

import me.youcan.basis.util.StatusBarUtil;

/**
 * <p>文件描述：拼写关视频学习页面<p>
 */
public class SpellVideoActivity extends BaseActivity {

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

    private SpellingPass spellingPass;
    /**
     * Set once the player reports it is prepared. It gates both releasing the player in onDestroy
     * and rotating into full-screen on a configuration change.
     */
    private boolean isPlay;
    private boolean isPause;
    /**
     * Makes sure videoTime is taken only from the first progress callback.
     */
    private boolean isCountTime = false;
    private OrientationUtils orientationUtils;
    /**
     * Always one of the five speeds that resolveTypeUI cycles through, starting at 1.0.
     */
    private float mSpeed = 1.0f;
    private boolean isPlayFinish = false;
    private long startStudyTime;//视频学习开始时间
    private long endStudyTime;//视频学习结束时间
    private long currVideoStudyTime;//当前视频学习时长
    /**
     * Stays 0 until the first progress callback arrives. Until then, nextStep caps the watch time
     * to 0.
     */
    private long videoTime;//视频总时长 单位毫秒

    @Override
    protected void afterCreate() {
        spellingPass = getIntent().getParcelableExtra("SPELL_PASS_LEVEL_PASS");
        if (spellingPass == null) {
            finish();
            return;
        }
        StatusBarUtil.INSTANCE.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.INSTANCE.setAndroidNativeLightStatusBar(this, true);
        // Taken before the player is built, so the time counted as watched includes loading time.
        startStudyTime = System.currentTimeMillis();
        fl_left_bt.setVisibility(View.VISIBLE);
        tv_title.setText(spellingPass.getLevelName());
        tv_video_speed.setText(getString(R.string.video_speed, mSpeed));
        initVideo();
    }

    @OnClick(R.id.fl_left_bt)
    public final void onTopClick(View view) {
        if (view.getId() == R.id.fl_left_bt) {
            endStudyTime = System.currentTimeMillis();
            long currTime = endStudyTime - startStudyTime;
            // Here the watch time is in seconds and is capped at the video length. For example,
            // 300000 ms elapsed on a 240000 ms video gives 240.
            currVideoStudyTime = currTime / 1000;
            if (currTime > videoTime) {
                currVideoStudyTime = videoTime / 1000;
            }
            finish();
        }
    }

    private void skipVideo() {
        new AlertDialog.Builder(this)
                .setTitle("学习好基础知识做题正确率更高哦！你确定要跳过视频学习吗？")
                .setMessage("跳过视频学习？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    nextStep();
                }).show();
    }

    private void initVideo() {
        // Uses a fixed default video when the pass has no video URL. Otherwise the pass's relative
        // path is put after a fixed host prefix.
        String url = TextUtils.isEmpty(spellingPass.getVideoURL()) ? "https://video-bucket.example/grammar/books/mp4s/303/6465.mp4" : "https://video-bucket.example/" + spellingPass.getVideoURL();
        //隐藏标题和返回键
        resolveNormalVideoUI();
        //设置旋转
        orientationUtils = new OrientationUtils(this, detailPlayer);
        //开始播放前禁止旋转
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
                .setVideoTitle("data.getLevelName()")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                    }

                    @Override
                    public void onAutoComplete(String s, Object... objects) {
                        super.onAutoComplete(s, objects);
                        // Only a video that plays through to its end sets this flag; onClick
                        // requires it when skipping is not allowed.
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
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener((view, lock) -> {
            if (orientationUtils != null) {
                //配合下方的onConfigurationChanged
                orientationUtils.setEnable(!lock);
            }
        }).setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
                    if (!isCountTime) {
                        // The duration reported by the player is in milliseconds, the same unit as
                        // the timestamps used in nextStep.
                        videoTime = duration;
                        isCountTime = true;
                    }
                }
        ).build(detailPlayer);
        // Replaces the default full-screen button action: it first switches orientation to
        // landscape and then opens the window full-screen player.
        detailPlayer.getFullscreenButton().setOnClickListener(v -> {
            //直接横屏
            orientationUtils.resolveByClick();
            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
            detailPlayer.startWindowFullscreen(SpellVideoActivity.this, true, true);
        });
        //开始自动播放
        detailPlayer.startPlayLogic();
    }

    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // When this call leaves the full-screen window, the back press is consumed and the
        // activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // getCurPlay is used so that the full-screen player, when it exists, is the one paused and
        // resumed instead of the embedded view.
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
        // The player is released only once it has been prepared.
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
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // Rotation moves into or out of full-screen only while the video is playing and the
            // activity is not paused.
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }

    }

    private void resolveNormalVideoUI() {
        //隐藏标题和返回键
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
    }

    private GSYVideoPlayer getCurPlay() {
        if (detailPlayer.getFullWindowPlayer() != null) {
            return detailPlayer.getFullWindowPlayer();
        }
        return detailPlayer;
    }

    /**
     * 进入下个环节
     *
     * @param view view
     */
    @OnClick(R.id.bt_next_step)
    public void onClick(View view) {
        // When the user setting allows jumping the video, a confirmation dialog leads to nextStep
        // without needing the video to be finished.
        if (UserDataUtil.INSTANCE.isJumpVideo()) {
            skipVideo();
        } else {
            //正常学习视频，且学习完毕
            if (isPlayFinish) {
                // Disabling the button stops a second tap from starting the next page twice.
                view.setEnabled(false);
                nextStep();
            } else {
                StaticMethod.showWornToast("请先进行视频学习！");
            }
        }
    }

    @OnClick(R.id.ll_video_speed)
    public void changeVideoSpeed() {
        mSpeed = resolveTypeUI(mSpeed);
        tv_video_speed.setText(getString(R.string.video_speed, mSpeed));
        detailPlayer.setSpeed(mSpeed);
    }

    private void nextStep() {
        SpellingReport spellingReport = new SpellingReport(UserDataUtil.INSTANCE.getUserId(), UserDataUtil.INSTANCE.getUserSchoolId(), MMKVUtil.INSTANCE.getCurrentTextbookId(), spellingPass.getCourseLevelId(), spellingPass.getLevelCode());

        endStudyTime = System.currentTimeMillis();

        // Here the watch time stays in milliseconds and is capped at videoTime. For example,
        // 300000 ms elapsed on a 240000 ms video stores 240000.
        currVideoStudyTime = endStudyTime - startStudyTime;

        //视频学习时间 超过总时长 则取视频总时长
        if (currVideoStudyTime > videoTime) {
            currVideoStudyTime = videoTime;
        }

        spellingReport.setPassLevelBeginTime(startStudyTime)//过关开始时间
                .setVideoToTalTime(videoTime) //视频总时长
                .setVideoUseTime(currVideoStudyTime);//视频学习时长

        Intent intent = new Intent(this, SpellTransPartActivity.class);
        // Part index 2 is passed to the transition page together with the pass and the newly built
        // report.
        intent.putExtra("SPELL_TRANS_PART", 2);
        intent.putExtra("SPELL_PASS_LEVEL_PASS", spellingPass);
        intent.putExtra("SPELL_PASS_LEVEL_REPORT", spellingReport);
        startActivity(intent);
        // Closes this page so that back navigation does not return to the video.
        finish();
    }


    //切换到下一档播放速度
    public static float resolveTypeUI(float mSpeed) {
        // Cycles 1 → 1.25 → 1.5 → 2 → 0.7 → 1. Any other value comes back unchanged. Exact float
        // comparison works because the speed only ever holds these literals.
        if (mSpeed == 1f) {
            mSpeed = 1.25f;
        } else if (mSpeed == 1.25f) {
            mSpeed = 1.5f;
        } else if (mSpeed == 1.5f) {
            mSpeed = 2f;
        } else if (mSpeed == 2f) {
            mSpeed = 0.7f;
        } else if (mSpeed == 0.7f) {
            mSpeed = 1f;
        }
        return mSpeed;
    }
}
