/*
 * Sends a school's Wi-Fi setting to the server on an io thread and reports the result to the view
 * on the main thread, with loading progress shown around the request.
 */
package com.jalvavik.youcan.start.presenter;

import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.loader.netloader.HttpResult;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.start.contract.WifiSettingContract;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WifiSettingPresenterImpl extends BasePresenter implements WifiSettingContract.WifiSettingPresenter
{
    private final WifiSettingContract.WifiSettingView wifiSettingView;

    /**
     * The view is fixed at construction and receives every callback.
     */
    public WifiSettingPresenterImpl(WifiSettingContract.WifiSettingView wifiSettingView)
    {
        this.wifiSettingView = wifiSettingView;
    }

    /**
     * The SSID, school id and type are forwarded as given; progress is hidden in both error
     * callbacks and in onNext, which also calls success.
     */
    @Override
    public void saveWifiSetting(String wifiSSID,Long schoolId, int type)
    {
        wifiSettingView.showLoadingProgress();

        Subscription subscription = NetLoader.getInstance().getYoucanService().saveWifiSetting(wifiSSID,schoolId,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<HttpResult>() {
                    @Override
                    public void onServerError(int errorCode, String errorMessage) {
                        wifiSettingView.hideLoadingProgress();
                        wifiSettingView.onError(errorMessage);
                    }

                    @Override
                    public void onNetError(String errorMessage) {
                        wifiSettingView.hideLoadingProgress();
                        wifiSettingView.onError(errorMessage);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        wifiSettingView.hideLoadingProgress();
                        wifiSettingView.success();
                    }
                });

        // The subscription is kept in the composite inherited from BasePresenter along with any
        // others this presenter starts.
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void deleteSchoolWifi(Long wifiId, Long schoolId) {

    }
}
