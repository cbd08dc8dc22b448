/*
 * Signs a user in with account and password, or through a WeChat or QQ result that
 * PlatFormLoadUtils delivers, and also handles results from the register and set-password screens
 * it opens. Every successful path ends the same way. The LoginUserBean singleton is filled and
 * saved, a LoginSuccessEvent is posted on the default EventBus, and the screen either finishes
 * (when the caller passed doNotGoHome) or moves on to HomeActivity. A third-party login whose
 * status-0 response has no auth block does not log in. It opens RegisterActivity in bind mode with
 * the returned bind_id, and that screen's RESULT_OK then completes the login here.
 */
package com.zalmedor.yangyu.app.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.activity.HomeActivity;
import com.zalmedor.yangyu.app.bean.LoginUserBean;
import com.zalmedor.yangyu.app.bean.RegisterAccountBean;
import com.zalmedor.yangyu.app.event.LoginSuccessEvent;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;
import com.zalmedor.yangyu.app.utils.PlatFormLoadUtils;

import de.greenrobot.event.EventBus;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class LoginActivity extends BaseActivity {

    /**
     * Request code for RegisterActivity, used both for plain registration and for phone binding
     * after a third-party login, so onActivityResult handles both the same way.
     */
    private final static int GO_TO_REGISTER = 0;

    /**
     * Request code for the forgot-password flow started at ConfirmPhoneActivity; a RESULT_OK under
     * this code is treated as a completed login.
     */
    private final static int GO_TO_SET_PWD = 1;


    @ViewInject(R.id.pwd_et)
    EditText pwd_et;

    @ViewInject(R.id.account_et)
    EditText account_et;

    @ViewInject(R.id.pwd_status_icon)
    ImageView pwd_status_icon;

    @ViewInject(R.id.title_tv)
    TextView title_tv;

    /**
     * Read from the launching bundle, default false. When true, every success path just finishes
     * so the caller comes back into view; when false, success goes on to HomeActivity.
     */
    private boolean doNotGoHome;

    /**
     * The activity never receives events, but it still posts LoginSuccessEvent on the default bus,
     * which needs no registration.
     */
    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    /**
     * Whether the password field shows plain text. It starts false (masked) and is flipped by the
     * eye toggle.
     */
    private boolean isShowPwd;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // extras is used without a null check, so the launching intent is expected to carry a
        // bundle.
        doNotGoHome = extras.getBoolean("doNotGoHome",false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViewsAndEvents() {
        title_tv.setText("登录");

        // Registers the receiver for third-party sign-in results before any WeChat or QQ button
        // can be tapped, so a result that arrives later is routed to the matching server login.
        PlatFormLoadUtils.setListener(new PlatFormLoadUtils.LoadSuccessListener() {
            @Override
            public void onWx(String code) {
                doWxLogin(code);
            }

            @Override
            public void onQQ(String openId, String img, String gender, String accessToken) {
                // Only openId and accessToken are sent to the server; the avatar and gender
                // supplied by QQ are not used here.
                doQQLogin(openId,accessToken);
            }
        });
        // Applies the initial masked state and icon so the field matches isShowPwd from the start.
        refreshPwdEt();
    }

    /**
     * Exchanges the QQ openid and access token for an app session via GET. The response is handled
     * exactly as in doWxLogin, including the bind branch when no auth block comes back.
     */
    private void doQQLogin(String openId, String accessToken) {

        SimpleCommonCallback commonCallback=new SimpleCommonCallback<RegisterAccountBean>(this) {
            @Override
            public void onSuccess(RegisterAccountBean responseInfo, Call call, Response response) {
                // Status 0 means the server accepted the request; any other status only shows the
                // server message, and the screen stays open.
                if (responseInfo.getStatus()==0){
                    // No auth block means the QQ identity is not yet linked to an account.
                    // RegisterActivity is opened with isForBind and bind_id, and its RESULT_OK
                    // reaches onActivityResult under GO_TO_REGISTER.
                    if (responseInfo.getData().getAuth()==null){
                        Bundle bundle=new Bundle();
                        bundle.putString("title","绑定手机号");
                        bundle.putBoolean("isForBind",true);
                        bundle.putString("bind_id",responseInfo.getData().getBind_id());
                        goForResult(RegisterActivity.class,GO_TO_REGISTER,bundle);
                    }else {
                        LoginUserBean.getInstance().setLogin(true);
                        LoginUserBean.getInstance().setSign(responseInfo.getData().getAuth().getSign());
                        LoginUserBean.getInstance().setUserId(responseInfo.getData().getAuth().getUser_id());
                        LoginUserBean.getInstance().setNickname(responseInfo.getData().getNickname());
                        // No phone number is known from a third-party login, so an empty string is
                        // stored in place of one.
                        LoginUserBean.getInstance().setPhone("");
                        LoginUserBean.getInstance().setAvatar(responseInfo.getData().getHeader());
                        LoginUserBean.getInstance().setAnchor(responseInfo.getData().getAnchor());
                        // The session is saved before the event is posted, so listeners reacting
                        // to LoginSuccessEvent find the new sign and user id already in place.
                        LoginUserBean.getInstance().save();
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        if (doNotGoHome){
                            finish();
                        }else {
                            goThenKill(HomeActivity.class);
                        }
                    }
                }else {
                    showToast(responseInfo.getMessage());
                }
            }
        }.setShowProgress(true);
        HttpX.get("/api/user/login/qq")
                .params("access_token", accessToken)
                .params("openid", openId)
                .execute(commonCallback);
    }

    /**
     * Syncs the eye icon and the field's transformation with isShowPwd.
     * HideReturnsTransformationMethod shows the typed characters, and PasswordTransformationMethod
     * masks them.
     */
    private void refreshPwdEt() {
        if (isShowPwd) {
            pwd_status_icon.setBackgroundResource(R.mipmap.password_show_icon);
            pwd_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            pwd_status_icon.setBackgroundResource(R.mipmap.hide_pwd_icon);
            pwd_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // After the transformation is swapped, the cursor is moved to the end of the text. This is
        // skipped when the field is empty, where there is nothing to place it after.
        if (!TextUtils.isEmpty(pwd_et.getText().toString())) {
            pwd_et.setSelection(pwd_et.getText().toString().length());
        }
    }

    /**
     * One xUtils-bound handler for every tappable view on the screen, dispatched by view id.
     */
    @Event({R.id.back_ll,R.id.go_to_register_btn,R.id.forget_pwd_btn,R.id.login_btn,R.id.wx_login_ll,R.id.pwd_status_ll,R.id.qq_ll})
    private void onClick(View v){
        switch (v.getId()){
            case R.id.back_ll:
                finish();
                break;
            case R.id.go_to_register_btn:
                goForResult(RegisterActivity.class,GO_TO_REGISTER);
                break;
            case R.id.forget_pwd_btn:
                goForResult(ConfirmPhoneActivity.class,GO_TO_SET_PWD);
                break;
            case R.id.pwd_status_ll:
                // Flips the visibility flag and then redraws the field, so a second tap returns it
                // to the masked state.
                isShowPwd=!isShowPwd;
                refreshPwdEt();
                break;
            case R.id.login_btn:
                // The request is sent only when both fields are non-empty; otherwise canLogin has
                // already shown a toast.
                if (canLogin()){
                    login();
                }
                break;
            case R.id.wx_login_ll:
                PlatFormLoadUtils.wx(this);
                break;
            case R.id.qq_ll:
                PlatFormLoadUtils.qq(this);
                break;
        }
    }


    /**
     * Posts the typed account and password. On status 0 the session is stored and the same
     * finish-or-home step as the third-party paths runs.
     */
    private void login() {

        SimpleCommonCallback<RegisterAccountBean> commonCallback=new SimpleCommonCallback<RegisterAccountBean>(this) {
            @Override
            public void onSuccess(RegisterAccountBean responseInfo, Call call, Response response) {
                if (responseInfo.getStatus()==0){
                    LoginUserBean.getInstance().setLogin(true);
                    LoginUserBean.getInstance().setSign(responseInfo.getData().getAuth().getSign());
                    LoginUserBean.getInstance().setUserId(responseInfo.getData().getAuth().getUser_id());
                    LoginUserBean.getInstance().setNickname(responseInfo.getData().getNickname());
                    // Unlike the third-party paths, this stores the typed account text as the
                    // phone.
                    LoginUserBean.getInstance().setPhone(account_et.getText().toString());
                    LoginUserBean.getInstance().setAvatar(responseInfo.getData().getHeader());
                    LoginUserBean.getInstance().setAnchor(responseInfo.getData().getAnchor());
                    LoginUserBean.getInstance().save();
                    EventBus.getDefault().post(new LoginSuccessEvent());

                    if (doNotGoHome){
                        finish();
                    }else {
                        goThenKill(HomeActivity.class);
                    }
                }else {
                    showToast(responseInfo.getMessage());
                }
            }
        }.setShowProgress(true);

        HttpX.post("/api/user/login")
                .params("password",pwd_et.getText().toString())
                .params("account",account_et.getText().toString())
                .execute(commonCallback);

    }

    /**
     * Checks in order, account first, so only the first missing field gets a toast.
     * Whitespace-only input counts as non-empty and passes.
     */
    private boolean canLogin() {
        if (TextUtils.isEmpty(account_et.getText().toString())){
            showToast("请输入账户");
            return false;
        }

        if (TextUtils.isEmpty(pwd_et.getText().toString())){
            showToast("请输入密码");
            return false;
        }

        return true;
    }


    @Override
    protected TransitionMode getCustomPendingTransitionType() {
        return null;
    }

    @Override
    protected boolean isCustomPendingTransition() {
        return false;
    }

    /**
     * Results are forwarded to PlatFormLoadUtils first, whatever the request code, so that helper
     * sees every result that reaches this screen, including the register and set-password ones.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PlatFormLoadUtils.onActivityResult(requestCode,resultCode,data);
        // Only RESULT_OK moves on. A cancelled register or reset screen leaves the user on the
        // login form.
        if (RESULT_OK==resultCode){
            // The child screen has already saved the session before returning OK, so here only the
            // event is posted and the navigation done; LoginUserBean is not touched again.
            if (GO_TO_SET_PWD==requestCode){
                EventBus.getDefault().post(new LoginSuccessEvent());
                if (doNotGoHome){
                    finish();
                }else {
                    goThenKill(HomeActivity.class);
                }
            }else if (GO_TO_REGISTER==requestCode){
                EventBus.getDefault().post(new LoginSuccessEvent());
                if (doNotGoHome){
                    finish();
                }else {
                    goThenKill(HomeActivity.class);
                }
            }
        }
    }

    /**
     * Exchanges the WeChat authorization code from PlatFormLoadUtils for an app session via GET,
     * with the same status, bind and success handling as doQQLogin.
     */
    private void doWxLogin(String code) {

        SimpleCommonCallback commonCallback=new SimpleCommonCallback<RegisterAccountBean>(this) {
            @Override
            public void onSuccess(RegisterAccountBean responseInfo, Call call, Response response) {
                if (responseInfo.getStatus()==0){
                    if (responseInfo.getData().getAuth()==null){
                        Bundle bundle=new Bundle();
                        bundle.putString("title","绑定手机号");
                        bundle.putBoolean("isForBind",true);
                        bundle.putString("bind_id",responseInfo.getData().getBind_id());
                        goForResult(RegisterActivity.class,GO_TO_REGISTER,bundle);
                    }else {
                        LoginUserBean.getInstance().setLogin(true);
                        LoginUserBean.getInstance().setSign(responseInfo.getData().getAuth().getSign());
                        LoginUserBean.getInstance().setUserId(responseInfo.getData().getAuth().getUser_id());
                        LoginUserBean.getInstance().setNickname(responseInfo.getData().getNickname());
                        LoginUserBean.getInstance().setPhone("");
                        LoginUserBean.getInstance().setAvatar(responseInfo.getData().getHeader());
                        LoginUserBean.getInstance().setAnchor(responseInfo.getData().getAnchor());
                        LoginUserBean.getInstance().save();
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        if (doNotGoHome){
                            finish();
                        }else {
                            goThenKill(HomeActivity.class);
                        }
                    }
                }else {
                    showToast(responseInfo.getMessage());
                }
            }
        }.setShowProgress(true);
        HttpX.get("/api/user/login/wechat")
                .params("code",code)
                .execute(commonCallback);
    }
}
