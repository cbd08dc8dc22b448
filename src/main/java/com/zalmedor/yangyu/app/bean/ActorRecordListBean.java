/*
 * Holds the reply listing the anchor's replays. data carries a count and a list, and each entry
 * holds an id, title, video URL, play count, update time and cover image, all as strings.
 */
package com.zalmedor.yangyu.app.bean;

import java.util.List;

/**
 * Replays of the current anchor: /api/user/live/record.
 */
public class ActorRecordListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * count is a separate number sent by the server, and nothing here checks it against the
         * size of list.
         */
        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String title;
            /**
             * video_url and cover_image are kept as received and are not checked or completed
             * here.
             */
            private String video_url;
            private String play_times;
            private String updated_at;
            private String cover_image;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getVideo_url() {
                return video_url;
            }

            public String getPlay_times() {
                return play_times;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public String getCover_image() {
                return cover_image;
            }
        }
    }
}
