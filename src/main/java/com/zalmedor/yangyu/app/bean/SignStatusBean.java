/*
 * Read-only holder of the signed-in-today check. No annotation maps the JSON keys, so is_sign must
 * keep its exact key spelling or Gson leaves it false.
 */
package com.zalmedor.yangyu.app.bean;

/**
 * Whether the user signed in today: /api/user/signin/show.
 */
public class SignStatusBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean is_sign;

        public boolean isIs_sign() {
            return is_sign;
        }
    }
}
