/*
 * Handles sign-up: sendIdentifyingCode asks for a verification code for a mobile number, and
 * register encodes the password and submits the account with that code. Network work runs on an io
 * thread, results reach the view on the main thread, and each subscription joins the composite
 * held by BasePresenter.
 */
package com.jalvavik.youcan.start.presenter;

import android.content.Context;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.loader.netloader.HttpResult;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.start.contract.RegisterContract;
import com.jalvavik.youcan.utils.base64.PasswordEncoder;

import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RegisterPresenterImpl extends BasePresenter implements RegisterContract.RegisterPresenter
{
    private final RegisterContract.RegisterView registerView;
    private Context mContext;

    /**
     * username is set before the request so the flatMap step can read it; md5Password receives the
     * encoded string when it arrives.
     */
    private String username;
    private String md5Password;

    public RegisterPresenterImpl(RegisterContract.RegisterView registerView, Context context)
    {
        this.registerView = registerView;
        mContext = context;
    }

    @Override
    public void register(final Map<String, String> queryMap)
    {
        username = queryMap.get("username");
        // Every outcome of register hides this progress again: both error callbacks and onNext.
        registerView.showLoadingProgress();

        // Encoding is always requested here, while at login the caller decides.
        Subscription subscription = PasswordEncoder.encode(queryMap.get("password"), true)
        .flatMap(new Func1<String, Observable<HttpResult>>()
        {
            @Override
            public Observable<HttpResult> call(String md5PasswordStr)
            {
                md5Password = md5PasswordStr;
                // The encoded password, not the raw one, is what the server receives.
                return NetLoader.getInstance().getYoucanService().register(username, md5PasswordStr, queryMap.get("telCode"));
            }
        }).subscribeOn(Schedulers.io
                ()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (new YoucanSubscriber<HttpResult>()
                {
                    @Override
                    public void onServerError(int errorCode, String errorMessage)
                    {
                        registerView.hideLoadingProgress();
                        registerView.onError(errorMessage);
                    }

                    @Override
                    public void onNetError(String errorMessage)
                    {
                        registerView.hideLoadingProgress();
                        registerView.onError(errorMessage);
                    }

                    // The view is told of success on the first result; onCompleted does nothing.
                    @Override
                    public void onNext(HttpResult httpResult)
                    {
                        registerView.hideLoadingProgress();
                        registerView.registerSuccess();
                    }

                    @Override
                    public void onCompleted()
                    {
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void sendIdentifyingCode(String mobile)
    {
        // No progress indicator is shown for the code request; a server or network failure goes to
        // onError, and a result shows a resource string through success.
        Subscription subscription = NetLoader.getInstance().getYoucanService().sendIdentifyingCode(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<HttpResult>() {
                    @Override
                    public void onServerError(int errorCode, String errorMessage) {
                        registerView.onError(errorMessage);
                    }

                    @Override
                    public void onNetError(String errorMessage) {
                        registerView.onError(errorMessage);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        registerView.success(mContext.getString(R.string
                                .register_send_code_success_text));
                    }
                });

        mCompositeSubscription.add(subscription);
    }
}
