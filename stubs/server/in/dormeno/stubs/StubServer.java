/*
 * Stand-in for the game's account server (config, SMS codes, register, login, game token, profile,
 * password reset, game page) and for the statistics server (stats config, log upload), which can't
 * be had. No canned answers: all state lives in memory and every answer is computed from the
 * request. No SMS is sent: each code is printed on stdout (and kept for smsCode()).
 */
package in.dormeno.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public class StubServer {
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Random random = new Random();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>(); // "mobile/type" -> code
    private final Map<String, JSONObject> accounts = new ConcurrentHashMap<>(); // mobile -> password, nickname
    private final Map<String, String> acCodes = new ConcurrentHashMap<>(); // ac code -> mobile, used once
    private final Map<String, String> tokens = new ConcurrentHashMap<>(); // game token -> mobile
    private final List<JSONObject> uploads = new CopyOnWriteArrayList<>();

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + port() + path;
    }

    /** The code last "sent" to {@code mobile} for {@code purpose} ("register" or "reset"). */
    public String smsCode(String mobile, String purpose) {
        return smsCodes.get(mobile + "/" + purpose);
    }

    /** The log batches uploaded so far. */
    public List<JSONObject> uploads() {
        return uploads;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            switch (path) {
                case "/config" -> {
                    JSONObject config = new JSONObject().fluentPut("QWLOGINURL", url("/login"))
                            .fluentPut("GETTOKENURL", url("/token")).fluentPut("verificationURL", url("/sms"))
                            .fluentPut("QWRegistURL", url("/register")).fluentPut("QWRestPassURL", url("/reset"))
                            .fluentPut("QWProfileURL", url("/profile")).fluentPut("login_src", url("/game"))
                            .fluentPut("channel", "stub").fluentPut("app_id", "1").fluentPut("game", 1);
                    json(ex, 200, result(0).fluentPut("data", config.toJSONString()));
                }
                case "/sms" -> {
                    String mobile = q.get("mobile");
                    if (mobile == null || !mobile.matches("^1[3-9]\\d{9}$")) {
                        json(ex, 200, result(1));
                    } else {
                        String code = String.format("%06d", random.nextInt(1000000));
                        smsCodes.put(mobile + "/" + q.get("type"), code);
                        System.out.println("SMS code for " + mobile + " (" + q.get("type") + "): " + code);
                        json(ex, 200, result(0));
                    }
                }
                case "/register" -> {
                    JSONObject body = body(ex);
                    String mobile = body.getString("mobile");
                    String code = body.getString("code");
                    if (code == null || !code.equals(smsCode(mobile, "register"))) {
                        json(ex, 200, result(1).fluentPut("data", "wrong verification code"));
                    } else if (accounts.putIfAbsent(mobile, new JSONObject()
                            .fluentPut("password", body.getString("password"))
                            .fluentPut("nickname", "player" + mobile.substring(mobile.length() - 4))) != null) {
                        json(ex, 200, result(1).fluentPut("data", "mobile " + mobile + " is already registered"));
                    } else {
                        json(ex, 200, result(0).fluentPut("data", "ok"));
                    }
                }
                case "/login" -> {
                    String mobile = String.valueOf(q.get("mobile"));
                    JSONObject account = accounts.get(mobile);
                    if (account == null || !account.getString("password").equals(q.get("password"))) {
                        json(ex, 200, result(1).fluentPut("msg", "wrong mobile or password"));
                    } else {
                        String acCode = UUID.randomUUID().toString();
                        acCodes.put(acCode, mobile);
                        json(ex, 200, result(0).fluentPut("ac_code", acCode));
                    }
                }
                case "/token" -> {
                    String mobile = acCodes.remove(String.valueOf(body(ex).getString("ac_code")));
                    if (mobile == null) {
                        json(ex, 200, result(1));
                    } else {
                        String token = UUID.randomUUID().toString();
                        tokens.put(token, mobile);
                        json(ex, 200, result(0).fluentPut("token", token));
                    }
                }
                case "/profile" -> {
                    String mobile = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("token")));
                    json(ex, 200, mobile == null ? result(1) : result(0).fluentPut("mobile", mobile)
                            .fluentPut("nickname", accounts.get(mobile).getString("nickname"))
                            .fluentPut("avatar", url("/avatar.png")));
                }
                case "/avatar.png" -> {
                    BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
                    Graphics g = image.getGraphics();
                    g.setColor(new Color(0x3F51B5));
                    g.fillRect(0, 0, 40, 40);
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    ImageIO.write(image, "png", png);
                    send(ex, 200, "image/png", png.toByteArray());
                }
                case "/reset" -> {
                    String mobile = String.valueOf(q.get("mobile"));
                    String code = q.get("code");
                    JSONObject account = accounts.get(mobile);
                    if (account == null || code == null || !code.equals(smsCode(mobile, "reset"))) {
                        json(ex, 400, result(1));
                    } else {
                        account.put("password", q.get("password"));
                        json(ex, 200, result(0));
                    }
                }
                case "/config/behavior_config/" -> {
                    JSONObject item = new JSONObject().fluentPut("request_url", url("/log"))
                            .fluentPut("beats_status", true).fluentPut("beats_time", 60)
                            .fluentPut("request_interval_status", true).fluentPut("request_interval", 60);
                    json(ex, 200, result(200).fluentPut("data", new JSONArray().fluentAdd(item)));
                }
                case "/log" -> {
                    uploads.add(JSON.parseObject(q.get("json")));
                    send(ex, 200, "text/plain", new byte[0]);
                }
                default -> {
                    if (path.equals("/game") || path.startsWith("/game/")) {
                        send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><title>Game</title>"
                                + "</head><body><h1>Game</h1><p>" + path + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(ex, 404, "text/plain", new byte[0]);
                    }
                }
            }
        } catch (RuntimeException e) {
            // Unreadable request (missing body, bad JSON): answer instead of dropping the connection.
            json(ex, 400, result(1).fluentPut("msg", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static JSONObject body(HttpExchange ex) throws IOException {
        return JSON.parseObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static JSONObject result(int code) {
        return new JSONObject().fluentPut("code", code);
    }

    private static void json(HttpExchange ex, int status, JSONObject body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", body.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length); // 0 would mean chunked
        ex.getResponseBody().write(body);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.start();
        System.out.println("Config URL: " + server.url("/config"));
    }
}
