/*
 * Holds the room-entry reply: a status, a message, and a data block describing the room, its
 * anchor, its chat room and its counts. Only DataBean is Serializable, since the outer RoomBean is
 * not, so only getData() can travel in an extra.
 */
package com.zalmedor.yangyu.app.bean;

import java.io.Serializable;

/**
 * A room to enter: /api/room/in (also built from the web page's goLive data).
 */
public class RoomBean {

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

    /**
     * Serializable: it travels as the "bean" extra to LiveActivity.
     */
    public static class DataBean implements Serializable {

        /**
         * A fixed version id keeps serialized instances readable after compatible field changes;
         * changing it makes older serialized forms fail to load.
         */
        private static final long serialVersionUID = 1L;

        private String id;
        private String title;
        private String anchor_user_id;
        private String chat_room_id;
        private String header;
        private String nickname;
        /**
         * hasFans, fans and views are ints and default to 0 when unset.
         */
        private int hasFans;
        private int fans;
        private int views;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAnchor_user_id() {
            return anchor_user_id;
        }

        public String getChat_room_id() {
            return chat_room_id;
        }

        public String getHeader() {
            return header;
        }

        public String getNickname() {
            return nickname;
        }

        public int getHasFans() {
            return hasFans;
        }

        public int getFans() {
            return fans;
        }

        public int getViews() {
            return views;
        }
    }
}
