/*
 * Connects WalletGiftActivity's four view fields and its two click handlers to a root view, and
 * undoes that in unbind. Each lookup through Utils.findRequiredView or findRequiredViewAsType
 * fails immediately if the id is absent or the view has the wrong type. The two clicked views are
 * kept in fields only so that unbind can detach their listeners.
 */
package com.zalmedor.yangyu.app.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.view.TabLayout;

public class WalletGiftActivity_ViewBinding implements Unbinder {
    private WalletGiftActivity target;

    private View goSwitchView;
    private View backLlView;

    @UiThread
    public WalletGiftActivity_ViewBinding(WalletGiftActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletGiftActivity_ViewBinding(final WalletGiftActivity target, View source) {
        this.target = target;

        View view;
        target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.go_switch, "method 'onViewClicked'");
        goSwitchView = view;
        // DebouncingOnClickListener drops further clicks until its reset runs on the main thread,
        // so a quick double tap opens the conversion screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.back_ll, "method 'onViewBackClicked'");
        backLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewBackClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletGiftActivity target = this.target;
        // unbind works once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored target is cleared before the fields, so a repeated call is detected even if
        // clearing the fields fails partway.
        this.target = null;

        target.balance = null;
        target.indicator = null;
        target.viewPager = null;
        target.titleTv = null;

        // Removing the listeners drops the anonymous listeners, which hold the activity, from
        // views that may outlive it.
        goSwitchView.setOnClickListener(null);
        goSwitchView = null;
        backLlView.setOnClickListener(null);
        backLlView = null;
    }
}
