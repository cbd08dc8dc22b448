/*
 * Subclasses supply request() and call initList from initViewsAndEvents. initList wires the layout
 * manager and the adapter, then fetches page 1. The page field is shared by refresh and load-more,
 * and each response is parsed into a PageBean of the subclass's type argument. After that, the
 * first page replaces the rows and later pages append to them.
 */
package com.zalmedor.yangyu.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.GetRequest;
import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.bean.PageBean;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * A list (list_layout_head) filled a page at a time: pull-to-refresh reloads page 1, the adapter's
 * load-more asks for the next page, and paging ends once count rows are shown. T is the row's bean.
 */
public abstract class PageListActivity<T> extends BaseActivity implements EasyRefreshLayout.EasyEvent, BaseQuickAdapter.RequestLoadMoreListener {

    @ViewInject(R.id.title_tv)
    public TextView titleTv;
    @ViewInject(R.id.lrv)
    public RecyclerView lrv;
    @ViewInject(R.id.lrl)
    public EasyRefreshLayout lrl;

    /**
     * One-based. A refresh resets it to 1, and load-more increments it before loading.
     */
    private int page = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.list_layout_head;
    }

    /** The request for the list, with its own parameters; the page is added here. */
    protected abstract GetRequest request();

    /**
     * The adapter must be typed with this class's T, because onSuccess casts lrv.getAdapter() back
     * to BaseQuickAdapter<T, ?>. bindToRecyclerView is what makes it the RecyclerView's adapter.
     */
    protected void initList(RecyclerView.LayoutManager layoutManager, BaseQuickAdapter<T, ?> adapter) {
        lrv.setLayoutManager(layoutManager);
        adapter.bindToRecyclerView(lrv);
        adapter.setUpFetchEnable(false);
        adapter.setOnLoadMoreListener(this, lrv);
        lrl.addEasyEvent(this);
        // Paging is done by the adapter's load-more, the layout only refreshes.
        lrl.setLoadMoreModel(LoadModel.NONE);
        loadData();
    }

    private void loadData() {
        // T is read from the direct superclass's generic argument. For example, ShopListActivity
        // extends PageListActivity<HomeBean.ShopBean>, which gives PageBean<HomeBean.ShopBean>. A
        // subclass therefore has to name a concrete type argument directly.
        final Type pageType = TypeToken.getParameterized(PageBean.class,
                ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]).getType();
        // The progress dialog appears only for page 1, so load-more pages fetch silently.
        request().params("page", page).execute(new SimpleCommonCallback<PageBean<T>>(this) {
            @Override
            public PageBean<T> convertSuccess(Response response) throws Exception {
                // Gson is given the runtime type built above, because the callback's own type
                // parameter is erased.
                return new Gson().fromJson(response.body().string(), pageType);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(PageBean<T> bean, Call call, Response response) {
                // Both the refresh and the load-more indicators are stopped before the status
                // check, so a failed status still ends the spinners.
                lrl.refreshComplete();
                BaseQuickAdapter<T, ?> adapter = (BaseQuickAdapter<T, ?>) lrv.getAdapter();
                adapter.loadMoreComplete();
                if (bean.getStatus() != 0) {
                    showToast(bean.getMessage());
                    return;
                }
                // Page 1 replaces the rows, which is what a pull-to-refresh needs, and later pages
                // append.
                if (page == 1) {
                    adapter.setNewData(bean.getData().getList());
                } else {
                    adapter.addData(bean.getData().getList());
                }
                // count is the number of all rows, so paging ends once they are all shown
                if (adapter.getData().size() >= bean.getData().getCount()) {
                    adapter.loadMoreEnd();
                }
                // The empty view is set only when no rows are shown after the update.
                if (adapter.getData().size() < 1) {
                    adapter.setEmptyView(R.layout.defult_empty_view);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Only the refresh indicator is stopped on error.
                lrl.refreshComplete();
            }
        }.setShowProgress(page == 1));
    }

    @Override
    public void onRefreshing() {
        page = 1;
        loadData();
    }

    /**
     * Does nothing, because the layout's own load-more is turned off in initList.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onLoadMoreRequested() {
        // For example, after page 1 is shown, the adapter's load-more request makes page 2 and
        // fetches it.
        page++;
        loadData();
    }

    @Event({R.id.back_ll})
    private void onClick(View view) {
        finish();
    }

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
