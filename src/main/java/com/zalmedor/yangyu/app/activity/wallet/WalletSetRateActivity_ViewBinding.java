/*
 * Binds WalletSetRateActivity's RecyclerView, EasyRefreshLayout and title TextView to views found
 * under a source view, and sends debounced clicks on back_ll to the activity's onViewClicked. The
 * constructor fills the target's fields and attaches the listener. unbind clears both through the
 * target reference the constructor stored, so it may run only once per binding.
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

public class WalletSetRateActivity_ViewBinding implements Unbinder {
  private WalletSetRateActivity target;

  /**
   * Kept so that unbind can detach the click listener from back_ll.
   */
  private View backLlView;

  @UiThread
  public WalletSetRateActivity_ViewBinding(WalletSetRateActivity target) {
    // Searches the whole window by using the activity's decor view as the source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletSetRateActivity_ViewBinding(final WalletSetRateActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.lrv, "field 'rv'", RecyclerView.class);
    target.easyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lrl, "field 'easyRefreshLayout'", EasyRefreshLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_ll, "method 'onViewClicked'");
    backLlView = view;
    // The debouncing listener drops a click that comes right after another, so a fast double tap
    // calls onViewClicked only once.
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
    WalletSetRateActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.easyRefreshLayout = null;
    target.titleTv = null;

    backLlView.setOnClickListener(null);
    backLlView = null;
  }
}
