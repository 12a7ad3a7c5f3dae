/*
 * Stand-in for the app's server (the hosts in Config/UrlCinfig, which can't be had here): a small HTTP server on a
 * free loopback port, for tests and the start command. Its state is loaded from stubs/server/data.json and kept in
 * memory; each path answers from that state and the request, in the JSON shape the app's beans read
 * ({"success":..., "message":..., "data":...}). Point the app at it with the system property app.server = url().
 */
package com.talvorix.parent.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class AppServer {

    /** One request: its path, its headers and its parameters from the query, a form body or a JSON body. */
    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public JsonObject json;
        /** The body as text (e.g. a multipart form, which is not parsed into params). */
        public String body = "";
        /** The body as it came (e.g. an uploaded image). */
        public byte[] bytes;

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    public interface Handler {
        JsonObject handle(Req req);
    }

    private static AppServer shared;

    /**
     * The one server of this process, started on first use; app.server points at it. Config/UrlCinfig reads that
     * setting once, so every run in the process talks to this one server.
     */
    public static synchronized AppServer shared() throws IOException {
        if (shared == null) {
            shared = new AppServer();
            System.setProperty("app.server", shared.url());
        }
        return shared;
    }

    private final File data;
    private JsonObject state;
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;
    /** Uploaded files by their path on this server (e.g. head images), served back by GET. */
    public final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    /** The requests served so far, newest last, as "METHOD path". */
    public final java.util.List<String> log = new java.util.concurrent.CopyOnWriteArrayList<>();

    public AppServer() throws IOException {
        this(new File("stubs/server/data.json"));
    }

    public AppServer(File data) throws IOException {
        this.data = data;
        reset();
        Routes.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        http.start();
    }

    /** Loads the state anew from the data file and forgets the requests served. */
    public synchronized void reset() throws IOException {
        state = JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        log.clear();
        files.clear();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The server's state, as loaded from data.json and changed by the requests since. */
    public JsonObject state() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("code", "200");
        o.addProperty("message", "成功");
        o.add("data", data);
        return o;
    }

    public static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("code", "500");
        o.addProperty("message", message);
        return o;
    }

    /** The first element of the array named in the state whose field equals the value, or null (also with no such array). */
    public JsonObject find(String array, String field, String value) {
        if (!state.has(array)) {
            return null;
        }
        for (JsonElement e : state.getAsJsonArray(array)) {
            JsonElement f = e.getAsJsonObject().get(field);
            if (f != null && !f.isJsonNull() && f.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        Req req = new Req(ex.getRequestMethod(), path);
        for (Map.Entry<String, java.util.List<String>> h : ex.getRequestHeaders().entrySet()) {
            req.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = req.headers.containsKey("content-type") ? req.headers.get("content-type") : "";
        String text = new String(body, StandardCharsets.UTF_8).trim();
        req.body = text;
        req.bytes = body;
        if (text.startsWith("{")) {
            req.json = JsonParser.parseString(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : req.json.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    req.params.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(text, req.params);
        }
        log.add(req.method + " " + path);
        byte[] out;
        int status = 200;
        String contentType = "application/json;charset=utf-8";
        Handler handler = routes.get(path);
        if (files.containsKey(path)) {
            out = files.get(path);
            contentType = "image/jpeg";
        } else if (path.startsWith("/download/")) {
            out = state.getAsJsonObject("app").get("apkContent").getAsString().getBytes(StandardCharsets.UTF_8);
            contentType = "application/vnd.android.package-archive";
        } else if (handler == null) {
            status = 404;
            out = new Gson().toJson(fail("no such path: " + path)).getBytes(StandardCharsets.UTF_8);
        } else {
            JsonObject answer;
            synchronized (this) {
                answer = handler.handle(req);
            }
            out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }
}
