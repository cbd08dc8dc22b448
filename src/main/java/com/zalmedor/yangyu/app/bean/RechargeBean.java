package com.zalmedor.yangyu.app.bean;

import java.util.List;

/**
 * Gold packages that can be bought in a room: /api/user/recharge_gold.
 */
public class RechargeBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        // money is the price, gold what it buys.
        private String id;
        private String money;
        private String gold;

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getGold() {
            return gold;
        }
    }
}
