/*
 * Receives callbacks from the WX API. On creation it shows the pay-result layout and passes its
 * launching intent to the API, which calls back onReq or onResp on this activity. Requests are
 * ignored, and a response prints its error code and closes the activity.
 */
package com.jalvavik.youcan.wxapi;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvavik.youcan.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends AppCompatActivity implements
        IWXAPIEventHandler {

    private final int REQUEST_PAY = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_activity_pay_result);

        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID",
                false);

        // handleIntent reads the intent's data and dispatches it to onReq or onResp on this
        // handler.
        api.handleIntent(getIntent(), this);

    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        System.out.println("errCode:" + resp.errCode);
        // Closes after any response, whatever its errCode.
        finish();
    }
}
