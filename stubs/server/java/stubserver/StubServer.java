// Stand-in for the app's back-end servers (main server, ISY service, IM server): a small JDK HTTP server
// with in-memory state seeded from stubs/server/seed.json. Routes are registered by the per-area *Routes classes.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs a loopback JDK HttpServer whose one context parses each request into a Req holding the
 * query, the headers, and a multipart, urlencoded or JSON body. Paths under files/ are served from
 * storeFile's memory; other requests dispatch on "METHOD path", with "* path" as the fallback. The
 * per-area Routes classes register their handlers in the constructor and share the JSON state
 * through area(). A Raw result is sent as-is, anything else as JSON, and a thrown error becomes a
 * 500 built with fail.
 */
public final class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject state;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, String> fileNames = new ConcurrentHashMap<>();
    private final Map<String, byte[]> fileData = new ConcurrentHashMap<>();
    private final AtomicInteger fileIds = new AtomicInteger();

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    public static final class Req {
        public String method, path;
        public Map<String, String> query = new LinkedHashMap<>(), form = new LinkedHashMap<>(), headers = new LinkedHashMap<>();
        public Map<String, byte[]> files = new LinkedHashMap<>();
        public Map<String, String> fileNames = new LinkedHashMap<>();
        public JsonElement json;

        public String param(String k) {
            if (query.containsKey(k)) return query.get(k);
            if (form.containsKey(k)) return form.get(k);
            if (json != null && json.isJsonObject() && json.getAsJsonObject().has(k)) {
                JsonElement e = json.getAsJsonObject().get(k);
                if (e.isJsonNull()) return null;
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }
    }

    public static final class Raw {
        final String contentType;
        final byte[] body;

        public Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    private StubServer(int port) throws IOException {
        File seed = new File("stubs/server/seed.json");
        // Without a seed file the state starts empty, and area() adds empty areas on demand.
        String text = seed.isFile() ? new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8) : "{}";
        state = JsonParser.parseString(text).getAsJsonObject();
        // Port 0 lets the system choose a free port; base() reads the bound port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        ProfileRoutes.register(this);
        AvatarRoutes.register(this);
        WorkRoutes.register(this);
        ServiceRoutes.register(this);
        EditServiceRoutes.register(this);
        ContactRoutes.register(this);
        AlumniRoutes.register(this);
        ImRoutes.register(this);
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.server.start();
        return s;
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public JsonObject state() {
        return state;
    }

    /**
     * This uses the same lock that serve holds around each handler, so area creation and handler
     * changes to state never interleave.
     */
    public synchronized JsonObject area(String key) {
        if (!state.has(key) || !state.get(key).isJsonObject()) state.add(key, new JsonObject());
        return state.getAsJsonObject(key);
    }

    public void route(String method, String path, Handler h) {
        routes.put(method.toUpperCase() + " " + path, h);
    }

    public String storeFile(String name, byte[] data) {
        String id = String.valueOf(fileIds.incrementAndGet());
        // Slashes are replaced so the name stays a single path segment, because serve looks files
        // up by the id segment alone.
        String safe = (name == null || name.isEmpty()) ? "file" : name.replaceAll("[/\\\\]", "_");
        fileNames.put(id, safe);
        fileData.put(id, data);
        try {
            return base() + "files/" + id + "/" + URLEncoder.encode(safe, "UTF-8").replace("+", "%20");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bytes storeFile kept for url; null for a url not stored here. */
    byte[] fileBytes(String url) {
        String prefix = base() + "files/";
        return url != null && url.startsWith(prefix) ? fileData.get(url.substring(prefix.length()).split("/")[0]) : null;
    }

    /** o's key as text; "" when it is absent or null. */
    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** t with the HTML special characters escaped. */
    static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** An HTML page: the title (escaped) as its title and heading, then body (HTML). */
    static Raw page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>"
                + esc(title) + "</h3>" + body + "</body></html>";
        return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static JsonObject ok(Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1000);
        o.addProperty("msg", "success");
        o.add("result", result == null ? JsonNull.INSTANCE : GSON.toJsonTree(result));
        return o;
    }

    public static JsonObject fail(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    public static JsonObject imOk(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", 1);
        o.addProperty("resultMsg", "success");
        o.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        return o;
    }

    public static JsonObject imFail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", 0);
        o.addProperty("resultMsg", msg);
        return o;
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.base());
        Thread.currentThread().join();
    }

    // ---- serving ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod().toUpperCase();
            String p = ex.getRequestURI().getRawPath();
            // '+' is escaped first so that URLDecoder keeps it as a literal plus in the path
            // rather than a space; query and form values still decode '+' as a space.
            r.path = decode(p.startsWith("/") ? p.substring(1) : p);
            parseUrlencoded(ex.getRequestURI().getRawQuery(), r.query);
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                if (!h.getValue().isEmpty()) r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = r.headers.getOrDefault("content-type", "");
            String lct = ct.toLowerCase();
            if (lct.startsWith("multipart/")) {
                parseMultipart(body, ct, r);
            } else if (lct.startsWith("application/x-www-form-urlencoded")) {
                parseUrlencoded(new String(body, StandardCharsets.UTF_8), r.form);
            } else if (body.length > 0) {
                try {
                    r.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                } catch (RuntimeException notJson) {
                    r.json = null;
                }
            }
            if (r.method.equals("GET") && r.path.startsWith("files/")) {
                String[] parts = r.path.split("/");
                byte[] data = parts.length >= 2 ? fileData.get(parts[1]) : null;
                if (data == null) {
                    send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = URLConnection.guessContentTypeFromName(fileNames.get(parts[1]));
                    send(ex, 200, type == null ? "application/octet-stream" : type, data);
                }
                return;
            }
            Handler h = routes.get(r.method + " " + r.path);
            if (h == null) h = routes.get("* " + r.path);
            if (h == null) {
                send(ex, 404, "application/json; charset=utf-8",
                        fail(404, "no route " + r.method + " " + r.path).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object out;
            synchronized (this) {
                out = h.handle(r);
            }
            if (out instanceof Raw) {
                send(ex, 200, ((Raw) out).contentType, ((Raw) out).body);
            } else {
                String json = out instanceof JsonElement ? out.toString() : GSON.toJson(out);
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {
            StringWriter sw = new StringWriter();
            t.printStackTrace(new PrintWriter(sw));
            System.err.println("stub server: " + sw);
            send(ex, 500, "application/json; charset=utf-8",
                    fail(500, String.valueOf(t)).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // -1 tells HttpExchange that there is no body.
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void parseUrlencoded(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                into.put(k, v);
            } catch (Exception ignored) {
                // malformed pair: skip it
            }
        }
    }

    private static void parseMultipart(byte[] body, String contentType, Req r) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith("boundary=")) {
                boundary = piece.substring(9);
                if (boundary.startsWith("\"") && boundary.endsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
            }
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            // A delimiter followed by "--" is the closing boundary, so parsing ends there.
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd >= 0 && headEnd < end) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, end);
                String name = null, fileName = null;
                for (String line : head.split("\r\n")) {
                    if (!line.toLowerCase().startsWith("content-disposition")) continue;
                    name = attr(line, "name");
                    fileName = attr(line, "filename");
                }
                if (name != null) {
                    if (fileName != null) {
                        r.files.put(name, content);
                        r.fileNames.put(name, fileName);
                    } else {
                        r.form.put(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    private static String attr(String line, String key) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            int i = piece.indexOf('=');
            if (i > 0 && piece.substring(0, i).trim().equalsIgnoreCase(key)) {
                String v = piece.substring(i + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
