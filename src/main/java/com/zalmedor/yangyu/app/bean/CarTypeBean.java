/*
 * Holds the reply listing the car models of one series: a status code plus a list of entries
 * giving each model's id, title and subject, all read-only through getters.
 */
package com.zalmedor.yangyu.app.bean;

import java.util.List;

/**
 * Car models of one series: /api/car/type?serial_id=.
 */
public class CarTypeBean {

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
        private String title;
        /**
         * No class here writes these fields, so each stays null until it is set from outside.
         */
        private String subject;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSubject() {
            return subject;
        }
    }
}
