// Stand-in for the app's backend server: a JDK HttpServer answering every path of RetrofiService from the in-memory Store.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class StandInServer implements HttpHandler {
    public static final String NO_MORE = "没有更多数据啦！";
    static final String NOT_FOUND = "数据不存在！";
    static final int PAGE_SIZE = 5;
    private static final Map<Integer, StandInServer> RUNNING = new HashMap<>();

    private final int port;
    private final HttpServer http;
    private final Store store;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();

    private StandInServer(int port) throws IOException {
        this.port = port;
        String seed = System.getProperty("stubserver.seed", "stubs/server/seed.json");
        store = new Store(seed, "127.0.0.1:" + port);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        http.start();
    }

    /** Binds 127.0.0.1:port and answers the running instance; a second call for the same port returns it. */
    public static synchronized StandInServer start(int port) {
        StandInServer running = RUNNING.get(port);
        if (running == null) {
            try {
                running = new StandInServer(port);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            RUNNING.put(port, running);
        }
        return running;
    }

    public void stop() {
        synchronized (StandInServer.class) {
            http.stop(0);
            RUNNING.remove(port);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8686;
        start(port);
        System.out.println("stand-in server listening on http://127.0.0.1:" + port + "/");
    }

    // ---------------------------------------------------------------- transport

    /** One request: query, form fields (raw body or multipart parts), JSON body, headers. */
    static class Req {
        String method;
        String path;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> form = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        JsonObject json;
        HttpExchange ex;

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** A form field, else a query parameter, else "". */
        String p(String name) {
            String v = form.get(name);
            if (v == null) {
                v = query.get(name);
            }
            return v == null ? "" : v;
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.ex = ex;
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath();
            parsePairs(ex.getRequestURI().getRawQuery(), r.query);
            byte[] body = readAll(ex.getRequestBody());
            parseBody(body, ex.getRequestHeaders().getFirst("Content-Type"), r);
            if ("GET".equals(r.method) && r.path.startsWith("/photos/")) {
                byte[] file = store.files.get(decode(r.path.substring(1)));
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = r.path.endsWith(".png") ? "image/png" : r.path.endsWith(".gif") ? "image/gif" : "image/jpeg";
                    send(ex, 200, type, file);
                }
                return;
            }
            Object answer = route(r);
            if (answer == null) {
                send(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Multipart when the body opens with a boundary line, JSON when it is an object, else form pairs. */
    private static void parseBody(byte[] body, String contentType, Req r) {
        if (body.length == 0) {
            return;
        }
        if (body.length > 2 && body[0] == '-' && body[1] == '-') {
            parseMultipart(body, r);
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            r.json = new JsonParser().parse(text).getAsJsonObject();
        } else {
            parsePairs(text, r.form);
        }
    }

    private static void parsePairs(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                into.put(decode(pair), "");
            } else {
                into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Splits a multipart body on the boundary of its first line; file parts go to r.files, others to r.form. */
    private static void parseMultipart(byte[] body, Req r) {
        int eol = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        byte[] delim = ("\r\n" + new String(body, 0, eol, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = eol + 2;
        while (pos < body.length) {
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            if (headEnd < 0) {
                break;
            }
            String head = new String(body, pos, headEnd - pos, StandardCharsets.UTF_8);
            int end = indexOf(body, delim, headEnd + 4);
            if (end < 0) {
                break;
            }
            byte[] content = new byte[end - headEnd - 4];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) {
                r.files.put(name, content);
                r.fileNames.put(name, fileName);
            } else if (name != null) {
                r.form.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = end + delim.length;
            if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') {
                break;
            }
            pos += 2;
        }
    }

    private static String attr(String head, String key) {
        String k = "; " + key + "=\"";
        int at = head.indexOf(k);
        if (at < 0) {
            return null;
        }
        int from = at + k.length();
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- envelope

    static Map<String, Object> ok(Object msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("msg", msg);
        return m;
    }

    static Map<String, Object> fail(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("msg", msg);
        return m;
    }

    /** One page of rows: {"page": next page, "data": [...]}; past the end, the no-more-data failure. */
    static Map<String, Object> page(List<? extends JsonElement> rows, int page, int size) {
        if (page < 1) {
            page = 1;
        }
        int from = (page - 1) * size;
        if (from >= rows.size()) {
            return fail(NO_MORE);
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : rows.subList(from, Math.min(rows.size(), from + size))) {
            data.add(e);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("page", page + 1);
        m.put("data", data);
        return ok(m);
    }

    // ---------------------------------------------------------------- routing

    private Object route(Req r) {
        String path = r.path;
        if (path.startsWith("/sys/update/android/")) {
            return update(path.substring("/sys/update/android/".length()).split("/")[0]);
        }
        switch (path) {
            case "/sys/GetConfig": return ok(store.config);
            case "/sys/getsms": return getSms(r);
            case "/user/Register": return register(r);
            case "/user/Login": return login(r);
            case "/user/ForgetPassword": return forgetPassword(r);
            case "/user/getuserid": return getUserId(r);
            case "/news/GetNews": return page(sorted(store.news, "PublishDate", true), r.i("page", 1), PAGE_SIZE);
            case "/news/GetBlogs": return blogs(r, false);
            case "/news/GetTopBlogs": return blogs(r, true);
            case "/news/GetBlogger": return bloggers(r);
            case "/Message/GetSecMessage": return secretary(r);
            case "/question/getrndlist": return questions(r);
            case "/job/get": return jobGet(r);
            case "/job/search": return jobSearch(r);
            case "/topic/get": return topicGet(r);
            case "/Chat/Get": return chatGet(r);
            default: break;
        }
        if (!SIGNED_IN_PATHS.contains(path)) {
            return null;
        }
        // The rest act for the user named by the token header.
        JsonObject me = store.user(store.tokens.get(r.header("token")));
        if (me == null) {
            return fail("请先登录！");
        }
        switch (path) {
            case "/user/ChangePassword": return changePassword(r, me);
            case "/user/Get": return getUser(r, me);
            case "/user/Set": return setUser(r, me);
            case "/user/GetInfos": return getInfos(r, me);
            case "/user/updategps": return updateGps(r, me);
            case "/user/GetBlackList": return getBlackList(me);
            case "/user/SetBlackList": return setBlackList(r, me);
            case "/user/Report": return report(r, me);
            case "/user/SetRealdName": return setRealName(r, me);
            case "/user/MagicTargetList": return magicTargets(me);
            case "/Feedback/Set": return feedback(r, me);
            case "/photos/upload": return upload(r, me);
            case "/photos/Del": return deletePhoto(r, me);
            case "/question/setresult": return setResult(r, me);
            case "/question/rank": return rank(r, me);
            case "/integral/checkin": return checkin(me);
            case "/Integral/getlist": return integralList(r, me);
            case "/integral/fliplove": return spend(me, Store.num(store.rules, "fliplove"), "翻牌");
            case "/integral/deblockmagic": return deblockMagic(r, me);
            case "/integral/shareblog": return ok(String.valueOf(store.addIntegral(me, Store.num(store.rules, "shareblog"), "分享博客")));
            case "/job/post": return jobPost(r, me);
            case "/job/set": return jobSet(r, me);
            case "/job/mylist": return jobMyList(me);
            case "/resume/get": return resumeGet(r, me);
            case "/resume/post": return resumePost(r, me);
            case "/resume/set": return resumeSet(r, me);
            case "/resume/search": return resumeSearch(r, me);
            case "/topic/set": return topicSet(r, me);
            case "/topic/PostComment": return topicComment(r, me);
            case "/topic/del": return topicDel(r, me);
            case "/Chat/Post": return chatPost(r, me);
            case "/chat/voicecp": return voice(r, me);
            default: return null;
        }
    }

    private static final Set<String> SIGNED_IN_PATHS = new HashSet<>(Arrays.asList(
        "/user/ChangePassword", "/user/Get", "/user/Set", "/user/GetInfos", "/user/updategps", "/user/GetBlackList",
        "/user/SetBlackList", "/user/Report", "/user/SetRealdName", "/user/MagicTargetList", "/Feedback/Set",
        "/photos/upload", "/photos/Del", "/question/setresult", "/question/rank", "/integral/checkin",
        "/Integral/getlist", "/integral/fliplove", "/integral/deblockmagic", "/integral/shareblog", "/job/post",
        "/job/set", "/job/mylist", "/resume/get", "/resume/post", "/resume/set", "/resume/search", "/topic/set",
        "/topic/PostComment", "/topic/del", "/Chat/Post", "/chat/voicecp"));

    // ---------------------------------------------------------------- config, update

    private Object update(String ver) {
        String newest = Store.str(store.version, "Version");
        if (newerThan(newest, ver)) {
            JsonObject v = new JsonObject();
            v.addProperty("AppUrl", store.absolute(Store.str(store.version, "AppUrl")));
            v.addProperty("Description", Store.str(store.version, "Description"));
            v.addProperty("IsForce", store.version.get("IsForce").getAsBoolean());
            return ok(v);
        }
        return fail("已是最新版本");
    }

    /** Compares the digits of both versions as numbers when both have some, else as text. */
    private static boolean newerThan(String a, String b) {
        String da = a.replaceAll("\\D", "");
        String db = b.replaceAll("\\D", "");
        if (!da.isEmpty() && !db.isEmpty()) {
            return new java.math.BigInteger(da).compareTo(new java.math.BigInteger(db)) > 0;
        }
        return a.compareTo(b) > 0;
    }

    // ---------------------------------------------------------------- accounts

    private Object getSms(Req r) {
        String phone = r.p("UserName");
        String method = r.p("MethodName");
        if ("ForgetPassword".equals(method) && store.userByName(phone) == null) {
            return fail("该手机号未注册！");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        Map<String, String> codes = store.smsCodes.get(phone);
        if (codes == null) {
            codes = new HashMap<>();
            store.smsCodes.put(phone, codes);
        }
        codes.put(method, code);
        return ok(code);
    }

    /** True when code is the one made for this phone and method (or, with none for that method, any made for the phone); used up on success. */
    private boolean useCode(String phone, String method, String code) {
        Map<String, String> codes = store.smsCodes.get(phone);
        if (codes == null || code == null || code.isEmpty()) {
            return false;
        }
        Iterator<Map.Entry<String, String>> it = codes.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> e = it.next();
            if (code.equals(e.getValue()) && (method.equals(e.getKey()) || !codes.containsKey(method))) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    private Object register(Req r) {
        JsonObject body = r.json == null ? null : r.json.getAsJsonObject("User");
        if (body == null) {
            return fail("注册信息为空！");
        }
        String phone = Store.str(body, "UserName");
        if (phone == null || phone.isEmpty()) {
            return fail("请输入手机号！");
        }
        if (store.userByName(phone) != null) {
            return fail("该手机号已注册！");
        }
        if (!useCode(phone, "Register", Store.str(body, "VerifCode"))) {
            return fail("验证码错误！");
        }
        JsonObject u = new JsonObject();
        u.addProperty("UserID", java.util.UUID.randomUUID().toString());
        u.addProperty("UserName", phone);
        u.addProperty("Password", Store.str(body, "Password"));
        u.addProperty("NickName", phone);
        u.addProperty("AccountType", Store.num(body, "AccountType"));
        u.addProperty("Integral", 0);
        u.addProperty("IsReal", 0);
        u.addProperty("Status", 1);
        u.addProperty("RegTime", Store.now());
        u.addProperty("PokerSuit", 1 + random.nextInt(4));
        u.addProperty("PockRank", 1 + random.nextInt(15));
        u.addProperty("RongYunToken", java.util.UUID.randomUUID().toString());
        applyProfile(u, body);
        store.users.add(u);
        JsonObject answer = new JsonObject();
        answer.addProperty("token", store.newToken(Store.str(u, "UserID")));
        answer.addProperty("userid", Store.str(u, "UserID"));
        return ok(answer);
    }

    private static final String[] PROFILE_FIELDS = {"NickName", "Gender", "Age", "Height", "Constellation", "Profession",
        "Edu", "Wages", "MarrStatus", "Description", "Company", "City", "GPSAddress", "Latitude", "Longitude"};

    private static void applyProfile(JsonObject user, JsonObject body) {
        for (String f : PROFILE_FIELDS) {
            JsonElement v = body.get(f);
            if (v != null && !v.isJsonNull()) {
                user.add(f, v);
            }
        }
    }

    private Object login(Req r) {
        JsonObject u = store.userByName(r.p("UserName"));
        if (u == null || !r.p("Password").equals(Store.str(u, "Password"))) {
            return fail("用户名或密码错误！");
        }
        return ok(store.newToken(Store.str(u, "UserID")));
    }

    private Object forgetPassword(Req r) {
        JsonObject u = store.userByName(r.p("UserName"));
        if (u == null) {
            return fail("该手机号未注册！");
        }
        if (!useCode(r.p("UserName"), "ForgetPassword", r.p("VerifCode"))) {
            return fail("验证码错误！");
        }
        return ok(resetPassword(u, r.p("Password")));
    }

    private Object changePassword(Req r, JsonObject me) {
        return ok(resetPassword(me, r.p("Password")));
    }

    /** Sets the password, signs the user out everywhere and answers a new token. */
    private String resetPassword(JsonObject u, String password) {
        u.addProperty("Password", password);
        store.dropTokens(Store.str(u, "UserID"));
        return store.newToken(Store.str(u, "UserID"));
    }

    // ---------------------------------------------------------------- users

    private static final String[] USER_FIELDS = {"UserID", "UserName", "NickName", "Gender", "Age", "MarrStatus", "Edu",
        "Wages", "Profession", "Constellation", "Height", "Company", "Description", "City", "GPSAddress", "RongYunToken",
        "Integral", "IsReal", "AccountType"};
    private static final String[] MATE_FIELDS = {"UserID", "NickName", "RealName", "Gender", "Age", "Edu", "Constellation",
        "Height", "Profession", "Company", "Wages", "City", "GPSAddress", "RegTime", "IsReal", "Status", "AccountType",
        "PokerSuit", "PockRank"};

    private static JsonObject pick(JsonObject from, String[] fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            JsonElement v = from.get(f);
            if (v != null && !v.isJsonNull()) {
                o.add(f, v);
            }
        }
        return o;
    }

    /** Metres between the two users' last GPS positions; 0 when either has none. */
    private static long distance(JsonObject a, JsonObject b) {
        try {
            double lat1 = Math.toRadians(Double.parseDouble(Store.str(a, "Latitude")));
            double lng1 = Math.toRadians(Double.parseDouble(Store.str(a, "Longitude")));
            double lat2 = Math.toRadians(Double.parseDouble(Store.str(b, "Latitude")));
            double lng2 = Math.toRadians(Double.parseDouble(Store.str(b, "Longitude")));
            double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng1) / 2), 2);
            return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private JsonObject mate(JsonObject u, JsonObject viewer) {
        JsonObject m = pick(u, MATE_FIELDS);
        m.addProperty("PhotoPath", store.avatar(Store.str(u, "UserID")));
        m.addProperty("Distance", distance(viewer, u));
        return m;
    }

    private Object getUser(Req r, JsonObject me) {
        String id = r.header("UserID");
        JsonObject u = id == null || id.isEmpty() ? me : store.user(id);
        if (u == null) {
            return fail("用户不存在！");
        }
        JsonObject user = pick(u, USER_FIELDS);
        user.addProperty("Distance", u == me ? 0 : distance(me, u));
        JsonArray list = new JsonArray();
        for (JsonObject p : store.photos) {
            int type = Store.num(p, "PhotoType");
            if (Store.str(u, "UserID").equals(Store.str(p, "UserID")) && (type == 2 || type == 5)) {
                list.add(pick(p, new String[]{"PhotoID", "PhotoPath", "PhotoType", "ExaStatus"}));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("user", user);
        answer.add("photos", list);
        return ok(answer);
    }

    private Object setUser(Req r, JsonObject me) {
        JsonObject body = r.json == null ? null : r.json.getAsJsonObject("User");
        if (body == null) {
            return fail("资料为空！");
        }
        applyProfile(me, body);
        return ok("保存成功");
    }

    private Object getInfos(Req r, JsonObject me) {
        Set<String> blocked = store.blacklistOf(Store.str(me, "UserID"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : sorted(store.users, "RegTime", true)) {
            String id = Store.str(u, "UserID");
            if (u != me && !blocked.contains(id)) {
                rows.add(mate(u, me));
            }
        }
        return page(rows, r.i("page", 1), PAGE_SIZE);
    }

    private Object updateGps(Req r, JsonObject me) {
        for (String f : new String[]{"City", "GPSAddress", "Latitude", "Longitude"}) {
            me.addProperty(f, r.p(f));
        }
        return ok("位置已更新");
    }

    private Object getBlackList(JsonObject me) {
        JsonArray data = new JsonArray();
        for (String id : store.blacklistOf(Store.str(me, "UserID"))) {
            JsonObject u = store.user(id);
            JsonObject row = new JsonObject();
            row.addProperty("BlackUserID", id);
            row.addProperty("NickName", Store.str(u, "NickName"));
            row.addProperty("PhotoPath", u == null ? null : store.avatar(id));
            data.add(row);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("page", 1);
        m.put("data", data);
        return ok(m);
    }

    private Object setBlackList(Req r, JsonObject me) {
        String other = r.p("blackuserid");
        if (store.user(other) == null) {
            return fail("用户不存在！");
        }
        if (r.i("blackflag", 0) == 1) {
            store.blacklistOf(Store.str(me, "UserID")).add(other);
            return ok("已加入黑名单");
        }
        store.blacklistOf(Store.str(me, "UserID")).remove(other);
        return ok("已移出黑名单");
    }

    private Object report(Req r, JsonObject me) {
        JsonObject row = new JsonObject();
        row.addProperty("UserID", Store.str(me, "UserID"));
        row.addProperty("RType", r.i("RType", 0));
        row.addProperty("FKeyID", r.p("FKeyID"));
        row.addProperty("reason", r.i("reason", 0));
        row.addProperty("detail", r.p("detail"));
        row.addProperty("CreateTime", Store.now());
        store.reports.add(row);
        return ok("举报成功，我们会尽快处理！");
    }

    private Object setRealName(Req r, JsonObject me) {
        me.addProperty("RealName", r.p("realName"));
        me.addProperty("IdNum", r.p("idNum"));
        me.addProperty("IsReal", 1);
        return ok("实名认证成功");
    }

    private Object feedback(Req r, JsonObject me) {
        JsonObject row = new JsonObject();
        row.addProperty("UserID", Store.str(me, "UserID"));
        row.addProperty("feedbackContent", r.p("feedbackContent"));
        row.addProperty("CreateTime", Store.now());
        store.feedback.add(row);
        return ok("感谢您的反馈！");
    }

    private Object getUserId(Req r) {
        JsonObject u = store.userByName(r.p("UserName"));
        return u == null ? fail("用户不存在！") : ok(Store.str(u, "UserID"));
    }

    private Object magicTargets(JsonObject me) {
        Set<String> blocked = store.blacklistOf(Store.str(me, "UserID"));
        JsonArray list = new JsonArray();
        for (JsonObject u : store.users) {
            if (u != me && !blocked.contains(Store.str(u, "UserID"))) {
                JsonObject row = pick(u, new String[]{"UserID", "NickName"});
                row.addProperty("PhotoPath", store.avatar(Store.str(u, "UserID")));
                list.add(row);
            }
        }
        return ok(list);
    }

    // ---------------------------------------------------------------- photos

    private Object upload(Req r, JsonObject me) {
        byte[] bytes = r.files.get("imgfile");
        if (bytes == null) {
            return fail("没有收到图片！");
        }
        String name = r.fileNames.get("imgfile");
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? ".jpg" : name.substring(dot).toLowerCase();
        String id = store.nextId("p");
        String path = "photos/" + id + ext;
        int type = 0;
        try {
            type = Integer.parseInt(r.header("PhotoType").trim());
        } catch (RuntimeException e) {
            type = 0;
        }
        String userId = Store.str(me, "UserID");
        if (type == 2) {
            // A new head picture replaces the old one.
            for (Iterator<JsonObject> it = store.photos.iterator(); it.hasNext(); ) {
                JsonObject p = it.next();
                if (userId.equals(Store.str(p, "UserID")) && Store.num(p, "PhotoType") == 2) {
                    store.files.remove(Store.str(p, "PhotoPath"));
                    it.remove();
                }
            }
        }
        store.files.put(path, bytes);
        JsonObject row = new JsonObject();
        row.addProperty("PhotoID", id);
        row.addProperty("UserID", userId);
        row.addProperty("PhotoPath", path);
        row.addProperty("PhotoType", type);
        row.addProperty("ExaStatus", 3);
        row.addProperty("SenderID", r.p("SenderID"));
        row.addProperty("RecipientID", r.p("RecipientID"));
        store.photos.add(row);
        return ok(pick(row, new String[]{"PhotoID", "PhotoPath"}));
    }

    private Object deletePhoto(Req r, JsonObject me) {
        JsonObject p = Store.find(store.photos, "PhotoID", r.p("photoID"));
        if (p == null) {
            return fail(NOT_FOUND);
        }
        if (!Store.str(me, "UserID").equals(Store.str(p, "UserID"))) {
            return fail("只能删除自己的图片！");
        }
        store.photos.remove(p);
        store.files.remove(Store.str(p, "PhotoPath"));
        return ok("删除成功");
    }

    // ---------------------------------------------------------------- content

    /** Copy of rows ordered by a text key (dates sort as text), newest first when desc. */
    private static List<JsonObject> sorted(List<JsonObject> rows, final String key, final boolean desc) {
        List<JsonObject> copy = new ArrayList<>(rows);
        if (desc) {
            // Rows of the same time then keep the later-added one first.
            Collections.reverse(copy);
        }
        Collections.sort(copy, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                String x = String.valueOf(Store.str(a, key));
                String y = String.valueOf(Store.str(b, key));
                return desc ? y.compareTo(x) : x.compareTo(y);
            }
        });
        return copy;
    }

    private Object blogs(Req r, boolean topOnly) {
        String account = r.p("account");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : sorted(store.blogs, "PublishDate", true)) {
            if (topOnly && !(b.has("IsTop") && b.get("IsTop").getAsBoolean())) {
                continue;
            }
            if (!account.isEmpty() && !account.equals(Store.str(b, "Account"))) {
                continue;
            }
            JsonObject row = pick(b, new String[]{"IDNum", "Title", "Summary", "PublishDate", "Account"});
            JsonObject blogger = Store.find(store.bloggers, "Account", Store.str(b, "Account"));
            row.addProperty("UserName", Store.str(blogger, "UserName"));
            row.addProperty("HeadImgUrl", blogger == null ? null : store.absolute(Store.str(blogger, "HeadImgUrl")));
            rows.add(row);
        }
        return page(rows, r.i("page", 1), PAGE_SIZE);
    }

    private Object bloggers(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : store.bloggers) {
            JsonObject row = pick(b, new String[]{"UserName", "Account", "Link", "Ranking"});
            row.addProperty("HeadImgUrl", store.absolute(Store.str(b, "HeadImgUrl")));
            int count = 0;
            for (JsonObject blog : store.blogs) {
                if (Store.str(b, "Account").equals(Store.str(blog, "Account"))) {
                    count++;
                }
            }
            row.addProperty("ArticleCount", count);
            rows.add(row);
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(Store.num(a, "Ranking"), Store.num(b, "Ranking"));
            }
        });
        return page(rows, r.i("page", 1), PAGE_SIZE);
    }

    /** Secretary messages newer than LastDate (all when it is empty), newest first. */
    private Object secretary(Req r) {
        String last = r.p("LastDate");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : sorted(store.secretary, "CreateTime", true)) {
            if (last.isEmpty() || Store.str(s, "CreateTime").compareTo(last) > 0) {
                JsonObject row = pick(s, new String[]{"SecID", "Title", "Summary", "Link", "CreateTime"});
                row.addProperty("ImgUrl", store.absolute(Store.str(s, "ImgUrl")));
                rows.add(row);
            }
        }
        return page(rows, r.i("page", 1), PAGE_SIZE);
    }

    // ---------------------------------------------------------------- quiz

    private Object questions(Req r) {
        int difficulty = r.i("Difficulty", 1);
        int qt = r.i("qt", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : store.questions) {
            if (Store.num(q, "Difficulty") == difficulty && Store.num(q, "QuestionType") == qt) {
                rows.add(q);
            }
        }
        if (rows.isEmpty()) {
            return fail("暂无题目！");
        }
        Collections.shuffle(rows, random);
        JsonArray data = new JsonArray();
        for (JsonObject q : rows.subList(0, Math.min(10, rows.size()))) {
            data.add(q);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("page", 1);
        m.put("data", data);
        return ok(m);
    }

    private Object setResult(Req r, JsonObject me) {
        JsonObject a = new JsonParser().parse(r.p("answer")).getAsJsonObject();
        JsonObject row = new JsonObject();
        row.addProperty("AnswerID", store.nextId("r"));
        row.addProperty("UserID", Store.str(me, "UserID"));
        row.addProperty("QuestionType", Store.num(a, "QuestionType"));
        row.addProperty("Score", Store.num(a, "Score"));
        row.addProperty("answerCount", Store.num(a, "answerCount"));
        row.addProperty("Difficulty", Store.num(a, "QuestionDifficulty"));
        row.addProperty("ErrorQuestionID", Store.str(a, "ErrorQuestionID"));
        row.addProperty("StartTime", Store.str(a, "StartTime"));
        row.addProperty("EndTime", Store.now());
        store.results.add(row);
        JsonObject best = bestOf(Store.str(me, "UserID"), Store.num(row, "QuestionType"));
        JsonObject answer = new JsonObject();
        answer.addProperty("AnswerID", Store.str(row, "AnswerID"));
        answer.addProperty("Score", String.valueOf(Store.num(best, "Score")));
        return ok(answer);
    }

    private JsonObject bestOf(String userId, int qt) {
        for (JsonObject row : ranking(qt)) {
            if (userId.equals(Store.str(row, "UserID"))) {
                return row;
            }
        }
        return null;
    }

    /** Each user's best result of one type, best first (earlier result first on a tie), Rank numbered from 1. */
    private List<JsonObject> ranking(int qt) {
        Map<String, JsonObject> best = new LinkedHashMap<>();
        for (JsonObject res : sorted(store.results, "EndTime", false)) {
            if (Store.num(res, "QuestionType") != qt) {
                continue;
            }
            JsonObject old = best.get(Store.str(res, "UserID"));
            if (old == null || Store.num(res, "Score") > Store.num(old, "Score")) {
                best.put(Store.str(res, "UserID"), res);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject res : best.values()) {
            JsonObject u = store.user(Store.str(res, "UserID"));
            JsonObject row = new JsonObject();
            row.addProperty("UserID", Store.str(res, "UserID"));
            row.addProperty("NickName", Store.str(u, "NickName"));
            row.addProperty("PhotoPath", u == null ? null : store.avatar(Store.str(u, "UserID")));
            row.addProperty("QuestionType", qt);
            row.addProperty("Score", Store.num(res, "Score"));
            rows.add(row);
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(Store.num(b, "Score"), Store.num(a, "Score"));
            }
        });
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("Rank", i + 1);
        }
        return rows;
    }

    /** t=0: the leader of each quiz type; t=1: one type, paged; t=3: the rows around the caller in one type. */
    private Object rank(Req r, JsonObject me) {
        int t = r.i("t", 0);
        int qt = r.i("qt", 0);
        int page = r.i("page", 1);
        List<JsonObject> rows = new ArrayList<>();
        if (t == 0) {
            for (JsonObject c : store.config) {
                if ("答题类型".equals(Store.str(c, "ConfigType"))) {
                    List<JsonObject> typeRows = ranking(Store.num(c, "ConfigValue"));
                    if (!typeRows.isEmpty()) {
                        rows.add(typeRows.get(0));
                    }
                }
            }
            return page(rows, 1, Integer.MAX_VALUE);
        }
        if (t == 1) {
            return page(ranking(qt), page, PAGE_SIZE);
        }
        if (t == 3) {
            List<JsonObject> all = ranking(qt);
            int at = -1;
            for (int i = 0; i < all.size(); i++) {
                if (Store.str(me, "UserID").equals(Store.str(all.get(i), "UserID"))) {
                    at = i;
                }
            }
            int from = at < 0 ? 0 : Math.max(0, at - 2);
            return page(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)), 1, PAGE_SIZE);
        }
        return fail("不支持的排行类型");
    }

    // ---------------------------------------------------------------- points

    private Object checkin(JsonObject me) {
        String id = Store.str(me, "UserID");
        if (Store.today().equals(store.checkins.get(id))) {
            return fail("每天只能签到一次哟！");
        }
        store.checkins.put(id, Store.today());
        return ok(String.valueOf(store.addIntegral(me, Store.num(store.rules, "checkin"), "每日签到")));
    }

    private Object integralList(Req r, JsonObject me) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : sorted(store.integral, "CreateTime", true)) {
            if (Store.str(me, "UserID").equals(Store.str(row, "UserID"))) {
                rows.add(pick(row, new String[]{"TaskDescription", "TaskIntegral", "RemainIntegral", "CreateTime"}));
            }
        }
        return page(rows, r.i("page", 1), PAGE_SIZE);
    }

    private Object deblockMagic(Req r, JsonObject me) {
        JsonObject costs = store.rules.getAsJsonObject("deblockmagic");
        String level = String.valueOf(r.i("level", 0));
        if (!costs.has(level)) {
            return fail("没有这个魔术！");
        }
        return spend(me, costs.get(level).getAsInt(), "解锁魔术");
    }

    private Object spend(JsonObject me, int cost, String task) {
        if (Store.num(me, "Integral") < cost) {
            return fail("积分不足！");
        }
        return ok(String.valueOf(store.addIntegral(me, -cost, task)));
    }

    // ---------------------------------------------------------------- jobs and resumes

    private static final String[] JOB_FIELDS = {"JobType", "JobName", "Salary", "Experience", "Education", "City",
        "JobDescription", "PubState", "Company", "CompanyDescription"};
    private static final String[] JOB_OUT = {"JobID", "UserID", "JobType", "JobName", "Salary", "Experience", "Education",
        "City", "JobDescription", "IsOpen", "PubState", "Company", "CompanyDescription", "CreateTime", "ExpireTime"};
    private static final String[] RESUME_FIELDS = {"JobType", "Salary", "City", "Experience", "Education", "State", "Description"};
    private static final String[] RESUME_OUT = {"ResumeId", "UserID", "JobType", "Salary", "City", "Experience", "Education",
        "State", "Description", "CreateTime"};

    private Object jobPost(Req r, JsonObject me) {
        JsonObject body = new JsonParser().parse(r.p("job")).getAsJsonObject();
        String jobId = Store.str(body, "JobID");
        JsonObject job;
        if (jobId != null && !jobId.isEmpty()) {
            job = Store.find(store.jobs, "JobID", jobId);
            if (job == null) {
                return fail(NOT_FOUND);
            }
            if (!Store.str(me, "UserID").equals(Store.str(job, "UserID"))) {
                return fail("只能修改自己的职位！");
            }
        } else {
            job = new JsonObject();
            job.addProperty("JobID", store.nextId("j"));
            job.addProperty("UserID", Store.str(me, "UserID"));
            job.addProperty("IsOpen", true);
            job.addProperty("CreateTime", Store.now());
            job.addProperty("ExpireTime", Store.plusDays(Store.now(), 30));
            store.jobs.add(job);
        }
        for (String f : JOB_FIELDS) {
            JsonElement v = body.get(f);
            if (v != null && !v.isJsonNull()) {
                job.add(f, v);
            }
        }
        // PubState 1 draft, 2 sent for audit, 3 refused, 4 published: with no reviewers here, a sent job passes at once.
        if (Store.num(job, "PubState") == 2) {
            job.addProperty("PubState", 4);
        }
        return ok(Store.num(job, "PubState") == 1 ? "已保存草稿" : "发布成功");
    }

    private Object jobSet(Req r, JsonObject me) {
        JsonObject job = Store.find(store.jobs, "JobID", r.p("jobid"));
        if (job == null) {
            return fail(NOT_FOUND);
        }
        if (!Store.str(me, "UserID").equals(Store.str(job, "UserID"))) {
            return fail("只能设置自己的职位！");
        }
        boolean open = r.i("isopen", 0) == 1;
        job.addProperty("IsOpen", open);
        return ok(open ? "职位已公开" : "职位已关闭");
    }

    private Object jobMyList(JsonObject me) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject job : sorted(store.jobs, "CreateTime", true)) {
            if (Store.str(me, "UserID").equals(Store.str(job, "UserID"))) {
                rows.add(pick(job, JOB_OUT));
            }
        }
        return page(rows, 1, Integer.MAX_VALUE);
    }

    private Object jobGet(Req r) {
        JsonObject job = Store.find(store.jobs, "JobID", r.p("jobid"));
        return job == null ? fail(NOT_FOUND) : ok(pick(job, JOB_OUT));
    }

    /** True when every code list in the search JSON ("" or "0" = any, else "c1,c2") holds the row's code. */
    private static boolean matches(JsonObject row, JsonObject search) {
        for (Map.Entry<String, JsonElement> e : search.entrySet()) {
            String want = e.getValue().isJsonNull() ? "" : e.getValue().getAsString().trim();
            if (want.isEmpty() || "0".equals(want)) {
                continue;
            }
            boolean hit = false;
            for (String code : want.split(",")) {
                if (!code.trim().isEmpty() && code.trim().equals(String.valueOf(Store.num(row, e.getKey())))) {
                    hit = true;
                }
            }
            if (!hit) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject searchOf(Req r) {
        String s = r.p("search").trim();
        return s.isEmpty() ? new JsonObject() : new JsonParser().parse(s).getAsJsonObject();
    }

    private String realName(JsonObject u) {
        String real = Store.str(u, "RealName");
        return real == null || real.isEmpty() ? Store.str(u, "NickName") : real;
    }

    private Object jobSearch(Req r) {
        JsonObject search = searchOf(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject job : sorted(store.jobs, "CreateTime", true)) {
            if (Store.num(job, "PubState") == 4 && job.get("IsOpen").getAsBoolean() && matches(job, search)) {
                JsonObject row = pick(job, JOB_OUT);
                JsonObject owner = store.user(Store.str(job, "UserID"));
                row.addProperty("RealName", realName(owner));
                row.addProperty("PhotoPath", store.avatar(Store.str(job, "UserID")));
                rows.add(row);
            }
        }
        return page(rows, r.i("page", 1), PAGE_SIZE);
    }

    private Object resumeGet(Req r, JsonObject me) {
        String id = r.p("resumeid");
        JsonObject cv = id.isEmpty() ? Store.find(store.resumes, "UserID", Store.str(me, "UserID"))
                : Store.find(store.resumes, "ResumeId", id);
        return cv == null ? fail(NOT_FOUND) : ok(pick(cv, RESUME_OUT));
    }

    private Object resumePost(Req r, JsonObject me) {
        JsonObject body = new JsonParser().parse(r.p("resume")).getAsJsonObject();
        JsonObject cv = Store.find(store.resumes, "UserID", Store.str(me, "UserID"));
        if (cv == null) {
            cv = new JsonObject();
            cv.addProperty("ResumeId", store.nextId("cv"));
            cv.addProperty("UserID", Store.str(me, "UserID"));
            cv.addProperty("IsOpen", true);
            store.resumes.add(cv);
        }
        for (String f : RESUME_FIELDS) {
            JsonElement v = body.get(f);
            if (v != null && !v.isJsonNull()) {
                cv.add(f, v);
            }
        }
        cv.addProperty("CreateTime", Store.today());
        return ok("简历已保存");
    }

    private Object resumeSet(Req r, JsonObject me) {
        JsonObject cv = Store.find(store.resumes, "UserID", Store.str(me, "UserID"));
        if (cv == null) {
            return fail(NOT_FOUND);
        }
        boolean open = r.i("IsOpen", 0) == 1;
        cv.addProperty("IsOpen", open);
        return ok(open ? "简历已公开" : "简历已关闭");
    }

    /** Talents for a job: open resumes of others wanting the job's type (the other codes are only shown). */
    private Object resumeSearch(Req r, JsonObject me) {
        JsonObject search = new JsonObject();
        search.add("JobType", searchOf(r).get("JobType"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject cv : sorted(store.resumes, "CreateTime", true)) {
            if (cv.get("IsOpen").getAsBoolean() && !Store.str(me, "UserID").equals(Store.str(cv, "UserID"))
                    && matches(cv, search)) {
                JsonObject u = store.user(Store.str(cv, "UserID"));
                JsonObject row = new JsonObject();
                row.addProperty("ResumeID", Store.str(cv, "ResumeId"));
                row.addProperty("RealName", realName(u));
                row.addProperty("Age", Store.num(u, "Age"));
                row.addProperty("PhotoPath", store.avatar(Store.str(cv, "UserID")));
                for (String f : new String[]{"City", "JobType", "Salary", "Experience", "Education"}) {
                    row.addProperty(f, Store.num(cv, f));
                }
                rows.add(row);
            }
        }
        return page(rows, r.i("page", 1), PAGE_SIZE);
    }

    // ---------------------------------------------------------------- topics

    private JsonObject topicView(JsonObject t) {
        String author = Store.str(t, "UserID");
        JsonObject row = pick(t, new String[]{"TopicID", "UserID", "TopicContent", "CreateTime"});
        row.addProperty("NickName", Store.str(store.user(author), "NickName"));
        row.addProperty("PhotoPath", store.avatar(author));
        JsonArray pics = new JsonArray();
        for (JsonElement id : t.getAsJsonArray("PhotoIDs")) {
            JsonObject p = Store.find(store.photos, "PhotoID", id.getAsString());
            if (p != null) {
                pics.add(pick(p, new String[]{"PhotoID", "PhotoPath", "PhotoType"}));
            }
        }
        row.add("Photos", pics);
        JsonArray comments = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("Comment")) {
            JsonObject c = pick(e.getAsJsonObject(), new String[]{"TCID", "UserID", "CommentContent", "CreateTime"});
            c.addProperty("TopicID", Store.str(t, "TopicID"));
            c.addProperty("NickName", Store.str(store.user(Store.str(c, "UserID")), "NickName"));
            comments.add(c);
        }
        row.add("Comment", comments);
        return row;
    }

    private Object topicGet(Req r) {
        String topicId = r.p("topicId");
        String userId = r.p("userId");
        List<JsonObject> rows = new ArrayList<>();
        if (!topicId.isEmpty()) {
            JsonObject t = Store.find(store.topics, "TopicID", topicId);
            if (t == null) {
                return fail(NOT_FOUND);
            }
            rows.add(topicView(t));
            return page(rows, 1, PAGE_SIZE);
        }
        for (JsonObject t : sorted(store.topics, "CreateTime", true)) {
            if (userId.isEmpty() || userId.equals(Store.str(t, "UserID"))) {
                rows.add(topicView(t));
            }
        }
        return page(rows, r.i("page", 1), PAGE_SIZE);
    }

    private Object topicSet(Req r, JsonObject me) {
        JsonObject body = r.json == null ? null : r.json.getAsJsonObject("Topic");
        if (body == null) {
            return fail("内容为空！");
        }
        JsonObject t = new JsonObject();
        t.addProperty("TopicID", store.nextId("t"));
        t.addProperty("UserID", Store.str(me, "UserID"));
        t.addProperty("TopicContent", Store.str(body, "TopicContent"));
        t.addProperty("CreateTime", Store.now());
        JsonArray ids = new JsonArray();
        if (body.has("Photos") && body.get("Photos").isJsonArray()) {
            for (JsonElement id : body.getAsJsonArray("Photos")) {
                if (!id.isJsonNull()) {
                    ids.add(id.getAsString());
                }
            }
        }
        t.add("PhotoIDs", ids);
        t.add("Comment", new JsonArray());
        store.topics.add(t);
        return ok("发布成功");
    }

    private Object topicComment(Req r, JsonObject me) {
        JsonObject t = Store.find(store.topics, "TopicID", r.p("topicId"));
        if (t == null) {
            return fail(NOT_FOUND);
        }
        JsonObject c = new JsonObject();
        c.addProperty("TCID", store.nextId("c"));
        c.addProperty("UserID", Store.str(me, "UserID"));
        c.addProperty("CommentContent", r.p("CommentContent"));
        c.addProperty("CreateTime", Store.now());
        t.getAsJsonArray("Comment").add(c);
        return ok("评论成功");
    }

    private Object topicDel(Req r, JsonObject me) {
        JsonObject t = Store.find(store.topics, "TopicID", r.p("topicId"));
        if (t == null) {
            return fail(NOT_FOUND);
        }
        if (!Store.str(me, "UserID").equals(Store.str(t, "UserID"))) {
            return fail("只能删除自己的动态！");
        }
        store.topics.remove(t);
        return ok("删除成功");
    }

    // ---------------------------------------------------------------- chat

    private Object chatPost(Req r, JsonObject me) {
        JsonObject body = r.json == null ? null : r.json.getAsJsonObject("ChatInfo");
        if (body == null) {
            return fail("消息为空！");
        }
        JsonObject m = new JsonObject();
        m.addProperty("ChatID", store.nextId("m"));
        String sender = Store.str(body, "SenderID");
        m.addProperty("SenderID", sender == null || sender.isEmpty() ? Store.str(me, "UserID") : sender);
        m.addProperty("RecipientID", Store.str(body, "RecipientID"));
        m.addProperty("ChatContect", Store.str(body, "ChatContect"));
        String type = Store.str(body, "ChatType");
        m.addProperty("ChatType", type == null ? "1" : type);
        String time = Store.str(body, "CreateTime");
        m.addProperty("CreateTime", time == null || time.isEmpty() ? Store.now() : time);
        store.chats.add(m);
        return ok("发送成功");
    }

    /** One conversation (both directions), oldest first; with both ids empty, a random stored conversation. */
    private Object chatGet(Req r) {
        String a = r.p("SenderID");
        String b = r.p("RecipientID");
        if (a.isEmpty() && b.isEmpty()) {
            if (store.chats.isEmpty()) {
                return fail(NO_MORE);
            }
            JsonObject any = store.chats.get(random.nextInt(store.chats.size()));
            a = Store.str(any, "SenderID");
            b = Store.str(any, "RecipientID");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : sorted(store.chats, "CreateTime", false)) {
            String s = Store.str(m, "SenderID");
            String t = Store.str(m, "RecipientID");
            if ((a.equals(s) && b.equals(t)) || (a.equals(t) && b.equals(s))) {
                JsonObject row = pick(m, new String[]{"ChatID", "SenderID", "RecipientID", "ChatContect", "ChatType", "CreateTime"});
                row.addProperty("SendGender", Store.num(store.user(s), "Gender"));
                rows.add(row);
            }
        }
        return page(rows, r.i("page", 1), PAGE_SIZE);
    }

    /** isjoin=1 joins the voice pool and answers another waiting user (the other gender first); isjoin=0 leaves it. */
    private Object voice(Req r, JsonObject me) {
        String id = Store.str(me, "UserID");
        if (!"1".equals(r.p("isjoin"))) {
            store.voicePool.remove(id);
            return fail("已退出语音匹配");
        }
        String gender = r.p("gender");
        String partner = null;
        for (Map.Entry<String, String> e : store.voicePool.entrySet()) {
            if (e.getKey().equals(id)) {
                continue;
            }
            if (!e.getValue().equals(gender)) {
                partner = e.getKey();
                break;
            }
            if (partner == null) {
                partner = e.getKey();
            }
        }
        if (partner == null) {
            store.voicePool.put(id, gender);
            return fail("正在寻找小伙伴，请稍候");
        }
        store.voicePool.remove(partner);
        store.voicePool.remove(id);
        return ok(partner);
    }
}
