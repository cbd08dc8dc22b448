/*
 * Shows a titled, pull-to-refresh list of withdrawal records, loaded in one request from
 * /api/user/withdraw/record. initViewsAndEvents sets up the RecyclerView and its inner adapter,
 * registers the activity as the refresh layout's listener and runs the first loadData. Each later
 * pull-to-refresh calls loadData again, which replaces the whole list instead of appending to it.
 * The adapter is kept in no field: the network callback reaches it through lrv.getAdapter(), so it
 * must be bound to lrv before any load starts. Tapping back_ll finishes the activity.
 */
package com.zalmedor.yangyu.app.activity.wallet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.zalmedor.yangyu.app.bean.WithDrawListBean;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;
import com.zalmedor.yangyu.app.utils.StringUtils;

import okhttp3.Call;
import okhttp3.Response;

public class WalletWithDrawListActivity extends BaseActivity implements EasyRefreshLayout.EasyEvent{

    /**
     * These fields are package-visible because WalletWithDrawListActivity_ViewBinding writes them
     * directly.
     */
    @BindView(R.id.lrv)
    RecyclerView lrv;
    @BindView(R.id.lrl)
    EasyRefreshLayout lrl;
    @BindView(R.id.title_tv)
    TextView titleTv;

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    /**
     * This layout must contain lrv, lrl, title_tv and back_ll, since the binding looks up each one
     * as required.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.list_layout_head;
    }

    @Override
    protected void initViewsAndEvents() {
        ButterKnife.bind(this);
        final WithDrawListAdapter adapter = new WithDrawListAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        lrv.setLayoutManager(linearLayoutManager);
        lrl.addEasyEvent(this);
        // Load-more is switched off on both the refresh layout and the adapter, because loadData
        // requests no page and sets the whole list at once; onLoadMore is left empty to match.
        lrl.setLoadMoreModel(LoadModel.NONE);
        adapter.setEnableLoadMore(false);
        // bindToRecyclerView installs the adapter on lrv, which both the cast in the callback and
        // setEmptyView(int) rely on.
        adapter.bindToRecyclerView(lrv);
        titleTv.setText("提现记录");
        loadData();

    }

    /**
     * Fetches every withdrawal record. On success it stops the refresh spinner and then shows
     * either the empty layout or the returned list; on failure it stops the spinner.
     */
    private void loadData(){
        HttpX.get("/api/user/withdraw/record")
                .execute(new SimpleCommonCallback<WithDrawListBean>(this) {
                    @Override
                    public void onSuccess(WithDrawListBean bean , Call call, Response response) {
                        lrl.refreshComplete();
                        BaseQuickAdapter adapter = (BaseQuickAdapter)lrv.getAdapter();
                        // The count field, not the list size, picks the case: a count of 0 shows
                        // the empty layout, a count of 3 shows the returned list.
                        if (bean.getData().getCount() < 1){
                            // clear rows left from an earlier load so the empty view shows
                            adapter.setNewData(null);
                            adapter.setEmptyView(R.layout.defult_empty_view);
                        }else {
                            adapter.setNewData(bean.getData().getList());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The shared callback's error handling runs first; the spinner is then
                        // stopped so a failed pull does not stay in the refreshing state.
                        super.onError(call, response, e);
                        lrl.refreshComplete();
                    }
                }.setShowProgress(true));
    }

    @Override
    public void onRefreshing() {
        loadData();
    }

    /**
     * Nothing to do here, since load-more is disabled in initViewsAndEvents.
     */
    @Override
    public void onLoadMore() {

    }

    @OnClick(R.id.back_ll)
    public void onViewBackClicked() {
        finish();
    }

    private class WithDrawListAdapter extends BaseQuickAdapter<WithDrawListBean.DataBean.ListBean,BaseViewHolder>{

        public WithDrawListAdapter() {
            super(R.layout.activity_wallet_with_draw_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, WithDrawListBean.DataBean.ListBean item) {
            // Only the card1 block is filled below; the other four blocks are hidden on every
            // bind, so no row shows them.
            helper.getView(R.id.cart2).setVisibility(View.GONE);
            helper.getView(R.id.cart3).setVisibility(View.GONE);
            helper.getView(R.id.cart4).setVisibility(View.GONE);
            helper.getView(R.id.cart5).setVisibility(View.GONE);

            // The amount is formatted with StringUtils.formatPrice twice, once for the money field
            // and once inside the card1 block.
            helper.setText(R.id.date,item.getCreated_at())
                    .setText(R.id.money,StringUtils.formatPrice(item.getAmount()))
                    .setText(R.id.card1_tv1,WalletBankCardActivity.getBankText(item))
                    .setText(R.id.card1_tv2,StringUtils.formatPrice(item.getAmount()))
            ;
        }
    }
}
