/*
 * Unpacks the payment SDK's authorisation result map. The constructor copies resultStatus, result
 * and memo, and then scans result as '&'-separated key=value pairs to fill resultCode and
 * authCode. A null map, or a map without result, leaves the fields that were not reached null.
 */
package com.caldatro.haylou.ui.device.card.bean;

import java.util.Map;

/**
 * The payment SDK's authV2 answer: resultStatus, memo and result, a "key=value&..." text that
 * holds result_code and auth_code. With removeBrackets, quotes around those values are dropped.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            // With no map, every getter returns null.
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (result == null) {
            return;
        }
        // For example, result_code="X"&auth_code="Y" with removeBrackets gives a resultCode of X
        // and an authCode of Y.
        for (String pair : result.split("&")) {
            // Splits only at the first '=', so a value may itself hold '='; a pair with no '=' is
            // skipped.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            // Quotes are stripped only when both ends are quoted; a lone quote character is kept.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // Other keys are ignored, and a repeated key keeps its last value.
            switch (pair.substring(0, eq)) {
                case "result_code":
                    resultCode = value;
                    break;
                case "auth_code":
                    authCode = value;
                    break;
                default:
                    break;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
