/*
 * Drives the quiz screen of a two-word pass against the local server. One test answers every
 * question correctly, reading the current question through reflection, then follows the success
 * screen's upload. It checks the report the server stored and the home refresh built from it. The
 * other test lets a choice time out and checks that its options stop taking taps. Both build the
 * quiz from the extras a countdown screen would pass, after logging in and importing book 1001.
 * The server lives for the whole class.
 */
package com.jalvavik.youcan.breakthrough;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvavik.youcan.BookFiles;
import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.breakthrough.view.activity.BreakthroughActivity;
import com.jalvavik.youcan.breakthrough.view.activity.BreakthroughSuccessActivity;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.QuestionInfo;
import com.jalvavik.youcan.data.bean.WordPassRecord;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.views.WordEditText;
import com.lantevio.refactor.data.model.bean.WordPass;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.model.request.WordPassReport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Studying the words of a pass: every question of level 1 answered right in the quiz leads to the
 * success screen with three jewels, and its upload leaves the pass report on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class BreakthroughTest {

    /**
     * Shared by both tests and started once per class, so server-side records persist between
     * them.
     */
    private static LocalServer local;
    /** The option containers, a to d, of text and of image choices. */
    private static final int[] text = {R.id.ll_option_container_a, R.id.ll_option_container_b, R.id.ll_option_container_c, R.id.ll_option_container_d};
    private static final int[] image = {R.id.ll_image_option_container_a, R.id.ll_image_option_container_b, R.id.ll_image_option_container_c, R.id.ll_image_option_container_d};

    @BeforeClass
    public static void startServer() throws Exception {
        local = LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        local.stop();
    }

    @Test
    public void allRightAnswersEndInTheSuccessScreenWhoseReportTheServerHolds() throws Exception {
        BreakthroughActivity quiz = openQuiz();
        List<QuestionInfo> answered = new ArrayList<>();
        // The quiz finishes itself after the last answer, which ends the loop.
        while (!quiz.isFinishing()) {
            // Waits for a question not yet answered whose container is visible, so no question is
            // answered twice while its feedback is still showing.
            LocalServer.waitFor("the next question is shown", () -> quiz.isFinishing()
                    || !answered.contains((QuestionInfo) ReflectionHelpers.getField(quiz, "questionInfo"))
                    && quiz.findViewById(R.id.rl_question_container).getVisibility() == View.VISIBLE);
            if (quiz.isFinishing()) break;
            QuestionInfo q = ReflectionHelpers.getField(quiz, "questionInfo");
            answered.add(q);
            // Type 1 is spelled by feeding each character of subWord's form of the answer into the
            // word field. Every other type is a choice.
            if (q.getType() == 1) {
                WordEditText spelling = quiz.findViewById(R.id.et_word);
                for (char c : StaticMethod.subWord(q.getAnswer()).toCharArray()) spelling.addChar(c);
            } else {
                // Types 3 and 6 show image options; every other choice type uses the text
                // containers.
                int[] options = q.getType() == 3 || q.getType() == 6 ? image : text;
                // getIndexWithAnswer maps the answer to an index 0 to 3 into the a-to-d
                // containers.
                LocalServer.click(quiz.findViewById(options[StaticMethod.getIndexWithAnswer(q.getAnswer())]));
            }
        }

        // The quiz has finished, so the next started activity is the one it opened on completion.
        Intent next = shadowOf(quiz).getNextStartedActivity();
        assertEquals(BreakthroughSuccessActivity.class.getName(), next.getComponent().getClassName());
        BreakthroughSuccessActivity success = Robolectric.buildActivity(BreakthroughSuccessActivity.class, next).setup().get();
        // The count is 2 because the pass holds word ids 1 and 2.
        assertEquals(success.getString(R.string.breakthrough_success_word_count_text, 2),
                ((TextView) success.findViewById(R.id.tv_study_words_count)).getText().toString());
        // The three jewels show, then the upload popup; its button sends the report.
        LocalServer.waitFor("the upload popup", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_upload_pass_data) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_upload_pass_data).performClick();
        // held throws until the server has written db.json, so an exception means not yet.
        LocalServer.waitFor("the server holds the pass report", () -> {
            try {
                return !local.held("wordReports").isEmpty();
            } catch (Exception e) {
                return false;
            }
        });

        // Takes the first stored report; only this test uploads one.
        JsonObject report = local.held("wordReports").get(0).getAsJsonObject("passLevelReport");
        assertNotNull(report);
        assertEquals(1, report.get("courseLevelId").getAsInt());
        assertEquals(3, report.get("jewelNum").getAsInt());
        assertEquals(1, report.get("isPass").getAsInt());
        // The ticked word ids are joined by a comma in the order 1, 2.
        assertEquals("1,2", report.get("tickWordIds").getAsString());
        assertEquals(2, report.getAsJsonArray("wordLibraryList").size());

        // The old app's home reads the same pass: one pass of the book done, its two words learned, its time (sent in ms) in seconds.
        JsonObject home = JsonParser.parseString(local.post("/yc/action/user/data/refresh", "username=13800000001")).getAsJsonObject().getAsJsonObject("data");
        assertEquals(1, home.getAsJsonObject("userBook").get("passedCount").getAsInt());
        assertEquals(2, home.getAsJsonObject("info").get("wordAllCount").getAsInt());
        // A value under 60 shows the time arrived in seconds. A 5-second run, sent as 5000 ms,
        // must read 5.
        assertTrue(home.getAsJsonObject("info").get("studyTime0").getAsLong() < 60);
    }

    @Test
    public void aChoiceLeftToRunOutOfTimeTakesNoLateAnswer() throws Exception {
        BreakthroughActivity quiz = openQuiz();
        // The first question is a choice: left for its 10 s, it costs one blood and marks its right option ...
        QuestionInfo q = ReflectionHelpers.getField(quiz, "questionInfo");
        // Since losing one blood leaves 5, the quiz starts at 6. waitFor advances the looper's
        // clock, so the 10 seconds pass in a fraction of that real time.
        LocalServer.waitFor("the time runs out", () -> ReflectionHelpers.<Integer>getField(quiz, "blood") == 5);
        // ... which, in the half second before the explanation, no longer takes a tap.
        int[] options = q.getType() == 3 || q.getType() == 6 ? image : text;
        // Only the right option is checked, because it is the one the screen marks after the time
        // runs out.
        assertFalse("the right option still takes a tap after the time ran out", quiz.findViewById(options[StaticMethod.getIndexWithAnswer(q.getAnswer())]).isEnabled());
    }

    /** Lin Ming at level 1 of the imported word book, as PassCountDownActivity hands it on: the pass, the report being built, the words chosen. */
    private static BreakthroughActivity openQuiz() throws Exception {
        // Logs in first, so getUserId below has a signed-in user.
        local.login("13800000001");
        BookFiles.importWordBook1001();
        // The host decodes no audio: every sound the screens play is a one-second clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        // The pass carries book 1001 and the word ids 1 and 2; the other arguments are empty or
        // zero.
        WordPass pass = new WordPass("1", 1L, 1, "1", new ArrayList<>(), "Level 1", new ArrayList<>(), 0, 1001L, false,
                new ArrayList<>(Arrays.asList(1L, 2L)), new ArrayList<>(), 0, 0, 0L, 0L, 0L);
        ArrayList<WordPassRecord> words = new ArrayList<>();
        for (long id : new long[]{1, 2}) {
            WordPassRecord record = new WordPassRecord();
            record.setWordId(id);
            record.setBookId(1001L);
            // This reads the database filled by the import, so importWordBook1001 must already
            // have run.
            record.setWord(DBDataManager.getWordInWordById(id).getWordCode());
            words.add(record);
        }
        Bundle extras = new Bundle();
        extras.putParcelable("userPassData", pass);
        extras.putParcelable("WordPassReport", new WordPassReport(UserDataUtil.INSTANCE.getUserId()));
        extras.putParcelableArrayList("userWordInfoList", words);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BreakthroughActivity.class).putExtras(extras);
        // setup() runs the quiz to resumed, so the first question is loading when the caller
        // starts waiting.
        return Robolectric.buildActivity(BreakthroughActivity.class, intent).setup().get();
    }
}
