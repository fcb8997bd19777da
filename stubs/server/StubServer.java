// Stand-in for the app's backends: a small working replacement server (HTTP on one port, the PK websocket on the next, the old PK's game stand-in on the one after).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * One HTTP server for both backends of the app: the old one under /yc/ (answers {code,msg,data}),
 * the refactor's under /doLogin and /yx/ (answers {status,msg,obj,token}); the web pages of
 * {@link Pages} answer HTML; every other GET path is
 * a file served from the kept uploads or from media/ beside the data file. The websocket that
 * relays friend PK messages listens on the HTTP port + 1, the old PK's TCP game stand-in
 * ({@link PkGameServer}) on the HTTP port + 2.
 */
public class StubServer {

    /** A path's work: gets the request, returns the data part of the answer (or a {@link Reply}). */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    /** An answer with its own code, message, token or second object. */
    public static class Reply {
        final int code;
        final String msg;
        final Object data;
        String token;
        Object others;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }

        static Reply fail(int code, String msg) {
            return new Reply(code, msg, null);
        }

        static Reply ok(Object data, String token) {
            Reply reply = new Reply(200, "success", data);
            reply.token = token;
            return reply;
        }

        static Reply okWithOthers(Object data, Object others) {
            Reply reply = new Reply(200, "success", data);
            reply.others = others;
            return reply;
        }
    }

    /** An answer written as it is: the old app's StaticMethod.POST screens read {status, data, error, ...} at the top. */
    static final class Whole {
        final JsonObject body;

        Whole(JsonObject body) {
            this.body = body;
        }
    }

    /** The request as the routes see it: query, form and multipart text fields in one map. */
    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, Upload> files = new LinkedHashMap<>();
        final Map<String, List<String>> headers;
        final Store store;

        Req(String method, String path, Map<String, List<String>> headers, Store store) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.store = store;
        }

        public String str(String name) {
            return params.get(name);
        }

        public String str(String name, String fallback) {
            String v = params.get(name);
            return v == null || v.isEmpty() || "null".equals(v) ? fallback : v;
        }

        public long num(String name, long fallback) {
            String v = str(name, null);
            if (v == null) return fallback;
            try {
                return (long) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public double dbl(String name, double fallback) {
            String v = str(name, null);
            if (v == null) return fallback;
            try {
                return Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The token the request carries: the old app's ?token=, the refactor's Authorization: Bearer. */
        public String token() {
            String t = str("token", null);
            if (t != null) return t;
            List<String> auth = headers.get("Authorization");
            if (auth != null && !auth.isEmpty() && auth.get(0).startsWith("Bearer ")) {
                return auth.get(0).substring(7).trim();
            }
            return null;
        }

        /** The account behind the token, or the one named by studentId / username; null if none. */
        public JsonObject account() {
            JsonObject a = store.accountByToken(token());
            if (a == null && str("studentId", null) != null) a = store.account(num("studentId", -1));
            if (a == null && str("username", null) != null) a = store.accountByPhone(str("username"));
            return a;
        }
    }

    /** A file part of a multipart request. */
    public static class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Store store;
    private final File mediaDir;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> pages = new HashMap<>();
    private HttpServer http;
    private PkRelay relay;
    private PkGameServer game;

    /**
     * @param dataFile the data file (school, accounts, textbooks, ...), read at start
     * @param stateDir where the kept data and the uploads are written
     */
    public StubServer(File dataFile, File stateDir) throws IOException {
        this.store = new Store(dataFile, stateDir);
        this.mediaDir = new File(dataFile.getParentFile(), "media");
        OldRoutes.register(this);
        OldPkRoutes.register(this);
        RefactorRoutes.register(this);
        Pages.register(this);
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A web page: the route gives back the HTML text. */
    void page(String path, Route route) {
        pages.put(path, route);
    }

    Store store() {
        return store;
    }

    /** Starts HTTP on host:port (0 = a free port), the PK websocket on the port after it and the old PK's game stand-in on the next. */
    public StubServer start(String host, int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        relay = new PkRelay(new InetSocketAddress(host, port() + 1), store);
        relay.start();
        game = new PkGameServer(new InetSocketAddress(host, port() + 2), store);
        game.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address to give the app's setting (YOUCAN_SERVER / youcan.server). */
    public String address() {
        return http.getAddress().getHostString() + ":" + port();
    }

    public void stop() {
        http.stop(0);
        game.stop();
        try {
            relay.stop(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().trim().replaceAll("/{2,}", "/");
            Route route = routes.get(path);
            if (pages.containsKey(path)) {
                Req req = new Req(ex.getRequestMethod(), path, ex.getRequestHeaders(), store);
                parseQuery(ex.getRequestURI().getRawQuery(), req.params);
                Object html;
                synchronized (store) {
                    html = pages.get(path).handle(req);
                }
                send(ex, 200, "text/html;charset=utf-8", String.valueOf(html).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (route == null) {
                serveFile(ex, path);
                return;
            }
            Req req = new Req(ex.getRequestMethod(), path, ex.getRequestHeaders(), store);
            parseQuery(ex.getRequestURI().getRawQuery(), req.params);
            readBody(ex, req);
            Object result;
            synchronized (store) {
                store.base = "http://" + ex.getRequestHeaders().getFirst("Host");
                result = route.handle(req);
                store.save();
            }
            if (result instanceof Whole) {
                send(ex, 200, "application/json;charset=utf-8", GSON.toJson(((Whole) result).body).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Reply reply = result instanceof Reply ? (Reply) result : new Reply(200, "success", result);
            JsonObject body = new JsonObject();
            if (path.startsWith("/yc/")) {
                body.addProperty("code", reply.code);
                body.addProperty("msg", reply.msg);
                body.add("data", GSON.toJsonTree(reply.data));
            } else {
                body.addProperty("status", reply.code);
                body.addProperty("msg", reply.msg);
                body.add("obj", GSON.toJsonTree(reply.data));
                body.add("othersObj", GSON.toJsonTree(reply.others));
                body.addProperty("token", reply.token);
            }
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Uploaded files first (kept under the state folder), then the placeholder media. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        path = path.replace("/opt/nginx/yxvue/dist", "");
        File f = store.uploaded(path);
        if (f == null || !f.isFile()) f = new File(mediaDir, path);
        if (!"GET".equals(ex.getRequestMethod()) || path.contains("..") || !f.isFile()) {
            send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Files.probeContentType(f.toPath());
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void readBody(HttpExchange ex, Req req) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) return;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            parseMultipart(body, boundary, req);
        } else if (type != null && type.contains("json")) {
            JsonElement json = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonElement.class);
            if (json != null && json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    req.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String sep = "--" + boundary;
        int at = text.indexOf(sep);
        while (at >= 0) {
            int start = at + sep.length();
            if (text.startsWith("--", start)) break;
            int headEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + sep, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = text.substring(start, headEnd);
            byte[] content = text.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (name != null) {
                if (fileName != null) {
                    req.files.put(name, new Upload(fileName, content));
                } else {
                    req.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next + 2;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /**
     * Starts the server by hand: {@code StubServer [host:port] [data file] [state folder]},
     * by default 127.0.0.1:9990, stubs/server/data.json and target/stub-server.
     */
    public static void main(String[] args) throws IOException {
        String address = args.length > 0 ? args[0] : "127.0.0.1:9990";
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data.json");
        File state = new File(args.length > 2 ? args[2] : "target/stub-server");
        int colon = address.lastIndexOf(':');
        StubServer server = new StubServer(data, state)
                .start(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
        System.out.println("stub server on http://" + server.address() + " (PK websocket on port " + (server.port() + 1)
                + ", old PK game stand-in on port " + (server.port() + 2) + "); point the app at it with YOUCAN_SERVER=" + server.address());
    }
}
