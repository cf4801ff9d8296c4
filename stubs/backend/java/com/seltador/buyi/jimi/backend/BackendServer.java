package com.seltador.buyi.jimi.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static com.seltador.buyi.jimi.backend.Store.obj;
import static com.seltador.buyi.jimi.backend.Store.s;

/**
 * A stand-in for the app's backend, NOT the real server (which is not to be had): a small
 * in-memory HTTP server on 127.0.0.1 that serves every endpoint of core/http/Api.java with the
 * JSON shapes the app's beans parse ({code, message, header{"X-Total-Page","X-Total-Count"},
 * data}; code 200 is success, errors carry another code and a message), computed from the seed
 * data in backend-seed.json (class path) and from earlier requests. Nothing is canned.
 * <ul>
 * <li>SMS codes are printed to System.out ("SMS &lt;purpose&gt; &lt;phone&gt;: &lt;code&gt;") instead of being
 * sent; {@link #lastSmsCode} gives them to tests.</li>
 * <li>Login returns a token; member calls need "Authorization: Bearer &lt;token&gt;". The one-key
 * login token is "carrier-token:&lt;phone&gt;"; a WeChat authorisation code "wx-code:&lt;openid&gt;"
 * stands for that WeChat account.</li>
 * <li>A websocket server in the same process (by default on the HTTP port + 1) carries the
 * till's scans to the device whose socket id came with the payment-code request
 * (ws://127.0.0.1:wsPort/socketId). {@link #tillScan} or POST /till/scan {payCode, amount,
 * shopId[, couponId]} play the till; GET /till/state?payCode= shows the order;
 * POST /mini/receiveCoupon {transferId, mobileNo} plays the friend who claims a given coupon.</li>
 * <li>GET api/file/getFile/&lt;name&gt; serves uploads, files of data/backend-files, or a generated
 * PNG; GET h5/home?phone=&lt;token of api/encryptPhone&gt; is the H5 page WebActivity opens.</li>
 * </ul>
 * Start: {@code BackendServer.start(0)} (free port), or {@code main [port [wsPort]]} (8090).
 */
public final class BackendServer {

    /** One route: the reply object, or an {@link ApiError} for a business error. */
    interface Handler {
        JsonObject handle(Req r);
    }

    /** A business error: answered with HTTP 200 and {code, message}, as the app expects. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final Store store;
    private final HttpServer http;
    private final TillSocket socket;
    private final ExecutorService executor;
    private final Map<String, Handler> routes = new HashMap<>();
    private final AccountRoutes account;
    private final ShopRoutes shop;
    final WalletRoutes wallet;
    /** Names of the files api/file/getFile has served, oldest first. */
    private final List<String> servedFiles = new java.util.concurrent.CopyOnWriteArrayList<>();

    private BackendServer(int port, int wsPort) throws IOException {
        store = Store.load("/backend-seed.json");
        account = new AccountRoutes(this);
        shop = new ShopRoutes(this);
        wallet = new WalletRoutes(this);
        account.register();
        shop.register();
        wallet.register();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        try {
            socket = openSocket(wsPort > 0 ? wsPort : http.getAddress().getPort() + 1, wsPort > 0);
        } catch (RuntimeException e) {
            http.stop(0);
            throw e;
        }
        http.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
        System.out.println("Backend stand-in on " + baseUrl() + " (websocket " + wsUrl() + ")");
    }

    /**
     * Starts the stand-in on this port (0 = a free port), its websocket on the next port (the
     * app's JWebSocketClientService default) or, when that one is taken, on a free port.
     */
    public static BackendServer start(int port) {
        return start(port, 0);
    }

    /** Starts with the websocket on wsPort (0 = http port + 1 if free, else a free port). */
    public static BackendServer start(int port, int wsPort) {
        try {
            return new BackendServer(port, wsPort);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    private TillSocket openSocket(int wsPort, boolean fixed) {
        TillSocket s = new TillSocket(wsPort, this::onSocketMessage);
        try {
            s.startAndWait();
            return s;
        } catch (IllegalStateException e) {
            if (fixed) throw e;
            TillSocket any = new TillSocket(0, this::onSocketMessage);
            any.startAndWait();
            return any;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's Retrofit should use, e.g. "http://127.0.0.1:8090/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int wsPort() {
        return socket.getPort();
    }

    /** The websocket base; the app connects to wsUrl() + socketId. */
    public String wsUrl() {
        return "ws://127.0.0.1:" + wsPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        try {
            socket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Back to the seed data: every change, login token, SMS code, pay code and scan is forgotten. */
    public void reset() {
        synchronized (store) {
            store.reload();
        }
        servedFiles.clear();
    }

    /** The SMS code last issued to this phone for this purpose (US_APP_LOGIN, ...), or null. */
    public String lastSmsCode(String phone, String purpose) {
        synchronized (store) {
            return s(store.smsCodes.get(phone + "|" + purpose), "code");
        }
    }

    /**
     * Plays the till: scans a payment code for an order of this amount at this shop, and pushes
     * to the device that asked for the code what the app's screens expect (MEMBER_PAY_CODE,
     * NO_DEDUCT_MOENY, CODE_NOT_CAN_USE, WRITE_OFF_COUPON_SUCCESS, COUPON_NOT_CAN_USE).
     * Returns the reply {code, message, data: the pushed message} as JSON text.
     */
    public String tillScan(String payCode, double amount, String shopId) {
        return tillScan(payCode, amount, shopId, null);
    }

    /** As above; with a coupon (its detailId) the till offers that coupon: CHECK_COUPON_DETAIL. */
    public String tillScan(String payCode, double amount, String shopId, String couponDetailId) {
        synchronized (store) {
            return call(() -> wallet.tillScan(payCode, amount, shopId, couponDetailId, null, null)).toString();
        }
    }

    /** The till's view of a scanned code: {state WAITING|PAID|CANCELLED, money, deductMoney, ...}. */
    public String tillState(String payCode) {
        synchronized (store) {
            JsonObject scan = store.scans.get(payCode);
            return scan == null ? null : scan.toString();
        }
    }

    /** Plays the friend who claims a given coupon in the WeChat mini-program. */
    public String receiveTransfer(String transferId, String phone) {
        synchronized (store) {
            return call(() -> wallet.receiveTransfer(transferId, phone)).toString();
        }
    }

    /** The names of the files served so far (api/file/getFile/&lt;name&gt;, oldest first). */
    public List<String> servedFiles() {
        return new java.util.ArrayList<>(servedFiles);
    }

    /** Messages pushed so far to one socket id (oldest first). */
    public List<String> pushedMessages(String socketId) {
        return socket.pushed(socketId);
    }

    void push(String socketId, JsonObject message) {
        socket.push(socketId, message.toString());
    }

    private void onSocketMessage(String socketId, String text) {
        synchronized (store) {
            wallet.onAppMessage(socketId, text);
        }
    }

    // ---------------------------------------------------------------- HTTP

    void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
        int api = path.indexOf("/api/");
        path = api >= 0 ? path.substring(api + 1) : path.replaceAll("^/+", "");
        try {
            Req r = new Req(this, method, path, ex);
            if (path.startsWith("api/file/getFile/")) {
                String name = path.substring("api/file/getFile/".length());
                byte[] bytes;
                synchronized (store) {
                    bytes = shop.file(name);
                }
                String type = bytes != null && bytes.length > 3 && bytes[0] == (byte) 0x89 && bytes[1] == 'P' ? "image/png"
                        : bytes != null && bytes.length > 3 && bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8 ? "image/jpeg"
                        : "application/octet-stream";
                if (bytes != null) servedFiles.add(name);
                send(ex, bytes == null ? 404 : 200, type, bytes == null ? new byte[0] : bytes);
                return;
            }
            if (path.equals("h5/home")) {
                String page;
                synchronized (store) {
                    page = account.h5Home(r);
                }
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("api/queryContentByAdvertId") && r.token() == null) {
                send(ex, 200, "text/html; charset=utf-8", shop.adPage(r.p("advertId")).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Handler h = routes.get(method + " " + path);
            JsonObject reply;
            if (h == null) {
                reply = obj("code", 404, "message", "接口不存在: " + method + " " + path, "data", null);
                log(method, path, reply);
                sendJson(ex, 404, reply);
                return;
            }
            synchronized (store) {
                reply = call(() -> h.handle(r));
            }
            log(method, path, reply);
            if (reply.has("header") && reply.get("header").isJsonObject()) {
                JsonObject header = reply.getAsJsonObject("header");
                for (Map.Entry<String, JsonElement> e : header.entrySet()) {
                    ex.getResponseHeaders().add(e.getKey(), e.getValue().getAsString());
                }
            }
            sendJson(ex, 200, reply);
        } catch (ApiError e) {
            sendJson(ex, 200, obj("code", e.code, "message", e.getMessage(), "data", null));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, obj("code", 500, "message", "服务器内部错误: " + e, "data", null));
        }
    }

    /** Runs a handler; a business error becomes {code, message, header, data:null}. */
    static JsonObject call(java.util.function.Supplier<JsonObject> handler) {
        try {
            return handler.get();
        } catch (ApiError e) {
            return obj("code", e.code, "message", e.getMessage(), "header", pageHeader(0, 0), "data", null);
        }
    }

    private static void log(String method, String path, JsonObject reply) {
        System.out.println("HTTP " + method + " " + path + " -> " + s(reply, "code") + " " + s(reply, "message"));
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject reply) throws IOException {
        send(ex, status, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---------------------------------------------------------------- replies

    static JsonObject ok(Object data) {
        return ok("操作成功", data);
    }

    static JsonObject ok(String message, Object data) {
        return obj("code", 200, "message", message, "data", data);
    }

    static JsonObject pageHeader(int totalPage, int totalCount) {
        return obj("X-Total-Page", totalPage, "X-Total-Count", totalCount);
    }

    /** One page (0-based "page", "size", default size when absent) of a list, with its header. */
    static JsonObject page(List<JsonObject> all, Req r, int defaultSize) {
        int size = r.intParam("size", defaultSize);
        if (size <= 0) size = defaultSize;
        int page = Math.max(0, r.intParam("page", 0));
        JsonArray data = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) data.add(all.get(i));
        JsonObject reply = ok(data);
        reply.add("header", pageHeader((all.size() + size - 1) / size, all.size()));
        return reply;
    }

    /** A whole (unpaged) list, with the same header as one page of it. */
    static JsonObject list(List<JsonObject> all) {
        JsonObject reply = ok(array(all));
        reply.add("header", pageHeader(all.isEmpty() ? 0 : 1, all.size()));
        return reply;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    // ---------------------------------------------------------------- request

    /** One request: query and body fields (JSON or form) merged, the token's member on demand. */
    static final class Req {
        final String method, path;
        final Map<String, String> query = new LinkedHashMap<>();
        final JsonObject body;
        private final String authorization;
        private final Store store;

        Req(BackendServer server, String method, String path, HttpExchange ex) throws IOException {
            this.store = server.store;
            this.method = method;
            this.path = path;
            this.authorization = ex.getRequestHeaders().getFirst("Authorization");
            parseForm(ex.getRequestURI().getRawQuery(), query);
            String text = readAll(ex.getRequestBody());
            JsonObject parsed = new JsonObject();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (!text.trim().isEmpty()) {
                if (type.contains("x-www-form-urlencoded")) {
                    Map<String, String> form = new LinkedHashMap<>();
                    parseForm(text, form);
                    for (Map.Entry<String, String> e : form.entrySet()) parsed.addProperty(e.getKey(), e.getValue());
                } else {
                    try {
                        JsonElement e = JsonParser.parseString(text);
                        if (e.isJsonObject()) parsed = e.getAsJsonObject();
                    } catch (RuntimeException e) {
                        throw new ApiError(400, "请求体不是合法的JSON");
                    }
                }
            }
            this.body = parsed;
        }

        /** A query or body field as text, "" when absent or null. */
        String p(String name) {
            String v = query.get(name);
            if (v == null) v = s(body, name);
            return v == null ? "" : v.trim();
        }

        boolean has(String name) {
            return query.containsKey(name) || (body.has(name) && !body.get(name).isJsonNull());
        }

        int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(p(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The bearer token, or null ("Bearer " with nothing after it is no token). */
        String token() {
            if (authorization == null) return null;
            String t = authorization.trim();
            if (t.regionMatches(true, 0, "Bearer", 0, 6)) t = t.substring(6).trim();
            return t.isEmpty() || t.equals("null") ? null : t;
        }

        JsonObject memberOrNull() {
            return store.member(store.memberOf(token()));
        }

        /** The logged-in member, or a 401 business error. */
        JsonObject member() {
            JsonObject m = memberOrNull();
            if (m == null) throw new ApiError(401, token() == null ? "请先登录" : "登录已失效，请重新登录");
            return m;
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    /** Runs the stand-in until the process is killed: {@code main [port] [wsPort]}, port 8090 by default. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        int wsPort = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        BackendServer server = start(port, wsPort);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
