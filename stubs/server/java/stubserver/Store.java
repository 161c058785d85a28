// Stand-in for the app backend's data: in-memory rows seeded from stubs/server/seed.json, used by StandInServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

class Store {
    final String host;
    JsonObject version;
    JsonObject rules;
    final List<JsonObject> config = new ArrayList<>();
    final List<JsonObject> users = new ArrayList<>();
    final List<JsonObject> photos = new ArrayList<>();
    final List<JsonObject> news = new ArrayList<>();
    final List<JsonObject> bloggers = new ArrayList<>();
    final List<JsonObject> blogs = new ArrayList<>();
    final List<JsonObject> secretary = new ArrayList<>();
    final List<JsonObject> questions = new ArrayList<>();
    final List<JsonObject> results = new ArrayList<>();
    final List<JsonObject> integral = new ArrayList<>();
    final List<JsonObject> topics = new ArrayList<>();
    final List<JsonObject> chats = new ArrayList<>();
    final List<JsonObject> jobs = new ArrayList<>();
    final List<JsonObject> resumes = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    /** token -> UserID */
    final Map<String, String> tokens = new HashMap<>();
    /** phone -> (MethodName -> code) */
    final Map<String, Map<String, String>> smsCodes = new HashMap<>();
    /** UserID -> blacklisted UserIDs */
    final Map<String, Set<String>> blacklist = new HashMap<>();
    /** UserID -> yyyy-MM-dd of the last sign-in */
    final Map<String, String> checkins = new HashMap<>();
    /** UserID -> gender, users waiting in the voice pool, in arrival order */
    final Map<String, String> voicePool = new LinkedHashMap<>();
    /** relative path ("photos/x.jpg") -> file bytes */
    final Map<String, byte[]> files = new HashMap<>();
    private int seq = 1;

    Store(String seedPath, String host) throws IOException {
        this.host = host;
        JsonObject seed;
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(seedPath)), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        }
        version = seed.getAsJsonObject("version");
        rules = seed.getAsJsonObject("rules");
        for (Map.Entry<String, JsonElement> type : seed.getAsJsonObject("config").entrySet()) {
            int order = 1;
            for (Map.Entry<String, JsonElement> kv : type.getValue().getAsJsonObject().entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("ConfigType", type.getKey());
                row.addProperty("ConfigKey", kv.getKey().replace("{host}", host));
                row.addProperty("ConfigValue", kv.getValue().getAsInt());
                row.addProperty("OrderNum", order++);
                config.add(row);
            }
        }
        load(seed, "users", users);
        load(seed, "photos", photos);
        load(seed, "news", news);
        load(seed, "bloggers", bloggers);
        load(seed, "blogs", blogs);
        load(seed, "secretary", secretary);
        load(seed, "questions", questions);
        load(seed, "results", results);
        load(seed, "integral", integral);
        load(seed, "topics", topics);
        load(seed, "chats", chats);
        load(seed, "jobs", jobs);
        load(seed, "resumes", resumes);
        for (JsonObject u : users) {
            u.addProperty("RongYunToken", UUID.randomUUID().toString());
        }
        for (JsonObject j : jobs) {
            j.addProperty("ExpireTime", plusDays(str(j, "CreateTime"), 30));
        }
        // Seeded pictures get a plain one-colour PNG, so every seeded path answers a GET.
        for (JsonObject p : photos) {
            seedImage(str(p, "PhotoPath"));
        }
        for (JsonObject b : bloggers) {
            seedImage(str(b, "HeadImgUrl"));
        }
        for (JsonObject s : secretary) {
            seedImage(str(s, "ImgUrl"));
        }
    }

    private static void load(JsonObject seed, String name, List<JsonObject> into) {
        JsonArray rows = seed.getAsJsonArray(name);
        for (JsonElement e : rows) {
            into.add(e.getAsJsonObject());
        }
    }

    String nextId(String prefix) {
        return prefix + System.currentTimeMillis() + "-" + (seq++);
    }

    String absolute(String relative) {
        return "http://" + host + "/" + relative;
    }

    // ---- lookups ----

    JsonObject user(String userId) {
        return find(users, "UserID", userId);
    }

    JsonObject userByName(String userName) {
        return find(users, "UserName", userName);
    }

    static JsonObject find(List<JsonObject> rows, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject row : rows) {
            if (value.equals(str(row, key))) {
                return row;
            }
        }
        return null;
    }

    String avatar(String userId) {
        String path = null;
        for (JsonObject p : photos) {
            if (userId.equals(str(p, "UserID")) && num(p, "PhotoType") == 2) {
                path = str(p, "PhotoPath");
            }
        }
        return path;
    }

    Set<String> blacklistOf(String userId) {
        Set<String> set = blacklist.get(userId);
        if (set == null) {
            set = new LinkedHashSet<>();
            blacklist.put(userId, set);
        }
        return set;
    }

    String newToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    void dropTokens(String userId) {
        tokens.values().removeIf(userId::equals);
    }

    /** Adds delta points to the user, logs the task and answers the new total. */
    int addIntegral(JsonObject user, int delta, String task) {
        int total = num(user, "Integral") + delta;
        user.addProperty("Integral", total);
        JsonObject log = new JsonObject();
        log.addProperty("UserID", str(user, "UserID"));
        log.addProperty("TaskDescription", task);
        log.addProperty("TaskIntegral", delta);
        log.addProperty("RemainIntegral", total);
        log.addProperty("CreateTime", now());
        integral.add(log);
        return total;
    }

    // ---- small helpers ----

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String plusDays(String time, int days) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return f.format(new Date(f.parse(time).getTime() + days * 86400000L));
        } catch (Exception e) {
            return f.format(new Date(System.currentTimeMillis() + days * 86400000L));
        }
    }

    // ---- placeholder pictures for seeded paths ----

    private void seedImage(String path) {
        if (path != null && !files.containsKey(path)) {
            files.put(path, solidPng(32, 32, path.hashCode() & 0xFFFFFF));
        }
    }

    static byte[] solidPng(int w, int h, int rgb) {
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            int o = y * (1 + w * 3);
            raw[o] = 0;
            for (int x = 0; x < w; x++) {
                raw[o + 1 + x * 3] = (byte) (rgb >> 16);
                raw[o + 2 + x * 3] = (byte) (rgb >> 8);
                raw[o + 3 + x * 3] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = {0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0};
        putInt(ihdr, 0, w);
        putInt(ihdr, 4, h);
        chunk(png, "IHDR", ihdr);
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] head = new byte[8];
        putInt(head, 0, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(t, 0, head, 4, 4);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] tail = new byte[4];
        putInt(tail, 0, (int) crc.getValue());
        out.write(head, 0, 8);
        out.write(data, 0, data.length);
        out.write(tail, 0, 4);
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }
}
