/*
 * Runs a pronunciation practice screen that walks through a list of words or sentences from the
 * launching intent, one ViewPager page each. Each page change plays the reference audio and resets
 * a three-step record state (1 ready, 2 recording, 3 stopped), which taps on the record button
 * cycle through. Recording first checks the microphone permission through EasyPermissions and then
 * sets the evaluator parameters. The listener replays the user's recording, scores it, stores a
 * rate on the current word and may move to the next page. After the last page, commitData averages
 * the stored rates, writes them and a capped elapsed time into the report, and opens the result
 * screen with the same extras plus those two values.
 */
package com.lantevio.refactor.ui.spell.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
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

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.jalvavik.youcan.GlideApp;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.breakthrough.view.adapter.PronounceViewPagerAdapter;
import com.jalvavik.youcan.data.bean.word.PronounceWordInfo;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.jalvavik.youcan.utils.record.Result;
import com.jalvavik.youcan.utils.record.XmlResultParser;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.lantevio.refactor.data.model.bean.SpellingPass;
import com.lantevio.refactor.data.model.bean.SpellingReport;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class SpellShowActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks{
    private static final int RC_RECORD_AUDIO_PERM = 2;

    private static String TAG = "Pronunciation";

    /**
     * One minute per word in milliseconds; studyTimes is this times the word count, so 5 words cap
     * the measured time at 300000 ms.
     */
    private final static long WORD_PRE_TIMES = 1 * 60 * 1000;

    @BindView(R.id.vp_pronounce_content)
    ViewPager vp_pronounce_content;
    @BindView(R.id.practice_btn_next)
    ImageView practice_btn_next;
    @BindView(R.id.practice_btn_last)
    ImageView practice_btn_last;
    @BindView(R.id.pronounce_speak_around)
    ImageView ivPronounceState;

    @BindView(R.id.fl_left_bt)
    FrameLayout fl_left_bt;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_right_text)
    TextView tv_right_text;

    /**
     * Set on the first commitData call so a repeat cannot submit twice or open the result screen
     * twice, whether it comes from another next tap on the last page or from an automatic advance
     * after scoring.
     */
    private Boolean isCommitData = false;

    /**
     * 当前页码
     */
    private int currentPageIndex;

    /**
     * 单词列表
     */
    private ArrayList<PronounceWordInfo> pronounceWordInfoList;

    /**
     * 当前单词
     */
    private PronounceWordInfo pronounceWordInfo;

    // 发音评测对象
    private SpeechEvaluator mIse;

    /**
     * Record button state: 1 ready, 2 recording, 3 stopped; onClick moves it 1 to 2 to 3 to 1, and
     * nothing changes on screen until setPronunciationState acts on the new value.
     */
    private int pronunciationState = 1;

    private SpellingPass spellingPass;
    private SpellingReport spellingReport;

    /**
     * startTime is taken once in afterCreate; endTime minus startTime, capped at studyTimes,
     * becomes totalPronounceTime.
     */
    private long studyTimes,startTime,endTime,totalPronounceTime;

    /**
     * Counts results that were not rejected and scored above 1.5.
     */
    private long totalScores;

    @Override
    protected void afterCreate() {
        // 设置状态栏为白色，文字为黑色
        setWhiteStatusBar();
        // The three extras are read under the same keys that gotoResult writes, so the result
        // screen receives them in the same form.
        spellingPass = getIntent().getParcelableExtra("SPELL_PASS_LEVEL_PASS");
        spellingReport = getIntent().getParcelableExtra("SPELL_PASS_LEVEL_REPORT");
        pronounceWordInfoList = getIntent().getParcelableArrayListExtra("SPELL_PASS_PRONOUNCE");
        // The word list must be non-null here because size() is called before initView checks it;
        // an empty list gives a studyTimes of 0, so every elapsed time is capped to 0.
        studyTimes = pronounceWordInfoList.size() * WORD_PRE_TIMES;
        startTime = System.currentTimeMillis();
        // 创建语音测评对象
        mIse = SpeechEvaluator.createEvaluator(this, null);
        initView();
    }

    /**
     * Shows the image for the current state; state 2 also starts recording and state 3 stops it,
     * so this call is what actually drives the evaluator. It does nothing while the image view is
     * unbound.
     */
    private void setPronunciationState(){
        if (ivPronounceState != null){
            switch (pronunciationState) {
                case 1:{
                    GlideApp.with(this)
                            .load(R.drawable.pronounce_speak_around_start)
                            .into(ivPronounceState);
                }
                break;
                case 2:{
                    GlideApp.with(this)
                            .asGif()
                            .load(R.drawable.pronounce_speak_around_ing)
                            .into(ivPronounceState);
                    startEvaluating();
                }
                break;
                case 3:{
                    GlideApp.with(this)
                            .load(R.drawable.pronounce_speak_around_finish)
                            .into(ivPronounceState);
                    // Ends the recording; the final score then arrives in
                    // mEvaluatorListener.onResult.
                    mIse.stopEvaluating();
                }
                break;
            }
        }
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.pass_activity_pronunciation;
    }

    private void initView(){
        fl_left_bt.setVisibility(View.VISIBLE);
        tv_title.setText(getString(R.string.title_pronunciation));
        // Starts in the ready state, which only shows the start image and does not record.
        pronunciationState = 1;
        setPronunciationState();
        PronounceViewPagerAdapter adapter = new PronounceViewPagerAdapter(getSupportFragmentManager(), pronounceWordInfoList);
        //给ViewPager设置适配器
        vp_pronounce_content.setAdapter(adapter);
        vp_pronounce_content.setCurrentItem(0);

        // Page 0 has no previous page, so the previous button starts hidden; onPageSelected keeps
        // it in step afterwards.
        practice_btn_last.setVisibility(View.INVISIBLE);
        //当ViewPager中页面的状态发生改变时调用
        vp_pronounce_content.addOnPageChangeListener(this);
        if (pronounceWordInfoList != null && pronounceWordInfoList.size() != 0){
            pronounceWordInfo = pronounceWordInfoList.get(0);
        }

        if (pronounceWordInfo != null) {
            // Plays the first word's reference audio with no completion listener.
            playSound(pronounceWordInfo.getAudioUrl(), null);
        }
    }

    @OnClick({R.id.fl_left_bt})
    public void onTitleClick(View view){
        switch (view.getId()){
            case R.id.fl_left_bt:
                // Computes elapsed time with the same cap as commitData and logs it, then closes
                // without submitting a report.
                endTime = System.currentTimeMillis();
                totalPronounceTime = endTime - startTime;
                if (totalPronounceTime > studyTimes){
                    totalPronounceTime = studyTimes;
                }
                System.out.println("totalPronounceTime:" + totalPronounceTime + ";studyTimes:"+ studyTimes);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The list passed on carries the soundRate values set during scoring; finish() removes this
     * screen, so going back from the result does not return here.
     */
    private void gotoResult(long time,double rate){
        Intent intent = new Intent(this, SpellShowResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("SPELL_PASS_LEVEL_PASS",spellingPass);
        bundle.putParcelable("SPELL_PASS_LEVEL_REPORT",spellingReport);
        bundle.putParcelableArrayList("SPELL_PASS_PRONOUNCE", pronounceWordInfoList);
        bundle.putLong("pronounceTime",time);
        bundle.putDouble("pronounceAvgRat",rate);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    //显示popupWindow
    private void showPopuView(View parentView) {
        // The two-argument inflate attaches the layout to the new FrameLayout and returns that
        // frame, which becomes the popup content; tv_try_again is found inside it.
        View view = LayoutInflater.from(this).inflate(R.layout.pass_popup_pronounce_prompt, new FrameLayout(this));

        //创建一个popupWindow
        final PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        //点击外围View，会自动dismiss掉
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(true);

        // Dims the whole activity window to half opacity while the popup shows; the dismiss
        // listener restores 1, so both ways of closing it, a try-again tap or an outside touch,
        // undim the window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        TextView tvTryAgain = view.findViewById(R.id.tv_try_again);

        tvTryAgain.setOnClickListener(view1 -> {
            popupWindow.dismiss();
        });

        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp1 = getWindow().getAttributes();
            lp1.alpha = 1f;
            getWindow().setAttributes(lp1);
        });

        //防止遮盖
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        //获取view的高
        int height = view.getMeasuredHeight();
        //获取view的宽
        int width = view.getMeasuredWidth();
        //宽高重新计算
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        //获取view在屏幕中的位置
        parentView.getLocationOnScreen(location);
        //开始定位的X坐标
        int x = location[0] + parentView.getWidth() / 2 - width / 2;
        //开始定位的Y坐标，位于parentView上方
        int y = location[1] - height;
        popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, x, y);
    }


    /**
     * The save path is built from the current word, so each recording gets its own file; onResult
     * later replays this same word.wav path.
     */
    private void setParams() {
        // 设置评测语言
        mIse.setParameter(SpeechConstant.LANGUAGE, "en_us");
        // 设置评测音频保存路径
        mIse.setParameter(SpeechConstant.ISE_AUDIO_PATH, FileTool.getBaseSavePath("audio")+"/msc/ise"+ pronounceWordInfo.getWord() + "word.wav");
        mIse.setParameter(SpeechConstant.TEXT_ENCODING, "utf-8");

        // 设置前端点超时，单位ms
        mIse.setParameter(SpeechConstant.VAD_BOS, "5000");
        // 语音后端点:后端点静音检测时间，单位ms，即用户停止说话多长时间内即认为不再输入，
        // 自动停止录音
        mIse.setParameter(SpeechConstant.VAD_EOS, "1800");
        // 设置最大录音外的录音时长 -1 为无极限
        mIse.setParameter(SpeechConstant.KEY_SPEECH_TIMEOUT, "-1");
        // 设置试卷级别
        mIse.setParameter(SpeechConstant.RESULT_LEVEL, "complete");
        // 设置音频保存格式
        mIse.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
    }

    @Override
    public void onPageSelected(int position) {
        // 记录当前页码
        currentPageIndex = position;
        // Only the first page hides the previous button; next stays visible on the last page
        // because a tap there commits the results.
        if (currentPageIndex == 0) {
            practice_btn_last.setVisibility(View.INVISIBLE);
        } else {
            practice_btn_last.setVisibility(View.VISIBLE);
        }
        // Selecting a page also moves the current word. Any recording in progress is cancelled
        // here and the state is reset below.
        mIse.cancel();
        if (practice_btn_next != null){
            practice_btn_next.setEnabled(true);
        }
        // The adapter is built from this same list, so the page position indexes the matching
        // word.
        pronounceWordInfo = pronounceWordInfoList.get(currentPageIndex);
        if (pronounceWordInfo != null) {
            playSound(pronounceWordInfo.getAudioUrl(), null);
        }
        // Back to ready so the next tap on the record button starts a new recording for the new
        // word.
        pronunciationState = 1;
        setPronunciationState();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    /**
     * Taps on the record wrapper advance the state; next and previous only move the pager, and
     * onPageSelected then handles the change of word.
     */
    @OnClick({R.id.practice_btn_next, R.id.practice_btn_last,R.id.pronounce_speak_around_wrapper})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pronounce_speak_around_wrapper:{
                switch (pronunciationState) {
                    case 1 : {
                        pronunciationState = 2;
                    }
                    break;
                    case 2: {
                        pronunciationState = 3;
                    }
                    break;
                    case 3: {
                        pronunciationState = 1;
                    }
                    break;
                }
                setPronunciationState();
            }
            break;
            // 下一个小节
            case R.id.practice_btn_next:
                gotoNext();
                break;
            // 上一个小节
            case R.id.practice_btn_last:
                if (currentPageIndex > 0) {
                    currentPageIndex -= 1;
                    if (vp_pronounce_content != null) {
                        // Moving the pager triggers onPageSelected, which sets currentPageIndex
                        // again from the position and resets audio and recording.
                        vp_pronounce_content.setCurrentItem(currentPageIndex);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Some permissions have been granted
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Some permissions have been denied
    }

    /**
     * Without the permission this only sends the request; once it is granted, EasyPermissions
     * calls this method again through the annotation. While recording, the next button is disabled
     * so the page cannot move mid-evaluation; onResult, onError and onPageSelected enable it
     * again.
     */
    @AfterPermissionGranted(RC_RECORD_AUDIO_PERM)
    private void startEvaluating() {
        String[] perms = {Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(this, perms)) {
            if (practice_btn_next != null){
                practice_btn_next.setEnabled(false);
            }
            GlideApp.with(this)
                    .asGif()
                    .load(R.drawable.pronounce_speak_around_ing)
                    .into(ivPronounceState);
            setParams();
            String category;
            String evalText;
            if (pronounceWordInfo != null) {
                // Text counts as a sentence when flagged or when it contains a space; parentheses
                // are removed before evaluation, so "go (to) school" is evaluated as "go to
                // school", while a single word is sent after a "[word]" line.
                if (pronounceWordInfo.isSentence() || pronounceWordInfo.getWord().contains(" ")) {
                    evalText = pronounceWordInfo.getWord().replace("(", "").replace(")", "");
                    System.out.println("读句子：" + evalText);
                    category = "read_sentence";
                    mIse.setParameter(SpeechConstant.ISE_CATEGORY, category);
                    String senSavePath = FileTool.getBaseSavePath("audio")+ "/msc/ise" + pronounceWordInfo.getWord() + "sen.wav" ;
                    pronounceWordInfo.setVoiceSavePath(senSavePath);
                    System.out.println("senSavePath:"+senSavePath);
                    mIse.startEvaluating(evalText, null, mEvaluatorListener);
                } else {
                    category = "read_word";
                    mIse.setParameter(SpeechConstant.ISE_CATEGORY, category);
                    String senSavePath = FileTool.getBaseSavePath("audio") + "/msc/ise" + pronounceWordInfo.getWord() + "word.wav";
                    pronounceWordInfo.setVoiceSavePath(senSavePath);
                    System.out.println("senSavePath:" + senSavePath);
                    evalText = "[word]\n" + pronounceWordInfo.getWord();
                    mIse.startEvaluating(evalText, null, mEvaluatorListener);
                }
            }
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, RC_RECORD_AUDIO_PERM, Manifest.permission.RECORD_AUDIO)
                    .setRationale(R.string.rationale_record_audio)
                    .setPositiveButtonText("确定")
                    .setNegativeButtonText("取消")
                    .setTheme(R.style.EasyPermissions_theme)
                    .build());
        }
    }

    private void gotoNext(){
        // Moves one page while another remains; on the last index (size - 1) it commits instead,
        // so with 3 words, index 2 commits.
        if (currentPageIndex < pronounceWordInfoList.size() - 1) {
            currentPageIndex += 1;
            if (vp_pronounce_content != null) {
                vp_pronounce_content.setCurrentItem(currentPageIndex);
            }
        } else {
            commitData();
        }
    }

    /**
     * Only words with a nonzero soundRate count: rates 0.8, 0 and 0.6 give a count of 2, an
     * average of 0.7, a best of 0.8 and a worst of 0.6. If no word was scored, the average and
     * best stay 0 and the worst stays 1.
     */
    private void commitData() {
        if (isCommitData){
            return;
        }
        isCommitData = true;
        double totalRate = 0;
        double bestRate = 0;
        double worstRate = 1;
        double avgRate = 0;
        int wordcount = 0;
        for (PronounceWordInfo pronounceWordInfo:pronounceWordInfoList) {
            double soundRate = pronounceWordInfo.getSoundRate();
            if (soundRate != 0){
                totalRate += soundRate;
                wordcount = wordcount + 1;
                if (soundRate < worstRate){
                    worstRate = soundRate;
                }
                if (soundRate > bestRate){
                    bestRate = soundRate;
                }
            }
        }
        if (wordcount != 0){
            avgRate = totalRate/wordcount;
        }
        endTime = System.currentTimeMillis();
        totalPronounceTime = endTime - startTime;
        if (totalPronounceTime > studyTimes){
            totalPronounceTime = studyTimes;
        }
        System.out.println("totalPronounceTime:" + totalPronounceTime + ";studyTimes:"+ studyTimes);
        // Writes time and accuracies into the report that gotoResult passes to the result screen.
        spellingReport.setSoundUseTime(totalPronounceTime).setSoundAvgAccuracy(avgRate).setSoundBestAccuracy(bestRate).setSoundWorstAccuracy(worstRate);
        gotoResult(totalPronounceTime,avgRate);
    }

    @Override
    public void onBackPressed() {
        // Same capped time as the title back button, computed and logged before the normal back
        // handling.
        endTime = System.currentTimeMillis();
        totalPronounceTime = endTime - startTime;
        if (totalPronounceTime > studyTimes){
            totalPronounceTime = studyTimes;
        }
        System.out.println("totalPronounceTime:" + totalPronounceTime + ";studyTimes:"+ studyTimes);
        super.onBackPressed();
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    protected void onDestroy() {
        if (mIse != null) {
            // Cancels any recording still in progress before the evaluator is released.
            mIse.cancel();
            mIse.destroy();
        }
        super.onDestroy();
    }

    //评测回调监听。
    private EvaluatorListener mEvaluatorListener = new EvaluatorListener() {
        // Acts only on the final result. It posts to the next button's queue so the work runs on
        // the UI thread, replays the user's recording, and only when that playback ends parses the
        // XML score and reacts to it.
        @Override
        public void onResult(EvaluatorResult result, boolean isLast) {

            Log.d(TAG, "evaluator result :" + isLast);

            if (isLast && practice_btn_next != null) {
                practice_btn_next.setEnabled(true);

                practice_btn_next.post(() -> {

                    String VadioPath = FileTool.getBaseSavePath("audio")+ "/msc/ise" + pronounceWordInfo.getWord() + "word.wav";

                    MediaHelper.playSound(VadioPath, mediaPlayer -> {
                        MediaHelper.release();
                        XmlResultParser resultParser = new XmlResultParser();
                        Result result1 = resultParser.parse(result.getResultString());
                        double value = result1.total_score;
                        Log.i("noodles==", "pronounce,value-->" + value);
                        // The score is divided by 5, so a total_score of 4 gives a rate of 0.8. It
                        // is stored even for rejected or low attempts, so any nonzero try counts
                        // in the commitData averages.
                        double pronounceRate = (value / 5);
                        Log.i("noodles==", "pronounce,pronounceRate-->" + pronounceRate);
                        pronounceWordInfo.setSoundRate(pronounceRate);
                        String hint = "相似度：" + getString(R.string.word_pair_rat, pronounceRate * 100);

                        if (result1.is_rejected) {
                            StaticMethod.showWornToast("没听懂Orz……,再读准一点吧");
                        } else {
                            // A score at or below 1.5 asks for a retry and shows the popup. A
                            // higher score counts as a pass and shows the similarity, and a score
                            // of 4.5 or more adds praise.
                            if (value <= 1.5) {
                                StaticMethod.showWornToast("没听懂Orz……,再读准一点吧");
                                if (ivPronounceState != null) {
                                    showPopuView(ivPronounceState);
                                }
                            } else {
                                totalScores = totalScores + 1;
                                if (value >= 4.5){
                                    try {
                                        // The symbol comes from a percent-encoded UTF-8 string; if
                                        // decoding fails, the hint is shown without it.
                                        String smiley = URLDecoder.decode("%F0%9F%91%8D", "utf-8");
                                        hint = hint  + "\nWOW，好棒" + smiley;
                                    } catch (Exception e) {

                                    }
                                }
                                StaticMethod.showCenterToast(hint);

                                // Runs after the reference audio replays: it resets to ready, then
                                // a score of 3.75 or more moves to the next word, or commits on
                                // the last, while a lower one shows the retry popup, so 4.0
                                // advances and 3.0 shows the popup.
                                MediaPlayer.OnCompletionListener listener1 = mediaPlayer1 -> {

                                    MediaHelper.release();
                                    pronunciationState = 1;
                                    setPronunciationState();
                                    if (value >= 3.75){
                                        gotoNext();
                                    } else {
                                        if (ivPronounceState != null) {
                                            showPopuView(ivPronounceState);
                                        }
                                    }
                                };
                                playSound(pronounceWordInfo.getAudioUrl(),listener1);
                            }
                        }
                    });
                });
            }
        }

        @Override
        public void onError(SpeechError error) {
            // Any error returns to ready and enables next again, so the user can record once more.
            pronunciationState = 1;
            setPronunciationState();
            if (practice_btn_next != null){
                practice_btn_next.setEnabled(true);
            }
            if (error != null) {
                Log.e(TAG, "error:" + error.getErrorCode() + "," + error.getErrorDescription());
                // Code 20001 gets a network message; any other code shows the evaluator's own
                // description.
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
            Log.d(TAG, "evaluator begin");

        }

        @Override
        public void onEndOfSpeech() {
            Log.d(TAG, "evaluator stoped");
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            Log.d(TAG, "返回音频数据：" + data.length);
        }

        @Override
        public void onEvent(int eventType, int isLast, int arg2, Bundle obj) {

        }
    };

    /**
     * Maps a stored audio path to a local file by removing each "spelling/books" and adding the
     * books save folder in front, so "spelling/books/u1/cat.mp3" becomes that folder plus
     * "/u1/cat.mp3"; a null listener just plays the file.
     */
    private void playSound(String path,MediaPlayer.OnCompletionListener listener){
        String filePath = FileTool.getBaseSavePath("books") + path.replace("spelling/books", "");
        MediaHelper.playSound(filePath, listener);
    }
}
