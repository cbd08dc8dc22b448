/*
 * Generated ButterKnife binding that connects back_ll to PublishLiveActivity.onBackClick through a
 * debouncing click listener. unbind removes that listener and drops the references to the activity
 * and the view.
 */
package com.zalmedor.yangyu.app.activity.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmedor.yangyu.app.R;

public class PublishLiveActivity_ViewBinding implements Unbinder {
  private PublishLiveActivity target;

  private View backLlView;

  @UiThread
  public PublishLiveActivity_ViewBinding(PublishLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishLiveActivity_ViewBinding(final PublishLiveActivity target, View source) {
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
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backLlView.setOnClickListener(null);
    backLlView = null;
  }
}
