/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server on this machine that
 * answers every call of the app's ApiService and ArticleService from an in-memory store seeded
 * from /backend-seed.json (stubs/resources). Started by the tests and by the app's start command;
 * run alone with main() on port 18080. Nothing can send SMS or mail here, so the verification
 * codes it issues are written to its log (stdout); as a billing stand-in it takes no payment, so
 * an order becomes paid only through a test's own markOrderPaid call.
 */
package com.briritec.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Every call is {@code POST /api/<ApiService method>} (ArticleService: {@code /api/article/<method>})
 * with form fields, multipart parts and/or query parameters, answered with
 * {@code {"code":1,"msgcode":0,"msg":"","data":...}}, or code 0 and a msgcode on failure. Objects
 * in data carry the app beans' field names; keys starting with "_" are the store's own and are
 * never sent, and "{base}" in stored texts becomes this server's address. Media under /media/
 * are placeholders; uploaded avatars are served back under /files/avatar/.
 *
 * Msgcodes: 1001 unknown user, 1002 missing parameter, 1003 wrong account or password,
 * 1004 account exists, 2001 unknown item, 3001 unknown price, 3002 coupon not usable,
 * 3003 unknown order, 3004 order not paid, 4001 today's card already unlocked, 7002 phone code
 * send error, 7003 wrong phone code, 7004 phone code expired, 7102 email code send error,
 * 7103 wrong email code, 7104 email code expired. Order states: 1 created, 2 paid, 3 cancelled, 4 returned (refunded).
 */
public class StubBackend implements HttpHandler {

    public static final int DEFAULT_PORT = 18080;
    private static final String STOPPER = "com.briritec.stubs.backend.stopper.";

    static final int STATE_CREATE = 1, STATE_PAYED = 2, STATE_CANCEL = 3, STATE_RETURN = 4;

    private static final long CODE_LIFETIME = 10 * 60 * 1000L;
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final Pattern PHONE = Pattern.compile("\\+?\\d{7,16}");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Map<Integer, StubBackend> RUNNING = new HashMap<>();

    private final HttpServer server;
    private final String base;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private volatile boolean failing;

    // The store; reset() fills it from the seed.
    private JsonObject seed;
    private List<JsonObject> users, courses, chapters, lessons, categories, cards, practises;
    private List<JsonObject> articles, prices, coupons, orders, feedback;
    private Map<String, Code> codes;            // phone number or email -> last code issued
    private Map<String, String> codeIds;        // email codeId -> email
    private Map<String, byte[]> avatars;        // unid -> uploaded image
    private Map<String, JsonObject> unlocks;    // unid -> {unlockDay, _date}
    private Map<String, Set<String>> favourites; // unid -> type + "/" + item unid of each favourite
    private Set<String> usedCoupons;            // unid + "/" + coupon unid
    private int sequence;

    /** Ends a call with a failure reply carrying its msgcode. */
    private static class Failure extends RuntimeException {
        final int msgcode;

        Failure(int msgcode, String msg) {
            super(msg);
            this.msgcode = msgcode;
        }
    }

    /** One verification code, issued for a phone number or an email. */
    private static class Code {
        final String value;
        long expires;

        Code(String value, long expires) {
            this.value = value;
            this.expires = expires;
        }
    }

    private StubBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        reset();
    }

    /** Starts the server on 127.0.0.1:port, or returns the one already running on that port. */
    public static synchronized StubBackend start(int port) {
        StubBackend running = RUNNING.get(port);
        if (running == null) {
            // A server of this class from another class loader (each Robolectric sandbox loads
            // its own) gives the port up first; the JVM's properties are what the loaders share.
            Object other = System.getProperties().remove(STOPPER + port);
            if (other instanceof Runnable) {
                ((Runnable) other).run();
            }
            try {
                running = new StubBackend(port);
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the stub backend on port " + port, e);
            }
            running.server.start();
            RUNNING.put(port, running);
            final StubBackend started = running;
            System.getProperties().put(STOPPER + port, new Runnable() {
                @Override
                public void run() {
                    started.stop();
                }
            });
            log("listening on " + running.base);
        }
        return running;
    }

    public static void main(String[] args) {
        start(DEFAULT_PORT);
    }

    public void stop() {
        synchronized (StubBackend.class) {
            RUNNING.values().remove(this);
        }
        server.stop(0);
        log("stopped " + base);
    }

    /** Puts the store back to the seed state. */
    public synchronized void reset() {
        Reader reader = new InputStreamReader(StubBackend.class.getResourceAsStream("/backend-seed.json"),
                StandardCharsets.UTF_8);
        seed = new JsonParser().parse(reader).getAsJsonObject();
        users = list("users");
        courses = list("courses");
        chapters = list("chapters");
        lessons = list("lessons");
        categories = list("categories");
        cards = list("cards");
        practises = list("practises");
        articles = list("articles");
        prices = list("prices");
        coupons = list("coupons");
        orders = new ArrayList<>();
        feedback = new ArrayList<>();
        codes = new HashMap<>();
        codeIds = new HashMap<>();
        avatars = new HashMap<>();
        unlocks = new HashMap<>();
        favourites = new HashMap<>();
        usedCoupons = new HashSet<>();
        derive();
        failing = false;
    }

    // ---- for tests only ----

    /** Marks an order (unid or order number) paid, as a payment provider would; extends membership. */
    public synchronized void markOrderPaid(String orderId) {
        JsonObject order = found(findOrder(orderId), 3003, "no order " + orderId);
        long from = Math.max(System.currentTimeMillis(), memberUntil(str(order, "customer")));
        JsonObject price = find(prices, "unid", str(order, "_pkgId"));
        long until = from + price.get("_days").getAsInt() * DAY;
        put(order, "payed", true, "payable", false, "orderState", STATE_PAYED, "payTime", time(System.currentTimeMillis()),
                "payWay", "test", "payTradeNo", "TEST-" + (++sequence), "expiredTime", time(until), "_until", until);
        log("order " + str(order, "orderNumber") + " marked paid by a test, member until " + time(until));
    }

    /** The last verification code issued for a phone number ("+" dial code + digits) or an email. */
    public synchronized String lastCode(String phoneOrEmail) {
        Code code = codes.get(phoneOrEmail);
        return code == null ? null : code.value;
    }

    /** A profile field the app sent for this user that the User bean lacks (phone, education ...). */
    public synchronized String profileField(String unid, String field) {
        return str(find(users, "unid", unid), "_profile_" + field);
    }

    public synchronized void expireCode(String phoneOrEmail) {
        Code code = codes.get(phoneOrEmail);
        if (code != null) {
            code.expires = 0;
        }
    }

    /** While set, every API call is answered with HTTP 500. */
    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    // ---- HTTP ----

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/media/")) {
                sendMedia(exchange, path);
            } else if (path.startsWith("/files/avatar/")) {
                byte[] image;
                synchronized (this) {
                    image = avatars.get(path.substring("/files/avatar/".length()).replaceAll("\\.\\w+$", ""));
                }
                send(exchange, image == null ? 404 : 200, "image/jpeg", image == null ? new byte[0] : image);
            } else if (!path.startsWith("/api/")) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else if (failing) {
                log(path + " -> HTTP 500 (failing on purpose)");
                send(exchange, 500, "text/plain", "failing on purpose".getBytes(StandardCharsets.UTF_8));
            } else {
                Request request = Request.read(exchange);
                String method = path.substring("/api/".length());
                if (method.startsWith("getCollectNum/")) {
                    request.fields.put("uid", method.substring("getCollectNum/".length()));
                    method = "getCollectNum";
                }
                JsonObject reply;
                synchronized (this) {
                    try {
                        reply = call(method, request);
                    } catch (Failure failure) {
                        reply = fail(failure.msgcode, failure.getMessage());
                    }
                }
                if (reply == null) {
                    log(path + " -> 404");
                    send(exchange, 404, "text/plain", new byte[0]);
                    return;
                }
                log(path + " -> code " + reply.get("code") + " msgcode " + reply.get("msgcode"));
                send(exchange, 200, "application/json; charset=utf-8",
                        gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void sendMedia(HttpExchange exchange, String path) throws IOException {
        if (path.matches(".*\\.(png|jpe?g)")) {
            send(exchange, 200, "image/png", Placeholders.png(path));
        } else if (path.matches(".*\\.(wav|mp3)")) {
            send(exchange, 200, "audio/wav", Placeholders.wav());
        } else if (path.endsWith(".mp4")) {
            send(exchange, 200, "video/mp4", Placeholders.mp4());
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs one API method; null for an unknown one. */
    private JsonObject call(String method, Request request) {
        Map<String, String> p = request.fields;
        switch (method) {
            case "signIn": return signIn(p.get("username"), p.get("password"));
            case "register": return register(p);
            case "authOpenUser": return openUser(p.get("uid"), p.get("nickName"));
            case "changePassword": return changePassword(p.get("key"), p.get("password"));
            case "getPhoneVerificationCode": return sendCode(p.get("phoneNumber"), false, false);
            case "phoneVerificationLogin": return sendCode(p.get("phoneNumber"), false, true);
            case "checkPhoneVerificationCode": return checkCode(p.get("phoneNumber"), p.get("inputCode"), false);
            case "getEmailVerificationCode": return sendCode(p.get("email"), true, false);
            case "emailVerificationLogin": return sendCode(p.get("email"), true, true);
            case "checkEmailVerificationCode": return checkCode(codeIds.get(p.get("id")), p.get("inputCode"), true);
            case "uploadAvatar": return uploadAvatar(p.get("uid"), request.files.get("avatar"));
            case "updateProfile": return updateProfile(p);
            case "getCourses": return ok(courses);
            case "getChapters": return ok(select(chapters, "course", p.get("course_id")));
            case "getLessons": return ok(select(lessons, "chapter", p.get("chapter_id")));
            case "getLesson": return ok(found(find(lessons, "unid", p.get("lesson_id")), 2001, "no such lesson"));
            case "getPractises": return ok(select(practises, "lesson", p.get("lesson_id")));
            case "getCategories": return ok("-1".equals(p.get("parent")) || p.get("parent") == null
                    ? categories : new ArrayList<JsonObject>());
            case "getCardsByCategory": return ok(cardPage(select(cards, "category", p.get("category_id")), p));
            case "searchCards": return ok(cardPage(search(p.get("keywords"), p.get("category_id")), p));
            case "getCardsByLesson": return ok(withPrefix(lessonCards(p.get("lesson_id"))));
            case "getCardsByUnid": return ok(withPrefix(select(cards, "unid", p.get("unid"))));
            case "collect": return collect(p.get("uid"), p.get("type"), p.get("unid"), p.get("collect"));
            case "getCollectNum": return collectNum(p.get("uid"));
            case "isMember": return isMember(p.get("uid"));
            case "getMemberPrices": return ok(prices);
            case "getCoupons": return coupons(p.get("uid"));
            case "createOrder": return createOrder(p.get("customer"), p.get("pkgId"), p.get("useCoupon"));
            case "payment":
            case "refundPayment": return payment(p);
            case "getOrders": return orders(p);
            case "submitFeedback": return feedback(p.get("uid"), p.get("content"));
            case "checkUpdate": return checkUpdate(p.get("appversion"));
            case "getUnlockDay": return unlockDay(p.get("uid"), false);
            case "unlockDay": return unlockDay(p.get("uid"), true);
            case "article/getRecentArticles": return ok(page(newestArticles(null), 1, 10));
            case "article/getArticlesByChannel": return ok(page(newestArticles(p.get("channelId")), number(p.get("pageNumber"), 1), 10));
            case "article/getArticlesPage": return ok(page(newestArticles(null), number(p.get("pageNumber"), 1), 10));
            case "article/getArticle": return ok(select(articles, "unid", p.get("unid")));
            default:
                return null;
        }
    }

    // ---- users and verification codes ----

    private JsonObject signIn(String username, String password) {
        JsonObject user = findAccount(username);
        if (user == null || empty(str(user, "userPwd")) || !str(user, "userPwd").equals(password)) {
            return fail(1003, "wrong account or password");
        }
        return ok(user);
    }

    private JsonObject register(Map<String, String> p) {
        String key = p.get("key");
        String password = p.get("password");
        boolean mail = "mail".equals(p.get("signUpFor"));
        if (empty(key) || empty(password)) {
            return fail(1002, "key and password are required");
        }
        String phone = mail ? null : nz(p.get("countryCode")) + key;
        if (findAccount(key) != null || (phone != null && findAccount(phone) != null)) {
            return fail(1004, "the account exists");
        }
        JsonObject user = newUser(key, password, mail ? "mail" : "phone");
        return ok(put(user, "registerSourcePath", p.get("signUpSource"), "_phone", phone));
    }

    private JsonObject openUser(String openId, String nickName) {
        if (empty(openId)) {
            return fail(1002, "uid is required");
        }
        JsonObject user = find(users, "openId", openId);
        if (user == null) {
            user = newUser("facebook-" + openId, "", "facebook");
            user.addProperty("openId", openId);
        }
        if (!empty(nickName)) {
            user.addProperty("nickName", nickName);
        }
        return ok(user);
    }

    private JsonObject newUser(String userName, String password, String registerType) {
        JsonObject user = put(new JsonObject(), "unid", "u-" + Long.toHexString(random.nextLong() & 0xffffffffffL),
                "userName", userName, "userPwd", password, "registerType", registerType,
                "registerTime", time(System.currentTimeMillis()), "state", "1", "oldUser", false);
        users.add(user);
        log("new user " + userName + " (" + registerType + ")");
        return user;
    }

    private JsonObject changePassword(String key, String password) {
        JsonObject user = find(users, "unid", key);
        user = found(user != null ? user : findAccount(key), 1003, "no such account");
        if (empty(password)) {
            return fail(1002, "password is required");
        }
        user.addProperty("userPwd", password);
        return ok(user);
    }

    /** Issues a code; to register (the account must not exist) or to retrieve (it must exist). */
    private JsonObject sendCode(String to, boolean email, boolean toRegister) {
        if (to == null || !(email ? EMAIL : PHONE).matcher(to).matches()) {
            return fail(email ? 7102 : 7002, "cannot send a code to " + to);
        }
        JsonObject user = findAccount(to);
        if (toRegister && user != null) {
            return fail(1004, "the account exists");
        }
        if (!toRegister && user == null) {
            return fail(1001, "no such account");
        }
        String value = String.format(Locale.US, "%04d", random.nextInt(10000));
        codes.put(to, new Code(value, System.currentTimeMillis() + CODE_LIFETIME));
        log("verification code for " + to + ": " + value);
        if (!email) {
            return ok(new JsonPrimitive("sent"));
        }
        String id = "code-" + (++sequence);
        codeIds.put(id, to);
        return ok(put(new JsonObject(), "codeId", id));
    }

    private JsonObject checkCode(String to, String input, boolean email) {
        Code code = to == null ? null : codes.get(to);
        if (code != null && code.expires < System.currentTimeMillis()) {
            return fail(email ? 7104 : 7004, "the code has expired");
        }
        if (code == null || !code.value.equals(input)) {
            return fail(email ? 7103 : 7003, "wrong code");
        }
        codes.remove(to);
        return ok(new JsonPrimitive(to));
    }

    private JsonObject uploadAvatar(String uid, byte[] image) {
        JsonObject user = user(uid);
        if (image == null || image.length == 0) {
            return fail(1002, "the avatar part is missing");
        }
        avatars.put(uid, image);
        String url = "{base}files/avatar/" + uid + ".jpg?v=" + (++sequence);
        user.addProperty("head", url);
        return ok(put(new JsonObject(), "photoUrl", url));
    }

    /**
     * Sets the given profile fields; those the User bean lacks (education, phone ...) are kept aside
     * under "_profile_", apart from the store's own keys (such as "_phone", the account's number).
     */
    private JsonObject updateProfile(Map<String, String> p) {
        JsonObject user = user(p.get("uid"));
        List<String> beanFields = Arrays.asList("nickName", "motherLanguage", "sex", "birthday",
                "countryAbbrev", "countryName");
        for (Map.Entry<String, String> field : p.entrySet()) {
            if (!field.getKey().equals("uid") && !field.getKey().equals("act")) {
                String key = beanFields.contains(field.getKey()) ? field.getKey() : "_profile_" + field.getKey();
                user.addProperty(key, field.getValue());
            }
        }
        return ok(new JsonPrimitive(str(user, "unid")));
    }

    private JsonObject user(String unid) {
        return found(find(users, "unid", unid), 1001, "no such user");
    }

    private static JsonObject found(JsonObject item, int msgcode, String msg) {
        if (item == null) {
            throw new Failure(msgcode, msg);
        }
        return item;
    }

    /** The user whose account (email or phone digits, or "+" dial code and digits) this is. */
    private JsonObject findAccount(String account) {
        if (empty(account)) {
            return null;
        }
        JsonObject user = find(users, "userName", account);
        return user != null ? user : find(users, "_phone", account);
    }

    // ---- cards ----

    private List<JsonObject> search(String keywords, String categoryId) {
        String word = nz(keywords).trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject card : cards) {
            String text = (str(card, "title") + " " + str(card, "keywords").replaceAll("<[^>]*>", ""))
                    .toLowerCase(Locale.ROOT);
            if (text.contains(word) && (empty(categoryId) || categoryId.equals(str(card, "category")))) {
                found.add(card);
            }
        }
        return found;
    }

    /** A CardSearch: one page of cards with relative media paths, and the prefix they need. */
    private JsonObject cardPage(List<JsonObject> found, Map<String, String> p) {
        return put(new JsonObject(), "records", page(found, number(p.get("pageNumber"), 1), number(p.get("pageSize"), 10)),
                "imagePrefix", "{base}media/");
    }

    private List<JsonObject> lessonCards(String lessonId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject card : cards) {
            if (card.has("_lessons") && card.getAsJsonArray("_lessons").contains(new JsonPrimitive(nz(lessonId)))) {
                found.add(card);
            }
        }
        return found;
    }

    /** Copies of the cards with absolute media URLs. */
    private List<JsonObject> withPrefix(List<JsonObject> found) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject card : found) {
            JsonObject copy = card.deepCopy();
            for (String key : new String[]{"audio", "frontside", "backside"}) {
                copy.addProperty(key, "{base}media/" + str(card, key));
            }
            copies.add(copy);
        }
        return copies;
    }

    /** Adds the item to the user's favourites (collect "true") or takes it out. */
    private JsonObject collect(String uid, String type, String unid, String collect) {
        user(uid);
        List<JsonObject> items = "lesson".equals(type) ? lessons : "flashcard".equals(type) ? cards
                : "info".equals(type) ? articles : null;
        if (items == null || empty(unid) || !("true".equals(collect) || "false".equals(collect))) {
            return fail(1002, "type, unid and collect (true or false) are required");
        }
        found(find(items, "unid", unid), 2001, "no such " + type);
        Set<String> mine = favourites.get(uid);
        if (mine == null) {
            favourites.put(uid, mine = new HashSet<>());
        }
        if ("true".equals(collect)) {
            mine.add(type + "/" + unid);
        } else {
            mine.remove(type + "/" + unid);
        }
        return ok(new JsonPrimitive(unid));
    }

    /** A CollectNum: how many favourites of each type the user has. */
    private JsonObject collectNum(String uid) {
        user(uid);
        JsonObject counts = put(new JsonObject(), "lesson", 0, "flashcard", 0, "info", 0);
        Set<String> mine = favourites.get(uid);
        for (String favourite : mine == null ? new HashSet<String>() : mine) {
            String type = favourite.substring(0, favourite.indexOf('/'));
            counts.addProperty(type, counts.get(type).getAsInt() + 1);
        }
        return ok(counts);
    }

    /** One more card deck step per calendar day; a second unlock on the same day is refused. */
    private JsonObject unlockDay(String uid, boolean unlock) {
        user(uid);
        JsonObject state = unlocks.get(uid);
        if (state == null) {
            unlocks.put(uid, state = put(new JsonObject(), "unlockDay", 0));
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        if (unlock && today.equals(str(state, "_date"))) {
            return fail(4001, "today's card is already unlocked");
        }
        if (unlock) {
            put(state, "unlockDay", state.get("unlockDay").getAsInt() + 1, "_date", today);
        }
        return ok(state);
    }

    // ---- membership, coupons, orders, payment ----

    /** The end of the user's paid membership (0 when none). */
    private long memberUntil(String uid) {
        long until = 0;
        for (JsonObject order : orders) {
            if (nz(uid).equals(str(order, "customer")) && order.get("orderState").getAsInt() == STATE_PAYED) {
                until = Math.max(until, order.get("_until").getAsLong());
            }
        }
        return until;
    }

    /** An IsMember: {isMember, member: Member} — member only with a paid, unexpired order. */
    private JsonObject isMember(String uid) {
        user(uid);
        long until = memberUntil(uid);
        boolean member = until > System.currentTimeMillis();
        return ok(put(new JsonObject(), "isMember", member, "member", until == 0 ? null : put(new JsonObject(),
                "unid", "member-" + uid, "user", uid, "expired", !member, "expiredTime", time(until))));
    }

    private JsonObject coupons(String uid) {
        JsonObject user = user(uid);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject coupon : coupons) {
            if (!usedCoupons.contains(uid + "/" + str(coupon, "unid"))) {
                mine.add(put(coupon.deepCopy(), "user", uid, "userName", str(user, "userName")));
            }
        }
        return ok(mine);
    }

    private JsonObject createOrder(String customer, String pkgId, String useCoupon) {
        JsonObject user = user(customer);
        JsonObject price = found(find(prices, "unid", pkgId), 3001, "no such price");
        JsonObject coupon = null;
        if (!empty(useCoupon) && !useCoupon.matches("0|-1|false|null")) {
            coupon = find(coupons, "unid", useCoupon);
            coupon = coupon != null ? coupon : find(coupons, "couponCode", useCoupon);
            if (coupon == null || usedCoupons.contains(customer + "/" + str(coupon, "unid"))
                    || str(coupon.getAsJsonObject("couponInfo"), "validityEndTime").compareTo(time(System.currentTimeMillis())) < 0) {
                return fail(3002, "the coupon cannot be used");
            }
            usedCoupons.add(customer + "/" + str(coupon, "unid"));
        }
        double amount = price.get("amount").getAsDouble();
        double discount = coupon == null ? 0 : coupon.getAsJsonObject("couponInfo").get("discountAmount").getAsDouble();
        double pay = Math.max(0, Math.round((amount - discount) * 100) / 100.0);
        String unid = "order-" + (++sequence);
        String now = time(System.currentTimeMillis());
        JsonObject item = put(new JsonObject(), "unid", unid + "-1", "order", unid, "position", 0, "thing", pkgId,
                "thingName", str(price, "name"), "thingPicture", "{base}media/price/" + pkgId + ".png", "thingType", 1,
                "thingAmount", amount, "buyCount", 1, "totalAmount", amount, "commentState", 0);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject order = put(new JsonObject(), "unid", unid, "orderNumber", "CL"
                + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + String.format(Locale.US, "%04d", sequence),
                "customer", customer, "customerName", str(user, "userName"), "createTime", now, "modifyTime", now,
                "totalAmount", amount, "payAmount", pay, "coupon", coupon == null ? "" : str(coupon, "unid"),
                "couponName", coupon == null ? "" : str(coupon, "couponName"), "couponAmount", String.valueOf(discount),
                "freeOrder", pay == 0, "payable", true, "payed", false, "orderState", STATE_CREATE, "commentState", 0,
                "orderItemCount", 1, "orderItems", items, "_pkgId", pkgId);
        orders.add(order);
        return ok(order);
    }

    /** act 1 pay (billing stand-in: no money moves, the order stays unpaid), 2 query, 3 refund. */
    private JsonObject payment(Map<String, String> p) {
        JsonObject order = found(findOrder(p.get("orderId")), 3003, "no such order");
        String act = nz(p.get("act"));
        boolean paid = order.get("orderState").getAsInt() == STATE_PAYED;
        JsonObject payment = put(new JsonObject(), "unid", "payment-" + (++sequence), "orderId", str(order, "unid"),
                "orderNumber", str(order, "orderNumber"), "payAmount", order.get("payAmount"));
        if (act.equals("1")) {
            put(payment, "paymentId", p.get("paymentId"), "payWay", p.get("payWay"),
                    "paymentTradeNo", p.get("paymentTradeNo"), "state", paid ? "PAID" : "UNPAID");
            log("payment asked for order " + str(order, "orderNumber") + ": no billing here, it stays unpaid");
        } else if (act.equals("2")) {
            put(payment, "payWay", str(order, "payWay"), "paymentTradeNo", str(order, "payTradeNo"), "state", paid ? "PAID"
                    : order.get("orderState").getAsInt() == STATE_RETURN ? "REFUNDED" : "UNPAID");
        } else if (act.equals("3")) {
            if (!paid) {
                return fail(3004, "the order is not paid");
            }
            put(order, "orderState", STATE_RETURN, "modifyTime", time(System.currentTimeMillis()),
                    "_refundReason", p.get("reason"));
            payment.addProperty("state", "REFUNDED");
        } else {
            return fail(1002, "act must be 1, 2 or 3");
        }
        payment.addProperty("payed", paid && !act.equals("3"));
        return ok(payment);
    }

    /** One page of a customer's orders, newest first, optionally of one orderState. */
    private JsonObject orders(Map<String, String> p) {
        List<JsonObject> mine = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i);
            if (nz(p.get("customer")).equals(str(order, "customer"))
                    && (empty(p.get("orderState")) || p.get("orderState").equals(str(order, "orderState")))) {
                mine.add(order);
            }
        }
        return ok(page(mine, number(p.get("pageNumber"), 1), number(p.get("pageSize"), 10)));
    }

    private JsonObject findOrder(String orderId) {
        JsonObject order = find(orders, "unid", orderId);
        return order != null ? order : find(orders, "orderNumber", orderId);
    }

    // ---- feedback, update, articles ----

    private JsonObject feedback(String uid, String content) {
        if (empty(content)) {
            return fail(1002, "content is required");
        }
        feedback.add(put(new JsonObject(), "uid", uid, "content", content, "time", time(System.currentTimeMillis())));
        log("feedback from " + uid + ": " + content);
        return ok(new JsonPrimitive("received"));
    }

    private JsonObject checkUpdate(String appVersion) {
        JsonObject latest = seed.getAsJsonObject("update");
        int version = number(appVersion, 0);
        return ok(put(new JsonObject(), "hasUpdate", version < latest.get("versionCode").getAsInt(),
                "forceUpdate", version < latest.get("minVersionCode").getAsInt()));
    }

    private List<JsonObject> newestArticles(String channelId) {
        List<JsonObject> found = empty(channelId) ? new ArrayList<>(articles) : select(articles, "_channelId", channelId);
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get("utcTime").getAsLong(), a.get("utcTime").getAsLong());
            }
        });
        return found;
    }

    // ---- store helpers ----

    private List<JsonObject> list(String name) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray(name)) {
            items.add(element.getAsJsonObject().deepCopy());
        }
        return items;
    }

    /** Fills in what the seed leaves to be counted: names, lesson links, totals, article times. */
    private void derive() {
        for (JsonObject chapter : chapters) {
            List<JsonObject> own = select(lessons, "chapter", str(chapter, "unid"));
            put(chapter, "courseName", str(find(courses, "unid", str(chapter, "course")), "name"),
                    "totalLessonCount", own.size(), "publishedLessonCount", select(own, "published", "true").size());
        }
        for (JsonObject course : courses) {
            List<JsonObject> own = select(lessons, "course", str(course, "unid"));
            for (int i = 0; i < own.size(); i++) {
                JsonObject lesson = own.get(i);
                JsonObject previous = i > 0 ? own.get(i - 1) : null;
                JsonObject next = i < own.size() - 1 ? own.get(i + 1) : null;
                put(lesson, "courseName", str(course, "name"),
                        "chapterName", str(find(chapters, "unid", str(lesson, "chapter")), "name"),
                        "practiceNumber", select(practises, "lesson", str(lesson, "unid")).size(),
                        "previousLesson", str(previous, "unid"), "previousLessonName", str(previous, "name"),
                        "nextLesson", str(next, "unid"), "nextLessonName", str(next, "name"));
            }
        }
        for (JsonObject category : categories) {
            category.addProperty("total", select(cards, "category", str(category, "categoryId")).size());
        }
        for (JsonObject article : articles) {
            try {
                long utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(str(article, "createTime")).getTime();
                article.addProperty("utcTime", String.valueOf(utc));
            } catch (ParseException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static JsonObject find(List<JsonObject> items, String key, String value) {
        List<JsonObject> found = select(items, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<JsonObject> select(List<JsonObject> items, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items) {
            if (value != null && value.equals(str(item, key))) {
                found.add(item);
            }
        }
        return found;
    }

    private static List<JsonObject> page(List<JsonObject> items, int pageNumber, int pageSize) {
        int from = Math.max(0, (pageNumber - 1) * pageSize);
        return from >= items.size() || pageSize <= 0
                ? new ArrayList<JsonObject>() : items.subList(from, Math.min(items.size(), from + pageSize));
    }

    /** Sets key/value pairs on the object (strings, numbers, booleans, lists or Json values; null ones are left out). */
    private JsonObject put(JsonObject object, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            if (value != null) {
                object.add((String) pairs[i], value instanceof JsonElement ? (JsonElement) value : gson.toJsonTree(value));
            }
        }
        return object;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    private static String nz(String text) {
        return text == null ? "" : text;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    private static void log(String message) {
        System.out.println("[StubBackend] " + message);
    }

    // ---- replies ----

    private JsonObject ok(Object data) {
        return put(new JsonObject(), "code", 1, "msgcode", 0, "msg", "",
                "data", publish(data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data)));
    }

    private JsonObject fail(int msgcode, String msg) {
        return put(new JsonObject(), "code", 0, "msgcode", msgcode, "msg", msg);
    }

    /** A copy for the wire: the store's own "_" keys left out, "{base}" made this server's address. */
    private JsonElement publish(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (!entry.getKey().startsWith("_")) {
                    copy.add(entry.getKey(), publish(entry.getValue()));
                }
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(publish(item));
            }
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(element.getAsString().replace("{base}", base));
        }
        return element;
    }
}
