/*
 * Drives the online exam from list to server record on a stub server. The test reads each started
 * intent from the screen's shadow, because Robolectric only records launches, then builds the next
 * activity from that intent. The exam is taken by reading the meaning shown and typing into
 * WordEditText. A query on the server then confirms the report the last screen committed.
 */
package com.lantevio.refactor.ui.competitive.exam;

import static com.lantevio.refactor.ui.LocalServer.idleUntil;
import static com.lantevio.refactor.ui.LocalServer.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.WordEditText;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.User;
import com.lantevio.refactor.data.model.request.ExamReport;
import com.lantevio.refactor.ui.LocalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * The online exam: the list shows the class's word exams by state, a running exam is taken by
 * spelling its words, and the report screen commits the result, which the server then holds.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start("exam");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aRunningWordExamIsTakenAndItsReportCommitted() throws Exception {
        // Robolectric's MediaPlayer shadow needs media info for every source it plays. Every
        // source is given a 1000 ms clip with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        User user = server.login("13800000001");

        ExamListActivity list = Robolectric.buildActivity(ExamListActivity.class).setup().get();
        RecyclerView exams = list.findViewById(R.id.common_recycler);
        // The list is filled from the network, so the test waits for the seed data's three exams
        // before reading any rows.
        idleUntil(() -> exams.getAdapter().getItemCount() == 3);
        Map<String, View> rows = new HashMap<>();
        // Rows are keyed by exam name, so the checks below do not depend on the order of the list.
        for (int i = 0; i < exams.getAdapter().getItemCount(); i++) {
            View row = row(exams, i);
            rows.put(((TextView) row.findViewById(R.id.item_text_in_line_name)).getText().toString(), row);
        }
        assertEquals("进行中", tag(rows.get("Unit 1 words")));
        assertEquals("已结束", tag(rows.get("Last term words")));
        assertEquals("未开始", tag(rows.get("Next term words")));
        // A finished exam shows the account's own score: none taken, 0.
        assertEquals("测试得分：0", ((TextView) rows.get("Last term words").findViewById(R.id.item_text_in_line_score)).getText().toString());
        // Clicking an exam that has not started yet must not open any screen.
        rows.get("Next term words").performClick();
        assertNull("an exam opened before its start", shadowOf(list).getNextStartedActivity());
        rows.get("Unit 1 words").performClick();
        Intent start = shadowOf(list).getNextStartedActivity();
        assertEquals(ExamWordActivity.class.getName(), start.getComponent().getClassName());

        // The four words are asked by their meaning; all are spelled right but the first one asked.
        Map<String, String> words = new HashMap<>();
        words.put("n. 苹果", "apple");
        words.put("n. 书", "book");
        words.put("n. 猫", "cat");
        words.put("n. 书桌", "desk");
        // The exam screen is built from the list's own intent, so it receives whatever extras the
        // list passed.
        ExamWordActivity exam = Robolectric.buildActivity(ExamWordActivity.class, start).setup().get();
        TextView meaning = exam.findViewById(R.id.tv_word_text);
        WordEditText answer = exam.findViewById(R.id.et_word);
        String wrong = null;
        // The order of the questions is unknown. Each shown meaning is looked up in the map and
        // removed, so every word is answered exactly once.
        for (int q = 0; q < 4; q++) {
            idleUntil(() -> words.containsKey(meaning.getText().toString()));
            String asked = meaning.getText().toString();
            String word = words.remove(asked);
            if (q == 0) wrong = word;
            // The first question gets as many 'x' characters as its word has letters, so only its
            // spelling is wrong, never its length.
            for (char c : word.toCharArray()) answer.addChar(q == 0 ? 'x' : c);
            // After the last answer no new meaning appears; instead the report screen is started.
            // So the wait also ends when a started activity is pending.
            idleUntil(() -> !meaning.getText().toString().equals(asked) || shadowOf(exam).peekNextStartedActivity() != null);
        }
        Intent reportIntent = shadowOf(exam).getNextStartedActivity();
        assertEquals(ExamReportActivity.class.getName(), reportIntent.getComponent().getClassName());
        // Three right and one wrong follow from the single misspelled answer.
        ExamReport report = reportIntent.getParcelableExtra("TextInLineReport");
        assertEquals(3, report.getCorrectCount());
        assertEquals(1, report.getErrorCount());

        // The report screen commits; one exam earns no badge yet (the first is for two exams).
        ExamReportActivity reportScreen = Robolectric.buildActivity(ExamReportActivity.class, reportIntent).setup().get();
        // The report screen closes itself once the commit returns, and opens nothing after it.
        idleUntil(reportScreen::isFinishing);
        assertTrue(reportScreen.isFinishing());
        assertNull(shadowOf(reportScreen).getNextStartedActivity());
        // A single exam earns no exam badge, so the stored exam level stays 0.
        assertEquals(0, MMKVUtil.INSTANCE.getExamLevel());

        // Exam 1 is queried for the logged-in account to read what the server kept from the
        // commit.
        JsonObject kept = server.get("/yx/app/queryExamRecordInfo?examId=1&studentId=" + user.getStudentId()).getAsJsonObject();
        assertEquals(3, kept.get("correctCount").getAsInt());
        assertEquals(1, kept.get("errorCount").getAsInt());
        // The wrong word's id is its 1-based place in the seeded list; for example, cat gives
        // index 2 + 1 = 3. A word not in the list would give 0.
        assertEquals(String.valueOf(wordId(wrong)), kept.get("errorWordIds").getAsString());
    }

    private static String tag(View row) {
        return ((TextView) row.findViewById(R.id.text_in_line_tag)).getText().toString();
    }

    private static int wordId(String word) {
        return java.util.Arrays.asList("apple", "book", "cat", "desk").indexOf(word) + 1;
    }
}
