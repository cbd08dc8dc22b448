/*
 * Withdraws money from the wallet balance or the bonus balance to the user's bank cards. On start
 * it fetches the card list and the wallet figures. The card list becomes bankListData and the
 * wallet figures become walletData, and the click and radio handlers read both fields. The user
 * can repick cards in WalletBankCardActivity, and the result replaces bankListData. Tapping submit
 * opens a pay-password dialog, and submit checks the input and posts the amount with each checked
 * card and its rate. A status of 0 in the reply posts WalletDrawEvent and closes the screen.
 */
package com.zalmedor.yangyu.app.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.bean.BankListBean;
import com.zalmedor.yangyu.app.bean.WalletIndexBean;
import com.zalmedor.yangyu.app.event.WalletDrawEvent;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;
import com.zalmedor.yangyu.app.view.PayPassWordDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class WalletWithDrawActivity extends BaseActivity {

    @BindView(R.id.card_no)
    TextView cardNo;
    @BindView(R.id.go_select_bank)
    TextView goSelectBank;
    @BindView(R.id.card_num)
    TextView cardNum;
    @BindView(R.id.all_money)
    TextView allMoney;
    @BindView(R.id.money_et)
    EditText money_et;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.withdraw_type_rg)
    RadioGroup withdraw_type_rg;
    @BindView(R.id.blance_intro_txt)
    TextView blance_intro_txt;
    @BindView(R.id.info_txt)
    TextView info_txt;

    /**
     * Request code for the WalletBankCardActivity call; onActivityResult reads the returned list
     * only under this code.
     */
    private final int RequestCodeForPickBankCard=1046;

    @OnClick(R.id.back_ll)
    public void onViewBackClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    /**
     * The balance_rb test matches the one in submit, so the filled amount is later sent as amount
     * for the balance type and as dist_amount otherwise.
     */
    @OnClick(R.id.with_draw_all)
    public void onWithDrawAllClicked() {
        // Does nothing until walletData is available. It fills in the balance of the checked type.
        if (walletData != null)
            money_et.setText(withdraw_type_rg.getCheckedRadioButtonId()==R.id.balance_rb ? walletData.getBalance() : walletData.getDist_balance());
    }

    /**
     * Each tap builds a new dialog and stores it in payPassWordDialog, so onDestroy dismisses the
     * latest one. An empty password shows a toast and leaves the dialog open. Otherwise submit
     * runs first and the dialog is dismissed after it, even when checkData rejects the input.
     */
    @OnClick(R.id.submit)
    public void onSubmitClicked() {
        payPassWordDialog = new PayPassWordDialog(this);
        payPassWordDialog.setOnEndClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(payPassWordDialog.getContent())) {
                    showToast("请输入密码");
                } else {
                    submit(payPassWordDialog.getContent());
                    payPassWordDialog.dismiss();
                }
            }
        });
        payPassWordDialog.show();
    }

    /**
     * Only the most recently shown dialog is held here.
     */
    private PayPassWordDialog payPassWordDialog;

    /**
     * checkData passes only when at least one checked type 0 card exists, so bankListData is
     * non-null past that check. j_way then carries every checked card of any type, each with its
     * id, rate and type.
     */
    private void submit(String pay_password) {
        String error=checkData();
        if (error!=null){
            showToast(error);
            return;
        }
        com.alibaba.fastjson.JSONArray cardArray = new com.alibaba.fastjson.JSONArray();
        for (int i=0;i<bankListData.size();i++){
            BankListBean.DataBean card=bankListData.get(i);
            if (card.isCheck()){
                com.alibaba.fastjson.JSONObject cardObj = new com.alibaba.fastjson.JSONObject();
                cardObj.put("id",card.getId());
                cardObj.put("rate",card.getRate());
                cardObj.put("type",card.getType());
                cardArray.add(cardObj);
            }
        }
        // Cannot throw here, because checkData has already parsed the same text.
        double moneyNum=Double.parseDouble(money_et.getText().toString());
        // Only one of amount and dist_amount is non-zero. With balance_rb checked and "50"
        // entered, amount is 50.0 and dist_amount is 0. With any other button checked, the values
        // swap.
        HttpX
                .post("/api/user/withdraw/save")
                .params("amount",withdraw_type_rg.getCheckedRadioButtonId()==R.id.balance_rb?moneyNum:0,new boolean[0])
                .params("dist_amount",withdraw_type_rg.getCheckedRadioButtonId()==R.id.balance_rb?0:moneyNum,new boolean[0])
                .params("pay_password",pay_password,new boolean[0])
                .params("j_way",cardArray.toJSONString(),new boolean[0])
                .execute(new SimpleCommonCallback<com.alibaba.fastjson.JSONObject>(this) {
                    @Override
                    public void onSuccess(com.alibaba.fastjson.JSONObject data, Call call, Response response) {
                        // The server message is shown on every reply. Only status 0 posts the
                        // event and closes the screen, so a failure leaves the form as it was.
                        showToast(data.getString("message"));
                        if (data.getInteger("status")==0){
                            EventBus.getDefault().post(new WalletDrawEvent());
                            finish();
                        }
                    }
                }.setShowProgress(true));
    }

    /**
     * Returns the first matching error text, or null when the input is valid. The card check
     * counts only checked type 0 cards, so checked cards of other types alone fail it. An empty
     * field fails before parsing, and text such as "abc" fails the parse.
     */
    private String checkData() {
        if (getCheckBankSize()==0){
            return "请选择银行卡";
        }
        if (money_et.getText().toString().length()<1){
            return "请输入提现金额";
        }
        try {
            Double.parseDouble(money_et.getText().toString());
        }catch (NumberFormatException e){
            return "请输入正确的提现金额";
        }
        return null;
    }


    /**
     * Null until it is read from the intent or fetched. The withdraw-all button and the radio
     * listener do nothing while it is null.
     */
    WalletIndexBean.DataBean walletData;
    /**
     * Both requests start before the adapter is set. The card-list callback casts rv's adapter to
     * OtherBankAdapter, so rv must hold that adapter by the time the callback runs.
     */
    @Override
    protected void initViewsAndEvents() {
        ButterKnife.bind(this);
        titleTv.setText("余额提现");

        loadCardList();
        loadWalletIndex();

        setRGListener();
        rv.setLayoutManager(new LinearLayoutManager(this));
        new OtherBankAdapter().bindToRecyclerView(rv);
    }

    private void setRGListener() {
        withdraw_type_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Changing the type updates the label, the fee text and the shown amount together,
                // once walletData is available. dist_fee is shown as a percentage.
                if (walletData==null) return;
                switch (checkedId){
                    case R.id.balance_rb:
                        blance_intro_txt.setText("钱包余额");
                        info_txt.setText("余额提现平台不收取手续费");
                        allMoney.setText("￥"+walletData.getBalance());
                        break;
                    case R.id.bonus_rb:
                        blance_intro_txt.setText("奖金余额");
                        info_txt.setText("奖金提现平台需收取 "+walletData.getDist_fee()+"% 的手续费");
                        allMoney.setText("￥"+walletData.getDist_balance());
                        break;
                    default:
                }
            }
        });
    }

    /**
     * Uses the Parcelable extra under WalletActivity.WalletIndexData when present. Otherwise it
     * fetches /api/user/wallet without a progress indicator. Either way the plain balance is shown
     * first, whatever radio button is checked.
     */
    private void loadWalletIndex() {
        walletData=getIntent().getParcelableExtra(WalletActivity.WalletIndexData);
        if (walletData!=null){
            allMoney.setText("￥"+walletData.getBalance());
        }else {
            HttpX.get("/api/user/wallet").execute(new SimpleCommonCallback<WalletIndexBean>(this){
                @Override
                public void onSuccess(WalletIndexBean data, Call call, Response response) {
                    // A non-zero status leaves walletData null, which keeps the type switch and
                    // withdraw-all inactive.
                    if (data.getStatus()==0){
                        walletData=data.getData();
                        allMoney.setText("￥"+walletData.getBalance());
                    }
                }
            }.setShowProgress(false));
        }
    }

    /**
     * Lists the extra cards picked for a withdrawal, using the
     * activity_wallet_with_draw_other_item row layout.
     */
    private class OtherBankAdapter extends BaseQuickAdapter<BankListBean.DataBean, BaseViewHolder> {
        public OtherBankAdapter() {
            super(R.layout.activity_wallet_with_draw_other_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, BankListBean.DataBean item) {
        }
    }

    /**
     * An empty list or a non-zero status leaves bankListData null and leaves the views untouched.
     * Each card whose type is not 0 is checked and given the rate parsed from user_card, or 5 if
     * the parse fails. That rate goes to putMapRate and is added to existRate. Example: two such
     * cards with user_card "20" and "x" get rates 20 and 5, so existRate is 25 and the type 0 card
     * gets 75.
     */
    private void loadCardList() {
        HttpX.get("/api/user/users_bank").execute(new SimpleCommonCallback<BankListBean>(this){
            @Override
            public void onSuccess(BankListBean data, Call call, Response response) {
                if (data.getStatus()==0){
                    if (data.getData().size()>0){
                        bankListData =data.getData();

                        // Index of the last type 0 card in the list, or -1 when none exists. If
                        // several type 0 cards exist, only the last one is shown and given a rate.
                        int pickCard=-1;
                        int existRate=0;

                        List<BankListBean.DataBean> show = new ArrayList<>();
                        for (int i=0;i<data.getData().size();i++){
                            BankListBean.DataBean item=data.getData().get(i);
                            if (item.getType()==0){
                                pickCard=i;
                            }else {
                                int rate=5;
                                try {
                                    rate=Integer.parseInt(item.getUser_card());
                                }catch (NumberFormatException e){
                                    e.printStackTrace();
                                }
                                item.setRate(rate);
                                item.setCheck(true);
                                WalletBankCardActivity.putMapRate(item,rate);
                                existRate+=rate;

                                show.add(item);
                            }
                        }
                        ((OtherBankAdapter)rv.getAdapter()).setNewData(show);


                        if (pickCard>=0){
                            // the type 0 card takes the rate left over by the other cards
                            BankListBean.DataBean item = data.getData().get(pickCard);
                            cardNo.setText(WalletBankCardActivity.getBankText(item));
                            int thisRate=100-existRate;
                            WalletBankCardActivity.putMapRate(item,thisRate);
                            item.setRate(thisRate);
                            item.setCheck(true);
                        }else {
                            cardNo.setText("未绑定银行卡");
                        }
                        // Shows the number of checked type 0 cards, not the length of the rv list.
                        cardNum.setText(getCheckBankSize()+"");
                    }
                }
            }
        }.setShowProgress(true));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wallet_with_draw;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    /**
     * Passes the current card list when it has loaded, plus the BankCardSetRate flag. The picked
     * list comes back through onActivityResult under RequestCodeForPickBankCard.
     */
    @OnClick({R.id.go_select_bank, R.id.card_no})
    public void onClickGoPickBankCarded() {
        Bundle bundle=new Bundle();
        if (bankListData !=null)
            bundle.putParcelableArrayList(WalletBankCardActivity.BankCardListData, (ArrayList) bankListData);
        bundle.putBoolean(WalletBankCardActivity.BankCardSetRate,true);
        goForResult(WalletBankCardActivity.class,RequestCodeForPickBankCard,bundle);
    }

    private List<BankListBean.DataBean> bankListData;

    /**
     * A non-OK result leaves everything unchanged. On OK, the returned "data" list replaces
     * bankListData. card_no shows the first card's text, or "" for an empty list. rv then lists
     * only checked cards of type 1, while loadCardList lists every card whose type is not 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case RequestCodeForPickBankCard:
                    bankListData=data.getParcelableArrayListExtra("data");

                    cardNo.setText(bankListData.size()>0 ? WalletBankCardActivity.getBankText(bankListData.get(0)) : "");
                    cardNum.setText(getCheckBankSize()+"");

                    List<BankListBean.DataBean> show = new ArrayList<>();
                    for (int i=0;i<bankListData.size();i++){
                        BankListBean.DataBean item = bankListData.get(i);
                        if (item.getType()==1&&item.isCheck()){
                            show.add(item);
                        }
                    }
                    ((OtherBankAdapter)rv.getAdapter()).setNewData(show);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected BaseActivity.TransitionMode getCustomPendingTransitionType() {
        return null;
    }

    @Override
    protected boolean isCustomPendingTransition() {
        return false;
    }

    /**
     * Returns 0 while bankListData is null. Otherwise it counts cards that are checked and have
     * type 0; checkData and both cardNum updates use this count.
     */
    private int getCheckBankSize() {
        if (bankListData==null)return 0;
        int num=0;
        for (int i=0;i< bankListData.size();i++)
            if (bankListData.get(i).isCheck()&&bankListData.get(i).getType()==0)
                num++;
        return num;
    }

    /**
     * Dismisses any open password dialog so it does not stay on screen after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payPassWordDialog!=null){
            payPassWordDialog.dismiss();
        }
    }


    /**
     * Holds a reply with status and message, whose data carries a count and a list of withdrawal
     * records.
     */
    public static class WithDrawBean {

        private int status;
        private String message;
        private DataBean data;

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

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {

            private int count;
            private List<ListBean> list;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One withdrawal record. Every field, amount and real_amount included, is held as a
             * String.
             */
            public static class ListBean {

                private String id;
                private String updated_at;
                private String order_sn;
                private String item_id;
                private String amount;
                private String real_amount;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getUpdated_at() {
                    return updated_at;
                }

                public void setUpdated_at(String updated_at) {
                    this.updated_at = updated_at;
                }

                public String getOrder_sn() {
                    return order_sn;
                }

                public void setOrder_sn(String order_sn) {
                    this.order_sn = order_sn;
                }

                public String getItem_id() {
                    return item_id;
                }

                public void setItem_id(String item_id) {
                    this.item_id = item_id;
                }

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public String getReal_amount() {
                    return real_amount;
                }

                public void setReal_amount(String real_amount) {
                    this.real_amount = real_amount;
                }
            }
        }
    }
}
