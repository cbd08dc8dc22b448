/*
 * Reads a goods class id, the home page's location and its goods-class list from the extras.
 * request() turns them into a /api/shop/list query, and PageListActivity pages through the
 * results. Each row is drawn like a home-page recommended shop. Tapping a row opens the shop page
 * in CustomWebViewActivity.
 */
package com.zalmedor.yangyu.app.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.request.GetRequest;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.bean.HomeBean;
import com.zalmedor.yangyu.app.config.AppConfig;
import com.zalmedor.yangyu.app.fragment.HomeFragment;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.image.ButtonModel;
import com.zalmedor.yangyu.app.utils.CornersTransform;
import com.zalmedor.yangyu.app.utils.StringUtils;

import java.util.ArrayList;

/**
 * Shops of one goods class near the location picked on the home page, a page at a time. Tapping
 * a shop opens its store page.
 */
public class ShopListActivity extends PageListActivity<HomeBean.ShopBean> implements BaseQuickAdapter.OnItemClickListener {

    private String classId;
    private AMapLocation location;
    private ArrayList<ButtonModel> goodClass;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing extra leaves its field null. With a null location, no coordinates are sent,
        // and with a null class list, the default title stays.
        classId = extras.getString("ShopListActivity_class_id");
        location = extras.getParcelable("ShopListActivity_ExtraLocation");
        goodClass = extras.getParcelableArrayList("ShopListActivity_GoodClass");
    }

    @Override
    protected void initViewsAndEvents() {
        titleTv.setText("商家列表");
        // The title is the name of the picked class, found by id in the class list passed along.
        for (int i = 0; goodClass != null && i < goodClass.size(); i++) {
            if (TextUtils.equals(classId, goodClass.get(i).getId())) {
                titleTv.setText(goodClass.get(i).getName());
            }
        }
        ShopAdapter adapter = new ShopAdapter();
        adapter.setOnItemClickListener(this);
        initList(new LinearLayoutManager(this), adapter);
    }

    @Override
    protected GetRequest request() {
        GetRequest request = HttpX.get("/api/shop/list");
        request.params("class_id", classId);
        if (location != null) {
            // Latitude and longitude are added only together, and only when a location was passed
            // in.
            request.params("lat", location.getLatitude());
            request.params("lng", location.getLongitude());
        }
        return request;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HomeBean.ShopBean bean = (HomeBean.ShopBean) adapter.getItem(position);
        Bundle bundle = new Bundle();
        // The page address is Shop_Detail_Url followed by the shop's user_id, not by a shop id.
        bundle.putString("url", AppConfig.Shop_Detail_Url + bean.getUser_id());
        go(CustomWebViewActivity.class, bundle);
    }

    /**
     * The same row as the home page's recommended shops.
     */
    private class ShopAdapter extends BaseQuickAdapter<HomeBean.ShopBean, BaseViewHolder> {

        public ShopAdapter() {
            super(R.layout.frag_home_shop_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, HomeBean.ShopBean bean) {
            ImageView iv = holder.getView(R.id.shop_iv);
            String photo = bean.getShop_photo();
            // As on the home page, a comma-separated photo field is cut to what follows the first
            // comma.
            if (photo.indexOf(",") > 0) {
                // For example, "a.jpg,b.jpg" becomes "b.jpg" and "a.jpg,b.jpg,c.jpg" becomes
                // "b.jpg,c.jpg". A comma at index 0 fails the > 0 test, so that value is left
                // unchanged.
                photo = photo.substring(photo.indexOf(",") + 1);
            }
            // The image is centre-cropped first and then given rounded corners, and both the
            // source and the result are cached on disk.
            Glide.with(mContext).load(StringUtils.verifyURL(photo)).placeholder(R.drawable.zhi_bo_32)
                    .transform(new CenterCrop(mContext), new CornersTransform(mContext))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(iv);

            holder.setText(R.id.shop_title, bean.getName());
            holder.setText(R.id.shop_tag, bean.getIntroduce());
            // Distance text comes from HomeFragment's formatter, so it reads the same as on the
            // home page.
            holder.setText(R.id.shop_dis, HomeFragment.getDisStr(bean.getDistance()));
            holder.setText(R.id.sales_txt, "销量" + bean.getSales());
            // Passing false to setGone hides the phone icon that the shared row layout contains.
            holder.setGone(R.id.tel_iv, false);
        }
    }

}
