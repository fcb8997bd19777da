package com.jalvavik.youcan.pk.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.jalvavik.youcan.pk.entity.PKAgreeData;
import com.lantevio.refactor.data.model.bean.PkBadgeCommit;
import com.lantevio.refactor.data.model.request.PKReport;

import java.util.Map;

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

        /**
         * The older friend PK (invitation, TCP match) reports through these; screens of the
         * report flow above need none of them.
         */
        default void startNowPkSuccess(long pkId) {
        }

        default void agreeSuccess(PKAgreeData pkAgreeData) {
        }

        default void dealSuccess(boolean isAgree) {
        }

        /**
         * The result of a TCP match was submitted (commitPKData).
         */
        default void success() {
        }
    }

    interface PkPresenter extends Presenter {
        /**
         * The flag is only meaningful for friend PKs; random PK submissions take no such flag.
         */
        void commitFriendWordPKData(PKReport pkReport, boolean isDirectEnter);

        void commitFriendGrammarPKData(PKReport pkReport, boolean isDirectEnter);

        void commitRandomWordPKData(PKReport pkReport);

        void commitRandomGrammarPKData(PKReport pkReport);

        /**
         * Older friend PK: invitations (startNowPkSuccess), the TCP match result (success) and
         * the answer to an invitation (agreeSuccess / dealSuccess).
         */
        void startRightNowPk(Map<String, String> params);

        void startStudyTimePk(Map<String, String> params);

        void commitPKData(Map<String, String> params);

        void pkAgree(Map<String, String> params);

        void pkAgreeWithMsgId(Map<String, String> params);

        void pkDisagree(Map<String, String> params);

        void pkDisagreeWithMsgId(Map<String, String> params);
    }

}
