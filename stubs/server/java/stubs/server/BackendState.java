// Stand-in for the app's backend (used by tests and the start runner): the in-memory state behind
// BackendServer (users, SMS codes, login tokens, third-party bindings, stored files, cities),
// loaded from seed.json. Every method locks this object; lock it yourself for multi-step changes.
package stubs.server;

import com.google.gson.*;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.*;

public class BackendState {
    public static final long CODE_TTL_MS = 5 * 60 * 1000L;
    private static final Gson GSON = new Gson();

    public static final class StoredFile {
        public final String contentType;
        public final byte[] bytes;
        StoredFile(String contentType, byte[] bytes) { this.contentType = contentType; this.bytes = bytes; }
    }

    private static final class Code {
        final String code;
        final long expiresAt;
        Code(String code, long expiresAt) { this.code = code; this.expiresAt = expiresAt; }
    }

    private final String seedJson;
    private final Random random = new SecureRandom();
    private final Map<String, User> usersById = new LinkedHashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();   // phoneKey -> user
    private final Map<String, Code> codes = new HashMap<>();          // phoneKey -> pending code
    private final Map<String, String> lastCodes = new HashMap<>();    // phoneKey and bare phone -> code
    private final Map<String, String> tokens = new HashMap<>();       // login_token -> user_id
    private final Map<String, String> bindings = new HashMap<>();     // "type:auth_user_id" -> user_id
    private final Map<String, StoredFile> files = new HashMap<>();
    /** Bee coins, orders to pay, coupons, outside payments (seed key "wallet"). */
    public final Wallets wallets = new Wallets();
    private JsonArray cities;
    private String defaultAvatar;
    private long clockOffset;
    private int nextUserId;
    /** Digits in an issued SMS code. */
    public volatile int codeLength = 4;

    public BackendState(String seedJson) {
        this.seedJson = seedJson;
        reset();
    }

    /** Seed from -Dstubs.seed, else ./stubs/server/seed.json, else the classpath resource "seed.json". */
    public static BackendState fromSeed() {
        return new BackendState(readSeed());
    }

    public static String readSeed() {
        Path p = Paths.get(System.getProperty("stubs.seed", "stubs/server/seed.json"));
        try {
            if (Files.isRegularFile(p)) return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
            try (InputStream in = BackendState.class.getClassLoader().getResourceAsStream("seed.json")) {
                if (in == null) throw new IllegalStateException("no seed: " + p.toAbsolutePath() + " nor classpath seed.json");
                return new String(Req.readAll(in), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Back to the seed: drops everything added since, and resets the clock. */
    public synchronized void reset() {
        usersById.clear(); usersByPhone.clear(); codes.clear(); lastCodes.clear();
        tokens.clear(); bindings.clear(); files.clear();
        clockOffset = 0;
        nextUserId = 1000;
        JsonObject seed = new JsonParser().parse(seedJson).getAsJsonObject();
        wallets.load(seed);
        cities = seed.has("cities") ? seed.getAsJsonArray("cities") : new JsonArray();
        defaultAvatar = seed.has("default_avatar") ? seed.get("default_avatar").getAsString() : "";
        if (seed.has("files")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("files").entrySet()) {
                putFile(e.getKey(), null, Base64.getDecoder().decode(e.getValue().getAsString()));
            }
        }
        for (JsonElement e : seed.has("users") ? seed.getAsJsonArray("users") : new JsonArray()) {
            addUser(GSON.fromJson(e, User.class));
        }
        for (JsonElement e : seed.has("bindings") ? seed.getAsJsonArray("bindings") : new JsonArray()) {
            JsonObject b = e.getAsJsonObject();
            bind(b.get("type").getAsString(), b.get("auth_user_id").getAsString(), b.get("user_id").getAsString());
        }
    }

    public synchronized long now() { return System.currentTimeMillis() + clockOffset; }

    /** Moves the clock forward, e.g. past CODE_TTL_MS to expire issued codes. */
    public synchronized void advanceClock(long millis) { clockOffset += millis; }

    // ---- SMS codes ----

    /** "86-13800000000": nation code digits (default 86), "-", phone without spaces or dashes. */
    public static String phoneKey(String nation, String phone) {
        String n = nation == null ? "" : nation.replaceAll("[^0-9]", "");
        return (n.isEmpty() ? "86" : n) + "-" + digits(phone);
    }

    static String digits(String s) { return s == null ? "" : s.replaceAll("[\\s-]", ""); }

    /** Issues a fresh code (replacing any earlier one) and logs it in place of the SMS. */
    public synchronized String issueCode(String nation, String phone) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < codeLength; i++) sb.append(random.nextInt(10));
        String key = phoneKey(nation, phone), code = sb.toString();
        codes.put(key, new Code(code, now() + CODE_TTL_MS));
        lastCodes.put(key, code);
        lastCodes.put(digits(phone), code);
        System.out.println("[stub-sms] code for +" + key.replace("-", " ") + ": " + code);
        return code;
    }

    /** The last code issued for this phone (any nation code), used or not; null if none. */
    public synchronized String lastCode(String phone) { return lastCodes.get(digits(phone)); }

    public synchronized String lastCode(String nation, String phone) { return lastCodes.get(phoneKey(nation, phone)); }

    /** Throws Reply.Failure CODE_NONE / CODE_EXPIRED / CODE_WRONG; consume = the code is used up. */
    public synchronized void checkCode(String nation, String phone, String code, boolean consume) {
        String key = phoneKey(nation, phone);
        Code c = codes.get(key);
        if (c == null) throw Reply.fail(Reply.CODE_NONE, "no verification code issued for this phone");
        if (now() > c.expiresAt) {
            codes.remove(key);
            throw Reply.fail(Reply.CODE_EXPIRED, "verification code expired");
        }
        if (!c.code.equals(code == null ? "" : code.trim())) throw Reply.fail(Reply.CODE_WRONG, "wrong verification code");
        if (consume) codes.remove(key);
    }

    // ---- users and tokens ----

    public synchronized User addUser(User u) {
        if (u.nationcode == null || u.nationcode.isEmpty()) u.nationcode = "86";
        usersById.put(u.user_id, u);
        usersByPhone.put(phoneKey(u.nationcode, u.mobile), u);
        if (u.login_token != null && !u.login_token.isEmpty()) tokens.put(u.login_token, u.user_id);
        if (u.user_id.matches("[0-9]{1,9}")) nextUserId = Math.max(nextUserId, Integer.parseInt(u.user_id) + 1);
        return u;
    }

    /** A new user for this phone, with the next user_id, a fresh invite code and the default avatar. */
    public synchronized User register(String nation, String phone, String regionId, String invitedBy) {
        User u = new User();
        u.user_id = String.valueOf(nextUserId);
        u.nationcode = phoneKey(nation, phone).split("-")[0];
        u.mobile = digits(phone);
        int n = u.mobile.length();
        u.name = n > 7 ? u.mobile.substring(0, 3) + "****" + u.mobile.substring(n - 4) : u.mobile;
        u.imgHead = defaultAvatar;
        u.region_id = regionId == null ? "" : regionId;
        u.invited_by = invitedBy;
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(abc.charAt(random.nextInt(abc.length())));
            u.invite_code = sb.toString();
        } while (userByInviteCode(u.invite_code) != null);
        return addUser(u);
    }

    public synchronized User user(String userId) { return userId == null ? null : usersById.get(userId); }

    public synchronized User userByPhone(String nation, String phone) { return usersByPhone.get(phoneKey(nation, phone)); }

    public synchronized User userByToken(String token) { return token == null ? null : user(tokens.get(token)); }

    public synchronized User userByInviteCode(String code) {
        for (User u : usersById.values()) if (u.invite_code != null && u.invite_code.equalsIgnoreCase(code.trim())) return u;
        return null;
    }

    public synchronized List<User> users() { return new ArrayList<>(usersById.values()); }

    /** A new login token for u; its previous token stops working. */
    public synchronized String newToken(User u) {
        if (u.login_token != null) tokens.remove(u.login_token);
        u.login_token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(u.login_token, u.user_id);
        return u.login_token;
    }

    // ---- third-party (WeChat) bindings ----

    public synchronized void bind(String type, String authUserId, String userId) { bindings.put(type + ":" + authUserId, userId); }

    public synchronized User boundUser(String type, String authUserId) { return user(bindings.get(type + ":" + authUserId)); }

    /** The auth_user_id this user has bound for this type, or null. */
    public synchronized String boundAuthId(String type, String userId) {
        for (Map.Entry<String, String> e : bindings.entrySet()) {
            if (e.getValue().equals(userId) && e.getKey().startsWith(type + ":")) return e.getKey().substring(type.length() + 1);
        }
        return null;
    }

    // ---- cities and files ----

    /** Index/getCityList entries as in the seed (region_id, region_name). */
    public synchronized JsonArray cities() { return cities.deepCopy(); }

    /** Stores bytes served at /files/<name>; contentType null = guessed from the name. */
    public synchronized void putFile(String name, String contentType, byte[] bytes) { files.put(name, new StoredFile(contentType, bytes)); }

    public synchronized StoredFile file(String name) { return files.get(name); }
}
