/*
 * Binds WalletWithDrawActivity's ten view fields to views found under a source view and attaches
 * debounced click listeners. card_no and go_select_bank both go to onClickGoPickBankCarded;
 * back_ll, with_draw_all and submit go to their own handlers. unbind nulls each field and detaches
 * each listener, using the clickable views the constructor stored, and it may run only once per
 * binding.
 */
package com.zalmedor.yangyu.app.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmedor.yangyu.app.R;

public class WalletWithDrawActivity_ViewBinding implements Unbinder {
  private WalletWithDrawActivity target;

  /**
   * Each clickable view is kept in its own field so that unbind can remove its listener.
   */
  private View cardNoView;

  private View backLlView;

  private View goSelectBankView;

  private View withDrawAllView;

  private View submitView;

  @UiThread
  public WalletWithDrawActivity_ViewBinding(WalletWithDrawActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletWithDrawActivity_ViewBinding(final WalletWithDrawActivity target, View source) {
    this.target = target;

    View view;
    // card_no is both a field and a click target. It is found once, cast to TextView for the field
    // and given the listener, and the same happens for go_select_bank below.
    view = Utils.findRequiredView(source, R.id.card_no, "field 'cardNo' and method 'onClickGoPickBankCarded'");
    target.cardNo = Utils.castView(view, R.id.card_no, "field 'cardNo'", TextView.class);
    cardNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickGoPickBankCarded();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_select_bank, "field 'goSelectBank' and method 'onClickGoPickBankCarded'");
    target.goSelectBank = Utils.castView(view, R.id.go_select_bank, "field 'goSelectBank'", TextView.class);
    goSelectBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickGoPickBankCarded();
      }
    });
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", TextView.class);
    target.allMoney = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'allMoney'", TextView.class);
    target.money_et = Utils.findRequiredViewAsType(source, R.id.money_et, "field 'money_et'", EditText.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.withdraw_type_rg = Utils.findRequiredViewAsType(source, R.id.withdraw_type_rg, "field 'withdraw_type_rg'", RadioGroup.class);
    target.blance_intro_txt = Utils.findRequiredViewAsType(source, R.id.blance_intro_txt, "field 'blance_intro_txt'", TextView.class);
    target.info_txt = Utils.findRequiredViewAsType(source, R.id.info_txt, "field 'info_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_ll, "method 'onViewBackClicked'");
    backLlView = view;
    // The debouncing listener drops a click that comes right after another, so a double tap runs a
    // handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.with_draw_all, "method 'onWithDrawAllClicked'");
    withDrawAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWithDrawAllClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onSubmitClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubmitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletWithDrawActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardNo = null;
    target.goSelectBank = null;
    target.cardNum = null;
    target.allMoney = null;
    target.money_et = null;
    target.titleTv = null;
    target.rv = null;
    target.withdraw_type_rg = null;
    target.blance_intro_txt = null;
    target.info_txt = null;

    // Removing the listeners stops a later tap from calling into the activity after its fields
    // have been cleared.
    cardNoView.setOnClickListener(null);
    cardNoView = null;
    goSelectBankView.setOnClickListener(null);
    goSelectBankView = null;
    backLlView.setOnClickListener(null);
    backLlView = null;
    withDrawAllView.setOnClickListener(null);
    withDrawAllView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
