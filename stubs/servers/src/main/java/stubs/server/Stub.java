/*
 * Helpers shared by the loopback HTTP servers: data(section) reparses the bundled stub-data.json
 * on every call, so each caller gets its own mutable tree, start binds a handler to a free
 * loopback port, and send writes a JSON reply whose optional header pairs are set after
 * Content-Type. Fail derives status and code from each other, e.g. code 403026 gives status 403,
 * and status 400 gives code 400000.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import static java.nio.charset.StandardCharsets.UTF_8;

/** Shared parts of the two stand-in servers: the data file, loopback start, request reading and JSON replies. */
final class Stub {
    static final Gson GSON = new Gson();
    static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private Stub() {}

    /** An error reply: an HTTP status with the app's exception type, or a verification error code. */
    static final class Fail extends RuntimeException {
        final int status, code;
        final String type;

        Fail(int status, String type, String message) {
            super(message);
            this.status = status;
            this.code = status * 1000;
            this.type = type;
        }

        Fail(int code, String message) {
            super(message);
            this.status = code / 1000;
            this.code = code;
            this.type = null;
        }
    }

    /** One section of stub-data.json, read afresh so each server owns its mutable copy. */
    static JsonObject data(String section) {
        try (Reader r = new InputStreamReader(Stub.class.getResourceAsStream("/stub-data.json"), UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject().getAsJsonObject(section);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static HttpServer start(HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", handler);
        server.start();
        return server;
    }

    static String url(HttpServer server, String path) {
        InetSocketAddress a = server.getAddress();
        return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort() + path;
    }

    static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), UTF_8);
    }

    static JsonObject json(String text) {
        return text == null || text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) map.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return map;
    }

    static void send(HttpExchange ex, int status, String body, String... headers) throws IOException {
        byte[] bytes = body.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        for (int i = 0; i + 1 < headers.length; i += 2) ex.getResponseHeaders().set(headers[i], headers[i + 1]);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement e) {
                if (!e.isJsonNull()) o.add(k, e);
            } else if (v instanceof Number n) o.addProperty(k, n);
            else if (v instanceof Boolean b) o.addProperty(k, b);
            else if (v != null) o.addProperty(k, v.toString());
        }
        return o;
    }

    /** The first of the named members that is present, as a string, or null. */
    static String str(JsonObject o, String... names) {
        for (String n : names) if (o.has(n) && !o.get(n).isJsonNull()) return o.get(n).getAsString();
        return null;
    }

    static String need(JsonObject o, String... names) {
        String v = str(o, names);
        if (v == null || v.isBlank()) throw new Fail(400, null, "Missing " + names[0]);
        return v;
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    static String code(int length) {
        StringBuilder b = new StringBuilder();
        while (b.length() < length) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    static String token() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static String iso(long millis) {
        return ISO.format(Instant.ofEpochMilli(millis));
    }
}
