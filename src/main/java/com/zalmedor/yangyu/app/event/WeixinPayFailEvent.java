package com.zalmedor.yangyu.app.event;

/**
 * Posted when WeChat Pay reports a failed or cancelled payment.
 */
public class WeixinPayFailEvent {
}
