/*
 * Connects MoreLiveActivity's back_ll view to onBackClick and removes that link on unbind. The
 * one-argument constructor searches the activity's decor view. The two-argument constructor
 * requires back_ll to exist and forwards its clicks through a debouncing listener. unbind clears
 * the target, detaches the listener and drops the view reference, and a second call throws
 * IllegalStateException.
 */
package com.zalmedor.yangyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmedor.yangyu.app.R;

public class MoreLiveActivity_ViewBinding implements Unbinder {
  private MoreLiveActivity target;

  private View backLlView;

  @UiThread
  public MoreLiveActivity_ViewBinding(MoreLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreLiveActivity_ViewBinding(final MoreLiveActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_ll, "method 'onBackClick'");
    backLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backLlView.setOnClickListener(null);
    backLlView = null;
  }
}
