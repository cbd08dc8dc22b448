/*
 * Sets or changes the payment password. The is_set extra is read before the views are set up and
 * decides whether the old-password row is shown and required. Commit runs the checks in canCommit
 * and only then posts the save request with act=pay_password. On status 0 the screen finishes;
 * otherwise the server message is shown.
 */
package com.zalmedor.yangyu.app.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.request.PostRequest;
import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.bean.RegisterAccountBean;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SetPayPasswordActivity extends BaseActivity {

	@ViewInject(R.id.title_tv)
	TextView title_tv;
	@ViewInject(R.id.old_password_et)
	EditText old_password_et;
	@ViewInject(R.id.old_password_ll)
	LinearLayout old_password_ll;
	@ViewInject(R.id.password_et)
	EditText password_et;
	@ViewInject(R.id.confirm_pwd_et)
	EditText confirm_pwd_et;
	/**
	 * Stays false when the extra is absent, which hides the old-password row and skips its check.
	 */
	private boolean is_set; //是否设置过

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_pay_password;
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		is_set = extras.getBoolean("is_set",false);
	}

	@Override
	protected void initViewsAndEvents() {
		title_tv.setText("支付密码");
		if (is_set){
			old_password_ll.setVisibility(View.VISIBLE);
		}else{
			old_password_ll.setVisibility(View.GONE);
		}
	}

	@Event(value = {R.id.back_ll,R.id.commit_btn})
	private void onClick(View view) {
		switch (view.getId()) {
			case R.id.back_ll://返回
				finish();
				break;
			case R.id.commit_btn:
				if (canCommit()){
					setPayPassword();
				}
				break;
		}
	}

	/**
	 * Checks run in order and stop at the first failure, each with its own toast: the old password
	 * only when is_set is true, then the new password, the confirmation, and finally that both
	 * match exactly.
	 */
	private boolean canCommit(){
		if (is_set && TextUtils.isEmpty(old_password_et.getText().toString())){
			showToast("请输入旧密码");
			return false;
		}
		if (TextUtils.isEmpty(password_et.getText().toString())){
			showToast("请输入密码");
			return false;
		}
		if (TextUtils.isEmpty(confirm_pwd_et.getText().toString())){
			showToast("请再次输入密码");
			return false;
		}
		if (!TextUtils.equals(confirm_pwd_et.getText().toString(),password_et.getText().toString())){
			showToast("两次密码不一致");
			return false;
		}
		return true;
	}

	/**
	 * 设置支付密码
	 */
	private void setPayPassword() {
		// Status 0 means saved and closes the screen. Any other status shows the server's message
		// text.
		SimpleCommonCallback simpleCommonCallback = new SimpleCommonCallback<RegisterAccountBean>(this){
			@Override
			public void onSuccess(RegisterAccountBean result, Call call, Response response) {
				if (result.getStatus() == 0){
					showToast("设置成功");
					finish();
				}else{
					showToast(result.getMessage());
				}
			}
		}.setShowProgress(true);
		// old_password is sent every time, even when its row is hidden and the field was never
		// filled. The callback is built first and passed to execute last.
		PostRequest request = (PostRequest) HttpX.post("/api/user/info/save")
				.params("act","pay_password")
				.params("pay_password",password_et.getText().toString())
				.params("confirm_password",confirm_pwd_et.getText().toString())
				.params("old_password",old_password_et.getText().toString());
		request.execute(simpleCommonCallback);
	}

	@Override
	protected boolean isBindEventBus() {
		return false;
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
