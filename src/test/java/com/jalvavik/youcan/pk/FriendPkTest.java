/*
 * Checks the older friend PK screen against a LocalServer, building FriendPkActivity twice from
 * one intent. The first screen sends a right-now challenge and waits, and the test checks the
 * challenge and notice the server keeps. The second screen picks study time, opens the reward
 * list, then sends. Held challenges build up in order, so the study-time one is read at index 1.
 */
package com.jalvavik.youcan.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.pk.view.activity.FriendPkActivity;
import com.jalvavik.youcan.pk.view.activity.PKRewardListActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/**
 * The old friend PK screen opened from a friend's page: "start PK now" sends the challenge, the
 * server keeps it against the friend the app names (beChallenger), and the screen waits for the answer;
 * a study-time PK, with the server's rewards to choose from, is kept as an invitation of its type.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendPkTest {

    private static LocalServer local;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is shared by the class and stopped in stopServer.
        local = LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        local.stop();
    }

    @Test
    public void startPkNowReachesTheServer() throws Exception {
        local.login("13800000001");
        // The same intent, with the friend's username and isFamily 1, is used for both screens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendPkActivity.class)
                .putExtra("friend", "13800000002").putExtra("isFamily", 1);
        FriendPkActivity screen = Robolectric.buildActivity(FriendPkActivity.class, intent).setup().get();
        screen.findViewById(R.id.rb_pk_right_now).performClick();
        Button start = screen.findViewById(R.id.friend_btn_start);
        assertEquals("开始PK", start.getText().toString());
        LocalServer.click(start);

        // The button is disabled only once the server has accepted the invitation, and its text
        // changes to the waiting message.
        LocalServer.waitFor("the invitation is sent", () -> !start.isEnabled());
        assertEquals("邀请成功，等待对方接受", start.getText().toString());
        List<JsonObject> challenges = local.held("pkChallenges");
        assertEquals(1, challenges.size());
        JsonObject pk = challenges.get(0);
        // fromId and toId are the server's ids for the logged-in account and the friend named in
        // the intent. chanType and scores are kept as strings.
        assertEquals(101, pk.get("fromId").getAsInt());
        assertEquals(102, pk.get("toId").getAsInt());
        assertEquals("8", pk.get("chanType").getAsString());
        assertEquals("5", pk.get("scores").getAsString());
        // Zhou Yu is told of the challenge.
        assertFalse(local.held("notices").isEmpty());

        // A study-time PK is an invitation of its type too; the rewards to offer are the server's custom ones after the coins.
        FriendPkActivity studyTime = Robolectric.buildActivity(FriendPkActivity.class, intent).setup().get();
        studyTime.findViewById(R.id.rb_pk_study_time).performClick();
        // The reward row starts PKRewardListActivity; it is built from the intent Robolectric
        // recorded.
        LocalServer.click(studyTime.findViewById(R.id.ll_reward));
        PKRewardListActivity rewards = Robolectric.buildActivity(PKRewardListActivity.class,
                Shadows.shadowOf(studyTime).getNextStartedActivity()).setup().get();
        RecyclerView rewardList = rewards.findViewById(R.id.rv_reward_list);
        // The rewards load from the server asynchronously; four items are expected.
        LocalServer.waitFor("the rewards", () -> rewardList.getAdapter().getItemCount() == 4);
        Button send = studyTime.findViewById(R.id.friend_btn_start);
        LocalServer.click(send);
        LocalServer.waitFor("the study-time invitation is sent", () -> !send.isEnabled());
        // The second held challenge is the study-time one, with chanType "1".
        assertEquals("1", local.held("pkChallenges").get(1).get("chanType").getAsString());
    }
}
