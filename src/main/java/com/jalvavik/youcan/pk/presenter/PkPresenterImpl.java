/*
 * Sends PK results and friend-PK invitation replies to the server and reports each outcome to a
 * PkContract view. The four report-commit methods turn a PKReport into Gson JSON and post it
 * through the RxJava 2 API service, each keeping its disposable in mCompositeDisposable. The
 * start, agree, disagree and map-based commit calls go through the RxJava 1 YoucanService via
 * oldPkRequest, which keeps its subscription in mCompositeSubscription. Every network path shows
 * the loading spinner first and hides it on the main thread before the view gets a result or an
 * error.
 */
package com.jalvavik.youcan.pk.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.pk.contract.PkContract;
import com.lantevio.refactor.data.model.bean.PkBadgeCommit;
import com.lantevio.refactor.data.model.request.PKReport;
import com.lantevio.refactor.data.network.ApiResult;
import com.lantevio.refactor.data.network.HttpRequestManger;
import com.lantevio.refactor.data.network.RequestSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class PkPresenterImpl extends BasePresenter implements PkContract.PkPresenter {
    /**
     * The view that every request in this presenter reports to; set once at construction.
     */
    private final PkContract.PkView pkView;

    public PkPresenterImpl(PkContract.PkView pkView) {
        this.pkView = pkView;
    }

    @Override
    public void commitRandomWordPKData(PKReport pkReport) {
        // The spinner goes up before the request is built, and each callback below takes it down
        // again.
        pkView.showLoadingProgress();
        // Gson serializes the whole report; the API method receives the JSON text, not the object.
        String pkReportJson=new Gson().toJson(pkReport);
        // Logs the full report JSON at info level under a fixed tag; of the four commits, only the
        // random word one does this.
        Log.i("devlog---->pk---->", pkReportJson);
        // Strips any newline characters so the JSON goes out as a single-line string parameter.
        pkReportJson = pkReportJson.replace("\n", "");
        // subscribeOn(io) runs the HTTP call off the UI thread, and observeOn(mainThread) lets the
        // callbacks touch the view.
        HttpRequestManger.Companion.getRxApiService()
                .commitStudentRandomPKReport(pkReportJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<PkBadgeCommit>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registers the disposable in BasePresenter's mCompositeDisposable, so
                        // this request is tracked with the presenter's other RxJava 2 calls.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNetError(String errMsg) {
                        // Hide the spinner before reporting, so an error leaves no progress
                        // indicator behind.
                        pkView.hideLoadingProgress();
                        pkView.onError(errMsg);
                    }

                    @Override
                    public void onNetSuccess(ApiResult<PkBadgeCommit> apiResult) {
                        pkView.hideLoadingProgress();
                        // The view gets back the same report it sent, together with the badge data
                        // from the reply, so it can show both without keeping its own copy.
                        pkView.success(pkReport, apiResult.getObj());
                    }
                });
    }

    /**
     * Same flow as the random word commit, sent to the grammar random PK endpoint and without
     * logging the JSON.
     */
    @Override
    public void commitRandomGrammarPKData(PKReport pkReport) {
        pkView.showLoadingProgress();
        String pkReportJson=new Gson().toJson(pkReport);
        pkReportJson = pkReportJson.replace("\n", "");
        HttpRequestManger.Companion.getRxApiService()
                .commitStudentGrammarRandomPKReport(pkReportJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<PkBadgeCommit>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNetError(String errMsg) {
                        pkView.hideLoadingProgress();
                        pkView.onError(errMsg);
                    }

                    @Override
                    public void onNetSuccess(ApiResult<PkBadgeCommit> apiResult) {
                        pkView.hideLoadingProgress();
                        pkView.success(pkReport, apiResult.getObj());
                    }
                });
    }

    /**
     * Friend word PK commit; needCommit decides whether the server is contacted at all.
     */
    @Override
    public void commitFriendWordPKData(PKReport pkReport, boolean needCommit) {
        // When no commit is needed, the view is told of success at once with an empty
        // PkBadgeCommit. No spinner is shown and no request is made, so success runs synchronously
        // on the caller's thread.
        if (!needCommit) {
            pkView.success(pkReport, new PkBadgeCommit());
            return;
        }
        pkView.showLoadingProgress();
        String pkReportJson=new Gson().toJson(pkReport);
        pkReportJson = pkReportJson.replace("\n", "");
        HttpRequestManger.Companion.getRxApiService()
                .commitStudentFriendPKReport(pkReportJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<PkBadgeCommit>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNetError(String errMsg) {
                        pkView.hideLoadingProgress();
                        pkView.onError(errMsg);
                    }

                    @Override
                    public void onNetSuccess(ApiResult<PkBadgeCommit> apiResult) {
                        pkView.hideLoadingProgress();
                        pkView.success(pkReport, apiResult.getObj());
                    }
                });


    }

    /**
     * Grammar twin of commitFriendWordPKData: the same short-circuit on needCommit, but a
     * different endpoint.
     */
    @Override
    public void commitFriendGrammarPKData(PKReport pkReport, boolean needCommit) {
        if (!needCommit) {
            pkView.success(pkReport, new PkBadgeCommit());
            return;
        }
        pkView.showLoadingProgress();
        String pkReportJson=new Gson().toJson(pkReport);
        pkReportJson = pkReportJson.replace("\n", "");
        HttpRequestManger.Companion.getRxApiService()
                .commitStudentGrammarFriendPKReport(pkReportJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<PkBadgeCommit>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNetError(String errMsg) {
                        pkView.hideLoadingProgress();
                        pkView.onError(errMsg);
                    }

                    @Override
                    public void onNetSuccess(ApiResult<PkBadgeCommit> apiResult) {
                        pkView.hideLoadingProgress();
                        pkView.success(pkReport, apiResult.getObj());
                    }
                });
    }

    @Override
    public void startRightNowPk(Map<String, String> params) {
        // The reply value is passed unchanged to startNowPkSuccess.
        oldPkRequest(NetLoader.getInstance().getYoucanService().startRightNowPk(params),
                pkId -> pkView.startNowPkSuccess(pkId));
    }

    @Override
    public void startStudyTimePk(Map<String, String> params) {
        // The server answers this invitation without a PK id.
        oldPkRequest(NetLoader.getInstance().getYoucanService().startStudyTimePk(params),
                httpResult -> pkView.startNowPkSuccess(0));
    }

    @Override
    public void commitPKData(Map<String, String> params) {
        // The reply content is ignored; any reply that reaches onNext leads to the no-argument
        // success callback.
        oldPkRequest(NetLoader.getInstance().getYoucanService().pkCommit(params),
                httpResult -> pkView.success());
    }

    @Override
    public void pkAgree(Map<String, String> params) {
        // pkView::agreeSuccess receives the reply exactly as it arrives, so its parameter must
        // accept the reply type of pkAgree.
        oldPkRequest(NetLoader.getInstance().getYoucanService().pkAgree(params), pkView::agreeSuccess);
    }

    @Override
    public void pkAgreeWithMsgId(Map<String, String> params) {
        // Same as pkAgree, but through the message-id variant of the endpoint; both report to
        // agreeSuccess.
        oldPkRequest(NetLoader.getInstance().getYoucanService().pkAgreeWithMsgId(params), pkView::agreeSuccess);
    }

    @Override
    public void pkDisagree(Map<String, String> params) {
        // dealSuccess(false) reports the outcome as a refusal; the reply content is not read.
        oldPkRequest(NetLoader.getInstance().getYoucanService().pkDisagree(params),
                httpResult -> pkView.dealSuccess(false));
    }

    @Override
    public void pkDisagreeWithMsgId(Map<String, String> params) {
        // Message-id variant of pkDisagree, with the same false result.
        oldPkRequest(NetLoader.getInstance().getYoucanService().pkDisagreeWithMsgId(params),
                httpResult -> pkView.dealSuccess(false));
    }

    /**
     * The older friend PK requests go through YoucanService (RxJava 1): the spinner is shown
     * while one runs, an error goes to onError, the reply to onReply.
     */
    private <T> void oldPkRequest(rx.Observable<T> request, rx.functions.Action1<T> onReply) {
        // Shown before subscribing; the error callbacks and onNext below hide it.
        pkView.showLoadingProgress();
        rx.Subscription subscription = request
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<T>() {
                    // The server error code is dropped; only the message reaches the view, just as
                    // with a network error.
                    @Override
                    public void onServerError(int code, String message) {
                        pkView.hideLoadingProgress();
                        pkView.onError(message);
                    }

                    @Override
                    public void onNetError(String message) {
                        pkView.hideLoadingProgress();
                        pkView.onError(message);
                    }

                    // Nothing to do on completion; the spinner is handled in onNext and in the
                    // error callbacks.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(T reply) {
                        // The spinner is hidden before the caller's action runs, so that action
                        // starts with the spinner already gone.
                        pkView.hideLoadingProgress();
                        onReply.call(reply);
                    }
                });
        // RxJava 1 subscriptions are not Disposables, so they go into BasePresenter's
        // mCompositeSubscription rather than mCompositeDisposable.
        mCompositeSubscription.add(subscription);
    }
}
