/*
 * Handles login authorization answers, acting only on SendAuth responses.
 */
package com.zalmedor.yangyu.app.wxapi;

import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zalmedor.yangyu.app.utils.PlatFormLoadUtils;

/**
 * 微信回调（登录授权）
 */
public class WXEntryActivity extends WXCallbackActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // On success the authorization code goes to PlatFormLoadUtils.onWx, which carries
                // the login on.
                PlatFormLoadUtils.onWx(((SendAuth.Resp) resp).code);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                Toast.makeText(this, "取消登录", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "微信登录失败", Toast.LENGTH_SHORT).show();
            }
        }
        // Closes for every response, including response types other than SendAuth.
        finish();
    }
}
