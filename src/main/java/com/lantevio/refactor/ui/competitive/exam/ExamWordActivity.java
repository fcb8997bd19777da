/*
 * Runs a timed spelling exam: it loads the exam's words from the server, turns each into a
 * spelling question, shuffles them and shows one at a time. Each question has its own 30-second
 * countdown, and a second countdown runs to the exam's end time. Typing in the word field triggers
 * grading once the input is as long as the answer. A right answer plays a gold-box animation whose
 * end records the word; a wrong answer, a timeout or giving up records it at once. The field
 * questionInfo holds the current question and is shared by grading, timers and animation
 * callbacks, while totalQuestionInfoList holds the questions still unanswered. When that list
 * empties, the exam time runs out or the user confirms exit, an ExamReport is built and
 * ExamReportActivity is opened in place of this screen.
 */
package com.lantevio.refactor.ui.competitive.exam;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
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

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.breakthrough.view.animator.AnimatorPath;
import com.jalvavik.youcan.breakthrough.view.animator.MyAnimationDrawable;
import com.jalvavik.youcan.breakthrough.view.animator.PathEvaluator;
import com.jalvavik.youcan.breakthrough.view.animator.PathPoint;
import com.jalvavik.youcan.data.bean.QuestionInfo;
import com.jalvavik.youcan.data.bean.WordPassRecord;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.keyboard.KeyboardUtil;
import com.jalvavik.youcan.utils.keyboard.OnNotKonwClickListener;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.jalvavik.youcan.utils.tools.DateTool;
import com.jalvavik.youcan.utils.tools.RxDataTool;
import com.jalvavik.youcan.utils.views.WordEditText;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.jalvavik.youcan.utils.views.dialog.RxDialogSureCancel;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.ExamList;
import com.lantevio.refactor.data.model.bean.ExamWord;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.model.request.ExamReport;
import com.lantevio.refactor.data.model.request.WordLibrary;
import com.lantevio.refactor.data.network.ApiResult;
import com.lantevio.refactor.data.network.HttpRequestManger;
import com.lantevio.refactor.data.network.RequestSubscriber;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements the edit text's change callback and the custom keyboard's give-up callback, so both
 * kinds of input come back into this activity.
 */
public class ExamWordActivity extends BaseActivity implements WordEditText.OnTextChangeListener,OnNotKonwClickListener {

    /**
     * Used both as the tick count of the 10 ms per-question timer and as the seek bar maximum, so
     * each spelling window lasts 3000 × 10 ms = 30 s.
     */
    private static final long SPELL_MAX_TIME = 3000;
    @BindView(R.id.fl_left_bt) FrameLayout fl_left_bt;
    @BindView(R.id.tv_right_text) TextView tv_right_text;
    @BindView(R.id.fl_right_bt) FrameLayout fl_right_bt;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.top_des_time) TextView top_des_time;
    @BindView(R.id.progress_bar_word) ProgressBar progress_bar_word;
    @BindView(R.id.tv_word_progress) TextView tv_word_progress;
    @BindView(R.id.seek_bar_time) SeekBar seek_bar_time;
    @BindView(R.id.tv_word_text) TextView tv_word_text;
    @BindView(R.id.tv_en_sentence) TextView tv_en_sentence;
    @BindView(R.id.tv_ch_sentence) TextView tv_ch_sentence;
    @BindView(R.id.ll_tip_container) LinearLayout ll_tip_container;

    @BindView(R.id.iv_read_word) ImageView iv_read_word;
    @BindView(R.id.et_word) WordEditText et_word;
    @BindView(R.id.ll_spelling_container) LinearLayout ll_spelling_container;
    @BindView(R.id.tv_do_not_know) TextView tv_do_not_know;

    @BindView(R.id.iv_gold_box) ImageView iv_gold_box;
    @BindView(R.id.iv_gold1) ImageView iv_gold1;
    @BindView(R.id.iv_gold2) ImageView iv_gold2;

    @BindView(R.id.top_des) ConstraintLayout top_des;
    @BindView(R.id.rl_question_container) RelativeLayout rl_question_container;


    /**
     * Only setUserPassWordsData writes to this list.
     */
    private ArrayList<WordPassRecord> userReviewWordInfoArrayList = new ArrayList<>();
    private int correctWordCount = 0;
    private int errorWordCount = 0;
    /**
     * Comma-separated word ids of correct answers, e.g. "12,34", sent as-is in the report;
     * errorDefaultReviewIds has the same format for wrong answers.
     */
    private StringBuffer correctDefaultReviewIds =  new StringBuffer("");
    private StringBuffer errorDefaultReviewIds = new StringBuffer("");
    private ArrayList<WordLibrary> errorWordLibraries = new ArrayList<>();
    private QuestionInfo questionInfo;

    private Disposable mTimer;
    private Disposable endTimer;
    private Disposable httpDisposable;
    private Disposable switchQuestionSubscribe;
    private MyAnimationDrawable myAnimationDrawable;


    private AnimatorPath path1;
    private AnimatorPath path2;

    private KeyboardUtil keyboardUtil;
    private ExamList examData;
    /**
     * Unanswered questions, shrinking by one as each is graded; totalQuestionCount keeps the size
     * it had when the questions were loaded.
     */
    private List<QuestionInfo> totalQuestionInfoList;
    private int totalQuestionCount;
    /**
     * Total milliseconds spent across graded questions; currUseTime is the elapsed time on the
     * current question and is added here when it is graded.
     */
    private long useTime = 0;
    private long currUseTime = 0;
    private RxDialogLoading rxDialogLoading;
    private int textbookType;
    private int userId;
    private int schoolId;
    /**
     * Creation time in milliseconds, reported as the time the student entered the exam.
     */
    private long beginTime=0;
    private ExamReport textInLineReport;

    @Override
    protected int getChildContentViewId() {
        return R.layout.text_in_line_activity;
    }

    @Override
    protected void afterCreate() {
        beginTime = System.currentTimeMillis();
        userId = UserDataUtil.INSTANCE.getUserId();
        schoolId = UserDataUtil.INSTANCE.getUserSchoolId();
        totalQuestionInfoList = new ArrayList<>();
        // The exam arrives as a parcelable under the "TextInLineList" key; textbookType falls back
        // to the value stored through MMKVUtil when the intent has none.
        examData = getIntent().getParcelableExtra("TextInLineList");
        textbookType=getIntent().getIntExtra("textbookType",MMKVUtil.INSTANCE.getCurrentTextbookType());
        // Views, animation and the network load are set up only when an exam was passed; without
        // one the screen shows an error and closes.
        if (examData != null){
            initTitle();
            initView();
            initAnimation();
            getData();
        }else {
            StaticMethod.showErrorToast("系统错误");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only warns that the exam is over; it does not submit or close the screen.
        if(System.currentTimeMillis()>examData.getEndExamTime()){
            StaticMethod.showErrorToast("考试结束") ;
        }
    }
    public void examWordEndTime(){

        // Whole seconds left until the exam ends, with the remainder dropped: 90,500 ms left gives
        // 90.
        final long endTime = (examData.getEndExamTime() - System.currentTimeMillis()) / 1000;
        Log.i("noodles-textinline", "textInLineList.getEndExamTime()-->" + examData.getEndExamTime());
        Log.i("noodles-textinline", "System.currentTimeMillis()-->" + System.currentTimeMillis());
        Log.i("noodles-textinline", "endTime-->" + endTime);
        // Ticks once a second starting at once and stops after endTime ticks; if the end time has
        // already passed, take(0) completes at once and the paper is submitted immediately.
        Observable.interval(0,1, TimeUnit.SECONDS)
                .take(Math.max(endTime, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        endTimer = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        Log.i("noodles-textinline", "endTime-->aLong-->" + aLong);
                        // Shows seconds remaining: with endTime 90, tick 0 shows 90 and the last
                        // tick, 89, shows 1.
                        top_des_time.setText("距离比赛结束还有 "+DateTool.getGameTime(endTime-aLong));
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        Log.i("noodles-textinline", "endTime-->t-->" + t.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.i("noodles-textinline", "endTime-->倒计时完毕");
                        StaticMethod.showWornToast("到时间啦,将为您自动交卷...");
                        // Running out of exam time submits with flag 1, the same value the exit
                        // dialog uses, while finishing every question submits with 0.
                        commitUserPassInfo(1);
                    }
                });
    }
    /**
     * Asks the server for the exam's words using the user's school, class and id, the exam id, its
     * begin and end times and the textbook type; the request handle is kept so onDestroy can
     * dispose it.
     */
    private void getData() {
        showLoadingProgress();
        //获取文本内容
        HttpRequestManger.Companion
                .getRxApiService().comeInExam(
                UserDataUtil.INSTANCE.getUserSchoolId(),
                UserDataUtil.INSTANCE.getUserClassId(),
                UserDataUtil.INSTANCE.getUserId(),
                examData.getExamId(),
                examData.getBeginExamTime(),
                examData.getEndExamTime(),
                textbookType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<List<ExamWord>>() {
                    @Override
                    public void onNetError(String msg) {
                        hideLoadingProgress();
                        StaticMethod.showErrorToast(msg);
                        // A failed load leaves nothing to answer, so the screen closes after the
                        // error toast.
                        finish();
                    }

                    @Override
                    public void onNetSuccess(ApiResult<List<ExamWord>> ret) {
                        hideLoadingProgress();
                        startTextInLine(ret.getObj());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        httpDisposable = d;
                    }
                });
    }


    private void initView() {
        tv_right_text.setVisibility(View.GONE);
        fl_right_bt.setVisibility(View.GONE);
        // The custom keyboard drives et_word and reports give-ups through onCanNotClick; the edit
        // text reports input through onTextChanged.
        keyboardUtil = new KeyboardUtil(this, et_word);
        keyboardUtil.setOnNotKonwClickListener(this);
        et_word.setTextListener(this);
        // Touching the field opens the custom keyboard; returning false lets the touch continue to
        // the view's normal handling.
        et_word.setOnTouchListener((v, event) -> {
            keyboardUtil.showKeyboard();
            return false;
        });
    }

    /**
     * Only type 1 (spelling) questions change the layout, and startTextInLine gives every question
     * that type.
     */
    private void refreshQuestionUI(QuestionInfo questionInfo, int totalQuestionCount, int currQuestionCount) {

        Log.i("noodles-textinline", "word--->" + questionInfo.getWord());
        Log.i("noodles-textinline", "QID--->" + questionInfo.getQId());

        rl_question_container.setVisibility(View.VISIBLE);
        top_des.setVisibility(View.VISIBLE);


        // Progress counts the current question as reached, so the first of 20 shows 1 of 20.
        progress_bar_word.setMax(totalQuestionCount);
        progress_bar_word.setProgress(currQuestionCount);
        tv_word_progress.setText(getString(R.string.pass_word_count_progress_text, currQuestionCount, totalQuestionCount));
        Log.i("noodles-textinline", "--->" + questionInfo.getType());
        //命题转换
        if (questionInfo.getType() == 1) {

            seek_bar_time.setVisibility(View.VISIBLE);

            tv_word_text.setVisibility(View.VISIBLE);
            tv_en_sentence.setVisibility(View.GONE);
            tv_ch_sentence.setVisibility(View.GONE);

            iv_read_word.setVisibility(View.GONE);
            ll_tip_container.setVisibility(View.INVISIBLE);

            ll_spelling_container.setVisibility(View.VISIBLE);

            tv_do_not_know.setVisibility(View.GONE);

            tv_word_text.setText(questionInfo.getExplain());
            // The answer is handed to the edit text after StaticMethod.subWord; onTextChanged
            // strips spaces and then applies the same call when grading.
            String answer = StaticMethod.subWord(questionInfo.getAnswer());
            et_word.setTextAnswer(answer);
            keyboardUtil.showKeyboard();

            seek_bar_time.setMax((int) SPELL_MAX_TIME);
            // Starting a question's display also starts its 30-second countdown.
            initCountDownTimer((int) SPELL_MAX_TIME, true);
        }
    }

    private void initTitle() {

        tv_title.setText("在线考试");
        fl_left_bt.setVisibility(View.VISIBLE);
        // The back arrow goes through the same confirm-and-submit dialog as the system back
        // button.
        fl_left_bt.setOnClickListener(view -> exitBreakthrough());
    }


    /**
     * The isSpell flag is not read; each tick advances 10 ms and the run lasts maxTime ticks.
     */
    public void initCountDownTimer(int maxTime, boolean isSpell) {

        Log.i("noodles-textinlina", "initCountDownTimer-->maxTime-->" + maxTime);
        // 每 10 毫秒一次，共 maxTime 次
        Observable.interval(0, 10, TimeUnit.MILLISECONDS)
                .take(maxTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disposes any earlier countdown before keeping the new one, so only one
                        // question timer runs and an old timer cannot fail a later question.
                        if (mTimer != null && !mTimer.isDisposed()) {
                            mTimer.dispose();
                        }
                        mTimer = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        Log.i("noodles-textinlina", "initCountDownTimer-->aLong-->" + aLong);
                        // Converts the tick index to elapsed milliseconds: tick 450 means 4500 ms.
                        currUseTime = (aLong * 10);
                        // The bar drains from 3000 toward 1 as ticks advance.
                        seek_bar_time.setProgress((int) (SPELL_MAX_TIME - aLong));
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        Log.i("noodles-textinlina", "initCountDownTimer-->t-->" + t.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.i("noodles-textinlina", "initCountDownTimer-->倒计时完毕");
                        // On timeout the full 30,000 ms is charged, because currUseTime stops at
                        // the last tick of 29,990 ms.
                        useTime += 30000;
                        doWrong();
                    }
                });
    }


    private void initAnimation() {
        // The correct answer is counted only when the gold-box animation ends, not when the input
        // is graded.
        myAnimationDrawable = new MyAnimationDrawable((AnimationDrawable) getResources().getDrawable(R.drawable.anim_gold_box)) {
            @Override
            public void onAnimationEnd() {
                iv_gold_box.setVisibility(View.GONE);
                correctWordCount++;
                // A comma goes in only before the second and later ids, so one id gives "12" and
                // two give "12,34".
                if (correctDefaultReviewIds.length() != 0) {
                    correctDefaultReviewIds.append(",");
                }
                correctDefaultReviewIds.append(questionInfo.getWordId());
                totalQuestionInfoList.remove(questionInfo);

                // The last question answered submits the exam with flag 0; otherwise the next
                // question comes after a 500 ms pause.
                if (totalQuestionInfoList.size() == 0) {
                    commitUserPassInfo(0);
                } else {
                    switchQuestionSubscribe = Observable.timer(500, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                // getQuestion returns the head of the shuffled list, which is now
                                // the next unanswered question.
                                questionInfo = getQuestion();
                                if (questionInfo != null){
                                    switchToQuestionFragment();
                                }
                            });
                }
            }
        };
        // Plays the box animation once per start, so onAnimationEnd fires once per correct answer.
        myAnimationDrawable.setOneShot(true);
        iv_gold_box.setBackground(myAnimationDrawable);

        // The coin paths are built once here and reused for every correct answer.
        setPath();
    }


    @Override
    public void onBackPressed() {
        exitBreakthrough();
    }

    private void exitBreakthrough() {

        RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
        rxDialogSureCancel.getTitleView().setText("确认退出？");
        // Confirming exit does not simply close the screen; it submits the paper with flag 1.
        rxDialogSureCancel.getContentView().setText("退出将自动提交试卷！");
        rxDialogSureCancel.getSureView().setOnClickListener(v -> {
            rxDialogSureCancel.cancel();
            commitUserPassInfo(1);
        });
        rxDialogSureCancel.getCancelView().setOnClickListener(v -> rxDialogSureCancel.cancel());
        // Tapping outside or pressing back does not close the dialog; only its two buttons do.
        rxDialogSureCancel.setCancelable(false);
        rxDialogSureCancel.show();
    }

    private void commitUserPassInfo(int isSystemCommit) {
        Log.i("noodles-textinline", "commitUserPassInfo--->" + isSystemCommit);
        // Accuracy is taken against the count loaded at the start, so questions never reached
        // still count against it.
        double accuracy = RxDataTool.formatPercentTotal(correctWordCount, totalQuestionCount);
        textInLineReport = new ExamReport();
        textInLineReport.setExamId(examData.getExamId())
                .setSchoolId(UserDataUtil.INSTANCE.getUserSchoolId())
                .setClassId(UserDataUtil.INSTANCE.getUserClassId())
                .setStudentId(userId)
                .setComeInTime(beginTime)
                .setUseTime(useTime)
                .setEndTime(examData.getEndExamTime())
                .setIsSystemCommit(isSystemCommit)
                .setCorrectWordIds(correctDefaultReviewIds.toString())
                .setErrorWordIds(errorDefaultReviewIds.toString())
                .setErrorWordLibraryList(errorWordLibraries)
                .setCorrectCount(correctWordCount)
                .setErrorCount(errorWordCount)
                .setAccuracy(accuracy)
                .setScore((int)(accuracy*100));

        // The report is only built locally here and is handed to the report screen.
        reviewComplete();
    }


    /**
     * Answered questions plus one: with 20 loaded and 18 left, this gives question 3.
     */
    private int getCurrentQuestionInfoCount() {
        return totalQuestionCount - totalQuestionInfoList.size() + 1;
    }

    private QuestionInfo getQuestion() {
        QuestionInfo questionInfo = null;
        // Takes from the front; the list was shuffled once at load, so the order is random yet
        // fixed.
        if (!totalQuestionInfoList.isEmpty()) {
            questionInfo = totalQuestionInfoList.get(0);
        }
        Log.i("noodles-textinline", "getQuestion.get(0)--->" + questionInfo.getWord());
        return questionInfo;
    }

    /**
     * Marks the current question wrong. Timeouts, "don't know", the keyboard's give-up and a wrong
     * spelling all end up here.
     */
    private void doWrong() {
        MediaHelper.play(this, R.raw.sound_wrong_answer);
        errorWordCount++;
        if (errorDefaultReviewIds.length() != 0) {
            errorDefaultReviewIds.append(",");
        }
        errorDefaultReviewIds.append(questionInfo.getWordId());

        // Each wrong word also becomes a WordLibrary entry carrying user, school, textbook, word
        // id, word text and level name, and the list goes into the report.
        errorWordLibraries.add(new WordLibrary(userId,schoolId,examData.getTextBookId(),questionInfo.getWordId(),questionInfo.getWord(),1,4,questionInfo.getName(),"拼写(填空题)"));
        Log.i("exam-noodles---->","-->"+questionInfo.getName() );

        // Removing the question before the size check is what lets the last one trigger
        // submission.
        totalQuestionInfoList.remove(questionInfo);

        if (totalQuestionInfoList.size() == 0) {
            commitUserPassInfo(0);
        } else {
            // The handle is kept so onDestroy can stop a pending switch to the next question.
            switchQuestionSubscribe = Observable.timer(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        questionInfo = getQuestion();
                        if (questionInfo != null){
                            switchToQuestionFragment();
                        }
                    });
        }
    }

    /**
     * Only starts the sound and animations; counting and moving on happen in the box animation's
     * onAnimationEnd.
     */
    private void doRight() {
        MediaHelper.play(this, R.raw.sound_correct_answer1);

        iv_gold_box.setVisibility(View.VISIBLE);
        iv_gold1.setVisibility(View.VISIBLE);
        iv_gold2.setVisibility(View.VISIBLE);
        myAnimationDrawable.start();
        // The coins move through the setFab1 and setFab2 setters, found by the property names
        // "fab1" and "fab2".
        startAnimatorPath1(iv_gold1, "fab1", path1);
        startAnimatorPath2(iv_gold2, "fab2", path2);
    }

    private void doPrompt() {
        setPassWrongDetail(questionInfo);
    }

    /**
     * Drops the current question without counting it right or wrong and shows the next.
     */
    private void doKonw() {
        totalQuestionInfoList.remove(questionInfo);
        questionInfo = getQuestion();
        switchToQuestionFragment();
    }

    /**
     * Stops the per-question countdown so its onComplete cannot mark the question wrong after it
     * has been graded.
     */
    private void cancelTimer() {
        if (mTimer != null && !mTimer.isDisposed()) {
            mTimer.dispose();
        }
    }

    /**
     * Removes an equal record before adding, so each record appears once and the latest copy sits
     * at the end.
     */
    private void setUserPassWordsData(WordPassRecord wordPassRecord) {
        if (userReviewWordInfoArrayList.contains(wordPassRecord)) {
            userReviewWordInfoArrayList.remove(wordPassRecord);
        }
        userReviewWordInfoArrayList.add(wordPassRecord);
    }

    private void switchToQuestionFragment() {
        refreshQuestionUI(questionInfo, totalQuestionCount, getCurrentQuestionInfoCount());
    }

    /**
     * Giving up charges the time used so far, not the full 30 seconds that a timeout charges.
     */
    @OnClick({R.id.tv_do_not_know})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_do_not_know:
                cancelTimer();
                useTime += currUseTime;
                doWrong();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Disposes every pending timer and the request so none of their callbacks run on a closed
        // screen.
        if (endTimer != null && !endTimer.isDisposed()) {
            endTimer.dispose();
        }
        if (httpDisposable != null && !httpDisposable.isDisposed()) {
            httpDisposable.dispose();
        }
        if (switchQuestionSubscribe != null && !switchQuestionSubscribe.isDisposed()) {
            switchQuestionSubscribe.dispose();
        }
        cancelTimer();
    }

    /**
     * 跳转到考试报告页
     */
    private void reviewComplete() {

        // The report screen reads the report under "TextInLineReport" and the textbook type under
        // "textbookType"; this screen closes so back does not return to a finished exam.
        Intent intent = new Intent(this, ExamReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("TextInLineReport", textInLineReport);
        bundle.putInt("textbookType", textbookType);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    public void startTextInLine(List<ExamWord> examWordsList) {

        // An empty word list leaves no question to show, so the screen closes with an error.
        if (examWordsList.isEmpty()) {
            StaticMethod.showErrorToast("系统错误");
            finish();
        } else {
            totalQuestionInfoList.clear();
            for (int i = 0; i < examWordsList.size(); i++) {
                ExamWord examWord = examWordsList.get(i);
                QuestionInfo questionInfo = new QuestionInfo();
                // The word code is both the shown word and the answer to spell, the level code
                // becomes the question's name, and type 1 selects the spelling layout.
                questionInfo.setWord(examWord.getWordCode());
                questionInfo.setWordId(examWord.getWordId());
                questionInfo.setExplain(examWord.getWordExplain());
                questionInfo.setAnswer(examWord.getWordCode());
                questionInfo.setName(examWord.getLevelCode());
                Log.i("exam-noodles---->","--->"+questionInfo.getName() );
                questionInfo.setType(1);
                totalQuestionInfoList.add(questionInfo);
            }
            // Shuffled before counting and before the first question is picked, so the order
            // differs on each visit.
            Collections.shuffle(totalQuestionInfoList);
            totalQuestionCount = totalQuestionInfoList.size();
            questionInfo = getQuestion();

            switchToQuestionFragment();
            // The countdown to the exam's end starts only after the questions are shown.
            examWordEndTime();
        }
    }

    public void showLoadingProgress() {
        rxDialogLoading = new RxDialogLoading(this);
        // Not cancelable, so the user cannot dismiss it while the words are loading.
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_loading_text));
        rxDialogLoading.show();
    }


    public void hideLoadingProgress() {
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

    private void startAnimatorPath1(View target, String targetProp, AnimatorPath path) {
        // ObjectAnimator finds setFab1 on this activity by reflection from the name "fab1" and
        // feeds it points that PathEvaluator computes along path1 over 300 ms.
        ObjectAnimator anim = ObjectAnimator.ofObject(this, targetProp, new PathEvaluator(), path.getPoints().toArray());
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

    private void startAnimatorPath2(View target, String targetProp, AnimatorPath path) {
        ObjectAnimator anim = ObjectAnimator.ofObject(this, targetProp, new PathEvaluator(), path.getPoints().toArray());
        anim.setInterpolator(new DecelerateInterpolator());
        // This coin takes 500 ms against 300 ms for the first, so the two land apart.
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
     * Called by the animator on each frame; it moves the coin by translation, leaving its layout
     * position unchanged.
     */
    public void setFab1(PathPoint newLoc) {
        iv_gold1.setTranslationX(newLoc.mX);
        iv_gold1.setTranslationY(newLoc.mY);
    }

    public void setFab2(PathPoint newLoc) {
        iv_gold2.setTranslationX(newLoc.mX);
        iv_gold2.setTranslationY(newLoc.mY);
    }

    private void setPassWrongDetail(QuestionInfo questionInfo) {

    }

    /**
     * Both coins start at (32, 1200) and run straight to (200, 200), then curve to (600, 0); only
     * the curve's control point differs, (300, 200) against (300, 300), so the two coins take
     * different arcs.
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
     * The keyboard's give-up button is handled like "don't know": stop the timer, charge the
     * elapsed time, mark the word wrong.
     */
    @Override
    public void onCanNotClick() {
        cancelTimer();
        useTime += currUseTime;
        doWrong();
    }

    @Override
    public void onTextChanged(String string) {

        String contentStr = et_word.getRealText();
        // Spaces and non-breaking spaces are removed from the answer before comparing, since the
        // typed text from getRealText is compared character for character.
        String answerStr = StaticMethod.subWord(questionInfo.getAnswer().replace("\u00A0", "").replace(" ", ""));

        // Grading starts only when the input reaches the answer's length: for "apple", the fifth
        // letter triggers it and shorter input keeps waiting.
        if (contentStr.length() == answerStr.length()) {
            keyboardUtil.hideKeyboard();
            cancelTimer();
            useTime += currUseTime;
            // The comparison ignores case, so "Apple" matches "apple".
            if (contentStr.equalsIgnoreCase(answerStr)) {
                doRight();
            } else {
                doWrong();
            }
        }
    }
}
