/*
 * Holds the collected goods reply: a status and a data block with a list of goods, each giving an
 * id, a default image, a name and a sale price as strings.
 */
package com.zalmedor.yangyu.app.bean;

import java.util.List;

/**
 * Collected goods: /api/user/collection?topic=2.
 */
public class MyCollectBean {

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
         * Unlike ChargeListBean and FocusBean, this data block has no count, so the list size is
         * the only count available.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String default_image;
            private String name;
            private String sale_price;

            public String getId() {
                return id;
            }

            public String getDefault_image() {
                return default_image;
            }

            public String getName() {
                return name;
            }

            public String getSale_price() {
                return sale_price;
            }
        }
    }
}
