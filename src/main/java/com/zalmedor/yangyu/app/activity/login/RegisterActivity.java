/*
 * Serves two purposes: registering a new account, and, when isForBind is set, linking a phone
 * number to a third-party login named by bind_id. The user requests an SMS code, which on success
 * starts a 60-second countdown on the send button, then submits phone, code and a password typed
 * twice. canCommit runs first, and the submit goes to bind() or register(). Either one saves the
 * returned sign and user id in LoginUserBean, sets RESULT_OK and finishes, so the caller reacts to
 * the result.
 */
package com.zalmedor.yangyu.app.activity.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.activity.CustomWebViewActivity;
import com.zalmedor.yangyu.app.bean.LoginUserBean;
import com.zalmedor.yangyu.app.bean.RegisterAccountBean;
import com.zalmedor.yangyu.app.bean.VerCodeBean;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class RegisterActivity extends BaseActivity {

    @ViewInject(R.id.phone_et)
    EditText phone_et;

    @ViewInject(R.id.ver_code_et)
    EditText ver_code_et;

    @ViewInject(R.id.password_et)
    EditText password_et;

    @ViewInject(R.id.confirm_pwd_et)
    EditText confirm_pwd_et;

    @ViewInject(R.id.send_btn)
    Button send_btn;

    @ViewInject(R.id.check_iv)
    ImageView check_iv;

    @ViewInject(R.id.title_tv)
    TextView title_tv;

    /**
     * Both come from the launching bundle. An empty title falls back to the default register
     * heading, and bind_id is sent only by bind().
     */
    private String title,bind_id;

    private boolean isForBind;

    /**
     * Holds the countdown started after a successful SMS request, so onStop can cancel it. It
     * stays null until the first code is sent.
     */
    private ValueAnimator valueAnimator;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    /**
     * Agreement checkbox state. It starts checked, and canCommit refuses to submit while it is
     * unchecked.
     */
    private boolean isChecked=true;

    @Override
    protected void getBundleExtras(Bundle extras) {
        title=extras.getString("title");
        bind_id=extras.getString("bind_id");
        // Defaults to false, so a launch without this key is a plain registration.
        isForBind=extras.getBoolean("isForBind",false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_register;
    }

    /**
     * Leaving the screen stops the countdown and re-enables the button. Cancelling a running
     * ValueAnimator also fires onAnimationEnd, which resets the button label.
     */
    @Override
    protected void onStop() {
        super.onStop();
        send_btn.setEnabled(true);
        if (valueAnimator!=null){
            valueAnimator.cancel();
        }
    }

    @Override
    protected void initViewsAndEvents() {
        if (TextUtils.isEmpty(title)){
            title_tv.setText("注册");
        }else {
            title_tv.setText(title);
        }

        refreshCheckStatus();
    }

    private void refreshCheckStatus() {
        if (isChecked){
            check_iv.setBackgroundResource(R.mipmap.register_checked_icon);
        }else {
            check_iv.setBackgroundResource(R.mipmap.register_uncheck_icon);
        }
    }


    /**
     * Disables the send button and runs a 60-second linear countdown from 60 to 0 on it. The
     * animator is returned so the caller can keep it for cancelling.
     */
    private ValueAnimator countTimer() {

        send_btn.setEnabled(false);

        // Over 60000 ms the value falls about 1 per second. For example, after 15 s the linear
        // interpolation gives 45, shown as "45s".
        final ValueAnimator animator = ValueAnimator.ofInt(60, 0).setDuration(60000);


        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // The update listener fires every frame, so the same whole-second text is set
                // repeatedly until the value drops.
                send_btn.setText(((int) animation.getAnimatedValue()) + "s");
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Runs on natural completion and on cancel, giving back a re-request label and an
                // enabled button.
                send_btn.setText("重新获取");
                send_btn.setEnabled(true);
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.start();

        return animator;
    }

    @Event({R.id.back_ll, R.id.commit_btn, R.id.check_ll, R.id.send_btn,R.id.protocol_tv})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.send_btn:
                if (canSendVerCode()) {
                    sendCode();
                }
                break;
            case R.id.protocol_tv:
                Bundle bundle=new Bundle();
                bundle.putString("url","https://live.app.example/wap/index.html#/ArticleSingleDetail?alias=protocol");
                go(CustomWebViewActivity.class,bundle);
                break;
            case R.id.check_ll:
                isChecked = !isChecked;
                refreshCheckStatus();
                break;
            case R.id.commit_btn:
                if (canCommit()) {
                    // The same form submits to a different endpoint depending on mode. Bind mode
                    // also sends bind_id, while register sends the phone as both mobi and account.
                    if (isForBind){
                        bind();
                    }else {
                        register();
                    }
                }
                break;
        }
    }

    /**
     * Links the phone, code and password to the third-party identity in bind_id. On status 0 the
     * returned credentials are saved and RESULT_OK goes back to LoginActivity, which then posts
     * the login event.
     */
    private void bind() {
        SimpleCommonCallback commonCallback=new SimpleCommonCallback<RegisterAccountBean>(this) {
            @Override
            public void onSuccess(RegisterAccountBean responseInfo, Call call, Response response) {
                if (responseInfo.getStatus()==0){
                    LoginUserBean.getInstance().setLogin(true);
                    LoginUserBean.getInstance().setSign(responseInfo.getData().getAuth().getSign());
                    LoginUserBean.getInstance().setUserId(responseInfo.getData().getAuth().getUser_id());
                    LoginUserBean.getInstance().setPhone(phone_et.getText().toString());
                    LoginUserBean.getInstance().save();
                    setResult(RESULT_OK);
                    finish();
                }else {
                    showToast(responseInfo.getMessage());
                }
            }
        }.setShowProgress(true);
        HttpX.post("/api/user/login/bind")
                .params("mobi",phone_et.getText().toString())
                .params("bind_id",bind_id)
                .params("code",ver_code_et.getText().toString())
                .params("password",password_et.getText().toString())
                .params("confirm_password",confirm_pwd_et.getText().toString())
                .execute(commonCallback);
    }

    /**
     * Needs a non-empty number that passes RegexUtils.isMobileSimple before any SMS is requested.
     */
    private boolean canSendVerCode() {

        if (TextUtils.isEmpty(phone_et.getText().toString())) {
            showToast("请输入手机号");
            return false;
        }

        if (!RegexUtils.isMobileSimple(phone_et.getText().toString())) {
            showToast("请输入正确的手机号");
            return false;
        }

        return true;
    }

    /**
     * Checks run in order: agreement, phone presence and format, code, password, confirmation,
     * then equality. Only the first failure is shown.
     */
    private boolean canCommit() {
        if (!isChecked) {
            showToast("请阅读并同意用户协议");
            return false;
        }

        if (TextUtils.isEmpty(phone_et.getText().toString())) {
            showToast("请输入手机号");
            return false;
        }

        if (!RegexUtils.isMobileSimple(phone_et.getText().toString())) {
            showToast("请输入正确的手机号");
            return false;
        }

        if (TextUtils.isEmpty(ver_code_et.getText().toString())) {
            showToast("请输入验证码");
            return false;
        }

        if (TextUtils.isEmpty(password_et.getText().toString())) {
            showToast("请输入密码");
            return false;
        }

        if (TextUtils.isEmpty(confirm_pwd_et.getText().toString())) {
            showToast("请再次输入密码");
            return false;
        }

        if (!TextUtils.equals(confirm_pwd_et.getText().toString(), password_et.getText().toString())) {
            showToast("两次密码不一致");
            return false;
        }

        return true;
    }


    /**
     * Requests an SMS code for the typed phone. The countdown starts only on status 0, so a failed
     * request leaves the button enabled for another try.
     */
    private void sendCode() {
        SimpleCommonCallback commonCallback=new SimpleCommonCallback<VerCodeBean>(this) {
            @Override
            public void onSuccess(VerCodeBean responseInfo, Call call, Response response) {
                if (responseInfo.getStatus()==0){
                    valueAnimator=countTimer();
                }else {
                    showToast(responseInfo.getMessage());
                }
            }
        }.setShowProgress(true);
        // sms_id is "2" in bind mode and "0" for registration.
        HttpX.get("/api/common/sms")
                .params("mobi",phone_et.getText().toString())
                .params("sms_id",isForBind?"2":"0")
                .execute(commonCallback);
    }

    /**
     * Creates the account. The typed phone is sent as both mobi and account and is stored as the
     * session phone on success.
     */
    private void register() {

        SimpleCommonCallback commonCallback=new SimpleCommonCallback<RegisterAccountBean>(this) {
            @Override
            public void onSuccess(RegisterAccountBean responseInfo, Call call, Response response) {
                if (responseInfo.getStatus()==0){
                    LoginUserBean.getInstance().setLogin(true);
                    LoginUserBean.getInstance().setSign(responseInfo.getData().getAuth().getSign());
                    LoginUserBean.getInstance().setUserId(responseInfo.getData().getAuth().getUser_id());
                    LoginUserBean.getInstance().setPhone(phone_et.getText().toString());
                    LoginUserBean.getInstance().save();
                    // As in bind(), the result is set before finish so LoginActivity sees
                    // RESULT_OK under its register request code.
                    setResult(RESULT_OK);
                    finish();
                }else {
                    showToast(responseInfo.getMessage());
                }
            }
        }.setShowProgress(true);

        HttpX.post("/api/user/register/account")
                .params("mobi",phone_et.getText().toString())
                .params("account",phone_et.getText().toString())
                .params("code",ver_code_et.getText().toString())
                .params("password",password_et.getText().toString())
                .params("confirm_password",confirm_pwd_et.getText().toString())
                .execute(commonCallback);
    }


    @Override
    protected TransitionMode getCustomPendingTransitionType() {
        return null;
    }

    @Override
    protected boolean isCustomPendingTransition() {
        return false;
    }
}
