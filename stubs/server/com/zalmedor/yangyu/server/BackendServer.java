/*
 * Stand-in for the app's HTTP JSON backend (not available here): a small server on 127.0.0.1 (JDK httpserver + Gson)
 * that answers each path the app calls with {status, message, data}, status 0 for success, on in-memory state,
 * and serves the uploaded files (MeApi.FILES).
 * Each area registers its paths from its own class (AccountApi, ...); catalogue data comes from seed.json.
 */
package com.zalmedor.yangyu.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BackendServer {

    /** Answers one call: returns the data of a success, or throws ApiError for a refusal. */
    public interface Handler {
        Object handle(Req req) throws ApiError;
    }

    /** A refusal: answered as status 1 (or the given status) with this message. */
    public static class ApiError extends Exception {
        final int status;

        public ApiError(String message) {
            this(1, message);
        }

        public ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: its query and form parameters, and the state it runs on. */
    public static class Req {
        public final Map<String, String> params;
        public final Store store;

        Req(Map<String, String> params, Store store) {
            this.params = params;
            this.store = store;
        }

        public String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        public String require(String key, String message) throws ApiError {
            String value = get(key).trim();
            if (value.isEmpty()) throw new ApiError(message);
            return value;
        }

        /** The caller named by user_id and sign; refused when they don't match a logged-in user. */
        public Store.User user() throws ApiError {
            Store.User user = store.users.get(get("user_id"));
            if (user == null || user.sign == null || !user.sign.equals(get("sign"))) {
                throw new ApiError(-1, "请先登录");
            }
            return user;
        }
    }

    private static final Gson GSON = new Gson();
    public final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer server;
    /** The base URL start() answered: uploads are answered and served at it. */
    String base;

    public BackendServer() throws IOException {
        store = new Store(loadSeed());
        AccountApi.register(this);

        MeApi.register(this);

        HomeApi.register(this);

        WebApi.register(this);

        WalletApi.register(this);

        QrApi.register(this);

        ApplyApi.register(this);

        LiveApi.register(this);

        RoomApi.register(this);
    }

    static JsonObject loadSeed() throws IOException {
        File seed = new File(System.getProperty("zalmedor.seed", "stubs/server/seed.json"));
        return JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A JSON object from key, value, key, value... */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Starts on 127.0.0.1 at the given port (0: a free one) and returns the base URL. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        String path = exchange.getRequestURI().getPath();
        byte[] file = "GET".equals(exchange.getRequestMethod()) ? MeApi.FILES.get(base + path) : null;
        if (file != null) {
            send(exchange, 200, "image/jpeg", file);
            return;
        }
        Handler handler = routes.get(path);
        Map<String, Object> answer = new LinkedHashMap<>();
        int code = 200;
        if (handler == null) {
            code = 404;
            answer.put("status", 404);
            answer.put("message", "no such path: " + path);
        } else {
            try {
                Object data;
                synchronized (store) {
                    data = handler.handle(new Req(params, store));
                }
                answer.put("status", 0);
                answer.put("message", "操作成功");
                answer.put("data", data);
            } catch (ApiError e) {
                answer.put("status", e.status);
                answer.put("message", e.getMessage());
            }
        }
        send(exchange, code, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parse(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println("backend stand-in at " + new BackendServer().start(port));
    }
}
