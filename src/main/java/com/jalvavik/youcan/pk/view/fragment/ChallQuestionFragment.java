/*
 * Shows one timed challenge question and reports how the user answered it. The question types are:
 * 1 for spelling with a custom keyboard, 2 for audio with text options, 3 and 6 for a word with
 * image options, 4 for a sentence with text options, and 5 for an explanation with text options.
 * The first question comes from the fragment arguments, and later ones arrive as QuestionEvent
 * type 18; refreshUI lays out the views for the type and starts a fresh ten-second CountDownTimer.
 * An answer can come from an option tap, an image option tap, a completed spelling, the don't-know
 * button or the timer finishing; each path cancels the timer and posts a DoQuestionEvent with the
 * elapsed time and the answer, and all but the spelling path also lock the options. QuestionEvent
 * types 10, 11 and 12 pause, resume and stop that same timer, and the shared fields curTime,
 * useTime and isPause carry the timer state between these paths.
 */
package com.jalvavik.youcan.pk.view.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.fragment.BaseFragment;
import com.jalvavik.youcan.breakthrough.view.entity.DoQuestionEvent;
import com.jalvavik.youcan.breakthrough.view.entity.QuestionEvent;
import com.jalvavik.youcan.data.bean.QuestionInfo;
import com.jalvavik.youcan.loader.imageloader.ImageLoader;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.keyboard.KeyboardUtil;
import com.jalvavik.youcan.utils.keyboard.OnNotKonwClickListener;
import com.jalvavik.youcan.utils.media.IPlay;
import com.jalvavik.youcan.utils.media.IPlayerListener;
import com.jalvavik.youcan.utils.media.StatedMediaPlay;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.jalvavik.youcan.utils.views.RoundImageView;
import com.jalvavik.youcan.utils.views.WordEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the listener for the spelling field's text changes and for the keyboard's not-know
 * callback; that callback's body is empty at the end of the class.
 */
public class ChallQuestionFragment extends BaseFragment implements WordEditText.OnTextChangeListener,
        OnNotKonwClickListener {
    @BindView(R.id.tv_word_progress)
    TextView tv_word_progress;
    @BindView(R.id.progress_bar_word)
    ProgressBar progress_bar_word;
    @BindView(R.id.seek_bar_time)
    SeekBar seek_bar_time;
    @BindView(R.id.tv_word_text)
    TextView tv_word_text;
    @BindView(R.id.iv_read_word)
    ImageView iv_read_word;
    @BindView(R.id.tv_en_sentence)
    TextView tv_en_sentence;
    @BindView(R.id.tv_ch_sentence)
    TextView tv_ch_sentence;
    @BindView(R.id.view_question_option_text)
    View view_question_option_text;
    @BindView(R.id.view_question_option_image)
    View view_question_option_image;
    @BindView(R.id.tv_do_not_know)
    TextView tv_do_not_know;


    @BindView(R.id.ll_option_container_a)
    LinearLayout ll_option_container_a;
    @BindView(R.id.iv_option_state_a)
    ImageView iv_option_state_a;
    @BindView(R.id.tv_option_content_a)
    TextView tv_option_content_a;

    @BindView(R.id.ll_option_container_b)
    LinearLayout ll_option_container_b;
    @BindView(R.id.iv_option_state_b)
    ImageView iv_option_state_b;
    @BindView(R.id.tv_option_content_b)
    TextView tv_option_content_b;

    @BindView(R.id.ll_option_container_c)
    LinearLayout ll_option_container_c;
    @BindView(R.id.iv_option_state_c)
    ImageView iv_option_state_c;
    @BindView(R.id.tv_option_content_c)
    TextView tv_option_content_c;

    @BindView(R.id.ll_option_container_d)
    LinearLayout ll_option_container_d;
    @BindView(R.id.iv_option_state_d)
    ImageView iv_option_state_d;
    @BindView(R.id.tv_option_content_d)
    TextView tv_option_content_d;

    @BindView(R.id.ll_spelling_container)
    LinearLayout ll_spelling_container;
    @BindView(R.id.et_word)
    WordEditText et_word;

    /**
     * These three arrays are built in onViewCreated in option order A, B, C, D. Index 0 is A and
     * index 3 is D, so the index from StaticMethod.getIndexWithAnswer selects the matching row,
     * icon or text.
     */
    LinearLayout[] ll_option_container;
    ImageView[] iv_option_state;
    TextView[] tv_option_content;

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

    /**
     * Ten seconds in milliseconds. It is the timer length for every question, the seek bar
     * maximum, and the useTime reported when the timer runs out.
     */
    private static final long MAX_TIME = 10 * 1000;

    /**
     * Each QuestionEvent type 18 replaces the question and both counters here, then redraws them
     * through refreshUI.
     */
    private QuestionInfo questionInfo;
    private int totalQuestionCount, currentQuestionCount;
    private CountDownTimer timer;
    /**
     * Stays non-null from the start of playback until releasePlayer clears it on complete, stop or
     * error. readWord uses that null check to avoid starting a second playback.
     */
    private IPlay mPlay;

    private KeyboardUtil keyboardUtil;


    /**
     * Computed once when the class loads; readWord builds audio paths from it.
     */
    private static final String BOOK_ROOT_PATH = FileTool.getBaseSavePath("book");

    @Override
    protected int childLayoutId() {
        return R.layout.pk_fragment_challenge_question;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lasts from onCreate until onDestroy, when it is removed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arrays are assembled here, after super.onViewCreated has run, so they hold the bound
        // option views in A to D order.
        ll_option_container = new LinearLayout[]{ll_option_container_a, ll_option_container_b,
                ll_option_container_c, ll_option_container_d};
        iv_option_state = new ImageView[]{iv_option_state_a, iv_option_state_b, iv_option_state_c,
                iv_option_state_d};
        tv_option_content = new TextView[]{tv_option_content_a, tv_option_content_b, tv_option_content_c,
                tv_option_content_d};

        // The custom keyboard types into et_word, and this fragment receives its not-know
        // callback.
        keyboardUtil = new KeyboardUtil(getActivity(), getActivity(), et_word);
        keyboardUtil.setOnNotKonwClickListener(this);

        // Touching the word field brings up the custom keyboard. Returning false lets the field
        // still handle the touch itself.
        et_word.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardUtil.showKeyboard();
                return false;
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The keys "questionInfo", "totalCount" and "currentCount" must match the ones the caller
        // puts in the arguments. Without a question, nothing is drawn and no timer starts until a
        // type 18 event arrives.
        questionInfo = getArguments().getParcelable("questionInfo");
        totalQuestionCount = getArguments().getInt("totalCount");
        currentQuestionCount = getArguments().getInt("currentCount");


        // The text listener is set before refreshUI, so a spelling question is checked by
        // onTextChanged from the start.
        et_word.setTextListener(this);

        if (questionInfo != null) {
            refreshUI(questionInfo, totalQuestionCount, currentQuestionCount);
        }
    }

    /**
     * Sets the progress header, shows only the views the question type needs, fills them, clears
     * marks left by the previous question, unlocks every answer control, and starts a new
     * ten-second countdown. Both the first question and every type 18 event pass through here.
     */
    private void refreshUI(QuestionInfo questionInfo, int totalQuestionCount, int currentQuestionCount) {
        //设置进度
        progress_bar_word.setMax(totalQuestionCount);
        progress_bar_word.setProgress(currentQuestionCount);
        // For example, with 3 as the current count and 20 as the total, the bar is at 3 of 20 and
        // the string resource is formatted with 3 and 20.
        tv_word_progress.setText(getString(R.string.pass_word_count_progress_text, currentQuestionCount,
                totalQuestionCount));

        // Types 3 and 6 share one layout with image options, and types 2, 4 and 5 share the text
        // option block. A type not listed changes no visibility, but the unlock and timer steps
        // after the switch still run.
        switch (questionInfo.getType()) {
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
                // The expected spelling is the answer passed through subWord. onTextChanged
                // compares input against the same answer with spaces and non-breaking spaces
                // removed first.
                String answer = StaticMethod.subWord(questionInfo.getAnswer());
                System.out.println("answer:" + answer);
                et_word.setTextAnswer(answer);
                // Type 1 hides the seek bar, so the countdown runs without a visible bar, and
                // onTick skips updating it.
                keyboardUtil.showKeyboard();

                break;
            case 2:
                // The audio starts on a separate thread after a half-second wait. The player is
                // created only if none exists yet, then gets the shared listener.
                new Thread(() -> {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (mPlay == null) {
                        mPlay = new StatedMediaPlay();
                    }
                    mPlay.addPlayListener(mPlayerListener);
                    // The path is the base "book" save folder plus the question's audio name, the
                    // same form readWord builds from BOOK_ROOT_PATH.
                    mPlay.play(FileTool.getBaseSavePath("book") + "/" + questionInfo.getAudio());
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

                // Resets the green or red backgrounds that a previous answer or timeout left on
                // the rows.
                for (LinearLayout option : ll_option_container) {
                    option.setBackgroundColor(getResources().getColor(R.color.white));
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
                tv_do_not_know.setVisibility(View.GONE);


                tv_word_text.setText(questionInfo.getWord());
                tv_image_option_content_a.setText(questionInfo.getExplainA());
                tv_image_option_content_b.setText(questionInfo.getExplainB());
                tv_image_option_content_c.setText(questionInfo.getExplainC());
                tv_image_option_content_d.setText(questionInfo.getExplainD());
                // In the image layout, options A to D are image references loaded into the round
                // views, and the explain fields supply each caption.
                ImageLoader.loadChallQuetionImage(getActivity(), questionInfo.getA()
                        , riv_option_a);
                System.out.println("imageUrlA" + questionInfo.getA());

                ImageLoader.loadChallQuetionImage(getActivity(), questionInfo.getB(),
                        riv_option_b);
                System.out.println("imageUrlA" + questionInfo.getA());

                ImageLoader.loadChallQuetionImage(getActivity(), questionInfo.getC(),
                        riv_option_c);
                ImageLoader.loadChallQuetionImage(getActivity(), questionInfo.getD(),
                        riv_option_d);

                // Hides the right and wrong icons that a previous image question may have shown.
                for (ImageView option_state : iv_option_state) {
                    option_state.setVisibility(View.GONE);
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

                tv_en_sentence.setText(questionInfo.getEgSpell());
                tv_ch_sentence.setText(questionInfo.getEgCN());
                tv_option_content_a.setText(questionInfo.getA());
                tv_option_content_b.setText(questionInfo.getB());
                tv_option_content_c.setText(questionInfo.getC());
                tv_option_content_d.setText(questionInfo.getD());
                for (LinearLayout option : ll_option_container) {
                    option.setBackgroundColor(getResources().getColor(R.color.white));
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

                tv_word_text.setText(questionInfo.getExplain());
                tv_option_content_a.setText(questionInfo.getA());
                tv_option_content_b.setText(questionInfo.getB());
                tv_option_content_c.setText(questionInfo.getC());
                tv_option_content_d.setText(questionInfo.getD());
                for (LinearLayout option : ll_option_container) {
                    option.setBackgroundColor(getResources().getColor(R.color.white));
                }
                break;
        }
        // The text options, the image options and the don't-know button are re-enabled here after
        // an answer disabled them.
        for (LinearLayout option : ll_option_container) {
            // Text option rows are locked by every answer path except a spelling answer, so they
            // are unlocked again for the new question.
            option.setClickable(true);
        }
        tv_do_not_know.setClickable(true);
        setImageOptionsClickable(true);
        //设置秒表时间
        seek_bar_time.setMax((int) MAX_TIME);
        // A new timer object replaces the field each time, and the callbacks then read the newly
        // set questionInfo.
        initCountDownTimer(MAX_TIME);
        timer.start();
    }

    /**
     * curTime is the remaining time at the last tick and is used to resume after a pause. useTime
     * is the elapsed time reported with answers. isPause is true only after a pause event and
     * before a resume, stop or answer.
     */
    private long curTime = 0;
    private long useTime = 0;
    private boolean isPause = false;

    /**
     * Builds the countdown in the timer field without starting it; callers call start. Because
     * useTime is always MAX_TIME minus the remaining time, a resumed timer keeps counting from
     * where it stopped. For example, pausing at 7400 ms left gives a useTime of 2600, and the
     * timer built from 7400 carries on from there.
     */
    public void initCountDownTimer(long duration) {
        timer = new CountDownTimer(duration, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                curTime = millisUntilFinished;
                useTime = MAX_TIME - millisUntilFinished;
                isPause = false;
                // Spelling questions hide the bar, so only other types update it. The null check
                // covers the case where the view is already gone when a tick arrives.
                if (questionInfo.getType() != 1) {
                    if (seek_bar_time != null) {
                        seek_bar_time.setProgress((int) millisUntilFinished);
                    }
                }
            }

            @Override
            public void onFinish() {
                // A timeout is reported the same way as the don't-know button: the full MAX_TIME
                // and the literal "我不会". For choice questions, the correct option is revealed
                // first.
                DoQuestionEvent event = new DoQuestionEvent();
                switch (questionInfo.getType()) {
                    // Unlike the other cases, the spelling case sets no event.type, so the event
                    // keeps the type DoQuestionEvent starts with.
                    case 1:
                        //文本输入
                        event.useTime = MAX_TIME;
                        event.userAswer = "我不会";
                        break;
                    case 2: {
                        //文本选择
                        int index = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());
                        // The timer can finish after the fragment has left its activity.
                        // getResources would need a host then, so the correct row is only coloured
                        // while the fragment is added.
                        if (isAdded()) {
                            ll_option_container[index].setBackgroundColor(getResources()
                                    .getColor(R.color.correct_ans_btn_color));
                        }
                        event.type = 11;
                        event.useTime = MAX_TIME;
                        event.userAswer = "我不会";
                        break;
                    }
                    case 5: {
                        //文本选择
                        int index = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());
                        if (isAdded()) {
                            ll_option_container[index].setBackgroundColor(getResources()
                                    .getColor(R.color.correct_ans_btn_color));
                        }
                        event.type = 11;
                        event.useTime = MAX_TIME;
                        event.userAswer = "我不会";
                        break;
                    }
                    // Image question types mark the correct option with the right icon instead of
                    // colouring a row.
                    case 3: {
                        int index = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());
                        if (isAdded()) {
                            iv_option_state[index].setVisibility(View.VISIBLE);
                            iv_option_state[index].setImageResource(R.mipmap.barrier_icon_right);
                        }
                        event.type = 11;
                        event.useTime = MAX_TIME;
                        event.userAswer = "我不会";
                        break;
                    }
                    case 4: {
                        //文本选择
                        int index = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());
                        if (isAdded()) {
                            ll_option_container[index].setBackgroundColor(getResources()
                                    .getColor(R.color.correct_ans_btn_color));
                        }
                        event.type = 11;
                        event.useTime = MAX_TIME;
                        event.userAswer = "我不会";
                        break;
                    }
                    case 6: {
                        int index = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());
                        if (isAdded()) {
                            iv_option_state[index].setVisibility(View.VISIBLE);
                            iv_option_state[index].setImageResource(R.mipmap.barrier_icon_right);
                        }
                        event.type = 11;
                        event.useTime = MAX_TIME;
                        event.userAswer = "我不会";
                        break;
                    }
                    default:
                        break;
                }
                EventBus.getDefault().post(event);
                // Once the timeout is posted, the text and image options and the don't-know button
                // stop taking taps, so a late tap cannot post a second answer for this question.
                for (LinearLayout option2 : ll_option_container) {
                    option2.setClickable(false);
                }
                setImageOptionsClickable(false);
                if (tv_do_not_know != null) {
                    tv_do_not_know.setClickable(false);
                }
                isPause = false;
                timer.cancel();
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(QuestionEvent event) {
        switch (event.type) {
            case 10:
                //暂停计时
                if (!isPause) {
                    isPause = true;
                    timer.cancel();
                }
                break;
            case 11:
                //继续计时
                if (curTime != 0) {
                    if (isPause) {
                        if (curTime != MAX_TIME) {
                            initCountDownTimer(curTime);
                            timer.start();
                            isPause = false;
                        }
                    }
                }
                break;
            case 12:
                //停止计时
                isPause = false;
                timer.cancel();
                break;
            case 18:
                //新题目
                questionInfo = event.questionInfo;
                totalQuestionCount = event.totalCount;
                currentQuestionCount = event.currentCount;
                refreshUI(questionInfo, totalQuestionCount, currentQuestionCount);
                break;
        }
    }

    @OnClick({R.id.ll_option_container_a, R.id.ll_option_container_b, R.id.ll_option_container_c,
            R.id.ll_option_container_d})
    public void onOptionClick(View v) {
        // The tapped row's id sets both the array index and the letter posted as the user's
        // answer, for example 1 and "B".
        String option = null;
        int ans_type = -2;
        switch (v.getId()) {
            case R.id.ll_option_container_a:
                ans_type = 0;
                option = "A";
                break;
            case R.id.ll_option_container_b:
                ans_type = 1;
                option = "B";
                break;
            case R.id.ll_option_container_c:
                ans_type = 2;
                option = "C";
                break;
            case R.id.ll_option_container_d:
                ans_type = 3;
                option = "D";
                break;
        }
        // The countdown stops before scoring, so useTime stays at the value from the last tick
        // before the tap.
        isPause = false;
        timer.cancel();

        // The answer is turned into the same 0 to 3 index used for the rows. If the tapped index
        // matches, it is correct; otherwise the tapped row turns red and the correct one turns
        // green.
        int answer = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());
        if (answer == ans_type) {
            ll_option_container[ans_type].setBackgroundColor(getResources()
                    .getColor(R.color.correct_ans_btn_color));
            switch (questionInfo.getType()) {
                case 2:
                    // For an audio question, the correct row's text is replaced by the word itself
                    // after a right answer.
                    tv_option_content[ans_type].setText(questionInfo.getWord());
                    break;
            }
            DoQuestionEvent event = new DoQuestionEvent();
            // DoQuestionEvent type 10 is posted for a correct answer and type 11 for any other
            // result, including timeouts and don't-know.
            event.type = 10;
            event.useTime = useTime;
            event.userAswer = option;
            EventBus.getDefault().post(event);
        } else {
            ll_option_container[ans_type].setBackgroundColor(getResources()
                    .getColor(R.color.wrong_ans_btn_color));

            ll_option_container[answer].setBackgroundColor(getResources()
                    .getColor(R.color.correct_ans_btn_color));
            DoQuestionEvent event = new DoQuestionEvent();
            event.type = 11;
            event.useTime = useTime;
            event.userAswer = option;
            EventBus.getDefault().post(event);
        }
        // All four text rows are locked after either result until refreshUI unlocks them for the
        // next question.
        for (LinearLayout option2 : ll_option_container) {
            option2.setClickable(false);
        }
    }

    @OnClick({R.id.ll_image_option_container_a, R.id.ll_image_option_container_b,
            R.id.ll_image_option_container_c, R.id.ll_image_option_container_d})
    public void onImageOptionClick(View v) {
        int ans_type = -2;
        String option = null;
        switch (v.getId()) {
            case R.id.ll_image_option_container_a:
                ans_type = 0;
                option = "A";
                break;
            case R.id.ll_image_option_container_b:
                ans_type = 1;
                option = "B";
                break;
            case R.id.ll_image_option_container_c:
                ans_type = 2;
                option = "C";
                break;
            case R.id.ll_image_option_container_d:
                ans_type = 3;
                option = "D";
                break;
        }
        isPause = false;
        timer.cancel();
        setImageOptionsClickable(false);
        int answer = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());

        if (answer == ans_type) {
            iv_option_state[ans_type].setVisibility(View.VISIBLE);
            iv_option_state[ans_type].setImageResource(R.mipmap.barrier_icon_right);
            DoQuestionEvent event = new DoQuestionEvent();
            event.type = 10;
            event.useTime = useTime;
            event.userAswer = option;
            EventBus.getDefault().post(event);
        } else {
            // On a wrong pick, the chosen option gets the wrong icon and the correct option gets
            // the right icon, so both marks are visible together.
            iv_option_state[ans_type].setImageResource(R.mipmap.barrier_icon_wrong);
            iv_option_state[ans_type].setVisibility(View.VISIBLE);

            iv_option_state[answer].setImageResource(R.mipmap.barrier_icon_right);
            iv_option_state[answer].setVisibility(View.VISIBLE);

            DoQuestionEvent event = new DoQuestionEvent();
            event.type = 11;
            event.useTime = useTime;
            event.userAswer = option;
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus subscription made in onCreate.
        EventBus.getDefault().unregister(this);
    }


    @OnClick(R.id.iv_read_word)
    public void readWord() {
        if (mPlay == null) {
            mPlay = new StatedMediaPlay();
            mPlay.addPlayListener(mPlayerListener);
            mPlay.play(BOOK_ROOT_PATH + "/" + questionInfo.getAudio());
        }
    }

    @Override
    public void onTextChanged(String str) {
        //借助realAnswer来判断用户的输入长度。
        String realAnswer = et_word.getRealText();
        // Spaces and non-breaking spaces are removed before subWord, so the target length counts
        // only real characters. For example, "ice cream" becomes "icecream" before subWord, and
        // the check fires once the typed length reaches that processed length.
        String answer = StaticMethod.subWord(questionInfo.getAnswer().replace("\u00A0", "").replace(" ",
                ""));
        if (realAnswer.length() == answer.length()) {
            //用户输入完成
            keyboardUtil.hideKeyboard();
            isPause = false;
            timer.cancel();
            if (realAnswer.equalsIgnoreCase(answer)) {
                //用户答对了
                DoQuestionEvent event = new DoQuestionEvent();
                event.type = 10;
                event.useTime = useTime;
                event.userAswer = realAnswer;
                EventBus.getDefault().post(event);
            } else {
                //用户答错了
                DoQuestionEvent event = new DoQuestionEvent();
                event.type = 11;
                // useTime is capped at MAX_TIME before it is reported, so a wrong spelling never
                // reports more than ten seconds.
                if (useTime > MAX_TIME) {
                    useTime = MAX_TIME;
                }
                event.useTime = useTime;
                event.userAswer = realAnswer;
                EventBus.getDefault().post(event);
            }
        }
    }

    @OnClick(R.id.iv_delete_char)
    public void delChar() {
        et_word.delChar();
    }

    @OnClick({R.id.tv_do_not_know})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_do_not_know:
                //点击了我不会
                DoQuestionEvent event = new DoQuestionEvent();
                event.type = 11;
                event.useTime = useTime;
                event.userAswer = "我不会";
                EventBus.getDefault().post(event);
                isPause = false;
                timer.cancel();
                for (LinearLayout option2 : ll_option_container) {
                    option2.setClickable(false);
                }
                tv_do_not_know.setClickable(false);
                break;
        }
    }

    //播放器监听接口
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
            StaticMethod.showLog("onError , what:" + i + ",extra:" + i1);
            releasePlayer();
        }

        @Override
        public void onStopped(String s) {
            StaticMethod.showLog("onStopped , filePath:" + s);
            releasePlayer();
        }

        @Override
        public void onComplete(String s) {
            StaticMethod.showLog("onComplete , 路径:" + s);
            releasePlayer();
        }
    };

    /**
     * Removes the shared listener and drops the reference, so the next readWord or type 2 question
     * creates a new player.
     */
    private void releasePlayer() {
        if (mPlay != null) {
            mPlay.removePlayListener(mPlayerListener);
            mPlay = null;
        }
    }

    /**
     * The image option rows have no bound fields, so they are looked up by id in the current view.
     * The method does nothing before the view exists or after it is gone.
     */
    private void setImageOptionsClickable(boolean clickable) {
        View root = getView();
        if (root == null) {
            return;
        }
        int[] ids = {R.id.ll_image_option_container_a, R.id.ll_image_option_container_b,
                R.id.ll_image_option_container_c, R.id.ll_image_option_container_d};
        for (int id : ids) {
            View option = root.findViewById(id);
            if (option != null) {
                option.setClickable(clickable);
            }
        }
    }

    @Override
    public void onCanNotClick() {

    }
}
