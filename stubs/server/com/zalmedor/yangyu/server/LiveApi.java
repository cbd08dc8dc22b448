/* Stand-in backend (see BackendServer): live shows outside the room: live home, publishing, anchors, follows, collecting goods. */
package com.zalmedor.yangyu.server;

import static com.zalmedor.yangyu.server.BackendServer.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class LiveApi {

    private final Store store;
    /** the seed anchors (fans before this run, gold counts, past shows), by user id */
    private final Map<String, JsonObject> seedAnchors = new HashMap<>();

    private LiveApi(Store store) {
        this.store = store;
    }

    static void register(BackendServer server) {
        LiveApi api = new LiveApi(server.store);
        JsonObject seed = server.store.seed.getAsJsonObject("live");
        for (JsonElement e : seed.getAsJsonArray("anchors")) {
            JsonObject anchor = e.getAsJsonObject();
            Store.User user = new Store.User();
            user.id = anchor.get("id").getAsString();
            user.mobi = anchor.get("mobi").getAsString();
            user.password = UUID.randomUUID().toString();
            user.nickname = anchor.get("nickname").getAsString();
            user.header = anchor.get("header").getAsString();
            user.summary = anchor.get("summary").getAsString();
            user.anchor = "2";
            server.store.users.put(user.id, user);
            api.seedAnchors.put(user.id, anchor);
        }
        for (JsonElement e : seed.getAsJsonArray("rooms")) {
            JsonObject room = e.getAsJsonObject();
            api.open(room.get("host").getAsString(), room.get("title").getAsString(), room.get("cover").getAsString()).views = room.get("views").getAsInt();
        }
        server.route("/api/knowledge/live", req -> api.home(seed));
        server.route("/api/seller", req -> api.seller(req, 3));
        server.route("/api/seller/live", req -> api.seller(req, Integer.MAX_VALUE));
        server.route("/api/user/live/add", req -> {
            Store.User user = req.user();
            if (!"2".equals(user.anchor)) throw new BackendServer.ApiError("请先申请成为主播");
            Store.Room room = api.open(user.id, req.require("title", "请填写直播标题"), req.get("cover_image"));
            return map("room_id", room.id, "chat_room_id", room.chatRoomId);
        });
        server.route("/api/user/collection/save", req -> {
            Store.User user = req.user();
            String target = req.require("t_id", "请选择关注对象");
            if ("2".equals(req.get("topic"))) {
                if (server.store.goods(target) == null) throw new BackendServer.ApiError("商品不存在");
                if (server.store.collected(user.id).add(target)) throw new BackendServer.ApiError(0, "收藏成功");
                server.store.collected(user.id).remove(target);
                throw new BackendServer.ApiError(0, "已取消收藏");
            }
            if (!"1".equals(req.get("topic"))) throw new BackendServer.ApiError("不支持的收藏类型");
            if (!server.store.users.containsKey(target)) throw new BackendServer.ApiError("用户不存在");
            if (target.equals(user.id)) throw new BackendServer.ApiError("不能关注自己");
            Set<String> followed = server.store.follows.computeIfAbsent(user.id, k -> new LinkedHashSet<>());
            // The screens tell a follow from an unfollow by the message alone: a success answered with its own message.
            if (followed.add(target)) throw new BackendServer.ApiError(0, "成功");
            followed.remove(target);
            throw new BackendServer.ApiError(0, "已取消关注");
        });
    }

    /** A new live show of the host (who has one at a time): its room number, and the chat room named after it. */
    private Store.Room open(String hostId, String title, String cover) {
        for (Store.Room room : store.rooms.values()) {
            if (room.hostId.equals(hostId)) room.live = false;
        }
        Store.Room room = new Store.Room();
        room.id = store.rooms.isEmpty() ? 1001 : Collections.max(store.rooms.keySet()) + 1;
        room.chatRoomId = String.valueOf(room.id);
        room.hostId = hostId;
        room.title = title;
        room.cover = cover;
        room.startedAt = System.currentTimeMillis();
        store.rooms.put(room.id, room);
        return room;
    }

    /** The anchor users (anchor status "2") as the rows of the anchor lists (live home, Home's hot anchors). */
    static List<Object> anchors(Store store) {
        List<Object> anchors = new ArrayList<>();
        for (Store.User user : store.users.values()) {
            if ("2".equals(user.anchor)) anchors.add(map("id", user.id, "header", user.header, "nickname", user.nickname));
        }
        return anchors;
    }

    private Object home(JsonObject seed) {
        List<Object> lives = new ArrayList<>();
        List<Store.User> rank = new ArrayList<>();
        for (Store.User user : store.users.values()) {
            if ("2".equals(user.anchor)) rank.add(user);
        }
        for (Store.Room room : store.rooms.values()) {
            if (!room.live) continue;
            lives.add(map("live_status", 1, "room_id", String.valueOf(room.id), "title", room.title, "anchor_uid", room.hostId,
                    "cover_image", room.cover, "nickname", store.users.get(room.hostId).nickname, "views", String.valueOf(room.views)));
        }
        for (Store.User user : rank) {
            for (JsonObject show : shows(user.id, 1)) {
                lives.add(map("live_status", 2, "title", show.get("title").getAsString(), "anchor_uid", user.id,
                        "video_url", show.get("video_url").getAsString(), "cover_image", show.get("cover_image").getAsString(),
                        "nickname", user.nickname, "views", show.get("play_times").getAsString(), "tag_name", "回放"));
            }
        }
        rank.sort((a, b) -> fans(b.id) - fans(a.id));
        List<Object> ranks = new ArrayList<>();
        for (Store.User user : rank) {
            ranks.add(map("id", user.id, "header", user.header, "nickname", user.nickname, "summary", user.summary, "fans", String.valueOf(fans(user.id))));
        }
        return map("ad", seed.get("ads"), "anchor", anchors(store), "live", lives, "anchor_rank", ranks);
    }

    /** A user's page: profile, the show they are live in, their latest past shows, and whether the caller follows them. */
    private Object seller(BackendServer.Req req, int shows) throws BackendServer.ApiError {
        Store.User user = store.users.get(req.require("seller_uid", "请选择主播"));
        if (user == null) throw new BackendServer.ApiError("用户不存在");
        String caller;
        try {
            caller = req.user().id;
        } catch (BackendServer.ApiError e) {
            caller = null;
        }
        Map<String, Object> data = map("user", map("nickname", user.nickname, "header", user.header, "pretty_id", user.id,
                "follow", String.valueOf(store.follows.getOrDefault(user.id, Collections.emptySet()).size()), "fans", fans(user.id),
                "gold_in", seedCount(user.id, "gold_in"), "gold_out", seedCount(user.id, "gold_out")),
                "live", map("list", shows(user.id, shows)),
                "hasFans", caller != null && store.follows.getOrDefault(caller, Collections.emptySet()).contains(user.id) ? 1 : 0);
        for (Store.Room room : store.rooms.values()) {
            if (room.live && room.hostId.equals(user.id)) {
                data.put("liveing", map("title", room.title, "views", String.valueOf(room.views), "chat_room_id", room.chatRoomId));
            }
        }
        return data;
    }

    private List<JsonObject> shows(String id, int max) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject anchor = seedAnchors.get(id);
        if (anchor == null) return list;
        for (JsonElement e : anchor.getAsJsonArray("shows")) {
            if (list.size() < max) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private int fans(String id) {
        return seedCount(id, "fans") + MeApi.follows(store, id, true).size();
    }

    private int seedCount(String id, String key) {
        JsonObject anchor = seedAnchors.get(id);
        return anchor == null ? 0 : anchor.get(key).getAsInt();
    }
}
