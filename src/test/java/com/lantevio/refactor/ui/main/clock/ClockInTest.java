/*
 * Runs the clock-in screen twice against one local server that the whole class shares. The first
 * instance must show a count of "0" with the button enabled, and clicking the button must finish
 * the screen. A second instance, built afterwards, reads the server again and must show "1", with
 * the button disabled and labelled "今日已打卡". The order matters: the second screen only passes
 * because the first one's click was stored on the server.
 */
package com.lantevio.refactor.ui.main.clock;

import static com.lantevio.refactor.ui.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.jalvavik.youcan.R;
import com.lantevio.refactor.ui.LocalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Clock-in: the screen clocks in on the server, and shows today as done when opened again. */
@RunWith(RobolectricTestRunner.class)
public class ClockInTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start("clock-in");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void clockingInShowsTodayAsDoneAfterwards() throws Exception {
        server.login("13800000001");

        ClockInActivity first = Robolectric.buildActivity(ClockInActivity.class).setup().get();
        TextView count = first.findViewById(R.id.clock_in_clock_in_count);
        TextView button = first.findViewById(R.id.clock_in_clock);
        // The count is set only after the screen's request answers, so the test waits for "0"
        // before checking the button; the layout's initial text would not prove anything.
        idleUntil(() -> "0".equals(count.getText().toString()));
        assertEquals("0", count.getText().toString());
        assertTrue(button.isEnabled());
        button.performClick();
        // The screen finishing is the only sign of success the test waits on, so it must come
        // after the click's server round trip.
        idleUntil(first::isFinishing);
        assertTrue("a successful clock-in closes the screen", first.isFinishing());

        // A new activity rather than the first one, so the count and the button state are loaded
        // from the server again.
        ClockInActivity again = Robolectric.buildActivity(ClockInActivity.class).setup().get();
        TextView count2 = again.findViewById(R.id.clock_in_clock_in_count);
        TextView button2 = again.findViewById(R.id.clock_in_clock);
        idleUntil(() -> "1".equals(count2.getText().toString()));
        assertEquals("1", count2.getText().toString());
        assertFalse("today is already clocked in", button2.isEnabled());
        assertEquals("今日已打卡", button2.getText().toString());
    }
}
