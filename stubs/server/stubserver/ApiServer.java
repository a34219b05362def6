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
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import javax.imageio.ImageIO;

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
    /** Status of a product: on sale, off the shelves, deleted. */
    public static final int GOODS_ON_SALE = 10;
    public static final int GOODS_SOLD_OUT = 20;
    public static final int GOODS_DELETED = 30;
    /** Kinds of group-buy: 拼团 (a number of members), 同址团 (a number of pieces to one address). */
    public static final int GROUP_BUY = 10;
    public static final int GROUPON = 20;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private final HttpServer server;
    private final JsonObject db;
    private final String dataPath;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Random random = new Random();
    /** Images uploaded by commonUploadImage, by file name (kept in memory, served under /files/). */
    private final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();

    private ApiServer(HttpServer server, JsonObject db, String dataPath) {
        this.server = server;
        this.db = db;
        this.dataPath = dataPath;
    }

    public static ApiServer start(int port) {
        return start(port, DEFAULT_DATA);
    }

    /**
     * Loads the data file and serves it on 127.0.0.1:port (0 = a free port).
     */
    public static ApiServer start(int port, String dataPath) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            final ApiServer api = new ApiServer(http, load(dataPath), dataPath);
            http.createContext("/api/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    api.handle(exchange);
                }
            });
            http.createContext("/files/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    api.serveFile(exchange);
                }
            });
            http.start();
            return api;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the API stand-in: " + e.getMessage(), e);
        }
    }

    private static JsonObject load(String dataPath) throws IOException {
        JsonObject db;
        try (Reader reader = Files.newBufferedReader(Paths.get(dataPath), StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(reader).getAsJsonObject();
        }
        resolveTimes(db, "messages", "sendTime", TIME);
        resolveTimes(db, "orders", "createTime", TIME);
        resolveOrderTimes(db);
        resolveTimes(db, "withdraws", "createTime", TIME);
        resolveTimes(db, "visits", "date", DAY);
        resolveTimes(db, "productVisits", "date", DAY);
        resolveTimes(db, "comments", "createTime", TIME);
        resolveTimes(db, "materials", "createTime", TIME);
        resolveTimes(db, "materialFavorites", "createTime", TIME);
        resolveTimes(db, "materialFollows", "createTime", TIME);
        if (db.has("secKills")) {
            for (JsonElement e : db.getAsJsonArray("secKills")) {
                JsonObject event = e.getAsJsonObject();
                resolveAt(event, "start");
                resolveAt(event, "end");
            }
        }
        for (String table : new String[]{"groupBuys", "groupBuyTeams"}) {
            if (db.has(table)) {
                for (JsonElement e : db.getAsJsonArray(table)) {
                    resolveAt(e.getAsJsonObject(), "start");
                    resolveAt(e.getAsJsonObject(), "end");
                }
            }
        }
        if (db.has("coupons")) {
            for (JsonElement e : db.getAsJsonArray("coupons")) {
                JsonObject coupon = e.getAsJsonObject();
                if (coupon.has("validDays")) {
                    coupon.addProperty("validDate",
                            LocalDate.now().plusDays(coupon.remove("validDays").getAsLong()).format(DAY));
                }
            }
        }
        return db;
    }

    /**
     * Puts the state back to the data file's, so that each test starts from the same data.
     */
    public void reset() {
        try {
            JsonObject fresh = load(dataPath);
            synchronized (db) {
                for (String key : new ArrayList<>(db.keySet())) {
                    db.remove(key);
                }
                for (Map.Entry<String, JsonElement> e : fresh.entrySet()) {
                    db.add(e.getKey(), e.getValue());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot reload " + dataPath + ": " + e.getMessage(), e);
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

    /** The images the data names, from the "files" folder beside the data file. */
    private void serveFile(HttpExchange exchange) throws IOException {
        String name = Paths.get(exchange.getRequestURI().getPath()).getFileName().toString();
        java.nio.file.Path file = Paths.get(dataPath).toAbsolutePath().getParent().resolve("files").resolve(name);
        byte[] body = uploads.containsKey(name) ? uploads.get(name)
                : name.matches("qr-\\d+\\.png") ? partnerQrCode(Long.parseLong(name.replaceAll("\\D", "")))
                : Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** A partner's qrCodeUrl: a QR image of its shop page, drawn when asked (empty without a shop). */
    private byte[] partnerQrCode(long partnerId) throws IOException {
        String shopUrl;
        synchronized (db) {
            JsonObject partner = findBy("partners", "id", partnerId);
            JsonObject shop = partner == null ? null : findBy("shops", "userId", partner.get("userId").getAsLong());
            shopUrl = shop == null ? "" : str(shop, "shopIndexUrl");
        }
        if (shopUrl.isEmpty()) {
            return new byte[0];
        }
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(shopUrl, BarcodeFormat.QR_CODE, 300, 300);
        } catch (WriterException e) {
            throw new IOException(e);
        }
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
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
        // stored image URLs "{server}/files/..." point at this server's files
        byte[] body = gson.toJson(envelope).replace("{server}/", url()).getBytes(StandardCharsets.UTF_8);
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
            case "signUp":
                return signUp(p);
            case "wechatLogin":
                return wechatLogin(p);
            case "verifySmsReg":
                if (findBy("users", "mobile", mobile(p)) != null) {
                    throw new ApiError(CODE_REFUSED, "该手机号已注册");
                }
                return sendCode(mobile(p), "signUp");
            case "getBindCode": {
                JsonObject user = auth(p);
                JsonObject holder = findBy("users", "mobile", mobile(p));
                if (holder != null && holder != user) {
                    throw new ApiError(CODE_REFUSED, "该手机号已绑定其他账号");
                }
                return sendCode(mobile(p), "bindMobile");
            }
            case "bindMobile":
                return bindMobile(auth(p), p);
            case "findPwdResetGetCode":
                if (!mobile(p).equals(str(auth(p), "mobile"))) {
                    throw new ApiError(CODE_REFUSED, "只能重置当前账号的密码");
                }
                return sendCode(mobile(p), "resetPassword");
            case "findPwdGetCode":
                registeredUser(mobile(p));
                return sendCode(mobile(p), "resetPassword");
            case "findPwdReset":
                return resetPassword(p);
            case "checkSellerCode":
                return checkSellerCode(auth(p), p);
            case "changeToSic":
                return changeToSic(auth(p), p);
            case "getSicListV2":
                return sicList(auth(p), false);
            case "verifySmsPartner":
                return sendCode(mobile(p), "partner");
            case "submitApplyPartner":
                return applyPartner(auth(p), p);
            case "getPayPwdCode":
                if (!mobile(p).equals(str(auth(p), "mobile"))) {
                    throw new ApiError(CODE_REFUSED, "请使用账号绑定的手机号");
                }
                return sendCode(mobile(p), "payPassword");
            case "verifyPayPwdCode":
                return verifyPayPwdCode(auth(p), p);
            case "changePayPwd":
                return changePayPwd(auth(p), p);
            case "getMessageCenterInfo":
                return messageCenterInfo(auth(p));
            case "getMessageList":
                return messageList(auth(p), (int) longParam(p, "category"), 0, p);
            case "getMessageList4Shop":
                return messageList(auth(p), (int) longParam(p, "category"), longParam(p, "sourceId"), p);
            case "getShopMessage":
                return shopMessages(auth(p));
            case "setMessageReadedAll":
                return readAll(auth(p), (int) longParam(p, "level"), longParam(p, "moduleId"));
            case "setMessageReaded":
                return readMessage(auth(p), longParam(p, "messageId"));
            case "getMessageProductInfo":
                return messageProductInfo(auth(p), longParam(p, "productId"));
            case "getCouponInfo":
                return couponInfo(auth(p), p);
            case "getSecKillGoodsInfo":
                return secKillGoodsInfo(auth(p), secKill(longParam(p, "seckillId")), p);
            case "getSecKillGoodsDetail":
                auth(p);
                return secKillGoodsDetail(longParam(p, "secKillId"));
            case "getShareSecKillInfo":
                return shareSecKill(auth(p), secKill(longParam(p, "shareId")), true);
            case "getSecKillInfo":
                auth(p);
                return secKillInfoV2(secKill(longParam(p, "seckillInfoId")));
            case "getGoodsMgrGoodsList4SelfOnOffer":
                return page(ownGoodsList(auth(p), GOODS_ON_SALE), p);
            case "getGoodsMgrGoodsList4SelfSoldOut":
                return page(ownGoodsList(auth(p), GOODS_SOLD_OUT), p);
            case "getGoodsMgrGoodsList4Proxy":
                return page(proxyGoodsList(auth(p), longParam(p, "status") == 10 ? 10 : 30), p);
            case "goodsSoldOut4SelfOffer":
                return setOwnStatus(auth(p), ids(p), GOODS_SOLD_OUT);
            case "goodsPutaway4SelfOffer":
                return setOwnStatus(auth(p), ids(p), GOODS_ON_SALE);
            case "goodsDelete4SelfOffer":
                return deleteOwn(auth(p), ids(p));
            case "goodsSoldOut4Proxy":
                return soldOutProxy(auth(p), ids(p));
            case "goodsPutaway4Proxy":
                return putawayProxy(auth(p), ids(p));
            case "goodsDelete4Proxy":
                return deleteProxy(auth(p), ids(p));
            case "cancelConsignment":
                return cancelConsignment(auth(p), longParam(p, "productId"));
            case "setConsignment":
                return setConsignment(auth(p), longParam(p, "productId"), p.get("skuSpecs"));
            case "getConsignmentGoodsList":
                return page(ownGoodsList(auth(p), GOODS_ON_SALE), p);
            case "getGoodsDetail":
                return goodsDetail(auth(p), product(longParam(p, "targetId")));
            case "getGoodsDetail4Proxy": {
                JsonObject user = auth(p);
                return goodsDetail(user, product(myShopProduct(user, longParam(p, "targetId"))
                        .get("productId").getAsLong()));
            }
            case "getIMInfoByPID":
                return imInfoByProduct(auth(p), product(longParam(p, "productId")));
            case "addCart":
                return addCart(auth(p), p);
            case "getGoodsComments":
                auth(p);
                return page(comments(longParam(p, "productId"), (int) longParam(p, "level"),
                        Boolean.parseBoolean(p.get("hasImage"))), p);
            case "updateGoods":
                return updateGoods(auth(p), p);
            case "getProxyCategoryList":
                auth(p);
                return listOf(table("proxyCategories"));
            case "getDiscoverBannerList":
                auth(p);
                return banners();
            case "getProxyGoodsList":
                return page(marketGoods(auth(p), 0, p.get("catCode"), null), p);
            case "postProxyGoodsList":
                return page(marketGoods(auth(p), 0, null, p.get("keyword")), p);
            case "postProxyGoodsListTarget":
                return page(bannerGoods(auth(p), longParam(p, "targetId")), p);
            case "getDiscoverProxyList":
                return page(supplierShops(auth(p)), p);
            case "getDiscoverProxyShop": {
                JsonObject user = auth(p);
                return discoverProxy(user, supplierShop(user, longParam(p, "shopId")));
            }
            case "getShopProxyGoodsList": {
                JsonObject user = auth(p);
                return page(marketGoods(user, supplierShop(user, longParam(p, "shopId")).get("id").getAsLong(),
                        null, null), p);
            }
            case "getShopGroupBuyList": {
                JsonObject user = auth(p);
                return page(groupBuys(user, GROUP_BUY, supplierShop(user, longParam(p, "shopId")).get("id").getAsLong()), p);
            }
            case "getShopGrouponList": {
                JsonObject user = auth(p);
                return page(groupBuys(user, GROUPON, supplierShop(user, longParam(p, "shopId")).get("id").getAsLong()), p);
            }
            case "getMgrAgentGroupBuyList":
                return page(myGroupBuys(auth(p), GROUP_BUY), p);
            case "getMgrAgentGrouponList":
                return page(myGroupBuys(auth(p), GROUPON), p);
            case "addAgentGroupBuying":
                return addAgentGroupBuy(auth(p), GROUP_BUY, longParam(p, "partnerProductId"));
            case "addAgentGroupOn":
                return addAgentGroupBuy(auth(p), GROUPON, longParam(p, "partnerProductId"));
            case "deleteAgentGroupBuying":
                return deleteAgentGroupBuy(auth(p), GROUP_BUY, longParam(p, "id"));
            case "deleteAgentGroupon":
                return deleteAgentGroupBuy(auth(p), GROUPON, longParam(p, "id"));
            case "getAgentGroupbuyingDetail":
                return groupBuyDetail(auth(p), GROUP_BUY, longParam(p, "partnerProductId"));
            case "getAgentGrouponDetail":
                return groupBuyDetail(auth(p), GROUPON, longParam(p, "partnerProductId"));
            case "getAgentGroupBuyingIM":
                return imInfoByGroupBuy(auth(p), GROUP_BUY, longParam(p, "groupBuyingId"));
            case "getAgentGrouponIM":
                return imInfoByGroupBuy(auth(p), GROUPON, longParam(p, "groupOnId"));
            case "getADSecKillPickerList":
                return page(secKillPicker(auth(p)), p);
            case "getADSecKillGoodsPickerList":
                return page(secKillGoodsPicker(auth(p)), p);
            case "getRepaymentInfo":
                return repaymentInfo(auth(p));
            case "getDiscoverMaterialList":
                return page(discoverMaterials(auth(p), longParam(p, "tagId")), p);
            case "getFavoriteMaterialList":
                return page(favoriteMaterials(auth(p)), p);
            case "addMaterialFavorite":
                return setFavorite(auth(p), longParam(p, "materialId"), true);
            case "removeMaterialFavorite":
                return setFavorite(auth(p), longParam(p, "materialId"), false);
            case "getFollowMaterialShopList":
                return page(followedShops(auth(p)), p);
            case "getSoldOrderList":
                return page(soldOrders(auth(p), (int) longParam(p, "status")), p);
            case "getPrepareDeliverGoods":
                return prepareDeliver(auth(p), p.get("serialNumber"));
            case "deliverGoods":
                return deliver(auth(p), p);
            case "cancelOrder":
                return cancelOrder(auth(p), p);
            case "agreeRefund":
                return handleRefund(auth(p), p, true);
            case "refuseRefund":
                return handleRefund(auth(p), p, false);
            case "getOrderLogistics":
                return logistics(auth(p), longParam(p, "orderId"));
            case "getOrderList":
                return page(boughtOrders(auth(p), (int) longParam(p, "status"), longParam(p, "shopId")), p);
            case "getRefundList":
                return page(refundOrders(auth(p)), p);
            case "getOrderDetail":
                return orderDetail(auth(p), p.get("serialNumber"));
            case "getWholesaleOrderList":
                return page(wholesaleOrders(auth(p), (int) longParam(p, "status")), p);
            case "getMeInfo":
                return meInfo(auth(p), longParam(p, "shopId"));
            case "getInviteMemberInfo":
                return inviteInfo(auth(p));
            case "getPartnerShopInfo":
                auth(p);
                return partnerShopInfo(longParam(p, "shopId"));
            case "getPartnerShopGoodsList":
                return page(partnerShopGoods(auth(p), longParam(p, "shopId")), p).get("page");
            case "getShopSettingsInfo": {
                JsonObject data = new JsonObject();
                data.add("partnerShop", ownShop(auth(p)));
                return data;
            }
            case "saveShopSettings":
                return saveShopSettings(auth(p), p);
            case "saveShopOfflineAddress":
                return saveShopAddress(auth(p), p, "offlineAddress");
            case "saveShopAddress":
                return saveShopAddress(auth(p), p, "address");
            case "commonUploadImage":
                return uploadImage(auth(p), p);
            case "getCurrentTemplate": {
                JsonObject data = new JsonObject();
                data.add("currentTemplate", ownShop(auth(p)).get("template"));
                return data;
            }
            case "saveShopTemplateV2":
                return saveTemplate(auth(p), p);
            case "getShopTemplateListV2": {
                auth(p);
                JsonObject data = new JsonObject();
                data.add("list", table("templateCategories"));
                return data;
            }
            case "getTemplateTopBgList": {
                auth(p);
                JsonObject data = new JsonObject();
                data.add("list", table("templateTopBgs"));
                return data;
            }
            case "getShopGoodsListStyles":
                auth(p);
                return wholeList(table("goodsListStyles"));
            case "getAddressList":
                return wholeList(addressList(auth(p)));
            case "addAddress":
                return saveAddress(auth(p), p, null);
            case "editAddress": {
                JsonObject user = auth(p);
                return saveAddress(user, p, ownAddress(user, longParam(p, "id")));
            }
            case "deleteAddress":
                return deleteAddress(auth(p), longParam(p, "id"));
            case "setDefaultAddress": {
                JsonObject user = auth(p);
                makeDefault(user, ownAddress(user, longParam(p, "id")));
                return JsonNull.INSTANCE;
            }
            case "getMemberList":
                return memberList(auth(p), p);
            case "changeMemberAgentLevel":
                return changeMemberLevel(auth(p), longParam(p, "memberId"), longParam(p, "levelId"));
            case "getMemberInfoV2":
                return memberInfo(auth(p), longParam(p, "userId"));
            case "getClientList":
                return page(clients(ownShop(auth(p))), p);
            case "setClientMarkName":
                return setClientMarkName(ownShop(auth(p)), longParam(p, "userId"), p.get("markName"));
            case "getShopVisitDaysData": {
                long shopId = ownShop(auth(p)).get("id").getAsLong();
                return daysData(sumByDay(rows("visits", "shopId", shopId), "date", "count"), longParam(p, "days"));
            }
            case "getShopOrderDaysData": {
                long shopId = ownShop(auth(p)).get("id").getAsLong();
                return daysData(sumByDay(paidOrders(shopId), "createTime", null), longParam(p, "days"));
            }
            case "getShopIncomeDaysData": {
                long shopId = ownShop(auth(p)).get("id").getAsLong();
                return daysData(sumByDay(paidOrders(shopId), "createTime", "fee"), longParam(p, "days"));
            }
            case "getShopVisitGoodsRankTop":
                return visitRank(ownShop(auth(p)), longParam(p, "days"));
            case "getShopSoldGoodsRankTop":
                return soldRank(ownShop(auth(p)), longParam(p, "days"));
            case "getAccountBalanceList":
                return accountBalances(auth(p), p);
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
        JsonObject user = registeredUser(account);
        if (!password.equals(str(user, "password"))) {
            throw new ApiError(CODE_REFUSED, "手机号或密码错误");
        }
        return session(user);
    }

    /** The sign-in payload of a user, giving it a token when it has none. */
    private JsonElement session(JsonObject user) {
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
        JsonObject shop = ownShop(user);
        long shopId = shop.get("id").getAsLong();
        String today = LocalDate.now().format(DAY);
        long totalFee = 0;
        long todayFee = 0;
        int todayOrders = 0;
        for (JsonObject o : paidOrders(shopId)) {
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
        List<JsonObject> messages = newestFirst(rows("messages", "userId", user.get("id").getAsLong()));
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

    /** A new account; the code must be the last one sent to the mobile for signing up. */
    private JsonElement signUp(Map<String, String> p) throws ApiError {
        String mobile = mobile(p);
        if (findBy("users", "mobile", mobile) != null) {
            throw new ApiError(CODE_REFUSED, "该手机号已注册");
        }
        useCode(mobile, "signUp", p.get("code"));
        if (isEmpty(p.get("password"))) {
            throw new ApiError(CODE_BAD_REQUEST, "请输入密码");
        }
        long id = nextId("users", 0);
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("mobile", mobile);
        user.addProperty("password", p.get("password"));
        user.addProperty("token", "");
        user.addProperty("nickname", mobile.substring(0, 3) + "****" + mobile.substring(7));
        user.addProperty("shopId", 0);
        user.addProperty("netsea_token", "nim-token-" + id);
        user.addProperty("netsea_from_accid", "vendor" + id);
        table("users").add(user);
        return session(user);
    }

    /** The code WeChat hands back identifies the WeChat user; it signs in the account bound to it. */
    private JsonElement wechatLogin(Map<String, String> p) throws ApiError {
        String code = p.get("code");
        // The code is looked up as the stored openId itself, the same string bindWechat saved. In
        // WeChat's OAuth, each login brings a new single-use code that is exchanged for the
        // openId. So here, signing in only works when the exact code used for bindWechat is sent
        // again.
        JsonObject binding = isEmpty(code) ? null : findBy("wechatBindings", "openId", code);
        if (binding == null) {
            throw new ApiError(CODE_REFUSED, "该微信未绑定账号，请先用手机号登录后绑定微信");
        }
        return session(findBy("users", "id", binding.get("userId").getAsLong()));
    }

    private JsonElement bindMobile(JsonObject user, Map<String, String> p) throws ApiError {
        String mobile = mobile(p);
        JsonObject holder = findBy("users", "mobile", mobile);
        if (holder != null && holder != user) {
            throw new ApiError(CODE_REFUSED, "该手机号已绑定其他账号");
        }
        useCode(mobile, "bindMobile", p.get("code"));
        if (isEmpty(p.get("password"))) {
            throw new ApiError(CODE_BAD_REQUEST, "请输入密码");
        }
        user.addProperty("mobile", mobile);
        user.addProperty("password", p.get("password"));
        return JsonNull.INSTANCE;
    }

    private JsonElement resetPassword(Map<String, String> p) throws ApiError {
        JsonObject user = registeredUser(mobile(p));
        useCode(user.get("mobile").getAsString(), "resetPassword", p.get("code"));
        if (isEmpty(p.get("password"))) {
            throw new ApiError(CODE_BAD_REQUEST, "请设置新密码");
        }
        user.addProperty("password", p.get("password"));
        return JsonNull.INSTANCE;
    }

    /** valid: a shop has this code; with "add" the code joins the user's codes. */
    private JsonElement checkSellerCode(JsonObject user, Map<String, String> p) {
        String code = p.get("code") == null ? "" : p.get("code").trim();
        JsonObject shop = code.isEmpty() ? null : findBy("shops", "sic", code);
        long uid = user.get("id").getAsLong();
        if (shop != null && Boolean.parseBoolean(p.get("add")) && heldCode(uid, code) == null) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", uid);
            row.addProperty("sic", code);
            row.add("shopId", shop.get("id"));
            row.addProperty("levelId", 1);
            row.addProperty("isDefaultSelect", rows("sellerCodes", "userId", uid).isEmpty());
            table("sellerCodes").add(row);
            if (findBy("shops", "userId", uid) == null) {
                openShop(user);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("valid", shop != null);
        return data;
    }

    /** One more than the greatest id in the table (and than floor). */
    private long nextId(String table, long floor) {
        long id = floor;
        for (JsonElement e : table(table)) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsLong());
        }
        return id + 1;
    }

    /** The user's own shop, named from the nickname, with a shop page and the first template. */
    private void openShop(JsonObject user) {
        long id = nextId("shops", 0);
        JsonObject shop = new JsonObject();
        shop.addProperty("id", id);
        shop.add("userId", user.get("id"));
        shop.addProperty("name", str(user, "nickname") + "的小店");
        shop.addProperty("logo", "");
        shop.addProperty("introduce", "");
        shop.addProperty("shopIndexUrl", "https://m.vendor.example/shop/" + id);
        shop.addProperty("topBackgroundPic", "");
        shop.addProperty("wechatCard", "");
        shop.add("template", table("templateCategories").get(0).getAsJsonObject()
                .getAsJsonArray("list").get(0).deepCopy());
        table("shops").add(shop);
        user.addProperty("shopId", id);
    }

    /** Makes one of the user's codes the current one and answers its invite data. */
    private JsonElement changeToSic(JsonObject user, Map<String, String> p) throws ApiError {
        long uid = user.get("id").getAsLong();
        JsonObject chosen = heldCode(uid, p.get("sic"));
        if (chosen == null || chosen.get("shopId").getAsLong() != longParam(p, "shopId")) {
            throw new ApiError(CODE_REFUSED, "您没有这个大优码");
        }
        for (JsonObject row : rows("sellerCodes", "userId", uid)) {
            row.addProperty("isDefaultSelect", row == chosen);
        }
        return inviteData(uid, chosen);
    }

    /** The invite data of one of the user's codes: the code, its shop's page and name, the partner. */
    private JsonElement inviteData(long uid, JsonObject code) {
        JsonObject shop = findBy("shops", "id", code.get("shopId").getAsLong());
        JsonObject data = new JsonObject();
        data.add("sic", code.get("sic"));
        data.add("shareUrl", shop.get("shopIndexUrl"));
        data.add("shopName", shop.get("name"));
        JsonObject partner = findBy("partners", "userId", uid);
        data.add("partner", partner != null ? partner : JsonNull.INSTANCE);
        data.add("partnerShop", shop);
        return data;
    }

    private JsonElement applyPartner(JsonObject user, Map<String, String> p) throws ApiError {
        long uid = user.get("id").getAsLong();
        if (findBy("partners", "userId", uid) != null) {
            throw new ApiError(CODE_REFUSED, "您已经是合伙人了");
        }
        if (isEmpty(p.get("partnerName")) || isEmpty(p.get("realName"))) {
            throw new ApiError(CODE_BAD_REQUEST, "请填写合伙人名称和真实姓名");
        }
        String mobile = mobile(p);
        useCode(mobile, "partner", p.get("vcode"));
        long id = nextId("partners", 500);
        JsonObject partner = new JsonObject();
        partner.addProperty("id", id);
        partner.addProperty("userId", uid);
        partner.addProperty("partnerName", p.get("partnerName"));
        partner.addProperty("realName", p.get("realName"));
        partner.addProperty("mobile", mobile);
        partner.addProperty("address", p.get("address"));
        partner.addProperty("qrCodeUrl", "{server}/files/qr-" + id + ".png");
        table("partners").add(partner);
        JsonObject data = new JsonObject();
        data.add("partner", partner);
        data.addProperty("mobile", mobile);
        return data;
    }

    /** A right code gives the key k that the change of the pay password must carry. */
    private JsonElement verifyPayPwdCode(JsonObject user, Map<String, String> p) throws ApiError {
        useCode(str(user, "mobile"), "payPassword", p.get("code"));
        String k = UUID.randomUUID().toString().replace("-", "");
        user.addProperty("payPasswordKey", k);
        JsonObject data = new JsonObject();
        data.addProperty("k", k);
        return data;
    }

    private JsonElement changePayPwd(JsonObject user, Map<String, String> p) throws ApiError {
        String k = p.get("k");
        if (isEmpty(k) || !k.equals(str(user, "payPasswordKey"))) {
            throw new ApiError(CODE_REFUSED, "验证已过期，请重新获取验证码");
        }
        String password = p.get("password");
        if (password == null || !password.matches("\\d{6}")) {
            throw new ApiError(CODE_BAD_REQUEST, "支付密码为6位数字");
        }
        user.addProperty("payPassword", password);
        user.remove("payPasswordKey");
        return JsonNull.INSTANCE;
    }

    /** Sends (stores) a new 6-digit code for the mobile and purpose; the next one may follow in 60 s. */
    private JsonElement sendCode(String mobile, String purpose) {
        JsonObject sent = new JsonObject();
        sent.addProperty("mobile", mobile);
        sent.addProperty("purpose", purpose);
        sent.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        table("smsCodes").add(sent);
        JsonObject data = new JsonObject();
        data.addProperty("seconds", 60);
        return data;
    }

    /** The code must be the last one sent to the mobile for the purpose; it is used up. */
    private void useCode(String mobile, String purpose, String code) throws ApiError {
        JsonObject last = null;
        for (JsonElement e : table("smsCodes")) {
            JsonObject sent = e.getAsJsonObject();
            if (mobile.equals(str(sent, "mobile")) && purpose.equals(str(sent, "purpose"))) {
                last = sent;
            }
        }
        if (last == null || isEmpty(code) || !code.equals(str(last, "code"))) {
            throw new ApiError(CODE_REFUSED, "验证码错误");
        }
        table("smsCodes").remove(last);
    }

    private JsonObject registeredUser(String mobile) throws ApiError {
        JsonObject user = isEmpty(mobile) ? null : findBy("users", "mobile", mobile);
        if (user == null) {
            throw new ApiError(CODE_REFUSED, "该手机号未注册");
        }
        return user;
    }

    private JsonObject heldCode(long uid, String sic) {
        for (JsonObject row : rows("sellerCodes", "userId", uid)) {
            if (str(row, "sic").equals(sic)) {
                return row;
            }
        }
        return null;
    }

    // ---- messages ----

    /** Unread counts of the user's messages per category (2020 orders, 9910 system, 3010 shops). */
    private JsonElement messageCenterInfo(JsonObject user) {
        int orders = 0;
        int system = 0;
        int shops = 0;
        for (JsonObject m : rows("messages", "userId", user.get("id").getAsLong())) {
            if (m.get("read").getAsBoolean()) {
                continue;
            }
            int category = m.get("category").getAsInt();
            if (category == 2020) {
                orders++;
            } else if (category == 9910) {
                system++;
            } else if (category == 3010) {
                shops++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderUnreadCount", orders);
        data.addProperty("systemUnreadCount", system);
        data.addProperty("shopUnreadCount", shops);
        return data;
    }

    /** The user's messages of a category (and of one shop when sourceId > 0), newest first, paged. */
    private JsonElement messageList(JsonObject user, int category, long sourceId, Map<String, String> p)
            throws ApiError {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : newestFirst(rows("messages", "userId", user.get("id").getAsLong()))) {
            if (m.get("category").getAsInt() == category
                    && (sourceId <= 0 || (m.has("sourceId") && m.get("sourceId").getAsLong() == sourceId))) {
                found.add(m);
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonObject m : found) {
            rows.add(messageOut(m));
        }
        return page(rows, p);
    }

    /** One row per shop that sent the user messages: the shop, its newest message and unread count. */
    private JsonElement shopMessages(JsonObject user) {
        Map<Long, JsonObject> byShop = new LinkedHashMap<>();
        for (JsonObject m : newestFirst(rows("messages", "userId", user.get("id").getAsLong()))) {
            if (m.get("category").getAsInt() != 3010 || !m.has("sourceId")) {
                continue;
            }
            long shopId = m.get("sourceId").getAsLong();
            JsonObject row = byShop.get(shopId);
            if (row == null) {
                JsonObject shop = findBy("shops", "id", shopId);
                if (shop == null) {
                    continue;
                }
                row = new JsonObject();
                row.addProperty("id", shopId);
                row.addProperty("sourceId", shopId);
                row.add("userId", shop.get("userId"));
                row.add("name", shop.get("name"));
                row.add("logo", shop.get("logo"));
                row.addProperty("unreadCount", 0);
                row.add("message", messageOut(m));
                byShop.put(shopId, row);
            }
            if (!m.get("read").getAsBoolean()) {
                row.addProperty("unreadCount", row.get("unreadCount").getAsInt() + 1);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : byShop.values()) {
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** Marks read all the user's messages of the category, or only those of one shop (moduleId > 0). */
    private JsonElement readAll(JsonObject user, int level, long moduleId) {
        for (JsonObject m : rows("messages", "userId", user.get("id").getAsLong())) {
            if (m.get("category").getAsInt() == level
                    && (moduleId <= 0 || (m.has("sourceId") && m.get("sourceId").getAsLong() == moduleId))) {
                m.addProperty("read", true);
            }
        }
        return JsonNull.INSTANCE;
    }

    private JsonElement readMessage(JsonObject user, long messageId) throws ApiError {
        JsonObject m = findBy("messages", "id", messageId);
        if (m == null || m.get("userId").getAsLong() != user.get("id").getAsLong()) {
            throw new ApiError(CODE_REFUSED, "消息不存在");
        }
        m.addProperty("read", true);
        JsonObject data = new JsonObject();
        data.add("message", messageOut(m));
        return data;
    }

    /**
     * A stored message as the app reads it: status 10 unread / 20 read; "param" as JSON text, a
     * coupon's filled from the coupon (dataId) and a seckill's from the event (seckillInfoId).
     */
    private JsonObject messageOut(JsonObject m) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "userId", "category", "templateCode", "title", "content", "sendTime"}) {
            out.add(key, m.has(key) ? m.get(key) : JsonNull.INSTANCE);
        }
        out.addProperty("sourceId", m.has("sourceId") ? m.get("sourceId").getAsLong() : 0);
        out.addProperty("status", m.get("read").getAsBoolean() ? 20 : 10);
        JsonObject param = m.has("param") ? m.getAsJsonObject("param").deepCopy() : new JsonObject();
        if (param.has("dataId")) {
            JsonObject coupon = findBy("coupons", "dataId", param.get("dataId").getAsLong());
            if (coupon != null) {
                for (String key : new String[]{"settingId", "shopId", "name", "image", "amount", "minAmount",
                        "channel", "validDate"}) {
                    param.add(key, coupon.get(key));
                }
            }
        }
        if (param.has("seckillInfoId")) {
            JsonObject event = findBy("secKills", "id", param.get("seckillInfoId").getAsLong());
            if (event != null) {
                for (Map.Entry<String, JsonElement> e : secKillInfo(event).entrySet()) {
                    param.add(e.getKey(), e.getValue());
                }
            }
        }
        out.addProperty("param", gson.toJson(param));
        return out;
    }

    /** Whether the product can be agented (exists, not deleted) and whether the user's shop sells it. */
    private JsonElement messageProductInfo(JsonObject user, long productId) {
        JsonObject product = findBy("products", "id", productId);
        JsonObject shopProduct = null;
        for (JsonObject row : rows("shopProducts", "productId", productId)) {
            if (row.get("shopId").getAsLong() == user.get("shopId").getAsLong()) {
                shopProduct = row;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("agentProduct", product != null && !product.get("deleted").getAsBoolean());
        data.addProperty("hasOnShelves", shopProduct != null);
        data.add("shopProduct", shopProduct != null ? shopProduct : JsonNull.INSTANCE);
        return data;
    }

    /** The user's coupon with this setting, data and shop id. */
    private JsonElement couponInfo(JsonObject user, Map<String, String> p) throws ApiError {
        JsonObject coupon = findBy("coupons", "dataId", longParam(p, "dataId"));
        if (coupon == null || coupon.get("userId").getAsLong() != user.get("id").getAsLong()
                || coupon.get("settingId").getAsLong() != longParam(p, "settingId")
                || coupon.get("shopId").getAsLong() != longParam(p, "shopId")) {
            throw new ApiError(CODE_REFUSED, "优惠券不存在");
        }
        JsonObject out = new JsonObject();
        for (String key : new String[]{"name", "image", "amount", "minAmount", "channel", "validDate"}) {
            out.add(key, coupon.get(key));
        }
        JsonObject data = new JsonObject();
        data.add("coupon", out);
        return data;
    }

    // ---- seckill ----

    private JsonObject secKill(long id) throws ApiError {
        JsonObject event = findBy("secKills", "id", id);
        if (event == null) {
            throw new ApiError(CODE_REFUSED, "秒杀活动不存在");
        }
        return event;
    }

    /** An event as SecKillInfo; status from now: 10 not started, 20 going on, 30 ended. */
    private JsonObject secKillInfo(JsonObject event) {
        String now = LocalDateTime.now().format(TIME);
        String start = str(event, "startTime");
        String end = str(event, "endTime");
        JsonObject info = new JsonObject();
        info.add("id", event.get("id"));
        info.add("seckillInfoId", event.get("id"));
        info.add("shopId", event.get("shopId"));
        info.add("name", event.get("name"));
        info.add("limitMemberBuyQuantity", event.get("limitMemberBuyQuantity"));
        info.addProperty("startTime", start);
        info.addProperty("endTime", end);
        info.addProperty("nextStartTime", start);
        info.addProperty("nextEndTime", end);
        info.addProperty("status", now.compareTo(start) < 0 ? 10 : now.compareTo(end) < 0 ? 20 : 30);
        return info;
    }

    /** A goods of an event as SecKillGoods (product title and picture from the product). */
    private JsonObject secKillGoods(JsonObject goods) {
        JsonObject product = findBy("products", "id", goods.get("productId").getAsLong());
        JsonObject out = new JsonObject();
        out.add("id", goods.get("id"));
        out.add("productTitle", product != null ? product.get("title") : JsonNull.INSTANCE);
        out.add("productMainThumbnail", product != null ? product.get("mainThumbnail") : JsonNull.INSTANCE);
        out.add("seckillLimitAllQuantity", goods.get("stock"));
        out.add("seckillPrice", goods.get("seckillPrice"));
        out.add("skuPrice", goods.get("skuPrice"));
        out.add("agentRewardMin", goods.get("agentRewardMin"));
        out.add("agentRewardMax", goods.get("agentRewardMax"));
        return out;
    }

    private boolean isAgent(JsonObject user, JsonObject event) {
        for (JsonElement e : event.getAsJsonArray("agentUserIds")) {
            if (e.getAsLong() == user.get("id").getAsLong()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A page of the event's goods with the event, the server time and whether the user agents it;
     * the share texts only once the user agents it (sharing makes the user an agent).
     */
    private JsonElement secKillGoodsInfo(JsonObject user, JsonObject event, Map<String, String> p) throws ApiError {
        JsonArray rows = new JsonArray();
        for (JsonElement e : event.getAsJsonArray("goods")) {
            rows.add(secKillGoods(e.getAsJsonObject()));
        }
        JsonObject data = page(rows, p);
        boolean agent = isAgent(user, event);
        data.add("info", secKillInfo(event));
        data.addProperty("agent", agent);
        data.addProperty("currentTime", LocalDateTime.now().format(TIME));
        if (agent) {
            for (Map.Entry<String, JsonElement> e : shareSecKill(user, event, false).getAsJsonObject().entrySet()) {
                data.add(e.getKey(), e.getValue());
            }
        }
        return data;
    }

    /** The share link and texts of an event for the user's shop; sharing makes the user its agent. */
    private JsonElement shareSecKill(JsonObject user, JsonObject event, boolean becomeAgent) {
        if (becomeAgent && !isAgent(user, event)) {
            event.getAsJsonArray("agentUserIds").add(user.get("id"));
        }
        int lowest = Integer.MAX_VALUE;
        for (JsonElement e : event.getAsJsonArray("goods")) {
            lowest = Math.min(lowest, e.getAsJsonObject().get("seckillPrice").getAsInt());
        }
        JsonObject shop = findBy("shops", "id", event.get("shopId").getAsLong());
        JsonObject data = new JsonObject();
        data.addProperty("shareLink", "https://m.vendor.example/seckill/" + event.get("id").getAsLong()
                + "?shopId=" + user.get("shopId").getAsLong());
        data.add("shareTitle", event.get("name"));
        data.addProperty("shareDescribe", (shop != null ? str(shop, "name") : "") + "限时秒杀，低至 ¥"
                + String.format("%.2f", (lowest == Integer.MAX_VALUE ? 0 : lowest) / 100.0));
        return data;
    }

    /** One goods of an event: the product, its seckill SKU, the event and the server time. */
    private JsonElement secKillGoodsDetail(long goodsId) throws ApiError {
        for (JsonElement e : table("secKills")) {
            JsonObject event = e.getAsJsonObject();
            for (JsonElement g : event.getAsJsonArray("goods")) {
                JsonObject goods = g.getAsJsonObject();
                if (goods.get("id").getAsLong() != goodsId) {
                    continue;
                }
                JsonObject product = findBy("products", "id", goods.get("productId").getAsLong());
                JsonObject sku = new JsonObject();
                sku.add("skuSpecs", goods.get("skuSpecs"));
                sku.add("price", goods.get("skuPrice"));
                JsonObject seckillSku = new JsonObject();
                seckillSku.add("price", goods.get("seckillPrice"));
                seckillSku.add("limitAllQuantity", goods.get("stock"));
                seckillSku.add("sku", sku);
                JsonArray skus = new JsonArray();
                skus.add(seckillSku);
                JsonObject data = new JsonObject();
                data.add("product", product != null ? product : JsonNull.INSTANCE);
                data.add("seckillSkuList", skus);
                data.add("seckillInfo", secKillInfo(event));
                data.addProperty("currentTime", LocalDateTime.now().format(TIME));
                return data;
            }
        }
        throw new ApiError(CODE_REFUSED, "秒杀商品不存在");
    }

    /** An event's current state with its first goods (SecKillInfoV2). */
    private JsonElement secKillInfoV2(JsonObject event) {
        JsonObject data = new JsonObject();
        data.add("info", secKillInfo(event));
        data.addProperty("currentTime", LocalDateTime.now().format(TIME));
        JsonArray goods = event.getAsJsonArray("goods");
        if (goods.size() > 0) {
            JsonObject first = secKillGoods(goods.get(0).getAsJsonObject());
            for (String key : new String[]{"productTitle", "productMainThumbnail", "seckillLimitAllQuantity",
                    "seckillPrice", "skuPrice", "agentRewardMin", "agentRewardMax"}) {
                data.add(key, first.get(key));
            }
        }
        return data;
    }

    // ---- goods ----
    // Products (own goods of a shop, or a supplier's goods) have status 10 在售, 20 下架, 30 删除; a
    // supplier offers a product to other shops as a partner product (status 10, 50 = cancelled; own
    // goods offered to others = consignment, with a proxyPrice per SKU); a shop product is another
    // shop's product on my shelves (status 10 在售, 30 下架), reached through its partner product.

    private JsonObject product(long id) throws ApiError {
        JsonObject product = findBy("products", "id", id);
        if (product == null) {
            throw new ApiError(CODE_REFUSED, "商品不存在");
        }
        return product;
    }

    private static boolean deleted(JsonObject product) {
        return product.get("deleted").getAsBoolean() || product.get("status").getAsInt() == GOODS_DELETED;
    }

    private static long shopOf(JsonObject user) {
        return user.get("shopId").getAsLong();
    }

    /** One of the user's own goods (a product of the user's shop, not deleted). */
    private JsonObject ownProduct(JsonObject user, long id) throws ApiError {
        JsonObject product = findBy("products", "id", id);
        if (product == null || deleted(product) || product.get("shopId").getAsLong() != shopOf(user)) {
            throw new ApiError(CODE_REFUSED, "商品不存在");
        }
        return product;
    }

    /** The user's shop product with this id. */
    private JsonObject myShopProduct(JsonObject user, long id) throws ApiError {
        JsonObject row = findBy("shopProducts", "id", id);
        if (row == null || row.get("shopId").getAsLong() != shopOf(user)) {
            throw new ApiError(CODE_REFUSED, "商品不存在");
        }
        return row;
    }

    /** The user's shop product made from this partner product, or null. */
    private JsonObject myShopProductOfOffer(JsonObject user, long partnerProductId) {
        for (JsonObject row : rows("shopProducts", "partnerProductId", partnerProductId)) {
            if (row.get("shopId").getAsLong() == shopOf(user)) {
                return row;
            }
        }
        return null;
    }

    /** The valid offer (partner product) of a product, or null. */
    private JsonObject activeOffer(long productId) {
        for (JsonObject offer : rows("partnerProducts", "productId", productId)) {
            if (offer.get("status").getAsInt() == 10) {
                return offer;
            }
        }
        return null;
    }

    /** "[1,2]" (or "1,2") of "ids". */
    private static List<Long> ids(Map<String, String> p) throws ApiError {
        String text = p.get("ids") == null ? "" : p.get("ids").replace("[", "").replace("]", "").trim();
        List<Long> ids = new ArrayList<>();
        try {
            for (String part : text.split(",")) {
                if (!part.trim().isEmpty()) {
                    ids.add(Long.parseLong(part.trim()));
                }
            }
        } catch (NumberFormatException e) {
            throw new ApiError(CODE_BAD_REQUEST, "参数错误：ids");
        }
        if (ids.isEmpty()) {
            throw new ApiError(CODE_BAD_REQUEST, "请选择商品");
        }
        return ids;
    }

    private String goodsShareUrl(JsonObject user, long productId) {
        return "https://m.vendor.example/goods/" + productId + "?shopId=" + shopOf(user);
    }

    /** The SKUs of a product as SkuSpec (price = retail price; proxyPrice only when asked). */
    private static JsonArray skuList(JsonObject product, boolean withProxyPrice) {
        JsonArray list = new JsonArray();
        for (JsonElement e : product.getAsJsonArray("skus")) {
            JsonObject sku = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.add("id", sku.get("id"));
            out.add("skuSpecs", sku.get("skuSpecs"));
            out.add("skuSpecsName", sku.get("skuSpecsName"));
            out.add("price", sku.get("skuPrice"));
            out.add("skuPrice", sku.get("skuPrice"));
            out.addProperty("proxyPrice", withProxyPrice ? sku.get("proxyPrice").getAsInt() : 0);
            out.add("stock", sku.get("stock"));
            list.add(out);
        }
        return list;
    }

    private static int stock(JsonObject product) {
        int stock = 0;
        for (JsonElement e : product.getAsJsonArray("skus")) {
            stock += e.getAsJsonObject().get("stock").getAsInt();
        }
        return stock;
    }

    /** A product as Goods: its fields, SKUs and comment counts. */
    private JsonObject goods(JsonObject product, boolean withProxyPrice) {
        JsonObject out = new JsonObject();
        out.add("id", product.get("id"));
        out.add("productId", product.get("id"));
        JsonObject offer = activeOffer(product.get("id").getAsLong());
        out.addProperty("partnerProductId", offer != null ? offer.get("id").getAsLong() : 0);
        out.add("shopId", product.get("shopId"));
        for (String key : new String[]{"title", "description", "mainThumbnail", "thumbnailsArray", "price",
                "marketPrice", "soldCount", "status"}) {
            out.add(key, product.get(key));
        }
        out.addProperty("stock", stock(product));
        out.add("skuList", skuList(product, withProxyPrice));
        int[] counts = new int[4];
        for (JsonObject c : rows("comments", "productId", product.get("id").getAsLong())) {
            counts[0]++;
            counts[c.get("level").getAsInt() / 10]++;
        }
        out.addProperty("commentCount", counts[0]);
        out.addProperty("positiveCommentCount", counts[1]);
        out.addProperty("neutralCommentCount", counts[2]);
        out.addProperty("passiveCommentCount", counts[3]);
        return out;
    }

    /** One of the user's own goods as a list row (consignment flags, productStatus always 10). */
    private JsonObject ownGoods(JsonObject user, JsonObject product) {
        JsonObject out = goods(product, true);
        boolean consigned = activeOffer(product.get("id").getAsLong()) != null;
        out.addProperty("productStatus", 10);
        out.addProperty("shareUrl", goodsShareUrl(user, product.get("id").getAsLong()));
        out.addProperty("partnerProduct", consigned);
        out.addProperty("proxyPartnerProduct", consigned);
        return out;
    }

    /** A shop product of the user as a list row: id = shop product, status = its shelf status. */
    private JsonObject proxyGoods(JsonObject user, JsonObject shopProduct) {
        JsonObject product = findBy("products", "id", shopProduct.get("productId").getAsLong());
        JsonObject out = goods(product, false);
        out.add("id", shopProduct.get("id"));
        out.add("partnerProductId", shopProduct.get("partnerProductId"));
        out.add("status", shopProduct.get("status"));
        out.addProperty("productStatus", deleted(product) ? GOODS_DELETED : product.get("status").getAsInt());
        out.addProperty("shareUrl", shopProductShareUrl(user, shopProduct));
        out.addProperty("partnerProduct", false);
        out.addProperty("proxyPartnerProduct", false);
        return out;
    }

    private String shopProductShareUrl(JsonObject user, JsonObject shopProduct) {
        return goodsShareUrl(user, shopProduct.get("productId").getAsLong()) + "&sp=" + shopProduct.get("id").getAsLong();
    }

    /** The user's goods with this status, by id. */
    private JsonArray ownGoodsList(JsonObject user, int status) {
        JsonArray list = new JsonArray();
        for (JsonObject product : rows("products", "shopId", shopOf(user))) {
            if (!deleted(product) && product.get("status").getAsInt() == status) {
                list.add(ownGoods(user, product));
            }
        }
        return list;
    }

    /** The user's shop products with this shelf status (10 在售, 30 下架), by id. */
    private JsonArray proxyGoodsList(JsonObject user, int status) {
        JsonArray list = new JsonArray();
        for (JsonObject row : rows("shopProducts", "shopId", shopOf(user))) {
            if (row.get("status").getAsInt() == status) {
                list.add(proxyGoods(user, row));
            }
        }
        return list;
    }

    private JsonElement putawayResult(JsonObject user, List<JsonObject> shopProducts, List<Long> productIds) {
        JsonArray ids = new JsonArray();
        JsonObject urls = new JsonObject();
        for (JsonObject row : shopProducts) {
            ids.add(row.get("id"));
            urls.addProperty(String.valueOf(row.get("id").getAsLong()), shopProductShareUrl(user, row));
        }
        for (Long id : productIds) {
            ids.add(id);
            urls.addProperty(String.valueOf(id), goodsShareUrl(user, id));
        }
        JsonObject data = new JsonObject();
        data.add("ids", ids);
        data.add("shareUrlMap", urls);
        return data;
    }

    /** Puts own goods on (10) or off (20) the shelves. */
    private JsonElement setOwnStatus(JsonObject user, List<Long> ids, int status) throws ApiError {
        List<JsonObject> products = new ArrayList<>();
        for (Long id : ids) {
            products.add(ownProduct(user, id));
        }
        for (JsonObject product : products) {
            product.addProperty("status", status);
        }
        return status == GOODS_ON_SALE ? putawayResult(user, new ArrayList<JsonObject>(), ids) : JsonNull.INSTANCE;
    }

    /** Deletes own goods; consigned goods must stop consignment first. */
    private JsonElement deleteOwn(JsonObject user, List<Long> ids) throws ApiError {
        List<JsonObject> products = new ArrayList<>();
        for (Long id : ids) {
            products.add(ownProduct(user, id));
            if (activeOffer(id) != null) {
                throw new ApiError(CODE_REFUSED, "该商品已设置为代销商品，请先取消代销");
            }
        }
        for (JsonObject product : products) {
            product.addProperty("deleted", true);
            product.addProperty("status", GOODS_DELETED);
        }
        return JsonNull.INSTANCE;
    }

    private List<JsonObject> myShopProductsOfOffers(JsonObject user, List<Long> partnerProductIds) throws ApiError {
        List<JsonObject> found = new ArrayList<>();
        for (Long id : partnerProductIds) {
            JsonObject row = myShopProductOfOffer(user, id);
            if (row == null) {
                throw new ApiError(CODE_REFUSED, "商品不存在");
            }
            found.add(row);
        }
        return found;
    }

    private JsonElement soldOutProxy(JsonObject user, List<Long> partnerProductIds) throws ApiError {
        for (JsonObject row : myShopProductsOfOffers(user, partnerProductIds)) {
            row.addProperty("status", 30);
        }
        return JsonNull.INSTANCE;
    }

    private JsonElement deleteProxy(JsonObject user, List<Long> partnerProductIds) throws ApiError {
        for (JsonObject row : myShopProductsOfOffers(user, partnerProductIds)) {
            table("shopProducts").remove(row);
        }
        return JsonNull.INSTANCE;
    }

    /** Puts offered goods on the user's shelves, adding them to the shop when not there yet. */
    private JsonElement putawayProxy(JsonObject user, List<Long> partnerProductIds) throws ApiError {
        List<JsonObject> offers = new ArrayList<>();
        for (Long id : partnerProductIds) {
            JsonObject offer = findBy("partnerProducts", "id", id);
            if (offer == null || offer.get("shopId").getAsLong() == shopOf(user)) {
                throw new ApiError(CODE_REFUSED, "商品不存在");
            }
            JsonObject product = findBy("products", "id", offer.get("productId").getAsLong());
            if (offer.get("status").getAsInt() != 10 || product == null || deleted(product)
                    || product.get("status").getAsInt() != GOODS_ON_SALE) {
                throw new ApiError(CODE_REFUSED, "供货商已经停止分销该商品");
            }
            offers.add(offer);
        }
        List<JsonObject> shopProducts = new ArrayList<>();
        for (JsonObject offer : offers) {
            JsonObject row = myShopProductOfOffer(user, offer.get("id").getAsLong());
            if (row == null) {
                long id = nextId("shopProducts", 7000);
                row = new JsonObject();
                row.addProperty("id", id);
                row.addProperty("shopId", shopOf(user));
                row.add("productId", offer.get("productId"));
                row.add("partnerProductId", offer.get("id"));
                row.add("category", offer.get("category"));
                table("shopProducts").add(row);
            }
            row.addProperty("status", 10);
            shopProducts.add(row);
        }
        return putawayResult(user, shopProducts, new ArrayList<Long>());
    }

    /** Stops offering own goods for consignment: the offer ends and the SKUs lose their proxy price. */
    private JsonElement cancelConsignment(JsonObject user, long productId) throws ApiError {
        JsonObject product = ownProduct(user, productId);
        JsonObject offer = activeOffer(productId);
        if (offer == null) {
            throw new ApiError(CODE_REFUSED, "该商品未设置代销");
        }
        offer.addProperty("status", 50);
        for (JsonElement e : product.getAsJsonArray("skus")) {
            e.getAsJsonObject().addProperty("proxyPrice", 0);
        }
        return JsonNull.INSTANCE;
    }

    /**
     * Offers own goods for consignment at the given per-SKU prices (JSON list of {skuSpecs, skuPrice,
     * proxyPrice}); each price must be above 0 and below the SKU's retail price.
     */
    private JsonElement setConsignment(JsonObject user, long productId, String specsJson) throws ApiError {
        JsonObject product = ownProduct(user, productId);
        JsonArray specs;
        try {
            specs = new JsonParser().parse(specsJson == null ? "" : specsJson).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError(CODE_BAD_REQUEST, "参数错误：skuSpecs");
        }
        if (specs.size() == 0) {
            throw new ApiError(CODE_BAD_REQUEST, "请设置代销金额");
        }
        Map<JsonObject, Long> prices = new LinkedHashMap<>();
        for (JsonElement e : specs) {
            JsonObject spec = e.getAsJsonObject();
            String name = str(spec, "skuSpecs");
            JsonObject sku = null;
            for (JsonElement s : product.getAsJsonArray("skus")) {
                if (name.equals(str(s.getAsJsonObject(), "skuSpecs"))) {
                    sku = s.getAsJsonObject();
                }
            }
            if (sku == null) {
                throw new ApiError(CODE_REFUSED, "商品规格不存在");
            }
            long price = spec.has("proxyPrice") ? spec.get("proxyPrice").getAsLong() : 0;
            if (price <= 0) {
                throw new ApiError(CODE_REFUSED, "请输入正确的代销金额");
            }
            if (price >= sku.get("skuPrice").getAsLong()) {
                throw new ApiError(CODE_REFUSED, "代销金额必须小于零售价");
            }
            prices.put(sku, price);
        }
        for (Map.Entry<JsonObject, Long> e : prices.entrySet()) {
            e.getKey().addProperty("proxyPrice", e.getValue());
        }
        if (activeOffer(productId) == null) {
            long id = nextId("partnerProducts", 6100);
            JsonObject offer = new JsonObject();
            offer.addProperty("id", id);
            offer.addProperty("shopId", shopOf(user));
            offer.addProperty("productId", productId);
            offer.addProperty("status", 10);
            offer.addProperty("category", 20);
            table("partnerProducts").add(offer);
        }
        return JsonNull.INSTANCE;
    }

    private JsonObject shopProductOut(JsonObject user, JsonObject row, boolean offer) {
        JsonObject out = new JsonObject();
        out.add("id", row.get("id"));
        out.add("shopId", row.get("shopId"));
        out.add("productId", row.get("productId"));
        out.add("partnerProductId", offer ? row.get("id") : row.get("partnerProductId"));
        out.add("status", row.get("status"));
        out.add("category", row.get("category"));
        out.addProperty("shareUrl", offer ? goodsShareUrl(user, row.get("productId").getAsLong())
                : shopProductShareUrl(user, row));
        return out;
    }

    /**
     * A product as the user's shop shows it: the product, the user's shop, the user's shop product of
     * it, its valid offer, its SKUs and whether the user holds a seller code of the product's shop.
     */
    private JsonElement goodsDetail(JsonObject user, JsonObject product) throws ApiError {
        if (deleted(product)) {
            throw new ApiError(CODE_REFUSED, "该商品已删除");
        }
        long productId = product.get("id").getAsLong();
        long productShop = product.get("shopId").getAsLong();
        boolean own = productShop == shopOf(user);
        JsonObject shopProduct = null;
        if (!own) {
            for (JsonObject row : rows("shopProducts", "productId", productId)) {
                if (row.get("shopId").getAsLong() == shopOf(user)) {
                    shopProduct = row;
                }
            }
        }
        JsonObject offer = activeOffer(productId);
        JsonObject goods = own ? ownGoods(user, product) : goods(product, false);
        if (!own) {
            goods.addProperty("productStatus", product.get("status").getAsInt());
            goods.addProperty("shareUrl", goodsShareUrl(user, productId));
        }
        JsonObject data = new JsonObject();
        data.add("product", goods);
        JsonObject shop = findBy("shops", "id", shopOf(user));
        data.add("partnerShop", shop != null ? shop : JsonNull.INSTANCE);
        data.add("shopProduct", shopProduct != null ? shopProductOut(user, shopProduct, false) : JsonNull.INSTANCE);
        data.add("partnerProduct", offer != null ? shopProductOut(user, offer, true) : JsonNull.INSTANCE);
        // my shop's listing of the offer, as for group buys: none for my own goods
        data.add("partnerShopProduct", data.get("shopProduct"));
        data.add("productSkuReward", goods.get("skuList"));
        data.addProperty("shareUrl", shopProduct != null ? shopProductShareUrl(user, shopProduct)
                : goodsShareUrl(user, productId));
        boolean agent = false;
        for (JsonObject code : rows("sellerCodes", "userId", user.get("id").getAsLong())) {
            agent |= !own && code.get("shopId").getAsLong() == productShop;
        }
        data.addProperty("shopAgentUser", agent);
        return data;
    }

    /** The chat account of the owner of the product's shop. */
    private JsonElement imInfoByProduct(JsonObject user, JsonObject product) throws ApiError {
        JsonObject owner = shopOwner(product.get("shopId").getAsLong());
        if (owner == user) {
            throw new ApiError(CODE_REFUSED, "这是您自己的商品");
        }
        return chatAccount(owner);
    }

    private JsonObject shopOwner(long shopId) {
        JsonObject shop = findBy("shops", "id", shopId);
        return shop == null ? null : findBy("users", "id", shop.get("userId").getAsLong());
    }

    /** {"netsea_to_accid"}: the user's chat account, refused when it has none. */
    private static JsonElement chatAccount(JsonObject owner) throws ApiError {
        if (owner == null || isEmpty(str(owner, "netsea_from_accid"))) {
            throw new ApiError(CODE_REFUSED, "对方暂未开通聊天");
        }
        JsonObject data = new JsonObject();
        data.add("netsea_to_accid", owner.get("netsea_from_accid"));
        return data;
    }

    /** Buy now: one piece of the SKU into the user's cart (a goods with one SKU needs no choice). */
    private JsonElement addCart(JsonObject user, Map<String, String> p) throws ApiError {
        JsonObject product = product(longParam(p, "productId"));
        if (deleted(product) || product.get("status").getAsInt() != GOODS_ON_SALE) {
            throw new ApiError(CODE_REFUSED, "商品已下架");
        }
        long skuId = longParam(p, "skuId");
        JsonArray skus = product.getAsJsonArray("skus");
        JsonObject sku = null;
        for (JsonElement e : skus) {
            if (e.getAsJsonObject().get("id").getAsLong() == skuId) {
                sku = e.getAsJsonObject();
            }
        }
        if (sku == null && skuId <= 0 && skus.size() == 1) {
            sku = skus.get(0).getAsJsonObject();
        }
        if (sku == null) {
            throw new ApiError(CODE_REFUSED, skuId <= 0 ? "请选择商品规格" : "商品规格不存在");
        }
        if (sku.get("stock").getAsInt() <= 0) {
            throw new ApiError(CODE_REFUSED, "库存不足");
        }
        long id = nextId("carts", 0);
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.add("userId", user.get("id"));
        row.add("productId", product.get("id"));
        row.add("skuId", sku.get("id"));
        row.addProperty("quantity", 1);
        row.addProperty("shopProductId", longParam(p, "shopProductId"));
        row.addProperty("shopId", longParam(p, "shopId"));
        row.addProperty("shopTypeId", longParam(p, "shopTypeId"));
        table("carts").add(row);
        JsonObject data = new JsonObject();
        data.add("id", row.get("id"));
        data.add("skuId", row.get("skuId"));
        data.add("quantity", row.get("quantity"));
        return data;
    }

    /** A product's comments of a level (0 = all), newest first. */
    private JsonArray comments(long productId, int level, boolean withImages) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : rows("comments", "productId", productId)) {
            if ((level == 0 || c.get("level").getAsInt() == level)
                    && (!withImages || c.getAsJsonArray("images").size() > 0)) {
                found.add(c);
            }
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, "createTime").compareTo(str(a, "createTime"));
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject c : found) {
            list.add(c);
        }
        return list;
    }

    /**
     * Edits own goods: title, price and stock (those of its one SKU); a goods with several SKUs keeps
     * its prices and stock; consigned goods must stop consignment first.
     */
    private JsonElement updateGoods(JsonObject user, Map<String, String> p) throws ApiError {
        JsonObject product = ownProduct(user, longParam(p, "id"));
        String title = p.get("title") == null ? "" : p.get("title").trim();
        long price = longParam(p, "price");
        long stock = longParam(p, "stock");
        if (title.isEmpty()) {
            throw new ApiError(CODE_REFUSED, "请输入商品标题");
        }
        if (price <= 0 || price > Integer.MAX_VALUE) {
            throw new ApiError(CODE_REFUSED, "请输入正确的价格");
        }
        if (stock < 0) {
            throw new ApiError(CODE_REFUSED, "请输入正确的库存");
        }
        if (activeOffer(product.get("id").getAsLong()) != null) {
            throw new ApiError(CODE_REFUSED, "该商品已设置为代销商品，请先取消代销");
        }
        JsonArray skus = product.getAsJsonArray("skus");
        if (skus.size() > 1 && (price != product.get("price").getAsLong() || stock != stock(product))) {
            throw new ApiError(CODE_REFUSED, "多规格商品的价格和库存请按规格修改");
        }
        product.addProperty("title", title);
        product.addProperty("price", price);
        if (skus.size() == 1) {
            skus.get(0).getAsJsonObject().addProperty("skuPrice", price);
            skus.get(0).getAsJsonObject().addProperty("stock", stock);
        }
        return JsonNull.INSTANCE;
    }

    // ---- goods market ----
    // The market lists the valid offers (partner products) of other shops whose product is on sale, by
    // offer id; an offer has a market category "catCode" and its agent reward rates (percent of the SKU
    // price, default 5..10). Banners name products; supplier shops are the shops with market offers.
    // Group-buys (拼团 type 10 / 同址团 type 20) of supplier shops are offered as they are (the offer id is
    // the group-buy id); a shop lists one through an agentGroupBuys row (its listing).

    private JsonObject listOf(JsonArray rows) {
        JsonObject data = new JsonObject();
        data.add("list", rows.deepCopy());
        return data;
    }

    private JsonElement banners() {
        JsonArray list = new JsonArray();
        for (JsonElement e : table("banners")) {
            JsonObject banner = e.getAsJsonObject().deepCopy();
            banner.remove("productIds");
            list.add(banner);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** Whether the offer is in the market for the user: valid, of another shop, its product on sale. */
    private boolean inMarket(JsonObject user, JsonObject offer) {
        if (offer.get("status").getAsInt() != 10 || offer.get("shopId").getAsLong() == shopOf(user)) {
            return false;
        }
        JsonObject product = findBy("products", "id", offer.get("productId").getAsLong());
        return product != null && !deleted(product) && product.get("status").getAsInt() == GOODS_ON_SALE;
    }

    /** The market's goods: of one shop (0 = all), of a category, with the keyword in the title. */
    private JsonArray marketGoods(JsonObject user, long shopId, String catCode, String keyword) {
        JsonArray list = new JsonArray();
        String word = keyword == null ? "" : keyword.trim();
        for (JsonElement e : table("partnerProducts")) {
            JsonObject offer = e.getAsJsonObject();
            if (!inMarket(user, offer) || (shopId > 0 && offer.get("shopId").getAsLong() != shopId)
                    || (!isEmpty(catCode) && !catCode.equals(str(offer, "catCode")))) {
                continue;
            }
            JsonObject product = findBy("products", "id", offer.get("productId").getAsLong());
            if (!word.isEmpty() && !str(product, "title").contains(word)) {
                continue;
            }
            list.add(marketRow(user, offer, product));
        }
        return list;
    }

    /** The goods a banner names, in its order. */
    private JsonArray bannerGoods(JsonObject user, long bannerId) throws ApiError {
        JsonObject banner = findBy("banners", "id", bannerId);
        if (banner == null) {
            throw new ApiError(CODE_REFUSED, "活动不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement id : banner.getAsJsonArray("productIds")) {
            for (JsonObject offer : rows("partnerProducts", "productId", id.getAsLong())) {
                if (inMarket(user, offer)) {
                    list.add(marketRow(user, offer, findBy("products", "id", id.getAsLong())));
                }
            }
        }
        return list;
    }

    /** The level index of the user's seller code of the shop, 0 = holds none. */
    private int agentLevelIndex(JsonObject user, long shopId) {
        for (JsonObject code : rows("sellerCodes", "userId", user.get("id").getAsLong())) {
            if (code.get("shopId").getAsLong() == shopId) {
                JsonObject level = findBy("agentLevels", "id", code.get("levelId").getAsLong());
                return level == null ? 1 : level.get("levelIndex").getAsInt();
            }
        }
        return 0;
    }

    /**
     * An offer as ProxyGoods: id = the offer, proxyProductId = the user's shop product of it while on
     * the shelves; per SKU the reward range, the reward of the user's agent level (from the lowest rate
     * at level 1 to the highest at the top level) and, for a consignment offer, price - proxyPrice.
     */
    private JsonObject marketRow(JsonObject user, JsonObject offer, JsonObject product) {
        JsonObject mine = myShopProductOfOffer(user, offer.get("id").getAsLong());
        boolean onShelves = mine != null && mine.get("status").getAsInt() == 10;
        boolean consignment = offer.get("category").getAsInt() == 20;
        int levelIndex = agentLevelIndex(user, offer.get("shopId").getAsLong());
        int levels = Math.max(2, table("agentLevels").size());
        int rateMin = offer.has("rewardRateMin") ? offer.get("rewardRateMin").getAsInt() : 5;
        int rateMax = offer.has("rewardRateMax") ? offer.get("rewardRateMax").getAsInt() : 10;
        JsonArray skus = new JsonArray();
        for (JsonElement e : product.getAsJsonArray("skus")) {
            JsonObject sku = e.getAsJsonObject();
            int price = sku.get("skuPrice").getAsInt();
            JsonObject out = new JsonObject();
            out.add("id", sku.get("id"));
            out.add("skuSpecs", sku.get("skuSpecs"));
            out.add("skuSpecsName", sku.get("skuSpecsName"));
            out.addProperty("price", price);
            out.addProperty("skuPrice", price);
            out.add("proxyPrice", sku.get("proxyPrice"));
            out.add("stock", sku.get("stock"));
            out.addProperty("skuRewardMin", price * rateMin / 100);
            out.addProperty("skuRewardMax", price * rateMax / 100);
            out.addProperty("totalSkuReward", levelIndex == 0 ? 0
                    : price * (rateMin * (levels - 1) + (rateMax - rateMin) * (levelIndex - 1)) / (100 * (levels - 1)));
            out.addProperty("partnerShopReward", consignment ? price - sku.get("proxyPrice").getAsInt() : 0);
            skus.add(out);
        }
        JsonObject row = new JsonObject();
        row.add("id", offer.get("id"));
        row.add("productId", offer.get("productId"));
        row.addProperty("proxyProductId", onShelves ? mine.get("id").getAsLong() : 0);
        row.addProperty("hasOnShelves", onShelves);
        row.add("image", product.get("mainThumbnail"));
        row.add("title", product.get("title"));
        row.add("price", product.get("price"));
        row.addProperty("shopAgentUser", levelIndex > 0);
        row.add("skuSpecs", skus);
        row.addProperty("channel", consignment ? 50 : 10);
        return row;
    }

    /** A shop with market offers (not the user's). */
    private JsonObject supplierShop(JsonObject user, long shopId) throws ApiError {
        JsonObject shop = findBy("shops", "id", shopId);
        if (shop == null || shopId == shopOf(user)) {
            throw new ApiError(CODE_REFUSED, "店铺不存在");
        }
        return shop;
    }

    /** A supplier shop as DiscoverProxy: the shop, its market goods count, those new within 7 days, 3 of them. */
    private JsonObject discoverProxy(JsonObject user, JsonObject shop) {
        long shopId = shop.get("id").getAsLong();
        JsonArray goods = marketGoods(user, shopId, null, null);
        int recent = 0;
        for (JsonElement e : goods) {
            JsonObject offer = findBy("partnerProducts", "id", e.getAsJsonObject().get("id").getAsLong());
            if (offer.has("createdDaysAgo") && offer.get("createdDaysAgo").getAsInt() <= 7) {
                recent++;
            }
        }
        JsonArray first = new JsonArray();
        for (int i = 0; i < Math.min(3, goods.size()); i++) {
            first.add(goods.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("shopId", shop.get("id"));
        out.add("shop", shopOut(shop));
        out.addProperty("totalAgentProductCount", goods.size());
        out.addProperty("lastCreatedAgentProductCount", recent);
        out.add("partnerProductList", first);
        return out;
    }

    private static JsonObject shopOut(JsonObject shop) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "name", "logo", "introduce"}) {
            out.add(key, shop.get(key));
        }
        return out;
    }

    /** The shops with market goods, by id. */
    private JsonArray supplierShops(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : table("shops")) {
            JsonObject shop = e.getAsJsonObject();
            if (shop.get("id").getAsLong() != shopOf(user)
                    && marketGoods(user, shop.get("id").getAsLong(), null, null).size() > 0) {
                list.add(discoverProxy(user, shop));
            }
        }
        return list;
    }

    /** The user's listing of a group-buy, or null. */
    private JsonObject myListing(JsonObject user, long groupBuyId) {
        for (JsonObject row : rows("agentGroupBuys", "groupBuyId", groupBuyId)) {
            if (row.get("shopId").getAsLong() == shopOf(user)) {
                return row;
            }
        }
        return null;
    }

    /** A listing as AgentGroupBuy.PartnerProduct (id = the listing). */
    private JsonObject listingOut(JsonObject listing, JsonObject groupBuy, JsonObject product) {
        JsonObject out = new JsonObject();
        out.add("id", listing.get("id"));
        out.add("partnerProductId", groupBuy.get("id"));
        out.add("status", listing.get("status"));
        out.addProperty("valid", groupBuy.get("status").getAsInt() == 10 ? 10 : 20);
        out.add("mainThumbnail", product.get("mainThumbnail"));
        out.add("agentRewardMin", groupBuy.get("agentRewardMin"));
        out.add("agentRewardMax", groupBuy.get("agentRewardMax"));
        return out;
    }

    /**
     * A group-buy as AgentGroupBuy: partnerProduct = its offer (id = the group-buy) with the user's
     * listing as agentProduct; partnerShopProduct = the listing (for the user's own list). A group-buy
     * without agent rewards is not offered to partners: it has neither.
     */
    private JsonObject groupBuyOut(JsonObject user, JsonObject groupBuy, boolean mine) {
        JsonObject product = findBy("products", "id", groupBuy.get("productId").getAsLong());
        JsonObject listing = myListing(user, groupBuy.get("id").getAsLong());
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "name", "description", "image", "price", "skuPrice", "openType",
                "limitMemberCount", "limitTotalBuyQuantity"}) {
            out.add(key, groupBuy.get(key));
        }
        out.addProperty("productStatus", deleted(product) ? GOODS_DELETED : product.get("status").getAsInt());
        out.add("productTitle", product.get("title"));
        out.add("productThumbnail", product.get("mainThumbnail"));
        for (String key : new String[]{"shareTitle", "shareDesc", "shareImage"}) {
            out.addProperty(key, str(groupBuy, key));
        }
        if (listing != null) {
            out.addProperty("sharedLink", sharedLink(groupBuy, listing));
        } else {
            out.add("sharedLink", JsonNull.INSTANCE);
        }
        JsonObject offer = new JsonObject();
        offer.add("id", groupBuy.get("id"));
        offer.add("partnerProductId", groupBuy.get("id"));
        offer.add("status", groupBuy.get("status"));
        offer.addProperty("valid", groupBuy.get("status").getAsInt() == 10 ? 10 : 20);
        offer.add("mainThumbnail", product.get("mainThumbnail"));
        offer.add("agentRewardMin", groupBuy.get("agentRewardMin"));
        offer.add("agentRewardMax", groupBuy.get("agentRewardMax"));
        if (listing != null) {
            JsonObject agent = new JsonObject();
            agent.add("id", listing.get("id"));
            agent.add("status", listing.get("status"));
            agent.add("mainThumbnail", product.get("mainThumbnail"));
            offer.add("agentProduct", agent);
        } else {
            offer.add("agentProduct", JsonNull.INSTANCE);
        }
        boolean offered = groupBuy.has("agentRewardMax");
        out.add("partnerProduct", offered ? offer : JsonNull.INSTANCE);
        out.add("partnerShopProduct", offered && mine && listing != null ? listingOut(listing, groupBuy, product) : JsonNull.INSTANCE);
        return out;
    }

    /** The running group-buys of a kind of another shop, by id. */
    private JsonArray groupBuys(JsonObject user, int type, long shopId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : table("groupBuys")) {
            JsonObject groupBuy = e.getAsJsonObject();
            if (groupBuy.get("type").getAsInt() == type && groupBuy.get("status").getAsInt() == 10
                    && groupBuy.get("shopId").getAsLong() != shopOf(user)
                    && groupBuy.get("shopId").getAsLong() == shopId) {
                list.add(groupBuyOut(user, groupBuy, false));
            }
        }
        return list;
    }

    /** The group-buys of a kind the user's shop lists, by listing id. */
    private JsonArray myGroupBuys(JsonObject user, int type) {
        JsonArray list = new JsonArray();
        for (JsonObject listing : rows("agentGroupBuys", "shopId", shopOf(user))) {
            JsonObject groupBuy = findBy("groupBuys", "id", listing.get("groupBuyId").getAsLong());
            if (groupBuy != null && groupBuy.get("type").getAsInt() == type) {
                list.add(groupBuyOut(user, groupBuy, true));
            }
        }
        return list;
    }

    private static String kind(int type) {
        return type == GROUPON ? "同址团" : "拼团";
    }

    /** Lists a running group-buy of another shop in the user's shop; answers the listing. */
    private JsonElement addAgentGroupBuy(JsonObject user, int type, long groupBuyId) throws ApiError {
        JsonObject groupBuy = findBy("groupBuys", "id", groupBuyId);
        if (groupBuy == null || groupBuy.get("type").getAsInt() != type
                || groupBuy.get("shopId").getAsLong() == shopOf(user)) {
            throw new ApiError(CODE_REFUSED, kind(type) + "不存在");
        }
        if (groupBuy.get("status").getAsInt() != 10) {
            throw new ApiError(CODE_REFUSED, "该" + kind(type) + "已结束");
        }
        if (myListing(user, groupBuyId) != null) {
            throw new ApiError(CODE_REFUSED, "该" + kind(type) + "已添加到店铺");
        }
        long id = nextId("agentGroupBuys", 8500);
        JsonObject listing = new JsonObject();
        listing.addProperty("id", id);
        listing.addProperty("shopId", shopOf(user));
        listing.addProperty("groupBuyId", groupBuyId);
        listing.addProperty("status", 10);
        table("agentGroupBuys").add(listing);
        JsonObject data = new JsonObject();
        data.add("partnerShopProduct", listingOut(listing, groupBuy,
                findBy("products", "id", groupBuy.get("productId").getAsLong())));
        return data;
    }

    /** Removes the user's listing (by its id) of a group-buy of this kind. */
    private JsonElement deleteAgentGroupBuy(JsonObject user, int type, long listingId) throws ApiError {
        JsonObject listing = findBy("agentGroupBuys", "id", listingId);
        JsonObject groupBuy = listing == null ? null : findBy("groupBuys", "id", listing.get("groupBuyId").getAsLong());
        if (groupBuy == null || listing.get("shopId").getAsLong() != shopOf(user)
                || groupBuy.get("type").getAsInt() != type) {
            throw new ApiError(CODE_REFUSED, kind(type) + "不存在");
        }
        table("agentGroupBuys").remove(listing);
        return JsonNull.INSTANCE;
    }

    /** The page of my listing of a group-buy (拼团 / 同址团 pages differ). */
    private static String sharedLink(JsonObject groupBuy, JsonObject listing) {
        return "http://p.mall.example/pmall/" + (groupBuy.get("type").getAsInt() == GROUPON ? "presale" : "groupbuy")
                + "/infoDetail?partnerShopProductId=" + listing.get("id").getAsLong();
    }

    /** A group-buy of this kind of another shop, by id. */
    private JsonObject groupBuyOfKind(JsonObject user, int type, long groupBuyId) throws ApiError {
        JsonObject groupBuy = findBy("groupBuys", "id", groupBuyId);
        if (groupBuy == null || groupBuy.get("type").getAsInt() != type
                || groupBuy.get("shopId").getAsLong() == shopOf(user)) {
            throw new ApiError(CODE_REFUSED, kind(type) + "不存在");
        }
        return groupBuy;
    }

    private static long secondsUntil(String time) {
        long seconds = java.time.Duration.between(LocalDateTime.now(), LocalDateTime.parse(time, TIME)).getSeconds();
        return Math.max(0, seconds);
    }

    /**
     * The detail of a group-buy (GetGroupBuyingInfoResult): status from its time span (10 not started,
     * 20 going on, 30 ended; 100 once the supplier stopped offering it); the offer with my listing as
     * agentProduct; my listing as partnerShopProduct; the teams still forming (not full, not expired).
     */
    private JsonElement groupBuyDetail(JsonObject user, int type, long groupBuyId) throws ApiError {
        JsonObject groupBuy = groupBuyOfKind(user, type, groupBuyId);
        JsonObject product = findBy("products", "id", groupBuy.get("productId").getAsLong());
        JsonObject shop = findBy("shops", "id", groupBuy.get("shopId").getAsLong());
        JsonObject listing = myListing(user, groupBuyId);
        String now = LocalDateTime.now().format(TIME);
        String start = str(groupBuy, "startTime");
        String end = str(groupBuy, "endTime");
        int status = groupBuy.get("status").getAsInt() != 10 ? 100
                : now.compareTo(start) < 0 ? 10 : now.compareTo(end) < 0 ? 20 : 30;
        int valid = groupBuy.get("status").getAsInt() == 10 ? 10 : 20;
        JsonObject info = new JsonObject();
        for (String key : new String[]{"id", "name", "description", "price", "skuPrice", "openType",
                "limitMemberCount", "limitTotalBuyQuantity", "soldCount"}) {
            info.add(key, groupBuy.get(key));
        }
        info.add("productTitle", product.get("title"));
        info.add("productThumbnail", product.get("mainThumbnail"));
        for (String key : new String[]{"shareTitle", "shareDesc", "shareImage"}) {
            info.addProperty(key, str(groupBuy, key));
        }
        info.addProperty("status", status);
        info.addProperty("productStatus", deleted(product) ? GOODS_DELETED : product.get("status").getAsInt());
        info.addProperty("remainedSeconds", status == 10 ? secondsUntil(start) : status == 20 ? secondsUntil(end) : 0);
        JsonObject offer = new JsonObject();
        offer.add("id", groupBuy.get("id"));
        offer.add("userId", shop != null ? shop.get("userId") : JsonNull.INSTANCE);
        offer.addProperty("valid", valid);
        offer.add("agentRewardMin", groupBuy.get("agentRewardMin"));
        offer.add("agentRewardMax", groupBuy.get("agentRewardMax"));
        if (listing != null) {
            JsonObject agent = new JsonObject();
            agent.add("id", listing.get("id"));
            agent.add("status", listing.get("status"));
            agent.addProperty("sharedLink", sharedLink(groupBuy, listing));
            offer.add("agentProduct", agent);
            JsonObject mine = new JsonObject();
            mine.add("id", listing.get("id"));
            mine.add("userId", user.get("id"));
            mine.addProperty("valid", valid);
            mine.add("agentRewardMin", groupBuy.get("agentRewardMin"));
            mine.add("agentRewardMax", groupBuy.get("agentRewardMax"));
            info.add("partnerShopProduct", mine);
        } else {
            offer.add("agentProduct", JsonNull.INSTANCE);
            info.add("partnerShopProduct", JsonNull.INSTANCE);
        }
        info.add("partnerProduct", offer);
        List<JsonObject> teams = new ArrayList<>();
        for (JsonObject team : rows("groupBuyTeams", "groupBuyId", groupBuyId)) {
            if (team.get("joinedCount").getAsInt() < groupBuy.get("limitMemberCount").getAsInt()
                    && now.compareTo(str(team, "endTime")) < 0) {
                teams.add(team);
            }
        }
        teams.sort(new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(a, "endTime").compareTo(str(b, "endTime"));
            }
        });
        JsonArray teamList = new JsonArray();
        for (JsonObject team : teams) {
            JsonObject out = new JsonObject();
            for (String key : new String[]{"id", "leaderName", "leaderAvatar", "joinedCount"}) {
                out.add(key, team.get(key));
            }
            out.addProperty("remainCount", groupBuy.get("limitMemberCount").getAsInt() - team.get("joinedCount").getAsInt());
            out.addProperty("remainedSeconds", secondsUntil(str(team, "endTime")));
            teamList.add(out);
        }
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("teamList", teamList);
        return data;
    }

    /** The chat account of the supplier (owner of the shop) of a group-buy. */
    private JsonElement imInfoByGroupBuy(JsonObject user, int type, long groupBuyId) throws ApiError {
        JsonObject groupBuy = groupBuyOfKind(user, type, groupBuyId);
        return chatAccount(shopOwner(groupBuy.get("shopId").getAsLong()));
    }

    // ---- seckill pickers ----
    // Rows of these pages are groups (each a wholeList), as the app types them.

    /** The events not yet ended of the shops the user holds a seller code of, earliest start first. */
    private List<JsonObject> pickableSecKills(JsonObject user) {
        String now = LocalDateTime.now().format(TIME);
        List<JsonObject> events = new ArrayList<>();
        for (JsonElement e : table("secKills")) {
            JsonObject event = e.getAsJsonObject();
            if (agentLevelIndex(user, event.get("shopId").getAsLong()) > 0 && now.compareTo(str(event, "endTime")) < 0) {
                events.add(event);
            }
        }
        events.sort(new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(a, "startTime").compareTo(str(b, "startTime"));
            }
        });
        return events;
    }

    /** One group per shop (by shop id): its pickable events as SecKillInfo with the first goods' fields. */
    private JsonArray secKillPicker(JsonObject user) {
        Map<Long, JsonArray> byShop = new java.util.TreeMap<>();
        for (JsonObject event : pickableSecKills(user)) {
            JsonObject info = secKillInfo(event);
            JsonArray goods = event.getAsJsonArray("goods");
            if (goods.size() > 0) {
                for (Map.Entry<String, JsonElement> f : secKillGoods(goods.get(0).getAsJsonObject()).entrySet()) {
                    if (!f.getKey().equals("id")) {
                        info.add(f.getKey(), f.getValue());
                    }
                }
            }
            long shopId = event.get("shopId").getAsLong();
            if (!byShop.containsKey(shopId)) {
                byShop.put(shopId, new JsonArray());
            }
            byShop.get(shopId).add(info);
        }
        JsonArray groups = new JsonArray();
        for (JsonArray events : byShop.values()) {
            groups.add(wholeList(events));
        }
        return groups;
    }

    /** One group per pickable event: its goods as SecKillInfoV2 (the event, server time, the goods' fields). */
    private JsonArray secKillGoodsPicker(JsonObject user) {
        String now = LocalDateTime.now().format(TIME);
        JsonArray groups = new JsonArray();
        for (JsonObject event : pickableSecKills(user)) {
            JsonArray rows = new JsonArray();
            for (JsonElement g : event.getAsJsonArray("goods")) {
                JsonObject row = new JsonObject();
                row.add("info", secKillInfo(event));
                row.addProperty("currentTime", now);
                for (Map.Entry<String, JsonElement> f : secKillGoods(g.getAsJsonObject()).entrySet()) {
                    if (!f.getKey().equals("id")) {
                        row.add(f.getKey(), f.getValue());
                    }
                }
                rows.add(row);
            }
            groups.add(wholeList(rows));
        }
        return groups;
    }

    // ---- wholesale ----

    /** The user's unpaid wholesale loans: how many, and the money owed. */
    private JsonElement repaymentInfo(JsonObject user) {
        int size = 0;
        int money = 0;
        for (JsonObject loan : rows("loans", "userId", user.get("id").getAsLong())) {
            if (!loan.get("repaid").getAsBoolean()) {
                size++;
                money += loan.get("money").getAsInt();
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("loanSize", size);
        data.addProperty("loanMoney", money);
        return data;
    }

    // ---- materials ----
    // Posts of supplier shops about their goods, with tags; a user keeps favourites (with the time) and
    // follows shops.

    private JsonObject favorite(JsonObject user, long materialId) {
        for (JsonObject row : rows("materialFavorites", "materialId", materialId)) {
            if (row.get("userId").getAsLong() == user.get("id").getAsLong()) {
                return row;
            }
        }
        return null;
    }

    private JsonObject materialOut(JsonObject user, JsonObject material) {
        JsonObject shop = findBy("shops", "id", material.get("shopId").getAsLong());
        JsonObject out = new JsonObject();
        out.add("id", material.get("id"));
        out.add("userAvatar", shop.get("logo"));
        out.add("userName", shop.get("name"));
        out.add("content", material.get("content"));
        out.add("createTime", material.get("createTime"));
        out.add("updateTime", material.get("createTime"));
        out.add("thumbs", material.get("thumbs"));
        out.add("media", material.get("media"));
        out.add("productId", material.get("productId"));
        JsonObject product = findBy("products", "id", material.get("productId").getAsLong());
        out.addProperty("image", product == null ? "" : str(product, "mainThumbnail"));
        out.addProperty("title", product == null ? "" : str(product, "title"));
        out.addProperty("price", product == null ? 0 : product.get("price").getAsInt());
        out.addProperty("hasInFavorite", favorite(user, material.get("id").getAsLong()) != null);
        JsonArray tags = new JsonArray();
        for (JsonElement id : material.getAsJsonArray("tagIds")) {
            JsonObject tag = findBy("materialTags", "id", id.getAsLong());
            if (tag != null) {
                tags.add(tag.deepCopy());
            }
        }
        out.add("farmerCategoryItemList", tags);
        return out;
    }

    /** The materials with a tag (0 = all), newest first. */
    private JsonArray discoverMaterials(JsonObject user, long tagId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : table("materials")) {
            JsonObject material = e.getAsJsonObject();
            boolean tagged = tagId == 0;
            for (JsonElement id : material.getAsJsonArray("tagIds")) {
                tagged |= id.getAsLong() == tagId;
            }
            if (tagged) {
                found.add(material);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject material : newestFirst(found, "createTime")) {
            list.add(materialOut(user, material));
        }
        return list;
    }

    /** The user's favourites, the latest made first; updateTime = when it was made a favourite. */
    private JsonArray favoriteMaterials(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject row : newestFirst(rows("materialFavorites", "userId", user.get("id").getAsLong()), "createTime")) {
            JsonObject material = findBy("materials", "id", row.get("materialId").getAsLong());
            if (material != null) {
                JsonObject out = materialOut(user, material);
                out.add("updateTime", row.get("createTime"));
                list.add(out);
            }
        }
        return list;
    }

    private JsonElement setFavorite(JsonObject user, long materialId, boolean on) throws ApiError {
        if (findBy("materials", "id", materialId) == null) {
            throw new ApiError(CODE_REFUSED, "素材不存在");
        }
        JsonObject row = favorite(user, materialId);
        if (on) {
            if (row != null) {
                throw new ApiError(CODE_REFUSED, "已经收藏过了");
            }
            row = new JsonObject();
            row.add("userId", user.get("id"));
            row.addProperty("materialId", materialId);
            row.addProperty("createTime", LocalDateTime.now().format(TIME));
            table("materialFavorites").add(row);
        } else {
            if (row == null) {
                throw new ApiError(CODE_REFUSED, "尚未收藏该素材");
            }
            table("materialFavorites").remove(row);
        }
        return JsonNull.INSTANCE;
    }

    /** The shops the user follows, the latest followed first, with their newest material's time. */
    private JsonArray followedShops(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject row : newestFirst(rows("materialFollows", "userId", user.get("id").getAsLong()), "createTime")) {
            JsonObject shop = findBy("shops", "id", row.get("shopId").getAsLong());
            String newest = "";
            for (JsonObject material : rows("materials", "shopId", row.get("shopId").getAsLong())) {
                if (str(material, "createTime").compareTo(newest) > 0) {
                    newest = str(material, "createTime");
                }
            }
            JsonObject out = new JsonObject();
            out.add("shop", shopOut(shop));
            out.add("createTime", row.get("createTime"));
            out.addProperty("diaryUpdateTime", newest);
            list.add(out);
        }
        return list;
    }

    // ---- orders ----
    // An "orders" row: id (= its serial number), shopId (the seller's shop), fee (the paid total in cents,
    // goods + logisticsFee), status (10 待付款, 20 待发货, 30 已发货, 40 已完成, 50 已关闭, 60 退款中), createTime,
    // type (10 retail, 20 wholesale: a purchase by the buyer for the buyer's shop), userId (the buyer; 0 = a guest
    // named by userNickName), consignee (key of a "consignees" row), goods [{id, productId, title, specInfo, price,
    // quantity, commented, refund {id, fee, status 10 待处理/20 拒绝/30 成功, reason, refuseReason, createTime}}];
    // once shipped expressId (0 = 无需物流), expressNo, deliverTime; once closed closeReason; while refunding (60)
    // refundFromStatus, the status the order goes back to when no refund is pending any more.

    private static final int ORDER_NOT_PAID = 10;
    private static final int ORDER_PAID = 20;
    private static final int ORDER_SHIPPED = 30;
    private static final int ORDER_DONE = 40;
    private static final int ORDER_CLOSED = 50;
    private static final int ORDER_REFUNDING = 60;
    private static final int ORDER_RETAIL = 10;
    private static final int ORDER_WHOLESALE = 20;
    private static final int REFUND_WAIT = 10;
    private static final int REFUND_REFUSED = 20;
    private static final int REFUND_SUCCESS = 30;
    /** Which goods an order shows: all, those still to comment on, those with a refund. */
    private static final int GOODS_ALL = 0;
    private static final int GOODS_TO_COMMENT = 1;
    private static final int GOODS_REFUND = 2;

    /** Seeded "deliverAfterHours" -> deliverTime (never later than now); refunds get their createTime. */
    private static void resolveOrderTimes(JsonObject db) {
        if (!db.has("orders")) {
            return;
        }
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement e : db.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            LocalDateTime created = LocalDateTime.parse(str(order, "createTime"), TIME);
            if (order.has("deliverAfterHours")) {
                LocalDateTime at = created.plusHours(order.remove("deliverAfterHours").getAsLong());
                order.addProperty("deliverTime", (at.isAfter(now) ? now : at).format(TIME));
            }
            for (JsonElement g : order.getAsJsonArray("goods")) {
                JsonElement refund = g.getAsJsonObject().get("refund");
                if (refund != null && refund.isJsonObject() && !refund.getAsJsonObject().has("createTime")) {
                    LocalDateTime at = created.plusHours(2);
                    refund.getAsJsonObject().addProperty("createTime", (at.isAfter(now) ? now : at).format(TIME));
                }
            }
        }
    }

    /** The orders of the user's shop, newest first; status 0 = all. */
    private JsonArray soldOrders(JsonObject user, int status) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : rows("orders", "shopId", shopOf(user))) {
            if (status == 0 || order.get("status").getAsInt() == status) {
                found.add(order);
            }
        }
        return ordersOut(found, GOODS_ALL);
    }

    /** The user's own retail purchases, newest first; status 0 = all, -10 = done with goods to comment on. */
    private JsonArray boughtOrders(JsonObject user, int status, long shopId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : rows("orders", "userId", user.get("id").getAsLong())) {
            if (order.get("type").getAsInt() != ORDER_RETAIL
                    || (shopId > 0 && order.get("shopId").getAsLong() != shopId)) {
                continue;
            }
            int s = order.get("status").getAsInt();
            if (status == 0 || s == status || (status == -10 && s == ORDER_DONE && toComment(order))) {
                found.add(order);
            }
        }
        return ordersOut(found, status == -10 ? GOODS_TO_COMMENT : GOODS_ALL);
    }

    /** The user's purchases having goods with a refund, newest first, with just those goods. */
    private JsonArray refundOrders(JsonObject user) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : rows("orders", "userId", user.get("id").getAsLong())) {
            for (JsonElement g : order.getAsJsonArray("goods")) {
                if (refundOf(g.getAsJsonObject()) != null) {
                    found.add(order);
                    break;
                }
            }
        }
        return ordersOut(found, GOODS_REFUND);
    }

    /** The purchases the user made for the shop (wholesale orders), newest first; status 0 = all. */
    private JsonArray wholesaleOrders(JsonObject user, int status) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : rows("orders", "userId", user.get("id").getAsLong())) {
            if (order.get("type").getAsInt() == ORDER_WHOLESALE
                    && (status == 0 || order.get("status").getAsInt() == status)) {
                found.add(order);
            }
        }
        return ordersOut(found, GOODS_ALL);
    }

    /** Counters of the user's retail purchases (of one shop, or all when shopId is 0). */
    private JsonElement meInfo(JsonObject user, long shopId) {
        int notPaid = 0;
        int paid = 0;
        int shipped = 0;
        int notCommented = 0;
        int refunding = 0;
        for (JsonObject order : rows("orders", "userId", user.get("id").getAsLong())) {
            if (order.get("type").getAsInt() != ORDER_RETAIL
                    || (shopId > 0 && order.get("shopId").getAsLong() != shopId)) {
                continue;
            }
            int status = order.get("status").getAsInt();
            notPaid += status == ORDER_NOT_PAID ? 1 : 0;
            paid += status == ORDER_PAID ? 1 : 0;
            shipped += status == ORDER_SHIPPED ? 1 : 0;
            notCommented += status == ORDER_DONE && toComment(order) ? 1 : 0;
            for (JsonElement g : order.getAsJsonArray("goods")) {
                JsonObject refund = refundOf(g.getAsJsonObject());
                if (refund != null && refund.get("status").getAsInt() == REFUND_WAIT) {
                    refunding++;
                    break;
                }
            }
        }
        JsonObject orders = new JsonObject();
        orders.addProperty("notPaidCount", notPaid);
        orders.addProperty("paidCount", paid);
        orders.addProperty("shippedCount", shipped);
        orders.addProperty("notCommentedCount", notCommented);
        orders.addProperty("refundingCount", refunding);
        JsonObject data = new JsonObject();
        data.add("orders", orders);
        return data;
    }

    private JsonElement orderDetail(JsonObject user, String serialNumber) throws ApiError {
        JsonObject data = new JsonObject();
        data.add("order", orderOut(visibleOrder(user, serialNumber), GOODS_ALL));
        return data;
    }

    /** Express companies, the buyer with the consignee holding the order, last used express, shop addresses. */
    private JsonElement prepareDeliver(JsonObject user, String serialNumber) throws ApiError {
        JsonObject order = soldOrder(user, serialNumber);
        if (order.get("status").getAsInt() != ORDER_PAID) {
            throw new ApiError(CODE_REFUSED, "该订单当前不能发货");
        }
        JsonObject out = orderOut(order, GOODS_ALL);
        JsonObject consignee = out.get("consigneeInfo").getAsJsonObject().deepCopy();
        JsonArray orderList = new JsonArray();
        orderList.add(out);
        consignee.add("orderList", orderList);
        JsonObject buyer = new JsonObject();
        buyer.add("userId", out.get("userId"));
        buyer.add("nickName", out.get("userNickName"));
        buyer.add("consignee", consignee);
        JsonArray buyers = new JsonArray();
        buyers.add(buyer);
        long lastExpress = 0;
        String lastTime = "";
        for (JsonObject o : rows("orders", "shopId", shopOf(user))) {
            if (o.has("expressId") && o.get("expressId").getAsLong() > 0 && str(o, "deliverTime").compareTo(lastTime) > 0) {
                lastTime = str(o, "deliverTime");
                lastExpress = o.get("expressId").getAsLong();
            }
        }
        JsonArray addresses = new JsonArray();
        for (JsonObject a : rows("shippingAddresses", "shopId", shopOf(user))) {
            addresses.add(a.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("expressList", table("expresses").deepCopy());
        data.add("buyerList", buyers);
        data.addProperty("expressId", lastExpress);
        data.add("shippingAddressList", addresses);
        return data;
    }

    /** type 0: by an express company with a tracking number; type 1: no logistics needed. */
    private JsonElement deliver(JsonObject user, Map<String, String> p) throws ApiError {
        JsonObject order = soldOrder(user, String.valueOf(longParam(p, "orderId")));
        if (order.get("status").getAsInt() != ORDER_PAID) {
            throw new ApiError(CODE_REFUSED, "该订单当前不能发货");
        }
        JsonObject address = findBy("shippingAddresses", "id", longParam(p, "addressId"));
        if (address == null || address.get("shopId").getAsLong() != shopOf(user)) {
            throw new ApiError(CODE_REFUSED, "请先完善发货地址");
        }
        long type = longParam(p, "type");
        if (type == 0) {
            JsonObject express = findBy("expresses", "id", longParam(p, "expressId"));
            if (express == null) {
                throw new ApiError(CODE_BAD_REQUEST, "请选择快递公司");
            }
            String no = p.get("expressNo") == null ? "" : p.get("expressNo").trim();
            if (no.isEmpty()) {
                throw new ApiError(CODE_BAD_REQUEST, "请输入快递单号");
            }
            order.add("expressId", express.get("id"));
            order.addProperty("expressNo", no);
        } else if (type == 1) {
            order.addProperty("expressId", 0);
            order.addProperty("expressNo", "");
        } else {
            throw new ApiError(CODE_BAD_REQUEST, "参数错误：type");
        }
        order.addProperty("shippingAddressId", address.get("id").getAsLong());
        order.addProperty("deliverTime", LocalDateTime.now().format(TIME));
        order.addProperty("status", ORDER_SHIPPED);
        return JsonNull.INSTANCE;
    }

    /** The seller or the buyer closes an unpaid order, giving a reason. */
    private JsonElement cancelOrder(JsonObject user, Map<String, String> p) throws ApiError {
        JsonObject order = visibleOrder(user, String.valueOf(longParam(p, "orderId")));
        if (order.get("status").getAsInt() != ORDER_NOT_PAID) {
            throw new ApiError(CODE_REFUSED, "只有待付款的订单可以取消");
        }
        String reason = p.get("reason") == null ? "" : p.get("reason").trim();
        if (reason.isEmpty()) {
            throw new ApiError(CODE_BAD_REQUEST, "请选择取消原因");
        }
        order.addProperty("status", ORDER_CLOSED);
        order.addProperty("closeReason", reason);
        return JsonNull.INSTANCE;
    }

    /**
     * The seller handles a pending refund. When none is pending any more the order is closed if all its
     * goods were refunded, else it goes back to the status it had before the refund.
     */
    private JsonElement handleRefund(JsonObject user, Map<String, String> p, boolean agree) throws ApiError {
        long refundId = longParam(p, "refundId");
        for (JsonObject order : rows("orders", "shopId", shopOf(user))) {
            for (JsonElement g : order.getAsJsonArray("goods")) {
                JsonObject refund = refundOf(g.getAsJsonObject());
                if (refund == null || refund.get("id").getAsLong() != refundId) {
                    continue;
                }
                if (refund.get("status").getAsInt() != REFUND_WAIT) {
                    throw new ApiError(CODE_REFUSED, "该退款已处理");
                }
                refund.addProperty("status", agree ? REFUND_SUCCESS : REFUND_REFUSED);
                if (!agree) {
                    refund.addProperty("refuseReason", p.get("reason") == null ? "" : p.get("reason").trim());
                }
                settleRefunds(order);
                return JsonNull.INSTANCE;
            }
        }
        throw new ApiError(CODE_REFUSED, "退款不存在");
    }

    private static void settleRefunds(JsonObject order) {
        boolean allRefunded = true;
        for (JsonElement g : order.getAsJsonArray("goods")) {
            JsonObject refund = refundOf(g.getAsJsonObject());
            if (refund != null && refund.get("status").getAsInt() == REFUND_WAIT) {
                return;
            }
            allRefunded &= refund != null && refund.get("status").getAsInt() == REFUND_SUCCESS;
        }
        if (order.get("status").getAsInt() != ORDER_REFUNDING) {
            return;
        }
        if (allRefunded) {
            order.addProperty("status", ORDER_CLOSED);
            order.addProperty("closeReason", "退款成功");
        } else {
            order.add("status", order.get("refundFromStatus"));
        }
        order.remove("refundFromStatus");
    }

    /** The tracking steps of a shipped order, newest first, following its delivery time up to now. */
    private JsonElement logistics(JsonObject user, long orderId) throws ApiError {
        JsonObject order = visibleOrder(user, String.valueOf(orderId));
        if (isEmpty(str(order, "deliverTime"))) {
            throw new ApiError(CODE_REFUSED, "订单尚未发货");
        }
        JsonObject out = orderOut(order, GOODS_ALL);
        JsonArray traces = new JsonArray();
        if (order.get("expressId").getAsLong() > 0) {
            String express = str(out, "expressName");
            LocalDateTime delivered = LocalDateTime.parse(str(order, "deliverTime"), TIME);
            LocalDateTime now = LocalDateTime.now();
            boolean done = order.get("status").getAsInt() == ORDER_DONE;
            LocalDateTime end = done && delivered.plusHours(36).isBefore(now) ? delivered.plusHours(36) : now;
            String city = str(out.getAsJsonObject("consigneeInfo"), "cityName");
            String[] steps = {"卖家已发货，" + express + "已揽收", "快件已到达转运中心",
                    "快件已从转运中心发出，正在发往" + city, "快件正在派送中，请保持电话畅通"};
            int[] hours = {0, 6, 18, 30};
            for (int i = 0; i < steps.length; i++) {
                LocalDateTime at = delivered.plusHours(hours[i]);
                if (i == 0 || (done ? at.isBefore(end) : !at.isAfter(end))) {
                    traces.add(trace(at, steps[i]));
                }
            }
            if (done) {
                traces.add(trace(end, "已签收，感谢使用" + express));
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = traces.size() - 1; i >= 0; i--) {
                newestFirst.add(traces.get(i));
            }
            traces = newestFirst;
        }
        JsonObject data = new JsonObject();
        data.add("expressName", out.get("expressName"));
        data.add("expressNo", out.get("expressNo"));
        data.add("traces", traces);
        return data;
    }

    private static JsonObject trace(LocalDateTime at, String content) {
        JsonObject trace = new JsonObject();
        trace.addProperty("time", at.format(TIME));
        trace.addProperty("content", content);
        return trace;
    }

    /** An order of the user's shop, by serial number. */
    private JsonObject soldOrder(JsonObject user, String serialNumber) throws ApiError {
        JsonObject order = orderBySerial(serialNumber);
        if (order == null || order.get("shopId").getAsLong() != shopOf(user)) {
            throw new ApiError(CODE_REFUSED, "订单不存在");
        }
        return order;
    }

    /** An order the user sold (its shop's) or bought, by serial number. */
    private JsonObject visibleOrder(JsonObject user, String serialNumber) throws ApiError {
        JsonObject order = orderBySerial(serialNumber);
        if (order == null || (order.get("shopId").getAsLong() != shopOf(user)
                && order.get("userId").getAsLong() != user.get("id").getAsLong())) {
            throw new ApiError(CODE_REFUSED, "订单不存在");
        }
        return order;
    }

    private JsonObject orderBySerial(String serialNumber) {
        return isEmpty(serialNumber) ? null : findBy("orders", "id", serialNumber.trim());
    }

    private static boolean toComment(JsonObject order) {
        for (JsonElement g : order.getAsJsonArray("goods")) {
            if (!commented(g.getAsJsonObject())) {
                return true;
            }
        }
        return false;
    }

    private static boolean commented(JsonObject goods) {
        return goods.has("commented") && goods.get("commented").getAsBoolean();
    }

    private static JsonObject refundOf(JsonObject goods) {
        JsonElement refund = goods.get("refund");
        return refund != null && refund.isJsonObject() ? refund.getAsJsonObject() : null;
    }

    private JsonArray ordersOut(List<JsonObject> orders, final int goodsOf) {
        Collections.sort(orders, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, "createTime").compareTo(str(a, "createTime"));
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject order : orders) {
            list.add(orderOut(order, goodsOf));
        }
        return list;
    }

    /** An order as the app reads it (model.order.Order), with the goods asked for. */
    private JsonObject orderOut(JsonObject order, int goodsOf) {
        JsonObject shop = findBy("shops", "id", order.get("shopId").getAsLong());
        long buyerId = order.get("userId").getAsLong();
        JsonObject buyer = buyerId > 0 ? findBy("users", "id", buyerId) : null;
        JsonObject out = new JsonObject();
        out.add("id", order.get("id"));
        out.addProperty("serialNumber", str(order, "id"));
        out.add("type", order.get("type"));
        out.add("shopId", order.get("shopId"));
        out.addProperty("shopName", shop != null ? str(shop, "name") : "");
        out.addProperty("sellerId", shop != null ? shop.get("userId").getAsLong() : 0);
        out.addProperty("userId", buyerId);
        out.addProperty("userNickName", buyer != null ? str(buyer, "nickname") : str(order, "userNickName"));
        out.addProperty("userAvatar", buyer != null ? str(buyer, "avatar") : "");
        out.add("status", order.get("status"));
        int count = 0;
        JsonArray goods = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            count += g.get("quantity").getAsInt();
            if ((goodsOf == GOODS_TO_COMMENT && commented(g)) || (goodsOf == GOODS_REFUND && refundOf(g) == null)) {
                continue;
            }
            goods.add(goodsOut(g));
        }
        JsonObject first = order.getAsJsonArray("goods").get(0).getAsJsonObject();
        out.addProperty("goodsCount", count);
        out.addProperty("logisticsFee", order.has("logisticsFee") ? order.get("logisticsFee").getAsInt() : 0);
        out.add("amount", order.get("fee"));
        out.addProperty("partnerReward", order.get("fee").getAsLong() * 5 / 100);
        out.add("title", first.get("title"));
        out.addProperty("productThumbnail", thumbnailOf(first));
        out.add("createTime", order.get("createTime"));
        out.add("deliverTime", order.has("deliverTime") ? order.get("deliverTime") : JsonNull.INSTANCE);
        out.add("closeReason", order.has("closeReason") ? order.get("closeReason") : JsonNull.INSTANCE);
        long expressId = order.has("expressId") ? order.get("expressId").getAsLong() : 0;
        JsonObject express = expressId > 0 ? findBy("expresses", "id", expressId) : null;
        out.addProperty("expressId", expressId);
        if (express != null) {
            out.add("expressName", express.get("name"));
        } else if (order.has("deliverTime")) {
            out.addProperty("expressName", "无需物流");
        } else {
            out.add("expressName", JsonNull.INSTANCE);
        }
        out.add("expressNo", order.has("expressNo") ? order.get("expressNo") : JsonNull.INSTANCE);
        JsonObject consignee = findBy("consignees", "key", str(order, "consignee"));
        JsonObject consigneeOut = consignee != null ? consignee.deepCopy() : new JsonObject();
        consigneeOut.remove("key");
        out.add("consigneeInfo", consigneeOut);
        out.add("productList", goods);
        return out;
    }

    private JsonObject goodsOut(JsonObject goods) {
        JsonObject out = new JsonObject();
        out.add("id", goods.get("id"));
        out.add("productId", goods.get("productId"));
        out.add("title", goods.get("title"));
        out.addProperty("thumbnail", thumbnailOf(goods));
        out.add("price", goods.get("price"));
        out.add("quantity", goods.get("quantity"));
        out.addProperty("specInfo", str(goods, "specInfo"));
        JsonObject refund = refundOf(goods);
        out.addProperty("refundStatus", refund != null ? refund.get("status").getAsInt() : 0);
        out.add("refund", refund != null ? refund.deepCopy() : JsonNull.INSTANCE);
        out.addProperty("commented", commented(goods));
        return out;
    }

    private String thumbnailOf(JsonObject goods) {
        JsonObject product = findBy("products", "id", goods.get("productId").getAsLong());
        return product != null ? str(product, "mainThumbnail") : "";
    }

    /** {"page":{"pageIndex","pageSize","total","rows"}} of page "page" (1-based) of "pageSize" rows. */
    private static JsonObject page(JsonArray all, Map<String, String> p) throws ApiError {
        int page = (int) Math.max(1, longParam(p, "page"));
        int pageSize = (int) Math.max(1, longParam(p, "pageSize"));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(all.size(), page * pageSize); i++) {
            rows.add(all.get(i));
        }
        JsonObject pageObject = new JsonObject();
        pageObject.addProperty("pageIndex", page);
        pageObject.addProperty("pageSize", pageSize);
        pageObject.addProperty("total", all.size());
        pageObject.add("rows", rows);
        JsonObject data = new JsonObject();
        data.add("page", pageObject);
        return data;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> messages) {
        return newestFirst(messages, "sendTime");
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, final String timeField) {
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, timeField).compareTo(str(a, timeField));
            }
        });
        return rows;
    }

    /** "mobile": 11 digits starting with 1. */
    private static String mobile(Map<String, String> p) throws ApiError {
        String mobile = p.get("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new ApiError(CODE_BAD_REQUEST, "请输入正确的手机号");
        }
        return mobile;
    }

    // ---- shop settings, templates, addresses, invite ----

    /** The invite data of the user's current seller code (as changeToSic answers it). */
    private JsonElement inviteInfo(JsonObject user) throws ApiError {
        long uid = user.get("id").getAsLong();
        JsonObject chosen = null;
        for (JsonObject row : rows("sellerCodes", "userId", uid)) {
            if (chosen == null || row.get("isDefaultSelect").getAsBoolean()) {
                chosen = row;
            }
        }
        if (chosen == null) {
            throw new ApiError(CODE_REFUSED, "您还没有大优码");
        }
        return inviteData(uid, chosen);
    }

    private JsonObject ownShop(JsonObject user) throws ApiError {
        JsonObject shop = findBy("shops", "userId", user.get("id").getAsLong());
        if (shop == null) {
            throw new ApiError(CODE_REFUSED, "您还没有开通店铺");
        }
        return shop;
    }

    private JsonElement partnerShopInfo(long shopId) throws ApiError {
        JsonObject shop = findBy("shops", "id", shopId);
        if (shop == null) {
            throw new ApiError(CODE_REFUSED, "店铺不存在");
        }
        JsonObject data = new JsonObject();
        data.add("partnerShop", shop);
        return data;
    }

    /** The goods a shop sells: its own goods on sale, then its shop products on the shelf. */
    private JsonArray partnerShopGoods(JsonObject user, long shopId) {
        JsonArray list = new JsonArray();
        for (JsonObject product : rows("products", "shopId", shopId)) {
            if (!deleted(product) && product.get("status").getAsInt() == GOODS_ON_SALE) {
                list.add(ownGoods(user, product));
            }
        }
        for (JsonObject row : rows("shopProducts", "shopId", shopId)) {
            JsonObject product = findBy("products", "id", row.get("productId").getAsLong());
            if (row.get("status").getAsInt() == 10 && product != null && !deleted(product)
                    && product.get("status").getAsInt() == GOODS_ON_SALE) {
                list.add(proxyGoods(user, row));
            }
        }
        return list;
    }

    /** Name (required), logo, introduce, top background and WeChat card of the user's shop. */
    private JsonElement saveShopSettings(JsonObject user, Map<String, String> p) throws ApiError {
        JsonObject shop = ownShop(user);
        String name = p.get("name");
        if (name == null || name.trim().isEmpty()) {
            throw new ApiError(CODE_BAD_REQUEST, "店铺名称不能为空");
        }
        shop.addProperty("name", name.trim());
        for (String key : new String[]{"logo", "introduce", "topBackgroundPic", "wechatCard"}) {
            if (p.containsKey(key)) {
                shop.addProperty(key, p.get(key));
            }
        }
        return JsonNull.INSTANCE;
    }

    /** "address": the PartnerShop.Address JSON; it replaces the shop's address or its offline store's (key). */
    private JsonElement saveShopAddress(JsonObject user, Map<String, String> p, String key) throws ApiError {
        JsonObject shop = ownShop(user);
        JsonObject address;
        try {
            address = new JsonParser().parse(p.get("address")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(CODE_BAD_REQUEST, "参数错误：address");
        }
        if (isEmpty(str(address, "address"))) {
            throw new ApiError(CODE_BAD_REQUEST, "请填写详细地址");
        }
        shop.add(key, address);
        if (key.equals("offlineAddress")) {
            return JsonNull.INSTANCE;
        }
        // the shop's address is also where its goods ship from
        long shopId = shop.get("id").getAsLong();
        JsonObject shipping = findBy("shippingAddresses", "shopId", shopId);
        if (shipping == null) {
            shipping = new JsonObject();
            shipping.addProperty("id", 900 + table("shippingAddresses").size() + 1);
            shipping.addProperty("shopId", shopId);
            table("shippingAddresses").add(shipping);
        }
        shipping.add("name", user.get("nickname"));
        shipping.add("mobile", user.get("mobile"));
        shipping.addProperty("address", str(address, "provinceName") + str(address, "cityName")
                + str(address, "areaName") + str(address, "address"));
        return JsonNull.INSTANCE;
    }

    /** The uploaded "image" part is kept in memory and served at {server}/files/<name>. */
    private JsonElement uploadImage(JsonObject user, Map<String, String> p) throws ApiError {
        String name = p.get("image");
        if (isEmpty(name) || !uploads.containsKey(name)) {
            throw new ApiError(CODE_BAD_REQUEST, "请选择图片");
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", url() + "files/" + name);
        return data;
    }

    /** Applies a template (one of the listed ones) with its top background and goods-list style. */
    private JsonElement saveTemplate(JsonObject user, Map<String, String> p) throws ApiError {
        JsonObject shop = ownShop(user);
        JsonObject listed = null;
        for (JsonElement c : table("templateCategories")) {
            for (JsonElement t : c.getAsJsonObject().getAsJsonArray("list")) {
                if (str(t.getAsJsonObject(), "templateCode").equals(p.get("templateCode"))) {
                    listed = t.getAsJsonObject();
                }
            }
        }
        if (listed == null) {
            throw new ApiError(CODE_REFUSED, "模板不存在");
        }
        JsonObject template = listed.deepCopy();
        if (p.containsKey("bgTop")) {
            template.addProperty("bgTop", p.get("bgTop"));
        }
        // a template's top background becomes the shop's
        if (!isEmpty(p.get("bgTop"))) {
            shop.addProperty("topBackgroundPic", p.get("bgTop"));
        }
        template.addProperty("productListStyle", longParam(p, "productListStyle"));
        try {
            template.add("components", new JsonParser().parse(p.get("components")).getAsJsonArray());
        } catch (RuntimeException e) {
            template.add("components", new JsonArray());
        }
        shop.add("template", template);
        JsonObject data = new JsonObject();
        data.add("currentTemplate", template);
        return data;
    }

    /** Every row in one page: {"pageIndex":1,"pageSize":n,"total":n,"rows":[..]}. */
    private static JsonObject wholeList(JsonArray all) {
        JsonObject page = new JsonObject();
        page.addProperty("pageIndex", 1);
        page.addProperty("pageSize", all.size());
        page.addProperty("total", all.size());
        page.add("rows", all);
        return page;
    }

    /** The user's addresses, the default first. */
    private JsonArray addressList(JsonObject user) {
        JsonArray list = new JsonArray();
        List<JsonObject> rows = rows("addresses", "userId", user.get("id").getAsLong());
        for (JsonObject row : rows) {
            if (row.get("isDefault").getAsBoolean()) {
                list.add(addressOut(row));
            }
        }
        for (JsonObject row : rows) {
            if (!row.get("isDefault").getAsBoolean()) {
                list.add(addressOut(row));
            }
        }
        return list;
    }

    private static JsonObject addressOut(JsonObject row) {
        JsonObject out = row.deepCopy();
        out.remove("userId");
        return out;
    }

    private JsonObject ownAddress(JsonObject user, long id) throws ApiError {
        JsonObject row = findBy("addresses", "id", id);
        if (row == null || row.get("userId").getAsLong() != user.get("id").getAsLong()) {
            throw new ApiError(CODE_REFUSED, "收货地址不存在");
        }
        return row;
    }

    /** Adds (row null) or changes an address; the user's first address is the default. */
    private JsonElement saveAddress(JsonObject user, Map<String, String> p, JsonObject row) throws ApiError {
        if (isEmpty(p.get("name")) || p.get("name").trim().isEmpty()) {
            throw new ApiError(CODE_BAD_REQUEST, "请填写收货人");
        }
        if (p.get("mobile") == null || !p.get("mobile").matches("1\\d{10}")) {
            throw new ApiError(CODE_BAD_REQUEST, "请填写正确的手机号");
        }
        if (isEmpty(p.get("address")) || p.get("address").trim().isEmpty()) {
            throw new ApiError(CODE_BAD_REQUEST, "请填写详细地址");
        }
        long uid = user.get("id").getAsLong();
        if (row == null) {
            long id = nextId("addresses", 1100);
            row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("userId", uid);
            row.addProperty("isDefault", false);
            table("addresses").add(row);
        }
        row.addProperty("name", p.get("name").trim());
        row.addProperty("mobile", p.get("mobile"));
        for (String key : new String[]{"provinceId", "cityId", "areaId"}) {
            row.addProperty(key, p.containsKey(key) ? longParam(p, key) : 0);
        }
        for (String key : new String[]{"provinceName", "cityName", "areaName"}) {
            row.addProperty(key, p.containsKey(key) ? p.get(key) : "");
        }
        row.addProperty("address", p.get("address").trim());
        if ("true".equals(p.get("isDefault")) || rows("addresses", "userId", uid).size() == 1) {
            makeDefault(user, row);
        }
        return JsonNull.INSTANCE;
    }

    private void makeDefault(JsonObject user, JsonObject chosen) {
        for (JsonObject row : rows("addresses", "userId", user.get("id").getAsLong())) {
            row.addProperty("isDefault", row == chosen);
        }
    }

    /** Removes an address; when it was the default, the next one becomes the default. */
    private JsonElement deleteAddress(JsonObject user, long id) throws ApiError {
        JsonObject row = ownAddress(user, id);
        table("addresses").remove(row);
        List<JsonObject> left = rows("addresses", "userId", user.get("id").getAsLong());
        if (row.get("isDefault").getAsBoolean() && !left.isEmpty()) {
            makeDefault(user, left.get(0));
        }
        return JsonNull.INSTANCE;
    }

    // ---- team, clients, statistics, finance ----
    // A "teamMembers" row: id (the member record), leaderId (the user whose team it is), userId (the member),
    // levelId (its agent level, 0 = none), shopId (the shop the member sells for, 0 = none); a user's own level is
    // the level of the user's own row in its leader's team. "clientMarks": the mark name a shop gives a buyer.
    // "productVisits": visits of a shop's goods per day, like "visits".

    /** Page of the user's team members, with all agent levels and the user's own level. */
    private JsonElement memberList(JsonObject user, Map<String, String> p) throws ApiError {
        long uid = user.get("id").getAsLong();
        JsonArray all = new JsonArray();
        for (JsonObject row : rows("teamMembers", "leaderId", uid)) {
            all.add(memberOut(row));
        }
        JsonObject data = page(all, p);
        data.add("levels", table("agentLevels"));
        JsonObject level = ownLevel(uid);
        data.add("currentLevel", level != null ? level : JsonNull.INSTANCE);
        return data;
    }

    /** A team row as model.Member, with the member's name, avatar and mobile. */
    private JsonObject memberOut(JsonObject row) {
        JsonObject member = findBy("users", "id", row.get("userId").getAsLong());
        JsonObject out = new JsonObject();
        out.add("id", row.get("id"));
        out.add("userId", row.get("userId"));
        out.addProperty("userNickName", member != null ? str(member, "nickname") : "");
        out.addProperty("avtar", member != null ? str(member, "avatar") : "");
        out.addProperty("mobile", member != null ? str(member, "mobile") : "");
        out.add("levelId", row.get("levelId"));
        return out;
    }

    /** The level of the user's own row in its leader's team, null if none. */
    private JsonObject ownLevel(long uid) {
        JsonObject own = findBy("teamMembers", "userId", uid);
        return own == null ? null : findBy("agentLevels", "id", own.get("levelId").getAsLong());
    }

    /** The row of the user's team whose key ("id" = member record, "userId" = the member) has the value. */
    private JsonObject teamMember(JsonObject user, String key, long value) throws ApiError {
        for (JsonObject row : rows("teamMembers", key, value)) {
            if (row.get("leaderId").getAsLong() == user.get("id").getAsLong()) {
                return row;
            }
        }
        throw new ApiError(CODE_REFUSED, "该成员不在您的团队中");
    }

    /** A member's new level must rank strictly between the user's own level and the member's current one. */
    private JsonElement changeMemberLevel(JsonObject user, long memberId, long levelId) throws ApiError {
        JsonObject member = teamMember(user, "id", memberId);
        JsonObject mine = ownLevel(user.get("id").getAsLong());
        JsonObject current = findBy("agentLevels", "id", member.get("levelId").getAsLong());
        JsonObject target = findBy("agentLevels", "id", levelId);
        if (mine == null || current == null || target == null
                || target.get("levelIndex").getAsInt() <= mine.get("levelIndex").getAsInt()
                || target.get("levelIndex").getAsInt() >= current.get("levelIndex").getAsInt()) {
            throw new ApiError(CODE_REFUSED, "只能调整为您与该成员之间的等级");
        }
        member.addProperty("levelId", levelId);
        return JsonNull.INSTANCE;
    }

    /** A member of the user's team, its level and its own team by the shops they sell for (未分组: no shop). */
    private JsonElement memberInfo(JsonObject user, long userId) throws ApiError {
        JsonObject member = teamMember(user, "userId", userId);
        Map<Long, Long> counts = new LinkedHashMap<>();
        int ungrouped = 0;
        for (JsonObject row : rows("teamMembers", "leaderId", userId)) {
            long shopId = row.get("shopId").getAsLong();
            if (shopId == 0) {
                ungrouped++;
            } else {
                addTo(counts, shopId, 1);
            }
        }
        JsonArray shops = new JsonArray();
        for (Map.Entry<Long, Long> e : counts.entrySet()) {
            JsonObject shop = findBy("shops", "id", e.getKey());
            JsonObject out = new JsonObject();
            out.addProperty("id", e.getKey());
            out.addProperty("name", shop != null ? str(shop, "name") : "");
            out.addProperty("logo", shop != null ? str(shop, "logo") : "");
            out.addProperty("agentCounts", e.getValue());
            shops.add(out);
        }
        if (ungrouped > 0) {
            JsonObject out = new JsonObject();
            out.addProperty("id", 0);
            out.addProperty("name", "未分组");
            out.addProperty("partnerCounts", ungrouped);
            shops.add(out);
        }
        JsonObject level = findBy("agentLevels", "id", member.get("levelId").getAsLong());
        JsonObject data = new JsonObject();
        data.add("member", memberOut(member));
        data.add("level", level != null ? level : JsonNull.INSTANCE);
        data.add("shops", shops);
        return data;
    }

    /** The buyers of the shop as model.ClientInfo, with the shop's mark name and what each paid, most first. */
    private JsonArray clients(JsonObject shop) {
        long shopId = shop.get("id").getAsLong();
        final Map<Long, Long> spent = new LinkedHashMap<>();
        for (JsonObject order : rows("orders", "shopId", shopId)) {
            long buyer = order.get("userId").getAsLong();
            if (buyer > 0) {
                long fee = paid(order) ? order.get("fee").getAsLong() : 0;
                addTo(spent, buyer, fee);
            }
        }
        List<Long> buyers = new ArrayList<>(spent.keySet());
        Collections.sort(buyers, new Comparator<Long>() {
            @Override
            public int compare(Long a, Long b) {
                return Long.compare(spent.get(b), spent.get(a));
            }
        });
        JsonArray list = new JsonArray();
        for (long buyer : buyers) {
            JsonObject client = findBy("users", "id", buyer);
            if (client == null) {
                continue;
            }
            JsonObject mark = clientMark(shopId, buyer);
            JsonObject out = new JsonObject();
            out.addProperty("id", buyer);
            out.addProperty("nickname", str(client, "nickname"));
            out.addProperty("avatar", str(client, "avatar"));
            out.addProperty("userName", str(client, "userName"));
            out.addProperty("mobile", str(client, "mobile"));
            out.addProperty("markName", mark != null ? str(mark, "markName") : "");
            out.addProperty("consumptionAmount", spent.get(buyer));
            list.add(out);
        }
        return list;
    }

    private JsonObject clientMark(long shopId, long userId) {
        for (JsonObject row : rows("clientMarks", "shopId", shopId)) {
            if (row.get("userId").getAsLong() == userId) {
                return row;
            }
        }
        return null;
    }

    /** Stores the shop's mark name of one of its buyers; an empty one clears it. */
    private JsonElement setClientMarkName(JsonObject shop, long userId, String markName) throws ApiError {
        long shopId = shop.get("id").getAsLong();
        boolean client = false;
        for (JsonObject order : rows("orders", "shopId", shopId)) {
            client |= userId > 0 && order.get("userId").getAsLong() == userId;
        }
        if (!client) {
            throw new ApiError(CODE_REFUSED, "该用户不是您的客户");
        }
        JsonObject mark = clientMark(shopId, userId);
        if (isEmpty(markName)) {
            if (mark != null) {
                table("clientMarks").remove(mark);
            }
        } else {
            if (mark == null) {
                mark = new JsonObject();
                mark.addProperty("shopId", shopId);
                mark.addProperty("userId", userId);
                table("clientMarks").add(mark);
            }
            mark.addProperty("markName", markName);
        }
        return JsonNull.INSTANCE;
    }

    /** Paid orders: 待发货, 已发货, 已完成 (20..40). */
    private static boolean paid(JsonObject order) {
        int status = order.get("status").getAsInt();
        return status >= ORDER_PAID && status <= ORDER_DONE;
    }

    private List<JsonObject> paidOrders(long shopId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : rows("orders", "shopId", shopId)) {
            if (paid(order)) {
                found.add(order);
            }
        }
        return found;
    }

    /** Adds n to the key's sum, which starts at 0. */
    private static <K> void addTo(Map<K, Long> sums, K key, long n) {
        Long sum = sums.get(key);
        sums.put(key, (sum != null ? sum : 0) + n);
    }

    /** Per day ("yyyy-MM-dd" of the time field) the sum of the count field, or the number of rows when null. */
    private static Map<String, Long> sumByDay(List<JsonObject> rows, String timeField, String countField) {
        Map<String, Long> byDay = new HashMap<>();
        for (JsonObject row : rows) {
            String day = str(row, timeField).substring(0, 10);
            long count = countField == null ? 1 : row.get(countField).getAsLong();
            addTo(byDay, day, count);
        }
        return byDay;
    }

    /** The first day of the last "days" days, today included. */
    private static String firstDay(long days) {
        return LocalDate.now().minusDays(days - 1).format(DAY);
    }

    /** {total, datas: [{date, count}]}: one row per day of the last "days" days, oldest first. */
    private static JsonElement daysData(Map<String, Long> byDay, long days) {
        JsonArray datas = new JsonArray();
        long total = 0;
        for (long ago = days - 1; ago >= 0; ago--) {
            String date = LocalDate.now().minusDays(ago).format(DAY);
            long count = byDay.containsKey(date) ? byDay.get(date) : 0;
            JsonObject row = new JsonObject();
            row.addProperty("date", date);
            row.addProperty("count", count);
            datas.add(row);
            total += count;
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", total);
        data.add("datas", datas);
        return data;
    }

    /** The shop's goods by their visits over the last "days" days. */
    private JsonElement visitRank(JsonObject shop, long days) {
        String from = firstDay(days);
        Map<Long, Long> visits = new HashMap<>();
        for (JsonObject row : rows("productVisits", "shopId", shop.get("id").getAsLong())) {
            if (str(row, "date").compareTo(from) >= 0) {
                addTo(visits, row.get("productId").getAsLong(), row.get("count").getAsLong());
            }
        }
        JsonObject data = new JsonObject();
        data.add("visitDatas", goodsRank(visits, "visitNumber"));
        return data;
    }

    /** The shop's goods by the quantities sold in its paid orders of the last "days" days. */
    private JsonElement soldRank(JsonObject shop, long days) {
        String from = firstDay(days);
        Map<Long, Long> sold = new HashMap<>();
        for (JsonObject order : paidOrders(shop.get("id").getAsLong())) {
            if (str(order, "createTime").compareTo(from) < 0) {
                continue;
            }
            for (JsonElement e : order.getAsJsonArray("goods")) {
                JsonObject goods = e.getAsJsonObject();
                addTo(sold, goods.get("productId").getAsLong(), goods.get("quantity").getAsLong());
            }
        }
        JsonObject data = new JsonObject();
        data.add("soldDatas", goodsRank(sold, "soldNumber"));
        return data;
    }

    /** At most 10 model.shop.ShopDataInfo, the highest figure first (ties: lower product id first). */
    private JsonArray goodsRank(final Map<Long, Long> figures, String numberField) {
        List<Long> productIds = new ArrayList<>(figures.keySet());
        Collections.sort(productIds, new Comparator<Long>() {
            @Override
            public int compare(Long a, Long b) {
                int byFigure = Long.compare(figures.get(b), figures.get(a));
                return byFigure != 0 ? byFigure : Long.compare(a, b);
            }
        });
        JsonArray list = new JsonArray();
        for (long productId : productIds.subList(0, Math.min(10, productIds.size()))) {
            JsonObject product = findBy("products", "id", productId);
            JsonObject out = new JsonObject();
            out.addProperty("productId", productId);
            out.addProperty("imageURL", product != null ? str(product, "mainThumbnail") : "");
            out.addProperty("title", product != null ? str(product, "title") : "");
            out.addProperty(numberField, figures.get(productId));
            list.add(out);
        }
        return list;
    }

    /**
     * Page of the daily income of the user's shop (paid orders), newest day first, split into own goods and
     * affiliate goods (the order's first goods is another shop's product), plus the balance: all that income
     * less the user's withdraws.
     */
    private JsonElement accountBalances(JsonObject user, Map<String, String> p) throws ApiError {
        long shopId = ownShop(user).get("id").getAsLong();
        Map<String, JsonObject> byDay = new HashMap<>();
        JsonArray records = new JsonArray();
        long income = 0;
        for (JsonObject order : newestFirst(paidOrders(shopId), "createTime")) {
            String day = str(order, "createTime").substring(0, 10);
            JsonObject record = byDay.get(day);
            if (record == null) {
                record = new JsonObject();
                record.addProperty("createTime", day + " 00:00:00");
                record.add("updateTime", order.get("createTime"));
                record.addProperty("daySelfFee", 0);
                record.addProperty("dayAffiliateFee", 0);
                byDay.put(day, record);
                records.add(record);
            }
            JsonObject product = findBy("products", "id",
                    order.getAsJsonArray("goods").get(0).getAsJsonObject().get("productId").getAsLong());
            String side = product != null && product.get("shopId").getAsLong() != shopId ? "dayAffiliateFee" : "daySelfFee";
            long fee = order.get("fee").getAsLong();
            record.addProperty(side, record.get(side).getAsLong() + fee);
            income += fee;
        }
        long withdrawn = 0;
        for (JsonObject w : rows("withdraws", "userId", user.get("id").getAsLong())) {
            withdrawn += w.get("fee").getAsLong();
        }
        JsonObject data = page(records, p);
        data.addProperty("balance", Math.max(0, income - withdrawn));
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

    /** "<prefix>Days" (days from today, negative = past) + "<prefix>Clock" HH:mm:ss -> "<prefix>Time". */
    private static void resolveAt(JsonObject row, String prefix) {
        if (row.has(prefix + "Days")) {
            LocalTime time = row.has(prefix + "Clock") ? LocalTime.parse(row.remove(prefix + "Clock").getAsString())
                    : LocalTime.MIDNIGHT;
            LocalDateTime at = LocalDate.now().plusDays(row.remove(prefix + "Days").getAsLong()).atTime(time);
            row.addProperty(prefix + "Time", at.format(TIME));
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

    /**
     * Query string and form-urlencoded body, decoded as UTF-8. A multipart body gives its text
     * parts as params; a file part is stored in the uploads and the param holds its file name.
     */
    private Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), p);
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buf.write(chunk, 0, n);
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/") && type.contains("boundary=")) {
            parseMultipart(buf.toByteArray(), type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), p);
        } else {
            parseForm(new String(buf.toByteArray(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private void parseMultipart(byte[] body, String boundary, Map<String, String> p) {
        // ISO-8859-1 keeps one char per byte, so part contents are cut out byte for byte
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                String fileName = "upload-" + UUID.randomUUID().toString().replace("-", "").substring(0, 12) + ".png";
                uploads.put(fileName, bytes);
                p.put(name.group(1), fileName);
            } else {
                p.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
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
