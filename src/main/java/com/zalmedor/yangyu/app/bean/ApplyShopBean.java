package com.zalmedor.yangyu.app.bean;

/**
 * A plain status/message reply (applications, uploads of forms, deletes, password changes).
 */
public class ApplyShopBean {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
