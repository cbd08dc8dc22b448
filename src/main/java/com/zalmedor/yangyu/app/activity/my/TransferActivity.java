/*
 * Drives one screen that either pays another user (transfer mode) or pays a recharge order
 * (recharge mode). The mode is fixed by whether both the id and money extras are non-empty, so
 * getBundleExtras must run before initViewsAndEvents. The wallet call fills the three stored-value
 * radio labels. On submit, the checked radio chooses between an external pay call (APay or Wpay,
 * fed the server's order data) and a password dialog that leads to goBalancePay. Both paths post
 * to the same two endpoints, split again by the id/money test, and the Wpay result returns as an
 * EventBus event.
 */
package com.zalmedor.yangyu.app.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lzy.okgo.request.PostRequest;
import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.alipay.APay;
import com.zalmedor.yangyu.app.alipay.ChargeBeanForAPay;
import com.zalmedor.yangyu.app.bean.BalanceTransferBean;
import com.zalmedor.yangyu.app.bean.QrCodeScanBean;
import com.zalmedor.yangyu.app.bean.WalletIndexBean;
import com.zalmedor.yangyu.app.event.WeixinPayFailEvent;
import com.zalmedor.yangyu.app.event.WeixinPaySucessEvent;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;
import com.zalmedor.yangyu.app.utils.StringUtils;
import com.zalmedor.yangyu.app.view.PayPassWordDialog;
import com.zalmedor.yangyu.app.view.SetMarkDialog;
import com.zalmedor.yangyu.app.wxapi.ChargeBeanForWeixin;
import com.zalmedor.yangyu.app.wxapi.Wpay;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 转账 / 充值
 */
public class TransferActivity extends BaseActivity {

    @BindView(R.id.alipay)
    RadioButton alipay;
    @BindView(R.id.weixin)
    RadioButton weixin;
    @BindView(R.id.balance)
    RadioButton balance;
    @BindView(R.id.bonus_rb)
    RadioButton bonus_rb;
    @BindView(R.id.commission_rb)
    RadioButton commission_rb;
    @BindView(R.id.bank)
    TextView bank;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.money_et)
    EditText moneyEt;
    @BindView(R.id.head_iv)
    ImageView head_iv;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.set_mark_btn)
    TextView set_mark_btn;
    @BindView(R.id.submit)
    RoundTextView submit;
    @BindView(R.id.discount_money_llt)
    LinearLayout discount_money_llt;
    @BindView(R.id.discount_money_txt)
    TextView discount_money_txt;
    /**
     * Scan result, read only on transfer-mode paths: the fixed amount, the to_seller flag and the
     * payee id used by both payment posts.
     */
    private QrCodeScanBean.DataBean mDataBean;
    private PayPassWordDialog payPassWordDialog;
    private SetMarkDialog mSetMarkDialog;
    /**
     * Starts empty so the transfer post always sends a remark value; it changes only when the
     * remark dialog's end button is clicked.
     */
    private String remark = "";
    /**
     * Recharge mode needs both this and money to be non-empty; if either is missing the screen
     * runs as a transfer.
     */
    private String id;//充值id
    private String money;//充值金额

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Transfer mode dereferences this without a null check, so callers that omit id or money
        // must supply it.
        mDataBean = extras.getParcelable("data");

        id = extras.getString("id");
        money = extras.getString("money");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_transfer;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        ButterKnife.bind(this);
        // The bank row is hidden in both modes.
        bank.setVisibility(View.GONE);
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(money)) {
            titleTv.setText("转账");
            moneyEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                    // Clearing the field hides the discount row and resets its text to "0".
                    if (TextUtils.isEmpty(s.toString())) {
                        discount_money_llt.setVisibility(View.GONE);
                        discount_money_txt.setText("0");
                        return;
                    }
                    // A lone "." is wiped; setText fires this watcher again with empty text, which
                    // takes the branch above.
                    if (TextUtils.equals(s.toString(), ".")) {
                        moneyEt.setText("");
                        return;
                    }

                    // 最多保留两位小数
                    if (s.toString().contains(".")) {
                        // Counts digits after the point. For "12.345" the length is 6 and the
                        // point is at 2, so 6-1-2=3 > 2, and the text is cut to index 2+3=5,
                        // giving "12.34". The setText re-enters the watcher, where two decimals
                        // pass. setSelection keeps the cursor at the end.
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 3);
                            moneyEt.setText(s);
                            moneyEt.setSelection(s.length());
                            return;
                        }
                    }

                    if (!mDataBean.getTo_seller()) return;
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // A positive amount in the scan data locks the field to that amount. Zero or less, as
            // returned by stringToDouble, lets the user type one.
            if (StringUtils.stringToDouble(mDataBean.getMoney()) <= 0) {
                moneyEt.setEnabled(true);
            } else {
                moneyEt.setEnabled(false);
                moneyEt.setText(mDataBean.getMoney());
            }
        } else {
            // Recharge mode hides the payee and remark controls and locks the field to the amount
            // passed in.
            titleTv.setText("充值");
            head_iv.setVisibility(View.GONE);
            name_tv.setVisibility(View.GONE);
            set_mark_btn.setVisibility(View.INVISIBLE);
            moneyEt.setText(money);
            moneyEt.setEnabled(false);
            submit.setText("确认充值");
        }

        // Runs in both modes, after the views are bound, so the balance labels can be filled.
        loadWallet();

    }

    @Override
    protected boolean isCustomPendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getCustomPendingTransitionType() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are created lazily, hence the null checks before dismissing them.
        if (payPassWordDialog != null) {
            payPassWordDialog.dismiss();
        }
        if (mSetMarkDialog != null) {
            mSetMarkDialog.dismiss();
        }
    }

    @OnClick({R.id.back_ll, R.id.right_tv, R.id.set_mark_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.set_mark_btn:
                // The dialog is built once and reused. Its end button closes it and copies its
                // text into remark.
                if (mSetMarkDialog == null) {
                    mSetMarkDialog = new SetMarkDialog(this);
                    mSetMarkDialog.setDialogTitle("填写转账备注");
                    mSetMarkDialog.setOnEndClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mSetMarkDialog.dismiss();
                            remark = mSetMarkDialog.getContent();
                        }
                    });
                }
                // Reopening shows the remark saved last time.
                if (!TextUtils.isEmpty(remark)) {
                    mSetMarkDialog.setEtContent(remark);
                }
                mSetMarkDialog.show();
                break;
        }
    }

    @OnClick(R.id.submit)
    public void onViewSubmitClicked(View view) {
        String error = checkData();
        if (error != null) {
            showToast(error);
            return;
        }
        // With no stored-value radio checked, the payment goes through an external app. The
        // callback type depends on which of alipay or weixin is checked, because each server reply
        // carries different order data.
        if (!balance.isChecked() && !bonus_rb.isChecked() && !commission_rb.isChecked()) {
            SimpleCommonCallback callback = null;
            if (alipay.isChecked()) {
                callback = new SimpleCommonCallback<ChargeBeanForAPay>(this) {

                    @Override
                    public void onSuccess(ChargeBeanForAPay bean, Call call, Response response) {
                        // Status 0 means the order was created. Any other status shows the server
                        // message and stops.
                        if (bean.getStatus() != 0) {
                            showToast(bean.getMessage());
                            return;
                        }
                        APay aPay = new APay(TransferActivity.this);
                        aPay.doPay(bean.getData());
                    }
                };
            } else if (weixin.isChecked()) {
                callback = new SimpleCommonCallback<ChargeBeanForWeixin>(this) {

                    @Override
                    public void onSuccess(ChargeBeanForWeixin bean, Call call, Response response) {
                        if (bean.getStatus() != 0) {
                            showToast(bean.getMessage());
                            return;
                        }
                        Wpay wPay = new Wpay(TransferActivity.this);
                        // The Wpay outcome arrives later through the onEventMainThread handlers at
                        // the end of this class.
                        wPay.doPay(bean.getData());
                    }
                };
            }
            // Same mode test as in setup. The nested ternary reads as: alipay gives "1", else
            // weixin gives "0", else "2".
            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(money)) {
                PostRequest postRequest = (PostRequest) HttpX.post("/api/user/recharge_gold/payment")
                        .params("id", id)
                        .params("payment_id", alipay.isChecked() ? "1" : weixin.isChecked() ? "0" : "2");
                postRequest.execute(callback.setShowProgress(true));
            } else {
                // The entered text is sent as typed. The payee id comes from the scan data and the
                // remark from the dialog.
                String money_str = moneyEt.getText().toString();
                PostRequest postRequest = (PostRequest) HttpX.post("/api/qrcode/payment")
                        .params("payment_type", alipay.isChecked() ? "alipay" : weixin.isChecked() ? "wechat" : "balance")
                        .params("to_user_id", mDataBean.getCollect().getId())
                        .params("money", money_str)
                        .params("remark", remark);
                postRequest.execute(callback.setShowProgress(true));
            }

        } else {
            //余额支付
            payPassWordDialog = new PayPassWordDialog(this);
            // A new dialog replaces the field on every submit. An empty password shows a toast and
            // leaves the dialog open; otherwise the payment starts and the dialog closes.
            payPassWordDialog.setOnEndClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(payPassWordDialog.getContent())) {
                        showToast("请输入密码");
                        return;
                    }
                    goBalancePay(payPassWordDialog.getContent());
                    payPassWordDialog.dismiss();
                }
            });
            payPassWordDialog.show();
        }
    }

    /**
     * Pays from one of the three stored balances with the given password, posting to the recharge
     * or transfer endpoint by the same id/money test used elsewhere. The checked radio selects
     * both the request value and the label in the result toast.
     */
    private void goBalancePay(String pass) {
        SimpleCommonCallback<BalanceTransferBean> callback = new SimpleCommonCallback<BalanceTransferBean>(this) {

            @Override
            public void onSuccess(BalanceTransferBean bean, Call call, Response response) {
                String show_tip = "";
                // The toast label depends on mode and radio. Recharge always uses the gold label,
                // and the page title is appended, so a balance transfer reads "余额转账成功".
                if (TextUtils.isEmpty(id) || TextUtils.isEmpty(money)) {
                    if (bonus_rb.isChecked()) {
                        show_tip = "奖金";
                    } else if (commission_rb.isChecked()) {
                        show_tip = "群恩积分";
                    } else {
                        show_tip = "余额";
                    }
                } else {
                    show_tip = "金币";
                }
                // A null bean still shows the success toast but keeps the screen open. A non-zero
                // status shows the server message and also stays.
                if (bean != null) {
                    if (bean.getStatus() == 0) {
                        showToast(show_tip + titleTv.getText().toString() + "成功");
                        finish();
                    } else {
                        showToast(bean.getMessage());
                    }
                } else {
                    showToast(show_tip + titleTv.getText().toString() + "成功");
                }

            }
        };
        // In recharge mode the balance radio and the fallback both map to payment_id "2".
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(money)) {
            PostRequest postRequest = (PostRequest) HttpX.post("/api/user/recharge_gold/payment")
                    .params("id", id)
                    .params("pay_password", pass)
                    .params("payment_id", bonus_rb.isChecked() ? "3" : commission_rb.isChecked() ? "4" : "2");

            postRequest.execute(callback.setShowProgress(true));
        } else {
            String money_str = moneyEt.getText().toString();
            // In transfer mode the radio maps to a payment_type string instead, again falling back
            // to "balance".
            PostRequest postRequest = (PostRequest) HttpX.post("/api/qrcode/payment")
                    .params("pay_password", pass)
                    .params("payment_type", bonus_rb.isChecked() ? "dist_balance" : commission_rb.isChecked() ? "commission_balance" : "balance")
                    .params("to_user_id", mDataBean.getCollect().getId())
                    .params("money", money_str)
                    .params("remark", remark);
            postRequest.execute(callback.setShowProgress(true));
        }
    }

    /**
     * 检查用户输入的数据
     */
    private String checkData() {
        // Only emptiness is checked here. The decimal limit comes from the text watcher in
        // transfer mode and from the prefilled amount in recharge mode.
        if (moneyEt.getText().toString().length() < 1) {
            return "请输入转账金额";
        }
        return null;
    }


    /**
     * 微信支付失败
     */
    public void onEventMainThread(WeixinPayFailEvent weixinfailevent) {
        // The activity stays open so another attempt can be made.
        dissmissLoadingDialog();
        showToast("微信支付失败");
    }

    /**
     * 微信支付成功
     */
    public void onEventMainThread(WeixinPaySucessEvent weixinsuccessevent) {
        dissmissLoadingDialog();
        showToast("微信支付成功");
        // Success closes the screen, the same as a successful stored-balance payment.
        finish();
    }

    /**
     * Both overrides are empty. Leaving updateDrawState empty skips ClickableSpan's default link
     * colour and underline, and a click does nothing.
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
        public void onClick(View view) {
        }

    }

    /**
     * Requests the wallet with a progress indicator. Status 0 passes the data to onLoadSuccess;
     * otherwise the server message is shown.
     */
    private void loadWallet() {
        SimpleCommonCallback<WalletIndexBean> callback = new SimpleCommonCallback<WalletIndexBean>(this) {

            @Override
            public void onSuccess(WalletIndexBean bean, Call call, Response response) {
                if (bean.getStatus() == 0) {
                    onLoadSuccess(bean.getData());
                } else {
                    showToast(bean.getMessage());
                }
            }
        };
        HttpX.get("/api/user/wallet")
                .execute(callback.setShowProgress(true));
    }

    /**
     * Writes each formatted balance into its radio label, so the figures appear next to the option
     * that spends them.
     */
    private void onLoadSuccess(WalletIndexBean.DataBean data) {
        balance.setText("余额支付:账户余额:" + StringUtils.formatPrice(data.getBalance()));
        bonus_rb.setText("奖金支付:账户奖金:" + StringUtils.formatPrice(data.getDist_balance()));
        commission_rb.setText("群恩积分支付:账户群恩积分:" + StringUtils.formatPrice(data.getCommission_balance()));
    }

    /**
     * Response holder with status, message and a data object carrying an integer rmb_to_gold_rate.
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
}
