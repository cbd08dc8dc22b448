/*
 * Loads one seller's live streams from the server, shows them in a vertical list and opens
 * PlayActivity when a row is tapped. getBundleExtras stores the seller uid, which getMoreLive
 * sends when initViewsAndEvents calls it as its last step. On status 0 the returned list goes to
 * MoreLiveAdapter through setNewData. ButterKnife.bind wires the back control, while annotation
 * injection fills the list and title views.
 */
package com.zalmedor.yangyu.app.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.request.PostRequest;
import com.nate.customlibrary.baseui.BaseActivity;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.activity.play.PlayActivity;
import com.zalmedor.yangyu.app.bean.AnchorBean;
import com.zalmedor.yangyu.app.bean.AnchorBean.DataBean.LiveBean.ListBean;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;
import com.zalmedor.yangyu.app.utils.StringUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.view.annotation.ViewInject;

public class MoreLiveActivity extends BaseActivity {
    @ViewInject(R.id.rv_live)
    private RecyclerView rv_live;
    private LinearLayoutManager mLinearLayoutManager;
    private MoreLiveAdapter mLiveAdapter;
    private String uid;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_more_live;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The launching screen must pass the seller id under the key uid, because getMoreLive
        // sends this value as seller_uid.
        uid= extras.getString("uid");
    }
    @ViewInject(R.id.title_tv)
    TextView title_tv;

    @Override
    protected void initViewsAndEvents() {
        // Links the back_ll click to onBackClick; the other views in this class are filled by
        // @ViewInject instead.
        ButterKnife.bind(this);
        title_tv.setText("直播列表");
        mLinearLayoutManager = new LinearLayoutManager(this);
        rv_live.setLayoutManager(mLinearLayoutManager);
        mLiveAdapter = new MoreLiveAdapter();
        rv_live.setAdapter(mLiveAdapter);
        // This listener receives only clicks on child views registered with addOnClickListener in
        // convert, and the switch acts only on the row container ll_anchor_live_item.
        mLiveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_anchor_live_item:
                        // The item at this position is the ListBean bound in convert, so its video
                        // URL and title go to PlayActivity under the keys url and title.
                        ListBean listBean = (ListBean) adapter.getItem(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", listBean.getVideo_url());
                        bundle.putString("title", listBean.getTitle());
                        go(PlayActivity.class, bundle);
                        break;
                }
            }
        });
        getMoreLive();
    }
    @OnClick({R.id.back_ll})
    public void onBackClick(View view) {
        finish();
    }
    private void getMoreLive() {
        // The cast gives the chain the type PostRequest<AnchorBean>, so the request and its
        // callback agree on AnchorBean as the parsed response.
        PostRequest<AnchorBean> request = ((PostRequest<AnchorBean>) HttpX.post("/api/seller/live").params("seller_uid", uid)).params("type", "live");
        request.execute(new SimpleCommonCallback<AnchorBean>(this) {
            @Override
            public void onSuccess(AnchorBean bean, Call call, Response response) {
                // Status 0 is the only success case, and its list replaces the adapter's data. Any
                // other status shows the server's message as a toast instead.
                if(bean.getStatus()==0){
                    mLiveAdapter.setNewData(bean.getData().getLive().getList());
                }else {
                    showToast(bean.getMessage());
                }
            }
        }.setShowProgress(true));
    }
    @Override
    protected boolean isCustomPendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getCustomPendingTransitionType() {
        return null;
    }

    /**
     * Inflates each row from anchor_live_item and fills it from one ListBean in convert.
     */
    class MoreLiveAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {
        public MoreLiveAdapter() {
            super(R.layout.anchor_live_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, ListBean item) {
            // The cover path goes through StringUtils.verifyURL before Glide loads it into the
            // row's header image.
            Glide.with(MoreLiveActivity.this).load(StringUtils.verifyURL(item.getCover_image())).into((ImageView)helper.getView(R.id.iv_header));
            helper.setText(R.id.title, item.getTitle());
            helper.setText(R.id.views, item.getPlay_times());
            // Registering the row container here is what lets onItemChildClick receive taps on the
            // row.
            helper.addOnClickListener(R.id.ll_anchor_live_item);
        }
    }
}
