/*
 * Starts a WeChat payment from the order data the server returned. The constructor creates the SDK
 * handle and registers the app id. doPay copies the order fields into a PayReq and sends it. Each
 * path that cannot start the payment posts WeixinPayFailEvent at once, while the result of a sent
 * request arrives later through WXPayEntryActivity.
 */
package com.zalmedor.yangyu.app.wxapi;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalmedor.yangyu.app.config.AppConfig;
import com.zalmedor.yangyu.app.event.WeixinPayFailEvent;

import de.greenrobot.event.EventBus;

/**
 * 微信支付：把服务端下单返回的参数交给微信，结果由 WXPayEntryActivity 以事件发回
 */
public class Wpay {

    /**
     * Kept only as the context for the toast.
     */
    private Activity activity;
    private IWXAPI api;

    public Wpay(Activity activity) {
        this.activity = activity;
        api = WXAPIFactory.createWXAPI(activity, AppConfig.WXAppID, true);
        api.registerApp(AppConfig.WXAppID);
    }

    public void doPay(ChargeBeanForWeixin.DataBean data) {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            // The fail event lets the paying screen reset in the same way it does for a rejected
            // payment.
            EventBus.getDefault().post(new WeixinPayFailEvent());
            return;
        }
        PayReq req = new PayReq();
        // Each field is copied one to one from the server's order data into the PayReq field of
        // the same meaning.
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageValue();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        // 参数不全或微信没有接下请求时，也要让界面知道支付没有发起
        if (!api.sendReq(req)) {
            EventBus.getDefault().post(new WeixinPayFailEvent());
        }
    }
}
