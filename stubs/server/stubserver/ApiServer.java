// Stands in for the app's server (the HTTP API behind com.m1248.android.vendor.api.ApiServiceClient),
// which cannot be had. A small JDK HTTP server on 127.0.0.1 holding its state in memory, seeded from
// one JSON data file (stubs/server/data.json); every answer is computed from that state and the request.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Every call is a form POST (or GET with a query) to "/api/&lt;methodName&gt;"; every answer is the
 * envelope {"code":..,"message":..,"success":..,"data":..}. Calls other than signIn and checkUpdate
 * need "access_token" and "uid" of a signed-in user.
 */
public class ApiServer {
    public static final String DEFAULT_DATA = "stubs/server/data.json";
    public static final int CODE_OK = 0;
    public static final int CODE_BAD_REQUEST = 400;
    public static final int CODE_TOKEN_INVALID = 401;
    public static final int CODE_NOT_FOUND = 404;
    public static final int CODE_REFUSED = 1001;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private final HttpServer server;
    private final JsonObject db;
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    private ApiServer(HttpServer server, JsonObject db) {
        this.server = server;
        this.db = db;
    }

    public static ApiServer start(int port) {
        return start(port, DEFAULT_DATA);
    }

    /**
     * Loads the data file and serves it on 127.0.0.1:port (0 = a free port).
     */
    public static ApiServer start(int port, String dataPath) {
        try {
            JsonObject db;
            try (Reader reader = Files.newBufferedReader(Paths.get(dataPath), StandardCharsets.UTF_8)) {
                db = new JsonParser().parse(reader).getAsJsonObject();
            }
            resolveTimes(db, "messages", "sendTime", TIME);
            resolveTimes(db, "orders", "createTime", TIME);
            resolveTimes(db, "withdraws", "createTime", TIME);
            resolveTimes(db, "visits", "date", DAY);
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            final ApiServer api = new ApiServer(http, db);
            http.createContext("/api/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    api.handle(exchange);
                }
            });
            http.start();
            return api;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the API stand-in: " + e.getMessage(), e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The live state, for tests that arrange a case (synchronize on it while changing it).
     */
    public JsonObject state() {
        return db;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ApiServer api = start(port, args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println("API stand-in listening at " + api.url());
    }

    /** A refused call: becomes an envelope with success=false. */
    private static class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject envelope = new JsonObject();
        int status = 200;
        try {
            String method = exchange.getRequestURI().getPath().substring("/api/".length());
            Map<String, String> p = params(exchange);
            JsonElement data;
            synchronized (db) {
                data = dispatch(method, p);
            }
            envelope.addProperty("code", CODE_OK);
            envelope.addProperty("message", "");
            envelope.addProperty("success", true);
            envelope.add("data", data);
        } catch (ApiError e) {
            if (e.code == CODE_NOT_FOUND) {
                status = 404;
            }
            envelope.addProperty("code", e.code);
            envelope.addProperty("message", e.getMessage());
            envelope.addProperty("success", false);
            envelope.add("data", JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            status = 500;
            envelope.addProperty("code", 500);
            envelope.addProperty("message", "服务器内部错误");
            envelope.addProperty("success", false);
            envelope.add("data", JsonNull.INSTANCE);
        }
        byte[] body = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private JsonElement dispatch(String method, Map<String, String> p) throws ApiError {
        switch (method) {
            case "signIn":
                return signIn(p);
            case "checkUpdate":
                return checkUpdate(p);
            case "getSicList":
                return sicList(auth(p), false);
            case "getContactList":
                return sicList(auth(p), true);
            case "getWechatInfo":
                return wechatInfo(auth(p));
            case "bindWechat":
                return bindWechat(auth(p), p);
            case "getIMInfoByUID":
                auth(p);
                return imInfo(longParam(p, "userId"));
            case "checkWithdraw":
                return checkWithdraw(auth(p));
            case "getUnreadMessageCount":
                return unreadCount(auth(p));
            case "getCurrentUser":
                JsonObject current = new JsonObject();
                current.add("user", publicUser(auth(p)));
                return current;
            case "getCloseOrderReasons":
                auth(p);
                return closeOrderReasons(p);
            case "getShopMgrInfo":
                return shopMgrInfo(auth(p));
            case "getLastestMessageList":
                return lastestMessages(auth(p));
            default:
                throw new ApiError(CODE_NOT_FOUND, "接口不存在：" + method);
        }
    }

    // ---- calls ----

    private JsonElement signIn(Map<String, String> p) throws ApiError {
        String account = p.get("account");
        String password = p.get("password");
        if (isEmpty(account) || isEmpty(password)) {
            throw new ApiError(CODE_BAD_REQUEST, "请输入手机号和密码");
        }
        JsonObject user = findBy("users", "mobile", account);
        if (user == null || !password.equals(str(user, "password"))) {
            throw new ApiError(CODE_REFUSED, "手机号或密码错误");
        }
        if (isEmpty(str(user, "token"))) {
            user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        }
        user.addProperty("loginTime", LocalDateTime.now().format(TIME));
        JsonObject data = new JsonObject();
        data.add("currentUser", publicUser(user));
        JsonObject partner = findBy("partners", "userId", user.get("id").getAsLong());
        data.add("partner", partner != null ? partner : JsonNull.INSTANCE);
        return data;
    }

    /** lastVersion only when the stored latest version is newer than the caller's version code. */
    private JsonElement checkUpdate(Map<String, String> p) throws ApiError {
        JsonObject latest = db.getAsJsonObject("latestVersion");
        String pkg = str(db, "packageName");
        if (!isEmpty(pkg) && !pkg.equals(p.get("packageName"))) {
            throw new ApiError(CODE_BAD_REQUEST, "未知的应用");
        }
        long appVersion = longParam(p, "appVersion");
        JsonObject data = new JsonObject();
        boolean newer = latest != null && latest.get("versionCode").getAsLong() > appVersion;
        data.add("lastVersion", newer ? latest : JsonNull.INSTANCE);
        return data;
    }

    /** The user's seller codes with their shops; contacts are those whose owner can chat. */
    private JsonElement sicList(JsonObject user, boolean contactsOnly) {
        long uid = user.get("id").getAsLong();
        JsonArray list = new JsonArray();
        for (JsonObject code : rows("sellerCodes", "userId", uid)) {
            JsonObject shop = findBy("shops", "id", code.get("shopId").getAsLong());
            if (shop == null) {
                continue;
            }
            JsonObject owner = findBy("users", "id", shop.get("userId").getAsLong());
            if (contactsOnly && (owner == null || owner.get("id").getAsLong() == uid
                    || isEmpty(str(owner, "netsea_from_accid")))) {
                continue;
            }
            JsonObject sic = new JsonObject();
            sic.add("sic", code.get("sic"));
            sic.add("shopId", shop.get("id"));
            sic.add("shopName", shop.get("name"));
            sic.add("logo", shop.get("logo"));
            sic.add("userId", shop.get("userId"));
            sic.add("isDefaultSelect", code.get("isDefaultSelect"));
            JsonObject level = code.has("levelId") ? findBy("agentLevels", "id", code.get("levelId").getAsLong()) : null;
            sic.add("userAgentLevel", level != null ? level : JsonNull.INSTANCE);
            list.add(sic);
        }
        JsonObject data = new JsonObject();
        data.add("sicList", list);
        return data;
    }

    private JsonElement wechatInfo(JsonObject user) {
        JsonObject binding = findBy("wechatBindings", "userId", user.get("id").getAsLong());
        JsonObject data = new JsonObject();
        if (binding != null) {
            JsonObject wechatUser = new JsonObject();
            wechatUser.add("nickName", binding.get("nickName"));
            data.add("wechatUser", wechatUser);
        } else {
            data.add("wechatUser", JsonNull.INSTANCE);
        }
        return data;
    }

    private JsonElement bindWechat(JsonObject user, Map<String, String> p) throws ApiError {
        String code = p.get("code");
        if (isEmpty(code)) {
            throw new ApiError(CODE_BAD_REQUEST, "微信授权失败，请重试");
        }
        long uid = user.get("id").getAsLong();
        if (findBy("wechatBindings", "userId", uid) != null) {
            throw new ApiError(CODE_REFUSED, "该账号已绑定微信");
        }
        if (findBy("wechatBindings", "openId", code) != null) {
            throw new ApiError(CODE_REFUSED, "该微信已绑定其他账号");
        }
        JsonObject binding = new JsonObject();
        binding.addProperty("userId", uid);
        binding.addProperty("openId", code);
        binding.addProperty("nickName", "微信用户" + (code.length() > 4 ? code.substring(code.length() - 4) : code));
        table("wechatBindings").add(binding);
        return JsonNull.INSTANCE;
    }

    private JsonElement imInfo(long userId) throws ApiError {
        JsonObject other = findBy("users", "id", userId);
        if (other == null || isEmpty(str(other, "netsea_from_accid"))) {
            throw new ApiError(CODE_REFUSED, "对方暂未开通聊天");
        }
        JsonObject account = new JsonObject();
        account.add("accid", other.get("netsea_from_accid"));
        JsonObject data = new JsonObject();
        data.add("imAccount", account);
        return data;
    }

    /** hasWithdraw: a withdraw application of the user still being processed (status 10). */
    private JsonElement checkWithdraw(JsonObject user) {
        boolean pending = false;
        for (JsonObject w : rows("withdraws", "userId", user.get("id").getAsLong())) {
            pending |= w.get("status").getAsInt() == 10;
        }
        JsonObject data = new JsonObject();
        data.addProperty("hasWithdraw", pending);
        return data;
    }

    private JsonElement unreadCount(JsonObject user) {
        int count = 0;
        for (JsonObject m : rows("messages", "userId", user.get("id").getAsLong())) {
            if (!m.get("read").getAsBoolean()) {
                count++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        return data;
    }

    private JsonElement closeOrderReasons(Map<String, String> p) throws ApiError {
        JsonObject all = db.getAsJsonObject("closeOrderReasons");
        String type = String.valueOf(longParam(p, "type"));
        return all != null && all.has(type) ? all.get(type) : new JsonObject();
    }

    /** The user's shop and its figures, summed from the stored orders (paid: 20..40) and visits. */
    private JsonElement shopMgrInfo(JsonObject user) throws ApiError {
        JsonObject shop = findBy("shops", "userId", user.get("id").getAsLong());
        if (shop == null) {
            throw new ApiError(CODE_REFUSED, "您还没有开通店铺");
        }
        long shopId = shop.get("id").getAsLong();
        String today = LocalDate.now().format(DAY);
        long totalFee = 0;
        long todayFee = 0;
        int todayOrders = 0;
        for (JsonObject o : rows("orders", "shopId", shopId)) {
            int status = o.get("status").getAsInt();
            if (status < 20 || status > 40) {
                continue;
            }
            long fee = o.get("fee").getAsLong();
            totalFee += fee;
            if (str(o, "createTime").startsWith(today)) {
                todayFee += fee;
                todayOrders++;
            }
        }
        int totalVisits = 0;
        int todayVisits = 0;
        for (JsonObject v : rows("visits", "shopId", shopId)) {
            int count = v.get("count").getAsInt();
            totalVisits += count;
            if (today.equals(str(v, "date"))) {
                todayVisits += count;
            }
        }
        JsonObject stats = new JsonObject();
        stats.addProperty("totalFee", totalFee);
        stats.addProperty("todayFee", todayFee);
        stats.addProperty("todayOrderCount", todayOrders);
        stats.addProperty("todayVisitCount", todayVisits);
        stats.addProperty("totalVisitCount", totalVisits);
        JsonObject data = new JsonObject();
        data.add("partnerShop", shop);
        data.add("shopStatistics", stats);
        return data;
    }

    /** The user's five newest messages, newest first. */
    private JsonElement lastestMessages(JsonObject user) {
        List<JsonObject> messages = rows("messages", "userId", user.get("id").getAsLong());
        Collections.sort(messages, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, "sendTime").compareTo(str(a, "sendTime"));
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject m : messages.subList(0, Math.min(5, messages.size()))) {
            JsonObject summary = new JsonObject();
            summary.add("hint", m.get("hint"));
            summary.add("sendTime", m.get("sendTime"));
            JsonArray codes = new JsonArray();
            codes.add(m.get("templateCode"));
            summary.add("templateCodes", codes);
            list.add(summary);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    // ---- state helpers ----

    /** The user whose id is "uid" and whose token is "access_token". */
    private JsonObject auth(Map<String, String> p) throws ApiError {
        String token = p.get("access_token");
        JsonObject user = isEmpty(p.get("uid")) ? null : findBy("users", "id", longParam(p, "uid"));
        if (user == null || isEmpty(token) || !token.equals(str(user, "token"))) {
            throw new ApiError(CODE_TOKEN_INVALID, "登录已失效，请重新登录");
        }
        return user;
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    private JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> rows(String table, String key, long value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsLong() == value) {
                found.add(row);
            }
        }
        return found;
    }

    private JsonObject findBy(String table, String key, long value) {
        List<JsonObject> found = rows(table, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private JsonObject findBy(String table, String key, String value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (value.equals(str(row, key))) {
                return row;
            }
        }
        return null;
    }

    /**
     * Rows seeded with "daysAgo" (+ optional "time" HH:mm:ss) get an absolute time relative to
     * today, so "today's" figures and the newest messages stay today's whenever the server starts.
     */
    private static void resolveTimes(JsonObject db, String table, String field, DateTimeFormatter format) {
        if (!db.has(table)) {
            return;
        }
        for (JsonElement e : db.getAsJsonArray(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has("daysAgo")) {
                LocalTime time = row.has("time") ? LocalTime.parse(row.remove("time").getAsString()) : LocalTime.NOON;
                long daysAgo = row.remove("daysAgo").getAsLong();
                if (daysAgo == 0) {
                    // today's rows are squeezed into the part of the day already past, order kept
                    long past = LocalTime.now().toSecondOfDay();
                    time = LocalTime.ofSecondOfDay(past * time.toSecondOfDay() / (24 * 3600));
                }
                LocalDateTime at = LocalDate.now().minusDays(daysAgo).atTime(time);
                row.addProperty(field, at.format(format));
            }
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static long longParam(Map<String, String> p, String key) throws ApiError {
        try {
            return Long.parseLong(p.get(key));
        } catch (NumberFormatException e) {
            throw new ApiError(CODE_BAD_REQUEST, "参数错误：" + key);
        }
    }

    /** Query string and form-urlencoded body, decoded as UTF-8. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), p);
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buf.write(chunk, 0, n);
        }
        parseForm(new String(buf.toByteArray(), StandardCharsets.UTF_8), p);
        return p;
    }

    private static void parseForm(String form, Map<String, String> p) throws UnsupportedEncodingException {
        if (isEmpty(form)) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }
}
