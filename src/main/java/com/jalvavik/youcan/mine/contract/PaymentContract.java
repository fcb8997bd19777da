/*
 * Pairs a payment screen with a presenter that requests a signed order for a product id and
 * payment type, delivered to showPaymentOrderSign. It also sends a separate callback request for
 * an order id.
 */
package com.jalvavik.youcan.mine.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.jalvavik.youcan.mine.view.entity.PaymentOrderSign;

public interface PaymentContract {
    interface PaymentView extends BaseView {
        void success();
        void onError(String msg);
        void showPaymentOrderSign(PaymentOrderSign paymentOrderSign);
        
    }

    interface PaymentPresenter extends Presenter {
        void getPaymentOrderSign(String productId, String paymentType);
        void getOrderPayCallBack(String orderId);
        
        
    }
}
