/*
 * Types feedback on the feedback screen, submits it and checks the entry the server keeps,
 * including the account's phone and name, which the typed text does not contain.
 */
package com.jalvavik.youcan.mine;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.mine.view.activity.FeedbackActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Feedback: the text submitted from the screen is kept by the server with the user's account and name. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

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
    public void submittedFeedbackIsKept() throws Exception {
        local.login("13800000001");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.feed_back_edit)).setText("The spelling keyboard is too small.");
        // Submitting is done through the title bar's right-hand button, fl_right_bt.
        LocalServer.click(activity.findViewById(R.id.fl_right_bt));

        // held declares a checked exception that the condition lambda cannot throw, so any failure
        // counts as not kept yet and the wait goes on.
        LocalServer.waitFor("the feedback is kept", () -> {
            try {
                return !local.held("feedback").isEmpty();
            } catch (Exception e) {
                return false;
            }
        });
        JsonObject kept = local.held("feedback").get(0);
        assertEquals("The spelling keyboard is too small.", kept.get("suggest").getAsString());
        assertEquals("13800000001", kept.get("phone").getAsString());
        assertEquals("Lin Ming", kept.get("name").getAsString());
    }
}
