/*
 * Fetches the reward list for a view. getRewardList shows the progress indicator, requests the
 * list from the shared network service on the IO scheduler and observes the result on the Android
 * main thread. Server and network errors both hide the indicator and forward the message to
 * onError. A received list hides it and goes to showRewardList. The subscription is added to the
 * inherited mCompositeSubscription.
 */
package com.jalvavik.youcan.pk.presenter;

import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.pk.contract.RewardContract;
import com.jalvavik.youcan.pk.entity.RewardItem;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RewardPresenterImpl extends BasePresenter implements RewardContract.RewardPresenter {

    private final RewardContract.RewardView rewardView;

    public RewardPresenterImpl(RewardContract.RewardView rewardView) {
        this.rewardView = rewardView;
    }

    @Override
    public void getRewardList() {
        rewardView.showLoadingProgress();
        Subscription subscription = NetLoader.getInstance().getYoucanService()
                .getRewardList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<List<RewardItem>>() {
                    @Override
                    public void onServerError(int code, String message) {
                        rewardView.hideLoadingProgress();
                        rewardView.onError(message);
                    }

                    @Override
                    public void onNetError(String message) {
                        rewardView.hideLoadingProgress();
                        rewardView.onError(message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<RewardItem> list) {
                        // The list is handed on exactly as received; no null or empty check
                        // happens here.
                        rewardView.hideLoadingProgress();
                        rewardView.showRewardList(list);
                    }

                });
        mCompositeSubscription.add(subscription);
    }

}
