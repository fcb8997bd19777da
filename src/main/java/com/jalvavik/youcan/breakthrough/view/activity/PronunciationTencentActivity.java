/*
 * Runs a pronunciation drill for the words chosen in a level. Each selected word becomes two
 * pages, the word and its example sentence, shown in a ViewPager. The user records a reading; the
 * recording is checked and sent to TencentSOE with the page's reference text. SDK callbacks post
 * messages to a handler, which computes a similarity rate, stores it on the page's entry, replays
 * the reference audio and decides whether to advance. Page index, reference text, evaluation mode
 * and the two players are shared fields read by paging, recording and scoring. After the last
 * page, or from the skip dialog, the level data from the intent is passed on to the next
 * breakthrough screen.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.breakthrough.view.adapter.PronounceViewPagerAdapter;
import com.jalvavik.youcan.utils.views.VoiceLineView;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.LocalPronounceInfo;
import com.jalvavik.youcan.data.bean.WordPassRecord;
import com.jalvavik.youcan.data.bean.soe.SoeResult;
import com.jalvavik.youcan.data.bean.soe.Words;
import com.jalvavik.youcan.data.bean.word.PronounceWordInfo;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.media.IPlay;
import com.jalvavik.youcan.utils.media.IPlayerListener;
import com.jalvavik.youcan.utils.media.StatedMediaPlay;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.tencent.cloud.soe.TencentSOE;
import com.tencent.cloud.soe.model.InitOralProcessResponse;
import com.tencent.cloud.soe.model.SOECallback;
import com.tencent.cloud.soe.model.SOEError;
import com.tencent.cloud.soe.model.TransmitOralProcessResponse;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.WordInWord;
import com.lantevio.refactor.data.model.bean.WordPass;
import com.lantevio.refactor.data.model.request.WordPassReport;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 发音练习页面
 */
public class PronunciationTencentActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Log tag used by the handler and by the back-press timing log.
     */
    private static String TAG = "Pronunciation";

    // 基础路径
    private static final String BOOK_ROOT_PATH = FileTool.getBaseSavePath("books");
    // 每个单词的学习时长
    private static final long WORD_PRE_TIMES = 60;
    //直接过关按钮
    @BindView(R.id.fl_right_bt)
    FrameLayout fl_right_bt;
    /**
     * Title-bar back button; its click records elapsed practice time and closes the page.
     */
    @BindView(R.id.fl_left_bt)
    FrameLayout fl_left_bt;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_text)
    TextView tv_right_text;
    //上一个
    @BindView(R.id.practice_btn_last)
    FrameLayout practice_btn_last;
    /**
     * Holds one page per entry of pronounceWordInfoList; its position is mirrored in
     * currentPageIndex.
     */
    @BindView(R.id.vp_pronounce_content)
    ViewPager vp_pronounce_content;
    /**
     * Starts recording; it is hidden while recording so only the stop area can be tapped.
     */
    @BindView(R.id.practice_btn_read)
    ImageButton practiceBtnRead;
    @BindView(R.id.practice_line_read)
    VoiceLineView practiceLineRead;
    @BindView(R.id.practice_iv_read)
    ImageView practiceIvRead;
    /**
     * Recording indicator area; tapping it stops recording and submits the audio for scoring.
     */
    @BindView(R.id.rl_read_line)
    RelativeLayout rl_read_line;
    /**
     * Disabled when recording starts and enabled again when a transmit result reaches the handler.
     */
    @BindView(R.id.practice_btn_next)
    FrameLayout practice_btn_next;
    /**
     * Failure text shown for two seconds when a final rate is 0.3 or lower.
     */
    @BindView(R.id.practice_tv_fail)
    TextView practiceTvFail;
    /**
     * Entry for the page currently shown; scoring writes its soundRate and replays its audio.
     */
    private PronounceWordInfo pronounceWordInfo = null;
    /**
     * Two entries per selected word: even indexes hold the word and odd indexes hold the example
     * sentence built from the same database record.
     */
    private ArrayList<PronounceWordInfo> pronounceWordInfoList = null;
    //当期用户闯关数据
    private WordPass wordPass;
    //当前闯关报告
    private WordPassReport wordPassReport;

    //用户词汇信息
    private ArrayList<WordPassRecord> userStudyWordInfoArrayList;
    private PronunciationTencentActivity mContext;
    /**
     * Index of the shown page, set by onPageSelected and by the previous and next actions;
     * gotoNext compares it with the list size to decide whether to finish.
     */
    private int currentPageIndex;

    // 进入页面的时间
    private long startTime;

    // 结束页面的时间
    private long endTime;

    // 评测模式 0：单词模式 1：句子模式
    private int evalMode = 0;

    /**
     * The file that is checked, encoded and scored. It matches the directory and base name passed
     * to TencentSOE.startRecordMp3, plus the .mp3 extension.
     */
    private String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SOE/" + "soe.mp3";

    /**
     * Message codes posted to mMyHandler; only MSG_TRANSMIT_OK carries a result that gets parsed,
     * and the other codes are only logged.
     */
    private static final int MSG_INIT_OK = 257;
    private static final int MSG_INIT_ERROR = 258;
    private static final int MSG_TRANSMIT_OK = 513;
    private static final int MSG_TRANSMIT_ERROR = 514;
    private static final int MSG_ERROR = 768;

    /**
     * Reference text for the evaluation, derived from the current entry's word in initView and
     * onPageSelected.
     */
    private String refText;

    /**
     * Plays the page audio and replays the recording. A new player is created only when this is
     * null, and mPlayerListener sets it back to null on completion, stop or error.
     */
    private IPlay mPlay;
    /**
     * Plays the reference audio after a passing score; it is replaced on each new final result and
     * released when that playback completes.
     */
    private MediaPlayer mPlayer2;
    /**
     * Created while the activity is constructed, with no explicit looper, so it handles messages
     * on the main thread; SDK callbacks post here so UI work runs on that thread.
     */
    private Handler mMyHandler = new Handler(new HandlerCallback());

    /**
     * Time cap: the number of entries times WORD_PRE_TIMES, e.g. 3 selected words give 6 entries
     * and 360.
     */
    private long studyTimes;

    /**
     * Time since startTime as measured by System.currentTimeMillis, clamped to studyTimes.
     */
    private long totalPronounceTime;

    /**
     * Count of final results with a rate above 0.3; repeated attempts on one entry each add to it.
     */
    private long totalScores;

    // 是否在有效范围内
    private boolean isInRange = false;

    /**
     * Handles SDK messages. A final transmit result is scored by averaging the per-word
     * accuracies, subtracting 1, scaling by 1/100 and truncating to two decimals: accuracies 70
     * and 82 give 152 / 2 - 1 = 75, so 0.75. A rate of 0.3 or less shows the failure text and the
     * hint popup. A higher rate counts toward totalScores and replays the reference audio. After
     * the replay, 0.75 or more advances, and anything lower shows the hint popup.
     */
    class HandlerCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MSG_INIT_OK:
                    Log.d(TAG, "初始化成功");
                    break;
                case MSG_INIT_ERROR:
                case MSG_TRANSMIT_ERROR:
                case MSG_ERROR:
                    // The error text may be null when an exception has no message.
                    Log.e(TAG, String.valueOf(message.obj));
                    break;
                case MSG_TRANSMIT_OK:
                    // Re-enables the next button that the record action disabled.
                    if (practice_btn_next != null) {
                        practice_btn_next.setEnabled(true);
                    }
                    // 返回录音评估结果
                    System.out.println("resut:" + message.obj.toString());
                    String result = message.obj.toString();
                    Gson gson = new Gson();
                    // arg2 carries chunkEnd from onTransmitSuccess; only 1, the final response, is
                    // scored, and any other value just prints a notice.
                    if (message.arg2 == 1) {//完成
                        SoeResult soeResult = gson.fromJson(result, SoeResult.class);
                        if (soeResult != null && soeResult.getResponse() != null) {
                            System.out.println("PronAccuracy:" + soeResult.getResponse().getPronAccuracy());
                            double score2 = 0;
                            List<Words> wordsList = soeResult.getResponse().getWords();
                            // With no word list, or a sum of zero, score2 stays 0 and the rate
                            // becomes 0, which counts as a failure.
                            if (wordsList != null && wordsList.size() != 0) {
                                double totalScore = 0;
                                for (Words words : wordsList) {
                                    totalScore = totalScore + words.getPronAccuracy();
                                }
                                if (totalScore != 0) {
                                    score2 = totalScore / wordsList.size() - 1;
                                }
                            }
                            // setScale with ROUND_DOWN drops digits past the second decimal
                            // instead of rounding them.
                            BigDecimal b1 = new BigDecimal(score2 / 100);  // 浮点型
                            BigDecimal b2 = b1.setScale(2, BigDecimal.ROUND_DOWN);
                            double soundRate = b2.doubleValue();

                            System.out.println("" + soundRate);
                            pronounceWordInfo.setSoundRate(soundRate);
                            // Percentage shown in the toast, e.g. 0.75 becomes 75.
                            int score3 = (int) (soundRate * 100);
                            String toastStr = "相似度：" + score3 + "%";
                            if (soundRate <= 0.3) {//小于等于30%未通过
                                if (practiceTvFail != null) {
                                    practiceTvFail.setText("没听懂Orz……\n再读准一点吧");
                                    practiceTvFail.setVisibility(View.VISIBLE);
                                }
                                // A new handler on this thread hides the failure text after 2000
                                // ms; any exception while hiding it is ignored.
                                Handler mHandler = new Handler();
                                // 发布一个Runnable对象到主线程
                                mHandler.postDelayed(() -> {
                                    try {
                                        if (practiceTvFail != null) {
                                            practiceTvFail.setVisibility(View.GONE);
                                        }
                                    } catch (Exception e) {

                                    }
                                }, 2 * 1000);
                                if (practiceBtnRead != null) {
                                    showPopuView(practiceBtnRead);
                                }
                            } else {//大于30%通过
                                // Counted as soon as the result passes 0.3, before the replay
                                // runs.
                                totalScores = totalScores + 1;

                                // At 0.9 or more, a URL-decoded UTF-8 string is appended to the
                                // toast text; a decoding failure leaves the text unchanged.
                                if (soundRate >= 0.9) {//打赏
                                    try {
                                        String praiseTemp = URLDecoder.decode("%F0%9F%91%8D", "utf-8");
                                        toastStr = toastStr + "\nWOW，好棒" + praiseTemp;
                                    } catch (Exception e) {

                                    }
                                }

                                // Clearing the listeners before reset and release stops a
                                // completion from the old player from running gotoNext or the
                                // popup for this new result.
                                if (mPlayer2 != null) {
                                    // 先解除旧播放器的监听，再重置并释放
                                    mPlayer2.setOnPreparedListener(null);
                                    mPlayer2.setOnErrorListener(null);
                                    mPlayer2.setOnCompletionListener(null);
                                    try {
                                        mPlayer2.reset();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        mPlayer2.release();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                /*实现初始化，创建MediaPlayer对象*/
                                mPlayer2 = new MediaPlayer();
                                mPlayer2.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                // Uses the rate captured from this result: 0.75 or more calls
                                // gotoNext, a lower rate shows the hint popup, and release2 then
                                // frees this player.
                                mPlayer2.setOnCompletionListener(mp -> {
                                    if (soundRate >= 0.75) {//通过
                                        gotoNext();
                                    } else {
                                        if (practiceBtnRead != null) {
                                            showPopuView(practiceBtnRead);
                                        }
                                    }
                                    release2();
                                });
                                // Playback starts only once the asynchronous prepare finishes.
                                mPlayer2.setOnPreparedListener(MediaPlayer::start);
                                // If any step throws, the exception is only printed; no prepare
                                // completes, so neither gotoNext nor the popup runs for this
                                // result.
                                try {
                                    /*重置MediaPlayer*/
                                    if (mPlayer2.isPlaying()) {
                                        mPlayer2.stop();
                                    }
                                    mPlayer2.reset();
                                    /*设置数据源*/
                                    mPlayer2.setDataSource(BOOK_ROOT_PATH + "/" + pronounceWordInfo.getAudioUrl());
                                    mPlayer2.prepareAsync(); // prepare自动播放
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                } catch (SecurityException e) {
                                    e.printStackTrace();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    // A missing or unreadable audio file is logged as an error.
                                    e.printStackTrace();
                                }

                                // Copied into an effectively final local so the lambda can capture
                                // it; the toast is posted through runOnUiThread.
                                String finalToastStr = toastStr;
                                runOnUiThread(() -> StaticMethod.showCenterToast(finalToastStr));
                            }
                        }
                    } else {
                        System.out.println("未完成");
                    }

                    break;
            }
            return true;
        }
    }

    /**
     * Turns SDK callbacks into handler messages. Every error, whether from init or transmit, is
     * posted as MSG_INIT_ERROR with the error's message.
     */
    private SOECallback callback = new SOECallback() {

        @Override
        public void onInitSuccess(InitOralProcessResponse initOralProcessResponse) {
            Message message = new Message();
            message.what = MSG_INIT_OK;
            message.obj = initOralProcessResponse.toString();
            mMyHandler.sendMessage(message);
        }


        // chunkIndex and chunkEnd travel in arg1 and arg2; the handler reads arg2 to find the
        // final response.
        @Override
        public void onTransmitSuccess(int chunkIndex, int chunkEnd, TransmitOralProcessResponse transmitOralProcessResponse) {
            Message message = new Message();
            message.what = MSG_TRANSMIT_OK;
            message.arg1 = chunkIndex;
            message.arg2 = chunkEnd;
            message.obj = transmitOralProcessResponse.toString();
            mMyHandler.sendMessage(message);
        }

        @Override
        public void onError(SOEError soeError) {
            sendMessage(MSG_INIT_ERROR, soeError.getMessage());
        }
    };

    /**
     * Order matters: initData builds the entry list that initView needs for the adapter and the
     * first page, and permissions are requested last.
     */
    @Override
    protected void afterCreate() {
        mContext = this;
        initData();
        initView();
        getPersimmions();
    }

    /**
     * Reads the level data from the intent extras, which must be present, and expands each
     * selected word id into a word entry followed by a sentence entry.
     */
    private void initData() {
        // 开始计时时间
        startTime = System.currentTimeMillis();

        wordPass = getIntent().getExtras().getParcelable("userPassData");

        wordPassReport = getIntent().getExtras().getParcelable("WordPassReport");

        // Combined with wordPass.hasVideo() in gotobreakthrough to choose the next screen.
        isInRange = MMKVUtil.INSTANCE.isInRange();

        userStudyWordInfoArrayList = getIntent().getExtras().getParcelableArrayList("userWordInfoList");

        pronounceWordInfoList = new ArrayList<>();
        ArrayList<Long> wordIds = wordPass.getSelectWordIds();
        if (wordIds != null && wordIds.size() != 0) {
            for (Long id : wordIds) {
                // Each id is looked up in the local database; the one record supplies both the
                // word data and its example sentence data.
                WordInWord wordInWord = DBDataManager.getWordInWordById(id);
                // 单词数据
                PronounceWordInfo info = new PronounceWordInfo();
                info.setWordId(wordInWord.getWordId());
                info.setBookId(wordInWord.getTextbookId());
                info.setWord(wordInWord.getWordCode());
                info.setSentence(false);
                info.setExplain(wordInWord.getWordExplain());
                info.setAudioUrl(wordInWord.getAudioAddr());
                info.setImageUrl(wordInWord.getWordImageAddr());
                pronounceWordInfoList.add(info);

                // 句子数据
                PronounceWordInfo info2 = new PronounceWordInfo();
                info2.setWordId(wordInWord.getWordId());
                info2.setBookId(wordInWord.getTextbookId());
                info2.setWord(wordInWord.getExampSentence());
                info2.setSentence(true);
                info2.setExplain(wordInWord.getExampExplanation());
                info2.setAudioUrl(wordInWord.getExampAudioAddr());
                info2.setImageUrl(wordInWord.getWordImageAddr());
                pronounceWordInfoList.add(info2);
            }
        }

        // 根据单词数计算出学习时长
        if (!pronounceWordInfoList.isEmpty()) {
            // e.g. 5 selected words make 10 entries, so studyTimes is 600; with no entries it
            // stays 0.
            studyTimes = pronounceWordInfoList.size() * WORD_PRE_TIMES;
        }

    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.pass_activity_pronunciation_tencent;
    }

    /**
     * Requires a non-empty entry list, since the first entry is read directly. Sets up the title
     * bar, the pager and the first page's reference text, then plays that page's audio if no
     * player is active.
     */
    private void initView() {
        fl_left_bt.setVisibility(View.VISIBLE);
        tv_title.setText(getString(R.string.title_pronunciation));
        tv_right_text.setText("直接闯关");
        fl_right_bt.setVisibility(View.VISIBLE);
        tv_right_text.setVisibility(View.VISIBLE);

        PronounceViewPagerAdapter pagerAdapter = new PronounceViewPagerAdapter(getSupportFragmentManager(), pronounceWordInfoList);
        vp_pronounce_content.setAdapter(pagerAdapter);
        vp_pronounce_content.setCurrentItem(0);
        // Hidden on the first page because there is no previous entry.
        practice_btn_last.setVisibility(View.INVISIBLE);
        vp_pronounce_content.addOnPageChangeListener(PronunciationTencentActivity.this);
        pronounceWordInfo = pronounceWordInfoList.get(0);
        // Sentences, and words containing a space, use evaluation mode 1 and have their text
        // cleaned. For example, "look after (sb.)" loses its brackets and becomes "look after
        // somebody".
        if (pronounceWordInfo.isSentence() || pronounceWordInfo.getWord().contains(" ")) {
            evalMode = 1;
            refText = pronounceWordInfo.getWord().replace("(", "")
                    .replace(")", "")
                    .replace("sb.", "somebody")
                    .replace("sth.", "something");
            System.out.println("refText:" + refText);
        } else {
            evalMode = 0;
            refText = pronounceWordInfo.getWord();
        }
        // Audio plays only when no player exists; mPlayerListener clears mPlay when playback
        // completes, stops or fails.
        if (mPlay == null) {
            mPlay = new StatedMediaPlay();
            mPlay.addPlayListener(mPlayerListener);
            mPlay.play(BOOK_ROOT_PATH + "/" + pronounceWordInfo.getAudioUrl());
        }
    }

    /**
     * 获取权限
     */
    public void getPersimmions() {
        // On API 23 and later, the three permissions are requested with request code 10 only when
        // Settings.System.canWrite returns false; any exception is printed and ignored.
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                if (!Settings.System.canWrite(this)) {
                    requestPermissions(new String[]{
                                    Manifest.permission.RECORD_AUDIO,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            10);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.fl_left_bt, R.id.fl_right_bt})
    public void onTitleClick(View view) {
        switch (view.getId()) {
            case R.id.fl_left_bt:
                // Elapsed time from startTime, clamped so it never exceeds studyTimes, is stored
                // before the page closes.
                endTime = System.currentTimeMillis();
                totalPronounceTime = endTime - startTime;
                if (totalPronounceTime > studyTimes) {
                    totalPronounceTime = studyTimes;
                }
                System.out.println("totalPronounceTime:" + totalPronounceTime + ";studyTimes:" + studyTimes);
                finish();
                break;
            case R.id.fl_right_bt:
                skipPronounce();
                break;
        }
    }

    /**
     * 直接闯关
     */
    private void skipPronounce() {
        // Asks for confirmation; only the positive button leads to the breakthrough screen, and
        // cancel just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("直接闯关")
                .setMessage("跳过发音练习，直接闯关？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> gotobreakthrough())
                .show();
    }

    /**
     * Forwards the same three extras read in initData. The video screen is chosen only when the
     * level has a video and isInRange is true; either way this page then finishes.
     */
    private void gotobreakthrough() {
        // 判断是否有视频逻辑
        if (wordPass.hasVideo() && isInRange) {//有
            Intent intent = new Intent(PronunciationTencentActivity.this, TransPartThreeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("userPassData", wordPass);
            bundle.putParcelable("WordPassReport", wordPassReport);
            bundle.putParcelableArrayList("userWordInfoList", userStudyWordInfoArrayList);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else {//无
            Intent intent = new Intent(PronunciationTencentActivity.this, TransPartTwoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("userPassData", wordPass);
            bundle.putParcelable("WordPassReport", wordPassReport);
            bundle.putParcelableArrayList("userWordInfoList", userStudyWordInfoArrayList);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }


    /**
     * Shows the hint popup above the given view and dims the window to alpha 0.5. The dismiss
     * listener restores alpha 1, and tapping the popup or outside it dismisses it.
     */
    private void showPopuView(View view) {
        //创建PopuWindow对象
        View contentView = LayoutInflater.from(this).inflate(R.layout.pass_popup_pronounce_prompt, null);
        PopupWindow mPopupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopuWindow显示内容
        mPopupWindow.setContentView(contentView);
        //设置PopuWindow背景
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置PopuWindow外部可触摸
        mPopupWindow.setOutsideTouchable(true);
        //设置PopuWindow允许裁剪
        mPopupWindow.setClippingEnabled(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        /**0.0-1.0*/
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        contentView.setOnClickListener(v -> {
            mPopupWindow.dismiss();
        });
        mPopupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams params1 = getWindow().getAttributes();
            /**0.0-1.0*/
            params1.alpha = 1f;
            getWindow().setAttributes(params1);
        });
        // measure(0, 0) passes an unspecified spec, so the popup reports its wrap-content size
        // before it is shown.
        contentView.measure(0, 0);
        int popupHeight = contentView.getMeasuredHeight();
        int popupWeight = contentView.getMeasuredWidth();

        //在目标View的正上方居中显示
        contentView.measure(0, 0);
        // Screen coordinates center the popup over the view and put its bottom at the view's top;
        // e.g. a view at x 100 with width 200 and a popup 120 wide gives x = 100 + 100 - 60 = 140.
        int[] location = new int[2];
        // 获取View在屏幕的位置
        view.getLocationOnScreen(location);
        //showAtLocation是相对于Window的起点
        // 相对于Window起点向右移动view的宽度一半加上view在屏幕上的x坐标减去弹出View宽度的一半就是用于居中的。
        // y坐标是直接在view的y坐标上减去popupHeight
        mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, (location[0] + view.getWidth() / 2) - popupWeight / 2, location[1] - popupHeight);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Runs for swipes and for setCurrentItem calls. It keeps currentPageIndex, the previous
     * button, the current entry, evalMode and refText in step with the shown page, using the same
     * rule as initView.
     */
    @Override
    public void onPageSelected(int position) {
        currentPageIndex = position;
        if (position == 0) {
            practice_btn_last.setVisibility(View.INVISIBLE);
        } else {
            practice_btn_last.setVisibility(View.VISIBLE);
        }
        pronounceWordInfo = pronounceWordInfoList.get(position);
        if (pronounceWordInfo.isSentence() || pronounceWordInfo.getWord().contains(" ")) {
            evalMode = 1;
            refText = pronounceWordInfo.getWord().replace("(", "")
                    .replace(")", "")
                    .replace("sb.", "somebody")
                    .replace("sth.", "something");
        } else {
            evalMode = 0;
            refText = pronounceWordInfo.getWord();
        }
        // If earlier audio is still playing, mPlay is not null and this page's audio does not
        // start.
        if (mPlay == null) {
            mPlay = new StatedMediaPlay();
            mPlay.addPlayListener(mPlayerListener);
            mPlay.play(BOOK_ROOT_PATH + "/" + pronounceWordInfo.getAudioUrl());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Handles the previous, next, start-recording and stop-recording controls.
     */
    @OnClick({R.id.practice_btn_last, R.id.practice_btn_next, R.id.practice_btn_read, R.id.rl_read_line})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.practice_btn_last:
                // Changing the page here also triggers onPageSelected, which sets the same index
                // again and updates the current entry.
                if (currentPageIndex > 0) {
                    --currentPageIndex;
                    if (vp_pronounce_content != null) {
                        vp_pronounce_content.setCurrentItem(currentPageIndex);
                    }
                }
                break;
            case R.id.practice_btn_next:
                gotoNext();
                break;
            // Recording goes into the directory and base name that filePath points to; the next
            // button stays disabled until a transmit result arrives.
            case R.id.practice_btn_read:
                if (practice_btn_next != null) {
                    practice_btn_next.setEnabled(false);
                }
                if (rl_read_line != null) {
                    rl_read_line.setVisibility(View.VISIBLE);
                }
                if (practiceIvRead != null) {
                    practiceIvRead.setVisibility(View.INVISIBLE);
                }
                if (practiceBtnRead != null) {
                    practiceBtnRead.setVisibility(View.INVISIBLE);
                }
                TencentSOE.startRecordMp3(Environment.getExternalStorageDirectory().getAbsolutePath() + "/SOE/", "soe");
                break;
            // Stops recording and replays the recording if no player is active. It then checks and
            // encodes the file and starts an evaluation against refText with the current evalMode.
            case R.id.rl_read_line:
                if (rl_read_line != null) {
                    rl_read_line.setVisibility(View.INVISIBLE);
                }
                if (practiceIvRead != null) {
                    practiceIvRead.setVisibility(View.VISIBLE);
                }
                if (practiceBtnRead != null) {
                    practiceBtnRead.setVisibility(View.VISIBLE);
                }

                // 停止录音
                TencentSOE.stopRecord();
                if (mPlay == null) {
                    mPlay = new StatedMediaPlay();
                    mPlay.addPlayListener(mPlayerListener);
                    mPlay.play(Environment.getExternalStorageDirectory().getAbsolutePath() + "/SOE/" + "soe.mp3");
                }

                // 初始化SOE
                try {
                    //检查 MP3 文件格式
                    if (filePath.endsWith(".mp3")) {
                        // A format-check failure is posted as MSG_ERROR, and the evaluation does
                        // not start.
                        try {
                            TencentSOE.checkMP3Format(filePath);
                        } catch (Exception e) {
                            sendMessage(MSG_ERROR, e.getMessage());
                            return;
                        }
                    }
                    // Encodes the recorded file into a list of strings, passing 512 * 1024 =
                    // 524288 as the size argument; the list is sent as the user voice data.
                    ArrayList<String> userVoiceDataList = TencentSOE.encodeAudioFile(filePath, 512 * 1024);
                    // The session is set up for mp3 input (file type 3), a short-lived session (0)
                    // and a score coefficient of 1.0; results come back through callback.
                    TencentSOE.newInstance("YOUR_SECRET_ID",
                                    "YOUR_SECRET_KEY")
                            .setRootUrl("soe.tencentcloudapi.com")
                            .setRegion("")
                            .setSoeAppId("default")
                            .setRefText(refText)
                            .setEvalMode(evalMode)
                            .setScoreCoeff(1.0f) //评分系数
                            .setIsLongLifeSession(0) //0表示一个短生命周期会话
                            .setVoiceFileType(3) //3 - mp3
                            .setUserVoiceData(userVoiceDataList)
                            .execute(callback);
                } catch (Exception e) {
                    // Any exception from encoding or request setup is posted as MSG_ERROR, which
                    // mMyHandler only logs.
                    sendMessage(MSG_ERROR, e.getMessage());
                }
                break;
        }
    }

    /**
     * Posts a code and payload to mMyHandler so they are handled on the handler's thread.
     */
    private void sendMessage(int msgWhat, Object obj) {
        Message message = new Message();
        message.what = msgWhat;
        message.obj = obj;
        mMyHandler.sendMessage(message);
    }

    /**
     * Advances one page, or on the last entry gathers the results and leaves; e.g. with 10
     * entries, index 9 calls commitData.
     */
    private void gotoNext() {
        if (currentPageIndex < pronounceWordInfoList.size() - 1) {
            ++currentPageIndex;
            if (vp_pronounce_content != null) {
                vp_pronounce_content.setCurrentItem(currentPageIndex);
            }
        } else {
            commitData();
        }
    }

    /**
     * 汇总数据后进入闯关
     */
    private void commitData() {
        // 统计跟读数据
        int count = 0;
        // Averages only entries with a nonzero rate, so pages never scored are left out; e.g.
        // rates 0.75 and 0.85 average to 0.8, formatted in the default locale with at most two
        // decimals.
        double totalScore = 0;
        for (PronounceWordInfo info : pronounceWordInfoList) {
            if (info.getSoundRate() != 0) {
                totalScore = totalScore + info.getSoundRate();
                count++;
            }
        }
        NumberFormat nf = NumberFormat.getInstance();// 创建一个数值格式化对象
        nf.setMaximumFractionDigits(2);// 设置保留多少位小数
        String soundAvgRate = nf.format(totalScore / count);

        // 统计时间数据
        endTime = System.currentTimeMillis();
        totalPronounceTime = endTime - startTime;
        if (totalPronounceTime > studyTimes) {
            totalPronounceTime = studyTimes;
        }
        System.out.println("totalPronounceTime:" + totalPronounceTime + ";studyTimes:" + studyTimes);
        // Collects book, level, average rate, clamped time and pass count before moving on to the
        // breakthrough screen.
        LocalPronounceInfo localPronounceInfo = new LocalPronounceInfo();
        localPronounceInfo.setBookId(wordPass.getTextbookId());
        localPronounceInfo.setPassId(wordPass.getCourseLevelId());
        localPronounceInfo.setSoundAvgRate(soundAvgRate);
        localPronounceInfo.setTotalPronounceTime(totalPronounceTime);
        localPronounceInfo.setTotalScores(totalScores);

        gotobreakthrough();
    }

    @Override
    public void onBackPressed() {

        // Updates totalPronounceTime the same way as the title back button and logs it before the
        // default back handling closes the page.
        endTime = System.currentTimeMillis();
        totalPronounceTime = endTime - startTime;
        if (totalPronounceTime > studyTimes) {
            totalPronounceTime = studyTimes;
        }
        Log.d(TAG, "totalPronounceTime:" + totalPronounceTime + ";studyTimes:" + studyTimes);

        super.onBackPressed();
    }


    /**
     * Logs each playback state; completion, stop and error clear the player reference so a later
     * page or recording can start a new one.
     */
    private IPlayerListener mPlayerListener = new IPlayerListener() {
        @Override
        public void onPreparing(String path) {
            StaticMethod.showLog("onPreparing , filePath:" + path);
        }

        @Override
        public void onPrepared(String path) {
            StaticMethod.showLog("onPrepared , filePath:" + path);
        }

        @Override
        public void onPause(String path) {
            StaticMethod.showLog("onPause , filePath:" + path);
        }

        @Override
        public void onPlay(String path) {
            StaticMethod.showLog("onPlay , filePath:" + path);
        }

        @Override
        public void onError(String path, int optType_Code, int typeCode) {
            StaticMethod.showLog("onError , filePath:" + path);
            releasePlayer();
        }

        @Override
        public void onStopped(String path) {
            StaticMethod.showLog("onStopped , filePath:" + path);
            releasePlayer();
        }

        @Override
        public void onComplete(String path) {
            StaticMethod.showLog("onComplete , 路径:" + path);
            releasePlayer();
        }
    };

    /**
     * Detaches the listener and clears mPlay, which lets the next play request create a new
     * player.
     */
    private void releasePlayer() {
        if (mPlay != null) {
            mPlay.removePlayListener(mPlayerListener);
            mPlay = null;
        }
    }

    /**
     * Stops, resets and releases mPlayer2 and clears the field; called from the replay's
     * completion listener.
     */
    public void release2() {
        if (mPlayer2 != null) {
            System.out.println("media1播放器释放");
            mPlayer2.stop(); //停止音频播放
            mPlayer2.reset();
            mPlayer2.release(); //释放播放资源
            mPlayer2 = null;
        }
    }
}
