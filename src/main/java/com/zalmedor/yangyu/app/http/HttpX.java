/*
 * Builds OkGo GET and POST requests on AppConfig.BASE_URL plus the given path. When a user is
 * logged in, it also adds user_id and sign as parameters; logged-out requests go out without them.
 */
package com.zalmedor.yangyu.app.http;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.zalmedor.yangyu.app.bean.LoginUserBean;
import com.zalmedor.yangyu.app.config.AppConfig;

/**
 * 网络请求入口: 接口路径拼上 AppConfig.BASE_URL, 登录后带上 user_id 和 sign
 */
public class HttpX {

    public static GetRequest get(String path) {
        return withUser(OkGo.get(AppConfig.BASE_URL + path));
    }

    public static PostRequest post(String path) {
        return withUser(OkGo.post(AppConfig.BASE_URL + path));
    }

    @SuppressWarnings("unchecked")
    private static <R extends BaseRequest> R withUser(R request) {
        LoginUserBean user = LoginUserBean.getInstance();
        // The login state is read when the request is built, not when it is executed.
        if (user.isLogin()) {
            request.params("user_id", user.getUserId());
            request.params("sign", user.getSign());
        }
        return request;
    }
}
