package com.zalmedor.yangyu.app.bean;

import java.util.List;

/**
 * An anchor's page: /api/seller and /api/seller/live.
 */
public class AnchorBean {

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

    public static class DataBean {

        // hasFans is 0 while the current user does not follow the anchor.
        private UserBean user;
        private LiveingBean liveing;
        private LiveBean live;
        private int hasFans;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public LiveingBean getLiveing() {
            return liveing;
        }

        public void setLiveing(LiveingBean liveing) {
            this.liveing = liveing;
        }

        public LiveBean getLive() {
            return live;
        }

        public void setLive(LiveBean live) {
            this.live = live;
        }

        public int getHasFans() {
            return hasFans;
        }

        public void setHasFans(int hasFans) {
            this.hasFans = hasFans;
        }

        public static class UserBean {

            private String nickname;
            private String header;
            private String pretty_id;
            private String follow;
            private int fans;
            private String gold_in;
            private String gold_out;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeader() {
                return header;
            }

            public void setHeader(String header) {
                this.header = header;
            }

            public String getPretty_id() {
                return pretty_id;
            }

            public void setPretty_id(String pretty_id) {
                this.pretty_id = pretty_id;
            }

            public String getFollow() {
                return follow;
            }

            public void setFollow(String follow) {
                this.follow = follow;
            }

            public int getFans() {
                return fans;
            }

            public void setFans(int fans) {
                this.fans = fans;
            }

            public String getGold_in() {
                return gold_in;
            }

            public void setGold_in(String gold_in) {
                this.gold_in = gold_in;
            }

            public String getGold_out() {
                return gold_out;
            }

            public void setGold_out(String gold_out) {
                this.gold_out = gold_out;
            }
        }

        /**
         * The room the anchor is live in now ("liveing" is the server's key).
         */
        public static class LiveingBean {

            private String title;
            private String views;
            private String chat_room_id;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getViews() {
                return views;
            }

            public void setViews(String views) {
                this.views = views;
            }

            public String getChat_room_id() {
                return chat_room_id;
            }

            public void setChat_room_id(String chat_room_id) {
                this.chat_room_id = chat_room_id;
            }
        }

        public static class LiveBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

                private String video_url;
                private String title;
                private String cover_image;
                private String play_times;

                public String getVideo_url() {
                    return video_url;
                }

                public void setVideo_url(String video_url) {
                    this.video_url = video_url;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getCover_image() {
                    return cover_image;
                }

                public void setCover_image(String cover_image) {
                    this.cover_image = cover_image;
                }

                public String getPlay_times() {
                    return play_times;
                }

                public void setPlay_times(String play_times) {
                    this.play_times = play_times;
                }
            }
        }
    }
}
