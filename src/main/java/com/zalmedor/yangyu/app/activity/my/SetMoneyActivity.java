/*
 * Lets the user enter an amount and an optional note, then returns both to the calling activity as
 * a result. A text watcher keeps the amount to at most two decimal places and clears a lone
 * decimal point. A reusable note dialog updates the mark field. The confirm button refuses an
 * empty amount; otherwise it puts "money" and "mark" into the result intent with RESULT_OK and
 * finishes.
 */
package com.zalmedor.yangyu.app.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.view.SetMarkDialog;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SetMoneyActivity extends BaseActivity {

    @ViewInject(R.id.title_tv)
    TextView titleTv;
    @ViewInject(R.id.discount_money_llt)
    private LinearLayout discount_money_llt;
    @ViewInject(R.id.discount_money_txt)
    private TextView discount_money_txt;
    @ViewInject(R.id.money_et)
    private EditText money_et;

    private SetMarkDialog mSetMarkDialog;
    /**
     * Starts as non-empty default text, so the first dialog opens prefilled with it, and it is
     * returned as the mark if the user never confirms a note.
     */
    private String mark = "未设置";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_set_money;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initViewsAndEvents() {
        titleTv.setText("设置金额");
        money_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty input hides the discount row and resets its text to 0. This branch also
                // runs right after the "." branch clears the field, because setText fires the
                // watcher again.
                if (TextUtils.isEmpty(charSequence.toString())) {
                    discount_money_llt.setVisibility(View.GONE);
                    discount_money_txt.setText("0");
                } else if (TextUtils.equals(charSequence.toString(), ".")) {
                    money_et.setText("");
                } else if (charSequence.toString().contains(".")) {
                    // Counts the digits after the point. For example, "12.345" gives 6-1-2 = 3 >
                    // 2, so it is cut to subSequence(0, 5) = "12.34". The setText call re-enters
                    // this watcher, where 5-1-2 = 2 ends the recursion, and the caret is then
                    // moved back to the end.
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
                        money_et.setText(charSequence);
                        money_et.setSelection(charSequence.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Event(value = {R.id.back_ll, R.id.confirm_btn, R.id.add_mark_btn})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ll://返回
                finish();
                break;
            case R.id.add_mark_btn://添加备注
                // The dialog and its listener are created once and reused. The listener dismisses
                // the dialog and copies its text into mark only when the end button is clicked.
                if (mSetMarkDialog == null) {
                    mSetMarkDialog = new SetMarkDialog(this);
                    mSetMarkDialog.setDialogTitle("填写收钱备注");
                    mSetMarkDialog.setOnEndClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mSetMarkDialog.dismiss();
                            mark = mSetMarkDialog.getContent();
                        }
                    });
                }
                // Refills the dialog with the current mark each time it opens. An empty mark
                // leaves whatever text the dialog already holds.
                if (!TextUtils.isEmpty(mark)) {
                    mSetMarkDialog.setEtContent(mark);
                }
                mSetMarkDialog.show();
                break;
            case R.id.confirm_btn://确定
                // Only emptiness is checked, and the amount is returned as the raw text string.
                if (TextUtils.isEmpty(money_et.getText().toString())) {
                    showToast("请设置金额");
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("money", money_et.getText().toString());
                bundle.putString("mark", mark);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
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
