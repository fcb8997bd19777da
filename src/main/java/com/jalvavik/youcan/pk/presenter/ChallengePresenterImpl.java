/*
 * Drives the arena screen: it loads the arenas for the current user's school and signs the user up
 * for a word or grammar arena. Each network request shows the view's loading indicator, runs on an
 * IO thread and returns to the main thread. It registers its subscription in the inherited
 * mCompositeDisposable and hides the indicator before reporting success or onError. Word sign-up
 * turns each returned word into a WordQuestion whose options come from
 * StaticMethod.getWordInWordList. Grammar sign-up passes the returned questions straight through.
 */
package com.jalvavik.youcan.pk.presenter;

import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.pk.contract.ChallengeContract;
import com.jalvavik.youcan.utils.Constant;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.Arena;
import com.lantevio.refactor.data.model.bean.CommonPage;
import com.lantevio.refactor.data.model.bean.GrammarQuestion;
import com.lantevio.refactor.data.model.bean.WordInWord;
import com.lantevio.refactor.data.model.bean.WordQuestion;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.network.ApiResult;
import com.lantevio.refactor.data.network.HttpRequestManger;
import com.lantevio.refactor.data.network.RequestSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 这里是报名语法和单词的
 */
public class ChallengePresenterImpl extends BasePresenter implements ChallengeContract.ChallengePresenter {
    /**
     * The view that receives every callback; it is set once in the constructor.
     */
    private final ChallengeContract.ChallengeView challengeView;

    public ChallengePresenterImpl(ChallengeContract.ChallengeView view) {
        challengeView = view;
    }

    /**
     * 获取竞技场列表
     */
    @Override
    public void getChallengeList() {
        // Checks the cached report user, its school id and its online flag first. If any of them
        // is missing, the call ends with an error message and sends no request, and the loading
        // indicator is never shown.
        if (MMKVUtil.INSTANCE.getReportUser() == null || MMKVUtil.INSTANCE.getReportUser().getSchoolId() == null || MMKVUtil.INSTANCE.getReportUser().isOnLine() == null) {
            challengeView.onError("现在还没有所属学校哦");
            return;
        }
        challengeView.showLoadingProgress();
        // Asks for page 1 with up to 100 entries, so arenas beyond that page are not fetched. The
        // user id, school, online flag, isExper flag and current textbook type are all read at
        // call time.
        HttpRequestManger.Companion.getRxApiService().getChallengeList(MMKVUtil.INSTANCE.getReportUserId(), MMKVUtil.INSTANCE.getReportUser().getSchoolId(), MMKVUtil.INSTANCE.getReportUser().isOnLine(), UserDataUtil.INSTANCE.isExper(), 1, 100, MMKVUtil.INSTANCE.getCurrentTextbookType()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new RequestSubscriber<CommonPage<Arena>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNetError(String msg) {
                        challengeView.hideLoadingProgress();
                        challengeView.onError(msg);
                    }

                    @Override
                    public void onNetSuccess(ApiResult<CommonPage<Arena>> apiResult) {
                        challengeView.hideLoadingProgress();
                        // A null list and an empty list both lead to onEmpty, so showChallengeList
                        // only ever receives a non-empty list.
                        if (apiResult.getObj().getList() == null || apiResult.getObj().getList().isEmpty()) {
                            challengeView.onEmpty();
                        } else {
                            challengeView.showChallengeList(apiResult.getObj().getList());
                        }

                    }
                });
    }

    /**
     * 单词的报名操作
     * 报名成功后将返回的单词转换为题目列表
     */
    @Override
    public void signWordChallenge(final Arena arena, int type) {
        challengeView.showLoadingProgress();
        // Sends the arena's id, begin time and end time with the caller's type. The school id
        // comes from UserDataUtil here, not from the cached report user that getChallengeList
        // checks.
        HttpRequestManger.Companion.getRxApiService().comeInWordArena(MMKVUtil.INSTANCE.getReportUserId(), UserDataUtil.INSTANCE.getUserSchoolId(), arena.getArenaId(), arena.getBeginTime(), arena.getEndTime(), type).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new RequestSubscriber<List<WordInWord>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNetError(String msg) {
                        challengeView.hideLoadingProgress();
                        challengeView.onError(msg);
                    }

                    @Override
                    public void onNetSuccess(ApiResult<List<WordInWord>> apiResult) {
                        challengeView.hideLoadingProgress();
                        ArrayList<WordQuestion> wordQuestions = new ArrayList<>();
                        WordQuestion wordQuestion;
                        // Builds one question per returned word and keeps the server's order.
                        for (WordInWord wordInWord : apiResult.getObj()) {
                            ArrayList<WordInWord> randomWordAnswer = StaticMethod.getWordInWordList(wordInWord);
                            // The question type is used as an index into Constant.questionTypes to
                            // pick its label, so it must lie within that array's bounds; for
                            // example, type 2 takes questionTypes[2].
                            wordQuestion = new WordQuestion(randomWordAnswer, wordInWord, wordInWord.getWordId(), wordInWord.getQuestionType(), Constant.questionTypes[wordInWord.getQuestionType()]);
                            wordQuestions.add(wordQuestion);
                        }
                        // Hands back the arena that was passed in, unchanged, so the view knows
                        // which arena the questions belong to.
                        challengeView.arenaWordSuccess(wordQuestions, arena);
                    }
                });
    }

    /**
     * 语法的报名操作
     */
    @Override
    public void signGrammarChallenge(final Arena arena, int type) {
        challengeView.showLoadingProgress();
        // Takes the same parameters as the word sign-up but sends them to the grammar endpoint.
        HttpRequestManger.Companion.getRxApiService().comeInGrammarArena(MMKVUtil.INSTANCE.getReportUserId(), UserDataUtil.INSTANCE.getUserSchoolId(), arena.getArenaId(), arena.getBeginTime(), arena.getEndTime(), type).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new RequestSubscriber<ArrayList<GrammarQuestion>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNetError(String msg) {
                        challengeView.hideLoadingProgress();
                        challengeView.onError(msg);
                    }

                    @Override
                    public void onNetSuccess(ApiResult<ArrayList<GrammarQuestion>> apiResult) {
                        challengeView.hideLoadingProgress();
                        // Passes the returned questions to the view as received, without the
                        // per-item conversion the word path does.
                        challengeView.arenaGrammarSuccess(apiResult.getObj(), arena);
                    }
                });
    }

}
