/*
 * Runs a vocabulary pre-test for the user's current book. It gathers single-word type 1 questions
 * from every pass of that book, trims them at random to at most totalWrodCount, and shows them one
 * at a time in a single ReviewQuestionFragment. Answers arrive as DoQuestionEvent posts on the
 * EventBus, and Event tallies right and wrong answers and time, plays feedback and word audio, and
 * saves missed words through DBDataManager. Event then posts a type 18 QuestionEvent carrying the
 * next question, or, after the last answer, opens StudyPreTestFinishActivity with both counts and
 * closes. The exit dialog and onStop/onStart post QuestionEvent types 10 and 11 to the question
 * page.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.breakthrough.view.entity.DoQuestionEvent;
import com.jalvavik.youcan.breakthrough.view.entity.QuestionEvent;
import com.jalvavik.youcan.breakthrough.view.fragment.ReviewQuestionFragment;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.QuestionInfo;
import com.jalvavik.youcan.data.bean.UserStudyWordInfo;
import com.jalvavik.youcan.data.bean.pass.PassInfo;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;
import com.jalvavik.youcan.utils.media.IPlay;
import com.jalvavik.youcan.utils.media.IPlayerListener;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.jalvavik.youcan.utils.media.StatedMediaPlay;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.jalvavik.youcan.utils.views.dialog.RxDialogSureCancel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自学词汇前测
 *
 */
public class StudyPreTestActivity extends BaseActivity {
    /**
     * Base directory for word audio; each question's getAudio() value is relative and is joined to
     * this with "/".
     */
    private static final String BOOK_ROOT_PATH = FileTool.getBaseSavePath(
            "book");
    private static final Long USER_LOCAL_REVIEW_INFO_ID = 1048576L;
    @BindView(R.id.fl_left_bt)
    FrameLayout fl_left_bt;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Adds event.useTime from both correct and wrong answers; currentUseTime below is set only by
     * correct answers.
     */
    private long useTime = 0L;// 总用时
    private long scores = 0L; // 单词学习总分数
    private long currentUseTime = 0L; // 本次单词用时

    private StudyPreTestActivity mContext;

    /**
     * Created once, on the first switchToQuestionFragment call, and reused for every question;
     * later questions reach it through type 18 events rather than a new instance.
     */
    private ReviewQuestionFragment reviewQuestionFragment;

    /**
     * The question on screen. Event reads it for the audio path and the missed-word record before
     * getQuestion replaces it.
     */
    private QuestionInfo questionInfo;
    /**
     * Questions not yet shown. getQuestion removes one per call, so an empty list after an answer
     * means that answer was the last.
     */
    private List<QuestionInfo> totalQuestionInfoList;

    /**
     * Fixed once the pool is trimmed, e.g. 30, and used with the remaining pool size to compute
     * progress.
     */
    private int totalQuestionCount; // 总题数
    private int totalWrodCount = 30; // 每个关卡的总单词个数
    /**
     * Answered questions in answer order; the last element is sent as preQuestionInfo with the
     * next question.
     */
    private List<QuestionInfo> preQuestionInfoList = new ArrayList<>();

    /**
     * Null when no word audio is playing. Event creates it, and releasePlayer clears it when
     * playback completes, stops or fails.
     */
    private IPlay mPlay;
    private int correctCount = 0; // 问关总正确数
    private int wrongCount = 0; // 问关总错误数

    @Override
    protected int getChildContentViewId() {
        return R.layout.pass_activity_main;
    }

    @Override
    protected void afterCreate() {
        // Registered before any question is shown so Event receives answers on the main thread;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        totalQuestionInfoList = new ArrayList<>();
        mContext = this;
        initTitle();
        initData();
    }

    private void initTitle() {
        tv_title.setText("词汇测试");
        fl_left_bt.setVisibility(View.VISIBLE);
        fl_left_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitBreakthrough();
            }
        });
    }

    /**
     * Builds the test pool from every pass of the current book: only type 1 questions whose word
     * has no space, so phrases are skipped. If the pool ends up empty, the screen is closed.
     */
    private void initData() {
        List<PassInfo> passs = DBDataManager.selectPassInfoListByBookId(
                UserSPTool.getUserBookId());
        for (PassInfo passInfo : passs) {
            List<QuestionInfo> questionInfo = passInfo.getData();
            for (QuestionInfo info : questionInfo) {
                if (info.getType() == 1
                        && !info.getWord().contains(" ")) {
                    totalQuestionInfoList.add(info);
                }
            }
        }
        if (totalQuestionInfoList.isEmpty()) {
            finish();
            return;
        }
        // 这里的单词数量超过了每个关卡的总单词数，所以我们得截取特定的数量
        while (totalQuestionInfoList.size() > totalWrodCount) {
            // Math.random() * size lies in [0, size), so the cast is always a valid index. With 45
            // candidates, 15 random removals leave 30 in their original relative order.
            totalQuestionInfoList.remove(
                    (int)(Math.random() * totalQuestionInfoList.size()));
        }
        // Counted before getQuestion takes the first question, so progress for the first question
        // is 30 - 29 = 1.
        totalQuestionCount = totalQuestionInfoList.size();
        // questionInfo must be set first, because switchToQuestionFragment passes it to
        // newInstance when creating the fragment.
        questionInfo = getQuestion();
        switchToQuestionFragment();
    }

    /**
     * 返回键同样弹出退出确认框
     */
    @Override
    public void onBackPressed() {
        exitBreakthrough();
    }

    /**
     * Type 10 is posted before the dialog so the question page can pause; Cancel closes the
     * dialog and posts type 11 to resume it.
     */
    private void exitBreakthrough() {
        // 退出前先通知题目页面
        QuestionEvent questionEvent = new QuestionEvent();
        questionEvent.type = 10;
        EventBus.getDefault().post(questionEvent);

        final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(
                this);
        rxDialogSureCancel.getTitleView().setText("确认退出？");
        rxDialogSureCancel.getContentView().setText("退出将视为闯关失败！");
        rxDialogSureCancel.getSureView().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sure closes the screen without posting a resume event.
                        rxDialogSureCancel.cancel();
                        finish();
                    }
                });
        rxDialogSureCancel.getCancelView().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogSureCancel.cancel();
                        QuestionEvent resumeEvent = new QuestionEvent();
                        resumeEvent.type = 11;
                        EventBus.getDefault().post(resumeEvent);
                    }
                });
        // The dialog is closed through the Sure or Cancel handlers above.
        rxDialogSureCancel.setCancelable(false);
        rxDialogSureCancel.show();
    }

    /**
     * Position of the question on screen, counting from 1: with 30 in total and 27 still in the
     * pool, the result is 3.
     */
    private int getCurrentQuestionInfoCount() {
        return (totalQuestionCount - totalQuestionInfoList.size());
    }

    private QuestionInfo getQuestion() {
        // Takes the head of the pool. Callers check the pool is non-empty first, since get(0)
        // throws on an empty list; remove(Object) drops the first equal element, which is this
        // head entry.
        QuestionInfo question = totalQuestionInfoList.get(0);
        totalQuestionInfoList.remove(question);
        return question;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(DoQuestionEvent event) {
        QuestionEvent questionEvent;
        switch (event.type) {
            case 10: {
                // 问答正确
                currentUseTime = event.useTime;
                correctCount++; // 闯关正确单词数

                // 播放正确答案语音
                MediaHelper.play(mContext, R.raw.sound_correct_answer1);

                // audio地址是相对路径
                if (mPlay == null) {
                    mPlay = new StatedMediaPlay();
                    mPlay.addPlayListener(mPlayerListener);
                    mPlay.play(BOOK_ROOT_PATH + "/" +
                            questionInfo.getAudio());
                }

                useTime += currentUseTime;

                // The pool is already empty, so the question just answered was the last; the
                // return skips loading a next question.
                if (totalQuestionInfoList.size() == 0) {
                    // 已经到了最后一个问题
                    StaticMethod.showWornToast("闯关结束！");

                    // 跳转到闯关结束页面
                    Intent intent = new Intent(this,
                            StudyPreTestFinishActivity.class);
                    intent.putExtra("count_right", correctCount);
                    intent.putExtra("count_wrong", wrongCount);
                    startActivity(intent);
                    finish(); // 进入下个页面后，关闭当前页面
                    return;
                }

                // Recorded before getQuestion overwrites questionInfo, so preQuestionInfo below is
                // the question just answered.
                preQuestionInfoList.add(questionInfo);
                questionInfo = getQuestion();

                questionEvent = new QuestionEvent();
                questionEvent.type = 18;
                questionEvent.questionInfo = questionInfo;
                questionEvent.totalCount = totalQuestionCount;
                // With 30 in total and 26 left after getQuestion, this is 4.
                questionEvent.currentCount = getCurrentQuestionInfoCount();

                if (preQuestionInfoList.size() > 0) {
                    questionEvent.preQuestionInfo = preQuestionInfoList.get(
                            preQuestionInfoList.size() - 1);
                }

                // Lambdas can capture only effectively final locals, hence this copy.
                final QuestionEvent finalQuestionEvent1 = questionEvent;
                // Waits 500 ms on a separate thread, then shows the fragment and posts the next
                // question. questionInfo is read again at that point, not captured.
                new Thread(() -> {
                    // 短暂延迟后切换到下一题
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if (questionInfo != null) {
                        switchToQuestionFragment();
                        // 发送信息
                        EventBus.getDefault().post(finalQuestionEvent1);
                    }
                }).start();
            }
            break;
            case 11: {
                // 问答错误
                MediaHelper.play(mContext, R.raw.sound_wrong_answer);
                // audio地址是相对路径
                if (mPlay == null) {
                    mPlay = new StatedMediaPlay();
                    mPlay.addPlayListener(mPlayerListener);
                    mPlay.play(BOOK_ROOT_PATH + "/" +
                            questionInfo.getAudio());
                }

                // Wrong answers add the event's time directly and leave currentUseTime as it was.
                wrongCount++; // 闯关错误单词数
                useTime += event.useTime;

                // 将这个用户的单词存入用户本地
                UserStudyWordInfo userStudyWordInfo = new UserStudyWordInfo();
                // The missed word is saved with word type 102 and with the id and text of the
                // question just answered.
                userStudyWordInfo.setWordId(questionInfo.getWordId());
                userStudyWordInfo.setWord(questionInfo.getWord());
                userStudyWordInfo.setWordType(102);
                DBDataManager.saveUserStudyWordInfo(userStudyWordInfo);

                // Added before the end check, whether or not this was the last question.
                preQuestionInfoList.add(questionInfo);
                // Same end handling as the correct branch, but through else instead of an early
                // return.
                if (totalQuestionInfoList.size() == 0) {
                    // 已经到了最后一个问题
                    StaticMethod.showWornToast("闯关结束！");

                    // 跳转到闯关结束页面
                    Intent intent = new Intent(this,
                            StudyPreTestFinishActivity.class);
                    intent.putExtra("count_right", correctCount);
                    intent.putExtra("count_wrong", wrongCount);
                    startActivity(intent);
                    finish(); // 进入下个页面后，关闭当前页面
                }
                else {
                    questionInfo = getQuestion();
                    questionEvent = new QuestionEvent();
                    questionEvent.type = 18;
                    questionEvent.questionInfo = questionInfo;
                    questionEvent.totalCount = totalQuestionCount;
                    questionEvent.currentCount = getCurrentQuestionInfoCount();

                    if (preQuestionInfoList.size() > 0) {
                        questionEvent.preQuestionInfo = preQuestionInfoList.get(
                                preQuestionInfoList.size() - 1);
                    }

                    // 短暂延迟后切换到下一题
                    final QuestionEvent finalQuestionEvent = questionEvent;
                    // Same hand-off as for a correct answer, but the delay is 300 ms instead of
                    // 500 ms.
                    new Thread(() -> {
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        if (questionInfo != null) {
                            switchToQuestionFragment();
                            // 发送信息
                            EventBus.getDefault().post(finalQuestionEvent);
                        }
                    }).start();
                }
            }
            break;
        }
    }

    /**
     * Uses two transactions. The first call adds the fragment to fl_fragment_container, tagged
     * with its simple class name, in its own commit, and the show transaction is committed after
     * it. Later calls find the fragment added and only show it. commitAllowingStateLoss lets both
     * commits run even after the activity state is saved.
     */
    private void switchToQuestionFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.setTransition(
                FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        if (reviewQuestionFragment == null) {
            // Arguments are the current question, null, the total count, the current position and
            // the word cap; they are used only when the fragment is first created.
            reviewQuestionFragment = ReviewQuestionFragment.newInstance(
                    questionInfo, null, totalQuestionCount,
                    getCurrentQuestionInfoCount(), totalWrodCount);
        }
        if (!reviewQuestionFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_fragment_container, reviewQuestionFragment,
                            reviewQuestionFragment.getClass()
                                    .getSimpleName())
                    .commitAllowingStateLoss();
        }
        fragmentTransaction.show(reviewQuestionFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posts type 10 only when the fragment exists and is visible; onStart below posts type 11
        // under the same condition.
        if (reviewQuestionFragment != null && !reviewQuestionFragment
                .isHidden()) {
            QuestionEvent questionEvent = new QuestionEvent();
            questionEvent.type = 10;
            EventBus.getDefault().post(questionEvent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (reviewQuestionFragment != null && !reviewQuestionFragment
                .isHidden()) {
            QuestionEvent questionEvent = new QuestionEvent();
            questionEvent.type = 11;
            EventBus.getDefault().post(questionEvent);
        }
    }

    /**
     * 播放器事件
     */
    private IPlayerListener mPlayerListener = new IPlayerListener() {
        @Override
        public void onPreparing(String path) {
            StaticMethod.showLog("onPreparing , filePath:" + path);
        }

        @Override
        public void onPrepared(String path) {
            StaticMethod.showLog("onPrepared , filePath:" + path);
        }

        @Override
        public void onPause(String path) {
            StaticMethod.showLog("onPause , filePath:" + path);
        }

        @Override
        public void onPlay(String path) {
            StaticMethod.showLog("onPlay , filePath:" + path);
        }

        @Override
        public void onError(String path, int what, int extra) {
            StaticMethod.showLog("onError , filePath:" + path);
            releasePlayer();
        }

        @Override
        public void onStopped(String path) {
            StaticMethod.showLog("onStopped , filePath:" + path);
            releasePlayer();
        }

        @Override
        public void onComplete(String path) {
            StaticMethod.showLog("onComplete , 路径:" + path);
            releasePlayer();
        }
    };

    // 释放播放器资源
    private void releasePlayer() {
        // After this mPlay is null, so the next answer in Event builds a new StatedMediaPlay with
        // this listener.
        if (mPlay != null) {
            mPlay.removePlayListener(mPlayerListener);
            mPlay = null;
        }
    }
}
