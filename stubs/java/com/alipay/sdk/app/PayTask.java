/* Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask, not served): only what this app calls. */
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Alipay payment. The Alipay service cannot be reached from here, so no order is ever paid: every
 * call answers resultStatus 6001 (the payment was not completed), never 9000 or 8000.
 */
public class PayTask {
    public static final String RESULT_NOT_PAID = "6001";
    public static final String MEMO_NOT_PAID = "支付未完成：无法连接支付宝";

    public PayTask(Activity activity) {
    }

    /** Answers the raw result string: resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={" + RESULT_NOT_PAID + "};memo={" + MEMO_NOT_PAID + "};result={}";
    }
}
