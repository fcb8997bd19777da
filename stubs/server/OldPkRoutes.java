// Stand-in backend, the old app's PK tab and contest paths (StaticMethod.POST, /yc/action/user/challenge/list and
// /yc/action/user/contest/...): plain work on the kept PK challenges and arenas, answered in the envelope those
// screens read ({status:1, data} or {status:0, error}).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.Store.l;
import static server.Store.s;

/** The PK list of the old PK tab and the old arena ("竞技场": contest list, sign-up, start, submit, ranking). */
final class OldPkRoutes {

    private OldPkRoutes() {
    }

    static void register(StubServer server) {
        Store st = server.store();
        String p = "/yc/action/";

        // The PK challenges the account made or got (user/challenge/online/scores keeps them), newest first.
        server.route(p + "user/challenge/list", r -> withAccount(r, a -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject pk : st.all("pkChallenges")) {
                if (l(pk, "fromId") == l(a, "id") || l(pk, "toId") == l(a, "id")) mine.add(0, pk);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject pk : OldRoutes.page(mine, (int) r.num("page", 1), (int) r.num("size", 20))) rows.add(pkRow(st, pk));
            return ok(rows);
        }));

        // The challenged account answers a PK from its page (MessagePkDetailActivity, "id" = the PK's id).
        for (String path : new String[]{"user/challenge/agree", "user/challenge/cancel"}) {
            boolean agree = path.endsWith("agree");
            server.route(p + path, r -> withAccount(r, a -> {
                JsonObject pk = st.first("pkChallenges", "pkId", r.num("id", -1));
                if (pk == null || l(pk, "toId") != l(a, "id")) return fail("没有该PK");
                pk.addProperty("status", agree ? 1 : 2);
                if (agree) pk.addProperty("agreeTime", System.currentTimeMillis());
                for (JsonObject n : st.where("notices", "toId", l(a, "id"))) {
                    if (n.has("pkId") && l(n, "pkId") == l(pk, "pkId")) n.addProperty("hasOper", agree ? 3 : -1);
                }
                return ok(null);
            }));
        }

        // The word arenas, as contests (ended ones too: the list shows them as ended, or lets one who took part in to its report).
        server.route(p + "user/contest/list", r -> withAccount(r, a -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject arena : st.where("arenas", "textBookType", 0)) {
                if (l(arena, "status") == 1) out.add(contest(st, a, arena));
            }
            return ok(out);
        }));
        server.route(p + "user/contest/sign", r -> withAccount(r, a -> {
            JsonObject arena = st.first("arenas", "arenaId", r.num("contestId", 0));
            if (arena == null) return fail("没有该比赛");
            if (signed(st, a, arena)) return fail("已经报名");
            if (System.currentTimeMillis() > time(arena, "comeInArenaEndTime")) return fail("报名已截止");
            JsonObject sign = new JsonObject();
            sign.addProperty("contestId", l(arena, "arenaId"));
            sign.addProperty("accountId", l(a, "id"));
            st.add("contestSigns", "id", sign);
            return ok(null);
        }));
        // The server's time (the app counts down to the start against it) and whether the account signed up.
        server.route(p + "user/contest/start", r -> withAccount(r, a -> {
            JsonObject arena = st.first("arenas", "arenaId", r.num("contestId", 0));
            if (arena == null) return fail("没有该比赛");
            JsonObject o = new JsonObject();
            o.addProperty("status", 1);
            o.addProperty("entered", signed(st, a, arena) ? 1 : 0);
            o.addProperty("timestamped", System.currentTimeMillis());
            return new StubServer.Whole(o);
        }));
        // The answers checked against the contest's questions; one submission per account.
        server.route(p + "user/contest/submit", r -> withAccount(r, a -> {
            JsonObject arena = st.first("arenas", "arenaId", r.num("contestId", 0));
            if (arena == null) return fail("没有该比赛");
            if (!signed(st, a, arena)) return fail("未报名该比赛");
            for (JsonObject done : st.where("contestSubmits", "contestId", l(arena, "arenaId"))) {
                if (l(done, "accountId") == l(a, "id")) return fail("已经提交");
            }
            JsonObject right = new JsonObject();
            for (JsonObject q : questions(st, arena)) right.add(s(q, "qId"), q.get("answer"));
            int rightCounts = 0;
            JsonElement answers = JsonParser.parseString(r.str("answers", "[]"));
            for (JsonElement e : answers.getAsJsonArray()) {
                JsonObject an = e.getAsJsonObject();
                String qId = s(an, "qId");
                if (qId != null && right.has(qId) && right.get(qId).getAsString().equalsIgnoreCase(s(an, "answer"))) rightCounts++;
            }
            JsonObject rec = OldRoutes.record(r, a);
            rec.addProperty("contestId", l(arena, "arenaId"));
            rec.addProperty("rightCounts", rightCounts);
            rec.addProperty("useTime", Math.max(0, (r.num("submitTime", 0) - r.num("startTime", 0)) / 1000));
            st.add("contestSubmits", "id", rec);
            return ok(null);
        }));
        // The arena's answers ranked (answers); each place with the reward it earns.
        server.route(p + "user/contest/ranking", r -> withAccount(r, a -> {
            JsonObject arena = st.first("arenas", "arenaId", r.num("contestId", 0));
            if (arena == null) return fail("没有该比赛");
            List<JsonObject> done = answers(st, arena);
            List<JsonObject> out = new ArrayList<>();
            for (int i = 0; i < done.size(); i++) {
                JsonObject who = st.account(l(done.get(i), "studentId"));
                JsonObject row = new JsonObject();
                row.addProperty("username", s(who, "phone"));
                row.addProperty("rightCounts", l(done.get(i), "correctCount"));
                row.addProperty("useTime", l(done.get(i), "useTime") / 1000);
                row.addProperty("coins", i < 3 ? reward(arena, "offlineReward13") : i < 10 ? reward(arena, "offlineReward410") : 0);
                row.addProperty("signPhoto", st.url(s(who, "headPhoto")));
                out.add(row);
            }
            return ok(out);
        }));
    }

    // ------------------------------------------------------------------

    static StubServer.Whole ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.add("data", StubServer.GSON.toJsonTree(data));
        return new StubServer.Whole(o);
    }

    static StubServer.Whole fail(String error) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("error", error);
        return new StubServer.Whole(o);
    }

    static Object withAccount(StubServer.Req r, OldRoutes.AccountWork work) throws Exception {
        JsonObject a = r.account();
        return a == null ? fail("登录已失效") : work.run(a);
    }

    /**
     * A kept PK challenge as the PK list reads it. The app's states: 1 waiting, 3 agreed, -1 refused, 9 done (both
     * sides' results in; an agreed study-time or accuracy PK at its deadline); chanType 1 compares study time, the
     * others accuracy.
     */
    static JsonObject pkRow(Store st, JsonObject pk) {
        JsonObject from = st.account(l(pk, "fromId"));
        JsonObject to = st.account(l(pk, "toId"));
        long status = l(pk, "status");
        long deadline = l(pk, "time") + OldRoutes.DAY;
        // Study-time (1) and accuracy (3) PKs send no results: each side's is what it did from the agreement to the deadline.
        boolean byDay = status == 1 && (l(pk, "chanType") == 1 || l(pk, "chanType") == 3);
        JsonObject fromResult = byDay ? dayResult(st, pk, from, deadline) : pk.getAsJsonObject("result" + l(pk, "fromId"));
        JsonObject toResult = byDay ? dayResult(st, pk, to, deadline) : pk.getAsJsonObject("result" + l(pk, "toId"));
        boolean done = byDay ? System.currentTimeMillis() >= deadline : fromResult != null && toResult != null;
        JsonObject o = new JsonObject();
        o.addProperty("id", l(pk, "pkId"));
        o.addProperty("challenger", s(from, "phone"));
        o.addProperty("challengerName", s(from, "name"));
        o.addProperty("challengerImageUrl", st.url(s(from, "headPhoto")));
        o.addProperty("beChallenger", s(to, "phone"));
        o.addProperty("beChallengerName", s(to, "name"));
        o.addProperty("beChallengerImageUrl", st.url(s(to, "headPhoto")));
        o.addProperty("chanType", l(pk, "chanType"));
        o.addProperty("chanName", l(pk, "chanType") == 1 ? "学习时长" : "准确率");
        o.addProperty("coins", l(pk, "scores"));
        o.addProperty("createTim", l(pk, "time"));
        // A challenge stays open for a day.
        o.addProperty("deadline", deadline);
        o.addProperty("status", done ? 9 : status == 1 ? 3 : status == 2 ? -1 : 1);
        double fromValue = fromResult == null ? 0 : l(fromResult, "userAScore");
        double toValue = toResult == null ? 0 : l(toResult, "userAScore");
        o.addProperty("challengerValue", fromValue);
        o.addProperty("beChallengerValue", toValue);
        o.addProperty("crightCount", l(fromResult, "rightCount"));
        o.addProperty("cwrongCount", l(fromResult, "wrongCount"));
        o.addProperty("brightCount", l(toResult, "rightCount"));
        o.addProperty("bwrongCount", l(toResult, "wrongCount"));
        o.addProperty("winner", !done || fromValue == toValue ? null : s(fromValue > toValue ? from : to, "phone"));
        return o;
    }

    /**
     * A side's result in a study-time or accuracy PK from its agreement to its deadline: its own score (userAScore, as
     * the real-time PKs' submits name it) is its study minutes (type 1) or its words answered right in percent (type 3),
     * over the words of its passes' reports.
     */
    static JsonObject dayResult(Store st, JsonObject pk, JsonObject who, long deadline) {
        long right = 0, wrong = 0;
        for (JsonObject rec : OldRoutes.passRecords(st, who)) {
            if (l(rec, "createTime") < l(pk, "agreeTime") || l(rec, "createTime") >= deadline) continue;
            JsonArray wrongIds = rec.getAsJsonArray("wrongIds");
            for (JsonElement e : rec.getAsJsonArray("wordIds")) if (!wrongIds.contains(e)) right++;
            wrong += wrongIds.size();
        }
        JsonObject o = new JsonObject();
        o.addProperty("userAScore", l(pk, "chanType") == 1 ? st.studySeconds(l(who, "id"), l(pk, "agreeTime"), deadline) / 60
                : right * 100 / Math.max(1, right + wrong));
        o.addProperty("rightCount", right);
        o.addProperty("wrongCount", wrong);
        return o;
    }

    /** An arena as the old contest list reads it (ChallengeGameJson.ChallData); its question archive kept to download. */
    static JsonObject contest(Store st, JsonObject a, JsonObject arena) throws Exception {
        long id = l(arena, "arenaId");
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("name", s(arena, "arenaName"));
        c.addProperty("books", s(arena, "textBookId"));
        c.addProperty("conTime", l(arena, "useArenaTime"));
        c.addProperty("createTim", time(arena, "beginArenaTime"));
        c.addProperty("startTime", time(arena, "beginArenaTime"));
        c.addProperty("enterDeadline", time(arena, "comeInArenaEndTime"));
        c.addProperty("signUpDeadline", time(arena, "comeInArenaEndTime"));
        c.addProperty("endTime", time(arena, "endArenaTime"));
        c.addProperty("fromSourceName", s(arena, "schoolName"));
        c.addProperty("qualification", s(arena, "schoolName"));
        JsonArray schools = new JsonArray();
        schools.add(s(arena, "schoolName"));
        c.add("schNameList", schools);
        c.addProperty("currSignNum", st.where("contestSigns", "contestId", id).size());
        c.addProperty("isSign", signed(st, a, arena) ? 1 : 0);
        // Rewards in 优钻: places 1-3 and 4-10.
        c.addProperty("lineRadio", 1);
        c.addProperty("firstNum", reward(arena, "offlineReward13"));
        c.addProperty("fourthToTen", reward(arena, "offlineReward410"));
        c.addProperty("otherNum", 0);
        c.addProperty("resourceUrl", st.url(archive(st, arena)));
        return c;
    }

    static boolean signed(Store st, JsonObject a, JsonObject arena) {
        for (JsonObject sign : st.where("contestSigns", "contestId", l(arena, "arenaId"))) {
            if (l(sign, "accountId") == l(a, "id")) return true;
        }
        return false;
    }

    /**
     * The contest's questions: the arena's words (its book and courses, up to wordsNum), each heard and its meaning
     * chosen from four (the word's and three other words' meanings, the right one at A, B, C, D in turn).
     */
    static List<JsonObject> questions(Store st, JsonObject arena) {
        List<String> courses = List.of(s(arena, "courseCodes").split(","));
        List<JsonObject> words = new ArrayList<>();
        for (JsonObject w : st.where("words", "textbookId", l(arena, "textBookId"))) {
            if (courses.contains(s(w, "courseCode"))) words.add(w);
        }
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < words.size() && i < l(arena, "wordsNum"); i++) {
            JsonObject w = words.get(i);
            JsonObject q = new JsonObject();
            q.addProperty("qId", l(w, "wordId"));
            q.addProperty("wordId", l(w, "wordId"));
            q.addProperty("word", s(w, "wordCode"));
            q.addProperty("explain", s(w, "wordExplain"));
            q.addProperty("type", 2);
            q.addProperty("audio", "mp3/" + l(w, "wordId") + ".mp3");
            String[] letters = {"A", "B", "C", "D"};
            for (int k = 0; k < 4; k++) {
                JsonObject option = words.get((i + (k - i % 4 + 4) % 4) % words.size());
                q.addProperty(letters[k], s(option, "wordExplain"));
            }
            q.addProperty("answer", letters[i % 4]);
            out.add(q);
        }
        return out;
    }

    /**
     * An arena's answers, whichever screen sent them (the newer arena's arenaRecords, the old contest's contestSubmits),
     * as the newer ranking reads them (RankArenaUser, useTime in ms): more right answers first, then less time.
     */
    static List<JsonObject> answers(Store st, JsonObject arena) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : st.where("arenaRecords", "arenaId", l(arena, "arenaId"))) out.add(rec.deepCopy());
        int total = questions(st, arena).size();
        for (JsonObject done : st.where("contestSubmits", "contestId", l(arena, "arenaId"))) {
            JsonObject who = st.account(l(done, "accountId"));
            JsonObject o = new JsonObject();
            o.addProperty("arenaId", l(arena, "arenaId"));
            o.addProperty("studentId", l(who, "id"));
            o.addProperty("studentName", s(who, "name"));
            o.addProperty("headPhoto", st.url(s(who, "headPhoto")));
            o.addProperty("correctCount", l(done, "rightCounts"));
            o.addProperty("errorCount", total - l(done, "rightCounts"));
            o.addProperty("resultPer", total == 0 ? 0 : Math.round(100.0 * l(done, "rightCounts") / total) / 100.0);
            o.addProperty("useTime", l(done, "useTime") * 1000);
            out.add(o);
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> -l(o, "correctCount")).thenComparingLong(o -> l(o, "useTime")));
        return out;
    }

    /**
     * Keeps the contest's question archive (7z: arena&lt;id&gt;/txt/qs.txt, the questions as one pass, and
     * arena&lt;id&gt;/txt/wordInfos.json, the words) and gives the path it is served at.
     */
    static String archive(Store st, JsonObject arena) throws Exception {
        String name = "arena" + l(arena, "arenaId");
        JsonObject pass = new JsonObject();
        pass.addProperty("passId", l(arena, "arenaId"));
        pass.addProperty("passName", s(arena, "arenaName"));
        pass.addProperty("type", 0);
        JsonArray qs = new JsonArray();
        JsonArray words = new JsonArray();
        for (JsonObject q : questions(st, arena)) {
            qs.add(q);
            JsonObject w = st.first("words", "wordId", l(q, "wordId"));
            JsonObject o = new JsonObject();
            o.addProperty("wordId", l(w, "wordId"));
            o.addProperty("word", s(w, "wordCode"));
            o.addProperty("phonetic", s(w, "wordSounds"));
            o.addProperty("explain", s(w, "wordExplain"));
            o.addProperty("egEN", s(w, "exampSentence"));
            o.addProperty("egCN", s(w, "exampExplanation"));
            o.addProperty("audio", s(q, "audio"));
            words.add(o);
        }
        pass.add("data", qs);
        JsonObject book = new JsonObject();
        book.addProperty("book", l(arena, "textBookId"));
        book.addProperty("bookName", s(arena, "arenaName"));
        book.addProperty("passes", 1);
        book.addProperty("counts", qs.size());
        JsonArray datas = new JsonArray();
        datas.add(pass);
        book.add("datas", datas);
        JsonObject wordList = new JsonObject();
        wordList.add("data", words);

        File f = st.uploaded("contest/" + name);
        f.getParentFile().mkdirs();
        try (SevenZOutputFile out = new SevenZOutputFile(f)) {
            put(out, name + "/txt/qs.txt", StubServer.GSON.toJson(book));
            put(out, name + "/txt/wordInfos.json", StubServer.GSON.toJson(wordList));
        }
        return "/contest/" + name;
    }

    private static void put(SevenZOutputFile out, String path, String text) throws Exception {
        SevenZArchiveEntry entry = new SevenZArchiveEntry();
        entry.setName(path);
        out.putArchiveEntry(entry);
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.closeArchiveEntry();
    }

    static long reward(JsonObject arena, String key) {
        String v = s(arena, key);
        return v != null && v.matches("\\d+") ? Long.parseLong(v) : 0;
    }

    static long time(JsonObject arena, String key) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s(arena, key)).getTime();
    }
}
