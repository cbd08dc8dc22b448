/*
 * Checks CustomWebViewActivity's bridge to its page and the app's GeTui push handling under
 * Robolectric. The page is reached from the Me tab's orders row. Because the WebView loads nothing
 * here, tests call the object registered as "android" directly and fire the WebChromeClient and
 * WebViewClient callbacks by hand. They then read the last loaded URL or evaluated script to see
 * what the page was told. Pushes go through PushManager, and its work shows up as started
 * GeTuiIntentService intents that runServices builds and runs in turn. Results are read from the
 * notification manager, dialogs, toasts and the backend's device table.
 */
package com.zalmedor.yangyu.app;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.lzy.okgo.OkGo;
import com.tencent.connect.common.Constants;
import com.tencent.connect.share.QQShare;
import com.zalmedor.yangyu.app.activity.AnchorActivity;
import com.zalmedor.yangyu.app.activity.CustomWebViewActivity;
import com.zalmedor.yangyu.app.activity.HomeActivity;
import com.zalmedor.yangyu.app.activity.im.ConversationActivity;
import com.zalmedor.yangyu.app.activity.login.LoginActivity;
import com.zalmedor.yangyu.app.activity.play.LiveActivity;
import com.zalmedor.yangyu.app.bean.LoginUserBean;
import com.zalmedor.yangyu.app.bean.RoomBean;
import com.zalmedor.yangyu.app.presenters.model.CurLiveInfo;
import com.zalmedor.yangyu.app.service.GeTuiIntentService;
import com.zalmedor.yangyu.app.view.TxsDialog;
import com.zalmedor.yangyu.server.Store;
import com.zalmedor.yangyu.server.WebApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.List;

import io.rong.imkit.RongIM;
import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's web pages in CustomWebViewActivity (its JS interface "android") and GeTui push. */
public class WebAndPushTest extends AppTest {

    /**
     * The order page that openOrders should load. It is also the URL later checks expect to stay
     * in place when the page is not called back.
     */
    private static final String ORDERS = "https://live.example/wap/index.html#/MyOrder?index=-1";
    private final Application app = RuntimeEnvironment.getApplication();

    /** From the start: the Me tab's "my orders" row opens the order page. */
    private CustomWebViewActivity openOrders() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_my).performClick();
        idle();
        home.findViewById(R.id.my_order_ll).performClick();
        return next(home, CustomWebViewActivity.class);
    }

    private static WebView web(Activity page) {
        return (WebView) page.findViewById(R.id.web);
    }

    /** The object the page's script calls as window.android. */
    private static CustomWebViewActivity.AndroidtoJs js(Activity page) {
        // Cast to the activity's AndroidtoJs type, so tests call its methods the way the page's
        // script would.
        return (CustomWebViewActivity.AndroidtoJs) shadowOf(web(page)).getJavascriptInterface("android");
    }

    /** What the WebView reports when a page has loaded (under Robolectric it loads nothing). */
    private static void loaded(Activity page) {
        // Progress 100 followed by onPageFinished stands for a finished load. The activity reacts
        // to these, for example by hiding pb_webview or by sending the login script.
        shadowOf(web(page)).getWebChromeClient().onProgressChanged(web(page), 100);
        shadowOf(web(page)).getWebViewClient().onPageFinished(web(page), lastUrl(page));
    }

    private static String lastUrl(Activity page) {
        return shadowOf(web(page)).getLastLoadedUrl();
    }

    private Intent started(Activity from, Class<?> type) {
        // Takes the next started intent off the queue and checks the class it targets.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** An app that answers an intent. */
    private static ResolveInfo resolveInfo(String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        return info;
    }

    /** Runs the services the app asked to start (GeTui starts its service per event) as Android would. */
    private void runServices() {
        // Keeps taking started services until none are left, so a service started during another
        // service's run is run as well. Each one must be GeTuiIntentService.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            assertEquals(GeTuiIntentService.class.getName(), i.getComponent().getClassName());
            // Each intent gets its own service instance, created and then given one start command.
            Robolectric.buildService(GeTuiIntentService.class, i).create().startCommand(0, 1);
        }
    }

    private void push(String payload) {
        // deliverTransmitMessage must accept the UTF-8 bytes. The service intents it queued are
        // then run.
        assertTrue(PushManager.getInstance().deliverTransmitMessage(app, payload.getBytes(StandardCharsets.UTF_8)));
        runServices();
    }

    /** The page's file input as the WebView hands it over: the chooser dialog, then row `which`. */
    private Intent chooseFile(CustomWebViewActivity page, ValueCallback<Uri[]> callback, int which) {
        WebChromeClient chrome = shadowOf(web(page)).getWebChromeClient();
        chrome.onShowFileChooser(web(page), callback, null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A negative which cancels the chooser instead of picking a row, and null is returned.
        if (which < 0) {
            dialog.cancel();
            idle();
            return null;
        }
        // In the tests below, row 0 is the camera and row 1 the gallery. The picked row starts an
        // activity for result, and that intent is returned.
        dialog.getListView().performItemClick(null, which, which);
        return shadowOf(page).getNextStartedActivityForResult().intent;
    }

    @Test
    public void browsePage() {
        CustomWebViewActivity page = openOrders();
        assertEquals(ORDERS, lastUrl(page));
        loaded(page);
        // After the simulated load the progress bar is gone.
        assertEquals(android.view.View.GONE, page.findViewById(R.id.pb_webview).getVisibility());
        // toggleLoading "1" shows a loading dialog and "0" hides it again.
        js(page).toggleLoading("1");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        js(page).toggleLoading("0");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // the page's confirm() and prompt(): answered by whoever shows them (false: the WebView's own dialog)
        boolean[] answered = new boolean[2];
        WebChromeClient chrome = shadowOf(web(page)).getWebChromeClient();
        // Passes either when the client leaves the dialog to the WebView by returning false, or
        // when it handles the dialog itself and the JsResult listener fired.
        assertTrue(!chrome.onJsConfirm(web(page), ORDERS, "删除?", new JsResult(r -> answered[0] = true)) || answered[0]);
        assertTrue(!chrome.onJsPrompt(web(page), ORDERS, "数量", "1", new JsPromptResult(r -> answered[1] = true))
                || answered[1]);

        String goods = "https://live.example/wap/index.html#/GoodsDetail?id=3";
        // openWebView starts another CustomWebViewActivity for the given URL.
        js(page).openWebView(goods);
        CustomWebViewActivity detail = next(page, CustomWebViewActivity.class);
        assertEquals(goods, lastUrl(detail));
        js(detail).closePage("");
        assertTrue(detail.isFinishing());
    }

    @Test
    public void logInFromPage() throws Exception {
        CustomWebViewActivity page = openOrders();
        Store.User user = loggedIn("13800000002");
        // Clearing the cache logs the device out while the Store user still exists, so the page
        // must send the user to log in.
        LoginUserBean.getInstance().clearCache(app);
        js(page).goLogin("");
        Intent intent = started(page, LoginActivity.class);
        // doNotGoHome is set on the login intent, and the login screen is then seen to finish
        // instead of staying open.
        assertTrue(intent.getBooleanExtra("doNotGoHome", false));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.account_et)).setText(user.mobi);
        ((EditText) login.findViewById(R.id.pwd_et)).setText("secret1");
        login.findViewById(R.id.login_btn).performClick();
        waitFor(login::isFinishing);
        loaded(page); // the page reloaded
        // After the reload, the activity evaluates a script on the page carrying the user's id and
        // sign.
        assertTrue(shadowOf(web(page)).getLastEvaluatedJavascript()
                .contains("'user_id':'" + user.id + "','sign':'" + user.sign + "'"));
        js(page).requestAuth("");
        // requestAuth answers by loading a javascript: URL that calls loginHandler with the same
        // id and sign as JSON.
        assertEquals("javascript:loginHandler({\"user_id\":\"" + user.id + "\",\"sign\":\"" + user.sign + "\"})",
                lastUrl(page));
    }

    @Test
    public void noCredentialsForOtherSites() { // a page the app's page opens on a site not the app's
        loggedIn("13800000021");
        CustomWebViewActivity page = openOrders();
        String other = "https://news.example.org/a";
        js(page).openWebView(other);
        CustomWebViewActivity outside = next(page, CustomWebViewActivity.class);
        loaded(outside);
        // A page on another host gets no script evaluated, and requestAuth loads nothing new, so
        // the last URL stays the page's own.
        assertNull(shadowOf(web(outside)).getLastEvaluatedJavascript());
        js(outside).requestAuth("");
        assertEquals(other, lastUrl(outside));
    }

    @Test
    public void payFromPage() throws Exception { // both answer unpaid, and the page is told so
        CustomWebViewActivity page = openOrders();
        js(page).payWithParams("{\"payment_type\":\"wechat\",\"data\":{\"appid\":\"wx1\",\"partnerid\":\"p1\","
                + "\"prepayid\":\"pre1\",\"package\":\"Sign=WXPay\",\"noncestr\":\"n1\",\"timestamp\":\"1\",\"sign\":\"s1\"}}");
        // The WeChat order fails at once with a toast and payHandler(0). The Alipay one answers
        // later, so its check is awaited.
        assertEquals("微信支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:payHandler(0)", lastUrl(page));

        // Loading the orders URL again means the later payHandler(0) URL can only come from the
        // Alipay attempt.
        web(page).loadUrl(ORDERS);
        js(page).payWithParams("{\"payment_type\":\"alipay\",\"data\":\"app_id=1&biz_content=order-7\"}");
        waitFor(() -> "javascript:payHandler(0)".equals(lastUrl(page)));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareFromPage() { // the popup's QQ row too
        CustomWebViewActivity page = openOrders();
        // Each row is tried on a fresh popup from openShareView, because the WeChat rows close the
        // popup.
        for (int row : new int[]{R.id.share_wechat_layout, R.id.share_moments_layout, R.id.share_qq_layout}) {
            js(page).openShareView("{\"linkUrl\":\"https://live.example/wap/#/GoodsDetail?id=3\",\"title\":\"好货\"}");
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            // QQ is made resolvable only before its own row.
            if (row == R.id.share_qq_layout) { // with the QQ app there
                shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                        new Intent(Constants.ACTION_SHARE).setPackage(Constants.PACKAGE_QQ), resolveInfo(Constants.PACKAGE_QQ));
            }
            popup.getContentView().findViewById(row).performClick();
            // The WeChat rows close the popup, while the QQ row leaves it showing.
            assertEquals(row == R.id.share_qq_layout, popup.isShowing());
        }
        // both WeChat rows reached the WeChat SDK, which sends nothing without the WeChat app
        int wechat = 0;
        // Each WeChat row should leave exactly one sendReq failure in the SDK's log tag, two in
        // all.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            if (item.msg.startsWith("sendReq failed")) wechat++;
        }
        assertEquals(2, wechat);
        Intent qq = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Constants.PACKAGE_QQ, qq.getPackage());
        // The QQ share intent targets QQ's package, and its target URL carries an invite_uid
        // parameter.
        assertTrue(qq.getStringExtra(QQShare.SHARE_TO_QQ_TARGET_URL).contains("invite_uid="));
    }

    @Test
    public void locationToPage() {
        // With both location permissions granted, a last-known GPS fix is set for getLocation to
        // read.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.17);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        CustomWebViewActivity page = openOrders();
        js(page).getLocation("");
        idle();
        // The last-known fix reaches the page as onLocation(latitude, longitude).
        assertEquals("javascript:onLocation(30.25,120.17)", lastUrl(page));
    }

    @Test
    public void uploadFromPage() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                resolveInfo("com.example.camera"));
        // the media store of the phones this app targets (Android 9) takes the camera file's path (_data)
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            public String getType(Uri u) { return null; }
            // insert hands back the table URI with 7 appended, which gives the camera's output
            // file a content URI.
            public Uri insert(Uri u, ContentValues v) { return Uri.withAppendedPath(u, "7"); }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        CustomWebViewActivity page = openOrders();
        // A one-slot array lets the lambda record what the callback received.
        final Uri[][] got = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> got[0] = value;

        Intent gallery = chooseFile(page, callback, 1);
        // Row 1 opens the gallery through a chooser intent. The picked content URI is passed to
        // the callback unchanged.
        assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/42");
        shadowOf(page).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, got[0][0]);

        Intent shot = chooseFile(page, callback, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        shadowOf(page).receiveResult(shot, Activity.RESULT_OK, null);
        // For the camera, the callback gets the EXTRA_OUTPUT URI placed in the capture intent,
        // even though the result intent is null.
        assertEquals(shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT), got[0][0]);

        // the camera closed without a photo: the page gets no file
        shot = chooseFile(page, callback, 0);
        shadowOf(page).receiveResult(shot, Activity.RESULT_CANCELED, null);
        // A cancelled capture hands null to the callback.
        assertNull(got[0]);
    }

    @Test
    public void chatWithSeller() throws Exception {
        loggedIn("13800000007");
        CustomWebViewActivity page = openOrders();
        // Opening the chat waits until RongIM reports a current user id.
        waitFor(() -> RongIM.getInstance().getCurrentUserId() != null); // the chat sign-in at start
        js(page).openChatView("10086");
        Intent intent = shadowOf(page).getNextStartedActivity();
        // Checks that the package manager resolves the chat intent to ConversationActivity.
        assertEquals(ConversationActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        assertEquals("聊天", ((TextView) chat.findViewById(R.id.title_tv)).getText().toString());
        ((EditText) chat.findViewById(android.R.id.edit)).setText("这件还有货吗");
        // button1 sends the typed text. It then shows as the list's first item and as the
        // conversation's latest message.
        chat.findViewById(android.R.id.button1).performClick();
        ListView list = (ListView) chat.findViewById(android.R.id.list);
        assertEquals("这件还有货吗", list.getAdapter().getItem(0));
        assertEquals("这件还有货吗", RongIM.getInstance().getConversationList().get(0).getLatestMessage());
    }

    @Test
    public void userHomeAndLiveFromPage() {
        CustomWebViewActivity page = openOrders();
        js(page).goUserHome("10086");
        assertEquals("10086", started(page, AnchorActivity.class).getStringExtra("id"));
        // The room id 12 becomes CurLiveInfo's room number and anchor_user_id its host. The
        // LiveActivity intent carries the bean, id_status 0 and the fans count.
        js(page).goLive("{\"id\":\"12\",\"title\":\"晚间好货\",\"anchor_user_id\":\"10086\",\"hasFans\":1,\"fans\":30}");
        Intent live = started(page, LiveActivity.class);
        assertEquals("晚间好货", ((RoomBean.DataBean) live.getSerializableExtra("bean")).getTitle());
        assertEquals(0, live.getIntExtra("id_status", -1)); // a viewer
        assertEquals(30, live.getIntExtra("fans", 0));
        assertEquals(12, CurLiveInfo.getRoomNum());
        assertEquals("10086", CurLiveInfo.getHostID());
    }

    @Test
    public void phoneAndMapFromPage() {
        CustomWebViewActivity page = openOrders();
        js(page).callPhone("4001234567");
        Intent dial = shadowOf(page).getNextStartedActivity();
        // callPhone opens the dialer with a tel: URI instead of calling.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // With the map package installed and an empty first argument, openMap builds a route URI
        // from the coordinates and place name and sends it to that package.
        shadowOf(app.getPackageManager()).installPackage(amap);
        js(page).openMap("", "30.25", "120.17", "2", "西湖");
        Intent map = shadowOf(page).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", map.getPackage());
        assertEquals("amapuri://route/plan/?dlat=30.25&dlon=120.17&dname=西湖&dev=0&t=0", map.getDataString());
    }

    @Test
    public void receivePush() throws Exception {
        Store.User payer = loggedIn("13800000110");
        payer.nickname = "张三";
        payer.payPassword = "123456";
        payer.balance = new BigDecimal("20");
        Store.User payee = loggedIn("13800000010");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The start's service run delivers the client id. The check reads WebApi.DEVICES under the
        // store lock until that id maps to the payee.
        runServices(); // the start: client id, bound to the payee
        waitFor(() -> {
            synchronized (SERVER.store) {
                return payee.id.equals(WebApi.DEVICES.get(PushManager.getInstance().getClientid(app)));
            }
        });
        // the payer pays the payee's code on their own phone: the backend pushes to the payee's device
        assertEquals(0, call("/api/qrcode/payment", payer, "to_user_id=" + payee.id
                + "&money=12.50&payment_type=balance&pay_password=123456").get("status").getAsInt());
        // The payment's push to the payee's device arrives as a service start. Running it shows
        // exactly one notification and a TxsDialog.
        runServices();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("张三向你付款", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("¥12.50", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the notification opens HomeActivity.
        assertEquals(HomeActivity.class.getName(),
                shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TxsDialog && dialog.isShowing());
        assertEquals("张三向你付款", ((TextView) dialog.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("¥12.50", ((TextView) dialog.findViewById(R.id.money_tv)).getText().toString());

        push("今晚八点开播"); // plain text: not a message the app knows, so nothing more shows
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
        // A login_out message logs the device out but leaves HomeActivity running.
        push("{\"subject\":\"login_out\",\"title\":\"账号在别处登录\"}");
        assertFalse(LoginUserBean.getInstance().isLogin());
        assertFalse(home.isFinishing());
    }

    @Test
    public void registerDeviceForPush() throws Exception {
        Store.User user = loggedIn("13800000011");
        runServices(); // the app's start delivered its client id
        String cid = PushManager.getInstance().getClientid(app);
        // The device table is read under the store lock until the client id maps to the logged-in
        // user.
        waitFor(() -> {
            synchronized (SERVER.store) {
                return user.id.equals(WebApi.DEVICES.get(cid));
            }
        });
    }

    @Test
    public void refusalsAndFailures() throws Exception {
        // a logged-out device is not bound
        runServices();
        // Waits until OkGo's dispatcher has no running or queued calls, so any bind request has
        // finished before the table is checked.
        Dispatcher http = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> http.runningCallsCount() + http.queuedCallsCount() == 0);
        synchronized (SERVER.store) {
            assertFalse(WebApi.DEVICES.containsKey(PushManager.getInstance().getClientid(app)));
        }
        CustomWebViewActivity page = openOrders();
        // a broken order from the page
        js(page).payWithParams("{\"payment_type\":");
        // Truncated JSON makes payWithParams show its error toast.
        assertEquals("支付异常", ShadowToast.getTextOfLatestToast());
        // no map app
        js(page).openMap("baidumap://map/direction?destination=西湖", "30.25", "120.17", "1", "西湖");
        // A baidumap URI with that app not installed shows the install prompt toast and starts
        // nothing.
        assertEquals("请先安装百度地图", ShadowToast.getTextOfLatestToast());
        // no location fix: the page is not called back
        js(page).getLocation("");
        idle();
        // No fix was set, so the last URL is still the orders page.
        assertEquals(ORDERS, lastUrl(page));
        // the chooser cancelled: the page gets no file
        final Uri[][] got = {new Uri[0]};
        // got starts as an empty array, so null afterwards shows the callback was called, and
        // called with null.
        chooseFile(page, value -> got[0] = value, -1);
        assertNull(got[0]);
        // the camera row without the camera permission: no file either
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                resolveInfo("com.example.camera"));
        // Reset to non-null for the same reason. The camera now resolves, but its permission was
        // never granted.
        got[0] = new Uri[0];
        shadowOf(web(page)).getWebChromeClient().onShowFileChooser(web(page), value -> got[0] = value, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The camera row shows the permission toast and hands the page no file.
        assertEquals("您设置了禁用相机功能，请前往设置开启应用拍照权限", ShadowToast.getTextOfLatestToast());
        assertNull(got[0]);
    }
}
