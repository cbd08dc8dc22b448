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

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
