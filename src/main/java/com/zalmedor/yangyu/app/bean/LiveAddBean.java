/*
 * Holds the reply of starting a live room: a status, a message and a data block with the numeric
 * room id and the chat room id.
 */
package com.zalmedor.yangyu.app.bean;

/**
 * Reply of /api/user/live/add: the room the host goes live in.
 */
public class LiveAddBean {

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

        /**
         * room_id is an int while chat_room_id is a string, so the two ids have different types.
         */
        private int room_id;
        private String chat_room_id;

        public int getRoom_id() {
            return room_id;
        }

        public String getChat_room_id() {
            return chat_room_id;
        }
    }
}
