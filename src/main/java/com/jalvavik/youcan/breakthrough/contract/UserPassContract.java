/*
 * Pairs a view that shows a user's word passes with the presenter that fetches them.
 */
package com.jalvavik.youcan.breakthrough.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.lantevio.refactor.data.model.bean.WordPass;

import java.util.List;

public interface UserPassContract {

    interface UserPassView extends BaseView {
        void showPassList(List<WordPass> userPasseList);

        void onError(String msg);
    }

    interface UserPassPresenter extends Presenter {
        /**
         * userId selects whose passes are requested.
         */
        void getPassList(long userId);
    }
}
