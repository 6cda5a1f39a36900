/*
 * Stand-in for the app's backend API, which is not available here: a small working replacement on
 * the JDK's HTTP server. Its state lives in memory, seeded from the tables of stubs/server/seed/*.json; every answer
 * is computed from that state and wrapped in the envelope the app reads (returnCode "6006" success,
 * "6007" failure, message, result, resultCount); the web pages the app's web view loads are plain HTML.
 * A log-in sets a JSESSIONID cookie that later calls carry. Start alone: see README.md.
 */
package stubserver;

import com.google.gson.Gson;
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
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {

    /** Answers one call: the request's parameters and session in, the reply's body out. */
    interface Route {
        JsonObject answer(Call call);
    }

    /** One HTTP call as the routes see it. */
    static class Call {
        final Map<String, String> params = new HashMap<>();
        /** The files of a multipart upload, by part name. */
        final Map<String, byte[]> files = new HashMap<>();
        String uid;
        String setCookie;

        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    /** Answers one page request with HTML; null when there is no such page. */
    interface Page {
        String html(String name, Call call);
    }

    static final String OK = "6006";
    static final String FAILED = "6007";
    static final String IMAGES = "file/img/view/";
    static final int PAGE_SIZE = 10;

    final Map<String, Route> routes = new HashMap<>();
    /** HTML pages by path prefix (the web pages the app's web view loads; a path may come with extra leading slashes). */
    final Map<String, Page> pages = new HashMap<>();
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** The last SMS code sent to each phone; the stand-in sends no SMS. */
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Uploaded files by their fsign, served back under file/img/view/. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Path seed;
    JsonObject state;
    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();

    public StubServer(int port, Path seed) throws IOException {
        this.seed = seed;
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        SecurityRoutes.register(this);
        routes.put("commons/fileupload/post", call -> {
            if (call.uid == null) {
                return notLoggedIn();
            }
            JsonArray stored = new JsonArray();
            for (byte[] file : call.files.values()) {
                String fsign = newToken();
                files.put(fsign, file);
                JsonObject row = new JsonObject();
                row.addProperty("fsign", fsign);
                stored.add(row);
            }
            JsonObject body = ok();
            body.add("files", stored);
            return body;
        });
        UserRoutes.register(this);
        DiscoveryRoutes.register(this);
        StartRoutes.register(this);
        MessageRoutes.register(this);
        CalendarRoutes.register(this);
        OrderRoutes.register(this);
        OldRoutes.register(this);
        PlayReleaseRoutes.register(this);
        NoteRoutes.register(this);
        PlayRoutes.register(this);
        AccountRoutes.register(this);
        GuideRoutes.register(this);
    }

    /** Back to the seeded state: no sessions, no codes sent. */
    public synchronized void reset() throws IOException {
        state = new JsonObject();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(seed, "*.json")) {
            for (Path file : files) {
                JsonObject tables = new JsonParser().parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> table : tables.entrySet()) {
                    // A table seeded by several files gets the rows of each.
                    if (state.has(table.getKey()) && table.getValue().isJsonArray()) {
                        state.getAsJsonArray(table.getKey()).addAll(table.getValue().getAsJsonArray());
                    } else {
                        state.add(table.getKey(), table.getValue());
                    }
                }
            }
        }
        sessions.clear();
        smsCodes.clear();
        files.clear();
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The code the last SMS request for this phone would have sent. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public JsonArray table(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    public JsonObject find(String table, String key, String value) {
        for (JsonElement row : table(table)) {
            JsonElement field = row.getAsJsonObject().get(key);
            if (field != null && field.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    /** Opens a session for the user and has the reply set its cookie. */
    void logIn(Call call, String uid) {
        String token = newToken();
        sessions.put(token, uid);
        call.uid = uid;
        call.setCookie = "JSESSIONID=" + token + "; Path=/";
    }

    static JsonObject reply(String code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("returnCode", code);
        body.addProperty("message", message);
        return body;
    }

    static JsonObject ok() {
        return reply(OK, "操作成功");
    }

    /** The success envelope carrying a result (a row, a list) and, for lists, how many rows in all. */
    static JsonObject ok(JsonElement result, Integer resultCount) {
        JsonObject body = ok();
        body.add("result", result);
        if (resultCount != null) {
            body.addProperty("resultCount", resultCount);
        }
        return body;
    }

    /** The rows of the page asked for (pageParam counts from 1; empty asks for the first), PAGE_SIZE to a page. */
    static JsonArray page(Iterable<? extends JsonElement> rows, String pageParam) {
        int pageNum = pageParam.isEmpty() ? 1 : Integer.parseInt(pageParam);
        JsonArray page = new JsonArray();
        int i = 0;
        for (JsonElement row : rows) {
            if (i >= (pageNum - 1) * PAGE_SIZE && i < pageNum * PAGE_SIZE) {
                page.add(row);
            }
            i++;
        }
        return page;
    }

    static JsonObject failed(String message) {
        return reply(FAILED, message);
    }

    static JsonObject notLoggedIn() {
        return failed("请先登录");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        if (path.startsWith(IMAGES)) {
            byte[] file = files.get(path.substring(IMAGES.length()));
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            try (OutputStream os = exchange.getResponseBody()) {
                if (file != null) {
                    os.write(file);
                }
            }
            return;
        }
        Call call = new Call();
        parseForm(exchange.getRequestURI().getRawQuery(), call.params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), call.params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()), call);
        } else if (type != null && type.startsWith("application/json") && body.length > 0) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                call.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        }
        call.uid = sessionUid(exchange.getRequestHeaders().get("Cookie"));
        for (Map.Entry<String, Page> page : pages.entrySet()) {
            if (path.replaceFirst("^/+", "").startsWith(page.getKey())) {
                String html;
                synchronized (this) {
                    html = page.getValue().html(path.replaceFirst("^/+", "").substring(page.getKey().length()), call);
                }
                byte[] out = html == null ? new byte[0] : html.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "text/html;charset=UTF-8");
                exchange.sendResponseHeaders(html == null ? 404 : 200, html == null ? -1 : out.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(out);
                }
                return;
            }
        }
        Route route = routes.get(path);
        // A route registered as "a/b/" serves "a/b/{id}", with the last part as the parameter "pathTail".
        String parent = path.substring(0, path.lastIndexOf('/') + 1);
        if (route == null && !parent.isEmpty() && routes.containsKey(parent)) {
            call.params.put("pathTail", path.substring(parent.length()));
            route = routes.get(parent);
        }
        JsonObject answer;
        int status = 200;
        if (route == null) {
            status = 404;
            answer = failed("no such api: " + path);
            System.err.println("stand-in backend: no route for " + path);
        } else {
            synchronized (this) {
                answer = route.answer(call);
            }
        }
        if (call.setCookie != null) {
            exchange.getResponseHeaders().add("Set-Cookie", call.setCookie);
        }
        byte[] out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private String sessionUid(List<String> cookieHeaders) {
        if (cookieHeaders == null) {
            return null;
        }
        for (String header : cookieHeaders) {
            for (String piece : header.split(";")) {
                String[] pair = piece.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("JSESSIONID") && sessions.containsKey(pair[1])) {
                    return sessions.get(pair[1]);
                }
            }
        }
        return null;
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    /** Splits a multipart body: fields into params, parts with a file name into files. */
    private static void parseMultipart(byte[] body, String boundary, Call call) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            if (headers.contains("filename=")) {
                call.files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                call.params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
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

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18686;
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/server/seed");
        StubServer server = new StubServer(port, seed).start();
        System.out.println("stand-in backend on http://127.0.0.1:" + server.port() + "/api/");
    }
}
