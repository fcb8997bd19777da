/*
 * Shows the explanation after a wrong answer and lets the learner go on. The question arrives in
 * the arguments built by newInstance, or through QuestionEvent on the EventBus while the fragment
 * lives, and both paths end in refreshUI. refreshUI stores the question and writes the word at
 * once. It then loads the word's details off the main thread to fill the remaining views and play
 * the example sound. The fragment stays registered on the bus from onCreate to onDestroy, so an
 * event can arrive before the views exist; refreshUI then keeps the question but draws nothing.
 */
package com.jalvavik.youcan.breakthrough.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.fragment.BaseFragment;
import com.jalvavik.youcan.breakthrough.view.entity.DoQuestionEvent;
import com.jalvavik.youcan.breakthrough.view.entity.QuestionEvent;
import com.jalvavik.youcan.data.Repository;
import com.jalvavik.youcan.data.bean.QuestionInfo;
import com.jalvavik.youcan.loader.imageloader.ImageLoader;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.jalvavik.youcan.utils.views.RoundImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 答错后的讲解：单词、音标、解释、图片和例句；继续（type 12）再做一次这道题。
 * wrongType 7 选择题答错，9 听写答错；之后的错题由 QuestionEvent 7/9 送来。
 */
public class WrongQuestionFragment extends BaseFragment {

    private TextView tv_wrong_word_text;
    private TextView tv_word_tag;
    private TextView tv_word_ch;
    private RoundImageView riv_wrong_word_image;
    private TextView tv_wrong_sentence;
    private TextView tv_wrong_translate;

    /**
     * The question now shown. The sound listeners read it at click time, so a click always plays
     * the example of the latest question.
     */
    private QuestionInfo questionInfo;
    /**
     * Holds 7 or 9, taken from the arguments or from the last matching event.
     */
    private int wrongType;

    /**
     * Packs the question and the wrong type into the arguments so they survive re-creation of the
     * fragment; onViewCreated reads them back under the same two keys.
     */
    public static WrongQuestionFragment newInstance(QuestionInfo questionInfo, int wrongType) {
        WrongQuestionFragment fragment = new WrongQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("questionInfo", questionInfo);
        bundle.putInt("wrongType", wrongType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int childLayoutId() {
        return R.layout.pass_fragment_wrong_question;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than in onViewCreated, so an event posted before the views exist
        // still updates questionInfo through refreshUI.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_wrong_word_text = view.findViewById(R.id.tv_wrong_word_text);
        tv_word_tag = view.findViewById(R.id.tv_word_tag);
        tv_word_ch = view.findViewById(R.id.tv_word_ch);
        riv_wrong_word_image = view.findViewById(R.id.riv_wrong_word_image);
        tv_wrong_sentence = view.findViewById(R.id.tv_wrong_sentence);
        tv_wrong_translate = view.findViewById(R.id.tv_wrong_translate);

        // One listener serves the image, the sentence and the translation. It checks questionInfo
        // because it can be clicked before any question has arrived.
        View.OnClickListener playEg = v -> {
            if (questionInfo != null) {
                MediaHelper.playSoundLocalEg(questionInfo.getTextBookId(), questionInfo.getWordId());
            }
        };
        riv_wrong_word_image.setOnClickListener(playEg);
        tv_wrong_sentence.setOnClickListener(playEg);
        tv_wrong_translate.setOnClickListener(playEg);
        // The continue button only posts a type-12 DoQuestionEvent; whoever handles that event
        // decides what comes next.
        view.findViewById(R.id.tv_go_on).setOnClickListener(v -> {
            DoQuestionEvent doQuestionEvent = new DoQuestionEvent();
            doQuestionEvent.type = 12;
            EventBus.getDefault().post(doQuestionEvent);
        });

        // Arguments are read after the views are found, because refreshUI returns early while
        // tv_wrong_word_text is still null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            wrongType = bundle.getInt("wrongType");
            refreshUI(bundle.getParcelable("questionInfo"));
        }
    }

    /**
     * Only types 7 and 9 are handled; every other QuestionEvent is ignored. MAIN delivery lets
     * refreshUI touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(QuestionEvent event) {
        if (event.type == 7 || event.type == 9) {
            wrongType = event.type;
            refreshUI(event.questionInfo);
        }
    }

    private void refreshUI(QuestionInfo questionInfo) {
        // The question is saved first, even when nothing can be drawn yet, so the sound listeners
        // still have it.
        this.questionInfo = questionInfo;
        if (questionInfo == null || tv_wrong_word_text == null) return;
        tv_wrong_word_text.setText(questionInfo.getWord());
        // getWordInfo runs on the io scheduler, and its result comes back on the main thread. An
        // error is only printed, which leaves the previous texts in place.
        Repository.getRepository().getWordInfo(questionInfo.getWordId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wordBasic -> {
                    if (tv_word_tag == null) return;
                    // The example sound plays every time a question's details load, before the
                    // texts are filled.
                    MediaHelper.playSoundLocalEg(questionInfo.getTextBookId(), questionInfo.getWordId());
                    // The phonetic and the explanation keep their previous text when the new value
                    // is empty. The sentence and the translation below are always overwritten.
                    if (!TextUtils.isEmpty(wordBasic.getWordSounds())) {
                        tv_word_tag.setText(wordBasic.getWordSounds());
                    }
                    if (!TextUtils.isEmpty(wordBasic.getWordExplain())) {
                        tv_word_ch.setText(wordBasic.getWordExplain());
                    }
                    ImageLoader.loadQuestionImage(getContext(), wordBasic.getTextbookId(), wordBasic.getWordId(), riv_wrong_word_image);
                    tv_wrong_sentence.setText(wordBasic.getExampSentence());
                    tv_wrong_translate.setText(wordBasic.getExampExplanation());
                }, Throwable::printStackTrace);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
