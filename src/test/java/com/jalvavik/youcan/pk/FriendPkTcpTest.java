package com.jalvavik.youcan.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.main.view.activity.MainActivity;
import com.jalvavik.youcan.msg.entity.FriendInfo;
import com.jalvavik.youcan.pk.view.activity.FriendPKMainActivity;
import com.jalvavik.youcan.pk.view.activity.FriendPkActivity;
import com.jalvavik.youcan.pk.view.activity.PKDrawActivity;
import com.jalvavik.youcan.pk.view.activity.PronunciationPKActivity;
import com.jalvavik.youcan.utils.tcp.TcpTaskCenter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/**
 * The old right-now friend PKs over the game socket: Lin Ming challenges from FriendPkActivity and
 * plays on FriendPKMainActivity (or PronunciationPKActivity); Zhou Yu, logged in on his own, agrees
 * and plays through his own socket as his phone's screen does. Answers cross the stand-in, and both
 * results (a draw) are kept: Lin Ming's PK list shows both scores.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendPkTcpTest {

    private static final int[] OPTIONS = {R.id.fl_option_container_a, R.id.fl_option_container_b, R.id.fl_option_container_c, R.id.fl_option_container_d};
    private static LocalServer local;
    private PrintWriter out;
    private BufferedReader in;
    private String token;

    @BeforeClass
    public static void startServer() throws Exception {
        local = LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        local.stop();
    }

    @Test
    public void aRightNowPkIsPlayedToItsResult() throws Exception {
        Intent opened = challenge(R.id.rb_pk_right_now);
        ActivityController<FriendPKMainActivity> controller = Robolectric.buildActivity(FriendPKMainActivity.class, opened).setup();
        FriendPKMainActivity pk = controller.get();
        long pkId = opened.getLongExtra("pkId", 0);

        // Zhou Yu agrees and his screen joins: both get the questions.
        try (Socket socket = join(pkId, "subject")) {
            JsonObject start = JsonParser.parseString(in.readLine()).getAsJsonObject();
            assertEquals(100, start.get("code").getAsInt());
            assertEquals(pkId, start.getAsJsonObject("data").get("pkId").getAsLong());
            assertEquals("13800000001", start.getAsJsonObject("data").getAsJsonObject("userInfo").get("username").getAsString());
            JsonArray questions = start.getAsJsonObject("data").getAsJsonArray("list");
            assertEquals(4, questions.size());

            TextView rate = pk.findViewById(R.id.tv_pk_ques_rate);
            TextView scoreA = pk.findViewById(R.id.tv_user_a_item);
            TextView scoreB = pk.findViewById(R.id.tv_user_b_item);
            LocalServer.waitFor("the first question is shown", () -> rate.getText().toString().equals(pk.getString(R.string.pk_ques_rate, 1, 4)));
            for (int i = 0; i < 4; i++) {
                int n = i + 1;
                PkScreens.settle("question " + n + " is shown", () -> rate.getText().toString().equals(pk.getString(R.string.pk_ques_rate, n, 4)));
                // Lin Ming picks the right meaning; his answer reaches Zhou Yu.
                String right = questions.get(i).getAsJsonObject().get("answer").getAsString();
                LocalServer.click(pk.findViewById(OPTIONS[right.charAt(0) - 'A']));
                JsonObject answer = JsonParser.parseString(in.readLine()).getAsJsonObject();
                assertEquals(101, answer.get("code").getAsInt());
                assertEquals(right, answer.getAsJsonObject("data").get("option").getAsString());
                assertEquals(1, answer.getAsJsonObject("data").get("isRight").getAsInt());
                // Zhou Yu answers right as fast: his points, as many, show on Lin Ming's screen.
                out.println("{\"fromUserName\":\"13800000001\",\"param\":\"submit\",\"option\":\"" + right + "\",\"isRight\":1,\"useTime\":2,\"addScores\":"
                        + answer.getAsJsonObject("data").get("addScores").getAsLong() + "}");
                PkScreens.settle("Zhou Yu's answer arrives", () -> scoreB.getText().toString().equals(scoreA.getText().toString()));
            }

            // A draw: the result is kept without a winner of the two and the draw screen opens.
            PkScreens.settle("the draw screen opens", () -> shadowOf(pk).peekNextStartedActivity() != null);
            Intent drawn = shadowOf(pk).getNextStartedActivity();
            assertEquals(PKDrawActivity.class.getName(), drawn.getComponent().getClassName());
            List<JsonObject> kept = local.held("pkResults");
            assertEquals(1, kept.size());
            assertEquals(String.valueOf(pkId), kept.get(0).get("pkId").getAsString());
            assertEquals("yc", kept.get(0).get("winner").getAsString());
            assertEquals(scoreA.getText().toString(), kept.get(0).get("userAScore").getAsString());
            assertEquals(scoreA.getText().toString(), kept.get(0).get("userBScore").getAsString());
            // The draw screen shows both players with their scores.
            PKDrawActivity result = Robolectric.buildActivity(PKDrawActivity.class, drawn).setup().get();
            assertEquals("Lin Ming", ((TextView) result.findViewById(R.id.tv_user_a_name)).getText().toString());
            assertEquals("Zhou Yu", ((TextView) result.findViewById(R.id.tv_user_b_name)).getText().toString());
            assertEquals(scoreA.getText().toString(), ((TextView) result.findViewById(R.id.tv_user_a_score)).getText().toString());
            assertEquals(scoreA.getText().toString(), ((TextView) result.findViewById(R.id.tv_user_b_score)).getText().toString());

            // Lin Ming's screen closes its socket: Zhou Yu is told.
            controller.destroy();
            assertEquals(20001, JsonParser.parseString(in.readLine()).getAsJsonObject().get("code").getAsInt());
            // Zhou Yu's screen submits his result (his own score first): Lin Ming's PK list shows the PK done with both scores.
            local.post("/yc/action/user/challenge/submit", "token=" + token + "&pkId=" + pkId + "&userAScore=" + scoreA.getText() + "&userBScore=" + scoreA.getText() + "&winner=yc");
            MainActivity main = PkScreens.logIn("13800000001");
            LocalServer.click(main.findViewById(R.id.tab_linear_pk));
            ListView list = main.findViewById(R.id.pk_main_list);
            LocalServer.waitFor("the PK is listed", () -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
            View row = list.getAdapter().getView(1, null, list);
            assertEquals("PK完成", ((TextView) row.findViewById(R.id.pk_main_state)).getText().toString());
            assertEquals(scoreA.getText().toString(), ((TextView) row.findViewById(R.id.tv_main_mine_score)).getText().toString());
            assertEquals(scoreA.getText().toString(), ((TextView) row.findViewById(R.id.tv_main_opponent_score)).getText().toString());
            assertNull(((PkMainJson.PkData) list.getAdapter().getItem(1)).getWinner());
        }
    }

    @Test
    public void aPronunciationPkShowsTheOthersScoredReading() throws Exception {
        Intent opened = challenge(R.id.rb_pk_pronunciation);
        ActivityController<PronunciationPKActivity> controller = Robolectric.buildActivity(PronunciationPKActivity.class, opened).setup();
        PronunciationPKActivity pk = controller.get();
        try (Socket socket = join(opened.getLongExtra("pkId", 0), "sound")) {
            assertEquals(104, JsonParser.parseString(in.readLine()).getAsJsonObject().get("code").getAsInt());
            TextView rate = pk.findViewById(R.id.tv_pk_ques_rate);
            LocalServer.waitFor("the first word is shown", () -> rate.getText().toString().equals(pk.getString(R.string.pk_ques_rate, 1, 8)));
            // Zhou Yu's reading is scored on his phone: his points show and his voice plays on Lin Ming's screen.
            out.println("{\"fromUserName\":\"13800000001\",\"param\":\"submit\",\"pronunciationRate\":80,\"useTime\":3,\"addScores\":80}");
            PkScreens.settle("Zhou Yu's reading arrives", () -> ((TextView) pk.findViewById(R.id.tv_user_b_item)).getText().toString()
                    .equals(pk.getString(R.string.pk_user_score, 80L)));
            assertTrue(((AnimationDrawable) pk.findViewById(R.id.iv_user_b_voice).getBackground()).isRunning());
            controller.destroy();
        }
    }

    @Test
    public void aTimedOutQuestionMarksNoEarlierAnswerOfTheOther() throws Exception {
        Intent opened = challenge(R.id.rb_pk_right_now);
        ActivityController<FriendPKMainActivity> controller = Robolectric.buildActivity(FriendPKMainActivity.class, opened).setup();
        FriendPKMainActivity pk = controller.get();
        try (Socket socket = join(opened.getLongExtra("pkId", 0), "subject")) {
            JsonArray questions = firstQuestionShown(pk);
            TextView rate = pk.findViewById(R.id.tv_pk_ques_rate);
            // Lin Ming answers the first question right; Zhou Yu answers it wrong.
            String right = questions.get(0).getAsJsonObject().get("answer").getAsString();
            LocalServer.click(pk.findViewById(OPTIONS[right.charAt(0) - 'A']));
            in.readLine();
            out.println("{\"fromUserName\":\"13800000001\",\"param\":\"submit\",\"option\":\"" + (right.equals("A") ? "B" : "A") + "\",\"isRight\":0,\"useTime\":2,\"addScores\":0}");
            PkScreens.settle("question 2 is shown", () -> rate.getText().toString().equals(pk.getString(R.string.pk_ques_rate, 2, 4)));
            // Lin Ming answers the second; Zhou Yu does not, and its time runs out: no mark of Zhou Yu's is shown on it.
            right = questions.get(1).getAsJsonObject().get("answer").getAsString();
            LocalServer.click(pk.findViewById(OPTIONS[right.charAt(0) - 'A']));
            in.readLine();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            for (int mark : new int[]{R.id.iv_user_b_answer_a, R.id.iv_user_b_answer_b, R.id.iv_user_b_answer_c, R.id.iv_user_b_answer_d}) {
                assertEquals(View.INVISIBLE, pk.findViewById(mark).getVisibility());
            }
            controller.destroy();
        }
    }

    @Test
    public void anAnswerGivenAfterTheConnectionDroppedReachesTheOther() throws Exception {
        Intent opened = challenge(R.id.rb_pk_right_now);
        ActivityController<FriendPKMainActivity> controller = Robolectric.buildActivity(FriendPKMainActivity.class, opened).setup();
        FriendPKMainActivity pk = controller.get();
        try (Socket socket = join(opened.getLongExtra("pkId", 0), "subject")) {
            JsonArray questions = firstQuestionShown(pk);
            // Lin Ming's connection drops; the game server tells Zhou Yu.
            TcpTaskCenter.sharedCenter().disconnect();
            assertEquals(20001, JsonParser.parseString(in.readLine()).getAsJsonObject().get("code").getAsInt());
            // Lin Ming answers: the line goes out once his phone has connected again, and reaches Zhou Yu.
            String right = questions.get(0).getAsJsonObject().get("answer").getAsString();
            LocalServer.click(pk.findViewById(OPTIONS[right.charAt(0) - 'A']));
            JsonObject answer = JsonParser.parseString(in.readLine()).getAsJsonObject();
            assertEquals(101, answer.get("code").getAsInt());
            assertEquals(right, answer.getAsJsonObject("data").get("option").getAsString());
            controller.destroy();
        }
    }

    @Test
    public void leavingDuringTheIntroClosesTheScreen() throws Exception {
        leaveDuringTheIntro(FriendPKMainActivity.class, R.id.rb_pk_right_now, "subject");
        leaveDuringTheIntro(PronunciationPKActivity.class, R.id.rb_pk_pronunciation, "sound");
    }

    /** Lin Ming's PK screen (of the kind checked) gets the questions and he taps the top back button as the intro starts; the intro's time then passes. */
    private void leaveDuringTheIntro(Class<? extends Activity> screen, int kind, String param) throws Exception {
        Intent opened = challenge(kind);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, opened).setup();
        Activity pk = controller.get();
        try (Socket socket = join(opened.getLongExtra("pkId", 0), param)) {
            in.readLine();
            PkScreens.settle("the intro starts", () -> pk.findViewById(R.id.cl_begin_user_a).getVisibility() == View.VISIBLE);
            LocalServer.click(pk.findViewById(R.id.fl_left_bt));
            assertTrue(pk.isFinishing());
            controller.pause().stop().destroy();
            long end = System.currentTimeMillis() + 4500;
            LocalServer.waitFor("the intro's time has passed", () -> System.currentTimeMillis() > end);
        }
    }

    /** The questions of the quiz PK that Zhou Yu has joined, once Lin Ming's screen shows the first. */
    private JsonArray firstQuestionShown(FriendPKMainActivity pk) throws Exception {
        JsonArray questions = JsonParser.parseString(in.readLine()).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list");
        TextView rate = pk.findViewById(R.id.tv_pk_ques_rate);
        LocalServer.waitFor("the first question is shown", () -> rate.getText().toString().equals(pk.getString(R.string.pk_ques_rate, 1, 4)));
        return questions;
    }

    /** Lin Ming, logged in, challenges Zhou Yu right now (the PK kind checked) from his page; the PK screen that opens once the socket is up. */
    private static Intent challenge(int kind) throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        local.login("13800000001");
        FriendInfo zhou = new FriendInfo();
        zhou.setUsername("13800000002");
        zhou.setName("Zhou Yu");
        FriendPkActivity invite = Robolectric.buildActivity(FriendPkActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FriendPkActivity.class).putExtra("friend", "13800000002").putExtra("pkFriendInfo", zhou)).setup().get();
        invite.findViewById(kind).performClick();
        LocalServer.click(invite.findViewById(R.id.friend_btn_start));
        LocalServer.waitFor("the PK screen opens", () -> shadowOf(invite).peekNextStartedActivity() != null);
        return shadowOf(invite).getNextStartedActivity();
    }

    /** Zhou Yu, logged in on his own, agrees to the PK and his phone's screen joins the game server with the line its screen sends (param). */
    private Socket join(long pkId, String param) throws Exception {
        token = JsonParser.parseString(local.post("/yc/action/user/login/byPassword", "username=13800000002&password=123456"))
                .getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        local.post("/yc/action/user/challenge/agree/back", "token=" + token + "&id=" + pkId + "&challenger=13800000001");
        Socket socket = new Socket("127.0.0.1", local.server.port() + 2);
        socket.setSoTimeout(20000);
        out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
        in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        out.println("13800000002");
        assertEquals("OK", in.readLine());
        out.println("{\"fromUserName\":\"13800000001\",\"toUserName\":\"13800000002\",\"param\":\"" + param + "\"}");
        return socket;
    }
}
