package com.jalvavik.youcan.pk.view.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.util.LongSparseArray;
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

import com.google.gson.Gson;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.QuestionInfo;
import com.jalvavik.youcan.data.bean.UserInfo;
import com.jalvavik.youcan.data.bean.UserStudyWordInfo;
import com.jalvavik.youcan.data.bean.book.BookInfo;
import com.jalvavik.youcan.data.bean.pass.PassInfo;
import com.jalvavik.youcan.data.bean.word.WordInfo;
import com.jalvavik.youcan.data.bean.word.WordInfoWrapper;
import com.jalvavik.youcan.data.event.HomeSwitchEvent;
import com.jalvavik.youcan.loader.imageloader.ImageLoader;
import com.jalvavik.youcan.mine.view.entity.WrongWord;
import com.jalvavik.youcan.pk.contract.ChallengeCommitContract;
import com.jalvavik.youcan.pk.entity.ChallData;
import com.jalvavik.youcan.pk.entity.ChallSuccessEvent;
import com.jalvavik.youcan.pk.entity.ChallUploadData;
import com.jalvavik.youcan.pk.entity.UserChallSaveData;
import com.jalvavik.youcan.pk.presenter.ChallengeCommitPresenterImpl;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;
import com.jalvavik.youcan.utils.keyboard.KeyboardUtil;
import com.jalvavik.youcan.utils.keyboard.OnNotKonwClickListener;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.jalvavik.youcan.utils.tools.RxDataTool;
import com.jalvavik.youcan.utils.views.RoundImageView;
import com.jalvavik.youcan.utils.views.WordEditText;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.jalvavik.youcan.utils.views.dialog.RxDialogSureCancel;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.model.request.ArenaReport;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as the presenter's view (loading dialog, success and error callbacks), as the listener
 * for typed spelling text, and as the custom keyboard's don't-know listener, so those components
 * call back into this activity.
 */
@SuppressWarnings("all")
public class ChallengeGameActivity extends BaseActivity implements ChallengeCommitContract.ChallengeCommitView, WordEditText.OnTextChangeListener, OnNotKonwClickListener {
    @BindView(R.id.progress_bar_word)
    ProgressBar progress_bar_word;
    @BindView(R.id.tv_word_progress)
    TextView tv_word_progress;
    @BindView(R.id.tv_do_not_know)
    TextView tv_do_not_know;
    @BindView(R.id.tv_question_top_des)
    TextView tv_question_top_des;

    @BindView(R.id.tv_word_text)
    TextView tv_word_text;

    @BindView(R.id.iv_read_word)
    ImageView iv_read_word;

    @BindView(R.id.tv_en_sentence)
    TextView tv_en_sentence;
    @BindView(R.id.tv_ch_sentence)
    TextView tv_ch_sentence;

    @BindView(R.id.seek_bar_time)
    SeekBar seek_bar_time;

    @BindView(R.id.view_question_option_image)
    View view_question_option_image;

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
    @BindView(R.id.tv_option_content_a)
    TextView tv_option_content_a;
    @BindView(R.id.tv_option_content_b)
    TextView tv_option_content_b;
    @BindView(R.id.tv_option_content_c)
    TextView tv_option_content_c;
    @BindView(R.id.tv_option_content_d)
    TextView tv_option_content_d;

    /**
     * Indexes 0 to 3 match options A to D, so the index from StaticMethod.getIndexWithAnswer picks
     * the same slot in each of these three arrays; they are filled in afterCreate, after view
     * binding.
     */
    LinearLayout[] ll_option_container;
    TextView[] tv_option_content;
    ImageView[] iv_option_state;
    @BindView(R.id.iv_option_state_a)
    ImageView iv_option_state_a;
    @BindView(R.id.iv_option_state_b)
    ImageView iv_option_state_b;
    @BindView(R.id.iv_option_state_c)
    ImageView iv_option_state_c;
    @BindView(R.id.iv_option_state_d)
    ImageView iv_option_state_d;


    @BindView(R.id.ll_spelling_container)
    LinearLayout ll_spelling_container;
    @BindView(R.id.et_word)
    WordEditText et_word;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.fl_left_bt)
    FrameLayout fl_left_bt;

    @BindView(R.id.fl_right_bt)
    FrameLayout fl_right_bt;
    @BindView(R.id.iv_volume)
    ImageView iv_volume;

    private RotateAnimation rotateAnimation;
    private KeyboardUtil keyboardUtil;
    /**
     * Fixed at load time to the full question count; unlike totalQuestionInfoList it never
     * shrinks, so the progress and the score percentage are measured against it.
     */
    private int totalQuestionCount;
    private RxDialogLoading rxDialogLoading;
    /**
     * Questions still to be answered; each scored question is removed, so the head is the current
     * or next question and an empty list means the set is finished.
     */
    private List<QuestionInfo> totalQuestionInfoList;
    /**
     * Per-question timer, replaced by a new instance on every refreshUI; the answer paths cancel
     * it so its onFinish cannot score the same question a second time.
     */
    private CountDownTimer timer;
    /**
     * Current question; doRight and doWrong move it to the next question at once, while the screen
     * still shows the answered one for 800 ms.
     */
    private QuestionInfo questionInfo;
    private String chall_res_file = null;
    private ChallengeCommitContract.ChallengeCommitPresenter challengeCommitPresenter;
    private long user_start_time = 0;
    /**
     * Contest end as epoch milliseconds, compared with System.currentTimeMillis in startCountDown.
     */
    private long chall_end_time = 0;
    /**
     * One entry per scored question: its id, the given answer, and 1 for right or 0 for wrong.
     */
    private List<ChallUploadData> challUploadDataList;
    /**
     * Word details keyed by word id, built from wordInfos.json; doRight and doWrong look up the
     * current question's word here to fill the right and wrong lists.
     */
    private LongSparseArray<UserStudyWordInfo> userWordInfoLongSparseArray;
    /**
     * Words answered right and wrong, both held as WrongWord records; their sizes are the right
     * and wrong counts sent in the report and in the save data.
     */
    private List<WrongWord> rightWordInfoList;
    private List<WrongWord> wrongWordInfoList;
    /**
     * Time allowed per question, 10 000 ms, which is also the seek bar's maximum.
     */
    private static final long MAX_TIME = 1000 * 10;
    private ChallengeGameActivity mContext;
    private long contestId = 0;
    private ChallData challData;
    /**
     * Sum of per-question times in milliseconds; turned into whole seconds for the study time and
     * the save data, but sent as milliseconds in the arena report.
     */
    private long useTime = 0;
    /**
     * Milliseconds spent on the current question, updated on each timer tick and set to MAX_TIME
     * on timeout.
     */
    private long currentUseTime = 0;

    /**
     * Passed to refreshStudyTime as the words-studied increment; nothing in this class changes it
     * from 0.
     */
    private int studyWordCount = 0;
    /**
     * Pending 800 ms switch to the next question; unsubscribed when the contest clock ends or the
     * screen is destroyed, so refreshUI does not run after either.
     */
    private Subscription changeQuesSubscription;
    /**
     * Set by the volume button; the ducking threads check it so they do not turn the music back up
     * after the user has muted it.
     */
    private boolean isMute = false;
    /**
     * Set once the shown question is answered (or timed out) and cleared when refreshUI shows the
     * next one, so taps and typing in the 800 ms pause score nothing.
     */
    private boolean isAnswered = false;

    @Override
    protected int getChildContentViewId() {
        return R.layout.pk_activity_challenge_game;
    }

    /**
     * Background music player; it becomes null when onDestroy releases it, which the ducking
     * threads check before restoring the volume.
     */
    private MediaPlayer challBgPlayer;
    /**
     * Contest clock subscription from startCountDown; it stays null when less than a second was
     * left on entry.
     */
    private Subscription countDownSubscription;

    /**
     * Sets up collaborators and views before any data is loaded. initBgMusic comes after the
     * rotate animation is built because it starts that animation, and initData runs before
     * startCountDown so the end time is read before the clock starts.
     */
    @Override
    protected void afterCreate() {
        mContext = this;
        challengeCommitPresenter = new ChallengeCommitPresenterImpl(this);
        challengeCommitPresenter.onStart();
        challUploadDataList = new ArrayList<>();
        totalQuestionInfoList = new ArrayList<>();
        rightWordInfoList = new ArrayList<>();
        wrongWordInfoList = new ArrayList<>();
        userWordInfoLongSparseArray = new LongSparseArray<>();

        tv_title.setText("竞技场");
        fl_left_bt.setVisibility(View.VISIBLE);
        // The top-left button and the back key both lead to the same exit confirmation.
        fl_left_bt.setOnClickListener(view -> exitBreakthrough());

        ll_option_container = new LinearLayout[]{ll_option_container_a, ll_option_container_b, ll_option_container_c, ll_option_container_d};
        iv_option_state = new ImageView[]{iv_option_state_a, iv_option_state_b, iv_option_state_c, iv_option_state_d};
        tv_option_content = new TextView[]{tv_option_content_a, tv_option_content_b, tv_option_content_c, tv_option_content_d};

        keyboardUtil = new KeyboardUtil(mContext, mContext, et_word);
        keyboardUtil.setOnNotKonwClickListener(this);
        et_word.setTextListener(this);
        // Touching the field reopens the custom keyboard; returning false lets the field handle
        // the touch as usual.
        et_word.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardUtil.showKeyboard();
                return false;
            }
        });


        // Endless one-second spin about the view's own centre, used on the volume icon while the
        // music is on.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(-1);

        initBgMusic();

        initData();
        startCountDown();
    }

    private void initData() {
        // Both extras are required: the resource folder name locates the files, and ChallData
        // supplies the end time and the contest id.
        chall_res_file = getIntent().getStringExtra("ChallResFile");
        challData = getIntent().getParcelableExtra("ChallData");

        chall_end_time = challData.getEndTime();
        contestId = challData.getId();

        // Questions come from the book save path plus the folder and txt/qs.txt, word details from
        // txt/wordInfos.json in the same folder; a file that fails to parse yields null and a
        // toast below.
        File challFile = new File(FileTool.getBaseSavePath("book"), chall_res_file + "/txt/qs.txt");
        System.out.println("challFile:" + challFile.getAbsolutePath());

        BookInfo bookInfo = getBookInfo(challFile);
        WordInfoWrapper wordInfoWrapper = getWordInfo(new File(FileTool.getBaseSavePath("book"), chall_res_file + "/txt/wordInfos.json"));

        // On any load failure the method returns with no current question; afterCreate still goes
        // on to start the contest clock.
        if (bookInfo == null) {
            StaticMethod.showErrorToast("文件加载失败，请重新下载");
            return;
        }
        if (wordInfoWrapper == null) {
            StaticMethod.showErrorToast("文件加载失败，请重新下载");
            return;
        }

        if (totalQuestionInfoList != null && totalQuestionInfoList.size() != 0) {
            totalQuestionInfoList.clear();
        }
        // Only the first PassInfo of the book is played.
        PassInfo passInfo = bookInfo.getDatas().get(0);
        if (passInfo != null) {
            totalQuestionInfoList.addAll(passInfo.getData());

            List<WordInfo> wordInfoList = wordInfoWrapper.data;
            if (wordInfoList == null || wordInfoList.size() == 0) {
                StaticMethod.showErrorToast("文件加载失败，请重新下载");
                return;
            }

            // A repeated word id keeps the last entry, since put replaces the earlier one.
            for (WordInfo wordInfo : wordInfoList) {
                UserStudyWordInfo userWordInfo = new UserStudyWordInfo();
                userWordInfo.setWordId(wordInfo.getWordId());
                userWordInfo.setWord(wordInfo.getWord());
                userWordInfo.setExplain(wordInfo.getExplain());
                userWordInfoLongSparseArray.put(wordInfo.getWordId(), userWordInfo);
            }

            totalQuestionCount = totalQuestionInfoList.size();
            // Questions are served in file order: nextQuestion always returns the head of the
            // list.
            questionInfo = nextQuestion();
            // With the list still full, getCurrentQuestionInfoCount gives 1, so the first screen
            // reads 1 of N; with 20 questions that is 20 - 20 + 1.
            refreshUI(questionInfo, totalQuestionCount, getCurrentQuestionInfoCount());
        } else {
            StaticMethod.showErrorToast("文件加载失败，请重新下载");
        }

    }

    /**
     * Builds, without starting, a timer for browTime ms with a 1 ms tick interval; refreshUI
     * always passes MAX_TIME, which the elapsed-time formula in onTick relies on. Example: a tick
     * with 6 500 ms left gives currentUseTime 3 500.
     */
    public void initCountDownTimer(long browTime) {
        timer = new CountDownTimer(browTime, 1) {

            @Override
            public void onTick(long millisUntilFinished) {
                currentUseTime = MAX_TIME - millisUntilFinished;
                // Spelling questions hide the seek bar, so only the other types move it; progress
                // is the time remaining, so the bar empties toward 0.
                if (questionInfo.getType() != 1) {
                    if (seek_bar_time != null) {
                        seek_bar_time.setProgress((int) millisUntilFinished);
                    }
                }
            }

            // A timeout counts as giving up: the right option is revealed in the style of the
            // question type, the full 10 s is charged, and the question is scored wrong. Spelling
            // has no option to reveal.
            @Override
            public void onFinish() {
                int index;
                switch (questionInfo.getType()) {
                    case 1:
                        currentUseTime = MAX_TIME;
                        userAswer = "我不会";
                        break;
                    case 2:
                    case 4:
                    case 5:
                        index = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());
                        ll_option_container[index].setBackgroundColor(getResources().getColor(R.color.correct_ans_btn_color));
                        currentUseTime = MAX_TIME;
                        userAswer = "我不会";
                        break;
                    case 3:
                    case 6:
                        index = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());
                        iv_option_state[index].setVisibility(View.VISIBLE);
                        iv_option_state[index].setImageResource(R.mipmap.barrier_icon_right);
                        currentUseTime = MAX_TIME;
                        userAswer = "我不会";
                        break;
                }

                doWrong();
                timer.cancel();
            }
        };
    }

    /**
     * Shows one question and restarts its timer. Each type sets the visibility of the same group
     * of views, so leftovers from the previous type are hidden, and option backgrounds or state
     * icons are reset so marks from the last answer do not carry over. It must run on the main
     * thread, which the 800 ms switch ensures with observeOn.
     */
    private void refreshUI(QuestionInfo questionInfo, int totalQuestionCount, int currentQuestionCount) {
        progress_bar_word.setMax(totalQuestionCount);
        progress_bar_word.setProgress(currentQuestionCount);

        tv_word_progress.setText(getString(R.string.pass_word_count_progress_text, currentQuestionCount, totalQuestionCount));

        switch (questionInfo.getType()) {
            // 拼写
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

                tv_word_text.setText(questionInfo.getExplain());

                // The answer passes through StaticMethod.subWord before et_word receives it;
                // onTextChanged applies the same call when checking, after also stripping spaces.
                String answer = StaticMethod.subWord(questionInfo.getAnswer());
                System.out.println("answer:" + answer);
                et_word.setTextAnswer(answer);

                keyboardUtil.showKeyboard();
                break;
            // 听音频选择
            case 2:
                // The background music is muted for one second so the word audio can be heard. The
                // volume is then restored on the main thread, unless the user has muted with the
                // toggle or the screen is gone.
                challBgPlayer.setVolume(0,0);
                // Audio paths are relative to the book save folder.
                MediaHelper.playSound(FileTool.getBaseSavePath("book") + "/" + questionInfo.getAudio(), null);
                // A plain thread does the one-second wait so the main thread is not blocked; the
                // volume change is posted back with runOnUiThread.
                new Thread(() -> {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(() -> {
                        if (!isMute && challBgPlayer != null) {
                            challBgPlayer.setVolume(1,1);
                        }
                    });
                }).start();

                seek_bar_time.setVisibility(View.VISIBLE);
                tv_word_text.setVisibility(View.GONE);
                tv_en_sentence.setVisibility(View.GONE);
                tv_ch_sentence.setVisibility(View.GONE);
                iv_read_word.setVisibility(View.VISIBLE);
                view_question_option_image.setVisibility(View.GONE);
                view_question_option_text.setVisibility(View.VISIBLE);
                ll_spelling_container.setVisibility(View.GONE);
                tv_do_not_know.setVisibility(View.VISIBLE);

                tv_option_content_a.setText(questionInfo.getA());
                tv_option_content_b.setText(questionInfo.getB());
                tv_option_content_c.setText(questionInfo.getC());
                tv_option_content_d.setText(questionInfo.getD());

                for (LinearLayout ll : ll_option_container) {
                    ll.setBackgroundColor(getResources().getColor(R.color.white));
                }

                break;
            // 图片选项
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

                tv_word_text.setText(questionInfo.getWord());

                tv_image_option_content_a.setText(questionInfo.getExplainA());
                tv_image_option_content_b.setText(questionInfo.getExplainB());
                tv_image_option_content_c.setText(questionInfo.getExplainC());
                tv_image_option_content_d.setText(questionInfo.getExplainD());

                // For image questions the A to D fields hold image references for ImageLoader,
                // while ExplainA to ExplainD supply the captions.
                ImageLoader.loadChallQuetionImage(mContext, questionInfo.getA(), riv_option_a);
                ImageLoader.loadChallQuetionImage(mContext, questionInfo.getB(), riv_option_b);
                ImageLoader.loadChallQuetionImage(mContext, questionInfo.getC(), riv_option_c);
                ImageLoader.loadChallQuetionImage(mContext, questionInfo.getD(), riv_option_d);

                for (ImageView iv : iv_option_state) {
                    iv.setVisibility(View.GONE);
                }
                break;
            // 例句选择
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

                tv_en_sentence.setText(questionInfo.getEgSpell());
                tv_ch_sentence.setText(questionInfo.getEgCN());

                tv_option_content_a.setText(questionInfo.getA());
                tv_option_content_b.setText(questionInfo.getB());
                tv_option_content_c.setText(questionInfo.getC());
                tv_option_content_d.setText(questionInfo.getD());

                for (LinearLayout ll : ll_option_container) {
                    ll.setBackgroundColor(getResources().getColor(R.color.white));
                }
                break;
            // 根据释义选择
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

                tv_word_text.setText(questionInfo.getExplain());

                tv_option_content_a.setText(questionInfo.getA());
                tv_option_content_b.setText(questionInfo.getB());
                tv_option_content_c.setText(questionInfo.getC());
                tv_option_content_d.setText(questionInfo.getD());

                for (LinearLayout ll : ll_option_container) {
                    ll.setBackgroundColor(getResources().getColor(R.color.white));
                }
                break;
        }
        // Text options are re-enabled here after onOptionClick disabled them; isAnswered is
        // cleared last, so input is accepted only once the new question is on screen.
        for (LinearLayout ll : ll_option_container) {
            ll.setClickable(true);
        }
        isAnswered = false;

        // The seek bar range matches the timer in milliseconds, so onTick can pass the remaining
        // time straight in.
        seek_bar_time.setMax((int) MAX_TIME);
        initCountDownTimer(MAX_TIME);
        timer.start();
    }

    /**
     * Answer text recorded by doRight or doWrong: the option letter, the typed word, or the fixed
     * give-up text on timeout or don't-know.
     */
    private String userAswer;

    /**
     * Scores a text-option tap by comparing the tapped index with the index
     * StaticMethod.getIndexWithAnswer gives for the answer letter. Example: answer C gives 2;
     * tapping B (1) marks B wrong and C right, then calls doWrong. The timer is cancelled first so
     * it cannot score the question again.
     */
    @OnClick({R.id.ll_option_container_a, R.id.ll_option_container_b, R.id.ll_option_container_c, R.id.ll_option_container_d})
    public void onOptionClick(View view) {
        if (isAnswered) {
            return;
        }
        String answer;
        int index = -2;

        switch (view.getId()) {
            case R.id.ll_option_container_a:
                index = 0;
                answer = "A";
                break;
            case R.id.ll_option_container_b:
                index = 1;
                answer = "B";
                break;
            case R.id.ll_option_container_c:
                index = 2;
                answer = "C";
                break;
            case R.id.ll_option_container_d:
                index = 3;
                answer = "D";
                break;
            default:
                answer = null;
        }

        timer.cancel();

        int rightIndex = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());
        if (rightIndex == index) {
            ll_option_container[index].setBackgroundColor(getResources().getColor(R.color.correct_ans_btn_color));

            // In listening questions a right tap also shows the word inside the tapped option.
            if (questionInfo.getType() == 2) {
                tv_option_content[index].setText(questionInfo.getWord());
            }

            userAswer = answer;
            doRight();
        } else {
            ll_option_container[index].setBackgroundColor(getResources().getColor(R.color.wrong_ans_btn_color));
            ll_option_container[rightIndex].setBackgroundColor(getResources().getColor(R.color.correct_ans_btn_color));

            userAswer = answer;
            doWrong();

        }
        // The four text options stop taking clicks until refreshUI re-enables them; the image
        // options rely on isAnswered alone.
        for (LinearLayout ll : ll_option_container) {
            ll.setClickable(false);
        }
    }

    /**
     * Handles the image options the same way as onOptionClick. A tap after the question is
     * answered is ignored.
     */
    @OnClick({R.id.ll_image_option_container_a, R.id.ll_image_option_container_b, R.id.ll_image_option_container_c, R.id.ll_image_option_container_d})
    public void onImageOptionClick(View view) {
        if (isAnswered) {
            return;
        }
        int index;
        String answer;

        switch (view.getId()) {
            default:
                index = -2;
                answer = null;
                break;
            case R.id.ll_image_option_container_a:
                index = 0;
                answer = "A";
                break;
            case R.id.ll_image_option_container_b:
                index = 1;
                answer = "B";
                break;
            case R.id.ll_image_option_container_c:
                index = 2;
                answer = "C";
                break;
            case R.id.ll_image_option_container_d:
                index = 3;
                answer = "D";
                break;
        }

        timer.cancel();
        int rightIndex = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());

        if (rightIndex == index) {
            iv_option_state[index].setVisibility(View.VISIBLE);
            iv_option_state[index].setImageResource(R.mipmap.barrier_icon_right);
            userAswer = answer;
            doRight();
        } else {
            iv_option_state[index].setImageResource(R.mipmap.barrier_icon_wrong);
            iv_option_state[index].setVisibility(View.VISIBLE);
            iv_option_state[rightIndex].setImageResource(R.mipmap.barrier_icon_right);
            iv_option_state[rightIndex].setVisibility(View.VISIBLE);
            userAswer = answer;
            doWrong();
        }
    }

    /**
     * Replays the word audio with the same one-second music ducking used when a listening question
     * is shown.
     */
    @OnClick(R.id.iv_read_word)
    public void readWord() {
        challBgPlayer.setVolume(0,0);
        MediaHelper.playSound(FileTool.getBaseSavePath("book") + "/" + questionInfo.getAudio(), null);
        new Thread(() -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            runOnUiThread(() -> {
                if (!isMute && challBgPlayer != null) {
                    challBgPlayer.setVolume(1,1);
                }
            });
        }).start();
    }

    /**
     * Called as letters are typed; nothing is scored until the typed length equals the answer
     * length, then the words are compared ignoring case and scored either way. Spaces and
     * non-breaking spaces are stripped from the stored answer before StaticMethod.subWord, so a
     * two-word answer such as "ice cream" is checked without its space.
     */
    @Override
    public void onTextChanged(String s) {
        if (isAnswered) {
            return;
        }
        String rightWord = et_word.getRealText();
        String answer = StaticMethod.subWord(questionInfo.getAnswer().replace("\u00A0", "").replace(" ", ""));

        // A shorter entry just waits; a typo is judged only once the full length is reached.
        if (rightWord.length() == answer.length()) {
            keyboardUtil.hideKeyboard();
            timer.cancel();
            if (rightWord.equalsIgnoreCase(answer)) {
                userAswer = rightWord;
                doRight();
            } else {
                userAswer = rightWord;
                doWrong();
            }
        }
    }

    @OnClick(R.id.iv_delete_word)
    public void delChar() {
        et_word.delChar();
    }

    /**
     * Handles the don't-know button: it records the give-up text, reveals the right answer the way
     * a timeout does, and scores the question wrong.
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

                int rightIndex = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());

                switch (questionInfo.getType()) {
                    // Listening, sentence and definition types mark the right text option; image
                    // types show the right icon; spelling has nothing to reveal.
                    case 2:
                        ll_option_container[rightIndex].setBackgroundColor(getResources().getColor(R.color.correct_ans_btn_color));
                        break;
                    case 4:
                    case 5:
                        ll_option_container[rightIndex].setBackgroundColor(getResources().getColor(R.color.correct_ans_btn_color));
                        break;
                    case 3:
                    case 6:
                        iv_option_state[rightIndex].setImageResource(R.mipmap.barrier_icon_right);
                        iv_option_state[rightIndex].setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        break;
                }

                doWrong();
                break;
        }
    }

    /**
     * Scores the current question right and moves on. The question is removed from the list before
     * the next head is taken, so nextQuestion yields the following one; when none remain, study
     * time is saved and the report uploaded instead. Example: with 3 of 20 left, answering one
     * leaves 2, and the next screen reads 19 of 20.
     */
    private void doRight() {
        isAnswered = true;
        challUploadDataList.add(new ChallUploadData(questionInfo.getQId(), userAswer, 1));
        MediaHelper.play(this, R.raw.chall_correct);

        // The question's word id must be present in wordInfos.json, since the looked-up record is
        // used directly.
        UserStudyWordInfo userWordInfo = userWordInfoLongSparseArray.get(questionInfo.getWordId());
        totalQuestionInfoList.remove(questionInfo);
        userWordInfo.setRightCount(userWordInfo.getRightCount() + 1);

        WrongWord rightWord = new WrongWord();
        rightWord.setWordId(userWordInfo.getWordId());
        rightWord.setWord(userWordInfo.getWord());
        rightWord.setExplain(userWordInfo.getExplain());
        rightWordInfoList.add(rightWord);
        // Time is added only at scoring, so a question cut off by the contest clock adds nothing.
        useTime += currentUseTime;

        if (totalQuestionInfoList.size() == 0) {
            refreshStudyTime(useTime, studyWordCount);
            uploadChallengeInfo(1);
        } else {
            questionInfo = nextQuestion();
            // Waits 800 ms off the main thread, then calls refreshUI on the main thread; meanwhile
            // the screen keeps showing the old question with its marks.
            changeQuesSubscription = Observable.just(questionInfo)
                    .delay(800, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<QuestionInfo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(QuestionInfo questionInfo) {
                            refreshUI(questionInfo, totalQuestionCount, getCurrentQuestionInfoCount());
                        }
                    });

        }
    }


    /**
     * Mirrors doRight with result 0 and the wrong-answer sound, adding the word to the wrong list;
     * no right count is raised.
     */
    private void doWrong() {
        isAnswered = true;
        challUploadDataList.add(new ChallUploadData(questionInfo.getQId(), userAswer, 0));
        MediaHelper.play(this, R.raw.sound_wrong_answer);

        UserStudyWordInfo userWordInfo = userWordInfoLongSparseArray.get(questionInfo.getWordId());
        totalQuestionInfoList.remove(questionInfo);

        WrongWord wrongWord = new WrongWord();
        wrongWord.setWordId(userWordInfo.getWordId());
        wrongWord.setWord(userWordInfo.getWord());
        wrongWord.setExplain(userWordInfo.getExplain());
        wrongWordInfoList.add(wrongWord);

        useTime += currentUseTime;
        if (totalQuestionInfoList.size() == 0) {
            refreshStudyTime(useTime, studyWordCount);
            uploadChallengeInfo(1);

        } else {
            questionInfo = nextQuestion();

            changeQuesSubscription = Observable.just(questionInfo)
                    .delay(800, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<QuestionInfo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(QuestionInfo questionInfo) {
                            refreshUI(questionInfo, totalQuestionCount, getCurrentQuestionInfoCount());
                        }
                    });

        }

    }

    /**
     * Starts the background track and wires the volume toggle. Any earlier player is reset and
     * released first, each step guarded so a failure in one does not skip the other. The first
     * playback runs once; looping is turned on from its completion callback, which also restarts
     * the track.
     */
    private void initBgMusic() {
        if (iv_volume != null){
            fl_right_bt.setVisibility(View.VISIBLE);
            if (!isMute){
                iv_volume.startAnimation(rotateAnimation);
            }
        }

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
        challBgPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                challBgPlayer.start();
                challBgPlayer.setLooping(true);
            }
        });
        // The toggle flips isMute and the volume together, and swaps the icon and the spin so the
        // button shows the current state.
        fl_right_bt.setOnClickListener(view -> {
            if (isMute){
                challBgPlayer.setVolume(1,1);
                isMute = false;
                iv_volume.setImageResource(R.mipmap.icon_chall_music_on);
                iv_volume.startAnimation(rotateAnimation);
            }else {
                challBgPlayer.setVolume(0,0);
                isMute = true;
                iv_volume.setImageResource(R.mipmap.icon_chall_music_off);
                iv_volume.clearAnimation();
            }
        });
    }

    /**
     * Parses the question file with Gson; a missing or malformed file returns null instead of
     * throwing.
     */
    private BookInfo getBookInfo(File challFile) {
        BookInfo mBookInfo = null;
        try {
            mBookInfo = new Gson().fromJson(new FileReader(challFile), BookInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mBookInfo;
    }

    /**
     * Parses the word file the same way, returning null on any failure.
     */
    private WordInfoWrapper getWordInfo(File challFile) {
        WordInfoWrapper wordInfoWrapper = null;
        try {
            wordInfoWrapper = new Gson().fromJson(new FileReader(challFile), WordInfoWrapper.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wordInfoWrapper;

    }


    /**
     * Drives the contest clock. The time left is truncated to whole seconds and counted down to 0
     * once a second on the main thread. Example: 125 700 ms left gives endSeconds 125; take(126)
     * emits 0 to 125, mapped to 125 down to 0, then completes. Completion stops the question timer
     * and any pending switch, blocks input and uploads with status 2. With under one second left
     * on entry, no clock starts.
     */
    private void startCountDown() {
        long needTime = chall_end_time - System.currentTimeMillis();
        long endSeconds = needTime / 1000;
        System.out.println("challTime:" + endSeconds);
        if (endSeconds > 0) {

            countDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take((int) endSeconds + 1)
                    .map(aLong -> endSeconds - aLong)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onCompleted() {
                            if (timer != null) {
                                timer.cancel();
                            }
                            if (changeQuesSubscription != null) {
                                changeQuesSubscription.unsubscribe();
                            }
                            isAnswered = true;
                            uploadChallengeInfo(2);
                        }

                        @Override
                        public void onError(Throwable e) {
                            StaticMethod.showErrorToast(e.getMessage());
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Long seconds) {
                            String showTime = StaticMethod.getShowTime(seconds);
                            tv_question_top_des.setText("距离结束：" + showTime);
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        exitBreakthrough();
    }

    /**
     * Asks before leaving; setCancelable(false) means only the dialog's two buttons close it.
     * Confirming stops the question timer, uploads with status 1 and finishes the screen at once.
     */
    private void exitBreakthrough() {

        RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
        rxDialogSureCancel.getTitleView().setText("确认退出？");
        rxDialogSureCancel.getContentView().setText("退出将视为闯关失败！");
        rxDialogSureCancel.getSureView().setOnClickListener(view -> {
            if (timer != null) {
                timer.cancel();
            }
            uploadChallengeInfo(1);

            rxDialogSureCancel.cancel();
            finish();
        });
        rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialogSureCancel.cancel();
            }
        });
        rxDialogSureCancel.setCancelable(false);
        rxDialogSureCancel.show();
    }

    /**
     * Adds the contest time, converted from milliseconds to whole seconds, to the stored user's
     * study time, and studyCount to today's word count, saving to both the database and shared
     * preferences. Example: 23 450 ms adds 23 s; a null or zero time changes only the word count.
     * The home refresh event is posted even when no user record is found.
     */
    private void refreshStudyTime(Long studyTime, int studyCount) {
        UserInfo userInfo = DBDataManager.getUserInfoByUserId(UserSPTool.getUserId());
        if (userInfo != null) {
            long studyTime0 = userInfo.getStudyTime0();
            if (studyTime != null && studyTime != 0) {
                //毫秒变秒
                studyTime0 += studyTime / 1000;
                userInfo.setStudyTime0(studyTime0);
            }
            userInfo.setWordTodayCount(userInfo.getWordTodayCount() + studyCount);
            DBDataManager.updateUserInfo(userInfo);
            UserSPTool.saveUserInfo(userInfo);
        }

        HomeSwitchEvent userInfoEvent = new HomeSwitchEvent();
        userInfoEvent.type = 10005;
        EventBus.getDefault().post(userInfoEvent);
    }

    /**
     * One-based number of the question on screen, derived from how many remain. Example: 20 total
     * with 7 left gives 20 - 7 + 1 = 14.
     */
    private int getCurrentQuestionInfoCount() {
        int size = totalQuestionInfoList.size();
        return (totalQuestionCount - size + 1);
    }

    /**
     * Takes the first remaining question, or returns null when none remain.
     */
    private QuestionInfo nextQuestion() {
        return totalQuestionInfoList.isEmpty() ? null : totalQuestionInfoList.get(0);
    }

    /**
     * 封装挑战结束后的结算数据
     * 正确错误单词个数，正确和错误的单词json
     *
     * @return UserChallSaveData
     */
    private UserChallSaveData getChallengeSave() {
        // Built only after a successful upload, from the same counters the report used.
        UserChallSaveData saveData = new UserChallSaveData();
        saveData.setContestId(contestId);
        saveData.setCountTime(useTime / 1000);
        saveData.setChallEndTime(chall_end_time);
        saveData.setCountRight(rightWordInfoList.size());
        saveData.setCountWrong(wrongWordInfoList.size());
        saveData.setWrongWordJson(new Gson().toJson(wrongWordInfoList));
        saveData.setRightWordJson(new Gson().toJson(rightWordInfoList));

        return saveData;
    }

    /**
     * Releases everything that could call back after the screen is gone: the presenter, both
     * subscriptions, the question timer and the music player, which is then set to null so pending
     * ducking threads skip it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (challengeCommitPresenter != null) {
            challengeCommitPresenter.onStop();
        }

        if (countDownSubscription != null && !countDownSubscription.isUnsubscribed()) {
            countDownSubscription.unsubscribe();
        }
        if (changeQuesSubscription != null && !changeQuesSubscription.isUnsubscribed()) {
            changeQuesSubscription.unsubscribe();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (challBgPlayer != null) {
            challBgPlayer.stop();
            challBgPlayer.reset();
            challBgPlayer.release();
            challBgPlayer = null;
        }

    }

    /**
     * An upload failure shows the message and closes the screen without opening the report.
     */
    @Override
    public void onError(String error) {
        StaticMethod.showErrorToast(error);
        finish();
    }

    /**
     * On upload success, posts a ChallSuccessEvent of type 20, opens the report screen with the
     * save data as JSON and the same ChallData, then closes this one.
     */
    @Override
    public void success(ArenaReport arenaReport, Integer callBack) {
        StaticMethod.showLog("提交成功！");
        ChallSuccessEvent event = new ChallSuccessEvent();
        event.type = 20;
        EventBus.getDefault().post(event);
        Intent intent = new Intent(this, ChallengeAnswerReportActivity.class);
        intent.putExtra("ChallSaveDataStr", new Gson().toJson(getChallengeSave()));
        intent.putExtra("ChallData", challData);
        startActivity(intent);
        finish();
    }

    /**
     * Status 1 is sent on finishing all questions or on exiting, and status 2 when the contest
     * clock runs out. The current contract uploads an arena report, which carries neither the
     * status nor the per-question answers.
     */
    private void uploadChallengeInfo(int submitStatus) {
        // The percentage is formatted from the right count and totalQuestionCount, so questions
        // left unanswered when the clock ends or the user exits still count in the total.
        ArenaReport arenaReport = new ArenaReport()
                .setArenaId((int) contestId)
                .setStudentId(UserDataUtil.INSTANCE.getUserId())
                .setSchoolId(UserDataUtil.INSTANCE.getUserSchoolId())
                .setUseTime(useTime)
                .setCorrectCount(rightWordInfoList.size())
                .setErrorCount(wrongWordInfoList.size())
                .setResultPer(RxDataTool.formatPercentTotal(rightWordInfoList.size(), totalQuestionCount))
                .setStudentName(UserDataUtil.INSTANCE.getUserName())
                .setSchoolName(UserDataUtil.INSTANCE.getUserSchoolName());
        // The presenter also receives the current textbook type read from MMKVUtil.
        challengeCommitPresenter.uploadChallengeInfo(arenaReport, MMKVUtil.INSTANCE.getCurrentTextbookType());
    }

    @Override
    public void showLoadingProgress() {
        // A new non-cancelable dialog is made on each call; hideLoadingProgress dismisses only the
        // latest one.
        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_commit_is_right_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

    @Override
    public void onCanNotClick() {
    }
}
