/*
 * Screen for sending a red packet into a live room. It reads roomId and the gold balance from the
 * launching extras and shows the balance. It checks the typed amount and count, then posts them to
 * the bag/add endpoint. On status 0 it broadcasts a SendRedPacketEvent with the server's values
 * and closes. It also listens on EventBus for CharageEvent, so the balance shown is updated after
 * a top-up done through WalletChargeActivity.
 */
package com.zalmedor.yangyu.app.activity.play;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.request.PostRequest;
import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.activity.wallet.WalletChargeActivity;
import com.zalmedor.yangyu.app.bean.AddBag;
import com.zalmedor.yangyu.app.event.CharageEvent;
import com.zalmedor.yangyu.app.event.SendRedPacketEvent;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SendRedPacketActivity extends BaseActivity {

    @ViewInject(R.id.text1)
    TextView goldTv;
    @ViewInject(R.id.title_tv)
    TextView title_tv;
    @ViewInject(R.id.edit1)
    EditText amountEdit;
    @ViewInject(R.id.edit2)
    EditText numEdit;
    /**
     * Balance from the "gold" extra, shown in goldTv. It stays 0 when the extra is absent.
     */
    private long gold;
    private int roomId;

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

    /**
     * Reads roomId and gold from the extras, and both default to 0 when missing. The extras Bundle
     * is dereferenced here without a check.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        ButterKnife.bind(this);
        roomId = extras.getInt("roomId");
        gold = extras.getLong("gold");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_send_redpacket;
    }

    @Override
    protected void initViewsAndEvents() {
        ButterKnife.bind(this);
        title_tv.setText("发红包");
        if (!TextUtils.isEmpty(String.valueOf(gold))) {
            goldTv.setText(String.valueOf(gold));
        }
    }

    /**
     * xUtils routes clicks on these three ids to this method through the Event annotation.
     */
    @Event(value = {R.id.back_ll, R.id.btn_send, R.id.text2})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.btn_send:
                String amountText = amountEdit.getText().toString();
                String numText = numEdit.getText().toString();
                if (TextUtils.isEmpty(amountText)) {
                    showToast("请输入红包金额");
                } else if (TextUtils.isEmpty(numText)) {
                    showToast("请输入红包个数");
                } else if (Integer.parseInt(amountText) <= Integer.parseInt(numText)) {
                    showToast("红包金额要大于红包个数");
                } else {
                    add(Integer.parseInt(amountText), Integer.parseInt(numText));
                }
                break;
            case R.id.text2:
                go(WalletChargeActivity.class);
                break;
        }
    }

    /**
     * Posts the room from the extras together with the typed amount and count, without a progress
     * dialog.
     */
    private void add(int amount, int num) {
        PostRequest postRequest =  (PostRequest) HttpX.post("/api/user/bag/add")
                .params("room_id", roomId)
                .params("amount", amount)
                .params("num", num);
        SimpleCommonCallback<AddBag> callback = new SimpleCommonCallback<AddBag>(this) {
            @Override
            public void onSuccess(AddBag addBag, Call call, Response response) {
                if (addBag.getStatus() == 0){
                    // The event carries the bag id, amount and count from the server's reply
                    // rather than the typed values. Other screens receive it through the default
                    // EventBus.
                    EventBus.getDefault().post(new SendRedPacketEvent(addBag.getData().getBag_id(), addBag.getData().getAmount(), addBag.getData().getNum()));
                    finish();
                }
                else {
                    showToast(addBag.getMessage());
                }
            }
        }.setShowProgress(false);

        postRequest.execute(callback);
    }

    /**
     * EventBus delivers CharageEvent here on the main thread once this activity is registered.
     * isBindEventBus returns true for this screen.
     */
    public void onEventMainThread(CharageEvent event) {
        goldTv.setText(event.amount);

    }


}
