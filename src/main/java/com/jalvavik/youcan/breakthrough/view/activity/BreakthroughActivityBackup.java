/*
 * Runs one vocabulary challenge round on a single screen. It builds a queue of questions from the
 * words passed in the launching intent and shows the head of that queue in a layout chosen by
 * question type. Each answer is timed with a 10 millisecond RxJava tick, and clicks, typed
 * spellings, time-outs and skips are all graded. A correct answer plays a gold box animation whose
 * end hook updates the word's counters and removes questions; a wrong one costs a life and shows a
 * panel about the word. Progress goes to a local round record through DBDataManager after each
 * answer, and the queue, current question, lives and time totals are fields shared by all these
 * paths.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.breakthrough.contract.BreakthroughContract;
import com.jalvavik.youcan.breakthrough.presenter.BreakthroughPresenterImpl;
import com.jalvavik.youcan.breakthrough.view.animator.AnimatorPath;
import com.jalvavik.youcan.breakthrough.view.animator.MyAnimationDrawable;
import com.jalvavik.youcan.breakthrough.view.animator.PathEvaluator;
import com.jalvavik.youcan.breakthrough.view.animator.PathPoint;
import com.jalvavik.youcan.breakthrough.view.entity.PassListEvent;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.Repository;
import com.jalvavik.youcan.data.bean.QuestionInfo;
import com.jalvavik.youcan.data.bean.UserInfo;
import com.jalvavik.youcan.data.bean.UserStudyWordInfo;
import com.jalvavik.youcan.data.bean.pass.PassWrongDetail;
import com.jalvavik.youcan.data.bean.pass.UserLocalPassInfo;
import com.jalvavik.youcan.data.bean.pass.UserPassInfo;
import com.jalvavik.youcan.data.bean.word.WordInfo;
import com.jalvavik.youcan.data.event.HomeSwitchEvent;
import com.jalvavik.youcan.loader.imageloader.ImageLoader;
import com.jalvavik.youcan.sync.UserPassSyncJobService;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;
import com.jalvavik.youcan.utils.keyboard.KeyboardUtil;
import com.jalvavik.youcan.utils.keyboard.OnNotKonwClickListener;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.jalvavik.youcan.utils.views.RoundImageView;
import com.jalvavik.youcan.utils.views.WordEditText;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.jalvavik.youcan.utils.views.dialog.RxDialogSureCancel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the view side of BreakthroughContract and also listens to the spelling field
 * (onTextChanged) and to the custom keyboard's don't-know key (onCanNotClick), both of which grade
 * the current question.
 */
public class BreakthroughActivityBackup extends BaseActivity implements BreakthroughContract.BreakthroughView,
        WordEditText.OnTextChangeListener, OnNotKonwClickListener {
    /**
     * Tick budget for choice questions, not milliseconds: the timer ticks every 10 ms, so 1000
     * ticks give 10 seconds, and a time-out adds MAX_TIME * 10 = 10000 ms to useTime.
     */
    private final static long MAX_TIME = 1000;
    /**
     * Tick budget for spelling (type 1) questions: 3000 ticks of 10 ms, or 30 seconds, and 30000
     * ms added to useTime on a time-out.
     */
    private final static long SPELL_MAX_TIME = 3000;
    /**
     * Folder that question and word audio file names are appended to, as BOOK_ROOT_PATH + "/" +
     * name.
     */
    private final static String BOOK_ROOT_PATH = FileTool.getBaseSavePath("book");

    @BindView(R.id.fl_left_bt)
    FrameLayout fl_left_bt;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_blood)
    TextView tv_blood;

    @BindView(R.id.rl_question_container)
    RelativeLayout rl_question_container;
    @BindView(R.id.tv_question_top_des)
    TextView tv_question_top_des;
    @BindView(R.id.progress_bar_word)
    ProgressBar progress_bar_word;
    @BindView(R.id.tv_word_progress)
    TextView tv_word_progress;
    @BindView(R.id.seek_bar_time)
    SeekBar seek_bar_time;
    @BindView(R.id.tv_word_text)
    TextView tv_word_text;
    @BindView(R.id.tv_en_sentence)
    TextView tv_en_sentence;
    @BindView(R.id.tv_ch_sentence)
    TextView tv_ch_sentence;
    @BindView(R.id.iv_read_word)
    ImageView iv_read_word;
    @BindView(R.id.ll_tip_container)
    LinearLayout ll_tip_container;
    @BindView(R.id.view_question_option_image)
    View view_question_option_image;
    @BindView(R.id.view_question_option_text)
    View view_question_option_text;
    @BindView(R.id.ll_spelling_container)
    LinearLayout ll_spelling_container;
    @BindView(R.id.et_word)
    WordEditText et_word;
    @BindView(R.id.tv_do_not_know)
    TextView tv_do_not_know;
    @BindView(R.id.tv_right_text)
    TextView tv_right_text;
    @BindView(R.id.fl_right_bt)
    FrameLayout fl_right_bt;

    @BindView(R.id.riv_option_a)
    RoundImageView riv_option_a;
    @BindView(R.id.riv_option_b)
    RoundImageView riv_option_b;
    @BindView(R.id.riv_option_c)
    RoundImageView riv_option_c;
    @BindView(R.id.riv_option_d)
    RoundImageView riv_option_d;
    @BindView(R.id.ll_option_container_a)
    LinearLayout ll_option_container_a;
    @BindView(R.id.ll_option_container_b)
    LinearLayout ll_option_container_b;
    @BindView(R.id.ll_option_container_c)
    LinearLayout ll_option_container_c;
    @BindView(R.id.ll_option_container_d)
    LinearLayout ll_option_container_d;
    @BindView(R.id.ll_image_option_container_a)
    LinearLayout ll_image_option_container_a;
    @BindView(R.id.ll_image_option_container_b)
    LinearLayout ll_image_option_container_b;
    @BindView(R.id.ll_image_option_container_c)
    LinearLayout ll_image_option_container_c;
    @BindView(R.id.ll_image_option_container_d)
    LinearLayout ll_image_option_container_d;
    @BindView(R.id.iv_option_state_a)
    ImageView iv_option_state_a;
    @BindView(R.id.iv_option_state_b)
    ImageView iv_option_state_b;
    @BindView(R.id.iv_option_state_c)
    ImageView iv_option_state_c;
    @BindView(R.id.iv_option_state_d)
    ImageView iv_option_state_d;
    @BindView(R.id.tv_option_content_a)
    TextView tv_option_content_a;
    @BindView(R.id.tv_option_content_b)
    TextView tv_option_content_b;
    @BindView(R.id.tv_option_content_c)
    TextView tv_option_content_c;
    @BindView(R.id.tv_option_content_d)
    TextView tv_option_content_d;
    @BindView(R.id.tv_image_option_content_a)
    TextView tv_image_option_content_a;
    @BindView(R.id.tv_image_option_content_b)
    TextView tv_image_option_content_b;
    @BindView(R.id.tv_image_option_content_c)
    TextView tv_image_option_content_c;
    @BindView(R.id.tv_image_option_content_d)
    TextView tv_image_option_content_d;
    @BindView(R.id.iv_gold_box)
    ImageView iv_gold_box;
    @BindView(R.id.iv_gold1)
    ImageView iv_gold1;
    @BindView(R.id.iv_gold2)
    ImageView iv_gold2;

    @BindView(R.id.rl_wrong_container)
    RelativeLayout rl_wrong_container;
    @BindView(R.id.tv_wrong_word_text)
    TextView tv_wrong_word_text;
    @BindView(R.id.tv_word_tag)
    TextView tv_word_tag;
    @BindView(R.id.tv_word_ch)
    TextView tv_word_ch;
    @BindView(R.id.riv_wrong_word_image)
    RoundImageView riv_wrong_word_image;
    @BindView(R.id.tv_wrong_sentence)
    TextView tv_wrong_sentence;
    @BindView(R.id.tv_wrong_translate)
    TextView tv_wrong_translate;

    /**
     * Holds this activity itself and is passed wherever a Context is needed, including the
     * keyboard helper and the image loader.
     */
    private BreakthroughActivityBackup mContext;
    /**
     * In each of these four arrays, index 0 to 3 stands for option a to d; initView fills them,
     * and the grading code indexes them with the answer position from
     * StaticMethod.getIndexWithAnswer.
     */
    LinearLayout[] ll_option_container;
    LinearLayout[] ll_image_option_container;
    ImageView[] iv_option_state;
    TextView[] tv_option_content;
    private KeyboardUtil keyboardUtil;
    private MyAnimationDrawable myAnimationDrawable;
    private RxDialogLoading rxDialogLoading;
    private BreakthroughContract.BreakthroughPresenter breakthroughPresenter;

    /**
     * Countdown subscription for the current question; cancelTimer unsubscribes it before any
     * grading so onCompleted cannot grade the same question a second time.
     */
    private Subscription mTimer;
    /**
     * Lives left. doWrong takes one per wrong answer, and the continue button opens the failure
     * screen when the count reaches exactly 0, so six wrong answers end the round.
     */
    private int blood = 6;
    /**
     * Question on screen; it stays the head of totalQuestionInfoList until something removes it.
     */
    private QuestionInfo questionInfo;
    /**
     * Size of the queue once initData has built it; it stays fixed so getCurrentQuestionInfoCount
     * can derive progress from how far the queue has shrunk.
     */
    private int totalQuestionCount;
    private int totalWordCount;
    /**
     * Queue of remaining questions. nextQuestion reads the head without removing it, and questions
     * leave only in the correct-answer hook, in deleteQuestionInfo or in doSkipSpell, so a wrongly
     * answered question is asked again.
     */
    private List<QuestionInfo> totalQuestionInfoList;
    /**
     * Maps a word id to that word's study record. The same record objects are put into
     * userHasPassedWordInfoList, so counters changed through this map show up in the saved JSON.
     */
    private LongSparseArray<UserStudyWordInfo> userWordInfoLongSparseArray;
    /**
     * Local record of this round; it is saved when the round starts and updated after each answer.
     */
    private UserLocalPassInfo userLocalPassInfo;
    /**
     * Gold coin flight paths; setPath builds them and the two startAnimatorPath methods play them.
     */
    private AnimatorPath path1;
    private AnimatorPath path2;
    /**
     * Word shown on the wrong-answer panel. It is set only when the lookup in refreshWrongQuesUI
     * delivers, and the panel's sentence, translation and image clicks read it.
     */
    private WordInfo wrongWordInfo;
    // 用户已经答对或者错误的单词
    private ArrayList<UserStudyWordInfo> userHasPassedWordInfoList = new ArrayList<>();
    // 本闯关中错误题目详情列表（包括题目类型以及错误次数）
    private List<PassWrongDetail> passWrongDetailList = new ArrayList<>();
    // 预存的问题列表，用于显示上一道题
    private List<QuestionInfo> preQuestionInfoList = new ArrayList<>();

    /**
     * Total answering time for the round in milliseconds. Each answer adds currUseTime, and a
     * time-out adds the whole budget times 10.
     */
    private long useTime = 0;
    /**
     * Milliseconds spent on the current question so far, ticks times 10; tick 250 gives 2500.
     */
    private long currUseTime = 0;
    private int scores = 0;  // 得分
    private int studyWordCount = 0;  // 学习单词数

    @Override
    protected int getChildContentViewId() {
        return R.layout.pass_activity_main_backup;
    }

    @Override
    protected void afterCreate() {
        this.mContext = this;
        breakthroughPresenter = new BreakthroughPresenterImpl(this, this);
        breakthroughPresenter.onStart();
        // The views must be wired before initData, because initData ends by rendering the first
        // question through the option arrays and the keyboard that initView sets up.
        initView();
        initAnimation();
        initData();
    }

    private void initView() {
        // Each array lists the a, b, c and d views in that order, so one option index picks the
        // matching container, icon and text.
        ll_option_container = new LinearLayout[]{ll_option_container_a, ll_option_container_b,
                ll_option_container_c, ll_option_container_d};
        ll_image_option_container = new LinearLayout[]{ll_image_option_container_a, ll_image_option_container_b,
                ll_image_option_container_c, ll_image_option_container_d};
        iv_option_state = new ImageView[]{iv_option_state_a, iv_option_state_b,
                iv_option_state_c, iv_option_state_d};
        tv_option_content = new TextView[]{tv_option_content_a, tv_option_content_b,
                tv_option_content_c, tv_option_content_d};

        // KeyboardUtil drives et_word. This activity is both its context and its don't-know
        // listener, and that listener call lands in onCanNotClick.
        keyboardUtil = new KeyboardUtil(mContext, mContext, et_word);
        keyboardUtil.setOnNotKonwClickListener(this);
        et_word.setTextListener(this);
        // Every touch on the spelling field brings up the custom keyboard; returning false lets
        // the field still handle the touch itself.
        et_word.setOnTouchListener((v, event) -> {
            keyboardUtil.showKeyboard();
            return false;
        });
    }

    /**
     * 开始计时器
     *
     * @param count           倒数时间
     * @param isNeedRefreshUI 是否需要刷新界面
     */
    public void initCountDownTimer(int count, boolean isNeedRefreshUI) {
        // interval(0, 10 ms) emits 0 at once and then one number every 10 ms, and take(count)
        // stops after count emissions. A count of 1000 therefore runs about 10 seconds with values
        // 0 to 999, and results are observed on the main thread, where the views are touched.
        mTimer = Observable.interval(0, 10, TimeUnit.MILLISECONDS)
                .take(count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        System.out.println("倒计时完毕");
                        // Time-out path: the full budget is charged to useTime and the question is
                        // graded as wrong, after the right option is revealed for the choice
                        // types.
                        if (isNeedRefreshUI) {
                            switch (questionInfo.getType()) {
                                case 1:
                                    // A spelling time-out charges SPELL_MAX_TIME * 10 = 30000 ms.
                                    useTime += SPELL_MAX_TIME * 10;
                                    doWrong();
                                    break;
                                case 2:
                                case 4:
                                case 5:
                                    int index = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());
                                    // Text options: highlights the correct option and disables all
                                    // four so a late click cannot grade the question again.
                                    ll_option_container[index].setBackgroundColor(getResources().getColor(R.color.correct_ans_btn_color));
                                    for (LinearLayout ll_option : ll_option_container) {
                                        ll_option.setEnabled(false);
                                    }
                                    useTime += MAX_TIME * 10;
                                    doWrong();
                                    break;
                                case 3:
                                case 6:
                                    int ind = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());
                                    // Image options: disables them and marks the correct one with
                                    // the right-answer icon.
                                    for (LinearLayout ll_op : ll_image_option_container) {
                                        ll_op.setEnabled(false);
                                    }
                                    iv_option_state[ind].setVisibility(View.VISIBLE);
                                    iv_option_state[ind].setImageResource(R.mipmap.barrier_icon_right);
                                    useTime += MAX_TIME * 10;
                                    doWrong();
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            // Without UI refresh only the 10000 ms budget is added, and nothing is
                            // graded.
                            useTime += MAX_TIME * 10;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Elapsed milliseconds, read when an answer arrives and added to useTime.
                        currUseTime = aLong * 10;
                        // The bar counts down from its max: for a choice question at tick 250 it
                        // shows 1000 - 250 = 750, and a spelling question at the same tick shows
                        // 2750.
                        if (questionInfo.getType() == 1) {
                            seek_bar_time.setProgress((int) (SPELL_MAX_TIME - aLong));
                        } else {
                            seek_bar_time.setProgress((int) (MAX_TIME - aLong));
                        }
                    }
                });
    }

    private void initAnimation() {
        // Correct answers are processed in this end hook rather than in doRight, so the queue and
        // the counters change only once the gold box animation has finished.
        myAnimationDrawable = new MyAnimationDrawable((AnimationDrawable) getResources().getDrawable(R.drawable.anim_gold_box)) {
            @Override
            public void onAnimationEnd() {
                if (iv_gold_box != null) {
                    // Hides the box once its frames have played.
                    iv_gold_box.setVisibility(View.GONE);
                }
                Gson gson = new Gson();
                UserStudyWordInfo userStudyWordInfo = userWordInfoLongSparseArray.get(questionInfo.getWordId());
                // A word of type 103 answered correctly becomes type 100, counts as studied and
                // loses every queued question. Any other word loses only this question and gains
                // one right answer.
                if (userStudyWordInfo.getWordType() == 103) { // 从再次复习单词列表删除，回到未掌握学习
                    userStudyWordInfo.setWordType(100);
                    studyWordCount += 1;
                    deleteQuestionInfo(questionInfo.getWordId());
                } else {
                    totalQuestionInfoList.remove(questionInfo);
                    userStudyWordInfo.setRightCount(userStudyWordInfo.getRightCount() + 1);
                }
                // Four right answers with no wrong one retire the word. It becomes type 101 and
                // all its questions leave the queue; its record is saved if the database has none,
                // or updated only when the stored record is still type 100.
                if (userStudyWordInfo.getRightCount() == 4 && userStudyWordInfo.getWrongCount() == 0) {
                    StaticMethod.showTopToast("连续答对四次，" + userStudyWordInfo.getWord() + "将不再出现");
                    studyWordCount += 1;
                    userStudyWordInfo.setWordType(101);
                    deleteQuestionInfo(questionInfo.getWordId());
                    UserStudyWordInfo uswi = DBDataManager.getUserStudyWordInfoById(userStudyWordInfo.getWordId());
                    if (uswi == null) {
                        DBDataManager.saveUserStudyWordInfo(userStudyWordInfo);
                    } else {
                        if (uswi.getWordType() == 100) {
                            DBDataManager.updateUserStudyWordInfo(userStudyWordInfo);
                        }
                    }
                }
                // A word whose show count is 6 or 7 at this point also counts toward
                // studyWordCount.
                if (userStudyWordInfo.getShowTimes() == 6 || userStudyWordInfo.getShowTimes() == 7) {
                    studyWordCount += 1;
                }
                // Each correct answer adds one to scores, and the round's time, score and word
                // list JSON are written to the local record.
                setUserPassWordsData(userStudyWordInfo);  // 将单词添加到已学习列表
                scores += 1;
                userLocalPassInfo.setPassTime(useTime);
                userLocalPassInfo.setScores(scores);
                String successJson = gson.toJson(userHasPassedWordInfoList);
                userLocalPassInfo.setWordsInfoJson(successJson);
                // Takes the current question out of the queue whichever branch ran above; if the
                // list no longer holds it, the call removes nothing.
                totalQuestionInfoList.remove(questionInfo);
                // An empty queue ends the round. Coins from getUDiamondCount are stored and isExit
                // becomes 1, then the user totals are refreshed and the record is committed as
                // completed, which opens the success screen.
                if (totalQuestionInfoList.size() == 0) {
                    userLocalPassInfo.setCoins(getUDiamondCount());
                    userLocalPassInfo.setIsExit(1);
                    DBDataManager.updateUserLocalPassInfo(userLocalPassInfo);
                    refreshStudyTime(useTime, studyWordCount, scores, getUDiamondCount());
                    commitUserPassInfo(userLocalPassInfo, true);
                } else {
                    DBDataManager.updateUserLocalPassInfo(userLocalPassInfo);
                    // Otherwise the word's audio plays and the next question appears 500 ms later.
                    MediaHelper.playSound(BOOK_ROOT_PATH + "/" + questionInfo.getAudio(), null);
                    Observable.timer(500, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                questionInfo = nextQuestion();
                                // preQuestionInfoList gains the new question only when its word
                                // differs from the last entry, so the header's previous-word line
                                // skips repeats of the same word.
                                if (!preQuestionInfoList.get(preQuestionInfoList.size() - 1).getWordId().equals(questionInfo.getWordId())) {
                                    preQuestionInfoList.add(questionInfo);
                                }
                                if (questionInfo != null) {
                                    switchToQuestionFragment();
                                }
                            });
                }
            }
        };
        // One-shot, so the frames play once per start and the end hook runs once per correct
        // answer.
        myAnimationDrawable.setOneShot(true);
        iv_gold_box.setBackground(myAnimationDrawable);
        // Builds the coin paths now so that doRight can use them.
        setPath();
    }

    private void initData() {
        userWordInfoLongSparseArray = new LongSparseArray<>();
        totalQuestionInfoList = new ArrayList<>();
        // Reads the extras userPassData and userWordInfoList. If the extras, the pass or the word
        // list is missing, or the list is empty, an error toast is shown and no question is
        // rendered.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            UserPassInfo userPassInfo = extras.getParcelable("userPassData");
            ArrayList<UserStudyWordInfo> userWordInfoList = getIntent().getExtras().getParcelableArrayList("userWordInfoList");
            if (userPassInfo == null) {
                StaticMethod.showErrorToast("系统异常！");
                return;
            }

            if (userWordInfoList == null || userWordInfoList.size() == 0) {
                StaticMethod.showErrorToast("系统异常！");
                return;
            }
            // totalWordCount is shown in the header as long as there is no previous question.
            totalWordCount = userWordInfoList.size();
            tv_title.setText(userPassInfo.getPassName());
            fl_left_bt.setVisibility(View.VISIBLE);
            // The title bar's back button goes through the same exit confirmation as the system
            // back key.
            fl_left_bt.setOnClickListener(v -> {
                exitBreakthrough();
            });
            List<QuestionInfo> reviewWordTempList = new ArrayList<>();   // 再次复习列表
            // Every word is indexed by id. Words of type 103 also get their spelling question, and
            // these are queued ahead of everything else.
            for (UserStudyWordInfo u : userWordInfoList) {
                userWordInfoLongSparseArray.put(u.getWordId(), u);
                if (u.getWordType() == 103) { // 再次复习拼写单词
                    reviewWordTempList.add(DBDataManager.selectSpellQuestionByWordId(u.getWordId()));
                }
            }
            if (!reviewWordTempList.isEmpty()) {
                totalQuestionInfoList.addAll(reviewWordTempList);
            }
            // With more than two words the queue is built round by round: first a type 4 question
            // for every word, then types 3, 2, 1, 5 and 6. A question is added only when the
            // database returns one, so three words with all six types give 18 questions in that
            // order.
            if (userWordInfoList.size() > 2) {
                for (int i = 0; i < 6; i++) {
                    for (UserStudyWordInfo u : userWordInfoList) {
                        switch (i) {
                            case 0:
                                QuestionInfo questionInfo = DBDataManager.selectQuestionByType(u.getWordId(), 4);
                                if (questionInfo != null) {
                                    totalQuestionInfoList.add(questionInfo);
                                }
                                break;
                            case 1:
                                questionInfo = DBDataManager.selectQuestionByType(u.getWordId(), 3);
                                if (questionInfo != null) {
                                    totalQuestionInfoList.add(questionInfo);
                                }
                                break;
                            case 2:
                                questionInfo = DBDataManager.selectQuestionByType(u.getWordId(), 2);
                                if (questionInfo != null) {
                                    totalQuestionInfoList.add(questionInfo);
                                }
                                break;
                            case 3:
                                questionInfo = DBDataManager.selectQuestionByType(u.getWordId(), 1);
                                if (questionInfo != null) {
                                    totalQuestionInfoList.add(questionInfo);
                                }
                                break;
                            case 4:
                                questionInfo = DBDataManager.selectQuestionByType(u.getWordId(), 5);
                                if (questionInfo != null) {
                                    totalQuestionInfoList.add(questionInfo);
                                }
                                break;
                            case 5:
                                questionInfo = DBDataManager.selectQuestionByType(u.getWordId(), 6);
                                if (questionInfo != null) {
                                    totalQuestionInfoList.add(questionInfo);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            } else { // 单词数不超过2个的时候
                // With two words or fewer, the list is first split by StaticMethod.averageAssign
                // with 3, and each group gets all six rounds before the next group starts.
                List<List<UserStudyWordInfo>> lists = StaticMethod.averageAssign(userWordInfoList, 3);
                for (List<UserStudyWordInfo> list : lists) {
                    for (int i = 0; i < 6; i++) {
                        for (UserStudyWordInfo u : list) {
                            switch (i) {
                                case 0:
                                    QuestionInfo questionInfo = DBDataManager.selectQuestionByType(u.getWordId(), 4);
                                    if (questionInfo != null) {
                                        totalQuestionInfoList.add(questionInfo);
                                    }
                                    break;
                                case 1:
                                    questionInfo = DBDataManager.selectQuestionByType(u.getWordId(), 3);
                                    if (questionInfo != null) {
                                        totalQuestionInfoList.add(questionInfo);
                                    }
                                    break;
                                case 2:
                                    questionInfo = DBDataManager.selectQuestionByType(u.getWordId(), 2);
                                    if (questionInfo != null) {
                                        totalQuestionInfoList.add(questionInfo);
                                    }
                                    break;
                                case 3:
                                    questionInfo = DBDataManager.selectQuestionByType(u.getWordId(), 1);
                                    if (questionInfo != null) {
                                        totalQuestionInfoList.add(questionInfo);
                                    }
                                    break;
                                case 4:
                                    questionInfo = DBDataManager.selectQuestionByType(u.getWordId(), 5);
                                    if (questionInfo != null) {
                                        totalQuestionInfoList.add(questionInfo);
                                    }
                                    break;
                                case 5:
                                    questionInfo = DBDataManager.selectQuestionByType(u.getWordId(), 6);
                                    if (questionInfo != null) {
                                        totalQuestionInfoList.add(questionInfo);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }

            // Starts the round record with zero coins and zero pass time, isExit 300 and the start
            // time, and saves it before the first question appears.
            userLocalPassInfo = new UserLocalPassInfo();
            userLocalPassInfo.setPassId(userPassInfo.getPassId());
            userLocalPassInfo.setPassName(userPassInfo.getPassName());
            userLocalPassInfo.setUserId(UserSPTool.getUserId());
            userLocalPassInfo.setCourse(userPassInfo.getCourse());
            userLocalPassInfo.setBookId(userPassInfo.getBookId());
            userLocalPassInfo.setIsPass(0);
            userLocalPassInfo.setCoins(0);
            userLocalPassInfo.setPassTime(0L);
            userLocalPassInfo.setStartTime(System.currentTimeMillis());
            userLocalPassInfo.setType(userPassInfo.getType());
            userLocalPassInfo.setIsExit(300);
            DBDataManager.saveUserLocalPassInfo(userLocalPassInfo);

            // Counted after all questions are queued, so the first question shows as 1 of
            // totalQuestionCount.
            totalQuestionCount = totalQuestionInfoList.size();
            questionInfo = nextQuestion();
            // The first question seeds preQuestionInfoList, so the list is not empty when the
            // correct-answer hook reads its last entry.
            preQuestionInfoList.add(questionInfo);
            switchToQuestionFragment();
        } else {
            StaticMethod.showErrorToast("系统异常！");
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key never closes the screen directly; it asks for confirmation first.
        exitBreakthrough();
    }

    private void exitBreakthrough() {
        // The dialog is made non-cancelable below, so only its two buttons close it.
        RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
        rxDialogSureCancel.getTitleView().setText("确认退出？");
        rxDialogSureCancel.getContentView().setText("退出将视为闯关失败！");
        // Confirming stores zero coins, the current score and isExit 300. It adds the time, word
        // count and score to the user totals, then commits the round as not completed, which
        // schedules a sync job and finishes the activity.
        rxDialogSureCancel.getSureView().setOnClickListener(v -> {
            userLocalPassInfo.setCoins(0);
            userLocalPassInfo.setScores(scores);
            userLocalPassInfo.setIsExit(300);
            refreshStudyTime(useTime, studyWordCount, scores, 0);
            commitUserPassInfo(userLocalPassInfo, false);
            rxDialogSureCancel.cancel();
            finish();
        });
        rxDialogSureCancel.getCancelView().setOnClickListener(v -> {
            rxDialogSureCancel.cancel();
        });
        rxDialogSureCancel.setCancelable(false);
        rxDialogSureCancel.show();
    }

    /**
     * 刷新用户学习时间、单词数、得分和金币，并通知首页刷新
     *
     * @param useTimeMillis 闯关用时多久
     * @param wordCount     学习单词数
     * @param scoreCount    得分
     * @param coinCount     金币数
     */
    private void refreshStudyTime(Long useTimeMillis, int wordCount, int scoreCount, int coinCount) {
        // Adds the round's totals to the stored user record and mirrors that record into
        // UserSPTool; when no user is stored, only the home event is posted.
        UserInfo userInfo = DBDataManager.getUserInfoByUserId(UserSPTool.getUserId());
        if (userInfo != null) {
            long studyTime = userInfo.getStudyTime0();
            if (useTimeMillis != null && useTimeMillis != 0) {
                // Milliseconds become whole seconds by integer division, so 12345 ms adds 12; a
                // null or zero time leaves the study time unchanged.
                studyTime += (useTimeMillis / 1000);
                userInfo.setStudyTime0(studyTime);
            }
            userInfo.setWordTodayCount(userInfo.getWordTodayCount() + wordCount);
            userInfo.setScores(userInfo.getScores() + scoreCount);
            userInfo.setCoins(userInfo.getCoins() + coinCount);
            DBDataManager.updateUserInfo(userInfo);
            UserSPTool.saveUserInfo(userInfo);
        }
        HomeSwitchEvent homeSwitchEvent = new HomeSwitchEvent();
        // Type 10005 is posted on the default EventBus for home screen listeners.
        homeSwitchEvent.type = 10005;
        EventBus.getDefault().post(homeSwitchEvent);
    }

    /**
     * 更新闯关记录，未完成时安排同步任务
     *
     * @param userLocalPassInfo 用户本地闯关数据
     * @param isCompleted       该闯关是否已经全部完成
     */
    private void commitUserPassInfo(UserLocalPassInfo userLocalPassInfo, boolean isCompleted) {
        // The stored pass record takes the new coins and pass time only when this round earned
        // more coins than it holds, so a poorer run never lowers them.
        UserPassInfo userPassInfo = DBDataManager.findUserPassInfoById(userLocalPassInfo.getPassId());
        if (userPassInfo != null && userPassInfo.getCoins() < userLocalPassInfo.getCoins()) {
            userPassInfo.setCoins(userLocalPassInfo.getCoins());
            userPassInfo.setPassTime(userLocalPassInfo.getPassTime());
            DBDataManager.updateUserPassInfo(userPassInfo);
        }

        if (!isCompleted) {
            // JobScheduler exists from API 21 on. An unfinished round schedules a job for
            // UserPassSyncJobService that needs any network and is persisted across reboots, with
            // an id taken from the current time cast to int.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                JobInfo jobInfo = new JobInfo.Builder((int) System.currentTimeMillis(), new ComponentName(this, UserPassSyncJobService.class))
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .setPersisted(true)
                        .build();
                JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
                if (jobScheduler != null) {
                    jobScheduler.schedule(jobInfo);
                }
            }
        }
        // Runs for both outcomes and always finishes this activity.
        passComplete(isCompleted);
    }

    /**
     * 根据当前题目数量获取当前答题是第几道题
     */
    private int getCurrentQuestionInfoCount() {
        // Questions removed so far plus one: with 18 queued at the start and 15 left, this gives
        // question 4. When all of a word's questions are removed at once, the count jumps ahead.
        int size = totalQuestionInfoList.size();
        int count = totalQuestionCount - size + 1;
        return count;
    }

    /**
     * 获取下一道题
     */
    private QuestionInfo nextQuestion() {
        // Returns the head without removing it, or null on an empty queue. Each call raises the
        // word's show count, so asking the same question again counts again.
        QuestionInfo question = null;
        if (!totalQuestionInfoList.isEmpty()) {
            question = totalQuestionInfoList.get(0);
        }
        if (question != null) {
            int showTimes = userWordInfoLongSparseArray.get(question.getWordId()).getShowTimes();
            userWordInfoLongSparseArray.get(question.getWordId()).setShowTimes(showTimes + 1); // 已出现次数+1
        }
        return question;
    }

    /**
     * 删除该单词的所有题目
     *
     * @param wordId 单词 ID
     */
    private void deleteQuestionInfo(Long wordId) {
        // Matches are collected first and removed afterwards, since removing inside a for-each
        // loop over the same list would throw ConcurrentModificationException.
        List<QuestionInfo> temp = new ArrayList<>();
        for (QuestionInfo question : totalQuestionInfoList) {
            if (question.getWordId().equals(wordId)) {
                temp.add(question);
            }
        }
        totalQuestionInfoList.removeAll(temp);
    }

    /**
     * 回答错误过，统一保存到数据库（记录错误的单词和其错误类型）
     */
    private void doWrong() {
        // Handles every wrong outcome: a wrong choice, a wrong spelling, a time-out and both
        // don't-know controls.
        Gson gson = new Gson();
        MediaHelper.play(this, R.raw.sound_wrong_answer);
        UserStudyWordInfo userStudyWordInfo = userWordInfoLongSparseArray.get(questionInfo.getWordId());
        // Takes a life here; the check for zero lives waits for the continue button on the wrong
        // panel.
        blood -= 1;
        // A review spelling word (type 103) drops to type 101 with its show count reset and no
        // wrong count added. Any other word gets one more wrong count, becomes type 102, loses its
        // right-streak flag and is saved in full.
        if (userStudyWordInfo.getWordType() == 103) { // 再次复习拼写题答错
            userStudyWordInfo.setWordType(101);
            userStudyWordInfo.setShowTimes(0);
        } else {
            userStudyWordInfo.setWrongCount(userStudyWordInfo.getWrongCount() + 1);
            userStudyWordInfo.setWordType(102);
            userStudyWordInfo.setIsContinuityRight(false);
            DBDataManager.saveUserStudyWordInfo(userStudyWordInfo);
        }

        // Error types build up as a comma-separated list of question types; a word missed on type
        // 3 and then on type 1 holds "3,1".
        if (TextUtils.isEmpty(userStudyWordInfo.getErrorSubjectType())) {
            userStudyWordInfo.setErrorSubjectType(questionInfo.getType() + "");
        } else {
            userStudyWordInfo.setErrorSubjectType(userStudyWordInfo.getErrorSubjectType() + "," + questionInfo.getType());
        }
        setUserPassWordsData(userStudyWordInfo);
        setPassWrongDetail(questionInfo);
        userLocalPassInfo.setPassTime(useTime);
        String successJson = gson.toJson(userHasPassedWordInfoList);
        userLocalPassInfo.setWordsInfoJson(successJson);
        String wrongJson = gson.toJson(passWrongDetailList);
        userLocalPassInfo.setWrongDetailJson(wrongJson);
        DBDataManager.updateUserLocalPassInfo(userLocalPassInfo);

        // After the full state is stored, a record holding only the word id, type and word text is
        // saved as well.
        UserStudyWordInfo user = new UserStudyWordInfo();
        user.setWordId(userStudyWordInfo.getWordId());
        user.setWordType(userStudyWordInfo.getWordType());
        user.setWord(userStudyWordInfo.getWord());
        DBDataManager.saveUserStudyWordInfo(user);

        // The wrong panel appears 500 ms later, so the marked options stay visible for a moment.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    switchToWrongQuestionFragment();
                });
    }

    /**
     * 回答正确，播放金币动画
     */
    private void doRight() {
        // Only starts the sound and the animations; the bookkeeping for a correct answer runs in
        // the gold box end hook set up in initAnimation.
        MediaHelper.play(mContext, R.raw.sound_correct_answer1);
        iv_gold_box.setVisibility(View.VISIBLE);
        iv_gold1.setVisibility(View.VISIBLE);
        iv_gold2.setVisibility(View.VISIBLE);
        myAnimationDrawable.start();
        startAnimatorPath1(iv_gold1, "fab1", path1);
        startAnimatorPath2(iv_gold2, "fab2", path2);
    }

    /**
     * 点击提示、发音按钮，记为错误题型
     */
    private void doPrompt() {
        // Using the hint or the pronunciation marks the word as missed, like a wrong answer. It
        // takes no life, adds no wrong count and leaves the time and the word list JSON unchanged.
        Gson gson = new Gson();
        UserStudyWordInfo userStudyWordInfo = userWordInfoLongSparseArray.get(questionInfo.getWordId());
        // A review spelling word drops to type 101; any other word becomes type 102 and loses its
        // right streak.
        if (questionInfo.getType() == 1 && userStudyWordInfo.getWordType() == 103) {  // 再次复习的拼写题
            userStudyWordInfo.setWordType(101);
        } else {
            userStudyWordInfo.setWordType(102);
            userStudyWordInfo.setIsContinuityRight(false);
        }
        if (TextUtils.isEmpty(userStudyWordInfo.getErrorSubjectType())) {
            userStudyWordInfo.setErrorSubjectType(questionInfo.getType() + "");
        } else {
            userStudyWordInfo.setErrorSubjectType(userStudyWordInfo.getErrorSubjectType() + "," + questionInfo.getType());
        }
        setPassWrongDetail(questionInfo);
        String wrongJson = gson.toJson(passWrongDetailList);
        userLocalPassInfo.setWrongDetailJson(wrongJson);
        DBDataManager.updateUserLocalPassInfo(userLocalPassInfo);

        UserStudyWordInfo user = new UserStudyWordInfo();
        user.setWordId(userStudyWordInfo.getWordId());
        user.setWordType(userStudyWordInfo.getWordType());
        user.setWord(userStudyWordInfo.getWord());
        DBDataManager.saveUserStudyWordInfo(user);
    }

    /**
     * 点击跳过按钮，用同一单词的选择题替换拼写题
     */
    private void doSkipSpell() {
        // Puts a type 5 question for the same word, when one exists, at the head of the list in
        // place of the spelling question. nextQuestion then picks the head at once and raises
        // the show count again.
        QuestionInfo selectQuestion = DBDataManager.selectQuestionByType(questionInfo.getWordId(), 5);
        if (selectQuestion != null) {
            totalQuestionInfoList.remove(questionInfo);
            totalQuestionInfoList.add(0, selectQuestion);
        }
        // Without a type 5 question, the same spelling question stays at the head and is shown
        // again with a fresh timer.
        questionInfo = nextQuestion();
        switchToQuestionFragment();
    }

    @OnClick({R.id.ll_option_container_a, R.id.ll_option_container_b, R.id.ll_option_container_c,
            R.id.ll_option_container_d})
    public void onOptionClick(View view) {
        // The timer stops first so a time-out cannot grade this question as well, and the elapsed
        // time is charged to useTime.
        cancelTimer();
        useTime += currUseTime;
        LinearLayout[] ll_ops = ll_option_container;
        // Disables all four options so that only the first click counts.
        for (LinearLayout ll_option : ll_ops) {
            ll_option.setEnabled(false);
        }
        // Maps the clicked container to 0 to 3. The @OnClick list wires only these four ids to
        // this method, so the -2 default is not used.
        int index = -2;
        switch (view.getId()) {
            case R.id.ll_option_container_a:
                index = 0;
                break;
            case R.id.ll_option_container_b:
                index = 1;
                break;
            case R.id.ll_option_container_c:
                index = 2;
                break;
            case R.id.ll_option_container_d:
                index = 3;
                break;
            default:
                break;
        }
        // The answer is right when the clicked index equals getIndexWithAnswer for the stored
        // answer; for a type 2 question the chosen option's text is then replaced with the word
        // itself.
        int i = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());
        if (i == index) {
            ll_option_container[index].setBackgroundColor(getResources().getColor(R.color.correct_ans_btn_color));
            if (questionInfo.getType() == 2) {
                tv_option_content[index].setText(questionInfo.getWord());
            }
            doRight();
        } else {
            // When the answer is wrong, the chosen option turns the wrong colour and the correct
            // one turns the right colour before doWrong runs.
            ll_option_container[index].setBackgroundColor(getResources().getColor(R.color.wrong_ans_btn_color));
            ll_option_container[i].setBackgroundColor(getResources().getColor(R.color.correct_ans_btn_color));
            doWrong();
        }
    }

    @OnClick({R.id.ll_image_option_container_a, R.id.ll_image_option_container_b, R.id.ll_image_option_container_c,
            R.id.ll_image_option_container_d})
    public void onImageOptionClick(View view) {
        // Same flow as onOptionClick for the image layout, with state icons in place of background
        // colours.
        cancelTimer();
        useTime += currUseTime;
        LinearLayout[] ll_ops = ll_image_option_container;
        for (LinearLayout ll_op : ll_ops) {
            ll_op.setEnabled(false);
        }
        int index = -2;
        switch (view.getId()) {
            case R.id.ll_image_option_container_a:
                index = 0;
                break;
            case R.id.ll_image_option_container_b:
                index = 1;
                break;
            case R.id.ll_image_option_container_c:
                index = 2;
                break;
            case R.id.ll_image_option_container_d:
                index = 3;
                break;
            default:
                break;
        }
        int i = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());
        if (i == index) {
            iv_option_state[index].setVisibility(View.VISIBLE);
            iv_option_state[index].setImageResource(R.mipmap.barrier_icon_right);
            doRight();
        } else {
            iv_option_state[index].setImageResource(R.mipmap.barrier_icon_wrong);
            iv_option_state[index].setVisibility(View.VISIBLE);
            iv_option_state[i].setImageResource(R.mipmap.barrier_icon_right);
            iv_option_state[i].setVisibility(View.VISIBLE);
            doWrong();
        }
    }

    /**
     * 控制已学习的单词数量，第一次学就add，第二次则覆盖
     */
    private void setUserPassWordsData(UserStudyWordInfo userStudyWordInfo) {
        // Keeps one entry per word: an equal entry is removed and the record is appended, so the
        // latest state is always last. Matching goes through UserStudyWordInfo.equals.
        if (userHasPassedWordInfoList.contains(userStudyWordInfo)) {
            userHasPassedWordInfoList.remove(userStudyWordInfo);
        }
        userHasPassedWordInfoList.add(userStudyWordInfo);
    }

    /**
     * 记录错误题型及其错误次数
     *
     * @param questionInfo 题目的信息
     */
    private void setPassWrongDetail(QuestionInfo questionInfo) {
        // A new detail holding only the question type is matched through PassWrongDetail.equals. A
        // match raises that entry's count; otherwise the detail is added with count 1, so two
        // misses on type 2 give one entry with count 2.
        PassWrongDetail passWrongDetail = new PassWrongDetail();
        passWrongDetail.setErrorSubjectType(questionInfo.getType() + "");
        if (passWrongDetailList.contains(passWrongDetail)) {
            int i = passWrongDetailList.indexOf(passWrongDetail);
            PassWrongDetail wrongDetail = passWrongDetailList.get(i);
            wrongDetail.setWrongCount(wrongDetail.getWrongCount() + 1);
        } else {
            passWrongDetail.setWrongCount(1);
            passWrongDetailList.add(passWrongDetail);
        }
    }

    /**
     * 根据错误次数计算金币数
     *
     * @return int 返回用户获取到的金币数量
     */
    private int getUDiamondCount() {
        // Sums wrong counts over the words handled this round. A sum of 0 gives 3 coins, 1 or 2
        // gives 2, 3 to 5 gives 1, and 6 or more gives 0; prompts add no wrong count, so they
        // never cost coins.
        int wrongCount = 0;
        int gold = 0; // 0分，用户不能获得金币；3分，用户可以获得3个金币；2分，用户可以获得2个金币；1分，用户可以获得1个金币
        for (int i = 0; i < userHasPassedWordInfoList.size(); i++) {
            UserStudyWordInfo userStudyWordInfo = userHasPassedWordInfoList.get(i);
            if (userStudyWordInfo.getWrongCount() != 0) {
                wrongCount += userStudyWordInfo.getWrongCount();
            }
        }
        // 用来判断用户金币掉落的数量
        if (wrongCount == 0) {
            gold = 3;
        } else if (wrongCount == 1 || wrongCount == 2) {
            gold = 2;
        } else if (wrongCount == 3 || wrongCount == 4 || wrongCount == 5) {
            gold = 1;
        }
        return gold;
    }

    private void switchToQuestionFragment() {
        // The current question is last in preQuestionInfoList, so the entry before it, if there is
        // one, is the previous word shown in the header.
        QuestionInfo preQuestion = null;
        if (preQuestionInfoList.size() > 1) {
            preQuestion = preQuestionInfoList.get(preQuestionInfoList.size() - 2);
        }
        // changeOption is called on the question before it is drawn.
        questionInfo.changeOption();
        refreshQuestionUI(questionInfo, preQuestion, totalQuestionCount, getCurrentQuestionInfoCount(), blood);
    }

    private void refreshQuestionUI(QuestionInfo currentQuestion, QuestionInfo preQuestion, int totalCount,
                                   int currentIndex, int bloodCount) {
        // Shows the question panel in place of the wrong panel and re-enables the options the last
        // answer disabled.
        rl_wrong_container.setVisibility(View.GONE);
        rl_question_container.setVisibility(View.VISIBLE);
        for (LinearLayout ll : ll_image_option_container) {
            ll.setEnabled(true);
        }
        for (LinearLayout ll : ll_option_container) {
            ll.setEnabled(true);
        }
        // The header shows the previous word and its meaning, or the word count for the first
        // question.
        if (preQuestion != null) {
            tv_question_top_des.setText(getString(R.string.pass_pre_word_text, preQuestion.getWord(), preQuestion.getExplain()));
        } else {
            tv_question_top_des.setText(getString(R.string.pass_word_count_text, totalWordCount));
        }
        // The bar and the text show currentIndex of totalCount, for example 4 of 18.
        progress_bar_word.setMax(totalCount);
        progress_bar_word.setProgress(currentIndex);
        tv_word_progress.setText(getString(R.string.pass_word_count_progress_text, currentIndex, totalCount));
        tv_blood.setText(getString(R.string.pass_word_blood_text, bloodCount));
        // Each type shows its own set of views and starts its countdown. Types 3 and 6 show the
        // word with four image choices, type 2 plays the audio with text choices, type 4 shows the
        // example sentences, type 5 shows the meaning, and type 1 asks for the spelling with a 30
        // second budget.
        switch (currentQuestion.getType()) {
            case 3:
            case 6:
                seek_bar_time.setVisibility(View.VISIBLE);
                tv_word_text.setVisibility(View.VISIBLE);
                tv_en_sentence.setVisibility(View.GONE);
                tv_ch_sentence.setVisibility(View.GONE);
                iv_read_word.setVisibility(View.GONE);
                ll_tip_container.setVisibility(View.VISIBLE);
                view_question_option_image.setVisibility(View.VISIBLE);
                view_question_option_text.setVisibility(View.GONE);
                ll_spelling_container.setVisibility(View.GONE);
                tv_do_not_know.setVisibility(View.GONE);
                tv_right_text.setVisibility(View.GONE);
                fl_right_bt.setVisibility(View.GONE);
                tv_word_text.setText(currentQuestion.getWord());
                tv_image_option_content_a.setText(currentQuestion.getExplainA());
                tv_image_option_content_b.setText(currentQuestion.getExplainB());
                tv_image_option_content_c.setText(currentQuestion.getExplainC());
                tv_image_option_content_d.setText(currentQuestion.getExplainD());
                ImageLoader.loadQuetionImage(mContext, currentQuestion.getA(), riv_option_a);
                ImageLoader.loadQuetionImage(mContext, currentQuestion.getB(), riv_option_b);
                ImageLoader.loadQuetionImage(mContext, currentQuestion.getC(), riv_option_c);
                ImageLoader.loadQuetionImage(mContext, currentQuestion.getD(), riv_option_d);
                // Hides the right and wrong icons left over from the previous question.
                for (ImageView imageView : iv_option_state) {
                    imageView.setVisibility(View.GONE);
                }
                seek_bar_time.setMax((int) MAX_TIME);
                initCountDownTimer((int) MAX_TIME, true);
                break;
            case 2:
                // The word audio plays on a new thread after a 500 ms pause, so the wait does not
                // hold up the layout switch.
                new Thread(() -> {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    MediaHelper.playSound(FileTool.getBaseSavePath("book") + "/" + currentQuestion.getAudio(), null);
                }).start();
                seek_bar_time.setVisibility(View.VISIBLE);
                tv_word_text.setVisibility(View.GONE);
                tv_en_sentence.setVisibility(View.GONE);
                tv_ch_sentence.setVisibility(View.GONE);
                iv_read_word.setVisibility(View.VISIBLE);
                ll_tip_container.setVisibility(View.GONE);
                view_question_option_image.setVisibility(View.GONE);
                view_question_option_text.setVisibility(View.VISIBLE);
                ll_spelling_container.setVisibility(View.GONE);
                tv_do_not_know.setVisibility(View.VISIBLE);
                tv_right_text.setVisibility(View.GONE);
                fl_right_bt.setVisibility(View.GONE);
                tv_option_content_a.setText(currentQuestion.getA());
                tv_option_content_b.setText(currentQuestion.getB());
                tv_option_content_c.setText(currentQuestion.getC());
                tv_option_content_d.setText(currentQuestion.getD());
                // Resets the option colours left over from the last grading.
                for (LinearLayout ll_option : ll_option_container) {
                    ll_option.setBackgroundColor(getResources().getColor(R.color.white));
                }
                seek_bar_time.setMax((int) MAX_TIME);
                initCountDownTimer((int) MAX_TIME, true);
                break;
            case 4:
                seek_bar_time.setVisibility(View.VISIBLE);
                tv_word_text.setVisibility(View.GONE);
                tv_en_sentence.setVisibility(View.VISIBLE);
                tv_ch_sentence.setVisibility(View.VISIBLE);
                iv_read_word.setVisibility(View.GONE);
                ll_tip_container.setVisibility(View.VISIBLE);
                view_question_option_image.setVisibility(View.GONE);
                view_question_option_text.setVisibility(View.VISIBLE);
                ll_spelling_container.setVisibility(View.GONE);
                tv_do_not_know.setVisibility(View.VISIBLE);
                tv_right_text.setVisibility(View.GONE);
                fl_right_bt.setVisibility(View.GONE);
                tv_en_sentence.setText(currentQuestion.getEgSpell());
                tv_ch_sentence.setText(currentQuestion.getEgCN());
                tv_option_content_a.setText(currentQuestion.getA());
                tv_option_content_b.setText(currentQuestion.getB());
                tv_option_content_c.setText(currentQuestion.getC());
                tv_option_content_d.setText(currentQuestion.getD());
                for (LinearLayout ll_option : ll_option_container) {
                    ll_option.setBackgroundColor(getResources().getColor(R.color.white));
                }
                seek_bar_time.setMax((int) MAX_TIME);
                initCountDownTimer((int) MAX_TIME, true);
                break;
            case 5:
                seek_bar_time.setVisibility(View.VISIBLE);
                tv_word_text.setVisibility(View.VISIBLE);
                tv_en_sentence.setVisibility(View.GONE);
                tv_ch_sentence.setVisibility(View.GONE);
                iv_read_word.setVisibility(View.GONE);
                ll_tip_container.setVisibility(View.VISIBLE);
                view_question_option_image.setVisibility(View.GONE);
                view_question_option_text.setVisibility(View.VISIBLE);
                ll_spelling_container.setVisibility(View.GONE);
                tv_do_not_know.setVisibility(View.VISIBLE);
                tv_right_text.setVisibility(View.GONE);
                fl_right_bt.setVisibility(View.GONE);
                tv_word_text.setText(currentQuestion.getExplain());
                tv_option_content_a.setText(currentQuestion.getA());
                tv_option_content_b.setText(currentQuestion.getB());
                tv_option_content_c.setText(currentQuestion.getC());
                tv_option_content_d.setText(currentQuestion.getD());
                for (LinearLayout ll_option : ll_option_container) {
                    ll_option.setBackgroundColor(getResources().getColor(R.color.white));
                }
                seek_bar_time.setMax((int) MAX_TIME);
                initCountDownTimer((int) MAX_TIME, true);
                break;
            case 1:
                seek_bar_time.setVisibility(View.VISIBLE);
                tv_word_text.setVisibility(View.VISIBLE);
                tv_en_sentence.setVisibility(View.GONE);
                tv_ch_sentence.setVisibility(View.GONE);
                iv_read_word.setVisibility(View.GONE);
                ll_tip_container.setVisibility(View.VISIBLE);
                view_question_option_image.setVisibility(View.GONE);
                view_question_option_text.setVisibility(View.GONE);
                ll_spelling_container.setVisibility(View.VISIBLE);
                tv_do_not_know.setVisibility(View.GONE);
                tv_right_text.setVisibility(View.GONE);
                fl_right_bt.setVisibility(View.GONE);
                tv_word_text.setText(currentQuestion.getExplain());
                // The spelling field gets the answer after StaticMethod.subWord, and the custom
                // keyboard opens at once.
                String answer = StaticMethod.subWord(currentQuestion.getAnswer());
                et_word.setTextAnswer(answer);
                keyboardUtil.showKeyboard();
                seek_bar_time.setMax((int) SPELL_MAX_TIME);
                initCountDownTimer((int) SPELL_MAX_TIME, true);
                // The skip button appears only when the setting read through
                // UserSPTool.isSkipSpell allows it.
                if (UserSPTool.isSkipSpell()) {
                    tv_right_text.setText("跳过");
                    tv_right_text.setVisibility(View.VISIBLE);
                    fl_right_bt.setVisibility(View.VISIBLE);
                } else {
                    tv_right_text.setVisibility(View.GONE);
                    fl_right_bt.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    private void refreshWrongQuesUI(QuestionInfo currentQuestion) {
        // Swaps to the wrong panel and shows the word text at once; the rest fills in when the
        // WordInfo lookup arrives on the main thread.
        rl_wrong_container.setVisibility(View.VISIBLE);
        rl_question_container.setVisibility(View.GONE);
        tv_wrong_word_text.setText(currentQuestion.getWord());
        Repository.getRepository().getWordInfo(currentQuestion.getWordId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wordInfo -> {
                    wrongWordInfo = wordInfo;
                    String url = (FileTool.getBaseSavePath("book") + "/" + wordInfo.getEgUrl());
                    MediaHelper.playSound(url, null);
                    // 音标
                    if (!TextUtils.isEmpty(wordInfo.getPhonetic())) {
                        tv_word_tag.setText(wordInfo.getPhonetic());
                    }
                    // 词义
                    if (!TextUtils.isEmpty(wordInfo.getExplain())) {
                        tv_word_ch.setText(wordInfo.getExplain());
                    }
                    ImageLoader.loadQuetionImage(mContext, wordInfo.getImageUrl(), riv_wrong_word_image);
                    tv_wrong_sentence.setText(wordInfo.getEgEN());
                    tv_wrong_translate.setText(wordInfo.getEgCN());
                });
    }

    private void switchToWrongQuestionFragment() {
        refreshWrongQuesUI(questionInfo);
    }

    @OnClick({R.id.iv_read_word, R.id.ll_tip_container, R.id.fl_right_bt, R.id.tv_do_not_know, R.id.tv_go_on,
            R.id.ll_wrong_tip_container, R.id.riv_wrong_word_image, R.id.tv_wrong_sentence, R.id.tv_wrong_translate})
    public void onClick(View view) {
        // Handles the question panel's buttons and the wrong panel's controls.
        switch (view.getId()) {
            case R.id.iv_read_word:
                String url = (FileTool.getBaseSavePath("book") + "/" + questionInfo.getAudio());
                MediaHelper.playSound(url, null);
                break;
            // Don't know counts as a wrong answer, with the elapsed time charged.
            case R.id.tv_do_not_know:
                cancelTimer();
                useTime += currUseTime;
                doWrong();
                break;
            // Skip hides the keyboard, charges the elapsed time and replaces the spelling question
            // through doSkipSpell, with no life lost.
            case R.id.fl_right_bt:
                cancelTimer();
                keyboardUtil.hideKeyboard();
                useTime += currUseTime;
                doSkipSpell();
                break;
            // The hint area on either panel plays the word audio and counts as a prompt through
            // doPrompt.
            case R.id.ll_tip_container:
            case R.id.ll_wrong_tip_container:
                MediaHelper.playSound(FileTool.getBaseSavePath("book") + "/" + questionInfo.getAudio(), null);
                doPrompt();
                break;
            case R.id.tv_wrong_sentence:
            case R.id.tv_wrong_translate:
            case R.id.riv_wrong_word_image:
                MediaHelper.playSound(FileTool.getBaseSavePath("book") + "/" + wrongWordInfo.getEgUrl(), null);
                break;
            // Continue: at 0 lives the failure screen opens with request 10000 and the round data.
            // Otherwise the head of the queue is shown, which is the same question again unless it
            // was removed.
            case R.id.tv_go_on:
                if (blood == 0) {
                    Intent intent = new Intent(this, BreakthroughFailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("userLocalPassData", userLocalPassInfo);
                    bundle.putParcelableArrayList("userPassWordInfoList", userHasPassedWordInfoList);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 10000);
                } else {
                    questionInfo = nextQuestion();
                    switchToQuestionFragment();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter and the countdown so that no later tick reaches the views.
        super.onDestroy();
        if (breakthroughPresenter != null) {
            breakthroughPresenter.onStop();
        }
        cancelTimer();
    }

    /**
     * 金币动画
     */
    private void startAnimatorPath1(final View target, String fabName, AnimatorPath path) {
        // ObjectAnimator finds setFab1 or setFab2 by reflection from the property name "fab1" or
        // "fab2" and feeds it points from PathEvaluator, so renaming those setters stops the coins
        // moving. The first coin flies for 300 ms.
        ObjectAnimator anim = ObjectAnimator.ofObject(this, fabName, new PathEvaluator(), path.getPoints().toArray());
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(300);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                iv_gold1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (iv_gold1 != null) {
                    iv_gold1.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.start();
    }

    private void startAnimatorPath2(final View target, String fabName, AnimatorPath path) {
        // The second coin flies for 500 ms, so the two coins land at different times.
        ObjectAnimator anim = ObjectAnimator.ofObject(this, fabName, new PathEvaluator(), path.getPoints().toArray());
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(500);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (iv_gold2 != null) {
                    iv_gold2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (iv_gold2 != null) {
                    iv_gold2.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        anim.start();
    }

    /**
     * The animator calls this with each PathPoint; mX and mY are applied as translation offsets
     * from the coin's layout position.
     */
    public void setFab1(PathPoint newLoc) {
        iv_gold1.setTranslationX(newLoc.mX);
        iv_gold1.setTranslationY(newLoc.mY);
    }

    public void setFab2(PathPoint newLoc) {
        iv_gold2.setTranslationX(newLoc.mX);
        iv_gold2.setTranslationY(newLoc.mY);
    }

    /**
     * Both paths start at (32, 1200), run straight to (200, 200) and then curve to (716, 0). Only
     * the middle point differs, (300, 200) against (300, 300), and because the values become view
     * translations they are in pixels.
     */
    public void setPath() {
        path1 = new AnimatorPath();
        path1.moveTo(32, 1200);
        path1.lineTo(200, 200);
        path1.secondBesselCurveTo(300, 200, 716, 0);
        path2 = new AnimatorPath();
        path2.moveTo(32, 1200);
        path2.lineTo(200, 200);
        path2.secondBesselCurveTo(300, 300, 716, 0);
    }

    @Override
    public void onError(String error) {
        // On a presenter failure, shows the message and leaves the screen.
        StaticMethod.showErrorToast(error);
        finish();
    }

    @Override
    public void success(Integer recordId, Integer passId) {
        // The presenter reports a successful submit; the ids it passes are not used here.
        StaticMethod.showLog("提交成功！");
        finish();
    }

    public void showInReviewPassWordsList(List<UserStudyWordInfo> userWordInfoList) {
    }

    /**
     * 通知闯关列表刷新，全部完成时跳转到结算页面
     *
     * @param isCompleted 该闯关是否已经全部完成
     */
    private void passComplete(boolean isCompleted) {
        // Type 1000 is posted for pass list listeners. A completed round opens the success screen
        // with request 10001, and the activity finishes either way.
        PassListEvent passListEvent = new PassListEvent();
        passListEvent.type = 1000;
        EventBus.getDefault().post(passListEvent);
        if (isCompleted) {
            Intent intent = new Intent(this, BreakthroughSuccessActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("userLocalPassData", userLocalPassInfo);
            bundle.putParcelableArrayList("userPassWordInfoList", userHasPassedWordInfoList);
            intent.putExtras(bundle);
            startActivityForResult(intent, 10001);
        }
        finish();
    }

    @Override
    public void showLoadingProgress() {
        // Builds a non-cancelable loading dialog; hideLoadingProgress dismisses it only while it
        // is showing.
        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_commit_loading_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 10001 finishes the activity for any result; request 10000 finishes it only for
        // result codes 10002 and 10003.
        if (requestCode == 10001) {
            finish();
            if (resultCode == 10002) {
                finish();
            } else if (resultCode == 10003) {
                finish();
            }
        }
        if (requestCode == 10000) {
            if (resultCode == 10002) {
                finish();
            } else if (resultCode == 10003) {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 关闭定时器
     */
    private void cancelTimer() {
        // Does nothing when no timer has started or the current one has already ended or been
        // cancelled.
        if (mTimer != null && !mTimer.isUnsubscribed()) {
            mTimer.unsubscribe();
        }
    }

    @Override
    public void onCanNotClick() {
        // The custom keyboard's don't-know key grades the question as wrong, with the elapsed time
        // charged.
        cancelTimer();
        useTime += currUseTime;
        doWrong();
    }

    @Override
    public void onTextChanged(String text) {
        // Grades once the typed text reaches the answer's length. Spaces and non-breaking spaces
        // are stripped before StaticMethod.subWord, so for "ice cream" the stripped text is
        // "icecream" and the eighth letter triggers grading; the comparison ignores case.
        String reallyText = et_word.getRealText();
        String answer = StaticMethod.subWord(questionInfo.getAnswer().replace("\u00A0", "").replace(" ", ""));
        if (reallyText.length() == answer.length()) {
            keyboardUtil.hideKeyboard();
            cancelTimer();
            useTime += currUseTime;
            if (reallyText.equalsIgnoreCase(answer)) {
                doRight();
            } else {
                doWrong();
            }
        }
    }
}
