/*
 * Holds a room's viewer list reply: a status and a list of viewers, each carrying only a header
 * value read through getHeader().
 */
package com.zalmedor.yangyu.app.bean;

import java.util.List;

/**
 * Viewers of a room: /api/room/viewer.
 */
public class MemberBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String header;

        public String getHeader() {
            return header;
        }
    }
}
