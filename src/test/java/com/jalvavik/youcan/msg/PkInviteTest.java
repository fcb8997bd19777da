/*
 * Posts two PK invitations from the second account, then reads the server's notices to open
 * MessagePkDetailActivity in its two ways. The first screen gets the notice's status, PK id and
 * message id, and the test refuses it. The second gets only the PK id with status 1 and a
 * challenger, and the test agrees. After each click the test waits for the answer text on the
 * agree button, then reads the held challenge status and the notice's hasOper. open adds the title
 * and text shared by both screens, and status wraps the held lookup.
 */
package com.jalvavik.youcan.msg;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.msg.view.activity.MessagePkDetailActivity;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A PK invitation's detail: refusing from the message (msg_id, as MessageSubActivity opens it) and
 * agreeing from the push (pk_id, as MyPushReceiver opens it) reach the server's PK and message.
 */
@RunWith(RobolectricTestRunner.class)
public class PkInviteTest {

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
    public void refusingAndAgreeingReachTheServer() throws Exception {
        // Zhou Yu sends Lin Ming two invitations. chanType 1 (study time): an agreed real-time one
        // (8/9) would open the PK socket.
        local.login("13800000002");
        // Two invitations give two notices and two challenges, so the refusal and the agreement
        // never touch the same PK.
        for (int i = 0; i < 2; i++) {
            local.post("/yc/action/user/challenge/online/scores", Rows.token() + "&beChallenger=13800000001&chanType=1&scores=5");
        }
        local.login("13800000001");
        // Read once after login; the test pairs notice 0 with challenge 0 and notice 1 with
        // challenge 1.
        List<JsonObject> notices = local.held("notices");

        // pkStatus comes from the notice's hasOper, so the screen starts in the state the server
        // holds.
        MessagePkDetailActivity refuse = open(new Intent()
                .putExtra("pkStatus", notices.get(0).get("hasOper").getAsInt())
                .putExtra("pk_id", notices.get(0).get("pkId").getAsLong())
                .putExtra("msg_id", notices.get(0).get("id").getAsString())
                .putExtra("time", notices.get(0).get("createTim").getAsLong())
                .putExtra("msgFromUser", "13800000002"));
        LocalServer.click(refuse.findViewById(R.id.msg_detail_btn_disagree));
        // After the refusal, the agree button shows the answer text 已拒绝 and the refuse button is
        // hidden.
        Button refused = refuse.findViewById(R.id.msg_detail_btn_agree);
        LocalServer.waitFor("the refusal is shown", () -> "已拒绝".equals(refused.getText().toString()));
        assertEquals(2, status(0));
        assertEquals(-1, local.held("notices").get(0).get("hasOper").getAsInt());
        assertEquals(View.GONE, refuse.findViewById(R.id.msg_detail_btn_disagree).getVisibility());

        // No msg_id here: this screen is identified by pk_id alone, with the challenger's account
        // added.
        MessagePkDetailActivity agree = open(new Intent()
                .putExtra("pkStatus", 1)
                .putExtra("pk_id", notices.get(1).get("pkId").getAsLong())
                .putExtra("time", notices.get(1).get("createTim").getAsLong())
                .putExtra("challenger", "13800000002")
                .putExtra("msgFromUser", "13800000002"));
        LocalServer.click(agree.findViewById(R.id.msg_detail_btn_agree));
        Button agreeButton = agree.findViewById(R.id.msg_detail_btn_agree);
        LocalServer.waitFor("the agreement is shown", () -> "已同意".equals(agreeButton.getText().toString()));
        assertEquals(1, status(1));
        assertEquals(3, local.held("notices").get(1).get("hasOper").getAsInt());
        // The agreement is also set as the activity's result code CODE_PK_AGREE.
        assertEquals(MessagePkDetailActivity.CODE_PK_AGREE, org.robolectric.Shadows.shadowOf(agree).getResultCode());
    }

    /**
     * Adds the title and text both screens share, builds the screen and checks that the agree
     * button is visible, so each path starts with an answer still possible.
     */
    private static MessagePkDetailActivity open(Intent intent) {
        MessagePkDetailActivity screen = Robolectric.buildActivity(MessagePkDetailActivity.class,
                intent.putExtra("title", "好友实时PK").putExtra("text", "Zhou Yu 向你发起PK")).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.msg_detail_btn_agree).getVisibility());
        return screen;
    }

    /**
     * Turns any exception from held into an unchecked one so the lookup can sit inside
     * assertEquals; index picks the challenge in the server's order.
     */
    private static long status(int index) {
        try {
            return local.held("pkChallenges").get(index).get("status").getAsLong();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
