/*
 * Runs the two lottery requests for the view: loading the lottery information for a user, and
 * performing a draw. Both follow one pattern: show the loading indicator, call the service on the
 * io scheduler, and move the callbacks to the Android main thread. They then hide the indicator
 * and pass either the result or the error message to the view. The two results go to different
 * view methods, showLotteryInfo and showDrawnPrizeInfo.
 */
package com.jalvavik.youcan.mine.presenter;

import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.mine.contract.LotteryContract;
import com.jalvavik.youcan.mine.view.entity.DrawnPrizeInfo;
import com.jalvavik.youcan.mine.view.entity.LotteryWrapper;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LotteryPresenterImpl extends BasePresenter implements LotteryContract.LotteryPresenter {
    /**
     * Set once in the constructor and shared by both requests, including the loading indicator
     * that each of them shows and hides.
     */
    private LotteryContract.LotteryView lotteryView;
    public LotteryPresenterImpl(LotteryContract.LotteryView lotteryView) {
        this.lotteryView=lotteryView;
        
    }

    @Override
    public void getLotteryInfo(long userId) {
        lotteryView.showLoadingProgress();
        // userId is passed to the service unchanged, and no check on it happens here.
        Subscription subscription = NetLoader.getInstance()
                .getYoucanService()
                .getLotteryInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<LotteryWrapper>() {
                    @Override
                    public void onServerError(int errorNo, String message) {
                        // errorNo is dropped, so the view sees only the message, the same way it
                        // sees a network failure.
                        lotteryView.hideLoadingProgress();
                        lotteryView.onError(message);
                    }

                    @Override
                    public void onNetError(String msg) {
                        lotteryView.hideLoadingProgress();
                        lotteryView.onError(msg);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(LotteryWrapper lotteryWrapper) {
                        lotteryView.hideLoadingProgress();
                        lotteryView.showLotteryInfo(lotteryWrapper);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void drawLottery() {
        lotteryView.showLoadingProgress();
        // Unlike getLotteryInfo, no user id is passed to this call.
        Subscription subscription = NetLoader.getInstance()
                .getYoucanService()
                .drawLottery()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<DrawnPrizeInfo>() {
                    @Override
                    public void onServerError(int errorNo, String message) {
                        lotteryView.hideLoadingProgress();
                        lotteryView.onError(message);
                    }

                    @Override
                    public void onNetError(String msg) {
                        lotteryView.hideLoadingProgress();
                        lotteryView.onError(msg);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(DrawnPrizeInfo drawnPrizeInfo) {
                        lotteryView.hideLoadingProgress();
                        // The drawn prize goes straight to the view, and this class keeps no copy
                        // of it or of the lottery information.
                        lotteryView.showDrawnPrizeInfo(drawnPrizeInfo);
                    }
                });
        // The subscriptions for both requests join the inherited mCompositeSubscription, so they
        // can be cancelled together.
        mCompositeSubscription.add(subscription);
    }
}
