/*
 * Declares the view and presenter pair for an arena's outcome: given an arena id, the presenter
 * fetches the user's grammar questions for review or the ranked participants. The view shows
 * either one, or an error.
 */
package com.jalvavik.youcan.pk.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.lantevio.refactor.data.model.bean.GrammarQuestion;
import com.lantevio.refactor.data.model.bean.RankArenaUser;

import java.util.ArrayList;
import java.util.List;

public interface ChallengeResultContract {
    interface ChallengeResultView extends BaseView {
        void showChallengeQuestionParsing(ArrayList<GrammarQuestion> grammarQuestions);

        void showChallengeResult(List<RankArenaUser> users);

        void success();

        void onError(String msg);
    }

    interface ChallengeResultPresenter extends Presenter {
        void getChallengeQuestionParsing(int arenaId);

        void getChallengeResult(int arenaId);
    }

}
