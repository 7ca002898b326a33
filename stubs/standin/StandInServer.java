/*
 * Stand-in for the servers this SDK talks to (the NiuSuper SDK server and the DJ server), which
 * can't be had here: one small HTTP server on loopback, at the port that the manifest's meta-data
 * and assets/dj_config.json name. It keeps its state in memory: reports, users, tokens, orders,
 * voucher stock, the update and notice that an operator sets.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.sdk.Md5;
import app.sdk.Rc4Codec;
import app.sdk.UrlCodec;

public class StandInServer {

    public static final int PORT = 18757;

    /** A request as the server got it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final String userAgent;

        Request(String method, String path, Map<String, String> query, Map<String, String> form, String userAgent) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.form = form;
            this.userAgent = userAgent;
        }
    }

    private static class User {
        String userId;
        String token;
        String accountId;
        String nickName;
    }

    private static class Order {
        String orderId;
        String amount;
        String sign;
        boolean paid;
    }

    private final HttpServer http;
    /** app id -> app key, as registered by the game's operator */
    private final Map<String, String> appKeys = new HashMap<>();
    private final String channelSecret = UUID.randomUUID().toString();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private final Map<String, User> usersByAccount = new HashMap<>();
    private final Map<String, Order> djOrders = new HashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(10001);
    private int vouchers = 0;
    private JSONObject forcedUpdate;
    private String noticeUrl;

    public StandInServer(int port) throws IOException {
        appKeys.put("7108", "");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer(PORT);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    // ---- what an operator sets ----

    public synchronized void addVouchers(int count) {
        vouchers += count;
    }

    public synchronized void setForcedUpdate(String url, String title, String content) {
        forcedUpdate = new JSONObject(Map.of("url", url, "title", title, "content", content));
    }

    public synchronized void setNotice(String url) {
        noticeUrl = url;
    }

    /** the requests got so far at this path */
    public List<Request> requests(String path) {
        List<Request> found = new ArrayList<>();
        synchronized (requests) {
            for (Request request : requests) {
                if (request.path.equals(path)) {
                    found.add(request);
                }
            }
        }
        return found;
    }

    // ---- serving ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Request request = new Request(exchange.getRequestMethod(), path, query, form,
                    exchange.getRequestHeaders().getFirst("User-Agent1"));
            requests.add(request);
            String body = answer(request);
            if (body == null) {
                send(exchange, 404, "text/plain", "not found: " + path);
            } else {
                send(exchange, 200, body.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8", body);
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", e.toString());
        }
    }

    private synchronized String answer(Request request) throws Exception {
        switch (request.path) {
            case "/sdk/device":
            case "/sdk/login":
            case "/sdk/role":
            case "/sdk/logout":
            case "/ins/crash":
                return ok().toString();
            case "/sdk/check_update":
                return checkUpdate().toString();
            case "/sdkr/voucher":
                return (vouchers > 0 ? ok() : result(1, "no voucher")).toString();
            case "/sdkr/pay_order":
                return payOrder(request).toString();
            case "/sdkr/voucher_order":
                return voucherOrder(request).toString();
            case "/dj/login":
                return djLogin(request.form).toString();
            case "/dj/check_token":
                return djCheckToken(request.form.isEmpty() ? request.query : request.form).toString();
            case "/dj/pay":
                return djPay(request.form).toString();
            case "/dj/notify/jiuyou":
                return djNotify(request.form);
            case "/dj/check":
                return djCheck(request.form).toString();
            case "/sdkr/pay_page":
                return page("充值", "<p>代金券支付</p>");
            default:
                if (request.path.startsWith("/page/")) {
                    return page(request.path.substring("/page/".length()), "<p>" + request.path + "</p>");
                }
                return null;
        }
    }

    private JSONObject checkUpdate() throws Exception {
        JSONObject answer = new JSONObject();
        if (forcedUpdate != null) {
            answer.put("type", "2").put("data", forcedUpdate);
        } else {
            answer.put("type", "0");
        }
        answer.put("is_notice", noticeUrl != null ? "1" : "0");
        if (noticeUrl != null) {
            answer.put("notice_url", noticeUrl);
        }
        return answer;
    }

    /** SDK order for a direct pay; sign = md5(goodCode + orderId + appKey) */
    private JSONObject payOrder(Request request) throws Exception {
        String appKey = appKeys.get(request.query.get("app_id"));
        String goodCode = request.query.get("goodid");
        if (appKey == null || goodCode == null || goodCode.isEmpty()) {
            return new JSONObject().put("errorcode", "1").put("msg", "unknown app or goods");
        }
        Map<String, String> order = parseForm(Rc4Codec.decrypt(request.form.get("ua")));
        String orderId = "N" + nextId.getAndIncrement();
        return new JSONObject().put("errorcode", "0").put("orderid", orderId)
                .put("sign", UrlCodec.md5Lower(goodCode + orderId + appKey))
                .put("goodsname", order.getOrDefault("currencyname", "")).put("goodsdesc", order.getOrDefault("orderdesc", ""));
    }

    /** SDK order from the voucher page; sign = md5(appId + orderId + goodsFee + userId + userToken + appKey) */
    private JSONObject voucherOrder(Request request) throws Exception {
        String appId = request.query.get("app_id");
        String appKey = appKeys.get(appId);
        if (appKey == null) {
            return new JSONObject().put("errorcode", "1").put("msg", "unknown app");
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Md5.digestBytes(appKey), "AES"));
        String encrypted = URLDecoder.decode(request.form.get(""), "UTF-8");
        Map<String, String> order = parseForm(new String(cipher.doFinal(java.util.Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8));
        if (vouchers <= 0) {
            return new JSONObject().put("errorcode", "1").put("msg", "no voucher");
        }
        vouchers--;
        String orderId = "V" + nextId.getAndIncrement();
        String goodsFee = order.get("payamount");
        return new JSONObject().put("errorcode", "0").put("orderid", orderId).put("goodsfee", goodsFee)
                .put("sign", UrlCodec.md5Lower(appId + orderId + goodsFee + order.get("user_id") + order.get("usertoken") + appKey));
    }

    /** a channel sid ("accountId.session") exchanged for the DJ user of that account */
    private JSONObject djLogin(Map<String, String> form) throws Exception {
        JSONObject answer = new JSONObject().put("transType", "CREATE_USER");
        String sid = form.getOrDefault("ChannelToken", "");
        int dot = sid.indexOf('.');
        if (!appKeys.containsKey(form.get("AppId")) || dot <= 0) {
            return answer.put("code", 1001).put("msg", "invalid sid");
        }
        String accountId = sid.substring(0, dot);
        User user = usersByAccount.get(accountId);
        if (user == null) {
            user = new User();
            user.accountId = accountId;
            user.userId = String.valueOf(nextId.getAndIncrement());
            user.nickName = "player" + user.userId;
            usersByAccount.put(accountId, user);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        JSONObject data = new JSONObject().put("accountId", user.accountId).put("nickName", user.nickName);
        return answer.put("code", 0).put("msg", "ok").put("userId", user.userId).put("token", user.token)
                .put("ext", new JSONObject().put("data", data).toString());
    }

    private JSONObject djCheckToken(Map<String, String> params) {
        User user = userById(params.get("UserId"));
        return user != null && user.token.equals(params.get("Token")) ? ok() : result(1, "invalid token");
    }

    /** a DJ order for a channel pay; its sign is what the channel's pay notify must bring back */
    private JSONObject djPay(Map<String, String> form) throws Exception {
        JSONObject answer = new JSONObject().put("transType", "CREATE_ORDER");
        User user = userById(form.get("UserId"));
        if (user == null || !user.token.equals(form.get("Token"))) {
            return answer.put("code", 1002).put("msg", "not logged in");
        }
        Order order = new Order();
        order.orderId = "DJ" + nextId.getAndIncrement();
        order.amount = form.get("Amount");
        order.sign = UrlCodec.md5Lower(order.orderId + order.amount + user.accountId + channelSecret);
        djOrders.put(order.orderId, order);
        return answer.put("code", 0).put("msg", "ok").put("orderId", order.orderId)
                .put("ext", new JSONObject().put("sign", order.sign).toString());
    }

    private String djNotify(Map<String, String> form) {
        Order order = djOrders.get(form.get("cpOrderId"));
        if (order == null || !order.sign.equals(form.get("sign")) || !"S".equals(form.get("orderStatus"))) {
            return "FAILURE";
        }
        order.paid = true;
        return "SUCCESS";
    }

    private JSONObject djCheck(Map<String, String> form) {
        Order order = djOrders.get(form.get("OrderId"));
        if (order == null) {
            return result(3008, "no such order");
        }
        return order.paid ? ok() : result(3002, "unpaid");
    }

    // ---- helpers ----

    private User userById(String userId) {
        for (User user : usersByAccount.values()) {
            if (user.userId.equals(userId)) {
                return user;
            }
        }
        return null;
    }

    private static JSONObject ok() {
        return result(0, "ok");
    }

    private static JSONObject result(int code, String msg) {
        return new JSONObject(Map.of("code", code, "msg", msg));
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    private static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> values = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return values;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(decode(name), decode(value));
        }
        return values;
    }

    /** URL-decodes, keeping text that is not URL-encoded as it is */
    private static String decode(String text) throws IOException {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
