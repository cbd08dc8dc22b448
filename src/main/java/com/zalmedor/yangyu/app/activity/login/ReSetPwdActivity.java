/*
 * Sets a new password for a phone number, using the mobi and code values passed in the launching
 * bundle plus the two password fields. The request is posted only after canCommit passes. On
 * status 0 the returned credentials are stored in LoginUserBean, RESULT_OK is set and the screen
 * closes; otherwise the server message is shown.
 */
package com.zalmedor.yangyu.app.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.bean.LoginUserBean;
import com.zalmedor.yangyu.app.bean.RegisterAccountBean;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class ReSetPwdActivity extends BaseActivity {
    @ViewInject(R.id.confirm_pwd_et)
    EditText confirm_pwd_et;

    @ViewInject(R.id.pwd_et)
    EditText pwd_et;

    @ViewInject(R.id.title_tv)
    TextView title_tv;

    @ViewInject(R.id.right_tv)
    TextView right_tv;

    /**
     * Phone number and verification code from the previous step. They are sent unchanged with the
     * new password, and mobi is also stored as the session phone.
     */
    private String mobi;
    private String code;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Either value is null if the bundle lacks that key, and it is then passed on as such to
        // the request.
        mobi = extras.getString("mobi");
        code = extras.getString("code");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initViewsAndEvents() {
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText("完成");
        title_tv.setText("修改密码");
    }

    /**
     * The title bar's right text, shown and labelled in initViewsAndEvents, acts as the submit
     * button.
     */
    @Event({R.id.back_ll, R.id.right_tv})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.right_tv:
                if (canCommit()) {
                    setPwd();
                }

                break;
        }
    }

    /**
     * Unlike the login screens, this success path does not set a nickname or anchor and posts no
     * event. It only saves sign, user id, phone and avatar, and reports back through RESULT_OK.
     */
    private void setPwd() {
        SimpleCommonCallback commonCallback = new SimpleCommonCallback<RegisterAccountBean>(this) {
            @Override
            public void onSuccess(RegisterAccountBean responseInfo, Call call, Response response) {
                if (responseInfo.getStatus() == 0) {
                    LoginUserBean.getInstance().setLogin(true);
                    LoginUserBean.getInstance().setSign(responseInfo.getData().getAuth().getSign());
                    LoginUserBean.getInstance().setUserId(responseInfo.getData().getAuth().getUser_id());
                    LoginUserBean.getInstance().setPhone(mobi);
                    LoginUserBean.getInstance().setAvatar(responseInfo.getData().getHeader());
                    LoginUserBean.getInstance().save();
                    // The result must be set before finish so the caller receives RESULT_OK rather
                    // than the default cancelled result.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(responseInfo.getMessage());
                }
            }
        }.setShowProgress(true);

        HttpX.post("/api/forget/mobi")
                .params("mobi", mobi)
                .params("code", code)
                .params("password",pwd_et.getText().toString())
                .params("confirm_password",confirm_pwd_et.getText().toString())
                .execute(commonCallback);
    }

    /**
     * Checks the fields in order, stopping at the first failure. An exact comparison means, for
     * example, "abc" and "abc " count as different and are rejected.
     */
    private boolean canCommit() {
        if (TextUtils.isEmpty(pwd_et.getText().toString())) {
            showToast("请输入密码");
            return false;
        }

        if (TextUtils.isEmpty(confirm_pwd_et.getText().toString())) {
            showToast("请确认密码");
            return false;
        }

        if (!TextUtils.equals(confirm_pwd_et.getText().toString(), pwd_et.getText().toString())) {
            showToast("两次密码不一致");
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
}
