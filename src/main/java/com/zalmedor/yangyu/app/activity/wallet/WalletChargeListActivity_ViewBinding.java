/*
 * Binds a WalletChargeListActivity to its layout. It finds the RecyclerView, the refresh layout
 * and the title in the source, stores them in the activity and sends back_ll taps to
 * onViewBackClicked. unbind clears those fields and detaches the back listener, and it can run
 * only once.
 */
package com.zalmedor.yangyu.app.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.zalmedor.yangyu.app.R;

public class WalletChargeListActivity_ViewBinding implements Unbinder {
  private WalletChargeListActivity target;

  private View backLlView;

  @UiThread
  public WalletChargeListActivity_ViewBinding(WalletChargeListActivity target) {
    // With no source given, the search runs over the activity's window decor view, so its content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletChargeListActivity_ViewBinding(final WalletChargeListActivity target, View source) {
    this.target = target;

    View view;
    target.lrv = Utils.findRequiredViewAsType(source, R.id.lrv, "field 'lrv'", RecyclerView.class);
    target.lrl = Utils.findRequiredViewAsType(source, R.id.lrl, "field 'lrl'", EasyRefreshLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_ll, "method 'onViewBackClicked'");
    backLlView = view;
    // The debounced listener drops repeat taps that come before the next frame, so finish is not
    // triggered twice by a double tap.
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
    WalletChargeListActivity target = this.target;
    // A second unbind finds target already cleared and throws rather than clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrv = null;
    target.lrl = null;
    target.titleTv = null;

    backLlView.setOnClickListener(null);
    backLlView = null;
  }
}
