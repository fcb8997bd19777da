/*
 * Runs a timed arena word quiz. The arena record and question list come from the launching Intent,
 * and questions are shown one at a time in layouts chosen by question type 1 to 6. afterCreate
 * starts music, shows the first question through refreshUI and starts a per-second countdown to
 * the arena end time. Each question gets its own 10-second CountDownTimer. Option taps, typed
 * spelling, the two "don't know" controls and the timer's onFinish all end in doRight or doWrong,
 * which record a WordLibrary entry, add to useTime and drop the question. They then submit through
 * uploadChallengeInfo or let refreshWord show the next question after 800 ms. The isAnswered flag
 * stops one question from being scored twice, and the end countdown, the back dialog and the final
 * answer each submit the report.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.loader.imageloader.ImageLoader;
import com.jalvavik.youcan.pk.contract.ChallengeCommitContract;
import com.jalvavik.youcan.pk.presenter.ChallengeCommitPresenterImpl;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.keyboard.KeyboardUtil;
import com.jalvavik.youcan.utils.keyboard.OnNotKonwClickListener;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.jalvavik.youcan.utils.tools.RxDataTool;
import com.jalvavik.youcan.utils.views.RoundImageView;
import com.jalvavik.youcan.utils.views.WordEditText;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.jalvavik.youcan.utils.views.dialog.RxDialogSureCancel;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.Arena;
import com.lantevio.refactor.data.model.bean.WordInWord;
import com.lantevio.refactor.data.model.bean.WordQuestion;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.model.request.ArenaReport;
import com.lantevio.refactor.data.model.request.WordLibrary;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 闯关考试 中英文互译考试界面
 */

public class ArenaWordActivity extends BaseActivity implements ChallengeCommitContract.ChallengeCommitView,
        WordEditText.OnTextChangeListener, OnNotKonwClickListener {

    /**
     * Per-question time limit in milliseconds. It sets the timer length and the time used:
     * currentUseTime = MAX_TIME - millisUntilFinished, so 3200 ms left gives 6800 ms used. The
     * seek bar max of 10000 in refreshUI matches it.
     */
    private static final long MAX_TIME = 10000;

    @BindView(R.id.et_word)
    WordEditText et_word;

    @BindView(R.id.iv_option_state_a)
    ImageView iv_option_state_a;
    @BindView(R.id.iv_option_state_b)
    ImageView iv_option_state_b;
    @BindView(R.id.iv_option_state_c)
    ImageView iv_option_state_c;
    @BindView(R.id.iv_option_state_d)
    ImageView iv_option_state_d;
    /**
     * Built in afterCreate in A, B, C, D order, so an index from getIndexWithAnswer (0 to 3) picks
     * the tick or cross marker of that picture option.
     */
    ImageView[] iv_option_state;

    @BindView(R.id.ll_spelling_container)
    LinearLayout ll_spelling_container;

    @BindView(R.id.ll_option_container_a)
    LinearLayout ll_option_container_a;
    @BindView(R.id.ll_option_container_b)
    LinearLayout ll_option_container_b;
    @BindView(R.id.ll_option_container_c)
    LinearLayout ll_option_container_c;
    @BindView(R.id.ll_option_container_d)
    LinearLayout ll_option_container_d;
    /**
     * Text option rows in A to D order; indexed by the chosen and correct positions to colour them
     * green or red.
     */
    LinearLayout[] ll_option_container;
    @BindView(R.id.riv_option_a)
    RoundImageView riv_option_a;
    @BindView(R.id.riv_option_b)
    RoundImageView riv_option_b;
    @BindView(R.id.riv_option_c)
    RoundImageView riv_option_c;
    @BindView(R.id.riv_option_d)
    RoundImageView riv_option_d;
    @BindView(R.id.tv_image_option_content_a)
    TextView tv_image_option_content_a;
    @BindView(R.id.tv_image_option_content_b)
    TextView tv_image_option_content_b;
    @BindView(R.id.tv_image_option_content_c)
    TextView tv_image_option_content_c;
    @BindView(R.id.tv_image_option_content_d)
    TextView tv_image_option_content_d;
    @BindView(R.id.tv_option_content_a)
    TextView tv_option_content_a;
    @BindView(R.id.tv_option_content_b)
    TextView tv_option_content_b;
    @BindView(R.id.tv_option_content_c)
    TextView tv_option_content_c;
    @BindView(R.id.tv_option_content_d)
    TextView tv_option_content_d;
    /**
     * Text labels of the option rows in A to D order; used to replace the chosen label with the
     * word spelling on a correct type 2 answer.
     */
    TextView[] tv_option_content;

    @BindView(R.id.tv_word_text)
    TextView tv_word_text;
    @BindView(R.id.tv_en_sentence)
    TextView tv_en_sentence;
    @BindView(R.id.tv_ch_sentence)
    TextView tv_ch_sentence;
    @BindView(R.id.tv_do_not_know)
    TextView tv_do_not_know;
    @BindView(R.id.tv_word_progress)
    TextView tv_word_progress;

    @BindView(R.id.iv_read_word)
    ImageView iv_read_word;
    @BindView(R.id.iv_volume)
    ImageView iv_volume;

    @BindView(R.id.view_question_option_text)
    View view_question_option_text;
    @BindView(R.id.view_question_option_image)
    View view_question_option_image;

    @BindView(R.id.tv_question_top_des)
    TextView tv_question_top_des;
    @BindView(R.id.fl_left_bt)
    FrameLayout fl_left_bt;
    @BindView(R.id.fl_right_bt)
    FrameLayout fl_right_bt;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.progress_bar_word)
    ProgressBar progress_bar_word;
    @BindView(R.id.seek_bar_time)
    SeekBar seek_bar_time;

    /**
     * In-app keyboard bound to et_word; its "don't know" key calls onCanNotClick on this activity.
     */
    private KeyboardUtil keyboardUtil;

    /**
     * Subscription of the arena end-time countdown from startCountDown; disposed in onDestroy.
     */
    private Disposable disposable;
    /**
     * Pending 800 ms switch to the next question from refreshWord. It is disposed when the end
     * countdown finishes or the activity is destroyed, so refreshUI cannot run afterwards.
     */
    private Disposable changeQuesDisposable;

    /**
     * Background music player. It is replaced in initBgMusic and released and set to null in
     * onDestroy, which the delayed volume restore checks for.
     */
    private MediaPlayer challBgPlayer;

    /**
     * Endless spin of the volume icon while music is on; it must be built before initBgMusic
     * starts it.
     */
    private RotateAnimation rotateAnimation;

    /**
     * Set from the arena id in initData.
     */
    private long contestId = 0;
    private Arena challData;
    private ChallengeCommitContract.ChallengeCommitPresenter challengeCommitPresenter;
    private int textbookType;

    /**
     * Questions not yet answered. doRight and doWrong remove each answered one, and its head
     * becomes the current question.
     */
    private ArrayList<WordQuestion> wordQuestions;
    private WordQuestion currentWordQuestion;

    /**
     * The four options of the current question, A to D. refreshUI fills them from the first four
     * entries of getWords.
     */
    private WordInWord aWord;
    private WordInWord bWord;
    private WordInWord cWord;
    private WordInWord dWord;
    /**
     * Correct word of the current question, matched to an option by word id in getIndexWithAnswer.
     */
    private WordInWord answerWord;

    /**
     * Timer of the current question. refreshUI recreates and starts it, and every answer path
     * cancels it before scoring.
     */
    private CountDownTimer timer;

    /**
     * Question count at the start. It stays fixed while wordQuestions shrinks and drives both the
     * progress text and the score percentage.
     */
    private int totalQuestionCount;

    /**
     * Words answered right and wrong. Each answered question adds exactly one entry to one of the
     * two lists.
     */
    private List<WordLibrary> rightWordInfoList;
    private List<WordLibrary> wrongWordInfoList;
    /**
     * Total milliseconds spent, the sum of currentUseTime over answered questions; sent as the
     * report's use time.
     */
    private long useTime = 0;
    /**
     * Elapsed time on the current question, updated on every tick and forced to MAX_TIME on
     * timeout.
     */
    private long currentUseTime = 0;
    private int userId;
    private int schoolId;
    private String userAswer;

    private RxDialogLoading rxDialogLoading;

    private long user_start_time = 0;

    /**
     * Arena end time from challData, compared with System.currentTimeMillis in startCountDown.
     */
    private long chall_end_time = 0;
    private int studyWordCount = 0;
    /**
     * Mute state toggled by the volume button. It is checked before the music is turned back up
     * after a word sound.
     */
    private boolean isMute = false;
    /**
     * Set once the shown question is answered (or timed out) and cleared when refreshUI shows the
     * next one, so taps, typing and "don't know" in the 800 ms pause score nothing.
     */
    private boolean isAnswered = false;


    //=================================================================================

    @Override
    protected int getChildContentViewId() {
        // Layout inflated by BaseActivity; every @BindView field above refers to views in it.
        return R.layout.pk_activity_challenge_game;
    }

    @Override
    protected void afterCreate() {
        // The presenter gets this activity as its view and is started before any report can be
        // uploaded.
        challengeCommitPresenter = new ChallengeCommitPresenterImpl(this);
        challengeCommitPresenter.onStart();
        // The lists must exist before initData, because an answer can add to them as soon as the
        // first question shows.
        rightWordInfoList = new ArrayList<>();
        wrongWordInfoList = new ArrayList<>();
        userId = UserDataUtil.INSTANCE.getUserId();
        schoolId = UserDataUtil.INSTANCE.getUserSchoolId();
        tv_title.setText("竞技场");
        fl_left_bt.setVisibility(View.VISIBLE);
        // The toolbar back button opens the same submit-and-exit dialog as the physical back key.
        fl_left_bt.setOnClickListener(v -> exitBreakthrough());
        // The arrays must be built before initData, because refreshUI loops over them for the
        // first question.
        ll_option_container = new LinearLayout[]{ll_option_container_a, ll_option_container_b, ll_option_container_c, ll_option_container_d};
        iv_option_state = new ImageView[]{iv_option_state_a, iv_option_state_b, iv_option_state_c, iv_option_state_d};
        tv_option_content = new TextView[]{tv_option_content_a, tv_option_content_b, tv_option_content_c, tv_option_content_d};
        keyboardUtil = new KeyboardUtil(this, et_word);
        keyboardUtil.setOnNotKonwClickListener(this);
        et_word.setTextListener(this);
        // Returning false lets et_word still handle the touch after the custom keyboard is shown.
        et_word.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardUtil.showKeyboard();
                return false;
            }
        });

        // One full turn per second around the icon centre, linear and repeated without end.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);

        // Order matters: music first, then the first question and its timer, then the arena end
        // countdown.
        initBgMusic();
        initData();
        startCountDown();
    }

    private void initData() {
        // challData is used without a null check, so the Intent must carry "ChallData".
        // textbookType falls back to the stored current textbook type.
        challData = getIntent().getParcelableExtra("ChallData");
        wordQuestions = getIntent().getParcelableArrayListExtra("ChallResFile");
        textbookType = getIntent().getIntExtra("textbookType", MMKVUtil.INSTANCE.getCurrentTextbookType());
        chall_end_time = challData.getEndTime();
        contestId = challData.getArenaId();
        // With no questions, only a toast appears: no question or question timer starts, but the
        // end countdown from afterCreate still runs.
        if (wordQuestions != null && wordQuestions.size() != 0) {
            totalQuestionCount = wordQuestions.size();
            currentWordQuestion = getFirstQuestion();
            refreshUI(currentWordQuestion, totalQuestionCount, getCurrentQuestionInfoCount());
        } else {
            StaticMethod.showErrorToast("获取题目失败,请重新进入");
        }
    }

    /**
     * Builds the question timer without starting it; refreshUI starts it. The 1 ms interval makes
     * onTick fire as often as the main thread allows. The only caller passes MAX_TIME, which the
     * elapsed-time sum in onTick assumes.
     */
    public void initCountDownTimer(long currentTime) {
        timer = new CountDownTimer(currentTime, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                currentUseTime = MAX_TIME - millisUntilFinished;
                // Type 1 hides the seek bar in refreshUI, so it is not updated for spelling
                // questions.
                if (currentWordQuestion.getType() != 1) {
                    if (seek_bar_time != null) {
                        // The bar counts down from 10000 toward 0 because its max is 10000.
                        seek_bar_time.setProgress((int) (millisUntilFinished));
                    }
                }
            }

            @Override
            public void onFinish() {
                // A timeout counts as wrong. It shows the correct option in the layout the
                // question type uses and charges the full 10000 ms, since the last tick may have
                // stopped short of it.
                int correctAnswerIndex = getIndexWithAnswer();
                switch (currentWordQuestion.getType()) {
                    case 1:
                        currentUseTime = MAX_TIME;
                        userAswer = "我不会";
                        break;
                    case 2:
                    case 4:
                    case 5:
                        // Types 2, 4 and 5 use the text option rows, so the correct row turns
                        // green.
                        ll_option_container[correctAnswerIndex].setBackgroundColor(getResources().getColor(R.color.correct_ans_btn_color));
                        currentUseTime = MAX_TIME;
                        userAswer = "我不会";
                        break;
                    case 3:
                    case 6:
                        // Types 3 and 6 use the picture grid, so the correct picture gets a tick.
                        iv_option_state[correctAnswerIndex].setVisibility(View.VISIBLE);
                        iv_option_state[correctAnswerIndex].setImageResource(R.mipmap.barrier_icon_right);
                        currentUseTime = MAX_TIME;
                        userAswer = "我不会";
                        break;
                }
                // doWrong records the word and moves on; the timer has already finished, so the
                // cancel after it has no effect.
                doWrong();
                timer.cancel();
            }
        };

    }

    /**
     * 提交考试信息到服务器，获取当前段位。
     */
    private void uploadChallengeInfo() {
        // Questions still unanswered count in totalQuestionCount but in neither list. For example,
        // leaving with 7 right and 3 unanswered out of 10 reports 7 correct, 0 errors and the
        // percentage of 7 out of 10.
        final int rightCount = rightWordInfoList.size();
        final int wrongCount = wrongWordInfoList.size();
        double successPercent = RxDataTool.formatPercentTotal(rightCount, totalQuestionCount);

        // Only the wrong-word list is attached; the right-word list is used just for its size.
        ArenaReport arenaReport = new ArenaReport();
        arenaReport
                .setArenaId(challData.getArenaId())
                .setStudentId(userId)
                .setSchoolId(UserDataUtil.INSTANCE.getUserSchoolId())
                .setUseTime(useTime)
                .setCorrectCount(rightCount)
                .setErrorCount(wrongCount)
                .setResultPer(successPercent)
                .setStudentName(UserDataUtil.INSTANCE.getUserName())
                .setSchoolName(UserDataUtil.INSTANCE.getUserSchoolName())
                .setArenaStudentErrorWordList(wrongWordInfoList);
        // The textbook type from the Intent goes along with the report.
        challengeCommitPresenter.uploadChallengeInfo(arenaReport, textbookType);
    }

    //=====================================题目处理=================================================

    private void refreshUI(WordQuestion wordQuestion, int totalCount, int currentCount) {
        // A null question means none are left, so the report is submitted instead of drawing a
        // question.
        if (wordQuestion == null) {
            uploadChallengeInfo();
            return;
        }
        // Each question must carry at least four words; positions 0 to 3 become options A to D.
        aWord = wordQuestion.getWords().get(0);
        bWord = wordQuestion.getWords().get(1);
        cWord = wordQuestion.getWords().get(2);
        dWord = wordQuestion.getWords().get(3);
        answerWord = wordQuestion.getAnswerWord();
        // For example, 10 questions with all 10 left gives count 1, shown as question 1 of 10.
        progress_bar_word.setMax(totalCount);
        progress_bar_word.setProgress(currentCount);
        tv_word_progress.setText(getString(R.string.pass_word_count_progress_text, currentCount, totalCount));
        // Type 1: spell the word from its meaning. Type 2: hear the word and pick its meaning.
        // Types 3 and 6: see the word and pick a picture. Type 4: pick the word for an example
        // sentence. Type 5: pick the word for a meaning.
        switch (wordQuestion.getType()) {
            // Spelling has no seek bar and no "don't know" text button; the keyboard's own "don't
            // know" key is used instead.
            case 1:
                seek_bar_time.setVisibility(View.GONE);
                tv_word_text.setVisibility(View.VISIBLE);
                tv_en_sentence.setVisibility(View.GONE);
                tv_ch_sentence.setVisibility(View.GONE);
                iv_read_word.setVisibility(View.GONE);
                view_question_option_image.setVisibility(View.GONE);
                view_question_option_text.setVisibility(View.GONE);
                ll_spelling_container.setVisibility(View.VISIBLE);
                tv_do_not_know.setVisibility(View.GONE);
                tv_word_text.setText(answerWord.getWordExplain());
                String wordString = answerWord.getWordCode();
                wordString = StaticMethod.subWord(wordString);
                Log.i("noodles", "challenge - answer:" + wordString);
                // The expected spelling passes through StaticMethod.subWord before et_word gets
                // it.
                et_word.setTextAnswer(wordString);
                keyboardUtil.showKeyboard();
                break;
            case 2:
                // Music is silenced so the word audio can be heard, then raised again after 1.5 s.
                // The sleep runs on a new thread and the volume change is posted back to the UI
                // thread. That check repeats isMute and the null test because the user may mute,
                // or the activity may be destroyed, during the wait.
                challBgPlayer.setVolume(0, 0);
                MediaHelper.playSoundLocalWord(challData.getTextBookId(), answerWord.getWordId());
                if (!isMute) {
                    new Thread(() -> {
                        try {
                            Thread.sleep(1500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        runOnUiThread(() -> {
                            if (!isMute && challBgPlayer != null) {
                                challBgPlayer.setVolume(1f, 1f);
                            }
                        });
                    }).start();
                }
                seek_bar_time.setVisibility(View.VISIBLE);
                tv_word_text.setVisibility(View.GONE);
                tv_en_sentence.setVisibility(View.GONE);
                tv_ch_sentence.setVisibility(View.GONE);
                iv_read_word.setVisibility(View.VISIBLE);
                view_question_option_image.setVisibility(View.GONE);
                view_question_option_text.setVisibility(View.VISIBLE);
                ll_spelling_container.setVisibility(View.GONE);
                tv_do_not_know.setVisibility(View.VISIBLE);
                tv_option_content_a.setText(aWord.getWordExplain());
                tv_option_content_b.setText(bWord.getWordExplain());
                tv_option_content_c.setText(cWord.getWordExplain());
                tv_option_content_d.setText(dWord.getWordExplain());

                // Clears the green and red highlights left by the previous question.
                for (LinearLayout ll : ll_option_container) {
                    ll.setBackgroundColor(getResources().getColor(R.color.white));
                }
                break;
            case 3:
            case 6:

                seek_bar_time.setVisibility(View.VISIBLE);
                tv_word_text.setVisibility(View.VISIBLE);
                tv_en_sentence.setVisibility(View.GONE);
                tv_ch_sentence.setVisibility(View.GONE);
                iv_read_word.setVisibility(View.GONE);
                view_question_option_image.setVisibility(View.VISIBLE);
                view_question_option_text.setVisibility(View.GONE);
                ll_spelling_container.setVisibility(View.GONE);
                tv_do_not_know.setVisibility(View.VISIBLE);
                // The word text is shown, and each picture option is captioned with its
                // explanation.
                tv_word_text.setText(wordQuestion.getAnswerWord().getWordCode());
                tv_image_option_content_a.setText(aWord.getWordExplain());
                tv_image_option_content_b.setText(bWord.getWordExplain());
                tv_image_option_content_c.setText(cWord.getWordExplain());
                tv_image_option_content_d.setText(dWord.getWordExplain());

                ImageLoader.loadQuestionImage(this, challData.getTextBookId(), aWord.getWordId(), riv_option_a);
                ImageLoader.loadQuestionImage(this, challData.getTextBookId(), bWord.getWordId(), riv_option_b);
                ImageLoader.loadQuestionImage(this, challData.getTextBookId(), cWord.getWordId(), riv_option_c);
                ImageLoader.loadQuestionImage(this, challData.getTextBookId(), dWord.getWordId(), riv_option_d);
                // Hides the tick and cross markers left from the previous question.
                for (ImageView iv : iv_option_state) {
                    iv.setVisibility(View.GONE);
                }
                break;
            case 4:
                seek_bar_time.setVisibility(View.VISIBLE);
                tv_word_text.setVisibility(View.GONE);
                tv_en_sentence.setVisibility(View.VISIBLE);
                tv_ch_sentence.setVisibility(View.VISIBLE);
                iv_read_word.setVisibility(View.GONE);
                view_question_option_image.setVisibility(View.GONE);
                view_question_option_text.setVisibility(View.VISIBLE);
                ll_spelling_container.setVisibility(View.GONE);
                tv_do_not_know.setVisibility(View.VISIBLE);
                tv_en_sentence.setText(answerWord.getSpellQuestion());
                tv_ch_sentence.setText(answerWord.getExampExplanation());
                tv_option_content_a.setText(aWord.getWordCode());
                tv_option_content_b.setText(bWord.getWordCode());
                tv_option_content_c.setText(cWord.getWordCode());
                tv_option_content_d.setText(dWord.getWordCode());
                for (LinearLayout ll : ll_option_container) {
                    ll.setBackgroundColor(getResources().getColor(R.color.white));
                }
                break;
            case 5:
                seek_bar_time.setVisibility(View.VISIBLE);
                tv_word_text.setVisibility(View.VISIBLE);
                tv_en_sentence.setVisibility(View.GONE);
                tv_ch_sentence.setVisibility(View.GONE);
                iv_read_word.setVisibility(View.GONE);
                view_question_option_image.setVisibility(View.GONE);
                view_question_option_text.setVisibility(View.VISIBLE);
                ll_spelling_container.setVisibility(View.GONE);
                tv_do_not_know.setVisibility(View.VISIBLE);
                tv_word_text.setText(answerWord.getWordExplain());
                tv_option_content_a.setText(aWord.getWordCode());
                tv_option_content_b.setText(bWord.getWordCode());
                tv_option_content_c.setText(cWord.getWordCode());
                tv_option_content_d.setText(dWord.getWordCode());
                for (LinearLayout ll : ll_option_container) {
                    ll.setBackgroundColor(getResources().getColor(R.color.white));
                }
                break;
        }
        // Re-enables the rows that onOptionClick disabled after the previous answer.
        for (LinearLayout ll : ll_option_container) {
            ll.setClickable(true);
        }
        // Input is accepted again only here, after the new question's views are ready.
        isAnswered = false;
        seek_bar_time.setMax(10000);
        // Each question gets a new timer; the previous one was cancelled or finished when that
        // question was scored.
        initCountDownTimer(MAX_TIME);
        timer.start();
    }

    /**
     * Maps rows A to D to indices 0 to 3 and cancels the timer before scoring, so onFinish cannot
     * score the same question again. A right choice turns green. A wrong choice turns red, with
     * the correct row green.
     */
    @OnClick({R.id.ll_option_container_a, R.id.ll_option_container_b, R.id.ll_option_container_c, R.id.ll_option_container_d})
    public void onOptionClick(View v) {
        if (isAnswered) {
            return;
        }
        // The -2 default stays only if the view id matches none of the four bound rows.
        int selectIndex = -2;
        String selectOption = null;
        switch (v.getId()) {
            case R.id.ll_option_container_a:
                selectIndex = 0;
                selectOption = "A";
                break;
            case R.id.ll_option_container_b:
                selectIndex = 1;
                selectOption = "B";
                break;
            case R.id.ll_option_container_c:
                selectIndex = 2;
                selectOption = "C";
                break;
            case R.id.ll_option_container_d:
                selectIndex = 3;
                selectOption = "D";
                break;
        }
        int correctAnswerIndex = getIndexWithAnswer();
        timer.cancel();
        if (correctAnswerIndex == selectIndex) {
            ll_option_container[selectIndex].setBackgroundColor(getResources().getColor(R.color.correct_ans_btn_color));
            // For type 2 the options are meanings, so the chosen row is relabelled with the word
            // spelling.
            if (currentWordQuestion.getType() == 2) {
                tv_option_content[selectIndex].setText(answerWord.getWordCode());
            }
            userAswer = selectOption;
            doRight();
        } else {
            ll_option_container[selectIndex].setBackgroundColor(getResources().getColor(R.color.wrong_ans_btn_color));
            ll_option_container[correctAnswerIndex].setBackgroundColor(getResources().getColor(R.color.correct_ans_btn_color));
            userAswer = selectOption;
            doWrong();
        }
        // Rows stay unclickable until refreshUI shows the next question.
        for (LinearLayout ll : ll_option_container) {
            ll.setClickable(false);
        }
    }

    /**
     * Picture-grid counterpart of onOptionClick. It marks answers with tick and cross icons rather
     * than colours and leaves clickability alone, relying on isAnswered to ignore further taps.
     */
    @OnClick({R.id.ll_image_option_container_a, R.id.ll_image_option_container_b, R.id.ll_image_option_container_c, R.id.ll_image_option_container_d})
    public void onImageOptionClick(View v) {
        if (isAnswered) {
            return;
        }
        int selectIndex = -2;
        String selectOption = null;
        switch (v.getId()) {
            case R.id.ll_image_option_container_a:
                selectIndex = 0;
                selectOption = "A";
                break;
            case R.id.ll_image_option_container_b:
                selectIndex = 1;
                selectOption = "B";
                break;
            case R.id.ll_image_option_container_c:
                selectIndex = 2;
                selectOption = "C";
                break;
            case R.id.ll_image_option_container_d:
                selectIndex = 3;
                selectOption = "D";
                break;
        }
        timer.cancel();
        int correctAnswerIndex = getIndexWithAnswer();
        if (correctAnswerIndex == selectIndex) {
            iv_option_state[selectIndex].setVisibility(View.VISIBLE);
            iv_option_state[selectIndex].setImageResource(R.mipmap.barrier_icon_right);
            userAswer = selectOption;
            doRight();
        } else {
            iv_option_state[selectIndex].setImageResource(R.mipmap.barrier_icon_wrong);
            iv_option_state[selectIndex].setVisibility(View.VISIBLE);
            iv_option_state[correctAnswerIndex].setImageResource(R.mipmap.barrier_icon_right);
            iv_option_state[correctAnswerIndex].setVisibility(View.VISIBLE);
            userAswer = selectOption;
            doWrong();
        }
    }

    /**
     * Replays audio for the current answer word: the word sound for type 2 and the example sound
     * for other types. It silences the music for 1.5 s the same way refreshUI does.
     */
    @OnClick(R.id.iv_read_word)
    public void readWord() {
        challBgPlayer.setVolume(0, 0);
        if (currentWordQuestion.getType() == 2) {
            MediaHelper.playSoundLocalWord(challData.getTextBookId(), answerWord.getWordId());
        } else {
            MediaHelper.playSoundLocalEg(challData.getTextBookId(), answerWord.getWordId());
        }
        if (!isMute) {
            new Thread(() -> {
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUiThread(() -> {
                    if (!isMute && challBgPlayer != null) {
                        challBgPlayer.setVolume(1f, 1f);
                    }
                });
            }).start();
        }
    }

    //==================================键盘输入==========================

    @Override
    public void onTextChanged(String text) {

        if (isAnswered) {
            return;
        }
        // Nothing is judged until the typed length equals the expected length. The expected
        // spelling has non-breaking and normal spaces removed and then goes through subWord. With
        // 8 characters expected, the eighth keystroke hides the keyboard, stops the timer and
        // compares the two strings ignoring case.
        String userAnswer = et_word.getRealText();
        String systemCode = answerWord.getWordCode().replace("\u00a0", "").replace(" ", "");
        systemCode = StaticMethod.subWord(systemCode);
        if (userAnswer.length() == systemCode.length()) {
            keyboardUtil.hideKeyboard();
            timer.cancel();
            if (userAnswer.equalsIgnoreCase(systemCode)) {
                userAswer = userAnswer;
                doRight();
            } else {
                userAswer = userAnswer;
                doWrong();
            }
        }
    }

    @OnClick(R.id.iv_delect)
    public void delChar() {
        et_word.delChar();
    }

    /**
     * The "don't know" button counts as wrong and reveals the correct option for the current
     * layout. Unlike a timeout, it charges only the time elapsed at the tap.
     */
    @OnClick({R.id.tv_do_not_know})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_do_not_know:
                if (isAnswered) {
                    return;
                }
                userAswer = "我不会";
                timer.cancel();

                int correctAnswerIndex = getIndexWithAnswer();
                switch (currentWordQuestion.getType()) {
                    case 1:
                        break;
                    case 2:
                        ll_option_container[correctAnswerIndex].setBackgroundColor(getResources().getColor(R.color.correct_ans_btn_color));
                        break;
                    case 3:
                        iv_option_state[correctAnswerIndex].setImageResource(R.mipmap.barrier_icon_right);
                        iv_option_state[correctAnswerIndex].setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        iv_option_state[correctAnswerIndex].setImageResource(R.mipmap.barrier_icon_right);
                        iv_option_state[correctAnswerIndex].setVisibility(View.VISIBLE);
                        break;
                    case 4:
                    case 5:
                        ll_option_container[correctAnswerIndex].setBackgroundColor(getResources().getColor(R.color.correct_ans_btn_color));
                        break;
                }
                doWrong();
                break;
        }
    }

    /**
     * isAnswered is set first, so input during the 800 ms pause before the next question is
     * ignored. The entry mirrors doWrong except the sixth argument: 0 here, 1 there.
     */
    private void doRight() {
        isAnswered = true;
        MediaHelper.play(this, R.raw.chall_correct);
        rightWordInfoList.add(new WordLibrary(
                userId,
                schoolId,
                currentWordQuestion.getAnswerWord().getTextbookId(),
                currentWordQuestion.getAnswerWordId(),
                currentWordQuestion.getAnswerWord().getWordCode(),
                0,
                3,
                currentWordQuestion.getAnswerWord().getLevelCode(),
                currentWordQuestion.getLastErrorType()));
        useTime += currentUseTime;
        // Removal matches by equals. The current question is the list head, so the next
        // getFirstQuestion returns the following one.
        wordQuestions.remove(currentWordQuestion);
        // Answering the last question submits at once and does not schedule another refresh.
        if (wordQuestions.size() == 0) {
            uploadChallengeInfo();
        } else {
            currentWordQuestion = getFirstQuestion();
            refreshWord();
        }
    }

    /**
     * Wrong-answer counterpart of doRight. It is used by wrong choices, wrong spellings, both
     * "don't know" paths and the timeout.
     */
    private void doWrong() {
        isAnswered = true;
        MediaHelper.play(this, R.raw.sound_wrong_answer);
        wrongWordInfoList.add(new WordLibrary(
                userId,
                schoolId,
                currentWordQuestion.getAnswerWord().getTextbookId(),
                currentWordQuestion.getAnswerWordId(),
                currentWordQuestion.getAnswerWord().getWordCode(),
                1,
                3,
                currentWordQuestion.getAnswerWord().getLevelCode(),
                currentWordQuestion.getLastErrorType()));
        useTime += currentUseTime;
        wordQuestions.remove(currentWordQuestion);
        if (wordQuestions.size() == 0) {
            uploadChallengeInfo();
        } else {
            currentWordQuestion = getFirstQuestion();
            refreshWord();
        }
    }

    /**
     * Emits the already chosen next question after 800 ms, so the right or wrong feedback stays
     * visible. observeOn moves refreshUI back to the main thread, since it touches views. The
     * disposable is kept so the end countdown or onDestroy can cancel the switch.
     */
    private void refreshWord() {
        Observable.just(currentWordQuestion)
                .delay(800, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WordQuestion>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        changeQuesDisposable = d;
                    }

                    @Override
                    public void onNext(WordQuestion wordQuestion) {
                        // The list has already shrunk here: 10 total with 7 left shows question 4.
                        refreshUI(wordQuestion, totalQuestionCount, getCurrentQuestionInfoCount());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 初始化背景音乐
     */
    private void initBgMusic() {
        // The spin starts only when not muted and the volume icon is bound.
        if (iv_volume != null) {
            fl_right_bt.setVisibility(View.VISIBLE);
            if (!isMute) {
                iv_volume.startAnimation(rotateAnimation);
            }
        }

        // Releases an earlier player before a new one is made; on the first call from afterCreate
        // there is none.
        if (challBgPlayer != null) {
            challBgPlayer.setOnErrorListener(null);
            challBgPlayer.setOnCompletionListener(null);
            try {
                challBgPlayer.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                challBgPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        challBgPlayer = MediaPlayer.create(this, R.raw.challenge_bg_media3);
        challBgPlayer.start();
        // The first completion restarts playback and turns looping on, so later plays repeat
        // without this callback.
        challBgPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                challBgPlayer.start();
                challBgPlayer.setLooping(true);
            }
        });
        // Toggling sets the volume, the isMute flag, the icon and the spin together, so the
        // delayed volume restores see the current state.
        fl_right_bt.setOnClickListener(v -> {
            if (isMute) {
                challBgPlayer.setVolume(1, 1);
                isMute = false;
                iv_volume.setImageResource(R.mipmap.icon_chall_music_on);
                iv_volume.startAnimation(rotateAnimation);
            } else {
                challBgPlayer.setVolume(0f, 0f);
                isMute = true;
                iv_volume.setImageResource(R.mipmap.icon_chall_music_off);
                iv_volume.clearAnimation();
            }
        });
    }

    //==========================================公共方法==================================================

    private void startCountDown() {
        // Whole seconds left, with integer division. An end time 125,400 ms away gives 125, so
        // interval emits 126 values, shown as 125 down to 0, one per second. If the end time has
        // already passed, no countdown runs and nothing is submitted automatically.
        long challTime = (chall_end_time - System.currentTimeMillis()) / 1000;
        System.out.println("challTime:" + challTime);
        if (challTime > 0) {
            Observable
                    .interval(0, 1, TimeUnit.SECONDS)
                    .take((int) challTime + 1)
                    .map(aLong -> challTime - aLong)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            String returnTime = StaticMethod.getShowTime(aLong);
                            tv_question_top_des.setText("距离结束：" + returnTime);
                        }

                        @Override
                        public void onError(Throwable e) {
                            StaticMethod.showErrorToast(e.getMessage());
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                            // Reaching zero stops the question on screen and submits whatever has
                            // been answered so far.
                            if (timer != null) {
                                timer.cancel();
                            }
                            if (changeQuesDisposable != null) {
                                changeQuesDisposable.dispose();
                            }
                            // Blocks any further answer after submission, since a question may
                            // still be on screen.
                            isAnswered = true;
                            uploadChallengeInfo();
                        }
                    });
        }
    }

    /**
     * 物理返回键
     */
    @Override
    public void onBackPressed() {
        // The back key asks for confirmation instead of closing at once.
        exitBreakthrough();
    }


    /**
     * The dialog cannot be dismissed from outside. Confirming stops the question timer, submits
     * whatever has been answered and finishes the activity; cancelling only closes the dialog.
     */
    private void exitBreakthrough() {
        final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
        rxDialogSureCancel.getTitleView().setText("确认退出？");
        rxDialogSureCancel.getContentView().setText("退出将自动交卷！");
        rxDialogSureCancel.getSureView().setOnClickListener(v -> {
            if (timer != null) {
                timer.cancel();
            }
            uploadChallengeInfo();
            rxDialogSureCancel.cancel();
            finish();
        });
        rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.cancel();
            }
        });
        rxDialogSureCancel.setCancelable(false);
        rxDialogSureCancel.show();

    }

    /**
     * One-based number of the question on screen. The current question is still in the list, so
     * one is added back: 10 total with 3 left gives 8.
     */
    private int getCurrentQuestionInfoCount() {

        return totalQuestionCount - (wordQuestions.size() - 1);
    }


    /**
     * Cancels the end-time countdown, the question timer and any pending question switch, then
     * stops and frees the music player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (challengeCommitPresenter != null) {
            // Stops the presenter started in afterCreate.
            challengeCommitPresenter.onStop();
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (changeQuesDisposable != null && !changeQuesDisposable.isDisposed()) {
            changeQuesDisposable.dispose();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (challBgPlayer != null) {
            // The player is set to null after release, so a pending 1.5 s volume restore finds no
            // player.
            challBgPlayer.stop();
            challBgPlayer.reset();
            challBgPlayer.release();
            challBgPlayer = null;

        }

    }


    /**
     * A failed submission shows the message and closes the quiz.
     */
    @Override
    public void onError(String msg) {
        StaticMethod.showErrorToast(msg);
        finish();
    }

    /**
     * Stores the report by arena id, then opens the report screen with the report and arena data.
     * The badge extra is added only when the server returned one.
     */
    @Override
    public void success(ArenaReport arenaReport, Integer arenaBadgeNext) {
        StaticMethod.showLog("提交成功！");
        MMKVUtil.INSTANCE.setChallengeReportData(arenaReport.getArenaId(), arenaReport);
        Intent i = new Intent(ArenaWordActivity.this, ArenaAnswerReportActivity.class);
        i.putExtra("ChallSaveDataStr", arenaReport);
        i.putExtra("ChallData", challData);
        if (arenaBadgeNext != null) {
            i.putExtra("EXTRA_CHALL_ARENA_BADGE", arenaBadgeNext.intValue());
        }
        startActivity(i);
        finish();
    }

    @Override
    public void showLoadingProgress() {
        // Each call builds a new dialog that cannot be cancelled by the user.
        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_commit_is_right_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        // Safe to call when no dialog was shown or it is already gone.
        if (null != rxDialogLoading && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

    /**
     * ==================不确定按钮点击==================================
     */
    @Override
    public void onCanNotClick() {
        // The keyboard's "don't know" key scores a wrong answer with the elapsed time and hides
        // the keyboard after recording.
        if (isAnswered) {
            return;
        }
        timer.cancel();
        userAswer = "我不会";
        doWrong();
        keyboardUtil.hideKeyboard();
    }


    /**
     * ========================================公共方法======================================================
     */

    private int getIndexWithAnswer() {
        // Compares word ids with equals in A, B, C order. D is returned when none of the first
        // three match, so an answer matching no option still reads as index 3. An answer sharing
        // cWord's id gives 2.
        int correctAnswerIndex;
        if (answerWord.getWordId().equals(aWord.getWordId())) {
            correctAnswerIndex = 0;
        } else if (answerWord.getWordId().equals(bWord.getWordId())) {
            correctAnswerIndex = 1;
        } else if (answerWord.getWordId().equals(cWord.getWordId())) {
            correctAnswerIndex = 2;
        } else {
            correctAnswerIndex = 3;
        }
        return correctAnswerIndex;
    }

    private WordQuestion getFirstQuestion() {
        // Returns the list head, or null once every question has been answered.
        if (!wordQuestions.isEmpty()) {
            return wordQuestions.get(0);
        }
        return null;
    }

}
