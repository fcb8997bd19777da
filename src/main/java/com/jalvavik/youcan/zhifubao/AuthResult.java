/*
 * Copies resultStatus straight from the map and parses the result text once, in the constructor,
 * so the getters only return stored fields; result_code and auth_code stay null when the text
 * lacks them.
 */
package com.jalvavik.youcan.zhifubao;

import android.text.TextUtils;

import java.util.Map;

/**
 * Answer of an Alipay authorisation: resultStatus, and from its result text
 * (key=value pairs joined by '&') the result_code and auth_code. With removeBrackets the quotes
 * around those values are dropped.
 */
public class AuthResult {
    private final String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (!TextUtils.isEmpty(result)) {
            // Each pair splits at its first '=', so a value may itself contain '='. Pairs without
            // '=' are skipped, and a repeated key keeps its last value.
            // result_code="200"&auth_code="abc" with removeBrackets gives 200 and abc.
            for (String pair : result.split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) {
                    continue;
                }
                String key = pair.substring(0, eq);
                String value = pair.substring(eq + 1);
                // Only a value at least two characters long that both starts and ends with a quote
                // is trimmed; a lone quote or a half-quoted value is left as it is.
                if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                if ("result_code".equals(key)) {
                    resultCode = value;
                } else if ("auth_code".equals(key)) {
                    authCode = value;
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
