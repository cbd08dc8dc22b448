package com.zalmedor.yangyu.app.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The live home page: /api/knowledge/live.
 */
public class KnowledgeLiveBean {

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
     * The lists start empty: callers call isEmpty() on them without a null check.
     */
    public static class DataBean {

        private List<AdBean> ad = new ArrayList<>();
        private List<AnchorBean> anchor = new ArrayList<>();
        private List<LiveBean> live = new ArrayList<>();
        private List<AnchorRankBean> anchor_rank = new ArrayList<>();

        public List<AdBean> getAd() {
            return ad;
        }

        public void setAd(List<AdBean> ad) {
            this.ad = ad;
        }

        public List<AnchorBean> getAnchor() {
            return anchor;
        }

        public void setAnchor(List<AnchorBean> anchor) {
            this.anchor = anchor;
        }

        public List<LiveBean> getLive() {
            return live;
        }

        public void setLive(List<LiveBean> live) {
            this.live = live;
        }

        public List<AnchorRankBean> getAnchor_rank() {
            return anchor_rank;
        }

        public void setAnchor_rank(List<AnchorRankBean> anchor_rank) {
            this.anchor_rank = anchor_rank;
        }

        public static class AdBean {

            private String image;
            private String link;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }

        public static class AnchorBean {

            private String id;
            private String header;
            private String nickname;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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
        }

        public static class LiveBean {

            // live_status: 1 live now, 2 replay.
            private int live_status;
            private String room_id;
            private String title;
            private String anchor_uid;
            private String video_url;
            private String cover_image;
            private String nickname;
            private String views;
            private String tag_name;

            public int getLive_status() {
                return live_status;
            }

            public void setLive_status(int live_status) {
                this.live_status = live_status;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAnchor_uid() {
                return anchor_uid;
            }

            public void setAnchor_uid(String anchor_uid) {
                this.anchor_uid = anchor_uid;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public String getCover_image() {
                return cover_image;
            }

            public void setCover_image(String cover_image) {
                this.cover_image = cover_image;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getViews() {
                return views;
            }

            public void setViews(String views) {
                this.views = views;
            }

            public String getTag_name() {
                return tag_name;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }
        }

        public static class AnchorRankBean {

            private String id;
            private String header;
            private String nickname;
            private String summary;
            private String fans;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getFans() {
                return fans;
            }

            public void setFans(String fans) {
                this.fans = fans;
            }
        }
    }
}
