/*
 * Holds the current user's counters, which are collection, follow and fans, all as strings. In
 * user it also carries the auth state and mobi.
 */
package com.zalmedor.yangyu.app.bean;

/**
 * Counters and account state of the current user: /api/user/info.
 */
public class ApiUserInfo {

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

        /**
         * The counters stay strings, so a screen that compares them or adds to them must parse
         * them first.
         */
        private String collection;
        private String follow;
        private String fans;
        private UserBean user;

        public String getCollection() {
            return collection;
        }

        public String getFollow() {
            return follow;
        }

        public String getFans() {
            return fans;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {

            // auth: "0" to "3", the real-name check state.
            private String auth;
            private String mobi;

            public String getAuth() {
                return auth;
            }

            public String getMobi() {
                return mobi;
            }
        }
    }
}
