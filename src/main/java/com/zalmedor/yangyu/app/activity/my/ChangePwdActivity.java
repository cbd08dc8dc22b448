/*
 * Lets the signed-in user change their password. The right title-bar button runs local checks on
 * the three input fields and, only if every check passes, posts the old, new and confirmation
 * passwords to the user-info save endpoint. Tapping back closes the screen. On a response status
 * of 0 the activity sets RESULT_OK before finishing, so a caller that started it for a result can
 * react; otherwise the server message is toasted and the screen stays open.
 */
package com.zalmedor.yangyu.app.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.request.PostRequest;
import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.bean.ApplyShopBean;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class ChangePwdActivity extends BaseActivity {


    @ViewInject(R.id.title_tv)
    TextView title_tv;
    @ViewInject(R.id.right_tv)
    TextView right_tv;

    @ViewInject(R.id.old_pwd_et)
    EditText old_pwd_et;
    @ViewInject(R.id.pwd_et)
    EditText pwd_et;
    @ViewInject(R.id.confirm_pwd_et)
    EditText confirm_pwd_et;
    //	app上的修改密码的第一个参数 act 的值
    private static final String PWD_ACT_KEY = "password";


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        // The right text view is made visible and relabelled here because it serves as the submit
        // button handled in onClick.
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText("完成");

        title_tv.setText("修改密码");
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }


    @Event({R.id.back_ll,R.id.right_tv})
    private void onClick(View view){
        switch (view.getId()){
            case R.id.back_ll:
                finish();
                break;
            case R.id.right_tv:
                // canCommit shows its own toast when a check fails, so returning here just leaves
                // the user on the form with that message.
                if (!canCommit()) return;
                setPwd();
                break;
        }
    }

    private void setPwd(){
        SimpleCommonCallback<ApplyShopBean> callback = new SimpleCommonCallback<ApplyShopBean>(this) {
            @Override
            public void onSuccess(ApplyShopBean bean, Call call, Response response) {
                // Status 0 is treated as success. Any other status leaves the fields as typed, so
                // the user can correct them after reading the server message.
                if (bean.getStatus() == 0) {

                    showToast("密码修改成功");
                    setResult(RESULT_OK);
                    finish();

                } else {
                    showToast(bean.getMessage());
                }
            }
        }.setShowProgress(true);


        // All three values are sent exactly as typed, with no trimming. The confirmation is sent
        // as well, even though it was already matched locally.
        PostRequest request = (PostRequest) HttpX.post("/api/user/info/save")
                .params("act", PWD_ACT_KEY)
                .params("old_password", old_pwd_et.getText().toString())
                .params("new_password", pwd_et.getText().toString())
                .params("confirm_password",confirm_pwd_et.getText().toString());

        request.execute(callback);
    }

    /**
     * Checks run in field order and stop at the first failure, so only one toast appears.
     * Whitespace-only input counts as filled, since TextUtils.isEmpty only tests for null or zero
     * length. Example: old 'a', new 'b', confirm 'c' passes the three emptiness checks and fails
     * the match check.
     */
    private boolean canCommit(){
        if (TextUtils.isEmpty(old_pwd_et.getText().toString())){
            showToast("请输入旧密码");
            return false;
        }

        if (TextUtils.isEmpty(pwd_et.getText().toString())){
            showToast("请输入新密码");
            return false;
        }

        if (TextUtils.isEmpty(confirm_pwd_et.getText().toString())){
            showToast("请确认密码");
            return false;
        }

        if (!TextUtils.equals(confirm_pwd_et.getText().toString(),pwd_et.getText().toString())){
            showToast("两次密码不一致");
            return false;
        }

        return true;
    }

    @Override
    protected boolean isCustomPendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getCustomPendingTransitionType() {
        return null;
    }
}
