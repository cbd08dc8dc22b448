/*
 * Base for pick screens. A subclass provides the title, the row text and loadData, and gets a
 * one-column list whose tapped item is returned to the caller. initViewsAndEvents binds the views,
 * builds the adapter and then calls loadData. The subclass answers through showItems, which fills
 * the adapter on status 0 and shows the message otherwise. A tap sets RESULT_OK with the item
 * under "data" and closes the screen, while the back button closes it without setting a result.
 */
package com.zalmedor.yangyu.app.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;

import java.util.List;

/**
 * A list to pick one item from, one name a row; the tapped item goes back as the Parcelable
 * extra "data".
 */
public abstract class WalletPickListActivity<T extends Parcelable> extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Created in initViewsAndEvents, and showItems relies on it, so showItems must not run before
     * that.
     */
    private BaseQuickAdapter<T, BaseViewHolder> adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wallet_pick_list;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        ButterKnife.bind(this);
        titleTv.setText(getPickTitle());
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_wallet_pick) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                helper.setText(R.id.name, getName(item));
            }
        };
        // Binding attaches the adapter to rv, so rows appear once showItems supplies data.
        adapter.bindToRecyclerView(rv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's adapter is a raw type, so the item needs a cast. Items only
                // arrive through showItems as T, and T extends Parcelable, so the cast holds.
                Parcelable bean = (Parcelable) adapter.getItem(position);
                setResult(RESULT_OK, new Intent().putExtra("data", bean));
                finish();
            }
        });
        // Called last so the adapter already exists when a reply reaches showItems.
        loadData();
    }

    protected abstract String getPickTitle();

    /** Asks for the items; the answer goes to showItems. */
    protected abstract void loadData();

    protected abstract String getName(T item);

    /**
     * On status 0 the items replace all current rows. On any other status the rows already shown
     * stay, and only a toast appears.
     */
    protected void showItems(int status, String message, List<T> items) {
        if (status == 0) {
            adapter.setNewData(items);
        } else {
            showToast(message);
        }
    }

    @OnClick(R.id.back_ll)
    public void onViewClicked() {
        finish();
    }

    /**
     * This screen does not ask the base class to bind it to an event bus.
     */
    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected boolean isCustomPendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getCustomPendingTransitionType() {
        return null;
    }
}
