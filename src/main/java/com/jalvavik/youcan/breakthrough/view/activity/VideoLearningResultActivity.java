/*
 * Shows a results screen after the video-watching and word-pairing stage, then moves on.
 * afterCreate reads the pass data from the launching intent and fills the study-time, points and
 * pair-rate texts. It then starts a chain of animations: each stage's container scales in, plays a
 * sound, waits, then shrinks and slides left, and its exit listener starts the next stage. After
 * the final data container fades out, switchToNext adds a video-pair report to the shared
 * WordPassReport and forwards the same extras to either VideoActivity or VideoPairResultActivity.
 * The back key is swallowed so the chain runs to its end.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.data.bean.VideoPairWrapper;
import com.jalvavik.youcan.data.bean.WordPassRecord;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.WordPass;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.model.request.WordPassReport;
import com.lantevio.refactor.data.model.request.WordPassVideoPairReport;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 观看视频和视频字词配对结果页：闯关得的学分和看视频的时长
 */
public class VideoLearningResultActivity extends BaseActivity {

    /**
     * Length in milliseconds of each scale-in set and each shrink-and-slide set for the three stat
     * containers.
     */
    private static final long ANIM_DURATION = 500;
    /**
     * Start delay in milliseconds of each exit set. Enter and exit start together and enter lasts
     * 500, so the container rests at full size for 600 ms, and each stage ends at 1100 + 500 =
     * 1600 ms.
     */
    private static final long DELY = 1100;

    /**
     * Each stat has a container that is animated and a text view; the matching *_show view
     * receives the same formatted text.
     */
    @BindView(R.id.ll_study_times_container)
    LinearLayout ll_study_times_container;
    @BindView(R.id.tv_study_times)
    TextView tv_study_times;
    @BindView(R.id.ll_study_points_container)
    LinearLayout ll_study_points_container;
    @BindView(R.id.tv_study_points)
    TextView tv_study_points;
    @BindView(R.id.ll_word_pair_rate_container)
    LinearLayout ll_word_pair_rate_container;
    @BindView(R.id.tv_word_pair_rate)
    TextView tv_word_pair_rate;
    @BindView(R.id.tv_study_times_show)
    TextView tv_study_times_show;
    @BindView(R.id.tv_study_points_show)
    TextView tv_study_points_show;
    @BindView(R.id.tv_word_pair_rate_show)
    TextView tv_word_pair_rate_show;
    /**
     * Last container shown, after the pair-rate stage; it is scaled and faded instead of slid.
     */
    @BindView(R.id.ll_video_pair_data_container)
    LinearLayout ll_video_pair_data_container;

    /**
     * These fields come from the launching intent's extras and are passed on unchanged, under the
     * same keys, by switchToNext and nextStep.
     */
    private VideoPairWrapper videoPairWrapper;
    /**
     * Set only when the wrapper extra is present; switchToNext uses its emptiness to choose the
     * next screen.
     */
    private ArrayList<String> videoUrlList;
    private ArrayList<WordPassRecord> passRecordList;
    /**
     * switchToNext attaches the video and pairing section to this report before forwarding it.
     */
    private WordPassReport wordPassReport;
    private WordPass wordPass;

    @Override
    protected int getChildContentViewId() {
        // Layout that holds the containers and text views bound above.
        return R.layout.pass_activity_video_learning_result;
    }

    @Override
    protected void afterCreate() {
        setWhiteStatusBar();
        // All values are read only when extras exist; otherwise the texts keep their layout
        // defaults while the animations still run.
        Bundle      bundle            = getIntent().getExtras();
        if (bundle != null) {
            videoPairWrapper=bundle.getParcelable("videoAndPairInfo");
            if(videoPairWrapper!=null)
                videoUrlList=videoPairWrapper.getVideoUrlList();
            wordPass = Objects.requireNonNull(getIntent().getExtras()).getParcelable("userPassData");
            wordPassReport=bundle.getParcelable("WordPassReport");
            passRecordList= Objects.requireNonNull(getIntent().getExtras()).getParcelableArrayList("userWordInfoList");

            // Adds video time and pairing time, then divides by 1000 with integer truncation; for
            // example, 65000 + 30500 = 95500 gives 95.
            long totalStudyTimes=(videoPairWrapper.getTotalVideoStudyTime()+videoPairWrapper.getTotalWordPairTime())/1000;
            tv_study_times.setText(getString(R.string.study_times, totalStudyTimes));
            // The points shown equal the number of pass records, one per record.
            tv_study_points.setText(getString(R.string.study_points,passRecordList.size()));
            tv_study_times_show.setText(getString(R.string.study_times, totalStudyTimes));
            tv_study_points_show.setText(getString(R.string.study_points,passRecordList.size()));

            // The rate is multiplied by 100 for display, so 0.85 is formatted as 85.0.
            double rates=videoPairWrapper.getTotalWordPairRates();
            tv_word_pair_rate_show.setText(getString(R.string.word_pair_rat,rates*100));
            tv_word_pair_rate.setText(getString(R.string.word_pair_rat,rates*100));
        }

        // Only the study-time container is visible at the start; each of the other two becomes
        // visible when its own stage begins.
        ll_study_points_container.setVisibility(View.GONE);
        ll_word_pair_rate_container.setVisibility(View.GONE);
        ll_study_times_container.setVisibility(View.VISIBLE);

        // Stage one: grow from a tenth of full size to full size, then play the study-time sound
        // when the growth ends.
        AnimatorSet enterAnimatorSet=new AnimatorSet();
        enterAnimatorSet.playTogether(ObjectAnimator.ofFloat(ll_study_times_container,"scaleX",0.1f,1f),
                ObjectAnimator.ofFloat(ll_study_times_container,"scaleY",0.1f,1f));
        enterAnimatorSet.setInterpolator(new DecelerateInterpolator());
        enterAnimatorSet.setDuration(ANIM_DURATION);
        enterAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                MediaHelper.play(VideoLearningResultActivity.this,R.raw.sound_study_time);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        enterAnimatorSet.start();

        // Started at once but delayed, so it runs from 1100 to 1600 ms. It shrinks the container
        // to 0.3 and moves it 800 px left, and its end starts the points stage.
        AnimatorSet exitAnimatorSet=new AnimatorSet();
        exitAnimatorSet.playTogether(ObjectAnimator.ofFloat(ll_study_times_container,"scaleX",1f,0.3f),
                ObjectAnimator.ofFloat(ll_study_times_container,"scaleY",1f,0.3f),
                ObjectAnimator.ofFloat(ll_study_times_container, "translationX", 0f, -800f));
        exitAnimatorSet.setInterpolator(new DecelerateInterpolator());
        exitAnimatorSet.setDuration(ANIM_DURATION);
        exitAnimatorSet.setStartDelay(DELY);
        exitAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showStudyPointsAnima();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        exitAnimatorSet.start();
    }

    /**
     * Stage two uses the same timing as stage one on the points container and plays the coins
     * sound. Its exit end starts the pair-rate stage.
     */
    private void showStudyPointsAnima(){

        if(ll_study_points_container!=null)
            ll_study_points_container.setVisibility(View.VISIBLE);

        AnimatorSet enterAnimatorSet=new AnimatorSet();
        enterAnimatorSet.playTogether(ObjectAnimator.ofFloat(ll_study_points_container,"scaleX",0.1f,1f),
                ObjectAnimator.ofFloat(ll_study_points_container,"scaleY",0.1f,1f));
        enterAnimatorSet.setInterpolator(new DecelerateInterpolator());
        enterAnimatorSet.setDuration(ANIM_DURATION);
        enterAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                MediaHelper.play(VideoLearningResultActivity.this,R.raw.sound_study_coins);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        enterAnimatorSet.start();

        AnimatorSet exitAnimatorSet=new AnimatorSet();
        exitAnimatorSet.playTogether(ObjectAnimator.ofFloat(ll_study_points_container,"scaleX",1f,0.3f),
                ObjectAnimator.ofFloat(ll_study_points_container,"scaleY",1f,0.3f),
                ObjectAnimator.ofFloat(ll_study_points_container, "translationX", 0f, -800f));
        exitAnimatorSet.setInterpolator(new DecelerateInterpolator());
        exitAnimatorSet.setDuration(ANIM_DURATION);
        exitAnimatorSet.setStartDelay(DELY);
        exitAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showWordPairAnima();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        exitAnimatorSet.start();
    }

    /**
     * Stage three uses the same timing on the pair-rate container and plays its own sound. Its
     * exit end calls showWordPairDataContainer.
     */
    private void showWordPairAnima(){

        if(ll_word_pair_rate_container!=null)
            ll_word_pair_rate_container.setVisibility(View.VISIBLE);

        AnimatorSet enterAnimatorSet=new AnimatorSet();
        enterAnimatorSet.playTogether(ObjectAnimator.ofFloat(ll_word_pair_rate_container,"scaleX",0.1f,1f),
                ObjectAnimator.ofFloat(ll_word_pair_rate_container,"scaleY",0.1f,1f));
        enterAnimatorSet.setInterpolator(new DecelerateInterpolator());
        enterAnimatorSet.setDuration(ANIM_DURATION);
        enterAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                MediaHelper.play(VideoLearningResultActivity.this,R.raw.sound_word_pair_rate);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        enterAnimatorSet.start();

        AnimatorSet exitAnimatorSet=new AnimatorSet();
        exitAnimatorSet.playTogether(ObjectAnimator.ofFloat(ll_word_pair_rate_container,"scaleX",1f,0.3f),
                ObjectAnimator.ofFloat(ll_word_pair_rate_container,"scaleY",1f,0.3f),
                ObjectAnimator.ofFloat(ll_word_pair_rate_container, "translationX", 0f, -800f));
        exitAnimatorSet.setInterpolator(new DecelerateInterpolator());
        exitAnimatorSet.setDuration(ANIM_DURATION);
        exitAnimatorSet.setStartDelay(DELY);
        exitAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showWordPairDataContainer();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        exitAnimatorSet.start();
    }

    /**
     * The final stage has no sound and a longer 1500 ms timing: it scales from 3 through 2 to 1
     * while fading in, holds, then reverses the scale and fade.
     */
    private void showWordPairDataContainer(){

        if(ll_video_pair_data_container!=null){
            ll_video_pair_data_container.setVisibility(View.VISIBLE);
        }

        AnimatorSet enterAnimatorSet=new AnimatorSet();
        enterAnimatorSet.playTogether(ObjectAnimator.ofFloat(ll_video_pair_data_container,"scaleX",3f,2f,1f),
                ObjectAnimator.ofFloat(ll_video_pair_data_container,"scaleY",3f,2f,1f),
                ObjectAnimator.ofFloat(ll_video_pair_data_container, "alpha",0f,0.2f,0.6f,1.0f));
        enterAnimatorSet.setInterpolator(new DecelerateInterpolator());
        enterAnimatorSet.setDuration(1500);
        enterAnimatorSet.start();

        // The delay of 1100 + 1500 = 2600 ms follows an enter that ends at 1500 ms, leaving 1100
        // ms fully shown. The exit ends at 4100 ms and then calls switchToNext, so the whole
        // sequence takes 3 × 1600 + 4100 = 8900 ms.
        AnimatorSet exitAnimatorSet=new AnimatorSet();
        exitAnimatorSet.playTogether(ObjectAnimator.ofFloat(ll_video_pair_data_container,"scaleX",1f,2f,3f),
                ObjectAnimator.ofFloat(ll_video_pair_data_container,"scaleY",1f,2f,3f),
                ObjectAnimator.ofFloat(ll_video_pair_data_container, "alpha", 1.0f,0.6f,0.2f,0f));
        exitAnimatorSet.setInterpolator(new DecelerateInterpolator());
        exitAnimatorSet.setDuration(1500);
        exitAnimatorSet.setStartDelay(1100+1500);
        exitAnimatorSet.start();
        exitAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                switchToNext();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the back key, so the screen cannot be left while the animation
        // chain runs; other keys get the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {//拦截返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void switchToNext(){

        // The student comes from user data and the textbook from MMKV storage. The level comes
        // from the pass and the begin time from the wrapper, while the end time is the moment the
        // report is built. isFinish is set to 1, and the pair count goes into the coins field.
        WordPassVideoPairReport report=new WordPassVideoPairReport();
        report.setStudentId(UserDataUtil.INSTANCE.getUserId())
                .setTextbookId(MMKVUtil.INSTANCE.getCurrentTextbookId())
                .setCourseLevelId(wordPass.getCourseLevelId())
                .setLevelName(wordPass.getLevelName())
                .setBeginStudyTime(videoPairWrapper.getBeginStudyTime())
                .setEndStudyTime(System.currentTimeMillis())
                .setIsFinish((long) 1)
                .setWordPairRightRates(videoPairWrapper.getTotalWordPairRates())
                .setWordPairRightCoins(videoPairWrapper.getTotalPairCount())
                .setWordPairStudyTime(videoPairWrapper.getTotalWordPairTime())
                .setVideoTime(videoPairWrapper.getVideoTime())
                .setVideoStudyTime(videoPairWrapper.getTotalVideoStudyTime());

        // Attaches the report to the shared WordPassReport, which is then handed to whichever
        // activity comes next.
        wordPassReport.setVideoAndWordPairReport(report);

        // With no video URLs, go to the pair result page; otherwise return to VideoActivity with
        // the same four extras. Both branches finish this activity, so it is not left on the back
        // stack.
        if(videoUrlList.isEmpty()){
            nextStep();
        }else {
            Intent intent=new Intent(this, VideoActivity.class);
            Bundle bundle=new Bundle();
            bundle.putParcelable("videoAndPairInfo",videoPairWrapper);
            bundle.putParcelable("userPassData", wordPass);
            bundle.putParcelable("WordPassReport",wordPassReport);
            bundle.putParcelableArrayList("userWordInfoList", passRecordList);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Opens VideoPairResultActivity with the four extras under the keys afterCreate reads, then
     * finishes this activity.
     */
    private void nextStep(){
        Intent intent = new Intent(this, VideoPairResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("videoAndPairInfo",videoPairWrapper);
        bundle.putParcelable("userPassData", wordPass);
        bundle.putParcelable("WordPassReport",wordPassReport);
        bundle.putParcelableArrayList("userWordInfoList", passRecordList);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Only defers to the base class teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
