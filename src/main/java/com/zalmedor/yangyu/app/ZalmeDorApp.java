/*
 * Application subclass that initializes the app's libraries once at process start and then serves
 * as a process-wide helper. onCreate runs the setup in a fixed order. The networking step creates
 * OkGo first and then configures its OkHttp client builder through initSSl. The class also exposes
 * the inherited mInstance through getInstance. sendNotification posts one status-bar notification
 * built from a NotificationBean; tapping it opens HomeActivity.
 */
package com.zalmedor.yangyu.app;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;
import com.nate.customlibrary.baseui.BaseApplication;
import com.zalmedor.yangyu.app.activity.HomeActivity;
import com.zalmedor.yangyu.app.bean.NotificationBean;
import com.zalmedor.yangyu.app.http.SSLSocketFactoryCompat;
import com.zalmedor.yangyu.app.presenters.InitBusinessHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import io.rong.imkit.RongIM;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class ZalmeDorApp extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);  //工具类初始化

        RongIM.init(this);

        InitBusinessHelper.initApp(getApplicationContext());

        ZXingLibrary.initDisplayOpinion(this); //zx

        // OkGo must be initialized before OkGo.getInstance() hands its client builder to initSSl
        // two lines below. The "okGo" tag labels its debug logging.
        OkGo.init(this);
        OkGo.getInstance().debug("okGo");
        initSSl(OkGo.getInstance().getOkHttpClientBuilder());

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }

    @Override
    protected boolean isDebug() {
        // Reports non-debug mode to BaseApplication by returning a constant false.
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so MultiDex is installed before any library set
        // up in onCreate needs classes from secondary dex files.
        MultiDex.install(this);
    }

    /*初始化启动ssl 加密连接网络*/
    private void initSSl(OkHttpClient.Builder builder) {
        try {
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory fall back to the platform's default set of trusted
            // certificate authorities.
            trustManagerFactory.init((KeyStore) null);
            // Only the first trust manager is used, and the cast assumes it is an
            // X509TrustManager.
            X509TrustManager x509TrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            // OkHttp takes the trust manager together with the socket factory so that it can
            // verify certificate chains.
            builder.sslSocketFactory(new SSLSocketFactoryCompat(x509TrustManager), x509TrustManager);
        } catch (GeneralSecurityException e) {
            // On failure the error is only printed, and the builder keeps its previous socket
            // factory. The hostname verifier below is applied in both cases.
            e.printStackTrace();
        }
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
    }


    /**
     * 获取全局的 ZalmeDorApp 对象
     *
     * @return ZalmeDorApp instance
     */
    public static ZalmeDorApp getInstance() {
        // Returns the inherited mInstance cast to this class; the cast succeeds only if that field
        // holds a ZalmeDorApp.
        return (ZalmeDorApp) mInstance;
    }

    /**
     * 只发送通知
     */
    @SuppressLint("NewApi")
    public void sendNotification(NotificationBean notificationBean) {
        Context context;
        String notificationChannelId = "notification_channel_id_1";    // 通知渠道ID
        String channelName = "示例直播";                // 用户可以看到的通知渠道的名字
        int importance;// 重要性级别：IMPORTANCE_HIGH 悬浮 须要和 priority 配合 使用

        Notification.Builder builder;

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Without a NotificationManager nothing can be posted, so the method exits silently.
        if (manager == null) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            importance = NotificationManager.IMPORTANCE_HIGH;
            // The channel is looked up first and created only when absent. After the first call,
            // later calls reuse the existing channel, so its settings come from that first
            // creation.
            NotificationChannel notificationChannel = manager.getNotificationChannel(notificationChannelId);
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel(notificationChannelId, channelName, importance);

                // 通道描述
                notificationChannel.setDescription(channelName);
                // 闪光
                notificationChannel.enableLights(true);
                // 震动
                notificationChannel.enableVibration(true);
                // 是否显示角标
                notificationChannel.setShowBadge(true);
                // 闪关灯的灯光颜色
                notificationChannel.setLightColor(Color.GREEN);

                // 一旦Channel 被注册以后，不能改变 importance 和其他通知行为
                manager.createNotificationChannel(notificationChannel);
            }
            context = this;

            // Creating notifications: Builder(Context context, String channelId)
            builder = new Notification.Builder(context, notificationChannelId);
        } else {
            context = this;

            builder = new Notification.Builder(context);
            // 设置弹窗
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                // Before Android O there are no channels, so a high priority stands in for the
                // channel importance.
                builder.setPriority(Notification.PRIORITY_HIGH);

            }
        }

        Intent intent = new Intent(context, HomeActivity.class);
        // The fixed ID 1 serves both as the PendingIntent request code and as the notify ID. Each
        // call therefore replaces the previous notification, and FLAG_UPDATE_CURRENT updates the
        // existing PendingIntent instead of adding another.
        int notificationID = 1;
        builder.setDefaults(Notification.DEFAULT_ALL);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                notificationID,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        Notification notification;
        builder.setSmallIcon(R.mipmap.logo)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.logo))  // 设置wake notification的时候 图标icon
                .setContentTitle(notificationBean.getTitle())
                .setContentText(notificationBean.getMessage())
                .setContentIntent(pendingIntent);

        // 单独设置颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(this.getResources().getColor(R.color.colorPrimary));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            // KITKAT_WATCH is API 20, where group APIs first appear. This notification is marked
            // as the summary of its group.
            builder.setGroupSummary(true);
            builder.setGroup("zalmedor_group_1");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // build() exists from API 16 (JELLY_BEAN). Older devices use the deprecated
            // getNotification().
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }

        manager.notify(notificationID, notification);
    }

}
