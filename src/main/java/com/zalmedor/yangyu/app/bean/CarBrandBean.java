/*
 * Holds the car brand list reply: a status code and a list of brand entries, each with an id, a
 * title and a checked flag that the getters and setChecked expose.
 */
package com.zalmedor.yangyu.app.bean;

import java.util.List;

/**
 * Car brands: /api/car/brand.
 */
public class CarBrandBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        // checked is set on the client.
        private String id;
        private String title;
        /**
         * Starts false for every entry, and only setChecked changes it.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
