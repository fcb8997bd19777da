/*
 * Sends a map of string options to the service's modifyMyInfo call and reports the outcome.
 * modifyMyInfo shows the loading indicator and makes the call on the io scheduler. On the main
 * thread, it hides the indicator and calls either success or onError.
 */
package com.jalvavik.youcan.mine.presenter;

import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.loader.netloader.HttpResult;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.mine.contract.MyInfoContract;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyInfoPresenterImpl  extends BasePresenter implements MyInfoContract.MyInfoPresenter {
    private MyInfoContract.MyInfoView myInfoView;
    public MyInfoPresenterImpl(MyInfoContract.MyInfoView myInfoView) {
        this.myInfoView=myInfoView;
    }

    @Override
    public void modifyMyInfo(Map<String,String> options) {
        myInfoView.showLoadingProgress();
        // The map goes to the service as given, and an empty map is not caught here, so it is sent
        // like any other.
        Subscription subscription = NetLoader.getInstance()
                .getYoucanService()
                .modifyMyInfo(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<HttpResult>() {
                    @Override
                    public void onServerError(int errorNo, String message) {
                        // Server and network failures reach the view the same way, as message text
                        // only, and errorNo is dropped.
                        myInfoView.hideLoadingProgress();
                        myInfoView.onError(message);
                    }

                    @Override
                    public void onNetError(String msg) {
                        myInfoView.hideLoadingProgress();
                        myInfoView.onError(msg);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        // The HttpResult is not inspected, so reaching onNext is what counts as
                        // success.
                        myInfoView.hideLoadingProgress();
                        myInfoView.success();
                    }
                });
        // Kept in the inherited mCompositeSubscription with the presenter's other requests.
        mCompositeSubscription.add(subscription);
    }
}
