/*
 * Connects WalletPickBankCardActivity's title and RecyclerView fields to a root view, and routes
 * taps on back_ll to the activity's onViewClicked. The single-argument constructor binds against
 * the window's decor view. unbind clears both fields and the listener, and a second call throws.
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

public class WalletPickBankCardActivity_ViewBinding implements Unbinder {
    private WalletPickBankCardActivity target;
    private View backLlView;

    @UiThread
    public WalletPickBankCardActivity_ViewBinding(WalletPickBankCardActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public WalletPickBankCardActivity_ViewBinding(WalletPickBankCardActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        // back_ll has no field. Its view is kept only so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.back_ll, "method 'onViewClicked'");
        backLlView = view;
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
        WalletPickBankCardActivity target = this.target;
        // Detects a repeated unbind because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.rv = null;

        // Removing the listener frees the anonymous listener that holds the activity.
        backLlView.setOnClickListener(null);
        backLlView = null;
    }
}
