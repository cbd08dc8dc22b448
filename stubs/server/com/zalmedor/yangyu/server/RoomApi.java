/* Stand-in backend (see BackendServer): the live room: entering and leaving, viewers, gifts, red packets, goods. */
package com.zalmedor.yangyu.server;

import static com.zalmedor.yangyu.server.BackendServer.map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class RoomApi {

    /** A red packet: its gold, taken from the host, is shared among the first `num` grabbers. */
    static class Bag {
        String id;
        int roomId;
        Store.User sender;
        int num;
        int left;
        long amount;
        long remaining;
        final Map<String, Long> got = new LinkedHashMap<>();
    }

    private final Map<String, Bag> bags = new LinkedHashMap<>();
    /** room id -> the play address its host shared */
    private final Map<Integer, String> playUrls = new HashMap<>();
    private final Random random = new Random();
    private int nextBag = 1;

    static void register(BackendServer server) {
        RoomApi api = new RoomApi();
        JsonObject seed = server.store.seed.getAsJsonObject("room");

        server.route("/api/room/in", req -> {
            Store.User me = req.user();
            Store.Room room = liveRoom(req);
            Store.User host = req.store.users.get(room.hostId);
            if (!me.id.equals(room.hostId) && room.viewers.add(me.id)) room.views++;
            Set<String> follows = req.store.follows.get(me.id);
            return map("id", String.valueOf(room.id), "title", room.title, "anchor_user_id", room.hostId,
                    "chat_room_id", room.chatRoomId, "header", host.header, "nickname", host.nickname,
                    "hasFans", follows != null && follows.contains(room.hostId) ? 1 : 0,
                    "fans", MeApi.follows(req.store, room.hostId, true).size(), "views", room.views);
        });
        // The host leaving ends the show; a viewer leaving leaves the viewers.
        server.route("/api/room/out", req -> {
            Store.User me = req.user();
            Store.Room room = room(req);
            if (me.id.equals(room.hostId)) room.live = false;
            else room.viewers.remove(me.id);
            return null;
        });
        server.route("/api/room/heartbeat", req -> {
            hostsLive(req);
            return null;
        });
        server.route("/api/room/viewer", req -> {
            List<Object> list = new ArrayList<>();
            for (String id : room(req).viewers) {
                Store.User u = req.store.users.get(id);
                list.add(map("id", u.id, "nickname", u.nickname, "header", u.header));
            }
            return list;
        });
        server.route("/api/room/goods", req -> {
            Store.User anchor = req.store.users.get(req.get("anchor_id"));
            if (anchor == null) throw new BackendServer.ApiError("主播不存在");
            JsonArray goods = new JsonArray();
            for (JsonElement row : seed.getAsJsonArray("goods")) {
                if (anchor.id.equals(row.getAsJsonObject().get("anchor_id").getAsString())) goods.add(row);
            }
            return map("list", goods);
        });
        server.route("/api/user/live/play_url", req -> {
            Store.Room room = hostsLive(req);
            api.playUrls.put(room.id, req.require("play_url", "没有播放地址"));
            return null;
        });
        server.route("/api/live_gift", req -> seed.get("gifts"));
        server.route("/api/live_gift/send", req -> {
            Store.User me = req.user();
            Store.Room room = liveRoom(req);
            Store.User to = req.store.users.get(req.get("to_user_id"));
            if (to == null || !to.id.equals(room.hostId)) throw new BackendServer.ApiError("主播不存在");
            JsonObject gift = null;
            for (JsonElement g : seed.getAsJsonArray("gifts")) {
                if (g.getAsJsonObject().get("id").getAsString().equals(req.get("gift_id"))) gift = g.getAsJsonObject();
            }
            if (gift == null) throw new BackendServer.ApiError("礼物不存在");
            long cost = gift.get("amount").getAsLong() * positive(req, "num", "礼物数量有误");
            if (me.gold < cost) throw new BackendServer.ApiError("金币不足，请充值");
            me.gold -= cost;
            to.gold += cost;
            Store.GiftSent sent = new Store.GiftSent();
            sent.fromId = me.id;
            sent.toId = to.id;
            sent.giftName = gift.get("title").getAsString();
            sent.num = Integer.parseInt(req.get("num"));
            sent.gold = cost;
            sent.createdAt = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
            req.store.giftsSent.add(sent);
            return null;
        });
        server.route("/api/user/bag/add", req -> {
            Store.User me = req.user();
            Store.Room room = hostsLive(req);
            long amount = positive(req, "amount", "请输入红包金额");
            int num = positive(req, "num", "请输入红包个数");
            if (amount <= num) throw new BackendServer.ApiError("红包金额要大于红包个数");
            if (me.gold < amount) throw new BackendServer.ApiError("金币不足，请充值");
            me.gold -= amount;
            Bag bag = new Bag();
            bag.id = String.valueOf(api.nextBag++);
            bag.roomId = room.id;
            bag.sender = me;
            bag.num = bag.left = num;
            bag.amount = bag.remaining = amount;
            api.bags.put(bag.id, bag);
            return map("bag_id", bag.id, "amount", String.valueOf(amount), "num", num);
        });
        // The room's bags that still hold packets, newest first.
        server.route("/api/user/bag/view", req -> {
            int roomId = room(req).id;
            List<Object> list = new ArrayList<>();
            for (Bag bag : api.bags.values()) {
                if (bag.roomId == roomId && bag.left > 0) list.add(map("id", bag.id));
            }
            Collections.reverse(list);
            return list;
        });
        // One grab per user; each packet holds at least 1 gold, at most twice the even share, the last takes the rest.
        server.route("/api/user/bag/receive", req -> {
            Store.User me = req.user();
            Bag bag = api.bag(req);
            if (bag.got.containsKey(me.id)) throw new BackendServer.ApiError("你已经领过这个红包了");
            if (bag.left == 0) throw new BackendServer.ApiError("红包已抢完");
            long share = bag.remaining;
            if (bag.left > 1) {
                long bound = Math.min(bag.remaining - (bag.left - 1), Math.max(1, 2 * bag.remaining / bag.left - 1));
                share = 1 + (long) (api.random.nextDouble() * bound);
            }
            bag.got.put(me.id, share);
            bag.remaining -= share;
            bag.left--;
            me.gold += share;
            return bagData(req.store, bag, me);
        });
        server.route("/api/user/bag", req -> bagData(req.store, api.bag(req), req.user()));
    }

    private Bag bag(BackendServer.Req req) throws BackendServer.ApiError {
        Bag bag = bags.get(req.get("bag_id"));
        if (bag == null) throw new BackendServer.ApiError("红包不存在");
        return bag;
    }

    private static Object bagData(Store store, Bag bag, Store.User me) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Long> e : bag.got.entrySet()) {
            Store.User u = store.users.get(e.getKey());
            list.add(map("id", u.id, "header", u.header, "nickname", u.nickname, "amount", String.valueOf(e.getValue())));
        }
        Long mine = bag.got.get(me.id);
        return map("nickname", bag.sender.nickname, "header", bag.sender.header, "count", bag.got.size(),
                "num", String.valueOf(bag.num), "amount", mine == null ? "" : String.valueOf(mine), "list", list);
    }

    static Store.Room room(BackendServer.Req req) throws BackendServer.ApiError {
        Store.Room room = null;
        try {
            room = req.store.rooms.get(Integer.valueOf(req.get("room_id")));
        } catch (NumberFormatException ignored) {
        }
        if (room == null) throw new BackendServer.ApiError("直播间不存在");
        return room;
    }

    static Store.Room liveRoom(BackendServer.Req req) throws BackendServer.ApiError {
        Store.Room room = room(req);
        if (!room.live) throw new BackendServer.ApiError("直播已结束");
        return room;
    }

    /** The caller's own room, while it is live. */
    private static Store.Room hostsLive(BackendServer.Req req) throws BackendServer.ApiError {
        Store.User me = req.user();
        Store.Room room = liveRoom(req);
        if (!me.id.equals(room.hostId)) throw new BackendServer.ApiError("只有主播可以这样做");
        return room;
    }

    private static int positive(BackendServer.Req req, String key, String message) throws BackendServer.ApiError {
        try {
            int n = Integer.parseInt(req.get(key).trim());
            if (n > 0) return n;
        } catch (NumberFormatException ignored) {
        }
        throw new BackendServer.ApiError(message);
    }
}
