/*
 * Checks two "mine" screens against server data that the test creates itself. The coins test first
 * opens CoinsActivity with no records and expects the empty view. It then posts a spelling report
 * worth three coins and opens a new CoinsActivity, which must list one record of "3" and hide the
 * empty view. The badge test posts two exam records for a second account. It then waits until the
 * stored exam level becomes 1, and checks which of the five badge rows are selected and what
 * progress each one shows. Both tests share one server, so each one uses its own account.
 */
package com.lantevio.refactor.ui.mine;

import static com.lantevio.refactor.ui.LocalServer.idleUntil;
import static com.lantevio.refactor.ui.LocalServer.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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

/** Coins history and badges show what the server holds for the account. */
@RunWith(RobolectricTestRunner.class)
public class CoinsAndBadgesTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start("coins-badges");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theCoinsHistoryListsTheServersRecords() throws Exception {
        server.login("13800000001");
        CoinsActivity empty = Robolectric.buildActivity(CoinsActivity.class).setup().get();
        View emptyView = empty.findViewById(R.id.ll_empty);
        // For an account with no coin records, the empty view turning visible is the sign that the
        // history request has answered.
        idleUntil(() -> emptyView.getVisibility() == View.VISIBLE);
        assertEquals("no records yet", View.VISIBLE, emptyView.getVisibility());

        // A spelling report that earns three coins.
        server.post("/yx/app/commitSpellingReport", "jsonParam=" + java.net.URLEncoder.encode("{\"textBookId\":1003,\"coins\":3}", "UTF-8"));

        // A second activity is needed because the first one loaded its list before the report
        // existed.
        CoinsActivity coins = Robolectric.buildActivity(CoinsActivity.class).setup().get();
        RecyclerView list = coins.findViewById(R.id.common_recycler);
        // Waits for exactly one row, the record created by the report posted above.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        View record = row(list, 0);
        assertNotNull(record);
        // "3" is the coins value carried in the report's JSON.
        assertEquals("3", ((TextView) record.findViewById(R.id.item_coins_coins)).getText().toString());
        // Once a record exists, the empty view must be GONE and not merely INVISIBLE.
        assertEquals(View.GONE, coins.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void theBadgesShowTheServersLevels() throws Exception {
        // This account differs from the coins test's account, so the spelling report posted there
        // plays no part here.
        server.login("13800000002");
        // Two exams taken: the first exam badge ("参加2次以上线上考试").
        for (int i = 0; i < 2; i++) {
            // Each post records one exam; the loop makes two records, the number the first exam
            // badge asks for.
            server.post("/yx/app/commitExamRecordUpdateStudent", "textbookType=0&jsonParam=" + java.net.URLEncoder.encode("{\"examId\":1,\"correctCount\":1}", "UTF-8"));
        }

        BadgeActivity badges = Robolectric.buildActivity(BadgeActivity.class).setup().get();
        // The wait is on the stored exam level and not on a view, because it is set from the
        // server's badge answer.
        idleUntil(() -> MMKVUtil.INSTANCE.getExamLevel() == 1);
        assertEquals(1, MMKVUtil.INSTANCE.getExamLevel());
        RecyclerView list = badges.findViewById(R.id.common_recycler);
        // Five badge rows are expected. Only the first two are checked below.
        assertEquals(5, list.getAdapter().getItemCount());
        // Row 0 clock-in (none), row 1 exams (the first badge).
        View clock = row(list, 0);
        View exam = row(list, 1);
        assertFalse(clock.findViewById(R.id.home_badge_clock_state).isSelected());
        assertTrue(exam.findViewById(R.id.home_badge_clock_state).isSelected());
        // The progress text shows the level: "1" for the exam badge, against "0" for clock-in on
        // the next line.
        assertEquals("1", ((TextView) exam.findViewById(R.id.home_badge_clock_state_progress_text)).getText().toString());
        assertEquals("0", ((TextView) clock.findViewById(R.id.home_badge_clock_state_progress_text)).getText().toString());
    }
}
