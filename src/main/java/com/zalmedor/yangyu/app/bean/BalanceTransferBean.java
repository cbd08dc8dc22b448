package com.zalmedor.yangyu.app.bean;

/**
 * Reply of a payment made from the balance.
 */
public class BalanceTransferBean {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
