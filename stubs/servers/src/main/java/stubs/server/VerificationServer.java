/*
 * Every request and every public accessor synchronize on the instance, so they all see one
 * consistent checks map. GET localization and confirm skip the envelope; every other path must
 * pass the client-key, encrypted-flag and signature checks before route dispatches on it, and any
 * Fail or other runtime error becomes the encrypted reply's meta with that status. A check starts
 * in open, which refuses a new send for the same number inside resendTimer and otherwise marks the
 * pending one expired, and verify stamps it with a session id once; check, result and phoneNumber
 * then find it by that session. Wrong codes count toward maxTries, so with maxTries 3 the third
 * wrong code answers 403015 instead of 403014. Phones are compared as digits by suffix, so
 * 905551234567 and 5551234567 count as the same number.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;
import static java.nio.charset.StandardCharsets.UTF_8;
import static stubs.server.Stub.digits;
import static stubs.server.Stub.need;
import static stubs.server.Stub.obj;
import static stubs.server.Stub.str;

/**
 * Stands in for the phone-verification SDK's server (its base URL + endpoint, all POST). Bodies use the
 * SDK's envelope as CustomFuelClient/StringExtension build it: JSON AES/ECB-encrypted with the hex client
 * secret and base64-encoded (bare or as {"data":…}), an HMAC-SHA256 signature header over "timestamp-json",
 * and an encrypted flag header; replies come back the same way as {meta, result}. References, codes,
 * caller numbers, timeouts and sessions live in memory; countries, providers and texts come from
 * stub-data.json "verification". GET localization/… serves the texts; GET confirm/{reference} stands in
 * for the user's message reaching the service from a messenger or by inbound SMS.
 */
public final class VerificationServer {
    public static final String CLIENT_KEY = "x-client-key", TIMESTAMP = "x-timestamp", SIGNATURE = "x-signature",
            ENCRYPTED = "x-is-encrypted";
    private static final Set<String> MESSENGERS = Set.of("whatsapp", "telegram", "viber"),
            APPS = Set.of("whatsapp", "telegram", "viber", "otp", "inbound", "call");
    private final String clientKey, clientSecret;
    private final SecretKeySpec aesKey;
    private final JsonObject data = Stub.data("verification");
    private final JsonObject settings = data.getAsJsonObject("settings");
    private final Map<String, Check> checks = new LinkedHashMap<>(); // by reference
    private JsonObject installedApps; // the last init's app-name to 1/0 map
    private final HttpServer server;

    private static final class Check {
        String reference, phone, country, app, code, caller, session;
        long sentAt, expiresAt, verifiedAt;
        int tries;
        boolean expired;
    }

    /** clientSecret is the hex string the SDK reads from the manifest; it keys the AES body and, as text, the signature. */
    public VerificationServer(String clientKey, String clientSecret) throws IOException {
        this.clientKey = clientKey;
        this.clientSecret = clientSecret;
        try {
            aesKey = new SecretKeySpec(Hex.decodeHex(clientSecret), "AES");
        } catch (DecoderException e) {
            throw new IllegalArgumentException("clientSecret must be hex", e);
        }
        server = Stub.start(this::handle);
    }

    public String baseUrl() {
        return Stub.url(server, "/v2.0/");
    }

    public void stop() {
        server.stop(0);
    }

    /** timeout and resendTimer (seconds), codeLength, maxTries, inboundNumber, callerFormat; changes apply to the next send. */
    public synchronized JsonObject settings() {
        return settings;
    }

    /** The code last sent to this number (for a call, the digits the user types). */
    public synchronized String lastCode(String phoneNumber) {
        Check c = latest(digits(phoneNumber));
        return c == null ? null : c.code;
    }

    public synchronized String lastCallNumber(String phoneNumber) {
        Check c = latest(digits(phoneNumber));
        return c == null ? null : c.caller;
    }

    public synchronized String lastReference(String phoneNumber) {
        Check c = latest(digits(phoneNumber));
        return c == null ? null : c.reference;
    }

    /** The user's message reached the service (messenger deeplink or inbound SMS); phoneNumber fills a start without one. */
    public synchronized boolean confirm(String reference, String phoneNumber) {
        Check c = checks.get(reference);
        if (c == null || c.session == null && expired(c)) return false;
        if (c.phone.isEmpty() && phoneNumber != null) c.phone = digits(phoneNumber);
        verify(c);
        return true;
    }

    public synchronized boolean isVerified(String sessionId) {
        return phoneNumber(sessionId) != null;
    }

    /** The verified number behind a session id, or null. */
    public synchronized String phoneNumber(String sessionId) {
        return checks.values().stream().filter(c -> c.session != null && c.session.equals(sessionId))
                .map(c -> c.phone.isEmpty() ? "" : "+" + c.phone).findFirst().orElse(null);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/v2\\.0/", "").replaceFirst("^/", "");
        if (ex.getRequestMethod().equals("GET") && path.startsWith("localization/")) {
            Stub.send(ex, 200, Stub.GSON.toJson(data.get("localization")), ENCRYPTED, "0");
            return;
        }
        if (ex.getRequestMethod().equals("GET") && path.startsWith("confirm/")) {
            boolean ok = confirm(path.substring(8), Stub.query(ex).get("phoneNumber"));
            Stub.send(ex, ok ? 200 : 404, Stub.GSON.toJson(obj("verified", ok)), ENCRYPTED, "0");
            return;
        }
        JsonElement result = null;
        int status = 200, code = 0;
        String message = null;
        try {
            Headers h = ex.getRequestHeaders();
            if (!clientKey.equals(h.getFirst(CLIENT_KEY))) throw new Stub.Fail(403002, "Client key not found");
            if (!"1".equals(h.getFirst(ENCRYPTED))) throw new Stub.Fail(403026, "Encryption required");
            String body = Stub.body(ex).trim();
            if (body.startsWith("{")) body = need(Stub.json(body), "data");
            String json = crypt(Cipher.DECRYPT_MODE, body);
            if (!sign(h.getFirst(TIMESTAMP) + "-" + json).equals(h.getFirst(SIGNATURE)))
                throw new Stub.Fail(403003, "Signature mismatch");
            result = route(path, Stub.json(json));
        } catch (Stub.Fail f) {
            status = f.status;
            code = f.code;
            message = f.getMessage();
        } catch (RuntimeException e) {
            status = 400;
            code = 400000;
            message = "Bad request: " + e.getMessage();
        }
        JsonObject meta = obj("requestId", UUID.randomUUID().toString(), "httpStatusCode", status,
                "errorMessage", message, "errorCode", code == 0 ? null : code);
        Stub.send(ex, status, crypt(Cipher.ENCRYPT_MODE, Stub.GSON.toJson(obj("meta", meta, "result", result))), ENCRYPTED, "1");
    }

    /** The SDK's String.encrypt/decrypt: AES/ECB/PKCS7 (PKCS5 in the JDK's names) with base64 text. */
    private String crypt(int mode, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, aesKey);
            return mode == Cipher.ENCRYPT_MODE
                    ? new String(Base64.encodeBase64(cipher.doFinal(text.getBytes(UTF_8))), UTF_8)
                    : new String(cipher.doFinal(Base64.decodeBase64(text.getBytes(UTF_8))), UTF_8);
        } catch (GeneralSecurityException e) {
            throw new Stub.Fail(400000, "Body could not be decrypted");
        }
    }

    private String sign(String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(clientSecret.getBytes(UTF_8), "HmacSHA256"));
            return new String(Base64.encodeBase64(mac.doFinal(message.getBytes(UTF_8))), UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonElement route(String path, JsonObject in) {
        return switch (path) {
            case "init" -> init(in);
            case "country" -> obj("list", data.get("countries"));
            case "validate-msisdn" -> {
                JsonObject c = country(need(in, "countryCode"));
                if (c == null) throw new Stub.Fail(400014, "Unknown country");
                String phoneCode = c.get("phoneCode").getAsString(), national = digits(in.get("phoneNumber").getAsString());
                if (in.get("phoneNumber").getAsString().trim().startsWith("+") && national.startsWith(digits(phoneCode)))
                    national = national.substring(digits(phoneCode).length());
                long slots = str(c, "msisdnFormat") == null ? 0 : str(c, "msisdnFormat").chars().filter(ch -> ch == '#').count();
                if (slots > 0 ? national.length() != slots : national.length() < 6 || national.length() > 15)
                    throw new Stub.Fail(400007, "Invalid phone number for " + c.get("title").getAsString());
                yield obj("countryCode", c.get("countryCode"), "phoneNumber", phoneCode + national, "list", providers(c, installedApps, true));
            }
            case "start" -> {
                String app = need(in, "app");
                if (!APPS.contains(app)) throw new Stub.Fail(403011, "Unknown validation type " + app);
                Check c = open(app, str(in, "phoneNumber"), str(in, "countryCode"));
                boolean messenger = MESSENGERS.contains(app);
                if (!app.equals("telegram") && !app.equals("viber")) c.code = Stub.code(codeLength());
                yield obj("deeplink", messenger ? confirmUrl(c) : null, "reference", c.reference, "resendTimer", setting("resendTimer"),
                        "whatsappOtp", app.equals("whatsapp"), "timeout", setting("timeout"), "length", codeLength());
            }
            case "check" -> {
                Check c = checks.get(need(in, "reference"));
                if (c == null) throw new Stub.Fail(400014, "Reference not found");
                if (c.session != null) yield verified(c);
                if (expired(c)) throw new Stub.Fail(403037, "Validation expired");
                throw new Stub.Fail(403036, "Validation not completed yet");
            }
            case "send-otp", "send-inbound-otp" -> {
                Check c = open(path.equals("send-otp") ? "otp" : "inbound", need(in, "phoneNumber"), str(in, "countryCode"));
                c.code = Stub.code(codeLength());
                JsonObject r = sent(c, str(in, "phoneNumber"));
                if (path.equals("send-inbound-otp")) r.add("inbound", obj("phoneNumber", settings.get("inboundNumber"),
                        "text", "VERIFY " + c.code, "deeplink", confirmUrl(c)));
                yield r;
            }
            case "send-call" -> {
                Check c = open("call", need(in, "phoneNumber"), str(in, "countryCode"));
                JsonObject country = country(c.country);
                String area = country != null ? country.get("phoneCode").getAsString() : "+1";
                String format = settings.get("callerFormat").getAsString();
                String origin = (1 + Stub.RANDOM.nextInt(9)) + Stub.code(format.replaceAll("[^#]", "").length() - codeLength() - 1);
                c.code = Stub.code(codeLength());
                c.caller = area + origin + c.code;
                JsonObject r = sent(c, str(in, "phoneNumber"));
                r.addProperty("originPhoneNumber", origin);
                r.addProperty("originPhoneNumberFormat", format);
                r.addProperty("originPhoneNumberAreaCode", area);
                yield r;
            }
            case "check-otp", "check-whatsapp", "check-call" -> {
                Check c = checks.get(str(in, "reference"));
                if (c == null) c = latest(digits(str(in, "phoneNumber")));
                if (c == null || c.code == null) throw new Stub.Fail(403013, "No validation is waiting for a code");
                if (c.session != null) yield verified(c);
                if (expired(c)) throw new Stub.Fail(403037, "Code expired");
                if (c.tries >= setting("maxTries")) throw new Stub.Fail(403015, "Too many wrong codes");
                boolean ok = path.equals("check-call")
                        ? digits(str(in, "originPhoneNumber")).endsWith(c.code)
                        : c.code.equals(need(in, "code").trim());
                if (!ok) throw new Stub.Fail(++c.tries >= setting("maxTries") ? 403015 : 403014, "Wrong code");
                verify(c);
                yield verified(c);
            }
            case "expired-otp", "expired-call" -> {
                String phone = digits(str(in, "phoneNumber"));
                checks.values().stream().filter(c -> c.session == null && same(c.phone, phone)).forEach(c -> c.expired = true);
                yield new JsonObject();
            }
            case "result" -> {
                Check c = checks.values().stream().filter(x -> x.session != null && x.session.equals(str(in, "session_id")))
                        .findFirst().orElseThrow(() -> new Stub.Fail(403036, "No successful validation for this session"));
                yield obj("validationDate", Stub.iso(c.verifiedAt), "phoneNumber", "+" + c.phone, "validationType", c.app);
            }
            default -> throw new Stub.Fail(400000, "Unknown endpoint " + path);
        };
    }

    private JsonObject init(JsonObject in) {
        JsonObject c = country(str(in, "countryCode"));
        JsonObject r = data.getAsJsonObject("init").deepCopy();
        String base = baseUrl();
        r.add("localizationList", obj("url", base + "localization/en.json", "default_url", base + "localization/default.json"));
        if (c != null) r.add("countryCode", c.get("countryCode"));
        JsonArray packages = new JsonArray();
        for (JsonElement p : data.getAsJsonArray("providers"))
            if (MESSENGERS.contains(p.getAsJsonObject().get("app").getAsString()))
                packages.add(obj("package", p.getAsJsonObject().get("appPackage")));
        r.add("appPackageList", packages);
        String installed = str(in, "installedApps");
        installedApps = installed == null ? null : JsonParser.parseString(installed).getAsJsonObject();
        r.add("list", providers(c, installedApps,
                in.has("isCallPermissionGranted") && in.get("isCallPermissionGranted").getAsBoolean()));
        r.add("countryFlag", obj("url", base + "flags/", "extension", ".png"));
        r.addProperty("privacyLink", base + "privacy");
        return r;
    }

    /** Providers offered in a country: inbound and call where it allows them, messengers whose entry in the
     *  installed-apps map (app name to 1/0) is 1 (all when unknown). */
    private JsonArray providers(JsonObject country, JsonObject installedApps, boolean callGranted) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("providers")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            boolean offered = switch (p.get("app").getAsString()) {
                case "otp" -> true;
                case "otpInbound" -> country != null && country.get("inbound").getAsBoolean();
                case "call" -> country != null && country.get("flashCall").getAsBoolean() && callGranted;
                default -> installedApps == null || installedApps.has(p.get("app").getAsString())
                        && installedApps.get(p.get("app").getAsString()).getAsInt() == 1;
            };
            p.addProperty("icon", baseUrl() + p.get("icon").getAsString());
            if (offered) out.add(p);
        }
        return out;
    }

    private JsonObject country(String code) {
        if (code == null) return null;
        for (JsonElement e : data.getAsJsonArray("countries")) {
            JsonObject c = e.getAsJsonObject();
            if (code.equalsIgnoreCase(c.get("countryCode").getAsString()) || code.equals(c.get("phoneCode").getAsString())) return c;
        }
        return null;
    }

    /** A new check for this number; a resend inside resendTimer is refused, an older pending one is superseded. */
    private Check open(String app, String phoneNumber, String countryCode) {
        String phone = digits(phoneNumber);
        if (phoneNumber != null && (phone.length() < 6 || phone.length() > 15))
            throw new Stub.Fail(400007, "Phone number could not be parsed");
        long now = System.currentTimeMillis();
        Check last = phone.isEmpty() ? null : latest(phone);
        if (last != null && last.session == null && !expired(last)) {
            long wait = last.sentAt + setting("resendTimer") * 1000L - now;
            if (wait > 0) throw new Stub.Fail(429001, "Wait " + (wait + 999) / 1000 + " seconds before asking again");
            last.expired = true;
        }
        Check c = new Check();
        c.reference = UUID.randomUUID().toString();
        c.phone = phone;
        c.app = app;
        c.country = countryCode;
        c.sentAt = now;
        c.expiresAt = now + setting("timeout") * 1000L;
        checks.put(c.reference, c);
        return c;
    }

    private JsonObject sent(Check c, String phoneNumber) {
        return obj("reference", c.reference, "timeout", setting("timeout"), "resendTimer", setting("resendTimer"),
                "phoneNumber", phoneNumber, "length", codeLength());
    }

    private void verify(Check c) {
        if (c.session != null) return;
        c.session = UUID.randomUUID().toString();
        c.verifiedAt = System.currentTimeMillis();
    }

    private static JsonObject verified(Check c) {
        return obj("sessionId", c.session, "validationStatus", true);
    }

    private boolean expired(Check c) {
        return c.expired || System.currentTimeMillis() >= c.expiresAt;
    }

    private Check latest(String phone) {
        return checks.values().stream().filter(c -> same(c.phone, phone)).max(Comparator.comparingLong(c -> c.sentAt)).orElse(null);
    }

    /** Same number whether or not either side carries the country code. */
    private static boolean same(String a, String b) {
        return !a.isEmpty() && !b.isEmpty() && (a.endsWith(b) || b.endsWith(a));
    }

    private String confirmUrl(Check c) {
        return baseUrl() + "confirm/" + c.reference;
    }

    private int setting(String key) {
        return settings.get(key).getAsInt();
    }

    private int codeLength() {
        return setting("codeLength");
    }
}
