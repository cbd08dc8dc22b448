/*
 * Lets the user top up a wallet by typing an amount and choosing Alipay or WeChat Pay. Setup
 * fetches the money-to-coin rate and shows it in tagTv. Submit checks the amount, posts it with a
 * payment_id and hands the returned order data to APay or Wpay. Payment results arrive as EventBus
 * events on the main thread. The success handlers post a CharageEvent carrying the amount as it
 * then stands in moneyEt.
 */
package com.zalmedor.yangyu.app.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.alipay.APay;
import com.zalmedor.yangyu.app.alipay.ChargeBeanForAPay;
import com.zalmedor.yangyu.app.event.AliPaySuccessEvent;
import com.zalmedor.yangyu.app.event.CharageEvent;
import com.zalmedor.yangyu.app.event.WeixinPayFailEvent;
import com.zalmedor.yangyu.app.event.WeixinPaySucessEvent;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;
import com.zalmedor.yangyu.app.wxapi.ChargeBeanForWeixin;
import com.zalmedor.yangyu.app.wxapi.Wpay;

import de.greenrobot.event.EventBus;

import okhttp3.Call;
import okhttp3.Response;

public class WalletChargeActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.bank)
    TextView bank;
    @BindView(R.id.alipay)
    RadioButton alipay;
    @BindView(R.id.weixin)
    RadioButton weixin;
    @BindView(R.id.tag_charge)
    TextView tagTv;
    @BindView(R.id.money_et)
    EditText moneyEt;


    @Override
    protected boolean isCustomPendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getCustomPendingTransitionType() {
        return null;
    }

    /**
     * Response shape for the rate request: a status, a message and a data object whose
     * rmb_to_gold_rate is the number of coins shown for one yuan in tagTv.
     */
    public static class WalletRateBean {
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
            private int rmb_to_gold_rate;

            public int getRmb_to_gold_rate() {
                return rmb_to_gold_rate;
            }

            public void setRmb_to_gold_rate(int rmb_to_gold_rate) {
                this.rmb_to_gold_rate = rmb_to_gold_rate;
            }
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * The onEventMainThread handlers below receive payment results only while this activity is
     * registered with EventBus, and returning true here asks the base class for that registration.
     */
    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wallet_charge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViewsAndEvents() {
        ButterKnife.bind(this);
        // bank gets its styled text here, but the lines below hide it, so the bank card option is
        // not offered on this screen.
        setBankText("银行卡支付（3003） 选择银行卡");
        titleTv.setText("充值");
        rightTv.setText("充值记录");
        rightTv.setVisibility(View.VISIBLE);
        bank.setVisibility(View.GONE);
        // The rate label is filled only when the request succeeds. Until then tagTv shows whatever
        // text the layout gives it.
        loadRate();
    }

    private void loadRate() {
        HttpX.get("/api/user/recharge")
                .execute(new SimpleCommonCallback<WalletRateBean>(this) {
                    @Override
                    public void onSuccess(WalletRateBean walletRateBean, Call call, Response response) {
                        // A rate of 10 makes the label read 1元=10金币.
                        tagTv.setText("1元=" + walletRateBean.getData().getRmb_to_gold_rate() + "金币");
                    }
                });
    }

    /**
     * Text before the first space stays plain and the rest becomes the coloured, clickable part.
     * For "银行卡支付（3003） 选择银行卡" that part is "选择银行卡". With no space, spaceIndex is -1 and the spans
     * start at 0, covering the whole text.
     */
    private void setBankText(String txt) {
        // ClickableSpan gets taps only through LinkMovementMethod. Without this line the span
        // would be coloured but inert.
        bank.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder builder = new SpannableStringBuilder(txt);
        int spaceIndex = txt.indexOf(" ");//获取空格键的索引值。
        builder.setSpan(new GoSelectBankClickSpan(this),
                spaceIndex + 1, txt.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF418AEC"))
                , spaceIndex + 1, txt.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        bank.setText(builder);
    }

    /**
     * The empty updateDrawState skips ClickableSpan's default link colour and underline, so only
     * the ForegroundColorSpan colours the text. The empty onClick means tapping it has no effect.
     */
    public class GoSelectBankClickSpan extends ClickableSpan {
        private Context context;

        public GoSelectBankClickSpan(Context context) {
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
        }

        @Override
        public void onClick(View widget) {
        }

    }

    /**
     * One handler serves both back and the record link. Opening the record list also finishes this
     * screen, so pressing back from the list does not come back here.
     */
    @OnClick({R.id.back_ll, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.right_tv://充值记录
                startActivity(new Intent(this, WalletChargeListActivity.class));
                finish();
                break;
        }
    }

    /**
     * The amount is checked first. The callback type then follows the checked method, because
     * Alipay and WeChat responses parse into different beans. A nonzero status shows the server's
     * message; status 0 passes the returned data to that payment SDK.
     */
    @OnClick(R.id.submit)
    public void onViewSubmitClicked(View v) {
        String checkInfo = checkData();
        if (checkInfo != null) {
            showToast(checkInfo);
            return;
        }
        SimpleCommonCallback callback;
        if (alipay.isChecked()) {
            callback = new SimpleCommonCallback<ChargeBeanForAPay>(this) {
                @Override
                public void onSuccess(ChargeBeanForAPay chargeBeanForAPay, Call call, Response response) {
                    if (chargeBeanForAPay.getStatus() != 0) {
                        showToast(chargeBeanForAPay.getMessage());
                        return;
                    }
                    APay pay = new APay(WalletChargeActivity.this);
                    pay.doPay(chargeBeanForAPay.getData());
                }
            };
        } else {
            callback = new SimpleCommonCallback<ChargeBeanForWeixin>(this) {
                @Override
                public void onSuccess(ChargeBeanForWeixin chargeBeanForWeixin, Call call, Response response) {
                    if (chargeBeanForWeixin.getStatus() != 0) {
                        showToast(chargeBeanForWeixin.getMessage());
                        return;
                    }
                    Wpay pay = new Wpay(WalletChargeActivity.this);
                    pay.doPay(chargeBeanForWeixin.getData());
                }
            };
        }
        // payment_id is 1 for Alipay, 0 for WeChat and 2 when neither button is checked. In the
        // last case the WeChat callback built above is still used.
        HttpX.post("/api/user/recharge/payment")
                .params("amount", moneyEt.getText().toString(), new boolean[0])
                .params("payment_id", alipay.isChecked() ? "1" : weixin.isChecked() ? "0" : "2", new boolean[0])
                .execute(callback.setShowProgress(true));
    }

    /**
     * Alipay success only posts the amount as a CharageEvent. Unlike the WeChat path it shows no
     * toast and does not finish. The amount is read from moneyEt when the event arrives, so an
     * edit made after submitting changes what is posted.
     */
    public void onEventMainThread(AliPaySuccessEvent event) {
        EventBus.getDefault().post(new CharageEvent(moneyEt.getText().toString()));
    }

    /**
     * Only an empty field is rejected. Any other text, numeric or not, is sent unchanged as the
     * amount parameter.
     */
    private String checkData() {
        if (moneyEt.getText().toString().length() < 1) {
            return "请输入充值金额";
        }
        return null;
    }

    /**
     * After a WeChat failure the dialog is closed and a toast is shown, and the screen stays open
     * so the user can submit again.
     */
    public void onEventMainThread(WeixinPayFailEvent event) {
        dissmissLoadingDialog();
        showToast("微信支付失败");
    }

    /**
     * WeChat success closes the dialog, shows a toast, posts the amount as a CharageEvent and then
     * closes this screen.
     */
    public void onEventMainThread(WeixinPaySucessEvent event) {
        dissmissLoadingDialog();
        showToast("微信支付成功");
        EventBus.getDefault().post(new CharageEvent(moneyEt.getText().toString()));
        finish();
    }
}
