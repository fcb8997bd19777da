/*
 * Runs the word arena from sign-up to ranking against a LocalServer whose first arena is set to
 * close 45 s after the server starts. The steps follow one fixed order: log in, open the PK tab
 * and the arena list, sign up and confirm two download dialogs, wait for the question archive to
 * unpack, enter the wait screen and answer the quiz, then sleep past the end and enter again. The
 * quiz takes its right answers from the unpacked archive. The static server and end time are
 * shared by the setup and the single test.
 */
package com.jalvavik.youcan.pk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.barrier.json.JsonBook;
import com.jalvavik.youcan.barrier.word.DoBarrier;
import com.jalvavik.youcan.main.view.activity.MainActivity;
import com.jalvavik.youcan.utils.tools.FileTool;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The arena from the PK tab's header: the contest is signed up for, its question archive downloaded,
 * the level quiz answered in contest mode, the answers checked and ranked by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ContestTest {

    /**
     * One server serves the whole class; it is started once before the test and stopped after it.
     */
    private static LocalServer local;
    /** The word arena closes (entry and end) 45 s after the server starts, so its result can be reached in the test. */
    private static long end;

    @BeforeClass
    public static void startServer() throws Exception {
        // Dividing and multiplying by 1000 drops the milliseconds, so end matches the whole second
        // the date text can express, and the later sleep counts from that same instant. For
        // example, 1700000000123 ms becomes 1700000000000, then 1700000045000.
        end = System.currentTimeMillis() / 1000 * 1000 + 45000;
        String closes = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(end));
        // The callback edits the server's data before it is served. Entry close and arena end get
        // the same time, so the contest is open during the quiz and over once the sleep has
        // passed.
        local = LocalServer.start(data -> {
            JsonObject arena = data.getAsJsonArray("arenas").get(0).getAsJsonObject();
            arena.addProperty("comeInArenaEndTime", closes);
            arena.addProperty("endArenaTime", closes);
        });
    }

    @AfterClass
    public static void stopServer() {
        // Shuts down the server started in startServer.
        local.stop();
    }

    @Test
    public void aContestIsSignedDownloadedAnsweredAndRanked() throws Exception {
        // The archive is unpacked under FileTool.getBaseSDCardPath(), so external storage is
        // reported as mounted before anything downloads.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Every media source Robolectric's player is given reports a duration of 1000 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity main = PkScreens.logIn("13800000001");
        LocalServer.click(main.findViewById(R.id.tab_linear_pk));
        LocalServer.waitFor("the PK tab is shown", () -> main.findViewById(R.id.pk_main_ll_arena) != null);
        LocalServer.click(main.findViewById(R.id.pk_main_ll_arena));
        // Robolectric only records the activity MainActivity asked to start, so the arena screen
        // is built here from that intent.
        ChallengeGame arena = Robolectric.buildActivity(ChallengeGame.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView contests = arena.findViewById(R.id.pk_challenge_listview);
        // The list fills from the server asynchronously. Reading rows before both are there would
        // give a wrong or missing view.
        LocalServer.waitFor("the word arenas are listed", () -> contests.getAdapter().getCount() == 2);
        Button join = contests.getAdapter().getView(0, null, contests).findViewById(R.id.game_item_btn_join);
        assertEquals("报名", join.getText().toString());
        // The winter arena has ended; the account took part in it.
        assertEquals("进入赛场", ((Button) contests.getAdapter().getView(1, null, contests).findViewById(R.id.game_item_btn_join)).getText().toString());

        // Signing up asks to download the questions (and, on a mobile network, again).
        join.performClick();
        // With null, any showing AlertDialog counts. The next call passes this dialog, so it waits
        // for a new one rather than taking the one that is still latest.
        AlertDialog first = waitForQuestion(null);
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForQuestion(first).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File questions = new File(FileTool.getBaseSDCardPath(), "books/arena1/txt/qs.txt");
        LocalServer.waitFor("the question archive is unpacked", questions::isFile);
        // The server's held sign-ups number three once this sign-up is kept.
        assertEquals(3, local.held("contestSigns").size());

        // A second click on the same button, now that the sign-up is kept and the archive is on
        // disk, starts ChallengeWait instead of asking again.
        join.performClick();
        Intent toWait = shadowOf(arena).getNextStartedActivity();
        assertEquals(ChallengeWait.class.getName(), toWait.getComponent().getClassName());
        ChallengeWait wait = Robolectric.buildActivity(ChallengeWait.class, toWait).setup().get();
        Button start = wait.findViewById(R.id.wait_btn_start);
        // The start button stays disabled until the contest has begun, so the click waits for it.
        LocalServer.waitFor("the contest has begun", start::isEnabled);
        LocalServer.click(start);

        DoBarrier quiz = Robolectric.buildActivity(DoBarrier.class, shadowOf(wait).getNextStartedActivity()).setup().get();
        TextView progress = quiz.findViewById(R.id.do_tv_progress);
        // The right answers come from the first pass of the unpacked qs.txt, the same file the
        // quiz reads.
        List<JsonBook.PassData.QuesData> asked = JsonBook.getJsonObject(questions).getDatas().get(0).getData();
        int[] buttons = {R.id.do_text_btn_a, R.id.do_text_btn_b, R.id.do_text_btn_c, R.id.do_text_btn_d};
        for (int i = 0; i < asked.size(); i++) {
            String shown = (i + 1) + "/" + asked.size();
            // Waiting for the progress text "i/n", e.g. "2/4", keeps a click from landing on the
            // previous question.
            LocalServer.waitFor("question " + shown, () -> progress.getText().toString().equals(shown));
            // "ABCD".indexOf turns the answer letter into a button index: "C" gives 2, which is
            // do_text_btn_c. A letter outside ABCD gives -1 and the array access throws.
            LocalServer.click(quiz.findViewById(buttons["ABCD".indexOf(asked.get(i).getAnswer())]));
        }
        LocalServer.waitFor("the answer report opens", () -> shadowOf(quiz).peekNextStartedActivity() != null);
        Intent toReport = shadowOf(quiz).getNextStartedActivity();
        assertEquals(AnswerReport2.class.getName(), toReport.getComponent().getClassName());
        // The third held submission is this quiz's. It names contest 1 and counts four right
        // answers.
        JsonObject kept = local.held("contestSubmits").get(2);
        assertEquals(1, kept.get("contestId").getAsInt());
        assertEquals(4, kept.get("rightCounts").getAsInt());
        // The report: all right; the contest has not ended, so its result is not offered yet.
        AnswerReport2 report = Robolectric.buildActivity(AnswerReport2.class, toReport).setup().get();
        assertEquals("4", ((TextView) report.findViewById(R.id.report_tv_right)).getText().toString());
        // The end time has not passed yet, so the result button is gone.
        assertEquals(View.GONE, report.findViewById(R.id.report_btn_result).getVisibility());

        // A minute after the end, the arena entered again opens the kept report, which offers the ranking.
        Thread.sleep(Math.max(0, end + 61000 - System.currentTimeMillis()));
        LocalServer.click(main.findViewById(R.id.pk_main_ll_arena));
        ChallengeGame again = Robolectric.buildActivity(ChallengeGame.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView listed = again.findViewById(R.id.pk_challenge_listview);
        LocalServer.waitFor("the word arenas are listed", () -> listed.getAdapter().getCount() == 2);
        listed.getAdapter().getView(0, null, listed).findViewById(R.id.game_item_btn_join).performClick();
        // Entering the arena again goes through ChallengeWait, which straight away starts
        // AnswerReport2 for the kept report.
        ChallengeWait entered = Robolectric.buildActivity(ChallengeWait.class, shadowOf(again).getNextStartedActivity()).setup().get();
        AnswerReport2 kept2 = Robolectric.buildActivity(AnswerReport2.class, shadowOf(entered).getNextStartedActivity()).setup().get();
        assertEquals("查看结果", ((TextView) kept2.findViewById(R.id.report_btn_result)).getText().toString());
        LocalServer.click(kept2.findViewById(R.id.report_btn_result));
        GameResult result = Robolectric.buildActivity(GameResult.class, shadowOf(kept2).getNextStartedActivity()).setup().get();
        ListView ranking = result.findViewById(R.id.pk_listview_rank);
        // Header rows are subtracted, so only ranked entries count; exactly one is expected.
        LocalServer.waitFor("the ranking lists the account", () -> ranking.getAdapter().getCount() - ranking.getHeaderViewsCount() == 1);
    }

    /**
     * Polls until the latest dialog is a showing AlertDialog that is not before, then returns it.
     */
    private static AlertDialog waitForQuestion(Dialog before) throws InterruptedException {
        LocalServer.waitFor("a question to confirm", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
