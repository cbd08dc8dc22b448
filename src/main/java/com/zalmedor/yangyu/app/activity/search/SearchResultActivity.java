package com.zalmedor.yangyu.app.activity.search;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.activity.CustomWebViewActivity;
import com.zalmedor.yangyu.app.bean.HomeBean;
import com.zalmedor.yangyu.app.config.AppConfig;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;
import com.zalmedor.yangyu.app.utils.CornersTransform;
import com.zalmedor.yangyu.app.utils.StringUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Goods whose name matches the searched key, two to a row, a page at a time. Tapping one opens
 * its detail page.
 */
public class SearchResultActivity extends BaseActivity implements EasyRefreshLayout.EasyEvent, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @ViewInject(R.id.title_tv)
    TextView titleTv;
    @ViewInject(R.id.lrv)
    RecyclerView lrv;
    @ViewInject(R.id.lrl)
    EasyRefreshLayout lrl;

    private String key = "";
    private int page = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.list_layout_head;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        key = extras.getString("SearchResultActivity_ExtraKeyStr", "");
    }

    @Override
    protected void initViewsAndEvents() {
        titleTv.setText(key);
        lrv.setLayoutManager(new GridLayoutManager(this, 2));
        GoodsAdapter adapter = new GoodsAdapter();
        adapter.bindToRecyclerView(lrv);
        adapter.setUpFetchEnable(false);
        adapter.setOnLoadMoreListener(this, lrv);
        adapter.setOnItemClickListener(this);
        lrl.addEasyEvent(this);
        // Paging is done by the adapter's load-more, the layout only refreshes.
        lrl.setLoadMoreModel(LoadModel.NONE);
        loadData();
    }

    private void loadData() {
        HttpX.get("/api/goods/search")
                .params("keyword", key)
                .params("page", page)
                .execute(new SimpleCommonCallback<SearchBean>(this) {
                    @Override
                    public void onSuccess(SearchBean bean, Call call, Response response) {
                        lrl.refreshComplete();
                        BaseQuickAdapter adapter = (BaseQuickAdapter) lrv.getAdapter();
                        adapter.loadMoreComplete();
                        if (bean.getStatus() != 0) {
                            showToast(bean.getMessage());
                            return;
                        }
                        if (page == 1) {
                            adapter.setNewData(bean.getData().getList());
                        } else {
                            adapter.addData(bean.getData().getList());
                        }
                        // count is the number of all matching goods, so paging ends once they are
                        // all shown
                        if (adapter.getData().size() >= bean.getData().getCount()) {
                            adapter.loadMoreEnd();
                        }
                        if (adapter.getData().size() < 1) {
                            adapter.setEmptyView(R.layout.defult_empty_view);
                        }
                    }
                }.setShowProgress(page == 1));
    }

    @Override
    public void onRefreshing() {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HomeBean.GoodsBean bean = (HomeBean.GoodsBean) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("url", AppConfig.Good_Detail_Url + bean.getId());
        go(CustomWebViewActivity.class, bundle);
    }

    @Event({R.id.back_ll})
    private void onClick(View view) {
        finish();
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected boolean isCustomPendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getCustomPendingTransitionType() {
        return null;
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
            holder.setText(R.id.title, bean.getName()).setText(R.id.price, "￥" + bean.getSale_price());
        }
    }

    /**
     * Response of /api/goods/search: one page of matching goods.
     */
    public static class SearchBean {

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

            private int count;
            private List<HomeBean.GoodsBean> list;

            public int getCount() {
                return count;
            }

            public List<HomeBean.GoodsBean> getList() {
                return list;
            }
        }
    }
}
