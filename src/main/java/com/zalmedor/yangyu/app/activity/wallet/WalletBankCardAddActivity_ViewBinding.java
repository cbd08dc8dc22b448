/*
 * Connects WalletBankCardAddActivity's five view fields to the views with matching ids under a
 * root. Clicks on the card-type field go to onViewPickBankTypeClicked, and clicks on back and
 * submit go to onViewClicked; unbind clears all of it.
 */
package com.zalmedor.yangyu.app.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmedor.yangyu.app.R;

public class WalletBankCardAddActivity_ViewBinding implements Unbinder {
  private WalletBankCardAddActivity target;

  private View cardTypeView;

  private View submitView;

  private View backLlView;

  @UiThread
  public WalletBankCardAddActivity_ViewBinding(WalletBankCardAddActivity target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletBankCardAddActivity_ViewBinding(final WalletBankCardAddActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.cardUserName = Utils.findRequiredViewAsType(source, R.id.card_user_name, "field 'cardUserName'", EditText.class);
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", EditText.class);
    // card_type is both a field and a click target, so it is looked up once, cast for the field
    // and kept for its listener.
    view = Utils.findRequiredView(source, R.id.card_type, "field 'cardType' and method 'onViewPickBankTypeClicked'");
    target.cardType = Utils.castView(view, R.id.card_type, "field 'cardType'", TextView.class);
    cardTypeView = view;
    // Each debouncing listener ignores further clicks until the main thread has handled the
    // current one, so the form's buttons do not fire twice for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewPickBankTypeClicked(clicked);
      }
    });
    target.cardPhone = Utils.findRequiredViewAsType(source, R.id.card_phone, "field 'cardPhone'", EditText.class);
    // back_ll and submit have no fields; only their view references are kept, so unbind can reach
    // them.
    view = Utils.findRequiredView(source, R.id.back_ll, "method 'onViewClicked'");
    backLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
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
    WalletBankCardAddActivity target = this.target;
    // Throws on a second call, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.cardUserName = null;
    target.cardNum = null;
    target.cardType = null;
    target.cardPhone = null;

    // Removing the listeners drops the views' references back to the activity.
    cardTypeView.setOnClickListener(null);
    cardTypeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backLlView.setOnClickListener(null);
    backLlView = null;
  }
}
