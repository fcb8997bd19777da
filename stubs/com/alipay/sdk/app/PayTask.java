// Stand-in for Alipay's PayTask (billing): Alipay is not available here, so every payment answers unpaid (resultStatus 4000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Answers as Alipay does for a payment that did not go through: resultStatus 4000, no result. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // Returns at once with no Alipay screen or network call, and orderInfo and
        // isShowPayLoading are ignored.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "payment is not available");
        return result;
    }
}
