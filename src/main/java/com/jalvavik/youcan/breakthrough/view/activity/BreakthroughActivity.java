/*
 * Runs one word-level challenge: it builds an ordered question list from the word records passed
 * in the Intent, shows each question type in a shared layout under a countdown, and scores answers
 * until the list is empty or blood runs out. Answers arrive through onOptionClick,
 * onImageOptionClick, onTextChanged, onClick and the keyboard callback and are routed into doRight
 * or doWrong. doRight finishes its bookkeeping in the gold-box drawable's onAnimationEnd and then
 * advances after 500 ms, while doWrong opens the explanation panel and waits for the continue
 * button. The question list, the per-word records, blood, useTime and the single mTimer
 * subscription are shared by all these paths, and the results are handed to the success or fail
 * activity as Parcelables.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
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

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.breakthrough.view.animator.AnimatorPath;
import com.jalvavik.youcan.breakthrough.view.animator.MyAnimationDrawable;
import com.jalvavik.youcan.breakthrough.view.animator.PathEvaluator;
import com.jalvavik.youcan.breakthrough.view.animator.PathPoint;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.Repository;
import com.jalvavik.youcan.data.bean.QuestionInfo;
import com.jalvavik.youcan.data.bean.WordPassRecord;
import com.jalvavik.youcan.loader.imageloader.ImageLoader;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.keyboard.KeyboardUtil;
import com.jalvavik.youcan.utils.keyboard.OnNotKonwClickListener;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.jalvavik.youcan.utils.views.RoundImageView;
import com.jalvavik.youcan.utils.views.WordEditText;
import com.jalvavik.youcan.utils.views.dialog.RxDialogSureCancel;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.TextBook;
import com.lantevio.refactor.data.model.bean.WordPass;
import com.lantevio.refactor.data.model.request.WordPassReport;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 闯关模块
 */
public class BreakthroughActivity extends BaseActivity implements WordEditText.OnTextChangeListener, OnNotKonwClickListener {

    @BindView(R.id.fl_left_bt)
    FrameLayout fl_left_bt;
    @BindView(R.id.fl_right_bt)
    FrameLayout fl_right_bt;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_blood)
    TextView tv_blood;//血量
    @BindView(R.id.tv_right_text)
    TextView tv_right_text;
    @BindView(R.id.progress_bar_word)
    ProgressBar progress_bar_word;//答题进度条
    @BindView(R.id.tv_word_progress)
    TextView tv_word_progress;//当前答题进度

    //答题
    @BindView(R.id.rl_question_container)
    RelativeLayout rl_question_container;
    @BindView(R.id.tv_question_top_des)
    TextView tv_question_top_des;//上一题单词或关卡单词总数

    @BindView(R.id.iv_gold_box)
    ImageView iv_gold_box;
    @BindView(R.id.iv_gold1)
    ImageView iv_gold1;
    @BindView(R.id.iv_gold2)
    ImageView iv_gold2;

    /**
     * Both paths are built by setPath and drive iv_gold1 and iv_gold2 through startAnimatorPath1
     * and startAnimatorPath2 on each correct answer.
     */
    private AnimatorPath path1;
    private AnimatorPath path2;

    @BindView(R.id.seek_bar_time)
    SeekBar seek_bar_time;//答题读条
    @BindView(R.id.tv_word_text)
    TextView tv_word_text;//单词
    @BindView(R.id.tv_en_sentence)
    TextView tv_en_sentence;//例句
    @BindView(R.id.tv_ch_sentence)
    TextView tv_ch_sentence;//例句
    @BindView(R.id.iv_read_word)
    ImageView iv_read_word;//点击发音

    @BindView(R.id.tv_do_not_know)
    TextView tv_do_not_know;//不知道
    @BindView(R.id.ll_tip_container)
    LinearLayout ll_tip_container;//提示

    //文本选择题
    @BindView(R.id.view_question_option_text)
    View view_question_option_text;
    @BindView(R.id.ll_option_container_a)
    LinearLayout ll_option_container_a;
    @BindView(R.id.ll_option_container_b)
    LinearLayout ll_option_container_b;
    @BindView(R.id.ll_option_container_c)
    LinearLayout ll_option_container_c;
    @BindView(R.id.ll_option_container_d)
    LinearLayout ll_option_container_d;
    /**
     * Filled in initView in a, b, c, d order, so position 0 to 3 is the same index that
     * onOptionClick derives from the clicked view and compares with the answer index.
     */
    LinearLayout[] ll_option_container;
    @BindView(R.id.tv_option_content_a)
    TextView tv_option_content_a;
    @BindView(R.id.tv_option_content_b)
    TextView tv_option_content_b;
    @BindView(R.id.tv_option_content_c)
    TextView tv_option_content_c;
    @BindView(R.id.tv_option_content_d)
    TextView tv_option_content_d;
    TextView[] tv_option_content;

    //图片选择题
    @BindView(R.id.view_question_option_image)
    View view_question_option_image;
    @BindView(R.id.ll_image_option_container_a)
    LinearLayout ll_image_option_container_a;
    @BindView(R.id.ll_image_option_container_b)
    LinearLayout ll_image_option_container_b;
    @BindView(R.id.ll_image_option_container_c)
    LinearLayout ll_image_option_container_c;
    @BindView(R.id.ll_image_option_container_d)
    LinearLayout ll_image_option_container_d;
    LinearLayout[] ll_image_option_container;
    @BindView(R.id.riv_option_a)
    RoundImageView riv_option_a;
    @BindView(R.id.riv_option_b)
    RoundImageView riv_option_b;
    @BindView(R.id.riv_option_c)
    RoundImageView riv_option_c;
    @BindView(R.id.riv_option_d)
    RoundImageView riv_option_d;

    @BindView(R.id.iv_option_state_a)
    ImageView iv_option_state_a;
    @BindView(R.id.iv_option_state_b)
    ImageView iv_option_state_b;
    @BindView(R.id.iv_option_state_c)
    ImageView iv_option_state_c;
    @BindView(R.id.iv_option_state_d)
    ImageView iv_option_state_d;
    /**
     * Same a to d order as ll_image_option_container; entries are hidden in refreshQuestionUI and
     * shown with a right or wrong icon after an image answer or a timeout.
     */
    ImageView[] iv_option_state;

    @BindView(R.id.tv_image_option_content_a)
    TextView tv_image_option_content_a;
    @BindView(R.id.tv_image_option_content_b)
    TextView tv_image_option_content_b;
    @BindView(R.id.tv_image_option_content_c)
    TextView tv_image_option_content_c;
    @BindView(R.id.tv_image_option_content_d)
    TextView tv_image_option_content_d;

    //拼写
    @BindView(R.id.ll_spelling_container)
    LinearLayout ll_spelling_container;
    @BindView(R.id.et_word)
    WordEditText et_word;

    //答错情况
    @BindView(R.id.rl_wrong_container)
    RelativeLayout rl_wrong_container;
    @BindView(R.id.riv_wrong_word_image)
    RoundImageView riv_wrong_word_image;//点击发音
    @BindView(R.id.tv_wrong_word_text)
    TextView tv_wrong_word_text;
    @BindView(R.id.tv_wrong_sentence)
    TextView tv_wrong_sentence;
    @BindView(R.id.tv_wrong_translate)
    TextView tv_wrong_translate;
    @BindView(R.id.tv_word_tag)
    TextView tv_word_tag;
    @BindView(R.id.tv_word_ch)
    TextView tv_word_ch;

    /**
     * Read from the Intent in initData, then updated with start time, useTime, scores and jewel
     * count, and forwarded to the result activities together with wordPassReport.
     */
    private WordPass wordPass;
    private WordPassReport wordPassReport;
    /**
     * 当前关卡的所有单词
     */
    private LongSparseArray<WordPassRecord> wordPassRecordSparseArray;

    /**
     * Starts at 6 and drops by one in doWrong and doPrompt; doPrompt and the continue button
     * compare it with zero to end the level early.
     */
    private int blood = 6;//剩余血量
    /**
     * The current question is always read from index 0 by nextQuestion, so a question answered
     * wrongly stays at the head and is asked again after the explanation panel.
     */
    private List<QuestionInfo> totalQuestionInfoList;//当前关卡所有题（答对删除，答错不删）
    /**
     * Fixed once in initData and never updated, so it stays the denominator of the progress bar
     * even though questions are removed later.
     */
    private int totalQuestionCount;//当前关卡所有题的数量
    /**
     * setUserPassWordsData keeps each record at most once, moving it to the end on every update;
     * the list feeds getUDiamondCount and is passed on as userPassWordInfoList.
     */
    private ArrayList<WordPassRecord> studyPassRecordList = new ArrayList<>();//本次学习中答过的单词记录
    private QuestionInfo questionInfo;
    /**
     * Holds questions in the order their words were first met in a row; switchToQuestionFragment
     * shows the second-to-last entry as the previous word.
     */
    private List<QuestionInfo> preQuestionInfoList = new ArrayList<>();
    /**
     * Milliseconds, summed from currUseTime when an answer is given or from fixed penalties (10000
     * or 30000) when a countdown runs out.
     */
    private long useTime = 0;//总时间 game_time
    /**
     * Milliseconds elapsed in the current question, recomputed on each timer tick as tick times
     * 10.
     */
    private long currUseTime = 0;//当前时间 question_time
    /**
     * Incremented once per correct answer in the animation callback and copied into wordPass
     * there.
     */
    private int scores = 0;
    private int studyWordCount = 0;
    private int totalWordCount;//关卡单词总数，用于显示

    /**
     * Questions are added type by type in this order after the spelling questions; type 1 is
     * skipped for words whose record has word type 3, because their spelling question was already
     * added.
     */
    private int[] questionType = new int[]{4, 3, 2, 1, 5, 6};//保证出题顺序

    /**
     * Holds the one live countdown; onSubscribe disposes any previous timer before storing the new
     * one, and cancelTimer disposes it when an answer is given.
     */
    private Disposable mTimer;

    @Override
    protected int getChildContentViewId() {
        return R.layout.pass_activity_main_backup;
    }

    @Override
    protected void afterCreate() {
        // initView must run first because initData ends in refreshQuestionUI, which uses the
        // option arrays and keyboardUtil that initView creates.
        initView();
        doRightAnimation();
        initData();

    }

    /**
     * Groups the bound views into arrays indexed 0 to 3 and wires the custom keyboard; the touch
     * listener returns false so the edit text still handles the touch after the keyboard is shown.
     */
    private void initView() {
        ll_option_container = new LinearLayout[]{ll_option_container_a, ll_option_container_b,
                ll_option_container_c, ll_option_container_d};
        ll_image_option_container = new LinearLayout[]{ll_image_option_container_a, ll_image_option_container_b,
                ll_image_option_container_c, ll_image_option_container_d};
        iv_option_state = new ImageView[]{iv_option_state_a, iv_option_state_b, iv_option_state_c, iv_option_state_d};
        tv_option_content = new TextView[]{tv_option_content_a, tv_option_content_b, tv_option_content_c, tv_option_content_d};
        keyboardUtil = new KeyboardUtil(this, et_word);
        keyboardUtil.setOnNotKonwClickListener(this);
        et_word.setTextListener(this);
        et_word.setOnTouchListener((v, event) -> {
            keyboardUtil.showKeyboard();
            return false;
        });
    }

    /**
     * Emits ticks 0 to millisInFuture minus 1 every 10 ms, so the value is a tick count rather
     * than milliseconds: MAX_TIME 1000 gives about 10 s and SPELL_MAX_TIME 3000 about 30 s.
     * onComplete only runs when all ticks were emitted, so disposing through cancelTimer before
     * then charges no timeout.
     */
    public void initCountDownTimer(int millisInFuture, boolean isNeedRefreshUI) {
        Observable.interval(0, 10, TimeUnit.MILLISECONDS)
                .take(millisInFuture)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onComplete() {
                        System.out.println("倒计时完毕");
                        // On timeout the question counts as wrong: the correct option is revealed,
                        // the options are disabled and a fixed penalty replaces the measured time
                        // before doWrong runs.
                        if (isNeedRefreshUI) {
                            switch (questionInfo.getType()) {
                                case 1:
                                    // A timed-out spelling question is charged its whole 30 s
                                    // window, 3000 ticks of 10 ms.
                                    useTime = useTime + 30000;
                                    doWrong();
                                    break;
                                case 2:
                                case 4:
                                case 5:
                                    // getIndexWithAnswer maps the stored answer to the 0 to 3
                                    // option index used by ll_option_container.
                                    int correctIndex = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());
                                    ll_option_container[correctIndex].setBackgroundColor(getResources().getColor(R.color.correct_ans_btn_color));
                                    for (LinearLayout it : ll_option_container) {
                                        it.setEnabled(false);
                                    }
                                    useTime = useTime + 10000;
                                    doWrong();
                                    break;
                                case 3:
                                case 6: {
                                    int correctImageIndex = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());
                                    for (LinearLayout it : ll_image_option_container) {
                                        it.setEnabled(false);
                                    }
                                    iv_option_state[correctImageIndex].setVisibility(View.VISIBLE);
                                    iv_option_state[correctImageIndex].setImageResource(R.mipmap.barrier_icon_right);
                                    useTime = useTime + 10000;
                                    doWrong();
                                    break;
                                }
                                default:
                                    break;
                            }
                        } else {
                            // Without UI refresh only the 10 s penalty is added; no answer is
                            // recorded and doWrong is not called.
                            useTime = useTime + 10000;
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Starting a new countdown replaces the old one, so two timers never tick
                        // into seek_bar_time at once.
                        if (mTimer != null && !mTimer.isDisposed()) {
                            mTimer.dispose();
                        }
                        mTimer = d;
                    }

                    @Override
                    public void onNext(Long tick) {
                        // Tick 250 gives currUseTime 2500 ms; the answer handlers add this value
                        // to useTime after cancelling the timer.
                        currUseTime = tick * 10;
                        if (questionInfo.getType() == 1) {
                            // The bar counts down from its max: tick 0 sets progress 3000 for
                            // spelling or 1000 otherwise, and the last tick leaves it at 1.
                            seek_bar_time.setProgress((int) (SPELL_MAX_TIME - tick));
                        } else {
                            seek_bar_time.setProgress((int) (MAX_TIME - tick));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Created in initView for et_word; it reports the keyboard's "not know" key through
     * onCanNotClick.
     */
    private KeyboardUtil keyboardUtil;

    /**
     * Holds the 500 ms delay after a right or wrong answer; onStop disposes it so no question
     * switch runs while the activity is stopped.
     */
    private Disposable switchQuestionSubscribe;
    private Disposable wrongQuesUIDisposable;//答错解析页UI刷新的disposable

    /**
     * Both limits are tick counts of 10 ms used as the seek bar max and as the take count, so 1000
     * means 10 s and 3000 means 30 s.
     */
    private static final long MAX_TIME = 1000;
    private static final long SPELL_MAX_TIME = 3000;

    /**
     * Builds the level from the Intent extras, indexes records by word id, fills
     * totalQuestionInfoList with spelling questions first and then one query per type and word,
     * and shows the first question.
     */
    private void initData() {
        wordPassRecordSparseArray = new LongSparseArray<>();
        totalQuestionInfoList = new ArrayList<>();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            wordPass = bundle.getParcelable("userPassData");
            wordPassReport = bundle.getParcelable("WordPassReport");
            ArrayList<WordPassRecord> userWordInfoList = getIntent().getExtras().getParcelableArrayList("userWordInfoList");

            // On a missing bundle, missing wordPass or empty word list it only shows an error
            // toast and returns, so no question is shown and no countdown starts.
            if (wordPass == null) {
                StaticMethod.showErrorToast("系统异常！");
                return;
            }

            if (userWordInfoList == null || userWordInfoList.size() == 0) {
                StaticMethod.showErrorToast("系统异常！");
                return;
            }
            totalWordCount = userWordInfoList.size();
            tv_title.setText(wordPass.getLevelName());
            fl_left_bt.setVisibility(View.VISIBLE);
            fl_left_bt.setOnClickListener(view -> exitBreakthrough());

            List<QuestionInfo> spellQuestionInfoList = new ArrayList<>();

            // Every word gets a record entry keyed by word id; nextQuestion, doWrong and the
            // animation callback look records up here by the question's word id.
            for (WordPassRecord item : userWordInfoList) {
                wordPassRecordSparseArray.put(item.getWordId(), item);

                if (item.getWordType() == 3) {
                    //查询该单词的拼写题
                    spellQuestionInfoList.add(DBDataManager.selectSpellQuestionByWordId(item.getWordId()));
                }
            }

            // Spelling questions go to the front, so words with word type 3 are asked to spell
            // before any other question type.
            totalQuestionInfoList.addAll(spellQuestionInfoList);
            for (int type : questionType) {
                for (WordPassRecord item : userWordInfoList) {
                    // Example: with words W1 (type 3) and W2 (type 1), the list becomes spell W1,
                    // then type 4 for W1 and W2, type 3 for both, type 2 for both, type 1 only for
                    // W2, then types 5 and 6, skipping queries that return null.
                    if (item.getWordType() == 3 && type == 1) {
                        continue;
                    }
                    //按题型查询该单词的题目
                    QuestionInfo questionInfo = DBDataManager.selectQuestionByType(item.getWordId(), type);

                    if (questionInfo != null) {
                        totalQuestionInfoList.add(questionInfo);
                    }
                }
            }

            // The count is taken after the list is complete; getCurrentQuestionInfoCount subtracts
            // the remaining size from it.
            wordPass.setStartTime(System.currentTimeMillis());
            //当前所有题总数
            totalQuestionCount = totalQuestionInfoList.size();

            //取第一题
            questionInfo = nextQuestion();
            // Seeds the previous-word list so the first question shows the total word count
            // instead of a previous word.
            preQuestionInfoList.add(questionInfo);

            switchToQuestionFragment();
        } else {
            StaticMethod.showErrorToast("系统异常！");
        }
    }

    /**
     * Called by the ObjectAnimator in startAnimatorPath1 through the property name "fab1", which
     * it resolves to setFab1; the path point becomes the coin's translation.
     */
    public void setFab1(PathPoint newLoc) {
        iv_gold1.setTranslationX(newLoc.mX);
        iv_gold1.setTranslationY(newLoc.mY);
    }

    /**
     * Setter for the "fab2" property animated in startAnimatorPath2.
     */
    public void setFab2(PathPoint newLoc) {
        iv_gold2.setTranslationX(newLoc.mX);
        iv_gold2.setTranslationY(newLoc.mY);
    }

    private MyAnimationDrawable myAnimationDrawable;

    /**
     * Prepares the one-shot gold-box animation whose end callback holds the whole correct-answer
     * bookkeeping, then builds the coin paths; doRight only starts it, so nothing is recorded
     * until the frames finish.
     */
    private void doRightAnimation() {
        AnimationDrawable anim = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_gold_box);

        myAnimationDrawable = new MyAnimationDrawable(anim) {
            @Override
            public void onAnimationEnd() {
                if (iv_gold_box != null) {
                    iv_gold_box.setVisibility(View.GONE);
                }
                // A correct answer on a word type 3 spelling word sets its type to 1 and removes
                // every question of that word; otherwise only the current question is removed and
                // the word's right count rises by one.
                studyWordCount++;
                WordPassRecord item = wordPassRecordSparseArray.get(questionInfo.getWordId());
                if (item.getWordType() == 3) {
                    item.setWordType(1);
                    //移除该单词的所有题
                    deleteQuestionInfo(questionInfo.getWordId());
                } else {
                    totalQuestionInfoList.remove(questionInfo);
                    item.setRightCount(item.getRightCount() + 1);
                }

                scores++;
                // Example: a word answered right in four questions with no wrong answer reaches
                // right count 4 and wrong count 0, so all its remaining questions are dropped and
                // it is marked type 3.
                if (item.getRightCount() == 4 && item.getWrongCount() == 0) {
                    StaticMethod.showTopToast("连续答对四次，" + item.getWord() + "将不再出现");
                    item.setWordType(3);
                    deleteQuestionInfo(questionInfo.getWordId());
                }

                setUserPassWordsData(item);

                wordPass.setUseTime(useTime);
                wordPass.setScores(scores);

                // An empty list ends the level: diamonds are computed from studyPassRecordList and
                // passComplete chooses success or fail from them.
                if (totalQuestionInfoList.size() == 0) {
                    wordPass.setJewelNum(getUDiamondCount());
                    passComplete();
                } else {
                    //播放发音
                    MediaHelper.playSoundLocalWord(questionInfo.getTextBookId(), questionInfo.getWordId());

                    // Waits 500 ms after the word sound starts, then takes the new head of the
                    // list and redraws the question screen.
                    switchQuestionSubscribe = Observable.timer(500, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                questionInfo = nextQuestion();
                                // The previous-word list only grows when the word changes, so two
                                // questions in a row for one word keep the earlier previous word
                                // on screen.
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

        myAnimationDrawable.setOneShot(true);
        iv_gold_box.setBackground(myAnimationDrawable);

        setPath();
    }

    @Override
    public void onBackPressed() {
        exitBreakthrough();
    }

    /**
     * Confirmation is required to leave; the dialog cannot be dismissed by back or outside
     * touches, only by its two buttons.
     */
    private void exitBreakthrough() {
        RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
        rxDialogSureCancel.getTitleView().setText("确认退出？");
        rxDialogSureCancel.getContentView().setText("退出将视为闯关失败！");
        rxDialogSureCancel.getSureView().setOnClickListener(view -> {
            // Leaving counts as failure, so the jewel count and score are zeroed before finishing.
            wordPass.setJewelNum(0);
            wordPass.setScores(0);
            rxDialogSureCancel.cancel();
            finish();
        });
        rxDialogSureCancel.getCancelView().setOnClickListener(view -> rxDialogSureCancel.cancel());
        rxDialogSureCancel.setCancelable(false);
        rxDialogSureCancel.show();
    }

    /**
     * 当前题号
     *
     * @return
     */
    private int getCurrentQuestionInfoCount() {
        // Example: with 20 questions in total and 15 remaining this returns 6; removing all
        // questions of a word at once makes the number jump by that many.
        int size = totalQuestionInfoList.size();
        return totalQuestionCount - size + 1;
    }

    /**
     * 取列表中的第一题，并累加该单词的出现次数
     *
     * @return
     */
    private QuestionInfo nextQuestion() {
        // The head is only read, not removed; removal happens in the correct-answer callback, so a
        // wrong answer leaves it for the next call.
        QuestionInfo question = null;

        if (!totalQuestionInfoList.isEmpty()) {
            question = totalQuestionInfoList.get(0);
        }

        // Returns null for an empty list; otherwise the record of the question's word gets its
        // show count raised by one on every call, including repeats of the same question.
        if (question != null) {
            //当前单词出现次数增加
            int showTimes = wordPassRecordSparseArray.get(question.getWordId()).getShowTimes();
            wordPassRecordSparseArray.get(question.getWordId()).setShowTimes(showTimes + 1);

        }

        return question;
    }

    /**
     * 删除该单词的所有题（不论几种类型）
     *
     * @param wordId
     */
    private void deleteQuestionInfo(Long wordId) {
        // Matches are collected first and removed afterwards, because removing from the list while
        // iterating it with for-each would throw ConcurrentModificationException.
        List<QuestionInfo> removeList = new ArrayList<>();

        for (QuestionInfo item : totalQuestionInfoList) {
            if (item.getWordId().equals(wordId)) {
                removeList.add(item);
            }
        }

        totalQuestionInfoList.removeAll(removeList);
    }

    /**
     * 做错题目
     */
    private void doWrong() {
        // Records a wrong answer: costs one blood, updates the word's record and switches to the
        // explanation panel after 500 ms; the blood check waits until the continue button is
        // pressed.
        MediaHelper.play(this, R.raw.sound_wrong_answer);
        blood--;

        WordPassRecord item = wordPassRecordSparseArray.get(questionInfo.getWordId());
        item.setWrongCount(item.getWrongCount() + 1);
        item.setUsedWrong(true);

        // Word type 2 marks the word as answered wrongly and clears the continuous-right flag for
        // the record.
        item.setWordType(2);
        item.setContinuityRight(false);
        // Error types are kept as a comma-separated list without repeats: a first wrong type X
        // gives X, a later type Y gives X,Y, and X again leaves it unchanged; the check uses
        // contains, so a type string found inside the existing text is treated as present.
        if (TextUtils.isEmpty(item.getErrorSubjectType())) {
            item.setErrorSubjectType("" + questionInfo.getTypeStr());
        } else if (!item.getErrorSubjectType().contains(questionInfo.getTypeStr())) {
            item.setErrorSubjectType(item.getErrorSubjectType() + "," + questionInfo.getTypeStr());
        }
        item.setLastErrorType(questionInfo.getTypeStr());

        setUserPassWordsData(item);

        wordPass.setUseTime(useTime);

        // The 500 ms delay lets the wrong-answer sound and highlighted options show before the
        // explanation panel replaces the question screen.
        switchQuestionSubscribe = Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    switchToWrongQuestionFragment();
                });
    }

    /**
     * 做对题目
     */
    private void doRight() {
        // Only starts the sound and animations; the question list, scores and records change in
        // the gold-box animation's end callback set up in doRightAnimation.
        MediaHelper.play(BreakthroughActivity.this, R.raw.sound_correct_answer1);
        iv_gold_box.setVisibility(View.VISIBLE);
        iv_gold1.setVisibility(View.VISIBLE);
        iv_gold2.setVisibility(View.VISIBLE);


        myAnimationDrawable.start();
        startAnimatorPath1(iv_gold1, "fab1", path1);
        startAnimatorPath2(iv_gold2, "fab2", path2);
    }

    private void doPrompt() {
        // Using the tip is charged like a wrong answer, with the same record updates and blood
        // loss, but the question stays on screen and the countdown keeps running.
        StaticMethod.showInfoToast("点提示会加入生词库哦！");

        MediaHelper.playSoundLocalWord(questionInfo.getTextBookId(), questionInfo.getWordId());

        WordPassRecord item = wordPassRecordSparseArray.get(questionInfo.getWordId());
        item.setWrongCount(item.getWrongCount() + 1);
        item.setUsedWrong(true);

        item.setWordType(2);
        item.setContinuityRight(false);
        if (TextUtils.isEmpty(item.getErrorSubjectType())) {
            item.setErrorSubjectType("" + questionInfo.getTypeStr());
        } else if (!item.getErrorSubjectType().contains(questionInfo.getTypeStr())) {
            item.setErrorSubjectType(item.getErrorSubjectType() + "," + questionInfo.getTypeStr());
        }
        item.setLastErrorType(questionInfo.getTypeStr());
        blood--;
        tv_blood.setText(getString(R.string.pass_word_blood_text, blood));

        // Reaching zero blood through tips ends the level immediately in the fail activity.
        if (blood <= 0) {
            Intent intent = new Intent(this, BreakthroughFailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("userPassData", wordPass);
            bundle.putParcelable("WordPassReport", wordPassReport);
            bundle.putParcelableArrayList("userPassWordInfoList", studyPassRecordList);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 跳过拼写题，换成该单词的类型5题
     */
    private void doSkipSpell() {
        // Replaces the current spelling question with the word's type 5 question at the head of
        // the list; if no type 5 question exists, the list is unchanged and the same spelling
        // question is shown again.
        QuestionInfo skipQuestionInfo = DBDataManager.selectQuestionByType(questionInfo.getWordId(), 5);
        if (skipQuestionInfo != null) {
            totalQuestionInfoList.remove(questionInfo);
            totalQuestionInfoList.add(0, skipQuestionInfo);//加到题目列表第一位
        }

        // nextQuestion raises the word's show count again, so a skip counts as another showing of
        // the word.
        questionInfo = nextQuestion();
        switchToQuestionFragment();
    }

    /******************* 文本选择题答题 BEGIN  *******************/

    /**
     * 选择文字点击选项
     *
     * @param view
     */
    @OnClick({R.id.ll_option_container_a, R.id.ll_option_container_b, R.id.ll_option_container_c, R.id.ll_option_container_d})
    public void onOptionClick(View view) {
        // The timer is cancelled before reading currUseTime, so the timeout branch cannot also
        // fire for this question.
        cancelTimer();
        useTime = useTime + currUseTime;
        // Disabling all four options blocks a second answer during the feedback delay;
        // refreshQuestionUI enables them again for the next question.
        for (LinearLayout it : ll_option_container) {
            it.setEnabled(false);
        }
        int index;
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
                // Ids outside a to d leave -2, which does not match any answer index.
                index = -2;
                break;
        }
        int correctIndex = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());

        if (correctIndex == index) {
            ll_option_container[index].setBackgroundColor(getResources().getColor(R.color.correct_ans_btn_color));

            // For type 2 questions the chosen option's text is replaced with the word itself once
            // answered correctly.
            if (questionInfo.getType() == 2) {
                tv_option_content[index].setText(questionInfo.getWord());
            }
            doRight();
        } else {
            ll_option_container[index].setBackgroundColor(getResources().getColor(R.color.wrong_ans_btn_color));
            ll_option_container[correctIndex].setBackgroundColor(getResources().getColor(R.color.correct_ans_btn_color));
            doWrong();
        }
    }
    /**************** 文本选择题答题 END  ****************/

    /**
     * 点击图片
     *
     * @param view
     */
    @OnClick({R.id.ll_image_option_container_a, R.id.ll_image_option_container_b, R.id.ll_image_option_container_c,
            R.id.ll_image_option_container_d})
    public void onImageOptionClick(View view) {
        // Same flow as onOptionClick, with correctness shown as right or wrong icons over the
        // image options instead of background colours.
        cancelTimer();
        useTime = useTime + currUseTime;
        for (LinearLayout it : ll_image_option_container) {
            it.setEnabled(false);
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
        }
        int correctIndex = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());

        if (correctIndex == index) {
            iv_option_state[index].setVisibility(View.VISIBLE);
            iv_option_state[index].setImageResource(R.mipmap.barrier_icon_right);
            doRight();
        } else {
            iv_option_state[index].setImageResource(R.mipmap.barrier_icon_wrong);
            iv_option_state[index].setVisibility(View.VISIBLE);
            iv_option_state[correctIndex].setImageResource(R.mipmap.barrier_icon_right);
            iv_option_state[correctIndex].setVisibility(View.VISIBLE);
            doWrong();
        }
    }

    /**
     * Removes any existing equal record before appending, so each word appears once and the most
     * recently updated record is last.
     */
    private void setUserPassWordsData(WordPassRecord item) {
        if (studyPassRecordList.contains(item)) {
            studyPassRecordList.remove(item);
        }

        studyPassRecordList.add(item);
    }

    /**
     * 计算钻石
     */
    private int getUDiamondCount() {
        // Sums wrong counts over studyPassRecordList and maps the total to diamonds: 0 gives 3, 1
        // or 2 gives 2, 3 to 5 gives 1, anything higher gives 0. Example: records with 1 and 2
        // wrong answers total 3, so 1 diamond.
        int count = 0;
        int errorCount = 0;
        for (int i = 0; i < studyPassRecordList.size(); i++) {
            WordPassRecord item = studyPassRecordList.get(i);
            if (item.getWrongCount() != 0) {
                errorCount = errorCount + item.getWrongCount();
            }
        }

        if (errorCount == 0) {
            count = 3;
        } else if (errorCount == 1 || errorCount == 2) {
            count = 2;
        } else if (errorCount == 3 || errorCount == 4 || errorCount == 5) {
            count = 1;
        }

        return count;
    }

    /**
     * 切换题目界面
     */
    private void switchToQuestionFragment() {
        // With fewer than two entries in the previous-word list nothing is passed as previous, and
        // the header shows the level's word count instead.
        QuestionInfo preQuestionInfo = null;
        if (preQuestionInfoList.size() > 1) {
            preQuestionInfo = preQuestionInfoList.get(preQuestionInfoList.size() - 2);
        }

        //调整所有option顺序
        questionInfo = StaticMethod.changeOption(questionInfo);

        refreshQuestionUI(questionInfo, preQuestionInfo,
                totalQuestionCount, getCurrentQuestionInfoCount(), blood);
    }

    /**
     * Resets the shared layout for the next question: hides the explanation panel, enables all
     * options, updates header, progress and blood, then shows only the views for the question's
     * type and starts its countdown.
     */
    private void refreshQuestionUI(QuestionInfo questionInfo, QuestionInfo preQuestionInfo,
                                   int allCount, int currentCount, int blood) {
        rl_wrong_container.setVisibility(View.GONE);
        rl_question_container.setVisibility(View.VISIBLE);
        for (LinearLayout it : ll_image_option_container) {
            it.setEnabled(true);
        }
        for (LinearLayout it : ll_option_container) {
            it.setEnabled(true);
        }

        // The previous word's text and explanation are shown once one earlier word exists; before
        // that the total word count of the level is shown.
        if (preQuestionInfo != null) {
            tv_question_top_des.setText(getString(R.string.pass_pre_word_text, preQuestionInfo.getWord(), preQuestionInfo.getExplain()));
        } else {
            tv_question_top_des.setText(getString(R.string.pass_word_count_text, totalWordCount));
        }
        progress_bar_word.setMax(allCount);
        progress_bar_word.setProgress(currentCount);
        tv_word_progress.setText(getString(R.string.pass_word_count_progress_text, currentCount, allCount));
        tv_blood.setText(getString(R.string.pass_word_blood_text, blood));

        // Each case sets the visibility of every type-dependent view, because the layout is reused
        // and the previous question may have shown a different set.
        switch (questionInfo.getType()) {
            case 1:
                //拼写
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

                tv_word_text.setText(questionInfo.getExplain());
                // The answer handed to the edit text passes through StaticMethod.subWord, the same
                // step onTextChanged applies before comparing.
                String answer = StaticMethod.subWord(questionInfo.getAnswer());
                et_word.setTextAnswer(answer);

                keyboardUtil.showKeyboard();
                seek_bar_time.setMax((int) SPELL_MAX_TIME);

                // Spelling questions get 3000 ticks, about 30 s; the other types use MAX_TIME,
                // about 10 s.
                initCountDownTimer((int) SPELL_MAX_TIME, true);
                TextBook textBook = MMKVUtil.INSTANCE.getCurrentTextbookData();

                // The skip button is shown only when the current textbook's jump-write flag equals
                // 1; a missing textbook hides it.
                if (textBook != null && textBook.getIsJumpWrite() == 1) {
                    tv_right_text.setText("跳过");
                    tv_right_text.setVisibility(View.VISIBLE);
                    fl_right_bt.setVisibility(View.VISIBLE);
                } else {
                    tv_right_text.setVisibility(View.GONE);
                    fl_right_bt.setVisibility(View.GONE);
                }

                break;
            // The word sound is posted 500 ms later and reads the questionInfo field when it runs,
            // so it plays whichever question is current at that moment.
            case 2:
                //听音选词
                fl_left_bt.postDelayed(
                        () -> MediaHelper.playSoundLocalWord(this.questionInfo.getTextBookId(), this.questionInfo.getWordId())
                        , 500);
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

                tv_option_content_a.setText(questionInfo.getA());
                tv_option_content_b.setText(questionInfo.getB());
                tv_option_content_c.setText(questionInfo.getC());
                tv_option_content_d.setText(questionInfo.getD());
                for (LinearLayout it : ll_option_container) {
                    it.setBackgroundColor(getResources().getColor(R.color.white));
                }
                seek_bar_time.setMax((int) MAX_TIME);
                initCountDownTimer((int) MAX_TIME, true);
                break;
            case 4:
                //看例句选择正确翻译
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

                tv_en_sentence.setText(questionInfo.getEgSpell());
                tv_ch_sentence.setText(questionInfo.getEgCN());
                tv_option_content_a.setText(questionInfo.getA());
                tv_option_content_b.setText(questionInfo.getB());
                tv_option_content_c.setText(questionInfo.getC());
                tv_option_content_d.setText(questionInfo.getD());

                for (LinearLayout it : ll_option_container) {
                    it.setBackgroundColor(getResources().getColor(R.color.white));
                }
                seek_bar_time.setMax((int) MAX_TIME);
                initCountDownTimer((int) MAX_TIME, true);
                break;
            case 3:
            case 6:
                //看单词选图片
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

                tv_word_text.setText(questionInfo.getWord());
                tv_image_option_content_a.setText(questionInfo.getExplainA());
                tv_image_option_content_b.setText(questionInfo.getExplainB());
                tv_image_option_content_c.setText(questionInfo.getExplainC());
                tv_image_option_content_d.setText(questionInfo.getExplainD());

                ImageLoader.loadQuestionImage(this, questionInfo.getTextBookId(), questionInfo.getAId(), riv_option_a);
                ImageLoader.loadQuestionImage(this, questionInfo.getTextBookId(), questionInfo.getBId(), riv_option_b);
                ImageLoader.loadQuestionImage(this, questionInfo.getTextBookId(), questionInfo.getCId(), riv_option_c);
                ImageLoader.loadQuestionImage(this, questionInfo.getTextBookId(), questionInfo.getDId(), riv_option_d);

                // State icons from the previous image question are hidden so only the new answer
                // marks appear.
                for (ImageView item : iv_option_state) {
                    item.setVisibility(View.GONE);
                }
                seek_bar_time.setMax((int) MAX_TIME);
                initCountDownTimer((int) MAX_TIME, true);
                break;
            case 5:
                //看翻译选词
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

                tv_word_text.setText(questionInfo.getExplain());
                tv_option_content_a.setText(questionInfo.getA());
                tv_option_content_b.setText(questionInfo.getB());
                tv_option_content_c.setText(questionInfo.getC());
                tv_option_content_d.setText(questionInfo.getD());

                for (LinearLayout it : ll_option_container) {
                    it.setBackgroundColor(getResources().getColor(R.color.white));
                }
                seek_bar_time.setMax((int) MAX_TIME);
                initCountDownTimer((int) MAX_TIME, true);
                break;
            // Other types show nothing new and start no countdown.
            default:
                break;
        }
    }

    /**
     * 错误单词的UI显示
     *
     * @param questionInfo
     */
    private void refreshWrongQuesUI(QuestionInfo questionInfo) {
        // Switches to the explanation panel and fills it from a word-info lookup that runs off the
        // main thread and updates the views on the main thread.
        rl_wrong_container.setVisibility(View.VISIBLE);
        rl_question_container.setVisibility(View.GONE);
        tv_wrong_word_text.setText(questionInfo.getWord());

        // Stored so onStop can dispose the lookup; errors are only printed and leave the panel
        // with the word text alone.
        wrongQuesUIDisposable = Repository.getRepository()
                .getWordInfo(questionInfo.getWordId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(textBookWordList -> {
                    // Plays the example sound once the word details arrive, using the current
                    // questionInfo field rather than the argument.
                    MediaHelper.playSoundLocalEg(this.questionInfo.getTextBookId(), this.questionInfo.getWordId());

                    if (!TextUtils.isEmpty(textBookWordList.getWordSounds())) {
                        tv_word_tag.setText(textBookWordList.getWordSounds());
                    }
                    if (!TextUtils.isEmpty(textBookWordList.getWordExplain())) {
                        tv_word_ch.setText(textBookWordList.getWordExplain());
                    }

                    ImageLoader.loadQuestionImage(this, textBookWordList.getTextbookId(), textBookWordList.getWordId(), riv_wrong_word_image);
                    tv_wrong_sentence.setText(textBookWordList.getExampSentence());
                    tv_wrong_translate.setText(textBookWordList.getExampExplanation());

                }, Throwable::printStackTrace);
    }

    /**
     * 答错之后，会显示答错的解析题
     */
    private void switchToWrongQuestionFragment() {
        refreshWrongQuesUI(questionInfo);
    }

    @OnClick({R.id.tv_do_not_know, R.id.fl_right_bt, R.id.iv_read_word, R.id.tv_wrong_sentence,
            R.id.tv_wrong_translate, R.id.riv_wrong_word_image, R.id.tv_go_on,
            R.id.ll_tip_container, R.id.ll_wrong_tip_container})
    public void onClick(View view) {
        // Handles the remaining buttons of the question and explanation screens; the answer-like
        // actions cancel the timer and add the elapsed time before acting.
        switch (view.getId()) {
            // "Do not know" is charged like a wrong answer, with the time spent so far added to
            // useTime.
            case R.id.tv_do_not_know:
                cancelTimer();
                useTime = useTime + currUseTime;
                doWrong();
                break;
            case R.id.ll_tip_container:
            case R.id.ll_wrong_tip_container:
                MediaHelper.playSoundLocalWord(questionInfo.getTextBookId(), questionInfo.getWordId());
                doPrompt();
                break;
            // The skip button is only visible on spelling questions when the textbook allows
            // skipping, so this path replaces a spelling question.
            case R.id.fl_right_bt:
                cancelTimer();
                keyboardUtil.hideKeyboard();
                useTime = useTime + currUseTime;
                doSkipSpell();
                break;
            case R.id.iv_read_word:
                MediaHelper.playSoundLocalWord(questionInfo.getTextBookId(), questionInfo.getWordId());
                break;
            case R.id.riv_wrong_word_image:
            case R.id.tv_wrong_sentence:
            case R.id.tv_wrong_translate:
                MediaHelper.playSoundLocalEg(questionInfo.getTextBookId(), questionInfo.getWordId());
                break;
            case R.id.tv_go_on:
                // Blood lost in doWrong is checked here: at zero or below the level ends in the
                // fail activity.
                if (blood <= 0) {
                    Intent intent = new Intent(this, BreakthroughFailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("userPassData", wordPass);
                    bundle.putParcelable("WordPassReport", wordPassReport);
                    bundle.putParcelableArrayList("userPassWordInfoList", studyPassRecordList);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else {
                    // Because a wrong answer leaves the question at the head of the list, this
                    // normally shows the same question again.
                    questionInfo = nextQuestion();
                    switchToQuestionFragment();
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the countdown and any pending question switch or word lookup; nothing in this
        // class restarts them when the activity comes back.
        cancelTimer();

        if (switchQuestionSubscribe != null && !switchQuestionSubscribe.isDisposed()) {
            switchQuestionSubscribe.dispose();
        }
        if (wrongQuesUIDisposable != null && !wrongQuesUIDisposable.isDisposed()) {
            wrongQuesUIDisposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * ObjectAnimator calls setFab1 on this activity with points from PathEvaluator over 300 ms,
     * decelerating; the coin is shown at the start and hidden at the end.
     */
    private void startAnimatorPath1(View view, String propName, AnimatorPath path) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(this, propName,
                new PathEvaluator(), path.getPoints().toArray());

        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.setDuration(300);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                iv_gold1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (iv_gold1 != null) {
                    iv_gold1.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        objectAnimator.start();
    }

    private void startAnimatorPath2(View view, String propName, AnimatorPath path) {
        // Same as startAnimatorPath1 for the second coin, over 500 ms and through setFab2.
        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(this, propName,
                new PathEvaluator(), path.getPoints().toArray());

        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.setDuration(500);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (iv_gold2 != null) {
                    iv_gold2.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (iv_gold2 != null) {
                    iv_gold2.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        objectAnimator.start();
    }

    /**
     * Both coin paths start at translation (32, 1200) and line to (200, 200); they differ only in
     * the first point pair of the final secondBesselCurveTo segment, which ends at (716, 0).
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

    // 闯关结束
    private void passComplete() {
        // 根据是否有钻石判断闯关成功与否
        if (wordPass.getJewelNum() > 0) {
            // At least one diamond counts as success; the same three extras are passed to either
            // result activity.
            Intent intent = new Intent(this, BreakthroughSuccessActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("userPassData", wordPass);
            bundle.putParcelable("WordPassReport", wordPassReport);
            bundle.putParcelableArrayList("userPassWordInfoList", studyPassRecordList);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else {
            // Zero diamonds, meaning more than five wrong answers summed over the studied words,
            // ends in the fail activity.
            Intent intent = new Intent(this, BreakthroughFailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("userPassData", wordPass);
            bundle.putParcelable("WordPassReport", wordPassReport);
            bundle.putParcelableArrayList("userPassWordInfoList", studyPassRecordList);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Disposing before completion also suppresses the timeout handling in onComplete.
     */
    private void cancelTimer() {
        if (mTimer != null && !mTimer.isDisposed()) {
            mTimer.dispose();
        }
    }

    /**
     * The keyboard's "not know" key is handled like a wrong spelling answer, with elapsed time
     * charged.
     */
    @Override
    public void onCanNotClick() {
        cancelTimer();
        useTime = useTime + currUseTime;
        doWrong();
    }

    /**
     * Checks the spelling once the typed text is as long as the answer, ignoring case; shorter
     * input does nothing, and a wrong letter is only judged at full length.
     */
    @Override
    public void onTextChanged(String inputText) {
        String userAnswer = et_word.getRealText();
        // Spaces and non-breaking spaces are removed before subWord, so an answer such as "ice
        // cream" becomes "icecream" and is compared against input without spaces.
        String answer = questionInfo.getAnswer().replace("\u00a0", "").replace(" ", "");
        answer = StaticMethod.subWord(answer);
        if (userAnswer.length() == answer.length()) {
            keyboardUtil.hideKeyboard();
            cancelTimer();
            useTime = useTime + currUseTime;
            if (userAnswer.equalsIgnoreCase(answer)) {
                doRight();
            } else {
                doWrong();
            }
        }
    }
}
