/*
 * Exercises the account flows end to end under Robolectric. Each test builds real activities,
 * clicks views by id and types into fields, then checks both sides of the result: the device state
 * (LoginUserBean, shared preferences, chat SDK user ids, toasts) and the backend records in
 * SERVER.store. Store.User objects are the backend's live records, so asserting a field such as
 * password shows what a request wrote. click idles the main looper, so local checks can be
 * asserted at once, while anything that waits on a network reply is polled with waitFor.
 */
package com.zalmedor.yangyu.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.tencent.connect.common.Constants;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zalmedor.yangyu.app.activity.CustomWebViewActivity;
import com.zalmedor.yangyu.app.activity.HomeActivity;
import com.zalmedor.yangyu.app.activity.login.ConfirmPhoneActivity;
import com.zalmedor.yangyu.app.activity.login.LoginActivity;
import com.zalmedor.yangyu.app.activity.login.ReSetPwdActivity;
import com.zalmedor.yangyu.app.activity.login.RegisterActivity;
import com.zalmedor.yangyu.app.activity.my.AgreementActivity;
import com.zalmedor.yangyu.app.activity.my.ChangePwdActivity;
import com.zalmedor.yangyu.app.activity.my.MySettingsActivity;
import com.zalmedor.yangyu.app.activity.my.SetPayPasswordActivity;
import com.zalmedor.yangyu.app.bean.LoginUserBean;
import com.zalmedor.yangyu.app.wxapi.WXEntryActivity;
import com.zalmedor.yangyu.server.AccountApi;
import com.zalmedor.yangyu.server.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, reset and change passwords, log out. */
public class AccountTest extends AppTest {

    /** Me tab (logged out) → LoginActivity → account and password → logged in, home, chat services signed in. */
    @Test
    public void logsInWithPassword() throws Exception {
        // The account exists on the backend, but the device starts logged out, so the Me tab leads
        // to LoginActivity.
        Store.User user = registered("13800000001");
        HomeActivity home = home();
        LoginActivity login = openLogin(home);
        type(login, R.id.account_et, user.mobi);
        // secret1 is the password the helper's users carry; the password-change tests rely on it
        // as well.
        type(login, R.id.pwd_et, "secret1");
        click(login, R.id.login_btn);
        // LoginActivity finishes itself on success, so this marks the point where the login has
        // been saved.
        waitFor(login::isFinishing);
        assertLoggedIn(user);
        assertPosted("/api/user/login");
        assertEquals(user.mobi, LoginUserBean.getInstance().getPhone());
        assertNotNull(next(login, HomeActivity.class));
        // Both chat services sign in asynchronously after the login, so their state is polled.
        waitFor(() -> user.id.equals(ILiveLoginManager.getInstance().getMyUserId())
                && user.id.equals(RongIM.getInstance().getCurrentUserId()));
        // The Me header shows the nickname once HomeActivity learns of the login.
        waitFor(() -> user.nickname.equals(text(home, R.id.user_name_tv)));
    }

    /** wx_login_ll → the WeChat app hands its code to WXEntryActivity → a bound WeChat user is logged in. */
    @Test
    public void logsInWithWeChat() throws Exception {
        Store.User user = registered("13800000002");
        user.wechatId = "wx-union-2";
        LoginActivity login = openLogin();
        click(login, R.id.wx_login_ll);
        // No WeChat app is installed under Robolectric, so the click only shows the not-installed
        // toast, and the test then plays the WeChat app's answer itself.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // The code must resolve to the union id set on the user above for the backend to find this
        // account.
        wechatAnswers(AccountApi.wechatCode("wx-union-2"));
        waitFor(login::isFinishing);
        assertLoggedIn(user);
        assertNotNull(next(login, HomeActivity.class));
    }

    /** qq_ll → the QQ app answers LoginActivity's request → a bound QQ user is logged in. */
    @Test
    public void logsInWithQq() throws Exception {
        Store.User user = registered("13800000003");
        user.qqOpenId = "qq-open-3";
        LoginActivity login = openLogin();
        click(login, R.id.qq_ll);
        Intent request = shadowOf(login).getNextStartedActivity();
        // The QQ SDK asks for a login by starting an activity with ACTION_LOGIN; the test captures
        // that request and answers it with an open id and a token.
        assertEquals(Constants.ACTION_LOGIN, request.getAction());
        Intent answer = new Intent().putExtra(Constants.PARAM_OPEN_ID, "qq-open-3")
                .putExtra(Constants.PARAM_ACCESS_TOKEN, AccountApi.qqToken("qq-open-3"))
                .putExtra(Constants.PARAM_EXPIRES_IN, "7776000");
        // The answer is delivered as that request's result, in the way the QQ app would return it.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, answer);
        waitFor(login::isFinishing);
        assertLoggedIn(user);
        assertNotNull(next(login, HomeActivity.class));
    }

    /** A first WeChat login opens the bind screen; phone, SMS code and password bind it to a new account. */
    @Test
    public void bindsAPhoneAfterAFirstWeChatLogin() throws Exception {
        // No account has union id wx-union-4, so the backend cannot match the code, and the app
        // opens the bind screen instead of logging in.
        LoginActivity login = openLogin();
        wechatAnswers(AccountApi.wechatCode("wx-union-4"));
        // The bind screen opens only after the backend replies, so the test waits for a started
        // activity.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        RegisterActivity bind = next(login, RegisterActivity.class);
        // Registering and binding share RegisterActivity; the title shows which mode it was opened
        // in.
        assertEquals("绑定手机号", text(bind, R.id.title_tv));
        // For binding, the SMS code is read back under id "2"; plain registering uses "0", and the
        // password reset uses "1".
        fillRegister(bind, "13800000004", "2");
        click(bind, R.id.commit_btn);
        waitFor(bind::isFinishing);
        Store.User user = SERVER.store.userByMobi("13800000004");
        // The new account carries the WeChat union id, so later WeChat logins find it.
        assertEquals("wx-union-4", user.wechatId);
        assertEquals("pass44", user.password);
        assertPosted("/api/user/login/bind");
        assertLoggedIn(user);
        // Login finishes only after the bind screen's result reaches it, and then it opens
        // HomeActivity.
        returnResult(login, bind);
        assertTrue(login.isFinishing());
        assertNotNull(next(login, HomeActivity.class));
    }

    /** go_to_register_btn → RegisterActivity: phone, SMS code, password → a new account, logged in. */
    @Test
    public void registersWithPhoneAndCode() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.go_to_register_btn);
        RegisterActivity register = next(login, RegisterActivity.class);
        // The same screen as binding, here opened in register mode.
        assertEquals("注册", text(register, R.id.title_tv));
        fillRegister(register, "13800000005", "0");
        click(register, R.id.commit_btn);
        waitFor(register::isFinishing);
        Store.User user = SERVER.store.userByMobi("13800000005");
        assertEquals("pass44", user.password);
        assertPosted("/api/user/register/account");
        assertLoggedIn(user);
        // The register screen has already saved the login; LoginActivity moves on to HomeActivity
        // only once it gets the result.
        returnResult(login, register);
        assertNotNull(next(login, HomeActivity.class));
    }

    /** forget_pwd_btn → ConfirmPhoneActivity (SMS code) → ReSetPwdActivity → new password, logged in. */
    @Test
    public void resetsAForgottenPassword() throws Exception {
        Store.User user = registered("13800000006");
        LoginActivity login = openLogin();
        click(login, R.id.forget_pwd_btn);
        ConfirmPhoneActivity confirm = next(login, ConfirmPhoneActivity.class);
        type(confirm, R.id.phone_et, user.mobi);
        click(confirm, R.id.send_btn);
        // Waits until the backend has issued the code and the send button has left its idle label,
        // so the code is read after the request has completed.
        waitFor(() -> AccountApi.smsCode(user.mobi, "1") != null && !text(confirm, R.id.send_btn).equals("获取验证码"));
        type(confirm, R.id.ver_code_et, AccountApi.smsCode(user.mobi, "1"));
        click(confirm, R.id.commit_btn);
        ReSetPwdActivity reset = next(confirm, ReSetPwdActivity.class);
        type(reset, R.id.pwd_et, "newpass6");
        type(reset, R.id.confirm_pwd_et, "newpass6");
        click(reset, R.id.right_tv);
        waitFor(reset::isFinishing);
        // The backend's own record now holds the new password.
        assertEquals("newpass6", user.password);
        assertPosted("/api/forget/mobi");
        assertLoggedIn(user);
        // Results travel back one screen at a time: from reset to confirm, which then finishes,
        // and then from confirm to login.
        returnResult(confirm, reset);
        assertTrue(confirm.isFinishing());
        returnResult(login, confirm);
        assertNotNull(next(login, HomeActivity.class));
    }

    /** Me → settings → change_pwd_ll → ChangePwdActivity: old and new password. */
    @Test
    public void changesTheLoginPassword() throws Exception {
        // The user is logged in on both the device and the backend, with password secret1.
        Store.User user = loggedIn("13800000007");
        MySettingsActivity settings = openSettings(home());
        click(settings, R.id.change_pwd_ll);
        ChangePwdActivity change = next(settings, ChangePwdActivity.class);
        type(change, R.id.old_pwd_et, "secret1");
        type(change, R.id.pwd_et, "changed7");
        type(change, R.id.confirm_pwd_et, "changed7");
        click(change, R.id.right_tv);
        waitFor(change::isFinishing);
        // The change is saved through the user info endpoint checked below, not through a separate
        // password call.
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("changed7", user.password);
        assertPosted("/api/user/info/save");
    }

    /** Me → pay_password_ll → SetPayPasswordActivity sets the pay password; changing it needs the old one. */
    @Test
    public void setsThePayPassword() throws Exception {
        Store.User user = loggedIn("13800000008");
        HomeActivity home = home();
        click(home, R.id.tab_my);
        click(home, R.id.pay_password_ll);
        SetPayPasswordActivity set = next(home, SetPayPasswordActivity.class);
        // With no pay password set yet, the screen hides the old-password row.
        assertEquals(View.GONE, set.findViewById(R.id.old_password_ll).getVisibility());
        type(set, R.id.password_et, "123456");
        type(set, R.id.confirm_pwd_et, "123456");
        click(set, R.id.commit_btn);
        waitFor(set::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("123456", user.payPassword);

        // Opened with is_set true, the screen asks for the old password before taking a new one.
        SetPayPasswordActivity change = payPasswordScreen();
        assertEquals(View.VISIBLE, change.findViewById(R.id.old_password_ll).getVisibility());
        type(change, R.id.old_password_et, "123456");
        type(change, R.id.password_et, "654321");
        type(change, R.id.confirm_pwd_et, "654321");
        click(change, R.id.commit_btn);
        waitFor(change::isFinishing);
        assertEquals("654321", user.payPassword);
    }

    /** Me → settings → logout_btn → LogoutEvent: HomeActivity clears the login and signs out of the chat services. */
    @Test
    public void logsOut() throws Exception {
        Store.User user = loggedIn("13800000009");
        HomeActivity home = home();
        MySettingsActivity settings = openSettings(home);
        // Waits for the full logged-in state first, so the logout can be shown to undo each part
        // of it.
        waitFor(() -> user.nickname.equals(text(home, R.id.user_name_tv)));
        waitFor(() -> user.id.equals(ILiveLoginManager.getInstance().getMyUserId())
                && user.id.equals(RongIM.getInstance().getCurrentUserId()));
        click(settings, R.id.logout_btn);
        // Settings finishes and HomeActivity is started right on the click.
        assertTrue(settings.isFinishing());
        assertNotNull(next(settings, HomeActivity.class));
        assertFalse(LoginUserBean.getInstance().isLogin());
        // Rong's user id is cleared at once, while the Tencent IM logout completes later and has
        // to be polled.
        assertNull(RongIM.getInstance().getCurrentUserId());
        waitFor(() -> ILiveLoginManager.getInstance().getMyUserId() == null);
        assertEquals("未登录", text(home, R.id.user_name_tv));
        assertEquals("", text(home, R.id.id_tv));
        // The saved login flag in the login_user preferences is cleared too, so a restart stays
        // logged out.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("login_user", 0).getBoolean("login", false));
    }

    /** Started logged in, HomeActivity signs in to Tencent IM and Rong; Rong's unread count shows as a badge. */
    @Test
    public void signsInToTheChatServicesAtStart() throws Exception {
        Store.User user = loggedIn("13800000010");
        HomeActivity home = home();
        waitFor(() -> user.id.equals(ILiveLoginManager.getInstance().getMyUserId())
                && user.id.equals(RongIM.getInstance().getCurrentUserId()));
        // The IM login uses a user signature issued for this user id.
        assertTrue(ILiveLoginManager.getInstance().getUserSig().startsWith("sig." + user.id));
        // An incoming private message from another user should raise Rong's unread count to 1 in
        // the msg_left badge.
        RongIM.getInstance().receivePrivateMessage("20001", "friend", "hello");
        waitFor(() -> "1".equals(text(home, R.id.msg_left)));
    }

    /** Me → agreement_ll → AgreementActivity rows, and the register screen's protocol_tv, open web pages. */
    @Test
    public void readsTheAgreements() throws Exception {
        HomeActivity home = home();
        click(home, R.id.agreement_ll);
        AgreementActivity agreements = next(home, AgreementActivity.class);
        // Parallel arrays: row i must open a page whose URL ends with alias= followed by
        // aliases[i].
        int[] rows = {R.id.pingtai_ll, R.id.shop_xieyi_ll, R.id.zhibo_xieyi_ll};
        String[] aliases = {"protocol", "protocol_shop", "protocol_live"};
        for (int i = 0; i < rows.length; i++) {
            click(agreements, rows[i]);
            CustomWebViewActivity page = next(agreements, CustomWebViewActivity.class);
            assertTrue(shadowOf((android.webkit.WebView) page.findViewById(R.id.web)).getLastLoadedUrl()
                    .endsWith("alias=" + aliases[i]));
        }
        // Built directly, because the protocol link is checked on its own rather than through the
        // login flow.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.protocol_tv);
        // The register screen hands the page URL over in the url extra instead of loading the page
        // itself.
        assertTrue(next(register, CustomWebViewActivity.class).getIntent().getStringExtra("url").endsWith("alias=protocol"));
    }

    /** The checks that the password login, registering and the password reset rest on: the screens' input checks, then the backend's refusals. */
    @Test
    public void refusesWrongInputAndCredentials() throws Exception {
        Store.User user = registered("13800000011");
        LoginActivity login = openLogin();
        // Input checks run on the device and are asserted at once; refusals that need the backend
        // are polled.
        click(login, R.id.login_btn);
        assertEquals("请输入账户", ShadowToast.getTextOfLatestToast());
        type(login, R.id.account_et, user.mobi);
        click(login, R.id.login_btn);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.pwd_et, "wrong");
        click(login, R.id.login_btn);
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown account, with the wrong password still typed in, is reported as a missing
        // account rather than as a wrong password.
        type(login, R.id.account_et, "13899999999");
        click(login, R.id.login_btn);
        waitFor(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginUserBean.getInstance().isLogin());

        click(login, R.id.go_to_register_btn);
        RegisterActivity register = next(login, RegisterActivity.class);
        click(register, R.id.send_btn);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Too short to pass the phone format check.
        type(register, R.id.phone_et, "12345");
        click(register, R.id.send_btn);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.phone_et, user.mobi);
        click(register, R.id.send_btn);
        // The backend refuses to send a code to a number that is already registered.
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.phone_et, "13800000111");
        click(register, R.id.commit_btn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // An arbitrary code that the backend will reject; the device-side checks below fire before
        // it is ever sent.
        type(register, R.id.ver_code_et, "000000");
        type(register, R.id.password_et, "pass44");
        type(register, R.id.confirm_pwd_et, "pass45");
        click(register, R.id.commit_btn);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(register, R.id.confirm_pwd_et, "pass44");
        // The agreement box starts checked: the first click unchecks it to trigger the refusal,
        // and the second click checks it again.
        click(register, R.id.check_ll);
        click(register, R.id.commit_btn);
        assertEquals("请阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        click(register, R.id.check_ll);
        click(register, R.id.commit_btn);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused registration creates no account.
        assertNull(SERVER.store.userByMobi("13800000111"));

        ConfirmPhoneActivity confirm = Robolectric.buildActivity(ConfirmPhoneActivity.class).setup().get();
        type(confirm, R.id.phone_et, "13800000112");
        click(confirm, R.id.send_btn);
        // The reset flow refuses numbers that have no account.
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        click(confirm, R.id.commit_btn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
    }

    /** The checks that the WeChat login and the password changes rest on: a WeChat code works once, changing a password needs the old one. */
    @Test
    public void refusesReusedGrantsAndWrongOldPasswords() throws Exception {
        Store.User user = loggedIn("13800000012");
        user.wechatId = "wx-union-12";
        user.payPassword = "111111";
        // Clears only the device login; the backend keeps the user for the WeChat logins below.
        LoginUserBean.getInstance().clearCache(RuntimeEnvironment.getApplication());
        LoginActivity login = openLogin();
        String code = AccountApi.wechatCode("wx-union-12");
        // The first use of the code logs in and closes the login screen.
        wechatAnswers(code);
        waitFor(login::isFinishing);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The same code sent again to a fresh login screen is refused, and that screen stays open.
        wechatAnswers(code);
        waitFor(() -> "微信授权失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());

        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        type(change, R.id.old_pwd_et, "nope");
        type(change, R.id.pwd_et, "changed");
        type(change, R.id.confirm_pwd_et, "changed2");
        click(change, R.id.right_tv);
        // The mismatch is caught on the device before the old password ever reaches the backend.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.confirm_pwd_et, "changed");
        click(change, R.id.right_tv);
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong old password leaves the backend's password unchanged.
        assertEquals("secret1", user.password);

        SetPayPasswordActivity pay = payPasswordScreen();
        // Once a pay password is set, the old one is required.
        click(pay, R.id.commit_btn);
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.old_password_et, "222222");
        type(pay, R.id.password_et, "333333");
        type(pay, R.id.confirm_pwd_et, "333333");
        click(pay, R.id.commit_btn);
        waitFor(() -> "原支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("111111", user.payPassword);
    }

    // ---------------------------------------------------------------- helpers

    /** A user the backend knows, not logged in on the device. */
    private static Store.User registered(String mobi) {
        // loggedIn sets up the backend user; clearing the cache then logs the device out while the
        // backend record stays.
        Store.User user = loggedIn(mobi);
        LoginUserBean.getInstance().clearCache(RuntimeEnvironment.getApplication());
        return user;
    }

    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static LoginActivity openLogin() {
        return openLogin(home());
    }

    /** The Me tab of a logged-out user opens LoginActivity. */
    private static LoginActivity openLogin(HomeActivity home) {
        // For a logged-out user, the Me tab starts LoginActivity instead of showing the tab.
        click(home, R.id.tab_my);
        return next(home, LoginActivity.class);
    }

    private static MySettingsActivity openSettings(HomeActivity home) {
        click(home, R.id.tab_my);
        click(home, R.id.settings_iv);
        return next(home, MySettingsActivity.class);
    }

    private static SetPayPasswordActivity payPasswordScreen() {
        // is_set true opens the screen in change mode, which shows the old-password row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPayPasswordActivity.class).putExtra("is_set", true);
        return Robolectric.buildActivity(SetPayPasswordActivity.class, intent).setup().get();
    }

    /** Phone, SMS code (sent for smsId) and password on the register / bind screen. */
    private static void fillRegister(RegisterActivity screen, String mobi, String smsId) throws Exception {
        type(screen, R.id.phone_et, mobi);
        click(screen, R.id.send_btn);
        // Waits for both the issued code and the send button leaving its idle label, so the read
        // below sees the finished request.
        waitFor(() -> AccountApi.smsCode(mobi, smsId) != null && !text(screen, R.id.send_btn).equals("获取验证码"));
        type(screen, R.id.ver_code_et, AccountApi.smsCode(mobi, smsId));
        type(screen, R.id.password_et, "pass44");
        type(screen, R.id.confirm_pwd_et, "pass44");
    }

    /** The WeChat app's answer to the login request, sent through the served SDK's channel to WXEntryActivity. */
    private static void wechatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // The response is packed into a Bundle in the SDK's own format, plus the token key entry
        // that such an answer carries.
        resp.state = "wx_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        // Addressed with this app's WeChat id, the same id WXCallbackActivity creates its api
        // with.
        args.content = "weixin://sendresp?appid=" + com.zalmedor.yangyu.app.config.AppConfig.WXAppID;
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        // Robolectric records the started intent instead of launching it, so the test builds
        // WXEntryActivity from that intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        // Both paths in WXCallbackActivity end in finish, so this only confirms the screen closed;
        // the login checks in the tests are what prove onResp ran.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
    }

    /** The call to `path` went as a POST, its passwords in the body: the URL (okGo's "--> " log line) has no query. */
    private static void assertPosted(String path) {
        // The base URL comes from a system property, so the expected line follows whichever server
        // the build points at.
        String line = "--> POST " + System.getProperty("zalmedor.base_url") + path;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("okGo")) {
            // Exact equality, so a GET, or any query string after the path, fails the match.
            if (item.msg.equals(line)) return;
        }
        fail("not posted: " + path);
    }

    private static void assertLoggedIn(Store.User user) {
        LoginUserBean bean = LoginUserBean.getInstance();
        assertTrue(bean.isLogin());
        assertEquals(user.id, bean.getUserId());
        // The sign returned by the backend must be stored as well, not only the id.
        assertEquals(user.sign, bean.getSign());
    }

    /** Hands the result child set back to parent, as the system does when child finishes. */
    private static void returnResult(Activity parent, Activity child) {
        // The child's own starting intent is passed as the request, matching how the parent
        // started it.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Idling runs the parent's onActivityResult before the test goes on to assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main thread, so device-side validation
        // toasts can be asserted straight after.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
