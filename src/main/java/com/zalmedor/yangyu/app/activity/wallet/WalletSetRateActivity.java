/*
 * Lets the user split 100 percent across the bank cards passed in the "data" extra, and returns
 * the edited list as the result. Each row's BankRateSetView writes its value straight into that
 * row's DataBean. After every bind and every change, the adapter recomputes the static
 * BankRateSetView.maxRate as 100 minus the current total. The back button sums the rates and sets
 * RESULT_OK with the same objects under "data" only when the total is exactly 100.
 */
package com.zalmedor.yangyu.app.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.bean.BankListBean;
import com.zalmedor.yangyu.app.view.BankRateSetView;

import java.util.ArrayList;

public class WalletSetRateActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.lrv)
    RecyclerView rv;
    @BindView(R.id.lrl)
    EasyRefreshLayout easyRefreshLayout;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected TransitionMode getCustomPendingTransitionType() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.list_layout_head;
    }

    @Override
    protected boolean isCustomPendingTransition() {
        return false;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        ButterKnife.bind(this);
        titleTv.setText("设置比例");
        ButterKnife.bind(this);
        BankCardRateAdapter bankCardAdapter = new BankCardRateAdapter();
        // The adapter is attached to the RecyclerView here, which is what rv.getAdapter() later
        // returns in onViewClicked.
        bankCardAdapter.bindToRecyclerView(rv);
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh and load-more are both turned off, because the list comes entirely from
        // the intent and is never fetched.
        easyRefreshLayout.setEnablePullToRefresh(false);
        bankCardAdapter.setEnableLoadMore(false);

        // The header goes in as a header view, so it is not part of getData and the sums only loop
        // over cards.
        View header = LayoutInflater.from(this).inflate(R.layout.activity_wallet_bank_card_header, null);
        bankCardAdapter.addHeaderView(header);
        // The caller must put a Parcelable ArrayList of BankListBean.DataBean under "data".
        ArrayList<BankListBean.DataBean> cards = getIntent().getParcelableArrayListExtra("data");
        bankCardAdapter.setNewData(cards);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back_ll)
    public void onViewClicked(View view) {
        // Example: cards at 60 and 30 sum to 90, so a toast shows and the screen stays open. At 60
        // and 40 the list is returned and the screen closes.
        if (view.getId() == R.id.back_ll) {
            BankCardRateAdapter adapter = (BankCardRateAdapter) rv.getAdapter();
            int sum = 0;
            for (int i = 0; i < adapter.getData().size(); i++) {
                sum += adapter.getData().get(i).getRate();
            }
            if (sum != 100) {
                showToast("银行卡比例总和不是100");
                return;
            }

            Intent data = new Intent();
            // The cast depends on the adapter holding the ArrayList from setNewData. Its items
            // carry the edited rates.
            data.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) adapter.getData());
            setResult(RESULT_OK, data);
            finish();
        }
    }

    public class BankCardRateAdapter extends BaseQuickAdapter<BankListBean.DataBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

        public BankCardRateAdapter() {
            super(R.layout.activity_wallet_bank_card_set_item);
            setOnItemChildClickListener(this);
        }

        // Percentage still left to assign across all cards
        private int getCanRateMax() {
            int sum = 0;
            for (int i = 0; i < getData().size(); i++) {
                sum += getData().get(i).getRate();
            }
            return 100 - sum;
        }

        @Override
        protected void convert(BaseViewHolder helper, BankListBean.DataBean item) {
            BankRateSetView rateSetView = helper.getView(R.id.rsv);
            // Type 0 rows show the bank text, the user name and an editable rate control. Other
            // types show the user name with "(rate%)", and the control is INVISIBLE, so it still
            // takes up its space.
            helper.setText(R.id.bank_no, item.getType() == 0 ? WalletBankCardActivity.getBankText(item) : item.getUser_name())
                    .setText(R.id.name, item.getType() == 0 ? item.getUser_name() : "(" + item.getRate() + "%)");
            rateSetView.setVisibility(item.getType() == 0 ? View.VISIBLE : View.INVISIBLE);
            rateSetView.setRate(item.getRate());
            // maxRate is static and shared by every BankRateSetView. It holds what is left across
            // all cards, and does not add back this row's own rate.
            BankRateSetView.maxRate = getCanRateMax();
            rateSetView.setOnNumChange(new BankRateSetView.OnNumChange() {
                @Override
                public void onNumChange(int num) {
                    WalletSetRateActivity.this.log("onNumChange() called with: num = [" + num + "]");
                    // Writing into the item means the sum check in onViewClicked and the returned
                    // list see the edit without a refresh.
                    item.setRate(num);
                    // Recomputed after each change so the shared limit follows the new total.
                    BankRateSetView.maxRate = getCanRateMax();
                }
            });
        }


        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {

            }
        }
    }
}
