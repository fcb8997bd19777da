// Stand-in backend, old app's paths (/yc/action/..., YoucanService): plain work on the kept data.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static server.Store.l;
import static server.Store.s;

/** The old app's backend: accounts, books and passes, reviews, friends, notices, coins, PK. */
final class OldRoutes {

    private OldRoutes() {
    }

    static final long DAY = 24L * 3600 * 1000;

    static void register(StubServer server) {
        Store st = server.store();
        String p = "/yc/action/";

        // ---- accounts ----
        server.route(p + "user/login/byPassword", r -> {
            JsonObject a = st.accountByPhone(r.str("username"));
            if (a == null || !passwordMatches(a, r.str("password"))) return StubServer.Reply.fail(1001, "账号或密码错误");
            return myself(st, a, st.newToken(a));
        });
        server.route(p + "user/data/refresh", r -> withAccount(r, a -> myself(st, a, r.token())));
        server.route(p + "user/reg/getCode", r -> sendCode(st, r.str("username")));
        server.route(p + "user/passwdMod/getTelCode", r -> sendCode(st, r.str("username")));
        server.route(p + "user/reg", r -> {
            if (st.accountByPhone(r.str("username")) != null) return StubServer.Reply.fail(1002, "该账号已注册");
            if (!codeMatches(st, r.str("username"), r.str("telCode"))) return StubServer.Reply.fail(1003, "验证码错误");
            newAccount(st, r.str("username"), r.str("password"), r.str("username"));
            return null;
        });
        server.route(p + "user/passcode/mod", r -> {
            JsonObject a = st.accountByPhone(r.str("username"));
            if (a == null) return StubServer.Reply.fail(1004, "账号不存在");
            if (!codeMatches(st, r.str("username"), r.str("telCode"))) return StubServer.Reply.fail(1003, "验证码错误");
            a.addProperty("password", r.str("password"));
            return null;
        });
        server.route(p + "user/info/modify", r -> withAccount(r, a -> {
            for (String[] k : new String[][]{{"name", "name"}, {"nickName", "nickName"}, {"address", "address"},
                    {"signature", "signature"}, {"sex", "sex"}, {"schName", "schName"}, {"phone2", "phone2"}, {"className", "className"}}) {
                if (r.str(k[0], null) != null) a.addProperty(k[1], r.str(k[0]));
            }
            return null;
        }));
        server.route(p + "user/avator/upload/back", r -> withAccount(r, a -> {
            StubServer.Upload up = r.files.values().iterator().next();
            String path = st.keep("pics/faces/" + l(a, "id"), up);
            a.addProperty("headPhoto", path);
            return st.url(path);
        }));
        server.route(p + "user/info/skipSpell", r -> withAccount(r, a -> {
            a.addProperty("isSkipSpell", r.num("isSkipSpell", 0));
            return null;
        }));
        server.route(p + "user/info/insertSchoolWifi", r -> withAccount(r, a -> {
            a.addProperty("wifiIdList", r.str("wifiIds", ""));
            a.addProperty("isOpenWifi", r.num("isOpenWifi", 0));
            return null;
        }));
        server.route(p + "user/error/log/upload", r -> withAccount(r, a -> {
            for (StubServer.Upload up : r.files.values()) st.keep("logs/" + l(a, "id"), up);
            return null;
        }));

        // ---- books and passes ----
        server.route(p + "user/book/list", r -> withAccount(r, a -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : st.all("textbooks")) out.add(bookInfo(st, a, b));
            return out;
        }));
        server.route(p + "user/book/locklist", r -> withAccount(r, a -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : st.all("textbooks")) {
                if (owns(a, l(b, "textbookId"))) out.add(bookInfo(st, a, b));
            }
            return out;
        }));
        server.route(p + "user/fetchone/book/info", r -> withAccount(r, a -> {
            JsonObject b = st.first("textbooks", "textbookId", r.num("bookId", 0));
            return b == null ? StubServer.Reply.fail(1005, "没有该课程") : bookInfo(st, a, b);
        }));
        StubServer.Route choose = r -> withAccount(r, a -> {
            long bookId = r.num("bookId", 0);
            if (st.first("textbooks", "textbookId", bookId) == null) return StubServer.Reply.fail(1005, "没有该课程");
            a.addProperty("jBookId", bookId);
            return passWrapper(st, a, bookId);
        });
        server.route(p + "user/chose/book", choose);
        server.route(p + "user/chose/book/change", choose);
        server.route(p + "user/chose/book/unlock", r -> withAccount(r, a -> {
            long bookId = r.num("bookId", 0);
            if (st.first("textbooks", "textbookId", bookId) == null) return StubServer.Reply.fail(1005, "没有该课程");
            if (!owns(a, bookId)) a.getAsJsonArray("textbooks").add(bookId);
            return null;
        }));
        server.route(p + "pass/words/listAll", r -> withAccount(r, a -> passWrapper(st, a, r.num("bookId", 0))));
        server.route(p + "pass/words_pass/submit", r -> withAccount(r, a -> {
            JsonObject rec = record(r, a);
            rec.add("wordIds", ids(r.str("wordsInfo")));
            rec.add("wrongIds", ids(r.str("wrongInfo")));
            st.add("passRecords", "id", rec);
            st.coins(a, r.num("scores", 0), "闯关");
            st.studied(a, r.num("passTime", 0), "pass");
            JsonObject result = new JsonObject();
            result.addProperty("id", r.num("id", l(rec, "id")));
            return result;
        }));
        for (String[] kind : new String[][]{{"pass/videoPair/submit", "videoPairRecords"}, {"pass/sound/submit", "soundRecords"}}) {
            server.route(p + kind[0], r -> withAccount(r, a -> {
                JsonObject rec = st.add(kind[1], "id", record(r, a));
                st.coins(a, r.num("scores", 0), "闯关");
                JsonObject result = new JsonObject();
                result.addProperty("id", r.num("id", l(rec, "id")));
                return result;
            }));
        }
        server.route(p + "pass/video/get", r -> withAccount(r, a -> {
            JsonObject pass = st.first("passes", "passId", r.num("passId", 0));
            if (pass == null) return StubServer.Reply.fail(1006, "没有该关卡");
            JsonObject v = new JsonObject();
            v.addProperty("bookId", l(pass, "bookId"));
            v.addProperty("passId", l(pass, "passId"));
            v.addProperty("videoUrl", s(pass, "videoUrl"));
            v.add("words", wordsOfPass(st, pass));
            return v;
        }));

        // ---- review and wrong words ----
        server.route(p + "user/review_pass/outall", r -> withAccount(r, a -> {
            long bookId = r.num("bookId", 0);
            if (bookId != 0) {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject w : studyWords(st, a, bookId, true)) {
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"wordId", "word", "rightCount", "wrongCount", "showTimes"}) o.add(k, w.get(k));
                    out.add(o);
                }
                return out;
            }
            JsonObject wrapper = new JsonObject();
            wrapper.add("userReviewWordList", StubServer.GSON.toJsonTree(studyWords(st, a, 0, true)));
            JsonArray books = new JsonArray();
            for (JsonObject b : st.where("textbooks", "textbookType", 0)) {
                if (!owns(a, l(b, "textbookId"))) continue;
                JsonObject rb = new JsonObject();
                rb.addProperty("id", l(b, "textbookId"));
                rb.addProperty("name", s(b, "textbookName"));
                rb.addProperty("resourceUrl", st.url("/" + s(b, "resourceFileUrl").replace(".7z", "")));
                books.add(rb);
            }
            wrapper.add("bookList", books);
            return wrapper;
        }));
        server.route(p + "user/review_pass/inall", r -> withAccount(r, a -> studyWords(st, a, r.num("bookId", 0), false)));
        server.route(p + "pass/review_pass/build", r -> withAccount(r, a -> studyWords(st, a, r.num("bookId", 0), true)));
        server.route(p + "pass/review_pass/submit", r -> withAccount(r, a -> {
            JsonObject rec = record(r, a);
            rec.add("wordIds", ids(r.str("wordsInfo")));
            st.add("reviewRecords", "id", rec);
            return null;
        }));
        server.route(p + "book/list/options/back", r -> withAccount(r, a -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : st.where("textbooks", "textbookType", 0)) {
                if (studyWords(st, a, l(b, "textbookId"), true).isEmpty()) continue;
                JsonObject o = new JsonObject();
                o.addProperty("bookId", l(b, "textbookId"));
                o.addProperty("bookName", s(b, "textbookName"));
                out.add(o);
            }
            return out;
        }));
        server.route(p + "user/wrong/list/back", r -> withAccount(r, a -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : studyWords(st, a, r.num("bookId", 0), true)) {
                JsonObject o = new JsonObject();
                o.addProperty("username", s(a, "phone"));
                o.add("wordId", w.get("wordId"));
                o.add("bookId", w.get("bookId"));
                o.add("word", w.get("word"));
                o.add("explain", w.get("explain"));
                o.add("rightCounts", w.get("rightCount"));
                o.add("wrongCounts", w.get("wrongCount"));
                o.add("updateTim", w.get("lastFamiliarTime"));
                out.add(o);
            }
            return out;
        }));

        // ---- friends and notices ----
        server.route(p + "contracts/list/back", r -> withAccount(r, a -> {
            JsonObject c = new JsonObject();
            JsonArray friends = new JsonArray();
            JsonArray classmates = new JsonArray();
            JsonArray family = new JsonArray();
            for (JsonObject o : st.all("accounts")) {
                if (l(o, "id") == l(a, "id")) continue;
                if (companions(a, o)) family.add(contactItem(st, a, o));
                else if (friendsOf(a).contains(l(o, "id"))) friends.add(contactItem(st, a, o));
                else if (l(o, "classId") == l(a, "classId")) classmates.add(contactItem(st, a, o));
            }
            c.add("friends", friends);
            c.add("family", family);
            c.add("classmates", classmates);
            return c;
        }));
        server.route(p + "user/find/list/back", r -> withAccount(r, a -> {
            List<JsonObject> all = new ArrayList<>();
            String phone = r.str("username", "");
            for (JsonObject o : st.all("accounts")) {
                if (l(o, "id") != l(a, "id") && s(o, "phone").contains(phone)) all.add(friendInfo(st, a, o));
            }
            return page(all, (int) r.num("page", 1), (int) r.num("size", 20));
        }));
        server.route(p + "user/find/info/back", r -> withAccount(r, a -> {
            JsonObject o = st.accountByPhone(r.str("username"));
            return o == null ? StubServer.Reply.fail(1004, "账号不存在") : friendInfo(st, a, o);
        }));
        server.route(p + "friend/apply/back", r -> withAccount(r, a -> {
            JsonObject to = st.accountByPhone(r.str("friAccount"));
            if (to == null) return StubServer.Reply.fail(1004, "账号不存在");
            if (friendsOf(a).contains(l(to, "id"))) return StubServer.Reply.fail(1007, "已经是好友");
            JsonObject apply = new JsonObject();
            apply.addProperty("fromId", l(a, "id"));
            apply.addProperty("toId", l(to, "id"));
            apply.addProperty("group", r.num("group", 0));
            apply.addProperty("status", 0);
            st.add("friendApplications", "id", apply);
            // Type 3: the app's 新朋友 row (ConversationFragment); group as asked.
            st.notice(to, a, 3, "好友申请", s(a, "name") + " 申请加你为好友").addProperty("group", r.num("group", 0));
            return null;
        }));
        server.route(p + "friend/agree/back", r -> withAccount(r, a -> answerFriend(st, a, r.str("friAccount"), true)));
        server.route(p + "friend/disAgree/back", r -> withAccount(r, a -> answerFriend(st, a, r.str("friAccount"), false)));
        server.route(p + "friend/del/back", r -> withAccount(r, a -> {
            JsonObject o = st.accountByPhone(r.str("friAccount"));
            if (o == null) return StubServer.Reply.fail(1004, "账号不存在");
            unfriend(a, l(o, "id"));
            unfriend(o, l(a, "id"));
            return null;
        }));
        server.route(p + "friend/modify/back", r -> withAccount(r, a -> {
            if (!a.has("remarks")) a.add("remarks", new JsonObject());
            a.getAsJsonObject("remarks").addProperty(r.str("friAccount"), r.str("remarkName", ""));
            return null;
        }));
        server.route(p + "notice/list/back", r -> withAccount(r, a -> {
            long after = r.num("createTim", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : st.where("notices", "toId", l(a, "id"))) {
                if (l(n, "createTim") > after) out.add(n);
            }
            return out;
        }));
        server.route(p + "notice/read/back", r -> withAccount(r, a -> {
            Set<String> read = new LinkedHashSet<>(List.of(r.str("msgIds", "").split(",")));
            for (JsonObject n : st.where("notices", "toId", l(a, "id"))) {
                if (read.contains(s(n, "id"))) n.addProperty("isRead", 1);
            }
            return null;
        }));

        // ---- coins, sign-in, lottery, feedback, version ----
        server.route(p + "user/scores/sign", r -> withAccount(r, a -> {
            if (st.signedToday(a)) return StubServer.Reply.fail(1008, "今天已签到");
            long days = st.sign(a);
            long scores = Math.min(days, 7) * 5;
            st.coins(a, scores, "签到");
            JsonObject o = new JsonObject();
            o.addProperty("scores", scores);
            o.addProperty("totalScores", l(a, "coins"));
            o.addProperty("seriesSignDays", days);
            return o;
        }));
        server.route(p + "user/task/list/back", r -> withAccount(r, a -> {
            // Today's tasks, each done when the account has a record of it kept today (sharing the code keeps none).
            String[][] tasks = {{"userSign", "每日签到", "signs"}, {"userPass", "完成一次闯关", "passRecords"},
                    {"userPK", "完成一次亲友PK", "pkResults"}, {"userPrize", "参加一次抽奖", "prizeDraws"}, {"referralCode", "分享推荐码", null}};
            List<JsonObject> out = new ArrayList<>();
            for (String[] t : tasks) {
                boolean done = false;
                if (t[2] != null) for (JsonObject rec : "passRecords".equals(t[2]) ? passRecords(st, a) : st.where(t[2], "accountId", l(a, "id"))) done |= l(rec, "createTime") >= Store.dayStart(0);
                JsonObject o = new JsonObject();
                o.addProperty("taskMark", t[0]);
                o.addProperty("taskName", t[1]);
                o.addProperty("complete", done);
                out.add(o);
            }
            return out;
        }));
        server.route(p + "user/coins/gains/list/back", r -> withAccount(r, a -> coinHistory(st, a, true, r)));
        server.route(p + "user/coins/consume/list/back", r -> withAccount(r, a -> coinHistory(st, a, false, r)));
        server.route(p + "coins/buy/list/back", r -> {
            // The app reads each package's price as money.
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : st.all("coinGoods")) {
                JsonObject o = g.deepCopy();
                o.add("money", g.get("price"));
                out.add(o);
            }
            return out;
        });
        server.route(p + "coins/buy/back", r -> withAccount(r, a -> {
            JsonObject goods = st.first("coinGoods", "id", r.num("id", 0));
            if (goods == null) return StubServer.Reply.fail(1009, "没有该商品");
            JsonObject order = new JsonObject();
            order.addProperty("accountId", l(a, "id"));
            order.addProperty("goodsId", l(goods, "id"));
            order.addProperty("channelType", r.str("channelType", ""));
            order.addProperty("paid", 0);
            st.add("orders", "id", order);
            order.addProperty("orderNo", "YC" + l(order, "id"));
            // The order string the payment SDK is handed (its own number, amount and goods).
            order.addProperty("sign", "out_trade_no=" + s(order, "orderNo") + "&total_amount=" + s(goods, "price") + "&subject=" + s(goods, "name"));
            return order;
        }));
        // No payment service here: an order stays unpaid and the check says so.
        server.route(p + "coins/buy/notify/back", r -> {
            JsonObject order = st.first("orders", "orderNo", r.str("orderNo", ""));
            if (order == null) return StubServer.Reply.fail(1010, "没有该订单");
            return l(order, "paid") == 1 ? null : StubServer.Reply.fail(1011, "订单未支付");
        });
        server.route(p + "user/prize/info/back", r -> withAccount(r, a -> {
            JsonObject o = new JsonObject();
            o.addProperty("counts", st.where("prizeDraws", "accountId", l(a, "id")).size());
            o.addProperty("prizeCount", l(a, "coins") / 10);
            o.addProperty("consumeCoins", 10);
            o.add("list", st.list("prizes"));
            return o;
        }));
        server.route(p + "user/prize/back", r -> withAccount(r, a -> {
            if (l(a, "coins") < 10) return StubServer.Reply.fail(1012, "金币不足");
            List<JsonObject> prizes = st.all("prizes");
            int index = (int) (Math.random() * prizes.size());
            JsonObject prize = prizes.get(index);
            st.coins(a, -10, "抽奖");
            st.coins(a, l(prize, "coins"), "抽奖奖励");
            JsonObject draw = new JsonObject();
            draw.addProperty("accountId", l(a, "id"));
            draw.addProperty("prizeId", l(prize, "id"));
            st.add("prizeDraws", "id", draw);
            JsonObject o = new JsonObject();
            o.addProperty("note", s(prize, "name"));
            o.addProperty("coins", l(prize, "coins"));
            o.addProperty("userCoins", l(a, "coins"));
            o.addProperty("prizeCount", l(a, "coins") / 10);
            o.addProperty("angle", 360f / prizes.size() * index);
            return o;
        }));
        server.route(p + "suggest/add/back", r -> {
            JsonObject rec = new JsonObject();
            for (String k : new String[]{"suggest", "phone", "name"}) rec.addProperty(k, r.str(k, ""));
            st.add("feedback", "id", rec);
            return null;
        });
        server.route(p + "version/get/back", r -> {
            JsonObject v = st.db.getAsJsonObject("appVersion");
            JsonObject o = new JsonObject();
            boolean newer = compareVersions(s(v, "versionNo"), r.str("currVersion", "0")) > 0;
            o.addProperty("status", 200);
            o.addProperty("type", String.valueOf(r.num("typeId", 1)));
            o.addProperty("isUpdate", newer ? 1 : 0);
            o.addProperty("isShow", newer ? 1 : 0);
            o.addProperty("isFource", newer ? l(v, "isUpgrade") : 0);
            o.addProperty("updateUrl", st.url(s(v, "terminalUrl")));
            return o;
        });

        // ---- PK between friends ----
        server.route(p + "user/pk/grade", r -> withAccount(r, a -> st.pkTotals(a)));
        server.route(p + "user/challenge/list/back", r -> withAccount(r, a -> {
            JsonObject o = new JsonObject();
            o.add("list", StubServer.GSON.toJsonTree(page(st.pkOf(a), (int) r.num("page", 1), (int) r.num("size", 20))));
            o.add("userStudyReportPKVO", st.pkTotals(a));
            return o;
        }));
        // A PK invitation: right now (online/scores, types 8 and 9) or over study time / accuracy (scores, types 1 and 3).
        StubServer.Route invite = r -> withAccount(r, a -> {
            // The app (FriendPkActivity, SoundPKFailActivity) names the invited friend beChallenger.
            JsonObject to = st.accountByPhone(r.str("beChallenger", r.str("friAccount", r.str("username", ""))));
            JsonObject pk = record(r, a);
            pk.addProperty("fromId", l(a, "id"));
            pk.addProperty("toId", to == null ? 0 : l(to, "id"));
            pk.addProperty("status", 0);
            st.add("pkChallenges", "pkId", pk);
            if (to != null) {
                // hasOper 1: waiting for an answer (MessagePkDetailActivity's pkStatus).
                long type = r.num("chanType", 8);
                String title = type == 1 ? "好友学习时长PK" : type == 3 ? "好友准确率PK" : "好友实时PK";
                JsonObject n = st.notice(to, a, 0, title, s(a, "name") + " 向你发起PK");
                n.addProperty("pkId", l(pk, "pkId"));
                n.addProperty("hasOper", 1);
            }
            return l(pk, "pkId");
        });
        server.route(p + "user/challenge/online/scores", invite);
        // The app reads this answer as a bare result, without the PK's id.
        server.route(p + "user/challenge/scores", r -> {
            Object answer = invite.handle(r);
            return answer instanceof StubServer.Reply ? answer : null;
        });
        for (String path : new String[]{"user/challenge/submit", "user/challenge/sound/submit"}) {
            server.route(p + path, r -> withAccount(r, a -> {
                JsonObject rec = record(r, a);
                st.add("pkResults", "id", rec);
                JsonObject pk = st.first("pkChallenges", "pkId", r.num("pkId", -1));
                if (pk != null) pk.add("result" + l(a, "id"), rec);
                return null;
            }));
        }
        for (String path : new String[]{"user/challenge/agree/back", "notice/report/agree/back",
                "user/challenge/cancel/back", "notice/report/cancel/back"}) {
            boolean agree = path.contains("agree");
            boolean byMessage = path.startsWith("notice/");
            server.route(p + path, r -> withAccount(r, a -> {
                // The app sends "id": the PK's id, or on the notice/... paths the invitation message's id.
                JsonObject msg = byMessage ? st.first("notices", "id", r.str("id", "")) : null;
                long pkId = byMessage ? (msg == null || !msg.has("pkId") ? -1 : l(msg, "pkId")) : r.num("id", -1);
                JsonObject pk = st.first("pkChallenges", "pkId", pkId);
                if (pk == null || l(pk, "toId") != l(a, "id")) return StubServer.Reply.fail(1013, "没有该PK");
                pk.addProperty("status", agree ? 1 : 2);
                for (JsonObject n : st.where("notices", "toId", l(a, "id"))) {
                    if (n.has("pkId") && l(n, "pkId") == pkId) n.addProperty("hasOper", agree ? 3 : -1);
                }
                if (!agree) return null;
                pk.addProperty("agreeTime", System.currentTimeMillis());
                JsonObject o = new JsonObject();
                o.addProperty("id", pkId);
                o.addProperty("chanType", l(pk, "chanType"));
                return o;
            }));
        }
        server.route(p + "user/sound/file/submit", r -> withAccount(r, a -> {
            StubServer.Upload up = r.files.values().iterator().next();
            String name = r.str("wordId", "0") + "_" + r.str("isWord", "0") + ".mp3";
            st.keep("app/sound_pk/" + r.str("pkId", "0") + "/" + s(a, "phone"), new StubServer.Upload(name, up.bytes));
            return null;
        }));
        server.route(p + "user/challenge/reward/custom/list", r -> st.all("rewards"));
    }

    // ------------------------------------------------------------------

    interface AccountWork {
        Object run(JsonObject account) throws Exception;
    }

    static Object withAccount(StubServer.Req r, AccountWork work) throws Exception {
        JsonObject a = r.account();
        return a == null ? StubServer.Reply.fail(4003, "登录已失效") : work.run(a);
    }

    /** The stored password, or its Base64 form (the app's PasswordEncoder sends it encoded). */
    static boolean passwordMatches(JsonObject a, String given) throws Exception {
        String stored = s(a, "password");
        if (given == null || stored == null) return false;
        return given.equals(stored) || given.equals(java.util.Base64.getEncoder().encodeToString(stored.getBytes("UTF-8")));
    }

    /** There is no SMS here: the code is kept and given back in the message. */
    static Object sendCode(Store st, String phone) {
        if (phone == null || phone.isEmpty()) return StubServer.Reply.fail(1014, "请输入手机号");
        String code = String.valueOf(100000 + (int) (Math.random() * 900000));
        if (!st.db.has("codes")) st.db.add("codes", new JsonObject());
        st.db.getAsJsonObject("codes").addProperty(phone, code);
        return new StubServer.Reply(200, code, null);
    }

    static boolean codeMatches(Store st, String phone, String code) {
        JsonObject codes = st.db.getAsJsonObject("codes");
        return codes != null && phone != null && codes.has(phone) && codes.get(phone).getAsString().equals(code);
    }

    static JsonObject newAccount(Store st, String phone, String password, String name) {
        JsonObject a = new JsonObject();
        a.addProperty("phone", phone);
        a.addProperty("password", password);
        a.addProperty("name", name);
        a.addProperty("classId", l(st.all("classes").get(0), "classId"));
        a.addProperty("coins", 0);
        a.addProperty("jewel", 0);
        a.addProperty("isOnLine", 1);
        a.addProperty("isTeacher", 0);
        a.add("friends", new JsonArray());
        a.add("textbooks", new JsonArray());
        st.add("accounts", "id", a);
        a.addProperty("referralCode", "YC" + l(a, "id"));
        return a;
    }

    static boolean owns(JsonObject a, long bookId) {
        for (JsonElement e : a.getAsJsonArray("textbooks")) if (e.getAsLong() == bookId) return true;
        return false;
    }

    /** Whether one of the two is the other's companion account (陪伴号, named by companionStudentId1 / 2). */
    static boolean companions(JsonObject a, JsonObject o) {
        for (String k : new String[]{"companionStudentId1", "companionStudentId2"}) {
            if (l(a, k) == l(o, "id") || l(o, k) == l(a, "id")) return true;
        }
        return false;
    }

    static Set<Long> friendsOf(JsonObject a) {
        Set<Long> out = new LinkedHashSet<>();
        for (JsonElement e : a.getAsJsonArray("friends")) out.add(e.getAsLong());
        return out;
    }

    static void unfriend(JsonObject a, long id) {
        JsonArray f = a.getAsJsonArray("friends");
        for (int i = f.size() - 1; i >= 0; i--) if (f.get(i).getAsLong() == id) f.remove(i);
    }

    static void befriend(JsonObject a, JsonObject b) {
        if (!friendsOf(a).contains(l(b, "id"))) a.getAsJsonArray("friends").add(l(b, "id"));
        if (!friendsOf(b).contains(l(a, "id"))) b.getAsJsonArray("friends").add(l(a, "id"));
    }

    private static Object answerFriend(Store st, JsonObject a, String fromPhone, boolean agree) {
        JsonObject from = st.accountByPhone(fromPhone);
        if (from == null) return StubServer.Reply.fail(1004, "账号不存在");
        JsonObject apply = null;
        for (JsonObject o : st.where("friendApplications", "toId", l(a, "id"))) {
            if (l(o, "fromId") == l(from, "id") && l(o, "status") == 0) apply = o;
        }
        if (apply == null) return StubServer.Reply.fail(1015, "没有该申请");
        apply.addProperty("status", agree ? 1 : 2);
        if (agree) befriend(a, from);
        // The request's type-3 notice keeps the answer (the app's isAddFriend: 1 agreed, -1 refused).
        for (JsonObject n : st.where("notices", "toId", l(a, "id"))) {
            if (l(n, "type") == 3 && from.get("phone").getAsString().equals(s(n, "fromUsername"))) n.addProperty("isAddFriend", agree ? 1 : -1);
        }
        return null;
    }

    /** A record of what a request submitted: its fields, the account and the time. */
    static JsonObject record(StubServer.Req r, JsonObject a) {
        JsonObject rec = new JsonObject();
        for (java.util.Map.Entry<String, String> e : r.params.entrySet()) {
            if (!"token".equals(e.getKey())) rec.addProperty(e.getKey(), e.getValue());
        }
        rec.addProperty("accountId", l(a, "id"));
        rec.addProperty("time", System.currentTimeMillis());
        return rec;
    }

    /** The word ids in a submitted JSON text (objects with wordId, or plain numbers) or "1,2,3". */
    static JsonArray ids(String text) {
        JsonArray out = new JsonArray();
        if (text == null || text.isEmpty()) return out;
        try {
            collectIds(JsonParser.parseString(text), out);
        } catch (RuntimeException e) {
            for (String part : text.split("[,;\\s]+")) {
                if (part.matches("\\d+")) out.add(Long.parseLong(part));
            }
        }
        return out;
    }

    private static void collectIds(JsonElement e, JsonArray out) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) collectIds(x, out);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("wordId")) out.add(o.get("wordId").getAsLong());
            else if (o.has("id")) out.add(o.get("id").getAsLong());
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            out.add(e.getAsLong());
        } else if (e.isJsonPrimitive()) {
            for (String part : e.getAsString().split("[,;\\s]+")) {
                if (part.matches("\\d+")) out.add(Long.parseLong(part));
            }
        }
    }

    static JsonObject myself(Store st, JsonObject a, String token) {
        JsonObject m = new JsonObject();
        m.addProperty("token", token);
        m.add("info", userInfo(st, a));
        JsonObject sys = new JsonObject();
        sys.addProperty("get1Coins", 1);
        sys.addProperty("get2Coins", 2);
        sys.addProperty("get3Coins", 3);
        m.add("sysInfo", sys);
        JsonObject book = st.first("textbooks", "textbookId", jBook(a));
        m.add("userBook", book == null ? null : bookInfo(st, a, book));
        return m;
    }

    static long jBook(JsonObject a) {
        return a.has("jBookId") ? l(a, "jBookId") : l(a, "currentTextBookId");
    }

    static JsonObject userInfo(Store st, JsonObject a) {
        JsonObject school = st.school();
        JsonObject cls = st.first("classes", "classId", l(a, "classId"));
        JsonObject book = st.first("textbooks", "textbookId", jBook(a));
        long id = l(a, "id");
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("username", s(a, "phone"));
        u.addProperty("telphone", s(a, "phone"));
        u.addProperty("name", s(a, "name"));
        u.addProperty("nickName", a.has("nickName") ? s(a, "nickName") : s(a, "name"));
        u.addProperty("address", s(a, "address"));
        u.addProperty("signature", s(a, "signature"));
        u.addProperty("signPhoto", st.url(s(a, "headPhoto")));
        u.addProperty("bookId", jBook(a));
        u.addProperty("bookName", book == null ? null : s(book, "textbookName"));
        u.addProperty("classId", l(a, "classId"));
        u.addProperty("className", a.has("className") ? s(a, "className") : cls == null ? null : s(cls, "className"));
        u.addProperty("schId", l(school, "schoolId"));
        u.addProperty("schName", a.has("schName") ? s(a, "schName") : s(school, "schoolName"));
        u.addProperty("phone2", s(a, "phone2"));
        u.addProperty("referralCode", s(a, "referralCode"));
        u.addProperty("coins", l(a, "coins"));
        u.addProperty("scores", l(a, "coins"));
        Set<Long> all = new LinkedHashSet<>();
        Set<Long> today = new LinkedHashSet<>();
        long lastPass = 0;
        for (JsonObject rec : passRecords(st, a)) {
            for (JsonElement w : rec.getAsJsonArray("wordIds")) {
                all.add(w.getAsLong());
                if (l(rec, "time") >= Store.dayStart(0)) today.add(w.getAsLong());
            }
            lastPass = Math.max(lastPass, l(rec, "time"));
        }
        u.addProperty("wordAllCount", all.size());
        u.addProperty("wordTodayCount", today.size());
        u.addProperty("canWordAllCount", all.size());
        u.addProperty("canWordTodayCount", today.size());
        u.addProperty("lastPassTime", lastPass);
        u.addProperty("studyTime0", st.studySeconds(id, Store.dayStart(0), Long.MAX_VALUE));
        u.addProperty("studyOrder0", st.todayRank(a));
        u.addProperty("seriesSignDays", st.signDays(a));
        u.addProperty("signStatus", st.signedToday(a) ? 1 : 0);
        long daysLeft = (l(a, "endTime") - System.currentTimeMillis()) / DAY;
        u.addProperty("isVIP", daysLeft > 0 ? 1 : 0);
        u.addProperty("diffDays", Math.max(daysLeft, 0));
        u.addProperty("studyDays", st.studyDays(id));
        u.addProperty("isOutPassReview", studyWords(st, a, 0, true).isEmpty() ? 1 : 0);
        u.addProperty("distanceLimit", l(school, "isAreaLimit"));
        u.addProperty("isOpenWifi", l(a, "isOpenWifi"));
        u.addProperty("wifiIdList", s(a, "wifiIdList"));
        u.addProperty("isSkipSpell", l(a, "isSkipSpell"));
        u.addProperty("userType", 0);
        u.addProperty("userIsActive", 1);
        JsonArray lonLat = new JsonArray();
        JsonObject point = new JsonObject();
        point.addProperty("lat", school.get("lat").getAsDouble());
        point.addProperty("lng", school.get("lng").getAsDouble());
        point.addProperty("schId", l(school, "schoolId"));
        lonLat.add(point);
        u.add("latLngInfoList", lonLat);
        u.add("bookVersionList", new JsonArray());
        u.add("expireBookList", new JsonArray());
        return u;
    }

    static JsonObject bookInfo(Store st, JsonObject a, JsonObject b) {
        long bookId = l(b, "textbookId");
        List<JsonObject> passes = st.where("passes", "bookId", bookId);
        JsonObject o = new JsonObject();
        o.addProperty("bookId", bookId);
        o.addProperty("bookName", s(b, "textbookName"));
        o.addProperty("resourceUrl", st.url("/" + s(b, "resourceFileUrl").replace(".7z", "")));
        o.addProperty("isUsed", jBook(a) == bookId ? 1 : 0);
        // The app reads isLocked 0 as "not bought" (unlock first) and 1 as open to the account.
        o.addProperty("isLocked", owns(a, bookId) ? 1 : 0);
        o.addProperty("bookType", s(b, "grade"));
        o.addProperty("isOpen", l(b, "status") == 0 ? 1 : 0);
        o.addProperty("isExitResource", s(b, "resourceFileUrl") == null ? 0 : 1);
        o.addProperty("isVideo", l(b, "isHasVideo"));
        // The word pair comes with the video (the app's barrierHasVideo / barrierHasPair, one videoPair submit).
        o.addProperty("isPair", l(b, "isHasVideo"));
        o.addProperty("coins", (double) l(b, "coins"));
        // The old app's styles 1 word, 2 grammar, 3 the third kind (MyCourseActivity's tabs), in the order of textbookType 0, 1, 2.
        o.addProperty("bookStyle", l(b, "textbookType") + 1);
        o.addProperty("bookStyleNew", l(b, "textbookType") + 1);
        o.addProperty("bookCategory", l(b, "textbookCategory"));
        o.addProperty("bookVersion", Long.parseLong(s(b, "textbookVersion")));
        o.addProperty("currver", Long.parseLong(s(b, "textbookVersion")));
        o.addProperty("passesCount", passes.size());
        o.addProperty("passedCount", passedIds(st, a, bookId).size());
        o.addProperty("bookWordCount", st.where("words", "textbookId", bookId).size());
        return o;
    }

    /**
     * An account's word passes, as one kind of record: those kept by pass/words_pass/submit and the
     * word pass reports the current app sends (commitPassLevelReport, kept as wordReports), each
     * read as the pass of its book and level with its words (wrongIds: those answered wrong).
     */
    static List<JsonObject> passRecords(Store st, JsonObject a) {
        List<JsonObject> out = st.where("passRecords", "accountId", l(a, "id"));
        for (JsonObject rec : st.where("wordReports", "accountId", l(a, "id"))) {
            JsonObject report = rec.has("passLevelReport") && rec.get("passLevelReport").isJsonObject() ? rec.getAsJsonObject("passLevelReport") : null;
            if (report == null) continue;
            long bookId = (long) RefactorRoutes.num(report, "textbookId");
            JsonObject level = st.first("wordLevels", "courseLevelId", (long) RefactorRoutes.num(report, "courseLevelId"));
            JsonObject pass = null;
            for (JsonObject p : st.where("passes", "bookId", bookId)) if (level != null && s(p, "levelCode").equals(s(level, "levelCode"))) pass = p;
            JsonArray words = new JsonArray(), wrong = new JsonArray();
            JsonElement library = report.get("wordLibraryList");
            if (library != null && library.isJsonArray()) {
                for (JsonElement e : library.getAsJsonArray()) {
                    JsonObject w = e.getAsJsonObject();
                    words.add(l(w, "wordId"));
                    if (RefactorRoutes.num(w, "rightOrWrong") != 0) wrong.add(l(w, "wordId"));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("accountId", l(a, "id"));
            o.addProperty("bookId", bookId);
            o.addProperty("passId", l(pass, "passId"));
            o.addProperty("isExit", RefactorRoutes.num(report, "isPass") == 1 ? 0 : 1);
            o.add("wordIds", words);
            o.add("wrongIds", wrong);
            o.addProperty("time", l(rec, "time"));
            o.addProperty("createTime", l(rec, "createTime"));
            out.add(o);
        }
        return out;
    }

    static Set<Long> passedIds(Store st, JsonObject a, long bookId) {
        Set<Long> out = new LinkedHashSet<>();
        for (JsonObject rec : passRecords(st, a)) {
            if (r(rec, "bookId") == bookId && r(rec, "isExit") != 1) out.add(r(rec, "passId"));
        }
        return out;
    }

    private static long r(JsonObject rec, String key) {
        try {
            return (long) Double.parseDouble(s(rec, key));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static JsonObject passWrapper(Store st, JsonObject a, long bookId) {
        JsonObject w = new JsonObject();
        JsonObject book = st.first("textbooks", "textbookId", bookId);
        w.addProperty("bookUrl", book == null ? null : st.url("/" + s(book, "resourceFileUrl")));
        w.addProperty("userCoins", l(a, "coins"));
        Set<Long> passed = passedIds(st, a, bookId);
        JsonArray list = new JsonArray();
        List<JsonObject> passes = st.where("passes", "bookId", bookId);
        long last = 0;
        for (int i = 0; i < passes.size(); i++) {
            JsonObject pass = passes.get(i);
            JsonObject o = new JsonObject();
            for (String k : new String[]{"passId", "bookId", "passName", "type", "course", "coins", "passDescs"}) o.add(k, pass.get(k));
            o.addProperty("isPass", passed.contains(l(pass, "passId")) ? 1 : 0);
            o.addProperty("username", s(a, "phone"));
            o.addProperty("afterPassId", i + 1 < passes.size() ? l(passes.get(i + 1), "passId") : 0);
            long passTime = 0;
            for (JsonObject rec : passRecords(st, a)) {
                if (r(rec, "passId") == l(pass, "passId")) passTime = Math.max(passTime, l(rec, "time"));
            }
            o.addProperty("passTime", passTime);
            o.addProperty("updateTime", passTime);
            last = Math.max(last, passTime);
            list.add(o);
        }
        w.addProperty("lastPassTime", String.valueOf(last));
        w.add("userPassInfoList", list);
        w.add("wrongData", new JsonArray());
        return w;
    }

    static JsonArray wordsOfPass(Store st, JsonObject pass) {
        JsonArray out = new JsonArray();
        for (JsonObject w : st.where("words", "textbookId", l(pass, "bookId"))) {
            if (s(w, "levelCode").equals(s(pass, "levelCode"))) out.add(w);
        }
        return out;
    }

    /**
     * The words an account met in passes (of one book, or all with bookId 0), counted right and
     * wrong; with onlyWrong, those still wrong (answered wrong more often than right since, in
     * later passes and reviews).
     */
    static List<JsonObject> studyWords(Store st, JsonObject a, long bookId, boolean onlyWrong) {
        java.util.Map<Long, JsonObject> seen = new java.util.LinkedHashMap<>();
        for (JsonObject rec : passRecords(st, a)) {
            if (bookId != 0 && r(rec, "bookId") != bookId) continue;
            Set<Long> wrong = new LinkedHashSet<>();
            for (JsonElement e : rec.getAsJsonArray("wrongIds")) wrong.add(e.getAsLong());
            Set<Long> met = new LinkedHashSet<>(wrong);
            for (JsonElement e : rec.getAsJsonArray("wordIds")) met.add(e.getAsLong());
            for (long wordId : met) {
                JsonObject word = st.first("words", "wordId", wordId);
                if (word == null) continue;
                JsonObject o = seen.computeIfAbsent(wordId, k -> {
                    JsonObject n = new JsonObject();
                    n.addProperty("wordId", wordId);
                    n.addProperty("bookId", l(word, "textbookId"));
                    n.addProperty("word", s(word, "wordCode"));
                    n.addProperty("explain", s(word, "wordExplain"));
                    n.addProperty("wordType", 0);
                    return n;
                });
                Store.addTo(o, wrong.contains(wordId) ? "wrongCount" : "rightCount", 1);
                Store.addTo(o, "showTimes", 1);
                o.addProperty("lastFamiliarTime", l(rec, "time"));
            }
        }
        for (JsonObject rec : st.where("reviewRecords", "accountId", l(a, "id"))) {
            for (JsonElement e : rec.getAsJsonArray("wordIds")) {
                JsonObject o = seen.get(e.getAsLong());
                if (o != null) Store.addTo(o, "rightCount", 1);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : seen.values()) {
            if (!onlyWrong || l(o, "wrongCount") > l(o, "rightCount") - l(o, "wrongCount")) out.add(o);
        }
        return out;
    }

    static JsonObject contactItem(Store st, JsonObject me, JsonObject o) {
        JsonObject c = new JsonObject();
        c.addProperty("friAccount", s(o, "phone"));
        c.addProperty("name", s(o, "name"));
        JsonObject remarks = me.getAsJsonObject("remarks");
        c.addProperty("remarkName", remarks != null && remarks.has(s(o, "phone")) ? remarks.get(s(o, "phone")).getAsString() : s(o, "name"));
        c.addProperty("signPhoto", st.url(s(o, "headPhoto")));
        c.addProperty("coins", l(o, "coins"));
        c.addProperty("isFriend", friendsOf(me).contains(l(o, "id")) ? 1 : 0);
        c.addProperty("st1day", st.studySeconds(l(o, "id"), Store.dayStart(0), Long.MAX_VALUE) / 60);
        return c;
    }

    static JsonObject friendInfo(Store st, JsonObject me, JsonObject o) {
        JsonObject school = st.school();
        JsonObject cls = st.first("classes", "classId", l(o, "classId"));
        long id = l(o, "id");
        JsonObject f = new JsonObject();
        f.addProperty("username", s(o, "phone"));
        f.addProperty("name", s(o, "name"));
        f.addProperty("nickName", s(o, "name"));
        f.addProperty("address", s(o, "address"));
        f.addProperty("schName", o.has("schName") ? s(o, "schName") : s(school, "schoolName"));
        f.addProperty("className", o.has("className") ? s(o, "className") : cls == null ? null : s(cls, "className"));
        f.addProperty("signPhoto", st.url(s(o, "headPhoto")));
        f.addProperty("coins", l(o, "coins"));
        f.addProperty("isFriend", friendsOf(me).contains(id) ? 1 : 0);
        f.addProperty("st1day", st.studySeconds(id, Store.dayStart(0), Long.MAX_VALUE) / 60);
        f.addProperty("st7day", st.studySeconds(id, Store.dayStart(-6), Long.MAX_VALUE) / 60);
        f.addProperty("st30day", st.studySeconds(id, Store.dayStart(-29), Long.MAX_VALUE) / 60);
        return f;
    }

    static List<JsonObject> coinHistory(Store st, JsonObject a, boolean gains, StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.where("coinLog", "accountId", l(a, "id"))) {
            if ((l(c, "coinsNum") < 0) == gains) continue;
            // A row as the app's CoinsHistoryData reads it: the amount, its note and the time.
            JsonObject row = c.deepCopy();
            row.addProperty("coins", Math.abs(l(c, "coinsNum")));
            row.addProperty("descs", s(c, "coinsDesc"));
            row.addProperty("createTim", l(c, "createTime"));
            out.add(row);
        }
        return page(out, (int) r.num("page", 1), (int) r.num("size", 20));
    }

    /** One page of a list; pages count from 1 (a page 0 is read as the first). */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(page - 1, 0) * Math.max(size, 1);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long xi = i < x.length && x[i].matches("\\d+") ? Long.parseLong(x[i]) : 0;
            long yi = i < y.length && y[i].matches("\\d+") ? Long.parseLong(y[i]) : 0;
            if (xi != yi) return Long.compare(xi, yi);
        }
        return 0;
    }
}
