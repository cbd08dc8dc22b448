/*
 * Binds a WalletEarningsActivity to its layout. It finds the tab indicator, the ViewPager and the
 * title in the source, stores them in the activity and sends back_ll taps to onViewBackClicked.
 * unbind clears those fields and detaches the back listener, and it must follow construction and
 * run only once.
 */
package com.zalmedor.yangyu.app.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.view.TabLayout;

public class WalletEarningsActivity_ViewBinding implements Unbinder {
  private WalletEarningsActivity target;

  private View backLlView;

  @UiThread
  public WalletEarningsActivity_ViewBinding(WalletEarningsActivity target) {
    // With no source given, the window decor view is searched, so the activity's content view has
    // to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletEarningsActivity_ViewBinding(final WalletEarningsActivity target, View source) {
    this.target = target;

    View view;
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_ll, "method 'onViewBackClicked'");
    backLlView = view;
    // The debounced listener ignores repeat taps that come before the next frame, so a quick
    // double tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletEarningsActivity target = this.target;
    // After the first unbind target is null, so a repeated call throws instead of clearing fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
    target.titleTv = null;

    // Removing the listener drops the captured activity reference held by this view.
    backLlView.setOnClickListener(null);
    backLlView = null;
  }
}
