/*
 * Saves a status value for one word book on the server and reports the outcome. saveLikeSetting
 * shows the loading indicator and calls the service on the io scheduler. On the main thread, it
 * hides the indicator and calls either success or onError.
 */
package com.jalvavik.youcan.mine.presenter;

import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.loader.netloader.HttpResult;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.mine.contract.LikeSettingContract;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LikeSettingPresenterImpl extends BasePresenter implements LikeSettingContract.LikeSettingPresenter {
    private LikeSettingContract.LikeSettingView likeSettingView;
    public LikeSettingPresenterImpl(LikeSettingContract.LikeSettingView likeSettingView) {
        this.likeSettingView=likeSettingView;
    }


    @Override
    public void saveLikeSetting(Long wordBookId, int status) {
        likeSettingView.showLoadingProgress();
        // wordBookId is a boxed Long and goes to the service as given, and status is an int with
        // no range check here.
        Subscription subscription = NetLoader.getInstance()
                .getYoucanService()
                .saveLikeSetting(wordBookId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<HttpResult>() {
                    @Override
                    public void onServerError(int errorNo, String message) {
                        // errorNo is dropped, so the view gets only the message, exactly as it
                        // does for a network failure.
                        likeSettingView.hideLoadingProgress();
                        likeSettingView.onError(message);
                    }

                    @Override
                    public void onNetError(String msg) {
                        likeSettingView.hideLoadingProgress();
                        likeSettingView.onError(msg);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        // Only the arrival of a result matters here: the HttpResult is not
                        // inspected before success is reported.
                        likeSettingView.hideLoadingProgress();
                        likeSettingView.success();
                    }
                });
        // Kept in the inherited mCompositeSubscription with the presenter's other requests.
        mCompositeSubscription.add(subscription);
    }
}
