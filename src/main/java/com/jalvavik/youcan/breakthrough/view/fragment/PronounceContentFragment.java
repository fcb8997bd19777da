/*
 * Shows one PronounceWordInfo as a picture, the word and its explanation, and plays its audio when
 * any of the three views is tapped. newInstance stores the info in the arguments under
 * "pronounceWord". onActivityCreated reads it back once the views are bound and fills them.
 * onClick returns early while the field is still null, that is, before onActivityCreated has run.
 */
package com.jalvavik.youcan.breakthrough.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.fragment.BaseFragment;
import com.jalvavik.youcan.data.bean.word.PronounceWordInfo;
import com.jalvavik.youcan.loader.imageloader.ImageLoader;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.jalvavik.youcan.utils.tools.FileTool;

public class PronounceContentFragment extends BaseFragment {
    private static final String BOOK_ROOT_PATH = FileTool.getBaseSavePath("books");
    /**
     * These view fields are not private because the binding class assigns them directly.
     */
    @BindView(R.id.practice_iv_img)
    ImageView practice_iv_img;
    @BindView(R.id.practice_tv_sentence)
    TextView practice_tv_sentence;
    @BindView(R.id.practice_tv_translate)
    TextView practice_tv_translate;



    private PronounceWordInfo pronounceWordInfo;

    public static PronounceContentFragment newInstance(PronounceWordInfo pronounceWordInfo) {
        PronounceContentFragment fragment = new PronounceContentFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onActivityCreated, and because it is kept in the
        // arguments Bundle it survives fragment recreation.
        args.putParcelable("pronounceWord", pronounceWordInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int childLayoutId() {
        return R.layout.pass_fragment_pronounce_content;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        // If the fragment was created without arguments, getArguments returns null and this line
        // throws.
        pronounceWordInfo = arguments.getParcelable("pronounceWord");
        // For type 0 the image is looked up by book id and word id, and for type 2 it is loaded
        // from its URL. Any other type leaves the image view untouched but still sets both texts.
        if (pronounceWordInfo.getTextbookType() == 0) {
            ImageLoader.loadQuestionImage(this.getActivity(),pronounceWordInfo.getBookId(), pronounceWordInfo.getWordId(), practice_iv_img);
        } else if (pronounceWordInfo.getTextbookType() == 2) {
            ImageLoader.loadSpellShowImage(this.getContext(), pronounceWordInfo.getImageUrl(), practice_iv_img);
        }
        practice_tv_sentence.setText(pronounceWordInfo.getWord());
        practice_tv_translate.setText(pronounceWordInfo.getExplain());
    }

    @OnClick({R.id.practice_iv_img, R.id.practice_tv_sentence, R.id.practice_tv_translate})
    public void onClick() {

        if (pronounceWordInfo == null) {
            return;
        }
        if (pronounceWordInfo.getTextbookType() == 2) {
            // Every "spelling/books" in the audio URL is removed and the rest is appended to the
            // local books path, so "spelling/books/3/a.mp3" becomes base + "/3/a.mp3".
            String wordMediaFilePath = FileTool.getBaseSavePath("books") + pronounceWordInfo.getAudioUrl().replace("spelling/books", "");
            MediaHelper.playSound(wordMediaFilePath, null);
        } else if (pronounceWordInfo.getTextbookType() == 0) {

            // isSentence chooses playSoundLocalEg over playSoundLocalWord, and both are keyed by
            // book id and word id. Types other than 0 and 2 play nothing.
            if (pronounceWordInfo.isSentence()) {
                MediaHelper.playSoundLocalEg(pronounceWordInfo.getBookId(), pronounceWordInfo.getWordId());
            } else {
                MediaHelper.playSoundLocalWord(pronounceWordInfo.getBookId(), pronounceWordInfo.getWordId());

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
