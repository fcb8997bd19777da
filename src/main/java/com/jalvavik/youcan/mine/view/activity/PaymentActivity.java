/*
 * Drives a coin purchase: afterCreate reads payId and totalprice from the intent, registers for
 * events and starts a ten-minute countdown; the user picks a channel and confirms, the presenter
 * fetches an order sign, and showPaymentOrderSign passes it to the Alipay SDK on a worker thread
 * or to the WeChat SDK. Alipay results return through mHandler, WeChat success arrives as a
 * PAY_SUCCESS event, and both then ask the presenter to confirm orderNo; success() broadcasts
 * PAY_CALLBACK_SUCCESS and closes. orderNo and channelType are shared across these steps, so the
 * sign must arrive before either callback.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseFullScreenWithToolbarActivity;
import com.jalvavik.youcan.data.event.CommonEvent;
import com.jalvavik.youcan.data.event.CommonEventKey;
import com.jalvavik.youcan.mine.contract.PaymentContract;
import com.jalvavik.youcan.mine.presenter.PaymentPresenterImpl;
import com.jalvavik.youcan.mine.view.entity.PaymentOrderSign;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 支付订单：选择支付宝或微信支付购买优钻（BuyDiamondActivity 传入 payId、totalprice）
 */
public class PaymentActivity extends BaseFullScreenWithToolbarActivity implements PaymentContract.PaymentView, View.OnClickListener {
    /**
     * Value of msg.what that marks an Alipay result for mHandler; messages with any other value
     * are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;

    private TextView tv_order_no;// 订单号
    private TextView tv_totalprice; // 实付款
    private TextView tv_time;//优钻倒计时
    private CheckBox tv_alipay; // 支付宝
    private CheckBox tv_weixin; // 微信
    private Button btn_ok;

    /**
     * getStringExtra returns null when the extra is missing, which replaces these empty defaults
     * in afterCreate.
     */
    private String payId = ""; //商品ID
    private String totalprice = "";//总金额
    private String orderNo = "";
    /**
     * Holds "alipay" or "wx" once a method is picked; while it is empty, btn_ok stops with a toast
     * before any request.
     */
    private String channelType = "";  // 支付方式

    private IWXAPI api;
    private PaymentContract.PaymentPresenter paymentPresenter;
    private RxDialogLoading rxDialogLoading;
    /**
     * Runs the countdown on the main thread; onDestroy removes all its pending callbacks.
     */
    private Handler myHandler = new Handler();

    @Override
    protected int getChildContentViewId() {
        return R.layout.my_activity_payment;
    }

    @Override
    protected void afterCreate() {
        showBack();
        setTitle("购买优钻");
        // Registration is needed to receive the WeChat PAY_SUCCESS event and is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        paymentPresenter = new PaymentPresenterImpl(this);
        paymentPresenter.onStart();

        tv_order_no = findViewById(R.id.tv_order_no);
        tv_totalprice = findViewById(R.id.tv_totalprice);
        tv_time = findViewById(R.id.tv_time);
        btn_ok = findViewById(R.id.btn_ok);
        tv_alipay = findViewById(R.id.tv_alipay);
        tv_weixin = findViewById(R.id.tv_weixin);
        btn_ok.setOnClickListener(this);
        tv_alipay.setOnClickListener(this);
        tv_weixin.setOnClickListener(this);
        findViewById(R.id.ll_alipay).setOnClickListener(this);
        findViewById(R.id.ll_weixin).setOnClickListener(this);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        payId = getIntent().getStringExtra("payId");
        totalprice = getIntent().getStringExtra("totalprice");
        tv_totalprice.setText("￥" + totalprice);
        initCountDown();
    }

    // 十分钟支付倒计时
    private void initCountDown() {
        // The tag holds the seconds left. Trace: the first tick after 1 s reads 599, shows 9分钟59秒
        // and stores 598; a tick that reads 2 shows 0分钟2秒 and stores 1, and the next tick reads 1
        // and stops without changing the text.
        tv_time.setText("10分钟");
        tv_time.setTag(599);
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int left = (Integer) tv_time.getTag();
                if (left - 1 == 0) {
                    return;
                }
                tv_time.setText(left / 60 + "分钟" + left % 60 + "秒");
                tv_time.setTag(left - 1);
                // Reposts itself each second; the chain ends only at the check above or when
                // onDestroy clears the handler.
                myHandler.postDelayed(this, 1000);
            }
        }, 1000);
    }

    @Override
    public void onClick(View v) {
        // Row clicks toggle their own box, while a direct box click relies on the box's own
        // toggle; either way the other box is unchecked, so at most one method is checked.
        switch (v.getId()) {
            case R.id.ll_alipay:
                tv_alipay.setChecked(!tv_alipay.isChecked());
                tv_weixin.setChecked(false);
                channelType = "alipay";
                break;
            case R.id.ll_weixin:
                tv_weixin.setChecked(!tv_weixin.isChecked());
                tv_alipay.setChecked(false);
                channelType = "wx";
                break;
            case R.id.tv_alipay:
                tv_weixin.setChecked(false);
                channelType = "alipay";
                break;
            case R.id.tv_weixin:
                tv_alipay.setChecked(false);
                channelType = "wx";
                break;
            case R.id.btn_ok:
                // Checks run in order, a channel first and then an installed WeChat for "wx",
                // before any network request is made.
                if (TextUtils.isEmpty(channelType)) {
                    StaticMethod.showToast("请选择支付方式");
                    return;
                }
                if (channelType.equalsIgnoreCase("wx") && !isWxInstall()) {
                    StaticMethod.showToast("请先安装微信");
                    return;
                }
                paymentPresenter.getPaymentOrderSign(payId, channelType);
                break;
        }
    }

    private boolean isWxInstall() {
        // Scans every installed package for the WeChat package name; an empty list gives false.
        List<PackageInfo> packageInfos = getPackageManager().getInstalledPackages(0);
        for (PackageInfo packageInfo : packageInfos) {
            if ("com.tencent.mm".equals(packageInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void showPaymentOrderSign(PaymentOrderSign paymentOrderSign) {
        // A null result or an empty sign stops here with a toast and leaves orderNo unchanged.
        if (paymentOrderSign == null || TextUtils.isEmpty(paymentOrderSign.getSign())) {
            StaticMethod.showToast("获取支付签名失败，请稍后再试");
            return;
        }
        orderNo = paymentOrderSign.getOrderNo();
        tv_order_no.setText(orderNo);
        // channelType is read when the sign arrives, so a channel change made after confirming
        // decides the route; anything other than "wx" goes to Alipay.
        if ("wx".equals(channelType)) {
            weixinpay(paymentOrderSign.getSign());
        } else {
            payV2(paymentOrderSign.getSign());
        }
    }

    // 支付宝支付，在子线程中调用
    private void payV2(final String sign) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it can't run on the main thread; the
        // result map is posted back through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(PaymentActivity.this).payV2(sign, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                Map<String, String> result = (Map<String, String>) msg.obj;
                // resultStatus 为9000则代表支付成功
                if (TextUtils.equals(result.get("resultStatus"), "9000")) {
                    StaticMethod.showToast("支付成功");
                    // The activity stays open here; it finishes only in success().
                    paymentPresenter.getOrderPayCallBack(orderNo);
                } else {
                    StaticMethod.showToast("支付失败");
                }
            }
        }
    };

    // 微信支付，签名为支付参数的json
    private void weixinpay(String sign) {
        try {
            // getString throws on any missing key, which lands in the catch below and shows the
            // exception message instead of sending a request.
            JSONObject json = new JSONObject(sign);
            PayReq req = new PayReq();
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.packageValue = json.getString("package");
            req.sign = json.getString("sign");
            // The app is registered with the SDK just before sending; the result is not returned
            // here but arrives later as a PAY_SUCCESS event.
            api.registerApp("YOUR_WX_APP_ID");
            api.sendReq(req);
        } catch (Exception e) {
            StaticMethod.showToast("异常：" + e.getMessage());
        }
    }

    // 微信支付成功后查询订单
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonEvent event) {
        // Other event keys are ignored; orderNo is the value stored when the sign arrived.
        if (event.getKey() == CommonEventKey.PAY_SUCCESS) {
            paymentPresenter.getOrderPayCallBack(orderNo);
        }
    }

    @Override
    public void success() {
        // Other screens are told the purchase is confirmed before this one closes.
        EventBus.getDefault().post(new CommonEvent(CommonEventKey.PAY_CALLBACK_SUCCESS));
        finish();
    }

    @Override
    public void onError(String msg) {
        StaticMethod.showErrorToast(msg);
    }

    @Override
    public void showLoadingProgress() {
        // A new dialog is built on each call, and the field keeps only the latest, which is the
        // one hideLoadingProgress can dismiss.
        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_init_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        // The null check covers a hide with no earlier show, including the call made from
        // onDestroy.
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

    @Override
    protected void onMenuClick(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its runnable no longer touches tv_time after destruction.
        myHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        if (paymentPresenter != null) {
            paymentPresenter.onStop();
        }
        hideLoadingProgress();
    }
}
