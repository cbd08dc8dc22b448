package com.zalmedor.yangyu.app.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.zalmedor.yangyu.app.event.AliPaySuccessEvent;

import de.greenrobot.event.EventBus;

/**
 * 支付宝支付
 */

public class APay {

    Activity context;

    private static int SDK_PAY_FLAG = 3560;

    public APay(Activity context) {
        this.context = context;
    }

    /**
     * handle the payment result
     *
     * @param rawResult the raw result string returned by the Alipay SDK
     */
    private void onResult(String rawResult) {
        PayResult payResult = new PayResult(rawResult);
        /**
         * Synchronously return payment result . Payment processing results , you need to determine based on the status code。
         */
        String resultStatus = payResult.getResultStatus();
        // status code==9000 indicates that the payment was successful.
        String tip = "";
        // Only "9000" counts as success. The event is posted before the activity is closed.
        if (TextUtils.equals(resultStatus, "9000")) {
            tip = "支付成功";
            toast(tip);
            EventBus.getDefault().post(new AliPaySuccessEvent());
            finish();
        } else {
            // determine if the result is confirmed. If the interface call was successful, the chain may still be processing. Finally, the transaction is subject to the asynchronous notification.
            if (TextUtils.equals(resultStatus, "8000")) {
                // "8000" is neither success nor failure here. No event is posted and the page
                // stays open.
                tip = "支付结果确认中";
            } else {
                // other values are payment failures, including user cancellations, system exceptions, payment interface coded errors, etc.
                tip = "支付未完成";
            }
            toast(tip);
        }
    }

    // payment is successful and the page is closed。
    private void finish() {
        context.finish();
    }

    /**
     * call the alipay sdk payment interface
     *
     * @param payInfo the signed order string from the server
     */
    public void doPay(final String payInfo) {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow ends, so it must run off the main
                // thread.
                PayTask alipay = new PayTask(context);
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result is handed back through mHandler rather than handled on this worker
                // thread.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * delivers the SDK result back to the main thread
     */
    private final Handler mHandler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that builds APay. Construct
        // APay on the main thread so that toast() and finish() run there.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // This label is the literal 3560 rather than SDK_PAY_FLAG. If the field value
                // changes and this label does not, every payment result is silently dropped.
                case 3560: {
                    // A null or non-String result is ignored. The user then sees no toast and the
                    // page stays open.
                    if (msg.obj != null && msg.obj instanceof String) {
                        onResult((String) msg.obj);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void toast(String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }
}
