/*
 * Declares the view and presenter pair for arenas: the presenter loads the arena list and signs
 * the user up for a word or grammar arena. The view receives the list, an empty notice, the
 * question list together with its arena, or an error message.
 */
package com.jalvavik.youcan.pk.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.lantevio.refactor.data.model.bean.Arena;
import com.lantevio.refactor.data.model.bean.GrammarQuestion;
import com.lantevio.refactor.data.model.bean.WordQuestion;

import java.util.ArrayList;
import java.util.List;

public interface ChallengeContract {
    interface ChallengeView extends BaseView {
        void showChallengeList(List<Arena> arenas);

        void arenaWordSuccess(ArrayList<WordQuestion> wordQuestions, Arena arena);

        void arenaGrammarSuccess(ArrayList<GrammarQuestion> grammarQuestions, Arena arena);

        void onError(String msg);

        /**
         * Called instead of showChallengeList when there are no arenas to show.
         */
        void onEmpty();
    }

    interface ChallengePresenter extends Presenter {
        void getChallengeList();

        void signWordChallenge(Arena arena, int type);

        void signGrammarChallenge(Arena arena, int type);
    }

}
