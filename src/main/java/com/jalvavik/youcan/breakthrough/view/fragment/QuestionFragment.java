/*
 * Shows one vocabulary question, times it with a countdown, judges the answer and reports the
 * result on the default EventBus as a DoQuestionEvent. The arguments packed by newInstance are
 * read in onActivityCreated and passed to refreshUI. refreshUI picks the layout for the question
 * type (1 spelling, 2 to 6 a choice among four options), resets the option views and starts a new
 * timer. Later questions arrive through QuestionEvent type 18 and redraw the same fragment. Option
 * clicks, the spelling listener, the "do not know" button, the keyboard callback and the timer's
 * onFinish each end a question by setting isAnswered, clearing isPause, cancelling the timer and
 * posting type 10 (correct) or 11 (wrong). QuestionEvent types 10, 11 and 12 pause, resume and
 * stop the countdown using curTime, isPause and isAnswered.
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
 * 闯关界面-答题页面
 */
public class QuestionFragment extends BaseFragment implements WordEditText.OnTextChangeListener, OnNotKonwClickListener {

    /**
     * Time limit in milliseconds for choice questions (types 2 to 6); onTextChanged also uses it
     * as the ceiling on the time reported for a wrong spelling answer.
     */
    private final static long MAX_TIME = 10000;
    /**
     * Time limit in milliseconds for type 1 spelling questions, three times MAX_TIME.
     */
    private final static long SPELL_MAX_TIME = 30000;
    /**
     * Folder holding the question audio, resolved once when the class loads; readWord builds its
     * path from it, while the other playback paths call FileTool.getBaseSavePath("book") again.
     */
    private final static String BOOK_ROOT_PATH = FileTool.getBaseSavePath("book");

    @BindView(R.id.seek_bar_time)
    SeekBar seek_bar_time;
    @BindView(R.id.progress_bar_word)
    ProgressBar progress_bar_word;

    @BindView(R.id.tv_question_top_des)
    TextView tv_question_top_des;//单词学习描述-文本

    @BindView(R.id.tv_word_progress)
    TextView tv_word_progress;//单词个数进度

    @BindView(R.id.tv_blood)
    TextView tv_blood;//血量

    @BindView(R.id.tv_word_text)
    TextView tv_word_text;//单词文本

    @BindView(R.id.tv_en_sentence)
    TextView tv_en_sentence;//英文句子

    @BindView(R.id.tv_ch_sentence)
    TextView tv_ch_sentence;//中文句子

    @BindView(R.id.iv_read_word)
    ImageView iv_read_word;//阅读单词-发音图标

    @BindView(R.id.ll_tip_container)
    LinearLayout ll_tip_container;//单词和句子提示

    @BindView(R.id.view_question_option_image)
    View view_question_option_image;//图片选项

    @BindView(R.id.view_question_option_text)
    View view_question_option_text;//文本选项

    @BindView(R.id.ll_spelling_container)
    LinearLayout ll_spelling_container;//拼写容器

    @BindView(R.id.tv_do_not_know)
    TextView tv_do_not_know;//不认识

    //图片A区域
    @BindView(R.id.riv_option_a)
    RoundImageView riv_option_a;
    @BindView(R.id.tv_image_option_content_a)
    TextView tv_image_option_content_a;

    //图片B区域
    @BindView(R.id.riv_option_b)
    RoundImageView riv_option_b;
    @BindView(R.id.tv_image_option_content_b)
    TextView tv_image_option_content_b;

    //图片C区域
    @BindView(R.id.riv_option_c)
    RoundImageView riv_option_c;
    @BindView(R.id.tv_image_option_content_c)
    TextView tv_image_option_content_c;

    //图片D区域
    @BindView(R.id.riv_option_d)
    RoundImageView riv_option_d;
    @BindView(R.id.tv_image_option_content_d)
    TextView tv_image_option_content_d;

    @BindView(R.id.iv_option_state_a)
    ImageView iv_option_state_a;
    @BindView(R.id.iv_option_state_b)
    ImageView iv_option_state_b;
    @BindView(R.id.iv_option_state_c)
    ImageView iv_option_state_c;
    @BindView(R.id.iv_option_state_d)
    ImageView iv_option_state_d;
    /**
     * The four state icons in option order A to D, built in onViewCreated, so an answer index 0 to
     * 3 selects the matching icon.
     */
    ImageView[] iv_option_state;

    //选项的容器
    @BindView(R.id.ll_option_container_a)
    LinearLayout ll_option_container_a;
    @BindView(R.id.ll_option_container_b)
    LinearLayout ll_option_container_b;
    @BindView(R.id.ll_option_container_c)
    LinearLayout ll_option_container_c;
    @BindView(R.id.ll_option_container_d)
    LinearLayout ll_option_container_d;
    /**
     * The four text option containers in order A to D; the answer index picks which one turns
     * green or red, and all four are disabled after an answer and re-enabled by refreshUI.
     */
    LinearLayout[] ll_option_container;

    @BindView(R.id.tv_option_content_a)
    TextView tv_option_content_a;//选项A内容
    @BindView(R.id.tv_option_content_b)
    TextView tv_option_content_b;//选项B内容
    @BindView(R.id.tv_option_content_c)
    TextView tv_option_content_c;//选项C内容
    @BindView(R.id.tv_option_content_d)
    TextView tv_option_content_d;//选项D内容
    /**
     * The four option text views in order A to D; onOptionClick writes the word into the chosen
     * one for a correct type 2 answer.
     */
    TextView[] tv_option_content;

    @BindView(R.id.et_word)
    WordEditText et_word;//要输入的单词

    private KeyboardUtil keyboardUtil;

    /**
     * The current question, read by every handler and by the timer; QuestionEvent 18 replaces it.
     */
    private QuestionInfo questionInfo;
    /**
     * Previous question; used only for the header text and may be null.
     */
    private QuestionInfo preQuestionInfo;
    private int totalQuestionCount;//总的答题个数
    private int currentQuestionCount;//当前答题个数
    private int totalWordCount;//当前随机出来的总的单词数
    private int blood;//血量

    /**
     * A new CountDownTimer is assigned on every refreshUI and on every resume, so the handlers
     * always cancel the instance that is currently running.
     */
    private CountDownTimer timer;
    /**
     * Remaining milliseconds at the last tick. It stays 0 until the first tick, and a resume
     * request does nothing while it is 0.
     */
    private long curTime = 0;
    /**
     * Elapsed milliseconds, always measured against the full limit of the question type rather
     * than the duration of the current timer.
     */
    private long useTime = 0;
    private boolean isPause = false;
    private boolean isAnswered = false;//本题是否已作答
    /**
     * Player shared by the auto-play of type 2, the speaker icon and the tip area. releasePlayer
     * sets it back to null when playback completes, stops or fails, which lets the next tap start
     * playback again.
     */
    private IPlay mPlay;

    /**
     * Packs the question data into the argument bundle; the keys must match the ones read in
     * onActivityCreated. preQuestion may be null, and the header then shows the word count
     * instead.
     */
    public static QuestionFragment newInstance(QuestionInfo question, QuestionInfo preQuestion, int totalQuestionCount, int currentQuestionCount, int blood,int totalWordCount) {
        QuestionFragment questionFragment = new QuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("questionInfo", question);
        bundle.putParcelable("preQuestionInfo", preQuestion);//上一个答题的问题解析
        bundle.putInt("totalCount", totalQuestionCount);//总共的答题个数
        bundle.putInt("currentCount", currentQuestionCount);//当前答题的个数
        bundle.putInt("blood",blood);//当前的血量
        bundle.putInt("totalWordCount", totalWordCount);
        questionFragment.setArguments(bundle);
        return questionFragment;
    }

    @Override
    protected int childLayoutId() {
        return R.layout.pass_fragment_question;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; in between, Event receives QuestionEvent posts
        // on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arrays must exist before refreshUI uses them; in the fragment lifecycle this method
        // runs before onActivityCreated, which calls refreshUI.
        ll_option_container = new LinearLayout[]{ll_option_container_a, ll_option_container_b, ll_option_container_c, ll_option_container_d};
        iv_option_state = new ImageView[]{iv_option_state_a, iv_option_state_b, iv_option_state_c, iv_option_state_d};
        tv_option_content = new TextView[]{tv_option_content_a, tv_option_content_b, tv_option_content_c, tv_option_content_d};

        // The custom keyboard types into et_word and reports the "do not know" key back through
        // onCanNotClick.
        keyboardUtil = new KeyboardUtil(getActivity(), getActivity(), et_word);
        keyboardUtil.setOnNotKonwClickListener(this);
        // Touching the input reopens the custom keyboard; returning false lets the touch continue
        // to the field's own handling.
        et_word.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardUtil.showKeyboard();
                return false;
            }
        });
    }

    /**
     * 初始化倒计时
     *
     * @param duration 倒计时时长（毫秒）
     */
    public void initCountDownTimer(final long duration) {
        // Counts down from the given duration with a 1 ms interval, so the seek bar and useTime
        // follow the remaining time closely.
        timer = new CountDownTimer(duration, 1) {
            @Override
            public void onTick(long l) {
                // useTime is the full limit minus the remaining time, so time spent before a pause
                // keeps counting. Example: a choice question paused with 6000 ms left is resumed
                // as initCountDownTimer(6000); a tick at 5000 left gives useTime 10000 − 5000 =
                // 5000.
                curTime = l;
                if (questionInfo.getType() == 1) {
                    useTime = SPELL_MAX_TIME - l;
                } else {
                    useTime = MAX_TIME - l;
                }
                isPause = false;
                // Progress is the remaining milliseconds against the max set in refreshUI, so the
                // bar drains from full toward 0; the null check skips the update when the view
                // reference is absent.
                if (seek_bar_time != null) seek_bar_time.setProgress((int) l);

            }

            @Override
            public void onFinish() {
                // Time ran out, so the question counts as wrong (type 11) and the full limit is
                // reported as the time used. Choice types first reveal the correct option, but
                // only while the fragment is attached, because getResources and the views need an
                // attached fragment. A spelling question reveals nothing.
                DoQuestionEvent event = new DoQuestionEvent();
                switch (questionInfo.getType()) {
                    case 1:
                        event.type = 11;
                        event.useTime = SPELL_MAX_TIME;
                        break;
                    case 2:
                        // StaticMethod converts the stored answer into the index used on the
                        // four-element option arrays.
                        int index = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());
                        if (isAdded()) {
                            ll_option_container[index].setBackgroundColor(getResources().getColor(R.color.correct_ans_btn_color));
                        }
                        event.type = 11;
                        event.useTime = MAX_TIME;
                        break;
                    case 3:
                    case 6:
                        index = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());
                        if (isAdded()) {
                            iv_option_state[index].setVisibility(View.VISIBLE);
                            iv_option_state[index].setImageResource(R.mipmap.barrier_icon_right);
                        }
                        event.type = 11;
                        event.useTime = MAX_TIME;
                        break;
                    case 4:
                        index = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());
                        if (isAdded()) {
                            ll_option_container[index].setBackgroundColor(getResources().getColor(R.color.correct_ans_btn_color));
                        }
                        event.type = 11;
                        event.useTime = MAX_TIME;
                        break;
                    case 5:
                        index = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());
                        if (isAdded()) {
                            ll_option_container[index].setBackgroundColor(getResources().getColor(R.color.correct_ans_btn_color));
                        }
                        event.type = 11;
                        event.useTime = MAX_TIME;
                        break;
                }
                EventBus.getDefault().post(event);
                isPause = false;
                // Marking the question answered stops a later resume (QuestionEvent 11) from
                // restarting the countdown, and blocks further option and "do not know" clicks.
                isAnswered = true;
                timer.cancel();
            }
        };
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The values come from the bundle built in newInstance, under the same keys.
        questionInfo = getArguments().getParcelable("questionInfo");
        preQuestionInfo = getArguments().getParcelable("preQuestionInfo");
        totalQuestionCount = getArguments().getInt("totalCount");
        currentQuestionCount = getArguments().getInt("currentCount");
        blood = getArguments().getInt("blood");
        totalWordCount = getArguments().getInt("totalWordCount");
        // After this, every edit of the spelling field reaches onTextChanged.
        et_word.setTextListener(this);
        if (null != questionInfo) {
            // With no question in the arguments, the view stays unfilled and no timer starts until
            // a QuestionEvent 18 arrives.
            refreshUI(questionInfo, preQuestionInfo, totalQuestionCount, currentQuestionCount, blood);
        }

    }

    /**
     * 刷新布局
     */
    private void refreshUI(final QuestionInfo question, final QuestionInfo pre, int totalQuestionCount, int currentQuestionCount, int blood) {
        // When a previous question exists, the header shows its word and explanation; otherwise it
        // shows the total number of words drawn.
        if (null != pre) {
            tv_question_top_des.setText(getString(R.string.pass_pre_word_text, pre.getWord(), pre.getExplain()));
        } else {
            tv_question_top_des.setText(getString(R.string.pass_word_count_text, totalWordCount));
        }
        // Progress uses the question counters. For example, current 3 and total 20 fill three
        // twentieths of the bar, and the text shows both numbers.
        progress_bar_word.setMax(totalQuestionCount);
        progress_bar_word.setProgress(currentQuestionCount);
        tv_word_progress.setText(getString(R.string.pass_word_count_progress_text, currentQuestionCount, totalQuestionCount));
        tv_blood.setText(getString(R.string.pass_word_blood_text, blood));

        // Each case sets the visibility of every section, so nothing from the previous question
        // type stays on screen. It then fills the content, sets the seek bar max to the time limit
        // and starts a new timer. A type outside 1 to 6 matches no case, so only the header and
        // counters change.
        switch (question.getType()) {
            case 1://音-看-拼
                seek_bar_time.setVisibility(View.VISIBLE);
                tv_word_text.setVisibility(View.VISIBLE);//泛化义
                tv_en_sentence.setVisibility(View.GONE);//英文句子
                tv_ch_sentence.setVisibility(View.GONE);//中文句子
                iv_read_word.setVisibility(View.GONE);//阅读单词
                ll_tip_container.setVisibility(View.VISIBLE);
                view_question_option_image.setVisibility(View.GONE);//图片选项
                view_question_option_text.setVisibility(View.GONE);//文本选项
                ll_spelling_container.setVisibility(View.VISIBLE);//拼写容器
                tv_do_not_know.setVisibility(View.GONE);//不认识
                tv_word_text.setText(question.getExplain());//泛化义
                // The field receives the answer after StaticMethod.subWord; onTextChanged later
                // compares the input with the answer after removing spaces and then applying
                // subWord.
                String answer = StaticMethod.subWord(question.getAnswer());
                System.out.println("answer:" + answer);
                et_word.setTextAnswer(answer);
                // Spelling questions open the custom keyboard right away so the user can type
                // without touching the field first.
                keyboardUtil.showKeyboard();//显示键盘

                seek_bar_time.setMax((int) SPELL_MAX_TIME);
                initCountDownTimer(SPELL_MAX_TIME);
                timer.start();
                break;
            case 2://音-看-听
                // Audio starts on a worker thread after a 500 ms pause, so the layout changes and
                // the timer start below are not held up. An existing player is reused; otherwise a
                // new one is created, and the listener is attached either way.
                new Thread(() -> {
                    //停顿500毫秒，播放音频
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (null == mPlay) {
                        mPlay = new StatedMediaPlay();
                    }
                    mPlay.addPlayListener(mPlayerListener);
                    mPlay.play(FileTool.getBaseSavePath("book") + "/" + question.getAudio());
                }).start();

                seek_bar_time.setVisibility(View.VISIBLE);
                tv_word_text.setVisibility(View.GONE);//泛化义
                tv_en_sentence.setVisibility(View.GONE);//英文句子
                tv_ch_sentence.setVisibility(View.GONE);//中文句子
                iv_read_word.setVisibility(View.VISIBLE);//阅读单词
                ll_tip_container.setVisibility(View.GONE);
                view_question_option_image.setVisibility(View.GONE);//图片选项
                view_question_option_text.setVisibility(View.VISIBLE);//文本选项
                ll_spelling_container.setVisibility(View.GONE);//拼写容器
                tv_do_not_know.setVisibility(View.VISIBLE);//不认识

                tv_option_content_a.setText(question.getA());//单词选项A
                tv_option_content_b.setText(question.getB());//单词选项B
                tv_option_content_c.setText(question.getC());//单词选项C
                tv_option_content_d.setText(question.getD());//单词选项D
                // Clears the green or red backgrounds left from the previous question.
                for (LinearLayout ll_option : ll_option_container) {
                    ll_option.setBackgroundColor(getResources().getColor(R.color.white));
                }

                seek_bar_time.setMax((int) MAX_TIME);
                initCountDownTimer(MAX_TIME);
                timer.start();
                break;
            case 3://图-听-看-图
            case 6://图-听-看-图
                seek_bar_time.setVisibility(View.VISIBLE);
                tv_word_text.setVisibility(View.VISIBLE);//泛化义
                tv_en_sentence.setVisibility(View.GONE);//英文句子
                tv_ch_sentence.setVisibility(View.GONE);//中文句子
                iv_read_word.setVisibility(View.GONE);//阅读单词
                ll_tip_container.setVisibility(View.VISIBLE);
                view_question_option_image.setVisibility(View.VISIBLE);//图片选项
                view_question_option_text.setVisibility(View.GONE);//文本选项
                ll_spelling_container.setVisibility(View.GONE);//拼写容器
                tv_do_not_know.setVisibility(View.GONE);//不认识
                tv_word_text.setText(question.getWord());//单词
                tv_image_option_content_a.setText(question.getExplainA());
                tv_image_option_content_b.setText(question.getExplainB());
                tv_image_option_content_c.setText(question.getExplainC());
                tv_image_option_content_d.setText(question.getExplainD());
                ImageLoader.loadQuetionImage(getActivity(), question.getA(), riv_option_a);
                ImageLoader.loadQuetionImage(getActivity(), question.getB(), riv_option_b);
                ImageLoader.loadQuetionImage(getActivity(), question.getC(), riv_option_c);
                ImageLoader.loadQuetionImage(getActivity(), question.getD(), riv_option_d);
                // Hides the right or wrong icons left from the previous question.
                for (ImageView iv_option_s : iv_option_state) {
                    iv_option_s.setVisibility(View.GONE);
                }

                seek_bar_time.setMax((int) MAX_TIME);
                initCountDownTimer(MAX_TIME);
                timer.start();
                break;
            case 4://译-故-阅-词
                seek_bar_time.setVisibility(View.VISIBLE);
                tv_word_text.setVisibility(View.GONE);//泛化义
                tv_en_sentence.setVisibility(View.VISIBLE);//英文句子
                tv_ch_sentence.setVisibility(View.VISIBLE);//中文句子
                iv_read_word.setVisibility(View.GONE);//阅读单词
                ll_tip_container.setVisibility(View.VISIBLE);
                view_question_option_image.setVisibility(View.GONE);//图片选项
                view_question_option_text.setVisibility(View.VISIBLE);//文本选项
                ll_spelling_container.setVisibility(View.GONE);//拼写容器
                tv_do_not_know.setVisibility(View.VISIBLE);//不认识
                tv_en_sentence.setText(question.getEgSpell());
                tv_ch_sentence.setText(question.getEgCN());
                tv_option_content_a.setText(question.getA());
                tv_option_content_b.setText(question.getB());
                tv_option_content_c.setText(question.getC());
                tv_option_content_d.setText(question.getD());
                for (LinearLayout ll_option : ll_option_container) {
                    ll_option.setBackgroundColor(getResources().getColor(R.color.white));
                }

                seek_bar_time.setMax((int) MAX_TIME);
                initCountDownTimer(MAX_TIME);
                timer.start();
                break;
            case 5://视-文-听-词
                seek_bar_time.setVisibility(View.VISIBLE);
                tv_word_text.setVisibility(View.VISIBLE);//泛化义
                tv_en_sentence.setVisibility(View.GONE);//英文句子
                tv_ch_sentence.setVisibility(View.GONE);//中文句子
                iv_read_word.setVisibility(View.GONE);//阅读单词
                ll_tip_container.setVisibility(View.VISIBLE);
                view_question_option_image.setVisibility(View.GONE);//图片选项
                view_question_option_text.setVisibility(View.VISIBLE);//文本选项
                ll_spelling_container.setVisibility(View.GONE);//拼写容器
                tv_do_not_know.setVisibility(View.VISIBLE);//不认识
                tv_word_text.setText(question.getExplain());
                tv_option_content_a.setText(question.getA());
                tv_option_content_b.setText(question.getB());
                tv_option_content_c.setText(question.getC());
                tv_option_content_d.setText(question.getD());
                for (LinearLayout ll_option : ll_option_container) {
                    ll_option.setBackgroundColor(getResources().getColor(R.color.white));
                }

                seek_bar_time.setMax((int) MAX_TIME);
                initCountDownTimer(MAX_TIME);
                timer.start();
                break;
        }
        // Re-enables the text option containers that onOptionClick disabled, and clears isAnswered
        // so the new question accepts one answer; this happens after the new timer has already
        // started.
        for (LinearLayout ll_option : ll_option_container) {
            ll_option.setClickable(true);//刷新界面的时候，把点击事件打开
        }
        isAnswered = false;
    }

    /**
     * Runs on the main thread. Type 18 swaps in the next question and counters and redraws, with
     * totalWordCount kept from the arguments. Type 10 pauses, 11 resumes and 12 stops the
     * countdown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(QuestionEvent event) {
        switch (event.type) {
            case 18://刷新题目
                this.questionInfo = event.questionInfo;
                this.preQuestionInfo = event.preQuestionInfo;
                this.totalQuestionCount = event.totalCount;
                this.currentQuestionCount = event.currentCount;
                this.blood = event.blood;
                refreshUI(this.questionInfo, preQuestionInfo, this.totalQuestionCount, this.currentQuestionCount, this.blood);
                break;
            case 10://倒计时暂停
                // Pausing only cancels the timer and keeps curTime, so a later resume can continue
                // from the remaining time; a repeated pause does nothing.
                if (!isPause) {
                    isPause = true;
                    timer.cancel();
                }
                break;
            case 11://从暂停处继续倒计时
                // Resumes only after at least one tick, while paused, with a remaining time
                // different from MAX_TIME, and on an unanswered question. It builds a new timer
                // for the remaining time: a pause at 4200 ms left resumes as a 4200 ms countdown.
                if (curTime != 0) {
                    if (isPause && curTime != MAX_TIME && !isAnswered) {
                        initCountDownTimer(curTime);
                        timer.start();
                        isPause = false;
                    }
                }
                break;
            case 12://停止倒计时
                // Stopping clears isPause, so a later type 11 event will not restart this
                // countdown.
                isPause = false;
                timer.cancel();
                break;
        }
    }

    @OnClick({R.id.ll_option_container_a, R.id.ll_option_container_b, R.id.ll_option_container_c, R.id.ll_option_container_d})
    public void onOptionClick(View v) {
        // The index comes from the clicked container's id; -2 remains only for an id outside the
        // four containers.
        int index = -2;
        switch (v.getId()) {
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
        }
        // Only the first click counts: later clicks, or clicks after time ran out, return here.
        if (isAnswered) return;
        isAnswered = true;
        isPause = false;
        timer.cancel();
        int correctIndex = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());
        // A correct choice turns green and posts type 10 with the elapsed time.
        if (correctIndex == index) {
            ll_option_container[index].setBackgroundColor(getResources().getColor(R.color.correct_ans_btn_color));
            // For type 2, the chosen correct option shows the word.
            if (2 == questionInfo.getType()) {
                tv_option_content[index].setText(questionInfo.getWord());
            }
            DoQuestionEvent event = new DoQuestionEvent();
            event.type = 10;//答对
            event.useTime = useTime;
            EventBus.getDefault().post(event);

        } else {
            // A wrong choice turns red, the correct option turns green, and type 11 is posted with
            // the elapsed time.
            ll_option_container[index].setBackgroundColor(getResources().getColor(R.color.wrong_ans_btn_color));
            ll_option_container[correctIndex].setBackgroundColor(getResources().getColor(R.color.correct_ans_btn_color));

            DoQuestionEvent event = new DoQuestionEvent();
            event.type = 11;//答错
            event.useTime = useTime;
            EventBus.getDefault().post(event);

        }
        // Disables all four containers until refreshUI enables them for the next question.
        for (LinearLayout ll_option : ll_option_container) {
            ll_option.setClickable(false);
        }
    }

    /**
     * Image options (types 3 and 6) follow the same flow as onOptionClick, but mark the result
     * with right or wrong icons instead of background colours.
     */
    @OnClick({R.id.ll_image_option_container_a, R.id.ll_image_option_container_b, R.id.ll_image_option_container_c, R.id.ll_image_option_container_d})
    public void onImageOptionClick(View v) {
        int index = -2;
        switch (v.getId()) {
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

        if (isAnswered) return;
        isAnswered = true;
        isPause = false;
        timer.cancel();

        int correctIndex = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());
        if (correctIndex == index) {
            // A correct pick shows only the right icon on the chosen image.
            iv_option_state[index].setVisibility(View.VISIBLE);
            iv_option_state[index].setImageResource(R.mipmap.barrier_icon_right);

            DoQuestionEvent event = new DoQuestionEvent();
            event.type = 10;//答对
            event.useTime = useTime;
            EventBus.getDefault().post(event);
        } else {
            // Image options are locked through isAnswered rather than by disabling their containers.
            iv_option_state[index].setImageResource(R.mipmap.barrier_icon_wrong);
            iv_option_state[index].setVisibility(View.VISIBLE);
            iv_option_state[correctIndex].setImageResource(R.mipmap.barrier_icon_right);
            iv_option_state[correctIndex].setVisibility(View.VISIBLE);

            DoQuestionEvent event = new DoQuestionEvent();
            event.type = 11;//答错
            event.useTime = useTime;
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus subscription started in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.iv_read_word)
    public void readWord() {
        // Plays only when no playback is running, so a tap during playback does nothing;
        // releasePlayer clears mPlay when playback ends, which re-enables the icon.
        if (null == mPlay) {
            mPlay = new StatedMediaPlay();
            mPlay.addPlayListener(mPlayerListener);
            mPlay.play(BOOK_ROOT_PATH + "/" + questionInfo.getAudio());
        }
    }

    /**
     * 输入文本改变的监听
     */
    @Override
    public void onTextChanged(String s) {
        // getRealText returns the typed word, and the answer has non-breaking and ordinary spaces
        // removed before subWord is applied; for example, "ice cream" becomes "icecream" first.
        // The input is judged only once its length equals the processed answer's length, and
        // shorter input just waits.
        String input = et_word.getRealText();
        String output = StaticMethod.subWord(questionInfo.getAnswer().replace("\u00a0", "").replace(" ", ""));
        if (input.length() == output.length()) {
            keyboardUtil.hideKeyboard();
            isAnswered = true;
            isPause = false;
            timer.cancel();
            // The comparison ignores case, so "Apple" matches "apple".
            if (input.equalsIgnoreCase(output)) {
                DoQuestionEvent event = new DoQuestionEvent();
                event.type = 10;//答对
                event.useTime = useTime;
                EventBus.getDefault().post(event);
            } else {
                DoQuestionEvent event = new DoQuestionEvent();
                event.type = 11;//答错
                // A wrong spelling reports at most MAX_TIME: for example, 18000 ms used is
                // reported as 10000, while a correct answer reports the real useTime up to 30000.
                if (useTime > MAX_TIME) {
                    useTime = MAX_TIME;
                }
                event.useTime = useTime;
                EventBus.getDefault().post(event);
            }
        }
    }

    @OnClick({R.id.btn_del})
    public void delChar() {
        // The delete button removes a character through WordEditText, which leads to onTextChanged
        // again.
        et_word.delChar();
    }

    @OnClick({R.id.tv_do_not_know, R.id.ll_tip_container})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_do_not_know:
                // Ignored once the question is answered; otherwise it counts as wrong with the
                // elapsed time and stops the countdown.
                if (isAnswered) break;
                isAnswered = true;
                DoQuestionEvent event = new DoQuestionEvent();
                event.type = 11;//答错
                event.useTime = useTime;
                EventBus.getDefault().post(event);
                isPause = false;
                timer.cancel();
                break;
            case R.id.ll_tip_container:
                // The tip area plays the word audio when nothing is playing. It posts
                // DoQuestionEvent type 15 on every tap, without checking isAnswered and without
                // touching the timer.
                if (null == mPlay) {
                    mPlay = new StatedMediaPlay();
                    mPlay.addPlayListener(mPlayerListener);
                    mPlay.play(FileTool.getBaseSavePath("book") + "/" + questionInfo.getAudio());
                }
                event = new DoQuestionEvent();
                event.type = 15;
                EventBus.getDefault().post(event);
                break;
        }
    }


    /**
     * Logs each playback state; on error, stop and completion it calls releasePlayer so that mPlay
     * returns to null.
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
     * Detaches the listener and drops the reference, so the next play request in readWord, onClick
     * or the type 2 thread creates a new StatedMediaPlay.
     */
    private void releasePlayer() {
        if (mPlay != null) {
            mPlay.removePlayListener(mPlayerListener);
            mPlay = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Callback from the keyboard's "do not know" key: counts the question as wrong with the
     * elapsed time and stops the countdown. Unlike the other handlers, it does not first check
     * isAnswered.
     */
    @Override
    public void onCanNotClick() {
        isAnswered = true;
        DoQuestionEvent event = new DoQuestionEvent();
        event.type = 11;//答错
        event.useTime = useTime;
        EventBus.getDefault().post(event);
        isPause = false;
        timer.cancel();
    }
}
