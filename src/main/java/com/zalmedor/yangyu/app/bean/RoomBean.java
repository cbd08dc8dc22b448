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

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable: it travels as the "bean" extra to LiveActivity.
     */
    public static class DataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String id;
        private String title;
        private String anchor_user_id;
        private String chat_room_id;
        private String header;
        private String nickname;
        private int hasFans;
        private int fans;
        private int views;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAnchor_user_id() {
            return anchor_user_id;
        }

        public void setAnchor_user_id(String anchor_user_id) {
            this.anchor_user_id = anchor_user_id;
        }

        public String getChat_room_id() {
            return chat_room_id;
        }

        public void setChat_room_id(String chat_room_id) {
            this.chat_room_id = chat_room_id;
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getHasFans() {
            return hasFans;
        }

        public void setHasFans(int hasFans) {
            this.hasFans = hasFans;
        }

        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public int getViews() {
            return views;
        }

        public void setViews(int views) {
            this.views = views;
        }
    }
}
