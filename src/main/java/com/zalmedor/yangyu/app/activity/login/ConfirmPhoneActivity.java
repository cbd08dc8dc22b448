/*
 * Password recovery, step one. The send button checks the phone number, asks /api/common/sms for a
 * code and, on success, locks itself behind a 60-second countdown. The next button checks the
 * phone number and a non-empty code, then opens ReSetPwdActivity for a result with both values, so
 * the code is not verified on this screen. A RESULT_OK from there is passed up to this activity's
 * caller before it closes.
 */
package com.zalmedor.yangyu.app.activity.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.bean.VerCodeBean;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 忘记密码：验证手机号，再到 ReSetPwdActivity 设置新密码
 */
public class ConfirmPhoneActivity extends BaseActivity {

    /**
     * The request code that onActivityResult matches to recognise ReSetPwdActivity's result.
     */
    private final static int GO_TO_RESET_PWD = 0;

    @ViewInject(R.id.phone_et)
    EditText phone_et;

    @ViewInject(R.id.ver_code_et)
    EditText ver_code_et;

    @ViewInject(R.id.send_btn)
    Button send_btn;

    @ViewInject(R.id.title_tv)
    TextView title_tv;

    /**
     * Kept so that onStop can cancel a running countdown. It stays null until the first successful
     * send.
     */
    private ValueAnimator valueAnimator;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_confirm_phone;
    }

    @Override
    protected void onStop() {
        super.onStop();
        send_btn.setEnabled(true);
        if (valueAnimator != null) {
            // cancel() also fires onAnimationEnd, so the button text resets to "重新获取" here as
            // well.
            valueAnimator.cancel();
        }
    }

    @Override
    protected void initViewsAndEvents() {
        title_tv.setText("找回密码");
    }

    private ValueAnimator countTimer() {

        // Disabled for the whole countdown so that a second code cannot be requested before it
        // ends.
        send_btn.setEnabled(false);

        // Counts 60 down to 0 over 60000 ms with a linear interpolator, so the label goes "60s",
        // "59s" … "0s", about one step per second.
        final ValueAnimator animator = ValueAnimator.ofInt(60, 0).setDuration(60000);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                send_btn.setText(((int) animation.getAnimatedValue()) + "s");
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                send_btn.setText("重新获取");
                send_btn.setEnabled(true);
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.start();

        return animator;
    }

    @Event({R.id.back_ll, R.id.send_btn, R.id.commit_btn})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.send_btn:
                // The request goes out only when the phone checks pass, and each failed check
                // shows its own toast.
                if (canSendVerCode()) {
                    sendCode();
                }
                break;
            case R.id.commit_btn:
                if (canNext()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mobi", phone_et.getText().toString());
                    bundle.putString("code", ver_code_et.getText().toString());
                    // The typed number and code travel as "mobi" and "code" for ReSetPwdActivity
                    // to use.
                    goForResult(ReSetPwdActivity.class, GO_TO_RESET_PWD, bundle);
                }
                break;
        }
    }

    private boolean canSendVerCode() {
        if (TextUtils.isEmpty(phone_et.getText().toString())) {
            showToast("请输入手机号");
            return false;
        }

        // An empty field is caught first with its own message, so this format check only sees
        // non-empty input.
        if (!RegexUtils.isMobileSimple(phone_et.getText().toString())) {
            showToast("请输入正确的手机号");
            return false;
        }

        return true;
    }

    private boolean canNext() {
        // The phone checks run first, so with both fields wrong only the phone toast appears.
        if (!canSendVerCode()) {
            return false;
        }

        if (TextUtils.isEmpty(ver_code_et.getText().toString())) {
            showToast("请输入验证码");
            return false;
        }

        return true;
    }

    private void sendCode() {
        SimpleCommonCallback commonCallback = new SimpleCommonCallback<VerCodeBean>(this) {
            @Override
            public void onSuccess(VerCodeBean responseInfo, Call call, Response response) {
                if (responseInfo.getStatus() == 0) {
                    // The countdown starts only once the server reports status 0. Any other status
                    // shows the server's message and leaves the button enabled.
                    valueAnimator = countTimer();
                } else {
                    showToast(responseInfo.getMessage());
                }
            }
        }.setShowProgress(true);
        // sms_id is sent as the fixed value "1".
        HttpX.get("/api/common/sms")
                .params("mobi", phone_et.getText().toString())
                .params("sms_id", "1")
                .execute(commonCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GO_TO_RESET_PWD && resultCode == RESULT_OK) {
            // The success is passed up, so the screen that opened this one learns that the
            // password was reset.
            setResult(RESULT_OK);
            finish();
        }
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
