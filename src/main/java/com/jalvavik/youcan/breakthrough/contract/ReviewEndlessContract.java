/*
 * Pairs the view and the presenter that load the endless review word list.
 */
package com.jalvavik.youcan.breakthrough.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.lantevio.refactor.data.model.bean.WordInWord;

import java.util.ArrayList;

public interface ReviewEndlessContract {
    interface ReviewEndlessView extends BaseView {
        /**
         * Receives the word list exactly as the server returned it.
         */
        void showDefaultReviewWordList(ArrayList<WordInWord> wordInWords);

        void onError(String msg);

        void success();
    }

    interface ReviewEndlessPresenter extends Presenter {
        void getEndlessReviewWordList();
    }
}
