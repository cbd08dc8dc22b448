/*
 * Lists the user's bank cards and type-1 entries in a refreshable list, lets the user tick them,
 * proposes withdrawal percentages for the ticked ones and, when opened with the BankCardSetRate
 * flag, hands the list back to the caller once the ticked rates sum to 100. Rates live in the
 * static bankRate map keyed by id and type. loadCardList seeds that map for type-1 entries, an OK
 * answer from WalletSetRateActivity writes into it, and the adapter copies it into each item on
 * every bind, so the map, not the item, is what persists. The list comes either from an intent
 * extra or from the server, and a successful add-card result reloads it from the server.
 */
package com.zalmedor.yangyu.app.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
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
import com.zalmedor.yangyu.app.bean.BankListBean;
import com.zalmedor.yangyu.app.bean.WithDrawListBean;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;
import com.zalmedor.yangyu.app.image.DividerItemDecorationBottom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class WalletBankCardActivity extends BaseActivity implements EasyRefreshLayout.EasyEvent {

    @BindView(R.id.lrv)
    RecyclerView rv;
    @BindView(R.id.lrl)
    EasyRefreshLayout easyRefreshLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;

    /**
     * Intent extra key for a preloaded card list; when present, loadCardList shows it instead of
     * calling the server, except on refresh.
     */
    public static final String BankCardListData = "WalletPickBankCardActivity_BankCardListData";
    /**
     * Boolean intent extra; when true, the back button requires the ticked rates to total 100 and
     * returns the whole list as the result.
     */
    public static String BankCardSetRate = "WalletBankCardActivity_BankCardSetRate";
    /**
     * Percent per card keyed "id-type", e.g. id 12 of type 0 gives "12-0". Being static, it is
     * shared by every instance of this activity and outlives finish() for the life of the process.
     */
    private static HashMap<String, Integer> bankRate = new HashMap<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.list_layout_head;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * Request codes that tell onActivityResult which screen answered: 1031 for add-card, 1032 for
     * set-rate.
     */
    private int RequestCodeForAddCard = 1031;
    private int RequestCodeForSetRate = 1032;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_ll, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                // Only in set-rate mode does leaving require a valid total; otherwise back just
                // finishes with no result.
                if (getIntent().getBooleanExtra(BankCardSetRate, false)) {
                    List<BankListBean.DataBean> data = ((BankCardAdapter) rv.getAdapter()).getData();
                    // Sums the rates of ticked items only, as convert last copied them from
                    // bankRate. E.g. ticked 5 and 95 gives 100 and the screen closes; 5 and 90
                    // gives 95, so the toast shows and the screen stays.
                    int sumRate = 0;
                    for (int i = 0; i < data.size(); i++) {
                        BankListBean.DataBean dataBean = data.get(i);
                        if (dataBean.isCheck()) {
                            sumRate += dataBean.getRate();
                        }
                    }
                    //check all rate
                    if (sumRate != 100) {
                        showToast("提现比例总和不为100，请设置比例");
                        return;
                    }
                    Intent intent = new Intent();
                    // Every item goes back under "data", ticked or not.
                    intent.putParcelableArrayListExtra("data", (ArrayList) data);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.right_tv:
                goAddCard();
                break;
        }
    }

    @Override
    protected void initViewsAndEvents() {

        ButterKnife.bind(this);

        titleTv.setText("我的银行卡");
        rightTv.setText("添加");
        rightTv.setVisibility(View.VISIBLE);

        BankCardAdapter bankCardAdapter = new BankCardAdapter();
        bankCardAdapter.bindToRecyclerView(rv);
        rv.addItemDecoration(new DividerItemDecorationBottom(this, DividerItemDecoration.VERTICAL));
        rv.setLayoutManager(new LinearLayoutManager(this));
        bankCardAdapter.setUpFetchEnable(false);
        // Keeps the header and footer visible while the empty view shows, so the add and set-rate
        // buttons stay reachable with no cards.
        bankCardAdapter.setHeaderFooterEmpty(true, true);
        bankCardAdapter.disableLoadMoreIfNotFullPage();

        View headView = LayoutInflater.from(this).inflate(R.layout.activity_wallet_bank_card_header, null);
        //We do not need to do anything with the header view

        View footView = LayoutInflater.from(this).inflate(R.layout.activity_wallet_bank_card_footer, null);
        // Footer buttons: set-rate proposes percentages for the ticked cards; add-new-card opens
        // the same form as the title-bar button.
        footView.findViewById(R.id.go_set_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goSetRate();
            }
        });
        footView.findViewById(R.id.add_new_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goAddCard();
            }
        });
        bankCardAdapter.addFooterView(footView);
        bankCardAdapter.addHeaderView(headView);

        // Load-more is switched off here and again on the refresh layout below, so only
        // pull-to-refresh triggers loading.
        bankCardAdapter.setEnableLoadMore(false);
        bankCardAdapter.loadMoreEnd();

        // false lets the first load use the intent list if the caller passed one.
        loadCardList(false);

        // Registers this activity so that pull-to-refresh calls onRefreshing, which reloads from
        // the server.
        easyRefreshLayout.addEasyEvent(this);
        easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);

    }

    @Override
    protected TransitionMode getCustomPendingTransitionType() {
        return null;
    }

    @Override
    protected boolean isCustomPendingTransition() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK answer changes data; a new card makes the shown list stale, so it is fetched
        // again.
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCodeForAddCard) loadCardList(true);
            else if (requestCode == RequestCodeForSetRate) {
                // Confirmed rates go into bankRate, then notifyDataSetChanged rebinds so convert
                // copies them back into the items.
                @SuppressWarnings("unchecked") List<BankListBean.DataBean> cards = data.getParcelableArrayListExtra("data");
                for (int i = 0; i < cards.size(); i++) {
                    BankListBean.DataBean bean = cards.get(i);
                    putMapRate(bean, bean.getRate());
                }
                rv.getAdapter().notifyDataSetChanged();
            }
        } else if (requestCode == RequestCodeForSetRate) {
            // Left without confirming: the items give up goSetRate's proposals for the kept rates.
            for (BankListBean.DataBean bean : ((BankCardAdapter) rv.getAdapter()).getData()) bean.setRate(getMapRate(bean));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadCardList(boolean refresh) {
        // Refreshes always hit the server; the first load uses the intent list when one was
        // supplied.
        if (refresh || getIntent().getParcelableArrayListExtra(BankCardListData) == null) {
            HttpX.get("/api/user/users_bank")
                    .execute(new SimpleCommonCallback<BankListBean>(this) {
                        @Override
                        public void onSuccess(BankListBean bankListBean, Call call, Response response) {
                            // Stops the refresh indicator on both success and error, including the
                            // first load where nothing was pulled.
                            easyRefreshLayout.refreshComplete();
                            BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
                            // Status 0 with at least one entry fills the list; any other status or
                            // an empty list shows the empty view and leaves the current data in
                            // place.
                            if (bankListBean.getStatus() == 0 && bankListBean.getData().size() > 0) {
                                int rate;
                                for (int i = 0; i < bankListBean.getData().size(); i++) {
                                    BankListBean.DataBean card = bankListBean.getData().get(i);
                                    // Type-1 entries carry their percentage in user_card. It is
                                    // parsed with 5 as the fallback ("20" gives 20, "abc" gives
                                    // 5), stored in bankRate, and the entry is pre-ticked.
                                    if (card.getType() == 1) {
                                        rate = 5;
                                        try {
                                            rate = Integer.parseInt(card.getUser_card());
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        putMapRate(card, rate);
                                        card.setCheck(true);
                                    }
                                }
                                adapter.setNewData(bankListBean.getData());
                            } else {
                                adapter.setEmptyView(R.layout.defult_empty_view);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            easyRefreshLayout.refreshComplete();
                        }
                    }.setShowProgress(true));
        } else {
            ((BaseQuickAdapter) rv.getAdapter()).setNewData(getIntent().getParcelableArrayListExtra(BankCardListData));
        }
    }

    /**
     * Overwrites any earlier value for the same key; because the type is part of the key, one id
     * under two types keeps two rates.
     */
    public static void putMapRate(BankListBean.DataBean bean, int rate) {
        bankRate.put(bean.getId() + "-" + bean.getType(), rate);
    }

    /**
     * Yields 0 when nothing was recorded, which is what never-rated cards show.
     */
    public static int getMapRate(BankListBean.DataBean bean) {
        Integer rate = bankRate.get(bean.getId() + "-" + bean.getType());
        return rate == null ? 0 : rate;
    }

    @NonNull
    public static String getBankText(BankListBean.DataBean dataBean) {
        String user_card = dataBean.getUser_card().replaceAll(" ", "");
        String end = "";
        if (user_card != null && user_card.length() > 4) {
            end = "(" + user_card.substring(user_card.length() - 4) + ")";
        } else end = "(" + user_card + ")";
        return dataBean.getBank_name() + end;
    }

    @NonNull
    public static String getBankText(WithDrawListBean.DataBean.ListBean dataBean) {
        String user_card = dataBean.getUser_card().replaceAll(" ", "");
        String end = "";
        if (user_card != null && user_card.length() > 4) {
            end = "(" + user_card.substring(user_card.length() - 4) + ")";
        } else end = "(" + user_card + ")";
        return dataBean.getBank_name() + end;
    }

    private void goAddCard() {
        goForResult(WalletBankCardAddActivity.class, RequestCodeForAddCard);
    }

    /**
     * Ticked type-1 rates are kept and subtracted from 100, and the rest is split evenly over the
     * other ticked entries, rounded down, with the first type-0 card taking the remainder. E.g.
     * one type-1 at 5 and three type-0 cards: preRate = floor(95/3) = 31, and the first card gets
     * 100 - 31*2 - 5 = 33, so 33+31+31+5 = 100.
     */
    private void goSetRate() {
        ArrayList<BankListBean.DataBean> selects = ((BankCardAdapter) rv.getAdapter()).getSelect();
        if (selects.size() > 0) {
            Bundle bundle = new Bundle();
            int usedRate = 0;
            int usedCount = 0;
            BankListBean.DataBean card;
            for (int i = 0; i < selects.size(); i++) {
                card = selects.get(i);
                if (card.getType() == 1) usedRate += card.getRate();
                else usedCount++;
            }
            // With only type-1 entries ticked there is nothing to split, so the same toast as for
            // an empty selection shows.
            if (usedCount < 1) {
                showToast("请选择银行卡");
                return;
            }
            int preRate = (int) Math.floor((100 - usedRate) * 1.0f / usedCount);
            boolean first = true;
            for (int i = 0; i < selects.size(); i++) {
                card = selects.get(i);
                if (card.getType() == 0) {
                    // Proposals are written into the item objects the set-rate screen receives;
                    // bankRate stays untouched until that screen answers OK.
                    card.setRate(first ? (100 - preRate * (usedCount - 1) - usedRate) : preRate);
                    first = false;
                }
            }
            bundle.putParcelableArrayList("data", selects);
            goForResult(WalletSetRateActivity.class, RequestCodeForSetRate, bundle);
        } else showToast("请选择银行卡");
    }

    @Override
    public void onRefreshing() {
        loadCardList(true);
    }

    /**
     * Left empty because load-more is disabled with LoadModel.NONE.
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * Row adapter: each row shows a number or name, a rate and a tick box; ticking only flips the
     * item's check flag, with no network call.
     */
    public class BankCardAdapter extends BaseQuickAdapter<BankListBean.DataBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

        public BankCardAdapter() {
            super(R.layout.activity_wallet_bank_card_item);
            setOnItemChildClickListener(this);
        }

        /**
         * Ticked items in list order; goSetRate spreads rates over exactly these.
         */
        public ArrayList<BankListBean.DataBean> getSelect() {
            ArrayList<BankListBean.DataBean> selects = new ArrayList<>();
            BankListBean.DataBean card;
            for (int i = 0; i < getData().size(); i++) {
                card = getData().get(i);
                if (card.isCheck()) selects.add(card);
            }
            return selects;
        }

        @Override
        protected void convert(BaseViewHolder helper, BankListBean.DataBean item) {
            helper.addOnClickListener(R.id.cb);
            // Every bind overwrites the item's rate from bankRate, so a rate not stored in the
            // map, such as a goSetRate proposal, is replaced when the row is redrawn.
            item.setRate(WalletBankCardActivity.getMapRate(item));
            // Type-0 rows show the bank label and holder name; other types show user_name in the
            // number slot and leave the name empty.
            helper.setText(R.id.bank_no, item.getType() == 0 ? getBankText(item) : item.getUser_name())
                    .setText(R.id.rate, "(" + item.getRate() + "%)")
                    .setChecked(R.id.cb, item.isCheck())
                    .setText(R.id.name, item.getType() == 0 ? item.getUser_name() : "");
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.cb:
                    // Toggles the flag in the data and sets the box at once; no rebind happens, so
                    // the rate text is not redrawn.
                    BankListBean.DataBean dataBean = getData().get(position);
                    boolean check = !dataBean.isCheck();
                    dataBean.setCheck(check);
                    ((CheckedTextView) view).setChecked(check);
                    break;

            }
        }
    }
}
