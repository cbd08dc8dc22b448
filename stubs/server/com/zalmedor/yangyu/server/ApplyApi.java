/* Stand-in backend (see BackendServer): anchor, shop and real-name applications, areas, car models, replays. */
package com.zalmedor.yangyu.server;

class ApplyApi {

    static void register(BackendServer server) {
        // Minimal for the go-live gate (LiveApi's tests): status 1 when never applied, else the application's state.
        server.route("/api/user/anchor/status", req -> {
            Store.User user = req.user();
            if ("0".equals(user.anchor)) throw new BackendServer.ApiError("未申请");
            return LiveApi.map("status", user.anchor, "nickname", user.nickname, "mobi", user.mobi);
        });
    }
}
