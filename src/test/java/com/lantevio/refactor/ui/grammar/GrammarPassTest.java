/*
 * Walks a grammar pass through the screens against a StubServer on a system-chosen loopback port.
 * The server's address is published in the "youcan.server" system property and re-read by
 * ServerSetting. After a login on the login screen and the choice of book 1002, the home screen is
 * opened only to store study card days, and then the course map is opened. listedLevel taps a
 * course tile and the first row of its list to get the GrammarCourseData the app would pass on.
 * play drives GrammarChallengeActivity with two answers and returns the intent for the results
 * screen. A failed try is submitted first and must leave the level without reports; the passing
 * try must reach the server with 3 jewels and unlock course 2.
 */
package com.lantevio.refactor.ui.grammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.loader.netloader.ServerSetting;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.GrammarCourseData;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.model.request.GrammarPassReport;
import com.lantevio.refactor.ui.LocalServer;
import com.lantevio.refactor.ui.grammar.fragment.GrammarChallengeOnlyChoiceFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * A grammar pass: the challenge opens with the questions the local server returns for the level,
 * the answers are given, and the results screen submits the pass report; a failed try before it
 * leaves the level without a pass.
 */
@RunWith(RobolectricTestRunner.class)
public class GrammarPassTest {

    /**
     * Shared by the whole class: started once in startServer and stopped in stopServer.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Each run gives the server a new, empty temporary directory for its state, while its data
        // comes from stubs/server/data.json.
        File state = Files.createTempDirectory("grammar-pass").toFile();
        // Port 0 lets the system pick a free port; address() then gives the host and port actually
        // bound.
        server = new StubServer(new File("stubs/server/data.json"), state).start("127.0.0.1", 0);
        // The app finds the server through this property once ServerSetting reads it.
        System.setProperty("youcan.server", server.address());
        // Read again: an earlier test class in the same sandbox may have loaded the setting unset.
        ServerSetting.read();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property and reading the setting again leaves later test classes in the
        // same sandbox with the setting unset.
        System.clearProperty("youcan.server");
        ServerSetting.read();
    }

    /**
     * Polls up to 200 times with a 25 ms sleep each, so about five seconds, idling the main looper
     * on every pass so that posted callbacks run. It returns without failing when time runs out,
     * so every caller asserts its condition afterwards.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A last idle runs any work posted just before the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aGrammarPassOpensWithTheServersQuestionsAndSubmitsItsReport() throws Exception {
        // The host's media player knows every sound as one second long (the answer clicks play).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Logged in on the login screen, the grammar textbook chosen.
        com.jalvavik.youcan.LocalServer.loginOnScreen("13800000001");
        MMKVUtil.INSTANCE.setCurrentTextbookId(1002L);
        MMKVUtil.INSTANCE.setCurrentTextbookType(1);
        // The home keeps the textbook's study card days from the server (the level list opens levels only with some left).
        Robolectric.buildActivity(com.lantevio.refactor.ui.main.MainActivity.class).setup();
        // MainActivity is built only to store the card days; its screen is not used further.
        idleUntil(() -> MMKVUtil.INSTANCE.getVipDay() > 0);

        // The course map stays open under the course's screens; going back to it resumes it (its onResume asks again).
        ActivityController<MiddleGrammarPassListActivity> mapScreen = Robolectric.buildActivity(MiddleGrammarPassListActivity.class).setup();
        MiddleGrammarPassListActivity map = mapScreen.get();
        // A failed try first (the second answer wrong: 50%, no jewel); its report is kept but is no pass of the level.
        GrammarCourseData first = listedLevel(map, R.id.grammar_pass_list_0);
        // Stopped here before any level is played, so the later restart().resume() is a real
        // return to the map.
        mapScreen.pause().stop();
        // B then B: the first answer is right and the second wrong, since the level's answers are
        // B and C.
        Intent failed = play(first, R.id.grammar_pass_choice_question_container_b, R.id.grammar_pass_choice_question_container_b);
        assertEquals(0, failed.<GrammarPassReport>getParcelableExtra("GrammarPassReport").getIsPass());
        Robolectric.buildActivity(GrammarPassResultsActivity.class, failed).setup();
        // The results screen submits in the background; the latest toast showing the success text
        // is the sign that the submit has ended.
        idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Listing the level again reads its data from the server afresh, so an empty
        // grammarStudentReports shows the failed report is not attached to the level.
        GrammarCourseData level = listedLevel(map, R.id.grammar_pass_list_0);
        assertTrue("the failed try shows as a pass", level.getGrammarStudentReports().isEmpty());

        // B then C answers both questions right.
        Intent results = play(level, R.id.grammar_pass_choice_question_container_b, R.id.grammar_pass_choice_question_container_c);
        GrammarPassReport sent = results.getParcelableExtra("GrammarPassReport");
        assertEquals(2, sent.getPracticeCorrectCount());
        assertEquals(1, sent.getIsPass());
        // The level's first pass, of course 1's last level.
        assertEquals(1, sent.getLastCourseLevelIsPass());

        // The results screen shows the time in whole minutes (under one, plus one) and submits the report; the level then carries it on the server.
        GrammarPassResultsActivity shown = Robolectric.buildActivity(GrammarPassResultsActivity.class, results).setup().get();
        assertEquals("1", ((TextView) shown.findViewById(R.id.activity_grammar_results_time)).getText().toString());
        // A one-slot array lets the polling lambda hand out its last result, since a lambda
        // captures only effectively final locals.
        JsonArray[] reports = new JsonArray[1];
        idleUntil(() -> {
            // Asks the server directly with the app's stored user id and token, not any screen.
            reports[0] = levelReports(UserDataUtil.INSTANCE.getUserId(), MMKVUtil.INSTANCE.getToken());
            return reports[0].size() > 0;
        });
        // Still empty here means the polling gave up after its roughly five seconds.
        assertEquals("no pass report reached the server", 1, reports[0].size());
        JsonObject kept = reports[0].get(0).getAsJsonObject();
        assertEquals(1, kept.get("isPass").getAsInt());
        assertEquals(3, kept.get("jewelNum").getAsInt());
        // Ids 1 and 2, the two questions answered right, kept as one comma-separated string.
        assertEquals("1,2", kept.get("correctPracticeIds").getAsString());

        // Level 1 was course 1's last: back on the same course map, course 2 opens as well, at its first level.
        mapScreen.restart().resume();
        // The map refreshes from the server on resume, so tile 1's enabled state is polled rather
        // than read at once.
        idleUntil(() -> map.findViewById(R.id.grammar_pass_list_1).isEnabled());
        assertTrue("course 2 stayed locked", map.findViewById(R.id.grammar_pass_list_1).isEnabled());
        // Only course 2 opens; course 3's tile stays disabled.
        assertFalse(map.findViewById(R.id.grammar_pass_list_2).isEnabled());
        assertEquals("Subject pronouns", listedLevel(map, R.id.grammar_pass_list_1).getLevelName());
    }

    /** A course's first level as its list hands it on a tap (the course's tile on the map, its first level). */
    private static GrammarCourseData listedLevel(MiddleGrammarPassListActivity map, int tile) throws InterruptedException {
        // A tile is tapped only once it is enabled, since the map enables tiles after its data
        // arrives.
        idleUntil(() -> map.findViewById(tile).isEnabled());
        map.findViewById(tile).performClick();
        // The intent started by the tile click is fed into a new course list activity; Robolectric
        // does not launch started activities by itself.
        GrammarPassCourseListActivity list = Robolectric.buildActivity(GrammarPassCourseListActivity.class,
                shadowOf(map).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.common_recycler);
        idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        LocalServer.row(rows, 0).performClick();
        // The level is taken from the intent the row click started, so callers get exactly the
        // parceled data the challenge would receive.
        return shadowOf(list).getNextStartedActivity().getParcelableExtra("GrammarCourseData");
    }

    /** The level's challenge, the two questions answered with these options; the results screen it starts. */
    private static Intent play(GrammarCourseData level, int first, int second) throws InterruptedException {
        // The report as GrammarTransPartOneActivity starts it.
        GrammarPassReport report = new GrammarPassReport().setStudentId(UserDataUtil.INSTANCE.getUserId())
                .setTextBookId(MMKVUtil.INSTANCE.getCurrentTextbookId())
                .setCourseId(1)
                .setCourseLevelId(level.getCourseLevelId())
                .setCourseLevelCode(level.getLevelCode());
        // GrammarChallengeActivity reads both extras: the level whose questions it loads and the
        // report it fills in.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GrammarChallengeActivity.class)
                .putExtra("GrammarCourseData", level)
                .putExtra("GrammarPassReport", report);
        GrammarChallengeActivity challenge = Robolectric.buildActivity(GrammarChallengeActivity.class, start).setup().get();

        ViewPager pager = challenge.findViewById(R.id.grammar_challenge_viewPager);
        // The adapter is set only once the questions have come from the server.
        idleUntil(() -> pager.getAdapter() != null);
        assertNotNull("the questions did not load", pager.getAdapter());
        // The server holds two single-choice questions for this level (answers B and C).
        assertEquals(2, pager.getAdapter().getCount());

        // Pages are pulled from the fragment manager and sorted by questionIndex, so first and
        // second go to pages 0 and 1.
        List<GrammarChallengeOnlyChoiceFragment> pages = new ArrayList<>();
        for (Fragment f : challenge.getSupportFragmentManager().getFragments()) {
            if (f instanceof GrammarChallengeOnlyChoiceFragment) pages.add((GrammarChallengeOnlyChoiceFragment) f);
        }
        pages.sort((a, b) -> a.requireArguments().getInt("questionIndex") - b.requireArguments().getInt("questionIndex"));
        assertEquals(2, pages.size());
        // The first page's stem confirms that the pages hold the server's questions and that the
        // sort put question 0 first.
        assertEquals("There are two ___ on the desk.",
                ((TextView) pages.get(0).requireView().findViewById(R.id.grammar_pass_choice_question_stem)).getText().toString());

        pages.get(0).requireView().findViewById(first).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pages.get(1).requireView().findViewById(second).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View next = challenge.findViewById(R.id.common_toolbar_next);
        // The next button must be visible after both answers; clicking it starts the results
        // screen.
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Consuming the intent here means a later call sees only the activities started after it.
        Intent results = shadowOf(challenge).getNextStartedActivity();
        assertNotNull(results);
        assertEquals(GrammarPassResultsActivity.class.getName(), results.getComponent().getClassName());
        return results;
    }

    /** The reports the server keeps for level 1 of course 1 (read as JSON: the stand-in hands passBeginTime back as sent). */
    private static JsonArray levelReports(int studentId, String token) {
        try {
            // Queries textbook 1002, course code 1, and the first element of obj is taken as level
            // 1.
            HttpURLConnection http = (HttpURLConnection) new URL("http://" + server.address()
                    + "/yx/app/queryGrammarCourseLevelAndReport?studentId=" + studentId + "&textBookId=1002&courseCode=1").openConnection();
            http.setRequestProperty("Authorization", "Bearer " + token);
            try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
                JsonObject answer = JsonParser.parseReader(in).getAsJsonObject();
                return answer.getAsJsonArray("obj").get(0).getAsJsonObject().getAsJsonArray("grammarStudentReports");
            }
        } catch (Exception e) {
            // Any network or parse failure becomes an AssertionError, which fails the test at
            // once, even from inside idleUntil's polling.
            throw new AssertionError(e);
        }
    }
}
