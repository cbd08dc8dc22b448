/* Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect, not served): only what this app calls. */
package com.tencent.connect;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The QQ user's profile. It is the profile the QQ app handed with the login answer (nickname,
 * gender, figureurl_qq_2 extras; empty when it sent none), answered on the main thread.
 */
public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!token.isSessionValid()) {
                    listener.onError(new UiError(Constants.ERROR_UNKNOWN, "QQ session is not valid", null));
                    return;
                }
                Bundle profile = Tencent.getProfile(token.getOpenId());
                try {
                    JSONObject json = new JSONObject();
                    json.put("ret", 0);
                    json.put(Constants.PARAM_NICKNAME, text(profile, Constants.PARAM_NICKNAME));
                    json.put(Constants.PARAM_GENDER, text(profile, Constants.PARAM_GENDER));
                    json.put(Constants.PARAM_FIGURE_URL, text(profile, Constants.PARAM_FIGURE_URL));
                    listener.onComplete(json);
                } catch (JSONException e) {
                    listener.onError(new UiError(Constants.ERROR_UNKNOWN, e.getMessage(), null));
                }
            }
        });
    }

    private static String text(Bundle profile, String key) {
        String v = profile == null ? null : profile.getString(key);
        return v == null ? "" : v;
    }
}
