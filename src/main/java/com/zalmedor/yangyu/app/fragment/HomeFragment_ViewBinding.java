/*
 * Finds the five views HomeFragment needs in its inflated layout, stores them in the fragment's
 * fields and sends taps on the city label to onCityViewClicked; unbind then clears the fields and
 * the listener.
 */
package com.zalmedor.yangyu.app.fragment;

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

/**
 * Binds the views and the city click of HomeFragment against the fragment's view. unbind undoes
 * this exactly once.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View view7f090615;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // city is kept in view7f090615 so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.city, "field 'city' and method 'onCityViewClicked'");
    target.city = Utils.castView(view, R.id.city, "field 'city'", TextView.class);
    view7f090615 = view;
    // The debouncing listener ignores a tap that comes before the previous one has been handled,
    // so a quick double tap calls onCityViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityViewClicked();
      }
    });
    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // a layout change fails here at bind time.
    target.lrl = Utils.findRequiredViewAsType(source, R.id.lrl, "field 'lrl'", EasyRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.msg_left = Utils.findRequiredViewAsType(source, R.id.msg_left, "field 'msg_left'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.city = null;
    target.lrl = null;
    target.rv = null;
    target.search = null;
    target.msg_left = null;

    // The listener holds the final target, so detaching it drops the view's reference to the
    // fragment.
    view7f090615.setOnClickListener(null);
    view7f090615 = null;
  }
}
