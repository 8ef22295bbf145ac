/*
 * Stand-in for the apps' backend (not to be had here): a small HTTP server on 127.0.0.1:7009 that answers
 * the calls of 001 (under /app) and the face service of 002 (under /face) from the persons and records in
 * data.json beside it. Sessions and saved results live in memory. Start: java standin.backend.BackendServer
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public class BackendServer {
    public static final int PORT = 7009;

    private final JsonObject data;
    private final HttpServer server;
    /** token -> idCard of the signed-in person, or null */
    private final Map<String, String> sessions = new HashMap<>();
    private final Set<String> certified = new HashSet<>();

    public BackendServer(int port) throws IOException {
        try (InputStream in = resource("data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement person : data.getAsJsonArray("persons")) {
            if (person.getAsJsonObject().get("certified").getAsBoolean()) {
                certified.add(person.getAsJsonObject().get("idCard").getAsString());
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/app/", this::app);
        server.createContext("/face/", this::face);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("backend stand-in listening on 127.0.0.1:" + (args.length > 0 ? args[0] : PORT));
    }

    public void stop() {
        server.stop(0);
    }

    private static InputStream resource(String name) {
        return BackendServer.class.getResourceAsStream("/backend/" + name);
    }

    private synchronized void app(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/app/".length());
        // the app's pages are file pages: their scripts are answered across origins (CORS), with its preflight
        exchange.getResponseHeaders().add("Access-Control-Allow-Origin", "*");
        if (exchange.getRequestMethod().equals("OPTIONS")) {
            exchange.getResponseHeaders().add("Access-Control-Allow-Headers", "Content-Type, accessToken");
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            return;
        }
        JsonObject lastVersion = data.getAsJsonObject("lastVersion");
        if (path.equals("download/" + lastVersion.get("file").getAsString())) {
            try (InputStream in = resource(lastVersion.get("file").getAsString())) {
                send(exchange, in.readAllBytes());
            }
            return;
        }
        JsonObject request = readJson(exchange);
        String token = exchange.getRequestHeaders().getFirst("accessToken");
        if (path.equals("api/init") && request.has("accessToken")) {
            token = request.get("accessToken").getAsString();
        }
        JsonObject person = person(sessions.get(token));
        JsonObject body = new JsonObject();
        int code = 1;
        String message = "成功";
        switch (path) {
            case "api/init":
                if (!sessions.containsKey(token)) {
                    token = UUID.randomUUID().toString();
                    sessions.put(token, null);
                }
                body.addProperty("accessToken", token);
                body.addProperty("isLogin", person != null);
                addUser(body, person);
                JsonObject version = lastVersion.deepCopy();
                version.remove("file");
                version.addProperty("url", "http://" + exchange.getRequestHeaders().getFirst("Host")
                        + "/app/download/" + lastVersion.get("file").getAsString());
                body.add("lastVersion", version);
                break;
            case "api/login":
                JsonObject found = person(request.get("username").getAsString());
                if (token == null || !sessions.containsKey(token)) {
                    code = 0;
                    message = "会话已失效，请重新打开应用";
                } else if (found == null || !found.get("password").getAsString().equals(request.get("password").getAsString())) {
                    code = 0;
                    message = "身份证号或密码错误";
                } else {
                    sessions.put(token, found.get("idCard").getAsString());
                    addUser(body, found);
                }
                break;
            case "api/logout":
                if (person == null) {
                    code = 0;
                    message = "未登录";
                } else {
                    sessions.put(token, null);
                }
                break;
            case "api/survial/queryPersonInfo":
                if (person == null || !person.get("dueThisYear").getAsBoolean()) {
                    code = 0;
                    message = person == null ? "未登录" : "本年度未达到认证条件";
                } else {
                    body.add("aac002", person.get("idCard"));
                    body.add("aae005", person.get("telephone"));
                }
                break;
            case "api/survial/queryResult":
                if (person == null || !certified.contains(person.get("idCard").getAsString())) {
                    code = 0;
                    message = person == null ? "未登录" : "本年度未认证";
                }
                break;
            case "api/survial/saveResult":
                if (person == null) {
                    code = 0;
                    message = "未登录";
                } else if (!certified.add(person.get("idCard").getAsString())) {
                    body.addProperty("errsig", "0");
                    body.addProperty("errmsg", "本年度已认证，无需重复认证");
                } else {
                    body.addProperty("errsig", "1");
                }
                break;
            case "api/getAutheicateInitParams":
                if (person == null) {
                    code = 0;
                    message = "未登录";
                } else {
                    body = data.getAsJsonObject("authParams").deepCopy();
                    body.addProperty("url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/face/");
                }
                break;
            default:
                if (!path.startsWith("phone/")) {
                    code = 0;
                    message = "未知的请求：" + path;
                } else if (path.indexOf('/', "phone/".length()) < 0) {
                    JsonArray services = data.getAsJsonObject("services").getAsJsonArray(path.substring("phone/".length()));
                    body.add("list", services == null ? new JsonArray() : services);
                } else if (person == null) {
                    code = 0;
                    message = "未登录";
                } else {
                    JsonObject records = data.getAsJsonObject("records").getAsJsonObject(person.get("idCard").getAsString());
                    JsonElement list = records == null ? null : records.get(path.substring("phone/".length()));
                    body.add("list", list == null ? new JsonArray() : list);
                }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("resultCode", code);
        reply.addProperty("resultMsg", message);
        reply.add("body", body);
        send(exchange, reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Compares the posted photos with the person's enrolled photo; the best score decides. */
    private synchronized void face(HttpExchange exchange) throws IOException {
        JsonObject request = readJson(exchange);
        JsonObject reply = new JsonObject();
        JsonArray datas = new JsonArray();
        JsonObject person = request.has("cardno") ? person(request.get("cardno").getAsString()) : null;
        if (person == null) {
            reply.addProperty("message", "未找到该人员");
        } else {
            BufferedImage enrolled;
            try (InputStream in = resource("photos/" + person.get("idCard").getAsString() + ".png")) {
                enrolled = ImageIO.read(in);
            }
            double best = 0;
            String photos = request.has("photo") ? request.get("photo").getAsString() : "";
            for (String photo : photos.split(",")) {
                if (!photo.isEmpty()) {
                    best = Math.max(best, similarity(enrolled, ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(photo)))));
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("ismatch", best >= data.get("matchThreshold").getAsDouble());
            result.addProperty("score", String.format("%.2f", best));
            result.add("name", person.get("aac003"));
            datas.add(result);
            reply.addProperty("message", "比对完成");
        }
        reply.add("datas", datas);
        send(exchange, reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** 1 for the same pixels, falling towards 0 with the mean colour difference; 0 for other sizes. */
    static double similarity(BufferedImage a, BufferedImage b) {
        if (a == null || b == null || a.getWidth() != b.getWidth() || a.getHeight() != b.getHeight()) {
            return 0;
        }
        long diff = 0;
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                int p = a.getRGB(x, y), q = b.getRGB(x, y);
                for (int shift = 0; shift < 24; shift += 8) {
                    diff += Math.abs(((p >> shift) & 0xff) - ((q >> shift) & 0xff));
                }
            }
        }
        return 1 - diff / (255.0 * 3 * a.getWidth() * a.getHeight());
    }

    private JsonObject person(String idCard) {
        for (JsonElement person : data.getAsJsonArray("persons")) {
            if (person.getAsJsonObject().get("idCard").getAsString().equals(idCard)) {
                return person.getAsJsonObject();
            }
        }
        return null;
    }

    private static void addUser(JsonObject body, JsonObject person) {
        if (person != null) {
            for (String key : new String[]{"aac003", "idCard", "telephone", "cardType"}) {
                body.add(key, person.get(key));
            }
        }
    }

    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement json = text.isBlank() ? null : new Gson().fromJson(text, JsonElement.class);
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    private static void send(HttpExchange exchange, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
