/*
 * Holds the QR payment records reply: a status and a data block with a list of records, each
 * giving the recipient user id, the money and the update time as strings.
 */
package com.zalmedor.yangyu.app.bean;

import java.util.List;

/**
 * Payments received by QR code: /api/qrcode/record.
 */
public class QrRecordListBean {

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
         * There is no count field, so the list length is the only size on hand.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String to_user_id;
            private String money;
            private String updated_at;

            public String getTo_user_id() {
                return to_user_id;
            }

            public String getMoney() {
                return money;
            }

            public String getUpdated_at() {
                return updated_at;
            }
        }
    }
}
