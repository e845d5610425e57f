/*
 * Copies the SDK result map's resultStatus, result and memo entries into fields; other keys are
 * ignored and missing ones stay null.
 */
package com.valmeza.aiyaya.pay.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果。resultStatus "9000" 表示支付成功，其余都按未成功处理。
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null; AliPayUtils then treats the null status as a
        // failed payment.
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
