// Stand-in backend, the web pages the app's WebViews open: plain HTML made from the kept data.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.Store.l;
import static server.Store.s;

/**
 * The privacy policy and service agreement (PrivacyPolicyActivity, ServiceAgreementActivity), the
 * vocabulary test (WordCountTestActivity) and the old PK pages: the rankings
 * (WebViewFragmentJinyou, ?type=1 the classes, 2 the students) and the class (WebViewActivityJinyou).
 */
final class Pages {

    private Pages() {
    }

    static void register(StubServer server) {
        Store st = server.store();
        server.page("/privacy/privacyPolicy.html", r -> page("隐私政策",
                "<p>" + esc(s(st.school(), "schoolName")) + " 的学习应用只保存学习所需的账号、学习记录和上传的头像与录音，不向他人提供。</p>"));
        server.page("/privacy/serviceAgreement.html", r -> page("服务协议",
                "<p>使用本应用即表示同意按学校的安排学习，并对自己账号下的操作负责。</p>"));
        server.page("/wordtest/", r -> {
            StringBuilder body = new StringBuilder("<p>写出下列单词的意思，看看你的词汇量。</p><ol>");
            for (JsonObject w : st.all("words")) body.append("<li>").append(esc(s(w, "wordCode"))).append("</li>");
            return page("词汇量测试", body.append("</ol>").toString());
        });
        server.page("/html5/rank/index.html", r -> {
            boolean classes = r.num("type", 2) == 1;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : classes ? st.all("classes") : st.all("accounts")) {
                if (!classes && l(c, "isTeacher") == 1) continue;  // a companion account (陪伴号) is no student
                JsonObject row = new JsonObject();
                row.addProperty("name", s(c, classes ? "className" : "name"));
                long coins = 0;
                for (JsonObject a : classes ? st.where("accounts", "classId", l(c, "classId")) : List.of(c)) coins += l(a, "coins");
                row.addProperty("coins", coins);
                rows.add(row);
            }
            rows.sort((x, y) -> Long.compare(l(y, "coins"), l(x, "coins")));
            StringBuilder body = new StringBuilder("<ol>");
            for (JsonObject row : rows) body.append("<li>").append(esc(s(row, "name"))).append(" ").append(l(row, "coins")).append("</li>");
            return page(classes ? "团队排行" : "个人排行", body.append("</ol>").toString());
        });
        server.page("/html5/team/index.html", r -> {
            StringBuilder body = new StringBuilder();
            for (JsonObject c : st.all("classes")) {
                body.append("<h2>").append(esc(s(c, "className"))).append("</h2><p>").append(esc(s(c, "classLeaderName"))).append("</p><ul>");
                for (JsonObject a : st.where("accounts", "classId", l(c, "classId"))) {
                    body.append("<li>").append(esc(s(a, "name"))).append(" ").append(l(a, "coins")).append("</li>");
                }
                body.append("</ul>");
            }
            return page(esc(s(st.school(), "schoolName")), body.toString());
        });
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
