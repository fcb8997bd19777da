/*
 * Runs a timed multiple-choice grammar match between two friends. The two devices exchange coded
 * messages: each side posts through the HTTP API to the opponent's student id and receives the
 * other side's messages on a WebSocket. Once the socket connects, the non-starting side fetches
 * the questions and forwards them as code 1001. The other side stores them and replies 1002, and
 * both sides then play the intro animation and call changePkQues, which shows one question at a
 * time under a 31-second countdown. Each tap sends a code 100 answer, and the shared isAnswer flag
 * lets whichever answer arrives second reveal both and advance. When no questions remain, a
 * PKReport goes to the presenter, whose success callback opens the win, draw or lose screen.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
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
import com.jalvavik.youcan.pk.entity.PkWordInfo;
import com.jalvavik.youcan.pk.presenter.PkPresenterImpl;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.jalvavik.youcan.utils.other.SizeUtils;
import com.jalvavik.youcan.utils.tools.RxDataTool;
import com.jalvavik.youcan.utils.views.RoundImageView;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.GrammarQuestion;
import com.lantevio.refactor.data.model.bean.PkBadgeCommit;
import com.lantevio.refactor.data.model.bean.PkUser;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.model.request.PKReport;
import com.lantevio.refactor.data.model.request.PkErrorWord;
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

/**
 * 好友 pk
 */
public class FriendPKGrammarActivity extends AppCompatActivity implements PkContract.PkView {
    /**
     * ButterKnife binding handle from onCreate; onDestroy unbinds it, which is why later async
     * callbacks check bound views for null.
     */
    private Unbinder unbinder;

    @BindView(R.id.fl_left_bt)
    FrameLayout fl_left_bt;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_volume)
    ImageView iv_volume;
    @BindView(R.id.iv_vs)
    ImageView iv_vs;
    @BindView(R.id.iv_begin_vs)
    ImageView iv_begin_vs;
    @BindView(R.id.cl_begin_user_a)
    ConstraintLayout cl_begin_user_a;
    @BindView(R.id.cl_begin_user_b)
    ConstraintLayout cl_begin_user_b;

    @BindView(R.id.iv_user_a_head)
    RoundImageView iv_user_a_head;
    @BindView(R.id.tv_user_a_name)
    TextView tv_user_a_name;
    @BindView(R.id.tv_user_a_item)
    TextView tv_user_a_item;
    @BindView(R.id.tv_user_a_add_score)
    TextView tv_user_a_add_score;

    @BindView(R.id.iv_user_b_head)
    RoundImageView iv_user_b_head;
    @BindView(R.id.tv_user_b_name)
    TextView tv_user_b_name;
    @BindView(R.id.tv_user_b_item)
    TextView tv_user_b_item;
    @BindView(R.id.tv_user_b_add_score)
    TextView tv_user_b_add_score;

    @BindView(R.id.iv_begin_user_a_head)
    RoundImageView iv_begin_user_a_head;
    @BindView(R.id.tv_begin_user_a_name)
    TextView tv_begin_user_a_name;

    @BindView(R.id.iv_begin_user_b_head)
    RoundImageView iv_begin_user_b_head;
    @BindView(R.id.tv_begin_user_b_name)
    TextView tv_begin_user_b_name;

    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.tv_do_ques_time)
    TextView tv_do_ques_time;
    @BindView(R.id.tv_word_text)
    TextView tv_word_text;
    @BindView(R.id.fl_pk_question_container)
    FrameLayout fl_pk_question_container;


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

    @BindView(R.id.tv_option_content_a)
    TextView tv_option_content_a;
    @BindView(R.id.tv_option_content_b)
    TextView tv_option_content_b;
    @BindView(R.id.tv_option_content_c)
    TextView tv_option_content_c;
    @BindView(R.id.tv_option_content_d)
    TextView tv_option_content_d;

    @BindView(R.id.iv_user_a_fist)
    ImageView iv_user_a_fist;
    @BindView(R.id.iv_user_b_fist)
    ImageView iv_user_b_fist;

    @BindView(R.id.cl_user_a)
    ConstraintLayout cl_user_a;
    @BindView(R.id.cl_user_b)
    ConstraintLayout cl_user_b;
    @BindView(R.id.ll_user_info_container)
    LinearLayout ll_user_info_container;
    @BindView(R.id.ll_pk_option_container)
    LinearLayout ll_pk_option_container;
    @BindView(R.id.tv_pk_ques_rate)
    TextView tv_pk_ques_rate;
    @BindView(R.id.riv_waitting_user_head)
    RoundImageView riv_waitting_user_head;
    @BindView(R.id.tv_waitting_user_name)
    TextView tv_waitting_user_name;
    @BindView(R.id.tv_search_user)
    TextView tv_search_user;
    @BindView(R.id.ll_search_user_container)
    LinearLayout ll_search_user_container;

    // 右按钮
    @BindView(R.id.fl_right_bt)
    FrameLayout fl_right_bt;

    /**
     * The option frames and both players' answer marks sit in arrays indexed 0 to 3, so an index
     * from StaticMethod.getIndexWithAnswer addresses all three arrays the same way; they are
     * filled in onCreate after binding.
     */
    FrameLayout[] fl_option_container;
    private ImageView[] iv_user_a_answer;
    ImageView[] iv_user_b_answer;


    /**
     * Started in onCreate and stopped in onDestroy; it submits the final report and answers
     * through success, onError and the loading-dialog methods below.
     */
    private PkContract.PkPresenter pkPresenter;

    FriendPKGrammarActivity mContext;


    /**
     * Result records for the question on screen, one per player; changePkQues makes a fresh pair
     * with isRight 1 for each question and files the previous pair into the lists below before
     * doing so.
     */
    private PkWordInfo pkUserAWordInfo;
    PkWordInfo pkUserBWordInfo;
    /**
     * Every played question's records, in order; they are read only once the question list runs
     * out, to build the report.
     */
    private ArrayList<PkWordInfo> pkUserAWordInfoList;
    private ArrayList<PkWordInfo> pkUserBWordInfoList;

    /**
     * Questions still to play; changePkQues removes each one as it is shown, so the list's size
     * drives both the progress text and the end of the match.
     */
    List<GrammarQuestion> pkQuestionList;
    GrammarQuestion mainPkQuestion;//当前做的题目
    /**
     * Latest answer message from the opponent; it is reset to null whenever a new question is
     * shown, so a non-null value means the opponent has answered the current one.
     */
    PKEntity pkEntity;

    /**
     * Both players come from intent extras; userB's student id is the address of every sendMessage
     * call.
     */
    private PkUser userA;//挑战者
    PkUser userB;//被挑战者

    /**
     * Set by whichever of the local tap or the opponent's code 100 message comes first; the second
     * one finds it true, reveals both answers, cancels the timer and moves on. It is reset to
     * false for each question.
     */
    boolean isAnswer =false;//是否作答了 （为了使回显对方答案）
    /**
     * Holds 0 to 3 after a tap and starts at -2 before any tap.
     */
    private int userSelectedAnswerIndex = -2;
    //对方答案下标
    int userbAnswerIndex=-2;

    /**
     * useTime (seconds used) and pkTime (seconds left) are both refreshed on every countdown tick
     * and read when the player taps.
     */
    private long useTime;//做题时间 - 秒
    private long pkTime;//pk时间 - 秒
    /**
     * The local total adds useTime on each answer or 10 on a timeout; the opponent's total is
     * copied from its answer messages.
     */
    private long pkUserAUseTime;//用户 A 做题总耗时 - 秒
    long pkUserBUseTime;//用户 B 做题总耗时 - 秒
    /**
     * Set when the intro animation starts and sent as the report's begin time.
     */
    private long pkStartTime;//pk开始时间

    /**
     * Subscription for the question being loaded; onDestroy disposes of it if it is still live.
     */
    private Disposable firstElementDisposable;

    /**
     * Gates the back button: false during the intro, true once the first question is shown, and
     * true from the start for the starting user.
     */
    private boolean isAnimationFinish = false;//未展示动画前不能做题

    private RotateAnimation rotateAnimation;

    /**
     * Background music player, built by initBgMusic; isMute only silences the volume and never
     * pauses playback.
     */
    private MediaPlayer wordPairBgPlayer;
    private boolean isMute = false;

    /**
     * The socket receives the opponent's messages; isStartUser decides which side fetches the
     * questions.
     */
    private WebSocketClient client;
    private boolean isStartUser;
    private InputMethodManager imm;

    CountDownTimer timer;
    /**
     * With 31 seconds and one-second ticks, the first tick reports about 30 seconds left.
     */
    private static final long MAX_TIME = 31 * 1000;

    /**
     * Points per second left; a correct tap earns pkTime * this + 100.
     */
    public final static long PK_PER_QUES_ADD_SCORES = 1;

    private RxDialogLoading rxDialogLoading;
    /**
     * Copied from each question as it is shown, so the report carries the textbook of the last
     * question played.
     */
    private long textbookId;
    /**
     * Becomes true once the report is submitted; after that an opponent's code 20001 no longer
     * closes this screen.
     */
    boolean pkFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window mode, orientation and full-screen flags are set before setContentView;
        // requestWindowFeature in particular must come before content is added.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pk_activity_friend_main);
        // Binding has to follow setContentView so the views exist, and the arrays built below read
        // the bound fields.
        unbinder = ButterKnife.bind(this);
        mContext = this;
        pkUserAWordInfoList = new ArrayList<>();
        pkUserBWordInfoList = new ArrayList<>();
        // isStartUser defaults to false when the extra is missing, which makes this device the one
        // that fetches the questions.
        userA = getIntent().getParcelableExtra("userA");
        userB = getIntent().getParcelableExtra("userB");
        isStartUser = getIntent().getBooleanExtra("isStartUser" , false);

        pkPresenter = new PkPresenterImpl(this);
        pkPresenter.onStart();

        // Sets the question text to 16sp, aligned to the start with 16 dp of start padding.
        tv_word_text.setTextSize(16);
        tv_word_text.setPadding(SizeUtils.dp2px(16) , 0, 0 ,0);
        tv_word_text.setGravity(Gravity.START);
        fl_option_container = new FrameLayout[]{
                fl_option_container_a,
                fl_option_container_b,
                fl_option_container_c,
                fl_option_container_d
        };

        iv_user_a_answer = new ImageView[] {
                iv_user_a_answer_a,
                iv_user_a_answer_b ,
                iv_user_a_answer_c,
                iv_user_a_answer_d
        };

        iv_user_b_answer = new ImageView[] {
                iv_user_b_answer_a ,
                iv_user_b_answer_b ,
                iv_user_b_answer_c ,
                iv_user_b_answer_d
        };
        // The local player's score bar and intro card always show the logged-in user's avatar and
        // name from UserDataUtil, not the userA extra.
        ImageLoader.loadHeadImage(mContext, UserDataUtil.INSTANCE.getUserAvatar(), iv_user_a_head);
        ImageLoader.loadHeadImage(mContext, UserDataUtil.INSTANCE.getUserAvatar(), iv_begin_user_a_head);
        tv_user_a_name.setText(UserDataUtil.INSTANCE.getUserName());
        tv_begin_user_a_name.setText(UserDataUtil.INSTANCE.getUserName());

        //设置旋转动画

        rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn per second around the icon's centre, repeated forever at linear pace; it
        // spins the volume icon while sound is on.
        rotateAnimation.setDuration(1000);//设置动画持续时间
        rotateAnimation.setFillAfter(true);

        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);

        // The starting user sees the searching panel with userA's details and may back out at
        // once; the other side hides the panel but still fills it with userB's details.
        if (isStartUser){
            ll_search_user_container.setVisibility(View.VISIBLE);
            tv_waitting_user_name.setText(userA.getStudentName());
            ImageLoader.loadHeadImageShouldReplace(mContext ,userA.getHeadPhoto(), riv_waitting_user_head);
            isAnimationFinish = true;
        }else {
            ll_search_user_container.setVisibility(View.GONE);
            tv_waitting_user_name.setText(userB.getStudentName());
            ImageLoader.loadHeadImageShouldReplace(mContext ,userB.getHeadPhoto(), riv_waitting_user_head);
        }

        // The socket opens last because its callbacks use the views, users and arrays set up
        // above.
        openSocket();
    }

    /**
     * Shows the music button and spins its icon unless muted, then replaces any earlier player
     * with a new one that starts at once.
     */
    private void initBgMusic() {
        if (iv_volume != null){
            fl_right_bt.setVisibility(View.VISIBLE);
            if (!isMute){
                iv_volume.startAnimation(rotateAnimation);
            }
        }

        // Listeners are detached, and reset and release run in separate try blocks, so a failed
        // reset still lets the old player be released.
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

        wordPairBgPlayer = MediaPlayer.create(this, R.raw.pk_bg);
        wordPairBgPlayer.start();
        // After the first play-through ends, the track restarts with looping on, so from then on
        // it repeats without this listener.
        wordPairBgPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                wordPairBgPlayer.start();
                wordPairBgPlayer.setLooping(true);
            }
        });
        // The right button switches volume between full and silent without pausing, and swaps the
        // icon and its spin to match.
        fl_right_bt.setOnClickListener(view -> {
            if (isMute){
                wordPairBgPlayer.setVolume(1.0f, 1.0f);//恢复音量
                isMute = false;
                iv_volume.setImageResource(R.mipmap.icon_pk_bg_music_on);
                iv_volume.startAnimation(rotateAnimation);
            }else {
                wordPairBgPlayer.setVolume(0, 0);
                isMute = true;
                iv_volume.setImageResource(R.mipmap.icon_pk_bg_music_off);
                iv_volume.clearAnimation();
            }
        });
    }

    /**
     * Called only on the non-starting side after the socket connects. On success it stores the
     * list and total, then forwards the same list as JSON under code 1001; the match itself starts
     * only when the opponent's 1002 reply arrives.
     */
    private void requestQuestion() {
        HttpRequestManger.Companion.getRxApiService()
                .getFriendPkQuestionGrammar(UserDataUtil.INSTANCE.getUserId(), MMKVUtil.INSTANCE.getCurrentTextbookId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<ArrayList<GrammarQuestion>>() {

                    @Override
                    public void onNetError(String msg) {
                        StaticMethod.showErrorToast("获取题目失败 \n" + msg);
                    }

                    @Override
                    public void onNetSuccess(ApiResult<ArrayList<GrammarQuestion>> ApiResult) {
                        if (ApiResult.isSuccess()){
                            pkQuestionList = ApiResult.getObj();
                            totalQuesSize = pkQuestionList.size();

                            sendMessage(new Gson().toJson(ApiResult.getObj()) , 1001);
                        }else{
                            // A failed result closes the screen, while a network error in
                            // onNetError only shows a toast and leaves the screen waiting.
                            StaticMethod.showErrorToast(ApiResult.getMsg());
                            finish();
                        }
                    }
                });
    }

    /**
     * 启动socket线程
     */
    private void openSocket() {
        // The socket address ends with the current user's id and is passed through
        // ServerSetting.uri before use.
        URI uri = com.jalvavik.youcan.loader.netloader.ServerSetting.uri(URI.create("ws://socket.example:9990/yx/app/connectWebSocket/" + UserDataUtil.INSTANCE.getUserId()));
        Log.e("pkSocket---" , "URI-->" + uri);
        // onMessage runs on the socket's own thread, so any work on views is posted with
        // runOnUiThread.
        client = new WebSocketClient(uri) {

            @Override
            public void onMessage(String message) {
                Log.e("pkSocket---" , "JWebSClientService" + message);
                // The plain connection greeting is ignored; every other message is parsed as a
                // PKReceiveMessage whose data is itself a JSON string, and the code selects the
                // handler.
                if (TextUtils.equals(message, "连接成功")) {
                } else {
                    PKReceiveMessage receiveMessage = new Gson().fromJson(message, PKReceiveMessage.class);
                    if (receiveMessage == null) return;
                    String jsonData = receiveMessage.getData();
                    int code = receiveMessage.getCode();
                    switch (code) {
                        // Code 100 is the opponent's answer to the current question. In this
                        // protocol isRight 0 means correct, matching what onOptionClick sends.
                        case 100:
                            runOnUiThread(() -> {
                                Type type = new TypeToken<PKEntity>() {
                                }.getType();
                                pkEntity = new Gson().fromJson(jsonData, type);
                                if (pkEntity != null) {
                                    pkUserBUseTime = pkEntity.getUseTime();
                                    // The opponent's record for this question takes the reported
                                    // result; a question the opponent never answers keeps the
                                    // default 1.
                                    pkUserBWordInfo.setIsRight(pkEntity.getIsRight());
                                }

                                if (pkEntity != null &&
                                        pkEntity.getIsRight() == 0) {//回答正确，显示+x
                                    // The score added is the figure the opponent's device computed
                                    // and sent, and it floats 100 px up while fading over 1.5 s.
                                    long addScores = pkEntity.getAddScores();
                                    userBScore += addScores;
                                    tv_user_b_item.setText(getString(R.string.pk_user_score, userBScore));
                                    tv_user_b_add_score.setText(getString(R.string.pk_user_add_score, addScores));
                                    tv_user_b_add_score.setVisibility(View.VISIBLE);
                                    AnimatorSet animatorSet = new AnimatorSet();
                                    ObjectAnimator translationY = ObjectAnimator.ofFloat(tv_user_b_add_score, "translationY",
                                            0, -100);
                                    ObjectAnimator alpha = ObjectAnimator.ofFloat(tv_user_b_add_score, "alpha",
                                            1, 0.6f, 0.2f, 0);
                                    animatorSet.playTogether(translationY, alpha);
                                    animatorSet.setInterpolator(new DecelerateInterpolator());
                                    animatorSet.setDuration(1500);
                                    animatorSet.start();
                                }

                                // If the local player already answered, the opponent's pick is
                                // revealed now: a wrong pick is marked red with the right option
                                // green, a correct one green. Then the timer stops and the next
                                // question loads. Otherwise isAnswer is set so the later local tap
                                // does the reveal.
                                if (isAnswer) {//当前用户做题时间小于对方，当前用户先提交答案，将界面回显对方答案
                                    if (pkEntity != null) {
                                        userbAnswerIndex = StaticMethod
                                                .getIndexWithAnswer(pkEntity.getOption());
                                        int index =
                                                StaticMethod.getIndexWithAnswer(mainPkQuestion.getAnswer());

                                        if (pkEntity.getIsRight() == 1) {
                                            fl_option_container[userbAnswerIndex]
                                                    .setBackgroundResource(R.drawable.shape_pk_option_wrong_bg);
                                            fl_option_container[index]
                                                    .setBackgroundResource(R.drawable.shape_pk_option_right_bg);
                                            iv_user_b_answer[userbAnswerIndex].setVisibility(View.VISIBLE);
                                            iv_user_b_answer[userbAnswerIndex].setImageResource(R.mipmap.icon_pk_wrong);
                                        } else {
                                            fl_option_container[userbAnswerIndex]
                                                    .setBackgroundResource(R.drawable.shape_pk_option_right_bg);
                                            iv_user_b_answer[userbAnswerIndex].setVisibility(View.VISIBLE);
                                            iv_user_b_answer[userbAnswerIndex].setImageResource(R.mipmap.icon_pk_right);
                                        }
                                    }
                                    timer.cancel();
                                    changePkQues();
                                } else {//用户做题时间大于对方，对方先提交答案
                                    isAnswer = true;
                                }
                            });
                            break;
                        // Code 20001 means the opponent left; it closes this screen only while the
                        // match is still running.
                        case 20001:
                            if (!pkFinish){
                                StaticMethod.showErrorToast("对方已下线");
                                finish();
                            }

                            break;

                        // Code 1001 carries the question list fetched by the opponent. It is
                        // parsed here on the socket thread, and a 1002 reply lets the sender start
                        // before the UI shows userB and runs the intro.
                        case 1001:
                            Log.e("pkSocket---" , "pkSocket--pk--收到题目信息");
                            System.out.println("pkSocket--pk--" + message);
                            Type type = new TypeToken<ArrayList<GrammarQuestion>>() {
                            }.getType();
                            pkQuestionList = new Gson().fromJson(jsonData, type);
                            totalQuesSize = pkQuestionList.size();
                            sendMessage("" , 1002);
                            runOnUiThread(()->{
                                ll_search_user_container.setVisibility(View.GONE);

                                //用户B
                                ImageLoader.loadHeadImageShouldReplace(mContext, userB.getHeadPhoto(), iv_user_b_head);
                                ImageLoader.loadHeadImageShouldReplace(mContext, userB.getHeadPhoto(), iv_begin_user_b_head);
                                tv_user_b_name.setText(userB.getStudentName());
                                tv_begin_user_b_name.setText(userB.getStudentName());

                                startAnimation();
                            });

                            break;

                        // Code 1002 confirms the opponent got the questions; this side already
                        // holds the list from requestQuestion, so it only shows userB and starts
                        // the intro.
                        case 1002:
                            runOnUiThread(()->{
                                //用户B
                                ImageLoader.loadHeadImageShouldReplace(mContext, userB.getHeadPhoto(), iv_user_b_head);
                                ImageLoader.loadHeadImageShouldReplace(mContext, userB.getHeadPhoto(), iv_begin_user_b_head);
                                tv_user_b_name.setText(userB.getStudentName());
                                tv_begin_user_b_name.setText(userB.getStudentName());

                                startAnimation();
                            });

                            break;
                    }
                }
            }
        };
        // connectBlocking waits on a background thread; afterwards, even if the wait was
        // interrupted, the non-starting side fetches questions on the UI thread.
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
     * Set when the list arrives, before any question is removed, so it stays the denominator of
     * the progress text.
     */
    int totalQuesSize;//总题目数量
    /**
     * Plays the intro: name cards slide in, the VS badge shrinks in, and the cards rise away;
     * after a fixed wait the score bar fades in and the fists slide in, and the end of the right
     * fist's slide shows the first question.
     */
    final void startAnimation() {
        pkStartTime = System.currentTimeMillis();
        // With no questions there is nothing to play, so it warns and closes before starting music
        // or animations.
        if (pkQuestionList == null || pkQuestionList.size() == 0) {
            StaticMethod.showWornToast("啊喔，掌握知识太少，请先去闯关学习");
            finish();
            return;
        }
        // Back is blocked from here until changePkQues shows the first question.
        isAnimationFinish = false;
        initBgMusic();
        //向左滑动动画加载
        cl_begin_user_a.setVisibility(View.VISIBLE);
        cl_begin_user_b.setVisibility(View.VISIBLE);
        //加载动画
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_left);
        // Both cards slide in together; only the right card's end is listened to, so it starts the
        // next step.
        cl_begin_user_a.startAnimation(animation);
        Animation animation1 = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_right);
        cl_begin_user_b.startAnimation(animation1);
        // When the right card lands, the VS badge scales from 4x by 5x down to normal over 800 ms,
        // then both cards and the badge rise 500 px and fade out over one second.
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                iv_begin_vs.setVisibility(View.VISIBLE);
                AnimatorSet set = new AnimatorSet();
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(iv_begin_vs, "scaleX", 4, 1);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(iv_begin_vs, "scaleY", 5, 1);
                set.playTogether(scaleX, scaleY);
                set.setInterpolator(new AccelerateInterpolator());
                set.setDuration(800);
                set.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        //向上渐渐消失
                        AnimatorSet animatorSet = new AnimatorSet();
                        ObjectAnimator translationY1 = ObjectAnimator.ofFloat(cl_begin_user_a, "translationY",
                                0, -500);
                        ObjectAnimator translationY2 = ObjectAnimator.ofFloat(cl_begin_user_b, "translationY",
                                0, -500);
                        ObjectAnimator translationY3 = ObjectAnimator.ofFloat(iv_begin_vs, "translationY",
                                0, -500);

                        ObjectAnimator alpha1 = ObjectAnimator.ofFloat(cl_begin_user_a, "alpha",
                                1, 0.8f, 0.6f, 0.4f, 0.2f, 0);
                        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(cl_begin_user_b, "alpha",
                                1, 0.8f, 0.6f, 0.4f, 0.2f, 0);
                        ObjectAnimator alpha3 = ObjectAnimator.ofFloat(iv_begin_vs, "alpha",
                                1, 0.8f, 0.6f, 0.4f, 0.2f, 0);
                        animatorSet.playTogether(translationY1, translationY2, translationY3,
                                alpha1, alpha2, alpha3);
                        animatorSet.setInterpolator(new DecelerateInterpolator());
                        animatorSet.setDuration(1000);
                        animatorSet.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                set.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The 2.5 s sleep is not tied to the animators above, so changing their durations means
        // changing this wait too.
        new Thread(() -> {
            try {
                //等上面的动画全走完了，再处理下一步操作
                Thread.sleep(2500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            runOnUiThread(()->{
                // Views are null after onDestroy unbinds them, so these checks stop the chain when
                // the screen closed during the wait.
                if (ll_user_info_container != null) {
                    ll_user_info_container.setVisibility(View.VISIBLE);
                }

                //渐渐显示
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator alpha = ObjectAnimator.ofFloat(ll_user_info_container, "alpha",
                        0, 1);
                animatorSet.playTogether(alpha);
                animatorSet.setInterpolator(new DecelerateInterpolator());
                animatorSet.setDuration(800);
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (iv_user_a_fist == null) {
                            return;
                        }
                        iv_user_a_fist.setVisibility(View.VISIBLE);
                        iv_user_b_fist.setVisibility(View.VISIBLE);

                        //向左滑动动画加载
                        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_pk_wist_from_left);
                        iv_user_a_fist.startAnimation(animation);
                        Animation animation1 = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_pk_wist_from_right);
                        iv_user_b_fist.startAnimation(animation1);
                        animation1.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The first question appears only when the right fist finishes its
                                // slide.
                                changePkQues();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                animatorSet.start();
            });
        }).start();
    }


    /**
     * Builds a fresh 31-second timer for each question; changePkQues starts it once the question
     * is on screen.
     */
    private void initDoQuesCountdown() {
        timer = new CountDownTimer(MAX_TIME, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Example: with 25400 ms left, useTime is 5600 / 1000 + 1 = 6 and sec is 25, so a
                // correct tap then would score 125.
                useTime = (MAX_TIME - millisUntilFinished) / 1000 + 1;
                long sec = millisUntilFinished / 1000;
                pkTime = sec;
                tv_do_ques_time.setText(getString(R.string.pk_do_ques_count_time, sec));

                // At three seconds left the timer text shakes and the phone vibrates for 500 ms.
                if (sec == 3) {
                    //抖动
                    StaticMethod.shake(tv_do_ques_time, 1).start();
                    StaticMethod.vibrateOnce(mContext, 500);
                }
            }

            // On timeout the options lock, the opponent's pick is revealed if it came in, and 10
            // seconds are added to the local total. The local record keeps isRight 1, so an
            // unanswered question counts as missed.
            @Override
            public void onFinish() {
                System.out.println("倒计时完毕");
                for (FrameLayout oc : fl_option_container) {
                    oc.setClickable(false);
                }

                if (pkEntity != null) {
                    userbAnswerIndex = StaticMethod
                            .getIndexWithAnswer(pkEntity.getOption());
                    int index =
                            StaticMethod.getIndexWithAnswer(mainPkQuestion.getAnswer());

                    if (pkEntity.getIsRight() == 1) {
                        fl_option_container[userbAnswerIndex]
                                .setBackgroundResource(R.drawable.shape_pk_option_wrong_bg);
                        fl_option_container[index]
                                .setBackgroundResource(R.drawable.shape_pk_option_right_bg);
                        iv_user_b_answer[userbAnswerIndex].setVisibility(View.VISIBLE);
                        iv_user_b_answer[userbAnswerIndex].setImageResource(R.mipmap.icon_pk_wrong);
                    } else {
                        fl_option_container[userbAnswerIndex]
                                .setBackgroundResource(R.drawable.shape_pk_option_right_bg);
                        iv_user_b_answer[userbAnswerIndex].setVisibility(View.VISIBLE);
                        iv_user_b_answer[userbAnswerIndex].setImageResource(R.mipmap.icon_pk_right);
                    }
                }

                pkUserAUseTime += 10;//超时加10秒
                changePkQues();
                timer.cancel();
            }
        };
    }

    /**
     * 切换下一道题
     */
    final void changePkQues() {
        //将使用过的 PkWord 添加到容器
        if (pkUserAWordInfo != null) {
            // Files the finished question's records before looking for more; the first call, from
            // the intro, files nothing because both records are still null.
            pkUserAWordInfoList.add(pkUserAWordInfo);
        }
        if (pkUserBWordInfo != null) {
            pkUserBWordInfoList.add(pkUserBWordInfo);
        }
        // An empty list means the last question is done, so the report is built instead of loading
        // another.
        if (pkQuestionList.isEmpty()) {
            //单词都答完了

            //构造答题结果对象数组，传给服务器
            ArrayList<PkErrorWord> fromWrongWordList = new ArrayList<>();
            ArrayList<PkErrorWord> fromRightWordList = new ArrayList<>();
            // Records with isRight 0 (answered correctly) go into the lists named Wrong and are
            // reported as correct ids; the rest go into the lists named Right and are reported as
            // error ids. Each entry holds both student ids, the book id and the question id.
            for (PkWordInfo pkWordInfo : pkUserAWordInfoList) {
                if (pkWordInfo.getIsRight() == 0) {
                    fromWrongWordList.add(new PkErrorWord(userA.getStudentId(), userB.getStudentId(), pkWordInfo.getBookId(), pkWordInfo.getWordId()));
                }else {
                    fromRightWordList.add(new PkErrorWord(userA.getStudentId(), userB.getStudentId(), pkWordInfo.getBookId(), pkWordInfo.getWordId()));
                }
            }

            ArrayList<PkErrorWord> toWrongWordList = new ArrayList<>();
            ArrayList<PkErrorWord> toRightWordList = new ArrayList<>();
            for (PkWordInfo pkWordInfo : pkUserBWordInfoList) {
                if (pkWordInfo.getIsRight() == 0) {
                    toWrongWordList.add(new PkErrorWord(userA.getStudentId(), userB.getStudentId(), pkWordInfo.getBookId(), pkWordInfo.getWordId()));
                }else {
                    toRightWordList.add(new PkErrorWord(userA.getStudentId(), userB.getStudentId(), pkWordInfo.getBookId(), pkWordInfo.getWordId()));
                }
            }

            PKReport pkReport = new PKReport();
            pkReport.setPkType(0)
                    .setTextBookId(textbookId)
                    .setFromStudentId(userA.getStudentId())
                    .setToStudentId(userB.getStudentId())
                    .setBeginTime(pkStartTime)
                    .setUseTime(pkUserAUseTime)
                    .setFromCorrectPracticePassIds(getIdsFromList(fromWrongWordList))
                    .setToCorrectPracticePassIds(getIdsFromList(toWrongWordList))
                    .setFromErrorPracticePassIds(getIdsFromList(fromRightWordList))
                    .setToErrorPracticePassIds(getIdsFromList(toRightWordList))
                    .setFromAccuracy(RxDataTool.formatPercent(fromWrongWordList.size() , fromRightWordList.size()))
                    .setToAccuracy(RxDataTool.formatPercent(toWrongWordList.size() , toRightWordList.size()))
                    .setFromScore(userAScore)
                    .setToScore(userBScore);
            // The winner gets 20 coins and result 2, the loser 0 and 0, and a tie gives both 20
            // and 1. For example, 230 to 125 sets the local side to 20 coins and 2.
            if (userAScore > userBScore) {//赢
                pkReport.setFromCoinsCount(20).setToCoinsCount(0)
                        .setFromWinOrLose(2).setToWinOrLose(0);
            } else if (userAScore < userBScore) {//输
                pkReport.setFromCoinsCount(0).setToCoinsCount(20)
                        .setFromWinOrLose(0).setToWinOrLose(2);
            } else {//平
                pkReport.setFromCoinsCount(20).setToCoinsCount(20)
                        .setFromWinOrLose(1).setToWinOrLose(1);
            }

            // pkFinish is set so the opponent's later leave message cannot close this screen
            // before the result arrives; return skips loading another question.
            pkPresenter.commitFriendGrammarPKData(pkReport
                    , isStartUser);
            pkFinish = true;

            return;
        }

        // Takes the first non-null remaining question after 800 ms, which keeps the previous
        // reveal on screen. The flatMap step makes the new result records, both defaulting to 1,
        // and removes the question from the list.
        Flowable.fromIterable(pkQuestionList)
                .filter(ques -> ques != null)
                .firstElement()
                .delay(800, TimeUnit.MILLISECONDS)
                .flatMapObservable(new Function<GrammarQuestion, ObservableSource<GrammarQuestion>>() {
                    @Override
                    public ObservableSource<GrammarQuestion> apply(GrammarQuestion free) throws Exception {
                        mainPkQuestion = free;
                        textbookId = mainPkQuestion.getTextBookId();
                        pkUserAWordInfo = null;
                        pkUserAWordInfo = new PkWordInfo();
                        pkUserAWordInfo.setWordId(mainPkQuestion.getId());
                        pkUserAWordInfo.setWord(mainPkQuestion.getSubject());
                        pkUserAWordInfo.setIsRight(1);

                        pkUserBWordInfo = null;
                        pkUserBWordInfo = new PkWordInfo();
                        pkUserBWordInfo.setWordId(mainPkQuestion.getId());
                        pkUserBWordInfo.setWord(mainPkQuestion.getSubject());
                        pkUserBWordInfo.setIsRight(1);
                        pkQuestionList.remove(free);
                        return Observable.just(free);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GrammarQuestion>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        firstElementDisposable = d;
                    }

                    // Runs on the main thread; option D is shown only when its text is non-empty,
                    // so a question has three or four choices.
                    @Override
                    public void onNext(GrammarQuestion freeQuestion) {
                        isAnimationFinish = true;
                        fl_pk_question_container.setVisibility(View.VISIBLE);
                        tv_word_text.setText(freeQuestion.getSubject());
                        tv_option_content_a.setText(freeQuestion.getaOption());
                        tv_option_content_b.setText(freeQuestion.getbOption());
                        tv_option_content_c.setText(freeQuestion.getcOption());

                        int optionSize = 3;
                        if (!TextUtils.isEmpty(freeQuestion.getdOption())){
                            tv_option_content_d.setText(freeQuestion.getdOption());
                            optionSize = 4;
                        }


                        //控制题目选项动画
                        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_left);
                        // The slide-in applies to each option row in order, each one starting
                        // after 20% of the animation's length, on the container's next layout
                        // pass.
                        LayoutAnimationController controller = new LayoutAnimationController(animation, 0.2f);
                        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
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

                        // Clearing both here makes an answer from the previous question unable to
                        // affect this one.
                        isAnswer = false;
                        pkEntity = null;

                        // Example: with 10 questions and 9 left after removing the current one,
                        // the text shows 1 of 10.
                        int cuQesIndex = totalQuesSize - pkQuestionList.size();
                        tv_pk_ques_rate.setText(getString(R.string.pk_ques_rate, cuQesIndex, totalQuesSize));
                        //重置选项状态
                        for (int i = 0; i < fl_option_container.length; i++) {
                            if (i < optionSize) {
                                fl_option_container[i].setVisibility(View.VISIBLE);
                                fl_option_container[i].setBackgroundResource(R.drawable.shape_pk_option_common_bg);
                                fl_option_container[i].setClickable(true);
                            } else {
                                fl_option_container[i].setVisibility(View.INVISIBLE);
                                fl_option_container[i].setClickable(false);
                            }
                            iv_user_a_answer[i].setVisibility(View.INVISIBLE);
                            iv_user_b_answer[i].setVisibility(View.INVISIBLE);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    // The countdown starts only after the question is displayed, since
                    // firstElement completes right after emitting.
                    @Override
                    public void onComplete() {
                        initDoQuesCountdown();
                        timer.start();
                    }
                });
    }


    @Override
    public void onBackPressed() {
        // Back is ignored while the intro runs, before the first question appears.
        if (isAnimationFinish) {
            finish();
        }
    }

    /**
     * Running totals shown on the score bar, compared at the end for coins and for the result
     * screen.
     */
    long userBScore;//用户B分数
    private long userAScore;//用户分数

    @OnClick({R.id.fl_option_container_a, R.id.fl_option_container_b,
            R.id.fl_option_container_c, R.id.fl_option_container_d})
    public void onOptionClick(View view) {

        // Adds this question's elapsed seconds to the local total that goes with every answer
        // message.
        pkUserAUseTime += useTime;
        // The score is worked out before checking the answer and sent either way, but a receiver
        // adds it only when isRight is 0. Example: tapping with 25 seconds left gives 25 * 1 + 100
        // = 125.
        long showAddScores = pkTime * PK_PER_QUES_ADD_SCORES + 100;

        System.out.println("userAUserTime:" + pkUserAUseTime + ";showAddScores:" + showAddScores);
        // Locking every option at once makes only the first tap on a question count.
        for (FrameLayout oc : fl_option_container) {
            oc.setClickable(false);
        }
        switch (view.getId()) {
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
        // The tapped index is turned back into answer form so the opponent can read it with
        // getIndexWithAnswer.
        String userAAnswer = StaticMethod.getAnswerWithIndex(userSelectedAnswerIndex);

        PKEntity answerEntity = new PKEntity();
        answerEntity.setOption(userAAnswer);
        answerEntity.setParam("submit");
        answerEntity.setUseTime(pkUserAUseTime);

        int answerIndex = StaticMethod.getIndexWithAnswer(mainPkQuestion.getAnswer());
        // Correctness is decided locally by comparing the tapped index with the question's answer
        // index.
        boolean isRight = answerIndex == userSelectedAnswerIndex;
        if (isRight) {//回答正确
            MediaHelper.play(mContext, R.raw.right_sing);
            fl_option_container[userSelectedAnswerIndex].setBackgroundResource(R.drawable.shape_pk_option_right_bg);
            iv_user_a_answer[userSelectedAnswerIndex].setVisibility(View.VISIBLE);
            iv_user_a_answer[userSelectedAnswerIndex].setImageResource(R.mipmap.icon_pk_right);
            // Both the message and the local record use 0 for a correct answer and 1 for a wrong
            // one.
            answerEntity.setIsRight(0);
            pkUserAWordInfo.setIsRight(0);

            tv_user_a_add_score.setText(getString(R.string.pk_user_add_score, showAddScores));
            userAScore += showAddScores;
            tv_user_a_item.setText(getString(R.string.pk_user_score, userAScore));
            tv_user_a_add_score.setVisibility(View.VISIBLE);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator translationY = ObjectAnimator.ofFloat(tv_user_a_add_score, "translationY",
                    0, -100);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(tv_user_a_add_score, "alpha",
                    1, 0.6f, 0.2f, 0);
            animatorSet.playTogether(translationY, alpha);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.setDuration(1500);
            animatorSet.start();

        } else {//回答错误
            MediaHelper.play(mContext, R.raw.sound_wrong_answer);
            fl_option_container[userSelectedAnswerIndex].setBackgroundResource(R.drawable.shape_pk_option_wrong_bg);
            iv_user_a_answer[userSelectedAnswerIndex].setVisibility(View.VISIBLE);
            iv_user_a_answer[userSelectedAnswerIndex].setImageResource(R.mipmap.icon_pk_wrong);
            answerEntity.setIsRight(1);
            pkUserAWordInfo.setIsRight(1);
        }
        answerEntity.setAddScores(showAddScores);
        sendMessage(new Gson().toJson(answerEntity) , 100);

        // If the opponent answered first, its pick is revealed now and the match moves on;
        // otherwise the flag waits for the opponent's message or the timeout.
        if (isAnswer) {//对方已先作答，回显对方答案并切换下一题
            if (pkEntity != null) {
                userbAnswerIndex = StaticMethod
                        .getIndexWithAnswer(pkEntity.getOption());
                if (pkEntity.getIsRight() == 1) {
                    fl_option_container[userbAnswerIndex]
                            .setBackgroundResource(R.drawable.shape_pk_option_wrong_bg);
                    fl_option_container[answerIndex]
                            .setBackgroundResource(R.drawable.shape_pk_option_right_bg);
                    iv_user_b_answer[userbAnswerIndex].setVisibility(View.VISIBLE);
                    iv_user_b_answer[userbAnswerIndex].setImageResource(R.mipmap.icon_pk_wrong);
                } else {
                    fl_option_container[userbAnswerIndex]
                            .setBackgroundResource(R.drawable.shape_pk_option_right_bg);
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

    @OnClick(R.id.fl_left_bt)
    public final void onTopClick(View v) {
        int id = v.getId();
        // The toolbar's left button closes the screen at any stage, unlike the system back button.
        if (id == R.id.fl_left_bt) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every close path goes through finish, so the keyboard is hidden whenever the screen
        // closes.
        hideSoftKeyBoard();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Each time the screen stops, the opponent gets a leave message; it closes the opponent's
        // screen only if that side has not submitted its own report.
        sendMessage("" , 20001);
    }

    @Override
    protected void onDestroy() {
        // Releases the bindings, timer, presenter, music player and socket, then disposes of the
        // pending question load after super.onDestroy.
        if (unbinder != null) {
            unbinder.unbind();
        }
        imm = null;
        if (timer != null) {
            timer.cancel();
        }

        if (pkPresenter != null)
            pkPresenter.onStop();

        if (wordPairBgPlayer != null) {
            wordPairBgPlayer.stop();
            wordPairBgPlayer.reset();
            wordPairBgPlayer.release();
            wordPairBgPlayer = null;
        }
        if (client != null)
            client.close();

        super.onDestroy();
        if (firstElementDisposable != null) {
            if (!firstElementDisposable.isDisposed()) {
                firstElementDisposable.dispose();
            }
        }
    }


    /**
     * 强制隐藏虚拟键盘
     */
    public void hideSoftKeyBoard() {
        // The input method manager is fetched on first use and cached; there is nothing to hide
        // when no view has focus.
        View localView = this.getCurrentFocus();
        if (this.imm == null) {
            this.imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (localView != null && this.imm != null) {
            this.imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onError(String error) {
        // Presenter failures only show a toast; the screen stays open.
        StaticMethod.showErrorToast(error);
    }

    @Override
    public void success(PKReport pkReport , PkBadgeCommit pkBadgeCommit) {
        // The result screen is chosen from the local scores, not from the returned report, and it
        // gets both players and the report before this screen closes.
        StaticMethod.showSuccessToast("提交成功！");
        //跳到pk结束界面
        Intent intent;
        if (userAScore > userBScore) {
            intent = new Intent(mContext, PKSuccessActivity.class);
        } else if (userAScore == userBScore) {
            intent = new Intent(mContext, PKDrawActivity.class);
        } else {
            intent = new Intent(mContext, PKFailActivity.class);
        }
        intent.putExtra("pkUserAInfo" , userA);
        intent.putExtra("pkUserBInfo" , userB);
        intent.putExtra("pkReport" , pkReport);
        startActivity(intent);
        finish();
    }

    @Override
    public void showLoadingProgress() {
        // A new non-cancellable dialog is built each time and shown while the report is submitted;
        // hideLoadingProgress dismisses it if it is showing.
        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_commit_loading_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        if (rxDialogLoading != null && rxDialogLoading.isShowing()){
            rxDialogLoading.dismiss();
        }
    }

    /**
     * Wraps the text and code in a PKReceiveMessage, the same envelope onMessage parses, and posts
     * it through the HTTP API to userB's id. A failure shows a toast and is not retried.
     */
    final void sendMessage(String sendMessage , int code){
        PKReceiveMessage message = new PKReceiveMessage(code, sendMessage);
        String jsonObject = new Gson().toJson(message);
        HttpRequestManger.Companion.getRxApiService()
                .sendFriendMessage(userB.getStudentId() , jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<String>() {

                    @Override
                    public void onNetError(String msg) {
                        Log.i("pkSocket---" , "sendFriendMessage onNetError -- " + msg);
                        StaticMethod.showErrorToast(msg);
                    }

                    @Override
                    public void onNetSuccess(ApiResult<String> ApiResult) {
                        Log.i("pkSocket---" , "sendFriendMessage onNetSuccess -- " + ApiResult.getMsg());
                    }
                });
    }

    /**
     * Joins the entries' error word ids with commas and no trailing comma; for example, ids 5 and
     * 7 give "5,7", and an empty list gives an empty string.
     */
    private String getIdsFromList(ArrayList<PkErrorWord> pkErrorWordList) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < pkErrorWordList.size(); i++) {
            builder.append(pkErrorWordList.get(i).getErrorWordId());
            if (i != pkErrorWordList.size() - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

}
