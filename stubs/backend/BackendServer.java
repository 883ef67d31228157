/*
 * STAND-IN for the app's backend, which can't be had: a small HTTP server on this machine (plain JDK
 * com.sun.net.httpserver) that keeps accounts, PINs, sessions, profiles, account settings, notes,
 * birthdays and referral codes in memory, and answers the place (airport) search. It sends no mail:
 * each PIN it issues is printed. Its paths are the ones app.network.ApiServiceImpl posts to, under
 * /<service>/ (any service name). Point the app at it with the system property backend.url, e.g.
 * -Dbackend.url=http://127.0.0.1:8080. Run alone: java backend.BackendServer [port] [storage folder].
 *
 * Also the STAND-IN for Firebase Storage's downloads, which can't be had: given a folder (serveStorage),
 * GET /v0/b/<bucket>/o/<object>?alt=media sends the bytes of <folder>/<object> ("%2F" in the name is a
 * "/"), or 404 when there is no such file. Point app.download.FirebaseFileDownloader at it with the
 * system property storage.url, e.g. -Dstorage.url=http://127.0.0.1:8080.
 *
 * Answers: HTTP 200 {"code":0,"data":...}; a refused request is 4xx {"code","title","message"}
 * (401 code 7 when the session token is missing or unknown).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public final class BackendServer {

    static final int AWARDED_DAYS_PER_REFERRAL = 7;

    /** IATA code, name, city, country, latitude, longitude. */
    static final Object[][] AIRPORTS = {
            {"BKK", "Suvarnabhumi Airport", "Bangkok", "Thailand", 13.6900, 100.7501},
            {"DMK", "Don Mueang International Airport", "Bangkok", "Thailand", 13.9126, 100.6068},
            {"CNX", "Chiang Mai International Airport", "Chiang Mai", "Thailand", 18.7668, 98.9626},
            {"CEI", "Mae Fah Luang - Chiang Rai International Airport", "Chiang Rai", "Thailand", 19.9523, 99.8829},
            {"HKT", "Phuket International Airport", "Phuket", "Thailand", 8.1132, 98.3169},
            {"HDY", "Hat Yai International Airport", "Hat Yai", "Thailand", 6.9332, 100.3930},
            {"USM", "Samui Airport", "Ko Samui", "Thailand", 9.5478, 100.0623},
            {"KBV", "Krabi International Airport", "Krabi", "Thailand", 8.0992, 98.9862},
            {"UTP", "U-Tapao International Airport", "Rayong", "Thailand", 12.6799, 101.0050},
            {"KKC", "Khon Kaen Airport", "Khon Kaen", "Thailand", 16.4666, 102.7837},
            {"UTH", "Udon Thani International Airport", "Udon Thani", "Thailand", 17.3864, 102.7883},
            {"UBP", "Ubon Ratchathani Airport", "Ubon Ratchathani", "Thailand", 15.2513, 104.8700},
            {"SIN", "Singapore Changi Airport", "Singapore", "Singapore", 1.3644, 103.9915},
            {"KUL", "Kuala Lumpur International Airport", "Sepang", "Malaysia", 2.7456, 101.7099},
            {"HKG", "Hong Kong International Airport", "Hong Kong", "Hong Kong", 22.3080, 113.9185},
            {"NRT", "Narita International Airport", "Narita", "Japan", 35.7720, 140.3929},
            {"ICN", "Incheon International Airport", "Incheon", "South Korea", 37.4602, 126.4407},
            {"SGN", "Tan Son Nhat International Airport", "Ho Chi Minh City", "Vietnam", 10.8188, 106.6520},
            {"RGN", "Yangon International Airport", "Yangon", "Myanmar", 16.9073, 96.1332},
            {"VTE", "Wattay International Airport", "Vientiane", "Laos", 17.9883, 102.5633},
    };

    static final class Account {
        int id;
        String email;
        String name;
        String password;
        String loginType;
        boolean verified;
        boolean firstLogin = true;
        String birthday;
        String profilePhotoUrl;
        String referralCode;
        String referredBy;
        long premiumUntil;
        int claimableHours;
        JsonObject settings;
        final Map<String, JsonObject> notes = new HashMap<>();
        final Map<String, JsonObject> birthdays = new HashMap<>();
    }

    static final class Pin {
        final String code;
        final String purpose;

        Pin(String code, String purpose) {
            this.code = code;
            this.purpose = purpose;
        }
    }

    /** A refused request: the HTTP status and the body's code, title and message. */
    static final class Refusal extends Exception {
        final int status;
        final int code;
        final String title;

        Refusal(int status, int code, String title, String message) {
            super(message);
            this.status = status;
            this.code = code;
            this.title = title;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Pin> pins = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> resetTokens = new HashMap<>();
    private final HttpServer server;
    private int nextId = 1;

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        if (args.length > 1) {
            backend.serveStorage(new File(args[1]));
        }
        backend.start();
        System.out.println("Backend listening at " + backend.getUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Serves the files under folder as Firebase Storage's objects, at this server's URL. */
    public void serveStorage(File folder) {
        server.createContext("/v0/b/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The bucket name and the query string are ignored, so every bucket is served from the
            // one folder, and a GET without alt=media still returns the file's bytes, whereas
            // Firebase Storage answers such a request with the object's metadata as JSON.
            File file = new File(folder, path.substring(path.indexOf("/o/") + 3));
            // No Authorization header or download token is checked, unlike Firebase Storage, which
            // applies its security rules before sending an object.
            byte[] bytes = file.isFile() ? Files.readAllBytes(file.toPath())
                    : "{\"error\":{\"code\":404,\"message\":\"Not Found.\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    /** The URL to give as backend.url (and storage.url). */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The PIN last issued to this address and not used yet, or null. */
    public synchronized String pinFor(String email) {
        Pin pin = pins.get(email);
        return pin == null ? null : pin.code;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject answer = new JsonObject();
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            // The first path segment is the service name; the rest is the endpoint.
            String path = exchange.getRequestURI().getPath().replaceFirst("^/[^/]+/", "");
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
            JsonElement data;
            synchronized (this) {
                data = route(path, body, token, answer);
            }
            answer.addProperty("code", answer.has("code") ? answer.get("code").getAsInt() : 0);
            if (data != null) {
                answer.add("data", data);
            }
        } catch (Refusal refusal) {
            status = refusal.status;
            answer = new JsonObject();
            answer.addProperty("code", refusal.code);
            answer.addProperty("title", refusal.title);
            answer.addProperty("message", refusal.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            answer = new JsonObject();
            answer.addProperty("code", 1);
            answer.addProperty("title", "Bad request");
            answer.addProperty("message", String.valueOf(e.getMessage()));
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement route(String path, JsonObject body, String token, JsonObject answer) throws Refusal {
        switch (path) {
            case "auth/register": return register(body);
            case "auth/login": return login(body);
            case "auth/login/third-party": return loginWithThirdParty(body);
            case "auth/logout":
                sessions.remove(token);
                return null;
            case "auth/session":
                session(token);
                return null;
            case "email/verification/send":
                issuePin(existing(string(body, "email")), "verify");
                return null;
            case "email/verification/verify": return verifyPin(body);
            case "email/check": return checkEmail(body, answer);
            case "password/reset/request":
                issuePin(existing(string(body, "email")), "reset");
                return null;
            case "password/reset": return resetPassword(body);
            case "password/update": return updatePassword(session(token), body);
            case "account/delete/request":
                issuePin(session(token), "delete");
                return null;
            case "account/delete": return deleteAccount(session(token), body);
            case "profile/get": return profile(session(token), null);
            case "profile/update": return updateProfile(session(token), body);
            case "users/get": return user(session(token), body);
            case "settings/get": return session(token).settings;
            case "settings/store": return storeSettings(session(token), body);
            case "referral/apply": return applyReferral(session(token), body);
            case "places/search": return searchPlaces(string(body, "query"));
            case "places/nearby": return nearbyPlaces(body);
            case "notes/get": return notes(session(token), body);
            case "notes/save":
            case "notes/update": return mergeNotes(session(token), body);
            default: throw new Refusal(404, 1, "Not found", "No endpoint " + path);
        }
    }

    private JsonElement register(JsonObject body) throws Refusal {
        String email = string(body, "email");
        if (accounts.containsKey(email)) {
            throw new Refusal(400, 2, "Email already registered", "An account with this email already exists.");
        }
        Account account = new Account();
        account.id = nextId++;
        account.email = email;
        account.name = string(body, "name");
        account.password = string(body, "password");
        account.loginType = "EMAIL_PASSWORD";
        account.referralCode = newReferralCode();
        accounts.put(email, account);
        issuePin(account, "verify");
        return profile(account, null);
    }

    private JsonElement login(JsonObject body) throws Refusal {
        Account account = accounts.get(string(body, "email"));
        if (account == null || !account.password.equals(string(body, "password"))) {
            throw new Refusal(400, 3, "Login failed", "The email or password is incorrect.");
        }
        if (!account.verified) {
            throw new Refusal(400, 6, "Email not verified", "Please verify your email with the PIN we sent you.");
        }
        return startSession(account);
    }

    private JsonElement loginWithThirdParty(JsonObject body) {
        String key = "third-party:" + string(body, "accountId");
        Account account = accounts.get(key);
        if (account == null) {
            account = new Account();
            account.id = nextId++;
            account.email = key;
            account.password = UUID.randomUUID().toString();
            account.loginType = "GOOGLE_SIGN_IN";
            account.verified = true;
            account.referralCode = newReferralCode();
            accounts.put(key, account);
        }
        return startSession(account);
    }

    private JsonObject startSession(Account account) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, account.email);
        JsonObject profile = profile(account, token);
        account.firstLogin = false;
        return profile;
    }

    private JsonElement verifyPin(JsonObject body) throws Refusal {
        Account account = existing(string(body, "email"));
        Pin pin = pins.get(account.email);
        if (pin == null || !pin.code.equals(string(body, "pin"))) {
            throw new Refusal(400, 5, "Wrong PIN", "The PIN is incorrect or has expired.");
        }
        pins.remove(account.email);
        if (pin.purpose.equals("reset")) {
            String resetToken = UUID.randomUUID().toString();
            resetTokens.put(resetToken, account.email);
            JsonObject data = new JsonObject();
            data.addProperty("token", resetToken);
            return data;
        }
        account.verified = true;
        return profile(account, null);
    }

    /** An unknown or unverified address is answered with code 4 and a message, not refused. */
    private JsonElement checkEmail(JsonObject body, JsonObject answer) {
        Account account = accounts.get(string(body, "email"));
        if (account == null || !account.verified) {
            answer.addProperty("code", 4);
            answer.addProperty("message", "No verified account uses this email.");
        }
        return null;
    }

    private JsonElement resetPassword(JsonObject body) throws Refusal {
        String email = resetTokens.remove(string(body, "token"));
        if (email == null || !accounts.containsKey(email)) {
            throw new Refusal(400, 5, "Wrong PIN", "The reset request has expired. Please ask for a new PIN.");
        }
        accounts.get(email).password = string(body, "newPassword");
        return null;
    }

    private JsonElement updatePassword(Account account, JsonObject body) throws Refusal {
        if (!account.password.equals(string(body, "oldPassword"))) {
            throw new Refusal(400, 3, "Wrong password", "The current password is incorrect.");
        }
        account.password = string(body, "newPassword");
        return null;
    }

    private JsonElement deleteAccount(Account account, JsonObject body) throws Refusal {
        Pin pin = pins.get(account.email);
        if (pin == null || !pin.purpose.equals("delete") || !pin.code.equals(string(body, "pin"))) {
            throw new Refusal(400, 5, "Wrong PIN", "The PIN is incorrect or has expired.");
        }
        pins.remove(account.email);
        accounts.remove(account.email);
        sessions.values().removeIf(account.email::equals);
        return null;
    }

    private JsonElement updateProfile(Account account, JsonObject body) {
        JsonObject profile = body.getAsJsonObject("profile");
        if (profile.has("name")) {
            account.name = profile.get("name").getAsString();
        }
        if (profile.has("birthday")) {
            account.birthday = profile.get("birthday").getAsString();
        }
        return profile(account, null);
    }

    private JsonElement user(Account account, JsonObject body) throws Refusal {
        if (account.id != body.get("userId").getAsInt()) {
            throw new Refusal(401, 7, "Session expired", "Please log in again.");
        }
        return profile(account, null);
    }

    private JsonElement storeSettings(Account account, JsonObject body) {
        account.settings = body.getAsJsonObject("setting");
        return account.settings;
    }

    private JsonElement applyReferral(Account account, JsonObject body) throws Refusal {
        String code = string(body, "referralCode").trim().toUpperCase(Locale.ROOT);
        Account referrer = null;
        for (Account other : accounts.values()) {
            if (code.equals(other.referralCode)) {
                referrer = other;
            }
        }
        if (referrer == null) {
            throw new Refusal(400, 8, "Invalid code", "No account has this referral code.");
        }
        if (referrer == account) {
            throw new Refusal(400, 9, "Invalid code", "You can't apply your own referral code.");
        }
        if (account.referredBy != null) {
            throw new Refusal(400, 10, "Code already applied", "A referral code was already applied to this account.");
        }
        account.referredBy = code;
        long hours = AWARDED_DAYS_PER_REFERRAL * 24L;
        account.premiumUntil = Math.max(account.premiumUntil, System.currentTimeMillis()) + hours * 3_600_000L;
        referrer.claimableHours += (int) hours;
        return referral(account);
    }

    private static JsonObject referral(Account account) {
        JsonObject referral = new JsonObject();
        referral.addProperty("code", account.referralCode);
        referral.addProperty("awardedDaysPerReferral", AWARDED_DAYS_PER_REFERRAL);
        referral.addProperty("remainingHours", remainingHours(account));
        referral.addProperty("remainingClaimableHours", account.claimableHours);
        return referral;
    }

    private JsonElement searchPlaces(String query) {
        String q = query.trim().toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (Object[] airport : AIRPORTS) {
            for (int i = 0; i < 4; i++) {
                if (!q.isEmpty() && ((String) airport[i]).toLowerCase(Locale.ROOT).contains(q)) {
                    found.add(airport(airport));
                    break;
                }
            }
        }
        return found;
    }

    /** The five airports nearest to the given point, nearest first. */
    private JsonElement nearbyPlaces(JsonObject body) {
        double lat = body.get("latitude").getAsDouble();
        double lng = body.get("longitude").getAsDouble();
        List<Object[]> sorted = new ArrayList<>(List.of(AIRPORTS));
        sorted.sort(Comparator.comparingDouble(a -> distanceKm(lat, lng, (double) a[4], (double) a[5])));
        JsonArray found = new JsonArray();
        for (Object[] airport : sorted.subList(0, 5)) {
            found.add(airport(airport));
        }
        return found;
    }

    private JsonElement notes(Account account, JsonObject body) {
        String from = day(body.get("noteStartDate").getAsLong(), string(body, "timezone"));
        String prefix = body.get("userAccountId").getAsLong() + ":" + body.get("accountId").getAsLong() + ":";
        JsonObject data = new JsonObject();
        JsonArray notes = new JsonArray();
        for (Map.Entry<String, JsonObject> entry : account.notes.entrySet()) {
            if (entry.getKey().startsWith(prefix)
                    && entry.getValue().get("date").getAsString().compareTo(from) >= 0) {
                notes.add(entry.getValue());
            }
        }
        JsonArray birthdays = new JsonArray();
        account.birthdays.values().forEach(birthdays::add);
        data.add("notes", notes);
        data.add("birthdays", birthdays);
        return data;
    }

    /** Keeps, per note date and per birthday id, the version changed last. */
    private JsonElement mergeNotes(Account account, JsonObject body) {
        JsonObject notes = body.getAsJsonObject("notes");
        String prefix = notes.get("userAccountId").getAsLong() + ":" + notes.get("accountId").getAsLong() + ":";
        for (JsonElement note : notes.getAsJsonArray("notes")) {
            keepNewer(account.notes, prefix + note.getAsJsonObject().get("date").getAsString(), note.getAsJsonObject());
        }
        if (body.has("birthdays") && body.get("birthdays").isJsonObject()) {
            for (JsonElement birthday : body.getAsJsonObject("birthdays").getAsJsonArray("birthdays")) {
                keepNewer(account.birthdays, birthday.getAsJsonObject().get("id").getAsString(), birthday.getAsJsonObject());
            }
        }
        JsonObject query = new JsonObject();
        query.addProperty("userAccountId", notes.get("userAccountId").getAsLong());
        query.addProperty("accountId", notes.get("accountId").getAsLong());
        query.add("timezone", body.get("timezone"));
        query.add("noteStartDate", body.get("noteStartDate"));
        JsonObject data = notes(account, query).getAsJsonObject();
        data.addProperty("syncedAt", System.currentTimeMillis());
        return data;
    }

    private static void keepNewer(Map<String, JsonObject> kept, String key, JsonObject item) {
        JsonObject old = kept.get(key);
        if (old == null || old.get("updatedAt").getAsLong() <= item.get("updatedAt").getAsLong()) {
            kept.put(key, item);
        }
    }

    private Account session(String token) throws Refusal {
        String email = token == null ? null : sessions.get(token);
        if (email == null || !accounts.containsKey(email)) {
            throw new Refusal(401, 7, "Session expired", "Please log in again.");
        }
        return accounts.get(email);
    }

    private Account existing(String email) throws Refusal {
        Account account = accounts.get(email);
        if (account == null) {
            throw new Refusal(400, 4, "Unknown email", "No account uses this email.");
        }
        return account;
    }

    private void issuePin(Account account, String purpose) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        pins.put(account.email, new Pin(code, purpose));
        System.out.println("[backend] PIN for " + account.email + " (" + purpose + "): " + code);
    }

    private JsonObject profile(Account account, String token) {
        JsonObject profile = new JsonObject();
        profile.addProperty("id", account.id);
        profile.addProperty("email", account.email);
        profile.addProperty("name", account.name);
        profile.addProperty("birthday", account.birthday);
        profile.addProperty("profilePhotoUrl", account.profilePhotoUrl);
        profile.addProperty("loginType", account.loginType);
        profile.addProperty("isFirstLogin", account.firstLogin);
        boolean premium = account.premiumUntil > System.currentTimeMillis();
        profile.addProperty("premium", premium);
        profile.addProperty("showAds", !premium);
        profile.add("referral", referral(account));
        if (token != null) {
            profile.addProperty("token", token);
        }
        return profile;
    }

    private String newReferralCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            code.append(letters.charAt(random.nextInt(letters.length())));
        }
        return code.toString();
    }

    private static int remainingHours(Account account) {
        long left = account.premiumUntil - System.currentTimeMillis();
        return left <= 0 ? 0 : (int) (left / 3_600_000L);
    }

    private static JsonObject airport(Object[] airport) {
        JsonObject json = new JsonObject();
        json.addProperty("code", (String) airport[0]);
        json.addProperty("name", (String) airport[1]);
        json.addProperty("city", (String) airport[2]);
        json.addProperty("country", (String) airport[3]);
        json.addProperty("latitude", (Double) airport[4]);
        json.addProperty("longitude", (Double) airport[5]);
        return json;
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String day(long millis, String timezone) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone(timezone));
        return format.format(new Date(millis));
    }

    private static String string(JsonObject body, String name) {
        JsonElement value = body.get(name);
        if (value == null || value.isJsonNull()) {
            throw new IllegalArgumentException("Missing " + name);
        }
        return value.getAsString();
    }
}
