package com.jalvavik.youcan.pk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalvavik.youcan.BookFiles;
import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.pk.view.activity.ArenaAnswerReportActivity;
import com.jalvavik.youcan.pk.view.activity.ArenaGameResultActivity;
import com.jalvavik.youcan.pk.view.activity.ArenaListActivity;
import com.jalvavik.youcan.pk.view.activity.ArenaWordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

/**
 * The word arena: the list shows the server's arena, entering it gives its questions, and the
 * round (every question answered "don't know") ends in a report the server keeps and the first arena badge;
 * the ended arena's result ranks the answers the old contest screen sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ArenaTest {

    private LocalServer local;

    @Before
    public void startServer() throws Exception {
        local = LocalServer.start();
    }

    @After
    public void stopServer() {
        local.stop();
    }

    /** Logs in, opens the arena list and enters the open word arena: its round, on its first question. */
    private ArenaWordActivity enterTheWordArena() throws Exception {
        // Sounds a minute long: the round's music, restarted by its own completion listener while it loops, is not done within a round here.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        local.login("13800000001");
        BookFiles.importWordBook1001();

        ArenaListActivity list = Robolectric.buildActivity(ArenaListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_pk_chall_list);
        LocalServer.waitFor("the arena list", () -> rv.getAdapter().getItemCount() > 0);
        // The open word arena, and the ended winter one.
        assertEquals(2, rv.getAdapter().getItemCount());
        Button join = LocalServer.row(rv, 0).findViewById(R.id.game_item_btn_join);
        assertEquals("进入赛场", join.getText().toString());
        join.performClick();

        LocalServer.waitFor("the arena's questions", () -> shadowOf(list).peekNextStartedActivity() != null);
        Intent round = shadowOf(list).getNextStartedActivity();
        assertEquals(ArenaWordActivity.class.getName(), round.getComponent().getClassName());
        return Robolectric.buildActivity(ArenaWordActivity.class, round).setup().get();
    }

    @Test
    public void aWordArenaRoundEndsInACommittedReport() throws Exception {
        ArenaWordActivity quiz = enterTheWordArena();
        TextView progress = quiz.findViewById(R.id.tv_word_progress);
        for (int i = 1; i <= 4; i++) {
            String shown = quiz.getString(R.string.pass_word_count_progress_text, i, 4);
            LocalServer.waitFor("question " + i, () -> shown.equals(progress.getText().toString()));
            LocalServer.click(quiz.findViewById(R.id.tv_do_not_know));
        }
        LocalServer.waitFor("the report screen", () -> shadowOf(quiz).peekNextStartedActivity() != null);
        Intent report = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ArenaAnswerReportActivity.class.getName(), report.getComponent().getClassName());
        // The first arena finished earns the first arena badge.
        assertEquals(1, report.getIntExtra("EXTRA_CHALL_ARENA_BADGE", -1));

        List<JsonObject> records = local.held("arenaRecords");
        assertEquals(1, records.size());
        assertEquals(1, records.get(0).get("arenaId").getAsInt());
        assertEquals(0, records.get(0).get("correctCount").getAsInt());
        assertEquals(4, records.get(0).get("errorCount").getAsInt());

        // Back on the list, the arena the account came into and answered offers its answers.
        ArenaListActivity again = Robolectric.buildActivity(ArenaListActivity.class).setup().get();
        RecyclerView rows = again.findViewById(R.id.rv_pk_chall_list);
        LocalServer.waitFor("the arena list again", () -> rows.getAdapter().getItemCount() > 0);
        Button answers = LocalServer.row(rows, 0).findViewById(R.id.game_item_btn_join);
        assertEquals("查看答题结果", answers.getText().toString());
        answers.performClick();
        assertEquals(ArenaAnswerReportActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // The ended winter arena offers its result: both accounts' answers (sent from the old contest screen), more right first.
        rows.scrollToPosition(1);
        Button result = LocalServer.row(rows, 1).findViewById(R.id.game_item_btn_join);
        assertEquals("查看比赛结果", result.getText().toString());
        result.performClick();
        ArenaGameResultActivity ranking = Robolectric.buildActivity(ArenaGameResultActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        RecyclerView ranked = ranking.findViewById(R.id.rv_rank_list);
        LocalServer.waitFor("the ranking's answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, ranked.getAdapter().getItemCount());
        assertEquals("Zhou Yu", ((TextView) LocalServer.row(ranked, 0).findViewById(R.id.tv_chall_user_name)).getText().toString());
        ranked.scrollToPosition(1);
        assertEquals("Lin Ming", ((TextView) LocalServer.row(ranked, 1).findViewById(R.id.tv_chall_user_name)).getText().toString());
    }

    @Test
    public void aSecondTapInThePauseAfterAnAnswerScoresNothing() throws Exception {
        ArenaWordActivity quiz = enterTheWordArena();
        TextView progress = quiz.findViewById(R.id.tv_word_progress);
        LocalServer.click(quiz.findViewById(R.id.tv_do_not_know));
        LocalServer.click(quiz.findViewById(R.id.tv_do_not_know));
        String second = quiz.getString(R.string.pass_word_count_progress_text, 2, 4);
        LocalServer.waitFor("question 2 is shown", () -> second.equals(progress.getText().toString()));
    }

    @Test
    public void anArenaThatEndsDuringAQuestionIsSubmittedOnce() throws Exception {
        local.stop();
        String ends = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 20000));
        local = LocalServer.start(data -> data.getAsJsonArray("arenas").get(0).getAsJsonObject().addProperty("endArenaTime", ends));
        ArenaWordActivity quiz = enterTheWordArena();
        // The main looper kept at real time: the arena's end comes while a question waits for its answer.
        for (long until = System.currentTimeMillis() + 40000; shadowOf(quiz).peekNextStartedActivity() == null && System.currentTimeMillis() < until; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertEquals(ArenaAnswerReportActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        // The question left on screen times out no more, so nothing is submitted again.
        for (long until = System.currentTimeMillis() + 15000; local.held("arenaRecords").size() == 1 && System.currentTimeMillis() < until; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(1, local.held("arenaRecords").size());
    }
}
