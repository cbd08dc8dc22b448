/*
 * ButterKnife.bind(this) builds this class for UpdateAppDialog. It assigns update_explain_txt from
 * the decor view and gives the close icon and the submit button debouncing listeners that both
 * call UpdateAppDialog.OnClick. unbind nulls the field and removes both listeners, and may run
 * only once.
 */
package com.zalmedor.yangyu.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmedor.yangyu.app.R;

public class UpdateAppDialog_ViewBinding implements Unbinder {
  private UpdateAppDialog target;

  /**
   * The two views are kept so unbind can detach the listeners it added.
   */
  private View view7f090087;

  private View view7f090436;

  @UiThread
  public UpdateAppDialog_ViewBinding(UpdateAppDialog target) {
    // Searches from the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateAppDialog_ViewBinding(final UpdateAppDialog target, View source) {
    this.target = target;

    View view;
    target.update_explain_txt = Utils.findRequiredViewAsType(source, R.id.update_explain_txt, "field 'update_explain_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_img, "method 'OnClick'");
    view7f090087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Both views share one callback, and OnClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.submit, "method 'OnClick'");
    view7f090436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateAppDialog target = this.target;
    // Throws on a second call, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.update_explain_txt = null;

    // Once the listeners are removed, the views no longer point back at the dialog through these
    // anonymous classes.
    view7f090087.setOnClickListener(null);
    view7f090087 = null;
    view7f090436.setOnClickListener(null);
    view7f090436 = null;
  }
}
