/*
 * Read-only holder of the red packets waiting in a room, reduced to their ids. data is null when
 * the key is absent from the reply, so check it before iterating.
 */
package com.zalmedor.yangyu.app.bean;

import java.util.List;

/**
 * Red packets waiting in a room: /api/user/bag/view.
 */
public class ViewBagBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
