/*
 * Shows one word question. newInstance packs the first question and the counts into the arguments;
 * onViewCreated binds the views, wires the read and continue buttons and renders those arguments.
 * Later questions arrive as QuestionEvents on the main thread and go through the same refreshUI,
 * which fills the word and progress at once, plays the sound, then loads the explanation and
 * sentences off the main thread.
 */
package com.jalvavik.youcan.breakthrough.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.fragment.BaseFragment;
import com.jalvavik.youcan.breakthrough.view.entity.DoQuestionEvent;
import com.jalvavik.youcan.breakthrough.view.entity.QuestionEvent;
import com.jalvavik.youcan.data.Repository;
import com.jalvavik.youcan.data.bean.QuestionInfo;
import com.jalvavik.youcan.utils.media.MediaHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 背单词（type 8 的题）：显示单词、解释和例句，读单词；记住后（type 18）去下一道题。
 * 之后的题由 QuestionEvent 18 送来。
 */
public class ReviewTestFragment extends BaseFragment {

    private TextView tv_word_text;
    private TextView tv_word_ch;
    private TextView tv_en_sentence;
    private TextView tv_ch_sentence;
    private ProgressBar progress_bar_word;
    private TextView tv_word_progress;

    /**
     * The question currently shown; the read button replays its sound, and refreshUI replaces it.
     */
    private QuestionInfo questionInfo;

    public static ReviewTestFragment newInstance(QuestionInfo questionInfo, QuestionInfo preQuestionInfo, int totalQuestionCount, int currentQuestionCount, int totalWordCount) {
        ReviewTestFragment fragment = new ReviewTestFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("questionInfo", questionInfo);
        bundle.putParcelable("preQuestionInfo", preQuestionInfo);
        bundle.putInt("totalCount", totalQuestionCount);
        bundle.putInt("currentCount", currentQuestionCount);
        bundle.putInt("totalWordCount", totalWordCount);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int childLayoutId() {
        return R.layout.pass_fragment_review_test;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the view exists, so an event can arrive while the views are still
        // null; refreshUI handles that case.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_word_text = view.findViewById(R.id.tv_word_text);
        tv_word_ch = view.findViewById(R.id.tv_word_ch);
        tv_en_sentence = view.findViewById(R.id.tv_en_sentence);
        tv_ch_sentence = view.findViewById(R.id.tv_ch_sentence);
        progress_bar_word = view.findViewById(R.id.progress_bar_word);
        tv_word_progress = view.findViewById(R.id.tv_word_progress);

        // Uses the field rather than the arguments, so after an event it replays the latest word.
        view.findViewById(R.id.iv_read_word).setOnClickListener(v -> {
            if (questionInfo != null) {
                MediaHelper.playSoundLocalWord(questionInfo.getTextBookId(), questionInfo.getWordId());
            }
        });
        view.findViewById(R.id.tv_go_on).setOnClickListener(v -> {
            DoQuestionEvent doQuestionEvent = new DoQuestionEvent();
            // The button only posts the event; moving on is left to whichever subscriber handles
            // DoQuestionEvent.
            doQuestionEvent.type = 18;
            EventBus.getDefault().post(doQuestionEvent);
        });

        Bundle bundle = getArguments();
        // Without arguments, nothing is shown until a matching QuestionEvent arrives.
        if (bundle != null) {
            refreshUI(bundle.getParcelable("questionInfo"), bundle.getInt("totalCount"), bundle.getInt("currentCount"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(QuestionEvent event) {
        // Only type-18 events carrying a type-8 question are taken; any other event, or a null
        // question, is ignored and the current word stays.
        if (event.type == 18 && event.questionInfo != null && event.questionInfo.getType() == 8) {
            refreshUI(event.questionInfo, event.totalCount, event.currentCount);
        }
    }

    private void refreshUI(QuestionInfo questionInfo, int totalCount, int currentCount) {
        // Stored before the view check, so an early event still updates what the read button plays
        // even if the screen is not drawn yet.
        this.questionInfo = questionInfo;
        if (questionInfo == null || tv_word_text == null) return;
        progress_bar_word.setMax(totalCount);
        progress_bar_word.setProgress(currentCount);
        // Example: currentCount 3 and totalCount 10 give a bar at 3 of 10 and the text 3/10.
        tv_word_progress.setText(currentCount + "/" + totalCount);
        tv_word_text.setText(questionInfo.getWord());
        MediaHelper.playSoundLocalWord(questionInfo.getTextBookId(), questionInfo.getWordId());
        Repository.getRepository().getWordInfo(questionInfo.getWordId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wordBasic -> {
                    // The load finishes later; this return stops it from touching views that were
                    // never bound.
                    if (tv_word_ch == null) return;
                    // An empty explanation leaves the previous text in place, while both sentences
                    // are always overwritten.
                    if (!TextUtils.isEmpty(wordBasic.getWordExplain())) {
                        tv_word_ch.setText(wordBasic.getWordExplain());
                    }
                    tv_en_sentence.setText(wordBasic.getExampSentence());
                    tv_ch_sentence.setText(wordBasic.getExampExplanation());
                }, Throwable::printStackTrace);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; without it the bus would keep calling a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
