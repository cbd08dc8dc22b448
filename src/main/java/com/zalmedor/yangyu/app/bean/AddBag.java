/*
 * Holds the reply from adding a red packet: status and message, and in data the packet's bag_id,
 * amount and num.
 */
package com.zalmedor.yangyu.app.bean;

/**
 * Reply of /api/user/bag/add: the red packet that was just put in the room.
 */
public class AddBag {

    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String bag_id;
        private String amount;
        /**
         * num is parsed as an int, while amount stays a string as sent.
         */
        private int num;

        public String getBag_id() {
            return bag_id;
        }

        public String getAmount() {
            return amount;
        }

        public int getNum() {
            return num;
        }
    }
}
