/* Stand-in for the GeTui push SDK (com.igexin.sdk, not served): only what this app calls. */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * The app's push receiver. PushManager starts it with an intent per event; each start is handed
 * to the matching hook (on the main thread) and the service then stops itself.
 */
public abstract class GTIntentService extends Service {
    static final String EXTRA_ACTION = "com.igexin.sdk.action";
    static final String EXTRA_CLIENT_ID = "clientid";
    static final String EXTRA_APPID = "appid";
    static final String EXTRA_TASK_ID = "taskid";
    static final String EXTRA_MESSAGE_ID = "messageid";
    static final String EXTRA_PAYLOAD = "payload";
    static final String EXTRA_ONLINE = "online";

    static final int ACTION_CLIENT_ID = 10001;
    static final int ACTION_MESSAGE_DATA = 10002;
    static final int ACTION_ONLINE_STATE = 10003;
    static final int ACTION_SERVICE_PID = 10004;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            handle(intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void handle(Intent intent) {
        switch (intent.getIntExtra(EXTRA_ACTION, 0)) {
            case ACTION_CLIENT_ID:
                onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
                break;
            case ACTION_MESSAGE_DATA:
                GTTransmitMessage msg = new GTTransmitMessage();
                msg.setAppid(intent.getStringExtra(EXTRA_APPID));
                msg.setPkgName(getPackageName());
                msg.setClientId(intent.getStringExtra(EXTRA_CLIENT_ID));
                msg.setTaskId(intent.getStringExtra(EXTRA_TASK_ID));
                msg.setMessageId(intent.getStringExtra(EXTRA_MESSAGE_ID));
                msg.setPayload(intent.getByteArrayExtra(EXTRA_PAYLOAD));
                onReceiveMessageData(this, msg);
                break;
            case ACTION_ONLINE_STATE:
                onReceiveOnlineState(this, intent.getBooleanExtra(EXTRA_ONLINE, false));
                break;
            case ACTION_SERVICE_PID:
                onReceiveServicePid(this, Process.myPid());
                break;
            default:
                break;
        }
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    /**
     * This stub only ever calls onReceiveClientId, onReceiveMessageData, onReceiveOnlineState and
     * onReceiveServicePid. It never calls onReceiveCommandResult or the two notification hooks,
     * whereas the real SDK calls them for command receipts and for the notifications it shows.
     */
    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
