/*
 * Hosts a web page in a WebView and bridges it to native features. A JavaScript object named
 * "android" lets the page open screens, start payments, ask for location, share, chat, join live
 * rooms, dial and open map navigation. Native code answers by loading javascript: calls such as
 * loginHandler, payHandler and onLocation. Login identity is written into the page's localStorage
 * once, after a page from a configured host finishes loading, and is rewritten after a
 * LoginSuccessEvent. File inputs open a dialog that starts a picker (request 1) or the camera
 * (request 2), and the pending upload callback is held until onActivityResult or setMsgNull hands
 * back a value. Alipay results return through mHandler, and WeChat results return through EventBus
 * events.
 */
package com.zalmedor.yangyu.app.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.finalteam.rxgalleryfinal.utils.Logger;

import com.alipay.sdk.app.PayTask;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.nate.customlibrary.baseui.BaseActivity;
import com.nate.customlibrary.utils.LogUtils;
import com.nate.customlibrary.view.CustomPopWindow;
import com.zalmedor.yangyu.app.ZalmeDorApp;
import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.activity.login.LoginActivity;
import com.zalmedor.yangyu.app.activity.my.SetPayPasswordActivity;
import com.zalmedor.yangyu.app.activity.play.LiveActivity;
import com.zalmedor.yangyu.app.alipay.PayResult;
import com.zalmedor.yangyu.app.bean.AliPayBean;
import com.zalmedor.yangyu.app.bean.CustomWebShareBean;
import com.zalmedor.yangyu.app.bean.LoginUserBean;
import com.zalmedor.yangyu.app.bean.RoomBean;
import com.zalmedor.yangyu.app.bean.WeiXinPayBean;
import com.zalmedor.yangyu.app.config.AppConfig;
import com.zalmedor.yangyu.app.event.GoProductEvent;
import com.zalmedor.yangyu.app.event.LoginSuccessEvent;
import com.zalmedor.yangyu.app.event.WeixinPayFailEvent;
import com.zalmedor.yangyu.app.event.WeixinPaySucessEvent;
import com.zalmedor.yangyu.app.presenters.model.CurLiveInfo;
import com.zalmedor.yangyu.app.utils.RongCloudUtils;
import com.zalmedor.yangyu.app.wxapi.Wpay;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;

/**
 * The BaseActivity hooks in this class supply the start URL, the layout, the declared permissions,
 * the transition settings and EventBus binding; everything else hangs off the WebView set up in
 * initViewsAndEvents.
 */
public class CustomWebViewActivity extends BaseActivity {

    @ViewInject(R.id.web)
    WebView mWebView;
    @ViewInject(R.id.pb_webview)
    ProgressBar mProgressBar;

    private WebSettings mWebSettings;
    private String url;
    /**
     * Pending callback for the single-Uri openFileChooser hooks. It is cleared after a value is
     * delivered, because the WebView waits on it before it will offer another file input.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback for onShowFileChooser, which takes an array of Uris. It is handled like
     * mUploadMessage, and setMsgNull releases both at once.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Share payload sent by the page through openShareView. While it is null, the two WeChat share
     * buttons fall back to a default link built from the user id and to fixed title and
     * description text.
     */
    private CustomWebShareBean mCustomWebShareBean;
    /**
     * Kept so closeSharePopWindow can dismiss the popup from the button handlers and from
     * qqShareListener. It is null until showPopListView first runs.
     */
    private CustomPopWindow sharePopWindow;
    /**
     * String.format pattern. The %s is replaced by a 14-digit yyyyMMddHHmmss timestamp in
     * createCameraIntent, giving names of the form IMG_<14 digits>.jpg.
     */
    private final String IMAGE_STORE_FILE_NAME = "IMG_%s.jpg";
    /**
     * Output Uri handed to the camera app. It is set in createCameraIntent, read back in
     * onActivityResult for request 2 because the camera writes there instead of returning data,
     * and cleared by setMsgNull.
     */
    private Uri cameraUrl;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Same "url" key that openWebView writes when it opens a nested instance of this activity.
        url = extras.getString("url");
        log("CustomWebViewActivity-->" + url);
    }

    @Override
    protected String[] getPERMISSIONS() {
        // Camera for photo upload, both location levels for getLocation, and external storage for
        // the DCIM file the camera writes.
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_custom_web_view;
    }

    @Override
    protected void initViewsAndEvents() {
        mWebSettings = mWebView.getSettings();
        // JavaScript is required both for the page itself and for the "android" bridge registered
        // below.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);

        // Zoom is allowed by pinch, and the built-in on-screen zoom buttons are hidden by
        // setDisplayZoomControls(false).
        mWebSettings.setSupportZoom(true);
        //缩放按钮
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setDisplayZoomControls(false);
        //自适应满屏
        mWebSettings.setUseWideViewPort(true);
        // Together with the wide viewport, this scales a page wider than the screen down to fit
        // its width.
        mWebSettings.setLoadWithOverviewMode(true);

        // DOM storage must be on for the localStorage writes in saveUserInfoToLocalStorage to
        // persist.
        mWebView.getSettings().setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes of application cache, stored under the app's cache
        // directory.
        mWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String cacheDirPath = ZalmeDorApp.getInstance().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(cacheDirPath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);

        // Both clients are the inner classes below, not the android.webkit ones, because their
        // simple names shadow the framework classes inside this file.
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient());
        // Exposes AndroidtoJs to page scripts as window.android, so a page calls for example
        // android.closePage(''). It is registered before loadUrl so the first page already sees
        // it.
        mWebView.addJavascriptInterface(new AndroidtoJs(), "android");
        mWebView.loadUrl(url);
    }

    class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Every link is loaded in this same WebView instead of being handed to another app.
            // Returning true tells the WebView the navigation was handled here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The flag limits the localStorage write to once per login. isAppPage keeps user id
            // and sign out of pages whose host is not in AppConfig.WEB_HOSTS.
            if (!userInfoWritten && isAppPage(url)) {
                saveUserInfoToLocalStorage();
                userInfoWritten = true;
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
            // A certificate error cancels the load, so the page is not shown.
            handler.cancel();
        }
    }


    /**
     * Created during activity construction on the main thread, so handleMessage runs there.
     * doAliPay posts the payment result from its worker thread, and only messages with
     * SDK_PAY_FLAG and a String payload reach onResult.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                if (msg.obj != null) {
                    if (msg.obj instanceof String)
                        onResult((String) msg.obj);
                }
            }
        }
    };
    /**
     * Only used to tag the message in doAliPay and to match it in mHandler; the two sides just
     * need to agree.
     */
    private static int SDK_PAY_FLAG = 3560;

    /**
     * Completion, error and cancel all close the share popup; error and cancel are also logged.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            closeSharePopWindow();
        }

        @Override
        public void onError(UiError uiError) {
            closeSharePopWindow();
            LogUtil.e("qq share erro:" + uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            closeSharePopWindow();
            LogUtil.e("qq share cancel");
        }
    };

    public class AndroidtoJs {
        @JavascriptInterface
        public void openWebView(String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    go(CustomWebViewActivity.class, bundle);
                }
            });


        }

        @JavascriptInterface
        public void goLogin(String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("doNotGoHome", true);
                    go(LoginActivity.class, bundle);
                }
            });
        }

        @JavascriptInterface
        public void goSetPayPassword(String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    go(SetPayPasswordActivity.class);
                }
            });
        }

        @JavascriptInterface
        public void closePage(String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void goProduct(String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    go(HomeActivity.class);
                    EventBus.getDefault().post(new GoProductEvent());
                }
            });
        }

        @JavascriptInterface
        public void getLocation(String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initLocation();
                }
            });
        }

        @JavascriptInterface
        public void requestAuth(String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checks the page actually showing, not the page that called, before handing
                    // out user id and sign. On other hosts nothing is sent back.
                    if (!isAppPage(mWebView.getUrl())) return;
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("user_id", LoginUserBean.getInstance().getUserId());
                        jsonObject.put("sign", LoginUserBean.getInstance().getSign());
                        // A JSONObject string is a valid JavaScript object literal, so it is
                        // passed inline. The page receives loginHandler({...}) carrying both
                        // fields.
                        mWebView.loadUrl("javascript:loginHandler(" + jsonObject.toString() + ")");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


        }

        @JavascriptInterface
        public void payWithParams(final String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e(TAG_LOG, "json=>" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String paymentType = jsonObject.getString("payment_type");
                        if (TextUtils.equals(paymentType, "alipay")) {
                            Gson gson = new Gson();
                            AliPayBean aliPayBean = gson.fromJson(json, AliPayBean.class);
                            doAliPay(aliPayBean.getData());
                        } else if (TextUtils.equals(paymentType, "wechat")) {
                            Gson gson = new Gson();
                            WeiXinPayBean weiXinPayBean = gson.fromJson(json, WeiXinPayBean.class);
                            Wpay wpay = new Wpay(CustomWebViewActivity.this);
                            wpay.doPay(weiXinPayBean.getData());
                        }
                    } catch (Exception e) {
                        showToast("支付异常");
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void toggleLoading(final String show) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e(TAG_LOG, "shop cart toggleLoading " + show);
                    if (TextUtils.equals(show, "1")) {
                        showLoadingDialog();
                    } else {
                        dissmissLoadingDialog();
                    }
                }
            });
        }

        @JavascriptInterface
        public void openShareView(String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new Gson();
                    mCustomWebShareBean = gson.fromJson(json, CustomWebShareBean.class);
                    showPopListView();
                }
            });
        }

        @JavascriptInterface
        public void openChatView(final String id) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RongCloudUtils.startPrivateChat(CustomWebViewActivity.this, id, "聊天");
                }
            });
        }

        @JavascriptInterface
        public void goUserHome(final String userId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", userId);
                    go(AnchorActivity.class, bundle);
                }
            });
        }

        @JavascriptInterface
        public void goLive(final String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e(TAG_LOG, data);
                    RoomBean.DataBean bean = new Gson().fromJson(data, RoomBean.DataBean.class);
                    if (bean != null) {
                        Intent intent = new Intent(CustomWebViewActivity.this, LiveActivity.class);
                        intent.putExtra("id_status", 0);
                        intent.putExtra("bean", bean);
                        intent.putExtra("hasFans", bean.getHasFans());
                        intent.putExtra("fans", bean.getFans());
                        LoginUserBean.getInstance().setIdStatus(0);
                        LoginUserBean.getInstance().setJoinRoomWay(false);
                        CurLiveInfo.setTitle(bean.getTitle());
                        CurLiveInfo.setHostID(bean.getAnchor_user_id());
                        CurLiveInfo.setRoomNum(Integer.valueOf(bean.getId()));
                        startActivity(intent);
                    }
                }
            });
        }


        @JavascriptInterface
        public void callPhone(final String phoneNumber) {
            try {
                Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNumber));
                //启动
                startActivity(phoneIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void openMap(final String url, final String lat, final String lng, final String type, final String address) {
            LogUtils.e(TAG_LOG, "url=>" + url);
            LogUtils.e(TAG_LOG, "lat=>" + lat);
            LogUtils.e(TAG_LOG, "lng=>" + lng);
            LogUtils.e(TAG_LOG, "type=>" + type);
            LogUtils.e(TAG_LOG, "address=>" + address);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.equals(type, "1")) {//百度地图
                        if (isAvilible(CustomWebViewActivity.this, "com.baidu.BaiduMap")) {
                            try {
                                Intent intent = new Intent();
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            showToast("请先安装百度地图");
                        }
                    } else if (TextUtils.equals(type, "2")) {//高德地图
                        if (isAvilible(CustomWebViewActivity.this, "com.autonavi.minimap")) {
                            try {
                                // This local url shadows the method parameter inside the Runnable.
                                // The first argument is ignored by getGdMapUri.
                                String url = getGdMapUri("示例", lat, lng, address);
                                Intent intent = new Intent("android.intent.action.VIEW");
                                // setPackage limits the VIEW intent to that one app, so no chooser
                                // appears.
                                intent.setPackage("com.autonavi.minimap");
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            showToast("请先安装高德地图");
                        }
                    } else if (TextUtils.equals(type, "3")) {//腾讯地图
                        if (isAvilible(CustomWebViewActivity.this, "com.tencent.map")) {
                            try {
                                selectTencent(url, address);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            showToast("请先安装腾讯地图");
                        }
                    }
                }
            });
        }
    }

    public static String getGdMapUri(String sourceName, String lat, String lng, String address) {
        return "amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng + "&dname=" + address + "&dev=0&t=0";
    }

    private void selectTencent(String url, String address) {
        // For example, url "u?x=1" and address "X" become "u?x=1&&to=X", which is opened with a
        // generic VIEW intent.
        url = url + "&&to=" + address;
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Collects the package name of every installed package the PackageManager returns and checks
     * whether the given name is among them. A null list yields false.
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                packageNames.add(packages.get(i).packageName);
            }
        }
        return packageNames.contains(packageName);
    }

    /**
     * Builds a new client on each call and asks for a single high-accuracy fix.
     */
    private void initLocation() {
        //初始化定位
        AMapLocationClient locationClient = new AMapLocationClient(this);

        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位回调监听
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // On success the coordinates go to the page, for example
                // javascript:onLocation(30.5,114.3). On failure only the error code and info are
                // logged, and the page gets no call.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        double latitude = aMapLocation.getLatitude();
                        double longitude = aMapLocation.getLongitude();
                        mWebView.loadUrl("javascript:onLocation(" + latitude + "," + longitude + ")");
                        // The client is destroyed after the first callback, whether or not it
                        // succeeded, and since it is a local the next getLocation builds a fresh
                        // one.
                        locationClient.stopLocation();
                    } else {
                        //显示错误信息，ErrCode是错误码，errInfo是错误信息
                        LogUtils.e(TAG_LOG, "AmapErrorlocation Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                    }
                }
                //单次定位只回调一次, 用完即销毁
                locationClient.onDestroy();
            }
        });
        // Once mode matches the listener, which destroys the client after its first callback.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * Inflates the share layout, shows it full width at the bottom over a dimmed background, and
     * wires its three buttons. The two WeChat buttons build the same message and differ only in
     * req.scene.
     */
    private void showPopListView() {
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popwindow_live_share, null);
        sharePopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setAnimationStyle(R.style.mypopwindow_anim_style)//设置动画
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        contentView.findViewById(R.id.share_wechat_layout).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //初始化 WXWebpageObject 对象
                        WXWebpageObject webpageObject = new WXWebpageObject();
                        // Without a page-supplied bean, the link is a default share page carrying
                        // the current user id as invite_uid.
                        webpageObject.webpageUrl = mCustomWebShareBean != null ? mCustomWebShareBean.getLinkUrl() : "http://app.example/wap/index.html#/Share?type=0&invite_uid=" + LoginUserBean.getInstance().getUserId();

                        //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
                        WXMediaMessage msg = new WXMediaMessage(webpageObject);
                        msg.title = mCustomWebShareBean != null ? mCustomWebShareBean.getTitle() : "示例直播";
                        msg.description = mCustomWebShareBean != null ? mCustomWebShareBean.getDescription() : "示例直播";

                        //构造一个Req
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The transaction tag is "webpage" followed by the current epoch
                        // milliseconds.
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        // WXSceneSession sends to a chat; the moments button below uses
                        // WXSceneTimeline instead.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        IWXAPI api = WXAPIFactory.createWXAPI(CustomWebViewActivity.this, "YOUR_WX_APP_ID", true);
                        //调用api接口发送数据到微信
                        api.sendReq(req);
                        closeSharePopWindow();
                    }
                });
        contentView.findViewById(R.id.share_moments_layout).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //初始化 WXWebpageObject 对象
                        WXWebpageObject webpageObject = new WXWebpageObject();
                        webpageObject.webpageUrl = mCustomWebShareBean != null ? mCustomWebShareBean.getLinkUrl() : "http://app.example/wap/index.html#/Share?type=0&invite_uid=" + LoginUserBean.getInstance().getUserId();

                        //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
                        WXMediaMessage msg = new WXMediaMessage(webpageObject);
                        msg.title = mCustomWebShareBean != null ? mCustomWebShareBean.getTitle() : "示例直播";
                        msg.description = mCustomWebShareBean != null ? mCustomWebShareBean.getDescription() : "示例直播";

                        //构造一个Req
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        // Timeline scene, which posts to moments rather than to a single chat.
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        IWXAPI api = WXAPIFactory.createWXAPI(CustomWebViewActivity.this, "YOUR_WX_APP_ID", true);
                        //调用api接口发送数据到微信
                        api.sendReq(req);
                        closeSharePopWindow();
                    }
                });
        contentView.findViewById(R.id.share_qq_layout).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // QQ sharing goes through share(), which uses its own fixed title, summary
                        // and link and does not read mCustomWebShareBean.
                        share();
                    }
                });
    }

    public void share() {
        // Builds a default-type QQ share whose link carries invite_uid and type=0. qqShareListener
        // closes the popup when QQ reports back.
        final Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, "示例直播");
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "示例直播");
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "https://app.example/wap/index.html#/Share?invite_uid=" + LoginUserBean.getInstance().getUserId() + "&" + "type=0");
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "");
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, getString(R.string.app_name));
        Tencent tencent = Tencent.createInstance("appid", getApplicationContext());
        tencent.shareToQQ(CustomWebViewActivity.this, params, qqShareListener);
    }

    /**
     * Appends System.currentTimeMillis() to type; a null type gives just the milliseconds.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void closeSharePopWindow() {
        // Null before the first showPopListView, so the QQ listener can fire without a popup to
        // close.
        if (sharePopWindow != null) {
            sharePopWindow.dissmiss();
        }
    }

    private void doAliPay(final String payInfo) {
        // PayTask.pay blocks until the payment UI returns, so it runs on a new thread. The result
        // string goes back through mHandler to onResult on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(CustomWebViewActivity.this);
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * "9000" reports success to the page with payHandler(1). "8000" only shows a pending toast and
     * leaves the page waiting. Any other status reports payHandler(0).
     */
    private void onResult(String resultString) {
        PayResult payResult = new PayResult(resultString);

        String resultStatus = payResult.getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) {
            showToast("支付成功");
            mWebView.loadUrl("javascript:payHandler(1)");
        } else {
            if (TextUtils.equals(resultStatus, "8000")) {
                showToast("支付结果确认中");
            } else {
                showToast("支付未完成");
                mWebView.loadUrl("javascript:payHandler(0)");
                return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history; the activity closes only when there is no
        // earlier page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reset to false by the LoginSuccessEvent handler, so the next finished app page writes the
     * new credentials.
     */
    private boolean userInfoWritten = false;

    private boolean isAppPage(String pageUrl) {
        return pageUrl != null && AppConfig.WEB_HOSTS.contains(Uri.parse(pageUrl).getHost());
    }

    private void saveUserInfoToLocalStorage() {
        // Stores a JSON string with user_id and sign under the localStorage key user_verify_data.
        // Both values are placed inside single-quoted JavaScript strings.
        final String js = "window.localStorage.setItem('user_verify_data',JSON.stringify({'user_id':'" + LoginUserBean.getInstance().getUserId() + "','sign':'" + LoginUserBean.getInstance().getSign() + "'}));";
        final String js2 = "javascript:(function({var localStorage = window.localStorage;localStorage.setItem('user_verify_data',JSON.stringify({'user_id':'" + LoginUserBean.getInstance().getUserId() + "','sign':'" + LoginUserBean.getInstance().getSign() + "'}))})()";
        // From KitKat on, evaluateJavascript runs the script in the current page without
        // navigating. Older versions load a javascript: URL and then reload the page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(js, null);
        } else {
            mWebView.loadUrl(js2);
            mWebView.reload();
        }
    }

    /**
     * Drives the progress bar and routes every file-input request into the same chooser dialog.
     */
    public class WebChromeClient extends android.webkit.WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; any lower value makes it visible again and updates it, so
            // it reappears when a new page starts loading.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                if (mProgressBar.getVisibility() == View.GONE)
                    mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        /**
         * These single-Uri hooks are the ones older WebView versions call before onShowFileChooser
         * existed. All three overloads store the callback and show the same dialog, and the accept
         * type is ignored.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            mUploadMessage = valueCallback;
            openFileChooserView();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            mUploadMessage = valueCallback;
            openFileChooserView();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            mUploadMessage = valueCallback;
            openFileChooserView();
        }

        /**
         * Returning true takes ownership of valueCallback, which must later receive a value, even
         * null, through onActivityResult or setMsgNull. fileChooserParams is ignored.
         */
        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> valueCallback,
                FileChooserParams fileChooserParams) {
            LogUtils.e(TAG_LOG, "onShowFileChooser");
            mUploadCallbackAboveL = valueCallback;
            openFileChooserView();
            return true;
        }

        /**
         * Opens the camera with request 2, writing into DCIM/IMG_<timestamp>.jpg on external
         * storage.
         */
        private void createCameraIntent() {
            Intent cameraIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                try {
                    // Below Android M no runtime check is needed. On M and above, a missing camera
                    // permission shows a toast and releases the pending callback through
                    // setMsgNull.
                    if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            || ContextCompat.checkSelfPermission(CustomWebViewActivity.this,
                            Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

                        //判断是否有相机
                        cameraIntent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        if (cameraIntent.resolveActivity(getPackageManager()) == null) {
                            Toast.makeText(getApplicationContext(), R.string.gallery_device_camera_unable, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        String cameraFileName = String.format(IMAGE_STORE_FILE_NAME, new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()));
                        File cameraFile = new File(Environment.getExternalStorageDirectory(), "/DCIM" + File.separator);
                        Logger.i("openCamera：" + cameraFile.getAbsolutePath());
                        File dest = new File(cameraFile, cameraFileName);
                        String imagePath = dest.getAbsolutePath();

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {//适配安卓7.0
                            cameraUrl = Uri.fromFile(dest);
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUrl);
                        } else {
                            ContentValues contentValues = new ContentValues(1);
                            contentValues.put(MediaStore.Images.Media.DATA, imagePath);
                            cameraUrl = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUrl);
                        }
                        // Request 2 makes onActivityResult read cameraUrl instead of the returned
                        // intent.
                        startActivityForResult(cameraIntent, 2);
                    } else {
                        showToast("您设置了禁用相机功能，请前往设置开启应用拍照权限");
                        setMsgNull();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        /**
         * Item 0 starts the camera, and item 1 starts a picker with request 1. Cancelling the
         * dialog calls setMsgNull so the WebView's callback is not left pending.
         */
        private void showListDialog() {
            final String[] items = {"拍照上传", "本地相册"};
            AlertDialog.Builder listDialog =
                    new AlertDialog.Builder(CustomWebViewActivity.this);
            listDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    setMsgNull();
                    dialog.cancel();
                }
            });
            listDialog.setItems(items, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 1) {
                        // 打开本地相册或者文件
                        try {
                            Intent pickIntent = new Intent(Intent.ACTION_PICK);
                            pickIntent.setType("image/*");
                            pickIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"video/*", "image/*"});
                            Intent chooserIntent = Intent.createChooser(pickIntent, "选择文件");
                            startActivityForResult(chooserIntent, 1);
                        } catch (Exception e) {
                            LogUtils.d(TAG_LOG, e.toString());
                        }
                    } else if (which == 0) {
                        //调用相机拍照
                        createCameraIntent();
                    }
                }
            });
            listDialog.show();
        }

        //调用文件管理器拍照和本地图片
        private void openFileChooserView() {
            // Any failure building the dialog is logged and swallowed.
            try {
                showListDialog();
            } catch (Exception e) {
                LogUtils.e(TAG_LOG, e.toString());
            }
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the picker, request 2 is the camera, and any other code releases the
        // pending callbacks.
        if (requestCode == 1) {
            if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                return;
            }
            Uri result = null;
            // The legacy single-Uri callback gets the picked Uri only on RESULT_OK with data
            // present, and null otherwise.
            if (data != null && resultCode == Activity.RESULT_OK) {
                result = data.getData();
            }
            if (mUploadCallbackAboveL != null) {
                // The array callback takes precedence and is handled by onActivityResultAboveL,
                // which also clears it.
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }

        } else if (requestCode == 2) {
            if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                return;
            }
            // The camera writes to cameraUrl and may return no data intent. A cancel or a missing
            // Uri releases the callbacks with null.
            Uri result = cameraUrl;
            if (cameraUrl == null || resultCode != Activity.RESULT_OK) {
                setMsgNull();
                return;
            }

            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
                mUploadCallbackAboveL = null;
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }

        } else {
            setMsgNull();
        }

    }

    /**
     * Delivers null to each pending callback so the WebView can open a chooser again, then clears
     * both callbacks and cameraUrl.
     */
    public void setMsgNull() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
        }
        mUploadMessage = null;
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        mUploadCallbackAboveL = null;
        cameraUrl = null;
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Anything other than a picker result with a pending array callback goes through
        // setMsgNull instead.
        if (requestCode != 1 || mUploadCallbackAboveL == null) {
            setMsgNull();
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // A multi-select result fills one slot per ClipData item, so 3 items with no data
                // string give 3 Uris. A non-null data string then replaces this with a one-element
                // array. A cancel or an empty result delivers null.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    /**
     * Failure and success events from the WeChat flow close the loading dialog, show a toast and
     * tell the page through payHandler(0) or payHandler(1), matching the Alipay path in onResult.
     */
    public void onEventMainThread(WeixinPayFailEvent event) {
        dissmissLoadingDialog();
        showToast("微信支付失败");
        mWebView.loadUrl("javascript:payHandler(0)");
    }

    public void onEventMainThread(WeixinPaySucessEvent event) {
        dissmissLoadingDialog();
        showToast("微信支付成功");
        mWebView.loadUrl("javascript:payHandler(1)");
    }

    /**
     * Clearing the flag before reload lets onPageFinished write the new user id and sign into
     * localStorage.
     */
    public void onEventMainThread(LoginSuccessEvent event) {
        userInfoWritten = false;
        mWebView.reload();
    }

    @Override
    protected boolean isCustomPendingTransition() {
        // Returning false and a null transition type opt out of the base class's custom
        // transitions.
        return false;
    }

    @Override
    protected TransitionMode getCustomPendingTransitionType() {
        return null;
    }

    @Override
    protected boolean isBindEventBus() {
        // Returning true asks the base class to bind this activity to EventBus, which the
        // onEventMainThread handlers above depend on.
        return true;
    }
}
