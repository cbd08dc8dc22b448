package com.zalmedor.yangyu.app.activity.wallet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;
import com.zalmedor.yangyu.app.utils.StringUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The user's gold-to-balance conversions, a page at a time. Pull-to-refresh reloads from page 1.
 */
public class WalletGiftSwiftListActivity extends BaseActivity implements EasyRefreshLayout.EasyEvent, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.lrv)
    RecyclerView lrv;
    @BindView(R.id.lrl)
    EasyRefreshLayout lrl;
    @BindView(R.id.title_tv)
    TextView titleTv;

    private int page = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.list_layout_head;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        ButterKnife.bind(this);
        titleTv.setText("转换记录");
        lrv.setLayoutManager(new LinearLayoutManager(this));
        SwiftListAdapter adapter = new SwiftListAdapter();
        adapter.bindToRecyclerView(lrv);
        adapter.setUpFetchEnable(false);
        adapter.setOnLoadMoreListener(this, lrv);
        lrl.addEasyEvent(this);
        // Paging is done by the adapter's load-more, the layout only refreshes.
        lrl.setLoadMoreModel(LoadModel.NONE);
        loadData();
    }

    private void loadData() {
        HttpX.get("/api/user/gold/record")
                .params("page", page)
                .execute(new SimpleCommonCallback<SwiftListBean>(this) {
                    @Override
                    public void onSuccess(SwiftListBean bean, Call call, Response response) {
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
                        // count is the number of all records, so paging ends once they are all shown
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

    @OnClick(R.id.back_ll)
    public void onViewBackClicked() {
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

    private class SwiftListAdapter extends BaseQuickAdapter<SwiftListBean.DataBean.ListBean, BaseViewHolder> {

        public SwiftListAdapter() {
            super(R.layout.item_wallet_record);
        }

        @Override
        protected void convert(BaseViewHolder helper, SwiftListBean.DataBean.ListBean item) {
            helper.setText(R.id.item_title_tv, item.getGold() + "金币转换余额")
                    .setText(R.id.time_tv, item.getCreated_at())
                    .setText(R.id.money_tv, "+¥" + StringUtils.formatPrice(item.getAmount()));
        }
    }

    /**
     * Response of /api/user/gold/record: one page of conversions; amount is the balance received.
     */
    public static class SwiftListBean {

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
            private List<ListBean> list;

            public int getCount() {
                return count;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private String gold;
                private String amount;
                private String created_at;

                public String getGold() {
                    return gold;
                }

                public String getAmount() {
                    return amount;
                }

                public String getCreated_at() {
                    return created_at;
                }
            }
        }
    }
}
