/*
 * Loads one page of PK data for a view. getPkDataList shows the view's progress indicator,
 * requests the page from the shared network service on the IO scheduler, and delivers the outcome
 * on the Android main thread. The server-error and network-error paths both hide the indicator and
 * pass the message to onError. A received wrapper hides it and goes to showPkDataList, with the
 * caller's isRefresh flag passed through unchanged. onCompleted does nothing.
 */
package com.jalvavik.youcan.pk.presenter;

import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.pk.contract.PkDataContract;
import com.jalvavik.youcan.pk.entity.PKDataWrapper;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PkDataPresenterImpl extends BasePresenter implements PkDataContract.PkDataPresenter {

    private final PkDataContract.PkDataView pkDataView;

    public PkDataPresenterImpl(PkDataContract.PkDataView pkDataView) {
        this.pkDataView = pkDataView;
    }

    @Override
    public void getPkDataList(int pageIndex, int pageSize, final boolean isRefresh) {
        pkDataView.showLoadingProgress();
        Subscription subscription = NetLoader.getInstance().getYoucanService()
                .getPkDataList(pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<PKDataWrapper>() {
                    @Override
                    public void onServerError(int code, String message) {
                        pkDataView.hideLoadingProgress();
                        pkDataView.onError(message);
                    }

                    @Override
                    public void onNetError(String message) {
                        pkDataView.hideLoadingProgress();
                        pkDataView.onError(message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(PKDataWrapper pkData) {
                        pkDataView.hideLoadingProgress();
                        pkDataView.showPkDataList(pkData, isRefresh);
                    }

                });
        // The subscription is held by the inherited composite, so it lives alongside the
        // presenter's other requests instead of being dropped here.
        mCompositeSubscription.add(subscription);
    }

}
