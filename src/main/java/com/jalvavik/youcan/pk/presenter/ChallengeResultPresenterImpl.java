/*
 * Loads an arena's outcome: the current user's grammar questions, tagged for review, and the
 * participants' ranking. Both methods show the loading indicator, request on an IO thread, take
 * the response on the main thread, and report either the data or onError.
 * getChallengeQuestionParsing cleans and tags the list before passing it on. getChallengeResult
 * passes the ranking through unchanged.
 */
package com.jalvavik.youcan.pk.presenter;

import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.pk.contract.ChallengeResultContract;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.GrammarQuestion;
import com.lantevio.refactor.data.model.bean.RankArenaUser;
import com.lantevio.refactor.data.network.ApiResult;
import com.lantevio.refactor.data.network.HttpRequestManger;
import com.lantevio.refactor.data.network.RequestSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChallengeResultPresenterImpl extends BasePresenter implements ChallengeResultContract.ChallengeResultPresenter {
    private final ChallengeResultContract.ChallengeResultView challengeResultView;

    public ChallengeResultPresenterImpl(ChallengeResultContract.ChallengeResultView view) {
        challengeResultView = view;
    }

    @Override
    public void getChallengeQuestionParsing(int arenaId) {
        challengeResultView.showLoadingProgress();
        HttpRequestManger.Companion.getRxApiService().queryArenaPracticePassRecord(MMKVUtil.INSTANCE.getReportUserId(), arenaId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new RequestSubscriber<ArrayList<GrammarQuestion>>() {
                    @Override
                    public void onNetError(String msg) {
                        challengeResultView.hideLoadingProgress();
                        challengeResultView.onError(msg);
                    }

                    @Override
                    public void onNetSuccess(ApiResult<ArrayList<GrammarQuestion>> apiResult) {
                        ArrayList<GrammarQuestion> grammarQuestions = apiResult.getObj();
                        // Uses an explicit Iterator so null entries can be removed while walking
                        // the list; removing inside a for-each loop would throw
                        // ConcurrentModificationException.
                        Iterator<GrammarQuestion> it = grammarQuestions.iterator();
                        while (it.hasNext()) {
                            GrammarQuestion question = it.next();
                            //去掉空题目；没有错题记录的标记为1，有的标记为2
                            if (question == null) {
                                it.remove();
                            } else {
                                // Example: a null errorPracticePassId gives stateTag 1 and any
                                // non-null id gives 2. The list is changed in place, so the same
                                // ArrayList reaches the view.
                                if (question.getErrorPracticePassId() == null) {
                                    question.setStateTag(1);
                                } else {
                                    question.setStateTag(2);
                                }
                            }
                        }
                        challengeResultView.showChallengeQuestionParsing(grammarQuestions);
                        // Hides the indicator only after the list has been handed to the view.
                        challengeResultView.hideLoadingProgress();
                    }
                });
    }

    @Override
    public void getChallengeResult(int arenaId) {
        challengeResultView.showLoadingProgress();
        // Only the arena id is sent; no user id goes with this request.
        HttpRequestManger.Companion.getRxApiService().queryArenaStudentResultPerRank(arenaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<List<RankArenaUser>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNetError(String msg) {
                        challengeResultView.hideLoadingProgress();
                        challengeResultView.onError(msg);
                    }

                    @Override
                    public void onNetSuccess(ApiResult<List<RankArenaUser>> apiResult) {
                        challengeResultView.hideLoadingProgress();
                        // Passes the ranking on as received, without the null filtering that the
                        // question list gets.
                        challengeResultView.showChallengeResult(apiResult.getObj());
                    }
                });

    }

}
