/*
 * Stand-in for the app's backend server, which can't be had here. A small in-memory HTTP server
 * (JDK com.sun.net.httpserver) on 127.0.0.1 that serves every request the app makes (paths matched
 * without regard to case), keeping its state in Store. Start it with
 *   java -cp <classpath> backend.BackendServer [port]        (default port 8787)
 * or in-process with BackendServer.start(0) (a free port). Point the app at it with the system
 * property "backend.url" (see app.net.BackendOverride). OTP codes and reset passwords are printed.
 */
package backend;

import com.google.gson.Gson;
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
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public class BackendServer {

    public static final int DEFAULT_PORT = 8787;
    static final Gson GSON = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();

    /** A handler of one route. */
    interface Route {
        Object handle(Req r) throws ApiError;
    }

    /** An error reply in the shape MyException.parse reads. */
    static class ApiError extends Exception {
        final int status;
        final int code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** A raw reply (a bare true/false, or a stored file). */
    static class Raw {
        final byte[] body;
        final String type;

        Raw(byte[] body, String type) {
            this.body = body;
            this.type = type;
        }
    }

    /** One request: query, form or multipart fields, uploaded files, JSON body. */
    static class Req {
        String method, path, host;
        final Map<String, String> query = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Map<String, String> form = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Map<String, java.util.List<String>> multi = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Map<String, Raw> files = new HashMap<>();
        byte[] body = new byte[0];
        Store store;

        String q(String name) {
            String v = query.get(name);
            return v != null ? v : form.get(name);
        }

        long qLong(String name, long def) {
            String v = q(name);
            try {
                return v == null || v.isEmpty() ? def : Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int take() {
            return (int) Math.max(0, Math.min(qLong("take", 20), 100000));
        }

        int skip() {
            return (int) Math.max(0, qLong("skip", 0));
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonElement json() throws ApiError {
            String t = text().trim();
            if (t.isEmpty()) return new JsonObject();
            try {
                return JsonParser.parseString(t);
            } catch (RuntimeException e) {
                throw new ApiError(400, 400, "Invalid request body");
            }
        }

        JsonObject obj() throws ApiError {
            JsonElement e = json();
            if (!e.isJsonObject()) throw new ApiError(400, 400, "Invalid request body");
            return e.getAsJsonObject();
        }

        /** The account of the accessToken; code 1000 when it is missing or unknown. */
        JsonObject user() throws ApiError {
            String token = query.get("accessToken");
            Long id = token == null ? null : store.tokens.get(token);
            JsonObject u = id == null ? null : store.users.get(id);
            if (u == null) throw new ApiError(401, 1000, "Your session has expired. Please log in again.");
            return u;
        }

        /** Base URL under which this server's stored files are reachable by the client. */
        String fileBase() {
            return "http://" + (host == null ? "127.0.0.1" : host) + "/Files/";
        }
    }

    private final HttpServer server;
    public final Store store;
    private final Map<String, Route> routes = new HashMap<>();

    private BackendServer(int port) throws IOException {
        store = new Store();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        AccountRoutes.register(this);
        ChatRoutes.register(this);
        CareRoutes.register(this);
        MoneyRoutes.register(this);
        route("Files", r -> {
            throw new ApiError(404, 404, "Not found");
        });
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.server.start();
        return s;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The value for the "backend.url" setting that points the app here. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    void route(String path, Route route) {
        routes.put(normalize(path), route);
    }

    private static String normalize(String path) {
        String p = path.replaceAll("/+", "/").toLowerCase(java.util.Locale.ROOT);
        if (p.startsWith("/")) p = p.substring(1);
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req r = new Req();
            r.store = store;
            r.method = ex.getRequestMethod();
            r.path = normalize(ex.getRequestURI().getRawPath());
            r.host = ex.getRequestHeaders().getFirst("Host");
            parseForm(ex.getRequestURI().getRawQuery(), r.query);
            r.body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                parseForm(r.text(), r.form);
            } else if (ct != null && ct.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(r, ct);
            }
            Object result;
            synchronized (store) {
                if (r.path.startsWith("files/")) {
                    result = store.files.get(r.path.substring(6));
                    if (result == null) throw new ApiError(404, 404, "File not found");
                } else {
                    Route route = routes.get(r.path);
                    if (route == null) throw new ApiError(404, 404, "No such API: " + r.path);
                    result = route.handle(r);
                }
            }
            if (result instanceof Raw) {
                out = ((Raw) result).body;
                type = ((Raw) result).type;
            } else if (result instanceof Boolean) {
                out = result.toString().getBytes(StandardCharsets.UTF_8);
            } else {
                out = GSON.toJson(result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result))
                        .getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            JsonObject err = new JsonObject();
            err.addProperty("ErrorCode", e.code);
            err.addProperty("ErrorMessage", e.getMessage());
            out = GSON.toJson(err).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            JsonObject err = new JsonObject();
            err.addProperty("ErrorCode", 500);
            err.addProperty("ErrorMessage", "Server error: " + e);
            out = GSON.toJson(err).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data: text parts into form (and multi for repeated names), files into files. */
    private static void parseMultipart(Req r, String contentType) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return;
        String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep);
            String data = part.substring(sep + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                java.util.regex.Matcher t = java.util.regex.Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                r.files.put(name.group(1), new Raw(bytes, t.find() ? t.group(1) : guessType(file.group(1))));
            } else {
                String value = new String(bytes, StandardCharsets.UTF_8);
                r.form.put(name.group(1), value);
                r.multi.computeIfAbsent(name.group(1), k -> new java.util.ArrayList<>()).add(value);
            }
        }
    }

    static String guessType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer s = start(port);
        System.out.println("Backend stand-in listening on " + s.getUrl()
                + "  (start the app with -Dbackend.url=" + s.getUrl() + ")");
    }
}
