/*
 * Pairs the view and the presenter that load the default review word list for the current user.
 */
package com.jalvavik.youcan.breakthrough.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.lantevio.refactor.data.model.bean.WordInWord;

import java.util.ArrayList;

/**
 * <pre>
 *  app : youcan-janusgraph
 *  desc :  复习协议类.
 * </pre>
 */
public interface ReviewDefaultContract {

    interface ReviewDefaultView extends BaseView {
        /**
         * max is the number after the last '-' in the server message, or 0 when the message has no
         * '-'.
         */
        void showDefaultReviewWordList(ArrayList<WordInWord> wordInWords, int max);

        void onError(String msg);

        void success();
    }

    interface ReviewDefaultPresenter extends Presenter {

        void getDefaultReviewWordList();
    }
}
