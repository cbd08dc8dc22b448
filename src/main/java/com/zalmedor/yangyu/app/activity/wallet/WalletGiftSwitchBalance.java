/*
 * Converts gold into balance. loadData fetches /api/user/gold, shows the formatted gold and the
 * rate, and caches the DataBean in data. The convert-all button copies the cached gold into the
 * input, so it does nothing until that response arrives. Submit posts the typed amount to
 * /api/user/gold/add and finishes on success, which returns to WalletGiftActivity when opened from
 * there, where onRestart reloads the balance. GoldBean is the response shape shared with
 * WalletGiftActivity.
 */
package com.zalmedor.yangyu.app.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.bean.VerCodeBean;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;
import com.zalmedor.yangyu.app.utils.StringUtils;

import okhttp3.Call;
import okhttp3.Response;

public class WalletGiftSwitchBalance extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.all_money)
    TextView allMoney;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.input_money)
    EditText inputMoney;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected TransitionMode getCustomPendingTransitionType() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_gift_switch_balance;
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
        titleTv.setText("转换余额");
        // This screen reveals the header's right text and uses it as the link to the conversion
        // records list.
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("转换记录");
        loadData();
    }

    private void loadData() {
        HttpX.get("/api/user/gold")
                .execute(new SimpleCommonCallback<GoldBean>(this) {
                    @Override
                    public void onSuccess(GoldBean goldBean, Call call, Response response) {
                        if (goldBean.getStatus() == 0) {
                            // Cached for onSwiftAllClicked; it stays null if the request fails or
                            // status is non-zero.
                            data = goldBean.getData();
                            allMoney.setText(StringUtils.formatPrice(data.getGold()));
                            // The label shows how many gold equal one yuan; for example, a rate of
                            // 100 gives "100金币=¥1.00".
                            tag.setText(data.getGold_to_rmb_rate() + "金币=¥1.00");
                        } else {
                            showToast(goldBean.getMessage());
                        }
                    }
                }.setShowProgress(true));
    }

    private GoldBean.DataBean data;

    @OnClick(R.id.back_ll)
    public void onViewBackClicked() {
        finish();
    }

    @OnClick(R.id.submit)
    public void onViewSubmitClicked() {
        String amount = inputMoney.getText().toString();
        // Only emptiness is checked here. Any non-empty text is posted as-is as the amount
        // parameter.
        if (amount == null || TextUtils.isEmpty(amount)) {
            showToast("请输入金额");
            return;
        }
        HttpX.post("/api/user/gold/add").params("amount", amount)
                .execute(new SimpleCommonCallback<VerCodeBean>(this) {
                    @Override
                    public void onSuccess(VerCodeBean result, Call call, Response response) {
                        // VerCodeBean is read only for status and message; status 0 shows a toast
                        // and closes the screen.
                        if (result.getStatus() == 0) {
                            showToast("转换成功");
                            finish();
                        } else {
                            showToast(result.getMessage());
                        }
                    }
                }.setShowProgress(true));
    }


    @OnClick(R.id.right_tv)
    public void onViewRightClicked() {
        startActivity(new Intent(this, WalletGiftSwiftListActivity.class));
    }

    @OnClick(R.id.with_draw_all)
    public void onSwiftAllClicked() {
        if (data != null) {
            // The raw gold string goes into the input, so a following submit posts the whole
            // balance.
            inputMoney.setText(data.getGold());
        }
    }


    /**
     * Response body of /api/user/gold. status 0 marks success, message carries the error text, and
     * data holds the gold string and the integer rate.
     */
    public static class GoldBean {

        private DataBean data;
        private int status;
        private String message;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public static class DataBean {

            private String gold;
            /**
             * Gold per one yuan, as shown in the tag label.
             */
            private int gold_to_rmb_rate;

            public String getGold() {
                return gold;
            }

            public void setGold(String gold) {
                this.gold = gold;
            }

            public int getGold_to_rmb_rate() {
                return gold_to_rmb_rate;
            }

            public void setGold_to_rmb_rate(int gold_to_rmb_rate) {
                this.gold_to_rmb_rate = gold_to_rmb_rate;
            }
        }
    }
}
