/*
 * Shows one review question at a time, lays out the screen for its type (1 spelling, 2 English
 * choice with audio, 3 and 6 image choice, 4 and 5 text choice), runs a countdown and reports each
 * result to the host over EventBus as a DoQuestionEvent. The host drives the fragment back with
 * QuestionEvent: type 18 loads the next question into the same views, and 10, 11 and 12 pause,
 * resume and stop the timer. questionInfo, timer, curTime, useTime, isPause and isAnswered are
 * shared by the timer callbacks, the click handlers and the event handler. Order matters: onCreate
 * registers on the bus, onViewCreated builds the option arrays and keyboard, then
 * onActivityCreated reads the arguments and calls refreshUI, which starts the first timer.
 */
package com.jalvavik.youcan.breakthrough.view.fragment;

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
 * Implements the spelling field's text listener and the keyboard's not-know listener so both can
 * call back into onTextChanged and onCanNotClick.
 */
public class ReviewQuestionFragment extends BaseFragment implements WordEditText.OnTextChangeListener, OnNotKonwClickListener {
    @BindView(R.id.tv_question_top_des)
    TextView tv_question_top_des;
    @BindView(R.id.progress_bar_word)
    ProgressBar progress_bar_word;
    @BindView(R.id.tv_word_progress)
    TextView tv_word_progress;

    @BindView(R.id.et_word)
    WordEditText et_word;

    @BindView(R.id.tv_do_not_know)
    TextView tv_do_not_know;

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
    @BindView(R.id.ll_spelling_container)
    LinearLayout ll_spelling_container;

    /**
     * Image options: picture plus caption, with a state icon that marks right or wrong; used by
     * types 3 and 6.
     */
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
    @BindView(R.id.view_question_option_image)
    View view_question_option_image;

    /**
     * Text options for types 2, 4 and 5; a reveal is shown by recolouring the container
     * background.
     */
    @BindView(R.id.tv_option_content_a)
    TextView tv_option_content_a;
    @BindView(R.id.tv_option_content_b)
    TextView tv_option_content_b;
    @BindView(R.id.tv_option_content_c)
    TextView tv_option_content_c;
    @BindView(R.id.tv_option_content_d)
    TextView tv_option_content_d;
    @BindView(R.id.view_question_option_text)
    View view_question_option_text;
    @BindView(R.id.ll_image_option_container_a)
    LinearLayout ll_image_option_container_a;
    @BindView(R.id.ll_image_option_container_b)
    LinearLayout ll_image_option_container_b;
    @BindView(R.id.ll_image_option_container_c)
    LinearLayout ll_image_option_container_c;
    @BindView(R.id.ll_image_option_container_d)
    LinearLayout ll_image_option_container_d;
    @BindView(R.id.ll_option_container_a)
    LinearLayout ll_option_container_a;
    @BindView(R.id.ll_option_container_b)
    LinearLayout ll_option_container_b;
    @BindView(R.id.ll_option_container_c)
    LinearLayout ll_option_container_c;
    @BindView(R.id.ll_option_container_d)
    LinearLayout ll_option_container_d;

    /**
     * Indexed 0 to 3 for options A to D, the same indices that StaticMethod.getIndexWithAnswer
     * returns and that the click handlers map view ids to; filled in onViewCreated.
     */
    LinearLayout[] ll_option_container,ll_image_option_container;


    @BindView(R.id.iv_option_state_a)
    ImageView iv_option_state_a;
    @BindView(R.id.iv_option_state_b)
    ImageView iv_option_state_b;
    @BindView(R.id.iv_option_state_c)
    ImageView iv_option_state_c;
    @BindView(R.id.iv_option_state_d)
    ImageView iv_option_state_d;
    /**
     * Check or cross icons for the image options, same A to D order; hidden again by refreshUI for
     * each new image question.
     */
    ImageView[] iv_option_state;

    /**
     * Used only to swap the chosen option's text for the word after a correct type 2 answer.
     */
    TextView[] tv_option_content;

    /**
     * Full time in milliseconds for every non-spelling question, 10 s; also the base that onTick
     * measures useTime against for those types.
     */
    private static final long MAX_TIME = 10 * 1000;
    /**
     * preQuestionInfo, when present, fills the header with the previous word and its explanation.
     */
    private QuestionInfo questionInfo,preQuestionInfo;
    private int totalQuestionCount,currentQuestionCount,totalWordCount;
    /**
     * Replaced on every initCountDownTimer call, so pause and resume create a fresh timer rather
     * than restarting the old one.
     */
    private CountDownTimer timer;
    /**
     * Full time for spelling questions (type 1), 30 s.
     */
    private static final long SPELL_MAX_TIME = 30 * 1000;

    private KeyboardUtil keyboardUtil;
    /**
     * Audio files are played from this directory joined with "/" and the question's getAudio()
     * value.
     */
    private static final String BOOK_ROOT_PATH = FileTool.getBaseSavePath("book");
    /**
     * Non-null while a playback is in progress; every play site checks it first so a second player
     * is not started, and releasePlayer clears it.
     */
    private IPlay mPlay;
    /**
     * Set on every tick; the event handler resumes from this value after a pause.
     */
    private long curTime = 0;//当前倒计时的毫秒数
    /**
     * Elapsed time of the current question, measured against the full limit, and reported in every
     * DoQuestionEvent sent by a click or by the keyboard.
     */
    private long useTime = 0;//用户所使用的时间
    private boolean isPause = false;//当前是否为暂停状态
    private boolean isAnswered = false;//本题是否已作答
    /**
     * Callbacks only log, except that error, stop and completion drop the player so the next tap
     * or auto-play can create a new one.
     */
    private IPlayerListener mPlayerListener = new IPlayerListener() {
        @Override
        public void onPreparing(String filePath) {
            StaticMethod.showLog("onPreparing , filePath:" + filePath);
        }

        @Override
        public void onPrepared(String filePath) {
            StaticMethod.showLog("onPrepared , filePath:" + filePath);
        }

        @Override
        public void onPause(String filePath) {
            StaticMethod.showLog("onPause , filePath:" + filePath);
        }

        @Override
        public void onPlay(String filePath) {
            StaticMethod.showLog("onPlay , filePath:" + filePath);
        }

        @Override
        public void onError(String filePath, int what, int extra) {
            StaticMethod.showLog("onError , filePath:" + filePath);
            releasePlayer();
        }

        @Override
        public void onStopped(String filePath) {
            StaticMethod.showLog("onStopped , filePath:" + filePath);
            releasePlayer();
        }

        @Override
        public void onComplete(String filePath) {
            StaticMethod.showLog("onComplete , 路径:" + filePath);
            releasePlayer();
        }
    };

    /**
     * The bundle keys written here must match the ones read in onActivityCreated ("totalCount" and
     * "currentCount" feed the progress bar).
     */
    public static ReviewQuestionFragment newInstance(QuestionInfo questionInfo,QuestionInfo preQuestionInfo,int totalQuestionCount, int currentQuestionCount,int totalWordCount){
        ReviewQuestionFragment fragment = new ReviewQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("questionInfo", questionInfo);
        bundle.putParcelable("preQuestionInfo", preQuestionInfo);
        bundle.putInt("totalCount", totalQuestionCount);
        bundle.putInt("currentCount", currentQuestionCount);
        bundle.putInt("totalWordCount", totalWordCount);
        fragment.setArguments(bundle);
        return fragment;
    }

    //配置布局资源
    @Override
    protected int childLayoutId() {
        return R.layout.pass_fragment_review_question;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; QuestionEvents reach Event() only while registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built from the bound views in A, B, C, D order so array index equals answer index.
        ll_option_container = new LinearLayout[]{
                ll_option_container_a,
                ll_option_container_b,
                ll_option_container_c,
                ll_option_container_d
        };

        ll_image_option_container = new LinearLayout[]{
                ll_image_option_container_a,
                ll_image_option_container_b,
                ll_image_option_container_c,
                ll_image_option_container_d
        };

        iv_option_state = new ImageView[]{
                iv_option_state_a,
                iv_option_state_b,
                iv_option_state_c,
                iv_option_state_d
        };

        tv_option_content = new TextView[]{
                tv_option_content_a,
                tv_option_content_b,
                tv_option_content_c,
                tv_option_content_d
        };
        keyboardUtil = new KeyboardUtil(getActivity(), getActivity(), et_word);
        keyboardUtil.setOnNotKonwClickListener(this);
        // Touching the word field opens the custom keyboard; returning false still lets the field
        // handle the touch itself.
        et_word.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardUtil.showKeyboard();
                return false;
            }
        });
    }

    //倒计时器
    public void initCountDownTimer(long maxTime) {
        // Ticks every 1 ms so the seek bar and curTime track the remaining time almost
        // continuously; maxTime is either a full limit or, after a pause, the remaining curTime.
        timer = new CountDownTimer(maxTime, 1) {
            //这个方法会每隔countDownInterval更新一次
            @Override
            public void onTick(long millisUntilFinished) {
                curTime = millisUntilFinished;//更新当前倒计时毫秒数
                // useTime is measured from the full limit, not from maxTime, so time before a
                // pause is kept: resuming a 10 s question at curTime 6500, a tick at 6000 gives
                // useTime 4000.
                if (questionInfo.getType() != 1) {
                    useTime = MAX_TIME - millisUntilFinished;
                } else {
                    useTime = SPELL_MAX_TIME - millisUntilFinished;
                }
                // Any running tick means the timer is live, so the pause flag is cleared.
                isPause = false;
                // The seek bar's max is set to the full limit in refreshUI, so progress equals
                // remaining milliseconds and the bar shrinks toward zero.
                if (seek_bar_time != null) {
                    seek_bar_time.setProgress((int) millisUntilFinished);
                }
            }

            //倒计时到0的时候会回调这个方法
            @Override
            public void onFinish() {
                // On timeout the question counts as wrong: a type 11 event is posted with the full
                // limit as useTime, and for choice questions the correct option is revealed.
                System.out.println("倒计时完毕");
                DoQuestionEvent doQuestionEvent = new DoQuestionEvent();
                // Despite its name this holds the index of the correct answer, taken from
                // getAnswer, which is the option that gets highlighted.
                int wrongAnswerIndex;
                switch (questionInfo.getType()) {
                    case 1://拼写题

                        // Spelling questions reveal nothing on timeout; they only report the 30 s
                        // limit.
                        doQuestionEvent.type = 11;
                        doQuestionEvent.useTime = SPELL_MAX_TIME;
                        break;
                    case 2://选词(英文)题
                        wrongAnswerIndex = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());
                        // The timer can fire after the fragment is detached; isAdded guards
                        // getResources and the view changes, while the event below is still
                        // posted.
                        if (isAdded()) {
                            ll_option_container[wrongAnswerIndex].setBackgroundColor(getResources().getColor(R.color.correct_ans_btn_color));
                        }
                        doQuestionEvent.type = 11;
                        doQuestionEvent.useTime = MAX_TIME;
                        break;
                    case 3://选词(中文图片题)(英文图片题)
                    case 6:
                        wrongAnswerIndex = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());
                        if (isAdded()) {
                            // Image questions reveal by showing the check icon on the correct
                            // picture instead of recolouring a row.
                            iv_option_state[wrongAnswerIndex].setVisibility(View.VISIBLE);
                            iv_option_state[wrongAnswerIndex].setImageResource(R.mipmap.barrier_icon_right);
                        }
                        doQuestionEvent.type = 11;
                        doQuestionEvent.useTime = MAX_TIME;
                        break;
                    case 4://中翻英题
                        wrongAnswerIndex = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());
                        if (isAdded()) {
                            ll_option_container[wrongAnswerIndex].setBackgroundColor(getResources().getColor(R.color.correct_ans_btn_color));
                        }
                        doQuestionEvent.type = 11;
                        doQuestionEvent.useTime = MAX_TIME;
                        break;
                    case 5://英翻中题
                        wrongAnswerIndex = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());
                        if (isAdded()) {
                            ll_option_container[wrongAnswerIndex].setBackgroundColor(getResources().getColor(R.color.correct_ans_btn_color));
                        }
                        doQuestionEvent.type = 11;
                        doQuestionEvent.useTime = MAX_TIME;
                        break;
                }

                // Both option sets are disabled whatever the type, so a tap arriving after the
                // timeout can't post a second result.
                for (LinearLayout ll : ll_option_container) {
                    ll.setEnabled(false);
                }
                for (LinearLayout ll : ll_image_option_container) {
                    ll.setEnabled(false);
                }
                EventBus.getDefault().post(doQuestionEvent);
                isPause = false;
                isAnswered = true;
                // isAnswered set to true makes a later resume event (type 11) a no-op for this
                // question.
                timer.cancel();//停掉定时器
            }
        };
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //首先获取题目数据
        questionInfo = getArguments().getParcelable("questionInfo");
        preQuestionInfo = getArguments().getParcelable("preQuestionInfo");
        totalQuestionCount = getArguments().getInt("totalCount");
        currentQuestionCount = getArguments().getInt("currentCount");
        totalWordCount = getArguments().getInt("totalWordCount");
        // Registers this fragment so each edit of the spelling field reaches onTextChanged.
        et_word.setTextListener(this);
        if (questionInfo!=null){
            refreshUI(questionInfo,preQuestionInfo,totalQuestionCount,currentQuestionCount);
        }
    }

    /**
     * Called for the first question and again for every type 18 event; it must reset every
     * per-question state (enabled flags, colours, icons, timer, isAnswered) left by the previous
     * question.
     */
    private void refreshUI(QuestionInfo questionInfo, QuestionInfo preQuestionInfo, int totalQuestionCount, int currentQuestionCount) {
        //数据获取完毕后要初始化刷新UI
        for (LinearLayout ll_option : ll_image_option_container) {
            ll_option.setEnabled(true);
        }
        // With no previous question (the first one), the header shows totalWordCount instead.
        if (preQuestionInfo != null) {
            tv_question_top_des.setText(getString(R.string.pass_pre_word_text, preQuestionInfo.getWord(), preQuestionInfo.getExplain()));
        } else {
            tv_question_top_des.setText(getString(R.string.pass_word_count_text, totalWordCount));
        }
        // Example: currentQuestionCount 3 and totalQuestionCount 20 fill the bar to 3 of 20 and
        // show both numbers in the progress text.
        progress_bar_word.setMax(totalQuestionCount);
        progress_bar_word.setProgress(currentQuestionCount);
        tv_word_progress.setText(getString(R.string.pass_word_count_progress_text, currentQuestionCount, totalQuestionCount));

        switch (questionInfo.getType()) {
            case 1://拼写题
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

                tv_word_text.setText(questionInfo.getExplain());
                // The field is given the answer after StaticMethod.subWord; onTextChanged later
                // compares typed text with an answer derived the same way.
                String spell = StaticMethod.subWord(questionInfo.getAnswer());
                et_word.setTextAnswer(spell);
                keyboardUtil.showKeyboard();

                //重置倒计时器
                seek_bar_time.setMax((int) SPELL_MAX_TIME);
                initCountDownTimer(SPELL_MAX_TIME);
                timer.start();
                break;
            case 2://选词(英文)题
                // Audio for type 2 starts on a background thread after a 500 ms delay, and only if
                // no player is active; it reads the field this.questionInfo, which both callers
                // set before calling.
                new Thread(()->{
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (mPlay==null){
                        mPlay = new StatedMediaPlay();
                        mPlay.addPlayListener(mPlayerListener);
                        mPlay.play(BOOK_ROOT_PATH+"/"+this.questionInfo.getAudio());
                    }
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

                // For text questions the option strings come straight from getA to getD.
                tv_option_content_a.setText(questionInfo.getA());
                tv_option_content_b.setText(questionInfo.getB());
                tv_option_content_c.setText(questionInfo.getC());
                tv_option_content_d.setText(questionInfo.getD());
                // Clears the green or red backgrounds left by the previous question's reveal.
                for (LinearLayout ll_option : ll_option_container) {
                    ll_option.setBackgroundColor(getResources().getColor(R.color.white));
                }
                //重置倒计时器
                seek_bar_time.setMax((int) MAX_TIME);
                initCountDownTimer(MAX_TIME);
                timer.start();
                break;
            case 3://选词(中文图片题)(英文图片题)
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

                // Image questions show the word; getA to getD here are image sources for
                // ImageLoader, and getExplainA to getExplainD are the captions.
                tv_word_text.setText(questionInfo.getWord());
                tv_image_option_content_a.setText(questionInfo.getExplainA());
                tv_image_option_content_b.setText(questionInfo.getExplainB());
                tv_image_option_content_c.setText(questionInfo.getExplainC());
                tv_image_option_content_d.setText(questionInfo.getExplainD());
                ImageLoader.loadQuetionImage(getActivity(), questionInfo.getA(), riv_option_a);
                ImageLoader.loadQuetionImage(getActivity(), questionInfo.getB(), riv_option_b);
                ImageLoader.loadQuetionImage(getActivity(), questionInfo.getC(), riv_option_c);
                ImageLoader.loadQuetionImage(getActivity(), questionInfo.getD(), riv_option_d);
                // Hides the right or wrong icons from the previous image question.
                for (ImageView image_option : iv_option_state) {
                    image_option.setVisibility(View.GONE);
                }
                //重置倒计时器
                seek_bar_time.setMax((int) MAX_TIME);
                initCountDownTimer(MAX_TIME);
                timer.start();
                break;
            case 4://中翻英题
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

                // Type 4 shows the example sentence in both languages above the text options.
                tv_en_sentence.setText(questionInfo.getEgSpell());
                tv_ch_sentence.setText(questionInfo.getEgCN());

                tv_option_content_a.setText(questionInfo.getA());
                tv_option_content_b.setText(questionInfo.getB());
                tv_option_content_c.setText(questionInfo.getC());
                tv_option_content_d.setText(questionInfo.getD());

                for (LinearLayout ll_option : ll_option_container) {
                    ll_option.setBackgroundColor(getResources().getColor(R.color.white));
                }
                //重置倒计时器
                seek_bar_time.setMax((int) MAX_TIME);
                initCountDownTimer(MAX_TIME);
                timer.start();
                break;

            case 5://英翻中题
                seek_bar_time.setVisibility(View.VISIBLE);//total 10000
                tv_word_text.setVisibility(View.VISIBLE);
                tv_en_sentence.setVisibility(View.GONE);
                tv_ch_sentence.setVisibility(View.GONE);
                iv_read_word.setVisibility(View.GONE);
                ll_tip_container.setVisibility(View.VISIBLE);
                view_question_option_image.setVisibility(View.GONE);
                view_question_option_text.setVisibility(View.VISIBLE);
                ll_spelling_container.setVisibility(View.GONE);
                tv_do_not_know.setVisibility(View.VISIBLE);

                // Type 5 shows the explanation as the prompt.
                tv_word_text.setText(questionInfo.getExplain());

                tv_option_content_a.setText(questionInfo.getA());
                tv_option_content_b.setText(questionInfo.getB());
                tv_option_content_c.setText(questionInfo.getC());
                tv_option_content_d.setText(questionInfo.getD());

                for (LinearLayout ll_option : ll_option_container) {
                    ll_option.setBackgroundColor(getResources().getColor(R.color.white));
                }
                //重置倒计时器
                seek_bar_time.setMax((int) MAX_TIME);
                initCountDownTimer(MAX_TIME);
                timer.start();
                break;
        }
        // Runs for every type, so text options are enabled even when hidden.
        for (LinearLayout ll_option : ll_option_container) {
            ll_option.setEnabled(true);
        }
        // Reset last so that pause and resume work for the new question.
        isAnswered = false;
    }

    // 处理题目事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(QuestionEvent event) {
        switch (event.type) {
            case 18:// 去下一道题
                // totalWordCount is not part of the event; the value from the arguments is kept.
                questionInfo = event.questionInfo;
                preQuestionInfo = event.preQuestionInfo;
                totalQuestionCount = event.totalCount;
                currentQuestionCount = event.currentCount;
                refreshUI(questionInfo,preQuestionInfo,totalQuestionCount,currentQuestionCount);
                break;
            case 10:// 暂停
                // Cancelling keeps curTime as it was at the last tick, which type 11 resumes from.
                if (!isPause) {
                    isPause = true;
                    timer.cancel();
                }
                break;
            case 11:// 继续
                // Resume only if a pause actually happened and the question is still open; a
                // curTime of exactly 10000 is also excluded.
                if (curTime != 0 && isPause && curTime != 10000 && !isAnswered) {
                    // The new timer runs only for the remaining time, while onTick still measures
                    // useTime from the full limit.
                    initCountDownTimer(curTime);
                    timer.start();
                    isPause = false;
                }
                break;
            case 12:// 停止
                // Clears isPause, so a later resume event is ignored and the timer stays stopped.
                isPause = false;
                timer.cancel();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.ll_option_container_a,
            R.id.ll_option_container_b,
            R.id.ll_option_container_c,
            R.id.ll_option_container_d
    })
    public void onOptionClick(View view) {
        // Maps A to D to 0 to 3 to match getIndexWithAnswer.
        int wordId = -2;
        switch (view.getId()) {
            case R.id.ll_option_container_a:
                wordId = 0;
                break;
            case R.id.ll_option_container_b:
                wordId = 1;
                break;
            case R.id.ll_option_container_c:
                wordId = 2;
                break;
            case R.id.ll_option_container_d:
                wordId = 3;
                break;
        }
        isPause = false;
        isAnswered = true;
        // The timer is cancelled before any result is posted so that onFinish can't post a second
        // result for the same question.
        timer.cancel();
        DoQuestionEvent doQuestionEvent = new DoQuestionEvent();

        // Example: if getIndexWithAnswer yields 2 and B was tapped, wordId 1 differs, so B turns
        // red, C turns green and a type 11 event is posted.
        int rightIndex = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());//正确答案的索引
        if (rightIndex == wordId) {//回答正确
            ll_option_container[wordId].setBackgroundColor(getResources().getColor(R.color.correct_ans_btn_color));
            // Only for type 2 does the chosen option's text change to the word after a correct
            // answer.
            if (questionInfo.getType() == 2) {
                tv_option_content[wordId].setText(questionInfo.getWord());
            }
            doQuestionEvent.type = 10;
            // useTime is the value from the last tick, the time spent since the question started.
            doQuestionEvent.useTime = useTime;
            EventBus.getDefault().post(doQuestionEvent);
        } else {//回答错误
            ll_option_container[wordId].setBackgroundColor(getResources().getColor(R.color.wrong_ans_btn_color));
            ll_option_container[rightIndex].setBackgroundColor(getResources().getColor(R.color.correct_ans_btn_color));
            doQuestionEvent.type = 11;
            doQuestionEvent.useTime = useTime;
            EventBus.getDefault().post(doQuestionEvent);
        }
        // Stops further taps until refreshUI re-enables the options.
        for (LinearLayout ll : ll_option_container) {
            ll.setEnabled(false);
        }
    }

    @OnClick({
            R.id.ll_image_option_container_a,
            R.id.ll_image_option_container_b,
            R.id.ll_image_option_container_c,
            R.id.ll_image_option_container_d
    })
    //答题选项
    public void onImageOptionClick(View view) {
        // Same mapping and flow as onOptionClick, but the result is shown with state icons rather
        // than background colours.
        int wordId = -2;
        switch (view.getId()) {
            case R.id.ll_image_option_container_a:
                wordId = 0;
                break;
            case R.id.ll_image_option_container_b:
                wordId = 1;
                break;
            case R.id.ll_image_option_container_c:
                wordId = 2;
                break;
            case R.id.ll_image_option_container_d:
                wordId = 3;
                break;
        }
        isPause = false;
        isAnswered = true;
        timer.cancel();
        DoQuestionEvent doQuestionEvent = new DoQuestionEvent();
        int rightIndex = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());//正确答案的索引
        if (rightIndex == wordId) {//回答正确
            iv_option_state[wordId].setVisibility(View.VISIBLE);
            iv_option_state[wordId].setImageResource(R.mipmap.barrier_icon_right);
            doQuestionEvent.type = 10;
            doQuestionEvent.useTime = useTime;
            EventBus.getDefault().post(doQuestionEvent);
        } else {//回答错误
            // A wrong choice shows both icons: the cross on the tapped picture and the check on
            // the correct one.
            iv_option_state[wordId].setImageResource(R.mipmap.barrier_icon_wrong);
            iv_option_state[wordId].setVisibility(View.VISIBLE);
            iv_option_state[rightIndex].setImageResource(R.mipmap.barrier_icon_right);
            iv_option_state[rightIndex].setVisibility(View.VISIBLE);
            doQuestionEvent.type = 11;
            doQuestionEvent.useTime = useTime;
            EventBus.getDefault().post(doQuestionEvent);
        }
        // Only the image set is disabled here; text options are hidden for these types.
        for (LinearLayout ll : ll_image_option_container) {
            ll.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_read_word})
    public void readWord() {
        // Plays the word's audio on tap unless a playback is already running.
        if (mPlay == null) {
            mPlay = new StatedMediaPlay();
            mPlay.addPlayListener(mPlayerListener);
            mPlay.play(BOOK_ROOT_PATH + "/" + questionInfo.getAudio());
        }
    }

    @Override
    public void onTextChanged(String text) {
        String realText = et_word.getRealText();
        // Non-breaking and ordinary spaces are removed from the answer before subWord, so a
        // multi-word answer is typed without gaps.
        String answer = StaticMethod.subWord(questionInfo.getAnswer().replace("\u00a0","").replace(" ",""));
        // The answer is judged only once the typed length reaches the answer length; shorter input
        // just waits.
        if (realText.length() == answer.length()) {
            keyboardUtil.hideKeyboard();
            isPause = false;
            isAnswered = true;
            timer.cancel();
            // The check ignores case, so a typed "Apple" matches "apple".
            if (realText.equalsIgnoreCase(answer)) {
                //回答正确
                DoQuestionEvent doQuestionEvent = new DoQuestionEvent();
                doQuestionEvent.type = 10;
                doQuestionEvent.useTime = useTime;
                EventBus.getDefault().post(doQuestionEvent);
            } else {
                //回答错误
                DoQuestionEvent doQuestionEvent = new DoQuestionEvent();
                doQuestionEvent.type = 11;
                // For a wrong spelling the reported time is capped at 10000 ms: typing wrong after
                // 18000 ms reports 10000, after 7000 ms reports 7000.
                if (useTime > 10000) {
                    useTime = 10000;
                }
                doQuestionEvent.useTime = useTime;
                EventBus.getDefault().post(doQuestionEvent);
            }
        }
    }

    /**
     * 删除字符
     */
    @OnClick(R.id.iv_del_char)
    public void delChar() {
        et_word.delChar();
    }

    /**
     * Tip container and "don't know" share this handler; the view id picks the action.
     */
    @OnClick({R.id.ll_tip_container, R.id.tv_do_not_know})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_do_not_know:
                // Counts as a wrong answer with the time spent so far; options are disabled first
                // so no tap can follow.
                for (LinearLayout ll : ll_option_container) {
                    ll.setEnabled(false);
                }
                DoQuestionEvent doQuestionEvent = new DoQuestionEvent();
                doQuestionEvent.type = 11;
                doQuestionEvent.useTime = useTime;
                EventBus.getDefault().post(doQuestionEvent);
                isPause = false;
                isAnswered = true;
                // isAnswered is true, so a resume event can't restart the timer after giving up.
                timer.cancel();
                break;
            case R.id.ll_tip_container:
                // A tip tap plays the word audio if nothing is playing and always posts a type 15
                // event, with no useTime set; the timer keeps running.
                if (mPlay == null) {
                    mPlay = new StatedMediaPlay();
                    mPlay.addPlayListener(mPlayerListener);
                    mPlay.play(FileTool.getBaseSavePath("book") + "/" + questionInfo.getAudio());
                }
                DoQuestionEvent doQuestionEvent1 = new DoQuestionEvent();
                doQuestionEvent1.type = 15;
                EventBus.getDefault().post(doQuestionEvent1);
                break;
        }
    }
    /**
     * Removes the listener before clearing the reference so this listener gets no more callbacks
     * from that player.
     */
    private void releasePlayer() {
        if (mPlay != null) {
            mPlay.removePlayListener(mPlayerListener);
            mPlay = null;
        }
    }

    @Override
    public void onCanNotClick() {
        DoQuestionEvent doQuestionEvent = new DoQuestionEvent();
        doQuestionEvent.type = 11;
        doQuestionEvent.useTime = useTime;
        EventBus.getDefault().post(doQuestionEvent);
        isPause = false;
        isAnswered = true;
        timer.cancel();
    }
}
