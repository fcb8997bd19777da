/*
 * Runs a pronunciation practice step. It builds a page list from the pass in the launching intent,
 * with each selected word followed by its example sentence, and shows the pages in a ViewPager. It
 * plays each page's reference audio and scores the learner's recording with a speech evaluator.
 * Tapping the speak button cycles pronunciationState, and setPronunciationState turns each state
 * into starting or stopping the evaluator. The evaluator listener replays the recording, stores a
 * rate on the current item, gives feedback and may advance through gotoNext. After the last page,
 * commitData folds the rates and the clamped elapsed time into the report and opens the result
 * screen; a dialog can instead skip straight to the next stage.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.jalvavik.youcan.GlideApp;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.breakthrough.view.adapter.PronounceViewPagerAdapter;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.WordPassRecord;
import com.jalvavik.youcan.data.bean.word.PronounceWordInfo;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.jalvavik.youcan.utils.record.Result;
import com.jalvavik.youcan.utils.record.XmlResultParser;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.TextBook;
import com.lantevio.refactor.data.model.bean.WordInWord;
import com.lantevio.refactor.data.model.bean.WordPass;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.model.request.WordPassReport;
import com.lantevio.refactor.data.model.request.WordPassSoundAndSpokenReport;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Also acts as the page-change listener and the permission callback target. The pager, the
 * evaluator listener and the buttons all share currentPageIndex, pronounceWordInfo and
 * pronunciationState, so any path that changes the page or the state must keep these three
 * consistent.
 */
public class PronunciationActivity extends BaseActivity implements ViewPager.OnPageChangeListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    private static String TAG = "Pronunciation";

    @BindView(R.id.practice_btn_last)
    ImageView practice_btn_last;
    @BindView(R.id.practice_btn_next)
    ImageView practice_btn_next;

    private SpeechEvaluator mIse;//语音评测对象
    private static final int RC_RECORD_AUDIO_PERM = 2;

    /*获取当前页面的序号*/
    private int currentPageIndex;
    /*每个发音项的学习时间（毫秒）*/
    private static final long WORD_PRE_TIMES = 60000;
    /*发音跟读的最少时间*/
    private long studyTimes;

    /**
     * Elapsed practice time in milliseconds, clamped to studyTimes wherever it is computed.
     */
    private long totalPronounceTime;
    private WordPass wordPass;
    private WordPassReport wordPassReport;
    /**
     * Read once in initData; gotoBreakthrough consults it only when the pass has video and no
     * Wi-Fi limit is set.
     */
    private boolean isInRange = false;
    private ArrayList<WordPassRecord> passRecordList;
    /**
     * Pages shown by the pager, two per selected word: index 2k is the word and 2k+1 is its
     * example sentence. Each item also carries the recording path and the rate set during
     * practice.
     */
    private ArrayList<PronounceWordInfo> pronounceWordInfoList;
    @BindView(R.id.vp_pronounce_content)
    ViewPager vp_pronounce_content;
    private long startTime;
    private long endTime;
    /**
     * Item on the current page; set in initView and onPageSelected, and read by startEvaluating
     * and the evaluator listener.
     */
    private PronounceWordInfo pronounceWordInfo;
    /**
     * Guards commitData so the report is built and the result screen opened at most once, even if
     * gotoNext reaches the last page twice.
     */
    private Boolean isCommitData = false;
    /**
     * Counts final results whose score is above 1.5.
     */
    private long totalScores;
    @BindView(R.id.fl_right_bt)
    FrameLayout fl_right_bt;
    @BindView(R.id.tv_right_text)
    TextView tv_right_text;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.fl_left_bt)
    FrameLayout fl_left_bt;
    @BindView(R.id.pronounce_speak_around)
    ImageView ivPronounceState;
    /**
     * 1 is ready, 2 is recording and evaluating, 3 is finished; any other value makes
     * setPronunciationState do nothing.
     */
    private int pronunciationState = 1;

    @Override
    protected int getChildContentViewId() {
        return R.layout.pass_activity_pronunciation;
    }

    @Override
    protected void afterCreate() {
        setWhiteStatusBar();
        // Created before initView so it already exists when the speak button first starts or stops
        // it.
        mIse = SpeechEvaluator.createEvaluator(this, null);
        initData();
        initView();
    }

    private void initData() {
        // Start of the timed session; commitData, the title back button and the back key all
        // measure elapsed time from here.
        startTime = System.currentTimeMillis();
        // requireNonNull makes a launch without extras fail at once with a NullPointerException.
        wordPass = Objects.requireNonNull(getIntent().getExtras()).getParcelable("userPassData");
        wordPassReport = Objects.requireNonNull(getIntent().getExtras()).getParcelable("WordPassReport");
        Log.i(TAG, "noodles userPassInfo: -->" + new Gson().toJson(wordPass));
        isInRange = MMKVUtil.INSTANCE.isInRange();
        passRecordList = Objects.requireNonNull(getIntent().getExtras()).getParcelableArrayList("userWordInfoList");
        Log.i(TAG, "noodles userStudyWordInfoArrayList: -->" + new Gson().toJson(passRecordList));
        pronounceWordInfoList = new ArrayList<>();
        ArrayList<Long> selectWordIds = wordPass.getSelectWordIds();
        Log.i(TAG, "noodles selectWordIds: -->" + new Gson().toJson(selectWordIds));
        // A null or empty selection leaves the list empty, so studyTimes stays 0 and the pager has
        // no pages.
        if (selectWordIds != null && selectWordIds.size() != 0) {
            // Each word adds a word page and then a sentence page with the same word id and book
            // id; the sentence flag decides which local audio is played and which evaluation mode
            // is used.
            for (Long wordId : selectWordIds) {
                WordInWord wordInWordById = DBDataManager.getWordInWordById(wordId);
                PronounceWordInfo pronounceWordInfo = new PronounceWordInfo();
                pronounceWordInfo.setWordId(wordInWordById.getWordId());
                pronounceWordInfo.setBookId(wordInWordById.getTextbookId());
                pronounceWordInfo.setWord(wordInWordById.getWordCode());
                pronounceWordInfo.setSentence(false);
                pronounceWordInfo.setExplain(wordInWordById.getWordExplain());
                pronounceWordInfo.setAudioUrl(wordInWordById.getAudioAddr());
                pronounceWordInfo.setImageUrl(wordInWordById.getWordImageAddr());
                pronounceWordInfo.setTextbookType(0);
                pronounceWordInfoList.add(pronounceWordInfo);

                PronounceWordInfo sentenceInfo = new PronounceWordInfo();
                sentenceInfo.setWordId(wordInWordById.getWordId());
                sentenceInfo.setBookId(wordInWordById.getTextbookId());
                sentenceInfo.setWord(wordInWordById.getExampSentence());
                sentenceInfo.setSentence(true);
                sentenceInfo.setExplain(wordInWordById.getExampExplanation());
                sentenceInfo.setAudioUrl(wordInWordById.getExampAudioAddr());
                sentenceInfo.setImageUrl(wordInWordById.getWordImageAddr());
                pronounceWordInfo.setTextbookType(0);
                pronounceWordInfoList.add(sentenceInfo);
            }
        }
        if (!pronounceWordInfoList.isEmpty()) {
            // One minute per page: 3 selected words give 6 pages, so studyTimes = 6 × 60000 =
            // 360000 ms, which caps the reported practice time.
            studyTimes = pronounceWordInfoList.size() * WORD_PRE_TIMES;
        }
    }

    /**
     * Maps the state to the button image. Entering state 2 also starts evaluation, and entering
     * state 3 stops the evaluator so recording ends.
     */
    private void setPronunciationState() {
        if (ivPronounceState != null) {
            switch (pronunciationState) {
                case 1:
                    GlideApp.with(PronunciationActivity.this).load(R.drawable.pronounce_speak_around_start).into(ivPronounceState);
                    break;
                case 2:
                    GlideApp.with(PronunciationActivity.this).asGif().load(R.drawable.pronounce_speak_around_ing).into(ivPronounceState);
                    startEvaluating();
                    break;
                case 3:
                    /*完成*/
                    GlideApp.with(PronunciationActivity.this).load(R.drawable.pronounce_speak_around_finish).into(ivPronounceState);
                    mIse.stopEvaluating();
                    break;
            }
        }
    }

    private void initView() {
        fl_left_bt.setVisibility(View.VISIBLE);
        tv_title.setText(getString(R.string.title_pronunciation));
        pronunciationState = 1;
        setPronunciationState();
        TextBook textbook = MMKVUtil.INSTANCE.getCurrentTextbookData();
        // The skip button appears only when the current textbook has isJumpSpell equal to 1.
        if (textbook != null && textbook.getIsJumpSpell() == 1) {
            tv_right_text.setText("直接闯关");
            tv_right_text.setVisibility(View.VISIBLE);
            fl_right_bt.setVisibility(View.VISIBLE);
        } else {
            tv_right_text.setVisibility(View.GONE);
            fl_right_bt.setVisibility(View.GONE);
        }
        PronounceViewPagerAdapter pronounceViewPagerAdapter = new PronounceViewPagerAdapter(getSupportFragmentManager(), pronounceWordInfoList);
        vp_pronounce_content.setAdapter(pronounceViewPagerAdapter);
        // Starts at page 0 with the back arrow hidden. The listener is added after this call, so
        // onPageSelected does not run for the first page, and its audio is started below instead.
        vp_pronounce_content.setCurrentItem(0);
        practice_btn_last.setVisibility(View.INVISIBLE);

        vp_pronounce_content.addOnPageChangeListener(this);
        if (pronounceWordInfoList != null && pronounceWordInfoList.size() != 0) {
            pronounceWordInfo = pronounceWordInfoList.get(0);
        }
        if (pronounceWordInfo != null) {
            if (pronounceWordInfo.isSentence()) {
                MediaHelper.playSoundLocalEg(pronounceWordInfo.getBookId(), pronounceWordInfo.getWordId());
            } else {
                MediaHelper.playSoundLocalWord(pronounceWordInfo.getBookId(), pronounceWordInfo.getWordId());
            }
        }
    }

    @OnClick({R.id.fl_left_bt, R.id.fl_right_bt})
    public void onTitleClick(View view) {
        switch (view.getId()) {
            case R.id.fl_left_bt:
                // Clamps the elapsed time the same way commitData does, then closes without
                // building a report.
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

    /*跳过发音练习，直接闯关*/
    private void skipPronounce() {
        // Only the positive button leaves the screen, through gotoBreakthrough; cancel just closes
        // the dialog.
        new AlertDialog.Builder(this)
                .setTitle("直接闯关")
                .setMessage("跳过发音练习，直接闯关？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    gotoBreakthrough();
                })
                .show();
    }

    /*跳转到发音结果页*/
    private void gotoResult(long second, double scores) {
        // Called only from commitData: second receives the clamped elapsed milliseconds and scores
        // the average rate. The extras reuse the keys that initData reads, and finish() keeps back
        // from returning to this screen.
        Intent intent = new Intent(PronunciationActivity.this, PronunciationResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("userPassData", wordPass);
        bundle.putParcelable("WordPassReport", wordPassReport);
        bundle.putParcelableArrayList("pronunciationListInfo", pronounceWordInfoList);
        bundle.putParcelableArrayList("userWordInfoList", passRecordList);
        bundle.putLong("pronounceTime",second);
        bundle.putDouble("pronounceAvgRat",scores);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    private void gotoBreakthrough() {
        // Opens TransPartThreeActivity only when the pass has video and either the Wi-Fi limit is
        // on with the current SSID in the saved list, or the limit is off and isInRange is true.
        // Every other case opens TransPartTwoActivity. All branches send the same three extras and
        // finish this screen.
        if (wordPass.hasVideo()) {
            if (MMKVUtil.INSTANCE.isWiFiLimit()) {
                String currentWifiId = StaticMethod.getSSID(PronunciationActivity.this);
                System.out.println("currentWifiId:" + currentWifiId);
                ArrayList<String> wifiListSSID = MMKVUtil.INSTANCE.getWifiListSSID();
                // A null saved list counts as no match and leads to TransPartTwoActivity.
                if (wifiListSSID != null && wifiListSSID.contains(currentWifiId)) {
                    Intent intent = new Intent(PronunciationActivity.this, TransPartThreeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("userPassData", wordPass);
                    bundle.putParcelable("WordPassReport", wordPassReport);
                    bundle.putParcelableArrayList("userWordInfoList", passRecordList);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(PronunciationActivity.this, TransPartTwoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("userPassData", wordPass);
                    bundle.putParcelable("WordPassReport", wordPassReport);
                    bundle.putParcelableArrayList("userWordInfoList", passRecordList);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
            } else {
                if (isInRange) {
                    Intent intent = new Intent(PronunciationActivity.this, TransPartThreeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("userPassData", wordPass);
                    bundle.putParcelable("WordPassReport", wordPassReport);
                    bundle.putParcelableArrayList("userWordInfoList", passRecordList);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(PronunciationActivity.this, TransPartTwoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("userPassData", wordPass);
                    bundle.putParcelable("WordPassReport", wordPassReport);
                    bundle.putParcelableArrayList("userWordInfoList", passRecordList);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
            }
        } else {
            Intent intent = new Intent(PronunciationActivity.this, TransPartTwoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("userPassData", wordPass);
            bundle.putParcelable("WordPassReport", wordPassReport);
            bundle.putParcelableArrayList("userWordInfoList", passRecordList);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Tracks the page so the arrow buttons and gotoNext step from the right index.
        currentPageIndex = position;
        if (position == 0) {
            practice_btn_last.setVisibility(View.INVISIBLE);
        } else {
            practice_btn_last.setVisibility(View.VISIBLE);
        }
        if (mIse != null) {
            // Cancels any evaluation still running for the previous page.
            mIse.cancel();
        }
        if (null != practice_btn_next) {
            // Re-enables the next arrow, which startEvaluating disables while recording.
            practice_btn_next.setEnabled(true);
        }
        // Picks the new item and plays its reference audio, using the sentence or word lookup by
        // book id and word id.
        pronounceWordInfo = pronounceWordInfoList.get(position);
        if (pronounceWordInfo != null) {
            if (pronounceWordInfo.isSentence()) {
                MediaHelper.playSoundLocalEg(pronounceWordInfo.getBookId(), pronounceWordInfo.getWordId());
            } else {
                MediaHelper.playSoundLocalWord(pronounceWordInfo.getBookId(), pronounceWordInfo.getWordId());
            }
        }
        // Every newly selected page starts in the ready state.
        pronunciationState = 1;
        setPronunciationState();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.practice_btn_last, R.id.practice_btn_next, R.id.pronounce_speak_around_wrapper})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.practice_btn_last:
                // The guard keeps the index from going below 0; moving the pager fires
                // onPageSelected, which sets the index again.
                if (currentPageIndex > 0) {
                    currentPageIndex = currentPageIndex - 1;
                    if (null != vp_pronounce_content) {
                        vp_pronounce_content.setCurrentItem(currentPageIndex);
                    }
                }
                break;
            case R.id.practice_btn_next:
                gotoNext();
                break;
            case R.id.pronounce_speak_around_wrapper:
                // Each tap moves one step around the cycle 1 → 2 → 3 → 1: from ready, one tap
                // starts recording and a second tap stops it.
                switch (pronunciationState) {
                    case 1:
                        pronunciationState = 2;
                        break;
                    case 2:
                        pronunciationState = 3;
                        break;
                    case 3:
                        pronunciationState = 1;
                        break;
                }
                setPronunciationState();
                break;
        }
    }

    //评测监听接口
    private EvaluatorListener mEvaluatorListener = new EvaluatorListener() {

        @Override
        public void onResult(EvaluatorResult result, boolean isLast) {
            Log.d(TAG, "evaluator result :" + isLast);
            // Only the final result is handled; earlier calls are just logged.
            if (isLast) {
                if (practice_btn_next != null) {
                    practice_btn_next.setEnabled(true);
                    // Posted through the view to the UI thread. It first replays the learner's own
                    // recording from the path startEvaluating stored, and scores only when that
                    // playback completes.
                    practice_btn_next.post(() -> MediaHelper.playSound(pronounceWordInfo.getVoiceSavePath(), mp -> {
                        MediaHelper.release();
                        StringBuilder sb = new StringBuilder();
                        Result xmlResult = new XmlResultParser().parse(result.getResultString());
                        float baseValue = xmlResult.total_score;
                        Log.i("noodles==", "pronounce,value-->" + baseValue);
                        // The rate is total_score divided by 5, so a score of 4.0 gives 0.8. It is
                        // stored on the item for commitData, and the toast shows it multiplied by
                        // 100 through the word_pair_rat format.
                        double pronounceRate = baseValue/5d;
                        Log.i("noodles==", "pronounce,pronounceRate-->" + pronounceRate);
                        pronounceWordInfo.setSoundRate(pronounceRate);
                        sb.append("相似度：").append(getString(R.string.word_pair_rat, pronounceRate * 100));
                        // A rejected result only gets a toast; its rate is still stored and
                        // totalScores is not incremented.
                        if (xmlResult.is_rejected) {
                            StaticMethod.showWornToast("没听懂Orz……,再读准一点吧");
                        } else {
                            // A score of 1.5 or less shows the toast and the try-again popup
                            // without counting the attempt.
                            if (baseValue <= 1.5) {
                                StaticMethod.showWornToast("没听懂Orz……,再读准一点吧");
                                if (ivPronounceState != null) {
                                    showPopuView(ivPronounceState);
                                }
                            } else {
                                totalScores++;
                                // A score of 4.5 or more adds praise to the toast text.
                                if (baseValue >= 4.5) {
                                    try {
                                        sb.append("\nWOW，好棒") ;
                                        sb.append(URLDecoder.decode("%F0%9F%91%8D","utf-8"));
                                    } catch (Exception ignored) {
                                    }
                                }
                                StaticMethod.showCenterToast(sb.toString());
                                // Runs after the reference audio finishes: it resets to ready,
                                // then a score of 3.75 or more moves on (4.0 advances), while a
                                // lower score such as 3.0 shows the try-again popup.
                                MediaPlayer.OnCompletionListener listener = mp2 -> {
                                    MediaHelper.release();
                                    pronunciationState = 1;
                                    setPronunciationState();
                                    if (baseValue >= 3.75) {
                                        gotoNext();
                                    } else {
                                        if (ivPronounceState != null) {
                                            showPopuView(ivPronounceState);
                                        }
                                    }
                                };
                                if (pronounceWordInfo.isSentence()) {
                                    MediaHelper.playSoundLocalEg(pronounceWordInfo.getBookId(), pronounceWordInfo.getWordId(), listener);
                                } else {
                                    MediaHelper.playSoundLocalWord(pronounceWordInfo.getBookId(), pronounceWordInfo.getWordId(), listener);
                                }
                            }
                        }
                    }));
                }
            }
        }

        @Override
        public void onError(SpeechError error) {
            // Any error returns the button to ready; state 1 does not start a new evaluation.
            pronunciationState = 1;
            setPronunciationState();
            if (null != practice_btn_next) {
                practice_btn_next.setEnabled(true);
            }
            if (error != null) {
                Log.e(TAG, "error:" + error.getErrorCode() + "," + error.getErrorDescription());
                // Error code 20001 gets the network-failure message; every other code shows the
                // evaluator's own description.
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
            //开始录音
            Log.d(TAG, "evaluator begin");
        }

        @Override
        public void onEndOfSpeech() {
            Log.d(TAG, "evaluator stoped");
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // Logs only the size of each audio chunk.
            Log.d(TAG, "返回音频数据：" + data.length);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Shows the try-again tip centered above the anchor view and dims the activity to half
     * opacity. The dismiss listener restores full opacity, whether the popup closes from an
     * outside touch or from the try-again button.
     */
    private void showPopuView(final View v) {
        FrameLayout layout = new FrameLayout(this);
        View mTipView = LayoutInflater.from(PronunciationActivity.this).inflate(R.layout.pass_popup_pronounce_prompt, layout);
        //初始化popwindow
        final PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow的内容view
        popupWindow.setContentView(mTipView);
        // A color of 0 is fully transparent, so only the inflated layout's own background shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        //设置PopupWindow外部区域是否可触摸
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(true);
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        TextView tv_try_again = mTipView.findViewById(R.id.tv_try_again);
        tv_try_again.setOnClickListener(v1 -> {
            popupWindow.dismiss();
        });
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp1 = getWindow().getAttributes();
            lp1.alpha = 1.0f;
            getWindow().setAttributes(lp1);
        });
        // measure(0, 0) passes UNSPECIFIED size specs, which yields the layout's natural size
        // before the popup is shown.
        mTipView.measure(0, 0);
        int popupHeight = mTipView.getMeasuredHeight();
        int popupWidth = mTipView.getMeasuredWidth();
        mTipView.measure(0, 0);
        //得到x,y的位置
        int[] location = new int[2];
        //获得位置 这里的v是anchor
        v.getLocationOnScreen(location);
        // x centers the popup on the anchor, and y puts the popup's bottom edge at the anchor's
        // top. For an anchor at x=100 with width 200 and a popup 120 wide, x = 100 + 100 − 60 =
        // 140.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, (location[0] + v.getWidth() / 2) - popupWidth / 2, location[1] - popupHeight);
    }

    /**
     * Applied before every evaluation from startEvaluating; the category and audio path are set
     * afterwards for each page.
     */
    private void setParams() {
        mIse.setParameter("language", "en_us");
        mIse.setParameter("text_encoding", "utf-8");
        mIse.setParameter("vad_bos", "5000");
        mIse.setParameter("vad_eos", "1800");
        mIse.setParameter("speech_timeout", "-1");
        mIse.setParameter("result_level", "complete");
        mIse.setParameter("audio_format", "wav");
    }

    @AfterPermissionGranted(RC_RECORD_AUDIO_PERM)
    private void startEvaluating() {
        // Without RECORD_AUDIO it only requests the permission. The @AfterPermissionGranted
        // annotation reruns this method once the permission is granted.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            if (null != practice_btn_next) {
                practice_btn_next.setEnabled(false);
            }
            GlideApp.with(PronunciationActivity.this).asGif().load(R.drawable.pronounce_speak_around_ing).into(ivPronounceState);
            setParams();
            if (pronounceWordInfo != null) {
                String pronuncStr;
                String savePath;
                // Sentences, and any entry containing a space, use sentence mode with brackets and
                // hyphens removed, so "(a) well-known" is sent as "a wellknown".
                if (pronounceWordInfo.isSentence() || pronounceWordInfo.getWord().contains(" ")) {
                    pronuncStr = pronounceWordInfo.getWord()
                            .replace("(", "")
                            .replace(")", "")
                            .replace("-", "");
                    System.out.println("读句子：" + pronuncStr);
                    mIse.setParameter("category", "read_sentence");
                    // The sen/word suffix keeps the word and sentence recordings for the same id
                    // apart. The path is stored on the item so onResult can replay it.
                    savePath = FileTool.getBaseSavePath("audio") + "/msc/ise" + pronounceWordInfo.getWordId() + "sen.wav";
                    pronounceWordInfo.setVoiceSavePath(savePath);
                    System.out.println("senSavePath:" + savePath);
                    mIse.setParameter("ise_audio_path", savePath);
                    mIse.startEvaluating(pronuncStr, null, mEvaluatorListener);
                } else {
                    mIse.setParameter("category", "read_word");
                    savePath = FileTool.getBaseSavePath("audio") + "/msc/ise" + pronounceWordInfo.getWordId() + "word.wav";
                    pronounceWordInfo.setVoiceSavePath(savePath);
                    System.out.println("senSavePath:" + savePath);
                    mIse.setParameter("ise_audio_path", savePath);
                    // A single word is sent in read_word mode with a "[word]" header line.
                    pronuncStr = "[word]\n" + pronounceWordInfo.getWord();
                    mIse.startEvaluating(pronuncStr, null, mEvaluatorListener);
                }
            }
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(this, RC_RECORD_AUDIO_PERM, Manifest.permission.RECORD_AUDIO)
                            .setRationale(R.string.rationale_record_audio)
                            .setPositiveButtonText("确定")
                            .setNegativeButtonText("取消")
                            .setTheme(R.style.EasyPermissions_theme)
                            .build());
        }
    }


    /**
     * On the last page it submits instead of moving: with 6 pages, index 5 calls commitData.
     */
    private void gotoNext() {
        if (currentPageIndex < pronounceWordInfoList.size() - 1) {
            currentPageIndex += 1;
            if (null != vp_pronounce_content) {
                vp_pronounce_content.setCurrentItem(currentPageIndex);
            }
        } else {
            commitData();
        }
    }

    private void commitData() {
        if (isCommitData) return;
        isCommitData = true;
        // Min starts at 1 and max at 0. With rates 0.8, 0 and 0.6, max is 0.8 and min is 0, while
        // the average counts only non-zero rates: (0.8 + 0.6) / 2 = 0.7. An empty list reports max
        // 0, min 1 and average 0.
        double soundsMax = 0;
        double soundsMin = 1;
        /*发音平均得分*/
        double soundsAvg = 0;
        double total = 0;
        int times = 0;

        for (PronounceWordInfo pronounceWordInfo : pronounceWordInfoList) {
            double soundRate = pronounceWordInfo.getSoundRate();
            if (soundRate < soundsMin) {
                soundsMin = soundRate;
            }

            if (soundRate > soundsMax) {
                soundsMax = soundRate;
            }
            if (soundRate != 0) {
                total += soundRate;
                times++;
            }
        }
        if (times!=0) {
            soundsAvg = total / times;
        }
        endTime = System.currentTimeMillis();
        totalPronounceTime = endTime - startTime;

        // Clamps to studyTimes: 8 minutes spent on 6 pages is 480000 ms, reported as 360000.
        if (totalPronounceTime > studyTimes) {
            totalPronounceTime = studyTimes;
        }

        System.out.println("totalPronounceTime:" + totalPronounceTime + ";studyTimes:" + studyTimes);
        WordPassSoundAndSpokenReport report = new WordPassSoundAndSpokenReport();
        report.setStudentId(UserDataUtil.INSTANCE.getUserId())
                .setTextbookId(MMKVUtil.INSTANCE.getCurrentTextbookId())
                .setCourseLevelId(wordPass.getCourseLevelId())
                .setLevelName(wordPass.getLevelName())
                .setSoundAndSpokenBestRate(soundsMax)
                .setSoundAndSpokenWorstRate(soundsMin)
                .setSoundAndSpokenAvgRate(soundsAvg)
                .setSoundAndSpokenUseTime(totalPronounceTime);
        // Attaches the results to the report object received from the intent, which gotoResult
        // then passes on.
        wordPassReport.setSoundAndSpokenReport(report);
        Log.i("noodlespppppp","-->" + report.toString());
        gotoResult(totalPronounceTime,soundsAvg);
    }

    @Override
    public void onBackPressed() {
        // Same clamp as the title back button before the default back handling.
        endTime = System.currentTimeMillis();
        totalPronounceTime = endTime - startTime;
        if (totalPronounceTime > studyTimes) {
            totalPronounceTime = studyTimes;
        }
        System.out.println("totalPronounceTime:" + totalPronounceTime + ";studyTimes:" + studyTimes);
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards to EasyPermissions so it can rerun the @AfterPermissionGranted method after a
        // grant.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Some permissions have been denied
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
    }

    @Override
    public void onRationaleDenied(int requestCode) {
    }

    @Override
    protected void onDestroy() {
        // Cancels any running evaluation, then destroys the evaluator before the activity itself
        // is torn down.
        if (mIse != null) {
            mIse.cancel();
            mIse.destroy();
        }
        super.onDestroy();
    }
}
