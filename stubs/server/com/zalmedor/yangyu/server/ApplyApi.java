/* Stand-in backend (see BackendServer): anchor, shop and real-name applications, areas, car models, replays. */
package com.zalmedor.yangyu.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An application (anchor, shop, real name) is kept with the fields it sent and moves the user's status
 * (Store.User.anchor/shop/auth) to "1" (reviewing); a review is done on the Store. Status answers:
 * status 1 when never applied, else data {status, nickname or name, mobi}.
 * Replays are the caller's finished rooms (Store.rooms).
 */
public class ApplyApi {

    private static final String ID18 = "\\d{17}[\\dXx]";
    /** the last application of each kind: user id -> the fields it sent */
    public static final Map<String, Map<String, String>> anchors = new HashMap<>();
    public static final Map<String, Map<String, String>> shops = new HashMap<>();
    public static final Map<String, Map<String, String>> auths = new HashMap<>();

    static void register(BackendServer server) {
        server.route("/api/user/anchor/status", req -> {
            Store.User user = req.user();
            return status(user.anchor, "nickname", anchors.get(user.id), user);
        });
        server.route("/api/user/shop/status", req -> {
            Store.User user = req.user();
            return status(user.shop, "name", shops.get(user.id), user);
        });
        server.route("/api/user/anchor/save", req -> {
            Store.User user = req.user();
            Map<String, String> app = form(req, user.anchor, "mobi", "email", "nickname", "realname", "sex", "birth",
                    "certificate_no", "certificate_photo", "anchor_photo", "summary", "other");
            if (!app.get("mobi").matches("1\\d{10}")) throw new BackendServer.ApiError("手机号格式不正确");
            if (!app.get("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new BackendServer.ApiError("邮箱格式不正确");
            if (!app.get("sex").matches("[12]")) throw new BackendServer.ApiError("请选择性别");
            if (!app.get("certificate_no").matches(ID18)) throw new BackendServer.ApiError("证件号格式不对");
            anchors.put(user.id, app);
            user.anchor = "1";
            return null;
        });
        server.route("/api/user/shop/init", req -> {
            req.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("topic", rows(req, "topics", null, null));
            data.put("color", rows(req, "colors", null, null));
            return data;
        });
        server.route("/api/user/shop/save", req -> {
            Store.User user = req.user();
            Map<String, String> app = form(req, user.shop, "topic_id", "name", "mobi", "introduce", "promise",
                    "province_id", "city_id", "area_id", "license_photo");
            JsonObject topic = find(req, "topics", app.get("topic_id"), null, null, "分类不存在");
            find(req, "areas", app.get("province_id"), "pid", "0", "省市区不正确");
            find(req, "areas", app.get("city_id"), "pid", app.get("province_id"), "省市区不正确");
            find(req, "areas", app.get("area_id"), "pid", app.get("city_id"), "省市区不正确");
            if ("的士".equals(topic.get("name").getAsString())) {
                for (String key : new String[]{"ID_photo", "car_photo", "license_plate"}) app.put(key, req.require(key, "缺少 " + key));
                find(req, "colors", req.get("color_id"), null, null, "请选择车颜色");
                find(req, "brands", req.get("brand_id"), null, null, "请选择车型号");
                find(req, "serials", req.get("serial_id"), "brand_id", req.get("brand_id"), "请选择车型号");
                find(req, "types", req.get("type_id"), "serial_id", req.get("serial_id"), "请选择车型号");
                for (String key : new String[]{"color_id", "brand_id", "serial_id", "type_id"}) app.put(key, req.get(key));
            } else {
                app.put("shop_photo", req.require("shop_photo", "请选择图片"));
                app.put("address", req.require("address", "请填写详细地址"));
            }
            shops.put(user.id, app);
            user.shop = "1";
            return null;
        });
        server.route("/api/user/auth/save", req -> {
            Store.User user = req.user();
            Map<String, String> app = form(req, user.auth, "real_name", "cid", "cid_front", "cid_background", "cid_person");
            if (!app.get("cid").matches(ID18)) throw new BackendServer.ApiError("身份证号格式不正确");
            auths.put(user.id, app);
            user.auth = "1";
            return null;
        });
        server.route("/api/common/area", req -> rows(req, "areas", "pid", req.get("pid")));
        server.route("/api/car/brand", req -> rows(req, "brands", null, null));
        server.route("/api/car/serial", req -> rows(req, "serials", "brand_id", req.get("brand_id")));
        server.route("/api/car/type", req -> rows(req, "types", "serial_id", req.get("serial_id")));
        server.route("/api/user/live/record", req -> {
            Store.User user = req.user();
            List<Store.Room> shows = new ArrayList<>();
            for (Store.Room room : req.store.rooms.values()) {
                if (!room.live && user.id.equals(room.hostId)) shows.add(0, room);
            }
            int perPage = Math.max(1, number(req, "per_page", 10));
            int from = (Math.max(1, number(req, "cur_page", 1)) - 1) * perPage;
            List<Object> list = new ArrayList<>();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            for (Store.Room room : shows.subList(Math.min(from, shows.size()), Math.min(from + perPage, shows.size()))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", String.valueOf(room.id));
                row.put("title", room.title);
                row.put("video_url", "/vod/" + room.id + ".mp4");
                row.put("play_times", String.valueOf(room.views));
                row.put("updated_at", format.format(new Date(room.startedAt)));
                row.put("cover_image", room.cover);
                list.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", shows.size());
            data.put("list", list);
            return data;
        });
        server.route("/api/user/live/del", req -> {
            Store.User user = req.user();
            Store.Room room = req.store.rooms.get(number(req, "id", -1));
            if (room == null || !user.id.equals(room.hostId)) throw new BackendServer.ApiError("回放不存在");
            if (room.live) throw new BackendServer.ApiError("直播中，不能删除");
            req.store.rooms.remove(room.id);
            return null;
        });
    }

    private static Object status(String status, String nameKey, Map<String, String> app, Store.User user) throws BackendServer.ApiError {
        if ("0".equals(status)) throw new BackendServer.ApiError(1, "未申请");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", status);
        data.put(nameKey, app == null ? user.nickname : app.get(nameKey));
        data.put("mobi", app == null ? user.mobi : app.get("mobi"));
        return data;
    }

    /** The required fields of a new application; refused while one is reviewing ("1") or passed ("2"). */
    private static Map<String, String> form(BackendServer.Req req, String status, String... keys) throws BackendServer.ApiError {
        if ("1".equals(status)) throw new BackendServer.ApiError("申请审核中");
        if ("2".equals(status)) throw new BackendServer.ApiError("申请已通过");
        Map<String, String> app = new LinkedHashMap<>();
        for (String key : keys) app.put(key, req.require(key, "缺少 " + key));
        return app;
    }

    /** The seed rows of `key` (under "apply"), those whose `field` is `value` when a field is named. */
    private static List<JsonObject> rows(BackendServer.Req req, String key, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : req.store.seed.getAsJsonObject("apply").getAsJsonArray(key)) {
            JsonObject row = element.getAsJsonObject();
            if (field == null || row.get(field).getAsString().equals(value)) rows.add(row);
        }
        return rows;
    }

    private static JsonObject find(BackendServer.Req req, String key, String id, String field, String value, String message)
            throws BackendServer.ApiError {
        for (JsonObject row : rows(req, key, field, value)) {
            if (row.get("id").getAsString().equals(id)) return row;
        }
        throw new BackendServer.ApiError(message);
    }

    private static int number(BackendServer.Req req, String key, int fallback) {
        try {
            return Integer.parseInt(req.get(key).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
