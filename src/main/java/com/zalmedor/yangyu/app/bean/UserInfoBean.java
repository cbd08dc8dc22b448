/*
 * Read-only holder of the profile reply, with status, a server message and the profile data. Every
 * profile value, birth and sex included, arrives as a String and is returned raw, so callers parse
 * it themselves. Field names must equal the JSON keys, because no annotation maps them.
 */
package com.zalmedor.yangyu.app.bean;

/**
 * The user's profile: /api/user/info/view.
 */
public class UserInfoBean {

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

    /**
     * A key missing from the reply leaves its field null, so each getter here may return null.
     */
    public static class DataBean {

        // sex "0" to "2"; an empty pay_password means none is set.
        private String header;
        private String nickname;
        private String sex;
        private String birth;
        private String email;
        private String summary;
        private String pay_password;

        public String getHeader() {
            return header;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }

        public String getBirth() {
            return birth;
        }

        public String getEmail() {
            return email;
        }

        public String getSummary() {
            return summary;
        }

        public String getPay_password() {
            return pay_password;
        }
    }
}
