/*
 * Checks the wrong-word notebook against the local test server: after a login and a submitted pass
 * report, WrongNoteActivity should list the one wrong word with its error count. The first test
 * reaches the notebook from the study report, then from the home page and the Mine tab, checking
 * that each intent targets WrongNoteActivity. The second test empties the local word table and
 * expects a toast asking for the book download. One server is shared by both tests.
 */
package com.jalvavik.youcan.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvavik.youcan.BookFiles;
import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.main.view.activity.MainActivity;
import com.jalvavik.youcan.mine.view.activity.StudyReportActivity;
import com.jalvavik.youcan.mine.view.activity.WrongNoteActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The wrong-word notebook lists the words the account's report has as wrong, with their error counts (from the report, the home page or Mine). */
@RunWith(RobolectricTestRunner.class)
public class WrongNoteTest {

    private static LocalServer local;

    /**
     * Runs once for the class, so both tests and their logins share one server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        local = LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        local.stop();
    }

    @Test
    public void theWrongWordsAreListed() throws Exception {
        // Imports book 1001's words into the local database. The second test instead deletes all
        // words to reach the not-downloaded message.
        BookFiles.importWordBook1001();
        // The login's JSON answer carries the studentId, which ties the submitted report to this
        // account.
        int studentId = local.login("13800000001").get("studentId").getAsInt();
        StudyReportTest.submitPassReport(studentId);

        StudyReportActivity report = Robolectric.buildActivity(StudyReportActivity.class).setup().get();
        // The view is checked for null before its text is read. Seeing 3 there means the submitted
        // report has reached the screen.
        LocalServer.waitFor("the report", () -> report.findViewById(R.id.tv_study_report_pass_diamond_count) != null
                && "3".equals(((TextView) report.findViewById(R.id.tv_study_report_pass_diamond_count)).getText().toString()));
        LocalServer.click(report.findViewById(R.id.ll_review_data_container));
        // Robolectric does not launch the next activity; the intent is taken from the shadow and
        // built by hand below.
        Intent open = shadowOf(report).getNextStartedActivity();
        assertEquals(WrongNoteActivity.class.getName(), open.getComponent().getClassName());

        WrongNoteActivity note = Robolectric.buildActivity(WrongNoteActivity.class, open).setup().get();
        RecyclerView list = note.findViewById(R.id.rv_wrong_word_data_list);
        // The count is polled because the list fills only after the report data arrives.
        LocalServer.waitFor("the wrong words", () -> list.getAdapter().getItemCount() == 1);
        android.view.View row = LocalServer.row(list, 0);
        assertEquals("book", ((TextView) row.findViewById(R.id.report_item_tv_title)).getText().toString());
        assertEquals("错误1次", ((TextView) row.findViewById(R.id.report_item_wrong_num)).getText().toString());

        // From the home page and Mine (no list handed over) the same words come from the account's report.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocalServer.click(main.findViewById(R.id.ll_wrong_words_container));
        open = shadowOf(main).getNextStartedActivity();
        assertEquals(WrongNoteActivity.class.getName(), open.getComponent().getClassName());
        WrongNoteActivity fromHome = Robolectric.buildActivity(WrongNoteActivity.class, open).setup().get();
        RecyclerView homeList = fromHome.findViewById(R.id.rv_wrong_word_data_list);
        LocalServer.waitFor("the wrong words from the home page", () -> homeList.getAdapter().getItemCount() == 1);
        assertEquals("book", ((TextView) LocalServer.row(homeList, 0).findViewById(R.id.report_item_tv_title)).getText().toString());

        LocalServer.click(main.findViewById(R.id.tab_linear_my));
        // The Mine page's view exists only after the tab switch has been handled, hence the wait
        // before the click.
        LocalServer.waitFor("the Mine tab", () -> main.findViewById(R.id.mine_ll_error) != null);
        LocalServer.click(main.findViewById(R.id.mine_ll_error));
        // Only the target class is checked here, since the listed words were already verified from
        // the home page.
        assertEquals(WrongNoteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withTheBookNotDownloadedTheNotebookSaysSo() throws Exception {
        // Uses the second account, so its report is separate from the one the first test submitted
        // on the shared server.
        int studentId = local.login("13800000002").get("studentId").getAsInt();
        StudyReportTest.submitPassReport(studentId);

        // Opened from the home page while the current book's words are not on the phone.
        DBDataManager.delAllWordInWords();
        Robolectric.buildActivity(WrongNoteActivity.class).setup();
        // String.valueOf turns a missing toast into the text null, so the wait keeps polling
        // instead of failing on null.
        LocalServer.waitFor("the notebook's message", () -> "请先到教材管理页面下载当前教材".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
