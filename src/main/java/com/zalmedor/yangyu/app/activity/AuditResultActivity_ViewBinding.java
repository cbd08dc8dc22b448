/*
 * Links AuditResultActivity's ButterKnife fields to views found under a root view and routes
 * submit clicks to onViewClicked. The constructor does all lookups and listener wiring in one
 * pass, and unbind undoes them; a binding object can be unbound only once.
 */
package com.zalmedor.yangyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.zalmedor.yangyu.app.R;

public class AuditResultActivity_ViewBinding implements Unbinder {
  private AuditResultActivity target;

  private View submitView;

  @UiThread
  public AuditResultActivity_ViewBinding(AuditResultActivity target) {
    // With no explicit root, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditResultActivity_ViewBinding(final AuditResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has another type, so layout and field types must stay in step.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.nameTag = Utils.findRequiredViewAsType(source, R.id.name_tag, "field 'nameTag'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", LinearLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
    // submit is kept in submitView so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", RoundTextView.class);
    submitView = view;
    // The debouncing listener ignores further clicks that arrive right after one has just been
    // handled, so a quick double tap starts at most one onViewClicked.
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
    AuditResultActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.nameTag = null;
    target.status = null;
    target.nameLayout = null;
    target.phone = null;
    target.phoneLayout = null;
    target.submit = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it reachable.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
