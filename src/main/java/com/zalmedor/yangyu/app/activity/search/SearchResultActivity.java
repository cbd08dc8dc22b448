/*
 * Searches goods by the key passed in the extras and pages the results through PageListActivity in
 * a two-column grid. The key also serves as the title. Each cell is drawn like a home-page
 * hot-goods item, and tapping it opens the goods page in CustomWebViewActivity.
 */
package com.zalmedor.yangyu.app.activity.search;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.request.GetRequest;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.activity.CustomWebViewActivity;
import com.zalmedor.yangyu.app.activity.PageListActivity;
import com.zalmedor.yangyu.app.bean.HomeBean;
import com.zalmedor.yangyu.app.config.AppConfig;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.utils.CornersTransform;
import com.zalmedor.yangyu.app.utils.StringUtils;

/**
 * Goods whose name matches the searched key, two to a row, a page at a time. Tapping one opens
 * its detail page.
 */
public class SearchResultActivity extends PageListActivity<HomeBean.GoodsBean> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Starts empty, and the extra defaults to empty too, so the title and the keyword are never
     * null.
     */
    private String key = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        key = extras.getString("SearchResultActivity_ExtraKeyStr", "");
    }

    @Override
    protected void initViewsAndEvents() {
        titleTv.setText(key);
        GoodsAdapter adapter = new GoodsAdapter();
        adapter.setOnItemClickListener(this);
        // A GridLayoutManager with a span count of 2 puts two cells in each row.
        initList(new GridLayoutManager(this, 2), adapter);
    }

    @Override
    protected GetRequest request() {
        // The cast is needed because params returns the request's base type.
        return (GetRequest) HttpX.get("/api/goods/search").params("keyword", key);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HomeBean.GoodsBean bean = (HomeBean.GoodsBean) adapter.getItem(position);
        Bundle bundle = new Bundle();
        // The page address is Good_Detail_Url followed by the goods id.
        bundle.putString("url", AppConfig.Good_Detail_Url + bean.getId());
        go(CustomWebViewActivity.class, bundle);
    }

    /**
     * The same cell as the home page's hot goods.
     */
    private class GoodsAdapter extends BaseQuickAdapter<HomeBean.GoodsBean, BaseViewHolder> {

        public GoodsAdapter() {
            super(R.layout.frag_home_good_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, HomeBean.GoodsBean bean) {
            ImageView iv = holder.getView(R.id.good_iv);
            Glide.with(mContext).load(StringUtils.verifyURL(bean.getDefault_image()))
                    .placeholder(R.drawable.zhi_bo_32)
                    .transform(new CenterCrop(mContext), new CornersTransform(mContext))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(iv);
            // The sale price is shown as received, with "￥" in front of it.
            holder.setText(R.id.title, bean.getName()).setText(R.id.price, "￥" + bean.getSale_price());
        }
    }

}
