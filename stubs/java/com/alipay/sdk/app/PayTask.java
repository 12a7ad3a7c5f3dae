// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask. Billing stand-in: no payment is ever made here, so every
// payV2 answers unpaid (resultStatus 6001, the user left the payment). Only a test may set another answer, with
// setResultStatusForTests.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String UNPAID = "6001";
    private static volatile String resultStatusForTests;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the next payV2 calls answer; null restores the unpaid answer. */
    public static void setResultStatusForTests(String resultStatus) {
        resultStatusForTests = resultStatus;
    }

    /** Answers like the SDK, a map of resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = resultStatusForTests != null ? resultStatusForTests : UNPAID;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", UNPAID.equals(status) ? "用户中途取消" : "");
        return result;
    }
}
