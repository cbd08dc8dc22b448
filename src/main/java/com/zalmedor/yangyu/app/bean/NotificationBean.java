package com.zalmedor.yangyu.app.bean;

/**
 * A push payload (GeTui transmission). subject "login_out" logs out, topic "qrcode" is a QR payment.
 */
public class NotificationBean {

    private String subject;
    private String topic;
    private String title;
    private String message;

    public String getSubject() {
        return subject;
    }

    public String getTopic() {
        return topic;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
