/*
 * Turns WeChat payment answers into EventBus events.
 */
package com.zalmedor.yangyu.app.wxapi;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.zalmedor.yangyu.app.event.WeixinPayFailEvent;
import com.zalmedor.yangyu.app.event.WeixinPaySucessEvent;

import de.greenrobot.event.EventBus;

/**
 * 微信支付回调：结果以事件发给发起支付的界面
 */
public class WXPayEntryActivity extends WXCallbackActivity {

    @Override
    public void onResp(BaseResp resp) {
        // Only payment responses are acted on; any other response just closes the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new WeixinPaySucessEvent());
            } else {
                // Any code other than ERR_OK, including a user cancel, counts as a failure.
                EventBus.getDefault().post(new WeixinPayFailEvent());
            }
        }
        finish();
    }
}
