/*
 * Shows the gold-to-balance conversion records in the paged list that PageListActivity provides,
 * so this class only supplies the request and the row drawing. initViewsAndEvents binds the views,
 * sets the title, and passes a layout manager and SwiftListAdapter to initList. request() returns
 * the GET for /api/user/gold/record for the base class to use.
 */
package com.zalmedor.yangyu.app.activity.wallet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.request.GetRequest;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.activity.PageListActivity;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.utils.StringUtils;

/**
 * The user's gold-to-balance conversions, a page at a time. Pull-to-refresh reloads from page 1.
 */
public class WalletGiftSwiftListActivity extends PageListActivity<WalletGiftSwiftListActivity.SwiftBean> {

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        // The views must be bound before the next line uses titleTv, which is declared outside
        // this class.
        ButterKnife.bind(this);
        titleTv.setText("转换记录");
        initList(new LinearLayoutManager(this), new SwiftListAdapter());
    }

    @Override
    protected GetRequest request() {
        // Only the path is set here, and this class adds no page parameters.
        return HttpX.get("/api/user/gold/record");
    }

    @OnClick(R.id.back_ll)
    public void onViewBackClicked() {
        finish();
    }

    private class SwiftListAdapter extends BaseQuickAdapter<SwiftBean, BaseViewHolder> {

        public SwiftListAdapter() {
            super(R.layout.item_wallet_record);
        }

        @Override
        protected void convert(BaseViewHolder helper, SwiftBean item) {
            // The amount goes through StringUtils.formatPrice and always gets a leading "+¥",
            // because each record is money added to the balance. gold is shown exactly as
            // received.
            helper.setText(R.id.item_title_tv, item.getGold() + "金币转换余额")
                    .setText(R.id.time_tv, item.getCreated_at())
                    .setText(R.id.money_tv, "+¥" + StringUtils.formatPrice(item.getAmount()));
        }
    }

    /**
     * A row of /api/user/gold/record: gold converted, and amount, the balance received.
     */
    public static class SwiftBean {

        /**
         * All three fields are kept as the strings received, and none is parsed here.
         */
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
