/*
 * Same shape as AliPayBean except that data is a ChargeBeanForWeixin.DataBean object instead of a
 * string; the three fields start null and sit behind plain getters and setters with no checks.
 */
package com.zalmedor.yangyu.app.bean;

import com.zalmedor.yangyu.app.wxapi.ChargeBeanForWeixin;

public class WeiXinPayBean {

    private ChargeBeanForWeixin.DataBean data;
    private String payment_type;
    private String callBack;

    public ChargeBeanForWeixin.DataBean getData() {
        return data;
    }

    public void setData(ChargeBeanForWeixin.DataBean data) {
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
