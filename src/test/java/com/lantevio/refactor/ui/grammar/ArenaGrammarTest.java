/*
 * Plays one grammar arena round through the real screens against a local server. With book 1002 of
 * type 1 set as current, the arena list loads one arena, and its join button starts
 * ArenaGrammarActivity. The round's pages are forced into existence by measuring and laying out
 * the window. They are then gathered from the fragment manager, sorted by their "questionIndex"
 * argument and answered B, C, A, so the first two are right and the third wrong. The last answer
 * starts ArenaAnswerReportActivity. The server's held "arenaRecords" must then hold one record for
 * arena 2 with 2 correct, 1 error and error question 3.
 */
package com.lantevio.refactor.ui.grammar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.pk.view.activity.ArenaAnswerReportActivity;
import com.jalvavik.youcan.pk.view.activity.ArenaListActivity;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.ui.grammar.fragment.GrammarChallengeOnlyChoiceFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The grammar arena: entering the server's grammar arena gives its questions; answering the last one
 * ends the round in a report the server keeps (with the wrong question) and the arena report screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ArenaGrammarTest {

    private static LocalServer local;

    @BeforeClass
    public static void startServer() throws Exception {
        local = LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        local.stop();
    }

    @Test
    public void aGrammarArenaRoundEndsInTheCommittedReport() throws Exception {
        // Every media source is reported as a 1000 ms clip, so the sound played on an answer has a
        // known length under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        local.login("13800000001");
        // The grammar book is the current one (the arena list follows it).
        MMKVUtil.INSTANCE.setCurrentTextbookId(1002L);
        MMKVUtil.INSTANCE.setCurrentTextbookType(1);
        ArenaListActivity list = Robolectric.buildActivity(ArenaListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_pk_chall_list);
        // The list fills from the server asynchronously; waitFor polls until a row exists before
        // the exact count of one is checked.
        LocalServer.waitFor("the arena list", () -> rv.getAdapter().getItemCount() > 0);
        assertEquals(1, rv.getAdapter().getItemCount());
        Button join = LocalServer.row(rv, 0).findViewById(R.id.game_item_btn_join);
        join.performClick();
        // Joining fetches the questions first, so the round's intent appears only after they come
        // back.
        LocalServer.waitFor("the arena's questions", () -> shadowOf(list).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, unlike the peek used while waiting.
        Intent round = shadowOf(list).getNextStartedActivity();
        assertEquals(ArenaGrammarActivity.class.getName(), round.getComponent().getClassName());

        ArenaGrammarActivity quiz = Robolectric.buildActivity(ArenaGrammarActivity.class, round).setup().get();
        // The pager makes its pages when laid out.
        View root = quiz.getWindow().getDecorView();
        // An exact 1080 by 1920 measure and layout, followed by idling the main looper, lets the
        // pager create its fragments; before this the fragment manager holds no question pages.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        List<GrammarChallengeOnlyChoiceFragment> pages = new ArrayList<>();
        for (Fragment f : quiz.getSupportFragmentManager().getFragments()) {
            if (f instanceof GrammarChallengeOnlyChoiceFragment) pages.add((GrammarChallengeOnlyChoiceFragment) f);
        }
        // The fragment manager's order is not relied on; pages are sorted ascending by
        // questionIndex so that options[i] is matched to question i.
        pages.sort((a, b) -> a.requireArguments().getInt("questionIndex") - b.requireArguments().getInt("questionIndex"));
        // The server's three grammar questions of book 1002 (answers B, C, C): two right, the last wrong.
        assertEquals(3, pages.size());
        // One option per page, index for index: B and C match the first two answers, and A misses
        // the third's C.
        int[] options = {R.id.grammar_pass_choice_question_container_b, R.id.grammar_pass_choice_question_container_c,
                R.id.grammar_pass_choice_question_container_a};
        for (int i = 0; i < 3; i++) {
            pages.get(i).requireView().findViewById(options[i]).performClick();
            // Each click's posted work is drained before the next page is answered.
            shadowOf(Looper.getMainLooper()).idle();
        }

        LocalServer.waitFor("the report screen", () -> shadowOf(quiz).peekNextStartedActivity() != null);
        Intent report = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ArenaAnswerReportActivity.class.getName(), report.getComponent().getClassName());
        // Exactly one record means the round was committed once.
        List<JsonObject> records = local.held("arenaRecords");
        assertEquals(1, records.size());
        assertEquals(2, records.get(0).get("arenaId").getAsInt());
        assertEquals(2, records.get(0).get("correctCount").getAsInt());
        assertEquals(1, records.get(0).get("errorCount").getAsInt());
        // The single wrong answer appears as errorPracticePassId 3, the third question.
        assertEquals(3, records.get(0).getAsJsonArray("arenaStudentErrorPracticePassList").get(0).getAsJsonObject()
                .get("errorPracticePassId").getAsInt());
    }
}
