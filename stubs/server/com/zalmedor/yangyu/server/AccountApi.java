/* Stand-in backend (see BackendServer): accounts, login, SMS codes. */
package com.zalmedor.yangyu.server;

import com.zalmedor.yangyu.server.BackendServer.ApiError;
import com.zalmedor.yangyu.server.BackendServer.Req;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AccountApi {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** SMS codes issued, by sms_id ("0" register, "1" reset, "2" bind) + ":" + phone */
    private static final Map<String, String> codes = new HashMap<>();
    /** one-time grants of the WeChat / QQ login services: code or access token -> "wx:"/"qq:" + identity */
    private static final Map<String, String> grants = new HashMap<>();
    /** identities waiting for a phone, by bind_id */
    private static final Map<String, String> binds = new HashMap<>();

    static void register(BackendServer server) {
        server.route("/api/common/sms", req -> {
            String mobi = req.require("mobi", "请输入手机号");
            String smsId = req.get("sms_id");
            if (!mobi.matches("1\\d{10}")) throw new ApiError("请输入正确的手机号");
            if (!smsId.matches("[012]")) throw new ApiError("短信类型错误");
            boolean known = req.store.userByMobi(mobi) != null;
            if (smsId.equals("0") && known) throw new ApiError("该手机号已注册");
            if (smsId.equals("1") && !known) throw new ApiError("该手机号未注册");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            synchronized (codes) {
                codes.put(smsId + ":" + mobi, code);
            }
            // The code is only printed to the server console with the phone number; no text
            // message is sent, unlike a real SMS endpoint, which delivers the code to the phone.
            System.out.println("[sms] to " + mobi + " (sms_id " + smsId + "): 验证码 " + code);
            return null;
        });
        server.route("/api/user/register/account", req -> {
            String mobi = checkCode(req, "0");
            if (req.store.userByMobi(mobi) != null) throw new ApiError("该手机号已注册");
            Store.User user = newUser(req.store, mobi, password(req, "password"));
            useCode("0", mobi);
            return login(req.store, user);
        });
        server.route("/api/user/login", req -> {
            Store.User user = req.store.userByMobi(req.require("account", "请输入账户"));
            if (user == null) throw new ApiError("账号不存在");
            if (!req.get("password").equals(user.password)) throw new ApiError("密码错误");
            return login(req.store, user);
        });
        // WeChat codes and QQ access tokens are checked only against the in-process map filled by
        // wechatCode and qqToken. A real backend would instead exchange them with the WeChat or QQ
        // open platform to learn the user's identity.
        server.route("/api/user/login/wechat", req -> thirdParty(req.store, grant(req.require("code", "缺少code"), "wx:")));
        server.route("/api/user/login/qq", req -> {
            String identity = grant(req.require("access_token", "缺少access_token"), "qq:");
            if (!identity.equals("qq:" + req.get("openid"))) throw new ApiError("QQ授权失败");
            return thirdParty(req.store, identity);
        });
        server.route("/api/user/login/bind", req -> {
            String identity = binds.get(req.get("bind_id"));
            if (identity == null) throw new ApiError("绑定已失效，请重新登录");
            String mobi = checkCode(req, "2");
            String password = password(req, "password");
            Store.User user = req.store.userByMobi(mobi);
            if (user == null) {
                user = newUser(req.store, mobi, password);
            } else if (!password.equals(user.password)) {
                throw new ApiError("密码错误");
            }
            String id = identity.substring(3);
            if (identity.startsWith("wx:")) user.wechatId = id;
            else user.qqOpenId = id;
            useCode("2", mobi);
            binds.remove(req.get("bind_id"));
            return login(req.store, user);
        });
        server.route("/api/forget/mobi", req -> {
            String mobi = checkCode(req, "1");
            Store.User user = req.store.userByMobi(mobi);
            if (user == null) throw new ApiError("该手机号未注册");
            user.password = password(req, "password");
            useCode("1", mobi);
            return login(req.store, user);
        });
        server.route("/api/user/info/save", req -> {
            if (req.get("act").equals("password")) {
                Store.User user = req.user();
                if (!req.get("old_password").equals(user.password)) throw new ApiError("原密码错误");
                user.password = password(req, "new_password");
                return null;
            }
            if (req.get("act").equals("pay_password")) {
                Store.User user = req.user();
                if (!user.payPassword.isEmpty() && !req.get("old_password").equals(user.payPassword)) {
                    throw new ApiError("原支付密码错误");
                }
                user.payPassword = password(req, "pay_password");
                return null;
            }
            return MeApi.saveInfo(req);
        });
        server.route("/api/chat/tencent_sig", req -> "sig." + req.user().id + "." + UUID.randomUUID());
        server.route("/api/chat/token_rong", req -> req.user().id + ":" + UUID.randomUUID());
    }

    /** The WeChat login service hands this code to the WeChat app of the user unionId (once). */
    public static String wechatCode(String unionId) {
        return issue("wx:" + unionId);
    }

    /** The QQ login service hands this access token to the QQ app of the user openId. */
    public static String qqToken(String openId) {
        return issue("qq:" + openId);
    }

    /** The code the SMS gateway last sent to mobi for sms_id, or null. */
    public static String smsCode(String mobi, String smsId) {
        synchronized (codes) {
            return codes.get(smsId + ":" + mobi);
        }
    }

    private static String issue(String identity) {
        String grant = UUID.randomUUID().toString().replace("-", "");
        synchronized (grants) {
            grants.put(grant, identity);
        }
        return grant;
    }

    private static String grant(String grant, String kind) throws ApiError {
        String identity;
        synchronized (grants) {
            identity = grants.get(grant);
            if (kind.equals("wx:")) grants.remove(grant);
        }
        if (identity == null || !identity.startsWith(kind)) throw new ApiError(kind.equals("wx:") ? "微信授权失败" : "QQ授权失败");
        return identity;
    }

    private static Object thirdParty(Store store, String identity) {
        String id = identity.substring(3);
        for (Store.User user : store.users.values()) {
            if (id.equals(identity.startsWith("wx:") ? user.wechatId : user.qqOpenId)) return login(store, user);
        }
        String bindId = UUID.randomUUID().toString().replace("-", "");
        binds.put(bindId, identity);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bind_id", bindId);
        return data;
    }

    private static String checkCode(Req req, String smsId) throws ApiError {
        String mobi = req.require("mobi", "请输入手机号");
        String code = smsCode(mobi, smsId);
        if (code == null || !code.equals(req.get("code"))) throw new ApiError("验证码错误");
        return mobi;
    }

    private static void useCode(String smsId, String mobi) {
        synchronized (codes) {
            codes.remove(smsId + ":" + mobi);
        }
    }

    private static String password(Req req, String key) throws ApiError {
        String password = req.require(key, "请输入密码");
        if (!password.equals(req.get("confirm_password"))) throw new ApiError("两次密码不一致");
        return password;
    }

    private static Store.User newUser(Store store, String mobi, String password) {
        Store.User user = new Store.User();
        user.id = store.nextId();
        user.mobi = mobi;
        user.password = password;
        user.nickname = "用户" + mobi.substring(mobi.length() - 4);
        store.users.put(user.id, user);
        return user;
    }

    /** A new session: the answer LoginActivity reads (auth, nickname, header, anchor). */
    private static Object login(Store store, Store.User user) {
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("user_id", user.id);
        auth.put("sign", store.newSign(user));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("auth", auth);
        data.put("nickname", user.nickname);
        data.put("header", user.header);
        data.put("anchor", user.anchor);
        return data;
    }
}
