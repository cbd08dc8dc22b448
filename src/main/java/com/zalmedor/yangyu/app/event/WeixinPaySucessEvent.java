package com.zalmedor.yangyu.app.event;

/**
 * Posted when WeChat Pay reports the payment done.
 */
public class WeixinPaySucessEvent {
}
