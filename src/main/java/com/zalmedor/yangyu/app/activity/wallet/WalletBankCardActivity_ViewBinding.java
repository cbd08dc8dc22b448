/*
 * Connects WalletBankCardActivity's view fields to the views with matching ids under a root view
 * and sends clicks on the title-bar add button and on the back area to its onViewClicked; unbind
 * undoes all of it.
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

public class WalletBankCardActivity_ViewBinding implements Unbinder {
  private WalletBankCardActivity target;

  private View rightTvView;

  private View backLlView;

  @UiThread
  public WalletBankCardActivity_ViewBinding(WalletBankCardActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletBankCardActivity_ViewBinding(final WalletBankCardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is absent or has the wrong type, naming
    // the field in the message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.lrv, "field 'rv'", RecyclerView.class);
    target.easyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lrl, "field 'easyRefreshLayout'", EasyRefreshLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    rightTvView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_ll, "method 'onViewClicked'");
    backLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletBankCardActivity target = this.target;
    // A second unbind throws, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.easyRefreshLayout = null;
    target.titleTv = null;
    target.rightTv = null;

    // back_ll has no field on the activity, so these kept references are the only way to reach
    // both views for detaching.
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    backLlView.setOnClickListener(null);
    backLlView = null;
  }
}
