/*
 * Checks the study report for textbook 1002. Two level passes are posted, and ReportActivity must
 * show the values the server computes from them: two passes, the "20" total, 75% accuracy, one
 * best entry, no medium entries, and a worst entry. The current textbook id and type are stored
 * before the activity is built, because the screen chooses its report from them. The report views
 * only become reachable after layout, so each check of the wait condition measures and lays out
 * the window again.
 */
package com.lantevio.refactor.ui.report;

import static com.lantevio.refactor.ui.LocalServer.idleUntil;
import static com.lantevio.refactor.ui.LocalServer.row;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvavik.youcan.R;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.ui.LocalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The study report (grammar book current): after two level passes it shows the counts, accuracy and lists the server computes. */
@RunWith(RobolectricTestRunner.class)
public class GrammarReportTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start("grammar-report");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Uses the level number as both courseId and courseLevelId, and keeps coins, time and isPass
     * fixed; only the jewels and the accuracy differ between calls.
     */
    private static void pass(int level, int jewels, String accuracy) {
        server.post("/yx/app/commitGrammarVideoAndPracticePassReport", "studentId=101&textBookId=1002&courseId=" + level
                + "&courseLevelId=" + level + "&jewelNum=" + jewels + "&coins=4&passUseTime=60000&accuracy=" + accuracy + "&isPass=0");
    }

    @Test
    public void theReportShowsTheServersNumbers() throws Exception {
        server.login("13800000001");
        // Must match the textBookId that pass posts, or the report would be read for another book.
        MMKVUtil.INSTANCE.setCurrentTextbookId(1002L);
        MMKVUtil.INSTANCE.setCurrentTextbookType(1);
        pass(1, 3, "1.0");
        pass(2, 1, "0.5");

        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        TextView[] total = new TextView[1];
        idleUntil(() -> {
            // Measures and lays out at a fixed 1080×1920 on every check, so views filled in after
            // loading, including RecyclerView rows, exist before findViewById.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            total[0] = root.findViewById(R.id.grammar_report_chart_number);
            return total[0] != null && "2".equals(total[0].getText().toString());
        });
        assertEquals("2", total[0].getText().toString());
        assertEquals("20", ((TextView) root.findViewById(R.id.grammar_report_number)).getText().toString());
        // The accuracy is the mean of the two passes: (1.0 + 0.5) / 2 = 0.75, shown as "75%".
        assertEquals("75%", ((TextView) root.findViewById(R.id.grammar_report_acc)).getText().toString());
        RecyclerView best = root.findViewById(R.id.grammar_report_best);
        RecyclerView worst = root.findViewById(R.id.grammar_report_worst);
        // Two passes give one best row and one worst row, which leaves the medium list empty.
        assertEquals(1, best.getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) root.findViewById(R.id.grammar_report_medium)).getAdapter().getItemCount());
        // The best row is the level passed at 1.0 and the worst row the level at 0.5; the titles
        // come from the server's level names.
        assertEquals("Plural nouns", ((TextView) row(best, 0).findViewById(R.id.item_grammar_pass_title)).getText().toString());
        assertEquals("Subject pronouns", ((TextView) row(worst, 0).findViewById(R.id.item_grammar_pass_title)).getText().toString());
    }
}
