package com.zalmedor.yangyu.app.alipay;

/**
 * Reply of a payment call made with Alipay: data is the signed order string for APay.doPay.
 */
public class ChargeBeanForAPay {

    private int status;
    private String message;
    private String data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
