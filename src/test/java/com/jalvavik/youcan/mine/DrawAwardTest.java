/*
 * Opens the lucky-draw screen for a logged-in account and checks that the first and fourth prize
 * labels hold the texts the server offers.
 */
package com.jalvavik.youcan.mine;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.mine.view.activity.DrawAwardActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Lucky draw: the wheel's prizes are the ones the server offers. */
@RunWith(RobolectricTestRunner.class)
public class DrawAwardTest {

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
    public void theWheelShowsTheServersPrizes() throws Exception {
        local.login("13800000001");
        DrawAwardActivity activity = Robolectric.buildActivity(DrawAwardActivity.class).setup().get();
        TextView first = activity.findViewById(R.id.tv_award_1);
        // The labels start empty and are filled when the server answers, so a non-empty first
        // label is taken as the sign that all the prizes have arrived.
        LocalServer.waitFor("the prizes", () -> first.getText().length() > 0);

        assertEquals("5 coins", first.getText().toString());
        assertEquals("thanks", ((TextView) activity.findViewById(R.id.tv_award_4)).getText().toString());
    }
}
