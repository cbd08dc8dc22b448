/*
 * Holds a red packet's details: a nickname and header, the taken and total counts, this user's
 * amount, and a list with one entry for each taker and that taker's amount.
 */
package com.zalmedor.yangyu.app.bean;

import java.util.List;

/**
 * A red packet and who took how much: /api/user/bag and /api/user/bag/receive.
 */
public class BagBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        // count: packets taken so far; num: packets in the bag; amount: what this user got.
        private String nickname;
        private String header;
        private int count;
        /**
         * num is a string while count is an int, so comparing the two needs num to be parsed.
         */
        private String num;
        private String amount;
        private List<ListBean> list;

        public String getNickname() {
            return nickname;
        }

        public String getHeader() {
            return header;
        }

        public int getCount() {
            return count;
        }

        public String getNum() {
            return num;
        }

        public String getAmount() {
            return amount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String header;
            private String nickname;
            /**
             * Each taker's amount is kept as the string sent, and any formatting is left to the
             * screen.
             */
            private String amount;

            public String getId() {
                return id;
            }

            public String getHeader() {
                return header;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
