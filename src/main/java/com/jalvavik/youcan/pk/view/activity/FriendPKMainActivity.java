/*
 * Runs a live two-player word quiz against a friend, with the local player as user A and the
 * opponent as user B, both sending answers as JSON over the shared TcpTaskCenter connection.
 * onCreate either shows a waiting screen (the side that started the match) or sends a join
 * message, then initPkTcp routes incoming messages: code 100 brings the questions and the opponent
 * profile and starts startAnimation, code 101 carries the opponent's answer, and code 20001 closes
 * the screen. startAnimation ends in changePkQues, which shows one question at a time, restarts an
 * 11-second CountDownTimer and, when no questions remain, commits the scores through the
 * presenter. A question advances once both sides have answered, tracked with the shared isAnswer
 * flag and the stored pkEntity, or when the timer runs out. The presenter's success callback then
 * opens a win, draw or fail screen.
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
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.UserInfo;
import com.jalvavik.youcan.loader.imageloader.ImageLoader;
import com.jalvavik.youcan.loader.netloader.reflect.TypeToken;
import com.jalvavik.youcan.msg.entity.FriendInfo;
import com.jalvavik.youcan.pk.contract.PkContract;
import com.jalvavik.youcan.pk.entity.PKAgreeData;
import com.jalvavik.youcan.pk.entity.PKEntity;
import com.jalvavik.youcan.pk.entity.PKInfo;
import com.jalvavik.youcan.pk.entity.PKQuestionInfo;
import com.jalvavik.youcan.pk.entity.PKReceiveMessage;
import com.jalvavik.youcan.pk.entity.PkWordInfo;
import com.jalvavik.youcan.pk.presenter.PkPresenterImpl;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.jalvavik.youcan.utils.tcp.TcpTaskCenter;
import com.jalvavik.youcan.utils.views.RoundImageView;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.lantevio.refactor.data.model.bean.PkBadgeCommit;
import com.lantevio.refactor.data.model.bean.PkUser;
import com.lantevio.refactor.data.model.request.PKReport;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements PkContract.PkView so the presenter can report the final commit through success(),
 * onError() and the loading-dialog callbacks; the remaining contract callbacks have empty bodies
 * here.
 */
public class FriendPKMainActivity extends AppCompatActivity implements PkContract.PkView {

    /**
     * Shows the seconds left on the current question, refreshed on every CountDownTimer tick and
     * shaken when three seconds remain.
     */
    @BindView(R.id.tv_do_ques_time)
    TextView tv_do_ques_time;

    //对手数据主容器
    @BindView(R.id.cl_user_a)
    ConstraintLayout cl_user_a;
    @BindView(R.id.cl_user_b)
    ConstraintLayout cl_user_b;

    @BindView(R.id.iv_user_a_head)
    RoundImageView iv_user_a_head;
    @BindView(R.id.iv_user_b_head)
    RoundImageView iv_user_b_head;

    @BindView(R.id.iv_begin_user_a_head)
    RoundImageView iv_begin_user_a_head;
    @BindView(R.id.iv_begin_user_b_head)
    RoundImageView iv_begin_user_b_head;

    @BindView(R.id.tv_user_a_name)
    TextView tv_user_a_name;
    @BindView(R.id.tv_user_b_name)
    TextView tv_user_b_name;

    //Pk问题内容区
    @BindView(R.id.fl_pk_question_container)
    FrameLayout fl_pk_question_container;

    @BindView(R.id.tv_word_text)
    TextView tv_word_text;
    @BindView(R.id.tv_pk_ques_rate)
    TextView tv_pk_ques_rate;

    @BindView(R.id.ll_pk_option_container)
    LinearLayout ll_pk_option_container;

    @BindView(R.id.fl_option_container_a)
    FrameLayout fl_option_container_a;
    @BindView(R.id.fl_option_container_b)
    FrameLayout fl_option_container_b;
    @BindView(R.id.fl_option_container_c)
    FrameLayout fl_option_container_c;
    @BindView(R.id.fl_option_container_d)
    FrameLayout fl_option_container_d;
    /**
     * Option containers in index order 0 to 3; every answer index from StaticMethod is used
     * directly as an index into this array and the two mark arrays below, so the order must stay
     * a, b, c, d.
     */
    private FrameLayout[] fl_option_container;

    @BindView(R.id.tv_option_content_a)
    TextView tv_option_content_a;
    @BindView(R.id.tv_option_content_b)
    TextView tv_option_content_b;
    @BindView(R.id.tv_option_content_c)
    TextView tv_option_content_c;
    @BindView(R.id.tv_option_content_d)
    TextView tv_option_content_d;

    @BindView(R.id.iv_user_a_answer_a)
    ImageView iv_user_a_answer_a;
    @BindView(R.id.iv_user_a_answer_b)
    ImageView iv_user_a_answer_b;
    @BindView(R.id.iv_user_a_answer_c)
    ImageView iv_user_a_answer_c;
    @BindView(R.id.iv_user_a_answer_d)
    ImageView iv_user_a_answer_d;
    /**
     * Right or wrong marks for the local player, one per option, in the same order as
     * fl_option_container.
     */
    private ImageView[] iv_user_a_answer;

    @BindView(R.id.iv_user_b_answer_a)
    ImageView iv_user_b_answer_a;
    @BindView(R.id.iv_user_b_answer_b)
    ImageView iv_user_b_answer_b;
    @BindView(R.id.iv_user_b_answer_c)
    ImageView iv_user_b_answer_c;
    @BindView(R.id.iv_user_b_answer_d)
    ImageView iv_user_b_answer_d;
    /**
     * Right or wrong marks for the opponent, indexed by the option the opponent's code 101 message
     * names.
     */
    private ImageView[] iv_user_b_answer;

    //成绩显示
    @BindView(R.id.tv_user_a_item)
    TextView tv_user_a_item;
    @BindView(R.id.tv_user_b_item)
    TextView tv_user_b_item;

    @BindView(R.id.tv_user_a_add_score)
    TextView tv_user_a_add_score;
    @BindView(R.id.tv_user_b_add_score)
    TextView tv_user_b_add_score;

    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    //开始pk动画
    @BindView(R.id.cl_begin_user_a)
    ConstraintLayout cl_begin_user_a;
    @BindView(R.id.cl_begin_user_b)
    ConstraintLayout cl_begin_user_b;

    @BindView(R.id.ll_user_info_container)
    LinearLayout ll_user_info_container;
    @BindView(R.id.iv_vs)
    ImageView iv_vs;
    @BindView(R.id.iv_begin_vs)
    ImageView iv_begin_vs;

    @BindView(R.id.iv_user_a_fist)
    ImageView iv_user_a_fist;

    @BindView(R.id.iv_user_b_fist)
    ImageView iv_user_b_fist;

    @BindView(R.id.tv_begin_user_a_name)
    TextView tv_begin_user_a_name;

    @BindView(R.id.tv_begin_user_b_name)
    TextView tv_begin_user_b_name;

    //标题栏按钮及音量控制
    @BindView(R.id.fl_left_bt)
    FrameLayout fl_left_bt;

    @BindView(R.id.fl_right_bt)
    FrameLayout fl_right_bt;

    @BindView(R.id.iv_volume)
    ImageView iv_volume;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ll_search_user_container)
    LinearLayout ll_search_user_container;

    @BindView(R.id.tv_search_user)
    TextView tv_search_user;

    @BindView(R.id.riv_waitting_user_head)
    RoundImageView riv_waitting_user_head;

    @BindView(R.id.tv_waitting_user_name)
    TextView tv_waitting_user_name;

    /**
     * Released in onDestroy; unbinding sets the bound view fields to null, which is why delayed
     * callbacks check views for null before using them.
     */
    private Unbinder unbinder;

    //todo:这里要考虑一下，x答错了，y再答，然后x再答，如果x答对了，应该是按照tcp收到的顺序来判定谁是赢家呢，还是开启一个计时器统一来看谁是赢家呢
    //当前自己的作答情况
    private boolean isAnswer = false;
    //用户A选择的答案
    private int userSelectedAnswerIndex=-2;
    //用户B选择的答案
    private int userbAnswerIndex=-2;
    //PK的题目数量容器
    private List<PKQuestionInfo> pkQuestionInfoList;
    //PK的界面为了优化体验，做成一题一题的，一题做完了紧接着第二题
    //这里用于存储当前的题目
    private PKQuestionInfo mainPkQuestionInfo;
    //该次pk的问题总数
    private int totalQuesSize;

    //用户A的用户数据
    private UserInfo userAInfo;
    //用户B的用户信息
    private UserInfo userBInfo;

    //用户A的pk数据
    private long userAScore;
    /**
     * Cumulative answer time of the local player in seconds: each click adds the current useTime,
     * and each timeout adds a flat 10. The running total is sent with every answer message.
     */
    private long pkUserAUseTime = 0;

    //用户B的总分
    private long userBScore;
    /**
     * Overwritten, not summed, from each code 101 message, because the opponent sends its own
     * cumulative time.
     */
    private long pkUserBUseTime = 0;

    /**
     * Created in onCreate with this activity as its view; it is used once, when the last question
     * is done, to commit the results, and it is stopped in onDestroy.
     */
    private PkContract.PkPresenter pkPresenter;

    /**
     * True on the side that started the match. That side already has the friend's FriendInfo and
     * waits for a code 100 message instead of sending a join request.
     */
    private boolean isStartUser;

    //PK联系人
    private FriendInfo info;

    //用户A的答题记录，这里用于最终数据上传服务器，由于每次做完一题之后指针就移动到了下一题，所以这里要存一份，上传数据过去
    private PkWordInfo pkUserAWordInfo;
    /**
     * Collects one PkWordInfo per finished question for the local player; changePkQues appends to
     * it, and it is serialized for the commit and passed to the result screen.
     */
    private ArrayList<PkWordInfo> pkUserAWordInfoList;

    /**
     * The opponent's record for the question on screen. It is created fresh in changePkQues and
     * marked right or wrong when the opponent's code 101 message arrives.
     */
    private PkWordInfo pkUserBWordInfo;
    /**
     * Collects the opponent's per-question records the same way as pkUserAWordInfoList; it is only
     * handed to the result screen, not committed.
     */
    private ArrayList<PkWordInfo> pkUserBWordInfoList;

    //做题所花时间
    private long useTime;

    /**
     * Eleven seconds, so that the first tick, arriving just under 11000 ms, shows 10 and the count
     * runs 10 down to 1 before onFinish.
     */
    private static final long MAX_TIME = 11 * 1000;

    //当前题目倒计时剩余秒数，用于计算加分
    private long pkTime;

    //单题基础分数
    public static final long PK_PER_QUES_ADD_SCORES = 1;

    /**
     * Replaced with a new CountDownTimer for every question in changePkQues's onCompleted; it is
     * cancelled when both players have answered, and again in onDestroy.
     */
    private CountDownTimer timer;
    FriendPKMainActivity mContext;
    private MediaPlayer wordPairBgPlayer;
    private InputMethodManager imm;

    private RxDialogLoading rxDialogLoading;

    //是否亲友PK，默认是
    private int isFamily = 1;

    /**
     * Match id from the intent, 0 when absent; it is only sent back as the pkId parameter when
     * results are committed.
     */
    private long pkId;

    //保存tcp消息对象
    private PKEntity pkEntity;

    /**
     * The opponent's username. It is filled from the intent extra msgFromUser, or from FriendInfo
     * on the starting side, and it is put in fromUserName of every outgoing answer.
     */
    private String pkTargetUserName;

    //音量按钮的旋转动画
    private RotateAnimation rotateAnimation;

    //动画是否完成了
    private boolean isAnimationFinish=false;

    //是否静音了
    private boolean isMute=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags and the no-title request are set before setContentView, because
        // requestWindowFeature has no effect once content has been added.
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pk_activity_friend_main);
        // Views are bound here, so every @BindView field is null until this line runs; the arrays
        // built below depend on it.
        unbinder = ButterKnife.bind(this);
        mContext = this;

        pkUserAWordInfoList = new ArrayList<>();
        pkUserBWordInfoList = new ArrayList<>();
        pkPresenter = new PkPresenterImpl(this);
        // The presenter is created before any question is shown, because changePkQues calls
        // commitPKData on it after the last answer.
        pkPresenter.onStart();

        //初始化pk主容器
        fl_option_container = new FrameLayout[]{
                fl_option_container_a, fl_option_container_b, fl_option_container_c, fl_option_container_d
        };

        iv_user_a_answer = new ImageView[]{
                iv_user_a_answer_a, iv_user_a_answer_b, iv_user_a_answer_c, iv_user_a_answer_d
        };

        iv_user_b_answer = new ImageView[]{
                iv_user_b_answer_a, iv_user_b_answer_b, iv_user_b_answer_c, iv_user_b_answer_d
        };

        // User A is always the signed-in user, loaded from the local database by the stored user
        // id; the user's photo and name fill both the in-game header and the intro animation.
        userAInfo = DBDataManager.getUserInfoByUserId(UserSPTool.getUserId());
        ImageLoader.loadHeadImage(mContext, userAInfo.getSignPhoto(), iv_user_a_head);
        ImageLoader.loadHeadImage(mContext, userAInfo.getSignPhoto(), iv_begin_user_a_head);

        tv_user_a_name.setText(userAInfo.getName());
        tv_begin_user_a_name.setText(userAInfo.getName());
        //初始化是谁pk的数据
        info = getIntent().getParcelableExtra("pkFriendInfo");
        isFamily = getIntent().getIntExtra("isFamily", 1);

        pkId = getIntent().getLongExtra("pkId", 0);

        //是否开始方
        isStartUser = getIntent().getBooleanExtra("isStartUser", false);
        pkTargetUserName=getIntent().getStringExtra("msgFromUser");
        // Spins the volume icon a full turn each second around its own centre, forever (repeat
        // count -1), at constant speed; initBgMusic starts it, and the mute toggle stops it.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(-1);
        // The starting side already knows the friend, so it shows the waiting panel and sets
        // isAnimationFinish so that Back can leave while no match has started. The joining side
        // hides that panel and announces itself instead.
        if (isStartUser) {
            //如果是开始方，则设置目标用户
            pkTargetUserName=info.getUsername();
            //开始方显示等待页面，因为PK还没开始
            ll_search_user_container.setVisibility(View.VISIBLE);
            // Shows the friend's nickname when there is one, else the plain name.
            if (TextUtils.isEmpty(info.getNickName())) {
                if (tv_waitting_user_name != null) {
                    tv_waitting_user_name.setText(info.getName());
                }
            } else {
                if (tv_waitting_user_name != null) {
                    tv_waitting_user_name.setText(info.getNickName());
                }
            }
            ImageLoader.loadHeadImage(mContext, info.getSignPhoto(), riv_waitting_user_head);
            isAnimationFinish=true;
            //这里可以去开启读秒，10s内匹配不到人，显示取消页面
            //todo:这里匹配页面要加tcp数据

        } else {
            ll_search_user_container.setVisibility(View.GONE);
            // Join request from the invited side: fromUserName is the inviter and toUserName is
            // this user, with param "subject". The expected reply is the code 100 message that
            // carries the questions.
            PKEntity entity = new PKEntity();
            entity.setFromUserName(pkTargetUserName);
            entity.setToUserName(UserSPTool.getUserName());
            entity.setParam("subject");
            Gson gson = new Gson();
            String json = gson.toJson(entity);
            //接受方登入PK
            TcpTaskCenter.sharedCenter().send(json);

        }
        // The receive callback is set after the join message has been sent; any code 100 reply is
        // handled only once initPkTcp has registered it.
        initPkTcp();
    }

    /**
     * Starts the looping background track and shows the volume toggle. It is called once per match
     * from startAnimation.
     */
    private void initBgMusic() {
        //设置显示音量控制按钮
        if (iv_volume != null) {
            fl_right_bt.setVisibility(View.VISIBLE);
            // The mute state survives a restart of the music, so the icon only spins when sound is
            // on.
            if (!isMute) {
                iv_volume.startAnimation(rotateAnimation);
            }

        }
        // Any earlier player has its listeners cleared and is reset and released before a new one
        // is created, so two tracks never play together; errors from either call are only printed.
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
        // The first play of the track ends here; restarting it and turning on looping makes every
        // later play repeat without another completion callback.
        wordPairBgPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                wordPairBgPlayer.start();
                wordPairBgPlayer.setLooping(true);
            }
        });

        // Muting sets the volume to zero and does not pause, so the track keeps its position and
        // resumes audibly when it is toggled back.
        fl_right_bt.setOnClickListener(view -> {
            //点击切换背景音乐
            if (isMute) {
                wordPairBgPlayer.setVolume(1, 1);
                isMute = false;
                iv_volume.setImageResource(R.mipmap.icon_pk_bg_music_on);
                iv_volume.startAnimation(rotateAnimation);
            } else {
                wordPairBgPlayer.setVolume(0, 0);
                isMute = true;
                iv_volume.setImageResource(R.mipmap.icon_pk_bg_music_off);
                iv_volume.clearAnimation();
            }
        });
    }

    private void initPkTcp() {
        // Every TCP message lands here off the main thread and is re-posted to the UI thread,
        // because each branch touches views and the game state that the click handler and the
        // timer also use.
        TcpTaskCenter.sharedCenter().setReceivedCallback(new TcpTaskCenter.OnReceiveCallbackBlock() {
            @Override
            public void callback(String receicedMessage) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("收到消息：" + receicedMessage);
                        Gson gson = new Gson();
                        // Each message is read as a PKReceiveMessage; its untyped data is written
                        // back to JSON and parsed again into the type that matches the code.
                        PKReceiveMessage message = gson.fromJson(receicedMessage, PKReceiveMessage.class);
                        String dataJson = gson.toJson(message.data);
                        // Code 101 is the opponent's answer to the current question. It assumes
                        // changePkQues has already created pkUserBWordInfo for that question.
                        if (message.code == 101) {//pk作答情况
                            Type type = new TypeToken<PKEntity>() {
                            }.getType();

                            // Kept in the field so that, if the local player has not answered yet,
                            // the click handler or the timer's onFinish can later show the
                            // opponent's choice; changePkQues clears it for each new question.
                            pkEntity = gson.fromJson(dataJson, type);

                            if (pkEntity != null) {
                                pkUserBUseTime = pkEntity.getUseTime();
                                if (pkEntity.getIsRight() == 0) {
                                    pkUserBWordInfo.setIsRight(0);
                                } else {
                                    pkUserBWordInfo.setIsRight(1);
                                }
                            }

                            // The opponent's score only grows when it reports a right answer,
                            // using the points it computed itself and sent in addScores.
                            if (pkEntity != null && pkEntity.getIsRight() == 1) {
                                long addScores = pkEntity.getAddScores();
                                userBScore = userBScore + addScores;
                                tv_user_b_item.setText(getString(R.string.pk_user_score, userBScore));
                                tv_user_b_add_score.setText(getString(R.string.pk_user_add_score, addScores));
                                tv_user_b_add_score.setVisibility(View.VISIBLE);
                                //动画集合（组合动画）
                                AnimatorSet animatorSet = new AnimatorSet();
                                //上移动画，透明度减小动画
                                animatorSet.playTogether(
                                        ObjectAnimator.ofFloat(tv_user_b_add_score, "translationY", 0, -100),
                                        ObjectAnimator.ofFloat(tv_user_b_add_score, "alpha", 1f, 0.6f, 0.2f, 0f)
                                );
                                //先快后慢
                                animatorSet.setInterpolator(new DecelerateInterpolator());
                                animatorSet.setDuration(1500);
                                animatorSet.start();
                            }
                            // isAnswer works as a two-party latch. Whichever of the local click
                            // and this message comes second finds it true, shows the opponent's
                            // mark, cancels the timer and moves on; the first one only sets it.
                            if (isAnswer) {
                                int answerIndex;
                                if (pkEntity != null) {
                                    userbAnswerIndex = StaticMethod.getIndexWithAnswer(pkEntity.getOption());
                                    // On a wrong opponent answer, both its choice (red) and the
                                    // correct option (green) are highlighted.
                                    answerIndex = StaticMethod.getIndexWithAnswer(mainPkQuestionInfo.getAnswer());
                                    if (pkEntity.getIsRight() == 0) {
                                        fl_option_container[userbAnswerIndex].setBackgroundResource(R.drawable.shape_pk_option_wrong_bg);
                                        fl_option_container[answerIndex].setBackgroundResource(R.drawable.shape_pk_option_right_bg);
                                        iv_user_b_answer[userbAnswerIndex].setVisibility(View.VISIBLE);
                                        iv_user_b_answer[userbAnswerIndex].setImageResource(R.mipmap.icon_pk_wrong);
                                    } else {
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

                        } else if (message.code == 100) {//如果是开始别人发起的pk
                            //开始匹配页面隐藏
                            ll_search_user_container.setVisibility(View.GONE);

                            Type type = new TypeToken<PKInfo>() {
                            }.getType();

                            PKInfo pkInfo = gson.fromJson(dataJson, type);
                            pkQuestionInfoList = pkInfo.getList();
                            // totalQuesSize is fixed here, while pkQuestionInfoList shrinks by one
                            // per question; the progress text is computed from the difference.
                            totalQuesSize = pkQuestionInfoList.size();
                            userBInfo = pkInfo.getUserInfo();

                            //去处理对方用户数据
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    ImageLoader.loadHeadImage(mContext, userBInfo.getSignPhoto(), iv_user_b_head);
                                    ImageLoader.loadHeadImage(mContext, userBInfo.getSignPhoto(), iv_begin_user_b_head);

                                    tv_user_b_name.setText(userBInfo.getName());
                                    tv_begin_user_b_name.setText(userBInfo.getName());

                                    //开始动画
                                    startAnimation();
                                }
                            });
                        } else if (message.code == 20001) {//对方已下线，此时本人处于PK状态
                            //对方已下线
                            System.out.println("对方已下线");
                            finish();
                        }
                    }
                });
            }
        });
    }

    /**
     * 开始动画，左右两个用户从两端向中间滑动碰撞之后，判断单词的所属容器也就是用户的pk界面，进去pk
     */
    private void startAnimation() {
        // With no questions there is nothing to play, so the screen shows a toast and closes
        // before any music or animation starts.
        if (pkQuestionInfoList == null || pkQuestionInfoList.size() == 0) {
            StaticMethod.showWornToast("掌握的单词较少，请先去闯关学习");
            finish();
            return;
        }

        // Back is ignored from here until the first question is shown, so the intro sequence
        // cannot be cut off halfway.
        isAnimationFinish=false;
        //开始播放音乐
        initBgMusic();

        //首先要显示两个用户的主容器
        cl_begin_user_a.setVisibility(View.VISIBLE);
        cl_begin_user_b.setVisibility(View.VISIBLE);

        // The two intro cards slide in from opposite sides together; only the right-hand animation
        // has a listener, and its end starts the VS badge.
        Animation right_in = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_left);
        cl_begin_user_a.startAnimation(right_in);

        Animation left_in = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_right);
        cl_begin_user_b.startAnimation(left_in);
        left_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                //todo:这里要播放一个剑的动画，然后进入主界面
                iv_begin_vs.setVisibility(View.VISIBLE);
                // The VS badge shrinks from 4x wide and 5x tall to normal size in 800 ms, speeding
                // up; then the badge and both cards move up 500 px and fade out over one second.
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator xOa = ObjectAnimator.ofFloat(iv_begin_vs, "scaleX", 4, 1);
                ObjectAnimator yOa = ObjectAnimator.ofFloat(iv_begin_vs, "scaleY", 5, 1);
                animatorSet.playTogether(xOa, yOa);
                animatorSet.setInterpolator(new AccelerateInterpolator());
                animatorSet.setDuration(800);
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                        // 动画集合
                        AnimatorSet animSet = new AnimatorSet();
                        animSet.playTogether(
                                ObjectAnimator.ofFloat(cl_begin_user_a, "translationY",
                                        0, -500),
                                ObjectAnimator.ofFloat(cl_begin_user_b, "translationY",
                                        0, -500),
                                ObjectAnimator.ofFloat(iv_begin_vs, "translationY",
                                        0, -500),
                                ObjectAnimator.ofFloat(cl_begin_user_a, "alpha",
                                        1.0f, 0.8f, 0.6f, 0.4f, 0.2f, 0f),
                                ObjectAnimator.ofFloat(cl_begin_user_b, "alpha",
                                        1.0f, 0.8f, 0.6f, 0.4f, 0.2f, 0f),
                                ObjectAnimator.ofFloat(iv_begin_vs, "alpha",
                                        1.0f, 0.8f, 0.6f, 0.4f, 0.2f, 0f)
                        );

                        // 设置动画风格，动画风格效果是：先快后慢
                        animSet.setInterpolator(new DecelerateInterpolator());
                        animSet.setDuration(1000);
                        animSet.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                animatorSet.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        //2.5秒后显示双方信息栏，再播放拳头动画，之后进入第一题
        new Thread(() -> {
            try {
                Thread.sleep(2500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            runOnUiThread(() -> {

                if (ll_user_info_container != null) {
                    ll_user_info_container.setVisibility(View.VISIBLE);
                }

                AnimatorSet animatorSet = new AnimatorSet();

                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(ll_user_info_container, "alpha", 0, 1));

                // 设置动画风格，动画风格效果是：先快后慢
                animatorSet.setInterpolator(new DecelerateInterpolator());
                animatorSet.setDuration(800);
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                        // A null view means ButterKnife has unbound the views because the activity
                        // was destroyed during the delay, so the rest of the sequence is skipped.
                        if (iv_user_a_fist == null) {
                            return;
                        }
                        iv_user_a_fist.setVisibility(View.VISIBLE);
                        iv_user_b_fist.setVisibility(View.VISIBLE);

                        Animation right_in = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_pk_wist_from_left);
                        iv_user_a_fist.startAnimation(right_in);

                        Animation left_in = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_pk_wist_from_right);
                        iv_user_b_fist.startAnimation(left_in);

                        left_in.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // First call for this match: both word records are still null, so
                                // nothing is added to the lists, and the first question is taken.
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
     * 初始化pk的做题时间
     */
    private void initDoQuesCountdown() {
        // Ticks once a second for 11 s. Each tick stores the whole seconds remaining in pkTime,
        // which sets the points for a right answer, and the elapsed time in useTime.
        timer = new CountDownTimer(MAX_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //pk用时，控制在1s~11s
                useTime = (MAX_TIME - millisUntilFinished) / 1000 + 1;
                long time = millisUntilFinished / 1000;

                pkTime = time;

                tv_do_ques_time.setText(getString(R.string.pk_do_ques_count_time, time));
                // At three seconds left the counter shakes and the phone vibrates once for 500 ms,
                // as a warning that time is nearly up.
                if (time == 3) {
                    StaticMethod.shake(tv_do_ques_time, 1f).start();
                    StaticMethod.vibrateOnce(mContext, 500);
                }
            }

            @Override
            public void onFinish() {
                System.out.println("倒计时完毕");
                int answerIndex;
                if (pkEntity != null) {
                    userbAnswerIndex = StaticMethod.getIndexWithAnswer(pkEntity.getOption());
                    answerIndex = StaticMethod.getIndexWithAnswer(mainPkQuestionInfo.getAnswer());
                    if (pkEntity.getIsRight() == 0) {
                        fl_option_container[userbAnswerIndex].setBackgroundResource(R.drawable.shape_pk_option_wrong_bg);
                        fl_option_container[answerIndex].setBackgroundResource(R.drawable.shape_pk_option_right_bg);
                        iv_user_b_answer[userbAnswerIndex].setVisibility(View.VISIBLE);
                        iv_user_b_answer[userbAnswerIndex].setImageResource(R.mipmap.icon_pk_wrong);
                    } else {
                        fl_option_container[userbAnswerIndex].setBackgroundResource(R.drawable.shape_pk_option_right_bg);
                        iv_user_b_answer[userbAnswerIndex].setVisibility(View.VISIBLE);
                        iv_user_b_answer[userbAnswerIndex].setImageResource(R.mipmap.icon_pk_right);
                    }
                }
                pkUserAUseTime = pkUserAUseTime + 10;
                //因为超时了，所以这里自动切下一题
                changePkQues();
                timer.cancel();
            }
        };
    }

    /**
     * 切换题目
     * 切换题目流程
     * 1.检测题目是否全部做完，做完的话提交pk数据
     * 2.切题
     *
     */
    void changePkQues() {

        //先将pk数据对象存入本地集合
        if (pkUserAWordInfo != null) {
            //存本地
            pkUserAWordInfoList.add(pkUserAWordInfo);
        }

        if (pkUserBWordInfo != null) {
            pkUserBWordInfoList.add(pkUserBWordInfo);
        }

        // The list is empty only after the last question was taken, so this runs once, right after
        // the final result is recorded.
        if (pkQuestionInfoList.isEmpty()) {
            // wordsInfo is sent as an empty string when no local results were recorded.
            String userAPkWordsInfo="";
            if(pkUserAWordInfoList!=null&&pkUserAWordInfoList.size()!=0){
                Gson gson = new Gson();
                userAPkWordsInfo=gson.toJson(pkUserAWordInfoList);
            }

            System.out.println("userAPkWordsInfo:"+userAPkWordsInfo);

            //题目数量为0，则提交pk数据
            HashMap<String, String> params = new HashMap<>();
            params.put("pkId", pkId + "");
            params.put("wordsInfo", userAPkWordsInfo);
            params.put("useTime", pkUserAUseTime + "");
            params.put("userAScore", userAScore + "");
            params.put("userBScore", userBScore + "");

            // winner is the username with the higher score, or the literal "yc" on a tie; only
            // user A's word results and time are sent, along with both scores.
            if (userAScore > userBScore) {
                params.put("winner", userAInfo.getUsername());
            } else if (userAScore < userBScore) {
                params.put("winner", userBInfo.getUsername());
            } else {
                params.put("winner", "yc");
            }
            pkPresenter.commitPKData(params);
        }
        //切题
        Observable.from(pkQuestionInfoList)
                .filter(pkQuestionInfo -> pkQuestionInfo != null)
                .first()
                //延时800毫秒，显示答题结果
                .delay(800, TimeUnit.MILLISECONDS)
                .flatMap(pkQuestionInfo -> {
                    // The question is made current, and fresh records for both players start as
                    // wrong (isRight 0). A right answer from either side flips its own record
                    // before the next changePkQues call.
                    mainPkQuestionInfo = pkQuestionInfo;

                    pkUserAWordInfo = null;
                    pkUserAWordInfo = new PkWordInfo();
                    pkUserAWordInfo.setBookId(mainPkQuestionInfo.getBookId());
                    pkUserAWordInfo.setWordId(mainPkQuestionInfo.getWordId());
                    pkUserAWordInfo.setWord(mainPkQuestionInfo.getWord());
                    pkUserAWordInfo.setExplains(mainPkQuestionInfo.getExplains());
                    pkUserAWordInfo.setIsRight(0);

                    //用户B的初始化
                    pkUserBWordInfo = null;
                    pkUserBWordInfo = new PkWordInfo();
                    pkUserBWordInfo.setBookId(mainPkQuestionInfo.getBookId());
                    pkUserBWordInfo.setWordId(mainPkQuestionInfo.getWordId());
                    pkUserBWordInfo.setWord(mainPkQuestionInfo.getWord());
                    pkUserBWordInfo.setExplains(mainPkQuestionInfo.getExplains());
                    pkUserBWordInfo.setIsRight(0);

                    //移除这个题
                    pkQuestionInfoList.remove(pkQuestionInfo);
                    return Observable.just(pkQuestionInfo);

                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PKQuestionInfo>() {
                    @Override
                    public void onCompleted() {
                        initDoQuesCountdown();
                        timer.start();//开始倒计时
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(PKQuestionInfo pkQuestionInfo) {//显示题目
                        // A question is now on screen, so Back closes the activity again.
                        isAnimationFinish=true;
                        fl_pk_question_container.setVisibility(View.VISIBLE);
                        //题目类型 单词转释义
                        if (pkQuestionInfo.getType() == 6) {
                            tv_word_text.setText(pkQuestionInfo.getWord());

                            tv_option_content_a.setText(pkQuestionInfo.getAexplain());
                            tv_option_content_b.setText(pkQuestionInfo.getBexplain());
                            tv_option_content_c.setText(pkQuestionInfo.getCexplain());
                            tv_option_content_d.setText(pkQuestionInfo.getDexplain());

                        } else if (pkQuestionInfo.getType() == 5) {//释义转选项
                            tv_word_text.setText(pkQuestionInfo.getExplains());

                            tv_option_content_a.setText(pkQuestionInfo.getAoptions());
                            tv_option_content_b.setText(pkQuestionInfo.getBoptions());
                            tv_option_content_c.setText(pkQuestionInfo.getCoptions());
                            tv_option_content_d.setText(pkQuestionInfo.getDoptions());
                        }

                        Animation right_in = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_left);
                        // The options animate in one after another, each starting at 20% of the
                        // slide animation's duration after the previous one.
                        LayoutAnimationController controller = new LayoutAnimationController(right_in, 0.2f);
                        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
                        right_in.setAnimationListener(new Animation.AnimationListener() {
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
                        // Reset for the new question: neither player has answered, and any
                        // opponent answer from the last question is dropped.
                        isAnswer = false;
                        pkEntity = null;

                        // The question on screen has already been removed from the list, so the
                        // first one shows as 1 of the total. For example, with 10 questions and 9
                        // left, it shows 1/10.
                        int finishSize = totalQuesSize - pkQuestionInfoList.size();
                        tv_pk_ques_rate.setText(getString(R.string.pk_ques_rate, finishSize, totalQuesSize));

                        //切题的时候刷新pk容器背景色
                        for (int i = 0; i < 4; i++) {
                            fl_option_container[i].setBackgroundResource(R.drawable.shape_pk_option_common_bg);
                            //并且可以点击
                            fl_option_container[i].setClickable(true);
                            iv_user_a_answer[i].setVisibility(View.INVISIBLE);
                            iv_user_b_answer[i].setVisibility(View.INVISIBLE);
                        }
                    }
                });

    }

    @Override
    public void onBackPressed() {
        // Back does nothing during the intro animation; it only closes the screen while waiting or
        // once a question is shown.
        if(isAnimationFinish){

            finish();
        }
    }

    @OnClick({R.id.fl_option_container_a, R.id.fl_option_container_b, R.id.fl_option_container_c, R.id.fl_option_container_d})
    public void onOptionClick(View v) {

        // useTime is the elapsed time at the last timer tick; it adds to the running total sent
        // with this answer.
        pkUserAUseTime = pkUserAUseTime + useTime;
        // Points are the seconds left plus a base of 100, so a faster answer earns more. For
        // example, with 8 s left, 8 * 1 + 100 = 108. The value is sent even for a wrong answer,
        // but the receiver only adds it when isRight is 1.
        long addScores = pkTime * PK_PER_QUES_ADD_SCORES + 100;

        System.out.println("userAUserTime:"+pkUserAUseTime+";showAddScores:"+addScores);

        // All options are locked at once, so a second tap cannot send a second answer for the same
        // question.
        for (FrameLayout frameLayout:fl_option_container) {
            frameLayout.setClickable(false);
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

        // This local PKEntity shadows the field; the field, reached as this.pkEntity below, still
        // holds the opponent's message for this question, if one has come.
        String answer = StaticMethod.getAnswerWithIndex(userSelectedAnswerIndex);
        PKEntity pkEntity = new PKEntity();
        pkEntity.setFromUserName(pkTargetUserName);
        pkEntity.setOption(answer);
        pkEntity.setParam("submit");
        // The cumulative time is sent, and the receiver stores it as its own pkUserBUseTime.
        pkEntity.setUseTime(pkUserAUseTime);

        // The question's answer string is converted to the same 0 to 3 index as the clicked
        // option, so the two compare directly.
        int correntIndex = StaticMethod.getIndexWithAnswer(mainPkQuestionInfo.getAnswer());
        if (correntIndex == userSelectedAnswerIndex) {//答对了
            MediaHelper.play(mContext, R.raw.right_sing);
            fl_option_container[userSelectedAnswerIndex].setBackgroundResource(R.drawable.shape_pk_option_right_bg);
            iv_user_a_answer[userSelectedAnswerIndex].setVisibility(View.VISIBLE);
            iv_user_a_answer[userSelectedAnswerIndex].setImageResource(R.mipmap.icon_pk_right);

            //计算分数
            pkEntity.setIsRight(1);
            pkUserAWordInfo.setIsRight(1);

            //动态加分
            tv_user_a_add_score.setText(getString(R.string.pk_user_add_score, addScores));
            // The compound assignment updates the running total and gives the new value to show in
            // the score label in one step.
            long score = userAScore += addScores;
            tv_user_a_item.setText(getString(R.string.pk_user_score, score));
            tv_user_a_add_score.setVisibility(View.VISIBLE);

            //动画集合（组合动画）
            AnimatorSet animatorSet = new AnimatorSet();
            //上移动画，透明度减小动画
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(tv_user_a_add_score, "translationY", 0, -100),
                    ObjectAnimator.ofFloat(tv_user_a_add_score, "alpha", 1f, 0.6f, 0.2f, 0f)
            );
            //先快后慢
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.setDuration(1500);
            animatorSet.start();

        } else {
            MediaHelper.play(mContext, R.raw.sound_wrong_answer);
            fl_option_container[userSelectedAnswerIndex].setBackgroundResource(R.drawable.shape_pk_option_wrong_bg);
            iv_user_a_answer[userSelectedAnswerIndex].setVisibility(View.VISIBLE);
            iv_user_a_answer[userSelectedAnswerIndex].setImageResource(R.mipmap.icon_pk_wrong);

            //计算分数
            pkEntity.setIsRight(0);
            pkUserAWordInfo.setIsRight(0);

        }

        pkEntity.setAddScores(addScores);
        //把答案成绩发给对方和服务器
        Gson gson = new Gson();
        String json = gson.toJson(pkEntity);
        TcpTaskCenter.sharedCenter().send(json);

        // Same two-party latch as the code 101 handler: if the opponent answered first, its mark
        // is shown here and the question advances; otherwise isAnswer is set so that its message
        // will advance instead.
        if (isAnswer) {
            if (this.pkEntity != null) {
                userbAnswerIndex = StaticMethod.getIndexWithAnswer(this.pkEntity.getOption());
                if (this.pkEntity.getIsRight() == 0) {
                    fl_option_container[userbAnswerIndex].setBackgroundResource(R.drawable.shape_pk_option_wrong_bg);
                    fl_option_container[correntIndex].setBackgroundResource(R.drawable.shape_pk_option_right_bg);
                    iv_user_b_answer[userbAnswerIndex].setVisibility(View.VISIBLE);
                    iv_user_b_answer[userbAnswerIndex].setImageResource(R.mipmap.icon_pk_wrong);
                } else {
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
        final int viewId = view.getId();
        // The left title-bar button closes the screen at any time, including during the intro.
        if (viewId == R.id.fl_left_bt) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden after super.finish(); this runs on every close, whether from
        // Back, the title button, an opponent going offline or a successful commit.
        hideSoftKeyBoard();
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        imm = null;
        // Closing the screen disconnects the shared TCP connection, so no more messages reach the
        // callback set in initPkTcp.
        TcpTaskCenter.sharedCenter().disconnect();

        if (timer != null) {
            timer.cancel();
        }
        if (pkPresenter != null) {
            pkPresenter.onStop();
        }
        // The music player is stopped, reset and released, and the field is cleared so that no
        // later call reaches a released player.
        if (wordPairBgPlayer != null) {
            wordPairBgPlayer.stop();
            wordPairBgPlayer.reset();
            wordPairBgPlayer.release();
            wordPairBgPlayer = null;
        }

        super.onDestroy();
    }

    /**
     * Looks up the input method service on first use, then hides the keyboard for the focused view
     * with flag 2 (HIDE_NOT_ALWAYS); it does nothing when no view has focus.
     */
    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        if (this.imm == null) {
            this.imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        if ((localView != null) && (this.imm != null)) {
            this.imm.hideSoftInputFromWindow(localView.getWindowToken(), 2);
        }
    }

    @Override
    public void onError(String msg) {
        StaticMethod.showErrorToast(msg);

    }

    @Override
    public void success() {
        StaticMethod.showSuccessToast("提交成功！");
        finish();

        Intent intent;
        // A higher local score opens PKSuccessActivity, an equal one PKDrawActivity, and a lower
        // one PKFailActivity.
        if(userAScore>userBScore){
            intent=new Intent(mContext,PKSuccessActivity.class);
        }else if(userAScore==userBScore){
            intent=new Intent(mContext,PKDrawActivity.class);
        }else{
            intent=new Intent(mContext,PKFailActivity.class);
        }

        //PK的类型
        intent.putExtra("PKType",100);
        intent.putParcelableArrayListExtra("pkUserAWordInfoList",pkUserAWordInfoList);
        intent.putParcelableArrayListExtra("pkUserBWordInfoList",pkUserBWordInfoList);

        // Both players are passed as PkUser built from name and photo, with 0 in the other two
        // fields.
        intent.putExtra("pkUserAInfo",new PkUser(0,userAInfo.getName(),userAInfo.getSignPhoto(),0));
        intent.putExtra("pkUserBInfo",new PkUser(0,userBInfo.getName(),userBInfo.getSignPhoto(),0));
        intent.putExtra("pkReport",new PKReport().setFromScore(userAScore).setToScore(userBScore));

        intent.putExtra("isFamily",isFamily);

        intent.putExtra("pkUserAUseTime",pkUserAUseTime);
        intent.putExtra("pkUserBUseTime",pkUserBUseTime);

        intent.putExtra("pkUserAScore",userAScore);
        intent.putExtra("pkUserBScore",userBScore);

        startActivity(intent);
    }

    @Override
    public void showLoadingProgress() {
        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_commit_loading_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        // Only a dialog that exists and is still showing is dismissed, so calling this before
        // showLoadingProgress or twice is harmless.
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

    @Override
    public void success(PKReport pkReport, PkBadgeCommit pkBadgeCommit) {
        // This screen submits no PK report.
    }

    @Override
    public void startNowPkSuccess(long pkId) {
    }

    @Override
    public void agreeSuccess(PKAgreeData pkAgreeData) {

    }

    @Override
    public void dealSuccess(boolean isSure) {

    }
}
