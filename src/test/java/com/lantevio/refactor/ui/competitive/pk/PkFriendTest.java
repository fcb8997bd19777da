/*
 * Tests the friend PK screens on one stub server. The first test goes from the home PK entry
 * through textbook selection, whose result it feeds back by hand, to the friend list for that
 * textbook. The second test plays the invited account (student 102) on real screens while the test
 * itself plays the inviting account (student 101). As 101 it listens on a relay socket through a
 * queue and speaks through the server's sendMessage endpoint. playInvited runs a word round and
 * then a grammar round, and pkRecords then reads each account's totals. Each post carries the
 * inviter's token as a form field, while its header carries the token of whoever is logged in.
 */
package com.lantevio.refactor.ui.competitive.pk;

import static com.lantevio.refactor.ui.LocalServer.idleUntil;
import static com.lantevio.refactor.ui.LocalServer.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.pk.PkScreens;
import com.jalvavik.youcan.pk.view.activity.FriendPKGrammarActivity;
import com.jalvavik.youcan.pk.view.activity.FriendPKWordActivity;
import com.jalvavik.youcan.pk.view.activity.PKFailActivity;
import com.jalvavik.youcan.pk.view.activity.PKSuccessActivity;
import com.jalvavik.youcan.pk.view.activity.RandomWordPKActivity;
import com.jalvavik.youcan.pk.view.activity.TotalRecordActivity;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.ui.LocalServer;
import com.lantevio.refactor.ui.main.MainActivity;
import com.lantevio.refactor.ui.message.contact.FriendIndexActivity;
import com.lantevio.refactor.ui.message.msg.MsgDesActivity;
import com.lantevio.refactor.ui.textbook.SelectTextBookActivity;

import org.java_websocket.client.WebSocketClient;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.net.URLEncoder;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Friend PK: home PK entry, the textbook chosen, and the server's classmates and friends for it to pick from;
 * the invited side agreeing in the messages and playing.
 */
@RunWith(RobolectricTestRunner.class)
public class PkFriendTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start("pk-friend");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theFriendsToPkComeFromTheServerForTheChosenTextbook() throws Exception {
        // Logs in as student 101, the account whose PK screens this test drives.
        server.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home page keeps the account's word textbooks.
        idleUntil(() -> MMKVUtil.INSTANCE.getTextbooks(0) != null);

        main.findViewById(R.id.youcan_home_go_start).performClick();
        Intent general = shadowOf(main).getNextStartedActivity();
        assertEquals(PkGeneralActivity.class.getName(), general.getComponent().getClassName());
        PkGeneralActivity pk = Robolectric.buildActivity(PkGeneralActivity.class, general).setup().get();
        // The account holds a bound card (isTeacher 2) with VIP days left: the random word PK opens.
        pk.findViewById(R.id.pk_general_random).performClick();
        // The random PK opens straight away only because the account qualifies; a different
        // account could be sent elsewhere.
        assertEquals(RandomWordPKActivity.class.getName(), shadowOf(pk).getNextStartedActivity().getComponent().getClassName());
        pk.findViewById(R.id.pk_general_friend).performClick();
        // The friend button starts textbook selection for a result, so the result has to be handed
        // back explicitly.
        ShadowActivity.IntentForResult choose = shadowOf(pk).getNextStartedActivityForResult();
        assertNotNull(choose);
        assertEquals(SelectTextBookActivity.class.getName(), choose.intent.getComponent().getClassName());

        SelectTextBookActivity select = Robolectric.buildActivity(SelectTextBookActivity.class, choose.intent).setup().get();
        RecyclerView books = select.findViewById(R.id.common_recycler);
        // The account's two word books; the first (English Words 7A) is chosen.
        assertEquals(2, books.getAdapter().getItemCount());
        // Tapping select on row 0 finishes the screen with RESULT_OK. Robolectric does not deliver
        // results on its own, so receiveResult passes it to the PK screen.
        row(books, 0).findViewById(R.id.item_select_textbook_select).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        shadowOf(pk).receiveResult(choose.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());

        Intent friends = shadowOf(pk).getNextStartedActivity();
        assertNotNull(friends);
        assertEquals(PkSelectFriendActivity.class.getName(), friends.getComponent().getClassName());
        // 1001 is the first word book, the one just chosen; -1 would mean the extra was never set.
        assertEquals(1001L, friends.getLongExtra("TextbookId", -1));
        PkSelectFriendActivity pick = Robolectric.buildActivity(PkSelectFriendActivity.class, friends).setup().get();
        RecyclerView list = pick.findViewById(R.id.common_recycler);
        // The wait only needs a non-empty list; the exact shape is checked below as two section
        // headers, each followed by one contact.
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // Classmates (the account itself left out), then friends: Zhou Yu in both.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("同班同学", ((TextView) row(list, 0).findViewById(R.id.item_contact_title_des)).getText().toString());
        assertEquals("Zhou Yu", ((TextView) row(list, 1).findViewById(R.id.item_contact_name)).getText().toString());
        assertEquals("好友", ((TextView) row(list, 2).findViewById(R.id.item_contact_title_des)).getText().toString());
        assertEquals("Zhou Yu", ((TextView) row(list, 3).findViewById(R.id.item_contact_name)).getText().toString());
    }

    /**
     * Lin Ming's phone (the test, on the relay) invites Zhou Yu as its 好友PK does (FriendIndexViewModel.sendToFriendNotification);
     * Zhou Yu agrees under 好友PK申请, taps 同意PK on Lin Ming's page and plays to his result screen; the PK Lin Ming's
     * (starting) side commits is kept for Zhou Yu too. Once on the word book, once on the grammar book.
     */
    @Test
    public void theInvitedFriendAgreesInTheMessagesAndPlaysToTheResult() throws Exception {
        // Every sound is a ten-minute clip: the looping background music never comes round in the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        server.login("13800000001");
        // The first account's token is captured now, because each later login replaces the one
        // LocalServer sends. Posts made for the first account put it in the form instead.
        String lin = "token=" + MMKVUtil.INSTANCE.getToken();
        // Zhou Yu taps option A: right on each word, wrong on each grammar question; Lin Ming answers each right (90).
        playInvited(lin, 1001, 0, FriendPKWordActivity.class, PKSuccessActivity.class);
        // The second round uses grammar book 1002 with type 1. Tapping option A is wrong here, so
        // the invited side lands on the fail screen.
        playInvited(lin, 1002, 1, FriendPKGrammarActivity.class, PKFailActivity.class);

        // Lin Ming's random word PK, won against the robot (reported as RandomWordPKActivity does: pkType 0, as every PK).
        server.post("/yx/app/commitStudentRandomPKReport", lin + "&jsonParam=" + URLEncoder.encode("{\"pkType\":0,\"fromStudentId\":101,"
                + "\"robotId\":0,\"fromScore\":620,\"toScore\":0,\"fromWinOrLose\":2,\"toWinOrLose\":0}", "UTF-8"));
        // His word list (the header, then the rows): the friend PK he lost (its report above sends no outcome) and the random one won.
        RecyclerView words = pkRecords("13800000001");
        // One header row plus the two PK rows.
        assertEquals(3, words.getAdapter().getItemCount());
        // The header shows wins, losses and draws in that order.
        assertEquals("1 1 0", texts(row(words, 0), R.id.pk_total_win_count, R.id.pk_total_lose_count, R.id.pk_total_flat_count));
        assertEquals("Lin Ming Zhou Yu", texts(row(words, 1), R.id.item_pk_name_start, R.id.item_pk_name_end));
        assertEquals("Lin Ming Robot", texts(row(words, 2), R.id.item_pk_name_start, R.id.item_pk_name_end));
        // Zhou Yu is on the grammar book: his list counts the grammar PK (lost) only.
        assertEquals("0 1 0", texts(row(pkRecords("13800000002"), 0), R.id.pk_total_win_count, R.id.pk_total_lose_count, R.id.pk_total_flat_count));
    }

    /** The account's PK list as the home PK entry's 总战绩 (TotalRecordActivity) shows it. */
    private static RecyclerView pkRecords(String phone) throws Exception {
        // Logging in here switches the account whose token every later call uses.
        server.login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.youcan_home_go_start).performClick();
        Activity pk = Robolectric.buildActivity(PkGeneralActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The toolbar menu opens the total record screen.
        pk.findViewById(R.id.common_toolbar_menu).performClick();
        RecyclerView list = Robolectric.buildActivity(TotalRecordActivity.class, shadowOf(pk).getNextStartedActivity()).setup().get()
                .findViewById(R.id.rv_pk_total_record);
        // The header row is always present, so more than one item means the records have arrived.
        idleUntil(() -> list.getAdapter().getItemCount() > 1);
        return list;
    }

    /** The texts of a row's views, joined by spaces. */
    private static String texts(View row, int... ids) {
        StringBuilder out = new StringBuilder();
        // A space goes only between texts; for example "1", "1" and "0" become "1 1 0".
        for (int id : ids) out.append(out.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
        return out.toString();
    }

    /**
     * Plays one invited round. book and type (0 word, 1 grammar) set the invited account's current
     * book. game and result are the screens the invitation must open and the round must end on.
     */
    private void playInvited(String lin, long book, int type, Class<? extends Activity> game, Class<?> result) throws Exception {
        // Zhou Yu's current book is one of the invitation's type (as the textbooks screen sets it); his next login takes it.
        server.login("13800000002");
        // The book is changed while logged in as the invited account, so the server stores it for
        // that account.
        server.post("/yx/app/changeTextBook", "textBookId=" + book + "&textBookType=" + type);
        BlockingQueue<String> toLin = new LinkedBlockingQueue<>();
        // The socket is opened as student 101 before anything is sent, so no message to the
        // inviter can be missed; every message it receives lands in toLin.
        WebSocketClient socket = PkScreens.relaySocket(101, toLin);
        // The invitation's fromStudentJson carries type, which selects the word or the grammar
        // game.
        server.post("/yx/app/sendFriendPKMessage", lin + "&toStudentId=102&toStudentPhone=13800000002&studentId=101&studentName=Lin+Ming"
                + "&headPhoto=&studentPhone=13800000001&fromStudentJson=" + URLEncoder.encode("{\"textBookType\":" + type
                + ",\"user\":{\"studentId\":101,\"studentName\":\"Lin Ming\",\"schoolId\":1}}", "UTF-8"));

        // The second login makes the new main screen load the invited account with its newly set
        // book.
        server.login("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_message);
        RecyclerView categories = main.findViewById(R.id.msg_fragment_rv);
        idleUntil(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 0);
        // The first message category holds the invitation.
        row(categories, 0).performClick();
        MsgDesActivity messages = Robolectric.buildActivity(MsgDesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The message list loads its rows on the main looper, so it is run before row 0 is read.
        shadowOf(Looper.getMainLooper()).idle();
        View invitation = row(messages.findViewById(R.id.msg_des_rv), 0);
        assertEquals("Lin Ming 邀请你PK", ((TextView) invitation.findViewById(R.id.item_msg_choose_content)).getText().toString());
        invitation.findViewById(R.id.item_msg_choose_agree).performClick();
        // Agreeing leads to another screen only after work on the main looper, so the test waits
        // until a start is recorded.
        idleUntil(() -> shadowOf(messages).peekNextStartedActivity() != null);
        FriendIndexActivity page = Robolectric.buildActivity(FriendIndexActivity.class, shadowOf(messages).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.friend_index_btn).performClick();
        Intent start = shadowOf(page).getNextStartedActivity();
        assertEquals(game.getName(), start.getComponent().getClassName());
        Activity pk = Robolectric.buildActivity(game, start).setup().get();

        // Zhou Yu's side sends the questions (1001); Lin Ming's answers 1002 and the PK starts.
        JsonObject questions = next(toLin);
        // Code 1001 carries the question list as a JSON string in data; its length n drives the
        // loop below.
        assertEquals(1001, questions.get("code").getAsInt());
        int n = JsonParser.parseString(questions.get("data").getAsString()).getAsJsonArray().size();
        // A 1002 reply with empty data is what starts the PK on the invited side.
        send(lin, 1002, "");
        TextView rate = pk.findViewById(R.id.tv_pk_ques_rate);
        int score = 0;
        for (int i = 1; i <= n; i++) {
            // The progress text is built from the same format resource the screen uses, so the
            // wait matches, for example, question 2 of 10 exactly.
            String shown = pk.getString(R.string.pk_ques_rate, i, n);
            PkScreens.settle("question " + i + " is shown", () -> rate.getText().toString().equals(shown));
            com.jalvavik.youcan.LocalServer.click(pk.findViewById(R.id.fl_option_container_a));
            // Each tap sends one answer message to the inviter. isRight 0 marks a right answer, so
            // only those answers add their addScores to score.
            JsonObject answer = JsonParser.parseString(next(toLin).get("data").getAsString()).getAsJsonObject();
            if (answer.get("isRight").getAsInt() == 0) score += answer.get("addScores").getAsInt();
            // The inviter replies right every time, taking 2 s and 90 points.
            send(lin, 100, "{\"option\":\"A\",\"isRight\":0,\"useTime\":2,\"addScores\":90}");
        }
        PkScreens.settle("the result screen opens", () -> shadowOf(pk).peekNextStartedActivity() != null);
        assertEquals(result.getName(), shadowOf(pk).getNextStartedActivity().getComponent().getClassName());
        // The inviter's shown score is 90 per question; for example, 10 questions give 900.
        assertEquals(String.valueOf(90 * n), ((TextView) pk.findViewById(R.id.tv_user_b_item)).getText().toString());

        // A grammar round uses the same endpoints with "Grammar" inserted into their names.
        String grammar = type == 1 ? "Grammar" : "";
        // The report carries only the two scores and no outcome; the totals treat that as a loss
        // for the inviter.
        server.post("/yx/app/commitStudent" + grammar + "FriendPKReport", lin + "&jsonParam=" + URLEncoder.encode("{\"fromStudentId\":101,"
                + "\"toStudentId\":102,\"fromScore\":" + 90 * n + ",\"toScore\":" + score + "}", "UTF-8"));
        JsonArray kept = server.get("/yx/app/queryStudent" + grammar + "PKRecord?studentId=102").getAsJsonObject().getAsJsonArray("list");
        // Word and grammar records are queried separately, so each round finds exactly its own
        // single record.
        assertEquals(1, kept.size());
        assertEquals(score, kept.get(0).getAsJsonObject().get("toScore").getAsInt());
        // closeBlocking waits until the socket is closed, so the next round's socket for the same
        // student does not overlap it.
        socket.closeBlocking();
    }

    /** The next message on Lin Ming's socket (the main looper runs meanwhile: Zhou Yu's screen sends from it). */
    private static JsonObject next(BlockingQueue<String> toLin) throws InterruptedException {
        // Waits until the queue holds a message, running the main looper in the meantime.
        PkScreens.settle("a message reaches Lin Ming", () -> !toLin.isEmpty());
        // The settle above ensures poll returns a message rather than null.
        return JsonParser.parseString(toLin.poll()).getAsJsonObject();
    }

    /** What Lin Ming's screen sends: {code, data} through the server to Zhou Yu's socket. */
    private static void send(String lin, int code, String data) throws Exception {
        JsonObject m = new JsonObject();
        m.addProperty("code", code);
        m.addProperty("data", data);
        // The server answers "sent" once it has accepted the message for student 102.
        assertEquals("sent", server.post("/yx/app/sendMessage", lin + "&studentId=102&message=" + URLEncoder.encode(m.toString(), "UTF-8")).getAsString());
    }
}
