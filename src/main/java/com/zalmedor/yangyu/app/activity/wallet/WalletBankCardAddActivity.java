/*
 * Collects a new bank card (holder name, card number, bank type and phone), checks it locally and
 * posts it to /api/user/users_bank/save. The bank type is chosen on WalletBankCardPickTypeActivity
 * and kept as the card_type view's tag, which both the check and the request read. On a server
 * status of 0 it finishes with RESULT_OK, which the calling list takes as its cue to reload; on
 * any other status it shows the server message and stays open.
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
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;
import com.zalmedor.yangyu.app.utils.BankCardTextWatcher;

import okhttp3.Call;
import okhttp3.Response;

public class WalletBankCardAddActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.card_user_name)
    EditText cardUserName;
    @BindView(R.id.card_num)
    EditText cardNum;
    @BindView(R.id.card_type)
    TextView cardType;
    @BindView(R.id.card_phone)
    EditText cardPhone;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wallet_bank_card_add;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * Request code 1029 identifies the pick-type screen's answer in onActivityResult.
     */
    private int RequestCodeForPickBankType = 1029;

    @Override
    protected void initViewsAndEvents() {
        ButterKnife.bind(this);
        titleTv.setText("添加银行卡");
        // Attached to the number field; the length checks below ignore spaces in it.
        BankCardTextWatcher.bind(cardNum);
    }

    @OnClick({R.id.back_ll, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                doAddCard();
                break;
            case R.id.back_ll:
                finish();
                break;
        }
    }

    @OnClick(R.id.card_type)
    public void onViewPickBankTypeClicked(View view) {
        goForResult(WalletBankCardPickTypeActivity.class, RequestCodeForPickBankType);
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
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCodeForPickBankType) {
                // The picked bean serves twice: its name for display, and as the tag whose id goes
                // into the request. Without a pick the tag stays null and checkData blocks
                // submission.
                WalletBankCardPickTypeActivity.CardType.DataBean bankType = data.getParcelableExtra("data");
                cardType.setText(bankType.getName());
                cardType.setTag(bankType);
            }
        }
    }

    private void doAddCard() {
        // Validation stops at the first problem and shows only that message.
        String error = checkData();
        if (error != null) {
            showToast(error);
            return;
        }
        WalletBankCardPickTypeActivity.CardType.DataBean bean = (WalletBankCardPickTypeActivity.CardType.DataBean) cardType.getTag();
        // The card number is sent as typed, spaces included, while the length checks count it
        // without spaces.
        HttpX.post("/api/user/users_bank/save")
                .params("user_name", cardUserName.getText().toString())
                .params("user_card", cardNum.getText().toString())
                .params("bank_id", bean.getId())
                .params("mobi", cardPhone.getText().toString())
                .execute(new SimpleCommonCallback<CardResult>(this) {
            @Override
            public void onSuccess(CardResult cardResult, Call call, Response response) {
                // The server message shows whatever the status; only status 0 closes the form.
                showToast(cardResult.getMessage());
                if (cardResult.getStatus() == 0) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * Returns null when all fields pass, otherwise the message for the first failing check in
     * field order. The card number must have 16 to 19 characters after removing spaces, e.g. "6222
     * 0000 1234 5678" is 19 characters but 16 digits and passes. The phone must have exactly 11
     * characters, counted without stripping.
     */
    private String checkData() {
        if (TextUtils.isEmpty(cardUserName.getText().toString())) {
            return "请输入挂卡人姓名";
        }
        if (TextUtils.isEmpty(cardNum.getText().toString())) {
            return "请输入卡号";
        }
        if (cardNum.getText().toString().replaceAll(" ", "").length() < 16) {
            return "银行卡最少16位";
        }
        if (cardNum.getText().toString().replaceAll(" ", "").length() > 19) {
            return "银行卡最多19位";
        }

        if (cardType.getTag() == null) {
            return "请选择卡类型";
        }
        if (TextUtils.isEmpty(cardPhone.getText().toString())) {
            return "请输入手机号";
        }
        if (cardPhone.getText().length() != 11) {
            return "手机号不正确";
        }
        return null;
    }

    /**
     * Response body of the save request; status 0 means saved, and the message is shown to the
     * user either way.
     */
    public static class CardResult {

        private String data;
        private int status;
        private String message;

        public String getData() {
            return data;
        }

        public void setData(String data) {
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
    }
}
