/*
 * Pairs the view and the presenter for submitting a finished pass report to the server.
 */
package com.jalvavik.youcan.breakthrough.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.lantevio.refactor.data.model.request.WordPassReport;

public interface BreakthroughContract {

    interface BreakthroughView extends BaseView {
        /**
         * recordId comes from the result's othersObj and passId from its obj.
         */
        void success(Integer recordId, Integer passId);

        void onError(String msg);
    }

    interface BreakthroughPresenter extends Presenter {
        void commitBreakthrough(WordPassReport wordPassReport);
    }
}
