/*
 * Plays one four-question random word PK against the robot on a local stub server shared by the
 * whole class, answering every question with option A. The robot's delays run on an RxJava
 * TestScheduler that each poll moves forward by 100 ms. The first wait uses LocalServer.waitFor
 * and the later ones use settle, which leaves the main looper's clock alone. After the last answer
 * the test expects the win screen and reads the report the server kept.
 */
package com.jalvavik.youcan.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.pk.view.activity.PKSuccessActivity;
import com.jalvavik.youcan.pk.view.activity.RandomWordPKActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A random word PK against the robot (RandomWordPKActivity, started from PKModeActivity without
 * extras): the user answers every question right before the robot, wins, and the report is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class RandomWordPkTest {

    /**
     * Started once for the class and stopped after it; the test logs in by itself.
     */
    private static LocalServer local;

    @BeforeClass
    public static void startServer() throws Exception {
        local = LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        local.stop();
    }

    @After
    public void realSchedulers() {
        // Restores RxJava's real computation scheduler so the TestScheduler installed in the test
        // does not leak into later tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void aRoundAgainstTheRobotEndsInTheKeptReport() throws Exception {
        local.login("13800000001");
        // Every sound is a ten-minute clip: the looping background music never comes round in the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        // The robot's thinking time (5 to 10 s) and the pause between questions run on this clock.
        TestScheduler rx = new TestScheduler();
        // Installed before the activity is built, so the screen's computation-scheduler timers are
        // created on rx.
        RxJavaPlugins.setComputationSchedulerHandler(s -> rx);
        ActivityController<RandomWordPKActivity> screen = Robolectric.buildActivity(RandomWordPKActivity.class).setup();
        RandomWordPKActivity pk = screen.get();
        TextView rate = pk.findViewById(R.id.tv_pk_ques_rate);

        for (int i = 1; i <= 4; i++) {
            // The progress text expected for question i of 4, built from the app's own format
            // string.
            String shown = pk.getString(R.string.pk_ques_rate, i, 4);
            // The first question comes after the intro (its animations need the looper's clock).
            if (i == 1) {
                LocalServer.waitFor("question 1 is shown", () -> tick(rx) && rate.getText().toString().equals(shown));
            } else {
                PkScreens.settle("question " + i + " is shown", () -> tick(rx) && rate.getText().toString().equals(shown));
            }
            // The user leaves the app mid-question and comes back; the match goes on.
            if (i == 2) screen.pause().stop().start().resume();
            // Option A holds the word's meaning; the user answers before the robot.
            LocalServer.click(pk.findViewById(R.id.fl_option_container_a));
            // The user's total grows by 155 for each question answered first: 155, 310, 465, then
            // 620.
            assertEquals(String.valueOf(155 * i), ((TextView) pk.findViewById(R.id.tv_user_a_item)).getText().toString());
        }
        // peekNextStartedActivity leaves the intent in place, so the next line can still take it.
        PkScreens.settle("the win screen opens", () -> tick(rx) && shadowOf(pk).peekNextStartedActivity() != null);
        assertEquals(PKSuccessActivity.class.getName(), shadowOf(pk).getNextStartedActivity().getComponent().getClassName());

        List<JsonObject> kept = local.held("pkRecords");
        assertEquals(1, kept.size());
        JsonObject report = kept.get(0);
        assertFalse(report.get("grammar").getAsBoolean());
        assertEquals(101, report.get("fromStudentId").getAsInt());
        assertEquals(0, report.get("robotId").getAsInt());
        assertEquals(620, report.get("fromScore").getAsInt());
        assertEquals(2, report.get("fromWinOrLose").getAsInt());
        assertEquals(20, report.get("fromCoinsCount").getAsInt());
        assertEquals("1,2,3,4", report.get("fromCorrectWordIds").getAsString());
        // The robot scores 150 for each question it got right after the user.
        String robotRight = report.get("toCorrectWordIds").getAsString();
        // Guards the empty case, because splitting an empty string yields one empty element, which
        // would count as one right answer. For example, "2,4" gives 2 x 150 = 300.
        assertEquals(150 * (robotRight.isEmpty() ? 0 : robotRight.split(",").length), report.get("toScore").getAsInt());
    }

    /**
     * Moves the Rx clock by 100 ms and returns true. It can therefore lead the && in a polled
     * condition and advance time on every poll.
     */
    private static boolean tick(TestScheduler rx) {
        rx.advanceTimeBy(100, TimeUnit.MILLISECONDS);
        return true;
    }
}
