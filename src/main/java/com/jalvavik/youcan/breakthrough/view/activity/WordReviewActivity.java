/*
 * Runs a timed word-review session and reports the result. On each resume it drops
 * already-downloaded textbooks from the list passed in the intent, then either offers to download
 * the rest or builds a queue of questions for the review words from the local database. The head
 * of totalQuestionInfoList is always the current question: refreshQuestionUI draws it and starts a
 * countdown, and a click, spelling input, skip, "don't know" or timeout leads to doRight or
 * doWrong. doRight's gold-box animation end removes questions from the queue; doWrong shows an
 * explanation screen, and its continue button asks the same head question again. Both paths update
 * the per-word WordLibrary entries. When the queue empties, commitUserPassInfo packs those entries
 * and the counters into a ReviewWordReport for ReviewSuccessActivity.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.google.gson.Gson;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.breakthrough.view.animator.AnimatorPath;
import com.jalvavik.youcan.breakthrough.view.animator.MyAnimationDrawable;
import com.jalvavik.youcan.breakthrough.view.animator.PathEvaluator;
import com.jalvavik.youcan.breakthrough.view.animator.PathPoint;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.Repository;
import com.jalvavik.youcan.data.bean.QuestionInfo;
import com.jalvavik.youcan.loader.imageloader.ImageLoader;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.keyboard.KeyboardUtil;
import com.jalvavik.youcan.utils.keyboard.OnNotKonwClickListener;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.jalvavik.youcan.utils.tools.RxDataTool;
import com.jalvavik.youcan.utils.views.RoundImageView;
import com.jalvavik.youcan.utils.views.WordEditText;
import com.jalvavik.youcan.utils.views.dialog.RxDialogSureCancel;
import com.lantevio.refactor.app.util.DatetimeUtil;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.ReviewWordReport;
import com.lantevio.refactor.data.model.bean.TextBook;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.model.request.WordLibrary;
import com.lantevio.refactor.ui.download.BookMultiDownloadActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Listens to the custom spelling field's text changes and to the custom keyboard's "don't know"
 * key, so both spelling outcomes and keyboard-based giving up end in the same doRight or doWrong
 * paths as the option clicks.
 */
public class WordReviewActivity extends BaseActivity implements WordEditText.OnTextChangeListener, OnNotKonwClickListener {

    /**
     * Fields annotated with BindView are filled by ButterKnife from the layout returned by
     * getChildContentViewId; they must not be touched before that binding has run.
     */
    @BindView(R.id.tv_word_text)
    TextView tv_word_text;
    @BindView(R.id.tv_en_sentence)
    TextView tv_en_sentence;
    @BindView(R.id.tv_ch_sentence)
    TextView tv_ch_sentence;
    @BindView(R.id.iv_read_word)
    ImageView iv_read_word;
    @BindView(R.id.seek_bar_time)
    SeekBar seek_bar_time;
    @BindView(R.id.ll_tip_container)
    LinearLayout ll_tip_container;
    @BindView(R.id.ll_wrong_tip_container)
    LinearLayout ll_wrong_tip_container;
    @BindView(R.id.tv_do_not_know)
    TextView tv_do_not_know;
    /**
     * Image-option panel, shown only for question types 3 and 6; the text-option panel below is
     * shown for types 2, 4 and 5.
     */
    @BindView(R.id.view_question_option_image)
    View view_question_option_image;
    @BindView(R.id.riv_option_a)
    RoundImageView riv_option_a;
    @BindView(R.id.riv_option_b)
    RoundImageView riv_option_b;
    @BindView(R.id.riv_option_c)
    RoundImageView riv_option_c;
    @BindView(R.id.riv_option_d)
    RoundImageView riv_option_d;
    @BindView(R.id.view_question_option_text)
    View view_question_option_text;
    @BindView(R.id.iv_option_state_a)
    ImageView iv_option_state_a;
    @BindView(R.id.iv_option_state_b)
    ImageView iv_option_state_b;
    @BindView(R.id.iv_option_state_c)
    ImageView iv_option_state_c;
    @BindView(R.id.iv_option_state_d)
    ImageView iv_option_state_d;
    @BindView(R.id.tv_option_content_a)
    TextView tv_option_content_a;
    @BindView(R.id.tv_option_content_b)
    TextView tv_option_content_b;
    @BindView(R.id.tv_option_content_c)
    TextView tv_option_content_c;
    @BindView(R.id.tv_option_content_d)
    TextView tv_option_content_d;
    /**
     * Spelling panel, shown only for type 1 questions; et_word inside it holds the expected answer
     * set in refreshQuestionUI.
     */
    @BindView(R.id.ll_spelling_container)
    LinearLayout ll_spelling_container;
    @BindView(R.id.et_word)
    WordEditText et_word;

    /**
     * Two coin images moved along path1 and path2 by the ObjectAnimators in startAnimatorPath1/2
     * on every right answer.
     */
    @BindView(R.id.iv_gold1)
    ImageView iv_gold1;

    @BindView(R.id.iv_gold2)
    ImageView iv_gold2;

    /**
     * Hosts rightAnimtion as its background; its visibility is switched on in doRight and off when
     * the frame animation ends.
     */
    @BindView(R.id.iv_gold_box)
    ImageView iv_gold_box;

    /**
     * Image option rows A to D, handled by onImageOptionClick and disabled after any answer or
     * timeout so a second click cannot score twice.
     */
    @BindView(R.id.ll_image_option_container_a)
    LinearLayout ll_image_option_container_a;
    @BindView(R.id.ll_image_option_container_b)
    LinearLayout ll_image_option_container_b;
    @BindView(R.id.ll_image_option_container_c)
    LinearLayout ll_image_option_container_c;
    @BindView(R.id.ll_image_option_container_d)
    LinearLayout ll_image_option_container_d;
    /**
     * Text option rows A to D, handled by onOptionClick; their background colour marks the right
     * and wrong choice and is reset to white per question.
     */
    @BindView(R.id.ll_option_container_a)
    LinearLayout ll_option_container_a;
    @BindView(R.id.ll_option_container_b)
    LinearLayout ll_option_container_b;
    @BindView(R.id.ll_option_container_c)
    LinearLayout ll_option_container_c;
    @BindView(R.id.ll_option_container_d)
    LinearLayout ll_option_container_d;
    @BindView(R.id.tv_word_tag)
    TextView tv_word_tag;
    @BindView(R.id.tv_word_ch)
    TextView tv_word_ch;
    /**
     * Views of the explanation screen, filled asynchronously by refreshWrongQuesUI after a wrong
     * answer.
     */
    @BindView(R.id.riv_wrong_word_image)
    RoundImageView riv_wrong_word_image;
    @BindView(R.id.tv_wrong_sentence)
    TextView tv_wrong_sentence;
    @BindView(R.id.tv_wrong_translate)
    TextView tv_wrong_translate;
    @BindView(R.id.tv_wrong_word_text)
    TextView tv_wrong_word_text;

    @BindView(R.id.tv_image_option_content_a)
    TextView tv_image_option_content_a;

    @BindView(R.id.tv_image_option_content_b)
    TextView tv_image_option_content_b;

    @BindView(R.id.tv_image_option_content_c)
    TextView tv_image_option_content_c;

    @BindView(R.id.tv_image_option_content_d)
    TextView tv_image_option_content_d;

    @BindView(R.id.tv_word_progress)
    TextView tv_word_progress;

    @BindView(R.id.progress_bar_word)
    ProgressBar progress_bar_word;

    /**
     * Exactly one of the question container and the wrong-answer container is visible at a time;
     * refreshQuestionUI and refreshWrongQuesUI swap them.
     */
    @BindView(R.id.rl_question_container)
    RelativeLayout rl_question_container;

    @BindView(R.id.rl_wrong_container)
    RelativeLayout rl_wrong_container;

    @BindView(R.id.top_des)
    ConstraintLayout top_des;

    @BindView(R.id.tv_question_top_des)
    TextView tv_question_top_des;


    /**
     * Created in initView around et_word; shown for spelling questions and on touch, hidden when
     * the full answer length has been typed or the spelling is skipped.
     */
    private KeyboardUtil keyboardUtil;


    /**
     * Index 0 to 3 stands for option A to D in all four arrays, matching the indexes from
     * StaticMethod.getIndexWithAnswer and the click handlers; they are filled in initView.
     */
    LinearLayout[] ll_image_option_container;
    LinearLayout[] ll_option_container;
    ImageView[] iv_option_state;
    TextView[] tv_option_content;

    @BindView(R.id.fl_left_bt)
    FrameLayout fl_left_bt;

    @BindView(R.id.fl_right_bt)
    FrameLayout fl_right_bt;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_right_text)
    TextView tv_right_text;


    /**
     * Coin flight paths built once by setPath and reused for every right answer.
     */
    private AnimatorPath path1;
    private AnimatorPath path2;
    /**
     * One-shot gold-box frame animation whose end callback does the right-answer bookkeeping and
     * advances the queue.
     */
    private MyAnimationDrawable rightAnimtion;


    /**
     * Current question; it is what every handler reads. preQuestionInfo holds the earlier one so
     * the header can remind the user of the last word.
     */
    private QuestionInfo questionInfo;
    private QuestionInfo preQuestionInfo;
    /**
     * Countdown length in ticks of 10 ms each, so 1000 ticks is about 10 s for option questions
     * and SPELL_MAX_TIME is about 30 s for spelling; this matches the 10 s and 30 s added to
     * useTime on timeout.
     */
    private static final long MAX_TIME = 1000;
    private static final long SPELL_MAX_TIME = MAX_TIME * 3;
    /**
     * Order in which question types are queued after the spelling pass: every word's type 4
     * question comes first, then all type 3, and so on.
     */
    private int[] questionType = {4, 3, 2, 1, 5, 6};
    /**
     * The countdown, the delay before the next screen and the word-detail load; all three are
     * disposed in onDestroy.
     */
    private Disposable mTimer;
    private Disposable switchQuestionSubscribe;
    private Disposable wordInfoSubscribe;
    /**
     * Both counters count answered questions, not distinct words: correctWordCount rises once per
     * finished right animation and errorWordCount once per doWrong call, and together they give
     * the report's accuracy.
     */
    private int correctWordCount = 0;
    private int errorWordCount = 0;
    /**
     * Comma-separated word ids for the report, built in showReviewWordList, for example
     * "12,15,20".
     */
    private StringBuffer wordIds = new StringBuffer();
    /**
     * Question queue; the element at index 0 is the question on screen, and the list empty means
     * the session is over.
     */
    private List<QuestionInfo> totalQuestionInfoList = new ArrayList<>();
    /**
     * Keyed by word id, so duplicate ids in wordLibraries collapse to the last entry and
     * totalWordCount counts distinct words.
     */
    private HashMap<Long, WordLibrary> wordLibraryHashMap = new HashMap<>();//待复习单词
    private ArrayList<WordLibrary> wordLibraries;
    /**
     * Queue size fixed right after building; with the live queue size it gives the progress
     * number.
     */
    private int totalQuestionCount;
    private int totalWordCount;
    /**
     * useTime sums milliseconds spent across questions; currUseTime is the elapsed milliseconds of
     * the running countdown and is added on each manual answer.
     */
    private long useTime = 0;
    private long currUseTime = 0;
    private int schoolId;
    private int userId;
    private String beginTime;
    private ReviewWordReport reviewWordReport;
    /**
     * Textbooks the review needs; onResume removes those already downloaded, so after a return
     * from the download screen only missing ones remain.
     */
    private ArrayList<TextBook> downloadTextbooks;

    @Override
    protected int getChildContentViewId() {
        // Layout that the base activity inflates and that the BindView fields refer to.
        return R.layout.pass_activity_review_main;
    }

    @Override
    protected void afterCreate() {
        // Session start values are taken once here, not on resume, so the report's begin time
        // covers any time spent downloading.
        beginTime = DatetimeUtil.INSTANCE.getNows();
        userId = UserDataUtil.INSTANCE.getUserId();
        schoolId = UserDataUtil.INSTANCE.getUserSchoolId();
        // May be null when the extra is absent; showReviewWordList treats null like an empty list.
        wordLibraries = getIntent().getParcelableArrayListExtra("extra_user_default_review_word");
        downloadTextbooks = getIntent().getParcelableArrayListExtra("downloadRealBookInfoList");
        initTitle();
        // initView has to run before any question is shown, because refreshQuestionUI and the
        // click handlers use the option arrays and keyboardUtil it creates.
        initView();
        // Builds rightAnimtion and the coin paths up front, since doRight starts them without any
        // null check.
        doRightAnimation();
    }

    @Override
    protected void onResume() {
        // Runs after creation and again after every return, including from
        // BookMultiDownloadActivity, so download state is re-checked each time.
        super.onResume();
        // Without the textbook list no question is built and the activity stays open after the
        // error toast.
        if (this.downloadTextbooks == null) {
            StaticMethod.showErrorToast("系统出错,请联系管理员");
            return;
        }
        // Removing through the iterator avoids a ConcurrentModificationException while pruning the
        // list in place.
        for (Iterator<TextBook> iterator = downloadTextbooks.iterator(); iterator.hasNext(); ) {
            TextBook textbook = iterator.next();
            boolean download = FileTool.isDownload(textbook.getTextbookId());
            if (download) {
                iterator.remove();
            }
        }
        // The queue is built only while it is empty, so returning mid-session keeps the current
        // progress instead of starting over.
        if (totalQuestionInfoList.isEmpty()) {
            // For example, three needed textbooks with two already on disk leave one entry, so the
            // download dialog is shown instead of the questions.
            if (downloadTextbooks.isEmpty()) {
                showReviewWordList();
            } else {
                downloadBooks();
            }
        }
    }

    //需要下载的教材   一键下载
    private void downloadBooks() {
        // Asks the user to fetch the missing textbooks: confirming checks the network type and
        // either warns about mobile data or opens BookMultiDownloadActivity with the remaining
        // list; cancelling closes the review.
        RxDialogSureCancel rxDialogTextBookInfo = new RxDialogSureCancel(this);
        rxDialogTextBookInfo.getTitleView().setText("提示");
        rxDialogTextBookInfo.getLogoView().setVisibility(View.GONE);
        rxDialogTextBookInfo.getContentView().setTextSize(14);
        // The count shown is the number of textbooks still missing after the pruning in onResume.
        rxDialogTextBookInfo.getContentView().setText(getString(R.string.home_book_download_text_num, downloadTextbooks.size()));
        rxDialogTextBookInfo.getSureView().setBackgroundResource(R.drawable.shape_dialog_sure_bg);
        rxDialogTextBookInfo.getSureView().setText("一键下载");
        rxDialogTextBookInfo.getSureView().setTextColor(getResources().getColor(R.color.white));
        rxDialogTextBookInfo.getSureView().setOnClickListener(view -> {
            boolean networkMobile = StaticMethod.isNetworkMobile(WordReviewActivity.this);
            if (networkMobile) {
                showMobileFlowAlert();
            } else {
                Intent homeIntent = new Intent(WordReviewActivity.this, BookMultiDownloadActivity.class);
                Bundle homeBundle = new Bundle();
                homeBundle.putParcelableArrayList("downloadRealBookInfoList", this.downloadTextbooks);
                homeIntent.putExtras(homeBundle);
                startActivity(homeIntent);
            }
            // This dialog is closed in both branches; on mobile data the separate flow alert stays
            // open and takes over the choice.
            rxDialogTextBookInfo.cancel();
        });
        rxDialogTextBookInfo.getCancelView().setText("取消");
        rxDialogTextBookInfo.getCancelView().setOnClickListener(v -> {
            rxDialogTextBookInfo.cancel();
            finish();
        });
        rxDialogTextBookInfo.show();
    }

    //使用流量
    private void showMobileFlowAlert() {
        // Second confirmation used on mobile data; confirming starts the same bulk download
        // screen, cancelling closes the review as well.
        RxDialogSureCancel rxDialogTextBookInfo = new RxDialogSureCancel(this);
        rxDialogTextBookInfo.getTitleView().setText("流量提醒");
        rxDialogTextBookInfo.getLogoView().setVisibility(View.GONE);
        rxDialogTextBookInfo.getContentView().setTextSize(14);
        rxDialogTextBookInfo.getContentView().setText("当前正处于移动网络环境下，下载将产生手机流量,是否继续下载？");
        rxDialogTextBookInfo.getSureView().setBackgroundResource(R.drawable.shape_dialog_sure_bg);
        rxDialogTextBookInfo.getSureView().setText("我是土豪，下载");
        rxDialogTextBookInfo.getSureView().setTextColor(getResources().getColor(R.color.white));
        rxDialogTextBookInfo.getSureView().setOnClickListener(view -> {
            Intent homeIntent = new Intent(WordReviewActivity.this, BookMultiDownloadActivity.class);
            Bundle homeBundle = new Bundle();
            homeBundle.putParcelableArrayList("downloadRealBookInfoList", this.downloadTextbooks);
            homeIntent.putExtras(homeBundle);
            startActivity(homeIntent);
            rxDialogTextBookInfo.cancel();
        });
        rxDialogTextBookInfo.getCancelView().setText("取消");
        rxDialogTextBookInfo.getCancelView().setOnClickListener(v -> {
            rxDialogTextBookInfo.cancel();
            finish();
        });
        rxDialogTextBookInfo.show();
    }

    /**
     * Builds the queue in two passes: spelling questions first for words whose library type is 3,
     * 4 or 5, then one question per word for each type in questionType. For W1 of library type 3
     * and W2 of type 2 the queue reads W1 spell, W1 q4, W2 q4, W1 q3, W2 q3, W1 q2, W2 q2, W2 q1,
     * W1 q5, W2 q5, W1 q6, W2 q6, minus any question the database lacks.
     */
    public void showReviewWordList() {
        // With no words there is nothing to review, so the toast is shown and the activity closes.
        if (wordLibraries == null || wordLibraries.isEmpty()) {
            StaticMethod.showErrorToast("没有要复习的单词");
            finish();
            return;
        }
        // Clearing keeps a rebuild from doubling questions or leaving words of an earlier list in
        // the map.
        totalQuestionInfoList.clear();
        wordLibraryHashMap.clear();
        for (int i = 0; i < wordLibraries.size(); i++) {
            WordLibrary wordLibrary = wordLibraries.get(i);
            int wordLibraryType = wordLibrary.getWordLibraryType();
            //wordLibraryType 为 3、4、5 的单词先加入拼写题
            if (wordLibraryType == 3 || wordLibraryType == 4 || wordLibraryType == 5) {
                // A null result means the local data has no question of that type for the word;
                // the word is then simply not asked that type.
                QuestionInfo listenReadSpell = DBDataManager.selectQuestionByType(wordLibrary.getWordId(), 1);
                if (listenReadSpell != null) {
                    totalQuestionInfoList.add(listenReadSpell);
                }
            }
            wordLibraryHashMap.put(wordLibrary.getWordId(), wordLibrary);
            // Ids are appended with a comma after all but the last, for example 12, 15, 20 giving
            // "12,15,20".
            wordIds.append(wordLibrary.getWordId());
            if (i != wordLibraries.size() - 1) {
                wordIds.append(",");
            }
        }
        for (int i : questionType) {
            for (WordLibrary wordLibrary : wordLibraries) {
                int wordLibraryType = wordLibrary.getWordLibraryType();
                // Words of library type 3, 4 or 5 already received their spelling question in the
                // first pass, so type 1 is skipped here to avoid asking it twice.
                if ((wordLibraryType == 3 || wordLibraryType == 4 || wordLibraryType == 5) && (i == 1)) {
                    continue;//已经考过的
                }
                QuestionInfo question = DBDataManager.selectQuestionByType(wordLibrary.getWordId(), i);
                if (question != null) {
                    totalQuestionInfoList.add(question);
                }
            }
        }
        // Both totals are fixed here and drive the progress bar and header for the whole session.
        totalWordCount = wordLibraryHashMap.size();
        totalQuestionCount = totalQuestionInfoList.size();
        // Words were given but no question was found, so the activity stays open with no question
        // drawn.
        if (totalQuestionInfoList.size() == 0) {
            StaticMethod.showErrorToast("未发现到本地教材");
            return;
        }
        // At the start both values are null before the swap, so the header falls back to the total
        // word count.
        preQuestionInfo = questionInfo;
        questionInfo = getQuestion();
        switchToQuestionFragment();
    }

    /**
     * The arrays list options in A, B, C, D order so an index from the answer lookup picks the
     * matching view.
     */
    private void initView() {
        ll_option_container = new LinearLayout[]{ll_option_container_a, ll_option_container_b, ll_option_container_c, ll_option_container_d};
        ll_image_option_container = new LinearLayout[]{ll_image_option_container_a, ll_image_option_container_b, ll_image_option_container_c, ll_image_option_container_d};
        iv_option_state = new ImageView[]{iv_option_state_a, iv_option_state_b, iv_option_state_c, iv_option_state_d};
        tv_option_content = new TextView[]{tv_option_content_a, tv_option_content_b, tv_option_content_c, tv_option_content_d};
        keyboardUtil = new KeyboardUtil(this, et_word);
        keyboardUtil.setOnNotKonwClickListener(this);
        et_word.setTextListener(this);
        // Returning false lets the edit text still handle the touch itself after the custom
        // keyboard is shown.
        et_word.setOnTouchListener((view, motionEvent) -> {
            keyboardUtil.showKeyboard();
            return false;
        });
    }

    /**
     * Resets the screen from the explanation view back to a question, re-enables every option,
     * fills the header and progress, then sets each panel's visibility, fills the content for the
     * question type and starts its countdown. Each case sets all panels explicitly because the
     * same views are reused for every question.
     */
    private void refreshQuestionUI(QuestionInfo questionInfo, QuestionInfo preQuestionInfo, int totalQuestionCount, int currentQuestionCount, int totalWordCount) {
        Log.i("noodles-fuxi", "word--->" + questionInfo.getWord());
        Log.i("noodles-fuxi", "QID--->" + questionInfo.getQId());
        rl_wrong_container.setVisibility(View.GONE);
        rl_question_container.setVisibility(View.VISIBLE);
        top_des.setVisibility(View.VISIBLE);
        for (LinearLayout ll_option : ll_image_option_container) {
            ll_option.setEnabled(true);
        }
        for (LinearLayout ll_option : ll_option_container) {
            ll_option.setEnabled(true);
        }
        // Shows the total word count on the first question or when the same word is asked again,
        // and otherwise shows the previous word with its explanation as a reminder.
        if (preQuestionInfo == null || Objects.equals(preQuestionInfo.getWordId(), questionInfo.getWordId())) {
            tv_question_top_des.setText(getString(R.string.pass_word_count_text, totalWordCount));
        } else {
            tv_question_top_des.setText(getString(R.string.pass_pre_word_text, preQuestionInfo.getWord(), preQuestionInfo.getExplain()));
        }

        // Example: 12 questions with 9 left in the queue gives 12 - 9 + 1 = 4, shown as "4/12".
        progress_bar_word.setMax(totalQuestionCount);
        progress_bar_word.setProgress(currentQuestionCount);
        tv_word_progress.setText(getString(R.string.pass_word_count_progress_text, currentQuestionCount, totalQuestionCount));
        Log.i("noodles-fuxi", "--->" + questionInfo.getType());
        switch (questionInfo.getType()) {
            case 2://听音 --选项
                // The word is played 500 ms after drawing; the textbook id is read from the field
                // when the delayed call runs, while the word id comes from the parameter.
                fl_left_bt.postDelayed(() -> MediaHelper.playSoundLocalWord(this.questionInfo.getTextBookId(), questionInfo.getWordId()), 500);//延迟500毫秒播放
                seek_bar_time.setVisibility(View.VISIBLE);
                tv_word_text.setVisibility(View.GONE);
                tv_en_sentence.setVisibility(View.GONE);
                tv_ch_sentence.setVisibility(View.GONE);
                iv_read_word.setVisibility(View.VISIBLE);
                ll_tip_container.setVisibility(View.GONE);
                view_question_option_image.setVisibility(View.GONE);
                view_question_option_text.setVisibility(View.VISIBLE);
                ll_spelling_container.setVisibility(View.GONE);
                tv_do_not_know.setVisibility(View.VISIBLE);
                tv_right_text.setVisibility(View.GONE);
                fl_right_bt.setVisibility(View.GONE);
                tv_option_content_a.setText(questionInfo.getA());
                tv_option_content_b.setText(questionInfo.getB());
                tv_option_content_c.setText(questionInfo.getC());
                tv_option_content_d.setText(questionInfo.getD());
                // Backgrounds are reset because the previous question's right and wrong colours
                // stay on the reused rows.
                for (LinearLayout ll_option : ll_option_container) {
                    ll_option.setBackgroundColor(getResources().getColor(R.color.white));
                }
                seek_bar_time.setMax((int) MAX_TIME);
                initCountDownTimer((int) MAX_TIME, true);
                break;
            case 5://释义 --单词选项
                seek_bar_time.setVisibility(View.VISIBLE);
                tv_word_text.setVisibility(View.VISIBLE);
                tv_en_sentence.setVisibility(View.GONE);
                tv_ch_sentence.setVisibility(View.GONE);
                iv_read_word.setVisibility(View.GONE);
                ll_tip_container.setVisibility(View.VISIBLE);
                view_question_option_image.setVisibility(View.GONE);
                view_question_option_text.setVisibility(View.VISIBLE);
                ll_spelling_container.setVisibility(View.GONE);
                tv_do_not_know.setVisibility(View.VISIBLE);
                tv_right_text.setVisibility(View.GONE);
                fl_right_bt.setVisibility(View.GONE);
                tv_word_text.setText(questionInfo.getExplain());
                tv_option_content_a.setText(questionInfo.getA());
                tv_option_content_b.setText(questionInfo.getB());
                tv_option_content_c.setText(questionInfo.getC());
                tv_option_content_d.setText(questionInfo.getD());
                for (LinearLayout ll_option : ll_option_container) {
                    ll_option.setBackgroundColor(getResources().getColor(R.color.white));
                }
                seek_bar_time.setMax((int) MAX_TIME);
                initCountDownTimer((int) MAX_TIME, true);
                break;
            // Types 3 and 6 share the image layout: the word is shown and four pictures with
            // captions are the options.
            case 3:
            case 6://单词--图片选项
                seek_bar_time.setVisibility(View.VISIBLE);
                tv_word_text.setVisibility(View.VISIBLE);
                tv_en_sentence.setVisibility(View.GONE);
                tv_ch_sentence.setVisibility(View.GONE);
                iv_read_word.setVisibility(View.GONE);
                ll_tip_container.setVisibility(View.VISIBLE);
                view_question_option_image.setVisibility(View.VISIBLE);
                view_question_option_text.setVisibility(View.GONE);
                ll_spelling_container.setVisibility(View.GONE);
                tv_do_not_know.setVisibility(View.GONE);
                tv_right_text.setVisibility(View.GONE);
                fl_right_bt.setVisibility(View.GONE);
                tv_word_text.setText(questionInfo.getWord());
                tv_image_option_content_a.setText(questionInfo.getExplainA());
                tv_image_option_content_b.setText(questionInfo.getExplainB());
                tv_image_option_content_c.setText(questionInfo.getExplainC());
                tv_image_option_content_d.setText(questionInfo.getExplainD());
                ImageLoader.loadQuestionImage(this, questionInfo.getTextBookId(), questionInfo.getAId(), riv_option_a);
                ImageLoader.loadQuestionImage(this, questionInfo.getTextBookId(), questionInfo.getBId(), riv_option_b);
                ImageLoader.loadQuestionImage(this, questionInfo.getTextBookId(), questionInfo.getCId(), riv_option_c);
                ImageLoader.loadQuestionImage(this, questionInfo.getTextBookId(), questionInfo.getDId(), riv_option_d);
                // State icons from the previous image question are hidden until the next answer
                // marks one.
                for (ImageView iv_option : iv_option_state) {
                    iv_option.setVisibility(View.GONE);
                }
                seek_bar_time.setMax((int) MAX_TIME);
                initCountDownTimer((int) MAX_TIME, true);
                break;
            case 4://读句子--句子选项
                seek_bar_time.setVisibility(View.VISIBLE);
                tv_word_text.setVisibility(View.GONE);
                tv_en_sentence.setVisibility(View.VISIBLE);
                tv_ch_sentence.setVisibility(View.VISIBLE);
                iv_read_word.setVisibility(View.GONE);
                ll_tip_container.setVisibility(View.VISIBLE);
                view_question_option_image.setVisibility(View.GONE);
                view_question_option_text.setVisibility(View.VISIBLE);
                ll_spelling_container.setVisibility(View.GONE);
                tv_do_not_know.setVisibility(View.VISIBLE);
                tv_right_text.setVisibility(View.GONE);
                fl_right_bt.setVisibility(View.GONE);
                tv_en_sentence.setText(questionInfo.getEgSpell());
                tv_ch_sentence.setText(questionInfo.getEgCN());
                tv_option_content_a.setText(questionInfo.getA());
                tv_option_content_b.setText(questionInfo.getB());
                tv_option_content_c.setText(questionInfo.getC());
                tv_option_content_d.setText(questionInfo.getD());
                for (LinearLayout ll_option : ll_option_container) {
                    ll_option.setBackgroundColor(getResources().getColor(R.color.white));
                }

                seek_bar_time.setMax((int) MAX_TIME);
                initCountDownTimer((int) MAX_TIME, true);
                break;
            case 1://默写--拼写
                seek_bar_time.setVisibility(View.VISIBLE);
                tv_word_text.setVisibility(View.VISIBLE);
                tv_en_sentence.setVisibility(View.GONE);
                tv_ch_sentence.setVisibility(View.GONE);
                iv_read_word.setVisibility(View.GONE);
                ll_tip_container.setVisibility(View.VISIBLE);
                view_question_option_image.setVisibility(View.GONE);
                view_question_option_text.setVisibility(View.GONE);
                ll_spelling_container.setVisibility(View.VISIBLE);
                tv_do_not_know.setVisibility(View.GONE);
                tv_word_text.setText(questionInfo.getExplain());
                // The answer passed through StaticMethod.subWord is what the spelling field
                // expects, and onTextChanged compares against the same kind of value.
                String answer = StaticMethod.subWord(questionInfo.getAnswer());
                et_word.setTextAnswer(answer);
                keyboardUtil.showKeyboard();

                // Spelling gets the longer 3000-tick countdown, and onNext uses the same constant
                // to draw progress for type 1.
                seek_bar_time.setMax((int) SPELL_MAX_TIME);
                initCountDownTimer((int) SPELL_MAX_TIME, true);
                TextBook currentTextBook = MMKVUtil.INSTANCE.getCurrentTextbookData();
                // The skip button is offered only when the current textbook's jump-write flag is
                // 1; otherwise it is hidden so a stale skip button from earlier cannot show.
                if (currentTextBook != null && currentTextBook.getIsJumpWrite() == 1) {
                    tv_right_text.setText("跳过");//可跳过拼写
                    tv_right_text.setVisibility(View.VISIBLE);
                    fl_right_bt.setVisibility(View.VISIBLE);
                } else {
                    tv_right_text.setVisibility(View.GONE);
                    fl_right_bt.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Switches to the explanation screen for the missed word and loads its details on an IO
     * thread, applying them on the main thread. An earlier pending load is disposed first so a
     * slow response cannot overwrite the newer word.
     */
    private void refreshWrongQuesUI(QuestionInfo questionInfo) {
        rl_wrong_container.setVisibility(View.VISIBLE);
        rl_question_container.setVisibility(View.GONE);
        top_des.setVisibility(View.GONE);
        tv_wrong_word_text.setText(questionInfo.getWord());
        if (wordInfoSubscribe != null && !wordInfoSubscribe.isDisposed()) {
            wordInfoSubscribe.dispose();
        }
        wordInfoSubscribe = Repository.getRepository().getWordInfo(questionInfo.getWordId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wordBasic -> {
                    // The example sound is played for the current question field, which is the
                    // same question unless the user has already moved on.
                    MediaHelper.playSoundLocalEg(this.questionInfo.getTextBookId(), this.questionInfo.getWordId());
                    // Empty sound or explanation values leave whatever text the views held before.
                    if (!TextUtils.isEmpty(wordBasic.getWordSounds())) {
                        tv_word_tag.setText(wordBasic.getWordSounds());
                    }
                    if (!TextUtils.isEmpty(wordBasic.getWordExplain())) {
                        tv_word_ch.setText(wordBasic.getWordExplain());
                    }
                    ImageLoader.loadQuestionImage(this, wordBasic.getTextbookId(), wordBasic.getWordId(), riv_wrong_word_image);
                    tv_wrong_sentence.setText(wordBasic.getExampSentence());
                    tv_wrong_translate.setText(wordBasic.getExampExplanation());
                }, throwable -> Log.e("noodles-fuxi", "getWordInfo failed", throwable));
    }

    private void initTitle() {
        // The title bar's left button leads to the exit confirmation rather than closing directly.
        tv_title.setText("复习");
        fl_left_bt.setVisibility(View.VISIBLE);
        fl_left_bt.setOnClickListener(v -> exitBreakthrough());
    }

    public void initCountDownTimer(int maxTime, boolean isNeedRefreshUI) {
        Log.i("noodles-fuxi", "initCountDownTimer-->maxTime-->" + maxTime);
        // interval emits 0, 1, 2 and so on every 10 ms starting at once, and take(maxTime) stops
        // after maxTime values, so 1000 means values 0 to 999 over about 10 s, then completion.
        Observable.interval(0, 10, TimeUnit.MILLISECONDS)
                .take(maxTime)//这里表示时间
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // Called when subscribing, before any tick; disposing the older timer keeps a
                    // single countdown driving the seek bar and the timeout.
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mTimer != null && !mTimer.isDisposed()) {
                            mTimer.dispose();
                        }
                        mTimer = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        Log.i("noodles-fuxi", "initCountDownTimer-->aLong-->" + aLong);
                        // Ticks become milliseconds, so tick 250 means 2500 ms elapsed.
                        currUseTime = aLong * 10;
                        // Progress counts down: for an option question at tick 250 the bar shows
                        // 1000 - 250 = 750 of 1000.
                        if (questionInfo.getType() == 1) {
                            seek_bar_time.setProgress((int) (SPELL_MAX_TIME - aLong));
                        } else {
                            seek_bar_time.setProgress((int) (MAX_TIME - aLong));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        Log.i("noodles-fuxi", "initCountDownTimer-->t-->" + t.getMessage());
                    }

                    // Reached only when the countdown runs out; a disposed timer, from an answer
                    // or cancelTimer, never completes here.
                    @Override
                    public void onComplete() {
                        Log.i("noodles-fuxi", "initCountDownTimer-->倒计时完毕");
                        System.out.println("倒计时完毕");
                        // Every caller shown passes true, so a timeout marks the right answer,
                        // locks the options, charges the full time and counts as wrong.
                        if (isNeedRefreshUI) {
                            switch (questionInfo.getType()) {
                                case 2://听音 --选项
                                case 4://读句子--句子选项
                                case 5://释义 --单词选项
                                    // getIndexWithAnswer turns the answer into the 0 to 3 index
                                    // used to pick the option row.
                                    int indexWithAnswer = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());
                                    ll_option_container[indexWithAnswer].setBackgroundColor(getResources().getColor(R.color.correct_ans_btn_color));
                                    for (LinearLayout ll_option : ll_option_container) {
                                        ll_option.setEnabled(false);
                                    }
                                    // A timeout adds the full 10 s instead of currUseTime,
                                    // matching 1000 ticks of 10 ms.
                                    useTime = useTime + 10 * 1000;
                                    doWrong();
                                    break;
                                case 3:
                                case 6://单词--图片选项
                                    int iv_option_state_index = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());
                                    for (LinearLayout ll_option : ll_image_option_container) {
                                        ll_option.setEnabled(false);
                                    }
                                    // Only the correct picture gets the right-mark icon, since no
                                    // choice was made.
                                    iv_option_state[iv_option_state_index].setVisibility(View.VISIBLE);
                                    iv_option_state[iv_option_state_index].setImageResource(R.mipmap.barrier_icon_right);
                                    useTime = useTime + 10 * 1000;
                                    doWrong();
                                    break;
                                case 1://默写--拼写
                                    // Spelling timeouts add 30 s, matching 3000 ticks of 10 ms.
                                    useTime = useTime + 30 * 1000;
                                    doWrong();
                                    break;
                            }

                        } else {
                            useTime = useTime + 10 * 1000;
                        }
                    }
                });
    }

    /**
     * Wraps the gold-box frames in a one-shot MyAnimationDrawable whose end callback scores the
     * answer, so the queue advances only after the animation has played. The drawable is set as
     * iv_gold_box's background and the coin paths are built at the end.
     */
    private void doRightAnimation() {
        (rightAnimtion = new MyAnimationDrawable((AnimationDrawable) getResources().getDrawable(R.drawable.anim_gold_box)) {
            // The bookkeeping runs at animation end, so questionInfo must still be the answered
            // question here; nothing moves it on until this callback schedules the switch.
            @Override
            public void onAnimationEnd() {
                iv_gold_box.setVisibility(View.GONE);
                correctWordCount++;
                Log.i("noodles-fuxi", questionInfo.getWord() + "---> 最对了");
                WordLibrary wordLibrary = wordLibraryHashMap.get(questionInfo.getWordId());
                // The word's right count rises before the library type is examined, so the count
                // checked below already includes this answer.
                wordLibrary.addRightCount();
                int wordLibraryType = wordLibrary.getWordLibraryType();
                // Library type changes: 2 becomes 4 after four rights with no subject errors; 3
                // becomes 1; 4 becomes 5 with next review number 3; 5 gets a new next review
                // number from archivesType; 6 stays but is retired after four clean rights.
                // deleteQuestionInfo drops every remaining question of the word, so for types 3, 4
                // and 5 one right answer ends that word's session.
                switch (wordLibraryType) {
                    case 2:
                        // Any error or prompt raises subjectErrorCount, so a word missed once
                        // cannot leave the queue through this rule; its questions are then removed
                        // one right answer at a time.
                        if (wordLibrary.getRightCount() == 4 && wordLibrary.getSubjectErrorCount() == 0) {//连续答对四次
                            StaticMethod.showTopToast("连续答对四次，" + questionInfo.getWord() + "将不再出现");
                            wordLibrary.setWordLibraryType(4);
                            deleteQuestionInfo(questionInfo.getWordId());
                        }
                        break;
                    case 3:
                        wordLibrary.setWordLibraryType(1);
                        deleteQuestionInfo(questionInfo.getWordId());
                        break;
                    case 4:
                        wordLibrary.setWordLibraryType(5);
                        wordLibrary.setNextReviewNum(3);
                        deleteQuestionInfo(questionInfo.getWordId());
                        break;
                    case 5:
                        wordLibrary.setNextReviewNum(StaticMethod.archivesType(wordLibrary.getNextReviewNum()));
                        deleteQuestionInfo(questionInfo.getWordId());
                        break;
                    case 6:
                        if (wordLibrary.getRightCount() == 4 && wordLibrary.getSubjectErrorCount() == 0) {//连续答对四次
                            StaticMethod.showTopToast("连续答对四次，" + questionInfo.getWord() + "将不再出现");
                            deleteQuestionInfo(questionInfo.getWordId());
                        }
                        break;
                }
                // Removes the answered question; when deleteQuestionInfo has already removed it
                // this call changes nothing.
                totalQuestionInfoList.remove(questionInfo);
                // An empty queue ends the session; otherwise the word is played and the next
                // question appears 500 ms later on the main thread.
                if (totalQuestionInfoList.size() == 0) {
                    commitUserPassInfo();
                } else {
                    Log.i("noodles-fuxi", "Review-right-Audio:" + questionInfo.getAudio());
                    MediaHelper.playSoundLocalWord(questionInfo.getTextBookId(), questionInfo.getWordId());
                    switchQuestionSubscribe = Observable.timer(500, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                // The answered question becomes the previous one before the next
                                // is drawn, so the header shows the word just finished.
                                preQuestionInfo = questionInfo;
                                questionInfo = getQuestion();
                                if (questionInfo != null) {
                                    switchToQuestionFragment();
                                }

                            });
                }

            }
        }).setOneShot(true);
        iv_gold_box.setBackground(rightAnimtion);
        setPath();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation as the title button instead of closing at once.
        exitBreakthrough();
    }

    /**
     * Confirming closes the review without building or sending a report; the dialog cannot be
     * dismissed by back or outside taps, so the user must pick a button.
     */
    private void exitBreakthrough() {
        RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
        rxDialogSureCancel.getTitleView().setText("确认退出？");
        rxDialogSureCancel.getContentView().setText("退出将视为复习闯关失败！");
        rxDialogSureCancel.getSureView().setOnClickListener(view -> {
            rxDialogSureCancel.cancel();
            finish();
        });
        rxDialogSureCancel.getCancelView().setOnClickListener(view -> rxDialogSureCancel.cancel());
        rxDialogSureCancel.setCancelable(false);
        rxDialogSureCancel.show();
    }

    /**
     * Marks each word as wrong (1) when its subject error count is above zero and right (0)
     * otherwise, sets the word source to 5, and builds the report from the session counters and
     * the user's review textbook before opening the success screen. Accuracy comes from question
     * counts, for example 8 right and 2 wrong questions.
     */
    private void commitUserPassInfo() {
        List<WordLibrary> wordLibraryList = new ArrayList<>();
        for (WordLibrary wordLibrary : wordLibraryHashMap.values()) {
            if (wordLibrary != null) {
                if (wordLibrary.getSubjectErrorCount() > 0) {//错过
                    wordLibrary.setRightOrWrong(1);
                } else {//没错过
                    wordLibrary.setRightOrWrong(0);
                }
            }
            wordLibrary.setWordSource(5);
            wordLibraryList.add(wordLibrary);
        }
        // The review textbook id may be null; the flag records 1 when one is set and 0 when none
        // is.
        Long reviewTextBookId = UserDataUtil.INSTANCE.getUser().getReviewTextBookId();
        reviewWordReport = new ReviewWordReport();
        reviewWordReport.setStudentId(userId)
                .setSchoolId(schoolId)
                .setWordIds(wordIds.toString())
                .setAccuracy(RxDataTool.formatPercent(correctWordCount, errorWordCount))
                .setBeginTime(beginTime)
                .setUseTime(useTime)
                .setIsHasReviewTextBookId(reviewTextBookId != null ? 1 : 0)
                .setTextBookId(reviewTextBookId)
                .setWordLibraryList(wordLibraryList);

        // The success screen is launched before the log line, and the report is serialized to JSON
        // only for logging.
        reviewComplete();
        Log.i("noodles--fuxi--commit", "--->" + new Gson().toJson(reviewWordReport));
    }

    private int getCurrentQuestionInfoCount() {
        // Number of the question on screen, counting from 1: with 12 in total and 12 still queued
        // it is 12 - 12 + 1 = 1.
        int size = totalQuestionInfoList.size();
        return totalQuestionCount - size + 1;
    }

    //获取下一题
    private QuestionInfo getQuestion() {
        // Reads the head without removing it, so the same question stays current until a right
        // answer or a skip removes it; null means the queue is empty.
        QuestionInfo questionInfo = null;
        if (!totalQuestionInfoList.isEmpty()) {
            questionInfo = totalQuestionInfoList.get(0);
        }
        Log.i("noodles-fuxi", "getQuestion.get(0)--->" + (questionInfo != null ? questionInfo.getWord() : null));
        return questionInfo;
    }

    private void deleteQuestionInfo(Long wordId) {
        // Matches are gathered first and removed in one step because removing while iterating the
        // for-each loop would throw ConcurrentModificationException.
        List<QuestionInfo> temp = new ArrayList<>();
        for (QuestionInfo info : totalQuestionInfoList) {
            // Word ids are compared with equals, so equal Long values match even when they are
            // different objects.
            if (info.getWordId().equals(wordId)) {
                temp.add(info);
            }
        }
        totalQuestionInfoList.removeAll(temp);
    }

    /**
     * Stops the countdown so it cannot also time out, adds the elapsed time, locks all rows
     * against a second tap, then compares the tapped index with the answer index.
     */
    @OnClick({R.id.ll_option_container_a, R.id.ll_option_container_b, R.id.ll_option_container_c, R.id.ll_option_container_d})
    public void onOptionClick(View view) {
        cancelTimer();
        useTime = useTime + currUseTime;
        for (LinearLayout ll_option : ll_option_container) {
            ll_option.setEnabled(false);
        }
        int option;
        int clickOption;
        switch (view.getId()) {
            case R.id.ll_option_container_a:
                clickOption = 0;
                break;
            case R.id.ll_option_container_b:
                clickOption = 1;
                break;
            case R.id.ll_option_container_c:
                clickOption = 2;
                break;
            case R.id.ll_option_container_d:
                clickOption = 3;
                break;
            default:
                // Never reached with the four bound ids; -2 is only there because Java requires
                // clickOption to be assigned.
                clickOption = -2;
                break;
        }
        option = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());
        if (option == clickOption) {
            // The tapped row turns to the right colour; for listening questions its text becomes
            // the English word so the user sees what was heard.
            ll_option_container[clickOption].setBackgroundColor(getResources().getColor(R.color.correct_ans_btn_color));
            if (questionInfo.getType() == 2) {//选中项显示为英文单词
                tv_option_content[clickOption].setText(questionInfo.getWord());
            }

            doRight();
        } else {
            // The tapped row turns to the wrong colour and the correct row to the right colour,
            // then the miss is recorded.
            ll_option_container[clickOption].setBackgroundColor(getResources().getColor(R.color.wrong_ans_btn_color));
            ll_option_container[option].setBackgroundColor(getResources().getColor(R.color.correct_ans_btn_color));
            doWrong();
        }
    }

    /**
     * Records a miss: plays the error sound, counts it, raises the word's subject error count,
     * stores the failed question type and demotes library types 2 to 5 to type 2, leaving other
     * types as they are. After 500 ms the explanation screen appears. The question stays at the
     * head of the queue, so after continuing the same question is asked again.
     */
    private void doWrong() {
        MediaHelper.play(this, R.raw.sound_wrong_answer);
        errorWordCount++;
        WordLibrary wordLibrary = wordLibraryHashMap.get(questionInfo.getWordId());
        int subjectErrorCount = wordLibrary.getSubjectErrorCount();
        wordLibrary.setSubjectErrorCount(subjectErrorCount + 1);
        wordLibrary.setLastErrorType(questionInfo.getTypeStr());
        int wordLibraryType = wordLibrary.getWordLibraryType();
        switch (wordLibraryType) {
            case 2:
            case 3:
            case 4:
            case 5:
                wordLibrary.setWordLibraryType(2);
                break;
        }
        switchQuestionSubscribe = Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    refreshWrongQuesUI(questionInfo);
                });
    }

    /**
     * Plays the success sound and starts the box and coin animations; the scoring happens later in
     * the box animation's end callback, not here.
     */
    private void doRight() {
        MediaHelper.play(this, R.raw.sound_correct_answer1);
        iv_gold_box.setVisibility(View.VISIBLE);
        iv_gold1.setVisibility(View.VISIBLE);
        iv_gold2.setVisibility(View.VISIBLE);
        rightAnimtion.start();
        startAnimatorPath1(iv_gold1, "fab1", path1);
        startAnimatorPath2(iv_gold2, "fab2", path2);
    }

    /**
     * A prompt counts against the word like a miss, raising its subject error count so it is
     * reported as wrong and cannot be retired by the four-rights rule, but it does not change the
     * question or the error counter.
     */
    private void doPrompt() {
        StaticMethod.showInfoToast("点提示会加入生词库哦！");
        MediaHelper.playSoundLocalWord(questionInfo.getTextBookId(), questionInfo.getWordId());
        WordLibrary wordLibrary = wordLibraryHashMap.get(questionInfo.getWordId());
        wordLibrary.setSubjectErrorCount(wordLibrary.getSubjectErrorCount() + 1);
    }

    /**
     * Replaces the skipped spelling question with the word's type 5 question at the head of the
     * queue; when none exists the next queued question follows. Skipping records no error and
     * leaves preQuestionInfo unchanged.
     */
    private void doSkipSpell() {
        Log.i("noodles-fuxi", "doSkipSpell--->");
        QuestionInfo question = DBDataManager.selectQuestionByType(questionInfo.getWordId(), 5);
        totalQuestionInfoList.remove(questionInfo);
        if (question != null) {
            totalQuestionInfoList.add(0, question);
        }
        questionInfo = getQuestion();
        if (questionInfo != null) {
            switchToQuestionFragment();
        }
    }

    /**
     * Same flow as onOptionClick for picture options, marking choices with state icons instead of
     * background colours.
     */
    @OnClick({R.id.ll_image_option_container_a, R.id.ll_image_option_container_b, R.id.ll_image_option_container_c, R.id.ll_image_option_container_d})
    public void onImageOptionClick(View view) {
        cancelTimer();
        useTime = useTime + currUseTime;
        for (LinearLayout ll_option : ll_image_option_container) {
            ll_option.setEnabled(false);
        }
        int option;
        int clickOption;
        switch (view.getId()) {
            case R.id.ll_image_option_container_a:
                clickOption = 0;
                break;
            case R.id.ll_image_option_container_b:
                clickOption = 1;
                break;
            case R.id.ll_image_option_container_c:
                clickOption = 2;
                break;
            case R.id.ll_image_option_container_d:
                clickOption = 3;
                break;
            default:
                clickOption = -2;
                break;
        }
        option = StaticMethod.getIndexWithAnswer(questionInfo.getAnswer());
        if (option == clickOption) {
            iv_option_state[clickOption].setVisibility(View.VISIBLE);
            iv_option_state[clickOption].setImageResource(R.mipmap.barrier_icon_right);
            doRight();
        } else {
            // The wrong pick gets the wrong icon and the correct picture the right icon, both made
            // visible.
            iv_option_state[clickOption].setImageResource(R.mipmap.barrier_icon_wrong);
            iv_option_state[clickOption].setVisibility(View.VISIBLE);
            iv_option_state[option].setImageResource(R.mipmap.barrier_icon_right);
            iv_option_state[option].setVisibility(View.VISIBLE);
            doWrong();
        }
    }

    /**
     * Disposing stops the ticks and prevents onComplete, so the timeout path cannot fire after an
     * answer.
     */
    private void cancelTimer() {
        if (mTimer != null && !mTimer.isDisposed()) {
            mTimer.dispose();
        }
    }

    private void switchToQuestionFragment() {
        // The question returned by StaticMethod.changeOption replaces the current one before
        // drawing, so answer checks read that returned object.
        questionInfo = StaticMethod.changeOption(questionInfo);
        refreshQuestionUI(questionInfo, preQuestionInfo, totalQuestionCount, getCurrentQuestionInfoCount(), totalWordCount);
    }

    /**
     * Handles the remaining taps: skip, replay, "don't know", prompt, example replay and continue
     * from the explanation screen.
     */
    @OnClick({R.id.iv_read_word, R.id.tv_do_not_know, R.id.fl_right_bt, R.id.ll_tip_container, R.id.ll_wrong_tip_container, R.id.riv_wrong_word_image, R.id.tv_wrong_sentence, R.id.tv_wrong_translate, R.id.tv_go_on})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_right_bt://跳过拼写
                cancelTimer();
                // The keyboard is hidden before skipping because the replacement question may not
                // be a spelling one.
                keyboardUtil.hideKeyboard();
                useTime = useTime + currUseTime;
                doSkipSpell();
                break;
            case R.id.iv_read_word:
                MediaHelper.playSoundLocalWord(questionInfo.getTextBookId(), questionInfo.getWordId());
                break;
            case R.id.tv_do_not_know:
                // Like a timeout but charged with the time actually used instead of the full 10 s.
                cancelTimer();
                useTime = useTime + currUseTime;
                doWrong();
                break;
            case R.id.ll_tip_container:
            case R.id.ll_wrong_tip_container:
                MediaHelper.playSoundLocalWord(questionInfo.getTextBookId(), questionInfo.getWordId());
                doPrompt();
                break;
            case R.id.riv_wrong_word_image:
            case R.id.tv_wrong_sentence:
            case R.id.tv_wrong_translate:
                MediaHelper.playSoundLocalEg(questionInfo.getTextBookId(), questionInfo.getWordId());
                break;
            // Continue from the explanation screen ends the session when the queue is empty,
            // otherwise redraws the head, which is still the missed question unless something
            // removed it.
            case R.id.tv_go_on:
                if (totalQuestionInfoList.size() == 0) {
                    commitUserPassInfo();
                } else {
                    questionInfo = getQuestion();
                    switchToQuestionFragment();
                }
                break;

        }
    }

    /**
     * Disposing all three subscriptions keeps timer and loader callbacks from touching views after
     * the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTimer();
        if (switchQuestionSubscribe != null && !switchQuestionSubscribe.isDisposed()) {
            switchQuestionSubscribe.dispose();
        }
        if (wordInfoSubscribe != null && !wordInfoSubscribe.isDisposed()) {
            wordInfoSubscribe.dispose();
        }
    }

    /**
     * Passes the report as a parcelable and finishes, so back from the success screen does not
     * return to the finished review.
     */
    private void reviewComplete() {
        Intent intent = new Intent(this, ReviewSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("defaultReviewReport", reviewWordReport);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    private void startAnimatorPath1(View view, String property, AnimatorPath path) {

        // The animator targets the activity with property "fab1", so it calls setFab1 with points
        // interpolated by PathEvaluator between the path's points.
        ObjectAnimator anim = ObjectAnimator.ofObject(this, property,
                new PathEvaluator(), path.getPoints().toArray());
        anim.setInterpolator(new DecelerateInterpolator());
        // The first coin flies for 300 ms; its listener shows it at start and hides it at the end
        // so it does not stay at the path's end point.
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

    private void startAnimatorPath2(View view, String property, AnimatorPath path) {

        ObjectAnimator anim = ObjectAnimator.ofObject(this, property,
                new PathEvaluator(), path.getPoints().toArray());
        anim.setInterpolator(new DecelerateInterpolator());
        // The second coin takes 500 ms, so it lands after the first.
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

    //属性动画所调用的函数
    public void setFab1(PathPoint newLoc) {
        // Called by the ObjectAnimator for property "fab1"; the name must keep the set prefix plus
        // capitalised property name or the animation finds no setter. Values are translations in
        // pixels from the layout position.
        iv_gold1.setTranslationX(newLoc.mX);
        iv_gold1.setTranslationY(newLoc.mY);
    }

    /**
     * Setter for property "fab2", used by startAnimatorPath2 the same way.
     */
    public void setFab2(PathPoint newLoc) {
        iv_gold2.setTranslationX(newLoc.mX);
        iv_gold2.setTranslationY(newLoc.mY);
    }

    /**
     * Both coins start at (32, 1200), go straight to (200, 200) and end at (600, 0) through a
     * secondBesselCurveTo segment; only the control point differs, (300, 200) against (300, 300),
     * so the two coins split apart on the way.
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


    @Override
    public void onCanNotClick() {//点击不认识
        // Same handling as the "don't know" text button, but triggered from the custom keyboard
        // during spelling.
        cancelTimer();
        useTime = useTime + currUseTime;
        doWrong();
    }

    @Override
    public void onTextChanged(String text) {
        String realText = et_word.getRealText();
        // Non-breaking and regular spaces are stripped before subWord, so an answer "ice cream" is
        // compared as "icecream".
        String answer = questionInfo.getAnswer().replace("\u00a0", "").replace(" ", "");
        String subWord = StaticMethod.subWord(answer);
        // The check fires only once the typed length equals the expected length; shorter input
        // keeps waiting and the countdown keeps running.
        if (realText.length() == subWord.length()) {
            keyboardUtil.hideKeyboard();
            cancelTimer();
            useTime = useTime + currUseTime;
            // Case is ignored, so "Apple" typed for "apple" counts as right.
            if (realText.equalsIgnoreCase(subWord)) {
                doRight();
            } else {
                doWrong();
            }
        }
    }
}
