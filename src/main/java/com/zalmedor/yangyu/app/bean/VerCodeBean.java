package com.zalmedor.yangyu.app.bean;

/**
 * A plain status/message reply (SMS code sent, gold bought).
 */
public class VerCodeBean {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
