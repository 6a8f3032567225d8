// Stand-in for everything the app reaches over HTTP: its backend (apps_api/api.php, see Backend)
// and the Google map web services (maps.googleapis.com, see MapServices), on 127.0.0.1.
package com.draroria.poputchik.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small in-process HTTP server. Routes: {@value MapServices#DIRECTIONS}, {@value MapServices#AUTOCOMPLETE},
 * {@value MapServices#GEOCODE} (map services, any method); {@code /avatars/<file>} (uploaded avatars);
 * every other path is the backend (the app posts to {@link #apiUrl()}). Every reply is HTTP 200 with
 * {@code Cache-Control: no-store}; JSON replies are {@code application/json; charset=utf-8}, and the
 * map-service ones escape non-ASCII as {@code \\uXXXX} (the app reads those with a default or ISO-8859-1
 * charset).
 *
 * <pre>
 *   StubServer server = StubServer.start();   // 127.0.0.1, a free port
 *   server.useForApp();                        // -Dapi.url=server.apiUrl(), -Dmaps.url=server.mapsUrl()
 *   ...
 *   server.stop();
 * </pre>
 */
public final class StubServer {

    /** Path of the backend, as in the app's own URL. */
    public static final String API_PATH = "/apps_api/api.php";
    /** JVM-wide: the port last used, tried first by {@link #start()} so a URL read once stays valid. */
    private static final String PORT_PROPERTY = "stubserver.port";

    private final HttpServer http;
    private final ExecutorService executor;
    private final Backend backend;
    private final String baseUrl;

    private StubServer(HttpServer http, ExecutorService executor) {
        this.http = http;
        this.executor = executor;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        this.backend = new Backend(baseUrl);
        // A single context on / takes every path and method. serve picks the route from the path
        // alone, and only a missing avatar gets a status other than 200.
        http.createContext("/", this::serve);
    }

    /**
     * Starts a server with empty state on 127.0.0.1. It takes the port the previous server of this JVM
     * had when that port is free again (the app keeps {@code ServerRequest.apiUrl} from when that class
     * was first loaded), otherwise any free port.
     */
    public static StubServer start() throws IOException {
        String previous = System.getProperty(PORT_PROPERTY);
        if (previous != null) {
            try {
                return start(Integer.parseInt(previous));
            } catch (BindException | NumberFormatException e) {
                // taken: use a new port
            }
        }
        return start(0);
    }

    /** Starts a server on the given port of 127.0.0.1 (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        // Binds only the loopback address, with a backlog of 50. Unlike the real backend and
        // Google's map services, it can be reached only from this machine.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        StubServer server = new StubServer(http, executor);
        http.start();
        System.setProperty(PORT_PROPERTY, String.valueOf(http.getAddress().getPort()));
        return server;
    }

    /** Stops the server at once. */
    public void stop() {
        // Stopping drops every user, bid and message, because that state lives only in this
        // server's Backend. A real backend would keep them, and the next start begins empty.
        http.stop(0);
        executor.shutdownNow();
    }

    /** E.g. {@code http://127.0.0.1:41234}. */
    public String baseUrl() {
        return baseUrl;
    }

    /** The value for {@code api.url}: {@code baseUrl() + "/apps_api/api.php"}. */
    public String apiUrl() {
        return baseUrl + API_PATH;
    }

    /** The value for {@code maps.url} (scheme and host of the map-service URLs): {@code baseUrl()}. */
    public String mapsUrl() {
        return baseUrl;
    }

    /** Sets the system properties {@code api.url} and {@code maps.url} to this server. */
    public StubServer useForApp() {
        System.setProperty("api.url", apiUrl());
        System.setProperty("maps.url", mapsUrl());
        return this;
    }

    // ------------------------------------------------------------------ read-only state, for tests

    /** Registered users, in registration order (ids "1", "2", ...). */
    public List<Backend.User> users() {
        return backend.users();
    }

    /** The user registered with this phone (digits compared), or null. */
    public Backend.User user(String phone) {
        String digits = phone.replaceAll("\\D", "");
        for (Backend.User u : backend.users()) {
            if (u.phone().equals(digits) || u.phone().equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** The id of the user who last logged in (users.auth) with this token and has not logged out, or null. */
    public String userIdForToken(String token) {
        return backend.userIdForToken(token);
    }

    /** All bids ever created (ids "1001", "1002", ...), deleted ones flagged. */
    public List<Backend.Bid> bids() {
        return backend.bids();
    }

    /** Messages to support (users.send-message-admin). */
    public List<Backend.SupportMessage> supportMessages() {
        return backend.supportMessages();
    }

    /** Pushes the real backend would have sent: one per chat message, to its addressee. */
    public List<Backend.Push> pushes() {
        return backend.pushes();
    }

    /** Every backend request received, in order. */
    public List<Backend.Request> requests() {
        return backend.requests();
    }

    /** The last backend request with this action, parsed (the whole envelope), or null. */
    public JsonObject lastRequest(String action) {
        List<Backend.Request> all = backend.requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            Backend.Request r = all.get(i);
            if (action.equals(r.action())) {
                try {
                    JsonElement e = JsonParser.parseString(r.json());
                    return e.isJsonObject() ? e.getAsJsonObject() : null;
                } catch (RuntimeException ex) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Runs one backend request directly, as if posted (e.g. to set up users or bids through the same
     * protocol), and returns the reply body.
     */
    public String call(String json) {
        return backend.handle(json);
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/maps/api/")) {
                JsonObject reply = MapServices.reply(path, parseForm(rawQuery));
                if (reply == null) {
                    reply = new JsonObject();
                    reply.addProperty("status", "INVALID_REQUEST");
                    reply.addProperty("error_message", "unknown service " + path);
                }
                send(ex, "application/json; charset=utf-8", asciiJson(reply.toString()).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/avatars/")) {
                Object[] avatar = backend.avatar(path.substring("/avatars/".length()));
                if (avatar == null) {
                    ex.getResponseHeaders().set("Cache-Control", "no-store");
                    ex.sendResponseHeaders(404, -1);
                } else {
                    send(ex, (String) avatar[1], (byte[]) avatar[0]);
                }
            } else {
                Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
                if (!form.containsKey("data") && rawQuery != null) {
                    form = parseForm(rawQuery);
                }
                send(ex, "application/json; charset=utf-8", backend.handle(form.get("data")).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, "application/json; charset=utf-8",
                    "{\"status\":\"error\",\"message\":\"server error\"}".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** {@code a=1&b=%D0%9A} as a map, values URL-decoded as UTF-8. */
    static Map<String, String> parseForm(String s) {
        Map<String, String> out = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return out;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    /** JSON text with every non-ASCII character written as a \\uXXXX escape (only strings hold them). */
    static String asciiJson(String json) {
        StringBuilder sb = new StringBuilder(json.length());
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c < 0x80) {
                sb.append(c);
            } else {
                // Google's map services send such characters as plain UTF-8. Here each UTF-16 unit
                // becomes an escape, so a surrogate pair gives two, and any JSON parser reads them
                // back as the same string whatever charset the client decodes with.
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
}
