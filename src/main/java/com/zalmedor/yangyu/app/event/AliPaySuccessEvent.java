package com.zalmedor.yangyu.app.event;

/**
 * Posted by APay when Alipay reports the payment done (resultStatus 9000).
 */
public class AliPaySuccessEvent {
}
