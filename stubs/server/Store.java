// Stand-in backend's data: the data file read at start, kept (with what the app submits) in a state folder.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * All data is one JSON object of named lists (accounts, textbooks, words, ... and the records the
 * app submits). It is read from the state folder's db.json when one is kept there, else from the
 * data file, and written back after every request.
 */
public class Store {

    private final File stateFile;
    private final File uploadDir;
    final JsonObject db;
    /** The PK websocket, for the routes that push to a connected account. */
    PkRelay relay;
    /** http://host:port of the request being served, for answers that carry whole URLs. */
    String base = "";

    Store(File dataFile, File stateDir) throws IOException {
        stateDir.mkdirs();
        stateFile = new File(stateDir, "db.json");
        uploadDir = new File(stateDir, "uploads");
        File from = stateFile.isFile() ? stateFile : dataFile;
        db = JsonParser.parseString(new String(Files.readAllBytes(from.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    void save() throws IOException {
        Files.write(stateFile.toPath(), StubServer.GSON.toJson(db).getBytes(StandardCharsets.UTF_8));
    }

    JsonObject school() {
        return db.getAsJsonObject("school");
    }

    JsonArray list(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    List<JsonObject> all(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) out.add(e.getAsJsonObject());
        return out;
    }

    /** The items of a list whose field key holds value (compared as text). */
    List<JsonObject> where(String name, String key, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(name)) {
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(text(value))) out.add(o);
        }
        return out;
    }

    JsonObject first(String name, String key, Object value) {
        List<JsonObject> found = where(name, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static String text(Object value) {
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d)) return String.valueOf((long) d);
        }
        return String.valueOf(value);
    }

    /** Adds a record to a list with a new id (field idKey) and the time it was kept. */
    JsonObject add(String name, String idKey, JsonObject record) {
        long max = 0;
        for (JsonObject o : all(name)) max = Math.max(max, l(o, idKey));
        record.addProperty(idKey, max + 1);
        if (!record.has("createTime")) record.addProperty("createTime", System.currentTimeMillis());
        list(name).add(record);
        return record;
    }

    boolean remove(String name, JsonObject record) {
        return list(name).remove(record);
    }

    JsonObject account(long id) {
        return first("accounts", "id", id);
    }

    JsonObject accountByPhone(String phone) {
        return phone == null ? null : first("accounts", "phone", phone);
    }

    JsonObject accountByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        JsonObject tokens = db.has("tokens") ? db.getAsJsonObject("tokens") : null;
        return tokens != null && tokens.has(token) ? account(tokens.get(token).getAsLong()) : null;
    }

    /** A new token for the account; the account's older tokens stay valid. */
    String newToken(JsonObject account) {
        if (!db.has("tokens")) db.add("tokens", new JsonObject());
        String token = UUID.randomUUID().toString().replace("-", "");
        db.getAsJsonObject("tokens").addProperty(token, l(account, "id"));
        return token;
    }

    /** Keeps an uploaded file under uploads/folder and gives back the path it is served at (/folder/name). */
    String keep(String folder, StubServer.Upload upload) throws IOException {
        String name = upload.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        File f = new File(new File(uploadDir, folder), name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), upload.bytes);
        return "/" + folder + "/" + name;
    }

    File uploaded(String path) {
        return new File(uploadDir, path);
    }

    // ---- the work several paths share ----

    /** Midnight of today plus offset days, in ms. */
    static long dayStart(int offset) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        c.add(java.util.Calendar.DAY_OF_MONTH, offset);
        return c.getTimeInMillis();
    }

    /** Changes an account's coins and keeps the change in its coin log. */
    void coins(JsonObject account, long delta, String desc) {
        if (delta == 0) return;
        addTo(account, "coins", delta);
        JsonObject c = new JsonObject();
        c.addProperty("accountId", l(account, "id"));
        c.addProperty("coinsNum", delta);
        c.addProperty("coinsType", delta >= 0 ? 0 : 1);
        c.addProperty("coinsDesc", desc);
        add("coinLog", "id", c);
    }

    /** Keeps seconds of study time for an account. */
    void studied(JsonObject account, long seconds, String what) {
        if (seconds <= 0) return;
        JsonObject t = new JsonObject();
        t.addProperty("accountId", l(account, "id"));
        t.addProperty("seconds", seconds);
        t.addProperty("what", what);
        add("studyTime", "id", t);
    }

    long studySeconds(long accountId, long from, long to) {
        long sum = 0;
        for (JsonObject t : where("studyTime", "accountId", accountId)) {
            if (l(t, "createTime") >= from && l(t, "createTime") < to) sum += l(t, "seconds");
        }
        return sum;
    }

    long studyDays(long accountId) {
        java.util.Set<Long> days = new java.util.HashSet<>();
        for (JsonObject t : where("studyTime", "accountId", accountId)) days.add(l(t, "createTime") / (24L * 3600 * 1000));
        return days.size();
    }

    /** 1-based place of the account among its school's accounts by today's study time. */
    int todayRank(JsonObject account) {
        long mine = studySeconds(l(account, "id"), dayStart(0), Long.MAX_VALUE);
        int rank = 1;
        for (JsonObject o : all("accounts")) {
            if (studySeconds(l(o, "id"), dayStart(0), Long.MAX_VALUE) > mine) rank++;
        }
        return rank;
    }

    boolean signedToday(JsonObject account) {
        for (JsonObject g : where("signs", "accountId", l(account, "id"))) {
            if (l(g, "createTime") >= dayStart(0)) return true;
        }
        return false;
    }

    /** Signs the account in for today; gives back the days signed in a row. */
    long sign(JsonObject account) {
        JsonObject g = new JsonObject();
        g.addProperty("accountId", l(account, "id"));
        add("signs", "id", g);
        return signDays(account);
    }

    /** Days signed in a row, up to today (or up to yesterday when not signed yet today). */
    long signDays(JsonObject account) {
        java.util.Set<Long> days = new java.util.HashSet<>();
        for (JsonObject g : where("signs", "accountId", l(account, "id"))) {
            for (int d = 0; d > -3660; d--) {
                if (l(g, "createTime") >= dayStart(d)) {
                    days.add((long) d);
                    break;
                }
            }
        }
        int d = days.contains(0L) ? 0 : -1;
        long n = 0;
        while (days.contains((long) d)) {
            n++;
            d--;
        }
        return n;
    }

    /** Keeps a notice (message) for an account, from another. */
    JsonObject notice(JsonObject to, JsonObject from, int type, String title, String content) {
        JsonObject n = new JsonObject();
        n.addProperty("toId", l(to, "id"));
        n.addProperty("username", s(to, "phone"));
        n.addProperty("fromUsername", s(from, "phone"));
        n.addProperty("fromUser", s(from, "name"));
        n.addProperty("fromUserImage", s(from, "headPhoto"));
        n.addProperty("type", type);
        n.addProperty("title", title);
        n.addProperty("content", content);
        n.addProperty("isRead", 0);
        n.addProperty("createTim", System.currentTimeMillis());
        add("notices", "messageId", n);
        n.addProperty("id", String.valueOf(l(n, "messageId")));
        return n;
    }

    /** The PK results an account took part in (word and grammar PK reports). */
    List<JsonObject> pkOf(JsonObject account) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : all("pkRecords")) {
            if (l(p, "studentId") == l(account, "id") || l(p, "toStudentId") == l(account, "id")) out.add(p);
        }
        return out;
    }

    /** Wins, losses and draws of an account over its PK records, as the reports send them for its side (2 won, 1 draw, 0 lost). */
    JsonObject pkTotals(JsonObject account) {
        return pkTotals(account, pkOf(account));
    }

    /** The same over some of its PK records (e.g. the word or the grammar ones). */
    JsonObject pkTotals(JsonObject account, List<JsonObject> records) {
        long win = 0, lose = 0, equal = 0;
        for (JsonObject p : records) {
            boolean to = l(p, "toStudentId") == l(account, "id") && l(p, "studentId") != l(account, "id");
            long result = l(p, to ? "toWinOrLose" : "fromWinOrLose");
            if (result == 2) win++;
            else if (result == 0) lose++;
            else equal++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("winCounts", win);
        o.addProperty("loseCounts", lose);
        o.addProperty("equalCounts", equal);
        return o;
    }

    /** A kept file path as a whole URL on this server (the backend's own folder prefix dropped). */
    String url(String path) {
        return path == null ? null : base + path.replace("/opt/nginx/yxvue/dist", "");
    }

    static long l(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0;
    }

    static String s(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static void addTo(JsonObject o, String key, long delta) {
        o.addProperty(key, l(o, key) + delta);
    }
}
