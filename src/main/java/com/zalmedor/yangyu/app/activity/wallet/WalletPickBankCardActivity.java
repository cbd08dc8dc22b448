package com.zalmedor.yangyu.app.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.bean.BankListBean;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Lists the user's bank cards; the tapped card goes back as the Parcelable extra "data".
 */
public class WalletPickBankCardActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wallet_pick_list;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        ButterKnife.bind(this);
        titleTv.setText("选择银行卡");
        rv.setLayoutManager(new LinearLayoutManager(this));
        CardAdapter adapter = new CardAdapter();
        adapter.bindToRecyclerView(rv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BankListBean.DataBean bean = (BankListBean.DataBean) adapter.getItem(position);
                setResult(RESULT_OK, new Intent().putExtra("data", bean));
                finish();
            }
        });
        HttpX.get("/api/user/users_bank")
                .execute(new SimpleCommonCallback<BankListBean>(this) {
                    @Override
                    public void onSuccess(BankListBean bankListBean, Call call, Response response) {
                        if (bankListBean.getStatus() == 0) {
                            ((BaseQuickAdapter) rv.getAdapter()).setNewData(bankListBean.getData());
                        } else {
                            showToast(bankListBean.getMessage());
                        }
                    }
                }.setShowProgress(true));
    }

    @OnClick(R.id.back_ll)
    public void onViewClicked() {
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

    private class CardAdapter extends BaseQuickAdapter<BankListBean.DataBean, BaseViewHolder> {

        public CardAdapter() {
            super(R.layout.item_wallet_pick);
        }

        @Override
        protected void convert(BaseViewHolder helper, BankListBean.DataBean item) {
            // Bank cards (type 0) show the bank and the last digits, other accounts their name.
            helper.setText(R.id.name, item.getType() == 0 ? WalletBankCardActivity.getBankText(item) : item.getUser_name());
        }
    }
}
