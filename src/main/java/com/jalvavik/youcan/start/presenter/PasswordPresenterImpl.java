/*
 * Sends password-reset requests on an io thread and delivers each outcome to the view on the main
 * thread. getTelCode asks the server for a code for a phone number, and modifyPassword then
 * submits the username, the new password and that code. Each subscription is added to the
 * composite held by BasePresenter.
 */
package com.jalvavik.youcan.start.presenter;

import android.content.Context;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.loader.netloader.HttpResult;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.start.contract.PasswordContract;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PasswordPresenterImpl extends BasePresenter implements PasswordContract.PasswordPresenter
{

    private final PasswordContract.PasswordView passwordView;

    private Context mContext;

    public PasswordPresenterImpl(PasswordContract.PasswordView passwordView,Context context)
    {
        this.passwordView = passwordView;
        mContext = context;
    }

    /**
     * No loading progress is shown or hidden here; the view gets modifySuccess on the first result
     * and onError on a server or network failure.
     */
    @Override
    public void modifyPassword(Map<String, String> queryMap)
    {
        // The password is sent as it is in the map, without the encoder used at login and sign-up.
        Subscription subscription = NetLoader.getInstance().getYoucanService().modifyPassword(queryMap.get("username"), queryMap.get
                ("password"), queryMap.get("telCode")).subscribeOn(Schedulers.io
                ()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                YoucanSubscriber<HttpResult>()
                {
                    @Override
                    public void onServerError(int errorCode, String errorMessage)
                    {
                        passwordView.onError(errorMessage);
                    }

                    @Override
                    public void onNetError(String errorMessage)
                    {
                        passwordView.onError(errorMessage);
                    }

                    @Override
                    public void onNext(HttpResult httpResult)
                    {
                        passwordView.modifySuccess();
                    }

                    @Override
                    public void onCompleted()
                    {
                    }
                });

        // Added to mCompositeSubscription so that it is held together with this presenter's other
        // subscriptions.
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getTelCode(String tel)
    {
        Subscription subscription = NetLoader.getInstance().getYoucanService().getTelCode(tel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<HttpResult>() {
                    @Override
                    public void onServerError(int errorCode, String errorMessage) {
                        passwordView.onError(errorMessage);
                    }

                    @Override
                    public void onNetError(String errorMessage) {
                        passwordView.onError(errorMessage);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        // The success message comes from a string resource, which is why a Context
                        // is kept.
                        passwordView.success(mContext.getString(R.string
                                .register_send_code_success_text));
                    }
                });

        mCompositeSubscription.add(subscription);
    }
}
