package com.zalmedor.yangyu.app.bean;

/**
 * A plain status/message reply (gift sent, room left).
 */
public class StatusBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
