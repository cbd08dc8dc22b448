/*
 * Starts WeChat or QQ sign-in and hands the result to one static LoadSuccessListener. For WeChat,
 * wx() sends an auth request, and the code returns later through onWx, which the WeChat entry
 * activity calls. For QQ, qq() logs in with a listener kept in a static field, and the login
 * screen must forward its onActivityResult here so the SDK can deliver the result. A successful QQ
 * login starts a second user-info request before onQQ fires. setListener should run before either
 * login starts, since results arriving with no listener are dropped.
 */
package com.zalmedor.yangyu.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zalmedor.yangyu.app.config.AppConfig;

import org.json.JSONObject;

/**
 * 第三方登录（微信 / QQ）
 * 微信的 code 由 wxapi.WXEntryActivity 交回 onWx；QQ 的结果需由登录页的 onActivityResult 转交进来。
 */
public class PlatFormLoadUtils {

    // 与分享代码使用的 QQ AppId 相同
    private static final String QQ_APP_ID = "appid";

    /**
     * One listener is shared by both platforms; each setListener call replaces the previous one.
     */
    private static LoadSuccessListener listener;

    /**
     * Kept so onActivityResult can give the SDK the listener from the most recent qq() call. It is
     * null before any call.
     */
    private static IUiListener qqLoginListener;

    public interface LoadSuccessListener {
        void onWx(String code);

        void onQQ(String openId, String img, String gender, String accessToken);
    }

    public static void setListener(LoadSuccessListener loadSuccessListener) {
        listener = loadSuccessListener;
    }

    /** 微信授权登录：拉起微信，code 经 WXEntryActivity 回到 onWx */
    public static void wx(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, AppConfig.WXAppID, true);
        // Registers the app id with the WeChat SDK before checking for the client or sending the
        // request.
        api.registerApp(AppConfig.WXAppID);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for access to the user's profile. The state string comes back with
        // the response.
        req.scope = "snsapi_userinfo";
        req.state = "wx_login";
        api.sendReq(req);
    }

    /** WXEntryActivity 收到授权成功后调用 */
    public static void onWx(String code) {
        if (listener != null) {
            listener.onWx(code);
        }
    }

    /** QQ 登录：登录成功后再取用户信息（头像、性别），一并交给 onQQ */
    public static void qq(final Activity activity) {
        final Tencent tencent = Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext());
        qqLoginListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                JSONObject json = (JSONObject) response;
                // optString yields "" when a key is missing, so a malformed response still reaches
                // the next steps with empty values.
                final String openId = json.optString("openid");
                final String accessToken = json.optString("access_token");
                tencent.setOpenId(openId);
                // The token is set on this Tencent instance first, so getQQToken() carries it into
                // the UserInfo request.
                tencent.setAccessToken(accessToken, json.optString("expires_in"));
                new UserInfo(activity, tencent.getQQToken()).getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object info) {
                        JSONObject user = (JSONObject) info;
                        if (listener != null) {
                            // figureurl_qq_2 is taken as the avatar address and passed on
                            // unchanged.
                            listener.onQQ(openId, user.optString("figureurl_qq_2"), user.optString("gender"), accessToken);
                        }
                    }

                    @Override
                    public void onError(UiError uiError) {
                        // 用户信息取不到不影响登录
                        if (listener != null) {
                            // The login itself succeeded, so onQQ still fires, with empty avatar
                            // and gender.
                            listener.onQQ(openId, "", "", accessToken);
                        }
                    }

                    // A cancelled user-info request produces no callback, so onQQ never fires in
                    // that case.
                    @Override
                    public void onCancel() {
                    }
                });
            }

            @Override
            public void onError(UiError uiError) {
                Toast.makeText(activity, "QQ登录失败：" + uiError.errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(activity, "取消登录", Toast.LENGTH_SHORT).show();
            }
        };
        // Requests the "all" permission scope. The result arrives through onActivityResult below,
        // not directly.
        tencent.login(activity, "all", qqLoginListener);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
    }
}
