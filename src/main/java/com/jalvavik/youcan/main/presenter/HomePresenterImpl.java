/*
 * Fetches the current user's home data from the network and passes it to the home view.
 * refreshHomeData subscribes on the IO scheduler and delivers results on the Android main thread,
 * so the view callbacks run on the UI thread. Server failures and network failures both become
 * onError calls carrying the message text. The subscription is added to the inherited composite
 * subscription, so it is tracked with the presenter's other requests.
 */
package com.jalvavik.youcan.main.presenter;

import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.data.bean.Myself;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.main.contract.HomeContract;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePresenterImpl extends BasePresenter implements HomeContract.HomePresenter
{

    private HomeContract.HomeView homeView;

    public HomePresenterImpl(HomeContract.HomeView homeView)
    {
        this.homeView = homeView;
    }


    @Override
    public void refreshHomeData()
    {
        Subscription subscribe = NetLoader.getInstance().getYoucanService().refreshHomeData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<Myself>()
                {
                    @Override
                    public void onServerError(int statusCode, String msg)
                    {
                        homeView.onError(msg);
                    }

                    @Override
                    public void onNetError(String errorMsg)
                    {
                        homeView.onError(errorMsg);
                    }

                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onNext(Myself myself)
                    {
                        // Only the info part of the Myself response reaches the view, with one
                        // showHomeData call for each emitted response.
                        homeView.showHomeData(myself.getInfo());
                    }
                });
        mCompositeSubscription.add(subscribe);
    }


}
