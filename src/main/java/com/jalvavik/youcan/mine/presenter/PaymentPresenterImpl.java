/*
 * Presenter for a payment flow that makes two server calls through NetLoader. One sends order
 * details and a payment method and hands the returned PaymentOrderSign to the view. The other
 * sends an order number and tells the view success once a result arrives. Both run on an RxJava IO
 * thread, call back on the Android main thread and are added to the inherited
 * mCompositeSubscription. Only the signing call shows and hides the loading progress.
 */
package com.jalvavik.youcan.mine.presenter;

import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.loader.netloader.HttpResult;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.mine.contract.PaymentContract;
import com.jalvavik.youcan.mine.view.entity.PaymentOrderSign;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaymentPresenterImpl extends BasePresenter implements PaymentContract.PaymentPresenter {

    private PaymentContract.PaymentView paymentView;

    public PaymentPresenterImpl(PaymentContract.PaymentView paymentView) {
        this.paymentView = paymentView;
    }

    @Override
    public void getPaymentOrderSign(String orderDetails, String payMethod) {
        // Shown before the request starts; onServerError, onNetError and onNext each hide it
        // before reporting, so the indicator is cleared on whichever of them runs.
        paymentView.showLoadingProgress();
        // The error code from onServerError is ignored; the view gets only the message.
        Subscription subscription = NetLoader.getInstance().getYoucanService()
                .getPaymentOrderSign(orderDetails, payMethod)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<PaymentOrderSign>() {
                    @Override
                    public void onServerError(int errorCode, String errorMsg) {
                        paymentView.hideLoadingProgress();
                        paymentView.onError(errorMsg);
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        paymentView.hideLoadingProgress();
                        paymentView.onError(errorMsg);
                    }

                    @Override
                    public void onNext(PaymentOrderSign paymentOrderSign) {
                        paymentView.hideLoadingProgress();
                        paymentView.showPaymentOrderSign(paymentOrderSign);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getOrderPayCallBack(String orderNo) {
        // No progress is shown here, so the callbacks only report the outcome.
        Subscription subscription = NetLoader.getInstance().getYoucanService()
                .getOrderPayCallBack(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<HttpResult>() {
                    @Override
                    public void onServerError(int errorCode, String errorMsg) {
                        paymentView.onError(errorMsg);
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        paymentView.onError(errorMsg);
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        // The HttpResult contents are not read; receiving it at all is treated as
                        // success.
                        paymentView.success();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        mCompositeSubscription.add(subscription);
    }
}
