/*
 * Checks the home screen against a local server whose data gets extra "grammarReports" for student
 * 101 before it starts. One test reads the grammar card's level count. Another reads the school,
 * the textbook card and the coins, and checks where the pass button leads depending on whether the
 * book's folder exists. The third submits a word pass through the success screen's upload dialog,
 * then switches books on the textbooks screen to show that the word card counts only the current
 * book's words. All three share one server and the app's static state, so each test logs in and
 * sets the current textbook itself before it builds MainActivity.
 */
package com.lantevio.refactor.ui.home;

import static com.lantevio.refactor.ui.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.breakthrough.view.activity.BreakthroughSuccessActivity;
import com.jalvavik.youcan.breakthrough.view.activity.PassListActivity;
import com.jalvavik.youcan.data.bean.WordPassRecord;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.TextBook;
import com.lantevio.refactor.data.model.bean.User;
import com.lantevio.refactor.data.model.bean.WordPass;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.model.request.WordPassReport;
import com.lantevio.refactor.ui.LocalServer;
import com.lantevio.refactor.ui.download.BookDownloadActivity;
import com.lantevio.refactor.ui.main.MainActivity;
import com.lantevio.refactor.ui.textbook.MyTextbookActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** The home page after login: school and class, the current textbook card, coins; the pass button by book state. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    private static LocalServer server;

    /**
     * The reports are added through the data callback before the server starts, so they exist from
     * the first login of any test.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        // Lin Ming's grammar reports, as the grammar challenge sends them: level 1 failed then passed, level 2 failed.
        server = LocalServer.start("home-page", data -> data.add("grammarReports", com.google.gson.JsonParser.parseString(
                "[{recordId:1,studentId:101,textBookId:1002,courseLevelId:1,isPass:0},"
                        + "{recordId:2,studentId:101,textBookId:1002,courseLevelId:1,isPass:1},"
                        + "{recordId:3,studentId:101,textBookId:1002,courseLevelId:2,isPass:0}]")));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theGrammarCardCountsThePassedLevels() throws Exception {
        server.login("13800000001");
        MMKVUtil.INSTANCE.setCurrentTextbookId(1002L);
        MMKVUtil.INSTANCE.setCurrentTextbookType(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView level = main.findViewById(R.id.youcan_home_card_num);
        // The card shows other text until the server's count arrives; waiting for the leading 第
        // waits for that count.
        idleUntil(() -> level.getText().toString().startsWith("第"));
        // One level passed (level 1); the failed tries count for nothing.
        assertEquals("第1关", level.getText().toString());
    }

    @Test
    public void theHomePageShowsTheAccountsDataAndThePassButtonGoesByTheBookOnDisk() throws Exception {
        // Storage is reported as mounted for the on-disk book check further down.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        User user = server.login("13800000001");
        // The login keeps the account's current textbook.
        MMKVUtil.INSTANCE.setCurrentTextbookId(user.getCurrentTextBookId());
        MMKVUtil.INSTANCE.setCurrentTextbookType(user.getTextBookType());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView book = main.findViewById(R.id.youcan_home_card_textbook_name);
        TextView coins = main.findViewById(R.id.youcan_home_information_coins_num);
        View pass = main.findViewById(R.id.youcan_home_go_pass);
        // The three conditions are polled together because the book name, the coins and the pass
        // state arrive separately.
        idleUntil(() -> "English Words 7A".equals(book.getText().toString()) && "120".equals(coins.getText().toString())
                && pass.isSelected());

        assertEquals("Riverside Middle School  (Class 7-1)",
                ((TextView) main.findViewById(R.id.youcan_home_school_name)).getText().toString());
        assertEquals("English Words 7A", book.getText().toString());
        assertEquals("120", coins.getText().toString());
        // The word book's card: 2 levels, 4 words.
        assertEquals("/共2关", ((TextView) main.findViewById(R.id.youcan_home_card_total_pass)).getText().toString());
        assertEquals("/4个", ((TextView) main.findViewById(R.id.youcan_home_card_total_num)).getText().toString());
        // Nothing studied yet, nothing to review: the pass is open.
        assertTrue(pass.isSelected());

        // The book is not on disk: the pass button opens its download.
        pass.performClick();
        // Runs the click's posted work so the started intent is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertNotNull(download);
        assertEquals(BookDownloadActivity.class.getName(), download.getComponent().getClassName());
        // The download is for book 1001, the account's current word book, passed as the TextBook
        // in bookInfo.
        assertEquals(Long.valueOf(1001L), download.<TextBook>getParcelableExtra("bookInfo").getTextbookId());

        // Unpacked where the download leaves a word book: the pass list opens.
        assertTrue(new File(FileTool.getBaseSaveFile("books"), "1001").mkdirs());
        // Once the books/1001 folder exists, the same click opens PassListActivity instead; mkdirs
        // returning true also proves the folder was absent before.
        pass.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent passes = shadowOf(main).getNextStartedActivity();
        assertNotNull(passes);
        assertEquals(PassListActivity.class.getName(), passes.getComponent().getClassName());
    }

    @Test
    public void theWordCardCountsTheWordsOfItsOwnBookOnly() throws Exception {
        // The second account: the other tests' account keeps nothing studied.
        server.login("13800000002");
        // The host decodes no audio: every sound the screens play is a one-second clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // A pass of 7A's level 1 (apple, book) as the quiz hands it on; the success screen's upload sends its report.
        ArrayList<WordPassRecord> words = new ArrayList<>();
        // Ids come from the list size before each add, so apple gets 1 and book gets 2, both in
        // book 1001.
        for (String w : new String[]{"apple", "book"}) words.add(new WordPassRecord().setWordId(words.size() + 1L).setBookId(1001L).setWord(w));
        // The WordPass names book 1001 and word ids 1 and 2, matching the records passed with it.
        Intent done = new Intent(RuntimeEnvironment.getApplication(), BreakthroughSuccessActivity.class)
                .putExtra("userPassData", new WordPass("1", 1L, 1, "1", new ArrayList<>(), "Level 1", new ArrayList<>(), 0, 1001L, false,
                        new ArrayList<>(Arrays.asList(1L, 2L)), new ArrayList<>(), 3, 6, 0L, 0L, 0L))
                .putExtra("WordPassReport", new WordPassReport(UserDataUtil.INSTANCE.getUserId()))
                .putParcelableArrayListExtra("userPassWordInfoList", words);
        Robolectric.buildActivity(BreakthroughSuccessActivity.class, done).setup();
        // Waits until the success screen's dialog with the upload button is showing.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_upload_pass_data) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_upload_pass_data).performClick();
        // The latest toast showing the success text marks the upload as done.
        idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // While book 1001's two levels are shown, the word card reads 2, the two words just
        // passed.
        assertEquals("2", wordCard("/共2关"));

        // My textbooks: switch to 7B, whose words were never studied.
        MyTextbookActivity screen = Robolectric.buildActivity(MyTextbookActivity.class).setup().get();
        RecyclerView books = LocalServer.textbooks(screen, 0, 2);
        // Row 1 of the list is the second book, 7B.
        View book = LocalServer.row(books, 1);
        assertEquals("English Words 7B", ((TextView) book.findViewById(R.id.item_my_textbook_name)).getText().toString());
        // Tapping the row's left part chooses the book, and the screen finishes after the switch.
        book.findViewById(R.id.item_my_textbook_left).performClick();
        idleUntil(screen::isFinishing);
        // 7B shows one level and 0 words, so the words passed in 7A do not carry over.
        assertEquals("0", wordCard("/共1关"));
    }

    /** The newer home's word card once it shows the book's levels: its words met. */
    private static String wordCard(String levels) throws InterruptedException {
        // A new MainActivity each call, so the card reads the current book afresh.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView total = main.findViewById(R.id.youcan_home_card_total_pass);
        // Waiting for the expected level total makes sure the card belongs to that book before its
        // word count is read.
        idleUntil(() -> levels.equals(total.getText().toString()));
        assertEquals(levels, total.getText().toString());
        return ((TextView) main.findViewById(R.id.youcan_home_card_num)).getText().toString();
    }
}
