/*
 * Receives push callbacks from the GeTui SDK. Each transmitted message is acknowledged, its
 * payload is decoded as text and parsed as JSON into a NotificationBean. That bean then triggers
 * either an EventBus logout event or an app notification, and qrcode topics are also posted as
 * TxsSuccessEvent. A newly issued client id is posted to the server to bind the device to the
 * user. The remaining callbacks only log that they ran.
 */
package com.zalmedor.yangyu.app.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.nate.customlibrary.utils.LogUtils;
import com.zalmedor.yangyu.app.ZalmeDorApp;
import com.zalmedor.yangyu.app.bean.NotificationBean;
import com.zalmedor.yangyu.app.event.LogoutEvent;
import com.zalmedor.yangyu.app.event.TxsSuccessEvent;
import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class GeTuiIntentService extends GTIntentService
{

  /**
   * Public no-argument constructor, which the system needs to instantiate this service.
   */
  public GeTuiIntentService()
  {

  }

  @Override
  public void onReceiveServicePid( Context context, int pid )
  {
      LogUtils.e("GTIntentService","onReceiveServicePid" );
  }

  @Override
  public void onReceiveMessageData( Context context, GTTransmitMessage msg )
  {
      LogUtils.e("GTIntentService","onReceiveMessageData" );
    String appid = msg.getAppid();
    String taskid = msg.getTaskId();
    String messageid = msg.getMessageId();
    byte[] payload = msg.getPayload();
    String pkg = msg.getPkgName();
    String cid = msg.getClientId();

    // 第三方回执调用接口
    boolean result = PushManager.getInstance().sendFeedbackMessage( context, taskid, messageid, 90001 );
    // The feedback call above runs for every message, even one whose payload is null or fails to
    // parse; its outcome is only logged, never acted on.
    Log.d( "GTIntentService", "call sendFeedbackMessage = " + ( result ? "success" : "failed" ) );

    Log.d( "GTIntentService", "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
      + pkg + "\ncid = " + cid );

    if ( payload == null )
    {
      Log.e( "GTIntentService", "receiver payload = null" );
    }
    else
    {
      // The bytes are decoded with the platform default charset, which on Android is UTF-8.
      String data = new String( payload );
      Log.e( "GTIntentService", "receiver payload = " + data );
        // Parsing and dispatch happen in sendMessage, which swallows parse errors, so the final
        // log line below still runs for malformed payloads.
        sendMessage(data, 0);
    }

    Log.d( "GTIntentService", "----------------------------------------------------------------------------------------------" );
  }

  @Override
  public void onReceiveClientId( Context context, String clientid )
  {
    Log.e( "GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid );
      // Sends the client id as the cid form parameter each time the SDK issues one, so the server
      // can bind this device to the user; only the success response is handled here, by logging
      // it.
      HttpX.post("/api/user/info/bind_device_uuid")
              .params("cid",clientid)
              .execute(new SimpleCommonCallback<String>() {
                  @Override
                  public void onSuccess(String str, Call call, Response response) {
                      LogUtils.e("GTIntentService","str=>"+str );
                  }
              });

  }

  @Override
  public void onReceiveOnlineState( Context context, boolean online )
  {
    LogUtils.e("GTIntentService","onReceiveOnlineState" );
  }

  @Override
  public void onReceiveCommandResult( Context context, GTCmdMessage cmdMessage )
  {
      LogUtils.e("GTIntentService","onReceiveCommandResult" );
  }

  @Override
  public void onNotificationMessageArrived( Context context, GTNotificationMessage msg )
  {
      LogUtils.e("GTIntentService","onNotificationMessageArrived" );
  }

  @Override
  public void onNotificationMessageClicked( Context context, GTNotificationMessage msg )
  {
      LogUtils.e("GTIntentService","onNotificationMessageClicked" );
  }

    /**
     * Gson returns null for an empty payload, which is dropped silently, as is a payload that is
     * not a JSON object.
     */
    private void sendMessage(String data, int what) {
        NotificationBean bean;
        try {
            bean = new Gson().fromJson(data, NotificationBean.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        if (bean != null) {
            // A login_out subject posts LogoutEvent and shows no notification; TextUtils.equals
            // returns false for a null subject, so such a bean goes to the notification branch.
            if(TextUtils.equals(bean.getSubject(),"login_out")){
                EventBus.getDefault().post(new LogoutEvent());
            }else {
                ZalmeDorApp.getInstance().sendNotification(bean);

                // A qrcode topic is shown as a notification and is also posted as TxsSuccessEvent
                // carrying the whole bean.
                if(TextUtils.equals(bean.getTopic(),"qrcode")){
                    EventBus.getDefault().post(new TxsSuccessEvent(bean));
                }
            }
        }
    }



}
