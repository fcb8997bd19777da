/*
 * Fetches the diamond purchase options and hands them to the view. getDiamondBuyList shows the
 * loading indicator and runs the service call on the io scheduler. It receives the outcome on the
 * Android main thread, where each of the three outcome callbacks hides the indicator before
 * calling one view method.
 */
package com.jalvavik.youcan.mine.presenter;

import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.mine.contract.BuyDiamondContract;
import com.jalvavik.youcan.mine.view.entity.DiamondBuyData;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuyDiamondPresenterImpl extends BasePresenter implements BuyDiamondContract.BuyDiamondPresenter {
    private BuyDiamondContract.BuyDiamondView buyDiamondView;
    public BuyDiamondPresenterImpl(BuyDiamondContract.BuyDiamondView buyDiamondView) {
        this.buyDiamondView=buyDiamondView;
    }

    @Override
    public void getDiamondBuyList() {
        buyDiamondView.showLoadingProgress();
        // subscribeOn keeps the network work off the main thread, and observeOn brings the
        // callbacks back onto it, where the view's UI calls must run.
        Subscription subscription = NetLoader.getInstance()
                .getYoucanService()
                .getDiamondBuyList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<List<DiamondBuyData>>() {
                    @Override
                    public void onServerError(int errorNo, String message) {
                        // Server and network failures are handled alike: the indicator is hidden
                        // and only the message text reaches the view, while errorNo is dropped.
                        buyDiamondView.hideLoadingProgress();
                        buyDiamondView.onError(message);
                    }

                    @Override
                    public void onNetError(String msg) {
                        buyDiamondView.hideLoadingProgress();
                        buyDiamondView.onError(msg);
                    }

                    // Left empty because onNext has already hidden the indicator.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<DiamondBuyData> diamondBuyDataList) {
                        buyDiamondView.hideLoadingProgress();
                        buyDiamondView.showDiamondBuyList(diamondBuyDataList);
                    }
                });
        // Kept in the inherited mCompositeSubscription with the presenter's other requests so it
        // can be cancelled along with them.
        mCompositeSubscription.add(subscription);

    }
}
