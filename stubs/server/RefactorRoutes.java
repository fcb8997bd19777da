// Stand-in backend, refactor's paths (/doLogin, /yx/app/..., ApiService and RxApiService): plain work on the kept data.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.OldRoutes.withAccount;
import static server.Store.l;
import static server.Store.s;

/** The refactor's backend: login, home data, textbooks, reviews, exams, spelling, grammar, PK, friends. */
final class RefactorRoutes {

    private RefactorRoutes() {
    }

    static void register(StubServer server) {
        Store st = server.store();
        String p = "/yx/app/";

        // ---- accounts ----
        server.route("/doLogin", r -> {
            JsonObject a = st.accountByPhone(r.str("phone"));
            if (a == null || !OldRoutes.passwordMatches(a, r.str("password"))) return StubServer.Reply.fail(500, "账号或密码错误");
            return StubServer.Reply.ok(user(st, a), st.newToken(a));
        });
        for (String path : new String[]{"/yx/sendRegisterPhoneCode", p + "sendRegisterPhoneCode", p + "forgetPasswordSendPhoneCode"}) {
            server.route(path, r -> OldRoutes.sendCode(st, r.str("phone")));
        }
        for (String path : new String[]{"/yx/registerSaveStudent", p + "registerSaveStudent"}) {
            server.route(path, r -> {
                String phone = r.str("studentPhone");
                if (st.accountByPhone(phone) != null) return StubServer.Reply.fail(500, "该手机号已注册");
                if (!OldRoutes.codeMatches(st, phone, r.str("inputCode"))) return StubServer.Reply.fail(500, "验证码错误");
                OldRoutes.newAccount(st, phone, r.str("studentPassword"), r.str("studentName", phone));
                return null;
            });
        }
        server.route(p + "forgetPasswordUpdate", r -> {
            JsonObject a = st.accountByPhone(r.str("phone"));
            if (a == null) return StubServer.Reply.fail(500, "账号不存在");
            if (!OldRoutes.codeMatches(st, r.str("phone"), r.str("code"))) return StubServer.Reply.fail(500, "验证码错误");
            a.addProperty("password", r.str("forgetPassword"));
            return null;
        });
        server.route(p + "updateStudentInfo", r -> withAccount(r, a -> {
            a.addProperty("name", r.str("studentName", s(a, "name")));
            return null;
        }));
        server.route(p + "udpateStudentPassword", r -> withAccount(r, a -> {
            if (!OldRoutes.passwordMatches(a, r.str("oldPassword"))) return StubServer.Reply.fail(500, "旧密码错误");
            a.addProperty("password", r.str("newPassword"));
            return null;
        }));
        server.route(p + "updateStudentHeadPhoto", r -> withAccount(r, a -> {
            if (r.files.isEmpty()) return StubServer.Reply.fail(500, "没有图片");
            String path = st.keep("pics/faces/" + l(a, "id"), r.files.values().iterator().next());
            a.addProperty("headPhoto", "/opt/nginx/yxvue/dist" + path);
            return s(a, "headPhoto");
        }));
        server.route(p + "queryAppVersion", r -> st.db.getAsJsonObject("appVersion"));

        // ---- home ----
        server.route(p + "queryStudentHomeThreeData", r -> withAccount(r, a -> {
            JsonObject o = new JsonObject();
            o.addProperty("coins", l(a, "coins"));
            o.addProperty("jewel", l(a, "jewel"));
            o.addProperty("dayStudyTime", 1000 * st.studySeconds(l(a, "id"), Store.dayStart(0), Long.MAX_VALUE));  // the app reads it as ms
            o.addProperty("dayStudyTimeRank", st.todayRank(a));
            return o;
        }));
        server.route(p + "queryStudentHomeTextBookData", r -> withAccount(r, a -> banner(st, a, r.num("textBookId", l(a, "currentTextBookId")))));
        server.route(p + "queryStudentWordHomeData", r -> withAccount(r, a -> banner(st, a, r.num("textBookId", l(a, "currentTextBookId")))));
        server.route(p + "queryTextBookByStudent", r -> withAccount(r, a -> {
            long type = r.num("textBookType", 0);
            JsonArray books = new JsonArray();
            for (JsonElement id : a.getAsJsonArray("textbooks")) {
                JsonObject b = st.first("textbooks", "textbookId", id.getAsLong());
                if (b != null && l(b, "textbookType") == type) books.add(textBook(st, a, b));
            }
            if (r.num("isOnLine", 0) == 0) return books;
            JsonObject card = new JsonObject();
            card.addProperty("studyCardId", l(a, "id"));
            card.addProperty("cardCode", "CARD" + l(a, "id"));
            card.addProperty("cardErcode", "CARD" + l(a, "id"));
            card.addProperty("activateCode", "");
            card.addProperty("cardSchoolId", l(st.school(), "schoolId"));
            card.addProperty("cardType", "1");
            card.addProperty("isBind", 1);
            // A bound, activated card (the app counts VIP days only for status 3, up to activationEndTime).
            card.addProperty("status", 3);
            card.addProperty("validityMonth", 12);
            card.addProperty("activationEndTime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(l(a, "endTime"))));
            card.add("school", school(st));
            card.add("schoolClassList", st.list("classes"));
            card.add("textBookList", books);
            JsonArray cards = new JsonArray();
            cards.add(card);
            return cards;
        }));
        server.route(p + "cardErcode", r -> withAccount(r, a -> {
            JsonObject card = st.first("studyCards", "cardErcode", r.str("cardErcode", ""));
            if (card == null) return StubServer.Reply.fail(500, "学习卡不存在");
            if (l(card, "isBind") == 1) return StubServer.Reply.fail(500, "该学习卡已被绑定");
            JsonObject o = card.deepCopy();
            o.remove("textBookIds");
            o.add("school", school(st));
            o.add("schoolClassList", st.list("classes"));
            JsonArray books = new JsonArray();
            for (JsonElement id : card.getAsJsonArray("textBookIds")) {
                JsonObject b = textBook(st, a, st.first("textbooks", "textbookId", id.getAsLong()));
                // A book the account already studies cannot be granted again.
                b.addProperty("isBeforeGrant", OldRoutes.owns(a, id.getAsLong()) ? 1 : 0);
                books.add(b);
            }
            o.add("textBookList", books);
            return o;
        }));
        server.route(p + "studyCardBindStudent", r -> withAccount(r, a -> {
            JsonObject card = st.first("studyCards", "studyCardId", r.num("studyCardId", 0));
            if (card == null) return StubServer.Reply.fail(500, "学习卡不存在");
            if (l(card, "isBind") == 1) return StubServer.Reply.fail(500, "该学习卡已被绑定");
            for (JsonElement id : card.getAsJsonArray("textBookIds")) {
                if (OldRoutes.owns(a, id.getAsLong())) return StubServer.Reply.fail(500, "学习卡中包含正在学习的教材");
            }
            for (JsonElement id : card.getAsJsonArray("textBookIds")) a.getAsJsonArray("textbooks").add(id.getAsLong());
            try {
                a.addProperty("endTime", new java.text.SimpleDateFormat("yyyy-MM-dd").parse(s(card, "activationEndTime")).getTime());
            } catch (java.text.ParseException e) {
                return StubServer.Reply.fail(500, "学习卡信息错误");
            }
            a.addProperty("classId", r.num("classId", l(a, "classId")));
            // A bound card makes the account an online student with a card (the app's isTeacher 2).
            a.addProperty("isTeacher", 2);
            a.addProperty("currentTextBookId", r.num("textBookId", 0));
            a.addProperty("textBookType", r.num("textBookType", 0));
            card.addProperty("isBind", 1);
            card.addProperty("studentId", l(a, "id"));
            return null;
        }));
        server.route(p + "changeTextBook", r -> withAccount(r, a -> {
            long id = r.num("textBookId", 0);
            if (!OldRoutes.owns(a, id)) return StubServer.Reply.fail(500, "没有该教材");
            a.addProperty("currentTextBookId", id);
            a.addProperty("textBookType", r.num("textBookType", 0));
            return null;
        }));
        server.route(p + "queryDayQuestionStore", r -> {
            List<JsonObject> all = st.all("dayQuestions");
            return all.get((int) (Store.dayStart(0) / OldRoutes.DAY % all.size()));
        });

        // ---- word review ----
        server.route(p + "queryReviewWords", r -> withAccount(r, a -> {
            JsonObject o = new JsonObject();
            JsonArray due = new JsonArray();
            JsonArray wrong = new JsonArray();
            for (JsonObject w : wordLibrary(st, a)) {
                if (l(w, "errorCount") > 0) wrong.add(w);
                due.add(w);
            }
            o.add("wordLibraryList", due);
            o.add("wordErrorLibraryList", wrong);
            return o;
        }));
        server.route(p + "queryDefaultReviewWords", r -> withAccount(r, a -> wordsIn(st, wordLibrary(st, a), true)));
        server.route(p + "queryFamiliarReviewWords", r -> withAccount(r, a -> wordsIn(st, wordLibrary(st, a), false)));
        server.route(p + "queryEndlessReviewWords", r -> withAccount(r, a -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement id : a.getAsJsonArray("textbooks")) out.addAll(st.where("words", "textbookId", id.getAsLong()));
            return out;
        }));
        commit(server, st, p + "commitReviewWordReport", "wordReports", "coins", null);
        commit(server, st, p + "commitStudentDefaultReviewReport", "wordReports", "coins", null);
        commit(server, st, p + "commitStudentFamiliarReviewReport", "wordReports", "coins", "useTime");
        commit(server, st, p + "commitEndlessReviewReport", "wordReports", "coins", "useTime");
        commit(server, st, p + "commitPassLevelReport", "wordReports", "coins", "passUseTime");
        server.route(p + "queryTextBookAllCourseLevel", r -> withAccount(r, a -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject lv : st.where("wordLevels", "textbookId", r.num("textBookId", 0))) {
                JsonObject o = lv.deepCopy();
                // The level's groups, from its words by group code, each with its video when the data gives one.
                JsonObject videos = o.has("groupVideos") ? o.remove("groupVideos").getAsJsonObject() : new JsonObject();
                Set<String> codes = new LinkedHashSet<>();
                for (JsonObject w : st.where("words", "textbookId", l(lv, "textbookId"))) {
                    if (s(w, "levelCode").equals(s(lv, "levelCode"))) codes.add(s(w, "groupCode"));
                }
                JsonArray groups = new JsonArray();
                for (String code : codes) {
                    JsonObject g = new JsonObject();
                    g.addProperty("levelgroupId", l(lv, "courseLevelId") * 100 + groups.size() + 1);
                    g.addProperty("textbookId", l(lv, "textbookId"));
                    g.addProperty("courseCode", s(lv, "courseCode"));
                    g.addProperty("levelCode", s(lv, "levelCode"));
                    g.addProperty("groupCode", code);
                    g.addProperty("groupName", s(lv, "levelName") + " " + code);
                    g.addProperty("groupVideo", videos.has(code) ? videos.get(code).getAsString() : "");
                    groups.add(g);
                }
                o.add("levelGroupList", groups);
                JsonArray reports = new JsonArray();
                for (JsonObject rec : st.where("wordReports", "studentId", l(a, "id"))) {
                    // A pass report comes as {passLevelReport: {...}} (jsonParam opened); review reports have none.
                    JsonObject pass = rec.has("passLevelReport") && rec.get("passLevelReport").isJsonObject()
                            ? rec.getAsJsonObject("passLevelReport") : null;
                    if (pass == null || num(pass, "courseLevelId") != l(lv, "courseLevelId")) continue;
                    JsonObject rep = pass.deepCopy();
                    rep.addProperty("pass", num(pass, "isPass") == 1);
                    reports.add(rep);
                }
                o.add("passLevelReports", reports);
                out.add(o);
            }
            return out;
        }));

        // ---- exams ----
        server.route(p + "queryExamList", r -> withAccount(r, a -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : st.where("exams", "textBookType", r.num("textBookType", 0))) {
                if (l(e, "classId") != l(a, "classId")) continue;
                // The score is the asking account's, from its last record of the exam (0 before one).
                JsonObject o = e.deepCopy();
                o.addProperty("score", 0);
                for (JsonObject rec : st.where("examRecords", "studentId", l(a, "id"))) {
                    if ((long) num(rec, "examId") == l(e, "examId")) o.addProperty("score", (long) num(rec, "score"));
                }
                out.add(o);
            }
            return commonPage(out, r);
        }));
        server.route(p + "comeInExamAndGetWordsOrPracticePass", r -> withAccount(r, a -> {
            JsonObject exam = st.first("exams", "examId", r.num("examId", 0));
            if (exam == null) return StubServer.Reply.fail(500, "没有该考试");
            JsonObject entry = OldRoutes.record(r, a);
            st.add("examEntries", "id", entry);
            JsonArray out = new JsonArray();
            if (exam.has("questionIds")) {
                for (JsonElement id : exam.getAsJsonArray("questionIds")) out.add(st.first("grammarQuestions", "id", id.getAsLong()));
            } else {
                for (JsonElement id : exam.getAsJsonArray("wordIds")) {
                    JsonObject w = st.first("words", "wordId", id.getAsLong());
                    JsonObject q = new JsonObject();
                    q.addProperty("examId", l(exam, "examId"));
                    q.addProperty("examWordId", l(w, "wordId"));
                    q.addProperty("questionType", 1);
                    for (String k : new String[]{"wordCode", "wordExplain", "wordId", "levelCode"}) q.add(k, w.get(k));
                    out.add(q);
                }
            }
            return out;
        }));
        commit(server, st, p + "commitExamRecordUpdateStudent", "examRecords", "coins", "useTime");
        server.route(p + "queryExamRecordInfo", r -> withAccount(r, a -> {
            JsonObject last = null;
            for (JsonObject rec : st.where("examRecords", "studentId", l(a, "id"))) {
                if (s(rec, "examId") != null && Long.parseLong(s(rec, "examId")) == r.num("examId", 0)) last = rec;
            }
            return last == null ? StubServer.Reply.fail(500, "还没有考试记录") : last;
        }));

        // ---- arena ----
        server.route(p + "queryArenaList", r -> withAccount(r, a -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject arena : st.where("arenas", "textBookType", r.num("textBookType", 0))) {
                JsonObject o = arena.deepCopy();
                // The asking account's entry into the arena (comeInArenaSaveStudent), if it came in.
                for (JsonObject e : st.where("arenaEntries", "arenaId", l(arena, "arenaId"))) {
                    if (l(e, "accountId") == l(a, "id")) o.addProperty("arenaStudentId", l(e, "id"));
                }
                out.add(o);
            }
            return commonPage(out, r);
        }));
        server.route(p + "comeInArenaSaveStudent", r -> withAccount(r, a -> {
            JsonObject arena = st.first("arenas", "arenaId", r.num("arenaId", 0));
            if (arena == null) return StubServer.Reply.fail(500, "没有该排位赛");
            st.add("arenaEntries", "id", OldRoutes.record(r, a));
            if (r.num("textBookType", 0) == 1) return st.where("grammarQuestions", "textBookId", l(arena, "textBookId"));
            // Each word comes as a question of the arena's types ("1,2,..."), in turn.
            List<Long> types = longs(s(arena, "questionType"));
            // Its three confusable words are the book's other words in turn, as in the book's archive (make_books.py).
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> words = st.where("words", "textbookId", l(arena, "textBookId"));
            for (JsonObject w : words) {
                JsonObject q = w.deepCopy();
                q.addProperty("questionType", types.isEmpty() ? 1 : types.get(out.size() % types.size()));
                for (int k = 1; k <= 3; k++) q.addProperty("confWord" + k + "Id", l(words.get((out.size() + k) % words.size()), "wordId"));
                out.add(q);
            }
            return out;
        }));
        commit(server, st, p + "commitArenaUpdateStudent", "arenaRecords", "coins", "useTime");
        server.route(p + "arenaReportData", r -> {
            // The account's arena rounds of the textbook type: how many, and the best share right (resultPer).
            long count = 0;
            double best = 0;
            for (JsonObject rec : st.where("arenaRecords", "studentId", r.num("studentId", 0))) {
                if ((long) num(rec, "textBookType") != r.num("textBookType", 0)) continue;
                count++;
                best = Math.max(best, num(rec, "resultPer"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("arenaCount", count);
            o.addProperty("resultPerBest", best);
            return o;
        });
        server.route(p + "queryArenaStudentResultPerRank", r -> {
            JsonObject arena = st.first("arenas", "arenaId", r.num("arenaId", 0));
            List<JsonObject> out = arena == null ? new ArrayList<>() : OldPkRoutes.answers(st, arena);
            for (int i = 0; i < out.size(); i++) out.get(i).addProperty("rank", i + 1);
            return out;
        });

        // ---- spelling ----
        server.route(p + "querySpellingLevelList", r -> withAccount(r, a -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject lv : st.where("spellingLevels", "textbookId", r.num("textBookId", 0))) {
                JsonObject o = lv.deepCopy();
                // SpellPassListActivity reads the first pass as the standing reached.
                o.add("spellingLevelReports", levelPasses(st, a, "spellingReports", lv));
                out.add(o);
            }
            return commonPage(out, r);
        }));
        server.route(p + "querySpellingLevelSubjectList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sub : st.where("spellingSubjects", "courseLevelId", r.num("levelId", 0))) {
                if (l(sub, "textBookId") == r.num("textBookId", 0)) out.add(sub);
            }
            return out;
        });
        commit(server, st, p + "commitSpellingReport", "spellingReports", "coins", "useTime");
        server.route(p + "queryStudentSpellingReport", r -> withAccount(r, a -> report(st, a, "spellingReports", r.num("textBookId", 0))));

        // ---- grammar ----
        server.route(p + "queryGrammarCourseList", r -> withAccount(r, a -> {
            // Each course with grammarCoursePassId: the account's report that first passed the course's last level, if any.
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.where("grammarCourses", "textbookId", r.num("textBookId", 0))) {
                JsonObject o = c.deepCopy();
                for (JsonObject rec : st.where("grammarReports", "studentId", l(a, "id"))) {
                    if (num(rec, "courseId") == l(c, "courseId") && num(rec, "lastCourseLevelIsPass") == 1) o.addProperty("grammarCoursePassId", l(rec, "recordId"));
                }
                out.add(o);
            }
            return out;
        }));
        server.route(p + "queryGrammarCourseLevelAndReport", r -> withAccount(r, a -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject lv : st.where("grammarLevels", "textbookId", r.num("textBookId", 0))) {
                if (!s(lv, "courseCode").equals(r.str("courseCode"))) continue;
                JsonObject o = lv.deepCopy();
                // The app opens a level that has a pass and reads the first's jewels.
                o.add("grammarStudentReports", levelPasses(st, a, "grammarReports", lv));
                out.add(o);
            }
            return out;
        }));
        StubServer.Route practices = r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : st.where("grammarQuestions", "textBookId", r.num("textBookId", 0))) {
                if (s(q, "courseCode").equals(r.str("courseCode")) && s(q, "levelCode").equals(r.str("levelCode"))) out.add(q);
            }
            return out;
        };
        server.route(p + "queryGrammarCourseLevelPractices", practices);
        server.route(p + "queryGrammarCourseLevelPracticePassList", practices);
        commit(server, st, p + "commitGrammarVideoAndPracticePassReport", "grammarReports", "coins", "passUseTime");
        commit(server, st, p + "commitGrammarReviewReport", "grammarReviewReports", "coins", "useTime");
        server.route(p + "queryGrammarReviewData", r -> withAccount(r, a -> {
            Set<Long> wrong = new LinkedHashSet<>();
            for (JsonObject rec : st.where("grammarReports", "studentId", l(a, "id"))) wrong.addAll(longs(s(rec, "errorPracticeIds")));
            for (JsonObject rec : st.where("grammarReviewReports", "studentId", l(a, "id"))) wrong.removeAll(longs(s(rec, "correctIds")));
            List<JsonObject> out = new ArrayList<>();
            for (long id : wrong) {
                JsonObject q = st.first("grammarQuestions", "id", id);
                if (q != null && l(q, "textBookId") == r.num("textBookId", 0)) out.add(q);
            }
            return out;
        }));
        server.route(p + "queryStudentGrammarReport", r -> withAccount(r, a -> grammarReport(st, a, r.num("textBookId", 0))));

        // ---- friends, companions, messages ----
        server.route(p + "queryMyFriendAndCompanion", r -> withAccount(r, a -> {
            JsonObject o = new JsonObject();
            // As the app's Contact reads it: the friends, and the account's companion (陪伴号), if it has one.
            o.add("contactFriendList", contacts(st, a, true));
            for (JsonObject c : st.all("accounts")) {
                if (l(c, "isTeacher") == 1 && OldRoutes.companions(a, c)) o.add("youcanCompanion", contactUser(st, c));
            }
            return o;
        }));
        server.route(p + "queryCompanionStudent", r -> {
            // The students a companion account goes with (its companionStudentId1 and 2).
            JsonObject c = st.account(r.num("companionId", 0));
            List<JsonObject> out = new ArrayList<>();
            for (String k : new String[]{"companionStudentId1", "companionStudentId2"}) {
                JsonObject o = st.account(l(c, k));
                if (o != null) out.add(contactUser(st, o));
            }
            return out;
        });
        server.route(p + "queryFriendByPhone", r -> withAccount(r, a -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : st.all("accounts")) {
                if (l(o, "id") != l(a, "id") && s(o, "phone").equals(r.str("phone"))) out.add(contactUser(st, o));
            }
            return out;
        }));
        server.route(p + "queryCompanionByPhone", r -> {
            JsonObject c = st.accountByPhone(r.str("phone"));
            return c == null || l(c, "isTeacher") != 1 ? StubServer.Reply.fail(500, "没有该搭档") : contactUser(st, c);
        });
        server.route(p + "applyFriend", r -> withAccount(r, a -> {
            JsonObject to = st.account(r.num("toStudentId", 0));
            if (to == null) return StubServer.Reply.fail(500, "账号不存在");
            if (OldRoutes.friendsOf(a).contains(l(to, "id"))) return StubServer.Reply.fail(500, "已经是好友");
            JsonObject apply = new JsonObject();
            apply.addProperty("fromId", l(a, "id"));
            apply.addProperty("fromName", s(a, "name"));
            apply.addProperty("fromPhone", s(a, "phone"));
            apply.addProperty("fromHeadPhoto", s(a, "headPhoto"));
            apply.addProperty("toId", l(to, "id"));
            apply.addProperty("toPhone", s(to, "phone"));
            apply.addProperty("toName", s(to, "name"));
            apply.addProperty("msg", s(a, "name") + " 申请加你为好友");
            apply.addProperty("status", 0);
            st.add("friendApplications", "id", apply);
            return null;
        }));
        server.route(p + "updateStudentFriendMessageStatus", r -> withAccount(r, a -> {
            JsonObject from = st.account(r.num("fromStudentId", 0));
            for (JsonObject o : st.where("friendApplications", "toId", l(a, "id"))) {
                if (from != null && l(o, "fromId") == l(from, "id") && l(o, "status") == 0) {
                    boolean agree = r.num("statusType", 1) == 0;
                    o.addProperty("status", agree ? 1 : 2);
                    if (agree) OldRoutes.befriend(a, from);
                    return null;
                }
            }
            return StubServer.Reply.fail(500, "没有该申请");
        }));
        server.route(p + "queryStudentMessage", r -> withAccount(r, a -> {
            JsonObject o = new JsonObject();
            JsonArray friend = new JsonArray();
            for (JsonObject apply : st.where("friendApplications", "toId", l(a, "id"))) {
                if (l(apply, "status") == 0) friend.add(apply);
            }
            JsonArray pk = new JsonArray();
            for (JsonObject m : st.where("pkMessages", "toStudentId", l(a, "id"))) {
                if (l(m, "statusType") == 2) pk.add(m);
            }
            o.add("friendMessage", friend);
            o.add("pkMessages", pk);
            o.add("companionMessage", new JsonArray());
            o.add("systemMessage", StubServer.GSON.toJsonTree(commonPage(st.where("notices", "toId", l(a, "id")), r)));
            return o;
        }));
        server.route(p + "queryMyFriendStudyTime", r -> withAccount(r, a -> {
            long id = r.num("studentId", l(a, "id"));
            JsonObject o = new JsonObject();
            o.addProperty("studentId", id);
            o.addProperty("todayStudyTime", st.studySeconds(id, Store.dayStart(0), Long.MAX_VALUE) * 1000);
            o.addProperty("yesterdayStudyTime", st.studySeconds(id, Store.dayStart(-1), Store.dayStart(0)) * 1000);
            o.addProperty("studyTime7", st.studySeconds(id, Store.dayStart(-6), Long.MAX_VALUE) * 1000);
            o.addProperty("studyTime30", st.studySeconds(id, Store.dayStart(-29), Long.MAX_VALUE) * 1000);
            return o;
        }));

        // ---- PK ----
        StubServer.Route pkFriends = r -> withAccount(r, a -> {
            JsonObject o = new JsonObject();
            JsonArray classmates = new JsonArray();
            for (JsonObject x : st.where("accounts", "classId", l(a, "classId"))) {
                if (l(x, "id") != l(a, "id")) classmates.add(contactUser(st, x));
            }
            o.add("classStudentList", classmates);
            o.add("studentFriendList", contacts(st, a, true));
            o.add("onlineStudentCompanion", new JsonArray());
            return o;
        });
        server.route(p + "queryStudentPKFriend", pkFriends);
        server.route(p + "queryStudentGrammarPKFriend", pkFriends);
        for (String path : new String[]{"getStudentRandomPkWords", "getStudentFriendPkWords"}) {
            server.route(p + path, r -> withAccount(r, a -> pkQuestions(st, a, r.num("textBookId", l(a, "currentTextBookId")))));
        }
        for (String path : new String[]{"getStudentGrammarRandomPkPracticePass", "getStudentGrammarFriendPkPracticeList"}) {
            server.route(p + path, r -> withAccount(r, a -> st.where("grammarQuestions", "textBookId", r.num("textBookId", 1002))));
        }
        server.route(p + "getRobot", r -> withAccount(r, RefactorRoutes::robot));
        server.route(p + "sendFriendPKMessage", r -> withAccount(r, a -> {
            JsonObject to = st.account(r.num("toStudentId", 0));
            if (to == null) return StubServer.Reply.fail(500, "账号不存在");
            JsonObject m = OldRoutes.record(r, a);
            m.addProperty("toStudentId", l(to, "id"));
            m.addProperty("statusType", 2);
            m.addProperty("pkMsg", s(a, "name") + " 邀请你PK");
            st.add("pkMessages", "id", m);
            m.addProperty("id", String.valueOf(l(m, "id")));
            st.relay.relay(l(a, "id"), l(to, "id"), StubServer.GSON.toJson(m));
            return s(m, "id");
        }));
        server.route(p + "updateFriendPKMessageStatus", r -> withAccount(r, a -> {
            JsonObject m = st.first("pkMessages", "id", r.str("id", ""));
            if (m == null || l(m, "toStudentId") != l(a, "id")) return StubServer.Reply.fail(500, "没有该消息");
            m.addProperty("statusType", r.num("statusType", 1));
            return m;
        }));
        server.route(p + "sendMessage", r -> withAccount(r, a -> {
            long to = r.num("studentId", 0);
            if (st.account(to) == null) return StubServer.Reply.fail(500, "账号不存在");
            return st.relay.relay(l(a, "id"), to, r.str("message", "")) ? "sent" : StubServer.Reply.fail(20001, "对方已下线");
        }));
        for (String path : new String[]{"commitStudentFriendPKReport", "commitStudentRandomPKReport",
                "commitStudentGrammarFriendPKReport", "commitStudentGrammarRandomPKReport"}) {
            boolean grammar = path.contains("Grammar");
            server.route(p + path, r -> withAccount(r, a -> {
                JsonObject rec = fields(r, a);
                rec.addProperty("grammar", grammar);
                // The app sends pkType 0 for every PK; the route tells a friend PK (1) from a random one (0).
                rec.addProperty("pkType", path.contains("Friend") ? 1 : 0);
                if (!rec.has("studentId")) rec.addProperty("studentId", l(a, "id"));
                st.add("pkRecords", "pkRecordId", rec);
                st.coins(a, (long) num(rec, "coins"), "PK");
                return null;
            }));
        }
        for (String path : new String[]{"queryStudentPKRecord", "queryStudentGrammarPKRecord"}) {
            boolean grammar = path.contains("Grammar");
            server.route(p + path, r -> withAccount(r, a -> {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject rec : st.pkOf(a)) {
                    if (rec.get("grammar").getAsBoolean() != grammar) continue;
                    // The app reads the begin time (kept as epoch ms) as date-time text.
                    JsonObject o = rec.deepCopy();
                    o.addProperty("beginTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(l(rec, "beginTime"))));
                    // The two sides' names and photos from the accounts; a random PK's from the robot its starter played.
                    JsonObject from = st.account(l(rec, "fromStudentId")), to = st.account(l(rec, "toStudentId"));
                    o.addProperty("fromStudentName", s(from, "name"));
                    o.addProperty("fromHeadPhoto", s(from, "headPhoto"));
                    o.addProperty("toStudentName", s(to, "name"));
                    o.addProperty("toHeadPhoto", s(to, "headPhoto"));
                    if (l(rec, "pkType") == 0) {
                        JsonObject robot = robot(from);
                        o.addProperty("robotName", s(robot, "studentName"));
                        o.addProperty("robotPhoto", s(robot, "headPhoto"));
                    }
                    mine.add(o);
                }
                // The app reads the totals as win / fail / draw, over the list's kind (word or grammar) only.
                JsonObject totals = st.pkTotals(a, mine), others = new JsonObject();
                others.add("win", totals.get("winCounts"));
                others.add("fail", totals.get("loseCounts"));
                others.add("draw", totals.get("equalCounts"));
                return StubServer.Reply.okWithOthers(commonPage(mine, r), others);
            }));
        }

        // ---- clock-in, badges, study time, rankings, coins ----
        server.route(p + "studentClockIn", r -> withAccount(r, a -> {
            if (st.signedToday(a)) return StubServer.Reply.fail(500, "今天已打卡");
            st.sign(a);
            long level = st.where("signs", "accountId", l(a, "id")).size() / 7;
            a.addProperty("medalLevel", level);
            return level;
        }));
        server.route(p + "queryStudentClockIn", r -> withAccount(r, a -> {
            JsonArray days = new JsonArray();
            java.util.Calendar c = java.util.Calendar.getInstance();
            int month = c.get(java.util.Calendar.MONTH);
            for (JsonObject g : st.where("signs", "accountId", l(a, "id"))) {
                c.setTimeInMillis(l(g, "createTime"));
                if (c.get(java.util.Calendar.MONTH) != month) continue;
                JsonObject d = new JsonObject();
                d.addProperty("formatDate", c.get(java.util.Calendar.DAY_OF_MONTH));
                days.add(d);
            }
            JsonObject o = new JsonObject();
            o.add("clockInList", days);
            o.addProperty("count", st.signDays(a));
            return o;
        }));
        server.route(p + "queryStudentLevel", r -> withAccount(r, a -> levels(st, a)));
        server.route(p + "queryStudentAPPReport", r -> withAccount(r, a -> {
            // Sums of the account's word pass reports on the textbook, and its still-wrong words there.
            long book = r.num("currentTextBookId", 0);
            long jewels = 0, passTime = 0, soundTime = 0, videoTime = 0, pairTime = 0, n = 0, sounds = 0, pairs = 0;
            double passRate = 0, soundRate = 0, soundBest = 0, pairRate = 0;
            for (JsonObject rec : st.where("wordReports", "studentId", l(a, "id"))) {
                JsonObject pass = rec.has("passLevelReport") && rec.get("passLevelReport").isJsonObject() ? rec.getAsJsonObject("passLevelReport") : null;
                if (pass == null || (long) num(pass, "textbookId") != book) continue;
                n++;
                jewels += (long) num(pass, "jewelNum");
                passTime += (long) num(pass, "passLevelUseTime");
                double answered = num(pass, "subjectCorrectCount") + num(pass, "subjectErrorCount");
                passRate += answered == 0 ? 0 : num(pass, "subjectCorrectCount") / answered;
                JsonObject sound = rec.has("soundAndSpokenReport") && rec.get("soundAndSpokenReport").isJsonObject() ? rec.getAsJsonObject("soundAndSpokenReport") : null;
                if (sound != null) {
                    sounds++;
                    soundTime += (long) num(sound, "soundAndSpokenUseTime");
                    soundRate += num(sound, "soundAndSpokenAvgRate");
                    soundBest = Math.max(soundBest, num(sound, "soundAndSpokenBestRate"));
                }
                JsonObject video = rec.has("videoAndWordPairReport") && rec.get("videoAndWordPairReport").isJsonObject() ? rec.getAsJsonObject("videoAndWordPairReport") : null;
                if (video != null) {
                    pairs++;
                    videoTime += (long) num(video, "videoStudyTime");
                    pairTime += (long) num(video, "wordPairStudyTime");
                    pairRate += num(video, "wordPairRightRates");
                }
            }
            JsonArray wrong = new JsonArray();
            for (JsonObject w : wordLibrary(st, a)) if (l(w, "errorCount") > 0 && (long) num(w, "textBookId") == book) wrong.add(w);
            JsonObject o = new JsonObject();
            o.add("wordErrorLibraryList", wrong);
            o.addProperty("jewelTotalNum", jewels);
            o.addProperty("passLevelAvgRate", n == 0 ? 0 : passRate / n);
            o.addProperty("passLevelTotalTime", passTime);
            o.addProperty("soundAndSpokenAvgRate", sounds == 0 ? 0 : soundRate / sounds);
            o.addProperty("soundAndSpokenBestRate", soundBest);
            o.addProperty("soundAndSpokenTotalTime", soundTime);
            o.addProperty("videoTotalTime", videoTime);
            o.addProperty("wordPairRightRatesAvg", pairs == 0 ? 0 : pairRate / pairs);
            o.addProperty("wordPairTotalTime", pairTime);
            return o;
        }));
        server.route(p + "yearMonthDay", r -> withAccount(r, a -> {
            String[] ym = r.str("yearMonth", "").split("-");
            java.util.Calendar c = java.util.Calendar.getInstance();
            if (ym.length == 2) c.set(Integer.parseInt(ym[0]), Integer.parseInt(ym[1]) - 1, 1, 0, 0, 0);
            else c.set(java.util.Calendar.DAY_OF_MONTH, 1);
            c.set(java.util.Calendar.HOUR_OF_DAY, 0);
            c.set(java.util.Calendar.MINUTE, 0);
            c.set(java.util.Calendar.SECOND, 0);
            c.set(java.util.Calendar.MILLISECOND, 0);
            int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
            JsonArray out = new JsonArray();
            for (int d = 1; d <= days; d++) {
                long from = c.getTimeInMillis();
                c.add(java.util.Calendar.DAY_OF_MONTH, 1);
                long seconds = st.studySeconds(l(a, "id"), from, c.getTimeInMillis());
                JsonObject o = new JsonObject();
                o.addProperty("formatDate", d);
                o.addProperty("dayTime", from);
                o.addProperty("studyTime", seconds * 1000);  // the app reads it as ms
                o.addProperty("minutes", seconds / 60f);
                out.add(o);
            }
            return out;
        }));
        server.route(p + "queryStudentCoins", r -> withAccount(r, a -> {
            List<JsonObject> log = st.where("coinLog", "accountId", l(a, "id"));
            java.util.Collections.reverse(log);
            JsonObject o = new JsonObject();
            o.add("list", StubServer.GSON.toJsonTree(OldRoutes.page(log, (int) r.num("pageNum", 1), (int) r.num("pageSize", 20))));
            return o;
        }));
        String[][] ranks = {{"queryAllRankYesterday", "-1", "0", "all"}, {"queryAllRankNearly7Days", "-6", "1", "all"},
                {"queryAllRankCoins", "coins", "", "all"}, {"queryFriendRankYesterday", "-1", "0", "friends"},
                {"queryFriendRankToday", "0", "1", "friends"}, {"queryFriendRankCoins", "coins", "", "friends"}};
        for (String[] rank : ranks) {
            server.route(p + rank[0], r -> withAccount(r, a -> {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject o : st.all("accounts")) {
                    if ("friends".equals(rank[3]) && l(o, "id") != l(a, "id") && !OldRoutes.friendsOf(a).contains(l(o, "id"))) continue;
                    JsonObject row = contactUser(st, o);
                    // The coin rankings are ordered by coins and carry no study time; the app reads study time in ms.
                    boolean coins = "coins".equals(rank[1]);
                    if (!coins) row.addProperty("studyTime", 1000 * st.studySeconds(l(o, "id"),
                            Store.dayStart(Integer.parseInt(rank[1])), "1".equals(rank[2]) ? Long.MAX_VALUE : Store.dayStart(0)));
                    out.add(row);
                }
                String key = "coins".equals(rank[1]) ? "coins" : "studyTime";
                out.sort((x, y) -> Long.compare(l(y, key), l(x, key)));
                for (int i = 0; i < out.size(); i++) out.get(i).addProperty("rank", i + 1);
                return out;
            }));
        }
    }

    // ------------------------------------------------------------------

    /** A submit path: keeps the fields (jsonParam opened), adds the coins and the study time it names. */
    private static void commit(StubServer server, Store st, String path, String kind, String coinsKey, String timeKey) {
        server.route(path, r -> withAccount(r, a -> {
            JsonObject rec = fields(r, a);
            if (!rec.has("studentId")) rec.addProperty("studentId", l(a, "id"));
            // A word pass report nests its coins and time in passLevelReport (time in ms).
            JsonObject pass = rec.has("passLevelReport") && rec.get("passLevelReport").isJsonObject() ? rec.getAsJsonObject("passLevelReport") : null;
            if (pass != null) {
                rec.addProperty("coins", num(pass, "coins"));
                rec.addProperty("passUseTime", num(pass, "passLevelUseTime"));
            }
            // A pass's begin time comes as "yyyy-MM-dd HH:mm:ss" text and is read back as epoch milliseconds.
            if (rec.has("passBeginTime") && !rec.get("passBeginTime").getAsString().matches("\\d+")) {
                try {
                    rec.addProperty("passBeginTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(rec.get("passBeginTime").getAsString()).getTime());
                } catch (java.text.ParseException e) {
                    rec.remove("passBeginTime");
                }
            }
            st.add(kind, "recordId", rec);
            st.coins(a, (long) num(rec, coinsKey), kind);
            if (timeKey != null) {
                long t = (long) num(rec, timeKey);
                st.studied(a, "passUseTime".equals(timeKey) || t > 100000 ? t / 1000 : t, kind);
            }
            if (kind.equals("examRecords")) {
                // The exam badge reached with this exam; 0 when no new badge.
                int n = st.where("examRecords", "studentId", l(a, "id")).size();
                return examLevel(n) > examLevel(n - 1) ? examLevel(n) : 0L;
            }
            if (kind.equals("arenaRecords")) {
                // The arena badge reached with this round (badges at 1, 3 and 10 arenas); 0 when no new badge.
                int n = st.where("arenaRecords", "studentId", l(a, "id")).size();
                return n == 1 ? 1L : n == 3 ? 2L : n == 10 ? 3L : 0L;
            }
            return null;
        }));
    }

    /** The robot a random PK plays against (getRobot): it wears its player's photo. */
    static JsonObject robot(JsonObject a) {
        JsonObject robot = new JsonObject();
        robot.addProperty("studentId", 0);
        robot.addProperty("studentName", "Robot");
        robot.addProperty("headPhoto", s(a, "headPhoto"));
        robot.addProperty("accuracy", 0.6);
        return robot;
    }

    /** The request's fields, with a jsonParam object opened into them. */
    static JsonObject fields(StubServer.Req r, JsonObject a) {
        JsonObject rec = OldRoutes.record(r, a);
        String json = r.str("jsonParam", null);
        if (json != null) {
            rec.remove("jsonParam");
            try {
                JsonElement e = JsonParser.parseString(json);
                if (e.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) rec.add(x.getKey(), x.getValue());
                } else {
                    rec.add("items", e);
                }
            } catch (RuntimeException ex) {
                rec.addProperty("jsonParam", json);
            }
        }
        return rec;
    }

    static double num(JsonObject o, String key) {
        if (key == null || o == null || !o.has(key) || o.get(key).isJsonNull() || !o.get(key).isJsonPrimitive()) return 0;
        try {
            return Double.parseDouble(o.get(key).getAsString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<Long> longs(String text) {
        List<Long> out = new ArrayList<>();
        if (text == null) return out;
        for (String part : text.split("[^0-9]+")) if (!part.isEmpty()) out.add(Long.parseLong(part));
        return out;
    }

    static JsonObject commonPage(List<JsonObject> all, StubServer.Req r) {
        int pageNum = (int) r.num("pageNum", 1);
        int pageSize = (int) r.num("pageSize", 20);
        JsonObject page = new JsonObject();
        page.add("list", StubServer.GSON.toJsonTree(OldRoutes.page(all, pageNum, pageSize)));
        page.addProperty("total", all.size());
        page.addProperty("pageNum", pageNum);
        page.addProperty("pageSize", pageSize);
        page.addProperty("totalPage", (all.size() + pageSize - 1) / Math.max(pageSize, 1));
        return page;
    }

    static JsonObject school(Store st) {
        JsonObject school = st.school().deepCopy();
        school.remove("lat");
        school.remove("lng");
        return school;
    }

    static JsonObject user(Store st, JsonObject a) {
        JsonObject cls = st.first("classes", "classId", l(a, "classId"));
        JsonObject u = new JsonObject();
        u.addProperty("studentId", l(a, "id"));
        u.addProperty("studentName", s(a, "name"));
        u.addProperty("studentPhone", s(a, "phone"));
        u.addProperty("studentNo", s(a, "studentNo"));
        u.addProperty("headPhoto", s(a, "headPhoto"));
        u.addProperty("address", s(a, "address"));
        u.addProperty("sex", l(a, "sex"));
        u.addProperty("status", 0);
        u.addProperty("schoolId", l(st.school(), "schoolId"));
        u.addProperty("classId", l(a, "classId"));
        u.addProperty("className", cls == null ? null : s(cls, "className"));
        u.addProperty("coins", l(a, "coins"));
        u.addProperty("jewel", l(a, "jewel"));
        u.addProperty("isTeacher", l(a, "isTeacher"));
        u.addProperty("isOnLine", l(a, "isOnLine"));
        u.addProperty("endTime", l(a, "endTime"));
        u.addProperty("textbookNum", a.getAsJsonArray("textbooks").size());
        u.add("school", school(st));
        u.addProperty("currentTextBookId", l(a, "currentTextBookId"));
        u.addProperty("textBookType", l(a, "textBookType"));
        u.addProperty("reviewTextBookId", cls == null ? 0 : l(cls, "reviewTextBookId"));
        u.addProperty("isJumpVideo", 0);
        u.addProperty("isJumpReview", 0);
        for (Map.Entry<String, JsonElement> e : levels(st, a).entrySet()) u.add(e.getKey(), e.getValue());
        return u;
    }

    static JsonObject levels(Store st, JsonObject a) {
        long id = l(a, "id");
        JsonObject o = new JsonObject();
        o.addProperty("medalLevel", st.where("signs", "accountId", id).size() / 7);
        o.addProperty("examLevel", examLevel(st.where("examRecords", "studentId", id).size()));
        o.addProperty("masterWordLevel", st.where("wordReports", "studentId", id).size() / 5);
        o.addProperty("arenaLevel", st.where("arenaRecords", "studentId", id).size());
        JsonObject totals = st.pkTotals(a);
        o.addProperty("firstVictoryLevel", Math.min(l(totals, "winCounts"), 1));
        JsonArray pk = new JsonArray();
        // The PK badge levels earned so far (one per five wins, five badges), none before the first.
        for (long level = 1; level <= Math.min(l(totals, "winCounts") / 5, 5); level++) pk.add(level);
        o.add("pkLevelList", pk);
        return o;
    }

    /** The exam badges reached after a number of exams (the app's six: at 2, 3, 5, 10, 20 and 30 exams). */
    static long examLevel(int exams) {
        long level = 0;
        for (int at : new int[]{2, 3, 5, 10, 20, 30}) if (exams >= at) level++;
        return level;
    }

    static JsonObject textBook(Store st, JsonObject a, JsonObject b) {
        JsonObject t = b.deepCopy();
        t.remove("levels");
        t.addProperty("stuTextbookId", l(a, "id") * 10000 + l(b, "textbookId"));
        t.addProperty("offlineSchoolId", l(st.school(), "schoolId"));
        t.addProperty("schoolIds", String.valueOf(l(st.school(), "schoolId")));
        t.addProperty("isOpenUser", 1);
        t.addProperty("vipDay", Math.max((l(a, "endTime") - System.currentTimeMillis()) / OldRoutes.DAY, 0));
        t.addProperty("progressNo", progress(st, a, b));
        return t;
    }

    /** Levels passed in a textbook: word levels by word reports, grammar and spelling levels by their reports. */
    static int progress(Store st, JsonObject a, JsonObject b) {
        String kind = l(b, "textbookType") == 1 ? "grammarReports" : l(b, "textbookType") == 2 ? "spellingReports" : "wordReports";
        Set<String> levels = new LinkedHashSet<>();
        for (JsonObject rec : st.where(kind, "studentId", l(a, "id"))) {
            // A word pass report nests its level report (textbookId, courseLevelId, isPass) in passLevelReport.
            JsonObject pass = rec.has("passLevelReport") && rec.get("passLevelReport").isJsonObject() ? rec.getAsJsonObject("passLevelReport") : rec;
            if ((long) num(pass, pass.has("textbookId") ? "textbookId" : "textBookId") == l(b, "textbookId") && num(pass, "isPass") == 1) {
                levels.add(s(pass, pass.has("courseLevelId") ? "courseLevelId" : "levelCode"));
            }
        }
        return levels.size();
    }

    static JsonObject banner(Store st, JsonObject a, long textBookId) {
        JsonObject b = st.first("textbooks", "textbookId", textBookId);
        JsonObject o = new JsonObject();
        if (b == null) return o;
        long type = l(b, "textbookType");
        int passed = progress(st, a, b);
        if (type == 0) {
            JsonArray levels = b.getAsJsonArray("levels");
            o.addProperty("LevelCount", levels.size());
            o.addProperty("firstLevelName", passed == 0 ? null : s(levels.get(Math.min(passed, levels.size()) - 1).getAsJsonObject(), "levelName"));
            o.addProperty("totalCount", st.where("words", "textbookId", textBookId).size());
            // The book's words met in passes (both apps') and reviews, each once.
            Set<Long> met = new LinkedHashSet<>();
            for (JsonObject w : OldRoutes.studyWords(st, a, textBookId, false)) met.add(l(w, "wordId"));
            for (JsonObject w : wordLibrary(st, a)) if ((long) num(w, "textBookId") == textBookId) met.add(l(w, "wordId"));
            o.addProperty("count", met.size());
        } else {
            String kind = type == 1 ? "grammarLevels" : "spellingLevels";
            List<JsonObject> levels = st.where(kind, "textbookId", textBookId);
            o.addProperty("LevelCount", levels.size());
            o.addProperty("isPassCount", passed);
            o.addProperty("courseLevelCode", Math.min(passed + 1, levels.size()));
            o.addProperty("firstLevelName", levels.isEmpty() ? null : s(levels.get(Math.min(passed, levels.size() - 1)), "levelName"));
            o.addProperty("count", passed);
            o.addProperty("totalCount", levels.size());
        }
        long lastReview = 0;
        for (JsonObject rec : st.where("wordReports", "studentId", l(a, "id"))) lastReview = Math.max(lastReview, l(rec, "time"));
        o.addProperty("endTime", lastReview);
        return o;
    }

    /** The words an account reported on (word pass and review reports), with their right and wrong counts. */
    static List<JsonObject> wordLibrary(Store st, JsonObject a) {
        Map<Long, JsonObject> seen = new java.util.LinkedHashMap<>();
        for (JsonObject rec : st.where("wordReports", "studentId", l(a, "id"))) {
            JsonElement items = rec.has("wordLibraryList") ? rec.get("wordLibraryList") : rec.get("items");
            if (rec.has("passLevelReport") && rec.get("passLevelReport").isJsonObject()) items = rec.getAsJsonObject("passLevelReport").get("wordLibraryList");
            if (items == null || !items.isJsonArray()) continue;
            for (JsonElement e : items.getAsJsonArray()) {
                if (!e.isJsonObject() || !e.getAsJsonObject().has("wordId")) continue;
                JsonObject in = e.getAsJsonObject();
                long wordId = in.get("wordId").getAsLong();
                JsonObject w = seen.computeIfAbsent(wordId, k -> {
                    JsonObject n = in.deepCopy();
                    n.addProperty("studentId", l(a, "id"));
                    n.addProperty("rightCount", 0);
                    n.addProperty("errorCount", 0);
                    return n;
                });
                boolean right = num(in, "rightOrWrong") == 0;
                Store.addTo(w, right ? "rightCount" : "errorCount", 1);
                w.addProperty("rightOrWrong", right ? 0 : 1);
            }
        }
        return new ArrayList<>(seen.values());
    }

    /** Words of a word library as WordInWord, wrong ones (errors) or familiar ones (no errors). */
    static List<JsonObject> wordsIn(Store st, List<JsonObject> library, boolean wrong) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : library) {
            if ((l(w, "errorCount") > 0) != wrong) continue;
            JsonObject word = st.first("words", "wordId", l(w, "wordId"));
            if (word != null) out.add(word);
        }
        return out;
    }

    /** The account's passes of the level in a list of level reports (spelling or grammar), newest first. */
    static JsonElement levelPasses(Store st, JsonObject a, String kind, JsonObject lv) {
        List<JsonObject> reports = new ArrayList<>();
        for (JsonObject rec : st.where(kind, "studentId", l(a, "id"))) {
            if (num(rec, "courseLevelId") == l(lv, "courseLevelId") && num(rec, "isPass") == 1) reports.add(0, rec);
        }
        return StubServer.GSON.toJsonTree(reports);
    }

    /** The reports an account submitted for one textbook, with their sums. */
    static JsonObject report(Store st, JsonObject a, String kind, long textBookId) {
        JsonArray list = new JsonArray();
        double accuracy = 0;
        long coins = 0;
        for (JsonObject rec : st.where(kind, "studentId", l(a, "id"))) {
            if ((long) num(rec, "textBookId") != textBookId) continue;
            list.add(rec);
            accuracy += num(rec, "accuracy");
            coins += (long) num(rec, "coins");
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("count", list.size());
        o.addProperty("coins", coins);
        o.addProperty("accuracy", list.size() == 0 ? 0 : accuracy / list.size());
        return o;
    }

    /** The grammar report as the app's GrammarReport reads it: the last report of each level passed (with its level's name and course code), and their count and mean accuracy. */
    static JsonObject grammarReport(Store st, JsonObject a, long textBookId) {
        Map<Long, JsonObject> last = new java.util.LinkedHashMap<>();
        for (JsonObject rec : st.where("grammarReports", "studentId", l(a, "id"))) {
            if ((long) num(rec, "textBookId") == textBookId) last.put((long) num(rec, "courseLevelId"), rec);
        }
        JsonArray reports = new JsonArray();
        double accuracy = 0;
        for (JsonObject rec : last.values()) {
            JsonObject o = rec.deepCopy();
            JsonObject level = st.first("grammarLevels", "courseLevelId", (long) num(rec, "courseLevelId"));
            if (level != null) {
                // Under the name the app's GrammarPassReport reads (its field LevelName).
                o.addProperty("LevelName", s(level, "levelName"));
                o.addProperty("courseCode", s(level, "courseCode"));
            }
            reports.add(o);
            accuracy += num(rec, "accuracy");
        }
        JsonObject subject = new JsonObject();
        subject.addProperty("subjectCount", reports.size());
        subject.addProperty("subjectAvg", reports.size() == 0 ? 0 : accuracy / reports.size());
        JsonObject o = new JsonObject();
        o.add("reports", reports);
        o.add("subjectData", subject);
        return o;
    }

    static JsonArray contacts(Store st, JsonObject a, boolean friends) {
        JsonArray out = new JsonArray();
        for (long id : OldRoutes.friendsOf(a)) {
            JsonObject o = st.account(id);
            if (o != null) out.add(contactUser(st, o));
        }
        return out;
    }

    static JsonObject contactUser(Store st, JsonObject o) {
        JsonObject c = new JsonObject();
        c.addProperty("studentId", l(o, "id"));
        c.addProperty("studentName", s(o, "name"));
        c.addProperty("studentPhone", s(o, "phone"));
        c.addProperty("headPhoto", s(o, "headPhoto"));
        c.addProperty("classId", l(o, "classId"));
        c.addProperty("schoolId", l(st.school(), "schoolId"));
        c.addProperty("coins", l(o, "coins"));
        c.addProperty("jewel", l(o, "jewel"));
        c.addProperty("isTeacher", l(o, "isTeacher"));
        c.addProperty("isOnLine", st.relay != null && st.relay.online(l(o, "id")) ? 1 : 0);
        c.addProperty("yesterdayStudyTime", st.studySeconds(l(o, "id"), Store.dayStart(-1), Store.dayStart(0)) * 1000);
        return c;
    }

    /** PK questions from a word textbook: each word with its meaning and three other meanings to choose from. */
    static List<JsonObject> pkQuestions(Store st, JsonObject a, long textBookId) {
        List<JsonObject> words = st.where("words", "textbookId", textBookId);
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < words.size(); i++) {
            JsonObject w = words.get(i);
            JsonObject q = new JsonObject();
            q.add("wordId", w.get("wordId"));
            q.add("wordCode", w.get("wordCode"));
            q.add("wordExplain", w.get("wordExplain"));
            q.add("textbookId", w.get("textbookId"));
            q.add("levelCode", w.get("levelCode"));
            q.addProperty("subjectType", 1);
            String[] keys = {"aAnswer", "bAnswer", "cAnswer", "dAnswer"};
            for (int k = 0; k < keys.length; k++) {
                JsonObject option = words.get((i + k) % words.size());
                q.add(keys[k], option.get("wordExplain"));
            }
            out.add(q);
        }
        return out;
    }
}
