package com.zalmedor.yangyu.app.bean;

/**
 * State of an anchor or shop application: /api/user/anchor/status, /api/user/shop/status.
 * status 0: applied, 1: never applied.
 */
public class ShopStatusBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        // status "1" reviewing, "2" passed, "3" refused.
        private String status;
        private String nickname;
        private String name;
        private String mobi;

        public String getStatus() {
            return status;
        }

        public String getNickname() {
            return nickname;
        }

        public String getName() {
            return name;
        }

        public String getMobi() {
            return mobi;
        }
    }
}
