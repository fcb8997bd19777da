/*
 * Lets the user buy 优钻 by choosing Alipay or WeChat, asking the server for a signed order, handing
 * that signature to the chosen payment SDK, and then calling a notify endpoint. afterCreate
 * registers the activity with EventBus, binds the views, reads payId and totalprice from the
 * launching intent, and starts a countdown. Click handling sets channelType, which
 * getPaymentOdersign reads. The sign response stores orderNo, which getOrderPayCallBack later
 * sends. The Alipay result comes back through mHandler, while a CommonEvent with key 20 also
 * starts the notify call, which closes the screen and posts CommonEvent(24).
 */
package com.jalvavik.youcan.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.connect.ConnectList;
import com.jalvavik.youcan.utils.connect.ConnectListener;
import com.jalvavik.youcan.zhifubao.AuthResult;
import com.jalvavik.youcan.zhifubao.PayResult;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import common.evnetbus.CommonEvent;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivityJinyou extends JinyouBaseTActivity implements View.OnClickListener {
    private TextView tv_order_no;// 订单号
    private TextView tv_totalprice; // 实付款
    private TextView tv_time;//优钻倒计时
    private CheckBox tv_alipay; // 支付宝
    private CheckBox tv_weixin; // 微信
    private Button btn_ok;
    /**
     * Read from the intent extra "payId" and sent as the "id" parameter of the buy request.
     */
    private String payId = ""; //订单ID
    /**
     * Set only when a sign response parses; getOrderPayCallBack does nothing while this is empty,
     * so no notify is sent before an order exists.
     */
    private String orderNo = "";
    private String tradeNo = "";
    private String totalprice = "";//总金额
    private LinearLayout ll_alipay,ll_weixin;
    /**
     * Stays "" until the user taps a payment option, then holds "alipay" or "wx";
     * getPaymentOdersign refuses to run while it is empty.
     */
    private String channelType = "";  // 支付方式
    private String orderInfo = "";
    /**
     * Values for Message.what that mHandler switches on; in this class only SDK_PAY_FLAG is ever
     * sent.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;


    /**
     * Created in initData, so initData must run before weixinpay uses it.
     */
    private IWXAPI api;

    /**
     * Walks the whole installed package list and returns true at the first "com.tencent.mm"; a
     * null list gives false.
     */
    public static boolean isWxInstall(Context mContext) {
        boolean ret = false;
        PackageManager pManager = mContext.getPackageManager();
        List<PackageInfo> pakageinfo = pManager.getInstalledPackages(0);
        if (pakageinfo != null) {
            for (int i = 0; i < pakageinfo.size(); i++) {
                String pakageName = pakageinfo.get(i).packageName;
                if (pakageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return ret;
    }

    @Override
    protected void afterCreate() {
        EventBus.getDefault().register(this);
        // initView must come first, because initData writes tv_totalprice and initYXM writes
        // tv_time; the EventBus registration here is paired with the unregister in onDestroy.
        initView();
        initData();
        initYXM();
    }

    private void getOrderPayCallBack() {
        if (TextUtils.isEmpty(orderNo)){
            return;
        }
        // Posts the token and orderNo. Any non-empty response closes the activity and posts
        // CommonEvent(24) without inspecting its content, while an empty response leaves the
        // screen open.
        StaticMethod.POST("https://203.0.113.10:1854/yc/action/coins/buy/notify", new ConnectListener() {
            @Override
            public ConnectList setParam(ConnectList param, int ajaxType) {
              param.putToken();
              param.put("orderNo",orderNo);
              return param;
            }

            @Override
            public void onResponse(String response, int ajaxType) {
                if (TextUtils.isEmpty(response))
                    return;
                System.out.println("签名回调:" + response.toString());
                    finish();
                EventBus.getDefault().post(new CommonEvent(24));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_payment;
    }

    public void initView() {
        tv_order_no = findViewById(R.id.tv_order_no);
        tv_totalprice = findViewById(R.id.tv_totalprice);
        tv_time = findViewById(R.id.tv_time);
        btn_ok = findViewById(R.id.btn_ok);
        tv_alipay = findViewById(R.id.tv_alipay);
        tv_weixin = findViewById(R.id.tv_weixin);
        ll_alipay = findViewById(R.id.ll_alipay);
        ll_weixin = findViewById(R.id.ll_weixin);
        showTopBack();
        setTopText("购买优钻");
        btn_ok.setOnClickListener(this);
        tv_alipay.setOnClickListener(this);
        tv_weixin.setOnClickListener(this);
        ll_alipay.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
    }
    /**
     * Bound to the thread that builds the activity, so the countdown runnable runs on the UI
     * thread and may touch tv_time.
     */
    private  Handler myHandler = new Handler();
    private void initYXM() {

        tv_time.setText("10分钟");
        // The tag holds the remaining seconds as an Integer, and each tick parses it back through
        // String.valueOf.
        tv_time.setTag(599);
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Trace: the first tick reads 599 and shows "9分钟59秒", then stores 598. The tick
                // that reads 2 shows "0分钟2秒" and stores 1. The next tick sees 1 - 1 == 0 and
                // returns without rescheduling, so the loop ends there.
                if ((Integer.parseInt(String.valueOf(tv_time.getTag())) - 1) == 0){
                    //停止Handler
                    return;
                }else {
                    int fen = Integer.parseInt(String.valueOf(tv_time.getTag())) / 60;
                    int miao = Integer.parseInt(String.valueOf(tv_time.getTag())) % 60;
                    tv_time.setText(fen +"分钟"+ miao +"秒");
                    tv_time.setTag(Integer.parseInt(String.valueOf(tv_time.getTag())) - 1);
                    myHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }
    public void initData() {
        // The third argument asks the WeChat SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID",true);
        payId = getIntent().getStringExtra("payId");
        totalprice = getIntent().getStringExtra("totalprice");
        tv_totalprice.setText("￥" + totalprice);
    }

    @Override
    public void onClick(View v) {
        // Row clicks toggle their own checkbox and clear the other. channelType is set to the
        // row's channel even when that toggle unchecks it. A direct checkbox tap toggles itself,
        // so this code only clears the other box and sets the channel.
        switch (v.getId()) {
            case R.id.ll_alipay:
                if (tv_alipay.isChecked()){
                    tv_alipay.setChecked(false);
                }else {
                    tv_alipay.setChecked(true);
                }
                tv_weixin.setChecked(false);
                channelType = "alipay";
                break;
            case R.id.ll_weixin:
                if (tv_weixin.isChecked()){
                    tv_weixin.setChecked(false);
                }else {
                    tv_weixin.setChecked(true);
                }
                tv_alipay.setChecked(false);
                channelType = "wx";
                break;
            case R.id.btn_ok:
                getPaymentOdersign();
                break;
            case R.id.top_back_text:
                this.onBackPressed();
                break;
            case R.id.tv_weixin:
                tv_alipay.setChecked(false);
                channelType = "wx";
                break;
            case R.id.tv_alipay:
                tv_weixin.setChecked(false);
                channelType = "alipay";
                break;
        }
    }

    private void getPaymentOdersign() {
        if (TextUtils.isEmpty(channelType)) {
            StaticMethod.showToast("请选择支付方式");
            return;
        }
        // Only the WeChat path checks that the app is installed; Alipay's PayTask is called
        // without any such check.
        if (channelType.equalsIgnoreCase("wx") && !isWxInstall(PaymentActivityJinyou.this)) {
            StaticMethod.showToast("请先安装微信");
            return;
        }
        // Sends the token, payId as "id" and the channel. A successful body is JSON with an "info"
        // object holding "orderNo" and "sign".
        StaticMethod.POST("https://203.0.113.10:1854/yc/action/coins/buy", new ConnectListener() {
            @Override
            public ConnectList setParam(ConnectList param, int ajaxType) {
                param.putToken();
                param.put("id", payId);
                param.put("channelType", channelType);
                return param;
            }

            @Override
            public void onResponse(String response, int ajaxType) {
                if (TextUtils.isEmpty(response))
                    return;
                System.out.println("签名:" + response.toString());
                orderInfo = response.toString();
                if (!TextUtils.isEmpty(orderInfo)) {
                    String sign;
                    try {
                        JSONObject info = new JSONObject(orderInfo);
                        // orderNo is assigned before "sign" is read. If "sign" is missing, the
                        // JSONException toast is shown, but orderNo already holds the new value.
                        orderNo = info.getJSONObject("info").getString("orderNo");
                        sign = info.getJSONObject("info").getString("sign");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        StaticMethod.showToast("获取支付签名失败，请稍后再试");
                        return;
                    }
                    // Uses channelType as it is when the response arrives, so a tap made while the
                    // request was in flight decides which SDK gets the signature.
                    switch (channelType) {
                        case "wx":
                            // For WeChat the sign is itself a JSON string that weixinpay parses;
                            // an empty one is rejected here, while the Alipay branch passes the
                            // sign on unchecked.
                            if (TextUtils.isEmpty(sign)){
                                StaticMethod.showToast("获取签名失败，请重试");
                            }else {
                                weixinpay(sign);
                            }
                            break;
                        case "alipay":
                            payV2(sign);
                            break;
                    }
                } else {
                    StaticMethod.showToast("网络连接错误,请重试");
                }
            }
        });
    }

    // 微信二维码支付
    public void weixinQRPay() {
    }

    // 支付宝支付
    public void payV2(final String sign) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The second
        // argument shows the SDK's loading indicator.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PaymentActivityJinyou.this);
                Map<String, String> result = alipay.payV2(sign, true);
                Log.i("msp", result.toString());

                // The result map rides in msg.obj so that mHandler can show toasts and start the
                // notify call on the main thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PaymentActivityJinyou.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Only this success branch reaches the server notify; a failed status just
                        // shows a toast.
                        getOrderPayCallBack();
                    } else {
                        Toast.makeText(PaymentActivityJinyou.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(PaymentActivityJinyou.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(PaymentActivityJinyou.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    /**
     * Expects JSON with appid, partnerid, prepayid, noncestr, timestamp, package and sign, while a
     * "retcode" key marks a server error described by "retmsg". A missing field throws
     * JSONException, which the catch below turns into a toast of the exception message.
     */
    public void weixinpay(String result) {
        try {
            if (result != null) {
                JSONObject json = new JSONObject(result);
                if (!json.has("retcode")) {
                    PayReq req = new PayReq();
                    req.appId = json.getString("appid");
                    req.partnerId = json.getString("partnerid");
                    req.prepayId = json.getString("prepayid");
                    req.nonceStr = json.getString("noncestr");
                    req.timeStamp = json.getString("timestamp");
                    req.packageValue = json.getString("package");
                    req.sign = json.getString("sign");
                    // The app id is registered with the WeChat client just before the request is
                    // sent.
                    api.registerApp("YOUR_WX_APP_ID");
                    api.sendReq(req);
                } else {
                    Log.d("PAY_GET", "返回错误" + json.getString("retmsg"));
                    Toast.makeText(this, "返回错误" + json.getString("retmsg"), Toast.LENGTH_SHORT).show();
                }
            } else {
                Log.d("PAY_GET", "服务器请求错误");
                Toast.makeText(this, "服务器请求错误", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onMenuClick(View context) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in afterCreate, so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Key 20 starts the notify call, and every other key is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 20:
                getOrderPayCallBack();
                break;
        }
    }
}
