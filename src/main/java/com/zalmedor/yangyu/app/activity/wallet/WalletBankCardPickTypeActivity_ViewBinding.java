/*
 * Binds a WalletBankCardPickTypeActivity to its views. The constructor finds the title text, the
 * list and the back control inside a source view, puts them into the activity's fields and sends
 * back taps to onViewClicked. unbind later nulls those fields and detaches the listener. It must
 * follow construction and can run only once.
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

import com.zalmedor.yangyu.app.R;

public class WalletBankCardPickTypeActivity_ViewBinding implements Unbinder {
  private WalletBankCardPickTypeActivity target;

  private View backLlView;

  @UiThread
  public WalletBankCardPickTypeActivity_ViewBinding(WalletBankCardPickTypeActivity target) {
    // With no source given, the search runs over the activity's window decor view, so the content
    // view has to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletBankCardPickTypeActivity_ViewBinding(final WalletBankCardPickTypeActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_ll, "method 'onViewClicked'");
    backLlView = view;
    // ButterKnife's debouncing listener drops repeat taps that arrive before the next frame, so a
    // quick double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletBankCardPickTypeActivity target = this.target;
    // unbind works only once: the first call clears target, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rv = null;

    backLlView.setOnClickListener(null);
    backLlView = null;
  }
}
