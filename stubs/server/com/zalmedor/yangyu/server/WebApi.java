/* Stand-in backend (see BackendServer): web pages and push: device binding, and pushes to a user's devices. */
package com.zalmedor.yangyu.server;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class WebApi {

    /** push client id (GeTui cid) -> the user it is bound to: a device gets the pushes of the user last bound */
    public static final Map<String, String> DEVICES = new HashMap<>();

    static void register(BackendServer server) {
        server.route("/api/user/info/bind_device_uuid", req -> {
            Store.User user = req.user();
            DEVICES.put(req.require("cid", "缺少设备号"), user.id);
            return null;
        });
    }

    /** Sends message (as JSON) through the GeTui stand-in to every device bound to the user. */
    static void push(Store.User user, Map<String, Object> message) {
        byte[] payload = new Gson().toJson(message).getBytes(StandardCharsets.UTF_8);
        for (Map.Entry<String, String> device : DEVICES.entrySet()) {
            if (device.getValue().equals(user.id)) PushManager.getInstance().pushToClient(device.getKey(), payload);
        }
    }
}
