/* Stand-in backend (see BackendServer): the Me tab: user info, profile, avatar upload, sign-in, app version, collections. */
package com.zalmedor.yangyu.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MeApi {

    /** Uploaded files by the URL /api/common/base64FileUpload answered (BackendServer serves them at it). */
    public static final Map<String, byte[]> FILES = new LinkedHashMap<>();
    /** The day each user last signed in. */
    static final Map<String, LocalDate> SIGNED = new HashMap<>();

    static void register(BackendServer server) {
        final JsonObject seed = server.store.seed.getAsJsonObject("me");
        server.route("/api/user/info/view", req -> {
            Store.User u = req.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("header", u.header);
            data.put("nickname", u.nickname);
            data.put("sex", u.sex);
            data.put("birth", u.birth);
            data.put("email", u.email);
            data.put("summary", u.summary);
            data.put("pay_password", u.payPassword.isEmpty() ? "" : "******");
            return data;
        });
        server.route("/api/user/info", req -> {
            Store.User u = req.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("collection", req.store.collected(u.id).size());
            data.put("follow", follows(req.store, u.id, false).size());
            data.put("fans", follows(req.store, u.id, true).size());
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("auth", u.auth);
            user.put("mobi", u.mobi);
            data.put("user", user);
            return data;
        });
        server.route("/api/common/base64FileUpload", req -> {
            req.user();
            String content = req.require("base64_image_content", "请选择图片");
            int comma = content.indexOf(";base64,");
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(content.substring(comma + 8));
            } catch (IllegalArgumentException e) {
                bytes = new byte[0];
            }
            boolean image = bytes.length > 3 && ((bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8
                    || (bytes[0] & 0xFF) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G');
            if (!content.startsWith("data:image/") || comma < 0 || !image) throw new BackendServer.ApiError("图片格式错误");
            String url = server.base + "/uploads/" + req.store.nextId() + ".jpg";
            FILES.put(url, bytes);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("file_url", url);
            return data;
        });
        server.route("/api/user/signin/show", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("is_sign", LocalDate.now().equals(SIGNED.get(req.user().id)));
            return data;
        });
        server.route("/api/user/signin/sign", req -> {
            Store.User u = req.user();
            if (LocalDate.now().equals(SIGNED.get(u.id))) throw new BackendServer.ApiError("今天已经签到过了");
            SIGNED.put(u.id, LocalDate.now());
            int amount = seed.get("sign_points").getAsInt();
            u.points += amount;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("amount", amount);
            return data;
        });
        server.route("/api/common/app", req -> {
            if (!"1".equals(req.get("platform"))) throw new BackendServer.ApiError("未知平台");
            return seed.getAsJsonObject("app");
        });
        server.route("/api/user/collection", req -> {
            Store.User u = req.user();
            Map<String, Object> data = new LinkedHashMap<>();
            if ("2".equals(req.get("topic"))) {
                List<JsonObject> goods = new ArrayList<>();
                for (String id : req.store.collected(u.id)) goods.add(req.store.goods(id));
                data.put("list", goods);
                return data;
            }
            if (!"1".equals(req.get("topic"))) throw new BackendServer.ApiError("未知类型");
            // t_id 1: who follows me (MyFansActivity's fans), 0: whom I follow
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : follows(req.store, u.id, "1".equals(req.get("t_id")))) {
                Store.User other = req.store.users.get(id);
                if (other == null) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("header", other.header);
                row.put("nickname", other.nickname);
                row.put("fans", follows(req.store, id, true).size());
                list.add(row);
            }
            data.put("count", list.size());
            data.put("list", list);
            return data;
        });
    }

    /** The other half of /api/user/info/save (AccountApi answers act=password and pay_password). */
    public static Object saveInfo(BackendServer.Req req) throws BackendServer.ApiError {
        Store.User u = req.user();
        String act = req.get("act");
        if ("header".equals(act)) {
            String header = req.require("header", "请上传头像");
            if (!FILES.containsKey(header)) throw new BackendServer.ApiError("头像文件不存在");
            u.header = header;
        } else if ("set".equals(act)) {
            String nickname = req.require("nickname", "昵称不能为空");
            String sex = req.get("sex");
            String birth = req.get("birth");
            String email = req.get("email");
            if (!sex.matches("[012]")) throw new BackendServer.ApiError("性别错误");
            if (!birth.isEmpty() && !birth.matches("\\d{4}-\\d{2}-\\d{2}")) throw new BackendServer.ApiError("生日格式错误");
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new BackendServer.ApiError("邮箱格式错误");
            u.nickname = nickname;
            u.sex = sex;
            u.birth = birth;
            u.email = email;
            u.summary = req.get("summary");
        } else {
            throw new BackendServer.ApiError("未知操作");
        }
        return new LinkedHashMap<>();
    }

    /** fans: who follows id; else: whom id follows. */
    static List<String> follows(Store store, String id, boolean fans) {
        List<String> ids = new ArrayList<>();
        if (!fans) {
            Set<String> mine = store.follows.get(id);
            if (mine != null) ids.addAll(mine);
            return ids;
        }
        for (Map.Entry<String, Set<String>> e : store.follows.entrySet()) {
            if (e.getValue().contains(id)) ids.add(e.getKey());
        }
        return ids;
    }
}
