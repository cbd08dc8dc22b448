/*
 * Holds a page of fans or followed anchors: a status code and a data block with a count and a list
 * of entries, each giving a header, a nickname and a fans value.
 */
package com.zalmedor.yangyu.app.bean;

import java.util.List;

/**
 * Fans or followed anchors: /api/user/collection?topic=1.
 */
public class FocusBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * count and fans are strings, not ints, so callers must parse them before doing any
         * arithmetic.
         */
        private String count;
        private List<ListBean> list;

        public String getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String header;
            private String nickname;
            private String fans;

            public String getHeader() {
                return header;
            }

            public String getNickname() {
                return nickname;
            }

            public String getFans() {
                return fans;
            }
        }
    }
}
