/*
 * Runs a word-review quiz. It builds or restores a queue of questions for the user's study words
 * and shows the head question in one of three panels: normal choice or spelling, familiar-word
 * check, or wrong-answer explanation. An RxJava countdown times each answer. The queue, the
 * per-word records keyed by word id, and the running time and score are shared by every handler.
 * Each answer updates the word record, mirrors it into the local database and re-serialises the
 * session into a UserLocalPassInfo row, so an exited review can be resumed. A right answer plays
 * the gold-box animation, whose end callback removes the question and advances; a wrong answer
 * shows the explanation panel and waits for the go-on button; an empty queue credits the user and
 * opens ReviewSuccessActivity.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.breakthrough.contract.ReviewContract;
import com.jalvavik.youcan.breakthrough.presenter.ReviewPresenterImpl;
import com.jalvavik.youcan.breakthrough.view.animator.AnimatorPath;
import com.jalvavik.youcan.breakthrough.view.animator.MyAnimationDrawable;
import com.jalvavik.youcan.breakthrough.view.animator.PathEvaluator;
import com.jalvavik.youcan.breakthrough.view.animator.PathPoint;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.Repository;
import com.jalvavik.youcan.data.bean.QuestionInfo;
import com.jalvavik.youcan.data.bean.UserInfo;
import com.jalvavik.youcan.data.bean.UserStudyWordInfo;
import com.jalvavik.youcan.data.bean.pass.PassWrongDetail;
import com.jalvavik.youcan.data.bean.pass.UserLocalPassInfo;
import com.jalvavik.youcan.data.bean.word.WordInfo;
import com.lantevio.refactor.data.model.bean.WordInWord;
import com.jalvavik.youcan.data.event.HomeSwitchEvent;
import com.jalvavik.youcan.loader.imageloader.ImageLoader;
import com.jalvavik.youcan.loader.netloader.reflect.TypeToken;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.common.sys.SPUtils;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;
import com.jalvavik.youcan.utils.keyboard.KeyboardUtil;
import com.jalvavik.youcan.utils.keyboard.OnNotKonwClickListener;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.jalvavik.youcan.utils.views.RoundImageView;
import com.jalvavik.youcan.utils.views.WordEditText;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.jalvavik.youcan.utils.views.dialog.RxDialogSureCancel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the presenter's view (loading dialog, error toast, word-list delivery), as the listener
 * for typed spelling text and as the keyboard's can-not callback, so an answer can arrive from an
 * option tap, the keyboard, the countdown or a button.
 */
public class ReviewBackupActivity extends BaseActivity implements ReviewContract.ReviewView, WordEditText.OnTextChangeListener, OnNotKonwClickListener{
    @BindView(R.id.fl_left_bt)
    FrameLayout fl_left_bt;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.fl_right_bt)
    FrameLayout fl_right_bt;
    @BindView(R.id.tv_right_text)
    TextView tv_right_text;
    /**
     * The activity itself, passed wherever a context or a listener is needed.
     */
    private ReviewBackupActivity mContext;
    /**
     * Created in afterCreate before initData, because starting a fresh review calls its
     * getReviewWordList, whose result comes back through showReviewWordList.
     */
    private ReviewContract.ReviewPresenter reviewPresenter;
    @BindView(R.id.tv_question_top_des)
    TextView tv_question_top_des;
    @BindView(R.id.top_des)
    ConstraintLayout top_des;
    @BindView(R.id.progress_bar_word)
    ProgressBar progress_bar_word;
    @BindView(R.id.tv_word_progress)
    TextView tv_word_progress;


    @BindView(R.id.seek_bar_time_familiar_test)
    SeekBar seek_bar_time_familiar_test;
    @BindView(R.id.rl_familiar_test_container)
    RelativeLayout rl_familiar_test_container;
    @BindView(R.id.tv_word_ch_text)
    TextView tv_word_ch_text;

    @BindView(R.id.iv_gold_box)
    ImageView iv_gold_box;
    /**
     * Gold-box frame animation shown on a right answer; its end callback, set in initAnimation,
     * holds the bookkeeping that books the answer and advances to the next question.
     */
    private MyAnimationDrawable myAnimationDrawable;
    @BindView(R.id.iv_gold1)
    ImageView iv_gold1;
    @BindView(R.id.iv_gold2)
    ImageView iv_gold2;
    /**
     * Flight paths for the two gold images, built once in setPath and replayed on every right
     * answer.
     */
    private AnimatorPath path1;
    private AnimatorPath path2;

    /**
     * Word records touched by an answer in this session, one entry per record with the most
     * recently updated at the end; serialised into the pass row and handed to the results screen.
     */
    private ArrayList<UserStudyWordInfo> userReviewWordInfoArrayList = new ArrayList<>();
    /**
     * Holds one entry per question type with a running wrong count, maintained by
     * setPassWrongDetail.
     */
    private List<PassWrongDetail> passWrongDetailList = new ArrayList<>();//用户闯关错误详情记录，本地存储

    /**
     * Per-word study records for the whole review, keyed by word id; each queued question's word
     * needs an entry here, because getQuestion, doWrong, doPrompt and the animation callback use
     * the looked-up record directly.
     */
    private LongSparseArray<UserStudyWordInfo> userReviewWordInfoLongSparseArray;
    /**
     * Queue of remaining questions whose head is the one on screen; a question leaves it when
     * answered right, on don't-remember, when its word reaches four rights, or when skip or
     * remember swaps it out.
     */
    private List<QuestionInfo> totalQuestionInfoList;
    private QuestionInfo questionInfo;// 当前题目

    /**
     * Points earned, one per right answer; restored from the pass row when a review is resumed.
     */
    private int scores = 0;
    /**
     * Words counted as studied, added to the user's today count on exit or finish; raised when a
     * type 101 word is answered right, when a word reaches four rights with no wrong, and when a
     * word's show count is 6 at a right answer.
     */
    private int studyWordCount = 0;//通过学习的单词数量

    /**
     * Queue size when the review was built; together with the current queue size it gives the
     * 1-based progress number.
     */
    private int totalQuestionCount;//总题目数量
    /**
     * Number of distinct words in the review, shown in the header until a previous word exists.
     */
    private int totalWrodCount;//总单词数量

    /**
     * History of shown questions, gaining an entry only when its word differs from the last entry;
     * the second-to-last entry is shown as the previous word.
     */
    private List<QuestionInfo> preQuestionInfoList = new ArrayList<>();//上一题

    /**
     * The persisted session row; progress is written into it after each answer so initData can
     * resume from it.
     */
    private UserLocalPassInfo userLocalReviewInfo;
    private Gson gson;
    /**
     * Total answer time in milliseconds: each answer adds the countdown's elapsed time, and a
     * timeout adds the full 30000 or 10000.
     */
    private long useTime = 0;
    /**
     * Milliseconds elapsed on the running countdown (tick number times 10), read when an answer
     * stops the timer.
     */
    private long currUseTime = 0;
    /**
     * Time and score of a resumed review that were already added to the user on an earlier exit.
     */
    private long creditedTime = 0;
    private int creditedScores = 0;

    private RxDialogLoading rxDialogLoading;

    /**
     * Counted in ticks of 10 ms, not milliseconds: 3000 ticks give spelling 30 s, and the seek bar
     * uses the same value as its max.
     */
    private static final long SPELL_MAX_TIME = 3000;
    /**
     * 1000 ticks of 10 ms, giving choice and familiar-word questions 10 s.
     */
    private static final long MAX_TIME = 1000;
    /**
     * Root folder for question audio; files are addressed as this path plus "/" plus the audio
     * name.
     */
    private static final String BOOK_ROOT_PATH = FileTool.getBaseSavePath("book");

    @BindView(R.id.ll_spelling_container)
    LinearLayout ll_spelling_container;

    @BindView(R.id.tv_word_ch)
    TextView tv_word_ch;
    @BindView(R.id.tv_word_tag)
    TextView tv_word_tag;
    @BindView(R.id.tv_word_text)
    TextView tv_word_text;
    @BindView(R.id.riv_wrong_word_image)
    RoundImageView riv_wrong_word_image;
    @BindView(R.id.tv_wrong_sentence)
    TextView tv_wrong_sentence;
    @BindView(R.id.tv_wrong_translate)
    TextView tv_wrong_translate;
    @BindView(R.id.tv_en_sentence)
    TextView tv_en_sentence;
    @BindView(R.id.tv_ch_sentence)
    TextView tv_ch_sentence;
    @BindView(R.id.tv_do_not_know)
    TextView tv_do_not_know;
    @BindView(R.id.seek_bar_time)
    SeekBar seek_bar_time;
    @BindView(R.id.rl_question_container)
    RelativeLayout rl_question_container;
    @BindView(R.id.view_question_option_image)
    View view_question_option_image;
    @BindView(R.id.view_question_option_text)
    View view_question_option_text;
    @BindView(R.id.et_word)
    WordEditText et_word;
    @BindView(R.id.rl_wrong_container)
    RelativeLayout rl_wrong_container;
    @BindView(R.id.iv_option_state_a)
    ImageView iv_option_state_a;
    @BindView(R.id.iv_option_state_b)
    ImageView iv_option_state_b;
    @BindView(R.id.iv_option_state_c)
    ImageView iv_option_state_c;
    @BindView(R.id.iv_option_state_d)
    ImageView iv_option_state_d;
    @BindView(R.id.tv_wrong_word_text)
    TextView tv_wrong_word_text;

    @BindView(R.id.ll_wrong_tip_container)
    LinearLayout ll_wrong_tip_container;
    @BindView(R.id.ll_tip_container)
    LinearLayout ll_tip_container;

    /**
     * Used with the index from StaticMethod.getIndexWithAnswer, which the click handlers compare
     * against 0 to 3 for options A to D.
     */
    ImageView[] iv_option_state;

    @BindView(R.id.ll_image_option_container_a)
    LinearLayout ll_image_option_container_a;
    @BindView(R.id.ll_image_option_container_b)
    LinearLayout ll_image_option_container_b;
    @BindView(R.id.ll_image_option_container_c)
    LinearLayout ll_image_option_container_c;
    @BindView(R.id.ll_image_option_container_d)
    LinearLayout ll_image_option_container_d;
    /**
     * Picture-option rows for A to D, indexed like iv_option_state.
     */
    LinearLayout[] ll_image_option_container;

    @BindView(R.id.ll_option_container_a)
    LinearLayout ll_option_container_a;
    @BindView(R.id.ll_option_container_b)
    LinearLayout ll_option_container_b;
    @BindView(R.id.ll_option_container_c)
    LinearLayout ll_option_container_c;
    @BindView(R.id.ll_option_container_d)
    LinearLayout ll_option_container_d;
    /**
     * Text-option rows for A to D; their background colour marks right and wrong.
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
     * Text views of the text options, so a type 2 right answer can replace its option text with
     * the word.
     */
    TextView[] tv_option_content;
    @BindView(R.id.iv_read_word)
    ImageView iv_read_word;

    /**
     * Custom keyboard bound to the spelling field; its not-know key reaches onCanNotClick.
     */
    private KeyboardUtil keyboardUtil;

    /**
     * Order matters: the presenter must exist before initData may call getReviewInfo, and initView
     * and initAnimation must have built the option arrays, keyboard and gold-box callback before
     * the first question is drawn or answered.
     */
    @Override
    protected void afterCreate() {
        mContext = this;
        gson = new Gson();
        userReviewWordInfoLongSparseArray = new LongSparseArray<>();
        totalQuestionInfoList = new ArrayList<>();
        reviewPresenter = new ReviewPresenterImpl(this, mContext);
        reviewPresenter.onStart();
        initTitle();
        initView();
        initAnimation();
        initData();
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.pass_activity_review_main;
    }

    /**
     * Gathers the four per-option views into arrays so handlers can index them by answer position,
     * and wires the custom keyboard to the spelling field.
     */
    private void initView() {
        ll_option_container = new LinearLayout[4];
        ll_option_container[0] = ll_option_container_a;
        ll_option_container[1] = ll_option_container_b;
        ll_option_container[2] = ll_option_container_c;
        ll_option_container[3] = ll_option_container_d;

        ll_image_option_container = new LinearLayout[4];
        ll_image_option_container[0] = ll_image_option_container_a;
        ll_image_option_container[1] = ll_image_option_container_b;
        ll_image_option_container[2] = ll_image_option_container_c;
        ll_image_option_container[3] = ll_image_option_container_d;

        iv_option_state = new ImageView[4];
        iv_option_state[0] = iv_option_state_a;
        iv_option_state[1] = iv_option_state_b;
        iv_option_state[2] = iv_option_state_c;
        iv_option_state[3] = iv_option_state_d;

        tv_option_content = new TextView[4];
        tv_option_content[0] = tv_option_content_a;
        tv_option_content[1] = tv_option_content_b;
        tv_option_content[2] = tv_option_content_c;
        tv_option_content[3] = tv_option_content_d;


        keyboardUtil = new KeyboardUtil(mContext,mContext, et_word);
        keyboardUtil.setOnNotKonwClickListener(this);
        et_word.setTextListener(this);

        // Touching the field reopens the custom keyboard; returning false leaves the touch
        // unconsumed so the field still handles it.
        et_word.setOnTouchListener((view, event) -> {
            keyboardUtil.showKeyboard();
            return false;
        });
    }

    /**
     * Shows the normal question panel for the question's type and starts its countdown: type 1 is
     * spelling, 2 plays the word's audio, 4 shows an example sentence, 5 shows the meaning, and 3
     * and 6 use picture options. Any other type gets the shared header and progress but no panel
     * setup and no timer.
     */
    private void refreshQuestionUI(QuestionInfo currQuestionInfo, QuestionInfo preQuestionInfo, int totalQuestionCount, int currProgressCount, int totalWrodCount) {//正常题目
        rl_familiar_test_container.setVisibility(View.GONE);
        rl_wrong_container.setVisibility(View.GONE);
        rl_question_container.setVisibility(View.VISIBLE);
        top_des.setVisibility(View.VISIBLE);

        // Options are re-enabled first because the previous answer or timeout disabled them.
        for (LinearLayout ll_optionContainer : ll_image_option_container) {
            ll_optionContainer.setEnabled(true);
        }

        for (LinearLayout ll_optionContainer : ll_option_container) {
            ll_optionContainer.setEnabled(true);
        }

        // The header shows the previous word with its meaning once one exists, otherwise the
        // review's word count.
        if (preQuestionInfo != null) {
            tv_question_top_des.setText(getString(R.string.pass_pre_word_text,preQuestionInfo.getWord(), preQuestionInfo.getExplain()));
        } else {
            tv_question_top_des.setText(getString(R.string.pass_word_count_text, totalWrodCount));
        }

        progress_bar_word.setMax(totalQuestionCount);
        progress_bar_word.setProgress(currProgressCount);

        tv_word_progress.setText(getString(R.string.pass_word_count_progress_text, currProgressCount, totalQuestionCount));

        switch (currQuestionInfo.getType()) {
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

                tv_word_text.setText(currQuestionInfo.getExplain());

                // The field gets the answer after StaticMethod.subWord; onTextChanged also runs
                // subWord on the answer, after removing spaces and non-breaking spaces, to get the
                // length it waits for.
                String subString = StaticMethod.subWord(currQuestionInfo.getAnswer());
                et_word.setTextAnswer(subString);
                keyboardUtil.showKeyboard();

                // The bar's max is 3000 ticks; it starts full and onNext lowers it by one each 10
                // ms tick.
                seek_bar_time.setMax((int) SPELL_MAX_TIME);
                initCountDownTimer((int) SPELL_MAX_TIME, true);

                // The skip button is shown only when the user's setting allows skipping spelling;
                // it calls doSkipSpell through onClick.
                if (UserSPTool.isSkipSpell()) {
                    tv_right_text.setText("跳过");
                    tv_right_text.setVisibility(View.VISIBLE);
                    fl_right_bt.setVisibility(View.VISIBLE);
                } else {
                    tv_right_text.setVisibility(View.GONE);
                    fl_right_bt.setVisibility(View.GONE);
                }
                break;
            case 2:
                // The 500 ms delay before the audio runs on its own thread so the sleep does not
                // hold the UI thread.
                new Thread(() -> {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    MediaHelper.playSound(FileTool.getBaseSavePath("book") + "/" + currQuestionInfo.getAudio(), null);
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

                tv_option_content_a.setText(currQuestionInfo.getA());
                tv_option_content_b.setText(currQuestionInfo.getB());
                tv_option_content_c.setText(currQuestionInfo.getC());
                tv_option_content_d.setText(currQuestionInfo.getD());

                // Resetting each background to white clears the right and wrong colours left by
                // the previous answer.
                for (LinearLayout ll_optionContainer : ll_option_container) {
                    ll_optionContainer.setBackgroundColor(getResources().getColor(R.color.white));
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

                tv_en_sentence.setText(currQuestionInfo.getEgSpell());
                tv_ch_sentence.setText(currQuestionInfo.getEgCN());

                tv_option_content_a.setText(currQuestionInfo.getA());
                tv_option_content_b.setText(currQuestionInfo.getB());
                tv_option_content_c.setText(currQuestionInfo.getC());
                tv_option_content_d.setText(currQuestionInfo.getD());

                for (LinearLayout ll_optionContainer : ll_option_container) {
                    ll_optionContainer.setBackgroundColor(getResources().getColor(R.color.white));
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

                tv_word_text.setText(currQuestionInfo.getExplain());

                tv_option_content_a.setText(currQuestionInfo.getA());
                tv_option_content_b.setText(currQuestionInfo.getB());
                tv_option_content_c.setText(currQuestionInfo.getC());
                tv_option_content_d.setText(currQuestionInfo.getD());

                for (LinearLayout ll_optionContainer : ll_option_container) {
                    ll_optionContainer.setBackgroundColor(getResources().getColor(R.color.white));
                }

                seek_bar_time.setMax((int) MAX_TIME);
                initCountDownTimer((int) MAX_TIME, true);
                break;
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

                // Picture questions show the word and ask for the matching picture, so the
                // explanations go under the images.
                tv_word_text.setText(currQuestionInfo.getWord());

                tv_image_option_content_a.setText(currQuestionInfo.getExplainA());
                tv_image_option_content_b.setText(currQuestionInfo.getExplainB());
                tv_image_option_content_c.setText(currQuestionInfo.getExplainC());
                tv_image_option_content_d.setText(currQuestionInfo.getExplainD());

                ImageLoader.loadQuetionImage(mContext, currQuestionInfo.getA(), riv_option_a);
                ImageLoader.loadQuetionImage(mContext, currQuestionInfo.getB(), riv_option_b);
                ImageLoader.loadQuetionImage(mContext, currQuestionInfo.getC(), riv_option_c);
                ImageLoader.loadQuetionImage(mContext, currQuestionInfo.getD(), riv_option_d);

                // Hides the right and wrong icons left by the previous picture question; an answer
                // or timeout shows them again.
                for (ImageView iv_optionState : iv_option_state) {
                    iv_optionState.setVisibility(View.GONE);
                }

                seek_bar_time.setMax((int) MAX_TIME);
                initCountDownTimer((int) MAX_TIME, true);
                break;
            default:
                break;
        }
    }

    /**
     * Entered 500 ms after doWrong; the current question is left in place, so the go-on button
     * decides what is shown next.
     */
    private void refreshWrongQuesUI(QuestionInfo currQuestionInfo) {//错误题目
        rl_familiar_test_container.setVisibility(View.GONE);
        rl_wrong_container.setVisibility(View.VISIBLE);
        rl_question_container.setVisibility(View.GONE);
        top_des.setVisibility(View.GONE);

        tv_wrong_word_text.setText(currQuestionInfo.getWord());

        // The word's details are fetched off the main thread and, once they arrive, kept in
        // wrongWordInfo for replays, then the example audio plays and the panel is filled. The
        // schedulers are written out in full because this stream is RxJava 2, while the file's
        // imported rx classes are RxJava 1.
        Repository.getRepository().getWordInfo(currQuestionInfo.getWordId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(wordInfo -> {
                    this.wrongWordInfo = wordInfo;
                    MediaHelper.playSound(FileTool.getBaseSavePath("book") + "/" + wordInfo.getExampAudioAddr(), null);
                    // Sound and meaning keep their previous text when the fetched value is empty.
                    if (!TextUtils.isEmpty(wordInfo.getWordSounds())) {
                        tv_word_tag.setText(wordInfo.getWordSounds());
                    }
                    if (!TextUtils.isEmpty(wordInfo.getWordExplain())) {
                        tv_word_ch.setText(wordInfo.getWordExplain());
                    }
                    ImageLoader.loadQuetionImage(mContext, wordInfo.getWordImageAddr(), riv_wrong_word_image);
                    tv_wrong_sentence.setText(wordInfo.getExampSentence());
                    tv_wrong_translate.setText(wordInfo.getExampExplanation());
                }, Throwable::printStackTrace);

    }


    /**
     * Shows the familiar-word panel for a type 8 question: header, progress and the word's
     * meaning. Its countdown runs with needQuestion false, so a timeout only adds 10000 ms and
     * changes nothing on screen.
     */
    private void refreshFamiliarTestUI(QuestionInfo currQuestionInfo, QuestionInfo preQuestionInfo, int totalQuestionCount, int currProgressCount, int totalWrodCount) {//熟词再现
        rl_familiar_test_container.setVisibility(View.VISIBLE);
        rl_wrong_container.setVisibility(View.GONE);
        rl_question_container.setVisibility(View.GONE);
        top_des.setVisibility(View.VISIBLE);

        if (preQuestionInfo != null) {
            tv_question_top_des.setText(getString(R.string.pass_pre_word_text,preQuestionInfo.getWord(), preQuestionInfo.getExplain()));
        } else {
            tv_question_top_des.setText(getString(R.string.pass_word_count_text, totalWrodCount));
        }

        progress_bar_word.setMax(totalQuestionCount);

        progress_bar_word.setProgress(currProgressCount);
        tv_word_progress.setText(getString(R.string.pass_word_count_progress_text, currProgressCount, totalQuestionCount));

        seek_bar_time_familiar_test.setVisibility(View.GONE);

        tv_word_ch_text.setText(currQuestionInfo.getExplain());

        seek_bar_time_familiar_test.setMax((int) MAX_TIME);
        initCountDownTimer((int) MAX_TIME, false);
    }

    /**
     * The back arrow and the system back key both go through exitBreakthrough's confirmation.
     */
    private void initTitle() {
        tv_title.setText("复习");
        fl_left_bt.setVisibility(View.VISIBLE);
        fl_left_bt.setOnClickListener((view) -> exitBreakthrough());
    }

    /**
     * Resumes a saved review when the database holds a pass row for this user's id, otherwise
     * starts a new one. The lookup uses the user id because getReviewInfo stores the user id as
     * the row's pass id. Resuming decodes the saved queue, word records and wrong details from
     * JSON, restores time and score, and shows the head question.
     */
    private void initData(){
        List<UserLocalPassInfo> userLocalPassInfoList = DBDataManager.selectUserLocalPassInfoByPassId(UserSPTool.getUserId());
        if (userLocalPassInfoList == null || userLocalPassInfoList.size() == 0) {
            getReviewInfo();
        } else {
            // The lists are cleared before refilling so a repeated call does not duplicate
            // entries.
            if (totalQuestionInfoList != null && totalQuestionInfoList.size() != 0) {
                totalQuestionInfoList.clear();
            }

            if (userReviewWordInfoLongSparseArray != null && userReviewWordInfoLongSparseArray.size() != 0) {
                userReviewWordInfoLongSparseArray.clear();
            }

            userLocalReviewInfo = userLocalPassInfoList.get(0);
            if (userLocalReviewInfo != null) {
                String reviewQuestionJson = userLocalReviewInfo.getReviewQuestionJson();
                Type type = new TypeToken<List<QuestionInfo>>() {
                }.getType();
                List<QuestionInfo> questionInfos = gson.fromJson(reviewQuestionJson, type);
                if (questionInfos != null && questionInfos.size() != 0) {
                    totalQuestionInfoList.addAll(questionInfos);
                }

                String reviewWordJson = userLocalReviewInfo.getReviewWordJson();
                // Without saved word records the questions have no records to update, so the row
                // is deleted and a fresh review is requested.
                if (!TextUtils.isEmpty(reviewWordJson)) {
                    Type type1 = new TypeToken<List<UserStudyWordInfo>>() {
                    }.getType();
                    List<UserStudyWordInfo> userStudyWordInfoList = gson.fromJson(reviewWordJson, type1);
                    for (UserStudyWordInfo userStudyWordInfo : userStudyWordInfoList) {
                        userReviewWordInfoLongSparseArray.put(userStudyWordInfo.getWordId(), userStudyWordInfo);
                    }
                }else{
                    DBDataManager.delUserLocalPassInfo(userLocalReviewInfo);
                    getReviewInfo();
                }

                String wrongDetailJson = userLocalReviewInfo.getWrongDetailJson();
                if (!TextUtils.isEmpty(wrongDetailJson)) {
                    Type type3 = new TypeToken<List<PassWrongDetail>>() {
                    }.getType();
                    List<PassWrongDetail> passWrongDetails = gson.fromJson(wrongDetailJson, type3);
                    passWrongDetailList.addAll(passWrongDetails);
                }

                // Resumed time and score are also kept as already credited, so exit and finish add
                // only this session's gains. Example: resumed at 60000 ms and 5 points, then 20000
                // ms and 2 points more, refreshStudyTime gets 20000 ms and 2 points.
                useTime = userLocalReviewInfo.getPassTime();
                scores = (int) userLocalReviewInfo.getScores();
                creditedTime = useTime;
                creditedScores = scores;

                totalWrodCount = userLocalReviewInfo.getTotalWordCount();
                totalQuestionCount = userLocalReviewInfo.getTotalQuestionCount();
                // The head question becomes the first history entry; type 8 opens the
                // familiar-word panel, every other type the normal panel.
                questionInfo = getQuestion();
                if (questionInfo != null) {
                    preQuestionInfoList.add(questionInfo);
                    if (questionInfo.getType() == 8) {
                        switchToWordRepeatFragment();
                    } else {
                        switchToQuestionFragment();
                    }
                }
            }
        }
    }

    /**
     * Creates and saves a new pass row (type 4, zero score and time, start time now) before asking
     * the presenter for words; showReviewWordList later fills and updates this same row.
     */
    private void getReviewInfo(){
        userLocalReviewInfo = new UserLocalPassInfo();
        userLocalReviewInfo.setPassId(UserSPTool.getUserId());
        userLocalReviewInfo.setUserId(UserSPTool.getUserId());
        userLocalReviewInfo.setBookId(0L);
        userLocalReviewInfo.setType(4);
        userLocalReviewInfo.setScores(0);
        userLocalReviewInfo.setPassTime(0);
        userLocalReviewInfo.setStartTime(System.currentTimeMillis());
        // Written with the same value exitBreakthrough stores, while finishReview stores 1.
        userLocalReviewInfo.setIsExit(300);
        DBDataManager.saveUserLocalPassInfo(userLocalReviewInfo);
        reviewPresenter.getReviewWordList();
    }

    /**
     * The running countdown; kept so an answer, skip or onDestroy can stop it through cancelTimer.
     */
    private Subscription mTimer;

    /**
     * Counts needTime ticks of 10 ms on an RxJava 1 interval delivered on the main thread;
     * dropping ticks under backpressure keeps a slow main thread from queueing them. onNext
     * records the elapsed time and lowers the seek bar. onCompleted runs only if no answer
     * unsubscribed first, and then charges the full time and books a wrong. Example: MAX_TIME
     * gives 1000 ticks, about 10 s, and a timeout adds 10000 ms.
     */
    public void initCountDownTimer(int needTime, boolean needQuestion) {
        mTimer = Observable.interval(0, 10, TimeUnit.MILLISECONDS)
                .take(needTime)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        System.out.println("倒计时完毕");
                        if (needQuestion) {
                            switch (questionInfo.getType()) {
                                // A spelling timeout charges 30000 ms, the full 3000 ticks of 10
                                // ms.
                                case 1:
                                    useTime += 30000;
                                    doWrong();
                                    break;
                                case 2:
                                case 4:
                                case 5:
                                    // The correct option is highlighted and all four are locked
                                    // before doWrong, so the answer stays visible during the 500
                                    // ms before the explanation panel.
                                    int answerIndex = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());
                                    ll_option_container[answerIndex].setBackgroundColor(getResources().getColor(R.color.correct_ans_btn_color));
                                    for (LinearLayout ll_optionContainer : ll_option_container) {
                                        ll_optionContainer.setEnabled(false);
                                    }
                                    useTime += 10000;
                                    doWrong();
                                    break;
                                case 3:
                                case 6:
                                    // Picture questions show the right icon on the correct picture
                                    // instead of colouring it.
                                    int answerIndex1 = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());
                                    for (LinearLayout ll_optionContainer : ll_image_option_container) {
                                        ll_optionContainer.setEnabled(false);
                                    }
                                    iv_option_state[answerIndex1].setVisibility(View.VISIBLE);
                                    iv_option_state[answerIndex1].setImageResource(R.mipmap.barrier_icon_right);
                                    useTime += 10000;
                                    doWrong();
                                    break;
                            }
                        } else {
                            // The familiar-word countdown only charges its 10000 ms; the question
                            // stays open for an answer.
                            useTime += 10000;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        System.out.println(e.getMessage());
                    }

                    @Override
                    public void onNext(Long tick) {
                        // Tick 0 is emitted at once, so at tick 250 currUseTime is 2500 ms.
                        currUseTime = tick * 10;
                        // The bar's scale is picked by type to match the max set in
                        // refreshQuestionUI.
                        if (questionInfo.getType() == 1) {
                            seek_bar_time.setProgress((int) (SPELL_MAX_TIME - tick));
                        } else {
                            seek_bar_time.setProgress((int) (MAX_TIME - tick));
                        }
                    }
                });
    }

    /**
     * Builds the one-shot gold-box animation and the two gold paths. The end callback books a
     * right answer: it raises the word's right count, updates its type and database record, may
     * retire the word, adds a point, saves the pass row and removes the question, then either
     * finishes or shows the next question 500 ms later.
     */
    private void initAnimation() {
        //动画效果初始化
        (myAnimationDrawable = new MyAnimationDrawable((AnimationDrawable) getResources().getDrawable(R.drawable.anim_gold_box)) {
            @Override
            public void onAnimationEnd() {
                iv_gold_box.setVisibility(View.GONE);
                // questionInfo still holds the answered question here; it is replaced only in the
                // delayed step below.
                UserStudyWordInfo userStudyWordInfo = userReviewWordInfoLongSparseArray.get(questionInfo.getWordId());
                userStudyWordInfo.setRightCount(userStudyWordInfo.getRightCount() + 1);

                // A type 101 word, queued as a spelling question, becomes 100 when answered right
                // and counts as studied; if it had wrongs before this review, its familiar time
                // and repeat type are advanced and saved, otherwise its database row is deleted.
                if(userStudyWordInfo.getWordType() == 101){
                    userStudyWordInfo.setWordType(100);
                    studyWordCount++;
                    if(userStudyWordInfo.getIsUsedWrong()){
                        userStudyWordInfo.setLastFamiliarTime(StaticMethod.getCurrentTimestamp());
                        userStudyWordInfo.setRepeatType(StaticMethod.setUserStudyWordRepeatType(userStudyWordInfo.getRepeatType()));
                        DBDataManager.updateUserStudyWordInfo(userStudyWordInfo);
                    }else{
                        DBDataManager.deleteUserStudyWordInfoById(userStudyWordInfo.getWordId());
                    }
                }

                // Only a word that was already type 100 before this answer reaches this check.
                else if(userStudyWordInfo.getWordType() == 100){
                    // A word already at 100 has its row deleted and then, unless its repeat type
                    // is 365, is updated with a new familiar time and the repeat type StaticMethod
                    // computes from the current one.
                    DBDataManager.deleteUserStudyWordInfoById(userStudyWordInfo.getWordId());
                    if(userStudyWordInfo.getRepeatType() != 365) {
                        userStudyWordInfo.setLastFamiliarTime(StaticMethod.getCurrentTimestamp());
                        userStudyWordInfo.setRepeatType(StaticMethod.setUserStudyWordRepeatType(userStudyWordInfo.getRepeatType()));
                        DBDataManager.updateUserStudyWordInfo(userStudyWordInfo);
                    }
                }

                // Counts were reset to 0 when the review was built, so this means four rights in
                // this review with no wrong: the word and its local row become 101, and every
                // remaining question for the word is dropped.
                if (userStudyWordInfo.getRightCount() == 4 && userStudyWordInfo.getWrongCount() == 0) {
                    StaticMethod.showTopToast("连续答对四次，" + userStudyWordInfo.getWord() + "将不再出现");
                    studyWordCount++;
                    userStudyWordInfo.setWordType(101);
                    UserStudyWordInfo localWordInfo = DBDataManager.getUserStudyWordInfoById(userStudyWordInfo.getWordId());
                    if (localWordInfo != null) {
                        localWordInfo.setWordType(101);
                        DBDataManager.updateUserStudyWordInfo(localWordInfo);
                    }
                    deleteQuestionInfo(questionInfo.getWordId());
                }

                // Records the updated word in the session list that goes into the row and to the
                // results screen.
                setUserPassWordsData(userStudyWordInfo);

                scores++;
                // getQuestion counts a showing each time it returns the word, so this credits a
                // word whose sixth showing is answered right.
                if (userStudyWordInfo.getShowTimes() == 6) {
                    studyWordCount++;
                }
                userLocalReviewInfo.setPassTime(useTime);
                userLocalReviewInfo.setScores(scores);
                String wordsJson = gson.toJson(userReviewWordInfoArrayList);
                userLocalReviewInfo.setWordsInfoJson(wordsJson);

                // The answered question leaves the queue; if that empties it, the review ends
                // without saving the row here, since finishReview saves it.
                totalQuestionInfoList.remove(questionInfo);
                if (totalQuestionInfoList.size() == 0) {
                    finishReview();
                } else {
                    DBDataManager.updateUserLocalPassInfo(userLocalReviewInfo);
                    System.out.println("Audio:" + questionInfo.getAudio());
                    MediaHelper.playSound(BOOK_ROOT_PATH + "/" + questionInfo.getAudio(), null);
                    // The next question appears 500 ms later on the main thread, and the history
                    // gets a new entry only if its word differs from the last one.
                    Observable.timer(500L, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(timerTick -> {
                                questionInfo = getQuestion();
                                if (!preQuestionInfoList.get(preQuestionInfoList.size() - 1).getWordId().equals(questionInfo.getWordId())) {
                                    preQuestionInfoList.add(questionInfo);
                                }
                                if (questionInfo != null) {
                                    if (questionInfo.getType() == 8) {
                                        switchToWordRepeatFragment();
                                    } else {
                                        switchToQuestionFragment();
                                    }
                                }
                            });
                }
            }
        }).setOneShot(true);
        iv_gold_box.setBackgroundDrawable(myAnimationDrawable);
        setPath();
    }

    /**
     * Back does not close the screen directly; it asks for confirmation first.
     */
    @Override
    public void onBackPressed() {
        exitBreakthrough();
    }

    /**
     * Asks before leaving. Confirming saves the remaining queue and all word records into the pass
     * row so initData can resume, credits only the time, words and points gained since the last
     * credit, and closes. Cancel just dismisses, and the dialog cannot be dismissed any other way.
     */
    private void exitBreakthrough() {
        RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
        rxDialogSureCancel.getTitleView().setText("确认退出？");
        rxDialogSureCancel.getContentView().setText("退出将视为闯关失败！");
        rxDialogSureCancel.getSureView().setOnClickListener(view -> {
            String questionJson = gson.toJson(totalQuestionInfoList);
            userLocalReviewInfo.setReviewQuestionJson(questionJson);

            List<UserStudyWordInfo> list = new ArrayList<>();
            // LongSparseArray offers no collection view, so the records are copied out by index
            // before serialising.
            for (int i = 0; i < userReviewWordInfoLongSparseArray.size(); i++) {
                list.add(userReviewWordInfoLongSparseArray.valueAt(i));
            }
            String wordJson = gson.toJson(list);
            userLocalReviewInfo.setReviewWordJson(wordJson);

            userLocalReviewInfo.setIsExit(300);
            DBDataManager.updateUserLocalPassInfo(userLocalReviewInfo);

            refreshStudyTime(useTime - creditedTime, studyWordCount, scores - creditedScores);

            rxDialogSureCancel.cancel();
            finish();
        });
        rxDialogSureCancel.getCancelView().setOnClickListener(view -> {
            rxDialogSureCancel.cancel();
        });
        rxDialogSureCancel.setCancelable(false);
        rxDialogSureCancel.show();
    }

    /**
     * Adds a session's gains to the stored user. Time arrives in milliseconds and is added in
     * whole seconds by integer division, so 2999 ms adds 2. The user is saved to the database and
     * to preferences, then a HomeSwitchEvent of type 10005 is posted; nothing happens when no user
     * row is found.
     */
    private void refreshStudyTime(long useTime, int studyWordCount, int studyScore) {
        UserInfo userLocalInfo = DBDataManager.getUserInfoByUserId(UserSPTool.getUserId());
        if (userLocalInfo != null) {
            userLocalInfo.setStudyTime0(userLocalInfo.getStudyTime0() + (useTime / 1000));
            userLocalInfo.setWordTodayCount(userLocalInfo.getWordTodayCount() + studyWordCount);
            userLocalInfo.setScores(userLocalInfo.getScores() + studyScore);

            DBDataManager.updateUserInfo(userLocalInfo);

            UserSPTool.saveUserInfo(userLocalInfo);
            HomeSwitchEvent homeSwitchEvent = new HomeSwitchEvent();
            homeSwitchEvent.type = 10005;
            EventBus.getDefault().post(homeSwitchEvent);
        }
    }

    /**
     * Marks the review finished, adds what this session earned to the user and opens the results.
     */
    private void finishReview() {
        // Marks the row with 1, unlike the value stored for a new or exited review, before saving
        // it.
        userLocalReviewInfo.setIsExit(1);
        DBDataManager.updateUserLocalPassInfo(userLocalReviewInfo);
        // Only gains since the last credit are added, as on exit.
        refreshStudyTime(useTime - creditedTime, studyWordCount, scores - creditedScores);
        commitUserPassInfo();
    }

    /**
     * Hands off to reviewComplete, which opens the results and closes this screen.
     */
    private void commitUserPassInfo() {
        reviewComplete();
    }

    /**
     * 1-based number of the current question. Example: 30 queued at the start and 28 left gives 30
     * - 28 + 1 = 3.
     */
    private int getCurrentQuestionInfoCount() {
        int nowQuestionCount = totalQuestionInfoList.size();
        return totalQuestionCount - nowQuestionCount + 1;
    }

    /**
     * Returns the queue head without removing it, or null when the queue is empty, and counts one
     * more showing for its word on every call, so a question shown again after a wrong answer is
     * counted again.
     */
    private QuestionInfo getQuestion(){
        QuestionInfo returnQuestionInfo = null;
        if (!totalQuestionInfoList.isEmpty()) {
            returnQuestionInfo = totalQuestionInfoList.get(0);
        }

        if (returnQuestionInfo != null) {
            int showTimes = userReviewWordInfoLongSparseArray.get(returnQuestionInfo.getWordId()).getShowTimes();
            userReviewWordInfoLongSparseArray.get(returnQuestionInfo.getWordId()).setShowTimes(showTimes + 1);
        }

        return returnQuestionInfo;
    }

    /**
     * Matches are collected first and removed afterwards, because removing while iterating the
     * list would throw ConcurrentModificationException.
     */
    private void deleteQuestionInfo(Long wordId) {
        List<QuestionInfo> willRemoveList = new ArrayList<>();
        for (QuestionInfo questionInfo : totalQuestionInfoList) {
            if (questionInfo.getWordId().equals(wordId)) {
                willRemoveList.add(questionInfo);
            }
        }

        totalQuestionInfoList.removeAll(willRemoveList);
    }

    /**
     * Stops the countdown and adds its elapsed time, locks the options against a second tap, maps
     * the tapped row to 0 to 3 and compares it with the answer's index. A right answer marks the
     * row with the correct colour, shows the word in place of the option text for type 2 questions
     * and calls doRight; a wrong one marks the chosen and the correct rows and calls doWrong.
     */
    @OnClick({R.id.ll_option_container_a, R.id.ll_option_container_b, R.id.ll_option_container_c, R.id.ll_option_container_d})
    public void onOptionClick(View view) {//非图片题目点击回调
        cancelTimer();
        useTime += currUseTime;
        //不可再次点击
        for (LinearLayout ll_optionContainer : ll_option_container) {
            ll_optionContainer.setEnabled(false);
        }

        // Starts at -2, but only the four bound option ids call this method, so the switch sets 0
        // to 3.
        int userAnsId = -2;
        switch (view.getId()) {
            case R.id.ll_option_container_a:
                userAnsId = 0;
                break;
            case R.id.ll_option_container_b:
                userAnsId = 1;
                break;
            case R.id.ll_option_container_c:
                userAnsId = 2;
                break;
            case R.id.ll_option_container_d:
                userAnsId = 3;
                break;
        }

        int rightId = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());
        if (rightId == userAnsId) {
            ll_option_container[userAnsId].setBackgroundColor(getResources().getColor(R.color.correct_ans_btn_color));
            if (questionInfo.getType() == 2) {
                tv_option_content[userAnsId].setText(questionInfo.getWord());
            }
            doRight();
        } else {
            ll_option_container[userAnsId].setBackgroundColor(getResources().getColor(R.color.wrong_ans_btn_color));
            ll_option_container[rightId].setBackgroundColor(getResources().getColor(R.color.correct_ans_btn_color));
            doWrong();
        }

    }

    /**
     * Books a wrong answer: plays the wrong sound, counts the wrong and appends the question type
     * to the word's error list (first "2", then "2,5"), and sets the word to 102 here and in its
     * local row. It then records the per-type wrong detail, saves time, word records and wrong
     * details into the pass row, and shows the explanation panel after 500 ms. The question itself
     * stays in the queue.
     */
    private void doWrong() {
        MediaHelper.play(mContext, R.raw.sound_wrong_answer);
        UserStudyWordInfo userStudyWordInfo = userReviewWordInfoLongSparseArray.get(questionInfo.getWordId());
        userStudyWordInfo.setWrongCount(userStudyWordInfo.getWrongCount() + 1);
        if (TextUtils.isEmpty(userStudyWordInfo.getErrorSubjectType())) {
            userStudyWordInfo.setErrorSubjectType("" + questionInfo.getType());
        } else {
            userStudyWordInfo.setErrorSubjectType(userStudyWordInfo.getErrorSubjectType() + "," + questionInfo.getType());
        }
        userStudyWordInfo.setWordType(102);
        UserStudyWordInfo localWordInfo = DBDataManager.getUserStudyWordInfoById(userStudyWordInfo.getWordId());
        if (localWordInfo != null) {
            localWordInfo.setWordType(102);
            DBDataManager.updateUserStudyWordInfo(localWordInfo);
        }

        setUserPassWordsData(userStudyWordInfo);


        setPassWrongDetail(questionInfo);

        userLocalReviewInfo.setPassTime(useTime);
        String wordsJson = gson.toJson(userReviewWordInfoArrayList);
        userLocalReviewInfo.setWordsInfoJson(wordsJson);
        String wrongDetailJson = gson.toJson(passWrongDetailList);
        userLocalReviewInfo.setWrongDetailJson(wrongDetailJson);

        DBDataManager.updateUserLocalPassInfo(userLocalReviewInfo);
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timerTick -> {
                    switchToWrongQuestionFragment();
                });

    }

    /**
     * Starts only the feedback; the booking and the move to the next question happen when the box
     * animation ends, in the callback set in initAnimation.
     */
    private void doRight() {
        MediaHelper.play(mContext, R.raw.sound_correct_answer1);
        iv_gold_box.setVisibility(View.VISIBLE);
        iv_gold1.setVisibility(View.VISIBLE);
        iv_gold2.setVisibility(View.VISIBLE);
        myAnimationDrawable.start();
        startAnimatorPath1(iv_gold1, "fab1", path1);
        startAnimatorPath2(iv_gold2, "fab2", path2);
    }

    /**
     * Asking for a hint is booked like a wrong answer: wrong count, error type, wrong detail and
     * type 102 in memory and in the local row. Unlike doWrong, it plays no sound, adds no time,
     * does not update the session word list and does not change panels, so the question can still
     * be answered.
     */
    private void doPrompt(){
        UserStudyWordInfo userStudyWordInfo = userReviewWordInfoLongSparseArray.get(questionInfo.getWordId());
        userStudyWordInfo.setWrongCount(userStudyWordInfo.getWrongCount() + 1);
        userStudyWordInfo.setWordType(102);

        if (TextUtils.isEmpty(userStudyWordInfo.getErrorSubjectType())) {
            userStudyWordInfo.setErrorSubjectType("" + questionInfo.getType());
        } else {
            userStudyWordInfo.setErrorSubjectType(userStudyWordInfo.getErrorSubjectType() + "," + questionInfo.getType());
        }

        setPassWrongDetail(questionInfo);

        UserStudyWordInfo localWordInfo = DBDataManager.getUserStudyWordInfoById(userStudyWordInfo.getWordId());
        if (localWordInfo != null) {
            localWordInfo.setWordType(102);
            DBDataManager.updateUserStudyWordInfo(localWordInfo);
        }

        String wrongDetailJson = gson.toJson(passWrongDetailList);
        userLocalReviewInfo.setWrongDetailJson(wrongDetailJson);

        DBDataManager.updateUserLocalPassInfo(userLocalReviewInfo);
    }

    /**
     * Puts the word's type 5 question at the head in place of the spelling question when one
     * exists; without one, the same spelling question is shown again. Either way getQuestion
     * counts another showing.
     */
    private void doSkipSpell(){
        QuestionInfo choiceQuesInfo = DBDataManager.selectQuestionByType(questionInfo.getWordId(), 5);
        if (choiceQuesInfo != null) {
            totalQuestionInfoList.remove(questionInfo);
            totalQuestionInfoList.add(0, choiceQuesInfo);
        }
        questionInfo = getQuestion();
        if (questionInfo != null) {
            if (questionInfo.getType() == 8) {
                switchToWordRepeatFragment();
            } else {
                switchToQuestionFragment();
            }
        }
    }

    /**
     * For a familiar word marked as remembered: swaps its type 8 question for the word's spelling
     * question, typed 1, at the queue head and shows it in the normal panel.
     */
    private void doKonw(){
        if (!preQuestionInfoList.get(preQuestionInfoList.size() - 1).getWordId().equals(questionInfo.getWordId())) {
            preQuestionInfoList.add(questionInfo);
        }

        UserStudyWordInfo userStudyWordInfo = userReviewWordInfoLongSparseArray.get(questionInfo.getWordId());
        QuestionInfo spellQuestionInfo = DBDataManager.selectSpellQuestionByWordId(userStudyWordInfo.getWordId());
        spellQuestionInfo.setType(1);
        totalQuestionInfoList.remove(questionInfo);
        totalQuestionInfoList.add(0, spellQuestionInfo);

        questionInfo = getQuestion();

        switchToQuestionFragment();
    }

    /**
     * Same flow as onOptionClick for picture options, but right and wrong are shown with icons
     * instead of row colours.
     */
    @OnClick({R.id.ll_image_option_container_a, R.id.ll_image_option_container_b, R.id.ll_image_option_container_c, R.id.ll_image_option_container_d})
    public void onImageOptionClick(View view) {//图片题目点击回调

        cancelTimer();
        useTime += currUseTime;
        //不可再次点击
        for (LinearLayout ll_optionContainer : ll_image_option_container) {
            ll_optionContainer.setEnabled(false);
        }

        int userAnsId = -2;
        switch (view.getId()) {
            case R.id.ll_image_option_container_a:
                userAnsId = 0;
                break;
            case R.id.ll_image_option_container_b:
                userAnsId = 1;
                break;
            case R.id.ll_image_option_container_c:
                userAnsId = 2;
                break;
            case R.id.ll_image_option_container_d:
                userAnsId = 3;
                break;
        }

        int rightId = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());

        if (rightId == userAnsId) {
            iv_option_state[userAnsId].setVisibility(View.VISIBLE);
            iv_option_state[userAnsId].setImageResource(R.mipmap.barrier_icon_right);
            doRight();
        } else {
            // A wrong pick shows the wrong icon on the chosen picture and the right icon on the
            // correct one.
            iv_option_state[userAnsId].setImageResource(R.mipmap.barrier_icon_wrong);
            iv_option_state[userAnsId].setVisibility(View.VISIBLE);
            iv_option_state[rightId].setImageResource(R.mipmap.barrier_icon_right);
            iv_option_state[rightId].setVisibility(View.VISIBLE);
            doWrong();
        }
    }

    /**
     * Unsubscribing keeps onCompleted from firing, so a timeout charge and wrong booking are not
     * added after the learner has already answered.
     */
    private void cancelTimer() {
        if (mTimer != null && !mTimer.isUnsubscribed()) {
            mTimer.unsubscribe();
        }
    }

    /**
     * Remove-then-add keeps one entry per record (by equals) and moves the most recently updated
     * word to the end.
     */
    private void setUserPassWordsData(UserStudyWordInfo userStudyWordInfo) {

        if (userReviewWordInfoArrayList.contains(userStudyWordInfo)) {
            userReviewWordInfoArrayList.remove(userStudyWordInfo);
        }
        userReviewWordInfoArrayList.add(userStudyWordInfo);

    }

    /**
     * Keeps one detail per question type: a new detail carrying only the type string serves as the
     * key for contains and indexOf; an existing entry has its count raised, otherwise the new one
     * is added with count 1.
     */
    private void setPassWrongDetail(QuestionInfo questionInfo) {
        PassWrongDetail passWrongDetail = new PassWrongDetail();
        passWrongDetail.setErrorSubjectType(questionInfo.getType() + "");
        if (passWrongDetailList.contains(passWrongDetail)) {
            int index = passWrongDetailList.indexOf(passWrongDetail);
            PassWrongDetail detail = passWrongDetailList.get(index);
            detail.setWrongCount(detail.getWrongCount() + 1);
        } else {
            passWrongDetail.setWrongCount(1);
            passWrongDetailList.add(passWrongDetail);
        }

    }

    /**
     * The previous word is the second-to-last history entry, since the last one is the current
     * question. The result of StaticMethod.changeOption replaces questionInfo before drawing, so
     * later answer checks read that result.
     */
    private void switchToQuestionFragment() {//正常题目切换


        QuestionInfo prevQuestion = null;
        if (preQuestionInfoList.size() > 1) {
            prevQuestion = preQuestionInfoList.get(preQuestionInfoList.size() - 2);
        }

        questionInfo = StaticMethod.changeOption(questionInfo);
        int currQuestionCount = getCurrentQuestionInfoCount();
        refreshQuestionUI(questionInfo, prevQuestion, totalQuestionCount, currQuestionCount, totalWrodCount);
    }

    /**
     * Shows the explanation panel for the question that was just missed.
     */
    private void switchToWrongQuestionFragment() {//错误题目切换
        refreshWrongQuesUI(questionInfo);
    }

    /**
     * Details of the last missed word, set when refreshWrongQuesUI's fetch finishes; it is null
     * until then, which the replay handlers check.
     */
    private WordInWord wrongWordInfo;

    /**
     * Handles the remaining buttons; every action that ends an answer first stops the countdown
     * and adds its elapsed time.
     */
    @OnClick({R.id.tv_do_not_know, R.id.tv_remember, R.id.tv_do_not_remember, R.id.tv_go_on, R.id.riv_wrong_word_image,
            R.id.tv_wrong_sentence, R.id.tv_wrong_translate, R.id.iv_read_word,  R.id.fl_right_bt,R.id.ll_tip_container, R.id.ll_wrong_tip_container})
    public void onClick(View view) {
        switch (view.getId()) {
            // Skipping a spelling question also hides the custom keyboard before the next question
            // is drawn.
            case R.id.fl_right_bt:
                cancelTimer();
                keyboardUtil.hideKeyboard();
                useTime += currUseTime;
                doSkipSpell();
                break;
            case R.id.tv_do_not_know:
                cancelTimer();
                useTime += currUseTime;
                doWrong();
                break;
            // Don't-remember removes the familiar-word question before doWrong, so the go-on
            // button moves past it; don't-know leaves the question queued.
            case R.id.tv_do_not_remember:
                cancelTimer();
                useTime += currUseTime;
                totalQuestionInfoList.remove(questionInfo);
                doWrong();
                break;
            case R.id.tv_remember:
                cancelTimer();
                useTime += currUseTime;
                doKonw();
                break;
            // Go-on after the explanation panel shows the queue head, which is the same question
            // unless it was removed, and ends the review when the queue is empty.
            case R.id.tv_go_on:
                questionInfo = getQuestion();
                if (questionInfo == null) {
                    finishReview();
                } else if (questionInfo.getType() == 8) {
                    switchToWordRepeatFragment();
                } else {
                    switchToQuestionFragment();
                }
                break;
            // A hint plays the word's audio and is booked as a wrong by doPrompt, without leaving
            // the question.
            case R.id.ll_tip_container:
            case R.id.ll_wrong_tip_container:
                MediaHelper.playSound(FileTool.getBaseSavePath("book") + "/" + questionInfo.getAudio(), null);
                doPrompt();
                break;
            case R.id.iv_read_word:
                MediaHelper.playSound(FileTool.getBaseSavePath("book") + "/" + questionInfo.getAudio(), null);
                break;
            // Tapping the picture or either sentence replays the example audio, once the word's
            // details have loaded.
            case R.id.riv_wrong_word_image:
            case R.id.tv_wrong_sentence:
            case R.id.tv_wrong_translate:
                if (wrongWordInfo != null) {
                    MediaHelper.playSound(FileTool.getBaseSavePath("book") + "/" + wrongWordInfo.getExampAudioAddr(), null);
                }
                break;
        }
    }

    /**
     * Shows the familiar-word panel, with the previous word taken from history as in
     * switchToQuestionFragment.
     */
    private void switchToWordRepeatFragment() {
        QuestionInfo prevQuestion = null;
        if (preQuestionInfoList.size() > 1) {
            prevQuestion = preQuestionInfoList.get(preQuestionInfoList.size() - 2);
        }
        refreshFamiliarTestUI(questionInfo, prevQuestion, totalQuestionCount, getCurrentQuestionInfoCount(), totalWrodCount);
    }

    /**
     * Stops the presenter and cancels the countdown so no tick or timeout reaches a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (reviewPresenter != null) {
            reviewPresenter.onStop();
        }
        cancelTimer();
    }

    @Override
    public void onError(String error) {
        StaticMethod.showErrorToast(error);
    }

    @Override
    public void success() {

    }

    /**
     * Sets the isOutReview preference to 1, passes the session word list and the pass row as
     * parcelables to ReviewSuccessActivity, and closes this screen.
     */
    private void reviewComplete() {
        SPUtils.putInt("isOutReview", 1);
        Intent intent = new Intent(this, ReviewSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("userReviewWordInfoList", userReviewWordInfoArrayList);
        bundle.putParcelable("userLocalReviewData", userLocalReviewInfo);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Builds a new review from the presenter's words. Each word's counts are reset, and a word
     * that had wrongs is marked isUsedWrong. Type 101 words get their spelling question, 102 words
     * get one question of each type 4, 3, 2, 1, 5 and 6 that exists, and other words get their
     * spelling question relabelled type 8. The queue runs type 8, then spelling, then each other
     * group in that order, shuffled within the group. The row is saved and the first question
     * shown.
     */
    @Override
    public void showReviewWordList(List<UserStudyWordInfo> userStudyWordInfoList) {
        // An empty list leaves the queue untouched and shows no question.
        if (userStudyWordInfoList.isEmpty()) return;

        if (totalQuestionInfoList != null && totalQuestionInfoList.size() != 0) {
            totalQuestionInfoList.clear();
        }

        if (userReviewWordInfoLongSparseArray != null && userReviewWordInfoLongSparseArray.size() != 0) {
            userReviewWordInfoLongSparseArray.clear();
        }

        List<QuestionInfo> word8List = new ArrayList<>();//熟词
        List<QuestionInfo> spellQuestionList = new ArrayList<>();//拼词题
        List<QuestionInfo> type4QuestionList = new ArrayList<>();//例句选词（字）
        List<QuestionInfo> type3QuestionList = new ArrayList<>();
        List<QuestionInfo> type2QuestionList = new ArrayList<>();//听音选词
        List<QuestionInfo> type1QuestionList = new ArrayList<>();
        List<QuestionInfo> type5QuestionList = new ArrayList<>();//看词选词(文字)
        List<QuestionInfo> type6QuestionList = new ArrayList<>();//看词选图
        List<UserStudyWordInfo> typeWrongList = new ArrayList<>();//错词

        for (UserStudyWordInfo userStudyWordInfo : userStudyWordInfoList) {
            // The flag is set before the reset below erases the wrong count it depends on.
            if(userStudyWordInfo.getWrongCount() != 0){
                userStudyWordInfo.setIsUsedWrong(true);
            }
            userStudyWordInfo.setWrongCount(0);
            userStudyWordInfo.setRightCount(0);
            userStudyWordInfo.setErrorSubjectType("");

            userReviewWordInfoLongSparseArray.put(userStudyWordInfo.getWordId(), userStudyWordInfo);
            if (userStudyWordInfo.getWordType() == 101) {
                QuestionInfo oldQuestionInfo = DBDataManager.selectSpellQuestionByWordId(userStudyWordInfo.getWordId());
                spellQuestionList.add(oldQuestionInfo);
            } else if (userStudyWordInfo.getWordType() == 102) {
                typeWrongList.add(userStudyWordInfo);

                QuestionInfo type4QuestionInfo = DBDataManager.selectQuestionByType(userStudyWordInfo.getWordId(), 4);
                if (type4QuestionInfo != null) {
                    type4QuestionList.add(type4QuestionInfo);
                }

                QuestionInfo type3QuestionInfo = DBDataManager.selectQuestionByType(userStudyWordInfo.getWordId(), 3);
                if (type3QuestionInfo != null) {
                    type3QuestionList.add(type3QuestionInfo);
                }

                QuestionInfo type2QuestionInfo = DBDataManager.selectQuestionByType(userStudyWordInfo.getWordId(), 2);
                if (type2QuestionInfo != null) {
                    type2QuestionList.add(type2QuestionInfo);
                }

                QuestionInfo type1QuestionInfo = DBDataManager.selectQuestionByType(userStudyWordInfo.getWordId(), 1);
                if (type1QuestionInfo != null) {
                    type1QuestionList.add(type1QuestionInfo);
                }


                QuestionInfo type5QuestionInfo = DBDataManager.selectQuestionByType(userStudyWordInfo.getWordId(), 5);
                if (type5QuestionInfo != null) {
                    type5QuestionList.add(type5QuestionInfo);
                }


                QuestionInfo type6QuestionInfo = DBDataManager.selectQuestionByType(userStudyWordInfo.getWordId(), 6);
                if (type6QuestionInfo != null) {
                    type6QuestionList.add(type6QuestionInfo);
                }

            } else {
                QuestionInfo oldQuestionInfo = DBDataManager.selectSpellQuestionByWordId(userStudyWordInfo.getWordId());
                System.out.println("熟词-"+oldQuestionInfo.getWord() +":"+oldQuestionInfo.getWordId());
                oldQuestionInfo.setType(8);
                word8List.add(oldQuestionInfo);
            }
            // Stops taking words once the estimated question count reaches 100, counting six per
            // 102 word. Example: 15 such words (90) plus 10 other words reaches 100, and the loop
            // ends after the tenth.
            if(((typeWrongList.size() * 6) + spellQuestionList.size()  + word8List.size()) >= 100){
                System.out.println("够100了，跳出");
                break;
            }
        }

        if (!word8List.isEmpty()) {
            totalQuestionInfoList.addAll(word8List);
        }

        if (!spellQuestionList.isEmpty()) {
            totalQuestionInfoList.addAll(spellQuestionList);
        }

        if (!type4QuestionList.isEmpty()) {
            Collections.shuffle(type4QuestionList);
            totalQuestionInfoList.addAll(type4QuestionList);
        }

        if (!type3QuestionList.isEmpty()) {
            Collections.shuffle(type3QuestionList);
            totalQuestionInfoList.addAll(type3QuestionList);
        }

        if (!type2QuestionList.isEmpty()) {
            Collections.shuffle(type2QuestionList);
            totalQuestionInfoList.addAll(type2QuestionList);
        }

        if (!type1QuestionList.isEmpty()) {
            Collections.shuffle(type1QuestionList);
            totalQuestionInfoList.addAll(type1QuestionList);
        }


        if (!type5QuestionList.isEmpty()) {
            Collections.shuffle(type5QuestionList);
            totalQuestionInfoList.addAll(type5QuestionList);
        }

        if (!type6QuestionList.isEmpty()) {
            Collections.shuffle(type6QuestionList);
            totalQuestionInfoList.addAll(type6QuestionList);
        }

        // The queue is saved in its final order; the word JSON serialises the whole incoming list,
        // words after the cap included.
        String questionJson = gson.toJson(totalQuestionInfoList);
        userLocalReviewInfo.setReviewQuestionJson(questionJson);

        String wordJson = gson.toJson(userStudyWordInfoList);
        userLocalReviewInfo.setReviewWordJson(wordJson);

        // Counts only the words placed in the map, that is, those taken before the cap.
        totalWrodCount = userReviewWordInfoLongSparseArray.size();

        totalQuestionCount = totalQuestionInfoList.size();

        userLocalReviewInfo.setTotalWordCount(totalWrodCount);
        userLocalReviewInfo.setTotalQuestionCount(totalQuestionCount);

        userLocalReviewInfo.setUserId(UserSPTool.getUserId());

        DBDataManager.updateUserLocalPassInfo(userLocalReviewInfo);

        // The head question becomes the first history entry, and its type picks the panel.
        questionInfo = getQuestion();
        preQuestionInfoList.add(questionInfo);
        if (questionInfo.getType() == 8) {
            switchToWordRepeatFragment();
        } else {
            switchToQuestionFragment();
        }
    }

    /**
     * The loading dialog cannot be cancelled, so it stays up until hideLoadingProgress dismisses
     * it.
     */
    @Override
    public void showLoadingProgress() {
        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_loading_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        if (rxDialogLoading != null) {
            if (rxDialogLoading.isShowing()) {
                rxDialogLoading.dismiss();
            }
        }
    }

    /**
     * Animates this activity's "fab1" property: ObjectAnimator calls setFab1 by reflection with
     * points PathEvaluator computes along the path, so the setter must stay public under that
     * name. It runs 300 ms with deceleration, showing the first gold at the start and hiding it at
     * the end.
     */
    private void startAnimatorPath1(View target, String propertyName, AnimatorPath path) {
        ObjectAnimator anim = ObjectAnimator.ofObject(this, propertyName,
                new PathEvaluator(), path.getPoints().toArray());
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(300);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                iv_gold1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                iv_gold1.setVisibility(View.GONE);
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
     * Same as startAnimatorPath1 for the second gold, over 500 ms, so the two golds arrive at
     * different times.
     */
    private void startAnimatorPath2(View target, String propertyName, AnimatorPath path) {
        ObjectAnimator anim = ObjectAnimator.ofObject(this, propertyName,
                new PathEvaluator(), path.getPoints().toArray());
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(500);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                iv_gold2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                iv_gold2.setVisibility(View.GONE);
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
     * Reached by ObjectAnimator through the property name "fab1"; moves the first gold by
     * translation only, leaving its layout position unchanged.
     */
    public void setFab1(PathPoint newLoc) {
        iv_gold1.setTranslationX(newLoc.mX);
        iv_gold1.setTranslationY(newLoc.mY);
    }

    /**
     * Reached through the property name "fab2", in the same way as setFab1.
     */
    public void setFab2(PathPoint newLoc) {
        iv_gold2.setTranslationX(newLoc.mX);
        iv_gold2.setTranslationY(newLoc.mY);
    }

    /**
     * Both paths start at (32, 1200), run straight to (200, 200) and curve to (600, 0); they
     * differ only in the curve's first pair of arguments, (300, 200) against (300, 300), so the
     * two golds take slightly different routes.
     */
    public void setPath() {
        path1 = new AnimatorPath();
        path1.moveTo(32, 1200);
        path1.lineTo(200, 200);
        path1.secondBesselCurveTo(300, 200, 600, 0);
        path2 = new AnimatorPath();
        path2.moveTo(32, 1200);
        path2.lineTo(200, 200);
        path2.secondBesselCurveTo(300, 300, 600, 0);
    }

    /**
     * The keyboard's not-know key counts as a wrong spelling answer, with the elapsed time
     * charged.
     */
    @Override
    public void onCanNotClick() {
        cancelTimer();
        useTime += currUseTime;
        doWrong();
    }

    /**
     * Grades spelling once the typed text reaches the answer's length. The answer first loses its
     * spaces and non-breaking spaces and then goes through subWord; for an answer "ice cream",
     * subWord receives "icecream". Shorter text waits. At full length the keyboard is hidden and
     * the timer stopped, then the text is compared ignoring case.
     */
    @Override
    public void onTextChanged(String text) {
        String realText = et_word.getRealText();
        String answer = StaticMethod.subWord(questionInfo.getAnswer().replace("\u00A0","").replace(" ",""));
        if(realText.length() == answer.length()){
            keyboardUtil.hideKeyboard();
            cancelTimer();
            useTime += currUseTime;
            if(realText.equalsIgnoreCase(answer)){
                doRight();
            }else {
                doWrong();
            }
        }
    }
}
