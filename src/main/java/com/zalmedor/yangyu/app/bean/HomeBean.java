/*
 * Models the whole home page reply in one object: a status and a data block bundling ads, goods
 * class buttons, notices, anchors, one activity, goods, shops and two product lists. Most section
 * types are static classes nested in HomeBean itself. The goods class buttons reuse ButtonModel
 * instead, and the two product lists share the top-level ProductBean. Each section is read through
 * its own getter, and nothing here sets any field.
 */
package com.zalmedor.yangyu.app.bean;

import com.zalmedor.yangyu.app.image.ButtonModel;

import java.util.List;

/**
 * The home page: /api/main.
 */
public class HomeBean {

    /**
     * When nothing fills it, status keeps its default of 0.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * No list field has an initial value, so a section that is never set leaves its getter
     * returning null. Callers must check for null before iterating, which differs from
     * KnowledgeLiveBean.DataBean, whose lists start empty.
     */
    public static class DataBean {

        private List<AdBean> ad;
        private List<ButtonModel> goods_class;
        private List<NoticeBean> notice;
        private List<AnchorBean> anchor;
        /**
         * activity is a single object, not a list, and it is null when it is not set.
         */
        private ActivityBean activity;
        private List<GoodsBean> goods;
        private List<ShopBean> shop;
        /**
         * dist_goods and special_goods share ProductBean, which adds original_price beside
         * sale_price; GoodsBean here has no original price.
         */
        private List<ProductBean> dist_goods;
        private List<ProductBean> special_goods;

        public List<AdBean> getAd() {
            return ad;
        }

        public List<ButtonModel> getGoods_class() {
            return goods_class;
        }

        public List<NoticeBean> getNotice() {
            return notice;
        }

        public List<AnchorBean> getAnchor() {
            return anchor;
        }

        public ActivityBean getActivity() {
            return activity;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public List<ShopBean> getShop() {
            return shop;
        }

        public List<ProductBean> getDist_goods() {
            return dist_goods;
        }

        public List<ProductBean> getSpecial_goods() {
            return special_goods;
        }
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

    public static class NoticeBean {

        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class ActivityBean {

        private String id;
        private String cover_image;
        private String title;
        private String updated_at;

        public String getId() {
            return id;
        }

        public String getCover_image() {
            return cover_image;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdated_at() {
            return updated_at;
        }
    }

    /**
     * GoodsBean has the same four fields as the goods entries of MyCollectBean and RoomGoodsBean
     * but is a separate type, so values can't be passed between them without copying.
     */
    public static class GoodsBean {

        private String id;
        private String default_image;
        private String name;
        private String sale_price;

        public String getId() {
            return id;
        }

        public String getDefault_image() {
            return default_image;
        }

        public String getName() {
            return name;
        }

        public String getSale_price() {
            return sale_price;
        }
    }

    public static class ShopBean {

        // shop_photo is a comma-separated list of image paths.
        private String user_id;
        private String shop_photo;
        private String name;
        private String introduce;
        /**
         * distance and sales are strings as received; no unit handling or number parsing is done
         * here.
         */
        private String distance;
        private String sales;

        public String getUser_id() {
            return user_id;
        }

        public String getShop_photo() {
            return shop_photo;
        }

        public String getName() {
            return name;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getDistance() {
            return distance;
        }

        public String getSales() {
            return sales;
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
}
