/*
 * Copies resultStatus and result from the map returned by the payment call once, at construction;
 * a key missing from the map leaves its getter returning null.
 */
package com.jalvavik.youcan.zhifubao;

import java.util.Map;

/**
 * Answer of an Alipay payment (PayTask.payV2): its resultStatus ("9000" paid) and result.
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
