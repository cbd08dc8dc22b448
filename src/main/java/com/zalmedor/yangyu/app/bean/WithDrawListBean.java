/*
 * Read-only holder of the withdrawal-record reply. It declares no status field, so Gson keeps only
 * data and ignores the other keys. Each ListBean row carries amount, card, bank and time as raw
 * strings.
 */
package com.zalmedor.yangyu.app.bean;

import java.util.List;

/**
 * Withdrawal records: /api/user/withdraw/record.
 */
public class WithDrawListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * count arrives as its own key and is not derived from list here.
         */
        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String amount;
            private String user_card;
            private String bank_name;
            private String created_at;

            public String getAmount() {
                return amount;
            }

            public String getUser_card() {
                return user_card;
            }

            public String getBank_name() {
                return bank_name;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
