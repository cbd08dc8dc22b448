/*
 * Holds the parsed anchor page. Besides status and message, data carries the anchor's profile
 * (user), the room the anchor is live in now (liveing), a list of videos (live.list) and hasFans.
 * The nested classes mirror the reply's nesting, and every field has only a getter, so nothing
 * outside these classes sets the values.
 */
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

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        // hasFans is 0 while the current user does not follow the anchor.
        private UserBean user;
        /**
         * liveing and live are separate: the first describes the current room, and the second
         * holds a list of videos with their play counts.
         */
        private LiveingBean liveing;
        private LiveBean live;
        private int hasFans;

        public UserBean getUser() {
            return user;
        }

        public LiveingBean getLiveing() {
            return liveing;
        }

        public LiveBean getLive() {
            return live;
        }

        public int getHasFans() {
            return hasFans;
        }

        /**
         * The anchor's profile. fans is an int, while follow, gold_in and gold_out are kept as
         * strings.
         */
        public static class UserBean {

            private String nickname;
            private String header;
            private String pretty_id;
            private String follow;
            private int fans;
            /**
             * gold_in and gold_out are not parsed here, so any arithmetic on them needs a
             * conversion first.
             */
            private String gold_in;
            private String gold_out;

            public String getNickname() {
                return nickname;
            }

            public String getHeader() {
                return header;
            }

            public String getPretty_id() {
                return pretty_id;
            }

            public String getFollow() {
                return follow;
            }

            public int getFans() {
                return fans;
            }

            public String getGold_in() {
                return gold_in;
            }

            public String getGold_out() {
                return gold_out;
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

            public String getViews() {
                return views;
            }

            public String getChat_room_id() {
                return chat_room_id;
            }
        }

        public static class LiveBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Has the same fields as ActorRecordListBean's ListBean apart from id and updated_at,
             * but it is a separate class.
             */
            public static class ListBean {

                private String video_url;
                private String title;
                private String cover_image;
                private String play_times;

                public String getVideo_url() {
                    return video_url;
                }

                public String getTitle() {
                    return title;
                }

                public String getCover_image() {
                    return cover_image;
                }

                public String getPlay_times() {
                    return play_times;
                }
            }
        }
    }
}
