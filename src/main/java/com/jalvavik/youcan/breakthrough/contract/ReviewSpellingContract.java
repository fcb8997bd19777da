/*
 * Pairs the view and the presenter that load the spelling review word list.
 */
package com.jalvavik.youcan.breakthrough.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.lantevio.refactor.data.model.bean.WordInWord;

import java.util.ArrayList;

public interface ReviewSpellingContract {
    interface ReviewSpellingView extends BaseView {
        /**
         * Receives the word list exactly as the server returned it.
         */
        void showDefaultReviewWordList(ArrayList<WordInWord> wordInWords);

        void onError(String msg);

        void success();
    }

    interface ReviewSpellingPresenter extends Presenter {
        void getSpellingReviewWordList();
    }
}
