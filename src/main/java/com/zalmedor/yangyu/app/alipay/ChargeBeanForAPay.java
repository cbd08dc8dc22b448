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

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
