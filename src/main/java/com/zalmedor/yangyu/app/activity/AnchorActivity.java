/*
 * Profile screen for one anchor, identified by the uid passed in the extras under "id".
 * initViewsAndEvents requests /api/seller. The response fills the header fields and the
 * recent-live list, and caches nickname, headerUrl, fans and roomId for the click handlers.
 * Tapping the current live calls /api/room/in and then opens LiveActivity. The follow button
 * toggles the follow state through /api/user/collection/save and adjusts the shown fan count
 * locally. The share button opens a bottom popup whose WeChat and QQ handlers send a link and then
 * close the popup through closeSharePopWindow.
 */
package com.zalmedor.yangyu.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.request.PostRequest;
import com.nate.customlibrary.baseui.BaseActivity;
import com.nate.customlibrary.view.CustomPopWindow;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.activity.play.LiveActivity;
import com.zalmedor.yangyu.app.activity.play.PlayActivity;
import com.zalmedor.yangyu.app.bean.AddCollectBean;
import com.zalmedor.yangyu.app.bean.AnchorBean;
import com.zalmedor.yangyu.app.bean.LoginUserBean;
import com.zalmedor.yangyu.app.bean.RoomBean;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;
import com.zalmedor.yangyu.app.presenters.model.CurLiveInfo;
import com.zalmedor.yangyu.app.utils.GlideCircleTransform;
import com.zalmedor.yangyu.app.utils.RongCloudUtils;
import com.zalmedor.yangyu.app.utils.StringUtils;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;

@SuppressLint("Registered")
public class AnchorActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.anchor_name)
    private TextView anchor_name;

    @ViewInject(R.id.anchor_head)
    private ImageView anchor_head;

    @ViewInject(R.id.anchor_id)
    private TextView anchor_id;

    @ViewInject(R.id.follow_count)
    private TextView follow_count;

    @ViewInject(R.id.fans_count)
    private TextView fans_count;

    @ViewInject(R.id.gold_in_count)
    private TextView gold_in_count;

    @ViewInject(R.id.gold_out_count)
    private TextView gold_out_count;

    @ViewInject(R.id.watch_count)
    private TextView watch_count;

    @ViewInject(R.id.live_list_more)
    private TextView live_list_more;

    @ViewInject(R.id.ll_anchor_live)
    private LinearLayout ll_anchor_live;

    @ViewInject(R.id.live_summary)
    private TextView live_summary;

    @ViewInject(R.id.rv_live)
    private RecyclerView rv_live;

    @ViewInject(R.id.live_list_count)
    private TextView live_list_count;

    @ViewInject(R.id.tv_follow)
    private TextView tv_follow;

    @ViewInject(R.id.scroll)
    private ScrollView scroll;

    private LiveAdapter mLiveAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Set only from the extras. It is used as the seller query, the follow target, the chat
     * partner and the WeChat invite_uid.
     */
    private String uid;//传递过来的uid
    /**
     * Stays empty until getSeller finds a current live with a non-empty title. That value is then
     * sent to /api/room/in and parsed as the room number.
     */
    private String roomId = "";
    /**
     * Local copy of the fan count. It is seeded from /api/seller and then incremented or
     * decremented by each follow toggle, without refetching.
     */
    private int fans;

    /**
     * Set only when the server returns a non-empty avatar. Until then, tapping the avatar does
     * nothing.
     */
    private String headerUrl;
    private String nickname;

    /**
     * Kept so that the share handlers and the QQ listener can dismiss the popup after a share
     * attempt.
     */
    private CustomPopWindow sharePopWindow;

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected boolean isCustomPendingTransition() {
        return false;
    }

    @Override
    protected BaseActivity.TransitionMode getCustomPendingTransitionType() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Assumes extras is non-null. A missing "id" key leaves uid null, which initViewsAndEvents
        // rejects.
        uid = extras.getString("id");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_anchor;
    }

    @Override
    protected void initViewsAndEvents() {
        ButterKnife.bind(this);
        mLinearLayoutManager = new LinearLayoutManager(this);
        rv_live.setLayoutManager(mLinearLayoutManager);
        mLiveAdapter = new LiveAdapter();
        rv_live.setAdapter(mLiveAdapter);

        // These clicks come from the ll_anchor_live_item child registered in LiveAdapter.convert.
        // The tapped recording's video URL and title are passed to PlayActivity.
        mLiveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_anchor_live_item) {
                    AnchorBean.DataBean.LiveBean.ListBean item = (AnchorBean.DataBean.LiveBean.ListBean) adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", item.getVideo_url());
                    bundle.putString("title", item.getTitle());
                    go(PlayActivity.class, bundle);
                }
            }
        });

        // finish() does not return from this method, so the return keeps getSeller below from
        // running.
        if (TextUtils.isEmpty(uid)) {
            showToast("ID不能为空");
            finish();
            return;
        }

        getSeller();
    }


    private void getSeller() {
        SimpleCommonCallback<AnchorBean> callback = new SimpleCommonCallback<AnchorBean>(AnchorActivity.this) {
            @Override
            public void onSuccess(AnchorBean anchorBean, Call call, Response response) {
                // Resets the scroll position so that the freshly filled profile is shown from the
                // top.
                scroll.scrollTo(0, 0);
                // Status 0 means success. Any other status leaves the screen unchanged, with no
                // message.
                if (anchorBean.getStatus() == 0) {
                    AnchorBean.DataBean data = anchorBean.getData();
                    AnchorBean.DataBean.UserBean user = data.getUser();
                    AnchorBean.DataBean.LiveingBean liveing = data.getLiveing();
                    AnchorBean.DataBean.LiveBean live = data.getLive();
                    // The nickname and avatar URL are cached in nickname and headerUrl for the private
                    // chat and the photo viewer.
                    anchor_name.setText(nickname = user.getNickname());

                    if (!TextUtils.isEmpty(user.getHeader())) {
                        Glide.with(AnchorActivity.this).load(headerUrl = StringUtils.verifyURL(user.getHeader())).transform(new GlideCircleTransform(AnchorActivity.this)).into(anchor_head);
                    }

                    anchor_id.setText("ID:" + user.getPretty_id());
                    follow_count.setText(String.valueOf(user.getFollow()));
                    fans_count.setText(String.valueOf(fans = user.getFans()));

                    gold_in_count.setText(String.valueOf(user.getGold_in()));
                    gold_out_count.setText(String.valueOf(user.getGold_out()));

                    // hasFans 0 means the user does not follow this anchor yet, so the button
                    // offers "关注" (follow); otherwise it offers "取消关注" (unfollow).
                    tv_follow.setText(data.getHasFans() == 0 ? "关注" : "取消关注");


                    //最近直播
                    if (liveing != null&&!TextUtils.isEmpty(liveing.getTitle())) {
                        watch_count.setText(liveing.getViews() + "人观看");
                        live_summary.setText(liveing.getTitle());
                        roomId = liveing.getChat_room_id();
                        ll_anchor_live.setVisibility(View.VISIBLE);
                    }

                    if (live != null) {
                        live_list_more.setVisibility(View.VISIBLE);
                        // The header shows the list size, for example "直播列表(3)" for three
                        // recordings, before the adapter receives the same list.
                        live_list_count.setText("直播列表(" + live.getList().size() + ")");
                        mLiveAdapter.setNewData(live.getList());
                    }

                }
            }
        };

        HttpX.get("/api/seller").params("seller_uid", uid).params("type", "live").execute(callback);
    }


    private void getRoom() {
        SimpleCommonCallback<RoomBean> callback = new SimpleCommonCallback<RoomBean>(AnchorActivity.this) {
            @Override
            public void onSuccess(RoomBean roomBean, Call call, Response response) {
                if (roomBean.getStatus() == 0) {
                    RoomBean.DataBean data = roomBean.getData();
                    // The chat room ID is stored in the shared LoginUserBean before LiveActivity
                    // starts.
                    LoginUserBean.getInstance().setChatRoomId(data.getChat_room_id());//保存一下房间号
                    liveRoomIn(data);
                } else {
                    // On failure only the server's message is shown and no screen is opened.
                    showToast(roomBean.getMessage());
                }
            }
        };

        HttpX.get("/api/room/in").params("room_id", roomId).execute(callback.setShowProgress(true));
    }

    private void liveRoomIn(RoomBean.DataBean bean) {
        Intent intent = new Intent(this, LiveActivity.class);
        // id_status 0 is written both to the intent and to LoginUserBean, so LiveActivity and the
        // shared user state agree.
        intent.putExtra("id_status", 0);
        intent.putExtra("bean", bean);
        intent.putExtra("hasFans", bean.getHasFans());
        intent.putExtra("fans", bean.getFans());
        LoginUserBean.getInstance().setIdStatus(0);
        LoginUserBean.getInstance().setJoinRoomWay(false);
        // The title comes from live_summary, which getSeller filled from the current live.
        CurLiveInfo.setTitle(live_summary.getText().toString());
        CurLiveInfo.setHostID(uid);
        // The room entered is the one just sent to /api/room/in.
        CurLiveInfo.setRoomNum(Integer.valueOf(roomId));
        startActivity(intent);
    }


    @Override
    public void onClick(View view) {
        // One Bundle is shared by all cases; only the branches that navigate put values into it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.anchor_back:
                finish();
                break;
            case R.id.anchor_follow://关注或取消关注
                addOrDelCollect();
                break;
            case R.id.live_list_more://更多列表
                bundle.putString("uid", uid);
                go(MoreLiveActivity.class, bundle);
                break;
            case R.id.anchor_head:
                if (!TextUtils.isEmpty(headerUrl)) {
                    bundle.putString("url", headerUrl);
                    go(PhotoViewActivity.class, bundle);
                }
                break;

            case R.id.ll_anchor_live:
                getRoom();
                break;
            case R.id.anchor_msg://私信
                // Chatting with oneself is refused by comparing the anchor uid with the logged-in
                // user ID.
                if (TextUtils.equals(uid, LoginUserBean.getInstance().getUserId())) {
                    showToast("不能和自己聊天");
                    return;
                }
                // nickname comes from the last /api/seller response and is null if that call has
                // not succeeded.
                RongCloudUtils.startPrivateChat(this, uid, nickname);
                break;
            case R.id.anchor_share://分享用户
                showPopListView();
                break;

        }
    }


    private void showPopListView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_live_share, null);
        //处理popWindow 显示内容
        handleListViewData(contentView);
        //创建并显示popWindow
        sharePopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    private void handleListViewData(View contentView) {
        //微信
        contentView.findViewById(R.id.share_wechat_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WXWebpageObject webpageObject = new WXWebpageObject();
                // The shared link carries the anchor's uid as invite_uid.
                webpageObject.webpageUrl = "https://live.example/wap/index.html#/Share?type=2&invite_uid=" + uid;
                WXMediaMessage msg = new WXMediaMessage(webpageObject);
                msg.title = "示例直播";
                msg.description = "示例直播";

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // WXSceneSession sends the link to a single chat. The moments handler below
                // differs only in using WXSceneTimeline.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                IWXAPI wxApi = WXAPIFactory.createWXAPI(AnchorActivity.this, "YOUR_WECHAT_APP_ID", true);
                wxApi.sendReq(req);

                closeSharePopWindow();
            }
        });

        //朋友圈
        contentView.findViewById(R.id.share_moments_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = "https://live.example/wap/index.html#/Share?type=2&invite_uid=" + uid;
                WXMediaMessage msg = new WXMediaMessage(webpageObject);
                msg.title = "示例直播";
                msg.description = "示例直播";

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                IWXAPI wxApi = WXAPIFactory.createWXAPI(AnchorActivity.this, "YOUR_WECHAT_APP_ID", true);
                wxApi.sendReq(req);
                closeSharePopWindow();
            }
        });

        //QQ好友
        contentView.findViewById(R.id.share_qq_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is closed by qqShareListener's callbacks, not here.
                share();
            }
        });
    }

    public void share() {
        final Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);

        params.putString(QQShare.SHARE_TO_QQ_TITLE, "示例直播");
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "示例直播");
        // Unlike the WeChat links, this target URL carries the logged-in user's ID as invite_uid.
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "https://live.example/wap/index.html#/Share?invite_uid=" + LoginUserBean.getInstance().getUserId() + "&type=2");
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "");
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, getString(R.string.app_name));
        // TODO: 共享到QQ 这个地方请到腾讯开放平台申请获取 appid
        Tencent tencent = Tencent.createInstance("appid", getApplicationContext());
        tencent.shareToQQ(AnchorActivity.this, params, qqShareListener);
    }

    /**
     * Each of the three outcomes closes the share popup. Cancel and error are also logged.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            closeSharePopWindow();
            LogUtil.e("qq share cancel");
        }

        @Override
        public void onComplete(Object response) {
            closeSharePopWindow();
        }

        @Override
        public void onError(UiError uiError) {
            closeSharePopWindow();
            LogUtil.e("qq share erro:" + uiError.errorMessage);
        }
    };

    private String buildTransaction(final String type) {
        // Builds a request tag from the type plus the current millisecond count, for example
        // "webpage" followed by the digits. A null type yields the digits alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void closeSharePopWindow() {
        // The null check covers callbacks that arrive before any popup has been created.
        if (sharePopWindow != null) {
            sharePopWindow.dissmiss();
        }
    }

    /*关注/取消关注*/
    private void addOrDelCollect() {
        PostRequest postRequest = HttpX.post("/api/user/collection/save");
        // One endpoint serves both follow and unfollow. topic "1" is sent together with the
        // anchor's uid.
        postRequest.params("t_id", uid).params("topic", "1");

        SimpleCommonCallback<AddCollectBean> callback = new SimpleCommonCallback<AddCollectBean>(AnchorActivity.this) {
            @Override
            public void onSuccess(AddCollectBean addCollectBean, Call call, Response response) {
                if (addCollectBean == null) return;
                String message = addCollectBean.getMessage();
                showToast(message);
                // The result is judged only by the message text. Exactly "成功" counts as now
                // following; any other message counts as not following.
                boolean isSuccess = TextUtils.equals(message, "成功");
                tv_follow.setText(isSuccess ? "取消关注" : "关注");
                // Example: with fans = 5, "成功" shows 6 and any other message shows 4. With fans =
                // 0, a non-success message keeps 0, so the count never goes negative.
                fans_count.setText(String.valueOf(isSuccess ? ++fans : (fans > 0 ? --fans : 0)));
            }

        };
        postRequest.execute(callback.setShowProgress(true));

    }

    /**
     * 用户最近的直播
     */
    class LiveAdapter extends BaseQuickAdapter<AnchorBean.DataBean.LiveBean.ListBean, BaseViewHolder> {

        public LiveAdapter() {
            super(R.layout.anchor_live_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, AnchorBean.DataBean.LiveBean.ListBean item) {
            ImageView imageView = helper.getView(R.id.iv_header);
            // The cover URL is passed through StringUtils.verifyURL before Glide loads it into the
            // row's image view.
            Glide.with(AnchorActivity.this).load(StringUtils.verifyURL(item.getCover_image())).into(imageView);


            helper.setText(R.id.title, item.getTitle());
            helper.setText(R.id.views, item.getPlay_times());
            // Registering the row layout as a clickable child is what makes the listener in
            // initViewsAndEvents fire for it.
            helper.addOnClickListener(R.id.ll_anchor_live_item);

        }
    }
}
