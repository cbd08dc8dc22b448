/*
 * Models the live home page reply: a status and a data block with four lists, namely ads, anchors,
 * live or replay sessions, and an anchor ranking. Each list's entry type is a static class nested
 * inside DataBean. These AdBean and AnchorBean types are therefore distinct from the same-named
 * types in HomeBean, even though they hold the same fields. Only getters are exposed, and nothing
 * here adds to or replaces the lists.
 */
package com.zalmedor.yangyu.app.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The live home page: /api/knowledge/live.
 */
public class KnowledgeLiveBean {

    private int status;
    /**
     * data itself has no default, so getData() is null until it is set. The empty-list guarantee
     * of DataBean only holds once a DataBean exists.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The lists start empty: callers call isEmpty() on them without a null check.
     */
    public static class DataBean {

        /**
         * The empty ArrayList is the value a section keeps when nothing replaces it, so getAd() on
         * an untouched DataBean returns an empty list rather than null.
         */
        private List<AdBean> ad = new ArrayList<>();
        private List<AnchorBean> anchor = new ArrayList<>();
        private List<LiveBean> live = new ArrayList<>();
        private List<AnchorRankBean> anchor_rank = new ArrayList<>();

        public List<AdBean> getAd() {
            return ad;
        }

        public List<AnchorBean> getAnchor() {
            return anchor;
        }

        public List<LiveBean> getLive() {
            return live;
        }

        public List<AnchorRankBean> getAnchor_rank() {
            return anchor_rank;
        }

        public static class AdBean {

            private String image;
            private String link;

            public String getImage() {
                return image;
            }

            public String getLink() {
                return link;
            }
        }

        public static class AnchorBean {

            private String id;
            private String header;
            private String nickname;

            public String getId() {
                return id;
            }

            public String getHeader() {
                return header;
            }

            public String getNickname() {
                return nickname;
            }
        }

        public static class LiveBean {

            // live_status: 1 live now, 2 replay.
            private int live_status;
            /**
             * room_id and anchor_uid are strings, while LiveAddBean holds room_id as an int, so
             * convert one side before comparing them.
             */
            private String room_id;
            private String title;
            private String anchor_uid;
            private String video_url;
            private String cover_image;
            private String nickname;
            /**
             * views is a string and is not parsed here.
             */
            private String views;
            private String tag_name;

            public int getLive_status() {
                return live_status;
            }

            public String getRoom_id() {
                return room_id;
            }

            public String getTitle() {
                return title;
            }

            public String getAnchor_uid() {
                return anchor_uid;
            }

            public String getVideo_url() {
                return video_url;
            }

            public String getCover_image() {
                return cover_image;
            }

            public String getNickname() {
                return nickname;
            }

            public String getViews() {
                return views;
            }

            public String getTag_name() {
                return tag_name;
            }
        }

        /**
         * AnchorRankBean carries the anchor fields id, header and nickname plus summary and fans.
         * The ranking order is simply the order the list holds; nothing here sorts it.
         */
        public static class AnchorRankBean {

            private String id;
            private String header;
            private String nickname;
            private String summary;
            private String fans;

            public String getId() {
                return id;
            }

            public String getHeader() {
                return header;
            }

            public String getNickname() {
                return nickname;
            }

            public String getSummary() {
                return summary;
            }

            public String getFans() {
                return fans;
            }
        }
    }
}
