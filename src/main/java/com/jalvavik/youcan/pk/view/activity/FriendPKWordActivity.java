/*
 * Runs a live word-quiz duel between the signed-in user (A) and a friend (B). Outgoing messages go
 * to B over HTTP through sendMessage, and B's messages arrive on a WebSocket tied to this user's
 * id, with the same numeric codes on both sides. The side whose isStartUser is false fetches the
 * questions once connected and forwards them with code 1001. The other side replies 1002, and both
 * then play the intro animation in startAnimation. changePkQues then pops one question at a time
 * and starts an 11-second CountDownTimer for it; onOptionClick, a code-100 answer from B and the
 * timer all end a question through the shared isAnswer flag. When the list runs out, a PKReport
 * goes to the presenter, whose success callback opens a win, draw or lose screen.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.loader.imageloader.ImageLoader;
import com.jalvavik.youcan.pk.contract.PkContract;
import com.jalvavik.youcan.pk.entity.PKEntity;
import com.jalvavik.youcan.pk.entity.PKReceiveMessage;
import com.jalvavik.youcan.pk.presenter.PkPresenterImpl;
import com.jalvavik.youcan.utils.Constant;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.jalvavik.youcan.utils.tools.RxDataTool;
import com.jalvavik.youcan.utils.views.RoundImageView;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.PKQuestion;
import com.lantevio.refactor.data.model.bean.PkBadgeCommit;
import com.lantevio.refactor.data.model.bean.PkUser;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.model.request.PKReport;
import com.lantevio.refactor.data.model.request.WordLibrary;
import com.lantevio.refactor.data.network.ApiResult;
import com.lantevio.refactor.data.network.HttpRequestManger;
import com.lantevio.refactor.data.network.RequestSubscriber;
import com.lantevio.refactor.data.network.websocket.WebSocketClient;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FriendPKWordActivity extends AppCompatActivity implements PkContract.PkView {

    @BindView(R.id.iv_volume)
    ImageView iv_volume;
    @BindView(R.id.tv_user_a_name)
    TextView tv_user_a_name;
    @BindView(R.id.tv_user_b_name)
    TextView tv_user_b_name;
    @BindView(R.id.tv_user_a_item)
    TextView tv_user_a_item;
    @BindView(R.id.tv_user_b_item)
    TextView tv_user_b_item;
    @BindView(R.id.tv_user_a_add_score)
    TextView tv_user_a_add_score;
    @BindView(R.id.tv_user_b_add_score)
    TextView tv_user_b_add_score;
    @BindView(R.id.iv_user_a_head)
    RoundImageView iv_user_a_head;
    @BindView(R.id.iv_user_b_head)
    RoundImageView iv_user_b_head;
    @BindView(R.id.tv_word_text)
    TextView tv_word_text;
    @BindView(R.id.tv_option_content_a)
    TextView tv_option_content_a;
    @BindView(R.id.tv_option_content_b)
    TextView tv_option_content_b;
    @BindView(R.id.tv_option_content_c)
    TextView tv_option_content_c;
    @BindView(R.id.tv_option_content_d)
    TextView tv_option_content_d;
    @BindView(R.id.tv_pk_ques_rate)
    TextView tv_pk_ques_rate;
    @BindView(R.id.tv_do_ques_time)
    TextView tv_do_ques_time;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.fl_option_container_a)
    FrameLayout fl_option_container_a;
    @BindView(R.id.fl_option_container_b)
    FrameLayout fl_option_container_b;
    @BindView(R.id.fl_option_container_c)
    FrameLayout fl_option_container_c;
    @BindView(R.id.fl_option_container_d)
    FrameLayout fl_option_container_d;
    @BindView(R.id.iv_user_a_answer_a)
    ImageView iv_user_a_answer_a;
    @BindView(R.id.iv_user_a_answer_b)
    ImageView iv_user_a_answer_b;
    @BindView(R.id.iv_user_a_answer_c)
    ImageView iv_user_a_answer_c;
    @BindView(R.id.iv_user_a_answer_d)
    ImageView iv_user_a_answer_d;
    @BindView(R.id.iv_user_b_answer_a)
    ImageView iv_user_b_answer_a;
    @BindView(R.id.iv_user_b_answer_b)
    ImageView iv_user_b_answer_b;
    @BindView(R.id.iv_user_b_answer_c)
    ImageView iv_user_b_answer_c;
    @BindView(R.id.iv_user_b_answer_d)
    ImageView iv_user_b_answer_d;
    @BindView(R.id.iv_user_a_fist)
    ImageView iv_user_a_fist;
    @BindView(R.id.iv_user_b_fist)
    ImageView iv_user_b_fist;


    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.fl_pk_question_container)
    FrameLayout fl_pk_question_container;
    @BindView(R.id.ll_pk_option_container)
    LinearLayout ll_pk_option_container;
    @BindView(R.id.fl_right_bt)
    FrameLayout fl_right_bt;
    @BindView(R.id.fl_left_bt)
    FrameLayout fl_left_bt;
    @BindView(R.id.ll_user_info_container)
    LinearLayout ll_user_info_container;
    @BindView(R.id.iv_vs)
    ImageView iv_vs;

    /**
     * The activity itself, kept as a Context for the anonymous listeners and socket callbacks
     * below, where this refers to the listener.
     */
    FriendPKWordActivity mContext;

    /**
     * Receives B's messages in onMessage; connected on a background thread in openSocket and
     * closed in onDestroy.
     */
    private WebSocketClient client;
    /**
     * Multiplier for the seconds left when A answers: with 7 seconds left, onOptionClick scores 1
     * * 7 + 100 = 107.
     */
    public static final long PK_PER_QUES_ADD_SCORES = 1;

    /**
     * The opponent, read from the "userB" intent extra; its student id is where every sendMessage
     * call is addressed.
     */
    PkUser userB;

    /**
     * The three arrays below hold options a to d at indexes 0 to 3, the same indexes onOptionClick
     * and getIndexWithAnswer use; onCreate fills them after binding.
     */
    FrameLayout[] fl_option_container;
    private ImageView[] iv_user_a_answer;
    ImageView[] iv_user_b_answer;
    /**
     * Per-question handshake, reset to false for each new question. Whichever comes first, A's
     * click or B's code-100 result, only sets it to true; the second one sees true, shows B's
     * choice, cancels the timer and advances, so a question advances once when both have answered.
     */
    boolean isAnswer = false;
    /**
     * Starts at -2 and is set to 0 to 3 by the first option click.
     */
    private int userSelectedAnswerIndex = -2;
    int userbAnswerIndex = -2;

    /**
     * Built again for every question in initDoQuesCountdown, called from the question pipeline's
     * onComplete.
     */
    CountDownTimer timer;
    /**
     * Questions still to play; changePkQues removes the current one each round, and an empty list
     * means the match is over.
     */
    List<PKQuestion> pkQuestionList;
    PKQuestion mainPkQuestion;
    /**
     * Copied from each question as it is shown, and sent in the final report.
     */
    private long textbookId;

    private InputMethodManager imm;

    /**
     * One WordLibrary per played question for each player, added by changePkQues and split into
     * right and wrong lists when the match ends.
     */
    private ArrayList<WordLibrary> pkUserBWordInfoList;
    private ArrayList<WordLibrary> pkUserAWordInfoList;

    /**
     * Records for the current question, created fresh in changePkQues; setRightOrWrong(0) marks a
     * correct answer and 1 a wrong one.
     */
    WordLibrary pkUserBWordInfo;
    private WordLibrary pkUserAWordInfo;
    private long userAScore;
    long userBScore;


    /**
     * Running answer-time totals in seconds; only A's total goes into the report, and B's is
     * copied from B's messages.
     */
    long pkUserBUseTime;
    private long pkUserAUseTime;

    /**
     * B's latest answer for the current question, set by code 100 and cleared when the next
     * question is shown; onOptionClick has a local variable of the same name for A's own answer.
     */
    PKEntity pkEntity;

    /**
     * Question count at load time, kept so the "n of total" progress text stays right while
     * pkQuestionList shrinks.
     */
    int totalQuesSize;

    /**
     * Length of one question's countdown; the timer ticks once per second.
     */
    private static final long MAX_TIME = 11 * 1000;
    /**
     * Whole seconds used so far on this question, updated on each tick and added to A's total on a
     * click.
     */
    private long useTime;
    /**
     * Whole seconds left on this question, the bonus part of A's score.
     */
    private long pkTime;

    /**
     * While false, onBackPressed ignores the back key; it is cleared during the intro animation
     * and set again once a question is shown.
     */
    private boolean isAnimationFinish = false;
    private boolean isMute = false;
    @BindView(R.id.tv_search_user)
    TextView tv_search_user;
    @BindView(R.id.ll_search_user_container)
    LinearLayout ll_search_user_container;
    @BindView(R.id.riv_waitting_user_head)
    RoundImageView riv_waitting_user_head;
    @BindView(R.id.tv_waitting_user_name)
    TextView tv_waitting_user_name;
    @BindView(R.id.iv_begin_user_a_head)
    RoundImageView iv_begin_user_a_head;
    @BindView(R.id.tv_begin_user_a_name)
    TextView tv_begin_user_a_name;
    @BindView(R.id.iv_begin_user_b_head)
    RoundImageView iv_begin_user_b_head;
    @BindView(R.id.tv_begin_user_b_name)
    TextView tv_begin_user_b_name;
    @BindView(R.id.cl_begin_user_a)
    ConstraintLayout cl_begin_user_a;
    @BindView(R.id.cl_begin_user_b)
    ConstraintLayout cl_begin_user_b;
    @BindView(R.id.iv_begin_vs)
    ImageView iv_begin_vs;
    private PkUser userA;

    @BindView(R.id.cl_user_a)
    ConstraintLayout cl_user_a;
    @BindView(R.id.cl_user_b)
    ConstraintLayout cl_user_b;

    private PkContract.PkPresenter pkPresenter;
    private Unbinder unbinder;
    private RotateAnimation rotateAnimation;
    private long pkStartTime;
    /**
     * From the "isStartUser" extra; decides which side fetches the questions and which waits for
     * them.
     */
    private boolean isStartUser;
    private RxDialogLoading rxDialogLoading;
    private MediaPlayer wordPairBgPlayer;
    /**
     * Handle on the running question pipeline so onDestroy can dispose it if the activity dies
     * during the 800 ms delay.
     */
    private Disposable firstElementDisposable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window setup runs before setContentView, since requestWindowFeature only works
        // before content is added.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pk_activity_friend_main);
        // The bound fields are null until this call, so every line that uses a view must come
        // after it.
        unbinder = ButterKnife.bind(this);
        mContext = this;
        pkUserAWordInfoList = new ArrayList<>();
        pkUserBWordInfoList = new ArrayList<>();
        // Both users come from the launching intent; userB must be present on both sides, because
        // every sendMessage uses its student id.
        userA = getIntent().getParcelableExtra("userA");
        userB = getIntent().getParcelableExtra("userB");
        isStartUser = getIntent().getBooleanExtra("isStartUser", false);

        // The presenter uploads the final report and calls back to success, onError and the
        // loading-dialog methods below.
        pkPresenter = new PkPresenterImpl(this);
        pkPresenter.onStart();


        // The arrays copy the bound view references, so they are built only after
        // ButterKnife.bind.
        fl_option_container = new FrameLayout[]{fl_option_container_a, fl_option_container_b, fl_option_container_c, fl_option_container_d};
        iv_user_a_answer = new ImageView[]{iv_user_a_answer_a, iv_user_a_answer_b, iv_user_a_answer_c, iv_user_a_answer_d};
        iv_user_b_answer = new ImageView[]{iv_user_b_answer_a, iv_user_b_answer_b, iv_user_b_answer_c, iv_user_b_answer_d};

        //用户A信息
        ImageLoader.loadHeadImage(mContext, UserDataUtil.INSTANCE.getUserAvatar(), iv_user_a_head);
        ImageLoader.loadHeadImage(mContext, UserDataUtil.INSTANCE.getUserAvatar(), iv_begin_user_a_head);
        tv_user_a_name.setText(UserDataUtil.INSTANCE.getUserName());
        tv_begin_user_a_name.setText(UserDataUtil.INSTANCE.getUserName());
        // One full turn per second around the view's centre, repeating forever; initBgMusic and
        // the mute toggle start and stop it on the volume icon.
        rotateAnimation = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(ValueAnimator.INFINITE);

        // The starting side shows the waiting panel and may leave with the back key at once; the
        // other side keeps the panel hidden and keeps back disabled while it fetches the
        // questions.
        if (isStartUser) {
            ll_search_user_container.setVisibility(View.VISIBLE);
            tv_waitting_user_name.setText(userA.getStudentName());
            ImageLoader.loadHeadImageShouldReplace(mContext, userA.getHeadPhoto(), riv_waitting_user_head);
            isAnimationFinish = true;

        } else {
            ll_search_user_container.setVisibility(View.GONE);
            tv_waitting_user_name.setText(userB.getStudentName());
            ImageLoader.loadHeadImageShouldReplace(mContext, userB.getHeadPhoto(), riv_waitting_user_head);
        }

        // Connecting starts the message exchange that eventually calls startAnimation.
        openSocket();
    }

    /**
     * Shows the volume button and starts the looping background track; startAnimation calls it
     * each time a match begins.
     */
    private void initBgMusic() {
        // iv_volume is null after ButterKnife unbinds in onDestroy, so the button setup is skipped
        // then.
        if (iv_volume != null) {
            fl_right_bt.setVisibility(View.VISIBLE);
            if (!isMute) {
                iv_volume.startAnimation(rotateAnimation);
            }
        }

        //背景音乐
        if (wordPairBgPlayer != null) {
            //设置错误监听
            wordPairBgPlayer.setOnErrorListener(null);
            //设置通知监听
            wordPairBgPlayer.setOnCompletionListener(null);
            try {
                //重置
                wordPairBgPlayer.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                //释放
                wordPairBgPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The first play runs once; the completion listener restarts it and turns on looping, so
        // later plays repeat without reaching this listener again.
        wordPairBgPlayer = MediaPlayer.create(FriendPKWordActivity.this, R.raw.pk_bg);
        wordPairBgPlayer.start();
        wordPairBgPlayer.setOnCompletionListener(mp -> {
            wordPairBgPlayer.start();
            wordPairBgPlayer.setLooping(true);
        });
        //单选开启或关闭声音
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
     * Fetches the question list for this user and the current textbook. On success it stores the
     * list and its size, then sends the same list as JSON with code 1001. Only the side whose
     * isStartUser is false calls it, from openSocket once connected; that side waits for B's 1002
     * before animating.
     */
    private void requestQuestion() {
        HttpRequestManger.Companion.getRxApiService()
                .getFriendPkQuestion(UserDataUtil.INSTANCE.getUserId(), MMKVUtil.INSTANCE.getCurrentTextbookId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<ArrayList<PKQuestion>>() {
                    @Override
                    public void onNetError(String errorMsg) {
                        StaticMethod.showErrorToast("获取题目失败 \n" + errorMsg);
                    }

                    @Override
                    public void onNetSuccess(ApiResult<ArrayList<PKQuestion>> result) {
                        pkQuestionList = result.getObj();
                        totalQuesSize = pkQuestionList.size();
                        String json = new Gson().toJson(result.getObj());
                        sendMessage(json, 1001);
                    }
                });
    }


    /**
     * Builds the WebSocket client that handles B's messages, then connects it on a worker thread.
     */
    private void openSocket() {
        URI uri = com.jalvavik.youcan.loader.netloader.ServerSetting.uri(URI.create("ws://pk.example:9990/yx/app/connectWebSocket/" + UserDataUtil.INSTANCE.getUserId()));
        client = new WebSocketClient(uri) {
            @Override
            public void onMessage(String message) {
                Log.e("noodles---", "JWebSClientService" + message);
                // The plain connection greeting is not JSON, so it is dropped before parsing.
                if (TextUtils.equals(message, "连接成功")) {
                    return;
                }
                // Incoming messages use the same code-and-data envelope that sendMessage builds.
                PKReceiveMessage pkReceiveMessage = new Gson().fromJson(message, PKReceiveMessage.class);
                if (pkReceiveMessage == null) {
                    return;
                }
                String data = pkReceiveMessage.getData();
                switch (pkReceiveMessage.getCode()) {
                    // 1002 is B's reply to our question list, so this side, the one that fetched
                    // the questions, fills in B's header and starts the match.
                    case 1002: {
                        runOnUiThread(() -> {
                            ImageLoader.loadHeadImageShouldReplace(mContext, userB.getHeadPhoto(), iv_user_b_head);
                            ImageLoader.loadHeadImageShouldReplace(mContext, userB.getHeadPhoto(), iv_begin_user_b_head);
                            tv_user_b_name.setText(userB.getStudentName());
                            tv_begin_user_b_name.setText(userB.getStudentName());
                            startAnimation();
                        });

                    }
                    break;
                    // 1001 carries B's question list as JSON. It is parsed here on the socket
                    // thread, answered with 1002 so B starts too, and then the waiting panel is
                    // hidden and this side starts.
                    case 1001: {
                        System.out.println("noodles--pk--" + message);
                        Type type = new TypeToken<ArrayList<PKQuestion>>() {
                        }.getType();
                        pkQuestionList = new Gson().fromJson(data, type);
                        totalQuesSize = pkQuestionList.size();
                        sendMessage("", 1002);
                        runOnUiThread(() -> {
                            ll_search_user_container.setVisibility(View.GONE);
                            ImageLoader.loadHeadImageShouldReplace(mContext, userB.getHeadPhoto(), iv_user_b_head);
                            ImageLoader.loadHeadImageShouldReplace(mContext, userB.getHeadPhoto(), iv_begin_user_b_head);
                            tv_user_b_name.setText(userB.getStudentName());
                            tv_begin_user_b_name.setText(userB.getStudentName());
                            startAnimation();
                        });
                        break;

                    }
                    // 100 is B's answer to the current question: its option, its right flag (0
                    // means right), its score gain and its running time total.
                    case 100: {
                        runOnUiThread(() -> {
                            Type type = new TypeToken<PKEntity>() {
                            }.getType();
                            pkEntity = new Gson().fromJson(data, type);
                            if (pkEntity != null) {
                                pkUserBUseTime = pkEntity.getUseTime();
                                pkUserBWordInfo.setRightOrWrong(pkEntity.getIsRight());
                            }
                            // B's score grows by the amount B sent, and the "+n" label floats 100
                            // px up while fading out over 1.5 s.
                            if (pkEntity != null && pkEntity.getIsRight() == 0) {
                                long addScores = pkEntity.getAddScores();
                                userBScore += addScores;
                                tv_user_b_item.setText(getString(R.string.pk_user_score, userBScore));
                                tv_user_b_add_score.setText(getString(R.string.pk_user_add_score, addScores));
                                tv_user_b_add_score.setVisibility(View.VISIBLE);
                                AnimatorSet animatorSet = new AnimatorSet();
                                animatorSet.playTogether(
                                        ObjectAnimator.ofFloat(tv_user_b_add_score, "translationY", 0, -100),
                                        ObjectAnimator.ofFloat(tv_user_b_add_score, "alpha", 1f, 0.6f, 0.2f, 0f)
                                );
                                animatorSet.setInterpolator(new DecelerateInterpolator());
                                animatorSet.setDuration(1500);
                                animatorSet.start();
                            }
                            // If A has already answered, B's pick is marked and, when B was wrong,
                            // the correct option is marked as well; then the timer is cancelled
                            // and the next question starts. Otherwise the flag is set so that A's
                            // later click advances.
                            if (isAnswer) {
                                if (pkEntity != null) {
                                    userbAnswerIndex = StaticMethod.getIndexWithAnswer(pkEntity.getOption());
                                    int indexWithAnswer = StaticMethod.getIndexWithAnswer(mainPkQuestion.getAnswerOption());
                                    if (pkEntity.getIsRight() == 1) {
                                        // 用户B答错
                                        fl_option_container[userbAnswerIndex].setBackgroundResource(R.drawable.shape_pk_option_wrong_bg);
                                        fl_option_container[indexWithAnswer].setBackgroundResource(R.drawable.shape_pk_option_right_bg);
                                        iv_user_b_answer[userbAnswerIndex].setVisibility(View.VISIBLE);
                                        iv_user_b_answer[userbAnswerIndex].setImageResource(R.mipmap.icon_pk_wrong);
                                    } else {
                                        // 用户B 答对
                                        fl_option_container[userbAnswerIndex].setBackgroundResource(R.drawable.shape_pk_option_right_bg);
                                        iv_user_b_answer[userbAnswerIndex].setVisibility(View.VISIBLE);
                                        iv_user_b_answer[userbAnswerIndex].setImageResource(R.mipmap.icon_pk_right);
                                    }
                                }
                                timer.cancel();
                                changePkQues();
                            } else {
                                isAnswer = true;
                            }

                        });

                        break;
                    }
                    // 20001 is sent from B's onStop. Before the match ends it closes this screen
                    // with a toast; after pkFinish it is ignored, so B leaving for its result
                    // screen does not close ours.
                    case 20001: {
                        if (!pkFinish) {
                            StaticMethod.showErrorToast("对方已下线");
                            finish();
                        }
                        break;
                    }
                }
            }


        };
        // connectBlocking blocks until connected, so it runs off the main thread; the question
        // request is posted back to the UI thread afterwards.
        new Thread(() -> {
            try {
                client.connectBlocking();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (!isStartUser) {
                runOnUiThread(this::requestQuestion);
            }
        }).start();
    }

    /**
     * Plays the match intro and leads into the first question. The user cards slide in; then VS
     * scales from 4x/5x down to 1x over 800 ms; then cards and VS rise 500 px and fade over 1 s. A
     * separate thread waits 2.5 s, fades in the score bar, slides in both fists, and when B's fist
     * lands, changePkQues shows question one.
     */
    final void startAnimation() {
        // Recorded as the match start time for the report's begin time.
        pkStartTime = System.currentTimeMillis();
        // An empty or missing list ends the screen with a toast, before any music or animation
        // starts.
        if (pkQuestionList == null || pkQuestionList.size() == 0) {
            StaticMethod.showWornToast("啊喔，掌握知识太少，请先去闯关学习");
            finish();
            return;
        }

        // Blocks the back key until the first question is shown.
        isAnimationFinish = false;
        initBgMusic();
        cl_begin_user_a.setVisibility(View.VISIBLE);
        cl_begin_user_b.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_left);
        cl_begin_user_a.startAnimation(animation);
        Animation animationb = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_right);
        cl_begin_user_b.startAnimation(animationb);
        animationb.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                iv_begin_vs.setVisibility(View.VISIBLE);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(iv_begin_vs, "scaleX", 4f, 1f),
                        ObjectAnimator.ofFloat(iv_begin_vs, "scaleY", 5f, 1f)
                );
                animatorSet.setInterpolator(new AccelerateInterpolator());
                animatorSet.setDuration(800);
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(
                                ObjectAnimator.ofFloat(cl_begin_user_a, "translationY", 0, -500),
                                ObjectAnimator.ofFloat(cl_begin_user_b, "translationY", 0, -500),
                                ObjectAnimator.ofFloat(iv_begin_vs, "translationY", 0, -500),
                                ObjectAnimator.ofFloat(cl_begin_user_a, "alpha", 1f, 0.8f, 0.6f, 0.4f, 0.2f, 0f),
                                ObjectAnimator.ofFloat(cl_begin_user_b, "alpha", 1f, 0.8f, 0.6f, 0.4f, 0.2f, 0f),
                                ObjectAnimator.ofFloat(iv_begin_vs, "alpha", 1f, 0.8f, 0.6f, 0.4f, 0.2f, 0f)

                        );
                        animatorSet.setInterpolator(new DecelerateInterpolator());
                        animatorSet.setDuration(1000);
                        animatorSet.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animatorSet.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The sleep only times the score bar against the intro; all view work goes back to the UI
        // thread through runOnUiThread.
        new Thread(() -> {
            try {
                Thread.sleep(2500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            runOnUiThread(() -> {
                // The activity may be destroyed during the 2.5 s wait, and unbinding then leaves
                // the bound fields null.
                if (ll_user_info_container != null) {
                    ll_user_info_container.setVisibility(View.VISIBLE);
                }
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(ll_user_info_container, "alpha", 0f, 1f)

                );
                animatorSet.setInterpolator(new DecelerateInterpolator());
                animatorSet.setDuration(800);
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        // Same guard for an activity destroyed while the score bar fades in, which
                        // would otherwise reach null views.
                        if (iv_user_a_fist == null) {
                            return;
                        }
                        iv_user_a_fist.setVisibility(View.VISIBLE);
                        iv_user_b_fist.setVisibility(View.VISIBLE);
                        Animation animation1 = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_pk_wist_from_left);
                        iv_user_a_fist.startAnimation(animation1);
                        Animation animationb1 = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_pk_wist_from_right);
                        iv_user_b_fist.startAnimation(animationb1);
                        animationb1.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Only B's fist listener is attached, so the first question comes
                                // when that animation ends.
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
                animatorSet.start();
            });
        }).start();
    }

    /**
     * Creates the countdown for one question; the caller starts it.
     */
    private void initDoQuesCountdown() {
        timer = new CountDownTimer(MAX_TIME, 1000) {
            @Override
            public void onTick(long l) {
                // With l = 8000 ms left, useTime = (11000 - 8000) / 1000 + 1 = 4 and currentTime =
                // 8, so the +1 counts the second in progress as used.
                useTime = (MAX_TIME - l) / 1000 + 1;
                long currentTime = l / 1000;
                pkTime = currentTime;
                tv_do_ques_time.setText(getString(R.string.pk_do_ques_count_time, currentTime));
                // At 3 seconds left, the countdown text shakes and the device vibrates for 500 ms
                // once.
                if (currentTime == 3) {
                    StaticMethod.shake(tv_do_ques_time, 1f).start();
                    StaticMethod.vibrateOnce(mContext, 500);
                }
            }

            @Override
            public void onFinish() {
                System.out.println("倒计时完毕");
                for (FrameLayout fl_option : fl_option_container) {
                    fl_option.setClickable(false);
                }
                if (pkEntity != null) {
                    userbAnswerIndex = StaticMethod.getIndexWithAnswer(pkEntity.getOption());
                    int indexWithAnswer = StaticMethod.getIndexWithAnswer(mainPkQuestion.getAnswerOption());
                    if (pkEntity.getIsRight() == 1) {
                        // 用户B答错
                        fl_option_container[userbAnswerIndex].setBackgroundResource(R.drawable.shape_pk_option_wrong_bg);
                        fl_option_container[indexWithAnswer].setBackgroundResource(R.drawable.shape_pk_option_right_bg);
                        iv_user_b_answer[userbAnswerIndex].setVisibility(View.VISIBLE);
                        iv_user_b_answer[userbAnswerIndex].setImageResource(R.mipmap.icon_pk_wrong);
                    } else {
                        // 用户B 答对
                        fl_option_container[userbAnswerIndex].setBackgroundResource(R.drawable.shape_pk_option_right_bg);
                        iv_user_b_answer[userbAnswerIndex].setVisibility(View.VISIBLE);
                        iv_user_b_answer[userbAnswerIndex].setImageResource(R.mipmap.icon_pk_right);
                    }
                }
                pkUserAUseTime = pkUserAUseTime + 10;
                changePkQues();
                timer.cancel();
            }
        };
    }

    /**
     * Moves to the next question, or ends the match when none are left. The previous question's
     * records are saved first; they are null on the first call from the intro, so nothing is added
     * then.
     */
    final void changePkQues() {
        if (pkUserAWordInfo != null) {
            pkUserAWordInfoList.add(pkUserAWordInfo);
        }
        if (pkUserBWordInfo != null) {
            pkUserBWordInfoList.add(pkUserBWordInfo);
        }

        // Match over: each player's records are split by rightOrWrong, 0 for right and anything
        // else for wrong, and turned into id strings and accuracy values for the report.
        if (pkQuestionList.isEmpty()) {
            ArrayList<WordLibrary> aRightList = new ArrayList<>();
            ArrayList<WordLibrary> aWrongList = new ArrayList<>();

            for (WordLibrary wordLibrary : pkUserAWordInfoList) {
                if (wordLibrary.getRightOrWrong() == 0) {
                    aRightList.add(wordLibrary);
                } else {
                    aWrongList.add(wordLibrary);
                }
            }

            ArrayList<WordLibrary> bRightList = new ArrayList<>();
            ArrayList<WordLibrary> bWrongList = new ArrayList<>();

            for (WordLibrary wordLibrary : pkUserBWordInfoList) {
                if (wordLibrary.getRightOrWrong() == 0) {
                    bRightList.add(wordLibrary);
                } else {
                    bWrongList.add(wordLibrary);
                }
            }
            PKReport report = new PKReport();
            report.setPkType(0)
                    .setTextBookId(textbookId)
                    .setFromStudentId(userA.getStudentId())
                    .setToStudentId(userB.getStudentId())
                    .setBeginTime(pkStartTime)
                    .setUseTime(pkUserAUseTime)
                    .setFromCorrectWordIds(getIdsFromList(aRightList))
                    .setToCorrectWordIds(getIdsFromList(bRightList))
                    .setFromErrorWordIds(getIdsFromList(aWrongList))
                    .setToErrorWordIds(getIdsFromList(bWrongList))
                    .setFromAccuracy(RxDataTool.formatPercent(aRightList.size(), aWrongList.size()))
                    .setToAccuracy(RxDataTool.formatPercent(bRightList.size(), bWrongList.size()))
                    .setFromScore(userAScore)
                    .setToScore(userBScore)
                    .setFromPKErrorWordList(aWrongList)
                    .setToPKErrorWordList(bWrongList);
            // Higher score takes 20 coins and win code 2 and the other gets 0 and 0; a tie gives
            // both 20 coins and code 1.
            if (userAScore > userBScore) {
                report.setFromCoinsCount(20)
                        .setToCoinsCount(0)
                        .setFromWinOrLose(2)
                        .setToWinOrLose(0);
            } else if (userAScore < userBScore) {
                report.setFromCoinsCount(0)
                        .setToCoinsCount(20)
                        .setFromWinOrLose(0)
                        .setToWinOrLose(2);
            } else {
                report.setFromCoinsCount(20)
                        .setToCoinsCount(20)
                        .setFromWinOrLose(1)
                        .setToWinOrLose(1);
            }
            // The presenter uploads the report and then calls success or onError; pkFinish stops a
            // later 20001 from B from closing this screen first.
            pkPresenter.commitFriendWordPKData(report, isStartUser);
            pkFinish = true;
            return;
        }

        // Takes the first non-null question and waits 800 ms so the last result stays visible. The
        // question is then made current, fresh records are built for both players, the question is
        // removed from the list, and it goes to the main thread for display.
        Flowable.fromIterable(pkQuestionList)
                .filter(pkQuestion -> pkQuestion != null)
                .firstElement()
                .delay(800, TimeUnit.MILLISECONDS)
                .flatMapObservable(new Function<PKQuestion, ObservableSource<PKQuestion>>() {
                    @Override
                    public ObservableSource<PKQuestion> apply(PKQuestion pkQuestion) throws Exception {
                        // This step runs after the delay, off the main thread; it sets the fields
                        // that the click handler, timer and socket handler read for this question.
                        mainPkQuestion = pkQuestion;
                        textbookId = mainPkQuestion.getTextbookId();

                        pkUserAWordInfo = null;
                        // Constant.PkQuestionTypes is indexed by the question's subject type, so
                        // that value must be a valid index into the array.
                        pkUserAWordInfo = new WordLibrary(
                                userA.getStudentId(),
                                userA.getSchoolId(),
                                mainPkQuestion.getTextbookId(),
                                mainPkQuestion.getWordId(),
                                mainPkQuestion.getWordCode(),
                                1,
                                2,
                                mainPkQuestion.getLevelCode(),
                                Constant.PkQuestionTypes[mainPkQuestion.getSubjectType()]);
                        pkUserBWordInfo = null;
                        pkUserBWordInfo = new WordLibrary(
                                userB.getStudentId(),
                                userB.getSchoolId(),
                                mainPkQuestion.getTextbookId(),
                                mainPkQuestion.getWordId(),
                                mainPkQuestion.getWordCode(),
                                1,
                                2,
                                mainPkQuestion.getLevelCode(),
                                Constant.PkQuestionTypes[mainPkQuestion.getSubjectType()]);
                        pkQuestionList.remove(pkQuestion);
                        return Observable.just(pkQuestion);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PKQuestion>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        firstElementDisposable = d;
                    }

                    @Override
                    public void onNext(PKQuestion pkQuestion) {
                        isAnimationFinish = true;
                        fl_pk_question_container.setVisibility(View.VISIBLE);
                        // Subject type 1 shows the word itself and 0 shows its explanation; any
                        // other value keeps the previous text.
                        if (pkQuestion.getSubjectType() == 1) {
                            tv_word_text.setText(pkQuestion.getWordCode());
                        } else if (pkQuestion.getSubjectType() == 0) {
                            tv_word_text.setText(pkQuestion.getWordExplain());
                        }
                        tv_option_content_a.setText(pkQuestion.getAAnswer());
                        tv_option_content_b.setText(pkQuestion.getBAnswer());
                        tv_option_content_c.setText(pkQuestion.getCAnswer());
                        tv_option_content_d.setText(pkQuestion.getDAnswer());

                        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_left);
                        // Each option row starts sliding in 0.2 of the animation's length after
                        // the one above it, top to bottom.
                        LayoutAnimationController lac = new LayoutAnimationController(animation, 0.2f);
                        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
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
                        ll_pk_option_container.setLayoutAnimation(lac);

                        // Per-question reset: the handshake flag and B's stale answer are cleared
                        // before any click or socket message for the new question can arrive.
                        isAnswer = false;
                        pkEntity = null;
                        // The question was already removed from the list, so with 10 questions in
                        // total and 9 left this shows 1 of 10.
                        int currQuesIndex = totalQuesSize - pkQuestionList.size();

                        tv_pk_ques_rate.setText(getString(R.string.pk_ques_rate, currQuesIndex, totalQuesSize));
                        // Clears the colours and marks from the last question and unlocks all four
                        // options.
                        for (int i = 0; i < 4; i++) {
                            fl_option_container[i].setBackgroundResource(R.drawable.shape_pk_option_common_bg);
                            fl_option_container[i].setClickable(true);
                            iv_user_a_answer[i].setVisibility(View.INVISIBLE);
                            iv_user_b_answer[i].setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // The countdown is built and started only once the question is on screen,
                    // since the Maybe completes after emitting.
                    @Override
                    public void onComplete() {
                        initDoQuesCountdown();
                        timer.start();
                    }
                });
    }


    @Override
    public void onBackPressed() {
        // During the intro the back key does nothing; otherwise it leaves, and onStop then tells B
        // with code 20001.
        if (isAnimationFinish) {
            finish();
        }
    }

    /**
     * A answered: the time used is charged, options lock, the result is shown, and it is sent to B
     * with code 100. The shared isAnswer flag decides whether this question is now finished.
     */
    @OnClick({R.id.fl_option_container_a, R.id.fl_option_container_b, R.id.fl_option_container_c, R.id.fl_option_container_d})
    public void onOptionClick(View view) {
        // useTime holds the elapsed seconds from the last tick, so a click 4 seconds in adds 4 to
        // A's total.
        pkUserAUseTime = pkUserAUseTime + useTime;
        // Computed whether or not the answer is right; with 7 seconds left it is 107.
        long showAddScores = PK_PER_QUES_ADD_SCORES * pkTime + 100;
        System.out.println("userAUserTime:" + pkUserAUseTime + ";showAddScores:" + showAddScores);
        // Locking every option right away means one question can take only one click.
        for (FrameLayout fl_option : fl_option_container) {
            fl_option.setClickable(false);
        }
        switch (view.getId()) {
            case R.id.fl_option_container_a: {
                userSelectedAnswerIndex = 0;
                break;
            }
            case R.id.fl_option_container_b: {
                userSelectedAnswerIndex = 1;
                break;
            }
            case R.id.fl_option_container_c: {
                userSelectedAnswerIndex = 2;
                break;
            }
            case R.id.fl_option_container_d: {
                userSelectedAnswerIndex = 3;
                break;
            }
        }
        // The index is turned back into the question's own answer-option form, the same form
        // getIndexWithAnswer reads.
        String answerWithIndex = StaticMethod.getAnswerWithIndex(userSelectedAnswerIndex);
        // This local message describes A's answer; this.pkEntity below still holds B's.
        PKEntity pkEntity = new PKEntity();
        pkEntity.setOption(answerWithIndex);
        pkEntity.setParam("submit");
        pkEntity.setUseTime(pkUserAUseTime);
        int indexAnswer = StaticMethod.getIndexWithAnswer(mainPkQuestion.getAnswerOption());
        // Right answers play the right sound, mark the option, and add the points with the same
        // float-up label used for B.
        if (indexAnswer == userSelectedAnswerIndex) {
            MediaHelper.play(mContext, R.raw.right_sing);
            // 用户 A 答对
            fl_option_container[userSelectedAnswerIndex].setBackgroundResource(R.drawable.shape_pk_option_right_bg);
            iv_user_a_answer[userSelectedAnswerIndex].setVisibility(View.VISIBLE);
            iv_user_a_answer[userSelectedAnswerIndex].setImageResource(R.mipmap.icon_pk_right);
            pkEntity.setIsRight(0);
            pkUserAWordInfo.setRightOrWrong(0);
            tv_user_a_add_score.setText(getString(R.string.pk_user_add_score, showAddScores));
            userAScore += showAddScores;
            tv_user_a_item.setText(getString(R.string.pk_user_score, userAScore));
            tv_user_a_add_score.setVisibility(View.VISIBLE);
            AnimatorSet animatorSet = new AnimatorSet();

            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(tv_user_a_add_score, "translationY", 0, -100),
                    ObjectAnimator.ofFloat(tv_user_a_add_score, "alpha", 1f, 0.6f, 0.2f, 0f)
            );
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.setDuration(1500);
            animatorSet.start();
        } else {
            MediaHelper.play(mContext, R.raw.sound_wrong_answer);
            // 用户 A 答错
            fl_option_container[userSelectedAnswerIndex].setBackgroundResource(R.drawable.shape_pk_option_wrong_bg);
            iv_user_a_answer[userSelectedAnswerIndex].setVisibility(View.VISIBLE);
            iv_user_a_answer[userSelectedAnswerIndex].setImageResource(R.mipmap.icon_pk_wrong);
            pkEntity.setIsRight(1);
            pkUserAWordInfo.setRightOrWrong(1);
        }
        // addScores is sent even for a wrong answer; the receiving side adds it only when isRight
        // is 0.
        pkEntity.setAddScores(showAddScores);
        String json = new Gson().toJson(pkEntity);
        sendMessage(json, 100);
        // Same handshake as code 100: if B's answer came first, reveal it, stop the timer and
        // advance; otherwise mark that A has answered.
        if (isAnswer) {
            //用户B 答过
            if (this.pkEntity != null) {
                userbAnswerIndex = StaticMethod.getIndexWithAnswer(this.pkEntity.getOption());
                int indexWithAnswer = StaticMethod.getIndexWithAnswer(mainPkQuestion.getAnswerOption());
                if (this.pkEntity.getIsRight() == 1) {
                    // 用户B答错
                    fl_option_container[userbAnswerIndex].setBackgroundResource(R.drawable.shape_pk_option_wrong_bg);
                    fl_option_container[indexWithAnswer].setBackgroundResource(R.drawable.shape_pk_option_right_bg);
                    iv_user_b_answer[userbAnswerIndex].setVisibility(View.VISIBLE);
                    iv_user_b_answer[userbAnswerIndex].setImageResource(R.mipmap.icon_pk_wrong);
                } else {
                    // 用户B 答对
                    fl_option_container[userbAnswerIndex].setBackgroundResource(R.drawable.shape_pk_option_right_bg);
                    iv_user_b_answer[userbAnswerIndex].setVisibility(View.VISIBLE);
                    iv_user_b_answer[userbAnswerIndex].setImageResource(R.mipmap.icon_pk_right);
                }
            }
            timer.cancel();
            changePkQues();
        } else {
            isAnswer = true;
        }
    }


    @OnClick({R.id.fl_left_bt})
    public final void onTopClick(View view) {
        switch (view.getId()) {
            case R.id.fl_left_bt: {
                finish();
                break;
            }
        }
    }


    /**
     * The keyboard is hidden after super.finish, while the window still has its focused view.
     */
    @Override
    public void finish() {
        super.finish();
        hideSoftKeyBoard();
    }

    @Override
    protected void onStop() {
        // Every stop, including sending the app to the background, tells B this player has left.
        super.onStop();
        sendMessage("", 20001);
    }


    /**
     * Teardown stops everything that could call back into the released views: the timer,
     * presenter, music, socket, and the pending question pipeline.
     */
    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        imm = null;
        if (timer != null) {
            timer.cancel();
        }
        if (pkPresenter != null) {
            pkPresenter.onStop();
        }
        if (wordPairBgPlayer != null) {
            wordPairBgPlayer.stop();
            wordPairBgPlayer.reset();
            wordPairBgPlayer.release();
            wordPairBgPlayer = null;
        }
        if (client != null) {
            client.close();
        }

        super.onDestroy();
        if (firstElementDisposable != null && !firstElementDisposable.isDisposed()) {
            firstElementDisposable.dispose();
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftKeyBoard() {
        // 隐藏软键盘
        View view = getCurrentFocus();

        // The input service is fetched lazily, since onDestroy clears it to null.
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onError(String message) {
        StaticMethod.showErrorToast(message);
    }

    /**
     * Report upload succeeded: the result screen is picked by comparing final scores and gets both
     * users and the report.
     */
    @Override
    public void success(PKReport report, PkBadgeCommit badge) {
        StaticMethod.showSuccessToast("提交成功！");
        Intent intent;
        if (userAScore > userBScore) {
            intent = new Intent(mContext, PKSuccessActivity.class);
        } else if (userAScore == userBScore) {
            intent = new Intent(mContext, PKDrawActivity.class);
        } else {
            intent = new Intent(mContext, PKFailActivity.class);
        }
        intent.putExtra("pkUserAInfo", userA);
        intent.putExtra("pkUserBInfo", userB);
        intent.putExtra("pkReport", report);
        startActivity(intent);
        finish();
    }


    /**
     * A non-cancelable dialog is shown while the report uploads; hideLoadingProgress dismisses it
     * only if it is showing.
     */
    @Override
    public void showLoadingProgress() {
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

    /**
     * Set once the report is handed to the presenter; from then on, B's leave message no longer
     * closes this screen.
     */
    boolean pkFinish = false;

    /**
     * Wraps the code and data in the same envelope onMessage parses, then posts it over HTTP to
     * B's student id. The codes sent (1001, 1002, 100, 20001) are the cases onMessage handles. A
     * failure only logs and shows a toast and is not retried.
     */
    final void sendMessage(String data, int code) {
        PKReceiveMessage receiveMessage = new PKReceiveMessage(code, data);
        String json = new Gson().toJson(receiveMessage);
        HttpRequestManger.Companion.getRxApiService()
                .sendFriendMessage(userB.getStudentId(), json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<String>() {
                    @Override
                    public void onNetError(String errorMsg) {
                        Log.i("noodles---", "sendFriendMessage onNetError -- " + errorMsg);
                        StaticMethod.showErrorToast(errorMsg);
                    }

                    @Override
                    public void onNetSuccess(ApiResult<String> result) {
                        Log.i("noodles---", "sendFriendMessage onNetSuccess -- " + result.getMsg());
                    }
                });
    }


    /**
     * Joins word ids with commas and no trailing comma: ids 3, 7, 9 give "3,7,9", and an empty
     * list gives an empty string.
     */
    private String getIdsFromList(ArrayList<WordLibrary> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            WordLibrary wordLibrary = list.get(i);
            sb.append(wordLibrary.getWordId());
            if (i != list.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

}
