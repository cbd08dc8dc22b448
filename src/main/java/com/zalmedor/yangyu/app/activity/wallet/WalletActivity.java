/*
 * Loads /api/user/wallet to fill the balances, and keeps the data so the withdraw screen can
 * receive it. Taps on the entry rows open the matching wallet screens. The balances are fetched
 * again when the activity restarts and on each WalletDrawEvent or CharageEvent, which is why
 * isBindEventBus returns true.
 */
package com.zalmedor.yangyu.app.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.bean.WalletIndexBean;
import com.zalmedor.yangyu.app.event.CharageEvent;
import com.zalmedor.yangyu.app.event.WalletDrawEvent;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;
import com.zalmedor.yangyu.app.utils.StringUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The wallet: balances from /api/user/wallet and the entries to recharge, withdraw, records, bank
 * cards, gifts and earnings. It reloads after a recharge or a withdrawal, and when the user comes back to it.
 */
public class WalletActivity extends BaseActivity {

    /**
     * Intent key of the loaded WalletIndexBean.DataBean handed to WalletWithDrawActivity.
     */
    public static final String WalletIndexData = "WalletActivity_WalletIndexData";

    @ViewInject(R.id.title_tv)
    TextView titleTv;
    @ViewInject(R.id.balance)
    TextView balance;
    @ViewInject(R.id.gold)
    TextView gold;
    @ViewInject(R.id.point)
    TextView point;
    @ViewInject(R.id.dist_balance_tv)
    TextView distBalance;
    @ViewInject(R.id.commission_balance_tv)
    TextView commissionBalance;

    /**
     * Null until the first load with status 0. A later failed load keeps the previous value.
     */
    private WalletIndexBean.DataBean walletData;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        titleTv.setText("我的钱包");
        loadData();
    }

    private void loadData() {
        // The progress dialog is shown on every reload, including those triggered by events.
        HttpX.get("/api/user/wallet").execute(new SimpleCommonCallback<WalletIndexBean>(this) {
            @Override
            public void onSuccess(WalletIndexBean bean, Call call, Response response) {
                if (bean.getStatus() == 0) {
                    walletData = bean.getData();
                    // Balance, distribution balance and commission pass through formatPrice, while
                    // gold and points are shown as received.
                    balance.setText(StringUtils.formatPrice(walletData.getBalance()));
                    gold.setText(walletData.getGold());
                    point.setText(walletData.getPoint());
                    distBalance.setText(StringUtils.formatPrice(walletData.getDist_balance()));
                    commissionBalance.setText(StringUtils.formatPrice(walletData.getCommission_balance()));
                } else {
                    // On a non-zero status the views keep whatever they showed before, and only
                    // the server's message appears.
                    showToast(bean.getMessage());
                }
            }
        }.setShowProgress(true));
    }

    @Event({R.id.back_ll, R.id.charge_ll, R.id.withdraw_ll, R.id.withdraw_list_ll, R.id.bank_card_ll, R.id.gift_ll, R.id.earnings_ll})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.charge_ll:
                go(WalletChargeActivity.class);
                break;
            case R.id.withdraw_ll:
                // Without loaded data WalletWithDrawActivity loads the wallet itself.
                Bundle bundle = new Bundle();
                // When nothing has loaded yet, the bundle goes out empty rather than with a null
                // value.
                if (walletData != null) {
                    bundle.putParcelable(WalletIndexData, walletData);
                }
                go(WalletWithDrawActivity.class, bundle);
                break;
            case R.id.withdraw_list_ll:
                go(WalletWithDrawListActivity.class);
                break;
            case R.id.bank_card_ll:
                go(WalletBankCardActivity.class);
                break;
            case R.id.gift_ll:
                go(WalletGiftActivity.class);
                break;
            case R.id.earnings_ll:
                go(WalletEarningsActivity.class);
                break;
        }
    }

    /** Back from another wallet screen (a gold conversion, say), the balances are loaded again. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs every time the activity returns from being stopped, not only after one particular
        // screen.
        loadData();
    }

    public void onEventMainThread(WalletDrawEvent event) {
        // A finished withdrawal refreshes the balances, even if this activity is not in front.
        loadData();
    }

    public void onEventMainThread(CharageEvent event) {
        // A finished recharge refreshes the balances in the same way.
        loadData();
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected boolean isCustomPendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getCustomPendingTransitionType() {
        return null;
    }
}
