/*
 * Shows the result of an application review, taken from intent extras: a result code, a name, a
 * phone number and an isShop flag read in getBundleExtras. initViewsAndEvents binds the
 * ButterKnife views, fills in name and phone, and for a failed or pending result swaps the status
 * icon, status text and button label. The submit button reads the same result code again: success
 * or pending closes the screen, while failure reopens the shop or anchor application screen
 * depending on isShop. The back row is handled separately through an xUtils click event.
 */
package com.zalmedor.yangyu.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.activity.anchor.ApplyAnchorActivity;
import com.zalmedor.yangyu.app.activity.my.ApplyShopActivity;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class AuditResultActivity extends BaseActivity {
    /**
     * Intent extra keys that a caller sets when starting this screen; ExtraForResult carries one
     * of the ForResult codes below.
     */
    public static final String ExtraForResult = "AuditResultActivity_ExtraForResult";
    public static final String ExtraForName = "AuditResultActivity_ExtraForName";
    public static final String ExtraForPhone = "AuditResultActivity_ExtraForPhone";

    //审核结果 0：成功 1：审核中 2：失败
    public static final int ForResultSuccess = 0;
    public static final int ForResultDoing = 1;
    public static final int ForResultFail = 2;

    @ViewInject(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.name_tag)
    TextView nameTag;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.name_layout)
    LinearLayout nameLayout;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.phone_layout)
    LinearLayout phoneLayout;
    @BindView(R.id.submit)
    RoundTextView submit;
    /**
     * Chooses between the shop wording and retry target and the anchor ones; read from the raw
     * "isShop" intent extra, defaulting to false when absent.
     */
    private boolean isShop = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.acitvity_audit_result;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        isShop = getIntent().getBooleanExtra("isShop", false);
    }

    @Override
    protected void initViewsAndEvents() {
        title_tv.setText("审核状态");
        // The ButterKnife fields (name, phone, status, submit and the rest) stay null until this
        // bind runs, so every use of them must come after it.
        ButterKnife.bind(this);
        String username = getIntent().getStringExtra(ExtraForName);
        String phoneNumber = getIntent().getStringExtra(ExtraForPhone);
        name.setText(username);
        phone.setText(phoneNumber);
        if (isShop) {
            nameTag.setText("店铺名称");
        }
        // A missing extra defaults to success, and so does any code other than 1 or 2, leaving the
        // layout's own icon and texts in place.
        int result = getIntent().getIntExtra(ExtraForResult, ForResultSuccess);
        if (result == ForResultFail) {
            status.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.shen_he_jie_guo_2, 0, 0);
            status.setText("审核失败");
            // Set after the isShop label, so on failure "失败原因" replaces "店铺名称" and the name row
            // shows whatever ExtraForName holds as the reason.
            nameTag.setText("失败原因");
            submit.setText("重试");
            phoneLayout.setVisibility(View.GONE);
        } else if (result == ForResultDoing) {
            status.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.shen_he_jie_guo_3, 0, 0);
            status.setText("审核中...");
            submit.setText("返回");
        }
    }

    @Override
    protected boolean isCustomPendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getCustomPendingTransitionType() {
        return null;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    /**
     * Bound by xUtils rather than ButterKnife, so the back row works independently of the
     * ButterKnife bind.
     */
    @Event(R.id.back_ll)
    private void onClick(View v) {
        if (v.getId() == R.id.back_ll) {
            finish();
        }
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        // Re-read with the same default as in initViewsAndEvents so the button's action always
        // matches the state shown.
        int result = getIntent().getIntExtra(ExtraForResult, ForResultSuccess);
        if (result == ForResultSuccess || result == ForResultDoing) {
            finish();
        } else {
            // On failure, retry opens the same kind of application the isShop flag selected for
            // the labels.
            if (isShop) {
                go(ApplyShopActivity.class);
            } else {
                go(ApplyAnchorActivity.class);
            }
        }
    }
}
