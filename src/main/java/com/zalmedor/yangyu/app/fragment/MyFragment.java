/*
 * Shows the signed-in user's profile page: avatar, name, ID, counts, real-name and pay-password
 * state, anchor and shop state, daily sign-in state, app version, and the current province and
 * city. Each time the page becomes visible with a logged-in user, it sends GET requests whose
 * callbacks rewrite the views and the shared LoginUserBean singleton. The fields auth and url keep
 * the last server values, and the click handler reads them later. One xUtils @Event handler routes
 * each click to another activity, to a web page passed under the "url" extra, or to a status
 * request that picks the destination from the server's answer. Location is fetched once through an
 * AMap client created in initViewsAndEvents and destroyed with the view, and a bottom pop-up can
 * share a page carrying the user's ID through the WeChat and QQ SDKs.
 */
package com.zalmedor.yangyu.app.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.nate.customlibrary.baseui.BaseFragment;
import com.nate.customlibrary.utils.LogUtils;
import com.nate.customlibrary.view.CustomPopWindow;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.activity.AuditResultActivity;
import com.zalmedor.yangyu.app.activity.CustomWebViewActivity;
import com.zalmedor.yangyu.app.activity.IonicWebViewActivity;
import com.zalmedor.yangyu.app.activity.PhotoViewActivity;
import com.zalmedor.yangyu.app.activity.anchor.ApplyAnchorActivity;
import com.zalmedor.yangyu.app.activity.my.ActorRecordListActivity;
import com.zalmedor.yangyu.app.activity.my.AgreementActivity;
import com.zalmedor.yangyu.app.activity.my.ApplyShopActivity;
import com.zalmedor.yangyu.app.activity.my.MyCollectActivity;
import com.zalmedor.yangyu.app.activity.my.MyFansActivity;
import com.zalmedor.yangyu.app.activity.my.MyQrCodeActivity;
import com.zalmedor.yangyu.app.activity.my.MySettingsActivity;
import com.zalmedor.yangyu.app.activity.my.RealNameActivity;
import com.zalmedor.yangyu.app.activity.my.ScanActivity;
import com.zalmedor.yangyu.app.activity.my.SetPayPasswordActivity;
import com.zalmedor.yangyu.app.activity.play.PublishLiveActivity;
import com.zalmedor.yangyu.app.activity.wallet.WalletActivity;
import com.zalmedor.yangyu.app.bean.ApiUserInfo;
import com.zalmedor.yangyu.app.bean.LoginUserBean;
import com.zalmedor.yangyu.app.bean.ShopStatusBean;
import com.zalmedor.yangyu.app.bean.SignBean;
import com.zalmedor.yangyu.app.bean.SignStatusBean;
import com.zalmedor.yangyu.app.bean.UpdateVersionBean;
import com.zalmedor.yangyu.app.bean.UserInfoBean;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;
import com.zalmedor.yangyu.app.view.SignDialog;
import com.zalmedor.yangyu.app.view.UpdateAppDialog;
import com.squareup.picasso.Picasso;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class MyFragment extends BaseFragment {


    @ViewInject(R.id.user_name_tv)
    TextView user_name_tv;
    @ViewInject(R.id.id_tv)
    TextView id_tv;
    @ViewInject(R.id.avatar_iv)
    CircleImageView avatar_iv;
    @ViewInject(R.id.collect_num_tv)
    TextView collect_num_tv;
    @ViewInject(R.id.focus_num_tv)
    TextView focus_num_tv;
    @ViewInject(R.id.fans_num_tv)
    TextView fans_num_tv;
    @ViewInject(R.id.location_tv)
    TextView location_tv;
    @ViewInject(R.id.pay_password_tv)
    TextView pay_password_tv;
    @ViewInject(R.id.real_name_status_tv)
    TextView real_name_status_tv;
    @ViewInject(R.id.sign_txt)
    TextView sign_txt;
    @ViewInject(R.id.qr_code_ll)
    LinearLayout qr_code_ll;
    @ViewInject(R.id.shop_title_tv)
    TextView shop_title_tv;
    @ViewInject(R.id.actor_title_tv)
    TextView actor_title_tv;
    @ViewInject(R.id.actor_record_ll)
    LinearLayout actor_record_ll;
    @ViewInject(R.id.version_tv)
    TextView version_tv;

    /**
     * Holds the last non-empty avatar address from the profile response. It stays null until one
     * arrives, and a later empty header does not clear it because the assignment only happens in
     * the non-empty branch. The avatar click opens the photo viewer only when this is non-empty.
     */
    private String url;
    /**
     * Starts at "0" so the label reads "not applied" before the server answers. The counts
     * callback in getUserData overwrites it only when the response holds a user object; otherwise
     * the previous value stays.
     */
    private String auth = "0";//0.未申请 1.待审核 2.通过 3.拒绝

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_my;
    }

    @Override
    protected void ontUserFirsVisible() {
        // The four loads run only for a logged-in user; otherwise the views keep what
        // initViewsAndEvents and the layout set. The requests are independent, and nothing here
        // orders their callbacks.
        if (LoginUserBean.getInstance().isLogin()){
            getUserData();
            initAnchorStatus();
            initShopStatus();
            initSign();
        }
    }

    @Override
    protected void onUserVisible() {
        // Repeats the first-visible loads when the page is shown again. This lets counts, auth,
        // anchor, shop and sign state pick up changes made in the activities this page opens.
        if (LoginUserBean.getInstance().isLogin()) {
            getUserData();
            initAnchorStatus();
            initShopStatus();
            initSign();
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        // Location and version need no login, so they run when the views are set up. setAuthTxt
        // here shows the label for the default auth value "0".
        initLocation();//获取城市
        version_tv.setText(getVersionName());
        setAuthTxt();
    }

    private void setAuthTxt(){
        // Maps auth to its label. A null or unknown code matches no branch and leaves the text
        // unchanged. TextUtils.equals returns false for null against these literals, so a null
        // auth never throws here.
        if (TextUtils.equals(auth, "0")){
            real_name_status_tv.setText("实名认证(未申请)");
        }else if (TextUtils.equals(auth, "1")){
            real_name_status_tv.setText("实名认证(待审核)");
        }else if (TextUtils.equals(auth, "2")){
            real_name_status_tv.setText("实名认证(已通过)");
        }else if (TextUtils.equals(auth, "3")){
            real_name_status_tv.setText("实名认证(已拒绝)");
        }
    }

    private AMapLocationClient mlocationClient;

    /** The client initLocation made for this view goes with the view. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mlocationClient.onDestroy();
    }

    private void initLocation() {
        // A new client is made each time the views are set up. onDestroyView releases it, which
        // keeps one live client per view.
        mlocationClient = new AMapLocationClient(mActivity);
        final AMapLocationClientOption option = new AMapLocationClientOption();
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A successful fix writes the province and city separated by a space, so province
                // A and city B show as "A B", and then stops the client. A failed fix is only
                // logged, so location_tv keeps its previous text.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        location_tv.setText(aMapLocation.getProvince() + " " + aMapLocation.getCity());
                        mlocationClient.stopLocation();
                    } else {
                        LogUtils.e(TAG_LOG, "AmapErrorlocation Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                    }
                }
            }
        });
        //设置为高精度定位模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Once mode asks for a single fix. Together with stopLocation in the listener, the client
        // does not keep tracking after success.
        option.setOnceLocation(true);
        //设置定位参数
        mlocationClient.setLocationOption(option);
        // The start comes after the listener and options are set, so the first result is delivered
        // under these settings to the listener above.
        mlocationClient.startLocation();
        //启动定位
    }

    private String getVersionName() {
        // 获取packagemanager的实例  
        PackageManager packageManager = mActivity.getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息  
        PackageInfo packInfo;
        // This fallback is returned if the package lookup throws. If the lookup succeeds but the
        // package declares no versionName, the returned value is null.
        String version = "1.0";
        try {
            packInfo = packageManager.getPackageInfo(mActivity.getPackageName(),
                    0);
            version = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }


    /**
     * xUtils binds this private method to clicks on all 24 listed ids, and each of them has a case
     * below. An id added here without a case is silently ignored by the switch.
     */
    @Event(value = {R.id.my_order_ll,  R.id.my_message_ll, R.id.settings_iv,
            R.id.scan_iv, R.id.my_wallet, R.id.my_fenxiao_ll,
            R.id.my_jifen_ll,  R.id.my_comment_ll,
            R.id.my_fans_ll, R.id.collect_ll, R.id.my_attention_ll, R.id.real_name_ll,
            R.id.pay_password_ll, R.id.version_llt, R.id.qr_code_ll,
            R.id.sign_txt, R.id.actor_record_ll, R.id.apply_to_be_actor_ll, R.id.apply_shop_ll,
            R.id.avatar_iv, R.id.my_address_ll, R.id.oldstore_ll, R.id.share_ll, R.id.agreement_ll})
    private void onClick(View v) {
        // Web pages open in CustomWebViewActivity with the page address under the "url" key.
        // Native screens open through go, with or without a Bundle.
        switch (v.getId()) {
            case R.id.my_address_ll:
                Bundle addressBundle = new Bundle();
                addressBundle.putString("url", "https://live.example/wap/index.html#/AddressManage");
                go(CustomWebViewActivity.class, addressBundle);
                break;
            case R.id.agreement_ll:
                go(AgreementActivity.class);
                break;
            case R.id.avatar_iv:
                // Nothing happens until getUserData has stored a non-empty avatar address in url.
                if (!TextUtils.isEmpty(url)) {
                    Bundle photoBundle = new Bundle();
                    photoBundle.putString("url", url);
                    go(PhotoViewActivity.class, photoBundle);
                }
                break;
            case R.id.apply_to_be_actor_ll:
                // Unlike initAnchorStatus, this asks the server again at click time and navigates
                // on the answer instead of only relabeling the row.
                getAnchorStatus();
                break;
            case R.id.apply_shop_ll:
                getShopStatus();
                break;
            case R.id.my_order_ll:
                Bundle orderBundle = new Bundle();
                orderBundle.putString("url", "https://live.example/wap/index.html#/MyOrder?index=-1");
                go(CustomWebViewActivity.class, orderBundle);
                break;
            case R.id.my_message_ll:
                Bundle messageBundle = new Bundle();
                messageBundle.putString("url", "https://live.example/wap/index.html#/MessageCenter");
                go(CustomWebViewActivity.class, messageBundle);
                break;
            case R.id.settings_iv:
                go(MySettingsActivity.class);
                break;
            case R.id.scan_iv:
                go(ScanActivity.class);
                break;
            case R.id.my_wallet:
                go(WalletActivity.class);
                break;
            case R.id.my_fenxiao_ll:
                Bundle distributionBundle = new Bundle();
                distributionBundle.putString("url", "https://live.example/wap/index.html#/MyDistribution");
                go(CustomWebViewActivity.class, distributionBundle);
                break;
            case R.id.my_jifen_ll:
                Bundle pointsBundle = new Bundle();
                pointsBundle.putString("url", "https://live.example/wap/index.html#/MyIntegral");
                go(CustomWebViewActivity.class, pointsBundle);
                break;
            case R.id.my_comment_ll:
                Bundle commentBundle = new Bundle();
                commentBundle.putString("url", "https://live.example/wap/index.html#/MyEvaluate");
                go(CustomWebViewActivity.class, commentBundle);
                break;
            case R.id.my_fans_ll:
                Bundle fansBundle = new Bundle();
                // MyFansActivity serves both lists: isFans true shows fans here, and
                // my_attention_ll passes false for followed users.
                fansBundle.putBoolean("isFans", true);
                go(MyFansActivity.class, fansBundle);
                break;
            case R.id.collect_ll:
                go(MyCollectActivity.class);
                break;
            case R.id.my_attention_ll:
                Bundle followBundle = new Bundle();
                followBundle.putBoolean("isFans", false);
                go(MyFansActivity.class, followBundle);
                break;
            case R.id.real_name_ll:
                // Codes "0" (not applied) and "3" (refused) both reopen the real-name form. "1"
                // and "2" only toast, and any other value does nothing. auth reflects the latest
                // counts response, not a fresh request.
                if (TextUtils.equals(auth, "0")){
                    go(RealNameActivity.class);
                }else if (TextUtils.equals(auth, "1")){
                    showToast("实名认证待审核");
                }else if (TextUtils.equals(auth, "2")){
                    showToast("实名认证已通过");
                }else if (TextUtils.equals(auth, "3")){
                    go(RealNameActivity.class);
                }
                break;
            case R.id.pay_password_ll:
                Bundle payPasswordBundle = new Bundle();
                // The flag is read back from the label getUserData wrote. "支付密码（已设置）" contains the
                // marker and gives true, while "支付密码（未设置）" gives false. A change of that label
                // text would silently change this flag.
                payPasswordBundle.putBoolean("is_set", pay_password_tv.getText().toString().contains("已设置"));
                go(SetPayPasswordActivity.class, payPasswordBundle);
                break;
            case R.id.version_llt:
                checkUpdate();
                break;
            case R.id.qr_code_ll:
                go(MyQrCodeActivity.class);
                break;
            case R.id.sign_txt:
                // A successful sign-in response disables sign_txt, so repeat taps are blocked
                // until initSign re-enables it.
                sign();
                break;
            case R.id.actor_record_ll:
                go(ActorRecordListActivity.class);
                break;
            case R.id.oldstore_ll:
                go(IonicWebViewActivity.class);
                break;
            case R.id.share_ll:
                Bundle shareBundle = new Bundle();
                shareBundle.putString("url", "https://live.example/wap/index.html#/MyCode");
                go(CustomWebViewActivity.class, shareBundle);
                break;
        }

    }

    /**
     * Assigned only by showPopListView and null until then. closeSharePopWindow checks for null
     * before dismissing.
     */
    private CustomPopWindow sharePopWindow;
    private void showPopListView(){
        // The layout is inflated with a null parent, so its root layout params are not applied.
        // The builder's size() call supplies full width and wrap-content height instead.
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.popwindow_share, null);
        //创建并显示popWindow
        sharePopWindow = new CustomPopWindow.PopupWindowBuilder(mActivity)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .size(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        //处理popWindow 显示内容
        handleListView(contentView);
    }


    /**
     * 处理弹出显示内容、点击事件等逻辑
     * @param contentView
     */
    private void handleListView(View contentView) {
        //设置微信分享
        contentView.findViewById(R.id.share_wechat_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXWebpageObject webpage = new WXWebpageObject();
                // The shared address embeds the current user ID from LoginUserBean. It is the same
                // address share() builds for QQ.
                webpage.webpageUrl = "https://live.example/wap/index.html#/Share?invite_uid="+ LoginUserBean.getInstance().getUserId() +"&type=3";
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "示例直播";
                msg.description = "示例直播";

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction tag must differ per request. buildTransaction appends the
                // current millisecond time to "webpage" to achieve this.
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // WXSceneSession sends the card to a chat rather than to the timeline.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                // A new API object is created on each tap. The true argument turns on the SDK's
                // signature check.
                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "WECHAT_APP_ID",true);
                api.sendReq(req);
                // The pop-up closes right after the request is handed to the SDK, without waiting
                // for a share result.
                closeSharePopWindow();
            }
        });

        //设置微博分享
        contentView.findViewById(R.id.share_weibo_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSharePopWindow();
            }
        });
        //设置QQ分享
        contentView.findViewById(R.id.share_qq_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pop-up stays open here. qqShareListener closes it when QQ reports
                // completion, cancellation or an error.
                share();
            }
        });
    }


    /**
     * build a unique transaction indentifier for webpage message
     * @param text
     * @return
     */
    private String buildTransaction(final String text) {
        // Appends the current millisecond time to the given text. For example, "webpage" at time
        // 12345 gives "webpage12345", and a null text gives just "12345". Two calls within the
        // same millisecond return equal strings.
        return (text == null) ? String.valueOf(System.currentTimeMillis()) : text + System.currentTimeMillis();
    }

    /**
     * All three outcomes close the share pop-up, and only cancel and error are logged.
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
        final Bundle params = new Bundle();
        // The default type shares a link card built from the title, summary and target address
        // below.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, "示例直播");// 标题
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "示例直播");// 摘要
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "https://live.example/wap/index.html#/Share?invite_uid="+ LoginUserBean.getInstance().getUserId() +"&type=3");// 内容地址
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "");// 网络图片地址
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, getString(R.string.app_name));// 应用名称
        // A Tencent instance is created for each share with the application context, and its
        // result goes to qqShareListener.
        Tencent.createInstance("appid", getActivity().getApplicationContext()).shareToQQ(
                getActivity(),params,qqShareListener);

    }

    private void closeSharePopWindow() {
        if (sharePopWindow != null) {
            sharePopWindow.dissmiss();
        }
    }

    private void getAnchorStatus() {
        SimpleCommonCallback<ShopStatusBean> callback = new SimpleCommonCallback<ShopStatusBean>(this) {
            @Override
            public void onSuccess(ShopStatusBean shopStatusBean, Call call, Response response) {
                // With a top-level status of 0, the data status chooses the screen. "1" opens the
                // audit page with result 1, "2" goes straight to publishing a live show, and "3"
                // opens the audit page with result 2. Any other data status does nothing. A
                // non-zero top-level status opens the anchor application form.
                if (shopStatusBean.getStatus() == 0) {
                    if (TextUtils.equals(shopStatusBean.getData().getStatus(), "1")) {//审核中
                        Intent intent = new Intent(getActivity(), AuditResultActivity.class);
                        // The anchor branch passes the nickname under the name key. getShopStatus
                        // passes the shop name under the same key and adds isShop.
                        intent.putExtra("AuditResultActivity_ExtraForName", shopStatusBean.getData().getNickname());
                        intent.putExtra("AuditResultActivity_ExtraForPhone", shopStatusBean.getData().getMobi());
                        intent.putExtra("AuditResultActivity_ExtraForResult", 1);
                        startActivity(intent);
                    } else if (TextUtils.equals(shopStatusBean.getData().getStatus(), "2")) {//申请通过
                        go(PublishLiveActivity.class);
                    } else if (TextUtils.equals(shopStatusBean.getData().getStatus(), "3")) {//拒绝
                        Intent intent = new Intent(getActivity(), AuditResultActivity.class);
                        intent.putExtra("AuditResultActivity_ExtraForName", shopStatusBean.getData().getNickname());
                        intent.putExtra("AuditResultActivity_ExtraForPhone", shopStatusBean.getData().getMobi());
                        intent.putExtra("AuditResultActivity_ExtraForResult", 2);
                        startActivity(intent);
                    }
                } else {
                    go(ApplyAnchorActivity.class);
                }
            }
        }.setShowProgress(true);

        HttpX
                .get("/api/user/anchor/status")
                .execute(callback);
    }

    private void initAnchorStatus(){
        SimpleCommonCallback<ShopStatusBean> callback = new SimpleCommonCallback<ShopStatusBean>(this) {
            @Override
            public void onSuccess(ShopStatusBean shopStatusBean, Call call, Response response) {
                // Only data status "2" shows the live-start label and the record entry, and it
                // also marks the user as anchor in LoginUserBean. Every other answer, including
                // pending "1" and a non-zero status, resets to the apply label and hides the
                // records. The anchor flag is never cleared here, so a stored "2" survives a later
                // non-"2" answer.
                if (shopStatusBean.getStatus() == 0) {
                    if (TextUtils.equals(shopStatusBean.getData().getStatus(), "1")) {//审核中
                        actor_title_tv.setText("申请成为主播");
                        actor_record_ll.setVisibility(View.GONE);
                    } else if (TextUtils.equals(shopStatusBean.getData().getStatus(), "2")) {//申请通过
                        actor_title_tv.setText("开启直播");
                        actor_record_ll.setVisibility(View.VISIBLE);
                        LoginUserBean.getInstance().setAnchor("2");
                    } else {
                        actor_title_tv.setText("申请成为主播");
                        actor_record_ll.setVisibility(View.GONE);
                    }
                } else {
                    actor_title_tv.setText("申请成为主播");
                    actor_record_ll.setVisibility(View.GONE);
                }
            }
        }.setShowProgress(true);

        HttpX
                .get("/api/user/anchor/status")
                .execute(callback);
    }

    private void getUserData() {
        SimpleCommonCallback<UserInfoBean> callback = new SimpleCommonCallback<UserInfoBean>(this) {
            @Override
            public void onSuccess(UserInfoBean userInfoBean, Call call, Response response) {
                // A status of 0 with null data changes nothing. A non-zero status only toasts the
                // server message.
                if (userInfoBean.getStatus() == 0) {
                    if (userInfoBean.getData() != null) {
                        if (!TextUtils.isEmpty(userInfoBean.getData().getHeader())) {
                            // The assignment inside load() stores the header address in url while
                            // loading it, which gives the avatar click its target.
                            Picasso.with(mActivity).load(url = userInfoBean.getData().getHeader()).into(avatar_iv);
                        } else {
                            Picasso.with(mActivity).load(R.mipmap.default_head_icon).into(avatar_iv);
                        }
                        user_name_tv.setText(userInfoBean.getData().getNickname());
                        // The nickname and header are copied into the LoginUserBean singleton and
                        // saved. An empty header is stored as well, even though the view falls
                        // back to the default icon.
                        LoginUserBean.getInstance().setAvatar(userInfoBean.getData().getHeader());
                        LoginUserBean.getInstance().setNickname(userInfoBean.getData().getNickname());
                        LoginUserBean.getInstance().save();
                        // The displayed ID comes from LoginUserBean, not from this response.
                        id_tv.setText("ID:" + LoginUserBean.getInstance().getUserId());
                        // This label text is what the pay-password click later parses to decide
                        // is_set.
                        if (TextUtils.isEmpty(userInfoBean.getData().getPay_password())) {
                            pay_password_tv.setText("支付密码（未设置）");
                        } else {
                            pay_password_tv.setText("支付密码（已设置）");
                        }
                    }
                } else {
                    showToast(userInfoBean.getMessage());
                }
            }
        }.setShowProgress(true);

        HttpX
                .get("/api/user/info/view")
                .execute(callback);


        // This second request fills the counts, auth and phone. It is sent right after the first,
        // and the two callbacks share no ordering.
        SimpleCommonCallback<ApiUserInfo> countsCallback = new SimpleCommonCallback<ApiUserInfo>(this) {
            @Override
            public void onSuccess(ApiUserInfo apiUserInfo, Call call, Response response) {
                if (apiUserInfo.getStatus() == 0) {
                    // Concatenating "" makes each count a String, so setText takes the text
                    // overload whatever type the getter returns.
                    collect_num_tv.setText(apiUserInfo.getData().getCollection() + "");
                    focus_num_tv.setText(apiUserInfo.getData().getFollow() + "");
                    fans_num_tv.setText(apiUserInfo.getData().getFans() + "");
                    if (apiUserInfo.getData().getUser() != null) {
                        auth = apiUserInfo.getData().getUser().getAuth();
                    }
                    // setAuthTxt runs even when user is null, in which case it redraws the
                    // previous auth value.
                    setAuthTxt();
                    // The phone is saved only when the user object exists and its mobile number is
                    // non-empty, so an empty value never overwrites a stored phone.
                    if (apiUserInfo.getData().getUser()!=null && !TextUtils.isEmpty(apiUserInfo.getData().getUser().getMobi())){
                        LoginUserBean.getInstance().setPhone(apiUserInfo.getData().getUser().getMobi());
                        LoginUserBean.getInstance().save();
                    }
                } else {
                    showToast(apiUserInfo.getMessage());
                }
            }
        }.setShowProgress(true);

        HttpX
                .get("/api/user/info")
                .execute(countsCallback);
    }

    private void getShopStatus() {
        SimpleCommonCallback<ShopStatusBean> callback = new SimpleCommonCallback<ShopStatusBean>(this) {
            @Override
            public void onSuccess(ShopStatusBean shopStatusBean, Call call, Response response) {
                // Same mapping as getAnchorStatus, but the shop name is used and isShop is set so
                // the audit page knows it is a shop application. "2" opens the seller order web
                // page, and a non-zero top-level status opens the shop application form.
                if (shopStatusBean.getStatus() == 0) {
                    if (TextUtils.equals(shopStatusBean.getData().getStatus(), "1")) {//审核中
                        Intent intent = new Intent(getActivity(), AuditResultActivity.class);
                        intent.putExtra("AuditResultActivity_ExtraForName", shopStatusBean.getData().getName());
                        intent.putExtra("AuditResultActivity_ExtraForPhone", shopStatusBean.getData().getMobi());
                        intent.putExtra("AuditResultActivity_ExtraForResult", 1);
                        intent.putExtra("isShop", true);
                        startActivity(intent);
                    } else if (TextUtils.equals(shopStatusBean.getData().getStatus(), "2")) {//申请通过
                        Bundle bundle = new Bundle();
                        bundle.putString("url", "https://live.example/wap/index.html#/SellOrder?index=-1");
                        go(CustomWebViewActivity.class, bundle);
                    } else if (TextUtils.equals(shopStatusBean.getData().getStatus(), "3")) {//拒绝
                        Intent intent = new Intent(getActivity(), AuditResultActivity.class);
                        intent.putExtra("AuditResultActivity_ExtraForName", shopStatusBean.getData().getName());
                        intent.putExtra("AuditResultActivity_ExtraForPhone", shopStatusBean.getData().getMobi());
                        intent.putExtra("AuditResultActivity_ExtraForResult", 2);
                        intent.putExtra("isShop", true);
                        startActivity(intent);
                    }
                } else {
                    go(ApplyShopActivity.class);
                }
            }
        }.setShowProgress(true);

        HttpX
                .get("/api/user/shop/status")
                .execute(callback);
    }

    private void initShopStatus(){
        SimpleCommonCallback<ShopStatusBean> callback = new SimpleCommonCallback<ShopStatusBean>(this) {
            @Override
            public void onSuccess(ShopStatusBean shopStatusBean, Call call, Response response) {
                // Only data status "2" shows the QR-code entry and the shop-management label.
                // Pending "1", any other value and a non-zero status all hide the QR code and show
                // the apply label.
                if (shopStatusBean.getStatus() == 0) {
                    if (TextUtils.equals(shopStatusBean.getData().getStatus(), "1")) {//审核中
                        qr_code_ll.setVisibility(View.GONE);
                        shop_title_tv.setText("申请开店");
                    } else if (TextUtils.equals(shopStatusBean.getData().getStatus(), "2")) {//申请通过
                        qr_code_ll.setVisibility(View.VISIBLE);
                        shop_title_tv.setText("店铺管理");
                    } else {
                        qr_code_ll.setVisibility(View.GONE);
                        shop_title_tv.setText("申请开店");
                    }
                } else {
                    qr_code_ll.setVisibility(View.GONE);
                    shop_title_tv.setText("申请开店");
                }
            }
        }.setShowProgress(true);

        HttpX
                .get("/api/user/shop/status")
                .execute(callback);
    }
    /**
     * Compares the server's version alias against the literal in the check. Any other alias,
     * including null, opens the update dialog with the server's explanation and download address.
     * A non-zero status shows nothing.
     */
    private void checkUpdate() {
        SimpleCommonCallback<UpdateVersionBean> callback = new SimpleCommonCallback<UpdateVersionBean>(this) {
            @Override
            public void onSuccess(UpdateVersionBean updateVersionBean, Call call, Response response) {
                if (updateVersionBean.getStatus() == 0) {
                    if (!TextUtils.equals(updateVersionBean.getData().getVersion_alias(), "2018111201")) {
                        new UpdateAppDialog(getActivity())
                                .setExplain(updateVersionBean.getData().getExplain())
                                .setUrl(updateVersionBean.getData().getUrl())
                                .show();
                    }
                }

            }
        };
        HttpX
                .get("/api/common/app?platform=1")
                .execute(callback);
    }

    private void sign() {
        SimpleCommonCallback<SignBean> callback = new SimpleCommonCallback<SignBean>(this) {
            @Override
            public void onSuccess(SignBean signBean, Call call, Response response) {
                // The badge switches to the signed look before the status is checked. A non-zero
                // status still leaves sign_txt disabled until initSign redraws it on a later
                // visible pass.
                sign_txt.setBackgroundResource(R.drawable.icon_already_sign);
                sign_txt.setText("");
                sign_txt.setEnabled(false);

                if (signBean.getStatus() == 0) {
                    // On success, the dialog shows the amount the server granted for this sign-in.
                    new SignDialog(getActivity()).signAmount(signBean.getData().getAmount()).show();
                } else {
                    showToast(signBean.getMessage());
                }

            }
        }.setShowProgress(true);

        HttpX
                .post("/api/user/signin/sign")
                .execute(callback);
    }

    private void initSign() {
        SimpleCommonCallback<SignStatusBean> callback = new SimpleCommonCallback<SignStatusBean>(this) {
            @Override
            public void onSuccess(SignStatusBean signStatusBean, Call call, Response response) {
                if (signStatusBean.getStatus() == 0) {
                    // The signed state gives the badge background, empty text and a disabled view.
                    // The unsigned state restores the "签到" label and re-enables the click. A
                    // non-zero status leaves the badge as it was.
                    if (signStatusBean.getData().isIs_sign()) {
                        sign_txt.setBackgroundResource(R.drawable.icon_already_sign);
                        sign_txt.setText("");
                        sign_txt.setEnabled(false);
                    } else {
                        sign_txt.setBackgroundResource(R.drawable.my_sign_tv_bg);
                        sign_txt.setText("签到");
                        sign_txt.setEnabled(true);
                    }
                }

            }
        }.setShowProgress(true);

        HttpX
                .get("/api/user/signin/show")
                .execute(callback);
    }
}
