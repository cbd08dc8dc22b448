/*
 * ButterKnife.bind(this) builds this class for SignDialog. It assigns the two text fields from the
 * dialog's decor view and puts a debouncing click listener on the close icon that calls back into
 * SignDialog.OnClick. unbind undoes that by nulling the fields and the listener, and works only
 * once.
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

public class SignDialog_ViewBinding implements Unbinder {
  private SignDialog target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View view7f090087;

  @UiThread
  public SignDialog_ViewBinding(SignDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignDialog_ViewBinding(final SignDialog target, View source) {
    this.target = target;

    View view;
    // These lookups throw if the view is missing, and the message names the field or method that
    // needed it.
    target.sign_title_txt = Utils.findRequiredViewAsType(source, R.id.sign_title_txt, "field 'sign_title_txt'", TextView.class);
    target.sign_detail_txt = Utils.findRequiredViewAsType(source, R.id.sign_detail_txt, "field 'sign_detail_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_img, "method 'OnClick'");
    view7f090087 = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a double tap does not run OnClick
    // twice.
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
    SignDialog target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sign_title_txt = null;
    target.sign_detail_txt = null;

    view7f090087.setOnClickListener(null);
    view7f090087 = null;
  }
}
