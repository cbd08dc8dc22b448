/* Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect, not served): only what this app calls. */
package com.tencent.connect.common;

public class Constants {
    /** Request code of the login started by Tencent.login. */
    public static final int REQUEST_LOGIN = 11101;
    /** Request code of the share started by Tencent.shareToQQ. */
    public static final int REQUEST_QQ_SHARE = 10103;

    /** Package of the QQ app. */
    public static final String PACKAGE_QQ = "com.tencent.mobileqq";
    /** Intent actions the QQ app answers. */
    public static final String ACTION_LOGIN = "com.tencent.mobileqq.action.LOGIN";
    public static final String ACTION_SHARE = "com.tencent.mobileqq.action.SHARE";

    /** Extras of the request, and of the QQ app's answer (also the keys of the login JSON). */
    public static final String PARAM_CLIENT_ID = "client_id";
    public static final String PARAM_SCOPE = "scope";
    public static final String PARAM_OPEN_ID = "openid";
    public static final String PARAM_ACCESS_TOKEN = "access_token";
    public static final String PARAM_EXPIRES_IN = "expires_in";
    /** Profile extras the QQ app may add to a login answer (read by UserInfo). */
    public static final String PARAM_NICKNAME = "nickname";
    public static final String PARAM_GENDER = "gender";
    public static final String PARAM_FIGURE_URL = "figureurl_qq_2";

    public static final int ERROR_UNKNOWN = -6;
    public static final int ERROR_QQ_NOT_INSTALLED = -7;
    public static final int ERROR_BAD_ANSWER = -4;
}
