/*
 * Loads two paged coin histories for the view, coins consumed and coins gained. Both methods
 * follow one pattern: show the loading indicator, call the matching service method with the page
 * arguments on the io scheduler, and take the result on the Android main thread. Each outcome
 * callback hides the indicator first. A list goes to the view method that matches the request, and
 * a server or network failure goes to onError with only its message.
 */
package com.jalvavik.youcan.mine.presenter;

import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.mine.contract.CoinHistoryContract;
import com.jalvavik.youcan.mine.view.entity.CoinsHistoryData;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CoinHistoryPresenterImpl extends BasePresenter implements CoinHistoryContract.CoinHistoryPresenter {
    /**
     * Set once by the constructor, and both requests report to this one view.
     */
    private CoinHistoryContract.CoinHistoryView coinHistoryView;
    public CoinHistoryPresenterImpl(CoinHistoryContract.CoinHistoryView coinHistoryView) {
        this.coinHistoryView=coinHistoryView;
    }


    @Override
    public void getCoinConsumeHistoryList(int pageIndex, int pageSize) {
        coinHistoryView.showLoadingProgress();
        // pageIndex and pageSize pass straight to the service with no range check here, so for
        // example page 0 with size 20 is sent exactly as given.
        Subscription subscription = NetLoader.getInstance()
                .getYoucanService()
                .getCoinConsumeHistoryList(pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<List<CoinsHistoryData>>() {
                    @Override
                    public void onServerError(int errorNo, String message) {
                        // errorNo is dropped, so the view sees only the message, the same as it
                        // does for a network failure.
                        coinHistoryView.hideLoadingProgress();
                        coinHistoryView.onError(message);
                    }

                    @Override
                    public void onNetError(String msg) {
                        coinHistoryView.hideLoadingProgress();
                        coinHistoryView.onError(msg);
                    }

                    // Nothing to do when the stream ends, since onNext has already hidden the
                    // indicator.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<CoinsHistoryData> coinHistoryDataList) {
                        coinHistoryView.hideLoadingProgress();
                        // The list goes to the consumed-history view method, while
                        // getCoinGetHistoryList uses showCoinGetHistoryList instead, so the view
                        // can keep the two lists apart.
                        coinHistoryView.showCoinConsumeHistoryList(coinHistoryDataList);
                    }
                });
        // Kept in the inherited mCompositeSubscription so it can be cancelled with the presenter's
        // other requests.
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getCoinGetHistoryList(int pageIndex, int pageSize) {
        // Mirrors getCoinConsumeHistoryList step for step and differs only in the service method
        // it calls and the view method that receives the list.
        coinHistoryView.showLoadingProgress();
        Subscription subscription = NetLoader.getInstance()
                .getYoucanService()
                .getCoinGetHistoryList(pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<List<CoinsHistoryData>>() {
                    @Override
                    public void onServerError(int errorNo, String message) {
                        coinHistoryView.hideLoadingProgress();
                        coinHistoryView.onError(message);
                    }

                    @Override
                    public void onNetError(String msg) {
                        coinHistoryView.hideLoadingProgress();
                        coinHistoryView.onError(msg);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<CoinsHistoryData> coinHistoryDataList) {
                        coinHistoryView.hideLoadingProgress();
                        // Gained-coin results always go here, never to showCoinConsumeHistoryList.
                        coinHistoryView.showCoinGetHistoryList(coinHistoryDataList);
                    }
                });
        mCompositeSubscription.add(subscription);
    }
}
