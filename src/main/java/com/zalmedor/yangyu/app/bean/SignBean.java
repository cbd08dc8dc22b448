/*
 * Read-only holder of the sign-in reply. It has no setters, so its fields are filled from JSON by
 * reflection, as the Gson parsing in SimpleCommonCallback does.
 */
package com.zalmedor.yangyu.app.bean;

/**
 * Reply of the daily sign-in: /api/user/signin/sign.
 */
public class SignBean {

    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int amount;

        public int getAmount() {
            return amount;
        }
    }
}
