package com.jalvavik.youcan.pk.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.lantevio.refactor.data.model.bean.PkBadgeCommit;
import com.lantevio.refactor.data.model.request.PKReport;

/**
 * Contract for submitting friend and random PK results.
 */
public interface PkContract {
    interface PkView extends BaseView {
        /**
         * Receives the submitted report back along with the badge result from the server.
         */
        void success(PKReport pkReport, PkBadgeCommit pkBadgeCommit);

        void onError(String msg);
    }

    interface PkPresenter extends Presenter {
        /**
         * The flag is only meaningful for friend PKs; random PK submissions take no such flag.
         */
        void commitFriendWordPKData(PKReport pkReport, boolean isDirectEnter);

        void commitFriendGrammarPKData(PKReport pkReport, boolean isDirectEnter);

        void commitRandomWordPKData(PKReport pkReport);

        void commitRandomGrammarPKData(PKReport pkReport);
    }

}
