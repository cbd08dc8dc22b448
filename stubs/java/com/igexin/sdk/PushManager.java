/* Stand-in for the GeTui push SDK (com.igexin.sdk, not served): only what this app calls. */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.UUID;

/**
 * Push client without a push server. Once it is initialised and the app's GTIntentService is
 * registered (either order), it delivers this install's client id to the service
 * (onReceiveClientId). {@link #deliverTransmitMessage} hands a transparent message to the service
 * the way a push arrives: by starting the service with an intent.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private static final String PREFS = "getui_push";

    private Context appContext;
    private Class<? extends GTIntentService> serviceClass;
    private String clientId;
    private boolean clientIdDelivered;
    private int taskSeq;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        appContext = context.getApplicationContext();
        SharedPreferences sp = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        clientId = sp.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("clientid", clientId).apply();
        }
        clientIdDelivered = false; // each start of the app gets its cid again
        deliverClientId();
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> userIntentService) {
        if (userIntentService != serviceClass) {
            clientIdDelivered = false;
        }
        serviceClass = userIntentService;
        deliverClientId();
    }

    /** This install's client id, or null before initialize. */
    public String getClientid(Context context) {
        return clientId;
    }

    /** Acknowledges a received message (actionid 90001..90999 are the app's own). */
    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        return true;
    }

    /**
     * Delivers a transparent message with payload to the registered service's
     * onReceiveMessageData (by starting it). Answers false, delivering nothing, before initialize
     * or without a registered service.
     */
    public boolean deliverTransmitMessage(Context context, byte[] payload) {
        if (appContext == null || serviceClass == null) {
            return false;
        }
        taskSeq++;
        Intent intent = serviceIntent(GTIntentService.ACTION_MESSAGE_DATA);
        intent.putExtra(GTIntentService.EXTRA_TASK_ID, "task-" + taskSeq);
        intent.putExtra(GTIntentService.EXTRA_MESSAGE_ID, UUID.randomUUID().toString().replace("-", ""));
        intent.putExtra(GTIntentService.EXTRA_PAYLOAD, payload);
        context.startService(intent);
        return true;
    }

    /**
     * The push server's side: a transparent message sent to clientId reaches this install when the
     * id is its own. Answers whether it was delivered.
     */
    public boolean pushToClient(String clientId, byte[] payload) {
        return clientId.equals(this.clientId) && deliverTransmitMessage(appContext, payload);
    }

    private void deliverClientId() {
        if (appContext == null || serviceClass == null || clientIdDelivered) {
            return;
        }
        clientIdDelivered = true;
        Intent intent = serviceIntent(GTIntentService.ACTION_CLIENT_ID);
        appContext.startService(intent);
    }

    private Intent serviceIntent(int action) {
        Intent intent = new Intent(appContext, serviceClass);
        intent.putExtra(GTIntentService.EXTRA_ACTION, action);
        intent.putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId);
        intent.putExtra(GTIntentService.EXTRA_APPID, appId());
        return intent;
    }

    /** The PUSH_APPID meta-data of the app's manifest, or null. */
    private String appId() {
        try {
            ApplicationInfo info = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            return meta == null ? null : meta.getString("PUSH_APPID");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
