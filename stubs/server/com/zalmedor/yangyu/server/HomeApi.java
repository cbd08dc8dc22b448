/* Stand-in backend (see BackendServer): the Home tab: feed, shops, goods search. */
package com.zalmedor.yangyu.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The feed of /api/main comes from seed "home": its shops are those of the named city, its hot anchors the
 * anchor users (as the live home lists them); given lat and lng, every shop answered carries its distance in
 * metres and the nearest come first. Lists page by `page`.
 */
class HomeApi {

    static final int PAGE = 4;

    static void register(BackendServer server) {
        final JsonObject seed = server.store.seed.getAsJsonObject("home");

        server.route("/api/main", req -> {
            JsonObject data = new JsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                if (!e.getKey().equals("shops")) data.add(e.getKey(), e.getValue());
            }
            JsonArray shop = new JsonArray();
            shops(seed, req, "city", req.get("city")).forEach(shop::add);
            data.add("shop", shop);
            data.add("anchor", new Gson().toJsonTree(LiveApi.anchors(server.store)));
            return data;
        });

        server.route("/api/shop/list", req -> {
            String classId = req.require("class_id", "请选择分类");
            return page(shops(seed, req, "class_id", classId), req);
        });

        server.route("/api/goods/search", req -> {
            String keyword = req.require("keyword", "请输入搜索内容");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement goods : seed.getAsJsonArray("goods")) {
                if (goods.getAsJsonObject().get("name").getAsString().contains(keyword)) found.add(goods.getAsJsonObject());
            }
            return page(found, req);
        });
    }

    /** The shops whose `key` is `value`, with their distance from lat/lng when given, nearest first. */
    private static List<JsonObject> shops(JsonObject seed, BackendServer.Req req, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        boolean located = !req.get("lat").isEmpty() && !req.get("lng").isEmpty();
        for (JsonElement e : seed.getAsJsonArray("shops")) {
            JsonObject shop = e.getAsJsonObject();
            if (!shop.get(key).getAsString().equals(value)) continue;
            shop = shop.deepCopy();
            if (located) {
                shop.addProperty("distance", String.valueOf(Math.round(metres(Double.parseDouble(req.get("lat")),
                        Double.parseDouble(req.get("lng")), shop.get("lat").getAsDouble(), shop.get("lng").getAsDouble()))));
            }
            list.add(shop);
        }
        if (located) list.sort(Comparator.comparingLong(s -> Long.parseLong(s.get("distance").getAsString())));
        return list;
    }

    private static JsonObject page(List<JsonObject> all, BackendServer.Req req) {
        int page = Math.max(1, req.get("page").isEmpty() ? 1 : Integer.parseInt(req.get("page")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) list.add(all.get(i));
        JsonObject data = new JsonObject();
        data.addProperty("count", all.size());
        data.add("list", list);
        return data;
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
