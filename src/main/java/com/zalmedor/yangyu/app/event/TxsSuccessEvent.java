package com.zalmedor.yangyu.app.event;

import com.zalmedor.yangyu.app.bean.NotificationBean;

/**
 * Posted when a push says a QR payment arrived (topic "qrcode"); carries the push payload.
 */
public class TxsSuccessEvent {

    private NotificationBean bean;

    public TxsSuccessEvent(NotificationBean bean) {
        this.bean = bean;
    }

    public NotificationBean getBean() {
        return bean;
    }
}
