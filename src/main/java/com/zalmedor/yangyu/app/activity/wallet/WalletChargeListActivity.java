/*
 * Shows the user's recharge history as a pull-to-refresh list. Setup binds an adapter to the
 * RecyclerView, registers this activity for refresh events with load-more turned off, and requests
 * the record endpoint. Each pull runs the same request again. A successful response replaces the
 * whole list, or clears it and shows an empty view when the count is below 1. Both success and
 * error end the refresh.
 */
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
import com.zalmedor.yangyu.app.bean.ChargeListBean;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;
import com.zalmedor.yangyu.app.utils.StringUtils;

import okhttp3.Call;
import okhttp3.Response;

public class WalletChargeListActivity extends BaseActivity implements EasyRefreshLayout.EasyEvent {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.lrv)
    RecyclerView lrv;
    @BindView(R.id.lrl)
    EasyRefreshLayout lrl;

    @Override
    protected boolean isCustomPendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getCustomPendingTransitionType() {
        return null;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.list_layout_head;
    }


    /**
     * Each row shows the order number, the update time, the charged amount and the amount actually
     * paid. Both amounts go through StringUtils.formatPrice.
     */
    private class ChargeListAdapter extends BaseQuickAdapter<ChargeListBean.DataBean.ListBean, BaseViewHolder> {

        public ChargeListAdapter() {
            super(R.layout.activity_wallet_charge_item);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, ChargeListBean.DataBean.ListBean itemBean) {
            viewHolder.setText(R.id.order_no, itemBean.getOrder_sn())
                    .setText(R.id.order_date, itemBean.getUpdated_at())
                    .setText(R.id.chare_money, StringUtils.formatPrice(itemBean.getAmount()))
                    .setText(R.id.pay_money, StringUtils.formatPrice(itemBean.getReal_amount()));
        }
    }

    @Override
    protected void initViewsAndEvents() {
        ButterKnife.bind(this);
        ChargeListAdapter adapter = new ChargeListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        lrv.setLayoutManager(layoutManager);
        // bindToRecyclerView sets the adapter on lrv. loadData later gets it back through
        // lrv.getAdapter(), so no adapter field is kept.
        adapter.bindToRecyclerView(lrv);

        lrl.addEasyEvent(this);
        // Load-more is turned off on both the refresh layout and the adapter, and onLoadMore is
        // empty, so new data comes only from a full refresh.
        lrl.setLoadMoreModel(LoadModel.NONE);
        adapter.setEnableLoadMore(false);
        titleTv.setText("充值记录");
        loadData();
    }

    private void loadData() {
        HttpX.get("/api/user/recharge/record")
                .execute(new SimpleCommonCallback<ChargeListBean>(WalletChargeListActivity.this) {
                    @Override
                    public void onSuccess(ChargeListBean listBean, Call call, Response response) {
                        // The refresh is ended before the adapter is touched, so the spinner stops
                        // even if updating the rows fails.
                        lrl.refreshComplete();
                        ChargeListAdapter adapter = (ChargeListAdapter) lrv.getAdapter();
                        // A count below 1 clears the rows and sets the empty view. Otherwise the
                        // new list replaces the old one.
                        if (listBean.getData().getCount() < 1) {
                            adapter.setNewData(null);
                            adapter.setEmptyView(R.layout.defult_empty_view);
                        } else {
                            adapter.setNewData(listBean.getData().getList());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base error handling still runs, and ending the refresh here keeps a
                        // failed pull from leaving the spinner going.
                        super.onError(call, response, e);
                        lrl.refreshComplete();
                    }
                }.setShowProgress(true));
    }

    @Override
    public void onRefreshing() {
        loadData();
    }

    @Override
    public void onLoadMore() {

    }

    @OnClick(R.id.back_ll)
    public void onViewBackClicked() {
        finish();
    }
}
