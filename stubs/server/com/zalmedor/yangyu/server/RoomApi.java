/* Stand-in backend (see BackendServer): the live room: entering and leaving, viewers, gifts, red packets, goods. */
package com.zalmedor.yangyu.server;

class RoomApi {

    static void register(BackendServer server) {
        // Minimal for entering a room from the live home (LiveApi's tests).
        server.route("/api/room/in", req -> {
            Store.User user = req.user();
            Store.Room room = req.store.rooms.get(Integer.valueOf(req.require("room_id", "房间号不能为空")));
            if (room == null || !room.live) throw new BackendServer.ApiError("直播已结束");
            if (room.viewers.add(user.id)) room.views++;
            Store.User host = req.store.users.get(room.hostId);
            return LiveApi.map("id", String.valueOf(room.id), "title", room.title, "anchor_user_id", host.id,
                    "chat_room_id", room.chatRoomId, "header", host.header, "nickname", host.nickname, "views", room.views);
        });
    }
}
