/*
 * Runs one live video room for both the host and its viewers. On start it reads the room from the
 * intent and fetches gifts, recharge options, goods, the wallet and follower counts over HTTP. It
 * then asks LiveHelper to enter the room, and LiveView callbacks such as enterRoomComplete,
 * memberJoin, giftBack and quiteRoomComplete drive the screen from then on. Host or viewer is
 * decided either by LoginUserBean's id status or by comparing CurLiveInfo's host id with the
 * logged-in user. A single main-thread Handler receives work from timers: the clock tick, invite
 * timeouts, hiding the notice, the broadcast watch count and the throttled chat refresh. Leaving
 * runs through quiteLiveByPurpose to startExitRoom, and quiteRoomComplete then shows the host's
 * summary or finishes a viewer's screen.
 */
package com.zalmedor.yangyu.app.activity.play;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.nate.customlibrary.baseui.BaseActivity;
import com.nate.customlibrary.view.CustomPopWindow;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.activity.AnchorActivity;
import com.zalmedor.yangyu.app.activity.CustomWebViewActivity;
import com.zalmedor.yangyu.app.activity.my.TransferActivity;
import com.zalmedor.yangyu.app.adapter.LiveGiftAdapter;
import com.zalmedor.yangyu.app.adapter.LiveGoldAdapter;
import com.zalmedor.yangyu.app.bean.AddCollectBean;
import com.zalmedor.yangyu.app.bean.AnchorBean;
import com.zalmedor.yangyu.app.bean.BagBean;
import com.zalmedor.yangyu.app.bean.LiveGiftBean;
import com.zalmedor.yangyu.app.bean.LoginUserBean;
import com.zalmedor.yangyu.app.bean.MemberBean;
import com.zalmedor.yangyu.app.bean.PushH5Bean;
import com.zalmedor.yangyu.app.bean.RechargeBean;
import com.zalmedor.yangyu.app.bean.RoomBean;
import com.zalmedor.yangyu.app.bean.RoomGoodsBean;
import com.zalmedor.yangyu.app.bean.StatusBean;
import com.zalmedor.yangyu.app.bean.ViewBagBean;
import com.zalmedor.yangyu.app.bean.WalletIndexBean;
import com.zalmedor.yangyu.app.event.GiftEvent;
import com.zalmedor.yangyu.app.event.SendRedPacketEvent;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;
import com.zalmedor.yangyu.app.presenters.LiveHelper;
import com.zalmedor.yangyu.app.presenters.OKhttpHelper;
import com.zalmedor.yangyu.app.presenters.avcontrollers.adapters.ChatMsgListAdapter;
import com.zalmedor.yangyu.app.presenters.avcontrollers.adapters.GoodsAdapter;
import com.zalmedor.yangyu.app.presenters.avcontrollers.adapters.MemberAdapter;
import com.zalmedor.yangyu.app.presenters.model.ChatEntity;
import com.zalmedor.yangyu.app.presenters.model.CurLiveInfo;
import com.zalmedor.yangyu.app.presenters.model.LiveInfoJson;
import com.zalmedor.yangyu.app.presenters.model.MemberID;
import com.zalmedor.yangyu.app.presenters.viewinterface.LiveView;
import com.zalmedor.yangyu.app.utils.GlideCircleTransform;
import com.zalmedor.yangyu.app.utils.RongCloudUtils;
import com.zalmedor.yangyu.app.utils.StringUtils;
import com.zalmedor.yangyu.app.utils.TCFrequeControl;
import com.zalmedor.yangyu.app.utils.UIUtils;
import com.zalmedor.yangyu.app.view.GiftDynamicSoreView;
import com.zalmedor.yangyu.app.view.InputTextMsgDialog;
import com.zalmedor.yangyu.app.view.RedPacketDialog;
import com.zalmedor.yangyu.app.view.gift.GiftControl;
import com.zalmedor.yangyu.app.view.gift.GiftFrameLayout;
import com.zalmedor.yangyu.app.view.gift.GiftModel;
import com.zalmedor.yangyu.app.view.like.TCHeartLayout;
import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;
import com.tencent.av.TIMAvManager;
import com.tencent.av.sdk.AVVideoCtrl;
import com.tencent.connect.share.QQShare;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILivePushOption;
import com.tencent.ilivesdk.core.ILiveRecordOption;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.data.ILivePushRes;
import com.tencent.ilivesdk.data.ILivePushUrl;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.ilivesdk.view.AVVideoView;
import com.tencent.liteav.beauty.TXCVideoPreprocessor;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import fj.mtsortbutton.lib.Interface.IDynamicSore;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;

/**
 * 直播页面
 */

public class LiveActivity extends BaseActivity implements LiveView, View.OnClickListener {
    private final static String TAG = LiveActivity.class.getSimpleName();
    @ViewInject(R.id.btn_back)
    private TextView BtnBack;
    @ViewInject(R.id.normal_btn)
    private TextView BtnNormal;
    @ViewInject(R.id.controll_ui)
    private FrameLayout mFullControllerUi;
    @ViewInject(R.id.av_root_view)
    private AVRootView mRootView;
    @ViewInject(R.id.line_tv)
    private TextView line_tv;
    @ViewInject(R.id.btn_6)
    private ImageView goodsBtn;
    @ViewInject(R.id.btn_7)
    private ImageView textMsgBtn;
    @ViewInject(R.id.btn_8)
    private ImageView privateChatBtn;
    /**
     * Hidden in initView for anyone who is not the room's host; tapping it opens
     * SendRedPacketActivity.
     */
    @ViewInject(R.id.btn_redpacket)
    private ImageView btn_redpacket;//发红包按钮
    /**
     * The viewer's own gold balance, always written through setGold.
     */
    @ViewInject(R.id.tv_gold)
    private TextView tv_gold;
    /**
     * Running total of gift gold received in this session (giftGold); hidden for viewers in
     * initView.
     */
    @ViewInject(R.id.gold_tv)
    private TextView gold_tv;
    @ViewInject(R.id.dynamicSoreView)//礼物列表导航
    private GiftDynamicSoreView dynamicSoreView;
    @ViewInject(R.id.goldSoreView)//金币列表导航
    private GiftDynamicSoreView goldSoreView;
    /**
     * The two gift display lanes handed to GiftControl in initViewsAndEvents.
     */
    @ViewInject(R.id.gift_layout1)
    private GiftFrameLayout giftFrameLayout1;
    @ViewInject(R.id.gift_layout2)
    private GiftFrameLayout giftFrameLayout2;
    @ViewInject(R.id.heart_layout)
    private TCHeartLayout mHeartLayout;
    @ViewInject(R.id.head_up_layout)
    private LinearLayout mHostLayout;
    @ViewInject(R.id.im_msg_listview)
    private ListView mListViewMsgItems;
    @ViewInject(R.id.head_icon)
    private ImageView mHeadIcon;
    @ViewInject(R.id.host_name)
    private TextView mHostNameTv;
    @ViewInject(R.id.member_counts)
    private TextView tvMembers;
    @ViewInject(R.id.heart_counts)
    private TextView tvAdmires;
    /**
     * Three invite slots whose numbers match the viewId picked in showInviteView (1, 2, 3); each
     * slot's tag holds the invited id, or "" once cleared.
     */
    @ViewInject(R.id.invite_view1)
    private TextView inviteView1;
    @ViewInject(R.id.invite_view2)
    private TextView inviteView2;
    @ViewInject(R.id.invite_view3)
    private TextView inviteView3;
    @ViewInject(R.id.btn_gift)
    private ImageView btn_gift;//赠送礼物按钮
    @ViewInject(R.id.live_anchor_follow)
    private TextView live_anchor_follow;//关注主播
    @ViewInject(R.id.btn_like)
    private ImageView btn_like;//点赞按钮
    @ViewInject(R.id.view_like)
    private View view_like;//点赞按钮
    /**
     * Filled with the room's viewers by refreshMemberHead.
     */
    @ViewInject(R.id.member_head_rv)
    private RecyclerView member_head_rv;//头像列表
    @ViewInject(R.id.goods_rv)
    private RecyclerView goods_rv;//商品列表
    @ViewInject(R.id.switch_camera)
    private ImageView switch_camera;//切换摄像头按钮
    @ViewInject(R.id.notice_ll)
    private LinearLayout notice_ll;//提示信息 优先展示
    @ViewInject(R.id.redpacket_name)
    private TextView redpacket_name;//红包入口
    @ViewInject(R.id.live_gift)
    private TextView live_gift;
    @ViewInject(R.id.live_charge)
    private TextView live_charge;
    @ViewInject(R.id.ll_gift)
    private LinearLayout ll_gift;
    /**
     * Reused for both horizontal lists in initView, so after setup it holds the goods list's
     * manager.
     */
    private LinearLayoutManager mLinearLayoutManager;
    private MemberAdapter mMemberAdapter;
    private GoodsAdapter mGoodsAdapter;
    /**
     * Created on the first like tap; canTrigger then decides whether a praise command is sent.
     */
    private TCFrequeControl mLikeFrequeControl;
    /**
     * Room passed in the "bean" extra; when it is null, initView shows the logged-in user as the
     * host.
     */
    private RoomBean.DataBean roomBean;
    private GiftControl giftControl;
    /**
     * Starts at 0 for each activity instance; showGiftAnimation adds each gift's price.
     */
    private int giftGold;
    /**
     * Replaced each time a gift page is built, so gift_send reads from whichever page adapter was
     * built last.
     */
    private LiveGiftAdapter mLiveGiftAdapter;
    private LiveGoldAdapter mLiveGoldAdapter;

    /**
     * Views of the host's end-of-live summary dialog, set by initDetailDailog and filled in
     * quiteRoomComplete.
     */
    private TextView mDetailTime, mDetailAdmires, mDetailWatchCount;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_live;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and flags are set before super.onCreate, because requestWindowFeature
        // must run before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Kept so onDestroy can clear the keep-screen-on flag from the same window.
        window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // The notice is shown at once and hidden 4000 ms later when the Handler receives
        // CLEAR_NOTICE.
        notice_ll.setVisibility(View.VISIBLE);
        mHandler.sendEmptyMessageDelayed(CLEAR_NOTICE, 4000);
    }

    @Override
    protected void initViewsAndEvents() {
        // Order matters: roomBean, hasFans and fans are read from the intent before initView,
        // which uses all three for the header and the follow label.
        checkPermission();//检测6.0权限
        mLiveHelper = new LiveHelper(this, this);//初始化presenter
        Intent intent = getIntent();//获取上级页面传过来的值
        roomBean = (RoomBean.DataBean) intent.getSerializableExtra("bean");
        hasFans = intent.getIntExtra("hasFans", 0);
        fans = intent.getIntExtra("fans", 0);
        initView();//初始化控件View
        // These requests do not wait for each other; their results land in lists and labels that
        // later clicks read.
        getLiveGift();//获取直播礼物列表
        getLiveGoods();//获取直播商品列表
        loadWallet();//刷新金币数
        getSeller();//刷新粉丝数

        getRecharegeGold();
        viewRedpacket();
        //初始化礼物View
        giftControl = new GiftControl(this);
        giftControl.setGiftLayout(giftFrameLayout1, giftFrameLayout2);
        // Started last, once mRootView, the chat adapter and giftControl exist, because the room
        // callbacks touch them.
        mLiveHelper.startEnterRoom();//从TIM服务器获取进入房间信息  回调:enterRoomComplete
        //设置自己的昵称
        TIMFriendshipManager.getInstance().setNickName(LoginUserBean.getInstance().getNickname(), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "setNickName failed: " + i + " desc: " + s);
            }

            @Override
            public void onSuccess() {
                Log.e(TAG, "setNickName succ");
            }
        });
    }

    //直播时间定时器
    private class VideoTimerTask extends TimerTask {
        @Override
        public void run() {
            mSecond++;

            {
                if (LoginUserBean.getInstance().getIdStatus() == 1) {
                    mHandler.sendEmptyMessage(UPDAT_WALL_TIME_TIMER_TASK);//1
                }

            }
        }
    }

    //心跳定时器
    private class HeartBeatTask extends TimerTask {
        @Override
        public void run() {
            OKhttpHelper.getInstance(LiveActivity.this).sendHeartBeat();
        }
    }

    /**
     * 计算直播时长
     */
    private void updateWallTime() {
        long second = mSecond;
        long hours = second / 60 / 60;
        long minutes = second / 60 % 60;
        // second % 3600 % 60 comes out the same as second % 60.
        long seconds = second % 3600 % 60;
        String hourText;
        if (hours < 10) {
            hourText = "0" + hours;
        } else {
            hourText = "" + hours;
        }
        String minuteText;
        if (minutes < 10) {
            minuteText = "0" + minutes;
        } else {
            minuteText = "" + minutes;
        }
        String secondText;
        if (seconds < 10) {
            secondText = "0" + seconds;
        } else {
            secondText = "" + seconds;
        }
        if (hourText.equals("00")) {
            formatTime = minuteText + ":" + secondText;
        } else {
            formatTime = hourText + ":" + minuteText + ":" + secondText;
        }
    }

    //    显示头像
    private void showHeadIcon(ImageView view, String headPic) {
        // An empty URL falls back to the bundled face drawable cut to a circle; otherwise Glide
        // loads the URL with that drawable as placeholder and a circle transform.
        if (TextUtils.isEmpty(headPic)) {
            view.setImageBitmap(UIUtils.createCircleImage(BitmapFactory.decodeResource(getResources(), R.drawable.face), 0));
        } else {
            Glide.with(this).load(headPic).placeholder(R.drawable.face).transform(new GlideCircleTransform(this)).into(view);
        }
    }


    private void initView() {
        //显示房间号码
        TextView tvRoomNum = (TextView) findViewById(R.id.room_id);
        tvRoomNum.setVisibility(View.VISIBLE);
        tvRoomNum.setText("ID:" + CurLiveInfo.getRoomNum());
        // Host-only controls depend on the host id matching the logged-in user: the host loses
        // private chat and follow, and viewers lose the gift total, the camera switch and the
        // red-packet button.
        if (TextUtils.equals(CurLiveInfo.getHostID(), LoginUserBean.getInstance().getUserId())) {
            privateChatBtn.setVisibility(View.INVISIBLE);
            live_anchor_follow.setVisibility(View.GONE);
        } else {
            gold_tv.setVisibility(View.GONE);
            switch_camera.setVisibility(View.GONE);
            btn_redpacket.setVisibility(View.GONE);
        }

        if (roomBean != null) {
            showHeadIcon(mHeadIcon, StringUtils.verifyURL(roomBean.getHeader()));//主播头像
            hostName = roomBean.getNickname();//主播昵称
            mHostNameTv.setText(UIUtils.getLimitString(roomBean.getNickname(), 10));//主播昵称
        } else {
            showHeadIcon(mHeadIcon, StringUtils.verifyURL(LoginUserBean.getInstance().getAvatar()));//主播头像
            hostName = LoginUserBean.getInstance().getNickname();//主播昵称
            mHostNameTv.setText(UIUtils.getLimitString(LoginUserBean.getInstance().getNickname(), 10));//主播昵称
        }
        // Built from the header text after getLimitString, so the packet label uses the same
        // shortened name.
        redpacket_name.setText(mHostNameTv.getText().toString() + "的红包");
        // This check uses the account's id status, not the host id. Only on this path are
        // backDialog and mDetailDialog created, and quiteLiveByPurpose reads backDialog only when
        // the status is 1.
        if (LoginUserBean.getInstance().getIdStatus() == 1) {//主播不显示 主播信息
            inviteView1.setOnClickListener(this);
            inviteView2.setOnClickListener(this);
            inviteView3.setOnClickListener(this);

            initBackDialog();//退出前 提示对话框
            initDetailDailog();//退出后 信息对话框
        } else {//观众 显示主播信息
            mHostNameTv.setVisibility(View.VISIBLE);//主播昵称
            mHostLayout.setOnClickListener(this);
        }

        //音视频渲染控件初始化
        ILVLiveManager.getInstance().setAvVideoView(mRootView);

        //=========================== 小画面区域控制 ==============================
        mRootView.setLocalFullScreen(false);
        mRootView.setGravity(2);
        //小画面边距

        mRootView.setSubMarginY(getResources().getDimensionPixelSize(R.dimen.small_area_margin_top));
        mRootView.setSubMarginX(getResources().getDimensionPixelSize(R.dimen.small_area_marginright));

        //小画面之间的间距
        mRootView.setSubPadding(getResources().getDimensionPixelSize(R.dimen.small_area_marginbetween));

        //小画面尺寸
        mRootView.setSubWidth(getResources().getDimensionPixelSize(R.dimen.small_area_width));
        mRootView.setSubHeight(getResources().getDimensionPixelSize(R.dimen.small_area_height));

        mRootView.setSubCreatedListener(new AVRootView.onSubViewCreatedListener() {

            //小画面创建回调
            @Override
            public void onSubViewCreated() {
                // Index 0 is the main picture; each small view from 1 to 9 swaps into index 0 on a
                // single tap.
                for (int i = 1; i < 10; i++) {
                    AVVideoView videoView = mRootView.getViewByIndex(i);
                    videoView.setRotate(false);
                    final int index = i;
                    //小画面交换到大画面
                    videoView.setGestureListener(new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapConfirmed(MotionEvent e) {
                            mRootView.swapVideoView(0, index);
                            return super.onSingleTapConfirmed(e);
                        }
                    });
                }

            }
        });

        BtnNormal.setOnClickListener(this);
        BtnBack.setOnClickListener(this);

        // This list is the adapter's data; doRefreshListView appends to it and then notifies the
        // adapter.
        mArrayListChatEntity = new ArrayList<>();
        mChatMsgListAdapter = new ChatMsgListAdapter(this, mListViewMsgItems, mArrayListChatEntity);
        mListViewMsgItems.setAdapter(mChatMsgListAdapter);

        // A hasFans of 0 shows the follow label, and any other value shows the followed label.
        live_anchor_follow.setText(hasFans == 0 ? "关注" : "已关注");//关注or取关
        tvMembers.setText(getFans());//当前股东
        line_tv.setText(getMembers());//当前在线股东
        tvAdmires.setText("" + CurLiveInfo.getAdmires());//赞数

        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置横向
        member_head_rv.setLayoutManager(mLinearLayoutManager);
        mMemberAdapter = new MemberAdapter(this);
        member_head_rv.setAdapter(mMemberAdapter);

        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置横向
        mGoodsAdapter = new GoodsAdapter(this);
        goods_rv.setLayoutManager(mLinearLayoutManager);
        goods_rv.setAdapter(mGoodsAdapter);
        mGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // goods_close hides the list; goods_btn opens the web detail page with the tapped
                // item's id appended to the URL.
                switch (view.getId()) {
                    case R.id.goods_close:
                        goods_rv.setVisibility(View.GONE);
                        break;
                    case R.id.goods_btn:
                        RoomGoodsBean.DataBean.ListBean item = (RoomGoodsBean.DataBean.ListBean) adapter.getData().get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", "https://live.host.example/wap/index.html#/GoodsDetail?id=" + item.getId());
                        go(CustomWebViewActivity.class, bundle);//商品详情
                        break;
                }

            }
        });


        /**
         * 礼物列表
         */
        dynamicSoreView.setiDynamicSore(new IDynamicSore() {
            // Called once per gift page. Each page gets its own adapter, which also holds the full
            // giftLists so a global index can be looked up.
            @Override
            public void setGridView(View view, final int page, final List list) {
                final GridView gridView = (GridView) view.findViewById(R.id.gridView);
                dynamicSoreView.setNumColumns(gridView);
                mLiveGiftAdapter = new LiveGiftAdapter(LiveActivity.this, list);
                mLiveGiftAdapter.setAllData(giftLists);
                gridView.setAdapter(mLiveGiftAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Turns a page-local position into a global gift index, for example page
                        // 1, position 2 gives 10; gift_send later reads this index.
                        giftPosition = position + page * 8;
                        int length = parent.getCount();
                        // All visible cells are reset to transparent first, then only the tapped
                        // cell gets the selected background.
                        for (int i = 0; i < length; i++) {
                            View children = gridView.getChildAt(i);
                            View bg = children.findViewById(R.id.gift_item_ll);
                            bg.setBackgroundResource(R.color.transparent);
                            if (position == i) {
                                bg.setBackgroundResource(R.drawable.gift_grid_item_selected);
                            }
                        }
                    }
                });
            }
        });
        dynamicSoreView.setGridView(R.layout.viewpager_gift_page);
        //金币部分
        goldSoreView.setiDynamicSore(new IDynamicSore() {
            // Recharge pages: a tap opens TransferActivity with the option's id and money, looked
            // up by the page-local position in this page's list.
            @Override
            public void setGridView(View view, int page, final List list) {
                GridView gridView = (GridView) view.findViewById(R.id.gridView);
                goldSoreView.setNumColumns(gridView);
                mLiveGoldAdapter = new LiveGoldAdapter(LiveActivity.this, list);
                gridView.setAdapter(mLiveGoldAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        RechargeBean.DataBean item = (RechargeBean.DataBean) list.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.getId());
                        bundle.putString("money", item.getMoney());
                        go(TransferActivity.class, bundle);
                    }
                });
            }
        });
        goldSoreView.setGridView(R.layout.viewpager_gift_page);
        // Starts on the gift tab; the gift and charge labels swap the highlight and white colours
        // to mark the active tab.
        dynamicSoreView.setVisibility(View.VISIBLE);
        goldSoreView.setVisibility(View.GONE);
        live_gift.setTextColor(getResources().getColor(R.color.color_FF640C));
        live_charge.setTextColor(getResources().getColor(R.color.white));

    }

    /*************************************+美颜******************************************************/
    private TXCVideoPreprocessor mTxcFilter;

    //初始化美颜
    private void initILiveBeauty() {
        if (mTxcFilter == null) {
            mTxcFilter = new TXCVideoPreprocessor(this, false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                //美颜风格
                mTxcFilter.setBeautyStyle(0);
                //美颜级别
                mTxcFilter.setBeautyLevel(5);
                //美白级别
                mTxcFilter.setWhitenessLevel(3);
                //红润
                mTxcFilter.setRuddyLevel(2);
                mTxcFilter.setFaceSlimLevel(5);//瘦脸
                mTxcFilter.setEyeScaleLevel(5);//大眼
                mTxcFilter.setFaceVLevel(5);//V脸

            }
            //设置预览数据回调，推流前做美颜处理
            ILiveSDK.getInstance().getAvVideoCtrl().setAfterPreviewListener(new AVVideoCtrl.AfterPreviewListener() {
                @Override
                public void onFrameReceive(AVVideoCtrl.VideoFrame videoFrame) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        //推流前准备美颜
                        mTxcFilter.processFrame(videoFrame.data, videoFrame.width, videoFrame.height,
                                videoFrame.rotate, videoFrame.videoFormat, videoFrame.videoFormat);
                    }
                }
            });
        }
        //开启美颜和美白
        ILiveRoomManager.getInstance().enableBeauty(getBeautyProgress(72));
        ILiveRoomManager.getInstance().enableWhite(getBeautyProgress(33));
    }

    private float getBeautyProgress(int progress) {
        // progress * 9 is an int product and is then divided by a float, so the result keeps its
        // fraction.
        return progress * 9 / 100f;
    }

    private String getMembers() {//直播时，显示的在线股东
        StringBuffer fansBuffer = new StringBuffer();
        // For example, 12 members gives "12人在线".
        fansBuffer.append(CurLiveInfo.getMembers()).append("人在线");
        return fansBuffer.toString();
    }

    private String getFans() {//直播时，显示的股东
        StringBuffer fansBuffer = new StringBuffer();
        // Only counts strictly above 10000 are shortened, and the division is an integer one:
        // 25300 gives "2万已关注", while exactly 10000 stays "10000已关注".
        fansBuffer.append(fans > 10000 ? (fans / 10000 + "万") : fans).append("已关注");
        return fansBuffer.toString();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean isCustomPendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getCustomPendingTransitionType() {
        return null;
    }

    @Override
    protected boolean isBindEventBus() {
        // Returning true asks the base class to bind the activity to the event bus that delivers
        // the two onEventMainThread handlers.
        return true;
    }

    /****************************退出*********************************************/

    private Dialog backDialog;

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is reloaded each time the activity comes back, for example after the
        // recharge or red-packet screens opened from here.
        loadWallet();
        ILiveRoomManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //主动让出 ILiveSDK 的一些资源
        ILiveRoomManager.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        // Both timers are cancelled and nulled, and all pending Handler messages are removed, so
        // no tick, invite timeout, watch-count broadcast or chat refresh runs after destruction.
        watchCount = 0;
        super.onDestroy();
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mHearBeatTimer != null) {
            mHearBeatTimer.cancel();//心跳Timer
            mHearBeatTimer = null;
        }
        if (null != mVideoTimer) {
            mVideoTimer.cancel();//视频Timer
            mVideoTimer = null;
        }
        mHandler.removeCallbacksAndMessages(null);
        inviteViewCount = 0;
        // CurLiveInfo is shared room state and is reset here, after the timers that read it have
        // been stopped.
        CurLiveInfo.clear();
        mLiveHelper.onDestory();
    }

    @Override
    public void onBackPressed() {
        // Inside the room, leaving goes through the host's confirm dialog, whose button reports
        // outRoom, or the viewer's leave notice, which reports it. Outside the room the activity
        // just closes and reports it.
        if (bInAvRoom) {
            quiteLiveByPurpose();
        } else {
            finish();
            outRoom();
        }
    }

    /**
     * 退出直播
     */
    private void quiteLiveByPurpose() {
        // The host must confirm in backDialog; a viewer leaves at once, telling the group first
        // and then starting the exit and reporting it to the server.
        if (LoginUserBean.getInstance().getIdStatus() == 1) {//主播
            // The isShowing check keeps repeated back presses from showing the dialog again.
            if (!backDialog.isShowing()) {//显示对话框
                backDialog.show();
            }
        } else {//观众
            //通知server观众离开
            mLiveHelper.sendGroupCmd(LiveHelper.CMD_MEMBER_QUIT, getParam());
            callExitRoom();
            outRoom();
        }
    }

    private void callExitRoom() {//退出房间
        mLiveHelper.startExitRoom();
    }

    /**
     * Confirming stops the heartbeat task, reports leaving, starts the exit and closes the dialog;
     * quiteRoomComplete then shows the summary. Cancel only closes the dialog.
     */
    private void initBackDialog() {
        backDialog = new Dialog(this, R.style.dialog);
        backDialog.setContentView(R.layout.dialog_end_live);
        TextView btnSure = (TextView) backDialog.findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mHeartBeatTask != null) {
                    mHeartBeatTask.cancel();
                }
                outRoom();
                callExitRoom();
                backDialog.dismiss();
            }
        });
        TextView btnCancel = (TextView) backDialog.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backDialog.cancel();
            }
        });
    }

    //直播开始前 录屏配置
    private void pushRecord() {
        // Recording is named host id, room number and title joined by underscores, for example
        // "h1_1001_title".
        ILiveRecordOption option = new ILiveRecordOption();
        //录制文件名
        option.fileName(CurLiveInfo.getHostID() + "_" + CurLiveInfo.getRoomNum() + "_" + CurLiveInfo.getTitle());
        //录制类型
        option.recordType(TIMAvManager.RecordType.VIDEO);
        mLiveHelper.startRecord(option);
    }

    private void startPush() {
        // The stream is pushed as both HLS and RTMP; pushStreamSucc then takes the ".m3u8" address
        // from the result.
        ILivePushOption option = new ILivePushOption();
        option.channelName(CurLiveInfo.getTitle());
        //推流通道
        option.encode(ILivePushOption.Encode.HLS_AND_RTMP);
        mLiveHelper.startPush(option);
    }


    /**
     * 观看时间处理类
     */
    private Timer mHearBeatTimer;//心跳计时
    private Timer mVideoTimer;//视频开始计时
    private VideoTimerTask mVideoTimerTask;//定时任务
    private HeartBeatTask mHeartBeatTask;

    @Override
    public void enterRoomComplete(int id_status, boolean succ) {
        //进入房间回调
        mRootView.getViewByIndex(0).setVisibility(View.VISIBLE);
        bInAvRoom = true;
        initILiveBeauty();//美颜
        if (TextUtils.equals(CurLiveInfo.getHostID(), LoginUserBean.getInstance().getUserId())) {//主播身份
            pushRecord();//录频配置
        }
        Log.i(TAG, "createlive enterRoomComplete:" + id_status);
        if (succ) {//进入房间成功
            // The role here comes from the callback's id_status, while other methods read
            // LoginUserBean.
            if (id_status == 1) {//主播
                mHearBeatTimer = new Timer(true);
                mHeartBeatTask = new HeartBeatTask();
                // Heartbeat starts after 100 ms and repeats every 5000 ms; the live clock starts
                // after 1000 ms and ticks every 1000 ms.
                mHearBeatTimer.schedule(mHeartBeatTask, 100, 5000);//心跳计时

                mVideoTimer = new Timer(true);
                mVideoTimerTask = new VideoTimerTask();
                mVideoTimer.schedule(mVideoTimerTask, 1000, 1000);	//直播时间计时

                Log.i(TAG, "createlive enterRoomComplete isSucc" + succ);
                // The "living" flag in the "data" preferences marks an open broadcast;
                // quiteRoomComplete sets it back to false.
                SharedPreferences preferences = this.getSharedPreferences("data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("living", true);
                editor.apply();
            } else {//观众进入房间
                changeCtrlView(false);
                // The join is announced with getParam's "id:nickname" text.
                mLiveHelper.sendGroupCmd(LiveHelper.CMD_MEMBER_JOIN, getParam());
            }
        }
    }

    @Override
    public void quiteRoomComplete(int id_status, boolean succ, LiveInfoJson liveInfoJson) {
        // The host stops recording and pushing, clears the "living" flag and fills the summary
        // with formatTime, the like count and watchCount. The summary is only shown if the dialog
        // exists and is not already showing.
        if (LoginUserBean.getInstance().getIdStatus() == 1) {//主播退出

            mLiveHelper.stopRecord();//录制
            mLiveHelper.stopPush();//推流
            if (getBaseContext() != null) {
                if (mDetailDialog != null && !mDetailDialog.isShowing()) {
                    SharedPreferences preferences = this.getSharedPreferences("data", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("living", false);
                    editor.apply();
                    mDetailTime.setText(formatTime);
                    mDetailAdmires.setText("" + CurLiveInfo.getAdmires());
                    mDetailWatchCount.setText("" + watchCount);
                    mDetailDialog.show();
                }
            }
        } else {//观众推出

            // A viewer's chat and render views are cleared before the screen closes.
            clearOldData();

            finish();
        }
        // Reset so a later back press closes the activity directly instead of starting another
        // exit.
        bInAvRoom = false;
    }

    private Dialog mDetailDialog;

    private void initDetailDailog() {
        mDetailDialog = new Dialog(this, R.style.dialog);
        mDetailDialog.setContentView(R.layout.dialog_live_detail);
        mDetailTime = (TextView) mDetailDialog.findViewById(R.id.tv_time);
        mDetailAdmires = (TextView) mDetailDialog.findViewById(R.id.tv_admires);
        mDetailWatchCount = (TextView) mDetailDialog.findViewById(R.id.tv_members);
        // Not cancelable, so only its button closes it, and that button also finishes the
        // activity.
        mDetailDialog.setCancelable(false);

        TextView btnCancel = (TextView) mDetailDialog.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDetailDialog.dismiss();
                finish();
            }
        });
    }

    private void getUserInfo(final String userId, final String tip, final int type) {
        // Looks up the user's nickname, adds the host marker when the id is the host's, and
        // appends a chat line with the given tip and type (1 join, 2 quit, 3 away, 4 back). The
        // viewer heads are refreshed on every successful response, whatever its status.
        SimpleCommonCallback callback = new SimpleCommonCallback<AnchorBean>(this) {
            @Override
            public void onSuccess(AnchorBean model, Call call, Response response) {
                if (model.getStatus() == 0) {
                    AnchorBean.DataBean.UserBean user = model.getData().getUser();
                    StringBuffer sb = new StringBuffer();
                    if (TextUtils.equals(userId, CurLiveInfo.getHostID())) {
                        sb.append("【主播】");
                    }
                    sb.append(user.getNickname());
                    refreshTextListView(sb.toString(), tip, type);
                }
                refreshMemberHead();
            }
        };
        ((GetRequest) HttpX.get("/api/seller").params("seller_uid", userId)
                .params("type", "live")).execute(callback);
    }

    @Override
    public void memberJoin(final String id, String name, int count) {
        // Counts every join, including the user's own, for the host summary.
        watchCount++;
        getUserInfo(id, "进入房间", 1);
        refreshMemberHead();
        if (!TextUtils.equals(id, LoginUserBean.getInstance().getUserId())) {
            //观看人数+1
            CurLiveInfo.setMembers(CurLiveInfo.getMembers() + (count > 0 ? count : (count == 0 ? 1 : 0)));
        }
        line_tv.setText(getMembers());//当前在线股东
    }

    @Override
    public void hostLeave(final String id, String name) {

        // Without a name the nickname is fetched first; with one the line is built at once, with
        // the same host marker.
        if (TextUtils.isEmpty(name)) {
            getUserInfo(id, "暂时离开", 3);
        } else {
            StringBuffer sb = new StringBuffer();
            if (TextUtils.equals(id, CurLiveInfo.getHostID())) {
                sb.append("【主播】");
            }
            sb.append(name);
            refreshTextListView(sb.toString(), "暂时离开", 3);
        }
    }

    @Override
    public void hostBack(final String id, String name) {
        if (TextUtils.isEmpty(name)) {
            getUserInfo(id, "回来了", 4);
        } else {
            StringBuffer sb = new StringBuffer();
            if (TextUtils.equals(id, CurLiveInfo.getHostID())) {
                sb.append("【主播】");
            }
            sb.append(name);
            refreshTextListView(sb.toString(), "回来了", 4);
        }
    }

    @Override
    public void forceQuitRoom(final String userId, String msg) {
        // Events that arrive while the activity is finishing are ignored.
        if (isFinishing()) {
            return;
        }
        refreshMemberHead();
        // The count is lowered by one but never below 0.
        if (CurLiveInfo.getMembers() > 0) {
            CurLiveInfo.setMembers(CurLiveInfo.getMembers() - 1);
        }
        line_tv.setText(getMembers());//当前在线股东

        // Any user other than the host just gets a quit line; only the host's forced quit pauses
        // the SDK and shows the alert.
        if (!TextUtils.equals(CurLiveInfo.getHostID(), userId)) {
            getUserInfo(userId, "退出房间", 2);
            return;
        }

        ILiveRoomManager.getInstance().onPause();//主动让出 ILiveSDK 的一些资源
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton(R.string.btn_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The button cancels rather than dismisses, so onCancel runs and starts
                        // the exit in both cases: the button or a back press.
                        dialogInterface.cancel();
                    }
                }).create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callExitRoom();
            }
        });
        dialog.show();

    }

    @Override
    public void stopStreamSucc() {

    }

    @Override
    public void pushStreamSucc(ILivePushRes iLivePushRes) {
        // No result or no URLs means there is nothing to report.
        if (iLivePushRes == null || iLivePushRes.getUrls() == null) {//推流地址 为空
            return;
        }
        for (ILivePushUrl pushUrl : iLivePushRes.getUrls()) {
            // Each address ending in ".m3u8" is sent to the server; each success opens the share
            // popup.
            if (pushUrl.getUrl().endsWith(".m3u8")) {
                setH5Url(pushUrl.getUrl());
            }
        }
    }

    private void setH5Url(final String url) {
        SimpleCommonCallback callback = new SimpleCommonCallback<PushH5Bean>(this) {
            @Override
            public void onSuccess(PushH5Bean model, Call call, Response response) {
                showPopListView();//弹出 分享弹窗
            }

        }.setShowProgress(true);
        ((PostRequest) HttpX.post("/api/user/live/play_url").params("room_id", CurLiveInfo.getRoomNum())
                .params("play_url", url)).execute(callback);
    }

    @Override
    public void refreshText(String text, String name) {
        // The arguments are passed on swapped: name becomes the sender, text becomes the content,
        // and type 0 marks ordinary chat.
        if (null != text) {
            refreshTextListView(name, text, 0);
        }
    }

    @Override
    public void refreshThumbUp() {
        // The count always goes up; only the floating heart is skipped in clean mode.
        CurLiveInfo.setAdmires(CurLiveInfo.getAdmires() + 1);
        //加心
        if (!bCleanMode) {
            mHeartLayout.addFavor();
        }
        tvAdmires.setText("" + CurLiveInfo.getAdmires());
    }

    @Override
    public void giftBack(String gift) {
        showGiftAnimation(gift);

    }

    @Override
    public void sendBag(String bagId) {
        // Kept so a tap on the red-packet label claims this bag.
        this.bagId = bagId;
        redpacket_name.setVisibility(View.VISIBLE);
    }

    @Override
    public void randomWatchNum(int min, int max) {
        // Only the host's side stores the range and starts the FLOAT_VIEWS loop, which broadcasts
        // a random count every 3 seconds.
        if (LoginUserBean.getInstance().getIdStatus() == 1) {//主播端
            this.min = min;
            this.max = max;
            mHandler.sendEmptyMessage(FLOAT_VIEWS);
        }
    }

    int min, max;

    @Override
    public void floatViews(int num) {
        // The received number replaces the member count outright instead of adding to it.
        CurLiveInfo.setMembers(num);//观众数量为
        line_tv.setText(getMembers());//当前在线股东
    }

    //礼物动画，累计收到的金币
    private void showGiftAnimation(final String gift) {
        // Runs on the UI thread because it changes views. The JSON is parsed into a GiftModel,
        // queued on the lanes, added to giftGold and echoed in chat; for example two gifts priced
        // 10 show " 20".
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GiftModel giftModel = new Gson().fromJson(gift, GiftModel.class);
                giftControl.loadGift(giftModel);
                giftGold = giftGold + giftModel.getGiftPrice();
                gold_tv.setText(" " + String.valueOf(giftGold));
                refreshText("送了(" + giftModel.getGiftName() + ")x" + giftModel.getGiftCuont(), giftModel.getSendUserName());
            }
        });
    }

    private RedPacketDialog mRedPacketDialog;//发送红包、接收信息显示
    private int inviteViewCount = 0;
    private String bagId;

    /**
     * what codes handled by mHandler below.
     */
    private static final int UPDAT_WALL_TIME_TIMER_TASK = 1;
    private static final int TIMEOUT_INVITE = 2;
    private static final int CLEAR_NOTICE = 3;
    private static final int FLOAT_VIEWS = 4;
    private static final int REFRESH_LISTVIEW = 5;//定时刷新
    private static final int GETPROFILE_JOIN = 512;//加组
    /**
     * Minimum gap in ms between two chat list refreshes.
     */
    private static final int MINFRESHINTERVAL = 500;
    /**
     * The lock is true while a refresh timer is pending; the need flag is true while entries wait
     * in mTmpChatList.
     */
    private boolean mBoolRefreshLock = false;
    private boolean mBoolNeedRefresh = false;
    /**
     * Runs the chat refresh tasks; they only post REFRESH_LISTVIEW, so the list itself is changed
     * on the main thread.
     */
    private final Timer mTimer = new Timer();
    private ArrayList<ChatEntity> mTmpChatList = new ArrayList<ChatEntity>();
    private TimerTask mTimerTask = null;
    private ChatMsgListAdapter mChatMsgListAdapter;
    private final int REQUEST_PHONE_PERMISSIONS = 0;
    private LiveHelper mLiveHelper;
    /**
     * Live seconds counted by VideoTimerTask.
     */
    private long mSecond = 0;
    private String formatTime;
    private int watchCount = 0;
    /**
     * Set by fullscreen_btn, which hides the control layer; while it is set, refreshThumbUp skips
     * the heart animation.
     */
    private boolean bCleanMode = false;
    /**
     * Decides whether back starts a room exit or just finishes.
     */
    private boolean bInAvRoom = false;
    private int giftPosition = 0;
    private Window window;
    private ArrayList<String> mRenderUserList = new ArrayList<>();
    /**
     * Created on the thread that builds the activity, so every case runs on the main thread even
     * when a Timer sent the message.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case UPDAT_WALL_TIME_TIMER_TASK:
                    updateWallTime();//观看时长， 时 分 秒
                    break;
                case TIMEOUT_INVITE:
                    // msg.obj carries the invited id from showInviteView; the slot is cleared only
                    // if it still holds that id, and the group is told of the timeout.
                    String id = msg.obj + "";
                    cancelInviteView(id);
                    mLiveHelper.sendGroupCmd(LiveHelper.CMD_INVITE_TIMEOUT, id);
                    break;
                case CLEAR_NOTICE://提示信息定时清除
                    notice_ll.setVisibility(View.GONE);
                    break;
                case FLOAT_VIEWS:
                    Random random = new Random();
                    // Picks from min to max inclusive: min 100 and max 120 give nextInt(21) + 100.
                    // The message then posts itself again after 3000 ms.
                    int watchNum = random.nextInt(max - min + 1) + min;
                    mLiveHelper.sendGroupCmd(LiveHelper.CMD_WATCH_NUM, String.valueOf(watchNum));
                    mHandler.sendEmptyMessageDelayed(FLOAT_VIEWS, 3000);
                    break;
                case REFRESH_LISTVIEW:
                    doRefreshListView();
                    break;
            }
            return false;
        }
    });

    /**
     * 邀请连麦，30 秒后超时取消
     *
     * @param id 被邀请的用户
     * @return 是否发出邀请
     */
    @Override
    public boolean showInviteView(String id) {
        // A result of -1 means the root view has no free small view.
        int viewId = mRootView.findValidViewIndex();
        if (viewId == -1) {
            Toast.makeText(this, "最多邀请3人", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // Pending invites push the slot further: free index 1 with one pending invite gives
            // slot 2, and anything past 3 is refused.
            viewId = viewId + inviteViewCount;
            if (viewId > 3) {
                Toast.makeText(this, "最多邀请3人", Toast.LENGTH_SHORT).show();
                return false;
            }

            if (hasInvited(id)) {
                Toast.makeText(this, "已经邀请", Toast.LENGTH_SHORT).show();
                return false;
            }
            // The id becomes both the slot's text and its tag; the tag is what cancel and
            // duplicate checks compare.
            switch (viewId) {
                case 1:
                    inviteView1.setText(id);
                    inviteView1.setVisibility(View.VISIBLE);
                    inviteView1.setTag(id);
                    break;
                case 2:
                    inviteView2.setText(id);
                    inviteView2.setVisibility(View.VISIBLE);
                    inviteView2.setTag(id);
                    break;
                case 3:
                    inviteView3.setText(id);
                    inviteView3.setVisibility(View.VISIBLE);
                    inviteView3.setTag(id);
                    break;
            }

            // The invite goes to that user alone, with an empty parameter.
            mLiveHelper.sendC2CCmd(LiveHelper.CMD_INVITE, "", id);

            // Raised once per invite sent. A tap on the slot lowers it, and cancelInviteView only
            // for a slot that is still visible with a matching tag, so a timeout after an earlier
            // cancel never subtracts twice.
            inviteViewCount++;
            Message message = new Message();
            message.what = TIMEOUT_INVITE;
            message.obj = id;
            // The timeout fires after 30 s and carries the id, so the Handler can find the right
            // slot.
            mHandler.sendMessageDelayed(message, 30 * 1000);
        }
        return true;
    }

    /**
     * Checks the tags of all three slots. Cleared slots hold "", so they never match a real id.
     * id must not be null.
     */
    private boolean hasInvited(String id) {
        // A slot that has never been used has a null tag, and equals(null) is false, so it does
        // not match either.
        if (id.equals(inviteView1.getTag())) {
            return true;
        }
        if (id.equals(inviteView2.getTag())) {
            return true;
        }
        if (id.equals(inviteView3.getTag())) {
            return true;
        }
        return false;
    }

    @Override
    public void hideInviteDialog() {

    }

    @Override
    public void showInviteDialog() {

    }

    /**
     * 取消邀请连麦
     */
    @Override
    public void cancelInviteView(String id) {
        // A slot is cleared only if it still shows and its tag equals id, so a late timeout for
        // an invite that is already gone changes nothing.
        if (inviteView1 != null && inviteView1.getTag() != null) {
            if (inviteView1.getTag().equals(id)) {
                if (inviteView1.getVisibility() == View.VISIBLE) {
                    inviteView1.setVisibility(View.INVISIBLE);
                    inviteView1.setTag("");
                    inviteViewCount--;
                }
            }
        }

        if (inviteView2 != null && inviteView2.getTag() != null) {
            if (inviteView2.getTag().equals(id)) {
                if (inviteView2.getVisibility() == View.VISIBLE) {
                    inviteView2.setVisibility(View.INVISIBLE);
                    inviteView2.setTag("");
                    inviteViewCount--;
                }
            } else {
                Log.i(TAG, "cancelInviteView inviteView2 is null");
            }
        } else {
            Log.i(TAG, "cancelInviteView inviteView2 is null");
        }

        if (inviteView3 != null && inviteView3.getTag() != null) {
            if (inviteView3.getTag().equals(id)) {
                if (inviteView3.getVisibility() == View.VISIBLE) {
                    inviteView3.setVisibility(View.INVISIBLE);
                    inviteView3.setTag("");
                    inviteViewCount--;
                }
            } else {
                Log.i(TAG, "cancelInviteView inviteView3 is null");
            }
        } else {
            Log.i(TAG, "cancelInviteView inviteView3 is null");
        }
    }

    /**
     * 取消指定成员连麦窗口
     */
    @Override
    public void cancelMemberView(String id) {

    }

    private void showHostDetail() {
        // Opens AnchorActivity for the current host's id.
        Bundle bundle = new Bundle();
        bundle.putString("id", CurLiveInfo.getHostID());
        go(AnchorActivity.class, bundle);
    }

    /**
     * 加关注
     */
    private void addOrDelCollect() {
        SimpleCommonCallback callback = new SimpleCommonCallback<AddCollectBean>(this) {
            @Override
            public void onSuccess(AddCollectBean model, Call call, Response response) {
                // The label and the local count change only when the follow succeeded, and hasFans
                // then stops the follow button from calling this again.
                if (model != null) {
                    String message = model.getMessage();
                    showToast(message);
                    if (TextUtils.equals(message, "成功")) {
                        hasFans = 1;
                        live_anchor_follow.setText("已关注");
                        fans++;
                        tvMembers.setText(getFans());
                    }
                }
            }
        }.setShowProgress(true);
        ((PostRequest) HttpX.post("/api/user/collection/save").params("t_id", CurLiveInfo.getHostID())
                .params("topic", "1")).execute(callback);
    }

    /**
     * 點擊監聽
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_back:
                // The back button shares the system back path, including the host's confirm
                // dialog.
                onBackPressed();
                break;
            case R.id.btn_share:
                // Sharing first starts the stream push; the share popup only appears after
                // pushStreamSucc and the play URL upload succeed.
                startPush();
                break;
            case R.id.switch_camera://切换摄像头
                // 1 minus the current id toggles between cameras 0 and 1.
                ILiveRoomManager.getInstance().switchCamera(1 - ILiveRoomManager.getInstance().getCurCameraId());
                break;
            case R.id.btn_7:
                inputMsgDialog();//文本
                break;
            case R.id.btn_8:
                RongCloudUtils.startPrivateChat(this, CurLiveInfo.getHostID(), hostName);
                break;
            case R.id.btn_6:
                // The goods list opens only once getLiveGoods has returned items.
                if (!goodsBean.isEmpty()) {
                    mGoodsAdapter.setNewData(goodsBean);
                    goods_rv.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.btn_gift://礼物
                // The gift pages are rebuilt from the latest giftLists on each open.
                dynamicSoreView.init(giftLists);
                ll_gift.setVisibility(View.VISIBLE);
                dynamicSoreView.setVisibility(View.VISIBLE);
                goldSoreView.setVisibility(View.GONE);

                live_gift.setTextColor(getResources().getColor(R.color.color_FF640C));
                live_charge.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.live_gift:
                dynamicSoreView.setVisibility(View.VISIBLE);
                goldSoreView.setVisibility(View.GONE);

                live_gift.setTextColor(getResources().getColor(R.color.color_FF640C));
                live_charge.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.live_charge:
                dynamicSoreView.setVisibility(View.GONE);
                goldSoreView.setVisibility(View.VISIBLE);

                live_gift.setTextColor(getResources().getColor(R.color.white));
                live_charge.setTextColor(getResources().getColor(R.color.color_FF640C));

                goldSoreView.init(goldLists);
                break;
            case R.id.redpacket_name://领红包
                receive();
                break;
            case R.id.btn_redpacket://发红包
                Bundle bundle = new Bundle();
                // The balance and room number go to the red-packet screen; the new bag id comes
                // back through SendRedPacketEvent.
                bundle.putLong("gold", gold);
                bundle.putInt("roomId", CurLiveInfo.getRoomNum());
                go(SendRedPacketActivity.class, bundle);
                break;
            case R.id.fullscreen_btn:
                bCleanMode = true;
                mFullControllerUi.setVisibility(View.INVISIBLE);
                BtnNormal.setVisibility(View.VISIBLE);
                break;
            case R.id.normal_btn:
                bCleanMode = false;
                mFullControllerUi.setVisibility(View.VISIBLE);
                BtnNormal.setVisibility(View.GONE);
                break;
            case R.id.head_up_layout:
            case R.id.head_icon:
                showHostDetail();
                break;
            case R.id.live_anchor_follow://关注主播
                if (hasFans == 0) {
                    addOrDelCollect();

                }
                break;
            case R.id.invite_view1:
                // A tap withdraws that slot's invite from the group, clears the tag and lowers the
                // pending count that showInviteView adds to the slot index.
                mLiveHelper.sendGroupCmd(LiveHelper.CMD_INVITE_CANCEL, inviteView1.getTag() + "");
                inviteView1.setVisibility(View.INVISIBLE);
                inviteView1.setTag("");
                inviteViewCount--;
                break;
            case R.id.invite_view2:
                mLiveHelper.sendGroupCmd(LiveHelper.CMD_INVITE_CANCEL, inviteView2.getTag() + "");
                inviteView2.setVisibility(View.INVISIBLE);
                inviteView2.setTag("");
                inviteViewCount--;
                break;
            case R.id.invite_view3:
                mLiveHelper.sendGroupCmd(LiveHelper.CMD_INVITE_CANCEL, inviteView3.getTag() + "");
                inviteView3.setVisibility(View.INVISIBLE);
                inviteView3.setTag("");
                inviteViewCount--;
                break;
            case R.id.btn_like:
            case R.id.view_like://赞
                if (mLikeFrequeControl == null) {
                    mLikeFrequeControl = new TCFrequeControl();
                    mLikeFrequeControl.init(2, 1);
                }
                // When canTrigger refuses, the tap is dropped; the like count only rises when the
                // praise command comes back through refreshThumbUp.
                if (mLikeFrequeControl.canTrigger()) {
                    mLiveHelper.sendGroupCmd(LiveHelper.CMD_PRAISE, getParam());
                }
                break;
            case R.id.gift_empty:
                // Closing the panel resets the selection to the first gift.
                giftPosition = 0;
                ll_gift.setVisibility(View.GONE);
                break;
            case R.id.gift_send:
                LiveGiftBean.DataBean item = (LiveGiftBean.DataBean) mLiveGiftAdapter.getItem(giftPosition);
                // The balance is checked and lowered locally before the server call, so the label
                // changes at once; for example gold 100 and a gift of 30 show " 70".
                if (gold < item.getAmount()) {
                    showToast("金币不足，请充值");
                } else {
                    //给自己减金币
                    gold = gold - item.getAmount();
                    setGold(gold);
                    // One gift with the current time is sent as JSON to the group, whose members
                    // show it through giftBack; sendGift then records it on the server.
                    GiftModel giftModel = GiftModel.create(item.getId(), item.getTitle(), 1, StringUtils.verifyURL(item.getImg()), System.currentTimeMillis(), item.getAmount());
                    Gson gson = new Gson();
                    String objectJson = gson.toJson(giftModel);
                    mLiveHelper.sendGroupCmd(LiveHelper.CMD_GIFT, objectJson);//发送礼物
                    sendGift(item.getId());

                }
                break;
        }

    }

    private String hostName;

    private void viewRedpacket() {
        SimpleCommonCallback callback = new SimpleCommonCallback<ViewBagBean>(this) {
            @Override
            public void onSuccess(ViewBagBean model, Call call, Response response) {
                // When the room already has packets on entry, the first one's id is kept and its
                // label shown; otherwise the label is hidden.
                if (model.getStatus() == 0 && model.getData() != null && model.getData().size() > 0) {
                    redpacket_name.setVisibility(View.VISIBLE);
                    bagId = model.getData().get(0).getId();
                } else {
                    redpacket_name.setVisibility(View.GONE);
                }
            }
        }.setShowProgress(false);
        ((GetRequest) HttpX.get("/api/user/bag/view").params("room_id", CurLiveInfo.getRoomNum())).execute(callback);
    }

    private void bag() {

        SimpleCommonCallback callback = new SimpleCommonCallback<BagBean>(this) {
            @Override
            public void onSuccess(BagBean model, Call call, Response response) {

                // The dialog is built once and reused; an empty or non-positive claimed amount
                // shows "" as the result.
                if (mRedPacketDialog == null) {
                    mRedPacketDialog = new RedPacketDialog(LiveActivity.this, R.style.dialog);
                }
                // receiveAmount keeps its last value when a claim returns no amount, and the
                // dialog shows that value.
                if (TextUtils.isEmpty(receiveAmount) || Double.parseDouble(receiveAmount) <= 0) {
                    mRedPacketDialog.setResult("");
                } else {
                    mRedPacketDialog.setResult(receiveAmount);
                }
                mRedPacketDialog.setData(model);
                mRedPacketDialog.show();
            }
        }.setShowProgress(false);
        ((GetRequest) HttpX.get("/api/user/bag").params("bag_id", bagId)).execute(callback);
    }

    private String receiveAmount;

    private void receive() {
        SimpleCommonCallback callback = new SimpleCommonCallback<BagBean>(this) {
            @Override
            public void onSuccess(BagBean model, Call call, Response response) {
                // After every successful claim response the bag details are fetched and shown,
                // whether or not an amount came back.
                if (model.getData() != null && !TextUtils.isEmpty(model.getData().getAmount())) {
                    receiveAmount = model.getData().getAmount();
                }
                bag();
            }
        }.setShowProgress(true);
        ((GetRequest) HttpX.get("/api/user/bag/receive").params("bag_id", bagId)).execute(callback);
    }


    private String getParam() {
        StringBuffer exts = new StringBuffer();
        // Joins the user id and nickname with a colon, for example "u1:nick", which is the text
        // sent with join, quit and praise commands.
        exts.append(LoginUserBean.getInstance().getUserId()).append(":").append(LoginUserBean.getInstance().getNickname());
        return exts.toString();
    }

    private void showPopListView() {
        // 创建一个PopuWidow对象
        View shareView = LayoutInflater.from(this).inflate(R.layout.popwindow_live_share, null);
        // The popup spans the full width (-1 is MATCH_PARENT, -2 is WRAP_CONTENT) and opens at the
        // bottom with the background dimmed.
        sharePopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(shareView).enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setAnimationStyle(R.style.mypopwindow_anim_style).size(-1, -2).create().showAtLocation(shareView, Gravity.BOTTOM, 0, 0);


        //            微信
        shareView.findViewById(R.id.share_wechat_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both share options send the same room link page and differ only in scene:
                // WXSceneSession for a chat, WXSceneTimeline for moments.
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "https://live.host.example/wap/index.html#/H5Live?room_id=" + CurLiveInfo.getRoomNum();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "示例直播";
                msg.description = "示例直播";
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                // 通过WXAPIFactory工厂，获取IWXAPI的实例
                IWXAPI api = WXAPIFactory.createWXAPI(LiveActivity.this, "YOUR_WX_APP_ID", true);
                api.sendReq(req);
                closeSharePopWindow();
            }
        });
//        微信朋友圈
        shareView.findViewById(R.id.share_moments_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "https://live.host.example/wap/index.html#/H5Live?room_id=" + CurLiveInfo.getRoomNum();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "示例直播";
                msg.description = "示例直播";
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                // 通过WXAPIFactory工厂，获取IWXAPI的实例
                IWXAPI api = WXAPIFactory.createWXAPI(LiveActivity.this, "YOUR_WX_APP_ID", true);
                api.sendReq(req);
                closeSharePopWindow();
            }
        });
//        QQ
        shareView.findViewById(R.id.share_qq_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });


    }

    /**
     * Every outcome of the QQ share closes the popup; cancel and error are also logged.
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
        public void onError(UiError e) {
            closeSharePopWindow();
            LogUtil.e("qq share erro:" + e.errorMessage);
        }

    };

    public void share() {
        Bundle params = new Bundle();
        // A default QQ share with a title, summary and link to the room's web page.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, "示例直播");
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "示例直播");
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "https://live.host.example/wap/index.html#/H5Live?room_id=" + CurLiveInfo.getRoomNum());
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "");
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, getString(R.string.app_name));
        Tencent tencent = Tencent.createInstance("appid", getApplicationContext());
        tencent.shareToQQ(this, params, qqShareListener);
    }

    /**
     * 构造一个用于请求的唯一标识
     */
    private String buildTransaction(final String type) {
        // Appends the current millisecond time to the type, for example "webpage" plus the time,
        // so each request gets its own transaction tag.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    private CustomPopWindow sharePopWindow;

    private void closeSharePopWindow() {
        // The popup exists only after showPopListView has run, hence the null check.
        if (sharePopWindow != null) {
            sharePopWindow.dissmiss();
        }
    }

    /**
     * Both come from the intent; getSeller refreshes fans, and a successful follow sets hasFans to
     * 1 and adds one to fans.
     */
    private int fans;
    private int hasFans;


    /**************************文本聊天******************************************/
    //弹出发送信息对话框
    private void inputMsgDialog() {
        InputTextMsgDialog inputMsgDialog = new InputTextMsgDialog(this, R.style.inputdialog, this);
        Display display = (this).getWindowManager().getDefaultDisplay();
        Window window = inputMsgDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Stretches the input dialog to the full display width before showing it.
        lp.width = display.getWidth(); //设置宽度
        inputMsgDialog.getWindow().setAttributes(lp);
        inputMsgDialog.setCancelable(true);
        inputMsgDialog.show();
    }

    private ArrayList<ChatEntity> mArrayListChatEntity;

    public void refreshTextListView(String name, String text, int type) {//发送文本

        // A name starting with "id:" is read as "id:<user id>", so "id:42" looks up user 42. Its
        // line appears only when the lookup returns, possibly after later lines.
        if (name.startsWith("id:")) {
            final String id = name.split(":")[1];
            SimpleCommonCallback callback = new SimpleCommonCallback<AnchorBean>(this) {
                @Override
                public void onSuccess(AnchorBean model, Call call, Response response) {
                    if (model.getStatus() == 0) {
                        AnchorBean.DataBean.UserBean user = model.getData().getUser();
                        StringBuffer sb = new StringBuffer();
                        if (TextUtils.equals(id, CurLiveInfo.getHostID())) {
                            sb.append("【主播】");
                        }
                        sb.append(user.getNickname());
                        send(sb.toString(), text, type);
                    }
                }
            };
            ((GetRequest) HttpX.get("/api/seller").params("seller_uid", id)
                    .params("type", "live")).execute(callback);
        } else {
            // Any other name is used as the sender text unchanged.
            send(name, text, type);
        }

    }

    private void send(String name, String text, int type) {
        ChatEntity entity = new ChatEntity();
        entity.setSenderName(name);
        entity.setContext(text);
        entity.setType(type);
        notifyRefreshListView(entity);

        mListViewMsgItems.setVisibility(View.VISIBLE);
        // With more than one row, the list jumps to row 0.
        if (mListViewMsgItems.getCount() > 1) {
            mListViewMsgItems.setSelection(0);
        }
    }

    private void notifyRefreshListView(ChatEntity entity) {
        // Entries wait in mTmpChatList; while a refresh timer is pending, the lock makes them wait
        // for that timer instead of refreshing again.
        mBoolNeedRefresh = true;
        mTmpChatList.add(entity);
        if (mBoolRefreshLock) {
            return;
        } else {
            doRefreshListView();
        }
    }

    //刷新消息列表
    private void doRefreshListView() {
        // Example: A arrives at 0 ms and is flushed, and a timer is set for 500 ms; B arrives at
        // 100 ms and is queued; at 500 ms B is flushed and a new timer set; at 1000 ms nothing is
        // queued, so the lock is released.
        if (mBoolNeedRefresh) {
            mBoolRefreshLock = true;
            mBoolNeedRefresh = false;

            // swap data
            mArrayListChatEntity.addAll(mTmpChatList);
            mTmpChatList.clear();

            mChatMsgListAdapter.notifyDataSetChanged();

            //500毫秒后查看是否还有新消息，有就刷新并再次设置定时器，否则解除锁定
            if (mTimerTask != null) {
                // Only one refresh task is kept pending; an older one is cancelled first.
                mTimerTask.cancel();
            }
            mTimerTask = new TimerTask() {

                @Override
                public void run() {
                    mHandler.sendEmptyMessage(REFRESH_LISTVIEW);
                }
            };
            mTimer.schedule(mTimerTask, MINFRESHINTERVAL);

        } else {
            mBoolRefreshLock = false;
        }
    }

    private void refreshMemberHead() {
        SimpleCommonCallback callback = new SimpleCommonCallback<MemberBean>(this) {
            @Override
            public void onSuccess(MemberBean model, Call call, Response response) {
                // A successful response replaces the head list with the room's current viewers.
                if (model.getStatus() == 0) {
                    for (MemberBean.DataBean bean : model.getData()) {
                        mMemberAdapter.setDatas(model.getData());
                    }
                }

            }
        }.setShowProgress(false);
        ((GetRequest) HttpX.get("/api/room/viewer").params("room_id", CurLiveInfo.getRoomNum())).execute(callback);
    }

    public void onEventMainThread(GiftEvent giftEvent) {
        // A gift event reloads the viewer heads.
        refreshMemberHead();//头像列表刷新
    }

    public void onEventMainThread(SendRedPacketEvent redPacketEvent) {
        // The new bag id is kept locally and sent to the group with the red-packet command.
        this.bagId = redPacketEvent.bag_id;
        mLiveHelper.sendGroupCmd(LiveHelper.CMD_RED_PACKET, this.bagId);
    }

    /**
     * 获取送礼信息
     */
    private List<LiveGiftBean.DataBean> giftLists = new ArrayList<>();

    private void getLiveGift() {
        SimpleCommonCallback callback = new SimpleCommonCallback<LiveGiftBean>(this) {
            @Override
            public void onSuccess(LiveGiftBean model, Call call, Response response) {
                if (model.getStatus() == 0) {
                    // giftLists is cleared and refilled in place because the page adapters hold
                    // this same list through setAllData.
                    giftLists.clear();
                    giftLists.addAll(model.getData());
                }

            }
        }.setShowProgress(false);
        HttpX.get("/api/live_gift").execute(callback);
    }

    /**
     * 获取充值信息
     */
    private List<RechargeBean.DataBean> goldLists = new ArrayList<>();

    private void getRecharegeGold() {
        SimpleCommonCallback callback = new SimpleCommonCallback<RechargeBean>(this) {
            @Override
            public void onSuccess(RechargeBean model, Call call, Response response) {
                if (model.getStatus() == 0) {
                    // Refilled in place; goldSoreView.init reads it when the charge tab opens.
                    goldLists.clear();
                    goldLists.addAll(model.getData());
                }

            }
        }.setShowProgress(false);
        HttpX.get("/api/user/recharge_gold").execute(callback);
    }

    /**
     * 获取商品列表
     */
    private List<RoomGoodsBean.DataBean.ListBean> goodsBean = new ArrayList<>();

    private void getLiveGoods() {
        SimpleCommonCallback callback = new SimpleCommonCallback<RoomGoodsBean>(this) {
            @Override
            public void onSuccess(RoomGoodsBean model, Call call, Response response) {
                if (model.getStatus() == 0) {
                    // Items are appended; the charge and gift lists are cleared first, but this
                    // one is not.
                    goodsBean.addAll(model.getData().getList());
                }

            }
        }.setShowProgress(false);
        ((GetRequest) HttpX.get("/api/room/goods").params("anchor_id", CurLiveInfo.getHostID())).execute(callback);
    }


    /**
     * Whole gold units, set by loadWallet and lowered when a gift is sent.
     */
    private long gold;

    /**
     * 获取钱包信息
     */
    private void loadWallet() {
        SimpleCommonCallback callback = new SimpleCommonCallback<WalletIndexBean>(LiveActivity.this) {
            @Override
            public void onSuccess(WalletIndexBean model, Call call, Response response) {
                if (model.getStatus() == 0) {
                    String gold = model.getData().getGold();
                    try {
                        // Any fraction is cut off before parsing: "1234.56" becomes 1234. A parse
                        // failure keeps the previous gold, but the label is still redrawn.
                        if (gold.contains(".")) {
                            gold = gold.substring(0, gold.indexOf("."));
                        }
                        LiveActivity.this.gold = Long.parseLong(gold);//金币数量
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    setGold(LiveActivity.this.gold);
                }
            }
        }.setShowProgress(false);
        HttpX.get("/api/user/wallet").execute(callback);
    }

    /**
     * 底部余额金币显示
     */
    public void setGold(long gold) {
        StringBuffer sb = new StringBuffer(" ");
        // From 10000 up the balance shows in tens of thousands with integer division: 25300 gives
        // " 2w", and 9999 stays " 9999". The label always starts with a space.
        if (gold >= 10000) {
            sb.append(gold / 10000).append("w");
        } else {
            sb.append(gold);
        }
        tv_gold.setText(sb.toString());
    }

    private void getSeller() {
        SimpleCommonCallback callback = new SimpleCommonCallback<AnchorBean>(this) {
            @Override
            public void onSuccess(AnchorBean model, Call call, Response response) {
                if (model.getStatus() == 0) {
                    AnchorBean.DataBean.UserBean user = model.getData().getUser();
                    // The host's follower count is shown through getFans and raised locally after
                    // a follow.
                    fans = user.getFans();//稍后会用来计数
                    tvMembers.setText(getFans());//当前股东
                }
            }
        };
        ((GetRequest) HttpX.get("/api/seller").params("seller_uid", CurLiveInfo.getHostID())
                .params("type", "live")).execute(callback);
    }

    /**
     * 发送礼物
     */
    private void sendGift(final String id) {
        SimpleCommonCallback callback = new SimpleCommonCallback<StatusBean>(this) {
            @Override
            public void onSuccess(StatusBean model, Call call, Response response) {
                if (model.getStatus() == 0) {

                }
            }
        }.setShowProgress(false);
        ((GetRequest) HttpX.get("/api/live_gift/send").params("to_user_id", CurLiveInfo.getHostID())
                .params("gift_id", id).params("num", 1)
                .params("room_id", CurLiveInfo.getRoomNum())).execute(callback);
    }

    /**
     * 退出
     */
    private void outRoom() {
        SimpleCommonCallback callback = new SimpleCommonCallback<StatusBean>(this) {
            @Override
            public void onSuccess(StatusBean model, Call call, Response response) {
            }
        }.setShowProgress(false);
        ((GetRequest) HttpX.get("/api/room/out").params("room_id", CurLiveInfo.getRoomNum())).execute(callback);
    }

    void checkPermission() {
        List<String> permissionList = new ArrayList<>();
        // Runtime checks only apply from API 23; missing camera, microphone, wake-lock and
        // audio-settings permissions are asked for in one request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (checkSelfPermission(Manifest.permission.WAKE_LOCK) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WAKE_LOCK);
            }
            if (checkSelfPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
            }

            if (permissionList.size() != 0) {
                requestPermissions(permissionList.toArray(new String[permissionList.size()]), REQUEST_PHONE_PERMISSIONS);
            }
        }
    }

    /**
     * 改变 View状态 暂时没用
     */
    @Override
    public void changeCtrlView(boolean bAVRoom) {
    }

    /**
     * 清除旧数据
     */
    private void clearOldData() {
        mArrayListChatEntity.clear();
        // The need flag is set even with no queued entries, so the next refresh notifies the
        // adapter of the emptied list; while the lock is held, the pending timer does that.
        mBoolNeedRefresh = true;
        mRootView.clearUserView();
        if (mBoolRefreshLock) {
            return;
        } else {
            doRefreshListView();
        }
    }

    @Override
    public void linkRoomAccept(String id, String roomId) {

    }

    @Override
    public void linkRoomReq(String id, String name) {

    }

    @Override
    public void refreshMember(ArrayList<MemberID> memlist) {

    }

    @Override
    public void startRecordCallback(boolean isSucc) {

    }

    @Override
    public void stopRecordCallback(boolean isSucc, List<String> files) {

    }
}
