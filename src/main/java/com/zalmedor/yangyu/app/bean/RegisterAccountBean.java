/*
 * Holds the shared reply of the account calls: a status, a message, and a data block with an auth
 * pair, a bind id and profile fields. Callers need to check getAuth() for null before reading
 * user_id or sign; when it is null, bind_id is the value to use instead.
 */
package com.zalmedor.yangyu.app.bean;

/**
 * Reply of login, register, bind, reset and pay-password calls.
 */
public class RegisterAccountBean {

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

        // auth is null when the account still has to bind a phone (bind_id names it).
        private AuthBean auth;
        private String bind_id;
        private String nickname;
        private String header;
        private String anchor;

        public AuthBean getAuth() {
            return auth;
        }

        public String getBind_id() {
            return bind_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeader() {
            return header;
        }

        public String getAnchor() {
            return anchor;
        }

        public static class AuthBean {

            private String user_id;
            /**
             * user_id and sign come as a pair inside AuthBean; LoginUserBean has matching userId
             * and sign fields.
             */
            private String sign;

            public String getUser_id() {
                return user_id;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
