/*
 * Runs a live pronunciation contest between the signed-in user (side A) and one opponent (side B),
 * driven by JSON messages on the shared TCP channel. The inviter sees a waiting panel, while the
 * invitee immediately sends an acceptance message. A code 104 message delivers the word list and
 * the opponent's profile, which starts the intro animation and then the first question. For each
 * question the user's recording is scored by the speech evaluator, played back, added to side A's
 * total and uploaded through the presenter, while a code 101 message plays the opponent's
 * recording and adds their score. The isAnswer flag lets the later of those two events, or the
 * countdown running out, call changePkQues, which commits the totals once the queue is empty.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.VoiceLineView;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.UserInfo;
import com.jalvavik.youcan.data.bean.word.PronounceWordInfo;
import com.jalvavik.youcan.loader.imageloader.ImageLoader;
import com.jalvavik.youcan.loader.netloader.reflect.TypeToken;
import com.jalvavik.youcan.msg.entity.FriendInfo;
import com.jalvavik.youcan.pk.contract.PronunciationPkContract;
import com.jalvavik.youcan.pk.entity.PKReceiveMessage;
import com.jalvavik.youcan.pk.entity.PronunciationPKEntity;
import com.jalvavik.youcan.pk.entity.PronunciationPKInfo;
import com.jalvavik.youcan.pk.entity.PronunciationPKWordInfo;
import com.jalvavik.youcan.pk.presenter.PronunciationPkPresenterImpl;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;
import com.jalvavik.youcan.utils.record.Result;
import com.jalvavik.youcan.utils.record.XmlResultParser;
import com.jalvavik.youcan.utils.tcp.TcpTaskCenter;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.jalvavik.youcan.utils.views.RoundImageView;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @Description: 发音PK
 */
public class PronunciationPKActivity extends AppCompatActivity implements PronunciationPkContract.PronunciationPkView {
    static String TAG = "PronuncPk";
    /**
     * Time allowed per question in milliseconds (30 000). The countdown built in
     * initDoQuesCountdown runs for this long and ticks once a second.
     */
    private static final long MAX_TIME = 30 * 1000L;
    public static final long PK_PER_QUES_ADD_SCORES = 1L;

    /**
     * Same object as this, kept so anonymous listeners and lambdas can pass the activity as a
     * Context without qualifying this.
     */
    PronunciationPKActivity mContext;
    /**
     * Plays back the user's own evaluated recording. It is recreated on every final evaluator
     * result and released by releaseUserAPlayer when playback completes.
     */
    MediaPlayer mPlayer1;
    /**
     * Frame animation on iv_user_a_voice, running while the user's own recording plays back.
     */
    AnimationDrawable animationDrawablea;
    private AnimationDrawable animationDrawableb;

    /**
     * Plays the opponent's recording fetched from the remote sound path. It is torn down and
     * rebuilt for each code 101 message.
     */
    private MediaPlayer userBMediaPlayer;
    /**
     * Last opponent result parsed from a code 101 message. Its use time and pronunciation rate
     * feed pkUserBUseTime and pkUserBWordInfo.
     */
    private PronunciationPKEntity pkEntity;
    /**
     * Countdown for the current question. A new one is built in the subscriber's onCompleted for
     * every question, so each cancel() call stops only the current question's timer.
     */
    private CountDownTimer timer;

    /**
     * Side A's record for the current question, copied from mainPkWordInfo. Its sound rate is
     * filled in after scoring, and it is appended to pkUserAWordInfoList on the next changePkQues
     * call.
     */
    PronounceWordInfo pkUserAWordInfo;
    /**
     * Question currently on screen. The evaluator text, the upload word id and the opponent's
     * audio path are all read from it.
     */
    PronounceWordInfo mainPkWordInfo;
    /**
     * Side B's record for the current question. Its sound rate comes from the code 101 message.
     */
    private PronounceWordInfo pkUserBWordInfo;

    /**
     * Finished per-question records for each side, handed to the result screen as parcelable
     * lists.
     */
    private ArrayList<PronounceWordInfo> pkUserAWordInfoList;
    private ArrayList<PronounceWordInfo> pkUserBWordInfoList;

    /**
     * Pending question queue, filled by a code 104 message. Each changePkQues call removes the
     * first non-null entry, and an empty queue means the contest is over.
     */
    private List<PronounceWordInfo> pkWordInfoList;
    /**
     * Side A comes from the local database by stored user id. Side B comes from the code 104
     * payload.
     */
    private UserInfo userAInfo;
    private UserInfo userBInfo;

    /**
     * Created in onCreate, reconfigured by setParams before every attempt, and cancelled and
     * destroyed in onDestroy.
     */
    private SpeechEvaluator mIse;
    private FriendInfo info;
    private RxDialogLoading rxDialogLoading;
    private Unbinder unbinder;

    /**
     * Contest id from the intent, defaulting to 0. It is used in the opponent audio path, in the
     * upload and in the final commit.
     */
    long pkId;
    /**
     * Read from the intent with a default of 1 and only forwarded to the result screen.
     */
    private int isFamily;
    /**
     * isAnimationFinish gates the back button. It is true while the inviter waits for an opponent
     * and from the first question on, and false during the intro animation.
     */
    private boolean isStartUser, isAnimationFinish;
    /**
     * Opponent's username. The invitee reads it from the msgFromUser extra, and the inviter takes
     * it from the friend info. It is sent in TCP messages and used in the opponent's audio path.
     */
    String pkTargetUserName;

    /**
     * Running totals, in percentage points per question. userAScore is updated in the evaluator
     * flow and userBScore in the code 101 handler.
     */
    long userAScore;
    private long userBScore;
    /**
     * Accumulated seconds. Side A adds useTime per scored recording, or 10 when a countdown
     * expires; side B's value is taken as sent in each code 101 message.
     */
    private long pkUserBUseTime;
    long pkUserAUseTime;
    /**
     * Whole seconds elapsed in the current question, recomputed on every countdown tick.
     */
    long useTime;
    /**
     * Question count fixed when the word list arrives. It is twice the number of server words
     * because each word yields a word entry and a sentence entry.
     */
    private int totalWordSize;

    /**
     * Per-question handshake flag, reset to false when each question appears. The first of the
     * opponent's result or the own upload success sets it; the second one cancels the timer and
     * advances.
     */
    private boolean isAnswer = false;

    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.iv_user_a_head)
    RoundImageView iv_user_a_head;
    @BindView(R.id.iv_user_b_head)
    RoundImageView iv_user_b_head;
    @BindView(R.id.tv_user_a_name)
    TextView tv_user_a_name;
    @BindView(R.id.tv_user_b_name)
    TextView tv_user_b_name;
    @BindView(R.id.tv_user_a_add_score)
    TextView tv_user_a_add_score;
    @BindView(R.id.tv_user_b_add_score)
    TextView tv_user_b_add_score;
    @BindView(R.id.tv_do_ques_time)
    TextView tv_do_ques_time;
    @BindView(R.id.tv_pk_ques_rate)
    TextView tv_pk_ques_rate;
    @BindView(R.id.tv_user_a_item)
    TextView tv_user_a_item;
    @BindView(R.id.tv_user_b_item)
    TextView tv_user_b_item;
    @BindView(R.id.ll_pk_option_container)
    LinearLayout ll_pk_option_container;

    @BindView(R.id.fl_pk_question_container)
    FrameLayout fl_pk_question_container;
    @BindView(R.id.tv_word)
    TextView tv_word;
    @BindView(R.id.tv_translate)
    TextView tv_translate;

    @BindView(R.id.cl_begin_user_a)
    ConstraintLayout cl_begin_user_a;
    @BindView(R.id.cl_begin_user_b)
    ConstraintLayout cl_begin_user_b;
    @BindView(R.id.cl_user_a)
    ConstraintLayout cl_user_a;
    @BindView(R.id.cl_user_b)
    ConstraintLayout cl_user_b;
    @BindView(R.id.iv_begin_vs)
    ImageView iv_begin_vs;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_user_info_container)
    LinearLayout ll_user_info_container;
    @BindView(R.id.iv_user_a_fist)
    ImageView iv_user_a_fist;
    @BindView(R.id.iv_user_b_fist)
    ImageView iv_user_b_fist;
    @BindView(R.id.fl_left_bt)
    FrameLayout fl_left_bt;
    @BindView(R.id.ll_search_user_container)
    LinearLayout ll_search_user_container;
    @BindView(R.id.riv_waitting_user_head)
    RoundImageView riv_waitting_user_head;
    @BindView(R.id.tv_waitting_user_name)
    TextView tv_waitting_user_name;
    @BindView(R.id.iv_begin_user_a_head)
    RoundImageView iv_begin_user_a_head;
    @BindView(R.id.iv_begin_user_b_head)
    RoundImageView iv_begin_user_b_head;
    @BindView(R.id.tv_begin_user_a_name)
    TextView tv_begin_user_a_name;
    @BindView(R.id.tv_begin_user_b_name)
    TextView tv_begin_user_b_name;
    @BindView(R.id.iv_vs)
    ImageView iv_vs;
    @BindView(R.id.tv_search_user)
    TextView tv_search_user;

    @BindView(R.id.practice_iv_read)
    ImageView practiceIvRead;
    @BindView(R.id.practice_line_read)
    VoiceLineView practiceLineRead;
    @BindView(R.id.rl_read_line)
    RelativeLayout rl_read_line;
    @BindView(R.id.practice_tv_fail)
    TextView practiceTvFail;
    @BindView(R.id.iv_user_a_voice)
    ImageView iv_user_a_voice;
    @BindView(R.id.iv_user_b_voice)
    ImageView iv_user_b_voice;

    PronunciationPkContract.PronunciationPkPresenter pronunciationPkPresenter;
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window setup calls below run before setContentView, which requestWindowFeature
        // requires.
        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pk_activity_pronunciation);
        // Binding must happen before any @BindView field is touched; unbinder is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        mContext = this;
        // The null argument passes no initialisation listener; the evaluator is configured later
        // in setParams.
        mIse = SpeechEvaluator.createEvaluator(this, null);
        pkWordInfoList = new ArrayList<>();
        pkUserAWordInfoList = new ArrayList<>();
        pkUserBWordInfoList = new ArrayList<>();
        pronunciationPkPresenter = new PronunciationPkPresenterImpl(this);
        // The presenter receives this view in its constructor and later reports back through
        // onError, uploadSuccess, commitSuccess and the loading callbacks.
        pronunciationPkPresenter.onStart();

        // A stored row for the current user must exist, because its fields are dereferenced
        // directly below.
        userAInfo = DBDataManager.getUserInfoByUserId(UserSPTool.getUserId());

        ImageLoader.loadHeadImage(mContext, userAInfo.getSignPhoto(), iv_user_a_head);
        ImageLoader.loadHeadImage(mContext, userAInfo.getSignPhoto(), iv_begin_user_a_head);

        tv_user_a_name.setText(userAInfo.getName());
        tv_begin_user_a_name.setText(userAInfo.getName());

        // pkFriendInfo is read unconditionally but dereferenced only on the inviter path, so the
        // inviter must supply it.
        info = getIntent().getParcelableExtra("pkFriendInfo");
        isFamily = getIntent().getIntExtra("isFamily", 1);
        pkId = getIntent().getLongExtra("pkId", 0);
        isStartUser = getIntent().getBooleanExtra("isStartUser", false);

        pkTargetUserName = getIntent().getStringExtra("msgFromUser");

        // The inviter shows the opponent's nickname, falling back to the name when the nickname is
        // empty, and waits for the server's 104 message. isAnimationFinish is true here so back
        // can leave the waiting screen.
        if (isStartUser) {//如果开启人是自己，那么先显示是搜索用户，待接收服务器返回的code
            pkTargetUserName = info.getUsername();
            ll_search_user_container.setVisibility(View.VISIBLE);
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
            isAnimationFinish = true;
        } else {//不是开启方，那么不显示搜索用户，同时告诉服务器同意PK
            ll_search_user_container.setVisibility(View.GONE);
            // The invitee accepts at once. From is the inviter, to is this user, and param "sound"
            // marks the acceptance, serialised with Gson and sent over the shared TCP connection.
            PronunciationPKEntity pronunciationPKEntity = new PronunciationPKEntity();
            pronunciationPKEntity.setFromUserName(pkTargetUserName);//如果是不是开启方，那么开启方就是msgFromUser
            pronunciationPKEntity.setToUserName(UserSPTool.getUserName());
            pronunciationPKEntity.setParam("sound");//同意PK的指令为sound
            String s = new Gson().toJson(pronunciationPKEntity);
            TcpTaskCenter.sharedCenter().send(s);
        }

        // Registered last on both paths, so every later server message for this screen arrives
        // through the callback below.
        initPkTcp();
    }

    private void initPkTcp() {
        // Every incoming message is dispatched by its numeric code: 101 carries an opponent
        // result, 104 the word list and opponent profile, and 20001 closes the screen.
        TcpTaskCenter.sharedCenter().setReceivedCallback(new TcpTaskCenter.OnReceiveCallbackBlock() {
            @Override
            public void callback(String receicedMessage) {
                // The callback thread is not assumed to be the UI thread, so all parsing and view
                // work is posted with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("收到消息：" + receicedMessage);
                        //由于各种业务使用同一个服务返回的操作指令只能以code来区分，做第一次的json类型转换以获取当前指令
                        PKReceiveMessage message = new Gson().fromJson(receicedMessage, PKReceiveMessage.class);
                        //第二次转换json，获取到data数据
                        String pkDataJson = new Gson().toJson(message.data);
                        // An opponent result: show and start the opponent voice animation, play
                        // their recording, then add their score and run the handshake.
                        if (message.code == 101) {//代表是PK重要返回的数据，由于发音单单词和PK指令是一起的，所以这个data是PronunciationPKEntity
                            //开始播放用户B的音频
                            iv_user_b_voice.setVisibility(View.VISIBLE);
                            // The view's background must be an AnimationDrawable for this cast to
                            // succeed.
                            animationDrawableb = (AnimationDrawable) iv_user_b_voice.getBackground();
                            animationDrawableb.start();
                            String userBUrl;
                            // Sentence answers end in _1 and word answers in _0, matching the last
                            // argument this screen passes to pkFileUpload for its own upload.
                            if (mainPkWordInfo.isSentence()) {
                                userBUrl = "https://files.example/app/sound_pk/" + pkId + File.separator + pkTargetUserName + File.separator + mainPkWordInfo.getWordId() + "_1.mp3";

                            } else {
                                userBUrl = "https://files.example/app/sound_pk/" + pkId + File.separator + pkTargetUserName + File.separator + mainPkWordInfo.getWordId() + "_0.mp3";
                            }
                            // Listeners are cleared before stop, reset and release so that a
                            // player still running from an earlier question cannot fire callbacks.
                            // reset and release are each wrapped so one failure does not skip the
                            // other.
                            if (userBMediaPlayer != null) {
                                userBMediaPlayer.setOnPreparedListener(null);
                                userBMediaPlayer.setOnErrorListener(null);
                                userBMediaPlayer.setOnCompletionListener(null);
                                userBMediaPlayer.stop();
                                try {
                                    userBMediaPlayer.reset();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    userBMediaPlayer.release();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                userBMediaPlayer = null;
                            }

                            userBMediaPlayer = new MediaPlayer();
                            userBMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            // On completion the animation stops and the player is released,
                            // leaving userBMediaPlayer null until the next 101 message.
                            userBMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    animationDrawableb.stop();
                                    releaseUserBPlayer();
                                }
                            });

                            userBMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    mp.start();
                                }
                            });

                            // Returning false means the error is not handled, so MediaPlayer then
                            // calls the completion listener, which stops the animation and
                            // releases the player.
                            userBMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                @Override
                                public boolean onError(MediaPlayer mp, int what, int extra) {
                                    if (userBMediaPlayer.isPlaying()) {
                                        userBMediaPlayer.stop();
                                    }
                                    return false;
                                }
                            });
                            try {
                                if (userBMediaPlayer.isPlaying()) {
                                    userBMediaPlayer.stop();
                                }
                                userBMediaPlayer.reset();
                                userBMediaPlayer.setDataSource(userBUrl);
                                // Preparation is asynchronous; the prepared listener above starts
                                // playback, so a failed URL or network error reaches the error
                                // listener rather than throwing here.
                                userBMediaPlayer.prepareAsync();
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            } catch (SecurityException e) {
                                e.printStackTrace();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            Type pkEntityType = new TypeToken<PronunciationPKEntity>() {
                            }.getType();
                            pkEntity = new Gson().fromJson(pkDataJson, pkEntityType);
                            // The opponent's use time is replaced, not added, because the message
                            // carries their own running total.
                            if (pkEntity != null) {
                                pkUserBUseTime = pkEntity.getUseTime();
                                pkUserBWordInfo.setSoundRate(pkEntity.getPronunciationRate());
                            }
                            // Points are added only for a nonzero rate. For example, addScores 70
                            // on a total of 140 gives 210, and the +70 label floats up 100 px
                            // while fading over 1.5 s.
                            if (pkEntity != null && pkEntity.getPronunciationRate() != 0) {
                                long addScores = pkEntity.getAddScores();
                                userBScore += addScores;
                                tv_user_b_item.setText(getString(R.string.pk_user_score, userBScore));
                                tv_user_b_add_score.setText(getString(R.string.pk_user_add_score, addScores));
                                tv_user_b_add_score.setVisibility(View.VISIBLE);
                                AnimatorSet set = new AnimatorSet();
                                set.playTogether(
                                        ObjectAnimator.ofFloat(tv_user_b_add_score, "translationY", 0, -100f)
                                        , ObjectAnimator.ofFloat(tv_user_b_add_score, "alpha", 1, 0.6f, 0.2f, 0));
                                set.setInterpolator(new DecelerateInterpolator());
                                set.setDuration(1500);
                                set.start();
                            }
                            // If this side's upload already succeeded, isAnswer is true and the
                            // question ends now; otherwise the flag is set so the later upload
                            // success ends it.
                            if (isAnswer) {//提前回答
                                timer.cancel();
                                changePkQues();
                            } else {
                                isAnswer = true;
                            }
                        } else if (message.code == 104) {//只有根据不同的指令解析不同类型的数据
                            // The word list arriving ends the wait for an opponent.
                            ll_search_user_container.setVisibility(View.GONE);
                            Type pkType = new TypeToken<PronunciationPKInfo>() {
                            }.getType();
                            PronunciationPKInfo pronunciationPKInfo = new Gson().fromJson(pkDataJson, pkType);
                            // Each server word becomes two questions, first the word with its
                            // explanation and then its English example with the Chinese example as
                            // explanation. Both share the word id and image, so three words give
                            // six questions.
                            for (PronunciationPKWordInfo pronunciationPKWordInfo : pronunciationPKInfo.getList()) {
                                PronounceWordInfo pronounceWordInfo = new PronounceWordInfo();
                                pronounceWordInfo.setWordId(pronunciationPKWordInfo.getId());
                                pronounceWordInfo.setWord(pronunciationPKWordInfo.getWord());
                                pronounceWordInfo.setSentence(false);
                                pronounceWordInfo.setExplain(pronunciationPKWordInfo.getExplains());
                                pronounceWordInfo.setAudioUrl(pronunciationPKWordInfo.getAudioUrl());
                                pronounceWordInfo.setImageUrl(pronunciationPKWordInfo.getImageUrl());
                                pkWordInfoList.add(pronounceWordInfo);
                                PronounceWordInfo pronounceWordSentInfo = new PronounceWordInfo();
                                pronounceWordSentInfo.setWordId(pronunciationPKWordInfo.getId());
                                pronounceWordSentInfo.setWord(pronunciationPKWordInfo.getEgEN());
                                pronounceWordSentInfo.setSentence(true);
                                pronounceWordSentInfo.setExplain(pronunciationPKWordInfo.getEgCN());
                                pronounceWordSentInfo.setAudioUrl(pronunciationPKWordInfo.getEgUrl());
                                pronounceWordSentInfo.setImageUrl(pronunciationPKWordInfo.getImageUrl());
                                pkWordInfoList.add(pronounceWordSentInfo);
                            }
                            totalWordSize = pkWordInfoList.size();
                            userBInfo = pronunciationPKInfo.getUserInfo();
                            // Already on the UI thread, so runOnUiThread runs this block
                            // immediately; the opponent's head images and names are set before the
                            // intro starts.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ImageLoader.loadHeadImage(mContext, userBInfo.getSignPhoto(), iv_user_b_head);
                                    ImageLoader.loadHeadImage(mContext, userBInfo.getSignPhoto(), iv_begin_user_b_head);
                                    tv_user_b_name.setText(userBInfo.getName());
                                    tv_begin_user_b_name.setText(userBInfo.getName());
                                    startAnimation();
                                }
                            });
                        } else if (message.code == 20001) {
                            System.out.println("对方已下线");
                            finish();
                        }
                    }
                });
            }
        });
    }

    /**
     * 开始动画
     */
    private void startAnimation() {
        // With no questions the contest cannot start, so the user is sent back with a warning
        // toast.
        if (pkWordInfoList == null || pkWordInfoList.size() == 0) {
            StaticMethod.showWornToast("掌握的单词较少，请先去闯关学习");
            finish();
            return;
        }
        // Back presses are ignored from here until the first question is shown.
        isAnimationFinish = false;
        cl_begin_user_a.setVisibility(View.VISIBLE);
        cl_begin_user_b.setVisibility(View.VISIBLE);
        // Both begin panels slide in together, and only the right-hand animation's end drives the
        // next step.
        Animation animationA = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_left);
        cl_begin_user_a.startAnimation(animationA);
        Animation animationB = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_right);
        cl_begin_user_b.startAnimation(animationB);
        animationB.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The VS badge shrinks from 4x width and 5x height to normal in 800 ms. After
                // that, both panels and the badge move up 500 px while fading out over 1 s.
                iv_begin_vs.setVisibility(View.VISIBLE);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(
                        ObjectAnimator.ofFloat(iv_begin_vs, "scaleX", 4, 1f)
                        , ObjectAnimator.ofFloat(iv_begin_vs, "scaleY", 5, 1f)
                );
                set.setInterpolator(new AccelerateInterpolator());
                set.setDuration(800);
                set.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        AnimatorSet beginAnimatorSet = new AnimatorSet();
                        beginAnimatorSet.playTogether(
                                ObjectAnimator.ofFloat(cl_begin_user_a, "translationY", 0, -500f)
                                , ObjectAnimator.ofFloat(cl_begin_user_b, "translationY", 0, -500f)
                                , ObjectAnimator.ofFloat(iv_begin_vs, "translationY", 0, -500f)
                                , ObjectAnimator.ofFloat(cl_begin_user_a, "alpha", 1, 0.8f, 0.6f, 0.4f, 0.2f, 0)
                                , ObjectAnimator.ofFloat(cl_begin_user_b, "alpha", 1, 0.8f, 0.6f, 0.4f, 0.2f, 0)
                                , ObjectAnimator.ofFloat(iv_begin_vs, "alpha", 1, 0.8f, 0.6f, 0.4f, 0.2f, 0)
                        );
                        beginAnimatorSet.setInterpolator(new DecelerateInterpolator());
                        beginAnimatorSet.setDuration(1000);
                        beginAnimatorSet.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                set.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // A fixed 2.5 s sleep on a background thread, independent of the slide and VS chain, then
        // fades in the score bar on the UI thread.
        new Thread(() -> {
            try {
                Thread.sleep(2500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            runOnUiThread(() -> {
                // Bound views are nulled on unbind, so a screen closed during the sleep skips the
                // rest of the intro.
                if (ll_user_info_container == null) {
                    return;
                }
                ll_user_info_container.setVisibility(View.VISIBLE);
                AnimatorSet userSet = new AnimatorSet();
                userSet.playTogether(
                        ObjectAnimator.ofFloat(ll_user_info_container, "alpha", 0, 1)
                );
                userSet.setInterpolator(new DecelerateInterpolator());
                userSet.setDuration(800);
                userSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The fists slide in from both sides, and the end of the right-hand fist's
                        // animation shows the first question through changePkQues.
                        if (iv_user_a_fist == null) {
                            return;
                        }
                        iv_user_a_fist.setVisibility(View.VISIBLE);
                        iv_user_b_fist.setVisibility(View.VISIBLE);
                        Animation animation1 = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_pk_wist_from_left);
                        iv_user_a_fist.startAnimation(animation1);
                        Animation animation2 = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_pk_wist_from_right);
                        iv_user_b_fist.startAnimation(animation2);
                        animation2.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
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
                userSet.start();
            });
        }).start();

    }

    /**
     * 设置科大讯飞参数
     */
    private void setParams() {
        // 设置评测语种
        mIse.setParameter("language", "en_us");
        // 设置文本编码
        mIse.setParameter("text_encoding", "utf-8");
        // Voice detection and timeout parameters are passed to the evaluator as given.
        mIse.setParameter("vad_bos", "5000");
        mIse.setParameter("vad_eos", "1800");
        mIse.setParameter("speech_timeout", "-1");
        // 设置结果等级
        mIse.setParameter("result_level", "complete");
        // 设置音频格式和保存路径
        mIse.setParameter("audio_format", "wav");
        // Must match the path that onResult plays back and uploads, because the recording is read
        // back from this file.
        mIse.setParameter("ise_audio_path", FileTool.getBaseSavePath("audio") + "/msc/ise.wav");
    }

    @OnClick({R.id.practice_iv_read, R.id.rl_read_line})
    public void onClick(View view) {
        // The read button starts an attempt, and tapping the voice-line area restores the read
        // button so the user can retry.
        switch (view.getId()) {
            case R.id.practice_iv_read:
                if (practiceIvRead != null) {
                    // The button is disabled and hidden first so a second tap cannot start another
                    // evaluation while one is running.
                    practiceIvRead.setEnabled(false);
                }
                if (rl_read_line != null) {
                    rl_read_line.setVisibility(View.VISIBLE);
                }
                if (practiceIvRead != null) {
                    practiceIvRead.setVisibility(View.INVISIBLE);
                }
                setParams();
                // Only a non-sentence entry with no space is scored as a single word. For example,
                // "apple" uses read_word, while "ice cream" or any example sentence uses
                // read_sentence.
                if (!mainPkWordInfo.isSentence() && !mainPkWordInfo.getWord().contains(" ")) {
                    mIse.setParameter("category", "read_word");
                    // In the word category the text is given as a "[word]" header line followed by
                    // the word itself.
                    String videoWord = "[word]\n" + mainPkWordInfo.getWord();
                    mIse.startEvaluating(videoWord, null, mEvaluatorListener);
                } else {
                    // Parentheses are removed so that "(be) able to" is evaluated as "be able to".
                    String videoWord = mainPkWordInfo.getWord()
                            .replace("(", "")
                            .replace(")", "");
                    System.out.println("读句子：" + videoWord);
                    mIse.setParameter("category", "read_sentence");
                    mIse.startEvaluating(videoWord, null, mEvaluatorListener);
                }
                break;
            case R.id.rl_read_line:
                if (rl_read_line != null) {
                    rl_read_line.setVisibility(View.INVISIBLE);
                }
                if (practiceIvRead != null) {
                    practiceIvRead.setVisibility(View.VISIBLE);
                }
                if (practiceIvRead != null) {
                    practiceIvRead.setEnabled(true);
                }
                break;
        }
    }

    // 评测监听器
    private EvaluatorListener mEvaluatorListener = new EvaluatorListener() {

        @Override
        public void onResult(EvaluatorResult result, boolean isLast) {
            Log.d(TAG, "evaluator result :" + isLast);

            // Only the final result is acted on; the user's own voice animation starts before
            // playback.
            if (isLast) {
                iv_user_a_voice.setVisibility(View.VISIBLE);
                animationDrawablea = (AnimationDrawable) iv_user_a_voice.getBackground();
                animationDrawablea.start();

                // A short 200 ms pause on a background thread, then the previous player is
                // dismantled and the fresh recording is played back from the evaluator's audio
                // file.
                Thread thread = new Thread(() -> {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (mPlayer1 != null) {
                        mPlayer1.setOnPreparedListener(null);
                        mPlayer1.setOnErrorListener(null);
                        mPlayer1.setOnCompletionListener(null);
                        try {
                            mPlayer1.reset();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            mPlayer1.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    mPlayer1 = new MediaPlayer();
                    mPlayer1.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // Scoring happens only after the user's playback finishes, so points and
                    // upload come after the user has heard their attempt.
                    mPlayer1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            animationDrawablea.stop();
                            releaseUserAPlayer();
                            // useTime is the elapsed seconds of the current countdown at the
                            // moment playback ends.
                            pkUserAUseTime += useTime;
                            PronunciationPKEntity pkData = new PronunciationPKEntity();
                            pkData.setFromUserName(pkTargetUserName);
                            pkData.setParam("submit");
                            String resultString = result.getResultString();
                            //测评数据解析
                            XmlResultParser resultParser = new XmlResultParser();
                            // The evaluator's XML result is parsed for total_score on a 0–5 scale
                            // and the rejection flag.
                            Result pronunciationResult = resultParser.parse("" + resultString);
                            float pron = pronunciationResult.total_score;
                            double pronounceRate = pron;
                            System.out.println("pronounceRate:" + (pronounceRate / 5.0));
                            // Converted to a percentage: total_score 3.5 gives (3.5 × 100) / 5 =
                            // 70, which becomes both the rate and the points sent for this
                            // question.
                            int score = (int) ((pron * 100.0F) / 5.0);
                            int addScores = score;
                            String pronunciationTip = "相似度：" + score + "%";
                            // The rate is stored on both the current question and side A's record
                            // before the rejection check, so a rejected attempt still carries its
                            // computed rate.
                            PronunciationPKActivity.this.mainPkWordInfo.setSoundRate(score); //单位：百分制
                            pkData.setAddScores(addScores); //单位：百分制
                            pkData.setPronunciationRate(score); //单位：百分制
                            pkData.setUseTime(pkUserAUseTime);
                            pkUserAWordInfo.setSoundRate(score);
                            // A rejected attempt, or a raw score of 1.5 or less (30% or less),
                            // only shows the retry message for 2 s. No points are added and
                            // nothing is uploaded, so the question can still end through the
                            // opponent handshake or the countdown.
                            boolean notCacheRej = pronunciationResult.is_rejected;
                            if (notCacheRej) {//没有听清楚的评价
                                if (practiceTvFail != null) {
                                    practiceTvFail.setText("没听懂Orz……\n再读准一点吧");
                                    practiceTvFail.setVisibility(View.VISIBLE);
                                }
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (practiceTvFail != null) {
                                                practiceTvFail.setVisibility(View.GONE);
                                            }
                                        } catch (Exception ignored) {

                                        }
                                    }
                                }, 2000);
                            } else {
                                if (pronounceRate <= 1.5) {
                                    if (practiceTvFail != null) {
                                        practiceTvFail.setText("没听懂Orz……\n再读准一点吧");
                                        practiceTvFail.setVisibility(View.VISIBLE);
                                    }
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                if (practiceTvFail != null) {
                                                    practiceTvFail.setVisibility(View.GONE);
                                                }
                                            } catch (Exception ignored) {

                                            }
                                        }
                                    }, 2000);
                                } else {
                                    // A raw score of 4.5 or more (90% or more) appends a praise
                                    // line to the similarity toast.
                                    if (pronounceRate >= 4.5) {
                                        try {
                                            pronunciationTip = pronunciationTip + "\nWOW，好棒" + URLDecoder.decode("%F0%9F%91%8D", "utf-8");
                                        } catch (Exception ignored) {

                                        }
                                    }
                                    final String finalShow = pronunciationTip;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            StaticMethod.showCenterToast(finalShow);
                                            System.out.println("addScores:" + addScores);
                                            // Points are added and animated only on this accepted
                                            // path, mirroring the opponent's floating score label.
                                            userAScore += addScores;
                                            tv_user_a_add_score.setText(getString(R.string.pk_user_add_score, addScores));
                                            tv_user_a_item.setText(getString(R.string.pk_user_score, userAScore));
                                            tv_user_a_add_score.setVisibility(View.VISIBLE);
                                            AnimatorSet set = new AnimatorSet();
                                            set.playTogether(
                                                    ObjectAnimator.ofFloat(tv_user_a_add_score, "translationY", 0, -100f)
                                                    , ObjectAnimator.ofFloat(tv_user_a_add_score, "alpha", 1, 0.6f, 0.2f, 0));
                                            set.setInterpolator(new DecelerateInterpolator());
                                            set.setDuration(1500);
                                            set.start();
                                            File audioFile = new File(FileTool.getBaseSavePath("audio") + "/msc/ise.wav");
                                            // The upload sends the result entity and the wav file,
                                            // with a final 1 for sentences and 0 for words. Its
                                            // success callback, uploadSuccess, takes this side's
                                            // half of the handshake.
                                            if (mainPkWordInfo.isSentence()) {
                                                pronunciationPkPresenter.pkFileUpload(pkData, audioFile, pkId, mainPkWordInfo.getWordId(), 1);
                                            } else {
                                                pronunciationPkPresenter.pkFileUpload(pkData, audioFile, pkId, mainPkWordInfo.getWordId(), 0);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });

                    mPlayer1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                        }
                    });
                    // On this fresh player isPlaying is false; reset leaves it idle before
                    // setDataSource, and prepareAsync starts playback through the prepared
                    // listener.
                    try {
                        if (mPlayer1.isPlaying()) {
                            mPlayer1.stop();
                        }
                        mPlayer1.reset();
                        mPlayer1.setDataSource(FileTool.getBaseSavePath("audio") + "/msc/ise.wav");
                        mPlayer1.prepareAsync();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                });
                thread.start();
            }
        }

        @Override
        public void onError(SpeechError error) {
            // Error code 20001 gets a network-failure toast; any other code shows the evaluator's
            // own description. A null error only logs.
            if (error != null) {
                Log.e(TAG, "error:" + error.getErrorCode() + "," + error.getErrorDescription());
                if (error.getErrorCode() == 20001) {
                    StaticMethod.showErrorToast("网络连接失败，请检查网络！");
                } else {
                    StaticMethod.showErrorToast(error.getErrorDescription());
                }
            } else {
                Log.d(TAG, "evaluator over");
            }
        }

        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
            Log.d(TAG, "evaluator begin");
        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
            Log.d(TAG, "evaluator stoped");
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // The volume value is not used; only the length of the audio chunk is logged.
            Log.d(TAG, "返回音频数据：" + data.length);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    };

    private void initDoQuesCountdown() {
        // A 30 s countdown with 1 s ticks, built fresh for each question.
        timer = new CountDownTimer(MAX_TIME, 1000) {//做题计时器（总时长，间隔时间）
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, 27 400 ms remaining gives (30 000 − 27 400) / 1000 + 1 = 3 elapsed
                // seconds and a displayed 27 seconds left.
                useTime = (MAX_TIME - millisUntilFinished) / 1000 + 1;
                long second = millisUntilFinished / 1000;
                tv_do_ques_time.setText(getString(R.string.pk_do_ques_count_time, second));
                // When 3 seconds remain, the time label shakes and the device vibrates once for
                // 500 ms.
                if (second == 3) {
                    StaticMethod.shake(tv_do_ques_time, 1).start();
                    StaticMethod.vibrateOnce(mContext, 500);
                }
            }

            @Override
            public void onFinish() {
                // A timeout adds a flat 10 to side A's time and moves on regardless of the
                // isAnswer flag.
                pkUserAUseTime += 10;
                changePkQues();
                timer.cancel();
            }
        };
    }

    /**
     * 提交题目结果，并更换题目
     */
    final void changePkQues() {
        // The previous question's records for both sides are archived first, and both are null
        // only before the first question.
        if (pkUserAWordInfo != null) {
            pkUserAWordInfoList.add(pkUserAWordInfo);
        }
        if (pkUserBWordInfo != null) {
            pkUserBWordInfoList.add(pkUserBWordInfo);
        }
        // When the queue is empty the contest ends. Side A's records go as JSON (an empty string
        // if none), with totals and winner, and commitSuccess then opens the result screen.
        if (pkWordInfoList.isEmpty()) {//答题完毕
            String userAPkWordsInfo = "";
            if (pkUserAWordInfoList != null && pkUserAWordInfoList.size() != 0) {
                userAPkWordsInfo = new Gson().toJson(pkUserAWordInfoList);
            }
            System.out.println("userAPkWordsInfo:" + userAPkWordsInfo);
            Map<String, String> params = new HashMap<String, String>();
            params.put("pkId", pkId + "");
            params.put("wordsInfo", userAPkWordsInfo);
            params.put("useTime", pkUserAUseTime + "");
            params.put("userAScore", userAScore + "");
            params.put("userBScore", userBScore + "");
            // Only a strictly higher side A score names side A; a tie names side B.
            if (userAScore > userBScore) {
                params.put("winner", userAInfo.getUsername());
            } else {
                params.put("winner", userBInfo.getUsername());
            }
            pronunciationPkPresenter.commitPKData(params);
        }
        // The first non-null queued entry becomes the next question. On an empty queue first()
        // signals an error that the empty onError swallows, so no further countdown starts.
        Observable.from(pkWordInfoList)
                .filter(new Func1<PronounceWordInfo, Boolean>() {
                    @Override
                    public Boolean call(PronounceWordInfo pronounceWordInfo) {
                        return pronounceWordInfo != null;
                    }
                })
                .first()
                .delay(800, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<PronounceWordInfo, Observable<PronounceWordInfo>>() {
                    @Override
                    public Observable<PronounceWordInfo> call(PronounceWordInfo pronounceWordInfo) {
                        // Fresh per-side copies are made so each side's sound rate is recorded
                        // separately from the shared question object.
                        mainPkWordInfo = pronounceWordInfo;
                        pkUserAWordInfo = null;
                        pkUserAWordInfo = new PronounceWordInfo();
                        pkUserAWordInfo.setWordId(mainPkWordInfo.getWordId());
                        pkUserAWordInfo.setWord(mainPkWordInfo.getWord());
                        pkUserAWordInfo.setExplain(mainPkWordInfo.getExplain());
                        pkUserAWordInfo.setSentence(mainPkWordInfo.isSentence());
                        pkUserAWordInfo.setAudioUrl(mainPkWordInfo.getAudioUrl());
                        pkUserBWordInfo = null;
                        pkUserBWordInfo = new PronounceWordInfo();
                        pkUserBWordInfo.setWordId(mainPkWordInfo.getWordId());
                        pkUserBWordInfo.setWord(mainPkWordInfo.getWord());
                        pkUserBWordInfo.setExplain(mainPkWordInfo.getExplain());
                        pkUserBWordInfo.setSentence(mainPkWordInfo.isSentence());
                        pkUserBWordInfo.setAudioUrl(mainPkWordInfo.getAudioUrl());
                        // The entry is removed from the queue here, which is what makes the queue
                        // shrink toward the end condition.
                        pkWordInfoList.remove(pronounceWordInfo);
                        return Observable.just(pronounceWordInfo);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PronounceWordInfo>() {
                    // The countdown is created and started only after the question has been
                    // emitted and shown.
                    @Override
                    public void onCompleted() {
                        initDoQuesCountdown();
                        timer.start();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(PronounceWordInfo pronounceWordInfo) {
                        // Showing a question re-enables the back button.
                        isAnimationFinish = true;
                        fl_pk_question_container.setVisibility(View.VISIBLE);
                        tv_word.setText(pronounceWordInfo.getWord());
                        tv_translate.setText(pronounceWordInfo.getExplain());
                        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_left);
                        // Option rows slide in from the left with each row delayed by 20% of the
                        // animation's duration.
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
                        // Clearing the flag here means results from a finished question cannot
                        // carry over into the handshake for this one.
                        isAnswer = false;//每题开始时都把开关状态置为关
                        // Progress is one-based. For example, six questions with five still queued
                        // shows 1 of 6.
                        int currentPos = totalWordSize - pkWordInfoList.size();
                        tv_pk_ques_rate.setText(getString(R.string.pk_ques_rate, currentPos, totalWordSize));
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back is ignored during the intro animation and works while waiting or answering.
        if (isAnimationFinish) {
            finish();
        }
    }

    /**
     * 当用户点击业务层header上某个bt时
     *
     * @param view View
     */
    @OnClick({R.id.fl_left_bt})
    public final void onTopClick(View view) {
        int i = view.getId();
        // The header's left button always leaves the screen.
        if (i == R.id.fl_left_bt) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit path goes through finish, so the soft keyboard is hidden whenever the screen
        // closes.
        hideSoftKeyBoard();
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            // Unbinding nulls the bound views, which is what the null checks in delayed callbacks
            // rely on.
            unbinder.unbind();
        }
        imm = null;
        // Disconnects the shared TCP center, cancels any running countdown, stops the presenter,
        // and cancels and destroys the evaluator.
        TcpTaskCenter.sharedCenter().disconnect();
        if (timer != null) {
            timer.cancel();
        }
        if (pronunciationPkPresenter != null) {
            pronunciationPkPresenter.onStop();
        }
        if (mIse != null) {
            mIse.cancel();
            mIse.destroy();
        }
        super.onDestroy();
    }

    /**
     * 清理用户B的音频数据
     */
    public void releaseUserBPlayer() {
        // Called from the opponent player's completion listener, including after an unhandled
        // error, and leaves the field null for the next code 101 message.
        if (userBMediaPlayer != null) {
            userBMediaPlayer.stop();
            userBMediaPlayer.reset();
            userBMediaPlayer.release();
            userBMediaPlayer = null;
        }
    }

    /**
     * 清理用户本人的音频数据
     */
    public void releaseUserAPlayer() {
        // Called from the own player's completion listener before scoring, so the wav file is no
        // longer held open by playback.
        if (mPlayer1 != null) {
            mPlayer1.stop();
            mPlayer1.reset();
            mPlayer1.release();
            mPlayer1 = null;
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        // The input method service is looked up once and cached; onDestroy clears the cache.
        if (this.imm == null) {
            this.imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if ((localView != null) && (this.imm != null)) {
            this.imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onError(String msg) {
        StaticMethod.showErrorToast(msg);
    }

    @Override
    public void uploadSuccess() {
        // Own upload succeeded. If the opponent's result already arrived the question ends now;
        // otherwise the flag waits for the code 101 message.
        if (isAnswer) {//提前回答
            timer.cancel();
            changePkQues();
        } else {
            isAnswer = true;
        }
    }

    @Override
    public void commitSuccess() {
        StaticMethod.showSuccessToast("提交成功！");
        // This screen finishes, and the result screen is chosen by score: strictly higher side A
        // opens the success screen, and a tie or lower opens the fail screen.
        finish();
        Intent intent;
        if (userAScore > userBScore) {
            intent = new Intent(mContext, SoundPKSuccessActivity.class);
        } else {
            intent = new Intent(mContext, SoundPKFailActivity.class);
        }
        // The result screen receives both sides' per-question lists, profiles, times and scores,
        // together with the contest id and isFamily.
        intent.putExtra("PKType", 100);
        intent.putExtra("pkId", pkId);
        intent.putExtra("isFamily", isFamily);
        intent.putParcelableArrayListExtra("pkUserAWordInfoList", pkUserAWordInfoList);
        intent.putParcelableArrayListExtra("pkUserBWordInfoList", pkUserBWordInfoList);
        intent.putExtra("pkUserAInfo", userAInfo);
        intent.putExtra("pkUserBInfo", userBInfo);
        intent.putExtra("pkUserAUseTime", pkUserAUseTime);
        intent.putExtra("pkUserBUseTime", pkUserBUseTime);
        intent.putExtra("pkUserAScore", userAScore);
        intent.putExtra("pkUserBScore", userBScore);
        startActivity(intent);
    }

    @Override
    public void showLoadingProgress() {
        // A new non-cancellable dialog is created on each call; hideLoadingProgress dismisses only
        // the most recently created one.
        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_commit_loading_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        // The check makes this a no-op when no dialog was shown or it is already dismissed.
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }
}
