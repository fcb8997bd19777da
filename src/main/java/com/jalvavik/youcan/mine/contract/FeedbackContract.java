/*
 * Pairs a feedback form with a presenter that submits a type, content and contact, and answers
 * with success or with error text through onError.
 */
package com.jalvavik.youcan.mine.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;

public interface FeedbackContract {
    interface FeedbackView extends BaseView {
        void onError(String msg);
        void success();
        
    }

    interface FeedbackPresenter extends Presenter {
        void feedback(String type, String content, String contact);
    }
}
