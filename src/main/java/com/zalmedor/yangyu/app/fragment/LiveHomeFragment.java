/*
 * Drives the live-streaming home tab: a pull-to-refresh grid whose header holds an ad banner and a
 * sideways row of anchors, followed by rows of the newest lives and an anchor ranking. Each
 * pull-to-refresh, first showing and return to view calls getLive, which fills the banner, the
 * anchor row and the flat multi-type list that LiveHomeAdapter draws, with a section tag before
 * each group. Taps on rows, ads and header buttons lead to anchor pages, video playback, web pages
 * or the anchor application flow. Joining a running live first stores the room id, then fetches
 * room details, then starts the live screen. The label by the apply button follows the stored
 * anchor flag and is reset on each visibility change and after an approved status check.
 */
package com.zalmedor.yangyu.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lzy.okgo.request.GetRequest;
import com.nate.customlibrary.baseui.BaseFragment;
import com.nate.customlibrary.view.CircleImageView;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.activity.AnchorActivity;
import com.zalmedor.yangyu.app.activity.AuditResultActivity;
import com.zalmedor.yangyu.app.activity.CustomWebViewActivity;
import com.zalmedor.yangyu.app.activity.anchor.ApplyAnchorActivity;
import com.zalmedor.yangyu.app.activity.im.ConversationListActivity;
import com.zalmedor.yangyu.app.activity.play.LiveActivity;
import com.zalmedor.yangyu.app.activity.play.PlayActivity;
import com.zalmedor.yangyu.app.activity.play.PublishLiveActivity;
import com.zalmedor.yangyu.app.bean.KnowledgeLiveBean;
import com.zalmedor.yangyu.app.bean.LoginUserBean;
import com.zalmedor.yangyu.app.bean.RoomBean;
import com.zalmedor.yangyu.app.bean.ShopStatusBean;
import com.zalmedor.yangyu.app.event.RongUnReadEvent;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;
import com.zalmedor.yangyu.app.image.GlideImageLoader;
import com.zalmedor.yangyu.app.presenters.model.CurLiveInfo;
import com.zalmedor.yangyu.app.utils.StringUtils;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Implements EasyEvent so the refresh layout calls onRefreshing on pull-down; load-more is
 * switched off, so onLoadMore stays empty.
 */
public class LiveHomeFragment extends BaseFragment implements EasyRefreshLayout.EasyEvent {
    @ViewInject(R.id.rv)
    private RecyclerView rv;
    @ViewInject(R.id.search)
    private TextView search;
    @ViewInject(R.id.msg_left)
    private TextView msg_left;
    @ViewInject(R.id.live_anchor_status)
    private TextView live_anchor_status;
    @ViewInject(R.id.lrl)
    private EasyRefreshLayout lrl;
    /**
     * Lives inside the inflated header view, not the fragment layout, so it is only set once
     * initHeadView has run.
     */
    private Banner banner;
    private LiveHomeAdapter liveHomeAdapter;
    /**
     * Holds the data of the latest getLive response that carried at least one ad; the banner click
     * handler reads its ads, and the field stays null until such a response arrives.
     */
    private KnowledgeLiveBean.DataBean liveHomeData;
    /**
     * Feeds the sideways anchor row in the header; it must exist before initHeadView binds it to
     * that row.
     */
    private AnchorAdapter mAnchorAdapter;
    private RecyclerView rvAnchor;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_livehome;
    }

    @Override
    protected void initViewsAndEvents() {
        lrl.addEasyEvent(this);
        // The whole page comes from one request, so only pull-to-refresh is enabled.
        lrl.setLoadMoreModel(LoadModel.NONE);
        // Anchors see a start-live prompt and everyone else an apply prompt, as chosen by
        // isAnchor.
        live_anchor_status.setText(isAnchor() ? "开始直播 >" : "立即申请 >");
        // Two spans per row: newest-live cards take one span each, while tags and ranking rows
        // take both, as getSpanSize decides.
        rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // Inflated with no parent because the adapter attaches it as a header.
        View headView = LayoutInflater.from(mActivity).inflate(R.layout.activity_livehome_head, null);
        mAnchorAdapter = new AnchorAdapter();
        // Runs after the anchor adapter is created, since it binds that adapter to the header's
        // list.
        initHeadView(headView);
        mAnchorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                KnowledgeLiveBean.DataBean.AnchorBean anchorBean = (KnowledgeLiveBean.DataBean.AnchorBean) adapter.getData().get(position);
                // Any tap on an anchor card opens that anchor's page by its id.
                goAnchorActivity(anchorBean.getId());
            }
        });
        liveHomeAdapter = new LiveHomeAdapter();
        // The header is added before binding so it appears above the data rows.
        liveHomeAdapter.addHeaderView(headView);
        liveHomeAdapter.bindToRecyclerView(rv);
        liveHomeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row is a BaseMultiItemEntity; the id of the tapped view tells which kind
                // of payload it holds.
                BaseMultiItemEntity baseMultiItemEntity = (BaseMultiItemEntity) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ll_live_sort_item:
                        // Only ranking rows register this view id for clicks, so the payload here
                        // is an AnchorRankBean.
                        KnowledgeLiveBean.DataBean.AnchorRankBean anchorRankBean = (KnowledgeLiveBean.DataBean.AnchorRankBean) baseMultiItemEntity.getObject();
                        goAnchorActivity(anchorRankBean.getId());
                        break;
                    case R.id.rl_live_new_item:
                        KnowledgeLiveBean.DataBean.LiveBean liveBean = (KnowledgeLiveBean.DataBean.LiveBean) baseMultiItemEntity.getObject();
                        // Status 1 joins the running room; status 2 plays the recorded video at
                        // video_url in PlayActivity; any other status ignores the tap.
                        if (liveBean.getLive_status() == 1) {
                            // The room id is stored before getRoom because liveRoomIn reads it
                            // back from LoginUserBean to set the room number.
                            LoginUserBean.getInstance().setAvRoomId(liveBean.getRoom_id());
                            getRoom(liveBean.getRoom_id(), liveBean.getTitle(), liveBean.getAnchor_uid());
                        } else if (liveBean.getLive_status() == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", liveBean.getVideo_url());
                            bundle.putString("title", liveBean.getTitle());
                            go(PlayActivity.class, bundle);
                        }
                        break;
                }
            }
        });
        //设置Banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(1500);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        banner.setOnBannerListener(new HomeOnBannerListener());

    }

    /**
     * Asks the server to enter the room. On status 0 it records the chat room id and opens the
     * live screen with the given title and host uid; any other status shows the server message as
     * a toast. A progress indicator is shown while the request runs.
     */
    private void getRoom(String room_id, final String title, final String uid) {
        GetRequest request = (GetRequest) HttpX.get("/api/room/in").params("room_id", room_id);
        SimpleCommonCallback<RoomBean> callback = new SimpleCommonCallback<RoomBean>(this) {
            @Override
            public void onSuccess(RoomBean roomBean, Call call, Response response) {
                if (roomBean.getStatus() == 0) {
                    //与服务器端交互成功
                    RoomBean.DataBean data = roomBean.getData();
                    LoginUserBean.getInstance().setChatRoomId(data.getChat_room_id());
                    liveRoomIn(data, title, uid);
                } else {
                    showToast(roomBean.getMessage());
                }
            }
        }.setShowProgress(true);
        request.execute(callback);
    }

    /**
     * Passes the room data to LiveActivity as extras and also sets the shared state the live
     * screen works from: viewer status 0, the join-way flag cleared, and the title, host id,
     * member count and room number in CurLiveInfo.
     */
    private void liveRoomIn(RoomBean.DataBean bean, String title, String uid) {
        Intent intent = new Intent(getActivity(), LiveActivity.class);
        intent.putExtra("id_status", 0);
        intent.putExtra("bean", bean);
        intent.putExtra("hasFans", bean.getHasFans());
        intent.putExtra("fans", bean.getFans());
        LoginUserBean.getInstance().setIdStatus(0);
        LoginUserBean.getInstance().setJoinRoomWay(false);
        CurLiveInfo.setTitle(title);
        CurLiveInfo.setHostID(uid);
        CurLiveInfo.setMembers(bean.getViews());
        // Integer.valueOf needs the stored room id to be a decimal string, e.g. "1024" gives 1024;
        // text that is not a number throws NumberFormatException.
        CurLiveInfo.setRoomNum(Integer.valueOf(LoginUserBean.getInstance().getAvRoomId()));
        startActivity(intent);
    }

    @Override
    protected boolean isBindEventBus() {
        // Needed so onEventMainThread receives unread-count events.
        return true;
    }

    /**
     * Opens the anchor page with the id under the key "id"; used by the anchor row and the ranking
     * rows.
     */
    public void goAnchorActivity(String id) {
        Bundle b = new Bundle();
        b.putString("id", id);
        go(AnchorActivity.class, b);
    }

    @Override
    protected void ontUserFirsVisible() {
        // The first showing loads the page and refreshes the label, since the anchor flag may have
        // changed after initViewsAndEvents set it.
        getLive();
        live_anchor_status.setText(isAnchor() ? "开始直播 >" : "立即申请 >");
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {
        getLive();
        live_anchor_status.setText(isAnchor() ? "开始直播 >" : "立即申请 >");
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    /**
     * Bound by xUtils to the search box, the message icon and the apply area; search opens a fixed
     * web search page and message opens the conversation list.
     */
    @Event(value = {R.id.search, R.id.message, R.id.ll_apply}, type = View.OnClickListener.class)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://live.qunenwang.com/wap/index.html#/SearchList?isLive=1");
                go(CustomWebViewActivity.class, bundle);
                break;
            case R.id.message:
                go(ConversationListActivity.class);
                break;
            case R.id.ll_apply:
                // Known anchors go straight to publishing; others first ask the server for their
                // application state.
                if (isAnchor()) {
                    go(PublishLiveActivity.class);
                } else {
                    getAnchorStatus();
                }
                break;
        }
    }

    /**
     * 判断是否为主播
     */
    private boolean isAnchor() {
        // TextUtils.equals makes a null stored flag count as not an anchor.
        return TextUtils.equals(LoginUserBean.getInstance().getAnchor(), "2");
    }

    /**
     * Routes by application state: top-level status 1 opens the application form, and status 0
     * reads the data status, where "1" opens AuditResultActivity with result 1, "2" makes the user
     * an anchor and opens publishing, and "3" opens AuditResultActivity with result 2. Any other
     * top-level status or data status does nothing.
     */
    private void getAnchorStatus() {
        SimpleCommonCallback<ShopStatusBean> callback = new SimpleCommonCallback<ShopStatusBean>(this) {
            @Override
            public void onSuccess(ShopStatusBean shopStatusBean, Call call, Response response) {
                if (shopStatusBean.getStatus() == 0) {
                    //已申请过
                    if (TextUtils.equals(shopStatusBean.getData().getStatus(), "1")) {
                        //审核中
                        Intent intent = new Intent(getActivity(), AuditResultActivity.class);
                        intent.putExtra("AuditResultActivity_ExtraForName", shopStatusBean.getData().getNickname());
                        intent.putExtra("AuditResultActivity_ExtraForPhone", shopStatusBean.getData().getMobi());
                        intent.putExtra("AuditResultActivity_ExtraForResult", 1);//申请中
                        startActivity(intent);
                    } else if (TextUtils.equals(shopStatusBean.getData().getStatus(), "2")) {
                        //已通过
                        LoginUserBean.getInstance().setAnchor("2");
                        // The flag was just set to "2", so isAnchor now returns true, the label
                        // switches to the start-live text and the next tap on the apply area goes
                        // straight to publishing.
                        live_anchor_status.setText(isAnchor() ? "开始直播 >" : "立即申请 >");
                        go(PublishLiveActivity.class);
                    } else if (TextUtils.equals(shopStatusBean.getData().getStatus(), "3")) {
                        //已拒绝
                        Intent intent = new Intent(getActivity(), AuditResultActivity.class);
                        intent.putExtra("AuditResultActivity_ExtraForName", shopStatusBean.getData().getNickname());
                        intent.putExtra("AuditResultActivity_ExtraForPhone", shopStatusBean.getData().getMobi());
                        intent.putExtra("AuditResultActivity_ExtraForResult", 2);//申请被拒绝
                        startActivity(intent);
                    }
                } else if (shopStatusBean.getStatus() == 1) {
                    //未申请
                    go(ApplyAnchorActivity.class);
                }
            }
        }.setShowProgress(true);
        HttpX.get("/api/user/anchor/status").execute(callback);
    }

    /**
     * Loads the whole home page in one request, with a progress indicator. Success, network error
     * and cache error all end the refresh state; a non-zero status leaves every list unchanged.
     */
    private void getLive() {
        SimpleCommonCallback<KnowledgeLiveBean> callback = new SimpleCommonCallback<KnowledgeLiveBean>(this) {
            @Override
            public void onSuccess(KnowledgeLiveBean knowledgeLiveBean, Call call, Response response) {
                lrl.refreshComplete();
                if (knowledgeLiveBean.getStatus() == 0) {
                    List<KnowledgeLiveBean.DataBean.AdBean> ads = knowledgeLiveBean.getData().getAd();
                    // An empty ad list keeps the previous banner images and liveHomeData together,
                    // so banner clicks still index the same list the banner shows.
                    if (!ads.isEmpty()) {
                        liveHomeData = knowledgeLiveBean.getData();
                        List<String> images = new ArrayList<>();
                        for (KnowledgeLiveBean.DataBean.AdBean ad : ads)
                            images.add(StringUtils.verifyURL(ad.getImage()));
                        //设置图片集合
                        banner.update(images);
                    }
                    List<KnowledgeLiveBean.DataBean.AnchorBean> anchors = knowledgeLiveBean.getData().getAnchor();
                    // An empty anchor list leaves the previous anchors in the header row.
                    if (!anchors.isEmpty())
                        mAnchorAdapter.setNewData(anchors);
                    // Flat list for the grid, with a tag row before each non-empty group and then
                    // one row per item; e.g. 3 lives and 2 ranks give tag, 3 NEW, tag, 2 SORT, 7
                    // rows. Unlike the header parts, it replaces the old rows even when both
                    // groups are empty.
                    List<BaseMultiItemEntity> multiItemData = new ArrayList<>();

                    List<KnowledgeLiveBean.DataBean.LiveBean> lives = knowledgeLiveBean.getData().getLive();
                    if (!lives.isEmpty()) {
                        BaseMultiItemEntity tag = new BaseMultiItemEntity(BaseMultiItemEntity.TAG);
                        tag.setTypeName("-- 最新主播 --");
                        multiItemData.add(tag);
                        for (KnowledgeLiveBean.DataBean.LiveBean liveBean : lives) {
                            BaseMultiItemEntity entity = new BaseMultiItemEntity(BaseMultiItemEntity.NEW);
                            entity.setObject(liveBean);
                            multiItemData.add(entity);
                        }
                    }
                    List<KnowledgeLiveBean.DataBean.AnchorRankBean> anchorRanks = knowledgeLiveBean.getData().getAnchor_rank();
                    if (!anchorRanks.isEmpty()) {
                        BaseMultiItemEntity tag = new BaseMultiItemEntity(BaseMultiItemEntity.TAG);
                        tag.setTypeName("-- 排行榜 --");
                        multiItemData.add(tag);
                        // Ranks count from 1 in server order because of the pre-increment; convert
                        // uses them to pick a medal icon for ranks 1 to 3.
                        int rank = 0;
                        for (KnowledgeLiveBean.DataBean.AnchorRankBean anchorRankBean : anchorRanks) {
                            BaseMultiItemEntity entity = new BaseMultiItemEntity(BaseMultiItemEntity.SORT);
                            entity.setObject(anchorRankBean);
                            entity.setRank(++rank);
                            multiItemData.add(entity);
                        }
                    }
                    liveHomeAdapter.setNewData(multiItemData);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The base callback's error handling runs first, then the refresh state is ended
                // so a failed pull does not stay in progress.
                super.onError(call, response, e);
                lrl.refreshComplete();
            }

            @Override
            public void onCacheError(Call call, Exception e) {
                super.onCacheError(call, e);
                lrl.refreshComplete();
            }
        }.setShowProgress(true);
        HttpX.get("/api/knowledge/live").execute(callback);
    }

    /**
     * Finds the banner and the anchor list inside the header view; it must run after
     * mAnchorAdapter is created and before initViewsAndEvents configures the banner.
     */
    private void initHeadView(View headView) {
        //轮播图
        banner = (Banner) headView.findViewById(R.id.banner);
        //设置Banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());

        rvAnchor = (RecyclerView) headView.findViewById(R.id.hot_anchor);
        // A horizontal, unreversed list, so anchors scroll sideways within the header.
        rvAnchor.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mAnchorAdapter.bindToRecyclerView(rvAnchor);
    }

    @Override
    public void onRefreshing() {
        getLive();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Receives unread message counts while the fragment is bound for events; counts above 99 are
     * capped, e.g. 150 shows "99+" and 7 shows "7".
     */
    public void onEventMainThread(RongUnReadEvent event) {
        int unReadCount = event.getLeft();
        msg_left.setText(unReadCount > 99 ? "99+" : unReadCount + "");
    }


    /**
     * Opens an ad's link: a link with the native anchor-home prefix opens AnchorActivity with the
     * text after the last '=' as id, e.g. a link ending in "id=42" gives "42"; any other non-empty
     * link opens in CustomWebViewActivity, and an empty link does nothing.
     */
    private class HomeOnBannerListener implements OnBannerListener {
        @Override
        public void OnBannerClick(int position) {
            // The position indexes the ad list from the last getLive that brought ads, matching
            // the images given to the banner.
            KnowledgeLiveBean.DataBean.AdBean ad = liveHomeData.getAd().get(position);
            String link = ad.getLink();
            if (!TextUtils.isEmpty(link)) {
                if (link.startsWith("lsopennative://anchorHome")) {
                    Bundle bundle = new Bundle();
                    // With no '=' in the link, lastIndexOf gives -1, so substring(0) makes the
                    // whole link the id.
                    bundle.putString("id", link.substring(link.lastIndexOf("=") + 1));
                    go(AnchorActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", link);
                    go(CustomWebViewActivity.class, bundle);
                }
            }
        }
    }

    /**
     * Draws the header anchor cards and registers the whole card as a child-click target, so taps
     * reach the listener set in initViewsAndEvents.
     */
    private class AnchorAdapter extends BaseQuickAdapter<KnowledgeLiveBean.DataBean.AnchorBean, BaseViewHolder> {
        public AnchorAdapter() {
            super(R.layout.frag_home_anchor_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, KnowledgeLiveBean.DataBean.AnchorBean item) {
            String header = item.getHeader();
            // Picasso is only asked to load non-empty avatar addresses, after
            // StringUtils.verifyURL.
            if (!TextUtils.isEmpty(header))
                Picasso.with(getActivity()).load(StringUtils.verifyURL(header)).into(((ImageView) helper.getView(R.id.anchor_head)));
            helper.setText(R.id.anchor_name, item.getNickname());
            helper.addOnClickListener(R.id.ll_live_anchor_item);
        }
    }

    /**
     * Draws the three row kinds by item type and also gives the grid its span sizes through
     * SpanSizeLookup.
     */
    private class LiveHomeAdapter extends BaseMultiItemQuickAdapter<BaseMultiItemEntity, BaseViewHolder> implements BaseQuickAdapter.SpanSizeLookup {

        public LiveHomeAdapter() {
            // Starts empty; each item type is mapped to its layout here before any data is set.
            super(new ArrayList<BaseMultiItemEntity>());
            addItemType(BaseMultiItemEntity.NEW, R.layout.activity_livehome_new_item);
            addItemType(BaseMultiItemEntity.SORT, R.layout.activity_livehome_sort_item);
            addItemType(BaseMultiItemEntity.TAG, R.layout.activity_livehome_tag);
            setSpanSizeLookup(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, BaseMultiItemEntity item) {
            switch (helper.getItemViewType()) {
                case BaseMultiItemEntity.NEW:
                    KnowledgeLiveBean.DataBean.LiveBean liveBean = (KnowledgeLiveBean.DataBean.LiveBean) item.getObject();
                    if (!TextUtils.isEmpty(liveBean.getCover_image()))
                        Picasso.with(getActivity()).load(StringUtils.verifyURL(liveBean.getCover_image())).into((ImageView) helper.getView(R.id.iv_new));
                    helper.setText(R.id.tv_name, liveBean.getNickname());
                    // An empty or null views string shows as 0, e.g. "" gives "0热度" and "35" gives
                    // "35热度".
                    helper.setText(R.id.tv_hot, (TextUtils.isEmpty(liveBean.getViews()) ? 0 : liveBean.getViews()) + "热度");
                    helper.setText(R.id.tv_content, liveBean.getTitle());
                    if (!TextUtils.isEmpty(liveBean.getTag_name())) {
                        helper.setVisible(R.id.tv_tag, true);
                        helper.setText(R.id.tv_tag, liveBean.getTag_name());
                    } else {
                        helper.setVisible(R.id.tv_tag, false);
                    }
                    // The live badge shows only for status 1, the same status the click handler
                    // treats as joinable.
                    helper.setVisible(R.id.ll_status, liveBean.getLive_status() == 1);
                    helper.addOnClickListener(R.id.rl_live_new_item);
                    break;
                case BaseMultiItemEntity.TAG:
                    helper.setText(R.id.tv_tag, item.getTypeName());
                    break;
                case BaseMultiItemEntity.SORT:
                    KnowledgeLiveBean.DataBean.AnchorRankBean anchorRankBean = (KnowledgeLiveBean.DataBean.AnchorRankBean) item.getObject();
                    CircleImageView iv_header = helper.getView(R.id.iv_header);
                    if (!TextUtils.isEmpty(anchorRankBean.getHeader()))
                        Picasso.with(getActivity()).load(StringUtils.verifyURL(anchorRankBean.getHeader())).into(iv_header);
                    int rank = item.getRank();
                    // Ranks 1, 2 and 3 get the sort_1, sort_2 and sort_3 icons; rank 4 and beyond
                    // hide the icon view.
                    boolean showSort = rank < 4;
                    helper.setVisible(R.id.sort_icon, showSort);
                    if (showSort) {
                        int resId = rank == 1 ? R.drawable.live_sort_1_icon :
                                (rank == 2 ? R.drawable.live_sort_2_icon :
                                        R.drawable.live_sort_3_icon);
                        Glide.with(getActivity()).load(resId).into((ImageView) helper.getView(R.id.sort_icon));
                    }
                    helper.setText(R.id.tv_name, anchorRankBean.getNickname());
                    helper.setText(R.id.tv_content, anchorRankBean.getSummary());
                    // Puts the fan count above its label, on two lines.
                    helper.setText(R.id.tv_funs, anchorRankBean.getFans() + "\n粉丝数");
                    helper.addOnClickListener(R.id.ll_live_sort_item);
                    break;
            }
        }

        /**
         * Of the grid's 2 spans, NEW cards take 1 so two sit side by side; TAG and SORT fall
         * through to the default of 2 and fill the row.
         */
        @Override
        public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
            BaseMultiItemEntity item = getItem(position);
            int spanSize = 2;
            switch (item.getItemType()) {
                case BaseMultiItemEntity.NEW:
                    spanSize = 1;
                    break;
                case BaseMultiItemEntity.SORT:
                case BaseMultiItemEntity.TAG:
                    break;
            }
            return spanSize;
        }
    }

    /**
     * One grid row: itemType picks the layout and span, and object holds the LiveBean or
     * AnchorRankBean for NEW or SORT rows. getLive sets rank only on SORT rows and typeName only
     * on TAG rows.
     */
    public static class BaseMultiItemEntity implements MultiItemEntity {
        /**
         * These values must match the addItemType calls and the switch cases in convert and
         * getSpanSize.
         */
        public static final int NEW = 1;
        public static final int SORT = 2;
        public static final int TAG = 3;

        private Object object;
        private int itemType;
        private int rank;
        private String typeName;

        public BaseMultiItemEntity(int itemType) {
            this.itemType = itemType;
        }

        public Object getObject() {
            return object;
        }

        public void setObject(Object object) {
            this.object = object;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }

}
