/*
 * Runs a vocabulary test of up to 30 questions drawn from the user's current book. initData
 * collects type 1 single-word questions from every PassInfo, trims the pool at random and shows
 * one ReviewQuestionFragment. Answers arrive as DoQuestionEvent on the main thread. Each answer
 * plays a sound and the word's audio and adds to the right or wrong tally. It then either opens
 * TestFinish with both tallies or posts a type 18 QuestionEvent carrying the next question. The
 * field questionInfo holds the question on screen, and totalQuestionInfoList holds those not yet
 * shown.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.content.Intent;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.barrier.word.TestFinish;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.breakthrough.view.entity.DoQuestionEvent;
import com.jalvavik.youcan.breakthrough.view.entity.QuestionEvent;
import com.jalvavik.youcan.breakthrough.view.fragment.ReviewQuestionFragment;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.QuestionInfo;
import com.jalvavik.youcan.data.bean.UserStudyWordInfo;
import com.jalvavik.youcan.data.bean.pass.PassInfo;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.media.IPlay;
import com.jalvavik.youcan.utils.media.IPlayerListener;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.jalvavik.youcan.utils.media.StatedMediaPlay;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.jalvavik.youcan.utils.views.dialog.RxDialogSureCancel;

import com.jalvavik.youcan.utils.common.sys.UserSPTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 词汇测试
 */
public class PreStudyTestActivity extends BaseActivity {

    @BindView(R.id.fl_left_bt)
    FrameLayout fl_left_bt;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private PreStudyTestActivity mContext;
    private ReviewQuestionFragment reviewQuestionFragment;


    /**
     * Root folder of book files; question audio is played from here by its file name.
     */
    private static final String BOOK_ROOT_PATH = FileTool.getBaseSavePath("book");


    /**
     * Player for the word audio. It is non-null while a clip is in progress, so a new answer does
     * not start a second clip. The listener resets it to null on stop, completion or error.
     */
    private IPlay mPlay;

    /**
     * Questions not yet shown; getQuestion takes from the front.
     */
    private List<QuestionInfo> totalQuestionInfoList;
    /**
     * Pool size after trimming, fixed for the run; used with the remaining count to number
     * questions.
     */
    private int totalQuestionCount;
    private QuestionInfo questionInfo;
    /**
     * Running sum of event.useTime over every answer, right or wrong.
     */
    private long useTime = 0;
    private long scores = 0;
    private long currentUseTime = 0;
    private final static Long USER_LOCAL_REVIEW_INFO_ID = 1024 * 1024L;
    /**
     * Passed to the fragment as its last argument; the trimming loop uses its own literal 30.
     */
    private int totalWrodCount = 30;

    /**
     * Answered questions in order; its last entry is sent as preQuestionInfo with the next
     * question.
     */
    private List<QuestionInfo> preQuestionInfoList = new ArrayList<>();

    /**
     * Tallies handed to TestFinish as count_right and count_wrong.
     */
    private int correctCount = 0;
    private int wrongCount = 0;

    @Override
    protected int getChildContentViewId() {
        return R.layout.pass_activity_main;
    }

    @Override
    protected void afterCreate() {
        // Registered before the fragment exists, so answer events from it are received; undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        totalQuestionInfoList = new ArrayList<>();
        mContext = this;

        // 初始化标题
        initTitle();

        // 初始化数据
        initData();
    }

    private void initTitle() {
        tv_title.setText("\u8bcd\u6c47\u6d4b\u8bd5");
        fl_left_bt.setVisibility(View.VISIBLE);
        // The toolbar back button goes through the same confirmation as the system back key.
        fl_left_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitBreakthrough();
            }
        });

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Gathers candidates from every pass of the user's book, keeping only type 1 questions
        // whose word has no space.
        List<PassInfo> passInfoList = DBDataManager.selectPassInfoListByBookId(UserSPTool.getUserBookId());
        for (PassInfo passInfo : passInfoList) {
            List<QuestionInfo> questionInfos = passInfo.getData();
            for (QuestionInfo questionInfo : questionInfos) {
                if (questionInfo.getType() == 1 && !questionInfo.getWord().contains(" "))
                    totalQuestionInfoList.add(questionInfo);
            }
        }

        // 随机删除，最多保留30道题
        while (totalQuestionInfoList.size() > 30) {
            // Removes one random index per round. For 45 candidates this runs 15 times, leaving 30
            // in their original relative order.
            totalQuestionInfoList.remove((int) (Math.random() * totalQuestionInfoList.size()));
        }

        totalQuestionCount = totalQuestionInfoList.size();
        // With nothing to ask, the activity closes before any fragment is shown, so later code can
        // assume a non-empty pool.
        if (totalQuestionCount == 0) {
            finish();
            return;
        }

        // 获取问题
        questionInfo = getQuestion();

        switchToQuestionFragment();

    }

    @Override
    public void onBackPressed() {
        exitBreakthrough();
    }

    /**
     * 退出闯关
     */
    private void exitBreakthrough() {
        // Posts a QuestionEvent of type 10, the same type onStop posts, before the dialog appears.
        // Cancel posts type 11, as onStart does.
        QuestionEvent event = new QuestionEvent();
        event.type = 10;
        EventBus.getDefault().post(event);
        RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(PreStudyTestActivity.this);
        rxDialogSureCancel.getTitleView().setText("\u786e\u8ba4\u9000\u51fa\uff1f");
        rxDialogSureCancel.getContentView().setText("\u9000\u51fa\u5c06\u89c6\u4e3a\u95ef\u5173\u5931\u8d25\uff01");
        rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.cancel();
                // Confirming only finishes; TestFinish is not opened and the tallies are dropped.
                finish();
            }
        });

        rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.cancel();
                QuestionEvent resumeEvent = new QuestionEvent();
                resumeEvent.type = 11;
                EventBus.getDefault().post(resumeEvent);
            }
        });
        // Not cancelable, so the dialog closes only through its two buttons.
        rxDialogSureCancel.setCancelable(false);
        rxDialogSureCancel.show();
    }

    /**
     * 获取已出过的题数
     */
    private int getCurrentQuestionInfoCount() {
        // One-based number of the question on screen: with 30 questions and 28 left it returns 2.
        return  totalQuestionCount - totalQuestionInfoList.size();
    }

    /**
     * 获取问题
     */
    private QuestionInfo getQuestion() {
        // Takes the front question and drops it from the pool. Every caller first checks that the
        // pool is non-empty, since get(0) throws on an empty list.
        QuestionInfo questionInfo = totalQuestionInfoList.get(0);
        totalQuestionInfoList.remove(questionInfo);
        return questionInfo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(DoQuestionEvent event) {
        // A one-element array lets the background lambdas read the event built inside the switch.
        final QuestionEvent[] questionEvent = new QuestionEvent[1];

        switch (event.type) {
            case 10: {//答对

                /* 一道题做完了
                 * 记录时间
                 * 若还有题的话，再次展示题
                 * */

                currentUseTime = event.useTime;
                ++correctCount;

                // The answer sound plays every time. The word audio starts only when no clip is
                // playing, and it uses questionInfo before that field is replaced below.
                MediaHelper.play(mContext, R.raw.sound_correct_answer1);
                if (mPlay == null) {
                    mPlay = new StatedMediaPlay();
                    mPlay.addPlayListener(mPlayerListener);
                    mPlay.play(BOOK_ROOT_PATH + "/" + questionInfo.getAudio());
                }

                useTime += currentUseTime;

                // An empty pool means the question just answered was the last one.
                if (totalQuestionInfoList.size() == 0) {
                    //闯关结束
                    StaticMethod.showWornToast("\u95ef\u5173\u7ed3\u675f\uff01");

                    Intent i = new Intent(this, TestFinish.class);
                    i.putExtra("count_right", correctCount);
                    i.putExtra("count_wrong", wrongCount);
                    startActivity(i);
                    finish();
                } else {
                    // 代表还有题目
                    preQuestionInfoList.add(questionInfo);
                    questionInfo = getQuestion();

                    // 跳转下一个问题
                    questionEvent[0] = new QuestionEvent();
                    questionEvent[0].type = 18;
                    questionEvent[0].questionInfo = questionInfo;
                    questionEvent[0].totalCount = totalQuestionCount;
                    questionEvent[0].currentCount = getCurrentQuestionInfoCount();
                    if (preQuestionInfoList.size() > 0) {
                        questionEvent[0].preQuestionInfo = preQuestionInfoList.get(preQuestionInfoList.size() - 1);
                    }

                    // 延迟500毫秒后切换到下一题
                    new Thread(() -> {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (questionInfo != null) {
                            switchToQuestionFragment();
                            EventBus.getDefault().post(questionEvent[0]);
                        }
                    }).start();
                }
                break;
            }

            case 11: {//答错
                // Same audio rule as the correct branch: the sound always plays, and the word
                // audio plays only if no clip is running.
                MediaHelper.play(mContext, R.raw.sound_wrong_answer);

                if (mPlay == null) {
                    mPlay = new StatedMediaPlay();
                    mPlay.addPlayListener(mPlayerListener);
                    mPlay.play(BOOK_ROOT_PATH + "/" + questionInfo.getAudio());
                }

                ++wrongCount;

                useTime += event.useTime;
                // 答错的单词存入生词
                UserStudyWordInfo userStudyWordInfo = new UserStudyWordInfo();
                userStudyWordInfo.setWordId(questionInfo.getWordId());
                userStudyWordInfo.setWord(questionInfo.getWord());
                userStudyWordInfo.setWordType(102);
                DBDataManager.saveUserStudyWordInfo(userStudyWordInfo);

                // Added before the end check, unlike the correct branch, so a missed last question
                // is also recorded.
                preQuestionInfoList.add(questionInfo);
                if (totalQuestionInfoList.size() == 0) {
                    //闯关结束
                    StaticMethod.showWornToast("\u95ef\u5173\u7ed3\u675f\uff01");

                    Intent i = new Intent(this, TestFinish.class);
                    i.putExtra("count_right", correctCount);
                    i.putExtra("count_wrong", wrongCount);
                    startActivity(i);

                    finish();
                    // Returns rather than breaks, so no further question is taken from the empty
                    // pool.
                    return;
                }

                questionInfo = getQuestion();
                // 跳转下一个问题
                questionEvent[0] = new QuestionEvent();
                questionEvent[0].type = 18;
                questionEvent[0].questionInfo = questionInfo;
                questionEvent[0].totalCount = totalQuestionCount ;
                questionEvent[0].currentCount = getCurrentQuestionInfoCount();
                if (preQuestionInfoList.size() > 0) {
                    questionEvent[0].preQuestionInfo = preQuestionInfoList.get(preQuestionInfoList.size() - 1);
                }

                // 延迟300毫秒后切换到下一题
                new Thread(() -> {
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (questionInfo != null) {
                        switchToQuestionFragment();
                        EventBus.getDefault().post(questionEvent[0]);
                    }
                }).start();

                break;
            }
        }
    }

    /**
     * 显示答题fragment
     */
    private void switchToQuestionFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        // Built once with the first question; later questions reach it through type 18
        // QuestionEvents, not a new instance.
        if (reviewQuestionFragment == null) {
            reviewQuestionFragment = ReviewQuestionFragment.newInstance(questionInfo, null, totalQuestionCount, getCurrentQuestionInfoCount(), totalWrodCount);
        }

        // Adds the fragment in its own transaction on first use. Both commits allow state loss, so
        // they do not throw after the state is saved.
        if (!reviewQuestionFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, reviewQuestionFragment,
                    reviewQuestionFragment.getClass().getSimpleName()).commitAllowingStateLoss();
        }
        fragmentTransaction.show(reviewQuestionFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // While the fragment is visible, leaving the foreground posts type 10 and onStart posts
        // type 11, the same pair the exit dialog uses.
        if (reviewQuestionFragment != null && !reviewQuestionFragment.isHidden()) {
            QuestionEvent event = new QuestionEvent();
            event.type = 10;
            EventBus.getDefault().post(event);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (reviewQuestionFragment != null && !reviewQuestionFragment.isHidden()) {
            QuestionEvent event = new QuestionEvent();
            event.type = 11;
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 释放播放器
     */
    private void releasePlayer() {
        // Detaches the listener and clears the reference, so the next answer builds a fresh
        // player.
        if (mPlay != null) {
            System.out.println("\u91ca\u653e\u64ad\u653e\u5668");
            mPlay.removePlayListener(mPlayerListener);
            mPlay = null;
        }
    }

    /**
     * 自定义播放监听类
     */
    private IPlayerListener mPlayerListener = new IPlayerListener() {

        @Override
        public void onPreparing(String s) {
            StaticMethod.showLog("onPreparing , filePath:" + s);
        }

        @Override
        public void onPrepared(String s) {
            StaticMethod.showLog("onPrepared , filePath:" + s);
        }

        @Override
        public void onPause(String s) {
            StaticMethod.showLog("onPause , filePath:" + s);
        }

        @Override
        public void onPlay(String s) {
            StaticMethod.showLog("onPlay , filePath:" + s);
        }

        @Override
        public void onError(String s, int i, int i1) {
            StaticMethod.showLog("onError , filePath:" + s);
            releasePlayer();
        }


        @Override
        public void onStopped(String s) {

            StaticMethod.showLog("onStopped , filePath:" + s);
            releasePlayer();
        }

        @Override
        public void onComplete(String s) {
            StaticMethod.showLog("onComplete , \u8def\u5f84:" + s);
            releasePlayer();
        }

    };

}
