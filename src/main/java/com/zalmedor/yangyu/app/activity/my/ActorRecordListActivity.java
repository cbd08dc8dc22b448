/*
 * Lists the user's live-stream replay records from /api/user/live/record, page by page, in a
 * RecyclerView inside a pull-to-refresh layout. Tapping a row opens PlayActivity with that
 * replay's video URL and title. Tapping the row's delete icon posts the record id to
 * /api/user/live/del, and on success the list reloads from page one. The page field is shared
 * state: onRefreshing sets it to 1 and onLoadMoreRequested increments it just before calling
 * loadData, and loadData's callback reads it again to decide whether to replace or append rows.
 */
package com.zalmedor.yangyu.app.activity.my;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.activity.play.PlayActivity;
import com.zalmedor.yangyu.app.bean.ActorRecordListBean;
import com.zalmedor.yangyu.app.bean.ApplyShopBean;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;
import com.zalmedor.yangyu.app.utils.StringUtils;

import okhttp3.Call;
import okhttp3.Response;

public class ActorRecordListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, EasyRefreshLayout.EasyEvent {
    @BindView(R.id.lrv)
    RecyclerView lrv;
    @BindView(R.id.lrl)
    EasyRefreshLayout lrl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * The 1-based page number, sent as cur_page. The callback reads it when the response arrives,
     * so it should change only right before loadData is called.
     */
    private int page = 1;

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.list_layout_head;
    }

    @Override
    protected void initViewsAndEvents() {
        // Binding must come first, because lrv, lrl and titleTv stay null until ButterKnife fills
        // them.
        ButterKnife.bind(this);
        ActorRecordAdapter adapter = new ActorRecordAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        lrv.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        lrv.addItemDecoration(itemDecoration);
        // bindToRecyclerView also sets the adapter on lrv, which is how loadData gets it back
        // through lrv.getAdapter() without a field.
        adapter.bindToRecyclerView(lrv);
        lrl.addEasyEvent(this);
        // Loading more starts switched off in both the refresh layout and the adapter, while the
        // next lines still register this activity as the load-more listener.
        lrl.setLoadMoreModel(LoadModel.NONE);
        adapter.setEnableLoadMore(false);
        adapter.setUpFetchEnable(false);
        adapter.setOnLoadMoreListener(this, lrv);
        titleTv.setText("直播回放");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The anonymous listener receives a raw BaseQuickAdapter, so the row bean has to
                // be cast back from getItem.
                ActorRecordListBean.DataBean.ListBean item = (ActorRecordListBean.DataBean.ListBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("url", item.getVideo_url());
                bundle.putString("title", item.getTitle());
                go(PlayActivity.class, bundle);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ActorRecordListBean.DataBean.ListBean item = (ActorRecordListBean.DataBean.ListBean) adapter.getItem(position);
                // Only delete_img is registered for child clicks in convert, so any other id falls
                // through to default.
                switch (view.getId()) {
                    case R.id.delete_img:
                        deleteRecord(item.getId());
                        break;
                    default:
                        break;
                }


            }
        });
        loadData();
    }

    private void deleteRecord(String id) {
        SimpleCommonCallback<ApplyShopBean> callback = new SimpleCommonCallback<ApplyShopBean>(this) {
            @Override
            public void onSuccess(ApplyShopBean applyShopBean, Call call, Response response) {
                // Status 0 counts as success and triggers a reload from page one, so the deleted
                // row drops out. Any other status shows the server's message instead.
                if (applyShopBean.getStatus() == 0) {
                    onRefreshing();
                } else {
                    showToast(applyShopBean.getMessage());
                }
            }
        };
        callback.setShowProgress(true);
        HttpX.post("/api/user/live/del")
                .params("id", id)
                .execute(callback);
    }

    private void loadData() {
        SimpleCommonCallback<ActorRecordListBean> callback = new SimpleCommonCallback<ActorRecordListBean>(this) {
            @Override
            public void onSuccess(ActorRecordListBean actorRecordListBean, Call call, Response response) {
                // On every success, both the refresh spinner and the adapter's load-more footer
                // are stopped before the rows are touched.
                lrl.refreshComplete();
                BaseQuickAdapter adapter = (BaseQuickAdapter) lrv.getAdapter();
                adapter.loadMoreComplete();
                // Examples: page 1 with count 0 clears the rows and shows the empty view; page 1
                // with count 3 replaces the rows with those 3; page 2 with an empty list ends
                // loading more; page 2 with 10 items appends them after the existing ones.
                if (page == 1) {
                    if (actorRecordListBean.getData().getCount() < 1) {
                        // clear rows left from an earlier load so the empty view shows
                        adapter.setNewData(null);
                        adapter.setEmptyView(R.layout.defult_empty_view);
                    } else {
                        adapter.setNewData(actorRecordListBean.getData().getList());
                    }
                } else {
                    if (actorRecordListBean.getData().getList() != null && actorRecordListBean.getData().getList().size() < 1) {
                        adapter.setEnableLoadMore(false);
                        adapter.loadMoreEnd();
                    } else {
                        adapter.addData(actorRecordListBean.getData().getList());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Keeps the callback's own error handling, then stops the spinner so the layout
                // does not stay in its refreshing state.
                super.onError(call, response, e);
                lrl.refreshComplete();
            }
        };
        callback.setShowProgress(true);
        // Ten records per request, with cur_page taken from the current page field.
        HttpX.get("/api/user/live/record")
                .params("per_page", 10)
                .params("cur_page", page)
                .execute(callback);
    }


    @OnClick(R.id.back_ll)
    public void onViewBackClicked() {
        finish();
    }

    @Override
    protected TransitionMode getCustomPendingTransitionType() {
        return null;
    }

    @Override
    protected boolean isCustomPendingTransition() {
        return false;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void onRefreshing() {
        // Resetting page before loading makes the callback treat the response as page one and
        // replace the rows rather than append them.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so the callback sees page > 1 and appends.
        page++;
        loadData();
    }

    /**
     * Row adapter declared as an inner class, so convert can hand the enclosing activity to Glide.
     */
    public class ActorRecordAdapter extends BaseQuickAdapter<ActorRecordListBean.DataBean.ListBean, BaseViewHolder> {

        public ActorRecordAdapter() {
            super(R.layout.layout_actor_record_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActorRecordListBean.DataBean.ListBean item) {
            // Registers delete_img so onItemChildClick receives its taps, then fills the title,
            // play count and update time.
            helper.addOnClickListener(R.id.delete_img).setText(R.id.actor_record_title_txt, item.getTitle())
                    .setText(R.id.views_txt, item.getPlay_times())
                    .setText(R.id.actor_record_detail_txt, item.getUpdated_at());
            ImageView image = helper.getView(R.id.actor_record_img);
            // The cover URL goes through StringUtils.verifyURL before Glide loads it into the row
            // image.
            Glide.with(ActorRecordListActivity.this).load(StringUtils.verifyURL(item.getCover_image())).into(image);
        }
    }

}
