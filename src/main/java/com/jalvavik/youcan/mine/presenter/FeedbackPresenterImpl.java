/*
 * Submits one feedback entry and tells the view how it went. feedback shows the loading indicator
 * and sends type, content and contact to the service off the main thread. Back on the main thread,
 * it hides the indicator and calls either success or onError.
 */
package com.jalvavik.youcan.mine.presenter;

import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.loader.netloader.HttpResult;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.mine.contract.FeedbackContract;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackPresenterImpl  extends BasePresenter implements FeedbackContract.FeedbackPresenter {
    private FeedbackContract.FeedbackView feedbackView;
    public FeedbackPresenterImpl(FeedbackContract.FeedbackView feedbackView) {
        this.feedbackView=feedbackView;
    }

    @Override
    public void feedback(String type, String content, String contact) {
        feedbackView.showLoadingProgress();
        // The three arguments go to the service unchanged, and nothing here checks them, so empty
        // or null values are passed on as given.
        Subscription subscription = NetLoader.getInstance()
                .getYoucanService()
                .feedback(type, content, contact)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<HttpResult>() {
                    @Override
                    public void onServerError(int errorNo, String message) {
                        // A server failure and a network failure look the same to the view: only
                        // the message text is passed on.
                        feedbackView.hideLoadingProgress();
                        feedbackView.onError(message);
                    }

                    @Override
                    public void onNetError(String msg) {
                        feedbackView.hideLoadingProgress();
                        feedbackView.onError(msg);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        // The HttpResult is not read, so any value that arrives here counts as
                        // success.
                        feedbackView.hideLoadingProgress();
                        feedbackView.success();
                    }
                });
        // Held in the inherited mCompositeSubscription with the presenter's other requests.
        mCompositeSubscription.add(subscription);
    }
}
