/*
 * Connects TransferActivity's annotated fields and click handlers to the views of its layout, and
 * undoes this in unbind. The constructor looks up each id in the source view, casts it to the
 * field type and fails when a required view is absent. Four clickable views get debounced
 * listeners that forward to onViewClicked or onViewSubmitClicked. The views holding listeners are
 * kept in fields so unbind can detach them after it nulls the activity's fields.
 */
package com.zalmedor.yangyu.app.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.zalmedor.yangyu.app.R;

public class TransferActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, where its null value also marks the bindings as already released.
   */
  private TransferActivity target;

  private View rightTvView;
  private View setMarkBtnView;
  private View submitBtnView;
  private View backLlView;

  @UiThread
  public TransferActivity_ViewBinding(TransferActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set when
    // binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferActivity_ViewBinding(final TransferActivity target, View source) {
    this.target = target;

    View view;
    target.alipay = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'alipay'", RadioButton.class);
    target.weixin = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'weixin'", RadioButton.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", RadioButton.class);
    target.bonus_rb = Utils.findRequiredViewAsType(source, R.id.bonus_rb, "field 'bonus_rb'", RadioButton.class);
    target.commission_rb = Utils.findRequiredViewAsType(source, R.id.commission_rb, "field 'commission_rb'", RadioButton.class);
    target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // Found as a plain View first, because the same view is both cast into the field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    rightTvView = view;
    // DebouncingOnClickListener ignores a second click arriving before the first is released, so a
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moneyEt = Utils.findRequiredViewAsType(source, R.id.money_et, "field 'moneyEt'", EditText.class);
    target.head_iv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'head_iv'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_mark_btn, "field 'set_mark_btn' and method 'onViewClicked'");
    target.set_mark_btn = Utils.castView(view, R.id.set_mark_btn, "field 'set_mark_btn'", TextView.class);
    setMarkBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewSubmitClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", RoundTextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewSubmitClicked(p0);
      }
    });
    target.discount_money_llt = Utils.findRequiredViewAsType(source, R.id.discount_money_llt, "field 'discount_money_llt'", LinearLayout.class);
    target.discount_money_txt = Utils.findRequiredViewAsType(source, R.id.discount_money_txt, "field 'discount_money_txt'", TextView.class);
    // back_ll has no field in the activity; only its view is kept, so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.back_ll, "method 'onViewClicked'");
    backLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alipay = null;
    target.weixin = null;
    target.balance = null;
    target.bonus_rb = null;
    target.commission_rb = null;
    target.bank = null;
    target.titleTv = null;
    target.rightTv = null;
    target.moneyEt = null;
    target.head_iv = null;
    target.name_tv = null;
    target.set_mark_btn = null;
    target.submit = null;
    target.discount_money_llt = null;
    target.discount_money_txt = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // callbacks.
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    setMarkBtnView.setOnClickListener(null);
    setMarkBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    backLlView.setOnClickListener(null);
    backLlView = null;
  }
}
