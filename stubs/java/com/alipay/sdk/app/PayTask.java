// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android, not served here). The
// payment service is not rebuilt: every payment answers as not paid (result status 4000, never
// 9000). Only a test's own call to setResultForTest may set another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> testResult;

    public PayTask(Activity activity) {
    }

    /** Test-only: the answer the next payments give; null restores the unpaid answer. */
    public static void setResultForTest(Map<String, String> result) {
        testResult = result;
    }

    /** Answers with the keys resultStatus, memo and result. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // Ignores orderInfo; the real SDK pays that order through Alipay.
        if (testResult != null) {
            return new HashMap<>(testResult);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "Alipay is not available in this build");
        result.put("result", "");
        return result;
    }
}
