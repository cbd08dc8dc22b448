/*
 * Connects WalletGiftSwiftListActivity's list, refresh layout and title fields to a root view, and
 * routes taps on back_ll to onViewBackClicked. The single-argument constructor uses the activity
 * window's decor view as the root. unbind clears the fields and the listener, and throws if the
 * bindings were already cleared.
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

import com.ajguan.library.EasyRefreshLayout;
import com.zalmedor.yangyu.app.R;

public class WalletGiftSwiftListActivity_ViewBinding implements Unbinder {
    private WalletGiftSwiftListActivity target;
    private View backLlView;

    @UiThread
    public WalletGiftSwiftListActivity_ViewBinding(WalletGiftSwiftListActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public WalletGiftSwiftListActivity_ViewBinding(WalletGiftSwiftListActivity target, View source) {
        this.target = target;

        View view;
        target.lrv = Utils.findRequiredViewAsType(source, R.id.lrv, "field 'lrv'", RecyclerView.class);
        target.lrl = Utils.findRequiredViewAsType(source, R.id.lrl, "field 'lrl'", EasyRefreshLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        // back_ll has no field in the activity. Its view is kept in backLlView only so unbind can
        // remove the listener.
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
        WalletGiftSwiftListActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lrv = null;
        target.lrl = null;
        target.titleTv = null;

        // Dropping the listener releases the anonymous listener that holds the activity.
        backLlView.setOnClickListener(null);
        backLlView = null;
    }
}
