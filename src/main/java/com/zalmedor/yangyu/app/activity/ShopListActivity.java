package com.zalmedor.yangyu.app.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.request.GetRequest;
import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.bean.HomeBean;
import com.zalmedor.yangyu.app.config.AppConfig;
import com.zalmedor.yangyu.app.fragment.HomeFragment;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;
import com.zalmedor.yangyu.app.image.ButtonModel;
import com.zalmedor.yangyu.app.utils.CornersTransform;
import com.zalmedor.yangyu.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Shops of one goods class near the location picked on the home page, a page at a time. Tapping
 * a shop opens its store page.
 */
public class ShopListActivity extends BaseActivity implements EasyRefreshLayout.EasyEvent, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @ViewInject(R.id.title_tv)
    TextView titleTv;
    @ViewInject(R.id.lrv)
    RecyclerView lrv;
    @ViewInject(R.id.lrl)
    EasyRefreshLayout lrl;

    private String classId;
    private AMapLocation location;
    private ArrayList<ButtonModel> goodClass;
    private int page = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.list_layout_head;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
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
        lrv.setLayoutManager(new LinearLayoutManager(this));
        ShopAdapter adapter = new ShopAdapter();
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
        GetRequest request = HttpX.get("/api/shop/list");
        request.params("class_id", classId);
        if (location != null) {
            request.params("lat", location.getLatitude());
            request.params("lng", location.getLongitude());
        }
        request.params("page", page);
        request.execute(new SimpleCommonCallback<ShopListBean>(this) {
            @Override
            public void onSuccess(ShopListBean bean, Call call, Response response) {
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
                // count is the number of all matching shops, so paging ends once they are all shown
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
        HomeBean.ShopBean bean = (HomeBean.ShopBean) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("url", AppConfig.Shop_Detail_Url + bean.getUser_id());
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
                photo = photo.substring(photo.indexOf(",") + 1);
            }
            Glide.with(mContext).load(StringUtils.verifyURL(photo)).placeholder(R.drawable.zhi_bo_32)
                    .transform(new CenterCrop(mContext), new CornersTransform(mContext))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(iv);

            holder.setText(R.id.shop_title, bean.getName());
            holder.setText(R.id.shop_tag, bean.getIntroduce());
            holder.setText(R.id.shop_dis, HomeFragment.getDisStr(bean.getDistance()));
            holder.setText(R.id.sales_txt, "销量" + bean.getSales());
            holder.setGone(R.id.tel_iv, false);
        }
    }

    /**
     * Response of /api/shop/list: one page of shops, nearest first.
     */
    public static class ShopListBean {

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
            private List<HomeBean.ShopBean> list;

            public int getCount() {
                return count;
            }

            public List<HomeBean.ShopBean> getList() {
                return list;
            }
        }
    }
}
