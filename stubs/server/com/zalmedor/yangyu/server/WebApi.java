/* Stand-in backend (see BackendServer): web pages and push: device binding. */
package com.zalmedor.yangyu.server;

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
}
