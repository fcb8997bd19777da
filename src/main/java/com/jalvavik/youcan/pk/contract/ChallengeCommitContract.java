/*
 * Declares the view and presenter pair for submitting an arena report: the presenter uploads the
 * report with a type, and the view gets the report back with the server's integer result, or an
 * error message.
 */
package com.jalvavik.youcan.pk.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.lantevio.refactor.data.model.request.ArenaReport;

public interface ChallengeCommitContract {
    interface ChallengeCommitView extends BaseView {
        void success(ArenaReport arenaReport, Integer callBack);

        void onError(String msg);
    }

    interface ChallengeCommitPresenter extends Presenter {
        void uploadChallengeInfo(ArenaReport arenaReport, int type);
    }

}
