// Stand-in for the app's backend (apps_api/api.php, ServerRequest.apiUrl): the "users.*" actions,
// posted as form field "data" holding JSON {"action":...,"data":{...}}, kept in memory.
package com.draroria.poputchik.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend's state and actions. Replies follow what the app parses (see shared/notes/protocol.md):
 * {@code status} "success" or "error" with a {@code message}; list actions always carry a {@code data}
 * array. Users get numeric ids from 1, bids numeric ids from 1001 (so the two are never mixed up).
 * Times ({@code date}/{@code time_start}, "yyyy-MM-dd HH:mm:ss") are read in this JVM's time zone,
 * the same one the app in the same process writes them in.
 */
public final class Backend {

    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** A registered user, as stored. */
    public record User(String id, String phone, String password, String name, String gender, String dob,
                       String avatar, String token) {
    }

    /** A bid ("claim"); {@code fields} are the create-*-status data keys as sent (latStart, date, ...). */
    public record Bid(String id, String creatorId, String type, boolean deleted, Map<String, String> fields) {
        public String get(String key) {
            return fields.get(key);
        }
    }

    /** A chat message of users.chat-people. */
    public record ChatMessage(long seq, String addresser, String addressee, String idOrder, String text, String time) {
    }

    /** A message of users.send-message-admin. */
    public record SupportMessage(String from, String subject, String message, String time) {
    }

    /** The push the real backend would send to the addressee of a chat message (GCM data payload keys). */
    public record Push(String toUserId, String message, String idOrder, String addresser) {
    }

    /** One request as received: its action and its JSON text. */
    public record Request(String action, String json) {
    }

    private static final String DEFAULT_AVATAR = "default.png";
    private static final byte[] DEFAULT_AVATAR_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    private static final Pattern ACTION = Pattern.compile("\"action\"\\s*:\\s*\"([^\"]*)\"");
    private static final Set<String> LIST_ACTIONS = Set.of("users.search_companion", "users.getMyClaim",
            "users.get-chat-people", "users.get-single-chat");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final String avatarBaseUrl;

    private final Map<String, MutableUser> users = new LinkedHashMap<>();
    private final Map<String, String> userByToken = new HashMap<>();
    private final Map<String, MutableBid> bids = new LinkedHashMap<>();
    private final Map<String, Set<String>> hiddenBids = new HashMap<>();
    private final List<ChatMessage> messages = new ArrayList<>();
    private final Map<String, Long> dialogDeletedUpTo = new HashMap<>();
    private final List<SupportMessage> supportMessages = new ArrayList<>();
    private final List<Push> pushes = new ArrayList<>();
    private final Map<String, byte[]> avatars = new HashMap<>();
    private final Map<String, String> avatarTypes = new HashMap<>();
    private final List<Request> requests = new ArrayList<>();
    private int nextUserId = 1;
    private int nextBidId = 1001;
    private long nextMessageSeq = 1;
    private int nextAvatar = 1;

    private static final class MutableUser {
        String id, phone, password, name, gender, dob, avatar, token;

        User snapshot() {
            return new User(id, phone, password, name, gender, dob, avatar, token);
        }
    }

    private static final class MutableBid {
        String id, creatorId, type;
        boolean deleted;
        final Map<String, String> fields = new LinkedHashMap<>();

        Bid snapshot() {
            return new Bid(id, creatorId, type, deleted, Collections.unmodifiableMap(new LinkedHashMap<>(fields)));
        }
    }

    Backend(String baseUrl) {
        this.avatarBaseUrl = baseUrl + "/avatars/";
        avatars.put(DEFAULT_AVATAR, DEFAULT_AVATAR_PNG);
        avatarTypes.put(DEFAULT_AVATAR, "image/png");
    }

    // ------------------------------------------------------------------ entry point

    /** Runs one request (the JSON text of form field {@code data}) and returns the reply body. */
    public synchronized String handle(String json) {
        JsonObject req = null;
        try {
            JsonElement e = JsonParser.parseString(json == null ? "" : json);
            if (e.isJsonObject()) {
                req = e.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // not JSON: e.g. a quote typed into a hand-built request
        }
        String action = req != null ? str(req, "action") : guessAction(json);
        requests.add(new Request(action, json));
        JsonObject out;
        if (req == null || action == null) {
            out = error("bad request");
            if (action != null && LIST_ACTIONS.contains(action)) {
                out.add("data", new JsonArray());
            }
        } else {
            out = dispatch(action, req, payload(req));
        }
        return gson.toJson(out);
    }

    private JsonObject dispatch(String action, JsonObject req, JsonObject d) {
        switch (action) {
            case "users.auth": return auth(d);
            case "users.reg": return reg(req, d);
            case "users.logout": return logout(d);
            case "users.search_companion": return search(d);
            case "users.create-people-status": return createBid(d, "client");
            case "users.create-driver-status": return createBid(d, "driver");
            case "users.change_avatar": return changeAvatar(d);
            case "users.change_age": return changeAge(d);
            case "users.update-driver-status": return hideBid(d);
            case "users.getMyClaim": return myClaims(d);
            case "users.delete-my-claim": return deleteClaim(d);
            case "users.get-single-claim": return singleClaim(d);
            case "users.get-chat-people": return chatPeople(d);
            case "users.get-single-chat": return singleChat(d);
            case "users.chat-people": return sendChat(d);
            case "users.delete-dialogs": return deleteDialogs(d);
            case "users.send-message-admin": return supportMessage(d);
            default:
                return error("unknown action");
        }
    }

    // ------------------------------------------------------------------ users

    private JsonObject auth(JsonObject d) {
        MutableUser u = userByPhone(str(d, "phone"));
        String password = str(d, "password");
        if (u == null || password == null || !password.equals(u.password)) {
            return error("phone incorrect");
        }
        String token = str(d, "token");
        if (token != null) {
            if (u.token != null) {
                userByToken.remove(u.token);
            }
            u.token = token;
            userByToken.put(token, u.id);
        }
        JsonObject out = success();
        out.addProperty("id", u.id);
        out.addProperty("phone", u.phone);
        out.addProperty("name", u.name);
        out.addProperty("gender", u.gender);
        out.addProperty("avatar", u.avatar);
        out.addProperty("dob", u.dob);
        return out;
    }

    private JsonObject reg(JsonObject req, JsonObject d) {
        String phone = str(d, "phone");
        String password = str(d, "password");
        String gender = str(d, "gender");
        if (blank(phone) || normalizePhone(phone).isEmpty()) {
            return error("phone incorrect");
        }
        if (blank(password)) {
            return error("password incorrect");
        }
        if (!"man".equals(gender) && !"woman".equals(gender)) {
            return error("gender incorrect");
        }
        if (userByPhone(phone) != null) {
            return error("phone already registered");
        }
        MutableUser u = new MutableUser();
        u.id = String.valueOf(nextUserId++);
        u.phone = normalizePhone(phone);
        u.password = password;
        u.name = nullToEmpty(str(d, "name"));
        u.gender = gender;
        u.dob = nullToEmpty(str(d, "age"));
        String avatar = str(req, "avatar") != null ? str(req, "avatar") : str(d, "avatar");
        String stored = avatar == null ? null : storeAvatar(u.id, avatar);
        u.avatar = avatarBaseUrl + (stored != null ? stored : DEFAULT_AVATAR);
        users.put(u.id, u);
        JsonObject out = success();
        out.addProperty("id", u.id);
        return out;
    }

    private JsonObject logout(JsonObject d) {
        String token = str(d, "token");
        String userId = token == null ? null : userByToken.remove(token);
        if (userId != null && users.containsKey(userId) && token.equals(users.get(userId).token)) {
            users.get(userId).token = null;
        }
        return success();
    }

    private JsonObject changeAvatar(JsonObject d) {
        MutableUser u = userByToken(str(d, "token"));
        if (u == null) {
            return error("token not found");
        }
        String stored = storeAvatar(u.id, str(d, "avatar"));
        if (stored == null) {
            return error("avatar incorrect");
        }
        u.avatar = avatarBaseUrl + stored;
        JsonObject out = success();
        out.addProperty("avatar", u.avatar);
        return out;
    }

    private JsonObject changeAge(JsonObject d) {
        MutableUser u = userByToken(str(d, "token"));
        if (u == null) {
            return error("token not found");
        }
        String age = str(d, "age");
        if (blank(age)) {
            return error("age incorrect");
        }
        u.dob = age;
        JsonObject out = success();
        out.addProperty("age", u.dob);
        return out;
    }

    // ------------------------------------------------------------------ bids

    private static final String[] PEOPLE_KEYS = {"latStart", "lngStart", "latFinish", "lngFinish", "name",
            "fromStart", "toFinish", "date", "gender", "phone", "currency", "price", "count"};
    private static final String[] DRIVER_KEYS = {"latStart", "lngStart", "latFinish", "lngFinish", "color", "mark",
            "model", "name", "fromStart", "toFinish", "date", "count", "price", "gender", "phone", "currency"};

    private JsonObject createBid(JsonObject d, String type) {
        String creatorId = str(d, "id");
        if (creatorId == null || !users.containsKey(creatorId)) {
            return error("user not found");
        }
        Map<String, String> fields = new LinkedHashMap<>();
        for (String key : "driver".equals(type) ? DRIVER_KEYS : PEOPLE_KEYS) {
            String value = str(d, key);
            if (value != null) {
                fields.put(key, value);
            }
        }
        for (String key : new String[]{"latStart", "lngStart", "latFinish", "lngFinish"}) {
            if (!isCoordinate(fields.get(key))) {
                return error(key + " incorrect");
            }
        }
        if (parseTime(fields.get("date")) == null) {
            return error("date incorrect");
        }
        if (!"man".equals(fields.get("gender")) && !"woman".equals(fields.get("gender"))) {
            return error("gender incorrect");
        }
        String currency = fields.get("currency");
        if (!"uah".equals(currency) && !"rub".equals(currency) && !"usd".equals(currency)) {
            return error("currency incorrect");
        }
        if ("driver".equals(type) && !isColor(fields.get("color"))) {
            return error("color incorrect");
        }
        // the same bid posted twice (Volley retries once) is stored once
        for (MutableBid b : bids.values()) {
            if (!b.deleted && b.creatorId.equals(creatorId) && b.type.equals(type) && b.fields.equals(fields)) {
                JsonObject out = success();
                out.addProperty("id", b.id);
                return out;
            }
        }
        MutableBid b = new MutableBid();
        b.id = String.valueOf(nextBidId++);
        b.creatorId = creatorId;
        b.type = type;
        b.fields.putAll(fields);
        bids.put(b.id, b);
        JsonObject out = success();
        out.addProperty("id", b.id);
        return out;
    }

    private JsonObject search(JsonObject d) {
        Double lat = parseDouble(str(d, "lat_current"));
        Double lng = parseDouble(str(d, "lng_current"));
        Double radius = parseDouble(str(d, "search_radius"));
        boolean limitRadius = radius != null && radius != 666 && lat != null && lng != null;
        boolean byRoute = d.has("start_point") || d.has("end_point");
        String startPoint = str(d, "start_point");
        String endPoint = str(d, "end_point");
        boolean drivers = !"false".equalsIgnoreCase(str(d, "search_driver"));
        boolean clients = !"false".equalsIgnoreCase(str(d, "search_fellow_taveler"));
        Long now = parseLong(str(d, "current_time"));
        if (now == null) {
            now = System.currentTimeMillis() / 1000;
        }
        Long departureBy = parseLong(str(d, "departure_time"));

        JsonArray data = new JsonArray();
        for (MutableBid b : bids.values()) {
            if (b.deleted) {
                continue;
            }
            if ("driver".equals(b.type) ? !drivers : !clients) {
                continue;
            }
            Long start = parseTime(b.fields.get("date"));
            if (start == null || start < now || (departureBy != null && start > departureBy)) {
                continue;
            }
            if (byRoute) {
                if (!sameCity(startPoint, b.fields.get("fromStart")) || !sameCity(endPoint, b.fields.get("toFinish"))) {
                    continue;
                }
            } else if (limitRadius) {
                double km = Cities.distanceKm(lat, lng, Double.parseDouble(b.fields.get("latStart")),
                        Double.parseDouble(b.fields.get("lngStart")));
                if (km > radius) {
                    continue;
                }
            }
            data.add(record(b, b.creatorId));
        }
        JsonObject out = success();
        out.add("data", data);
        return out;
    }

    private JsonObject hideBid(JsonObject d) {
        String userId = str(d, "idPhone");
        String bidId = str(d, "id");
        if (userId == null || !users.containsKey(userId)) {
            return error("user not found");
        }
        if (bidId == null || !bids.containsKey(bidId)) {
            return error("claim not found");
        }
        Set<String> hidden = hiddenBids.computeIfAbsent(userId, k -> new LinkedHashSet<>());
        if ("0".equals(str(d, "status"))) {
            hidden.remove(bidId);
        } else {
            hidden.add(bidId);
        }
        return success();
    }

    private JsonObject myClaims(JsonObject d) {
        MutableUser u = userByToken(str(d, "token"));
        JsonArray data = new JsonArray();
        if (u == null) {
            JsonObject out = error("token not found");
            out.add("data", data);
            return out;
        }
        for (MutableBid b : bids.values()) {
            if (!b.deleted && b.creatorId.equals(u.id)) {
                data.add(record(b, b.id)); // "id" = the bid's id: the app sends it back as id_claim
            }
        }
        JsonObject out = success();
        out.add("data", data);
        return out;
    }

    private JsonObject deleteClaim(JsonObject d) {
        String bidId = str(d, "id_claim");
        String userId = str(d, "id");
        MutableBid b = bidId == null ? null : bids.get(bidId);
        if (b == null || b.deleted) {
            return error("claim not found");
        }
        if (userId != null && !userId.equals(b.creatorId)) {
            return error("not your claim");
        }
        b.deleted = true;
        return success();
    }

    private JsonObject singleClaim(JsonObject d) {
        String bidId = str(d, "id");
        MutableBid b = bidId == null ? null : bids.get(bidId);
        if (b == null) {
            return error("claim not found");
        }
        JsonObject out = success();
        out.add("data", record(b, b.creatorId)); // a deleted bid is still shown in its chats
        return out;
    }

    /** A bid as the app's AllTaxi: "id" is given (creator id in search/single, bid id in my claims). */
    private JsonObject record(MutableBid b, String id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("id_app", b.id);
        o.addProperty("type", b.type);
        Map<String, String> f = b.fields;
        o.addProperty("lat", f.get("latStart"));
        o.addProperty("lng", f.get("lngStart"));
        o.addProperty("latFinish", f.get("latFinish"));
        o.addProperty("lngFinish", f.get("lngFinish"));
        o.addProperty("fromStart", f.get("fromStart"));
        o.addProperty("toFinish", f.get("toFinish"));
        o.addProperty("time_start", f.get("date"));
        o.addProperty("name", f.get("name"));
        o.addProperty("gender", f.get("gender"));
        o.addProperty("phone", f.get("phone"));
        o.addProperty("count", f.get("count"));
        o.addProperty("price", f.get("price"));
        o.addProperty("currency", f.get("currency"));
        if ("driver".equals(b.type)) {
            o.addProperty("color", f.get("color"));
            o.addProperty("mark", f.get("mark"));
            o.addProperty("model", f.get("model"));
        }
        MutableUser creator = users.get(b.creatorId);
        o.addProperty("avatar", creator != null ? creator.avatar : avatarBaseUrl + DEFAULT_AVATAR);
        o.addProperty("dob", creator != null ? creator.dob : "");
        return o;
    }

    // ------------------------------------------------------------------ chats

    private JsonObject sendChat(JsonObject d) {
        String from = str(d, "addresser");
        String to = str(d, "addressee");
        String order = str(d, "idOrder");
        String text = str(d, "text");
        if (from == null || !users.containsKey(from) || to == null || !users.containsKey(to)) {
            return error("user not found");
        }
        if (order == null) {
            return error("idOrder incorrect");
        }
        if (blank(text)) {
            return error("message is empty");
        }
        ChatMessage m = new ChatMessage(nextMessageSeq++, from, to, order, text,
                new SimpleDateFormat(TIME_FORMAT).format(new Date()));
        messages.add(m);
        Push p = new Push(to, text, order, from);
        pushes.add(p);
        JsonObject out = success();
        out.add("data", toJson(m));
        return out;
    }

    private JsonObject singleChat(JsonObject d) {
        String a = str(d, "addresser");
        String b = str(d, "addressee");
        String order = str(d, "idOrder");
        JsonArray data = new JsonArray();
        for (ChatMessage m : messages) {
            boolean pair = (m.addresser().equals(a) && m.addressee().equals(b))
                    || (m.addresser().equals(b) && m.addressee().equals(a));
            if (pair && (order == null || order.equals(m.idOrder())) && !deleted(m)) {
                data.add(toJson(m));
            }
        }
        JsonObject out = success();
        out.add("data", data);
        return out;
    }

    private JsonObject chatPeople(JsonObject d) {
        String me = str(d, "addresser");
        // one row per (other user, bid), the most recent conversation first
        Map<String, ChatMessage> latest = new LinkedHashMap<>();
        for (ChatMessage m : messages) {
            if (deleted(m) || !(me != null && (me.equals(m.addresser()) || me.equals(m.addressee())))) {
                continue;
            }
            String other = me.equals(m.addresser()) ? m.addressee() : m.addresser();
            latest.put(other + "\n" + m.idOrder(), m);
        }
        List<ChatMessage> rows = new ArrayList<>(latest.values());
        rows.sort((x, y) -> Long.compare(y.seq(), x.seq()));
        JsonArray data = new JsonArray();
        for (ChatMessage m : rows) {
            String other = me.equals(m.addresser()) ? m.addressee() : m.addresser();
            MutableUser u = users.get(other);
            JsonObject o = new JsonObject();
            o.addProperty("name", u != null ? u.name : other);
            o.addProperty("idUser", other);
            o.addProperty("idOrder", m.idOrder());
            data.add(o);
        }
        JsonObject out = success();
        out.add("data", data);
        return out;
    }

    /** Deletes the dialogs of a bid (the app sends only idOrder): their messages so far are no longer listed. */
    private JsonObject deleteDialogs(JsonObject d) {
        String order = str(d, "idOrder");
        if (order == null) {
            return error("idOrder incorrect");
        }
        dialogDeletedUpTo.put(order, nextMessageSeq - 1);
        return success();
    }

    private boolean deleted(ChatMessage m) {
        Long upTo = dialogDeletedUpTo.get(m.idOrder());
        return upTo != null && m.seq() <= upTo;
    }

    private static JsonObject toJson(ChatMessage m) {
        JsonObject o = new JsonObject();
        o.addProperty("message", m.text());
        o.addProperty("idOrder", m.idOrder());
        o.addProperty("addresser", m.addresser());
        o.addProperty("addressee", m.addressee());
        o.addProperty("time", m.time());
        return o;
    }

    private JsonObject supportMessage(JsonObject d) {
        String text = str(d, "message");
        if (blank(text)) {
            return error("message is empty");
        }
        supportMessages.add(new SupportMessage(str(d, "from"), str(d, "subject"), text,
                new SimpleDateFormat(TIME_FORMAT).format(new Date())));
        return success();
    }

    // ------------------------------------------------------------------ avatars

    /** Stores a "data:image/...;base64,..." (or bare base64) image; returns its file name, or null. */
    private String storeAvatar(String userId, String value) {
        if (blank(value)) {
            return null;
        }
        String type = "image/jpeg";
        String b64 = value;
        if (value.startsWith("data:")) {
            int comma = value.indexOf(',');
            if (comma < 0) {
                return null;
            }
            String head = value.substring(5, comma);
            int semi = head.indexOf(';');
            if (semi > 0) {
                type = head.substring(0, semi);
            }
            b64 = value.substring(comma + 1);
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(b64);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (bytes.length == 0) {
            return null;
        }
        String name = "u" + userId + "-" + (nextAvatar++) + ("image/png".equals(type) ? ".png" : ".jpg");
        avatars.put(name, bytes);
        avatarTypes.put(name, type);
        return name;
    }

    /** The bytes and content type of an avatar file, or null. */
    synchronized Object[] avatar(String name) {
        byte[] bytes = avatars.get(name);
        return bytes == null ? null : new Object[]{bytes, avatarTypes.get(name)};
    }

    // ------------------------------------------------------------------ read-only views for tests

    synchronized List<User> users() {
        List<User> out = new ArrayList<>();
        for (MutableUser u : users.values()) {
            out.add(u.snapshot());
        }
        return Collections.unmodifiableList(out);
    }

    synchronized String userIdForToken(String token) {
        return userByToken.get(token);
    }

    synchronized List<Bid> bids() {
        List<Bid> out = new ArrayList<>();
        for (MutableBid b : bids.values()) {
            out.add(b.snapshot());
        }
        return Collections.unmodifiableList(out);
    }

    synchronized List<SupportMessage> supportMessages() {
        return List.copyOf(supportMessages);
    }

    synchronized List<Push> pushes() {
        return List.copyOf(pushes);
    }

    synchronized List<Request> requests() {
        return List.copyOf(requests);
    }

    // ------------------------------------------------------------------ helpers

    /** The action's fields: the "data" object, or the request itself for the flat change_age/change_avatar. */
    private static JsonObject payload(JsonObject req) {
        JsonElement data = req.get("data");
        return data != null && data.isJsonObject() ? data.getAsJsonObject() : req;
    }

    /** A value as text (numbers keep their written form), or null when absent, JSON null or the text "null". */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return "null".equals(s) ? null : s;
    }

    private static String guessAction(String json) {
        if (json == null) {
            return null;
        }
        Matcher m = ACTION.matcher(json);
        return m.find() ? m.group(1) : null;
    }

    private MutableUser userByPhone(String phone) {
        if (phone == null) {
            return null;
        }
        String n = normalizePhone(phone);
        for (MutableUser u : users.values()) {
            if (u.phone.equals(n)) {
                return u;
            }
        }
        return null;
    }

    private MutableUser userByToken(String token) {
        String id = token == null ? null : userByToken.get(token);
        return id == null ? null : users.get(id);
    }

    /** Digits only ("+380 50 123" and "38050123" are one phone); text without digits is kept trimmed. */
    private static String normalizePhone(String phone) {
        String digits = phone.replaceAll("\\D", "");
        return digits.isEmpty() ? phone.trim() : digits;
    }

    private static boolean sameCity(String filter, String value) {
        return blank(filter) || (value != null && filter.trim().equalsIgnoreCase(value.trim()));
    }

    private static Long parseTime(String s) {
        if (s == null) {
            return null;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat(TIME_FORMAT);
            f.setLenient(false);
            return f.parse(s).getTime() / 1000;
        } catch (ParseException e) {
            return null;
        }
    }

    private static boolean isCoordinate(String s) {
        Double v = parseDouble(s);
        return v != null && !v.isNaN() && !v.isInfinite();
    }

    private static boolean isColor(String s) {
        return s != null && s.matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})");
    }

    private static Double parseDouble(String s) {
        try {
            return s == null ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Long parseLong(String s) {
        Double d = parseDouble(s);
        return d == null ? null : d.longValue();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    private static JsonObject success() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        return o;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("message", message);
        return o;
    }
}
