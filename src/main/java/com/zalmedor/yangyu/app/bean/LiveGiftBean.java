package com.zalmedor.yangyu.app.bean;

import java.util.List;

/**
 * Gifts that can be sent in a room: /api/live_gift.
 */
public class LiveGiftBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        // exchange_type "1" is paid in gold, otherwise in points; amount is the price.
        private String id;
        private String title;
        private String img;
        private String exchange_type;
        private int amount;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getExchange_type() {
            return exchange_type;
        }

        public int getAmount() {
            return amount;
        }
    }
}
