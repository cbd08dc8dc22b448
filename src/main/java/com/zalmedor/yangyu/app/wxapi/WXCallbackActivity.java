/*
 * Shared base of the WeChat callback screens. Each intent that starts or reaches the activity is
 * handed to the SDK with this activity as handler, so the SDK calls the subclass's onResp with the
 * result. An intent that the SDK does not accept closes the screen.
 */
package com.zalmedor.yangyu.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalmedor.yangyu.app.config.AppConfig;

/**
 * 微信回调界面的共同部分：把打开它的 intent 交给微信 SDK（SDK 不处理就关闭），结果由子类的 onResp 处理
 */
public abstract class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppConfig.WXAppID, true);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updated so that getIntent matches the intent being handled; api already exists here
        // because onCreate runs first.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    /**
     * Requests that start from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }
}
