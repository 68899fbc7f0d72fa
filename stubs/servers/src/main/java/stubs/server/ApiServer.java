package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import static stubs.server.Stub.need;
import static stubs.server.Stub.obj;
import static stubs.server.Stub.str;

/**
 * Stands in for the app's backend: the chat service (v1/…, v2/… of LisaChatApiService) and the
 * account service (auth/…, user… of LisaPassApiService) on one loopback server. Accounts, tokens,
 * codes and rooms live in memory; rules, remote config and templates come from stub-data.json "api".
 */
public final class ApiServer {
    private final VerificationServer verification;
    private final JsonObject data = Stub.data("api");
    private final JsonObject settings = data.getAsJsonObject("settings");
    private final JsonObject config = data.getAsJsonObject("config");
    private final Map<Integer, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, long[]> access = new HashMap<>(); // token -> {userId, expiresAt}
    private final Map<String, Integer> refresh = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>(); // e-mail -> {code, expiresAt}
    private final Map<Integer, JsonObject> rooms = new LinkedHashMap<>();
    private int ids, seq;
    private Map<String, List<String>> lastHeaders = Map.of();
    private final HttpServer server;

    public ApiServer(VerificationServer verification) throws IOException {
        this.verification = verification;
        // Question fields the data file leaves out get their plain defaults; index follows list order.
        for (JsonElement c : data.getAsJsonArray("categories"))
            for (JsonElement t : c.getAsJsonObject().getAsJsonArray("templates")) {
                int index = 0;
                for (JsonElement q : t.getAsJsonObject().getAsJsonArray("questions")) {
                    JsonObject d = obj("index", index++, "defaultValue", 0, "minThreshold", 0, "maxThreshold", 0,
                            "isDecimal", false, "options", new JsonArray());
                    d.entrySet().forEach(e -> {
                        if (!q.getAsJsonObject().has(e.getKey())) q.getAsJsonObject().add(e.getKey(), e.getValue());
                    });
                }
            }
        server = Stub.start(this::handle);
    }

    public String baseUrl() {
        return Stub.url(server, "/");
    }

    public void stop() {
        server.stop(0);
    }

    /** The remote config served at v1/config; changes show in the next reply. */
    public synchronized JsonObject config() {
        return config;
    }

    /** Server rules: tokenTtlSeconds, codeTtlSeconds, freeMessages, pageSize, message type values. */
    public synchronized JsonObject settings() {
        return settings;
    }

    public synchronized String lastCode(String email) {
        String[] c = codes.get(email.trim().toLowerCase());
        return c == null ? null : c[0];
    }

    /** The stored account (id, uuid, email, phoneNumber, premium, freeMessageCount, token, refreshToken, attribution, notificationToken…) by id, e-mail or phone number. */
    public synchronized JsonObject account(Object idEmailOrPhone) {
        String key = String.valueOf(idEmailOrPhone);
        return accounts.values().stream().filter(a -> key.equalsIgnoreCase(a.get("id").getAsString())
                || key.equalsIgnoreCase(str(a, "email")) || key.equals(str(a, "phoneNumber"))).findFirst().orElse(null);
    }

    public synchronized void setPremium(Object idEmailOrPhone, boolean premium) {
        account(idEmailOrPhone).addProperty("premium", premium);
    }

    public synchronized void setFreeMessages(Object idEmailOrPhone, int count) {
        account(idEmailOrPhone).addProperty("freeMessageCount", count);
    }

    /** Makes every access token issued so far stale (the next call with one gets 401). */
    public synchronized void expireTokens() {
        access.values().forEach(t -> t[1] = 0);
    }

    /** Ends every session on the server's side: no token issued so far is accepted, not even by auth/refresh. */
    public synchronized void revokeTokens() {
        access.clear();
        refresh.clear();
    }

    public synchronized Map<String, List<String>> lastHeaders() {
        return lastHeaders;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        lastHeaders = ex.getRequestHeaders();
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "").replaceFirst("/+$", "");
        Map<String, String> q = Stub.query(ex);
        JsonElement out;
        int status = 200;
        try {
            JsonObject in = Stub.json(Stub.body(ex));
            out = switch (ex.getRequestMethod() + " " + path) {
                case "GET v1/config" -> config;
                case "GET v1/templates" -> obj("success", true, "message", "", "categories", data.get("categories"));
                case "POST auth/checkAccount" -> obj("success", true, "isLoggedIn", loggedIn(ex));
                case "POST auth/signIn/get-code" -> getCode(in);
                case "POST auth/signIn" -> signInWithCode(in);
                case "POST auth/google" -> {
                    need(in, "token", "accessToken", "idToken");
                    JsonObject a = accountFor("email", need(in, "email").trim().toLowerCase());
                    if (str(in, "fullName") != null) a.addProperty("fullName", str(in, "fullName"));
                    yield signIn(a);
                }
                case "POST auth/evteTra" -> {
                    String phone = verification.phoneNumber(need(in, "sessionId", "token"));
                    if (phone == null) throw new Stub.Fail(400, null, "Verification session is not verified");
                    yield signIn(accountFor("phoneNumber", phone));
                }
                case "POST auth/silent" -> signIn(accountFor(null, null));
                case "POST auth/refresh" -> refresh(ex);
                case "POST user/logout" -> logout(ex);
                case "GET user" -> {
                    JsonObject a = user(ex);
                    yield obj("isLoggedIn", !a.get("anonymous").getAsBoolean(), "user", userJson(a));
                }
                case "DELETE user" -> {
                    JsonObject a = user(ex);
                    int id = a.get("id").getAsInt();
                    access.values().removeIf(t -> t[0] == id);
                    refresh.values().removeIf(v -> v == id);
                    rooms.values().removeIf(r -> r.get("userId").getAsInt() == id);
                    accounts.remove(id);
                    yield obj("success", true, "message", "User deleted");
                }
                case "PUT user/attribution", "PUT user/notificationToken" -> {
                    user(ex).add(path.substring(5), in);
                    yield obj("success", true, "message", "Saved");
                }
                case "GET v2/user/info" -> {
                    JsonObject a = user(ex);
                    boolean premium = a.get("premium").getAsBoolean();
                    yield obj("user", obj("id", a.get("id"), "premium", premium, "email", a.get("email"),
                            "freeMessageCount", a.get("freeMessageCount"), "hasPremiumMessageRight", premium));
                }
                case "GET v1/user/subscriptions/status" -> {
                    boolean premium = user(ex).get("premium").getAsBoolean();
                    yield obj("premium", premium, "paymentType", premium ? "subscription" : null);
                }
                case "POST v2/chat/ask" -> ask(user(ex), in);
                case "GET v2/chat/rooms" -> page(roomList(user(ex), false), q, "rooms");
                case "GET v2/chat/rooms/favorites" ->
                        obj("isOk", true, "success", true, "message", "", "rooms", list(roomList(user(ex), true)));
                case "DELETE v2/chat/rooms" -> {
                    room(user(ex), q.get("roomId")).addProperty("isDeleted", true);
                    yield obj("success", true, "message", "Room deleted");
                }
                case "PUT v2/chat/rooms/title" -> {
                    room(user(ex), str(in, "roomId")).addProperty("title", need(in, "title"));
                    yield obj("success", true, "message", "Room renamed");
                }
                case "PUT v2/chat/rooms/favorite" -> {
                    room(user(ex), str(in, "roomId")).addProperty("isFavorite", in.get("isFavorite").getAsBoolean());
                    yield obj("success", true, "message", "Room updated");
                }
                case "GET v2/chat/messages" -> {
                    List<JsonElement> m = new ArrayList<>();
                    room(user(ex), q.get("roomId")).getAsJsonArray("messages").forEach(e -> m.add(0, e));
                    yield page(m, q, "messages");
                }
                default -> throw new Stub.Fail(404, null, "No such endpoint: " + ex.getRequestMethod() + " /" + path);
            };
        } catch (Stub.Fail f) {
            status = f.status;
            out = obj("statusCode", f.status, "message", f.getMessage(), "exception", f.type);
        } catch (RuntimeException e) {
            status = 400;
            out = obj("statusCode", 400, "message", "Bad request: " + e.getMessage());
        }
        Stub.send(ex, status, Stub.GSON.toJson(out));
    }

    private JsonObject getCode(JsonObject in) {
        String email = need(in, "email").trim().toLowerCase();
        if (!email.matches("[^@\\s]+@[^@\\s]+")) throw new Stub.Fail(400, null, "Invalid e-mail address");
        String code = Stub.code(4); // the app's code view takes four digits, sms-confirmation-view's default
        long expires = System.currentTimeMillis() + settings.get("codeTtlSeconds").getAsLong() * 1000;
        codes.put(email, new String[]{code, String.valueOf(expires)});
        return obj("code", code, "expiredAt", Stub.iso(expires), "message", "Code sent to " + email, "success", true);
    }

    private JsonObject signInWithCode(JsonObject in) {
        String email = need(in, "email").trim().toLowerCase();
        String[] c = codes.get(email);
        if (c == null || !c[0].equals(need(in, "verificationCode", "code", "password").trim()))
            throw new Stub.Fail(400, null, "Invalid verification code");
        if (Long.parseLong(c[1]) <= System.currentTimeMillis()) throw new Stub.Fail(400, null, "Verification code expired");
        codes.remove(email);
        return signIn(accountFor("email", email));
    }

    /** The account whose field has this value, made if none; a null field makes an anonymous account. */
    private JsonObject accountFor(String field, String value) {
        if (field != null) for (JsonObject a : accounts.values()) if (value.equals(str(a, field))) return a;
        int id = ++ids;
        JsonObject a = obj("id", id, "uuid", UUID.randomUUID().toString(), "premium", false,
                "freeMessageCount", settings.get("freeMessages"), "anonymous", field == null);
        if (field != null) a.addProperty(field, value);
        accounts.put(id, a);
        return a;
    }

    private JsonObject signIn(JsonObject a) {
        int id = a.get("id").getAsInt();
        access.remove(str(a, "token"));
        refresh.remove(str(a, "refreshToken"));
        String token = Stub.token(), refreshToken = Stub.token();
        access.put(token, new long[]{id, System.currentTimeMillis() + settings.get("tokenTtlSeconds").getAsLong() * 1000});
        refresh.put(refreshToken, id);
        a.addProperty("token", token);
        a.addProperty("refreshToken", refreshToken);
        return obj("token", token, "refreshToken", refreshToken, "isLoggedIn", !a.get("anonymous").getAsBoolean(),
                "success", true, "message", "Signed in", "user", userJson(a));
    }

    private static JsonObject userJson(JsonObject a) {
        return obj("id", a.get("id"), "uuid", a.get("uuid"), "email", a.get("email"),
                "phoneNumber", a.get("phoneNumber"), "fullName", a.get("fullName"));
    }

    private static String bearer(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        return h == null ? "" : h.replaceFirst("(?i)^Bearer\\s+", "").trim();
    }

    private boolean loggedIn(HttpExchange ex) {
        long[] t = access.get(bearer(ex));
        return t != null && t[1] > System.currentTimeMillis() && !accounts.get((int) t[0]).get("anonymous").getAsBoolean();
    }

    private JsonObject user(HttpExchange ex) {
        long[] t = access.get(bearer(ex));
        if (t == null || t[1] <= System.currentTimeMillis()) throw new Stub.Fail(401, null, "Unauthorized");
        return accounts.get((int) t[0]);
    }

    /** Takes a refresh token from a refreshToken header or the bearer; the app as written sends its stale access token there. */
    private JsonObject refresh(HttpExchange ex) {
        String given = ex.getRequestHeaders().getFirst("refreshToken");
        if (given == null) given = bearer(ex);
        Integer id = refresh.get(given);
        if (id == null && access.containsKey(given)) id = (int) access.get(given)[0];
        if (id == null || !accounts.containsKey(id)) throw new Stub.Fail(401, null, "Unauthorized");
        return signIn(accounts.get(id));
    }

    private JsonObject logout(HttpExchange ex) {
        long[] t = access.remove(bearer(ex));
        if (t == null) throw new Stub.Fail(401, null, "Unauthorized");
        JsonObject a = accounts.get((int) t[0]);
        refresh.remove(str(a, "refreshToken"));
        a.remove("token");
        a.remove("refreshToken");
        return obj("isLoggedOut", true, "success", true, "message", "Logged out");
    }

    private JsonObject ask(JsonObject a, JsonObject in) {
        String question = need(in, "question");
        int limit = config.get("maxMessageCharacterLimit").getAsInt();
        if (question.length() > limit)
            throw new Stub.Fail(400, "AskQuestionMessageTooLongException", "The question is longer than " + limit + " characters");
        boolean premium = a.get("premium").getAsBoolean();
        int free = a.get("freeMessageCount").getAsInt();
        if (!premium && free <= 0) throw new Stub.Fail(403, "UserNoRightToMessageException", "No free messages left");
        String roomId = str(in, "roomId");
        JsonObject room = roomId != null ? room(a, roomId) : null;
        if (room == null) {
            String now = Stub.iso(System.currentTimeMillis());
            room = obj("id", ++ids, "createdAt", now, "questionCount", 0, "isFavorite", false, "isDeleted", false,
                    "userId", a.get("id"), "messages", new JsonArray());
            rooms.put(room.get("id").getAsInt(), room);
        }
        String answer = answer(question);
        message(room, question, "userMessageType");
        message(room, answer, "assistantMessageType");
        room.addProperty("lastMessage", answer);
        room.addProperty("questionCount", room.get("questionCount").getAsInt() + 1);
        room.addProperty("seq", ++seq);
        if (!premium) a.addProperty("freeMessageCount", --free);
        return obj("roomId", room.get("id"), "answer", answer, "freeMessageCount", free, "hasPremiumMessageRight", premium);
    }

    // Stand-in for the assistant: no model runs here, the answer is computed from the question text alone.
    private static String answer(String question) {
        String[] words = question.trim().split("\\s+");
        String longest = Arrays.stream(words).max(Comparator.comparingInt(String::length)).orElse("");
        return "Stand-in answer to \"" + question.trim() + "\": " + words.length + " words, " + question.length()
                + " characters, longest word \"" + longest + "\".";
    }

    private void message(JsonObject room, String text, String typeKey) {
        String now = Stub.iso(System.currentTimeMillis());
        room.addProperty("updatedAt", now);
        room.getAsJsonArray("messages").add(obj("id", ++ids, "createdAt", now, "updatedAt", now,
                "message", text, "type", settings.get(typeKey)));
    }

    private JsonObject room(JsonObject a, String roomId) {
        JsonObject r = roomId == null ? null : rooms.get(Integer.parseInt(roomId));
        if (r == null || r.get("isDeleted").getAsBoolean() || !r.get("userId").equals(a.get("id")))
            throw new Stub.Fail(404, null, "Room not found");
        return r;
    }

    /** The user's rooms, most recently updated first, as the app's room model (no owner or messages). */
    private List<JsonElement> roomList(JsonObject a, boolean favoritesOnly) {
        List<JsonElement> out = new ArrayList<>();
        rooms.values().stream()
                .filter(r -> r.get("userId").equals(a.get("id")) && !r.get("isDeleted").getAsBoolean()
                        && (!favoritesOnly || r.get("isFavorite").getAsBoolean()))
                .sorted(Comparator.comparingInt((JsonObject r) -> r.get("seq").getAsInt()).reversed())
                .forEach(r -> {
                    JsonObject c = r.deepCopy();
                    c.remove("userId");
                    c.remove("messages");
                    c.remove("seq");
                    out.add(c);
                });
        return out;
    }

    private static JsonArray list(List<JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** Page n (from 1) of the items; nextPage is set while more follow. */
    private JsonObject page(List<JsonElement> items, Map<String, String> q, String key) {
        int size = settings.get("pageSize").getAsInt();
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        int from = Math.min(items.size(), (page - 1) * size), to = Math.min(items.size(), from + size);
        return obj("nextPage", to < items.size() ? page + 1 : null, key, list(items.subList(from, to)));
    }
}
