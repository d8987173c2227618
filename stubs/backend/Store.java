/*
 * Stand-in backend (see BackendServer): the in-memory state that every answer follows from, the
 * reference lists loaded from /backend-data/*.json at start, and the JSON shapes of the replies
 * (keys as the app's models in com.garrenia.model read them).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {

    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    final SecureRandom random = new SecureRandom();
    private long nextId = 1000;
    private long lastMillis;

    // accounts (patients, doctors, corporate members); keys starting with "_" are never sent
    public final Map<Long, JsonObject> users = new LinkedHashMap<>();
    public final Map<String, Long> tokens = new HashMap<>();
    /** Every OTP or temporary password issued, by e-mail or phone of the account (last wins). */
    public final Map<String, String> issuedCodes = new HashMap<>();
    public final List<JsonObject> devices = new ArrayList<>();
    // chat
    public final Map<Long, JsonObject> rooms = new LinkedHashMap<>();
    public final List<JsonObject> chats = new ArrayList<>();
    public final Map<Long, JsonObject> chatbotSessions = new LinkedHashMap<>();
    // care records
    public final Map<Long, List<JsonObject>> biodataHistory = new HashMap<>();
    public final Map<Long, JsonObject> goals = new LinkedHashMap<>();
    public final Map<Long, JsonObject> remarks = new LinkedHashMap<>();
    public final Map<Long, JsonObject> prescriptions = new LinkedHashMap<>();
    public final List<JsonObject> dispatchLogs = new ArrayList<>();
    public final Map<String, JsonObject> assessments = new LinkedHashMap<>();
    // money
    public final List<JsonObject> cards = new ArrayList<>();
    public final List<JsonObject> ledger = new ArrayList<>();
    public final Map<String, JsonObject> topUps = new LinkedHashMap<>();
    public final List<JsonObject> cashOuts = new ArrayList<>();
    // misc
    public final List<JsonObject> notifications = new ArrayList<>();
    public final List<JsonObject> reviews = new ArrayList<>();
    public final List<JsonObject> scans = new ArrayList<>();
    public final Map<Long, JsonObject> vaccinatedUsers = new LinkedHashMap<>();
    public final List<JsonObject> vaccinationRecords = new ArrayList<>();
    final Map<String, BackendServer.Raw> files = new HashMap<>();
    // reference data
    final Map<String, JsonElement> ref = new HashMap<>();

    Store() {
        for (String name : new String[]{"states", "townships", "countries", "categories", "groups", "doctors",
                "facilities", "specialities", "qualifications", "corporates", "positions", "branches",
                "signup-options", "banners", "rewards", "banks", "medications", "test-packages", "outlets",
                "alpro-outlets", "onsites", "vaccine-types", "vaccines", "promo-codes", "chatbot"}) {
            InputStream in = Store.class.getResourceAsStream("/backend-data/" + name + ".json");
            if (in == null) throw new IllegalStateException("missing /backend-data/" + name + ".json");
            ref.put(name, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
        }
        // banner pictures, served as files
        for (JsonElement e : list("banners")) {
            JsonObject b = e.getAsJsonObject();
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage((int) num(b, "Width") / 4,
                    (int) num(b, "Height") / 4, java.awt.image.BufferedImage.TYPE_INT_RGB);
            int base = (int) Long.parseLong(str(b, "_colour"), 16);
            for (int y = 0; y < img.getHeight(); y++) {
                for (int x = 0; x < img.getWidth(); x++) {
                    int shade = 255 - 96 * x / img.getWidth();
                    img.setRGB(x, y, (((base >> 16) & 255) * shade / 255 << 16) | (((base >> 8) & 255) * shade / 255 << 8)
                            | ((base & 255) * shade / 255));
                }
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(img, "png", png);
            } catch (java.io.IOException ex) {
                throw new IllegalStateException(ex);
            }
            files.put("banner-" + num(b, "BannerId") + ".png", new BackendServer.Raw(png.toByteArray(), "image/png"));
        }
        // the reference doctors: listed and consultable, but without a password nobody logs in as them
        for (JsonElement e : list("doctors")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            long id = id();
            d.addProperty("UserId", id);
            d.addProperty("DoctorId", id);
            d.addProperty("Role", 2);
            d.addProperty("MedicalId", medicalId(id));
            d.addProperty("CreateDate", now());
            d.addProperty("_verified", true);
            d.add("Category", find(list("categories"), "CategoryId", d.get("_categoryId").getAsLong()));
            users.put(id, d);
        }
    }

    // ---- small helpers ----

    synchronized long id() {
        return ++nextId;
    }

    /** Current time as ISO-8601 UTC, strictly increasing so that "created after" paging is exact. */
    String now() {
        long ms = Math.max(System.currentTimeMillis(), lastMillis + 1);
        lastMillis = ms;
        return ISO.format(Instant.ofEpochMilli(ms));
    }

    static long millis(String iso) {
        if (iso == null || iso.isEmpty()) return 0;
        try {
            return OffsetDateTime.parse(iso).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            try {
                return LocalDateTime.parse(iso).toInstant(ZoneOffset.UTC).toEpochMilli();
            } catch (RuntimeException e2) {
                return 0;
            }
        }
    }

    String code(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    String token() {
        return java.util.UUID.randomUUID().toString().replace("-", "") + code(6);
    }

    String medicalId(long userId) {
        return "M" + userId + code(5);
    }

    JsonArray list(String name) {
        return ref.get(name).getAsJsonArray();
    }

    static JsonObject find(Iterable<JsonElement> items, String key, long value) {
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsLong() == value) return o;
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s == null || s.isEmpty() ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String key) {
        String s = str(o, key);
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    /** A copy without the private "_" keys. */
    static JsonObject pub(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_")) c.add(e.getKey(), e.getValue().deepCopy());
        }
        return c;
    }

    static <T> JsonArray page(List<T> items, int skip, int take, java.util.function.Function<T, JsonElement> f) {
        JsonArray out = new JsonArray();
        for (int i = skip; i < items.size() && out.size() < take; i++) out.add(f.apply(items.get(i)));
        return out;
    }

    static <T> List<T> filter(Iterable<T> items, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : items) if (p.test(t)) out.add(t);
        return out;
    }

    static Comparator<JsonObject> newestFirst(String key) {
        return Comparator.comparingLong((JsonObject o) -> millis(str(o, key))).reversed();
    }

    String saveFile(BackendServer.Req r, BackendServer.Raw file, String prefix) {
        String ext = file.type.contains("jpeg") ? ".jpg" : file.type.contains("png") ? ".png"
                : file.type.contains("audio") ? ".mp3" : file.type.contains("html") ? ".html" : ".bin";
        String name = prefix + "-" + id() + ext;
        files.put(name.toLowerCase(), file);
        return r.fileBase() + name;
    }

    void print(String what) {
        System.out.println("[backend stand-in] " + what);
    }

    // ---- accounts ----

    JsonObject userByLogin(String login) {
        if (login == null) return null;
        for (JsonObject u : users.values()) {
            if (login.equalsIgnoreCase(str(u, "Email")) || login.equals(str(u, "PhoneNumber"))
                    || login.equalsIgnoreCase(str(u, "UserName"))) return u;
        }
        return null;
    }

    JsonObject user(long id) {
        return users.get(id);
    }

    String issueToken(JsonObject u) {
        String t = token();
        tokens.put(t, u.get("UserId").getAsLong());
        return t;
    }

    /** Issues a new OTP for the account and prints it (no SMS here). */
    String issueOtp(JsonObject u) {
        String otp = code(6);
        u.addProperty("_otp", otp);
        remember(u, otp);
        print("OTP for " + str(u, "Email") + " / " + str(u, "PhoneNumber") + ": " + otp);
        return otp;
    }

    void remember(JsonObject u, String code) {
        if (str(u, "Email") != null) issuedCodes.put(str(u, "Email").toLowerCase(), code);
        if (str(u, "PhoneNumber") != null) issuedCodes.put(str(u, "PhoneNumber"), code);
    }

    /** The last OTP or temporary password issued for an e-mail or phone number, or null. */
    public synchronized String lastCode(String emailOrPhone) {
        String c = issuedCodes.get(emailOrPhone);
        return c != null ? c : issuedCodes.get(emailOrPhone.toLowerCase());
    }

    /** Marks a top-up order paid (the payment gateway is a third party; only a test's own call does this). */
    public synchronized void completeTopUp(String orderId) {
        JsonObject o = topUps.get(orderId);
        if (o == null || bool(o, "_paid")) return;
        o.addProperty("_paid", true);
        credit(num(o, "UserId"), num(o, "Amount"), null, "Top-up " + orderId);
    }

    /** Staff approve a person's pending vaccination records (a third party; only a test's own call does this). */
    public synchronized void approveVaccinations(long vaccinatedUserId) {
        for (JsonObject rec : vaccinationRecords)
            if (num(rec, "VaccinatedUserId") == vaccinatedUserId && "Pending".equals(str(rec, "Status")))
                rec.addProperty("Status", "Approved");
    }

    /** The lab delivers a test's result as a PDF (a third party; only a test's own call does this). */
    public synchronized void deliverLabResult(String testAssessmentId, String serverUrl, byte[] pdf) {
        JsonObject a = assessments.get(testAssessmentId);
        String name = "result-" + id() + ".pdf";
        files.put(name, new BackendServer.Raw(pdf, "application/pdf"));
        a.addProperty("ResultFileURL", serverUrl + "/Files/" + name);
        a.addProperty("ResultCreatedDate", now());
        a.addProperty("PaymentStatus", 6);
        a.getAsJsonObject("Status").addProperty("PaymentStatus", 6);
    }

    JsonObject userJson(JsonObject u) {
        JsonObject o = pub(u);
        if (num(u, "Role") == 2) {
            List<JsonObject> rs = filter(reviews, r -> num(r, "DoctorId") == num(u, "UserId"));
            o.addProperty("ReviewCount", rs.size());
            double sum = 0;
            for (JsonObject r : rs) sum += num(r, "Rating");
            o.addProperty("AverageRating", rs.isEmpty() ? 0 : (float) (sum / rs.size()));
            o.addProperty("PatientsAttended", filter(rooms.values(), r -> num(r, "_doctor") == num(u, "UserId")
                    && num(r, "RequestStatus") >= 2 && num(r, "RequestStatus") != 3).size());
        }
        return o;
    }

    JsonObject userJson(long id) {
        JsonObject u = users.get(id);
        return u == null ? null : userJson(u);
    }

    void notify(long userId, long fromUserId, int type, String text, String relatedId) {
        JsonObject n = new JsonObject();
        n.addProperty("NotificationId", id());
        n.addProperty("FromUserId", fromUserId);
        n.addProperty("UserId", userId);
        n.addProperty("Text", text);
        n.addProperty("NotificationType", type);
        n.addProperty("RelatedId", relatedId);
        n.addProperty("IsRead", false);
        n.addProperty("CreateDate", now());
        notifications.add(n);
    }

    // ---- chat ----

    JsonObject roomJson(JsonObject room, long viewer) {
        JsonObject o = pub(room);
        o.add("Doctor", orNull(userJson(num(room, "_doctor"))));
        o.add("Patient", orNull(userJson(num(room, "_patient"))));
        JsonObject last = null;
        int unread = 0;
        for (JsonObject c : chats) {
            if (num(c, "ChatRoomId") != num(room, "ChatRoomId")) continue;
            last = c;
            if (num(c, "ToUserId") == viewer && !bool(c, "IsRead")) unread++;
        }
        o.add("LastChat", last == null ? JsonNull.INSTANCE : pub(last));
        o.addProperty("UnreadMsgCount", unread);
        return o;
    }

    static JsonElement orNull(JsonObject o) {
        return o == null ? JsonNull.INSTANCE : o;
    }

    JsonObject room(long id, JsonObject caller) throws BackendServer.ApiError {
        JsonObject room = rooms.get(id);
        long me = num(caller, "UserId");
        if (room == null || (num(room, "_doctor") != me && num(room, "_patient") != me))
            throw new BackendServer.ApiError(404, 404, "Chat room not found");
        return room;
    }

    // ---- money ----

    void credit(long userId, double amount, Long chatRoomId, String what) {
        JsonObject p = new JsonObject();
        p.addProperty("PaymentRequestId", id());
        p.addProperty("UserId", userId);
        p.addProperty("Amount", amount);
        p.addProperty("HcpAmount", 0);
        p.addProperty("PaymentStatus", 1);
        p.addProperty("PurchaseCode", what);
        if (chatRoomId != null) p.addProperty("ChatRoomId", chatRoomId);
        p.addProperty("CreateDate", now());
        ledger.add(p);
    }

    double balance(long userId) {
        double sum = 0;
        for (JsonObject p : ledger) if (num(p, "UserId") == userId) sum += p.get("Amount").getAsDouble();
        return sum;
    }

    static JsonObject result(Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof Boolean) o.addProperty("Result", (Boolean) value);
        else if (value instanceof Number) o.addProperty("Result", (Number) value);
        else o.addProperty("Result", value == null ? null : value.toString());
        return o;
    }
}
