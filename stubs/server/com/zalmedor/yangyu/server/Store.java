/* Stand-in backend (see BackendServer): the in-memory state the paths share. */
package com.zalmedor.yangyu.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {

    public static class User {
        public String id;
        public String mobi;
        public String password;
        public String payPassword = "";
        public String sign;
        public String nickname;
        public String header = "";
        public String sex = "0";
        public String birth = "";
        public String email = "";
        public String summary = "";
        /** wallet: balance, distribution and commission balances (yuan), gold, points */
        public BigDecimal balance = BigDecimal.ZERO;
        public BigDecimal distBalance = BigDecimal.ZERO;
        public BigDecimal commissionBalance = BigDecimal.ZERO;
        public long gold;
        public long points;
        /** applications: "0" never applied, "1" reviewing, "2" passed, "3" refused */
        public String anchor = "0";
        public String shop = "0";
        public String auth = "0";
        /** third-party identities bound to this account */
        public String wechatId;
        public String qqOpenId;
    }

    /** A live show: created by /api/user/live/add, entered and left through /api/room/... */
    public static class Room {
        public int id;
        public String chatRoomId;
        public String hostId;
        public String title;
        public String cover = "";
        public boolean live = true;
        public int views;
        public int admires;
        public long startedAt;
        public final Set<String> viewers = new LinkedHashSet<>();
    }

    /** A gift sent in a live room (the room area appends one per send); the wallet lists them. */
    public static class GiftSent {
        public String fromId;
        public String toId;
        public String giftName;
        public int num;
        public long gold;
        public String createdAt;
    }

    public final JsonObject seed;
    /** every gift sent, oldest first */
    public final List<GiftSent> giftsSent = new ArrayList<>();
    /** by room id */
    public final Map<Integer, Room> rooms = new LinkedHashMap<>();
    /** who follows whom: follower id -> followed ids */
    public final Map<String, Set<String>> follows = new LinkedHashMap<>();
    /** by user id */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** collected goods: user id -> goods ids, in the order collected */
    private final Map<String, Set<String>> collected = new LinkedHashMap<>();
    private int nextId = 10000;

    Store(JsonObject seed) {
        this.seed = seed;
    }

    public String nextId() {
        return String.valueOf(++nextId);
    }

    /** The goods ids the user collected (/api/user/collection/save, topic 2). */
    public Set<String> collected(String userId) {
        return collected.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    /** The row of the goods catalogue (seed room.goods: the anchors' goods) with this id, or null. */
    public JsonObject goods(String id) {
        for (JsonElement row : seed.getAsJsonObject("room").getAsJsonArray("goods")) {
            if (id.equals(row.getAsJsonObject().get("id").getAsString())) return row.getAsJsonObject();
        }
        return null;
    }

    public User userByMobi(String mobi) {
        for (User user : users.values()) {
            if (mobi.equals(user.mobi)) return user;
        }
        return null;
    }

    /** A new session: a fresh sign for the user. */
    public String newSign(User user) {
        user.sign = UUID.randomUUID().toString().replace("-", "");
        return user.sign;
    }
}
