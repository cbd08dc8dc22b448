package com.zalmedor.yangyu.app.activity.wallet;

import com.zalmedor.yangyu.app.bean.BankListBean;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Lists the user's bank cards; the tapped card goes back as the Parcelable extra "data".
 */
public class WalletPickBankCardActivity extends WalletPickListActivity<BankListBean.DataBean> {

    @Override
    protected String getPickTitle() {
        return "选择银行卡";
    }

    @Override
    protected void loadData() {
        HttpX.get("/api/user/users_bank")
                .execute(new SimpleCommonCallback<BankListBean>(this) {
                    @Override
                    public void onSuccess(BankListBean bankListBean, Call call, Response response) {
                        showItems(bankListBean.getStatus(), bankListBean.getMessage(), bankListBean.getData());
                    }
                }.setShowProgress(true));
    }

    @Override
    protected String getName(BankListBean.DataBean item) {
        // Bank cards (type 0) show the bank and the last digits, other accounts their name.
        return item.getType() == 0 ? WalletBankCardActivity.getBankText(item) : item.getUser_name();
    }
}
