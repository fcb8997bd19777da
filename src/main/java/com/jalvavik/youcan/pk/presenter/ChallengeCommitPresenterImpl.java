/*
 * Submits a finished arena report to the server and passes the outcome to the view.
 * uploadChallengeInfo shows the loading indicator and serializes the report with Gson. It sends
 * the JSON and the type on an IO thread and takes the response on the main thread. Either outcome
 * hides the indicator before calling onError or success. The subscription is added to the
 * inherited mCompositeDisposable.
 */
package com.jalvavik.youcan.pk.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.pk.contract.ChallengeCommitContract;
import com.lantevio.refactor.data.model.request.ArenaReport;
import com.lantevio.refactor.data.network.ApiResult;
import com.lantevio.refactor.data.network.HttpRequestManger;
import com.lantevio.refactor.data.network.RequestSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChallengeCommitPresenterImpl extends BasePresenter implements ChallengeCommitContract.ChallengeCommitPresenter {
    private final ChallengeCommitContract.ChallengeCommitView challengeCommitView;

    public ChallengeCommitPresenterImpl(ChallengeCommitContract.ChallengeCommitView view) {
        challengeCommitView = view;
    }

    @Override
    public void uploadChallengeInfo(ArenaReport arenaReport, int type) {
        challengeCommitView.showLoadingProgress();
        // Any literal newline characters are removed so the JSON goes out as a single-line string
        // parameter.
        String jsonString = new Gson().toJson(arenaReport).replace("\n", "");
        Log.i("noodles----->arena", "---->" + jsonString);
        HttpRequestManger.Companion.getRxApiService().challengeReport(jsonString, type).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new RequestSubscriber<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNetError(String msg) {
                        challengeCommitView.hideLoadingProgress();
                        challengeCommitView.onError(msg);
                    }

                    @Override
                    public void onNetSuccess(ApiResult<Integer> apiResult) {
                        challengeCommitView.hideLoadingProgress();
                        // Hands back the same report object that was submitted, along with the
                        // integer the server returned.
                        challengeCommitView.success(arenaReport, apiResult.getObj());
                    }
                });
    }
}
