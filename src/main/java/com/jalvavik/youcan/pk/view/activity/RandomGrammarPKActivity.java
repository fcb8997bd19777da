/*
 * Runs a timed grammar quiz duel between the signed-in user and a robot opponent that the server
 * supplies. onCreate starts one merged request for the question bank and the robot, plus a
 * ten-second search label. When both responses complete, initData marks a random share of the
 * questions for the robot to miss, and startAnimation plays an opening that ends in the first
 * changePkQues call. Each question then gets a 31-second CountDownTimer, and robotDo schedules the
 * robot's delayed answer; the second of the user's click or the robot's answer, or the timer's
 * end, moves to the next question. Scores, the per-side lists and the flags isAnswer and pkEntity
 * live in fields shared by these callbacks. Once the list is empty, changePkQues submits a
 * PKReport through the presenter, and its success callback opens the win, draw or loss screen.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.loader.imageloader.ImageLoader;
import com.jalvavik.youcan.pk.contract.PkContract;
import com.jalvavik.youcan.pk.entity.PKEntity;
import com.jalvavik.youcan.pk.presenter.PkPresenterImpl;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.jalvavik.youcan.utils.other.SizeUtils;
import com.jalvavik.youcan.utils.tools.RxDataTool;
import com.jalvavik.youcan.utils.views.RippleBackground;
import com.jalvavik.youcan.utils.views.RoundImageView;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.lantevio.refactor.data.model.bean.GrammarQuestion;
import com.lantevio.refactor.data.model.bean.PkBadgeCommit;
import com.lantevio.refactor.data.model.bean.PkUser;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.model.request.PKReport;
import com.lantevio.refactor.data.model.request.PkErrorWord;
import com.lantevio.refactor.data.network.ApiResult;
import com.lantevio.refactor.data.network.HttpRequestManger;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import me.youcan.basis.state.TokenEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 语法随机PK
 */
public class RandomGrammarPKActivity extends AppCompatActivity implements PkContract.PkView {

    /**
     * Set to this in onCreate and used as the Context for image loading, animations and intents,
     * including from inside anonymous listeners.
     */
    RandomGrammarPKActivity mContext;
    @BindView(R.id.fl_left_bt)
    FrameLayout fl_left_bt;
    @BindView(R.id.fl_right_bt)
    FrameLayout fl_right_bt;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_word_text)
    TextView tv_word_text;//题干
    @BindView(R.id.iv_volume)
    ImageView iv_volume;//音乐按钮
    @BindView(R.id.tv_pk_ques_rate)
    TextView tv_pk_ques_rate;//当前题进度
    @BindView(R.id.tv_do_ques_time)
    TextView tv_do_ques_time;//做题剩余时间
    @BindView(R.id.fl_pk_question_container)
    FrameLayout fl_pk_question_container;//题目气泡

    //答题选项布局
    @BindView(R.id.fl_option_container_a)
    FrameLayout fl_option_container_a;
    @BindView(R.id.fl_option_container_b)
    FrameLayout fl_option_container_b;
    @BindView(R.id.fl_option_container_c)
    FrameLayout fl_option_container_c;
    @BindView(R.id.fl_option_container_d)
    FrameLayout fl_option_container_d;
    /**
     * Option frames in A to D order, so an index from StaticMethod.getIndexWithAnswer or from
     * onOptionClick (0 to 3) picks the matching frame; iv_user_a_answer and iv_user_b_answer below
     * use the same order.
     */
    private FrameLayout[] fl_option_container;

    //选项内容
    @BindView(R.id.tv_option_content_a)
    TextView tv_option_content_a;
    @BindView(R.id.tv_option_content_b)
    TextView tv_option_content_b;
    @BindView(R.id.tv_option_content_c)
    TextView tv_option_content_c;
    @BindView(R.id.tv_option_content_d)
    TextView tv_option_content_d;

    @BindView(R.id.iv_user_a_head)
    RoundImageView iv_user_a_head;//用户A头像
    @BindView(R.id.iv_user_a_fist)
    ImageView iv_user_a_fist;//用户A的拳头
    @BindView(R.id.iv_user_a_answer_a)
    ImageView iv_user_a_answer_a;//用户A选择A的图标 对 or 错
    @BindView(R.id.iv_user_a_answer_b)
    ImageView iv_user_a_answer_b;//用户A选择B的图标 对 or 错
    @BindView(R.id.iv_user_a_answer_c)
    ImageView iv_user_a_answer_c;//用户A选择C的图标 对 or 错
    @BindView(R.id.iv_user_a_answer_d)
    ImageView iv_user_a_answer_d;//用户A选择D的图标 对 or 错
    private ImageView[] iv_user_a_answer;
    @BindView(R.id.tv_user_a_name)
    TextView tv_user_a_name;//用户A的名字
    @BindView(R.id.tv_user_a_item)
    TextView tv_user_a_item;//用户A的分数
    @BindView(R.id.tv_user_a_add_score)
    TextView tv_user_a_add_score;//用户A选择正确后显示加分的辅助textview。
    @BindView(R.id.iv_user_b_head)
    RoundImageView iv_user_b_head;//用户B头像
    @BindView(R.id.iv_user_b_fist)
    ImageView iv_user_b_fist;//用户B拳头
    @BindView(R.id.iv_user_b_answer_a)
    ImageView iv_user_b_answer_a;//用户B选择A的图标 对 or 错
    @BindView(R.id.iv_user_b_answer_b)
    ImageView iv_user_b_answer_b;//用户B选择B的图标 对 or 错
    @BindView(R.id.iv_user_b_answer_c)
    ImageView iv_user_b_answer_c;//用户B选择C的图标 对 or 错
    @BindView(R.id.iv_user_b_answer_d)
    ImageView iv_user_b_answer_d;//用户B选择D的图标 对 or 错
    private ImageView[] iv_user_b_answer;
    @BindView(R.id.tv_user_b_name)
    TextView tv_user_b_name;//用户B名字
    @BindView(R.id.tv_user_b_item)
    TextView tv_user_b_item;//用户B的分数
    @BindView(R.id.tv_user_b_add_score)
    TextView tv_user_b_add_score;//用户B选择正确后显示加分的辅助textview。

    @BindView(R.id.cl_begin_user_a)
    ConstraintLayout cl_begin_user_a;//pk开始的时候A用户滑动信息
    @BindView(R.id.iv_begin_user_a_head)
    RoundImageView iv_begin_user_a_head;//pk开始的时候A用户滑动头像
    @BindView(R.id.tv_begin_user_a_name)
    TextView tv_begin_user_a_name;//pk开始的时候A用户滑动名字

    @BindView(R.id.cl_begin_user_b)
    ConstraintLayout cl_begin_user_b;//pk开始的时候B用户滑动信息
    @BindView(R.id.iv_begin_user_b_head)
    RoundImageView iv_begin_user_b_head;//pk开始的时候B用户滑动头像
    @BindView(R.id.tv_begin_user_b_name)
    TextView tv_begin_user_b_name;//pk开始的时候B用户滑动名字

    @BindView(R.id.iv_begin_vs)
    ImageView iv_begin_vs;//pk开始时VS
    @BindView(R.id.iv_vs)
    ImageView iv_vs;
    @BindView(R.id.cl_user_a)
    ConstraintLayout cl_user_a;
    @BindView(R.id.cl_user_b)
    ConstraintLayout cl_user_b;

    @BindView(R.id.ll_user_info_container)
    LinearLayout ll_user_info_container;//顶部用户信息布局：包含 用户名字，积分，头像，....
    @BindView(R.id.ll_pk_option_container)
    LinearLayout ll_pk_option_container;//答题的选线布局 最下方


    /**
     * Created in onCreate with this view; changePkQues hands it the final report, and it calls
     * back into success, onError and the loading-dialog methods.
     */
    private PkContract.PkPresenter pkPresenter;
    private Unbinder unbinder;
    /**
     * Built from UserDataUtil in onCreate; robotB is filled from the robot response in initPkData
     * and is read by robotDo and by the report for its student id.
     */
    private PkUser userA;
    private PkUser robotB;
    private String pkTargetUserName;//前个界面传递过来的对手用户名
    /**
     * Filled by the questions response; changePkQues removes each question as it is drawn, so the
     * size counts the questions still ahead and an empty list ends the match.
     */
    private List<GrammarQuestion> pkQuestionList;//题库
    /**
     * Set once in initData before any question is removed, so totalQuesSize minus the remaining
     * size gives the current question number.
     */
    private int totalQuesSize;//总题量
    private InputMethodManager imm;

    /**
     * Subscriptions are kept so that onDestroy can dispose them; pkQuestionDisposable and
     * robotDoDisposable are replaced on each question.
     */
    private Disposable pkQuestionDisposable;
    private Disposable getDataDisposable;
    /**
     * Background loop player, created in initBgMusic and released in onDestroy; onStart and onStop
     * resume and pause it.
     */
    private MediaPlayer wordPairBgPlayer;
    /**
     * Question currently on screen, set inside changePkQues before its options are drawn; the
     * click handler, the robot and the timer read it for the right answer and for the ids to
     * record.
     */
    private GrammarQuestion mainPkQuestion;
    private Disposable robotDoDisposable;

    /**
     * Duration in ms of the fade that lifts the opening cards off screen.
     */
    private static final long ANIM_DURATION = 1000;
    /**
     * 800 ms, used for the VS scale, the fade-in of the top info bar and the pause before each new
     * question appears.
     */
    private static final long DELY = 800;
    private static final long MAX_TIME = 31000;//每道题的倒计时时长
    private static final int SERARCH_USER_TIME = 10;//寻找pk对手的时间
    private static final int DO_QUESTION_TIME = 10;
    /**
     * Whole seconds elapsed on the current question, refreshed on each timer tick; onOptionClick
     * adds it to pkUserAUseTime, so the value comes from the last tick, not from the exact moment
     * of the click.
     */
    private long useTime;
    /**
     * Set when the right fist animation ends, just before the first question; changePkQues
     * subtracts it from the end time to get pkTime in ms.
     */
    long pkStartTime;
    private long pkEndTime;
    /**
     * Robot's answer for the current question. It is created on the first robotDo call and then
     * reused, with its option and isRight overwritten each time. In this class isRight 0 means the
     * answer is right and 1 means it is wrong.
     */
    private PKEntity pkEntity;
    /**
     * A new CountDownTimer is built for every question in initDoQuesCountdown; callers cancel the
     * old one before moving on.
     */
    private CountDownTimer timer;

    /**
     * Reset to false when a question is drawn. The first responder sets it, and the second
     * responder then finds it true, reveals the robot's pick and moves to the next question.
     */
    private boolean isAnswer = false;//本题是否已有一方作答
    /**
     * -2 until the first click; after that it holds 0 to 3 for A to D, and userbAnswerIndex holds
     * the same range, taken from pkEntity's option.
     */
    private int userSelectedAnswerIndex = -2;//用户选择的答案
    private int userbAnswerIndex = -2;//用户b选择的答案的下标
    private Disposable findUserDisposable;
    private long pkTime;

    /**
     * Each entry records a student id, a textbook id and a question id; changePkQues joins the ids
     * of these four lists into the report and derives each side's accuracy from its correct and
     * wrong counts.
     */
    private ArrayList<PkErrorWord> aPkErrorWords = new ArrayList<>();//用户答错的题
    private ArrayList<PkErrorWord> aPkCorrectWords = new ArrayList<>();//用户答对的题
    private ArrayList<PkErrorWord> bPkErrorWords = new ArrayList<>();//机器人答错的题
    private ArrayList<PkErrorWord> bPkCorrectWords = new ArrayList<>();//机器人答对的题
    /**
     * Points per question: 155 to the first correct responder, 150 to a correct second responder,
     * and nothing for a wrong answer or for no answer.
     */
    private long userAScore;//用户A的分数
    private long userBScore;//用户B的分数
    /**
     * Becomes true when the first question is drawn; onBackPressed ignores the back key until
     * then.
     */
    private boolean isAnimationFinish = false;//动画加载完成
    /**
     * Built anew on each showLoadingProgress call.
     */
    private RxDialogLoading rxDialogLoading;

    /**
     * Endless linear spin for the music icon, one turn per second; it is built in onCreate and
     * started or cleared by the mute toggle.
     */
    private RotateAnimation rotateAnimation;
    /**
     * Toggled by the music button set up in initBgMusic; while true, the volume stays at 0 and the
     * icon does not spin.
     */
    private boolean isMute = false;
    @BindView(R.id.rb_search_user)
    RippleBackground rb_search_user;
    @BindView(R.id.ll_search_user_container)
    LinearLayout ll_search_user_container;
    @BindView(R.id.tv_search_user)
    TextView tv_search_user;

    /**
     * Both counts are whole seconds: user A adds useTime on each click, and robot B adds its
     * answer delay divided by 1000.
     */
    private long pkUserAUseTime;//用户a本局pk的做题总时长
    private long pkUserBUseTime;//用户b本局pk的做题总时长

    /**
     * Sets up a full-screen portrait window, binds the views, fills the A-to-D arrays and shows
     * user A's name and head. It then starts the data requests and the search countdown together;
     * the match itself starts only when both requests complete in initPkData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window instead of resizing it when a keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // requestWindowFeature has to run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.pk_activity_main);
        // Binding fills every @BindView field; the arrays below and all later view access depend
        // on it, and the unbind in onDestroy undoes it.
        unbinder = ButterKnife.bind(this);
        mContext = this;

        pkPresenter = new PkPresenterImpl(this);
        pkPresenter.onStart();

        tv_word_text.setTextSize(16f);
        tv_word_text.setPadding(SizeUtils.dp2px(16f), 0, 0, 0);
        tv_word_text.setGravity(Gravity.START);

        // Built after binding, so the arrays hold the bound views.
        fl_option_container = new FrameLayout[]{fl_option_container_a, fl_option_container_b,
                fl_option_container_c, fl_option_container_d};

        iv_user_a_answer = new ImageView[]{iv_user_a_answer_a, iv_user_a_answer_b, iv_user_a_answer_c,
                iv_user_a_answer_d};

        iv_user_b_answer = new ImageView[]{iv_user_b_answer_a, iv_user_b_answer_b, iv_user_b_answer_c,
                iv_user_b_answer_d};

        //获取用户信息
        userA = new PkUser(UserDataUtil.INSTANCE.getUserId(), UserDataUtil.INSTANCE.getUserName(),
                UserDataUtil.INSTANCE.getUser().getHeadPhoto(), UserDataUtil.INSTANCE.getUserSchoolId());
        // The same head photo is loaded into the in-game slot and into the opening card.
        ImageLoader.loadHeadImageShouldReplace(mContext, userA.getHeadPhoto(), iv_user_a_head);
        ImageLoader.loadHeadImageShouldReplace(mContext, userA.getHeadPhoto(), iv_begin_user_a_head);
        tv_user_a_name.setText(userA.getStudentName());
        tv_begin_user_a_name.setText(userA.getStudentName());


        // Opponent user name read from the launching intent under the key as spelled here;
        // onOptionClick copies it into the PKEntity it builds.
        pkTargetUserName = getIntent().getStringExtra("pkTargerUsername");

        // Rotates the volume icon about its own centre from 0 to 360 degrees each second and
        // restarts without end; kept in a field so the mute toggle can restart or clear it.
        rotateAnimation = new RotateAnimation(0, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);

        // The ripple runs behind the search label until initPkData hides its container.
        rb_search_user.startRippleAnimation();

        // Both start now. The label countdown only changes text, so the match goes on as soon as
        // the requests finish, whether or not the count has reached zero.
        initPkData();
        searchUserCountDown();

    }

    /**
     * Picks the questions the robot will get wrong. errorRate is a random value in [0, 0.5) cut to
     * one decimal, so 0.0 to 0.4, and wrongCount is totalQuesSize times that, cut to an int. For
     * example, 12 questions at 0.3 give 3.6, so 3 questions are flagged with setRandomWrong(true).
     */
    private void initData() {

        //机器人错误率在0到0.5之间随机，保留一位小数
        double errorRate = Math.random() * 0.5;
        BigDecimal b = new BigDecimal(errorRate);
        errorRate = b.setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
        Log.i("noodles------", "错误率：" + errorRate);

        totalQuesSize = pkQuestionList.size();

        Log.i("noodles------", "totalQuesSize：" + totalQuesSize);

        // With no questions the screen finishes; wrongCount then evaluates to 0 and the method
        // returns at the check below.
        if (totalQuesSize == 0){
            StaticMethod.showWornToast("啊喔，掌握知识太少，请先去闯关学习");
            finish();
        }

        //得出错误个数：
        int wrongCount =(int)( totalQuesSize * errorRate);

        Log.i("noodles------", "错误个数：" + wrongCount);

        // A rate of 0.0, or too few questions, leaves every question answered correctly by the
        // robot; for example, 2 questions at 0.4 give 0.8, which becomes 0.
        if (wrongCount == 0) {
            System.out.println("不需要错");
            return;
        }

        //随机生成不重复的下标用来指定试题答案的对错
        List<GrammarQuestion> changeList = new ArrayList<>();
        Random rand = new Random();

        GrammarQuestion randomPkQuestion;
        int num;
        // Draws random indexes until changeList holds wrongCount questions, skipping any question
        // already in it. The rate is at most 0.4, so wrongCount stays below totalQuesSize.
        do {
            num = rand.nextInt(totalQuesSize);
            randomPkQuestion = pkQuestionList.get(num);
            if (!changeList.contains(randomPkQuestion)) {
                changeList.add(randomPkQuestion);
                randomPkQuestion.setRandomWrong(true);
            }
        } while (changeList.size() != wrongCount);

    }

    /**
     * Called from startAnimation. It shows the music button, starts the icon spin unless muted,
     * and replaces any player with a fresh one for the raw background track.
     */
    private void initBgMusic() {
        if (iv_volume != null) {
            fl_right_bt.setVisibility(View.VISIBLE);

            //第一次动画
            if (!isMute) iv_volume.startAnimation(rotateAnimation);
        }

        // An earlier player has its listeners removed and is then released. Each step sits in its
        // own try, so a failure in reset still lets release run.
        if (wordPairBgPlayer != null) {
            wordPairBgPlayer.setOnErrorListener(null);
            wordPairBgPlayer.setOnCompletionListener(null);
            try {
                wordPairBgPlayer.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                wordPairBgPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // MediaPlayer.create returns a prepared player, so start can be called right away.
        wordPairBgPlayer = MediaPlayer.create(this, R.raw.pk_bg);
        wordPairBgPlayer.start();

        // After the first full play, the track is restarted and looping is turned on, so later
        // plays repeat on their own.
        wordPairBgPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                wordPairBgPlayer.start();
                wordPairBgPlayer.setLooping(true);
            }
        });

        // Muting keeps the player running at volume 0 rather than pausing it, so unmuting goes on
        // from the current position.
        fl_right_bt.setOnClickListener(v -> {
            if (isMute) {
                wordPairBgPlayer.setVolume(1f, 1f);
                isMute = false;
                iv_volume.setImageResource(R.mipmap.icon_pk_bg_music_on);
                iv_volume.startAnimation(rotateAnimation);
            } else {
                wordPairBgPlayer.setVolume(0f, 0f);
                isMute = true;
                iv_volume.setImageResource(R.mipmap.icon_pk_bg_music_off);
                iv_volume.clearAnimation();
            }
        });
    }

    /**
     * Drives only the search label. interval emits 0 to 10 one second apart (take of 11), and map
     * turns these into 10 down to 0, each shown through the pk_search_user_count_dowm_text format.
     * The subscription is kept for onDestroy, and completion does nothing.
     */
    private void searchUserCountDown() {
        //设置计时器
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(SERARCH_USER_TIME + 1)
                .map(aLong -> SERARCH_USER_TIME - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        findUserDisposable = d;
                    }

                    @Override
                    public void onNext(Long num) {
                        tv_search_user.setText(getString(R.string.pk_search_user_count_dowm_text, num));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //加载pk对手,以及获取题库中的数据
    private void initPkData() {

        //试题库数据
        Observable<ApiResult<ArrayList<GrammarQuestion>>> questionsRequest = HttpRequestManger.Companion.getRxApiService()
                .getStudentGrammarRandomPkPracticePass(UserDataUtil.INSTANCE.getUserId());

        //机器人B数据
        Observable<ApiResult<PkUser>> opponentRequest = HttpRequestManger.Companion
                .getRxApiService()
                .getRandomPkRobot();

        // merge subscribes to both requests and completes only after both have completed, so
        // onComplete sees whatever onNext stored. An error from either request goes to onError
        // instead and closes the screen.
        Observable.merge(questionsRequest, opponentRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<?>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("noodles0------", "onSubscribe");
                        getDataDisposable = d;
                    }

                    @Override
                    public void onNext(ApiResult<?> result) {
                        Log.i("noodles0------", "onNext");
                        if (result == null) return;
                        // A token failure leaves the matching field unset, so onComplete then
                        // closes the screen with one of its messages.
                        if (result.isTokenFailure()) {//Token失效，跳转到登录页面重新登录
                            EventBus.getDefault().post(new TokenEvent());
                        } else {
                            // Responses are told apart by the runtime type of getObj: a PkUser is
                            // the robot, and an ArrayList is the question bank.
                            if (result.getObj() instanceof PkUser) {
                                robotB = (PkUser) result.getObj();
                            } else if (result.getObj() instanceof ArrayList) {
                                pkQuestionList = (ArrayList<GrammarQuestion>) result.getObj();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        StaticMethod.showErrorToast(e.getMessage());
                        finish();
                    }

                    @Override
                    public void onComplete() {

                        // The checks run in this order, so when both are missing the question
                        // message is the one shown.
                        if (pkQuestionList == null) {
                            StaticMethod.showWornToast("啊喔，掌握知识太少，请先去闯关学习");
                            finish();
                            return;
                        }
                        if (robotB == null) {
                            StaticMethod.showErrorToast("没有找到对手,请稍后再试");
                            finish();
                            return;
                        }
                        // Hiding the container ends the visible search; the countdown subscription
                        // keeps running until it completes or is disposed.
                        ll_search_user_container.setVisibility(View.GONE);
                        // initData runs here, before startAnimation, because it needs the
                        // completed question list and must flag the robot's wrong answers before
                        // any question is drawn.
                        initData();//初始化数据：随机出错与对
                        ImageLoader.loadHeadImageShouldReplace(mContext, robotB.getHeadPhoto(), iv_user_b_head);
                        ImageLoader.loadHeadImageShouldReplace(mContext, robotB.getHeadPhoto(), iv_begin_user_b_head);
                        tv_user_b_name.setText(robotB.getStudentName());
                        tv_begin_user_b_name.setText(robotB.getStudentName());

                        startAnimation();

                    }
                });

    }

    /**
     * Plays the opening. Both player cards slide in; when the right card lands, VS shrinks from 4x
     * by 5x to normal size over DELY, then the cards and VS rise 500 px and fade out over
     * ANIM_DURATION. In parallel, a thread waits 2.5 s, fades in the top info bar, slides in both
     * fists, and when the right fist lands records pkStartTime and draws the first question.
     */
    private void startAnimation() {

        // initData has already closed the screen on an empty list; this guard also keeps the music
        // and animations from starting.
        if (pkQuestionList == null || pkQuestionList.size() == 0) {
            StaticMethod.showWornToast("啊喔，掌握知识太少，请先去闯关学习");
            finish();
            return;
        }

        //双方信息从左右两侧滑入
        initBgMusic();
        cl_begin_user_a.setVisibility(View.VISIBLE);
        cl_begin_user_b.setVisibility(View.VISIBLE);
        Animation leftAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_left);
        cl_begin_user_a.startAnimation(leftAnimation);

        Animation rightAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_right);
        cl_begin_user_b.startAnimation(rightAnimation);

        //动画向上移出屏幕
        rightAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //VS 由大缩小
                iv_begin_vs.setVisibility(View.VISIBLE);
                AnimatorSet animatorSvsOut = new AnimatorSet();
                animatorSvsOut.playTogether(
                        ObjectAnimator.ofFloat(iv_begin_vs, "scaleX", 4, 1),
                        ObjectAnimator.ofFloat(iv_begin_vs, "scaleY", 5, 1)
                );
                animatorSvsOut.setInterpolator(new AccelerateInterpolator());
                animatorSvsOut.setDuration(DELY);
                animatorSvsOut.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The cards and VS move up 500 px while their alpha steps from 1 down to
                        // 0.
                        AnimatorSet animatorSetRemove = new AnimatorSet();
                        animatorSetRemove.playTogether(
                                ObjectAnimator.ofFloat(cl_begin_user_a, "translationY", 0f, -500),//向上移动
                                ObjectAnimator.ofFloat(cl_begin_user_b, "translationY", 0f, -500),//向上移动
                                ObjectAnimator.ofFloat(iv_begin_vs, "translationY", 0f, -500),//向上移动
                                ObjectAnimator.ofFloat(cl_begin_user_a, "alpha", 1f, 0.8f, 0.6f, 0.4f, 0.2f, 0.0f),//渐隐
                                ObjectAnimator.ofFloat(cl_begin_user_b, "alpha", 1f, 0.8f, 0.6f, 0.4f, 0.2f, 0.0f),//渐隐
                                ObjectAnimator.ofFloat(iv_begin_vs, "alpha", 1f, 0.8f, 0.6f, 0.4f, 0.2f, 0.0f)//渐隐
                        );
                        animatorSetRemove.setInterpolator(new DecelerateInterpolator());
                        animatorSetRemove.setDuration(ANIM_DURATION);
                        animatorSetRemove.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animatorSvsOut.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        //提前显示PK回合信息
        new Thread(() -> {
            // The 2.5 s sleep runs on a plain background thread, and view work is posted back with
            // runOnUiThread. The null checks cover views cleared by unbind in onDestroy if the
            // screen closed during the wait.
            try {
                Thread.sleep(2500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            runOnUiThread(() -> {

                if (ll_user_info_container != null)
                    ll_user_info_container.setVisibility(View.VISIBLE);

                //渐显顶部积分布局
                AnimatorSet animatorUserInfo = new AnimatorSet();
                animatorUserInfo.playTogether(
                        ObjectAnimator.ofFloat(ll_user_info_container, "alpha", 0f, 1.0f))
                ;
                animatorUserInfo.setInterpolator(new DecelerateInterpolator());
                animatorUserInfo.setDuration(DELY);
                animatorUserInfo.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        if (iv_user_a_fist != null)
                            iv_user_a_fist.setVisibility(View.VISIBLE);
                        if (iv_user_b_fist != null)
                            iv_user_b_fist.setVisibility(View.VISIBLE);

                        Animation leftFistAnimation = AnimationUtils.loadAnimation(mContext,
                                R.anim.slide_in_pk_wist_from_left);
                        if (iv_user_a_fist != null) iv_user_a_fist.startAnimation(leftFistAnimation);

                        Animation rightFistAnimation = AnimationUtils.loadAnimation(mContext,
                                R.anim.slide_in_pk_wist_from_right);
                        if (iv_user_b_fist != null) iv_user_b_fist.startAnimation(rightFistAnimation);

                        rightFistAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The match clock starts here, after the opening, so the opening
                                // is not counted in pkTime.
                                pkStartTime = System.currentTimeMillis();
                                changePkQues();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animatorUserInfo.start();

            });


        }).start();

    }

    /**
     * Builds, but does not start, the per-question timer: 31000 ms with a tick each 1000 ms.
     * changePkQues starts it right after building it.
     */
    private void initDoQuesCountdown() {

        timer = new CountDownTimer(MAX_TIME, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Example: a tick at millisUntilFinished 27950 sets useTime to (31000 - 27950) /
                // 1000 = 3 and shows countTime 27950 / 1000 = 27; integer division drops the
                // remainder.
                useTime = (MAX_TIME - millisUntilFinished) / 1000;
                long countTime = millisUntilFinished / 1000;
                System.out.println("countTime:" + countTime + ";millisUntilFinished:" + millisUntilFinished);
                if (tv_do_ques_time != null) {
                    tv_do_ques_time.setText(getString(R.string.pk_do_ques_count_time, countTime));
                    // The shake and a 500 ms vibration fire on the tick that shows 3 seconds left.
                    if (countTime == 3) {
                        StaticMethod.shake(tv_do_ques_time, 1.0f).start();
                        StaticMethod.vibrateOnce(mContext, 500);
                    }
                }
            }

            // Runs when no second answer closed the question in time. If the robot has an answer,
            // it is revealed the same way as in onOptionClick, and user A gets no points and no
            // list entry. The options are locked and the next question is requested.
            @Override
            public void onFinish() {
                System.out.println("倒计时完毕");

                if (pkEntity != null) {

                    userbAnswerIndex = StaticMethod.getIndexWithAnswer(pkEntity.getOption());
                    int rightAnswerIndex = StaticMethod.getIndexWithAnswer(mainPkQuestion.getAnswer());

                    if (pkEntity.getIsRight() == 1) {
                        //b错了，标记b选的选项为错误
                        fl_option_container[userbAnswerIndex].setBackgroundResource(R.drawable.shape_pk_option_wrong_bg);
                        //标记正确答案
                        fl_option_container[rightAnswerIndex].setBackgroundResource(R.drawable.shape_pk_option_right_bg);
                        //显示b的错号图标
                        iv_user_b_answer[userbAnswerIndex].setVisibility(View.VISIBLE);
                        iv_user_b_answer[userbAnswerIndex].setImageResource(R.mipmap.icon_pk_wrong);
                    } else {
                        fl_option_container[userbAnswerIndex].setBackgroundResource(R.drawable.shape_pk_option_right_bg);
                        //显示对号图标
                        iv_user_b_answer[userbAnswerIndex].setVisibility(View.VISIBLE);
                        iv_user_b_answer[userbAnswerIndex].setImageResource(R.mipmap.icon_pk_right);
                    }
                }
                for (FrameLayout flOptionContainer : fl_option_container) {
                    flOptionContainer.setClickable(false);
                }
                changePkQues();
                // cancel comes after changePkQues, but the new timer is only built after
                // changePkQues's 800 ms delay, so at this point the field still holds the finished
                // timer.
                timer.cancel();
            }
        };
    }

    //机器人答题
    private void robotDo() {

        //机器人答题用时约在5.2秒到10.3秒之间
        long robotDoTime = (int) ((Math.random() * (MAX_TIME)) / 6 + 5166);
        // Schedules the robot's answer for mainPkQuestion. The delay is random * 31000 / 6 + 5166
        // ms, about 5166 to 10332 ms; a draw of 0.5 gives 15500 / 6 + 5166 = 7749 ms, and 7749 /
        // 1000 = 7 whole seconds go to pkUserBUseTime. The delay stays well under MAX_TIME, so the
        // robot answers before the timer ends.
        System.out.println("robotDoTime:" + robotDoTime);

        //机器人使用时间累加
        pkUserBUseTime += robotDoTime / 1000;

        //模拟机器人B选项的答案
        String bOptionCode;
        // The answer is fixed now, before the delay, from the flag set by initData: a flagged
        // question gets a random wrong option and isRight 1, and any other question gets the
        // correct option and isRight 0.
        if (pkEntity == null) {
            pkEntity = new PKEntity();
        }
        if (mainPkQuestion.isRandomWrong()) {//以预先随机出的正误作为答题规则
            Log.i("noodles------", "错了,错了");
            bOptionCode = StaticMethod.getRandomWrongAnswer(mainPkQuestion.getAnswer());
            pkEntity.setOption(bOptionCode);
            pkEntity.setIsRight(1);
        } else {
            Log.i("noodles------", "对了,对了;");
            bOptionCode = mainPkQuestion.getAnswer();
            pkEntity.setOption(bOptionCode);
            pkEntity.setIsRight(0);
        }


        // just emits the pkEntity reference, and delay holds it for robotDoTime ms on a background
        // scheduler before onNext runs on the main thread.
        Observable.just(pkEntity)
                .delay(robotDoTime, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PKEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        robotDoDisposable = d;
                    }

                    @Override
                    public void onNext(PKEntity pkEntity) {

                        //记录机器人答错或者答对的题目
                        if (RandomGrammarPKActivity.this.pkEntity != null) {
                            if (RandomGrammarPKActivity.this.pkEntity.getIsRight() == 1) {
                                bPkErrorWords.add(new PkErrorWord(robotB.getStudentId(), mainPkQuestion.getTextBookId(), mainPkQuestion.getId()));
                            } else {
                                bPkCorrectWords.add(new PkErrorWord(robotB.getStudentId(), mainPkQuestion.getTextBookId(), mainPkQuestion.getId()));
                            }
                        }

                        // The user already answered: reveal the robot's pick (a wrong option plus
                        // the highlighted right answer, or a check mark), add 150 for a correct
                        // second answer, then cancel the timer and move on.
                        if (isAnswer) {

                            if (pkEntity != null) {

                                userbAnswerIndex = StaticMethod.getIndexWithAnswer(pkEntity.getOption());
                                int rightAnswerIndex = StaticMethod.getIndexWithAnswer(mainPkQuestion.getAnswer());

                                if (pkEntity.getIsRight() == 1) {
                                    //b错了，标记b选的选项为错误
                                    fl_option_container[userbAnswerIndex].setBackgroundResource(R.drawable.shape_pk_option_wrong_bg);
                                    //标记正确答案
                                    fl_option_container[rightAnswerIndex].setBackgroundResource(R.drawable.shape_pk_option_right_bg);

                                    //显示b的错号图标
                                    iv_user_b_answer[userbAnswerIndex].setVisibility(View.VISIBLE);
                                    iv_user_b_answer[userbAnswerIndex].setImageResource(R.mipmap.icon_pk_wrong);
                                } else {
                                    fl_option_container[userbAnswerIndex].setBackgroundResource(R.drawable.shape_pk_option_right_bg);
                                    //显示对号图标
                                    iv_user_b_answer[userbAnswerIndex].setVisibility(View.VISIBLE);
                                    iv_user_b_answer[userbAnswerIndex].setImageResource(R.mipmap.icon_pk_right);

                                    //加分
                                    userBScore += 150;
                                    tv_user_b_item.setText(getString(R.string.pk_user_score, userBScore));

                                    //加分动画显示
                                    tv_user_b_add_score.setText(getString(R.string.pk_user_add_score, 150));
                                    tv_user_b_add_score.setVisibility(View.VISIBLE);
                                    AnimatorSet animatorAddScore = new AnimatorSet();
                                    animatorAddScore.playTogether(
                                            ObjectAnimator.ofFloat(tv_user_b_add_score, "translationY", 0f, -100f),//向上移动
                                            ObjectAnimator.ofFloat(tv_user_b_add_score, "alpha", 1f, 0.6f, 0.2f, 0.0f)//渐隐
                                    );
                                    animatorAddScore.setInterpolator(new DecelerateInterpolator());
                                    animatorAddScore.setDuration(1500);
                                    animatorAddScore.start();
                                }
                            }

                            timer.cancel();
                            changePkQues();
                        } else {

                            // The robot answered first: it scores 155 if right, but its pick stays
                            // hidden until the user answers or the timer ends.
                            isAnswer = true;



                            if (RandomGrammarPKActivity.this.pkEntity != null) {
                                if (RandomGrammarPKActivity.this.pkEntity.getIsRight() == 0) {
                                    //加分
                                    userBScore += 155;
                                    tv_user_b_item.setText(getString(R.string.pk_user_score, userBScore));

                                    //加分动画显示
                                    tv_user_b_add_score.setText(getString(R.string.pk_user_add_score, 155));
                                    tv_user_b_add_score.setVisibility(View.VISIBLE);
                                    AnimatorSet animatorAddScore = new AnimatorSet();
                                    animatorAddScore.playTogether(
                                            ObjectAnimator.ofFloat(tv_user_b_add_score, "translationY", 0f, -100f),//向上移动
                                            ObjectAnimator.ofFloat(tv_user_b_add_score, "alpha", 1f, 0.6f, 0.2f, 0.0f)//渐隐
                                    );
                                    animatorAddScore.setInterpolator(new DecelerateInterpolator());
                                    animatorAddScore.setDuration(1500);
                                    animatorAddScore.start();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 展示新题目
     */
    final void changePkQues() {

        // Either ends the match or draws the next question. Callers cancel the current timer
        // first; it is reached from both answer handlers, from the timer's end and from the end of
        // the opening.
        Log.i("noodles-------", "changePkQues：=====");

        if (pkQuestionList.isEmpty()) {

            Log.i("noodles-------", "changePkQues：===== pkQuestionList.isEmpty()");
            //计算整场pk的用时
            pkEndTime = System.currentTimeMillis();
            // pkTime is in ms and runs from the start of the first question to this call.
            pkTime = pkEndTime - pkStartTime;

            // pkType is set to 0, the ids are comma-joined per side, and accuracy comes from
            // RxDataTool.formatPercent with the correct and wrong counts. A win gives the user 20
            // coins and result code 2 against 0, a loss gives the reverse, and a draw gives both
            // sides 20 coins and code 1.
            PKReport report = new PKReport();
            report.setPkType(0);
            report.setFromStudentId(userA.getStudentId());
            report.setRobotId(robotB.getStudentId());
            report.setBeginTime(pkStartTime);
            report.setUseTime(pkTime);
            report.setFromCorrectPracticePassIds(getIdsFromList(aPkCorrectWords))
                    .setToCorrectPracticePassIds(getIdsFromList(bPkCorrectWords))
                    .setFromErrorPracticePassIds(getIdsFromList(aPkErrorWords))
                    .setToErrorPracticePassIds(getIdsFromList(bPkErrorWords))
                    .setFromAccuracy(RxDataTool.formatPercent(aPkCorrectWords.size(), aPkErrorWords.size()))
                    .setToAccuracy(RxDataTool.formatPercent(bPkCorrectWords.size(), bPkErrorWords.size()))
                    .setFromScore(userAScore)
                    .setToScore(userBScore);
            if (userAScore > userBScore) {//用户赢了
                report.setFromCoinsCount(20)
                        .setToCoinsCount(0)
                        .setFromWinOrLose(2)
                        .setToWinOrLose(0);
            } else if (userAScore < userBScore) {//用户输了
                report.setFromCoinsCount(0)
                        .setToCoinsCount(20)
                        .setFromWinOrLose(0)
                        .setToWinOrLose(2);
            } else {//平局
                report.setFromCoinsCount(20)
                        .setToCoinsCount(20)
                        .setFromWinOrLose(1)
                        .setToWinOrLose(1);
            }


            // The presenter submits the report and answers through showLoadingProgress, success or
            // onError; the return keeps the empty-list path away from the Flowable below.
            pkPresenter.commitRandomGrammarPKData(report);

            return;
        }

        // Takes the first non-null question and waits DELY ms; flatMapObservable then stores it as
        // mainPkQuestion and removes it from the list, off the main thread and before onNext runs.
        // The removal is what shrinks the list toward the end condition above.
        Flowable.fromIterable(pkQuestionList)
                .filter(pkQuestion -> pkQuestion != null)
                .firstElement()
                .delay(DELY, TimeUnit.MILLISECONDS)
                .flatMapObservable(pkQuestion -> {
                    mainPkQuestion = pkQuestion;

                    pkQuestionList.remove(pkQuestion);
                    return Observable.just(pkQuestion);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GrammarQuestion>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        pkQuestionDisposable = d;
                    }

                    @Override
                    public void onNext(GrammarQuestion question) {

                        // The back key works from the first drawn question onward.
                        isAnimationFinish = true;

                        //显示当前题题气泡
                        fl_pk_question_container.setVisibility(View.VISIBLE);
                        tv_word_text.setText(question.getSubject());//显示题干
                        tv_option_content_a.setText(question.getaOption());
                        tv_option_content_b.setText(question.getbOption());
                        tv_option_content_c.setText(question.getcOption());
                        // A question with an empty d option shows three options, otherwise four;
                        // the loop below hides and disables every frame from option_size on.
                        int option_size = 0;

                        if (TextUtils.isEmpty(question.getdOption())) {
                            option_size = 3;
                        } else {
                            tv_option_content_d.setText(question.getdOption());
                            option_size = 4;
                        }

                        //设置动画
                        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_left);
                        // Options slide in from the left one after another, each child starting
                        // 0.2 of the animation's duration after the one before.
                        LayoutAnimationController controller = new LayoutAnimationController(animation, 0.2f);
                        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);//定义控制器中每个Item中动画的开始时间的顺序
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        ll_pk_option_container.setLayoutAnimation(controller);

                        // Reset when the new options appear, so the next first responder counts
                        // for this question.
                        isAnswer = false;

                        //当前是第几题
                        int index = totalQuesSize - pkQuestionList.size();
                        // The question was already removed, so with 10 in total and 9 left the
                        // label shows 1 of 10.
                        tv_pk_ques_rate.setText(getString(R.string.pk_ques_rate, index, totalQuesSize));

                        //初始化时选项按钮
                        for (int i = 0; i < fl_option_container.length; i++) {
                            //根据选项个数动态显示 A B C/ A B C D
                            if (i < option_size) {
                                fl_option_container[i].setVisibility(View.VISIBLE);
                                fl_option_container[i].setBackgroundResource(R.drawable.shape_pk_option_common_bg);
                                fl_option_container[i].setClickable(true);
                            } else {
                                fl_option_container[i].setVisibility(View.INVISIBLE);
                                fl_option_container[i].setClickable(false);
                            }
                            //隐藏用户a、b的对错图标
                            iv_user_a_answer[i].setVisibility(View.INVISIBLE);
                            iv_user_b_answer[i].setVisibility(View.INVISIBLE);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // onComplete follows onNext here, so the timer and the robot start only after
                    // the options are shown; each question gets a fresh timer and a fresh robot
                    // delay.
                    @Override
                    public void onComplete() {

                        Log.i("noodles-------", "Flowable.fromIterable(pkQuestionList)");

                        System.out.println("onCompleted");
                        initDoQuesCountdown();
                        timer.start();
                        robotDo();
                    }
                });
    }


    /**
     * Ignored until the first question is drawn, so the back key cannot interrupt the opening;
     * after that it closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (!isAnimationFinish) return;
        finish();
    }

    /**
     * The top-left button closes the screen at any time, without submitting a report.
     */
    @OnClick({R.id.fl_left_bt})
    public final void onTopClick(View v) {
        switch (v.getId()) {
            case R.id.fl_left_bt:
                finish();
                break;
        }
    }

    /**
     * Handles the user's single answer per question. All options are locked at once, so a second
     * tap cannot answer again; the tapped frame maps to an index from 0 to 3, which is compared
     * with the index of mainPkQuestion's answer.
     */
    @OnClick({R.id.fl_option_container_a, R.id.fl_option_container_b,
            R.id.fl_option_container_c, R.id.fl_option_container_d})
    public void onOptionClick(View v) {

        //使用时长累计
        pkUserAUseTime += useTime;
        for (FrameLayout flOptionContainer : fl_option_container) {
            flOptionContainer.setClickable(false);
        }
        switch (v.getId()) {
            case R.id.fl_option_container_a:
                userSelectedAnswerIndex = 0;
                break;
            case R.id.fl_option_container_b:
                userSelectedAnswerIndex = 1;
                break;
            case R.id.fl_option_container_c:
                userSelectedAnswerIndex = 2;
                break;
            case R.id.fl_option_container_d:
                userSelectedAnswerIndex = 3;
                break;
        }

        String optionCode = StaticMethod.getAnswerWithIndex(userSelectedAnswerIndex);
        PKEntity pkEntityNew = new PKEntity();
        pkEntityNew.setFromUserName(pkTargetUserName);
        pkEntityNew.setOption(optionCode);
        pkEntityNew.setParam("submit");

        // A correct pick plays the right sound, marks the frame and adds 150 if the robot already
        // answered, or 155 if the user is first. A wrong pick plays the wrong sound, marks the
        // frame and is recorded.
        int rightAnswerIndex = StaticMethod.getIndexWithAnswer(mainPkQuestion.getAnswer());
        if (rightAnswerIndex == userSelectedAnswerIndex) {//用户选对了
            //播放正确音效
            MediaHelper.play(mContext, R.raw.right_sing);
            //选择正确那项，设置正确背景
            fl_option_container[userSelectedAnswerIndex].setBackgroundResource(R.drawable.shape_pk_option_right_bg);
            //显示对号图标
            iv_user_a_answer[userSelectedAnswerIndex].setVisibility(View.VISIBLE);
            iv_user_a_answer[userSelectedAnswerIndex].setImageResource(R.mipmap.icon_pk_right);

            pkEntityNew.setIsRight(0);
            //选择正确
            aPkCorrectWords.add(new PkErrorWord(userA.getStudentId(), mainPkQuestion.getTextBookId(), mainPkQuestion.getId()));
            //加分
            if (isAnswer) {//机器人先答题
                userAScore += 150;
                tv_user_a_add_score.setText(getString(R.string.pk_user_add_score, 150));
            } else {
                userAScore += 155;
                tv_user_a_add_score.setText(getString(R.string.pk_user_add_score, 155));
            }
            tv_user_a_item.setText(getString(R.string.pk_user_score, userAScore));

            //加分动画显示
            tv_user_a_add_score.setVisibility(View.VISIBLE);
            AnimatorSet animatorAddScore = new AnimatorSet();
            animatorAddScore.playTogether(
                    ObjectAnimator.ofFloat(tv_user_a_add_score, "translationY", 0f, -100f),//向上移动
                    ObjectAnimator.ofFloat(tv_user_a_add_score, "alpha", 1.0f, 0.6f, 0.2f, 0.0f)//渐隐
            );
            animatorAddScore.setInterpolator(new DecelerateInterpolator());
            animatorAddScore.setDuration(1500);
            animatorAddScore.start();
        } else {//选错了
            //播放错误音效
            MediaHelper.play(mContext, R.raw.sound_wrong_answer);
            //选择错误那项，设置错误背景
            fl_option_container[userSelectedAnswerIndex].setBackgroundResource(R.drawable.shape_pk_option_wrong_bg);
            //显示错号图标
            iv_user_a_answer[userSelectedAnswerIndex].setVisibility(View.VISIBLE);
            iv_user_a_answer[userSelectedAnswerIndex].setImageResource(R.mipmap.icon_pk_wrong);

            pkEntityNew.setIsRight(1);
            //答错的记录
            aPkErrorWords.add(new PkErrorWord(userA.getStudentId(), mainPkQuestion.getTextBookId(), mainPkQuestion.getId()));
        }


        //判定机器人b的作答之后的提示
        if (isAnswer) {

            // The robot answered first, so its hidden pick is revealed now: a wrong option with
            // the right answer highlighted, or a check mark. The timer is then cancelled and the
            // next question drawn.
            if (pkEntity != null) {

                userbAnswerIndex = StaticMethod.getIndexWithAnswer(pkEntity.getOption());

                if (pkEntity.getIsRight() == 1) {
                    //b错了，标记b选的选项为错误
                    fl_option_container[userbAnswerIndex].setBackgroundResource(R.drawable.shape_pk_option_wrong_bg);
                    //标记正确答案
                    fl_option_container[rightAnswerIndex].setBackgroundResource(R.drawable.shape_pk_option_right_bg);

                    //显示b的错号图标
                    iv_user_b_answer[userbAnswerIndex].setVisibility(View.VISIBLE);
                    iv_user_b_answer[userbAnswerIndex].setImageResource(R.mipmap.icon_pk_wrong);
                } else {
                    fl_option_container[userbAnswerIndex].setBackgroundResource(R.drawable.shape_pk_option_right_bg);
                    //显示对号图标
                    iv_user_b_answer[userbAnswerIndex].setVisibility(View.VISIBLE);
                    iv_user_b_answer[userbAnswerIndex].setImageResource(R.mipmap.icon_pk_right);
                }
            }

            timer.cancel();
            changePkQues();
        } else {
            // The user answered first; the robot's delayed onNext finds this flag set and closes
            // the question.
            isAnswer = true;
        }
    }


    /**
     * Hides the soft keyboard as the screen closes.
     */
    @Override
    public void finish() {
        super.finish();
        hideSoftKeyBoard();
    }

    /**
     * On the first start the player is still null, because it is created only after the data has
     * loaded.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The background music resumes when the screen returns to the foreground.
        if (wordPairBgPlayer != null && !wordPairBgPlayer.isPlaying())
            wordPairBgPlayer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The background music pauses while the screen is not visible; the game keeps running.
        if (wordPairBgPlayer != null && wordPairBgPlayer.isPlaying())
            wordPairBgPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        // All pending streams and the timer are stopped when the screen is destroyed, so
        // no callbacks touch views later.
        if (robotDoDisposable != null && !robotDoDisposable.isDisposed())
            robotDoDisposable.dispose();
        if (findUserDisposable != null && !findUserDisposable.isDisposed())
            findUserDisposable.dispose();
        if (pkQuestionDisposable != null && !pkQuestionDisposable.isDisposed())
            pkQuestionDisposable.dispose();
        if (getDataDisposable != null && !getDataDisposable.isDisposed())
            getDataDisposable.dispose();

        // Unbinding sets the bound view fields to null, which is why callbacks elsewhere check
        // views for null. The player is stopped, reset and released, then cleared so that onStart
        // and onStop skip it.
        if (timer != null) {
            timer.cancel();
        }
        if (unbinder != null) unbinder.unbind();
        imm = null;
        if (wordPairBgPlayer != null) {
            wordPairBgPlayer.stop();
            wordPairBgPlayer.reset();
            wordPairBgPlayer.release();
            wordPairBgPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftKeyBoard() {
        // Hides the keyboard only when some view has focus; the flag 2 is
        // InputMethodManager.HIDE_NOT_ALWAYS, and the manager is looked up once and cached in imm.
        View localView = getCurrentFocus();
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        if (localView != null && imm != null) {
            imm.hideSoftInputFromWindow(localView.getWindowToken(), 2);
        }
    }


    /**
     * ***************************************************************************************************************************
     * ****************************************            pkView接口                ***********************************************
     * ***************************************************************************************************************************
     */


    @Override
    public void onError(String msg) {
        // Presenter failures are only shown as a toast, and the screen stays open.
        StaticMethod.showErrorToast(msg);
    }

    /**
     * After the report is accepted, chooses the result screen from the final scores (win, draw or
     * loss) and passes both players and the report. It adds the badge data only when its
     * from-level list has entries, then closes this screen.
     */
    @Override
    public void success(PKReport pkReport, PkBadgeCommit badgeCommitBean) {
        StaticMethod.showSuccessToast("提交成功！");

        Intent intent;
        if (userAScore > userBScore) {//用户赢了
            intent = new Intent(mContext, PKSuccessActivity.class);
        } else if (userAScore == userBScore) {//平局
            intent = new Intent(mContext, PKDrawActivity.class);
        } else //用户输了
            intent = new Intent(mContext, PKFailActivity.class);
        intent.putExtra("pkUserAInfo", userA);
        intent.putExtra("pkUserBInfo", robotB);
        intent.putExtra("pkReport", pkReport);
        if (badgeCommitBean != null && badgeCommitBean.getFromLevelList() != null && !badgeCommitBean.getFromLevelList().isEmpty())
            intent.putExtra("PkBadgeCommit", badgeCommitBean);
        startActivity(intent);
        finish();
    }

    @Override
    public void showLoadingProgress() {
        // A new dialog that cannot be cancelled is built on each call; hideLoadingProgress
        // dismisses the latest one.
        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_commit_loading_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        if (rxDialogLoading != null && rxDialogLoading.isShowing())
            rxDialogLoading.dismiss();
    }

    //题目id用逗号拼接
    private String getIdsFromList(ArrayList<PkErrorWord> list) {

        // Joins each entry's getErrorWordId with commas and no trailing comma: ids 12, 7 and 30
        // give 12,7,30, and an empty list gives an empty string.
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < list.size(); i++) {

            buffer.append(list.get(i).getErrorWordId());

            if (i == list.size() - 1) continue;

            buffer.append(",");

        }

        return buffer.toString();
    }
}
