/*
 * Sends the host's periodic heartbeat for the current room. A single lazily created instance posts
 * room_id to the heartbeat path through HttpX, reading the room from CurLiveInfo at the moment of
 * each call.
 */
package com.zalmedor.yangyu.app.presenters;

import android.content.Context;

import com.zalmedor.yangyu.app.http.HttpX;
import com.zalmedor.yangyu.app.http.SimpleCommonCallback;
import com.zalmedor.yangyu.app.presenters.model.CurLiveInfo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 直播间的后台请求: 主播开播期间定时发送心跳
 */
public class OKhttpHelper {

    // AppConfig.Method 里没有心跳接口, 这里按 /api/room/in、/api/room/out 的命名补上
    private static final String ROOM_HEARTBEAT = "/api/room/heartbeat";

    private static OKhttpHelper instance;

    /**
     * Synchronized, so a first call from the timer thread and one from the UI thread still share
     * one instance.
     */
    public static synchronized OKhttpHelper getInstance(Context context) {
        if (instance == null) {
            instance = new OKhttpHelper();
        }
        return instance;
    }

    /**
     * 主播心跳: 告诉服务器当前房间还在直播. 由计时器线程调用, 失败不提示(下一次心跳会再发)
     */
    public void sendHeartBeat() {
        // The room id is read on every call, so after CurLiveInfo.clear() the request carries
        // room_id 0.
        HttpX.post(ROOM_HEARTBEAT)
                .params("room_id", CurLiveInfo.getRoomNum())
                .execute(new SimpleCommonCallback<String>() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                    }
                });
    }
}
