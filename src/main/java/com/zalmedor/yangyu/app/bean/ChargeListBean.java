/*
 * Holds the recharge record reply as nested data: a count and a list of records, each carrying an
 * order number, an amount, a real amount and an update time as strings. There is no status field,
 * unlike most replies here.
 */
package com.zalmedor.yangyu.app.bean;

import java.util.List;

/**
 * Recharge records: /api/user/recharge/record.
 */
public class ChargeListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * count is kept apart from the list and is not computed from it.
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

            private String order_sn;
            private String amount;
            private String real_amount;
            private String updated_at;

            public String getOrder_sn() {
                return order_sn;
            }

            public String getAmount() {
                return amount;
            }

            public String getReal_amount() {
                return real_amount;
            }

            public String getUpdated_at() {
                return updated_at;
            }
        }
    }
}
