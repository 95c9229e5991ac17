// Stand-in for the app's backend (every route of app/network/ApiService.kt), which cannot be had here:
// an HTTP server on a free loopback port (JDK com.sun.net.httpserver + Gson) with its state in memory.
// Its SMS gateway is its log: each code it sends is written there. Payment never completes here; only a
// test's own markVip call pays an order. The FAQ, app config, products and upgrade info come from
// data.json beside this file.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Answers as RepoEntity {code, data, msg}: code OK with the data, or a refusal code with data null and
 * the reason in msg (the app reads data only). Paged lists are PageEntity; the session is the header
 * "token" that user/login hands out as UserEntity.token.
 */
public final class BackendServer {
    public static final String OK = "200", BAD_REQUEST = "400", NO_SESSION = "401", REFUSED = "403", NOT_FOUND = "404";
    /** Routes a guest may call; every other one needs a session. */
    private static final List<String> OPEN = Arrays.asList("common/appUpgradeInfo", "config/loadAppConfig",
            "config/question/list", "common/feedback", "user/code", "user/login", "user/geeTestLogin", "product/list",
            "order/record");
    /** The relation codes AddFriendActivity sends (1-based). */
    private static final String[] RELATIONS = {"其他", "父亲", "母亲", "丈夫", "妻子", "儿子", "女儿"};

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonObject data;
    private final HttpServer http;
    private final String root;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    private final Map<String, User> users = new HashMap<>();       // by phone
    private final Map<String, String> codes = new HashMap<>();     // phone -> SMS code not used yet
    private final Map<String, User> sessions = new HashMap<>();    // token -> user
    private final List<Relation> relations = new ArrayList<>();    // one per side
    private final List<Message> messages = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private int nextId = 1;

    private interface Route {
        Object answer(User me, JsonObject body) throws Refusal;
    }

    private static final class Refusal extends Exception {
        final String code;

        Refusal(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final class User {
        final int id;
        final String phone;
        String name, token, trackId, type = "", startDateTime, endDateTime, location = "", province, city;
        String updatedTime = "";
        double latitude, longitude;
        boolean openLocationPermission, havePurchasedVip;

        User(int id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    /** One side of a friendship: what owner calls other, and whether owner hides from other (status 2). */
    private static final class Relation {
        final int id;
        final User owner, other;
        String remark;
        int status = 1;

        Relation(int id, User owner, User other, String remark) {
            this.id = id;
            this.owner = owner;
            this.other = other;
            this.remark = remark;
        }
    }

    /** type 3: my request (status 1 waiting, 3 agreed, 4 refused); type 4: a request to me (2 pending). */
    private static final class Message {
        final int id, type;
        final User owner;
        final String title, createdTime;
        String message;
        int status, relation;
        boolean hasRead, toast;
        Message partner;

        Message(int id, User owner, int type, int status, String title, String message, String createdTime) {
            this.id = id;
            this.owner = owner;
            this.type = type;
            this.status = status;
            this.title = title;
            this.message = message;
            this.createdTime = createdTime;
        }
    }

    private static final class Order {
        final String orderNo;
        final User user;
        final JsonObject product;
        String paidTime;

        Order(String orderNo, User user, JsonObject product) {
            this.orderNo = orderNo;
            this.user = user;
            this.product = product;
        }
    }

    /** Starts a server on a free loopback port; {@link #baseUrl()} is where the app points api.base.url. */
    public static BackendServer start() throws IOException {
        return new BackendServer();
    }

    private BackendServer() throws IOException {
        data = gson.fromJson(new InputStreamReader(resource("data.json"), StandardCharsets.UTF_8), JsonObject.class);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        routes.put("user/code", (me, b) -> sendCode(b));
        routes.put("user/login", (me, b) -> login(b));
        routes.put("user/geeTestLogin", (me, b) -> {
            throw new Refusal(REFUSED, "人机验证服务不可用，请使用验证码登录");
        });
        routes.put("user/info", (me, b) -> userJson(me));
        routes.put("user/sid", (me, b) -> sid());
        routes.put("user/location", this::updateLocation);
        routes.put("relationship/friend/list", (me, b) -> page(friends(me), b));
        routes.put("relationship/apply", this::apply);
        routes.put("relationship/apply/handle", this::handleApply);
        routes.put("relationship/update", this::updateRemark);
        routes.put("relationship/status", (me, b) -> {
            relation(me, num(b, "id", 0)).status = num(b, "status", 1);
            return true;
        });
        routes.put("relationship/remove", this::remove);
        routes.put("relationship/message/toast/list", (me, b) -> toasts(me));
        routes.put("relationship/message/toast/handle", (me, b) -> {
            message(me, num(b, "id", 0)).toast = false;
            return true;
        });
        routes.put("relationship/message/list", this::messageList);
        routes.put("common/feedback", this::keepFeedback);
        routes.put("common/appUpgradeInfo", (me, b) -> upgradeInfo());
        routes.put("config/loadAppConfig", (me, b) -> appConfig());
        routes.put("config/question/list", (me, b) -> data.get("questions"));
        routes.put("product/list", (me, b) -> data.get("products"));
        // No trial membership is ever handed out here, and userJson always reports
        // haveReceiveTempMember false.
        routes.put("member/temporary", (me, b) -> {
            throw new Refusal(REFUSED, "暂无可领取的体验会员");
        });
        routes.put("order/placeOrder", this::placeOrder);
        routes.put("order/record", (me, b) -> records());
        http.createContext("/", this::serve);
        http.start();
        log("started at " + baseUrl());
    }

    /** The routes' base URL, ending with '/'. */
    public String baseUrl() {
        return root + "api/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The lines the server has logged, oldest first (the SMS codes it sent among them). */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    /** The feedback kept, oldest first: the keys sent plus phone (when signed in) and createdTime. */
    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /**
     * For tests only: the payment of the user's newest unpaid order arrives (with none, an order of the
     * first product is placed and paid), making the user a member for the product's days.
     */
    public synchronized void markVip(String phone) {
        User user = users.get(phone);
        if (user == null) throw new IllegalArgumentException("no user " + phone);
        Order order = null;
        for (Order o : orders) if (o.user == user && o.paidTime == null) order = o;
        if (order == null) order = newOrder(user, data.getAsJsonObject("products").getAsJsonArray("list").get(0).getAsJsonObject());
        Date now = new Date();
        order.paidTime = format(now, "yyyy-MM-dd HH:mm:ss");
        int days = order.product.get("days").getAsInt();
        boolean active = "1".equals(user.type) || ("2".equals(user.type) && !expired(user));
        if (!active) user.startDateTime = order.paidTime;
        if (days == 0 || "1".equals(user.type)) {
            user.type = "1";
            user.endDateTime = null;
        } else {
            long from = active ? parse(user.endDateTime).getTime() : now.getTime();
            user.type = "2";
            user.endDateTime = format(new Date(from + days * 86_400_000L), "yyyy-MM-dd HH:mm:ss");
        }
        user.havePurchasedVip = true;
        log("order " + order.orderNo + " paid: " + phone + " is a member until " + user.endDateTime);
    }

    private synchronized void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String type = "application/json; charset=utf-8";
        byte[] out;
        if (path.equals("/" + apkPath())) {
            type = "application/vnd.android.package-archive";
            out = apk();
        } else if (path.equals("/share/qr.png")) {
            type = "image/png";
            out = read(resource("qr.png"));
        } else if (path.startsWith("/api/") && routes.containsKey(path.substring(5))) {
            String body = new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8);
            out = answer(path.substring(5), exchange.getRequestHeaders().getFirst("token"), body).getBytes(StandardCharsets.UTF_8);
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private synchronized String answer(String route, String token, String body) {
        JsonObject reply = new JsonObject();
        try {
            JsonObject params = body.isEmpty() ? new JsonObject() : gson.fromJson(body, JsonObject.class);
            User me = token == null ? null : sessions.get(token);
            if (me == null && !OPEN.contains(route)) throw new Refusal(NO_SESSION, "请先登录");
            reply.add("data", gson.toJsonTree(routes.get(route).answer(me, params)));
            reply.addProperty("code", OK);
            reply.addProperty("msg", "success");
        } catch (Refusal refusal) {
            reply.add("data", null);
            reply.addProperty("code", refusal.code);
            reply.addProperty("msg", refusal.getMessage());
        }
        log(route + " -> " + reply.get("code").getAsString() + " " + reply.get("msg").getAsString());
        return gson.toJson(reply);
    }

    private Object sendCode(JsonObject b) throws Refusal {
        String phone = str(b, "phone");
        if (phone == null || phone.isEmpty()) throw new Refusal(BAD_REQUEST, "请输入手机号");
        String code = String.format("%04d", random.nextInt(10_000)); // LoginActivity takes 4 digits
        codes.put(phone, code);
        log("SMS to " + phone + ": 验证码 " + code);
        return true;
    }

    /** The code is used up by a good login; a user is registered by the first one. */
    private Object login(JsonObject b) throws Refusal {
        String phone = str(b, "phone"), code = str(b, "code");
        if (code == null || !code.equals(codes.get(phone))) throw new Refusal(BAD_REQUEST, "验证码错误");
        codes.remove(phone);
        User user = users.get(phone);
        if (user == null) users.put(phone, user = new User(nextId++, phone));
        user.token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(user.token, user);
        return userJson(user);
    }

    private JsonObject userJson(User u) {
        JsonObject j = new JsonObject();
        j.addProperty("id", u.id);
        j.addProperty("phone", u.phone);
        j.addProperty("name", u.name);
        // Avatars are always an empty string here, both in the user JSON and in each friend entry.
        j.addProperty("headUrl", "");
        j.addProperty("token", u.token);
        j.add("sid", data.get("sid"));
        j.addProperty("terminal", terminal(u));
        j.addProperty("latitude", u.latitude);
        j.addProperty("longitude", u.longitude);
        j.addProperty("location", u.location);
        j.addProperty("type", u.type);
        j.addProperty("startDateTime", u.startDateTime);
        j.addProperty("endDateTime", u.endDateTime);
        j.addProperty("isExpired", expired(u));
        j.addProperty("havePurchasedVip", u.havePurchasedVip);
        j.addProperty("haveReceiveTempMember", false);
        j.addProperty("showRefundBtn", u.havePurchasedVip && !expired(u));
        int unread = 0;
        for (Message m : messages) if (m.owner == u && !m.hasRead) unread++;
        j.addProperty("unReadMessageCount", unread);
        return j;
    }

    private JsonObject sid() {
        JsonObject j = new JsonObject();
        j.add("sid", data.get("sid"));
        return j;
    }

    private static String terminal(User u) {
        return "user_" + u.id;
    }

    /** True for any user without an active membership (no type, or a type-"2" end date in the past). */
    private static boolean expired(User u) {
        return !"1".equals(u.type) && (!"2".equals(u.type) || parse(u.endDateTime).before(new Date()));
    }

    /** A fix (latitude, longitude, location, province, city) and/or the trackId and permission flag. */
    private Object updateLocation(User me, JsonObject b) {
        if (num(b, "latitude") != null) {
            me.latitude = num(b, "latitude").doubleValue();
            me.longitude = num(b, "longitude").doubleValue();
            me.location = str(b, "location") == null ? "" : str(b, "location");
            me.province = str(b, "province");
            me.city = str(b, "city");
            me.updatedTime = format(new Date(), "yyyy-MM-dd HH:mm");
        }
        if (str(b, "trackId") != null) me.trackId = str(b, "trackId");
        if (b.has("openLocationPermission")) me.openLocationPermission = b.get("openLocationPermission").getAsBoolean();
        return true;
    }

    /** My own entry (id -1) first, then my friends as I named them, with what each shows me. */
    private List<JsonObject> friends(User me) {
        List<JsonObject> list = new ArrayList<>();
        list.add(friendJson(-1, me, me.name == null ? "我" : me.name, 1, true));
        for (Relation r : relations) {
            if (r.owner != me) continue;
            Relation back = find(r.other, r.owner);
            list.add(friendJson(r.id, r.other, r.remark, r.status, back == null || back.status != 2));
        }
        return list;
    }

    private JsonObject friendJson(int id, User u, String remark, int status, boolean showLocation) {
        JsonObject j = new JsonObject();
        j.addProperty("id", id);
        j.addProperty("headUrl", "");
        j.addProperty("phone", u.phone);
        j.addProperty("relatedUserId", u.id);
        j.addProperty("remark", remark);
        j.addProperty("status", status);
        j.addProperty("latitude", showLocation ? u.latitude : 0.0);
        j.addProperty("longitude", showLocation ? u.longitude : 0.0);
        j.addProperty("location", showLocation ? u.location : "");
        j.addProperty("updatedTime", u.updatedTime);
        j.addProperty("terminal", terminal(u));
        j.add("sid", data.get("sid"));
        j.addProperty("showLocation", showLocation);
        j.addProperty("openLocationPermission", u.openLocationPermission);
        return j;
    }

    private JsonObject page(List<?> all, JsonObject b) {
        int page = Math.max(1, num(b, "page", 1)), size = Math.max(1, num(b, "size", 20));
        int from = Math.min(all.size(), (page - 1) * size), to = Math.min(all.size(), from + size);
        JsonObject j = new JsonObject();
        j.addProperty("pageSize", size);
        j.addProperty("totalCount", all.size());
        j.addProperty("totalPage", (all.size() + size - 1) / size);
        j.addProperty("currPage", page);
        j.add("list", gson.toJsonTree(all.subList(from, to)));
        return j;
    }

    /** type 1: sent; 2: the phone never signed up; 3: refused (myself, a friend already, a request pending). */
    private Object apply(User me, JsonObject b) {
        User target = users.get(str(b, "phone"));
        if (target == null) return applyResult(2, "对方还未注册，邀请对方下载注册后即可添加");
        if (target == me) return applyResult(3, "不能添加自己为好友");
        if (find(me, target) != null) return applyResult(3, "对方已经是您的好友");
        for (Message m : messages) {
            if (m.owner == me && m.partner != null && m.partner.owner == target && (m.status == 1 || m.status == 2)) {
                return applyResult(3, "已有待处理的好友申请");
            }
        }
        Message theirs = newMessage(target, 4, 2, mask(me.phone) + "申请添加您为好友");
        Message mine = newMessage(me, 3, 1, "您已向" + mask(target.phone) + "发送好友申请，等待对方同意");
        theirs.toast = true;
        theirs.relation = num(b, "relation", 1);
        theirs.partner = mine;
        mine.partner = theirs;
        return applyResult(1, "好友申请已发送，等待对方同意");
    }

    private static JsonObject applyResult(int type, String message) {
        JsonObject j = new JsonObject();
        j.addProperty("type", type);
        j.addProperty("message", message);
        return j;
    }

    /** {id: the request's message, status: 1 agree, 2 refuse}; agreeing makes both friends. */
    private Object handleApply(User me, JsonObject b) throws Refusal {
        Message m = message(me, num(b, "id", 0));
        if (m.type != 4 || m.status != 2) throw new Refusal(BAD_REQUEST, "该申请已处理");
        boolean agree = num(b, "status", 0) == 1;
        Message theirs = m.partner;
        m.status = theirs.status = agree ? 3 : 4;
        m.toast = false;
        theirs.toast = agree;
        theirs.hasRead = false;
        theirs.message = mask(me.phone) + (agree ? "已同意您的好友申请" : "拒绝了您的好友申请");
        if (agree) {
            boolean named = m.relation > 1 && m.relation <= RELATIONS.length;
            relations.add(new Relation(nextId++, theirs.owner, me, named ? RELATIONS[m.relation - 1] : me.phone));
            relations.add(new Relation(nextId++, me, theirs.owner, theirs.owner.phone));
        }
        return true;
    }

    /** {id, remark}; id -1 renames myself. */
    private Object updateRemark(User me, JsonObject b) throws Refusal {
        int id = num(b, "id", 0);
        if (id == -1) me.name = str(b, "remark");
        else relation(me, id).remark = str(b, "remark");
        return true;
    }

    private Object remove(User me, JsonObject b) throws Refusal {
        Relation r = relation(me, num(b, "id", 0));
        relations.remove(r);
        relations.remove(find(r.other, me));
        return true;
    }

    private List<JsonObject> toasts(User me) {
        List<JsonObject> list = new ArrayList<>();
        for (Message m : messages) if (m.owner == me && m.toast) list.add(messageJson(m));
        Collections.reverse(list);
        return list;
    }

    /** Newest first; the messages of the page sent are read from then on. */
    private Object messageList(User me, JsonObject b) throws Refusal {
        List<Message> mine = new ArrayList<>();
        for (Message m : messages) if (m.owner == me) mine.add(0, m);
        List<JsonObject> list = new ArrayList<>();
        for (Message m : mine) list.add(messageJson(m));
        JsonObject page = page(list, b);
        for (JsonElement e : page.getAsJsonArray("list")) message(me, e.getAsJsonObject().get("id").getAsInt()).hasRead = true;
        return page;
    }

    private JsonObject messageJson(Message m) {
        JsonObject j = new JsonObject();
        j.addProperty("id", m.id);
        j.addProperty("type", m.type);
        j.addProperty("status", m.status);
        j.addProperty("title", m.title);
        j.addProperty("message", m.message);
        j.addProperty("createdTime", m.createdTime);
        j.addProperty("hasRead", m.hasRead);
        j.add("extended", null);
        return j;
    }

    private Object keepFeedback(User me, JsonObject b) {
        JsonObject kept = b.deepCopy();
        kept.addProperty("phone", me == null ? null : me.phone);
        kept.addProperty("createdTime", format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        feedback.add(kept);
        log("feedback kept: " + kept);
        return true;
    }

    private JsonObject upgradeInfo() {
        JsonObject j = data.getAsJsonObject("upgrade").deepCopy();
        j.addProperty("url", root + apkPath());
        return j;
    }

    private JsonObject appConfig() {
        JsonObject j = data.getAsJsonObject("config").deepCopy();
        JsonObject share = j.getAsJsonObject("share");
        share.addProperty("qrCodeUrl", root + share.get("qrCodeUrl").getAsString());
        return j;
    }

    /** The offered APK's path, named after its version. */
    private String apkPath() {
        return "download/track-" + data.getAsJsonObject("upgrade").get("version").getAsString() + ".apk";
    }

    /** The APK offered by the upgrade info: a zip holding the version it stands for. */
    private byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(data.getAsJsonObject("upgrade").get("version").getAsString().getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    /** {product: {productId, quantity, productSkuId}, payWayId}: an unpaid order and what the pay way needs. */
    private Object placeOrder(User me, JsonObject b) throws Refusal {
        JsonObject wanted = b.has("product") && b.get("product").isJsonObject() ? b.getAsJsonObject("product") : new JsonObject();
        JsonObject product = null;
        for (JsonElement e : data.getAsJsonObject("products").getAsJsonArray("list")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("productId").getAsString().equals(str(wanted, "productId"))
                    && p.get("productSkuId").getAsString().equals(str(wanted, "productSkuId"))) product = p;
        }
        if (product == null) throw new Refusal(BAD_REQUEST, "商品不存在");
        JsonObject payWay = null;
        for (JsonElement e : product.getAsJsonArray("payWayList")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(str(b, "payWayId"))) payWay = e.getAsJsonObject();
        }
        if (payWay == null) throw new Refusal(BAD_REQUEST, "支付方式不存在");
        Order order = newOrder(me, product);
        JsonObject pay = new JsonObject();
        pay.addProperty("needPay", true);
        pay.add("payWayCode", payWay.get("payWay"));
        pay.addProperty("payData", "out_trade_no=" + order.orderNo + "&total_amount=" + product.get("sellPrice").getAsString()
                + "&subject=" + product.get("productName").getAsString());
        JsonObject j = new JsonObject();
        j.add("payData", pay);
        return j;
    }

    private Order newOrder(User user, JsonObject product) {
        Order order = new Order("T" + format(new Date(), "yyyyMMddHHmmss") + nextId++, user, product);
        orders.add(order);
        log("order " + order.orderNo + " placed by " + user.phone + ": " + product.get("productName").getAsString() + ", unpaid");
        return order;
    }

    /** The paid orders, newest first, with the buyer's phone masked. */
    private JsonArray records() {
        JsonArray list = new JsonArray();
        for (Order o : orders) {
            if (o.paidTime == null) continue;
            JsonObject j = new JsonObject();
            j.addProperty("phone", mask(o.user.phone));
            j.add("type", o.product.get("productName"));
            j.addProperty("desc", o.paidTime.substring(5, 16));
            j.addProperty("createdTime", o.paidTime);
            list.add(j);
        }
        JsonArray newest = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) newest.add(list.get(i));
        return newest;
    }

    private Message newMessage(User owner, int type, int status, String text) {
        Message m = new Message(nextId++, owner, type, status, "好友申请", text, format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        messages.add(m);
        return m;
    }

    private Message message(User me, int id) throws Refusal {
        for (Message m : messages) if (m.owner == me && m.id == id) return m;
        throw new Refusal(NOT_FOUND, "消息不存在");
    }

    private Relation relation(User me, int id) throws Refusal {
        for (Relation r : relations) if (r.owner == me && r.id == id) return r;
        throw new Refusal(NOT_FOUND, "好友不存在");
    }

    private Relation find(User owner, User other) {
        for (Relation r : relations) if (r.owner == owner && r.other == other) return r;
        return null;
    }

    private static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    private static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Number num(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsNumber();
    }

    private static int num(JsonObject b, String key, int otherwise) {
        Number n = num(b, key);
        return n == null ? otherwise : n.intValue();
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    private static Date parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static InputStream resource(String name) {
        return BackendServer.class.getResourceAsStream(name);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }
}
