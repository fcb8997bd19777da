/*
 * Checks the study card detail screen against a LocalServer started as "study-card". open() starts
 * the screen with the card code YCCARD0001 and waits until the school name from the server shows.
 * The test first logs in 13800000001, which must be seeded as already studying one of the card's
 * books, and expects the error text and a disabled confirm button. It then registers and logs in a
 * fresh account, checks the three offered books, picks the first class from the screen's private
 * popup and confirms. Last, it reads MMKVUtil and the server's own /doLogin answer to see what the
 * binding left behind.
 */
package com.lantevio.refactor.ui.start;

import static com.lantevio.refactor.ui.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import android.widget.ListPopupWindow;

import com.google.gson.JsonObject;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.start.view.activity.WelcomeActivity;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.ui.LocalServer;
import com.lantevio.refactor.ui.start.view.activity.StudyCardDetailActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Study card: the card's school and books come from the server; binding it gives the account the
 * books, the card's VIP time and the online student's role on the server. A card with a book the account already studies cannot be bound.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyCardTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start("study-card");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Every call builds a new activity instance for whichever account is logged in at that moment.
     */
    private static StudyCardDetailActivity open() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), StudyCardDetailActivity.class)
                .putExtra("studyCardQRCode", "YCCARD0001");
        StudyCardDetailActivity screen = Robolectric.buildActivity(StudyCardDetailActivity.class, start).setup().get();
        TextView school = screen.findViewById(R.id.tv_content_school_name);
        idleUntil(() -> "Riverside Middle School".equals(school.getText().toString()));
        // Repeats the wait's condition as an assertion, so the test fails with a clear message if
        // the school name never shows.
        assertEquals("Riverside Middle School", school.getText().toString());
        return screen;
    }

    @Test
    public void bindingTheCardGivesTheAccountItsBooksAndDays() throws Exception {
        // An account already studying the card's word book cannot take it.
        server.login("13800000001");
        StudyCardDetailActivity taken = open();
        assertEquals(View.VISIBLE, taken.findViewById(R.id.tv_authorize_book_error).getVisibility());
        assertFalse(taken.findViewById(R.id.tv_register_book_complete).isEnabled());

        // A freshly registered account has no books of its own, so none can clash with the card's
        // and the confirm button should be enabled.
        server.register("13900000009", "New Student");
        server.login("13900000009");
        StudyCardDetailActivity screen = open();
        TagFlowLayout books = screen.findViewById(R.id.authorize_book_flowlayout);
        assertEquals(3, books.getAdapter().getCount());
        assertEquals("English Words 7A", books.getAdapter().getItem(0));
        assertEquals("English Grammar 7A", books.getAdapter().getItem(1));
        assertEquals("English Spelling 7A", books.getAdapter().getItem(2));
        assertTrue(screen.findViewById(R.id.tv_register_book_complete).isEnabled());

        // listPopupWindow is private, so it is read by reflection to pick a class without a real
        // touch.
        Field popup = StudyCardDetailActivity.class.getDeclaredField("listPopupWindow");
        popup.setAccessible(true);
        // ListPopupWindow.performItemClick returns false when the popup is not showing, so this
        // also checks the class list is open. Item 0 is expected to be "Class 7-1".
        assertTrue(((ListPopupWindow) popup.get(screen)).performItemClick(0));
        assertEquals("Class 7-1", ((TextView) screen.findViewById(R.id.tv_content_class_name)).getText().toString());
        com.jalvavik.youcan.LocalServer.click(screen.findViewById(R.id.tv_register_book_complete));
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals(WelcomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(MMKVUtil.INSTANCE.getVipDay() > 300);
        assertEquals(1001L, MMKVUtil.INSTANCE.getCurrentTextbookId());

        // Asks the server directly, through a fresh /doLogin, rather than relying on anything the
        // app cached.
        JsonObject user = server.post("/doLogin", "phone=13900000009&password=123456").getAsJsonObject();
        assertEquals(3, user.get("textbookNum").getAsInt());
        // Now an online student with a card (UserDataUtil's isTeacher 2).
        assertEquals(2, user.get("isTeacher").getAsInt());
        // Class 7-1, the class picked in the popup, is expected to have id 11 on the server.
        assertEquals(11, user.get("classId").getAsInt());
        // 300L * 86400000L is 300 days in milliseconds: 86,400,000 ms a day times 300 gives
        // 25,920,000,000. That is beyond int range, so the long literals keep the product from
        // overflowing.
        assertTrue(user.get("endTime").getAsLong() > System.currentTimeMillis() + 300L * 86400000L);
    }
}
