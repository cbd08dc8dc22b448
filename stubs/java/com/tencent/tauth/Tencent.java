/* Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect, not served): only what this app calls. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * QQ login and share through the QQ app (a device app). login and shareToQQ start the QQ app for
 * a result; the activity forwards its onActivityResult to {@link #onActivityResultData}, which
 * hands the answer to the listener: RESULT_OK with openid/access_token/expires_in extras gives
 * onComplete(JSONObject), RESULT_CANCELED (also when no QQ app answered) gives onCancel.
 */
public class Tencent {
    private static final Map<String, Tencent> INSTANCES = new HashMap<>();
    /** Profile extras of the QQ app's login answers, by open id (read by UserInfo). */
    private static final Map<String, Bundle> PROFILES = new HashMap<>();

    private static Tencent loginStarter;
    private static IUiListener loginListener;
    private static IUiListener shareListener;

    private final String appId;
    private final QQToken qqToken;

    private Tencent(String appId) {
        this.appId = appId;
        this.qqToken = new QQToken();
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        Tencent t = INSTANCES.get(appId);
        if (t == null) {
            t = new Tencent(appId);
            INSTANCES.put(appId, t);
        }
        return t;
    }

    /** Starts the QQ app's login; answers 0 when it was started. */
    public int login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent(Constants.ACTION_LOGIN);
        intent.setPackage(Constants.PACKAGE_QQ);
        intent.putExtra(Constants.PARAM_CLIENT_ID, appId);
        intent.putExtra(Constants.PARAM_SCOPE, scope);
        loginStarter = this;
        loginListener = listener;
        try {
            activity.startActivityForResult(intent, Constants.REQUEST_LOGIN);
        } catch (ActivityNotFoundException e) {
            loginListener = null;
            if (listener != null) {
                listener.onError(new UiError(Constants.ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
            }
            return -1;
        }
        return 0;
    }

    /** Hands the share Bundle to the QQ app; without a QQ app the listener gets onError. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = new Intent(Constants.ACTION_SHARE);
        intent.setPackage(Constants.PACKAGE_QQ);
        intent.putExtra(Constants.PARAM_CLIENT_ID, appId);
        intent.putExtras(params);
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            if (listener != null) {
                listener.onError(new UiError(Constants.ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
            }
            return;
        }
        shareListener = listener;
        activity.startActivityForResult(intent, Constants.REQUEST_QQ_SHARE);
    }

    /**
     * Hands a QQ activity result to listener (or, when it is null, to the listener of the call
     * that started it). Answers false for request codes that are not QQ's.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode == Constants.REQUEST_LOGIN) {
            IUiListener l = listener != null ? listener : loginListener;
            loginListener = null;
            if (resultCode == Activity.RESULT_OK) {
                answerLogin(data, l);
            } else if (l != null) {
                l.onCancel();
            }
            return true;
        }
        if (requestCode == Constants.REQUEST_QQ_SHARE) {
            IUiListener l = listener != null ? listener : shareListener;
            shareListener = null;
            if (l == null) {
                return true;
            }
            if (resultCode == Activity.RESULT_OK) {
                l.onComplete(retZero());
            } else {
                l.onCancel();
            }
            return true;
        }
        return false;
    }

    private static void answerLogin(Intent data, IUiListener listener) {
        String openId = data == null ? null : data.getStringExtra(Constants.PARAM_OPEN_ID);
        String token = data == null ? null : data.getStringExtra(Constants.PARAM_ACCESS_TOKEN);
        if (openId == null || token == null) {
            if (listener != null) {
                listener.onError(new UiError(Constants.ERROR_BAD_ANSWER, "no openid/access_token in the QQ answer", null));
            }
            return;
        }
        Object expires = data.getExtras().get(Constants.PARAM_EXPIRES_IN);
        String expiresIn = expires == null ? "0" : String.valueOf(expires);
        PROFILES.put(openId, data.getExtras());
        if (loginStarter != null) {
            loginStarter.setOpenId(openId);
            loginStarter.setAccessToken(token, expiresIn);
        }
        if (listener == null) {
            return;
        }
        try {
            JSONObject json = retZero();
            json.put(Constants.PARAM_OPEN_ID, openId);
            json.put(Constants.PARAM_ACCESS_TOKEN, token);
            json.put(Constants.PARAM_EXPIRES_IN, expiresIn);
            listener.onComplete(json);
        } catch (JSONException e) {
            listener.onError(new UiError(Constants.ERROR_UNKNOWN, e.getMessage(), null));
        }
    }

    private static JSONObject retZero() {
        JSONObject json = new JSONObject();
        try {
            json.put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    /** The profile extras that came with the login answer of openId, or null. */
    public static Bundle getProfile(String openId) {
        return PROFILES.get(openId);
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken, expiresIn);
    }
}
