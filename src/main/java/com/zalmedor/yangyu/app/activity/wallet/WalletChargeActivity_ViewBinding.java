/*
 * Binds a WalletChargeActivity to its layout. The constructor finds each required view in the
 * source and stores it in the activity's package-visible fields. It attaches debounced click
 * listeners that send right_tv and back_ll to onViewClicked and submit to onViewSubmitClicked. The
 * three clicked views are kept in fields so unbind can detach their listeners after clearing the
 * activity's view fields.
 */
package com.zalmedor.yangyu.app.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmedor.yangyu.app.R;

public class WalletChargeActivity_ViewBinding implements Unbinder {
  private WalletChargeActivity target;

  private View backLlView;

  private View submitView;

  private View rightTvView;

  @UiThread
  public WalletChargeActivity_ViewBinding(WalletChargeActivity target) {
    // With no source given, the activity's window decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletChargeActivity_ViewBinding(final WalletChargeActivity target, View source) {
    this.target = target;

    View view;
    target.alipay = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'alipay'", RadioButton.class);
    target.weixin = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'weixin'", RadioButton.class);
    target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // right_tv is both a bound field and a click target, so it is found once, cast for rightTv and
    // kept in rightTvView for the listener.
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so onViewClicked can tell back_ll from right_tv by its id.
        target.onViewClicked(clicked);
      }
    });
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.tag_charge, "field 'tagTv'", TextView.class);
    target.moneyEt = Utils.findRequiredViewAsType(source, R.id.money_et, "field 'moneyEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_ll, "method 'onViewClicked'");
    backLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewSubmitClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewSubmitClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletChargeActivity target = this.target;
    // unbind can run only once: after target has been cleared, a second call throws instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alipay = null;
    target.weixin = null;
    target.bank = null;
    target.titleTv = null;
    target.rightTv = null;
    target.tagTv = null;
    target.moneyEt = null;

    // Each anonymous listener captures the activity, so removing the listeners stops these views
    // from keeping it reachable after unbind.
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    backLlView.setOnClickListener(null);
    backLlView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
