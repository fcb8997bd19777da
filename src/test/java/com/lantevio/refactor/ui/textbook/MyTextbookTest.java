/*
 * Checks that the left button on a textbook row in MyTextbookActivity makes that book current,
 * using a LocalServer started as "my-textbook" and logged in as 13800000001. The screen opens with
 * textBookType 1, and LocalServer.textbooks hands back its list. The first row is checked, and
 * then its left button is clicked. The test then expects the screen to finish and MMKVUtil to hold
 * textbook 1002 of type 1. It also expects PK's random button to open the grammar PK and a new
 * server login to report 1002 as current.
 */
package com.lantevio.refactor.ui.textbook;

import static com.lantevio.refactor.ui.LocalServer.idleUntil;
import static com.lantevio.refactor.ui.LocalServer.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.pk.view.activity.RandomGrammarPKActivity;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.ui.LocalServer;
import com.lantevio.refactor.ui.competitive.pk.PkGeneralActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My textbooks: the left button switches the current textbook on the server and in MMKV, with its VIP days. */
@RunWith(RobolectricTestRunner.class)
public class MyTextbookTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start("my-textbook");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theLeftButtonSwitchesTheCurrentTextbook() throws Exception {
        server.login("13800000001");

        // The grammar tab.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MyTextbookActivity.class).putExtra("textBookType", 1);
        MyTextbookActivity screen = Robolectric.buildActivity(MyTextbookActivity.class, start).setup().get();
        RecyclerView books = LocalServer.textbooks(screen, 1, 1);
        assertEquals(1, books.getAdapter().getItemCount());
        View book = row(books, 0);
        assertEquals("English Grammar 7A", ((TextView) book.findViewById(R.id.item_my_textbook_name)).getText().toString());
        assertEquals(View.VISIBLE, book.findViewById(R.id.item_my_textbook_left).getVisibility());
        // performClick runs the view's click listener directly, with no touch event or layout
        // needed.
        book.findViewById(R.id.item_my_textbook_left).performClick();

        // isFinishing turns true once finish() has been called, and the test takes that as the
        // sign that the switch has completed.
        idleUntil(screen::isFinishing);
        assertTrue("a switch closes the screen", screen.isFinishing());
        assertEquals(1002L, MMKVUtil.INSTANCE.getCurrentTextbookId());
        assertEquals(1, MMKVUtil.INSTANCE.getCurrentTextbookType());
        // The card's VIP days left on the grammar book are kept: PK's 随机 opens the random grammar PK.
        PkGeneralActivity pk = Robolectric.buildActivity(PkGeneralActivity.class).setup().get();
        pk.findViewById(R.id.pk_general_random).performClick();
        // If the click starts nothing, getNextStartedActivity gives null and the chained
        // getComponent call throws, which also fails the test.
        assertEquals(RandomGrammarPKActivity.class.getName(), shadowOf(pk).getNextStartedActivity().getComponent().getClassName());
        // The server now logs the account in with the grammar book current.
        assertEquals(Long.valueOf(1002L), server.login("13800000001").getCurrentTextBookId());
    }
}
