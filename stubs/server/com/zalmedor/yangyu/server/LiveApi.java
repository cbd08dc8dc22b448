/* Stand-in backend (see BackendServer): live shows outside the room: live home, publishing, anchors, follows. */
package com.zalmedor.yangyu.server;

import java.util.LinkedHashSet;
import java.util.Set;

class LiveApi {

    static void register(BackendServer server) {
        // Minimal, for the live room (room branch); the live area's full versions replace them.
        server.route("/api/seller", req -> {
            Store.User seller = req.store.users.get(req.get("seller_uid"));
            if (seller == null) throw new BackendServer.ApiError("主播不存在");
            return RoomApi.map("user", RoomApi.map("nickname", seller.nickname, "header", seller.header,
                    "fans", RoomApi.fans(req.store, seller.id)));
        });
        server.route("/api/user/collection/save", req -> {
            Store.User me = req.user();
            Set<String> followed = req.store.follows.get(me.id);
            if (followed == null) req.store.follows.put(me.id, followed = new LinkedHashSet<>());
            if (!followed.remove(req.require("t_id", "请选择关注对象"))) followed.add(req.get("t_id"));
            return null;
        });
    }
}
