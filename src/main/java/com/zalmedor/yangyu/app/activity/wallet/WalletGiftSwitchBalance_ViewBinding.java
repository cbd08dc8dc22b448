/*
 * Connects WalletGiftSwitchBalance's five view fields and four click handlers (records link, back,
 * submit and convert-all) to a root view. Required lookups fail immediately on a missing id or a
 * wrong view type. Every clicked view is kept in its own field so unbind can remove each listener.
 * unbind can run once; it clears the fields and listeners, and throws on a repeat call.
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

public class WalletGiftSwitchBalance_ViewBinding implements Unbinder {
    private WalletGiftSwitchBalance target;

    private View rightTvView;
    private View backLlView;
    private View submitView;
    private View withDrawAllView;

    @UiThread
    public WalletGiftSwitchBalance_ViewBinding(WalletGiftSwitchBalance target) {
        // The decor view serves as the root, so this constructor needs the content view to be set
        // already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletGiftSwitchBalance_ViewBinding(final WalletGiftSwitchBalance target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        // right_tv is both a field and a click target. It is looked up once, then cast to
        // TextView, and the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewRightClicked'");
        target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
        rightTvView = view;
        // Debouncing ignores a second tap until the main thread resets it, so the records list
        // opens once per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewRightClicked();
            }
        });
        target.allMoney = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'allMoney'", TextView.class);
        target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
        target.inputMoney = Utils.findRequiredViewAsType(source, R.id.input_money, "field 'inputMoney'", EditText.class);
        view = Utils.findRequiredView(source, R.id.back_ll, "method 'onViewBackClicked'");
        backLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewBackClicked();
            }
        });
        // Submit is also debounced, which keeps a double tap from sending two conversion requests
        // at once.
        view = Utils.findRequiredView(source, R.id.submit, "method 'onViewSubmitClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewSubmitClicked();
            }
        });
        // with_draw_all maps to onSwiftAllClicked.
        view = Utils.findRequiredView(source, R.id.with_draw_all, "method 'onSwiftAllClicked'");
        withDrawAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSwiftAllClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletGiftSwitchBalance target = this.target;
        // A cleared target means unbind already ran, so it throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.rightTv = null;
        target.allMoney = null;
        target.tag = null;
        target.inputMoney = null;

        // Detaching all four listeners drops the anonymous listeners that hold the activity.
        rightTvView.setOnClickListener(null);
        rightTvView = null;
        backLlView.setOnClickListener(null);
        backLlView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        withDrawAllView.setOnClickListener(null);
        withDrawAllView = null;
    }
}
