/*
 * Stand-in for the app's own HTTP API server (the /v2/*, /v3/* endpoints of CloudApiV2/V3/V4, AMApiV3,
 * DMApiV1/V3, VASApiV3, VasApiV2, MainApiV2 ...). An in-memory server on 127.0.0.1 built on the JDK's
 * HttpServer: the Routes classes beside this one register the endpoints the app calls,
 * and every answer is computed from what the app sent and from the state kept here.
 */
package com.belvirex.apiserver;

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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ApiServer {

    /** One endpoint: computes the JSON answer from the request. */
    public interface Route {
        JsonElement handle(Request request) throws Exception;
    }

    /** What the app sent. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, List<String>> headers;
        public final String rawBody;
        /** The JSON body, or an empty object when the body is no JSON object (form fields are in query). */
        public final JsonObject body;

        Request(String method, String path, Map<String, String> query, Map<String, List<String>> headers, String rawBody) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.rawBody = rawBody;
            JsonObject parsed = new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(rawBody);
                if (e.isJsonObject()) {
                    parsed = e.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
                parseForm(rawBody, query);
            }
            this.body = parsed;
        }

        /** A field of the JSON body, else of the query or form. */
        public String field(String name) {
            if (body.has(name) && !body.get(name).isJsonNull()) {
                JsonElement e = body.get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return query.get(name);
        }

        /** The "header" object the app puts into each JSON body (HeaderHelper). */
        public JsonObject header() {
            return body.has("header") && body.get("header").isJsonObject() ? body.getAsJsonObject("header") : new JsonObject();
        }
    }

    public static final Gson GSON = new Gson();

    private static ApiServer instance;

    private final HttpServer server;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    /** Shared in-memory state of the server, keyed by what each Routes class keeps (accounts, devices, ...). */
    public final Map<String, Object> state = new ConcurrentHashMap<>();
    /** Endpoints that fail on the server (answer HTTP 500) while their path is in here. */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();

    private ApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        // the endpoints of each Routes class (one line each)
        AccountRoutes.register(this);
        DeviceRoutes.register(this);
        SettingsRoutes.register(this);
        PlatformRoutes.register(this);
        CloudRoutes.register(this);
        AddDeviceRoutes.register(this);
        MessageRoutes.register(this);
        server.start();
    }

    /** Starts the server once (on a free port of 127.0.0.1) and returns it. */
    public static synchronized ApiServer start() {
        if (instance == null) {
            try {
                instance = new ApiServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    /** The base address, e.g. http://127.0.0.1:40123 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Clears the kept state (tests start from an empty server). */
    public void reset() {
        state.clear();
    }

    @SuppressWarnings("unchecked")
    public <T> T state(String key, java.util.function.Supplier<T> create) {
        return (T) state.computeIfAbsent(key, k -> create.get());
    }

    /** The V3 answer shape: {"header":{"error_code":"0","error_msg":"success"},"body":body}. */
    public static JsonObject ok(Object body) {
        JsonObject o = new JsonObject();
        o.add("header", header("0", "success"));
        if (body != null) {
            o.add("body", body instanceof JsonElement ? (JsonElement) body : GSON.toJsonTree(body));
        }
        return o;
    }

    public static JsonObject error(String code, String msg) {
        JsonObject o = new JsonObject();
        o.add("header", header(code, msg));
        return o;
    }

    private static JsonObject header(String code, String msg) {
        JsonObject h = new JsonObject();
        h.addProperty("error_code", code);
        h.addProperty("error_msg", msg);
        return h;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), query);
        String raw = read(ex.getRequestBody());
        Route route = routes.get(path);
        int status = 200;
        String answer;
        try {
            if (route == null) {
                status = 404;
                answer = error("404", "no such endpoint: " + path).toString();
            } else if (failing.contains(path)) {
                status = 500;
                answer = error("500", "server error: " + path).toString();
            } else {
                JsonElement result = route.handle(new Request(ex.getRequestMethod(), path, query, ex.getRequestHeaders(), raw));
                answer = result == null ? "" : result.toString();
            }
        } catch (Exception e) {
            status = 500;
            answer = error("500", String.valueOf(e)).toString();
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }
}
