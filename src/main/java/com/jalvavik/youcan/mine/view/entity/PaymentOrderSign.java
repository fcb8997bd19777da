/*
 * Holder with getters only; PaymentActivity treats a null object or an empty sign as a failed
 * order.
 */
package com.jalvavik.youcan.mine.view.entity;

/**
 * @Description: 购买优钻下单返回的订单号和支付签名
 */
public class PaymentOrderSign {

    private String orderNo;//订单号
    private String sign;//支付签名（支付宝为订单串，微信为支付参数的json）

    public String getOrderNo() {
        return orderNo;
    }

    public String getSign() {
        return sign;
    }
}
