/*
 * Plain data holder with three string fields, data, payment_type and callBack, each behind a
 * getter and setter; fields start null and no method checks or converts their values.
 */
package com.zalmedor.yangyu.app.bean;

/**
 * 调起支付剥离成功返回的bean
 */

public class AliPayBean {

    private String data;
    private String payment_type;
    private String callBack;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getCallBack() {
        return callBack;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }
}
