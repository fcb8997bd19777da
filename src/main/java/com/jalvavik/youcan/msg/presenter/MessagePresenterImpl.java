/*
 * Fetches the message list for a token and hands the outcome to the view. getMessageList shows a
 * progress indicator, runs the service call on the IO scheduler and delivers results on the
 * Android main thread. Each outcome (server error, network error or data) hides the indicator
 * before the view gets either an error text or the list. The subscription goes into the
 * mCompositeSubscription inherited from BasePresenter rather than into a field of this class.
 */
package com.jalvavik.youcan.msg.presenter;

import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.data.bean.msg.MessageData;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.msg.contract.MessageContract;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessagePresenterImpl extends BasePresenter implements MessageContract.MessagePresenter {

    private final MessageContract.MessageView messageView;

    public MessagePresenterImpl(MessageContract.MessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public void getMessageList(long token) {
        // Shown before the request is built; the error and onNext callbacks hide it again, while
        // onCompleted does nothing.
        messageView.showLoadingProgress();
        Subscription subscription = NetLoader.getInstance().getYoucanService()
                .getMessageList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<List<MessageData>>() {
                    // Both error paths pass only the message text on to the view, so the server's
                    // numeric code is dropped here.
                    @Override
                    public void onServerError(int code, String errorMessage) {
                        messageView.hideLoadingProgress();
                        messageView.onError(errorMessage);
                    }

                    @Override
                    public void onNetError(String netErrorMsg) {
                        messageView.hideLoadingProgress();
                        messageView.onError(netErrorMsg);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<MessageData> messageData) {
                        messageView.hideLoadingProgress();
                        messageView.showMessageList(messageData);
                    }
                });
        // Registered in the composite inherited from BasePresenter, so this call's lifetime is
        // held alongside the presenter's other subscriptions.
        mCompositeSubscription.add(subscription);
    }
}
