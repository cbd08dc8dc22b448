/*
 * Base for the wallet record lists. initViewsAndEvents gives the injected RecyclerView a vertical
 * layout, binds an item_wallet_record adapter to it, then calls loadData, whose subclass request
 * ends in showRecords. Subclasses supply loadData and bindRow, and the adapter calls bindRow for
 * each row it shows.
 */
package com.zalmedor.yangyu.app.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nate.customlibrary.baseui.BaseFragment;
import com.zalmedor.yangyu.app.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * One list of wallet records in item_wallet_record rows, loaded once when the fragment is set up;
 * an empty list shows the empty view.
 */
public abstract class RecordListFragment<I> extends BaseFragment {
    @ViewInject(R.id.rcv)
    private RecyclerView rcv;
    private BaseQuickAdapter<I, BaseViewHolder> adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_record_list;
    }

    @Override
    protected void initViewsAndEvents() {
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The anonymous adapter forwards every row to bindRow, so subclasses never touch the
        // adapter directly.
        adapter = new BaseQuickAdapter<I, BaseViewHolder>(R.layout.item_wallet_record) {
            @Override
            protected void convert(BaseViewHolder helper, I item) {
                bindRow(helper, item);
            }
        };
        adapter.bindToRecyclerView(rcv);
        // Runs after the adapter exists, because the reply path ends in showRecords, which writes
        // into it.
        loadData();
    }

    /** Asks for the records; the answer goes to showRecords. */
    protected abstract void loadData();

    protected abstract void bindRow(BaseViewHolder helper, I item);

    protected void showRecords(List<I> records) {
        adapter.setNewData(records);
        // Tests the adapter's data after replacement. Only an empty result installs the empty
        // view, for example a reply with zero records.
        if (adapter.getData().size() < 1) {
            adapter.setEmptyView(R.layout.defult_empty_view);
        }
    }

    @Override
    protected boolean isBindEventBus() {
        // These lists take no bus events and ignore visibility changes; the empty hooks below only
        // satisfy BaseFragment.
        return false;
    }

    @Override
    protected void ontUserFirsVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
