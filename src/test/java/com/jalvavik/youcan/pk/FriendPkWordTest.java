package com.jalvavik.youcan.pk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.pk.view.activity.FriendPKWordActivity;
import com.jalvavik.youcan.pk.view.activity.PKSuccessActivity;
import com.lantevio.refactor.data.model.bean.PkUser;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;

import org.java_websocket.client.WebSocketClient;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A word PK between two friends over the PK websocket: Lin Ming plays on FriendPKWordActivity, Zhou Yu
 * is played by the test through its own socket and the server's sendMessage, as the other phone does.
 * Each answer reaches the other side through the relay, and the finished PK's report is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendPkWordTest {

    private static LocalServer local;
    /** Zhou Yu's token, his socket and what arrives on it, for the cases that open the screen with openWithZhousQuestions. */
    private String token;
    private WebSocketClient zhou;
    private final BlockingQueue<String> toZhou = new LinkedBlockingQueue<>();

    @BeforeClass
    public static void startServer() throws Exception {
        local = LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        local.stop();
    }

    @Test
    public void answersCrossTheRelayAndTheFinishedPkIsKept() throws Exception {
        // Every sound is a ten-minute clip: the looping background music never comes round in the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        local.login("13800000001");
        String token = JsonParser.parseString(local.post("/doLogin", "phone=13800000002&password=123456"))
                .getAsJsonObject().get("token").getAsString();

        // Zhou Yu's phone: its socket, and what arrives on it.
        BlockingQueue<String> toZhou = new LinkedBlockingQueue<>();
        WebSocketClient zhou = PkScreens.relaySocket(102, toZhou);

        // Lin Ming starts the PK as FriendIndexFragment does and waits for Zhou Yu's questions.
        int school = UserDataUtil.INSTANCE.getUserSchoolId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendPKWordActivity.class)
                .putExtra("userA", new PkUser(101, "Lin Ming", "", school))
                .putExtra("userB", new PkUser(102, "Zhou Yu", "", school))
                .putExtra("isStartUser", true);
        FriendPKWordActivity pk = Robolectric.buildActivity(FriendPKWordActivity.class, intent).setup().get();

        // Zhou Yu's side fetches the questions and sends them over (code 1001); Lin Ming's screen answers 1002.
        String questions = JsonParser.parseString(local.post("/yx/app/getStudentFriendPkWords",
                "token=" + token + "&studentId=102&textBookId=1001")).getAsJsonObject().get("obj").toString();
        send(token, 1001, questions);
        assertEquals(1002, JsonParser.parseString(toZhou.poll(10, TimeUnit.SECONDS)).getAsJsonObject().get("code").getAsInt());
        LocalServer.waitFor("the first question is shown", () -> ReflectionHelpers.getField(pk, "mainPkQuestion") != null);

        TextView zhouScore = pk.findViewById(R.id.tv_user_b_item);
        for (int i = 1; i <= 4; i++) {
            int n = i;
            PkScreens.settle("question " + n + " is shown", () -> ((TextView) pk.findViewById(R.id.tv_pk_ques_rate)).getText()
                    .toString().equals(pk.getString(R.string.pk_ques_rate, n, 4)));
            // Zhou Yu answers right first: his points show on Lin Ming's screen.
            send(token, 100, "{\"option\":\"A\",\"isRight\":0,\"useTime\":2,\"addScores\":90}");
            PkScreens.settle("Zhou Yu's answer reaches Lin Ming", () -> zhouScore.getText().toString().equals(String.valueOf(90 * n)));
            // Lin Ming answers right (option A holds the word's meaning): his answer reaches Zhou Yu.
            LocalServer.click(pk.findViewById(R.id.fl_option_container_a));
            JsonObject answer = JsonParser.parseString(toZhou.poll(10, TimeUnit.SECONDS)).getAsJsonObject();
            assertEquals(100, answer.get("code").getAsInt());
            JsonObject entity = JsonParser.parseString(answer.get("data").getAsString()).getAsJsonObject();
            assertEquals("A", entity.get("option").getAsString());
            assertEquals(0, entity.get("isRight").getAsInt());
        }

        // After the fourth question Lin Ming (100 points and more a question) has won; his side commits the report and the win screen opens.
        PkScreens.settle("the win screen opens", () -> shadowOf(pk).peekNextStartedActivity() != null);
        assertEquals(PKSuccessActivity.class.getName(), shadowOf(pk).getNextStartedActivity().getComponent().getClassName());
        List<JsonObject> kept = local.held("pkRecords");
        assertEquals(1, kept.size());
        JsonObject report = kept.get(0);
        assertEquals(101, report.get("fromStudentId").getAsInt());
        assertEquals(102, report.get("toStudentId").getAsInt());
        assertEquals(((TextView) pk.findViewById(R.id.tv_user_a_item)).getText().toString(), report.get("fromScore").getAsString());
        assertEquals(360, report.get("toScore").getAsInt());
        assertEquals(2, report.get("fromWinOrLose").getAsInt());
        assertEquals("1,2,3,4", report.get("fromCorrectWordIds").getAsString());
        zhou.closeBlocking();
    }

    @Test
    public void aTimedOutQuestionMarksNoEarlierAnswerOfTheOther() throws Exception {
        ActivityController<FriendPKWordActivity> controller = openWithZhousQuestions();
        FriendPKWordActivity pk = controller.get();
        assertEquals(1002, JsonParser.parseString(toZhou.poll(10, TimeUnit.SECONDS)).getAsJsonObject().get("code").getAsInt());
        TextView rate = pk.findViewById(R.id.tv_pk_ques_rate);
        LocalServer.waitFor("the first question is shown", () -> rate.getText().toString().equals(pk.getString(R.string.pk_ques_rate, 1, 4)));
        // Zhou Yu answers the first question (B, wrong), then Lin Ming.
        send(token, 100, "{\"option\":\"B\",\"isRight\":1,\"useTime\":2,\"addScores\":0}");
        PkScreens.settle("Zhou Yu's answer reaches Lin Ming", () -> ReflectionHelpers.getField(pk, "pkEntity") != null);
        LocalServer.click(pk.findViewById(R.id.fl_option_container_a));
        toZhou.poll(10, TimeUnit.SECONDS);
        PkScreens.settle("question 2 is shown", () -> rate.getText().toString().equals(pk.getString(R.string.pk_ques_rate, 2, 4)));
        // Lin Ming answers the second; Zhou Yu does not, and its time runs out: no mark of Zhou Yu's is shown on it.
        LocalServer.click(pk.findViewById(R.id.fl_option_container_a));
        toZhou.poll(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        for (int mark : new int[]{R.id.iv_user_b_answer_a, R.id.iv_user_b_answer_b, R.id.iv_user_b_answer_c, R.id.iv_user_b_answer_d}) {
            assertEquals(View.INVISIBLE, pk.findViewById(mark).getVisibility());
        }
        controller.destroy();
        zhou.closeBlocking();
    }

    @Test
    public void leavingDuringTheIntroClosesTheScreen() throws Exception {
        ActivityController<FriendPKWordActivity> controller = openWithZhousQuestions();
        FriendPKWordActivity pk = controller.get();
        // The questions arrive and the intro starts; Lin Ming taps the top back button; the intro's time then passes.
        PkScreens.settle("the intro starts", () -> pk.findViewById(R.id.cl_begin_user_a).getVisibility() == View.VISIBLE);
        LocalServer.click(pk.findViewById(R.id.fl_left_bt));
        controller.pause().stop().destroy();
        long end = System.currentTimeMillis() + 4500;
        LocalServer.waitFor("the intro's time has passed", () -> System.currentTimeMillis() > end);
        zhou.closeBlocking();
    }

    /** Lin Ming's screen opened as FriendIndexFragment starts it, Zhou Yu's socket open and his questions sent to it. */
    private ActivityController<FriendPKWordActivity> openWithZhousQuestions() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        local.login("13800000001");
        token = JsonParser.parseString(local.post("/doLogin", "phone=13800000002&password=123456"))
                .getAsJsonObject().get("token").getAsString();
        zhou = PkScreens.relaySocket(102, toZhou);
        ActivityController<FriendPKWordActivity> controller = Robolectric.buildActivity(FriendPKWordActivity.class, startIntent()).setup();
        send(token, 1001, JsonParser.parseString(local.post("/yx/app/getStudentFriendPkWords",
                "token=" + token + "&studentId=102&textBookId=1001")).getAsJsonObject().get("obj").toString());
        return controller;
    }

    /** Lin Ming's screen as FriendIndexFragment starts it, waiting for Zhou Yu's questions. */
    private static Intent startIntent() {
        int school = UserDataUtil.INSTANCE.getUserSchoolId();
        return new Intent(RuntimeEnvironment.getApplication(), FriendPKWordActivity.class)
                .putExtra("userA", new PkUser(101, "Lin Ming", "", school))
                .putExtra("userB", new PkUser(102, "Zhou Yu", "", school))
                .putExtra("isStartUser", true);
    }

    /** What Zhou Yu's FriendPKWordActivity sends: {code, data} through the server to Lin Ming's socket. */
    private static void send(String token, int code, String data) throws Exception {
        JsonObject m = new JsonObject();
        m.addProperty("code", code);
        m.addProperty("data", data);
        JsonObject reply = JsonParser.parseString(local.post("/yx/app/sendMessage", "token=" + token
                + "&studentId=101&message=" + URLEncoder.encode(m.toString(), "UTF-8"))).getAsJsonObject();
        assertEquals("sent", reply.get("obj").getAsString());
    }
}
