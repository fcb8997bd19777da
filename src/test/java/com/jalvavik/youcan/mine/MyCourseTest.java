/*
 * Exercises the textbook screen reached from the home page's change-book button. Both tests first
 * store the server's full course list in the local database, then start MainActivity and build
 * MyCourseActivity from the intent it started. Through wordBooks they then wait for the word book
 * category to be laid out before touching a book. The first test visits the school tab, then
 * switches to the other owned book through the confirm dialog. It checks the preferences, the
 * server's first account, the database flag and the home title. The second test taps the book
 * already in use.
 */
package com.jalvavik.youcan.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.main.view.activity.MainActivity;
import com.jalvavik.youcan.mine.view.activity.MyCourseActivity;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;
import com.jalvavik.youcan.utils.views.dialog.RxDialogSureCancel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My textbooks, opened from the home page: the school tab lists the school book; switching to the other word book tells the server, makes it the current book and the home shows it. */
@RunWith(RobolectricTestRunner.class)
public class MyCourseTest {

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
    public void switchingTheBookMakesItCurrent() throws Exception {
        local.login("13800000001");
        // The book list stored as MainPresenterImpl does.
        DBDataManager.insertBookInfoList(NetLoader.getInstance().getYoucanService().getAllCourses().toBlocking().first());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyCourseActivity course = openCourses(main);
        // The school tab lists the school's own book.
        LocalServer.click(course.findViewById(R.id.book_top_ll_school));
        LocalServer.waitFor("the school book", () -> bookName(course, 0).equals("Riverside School Words"));
        // The school tab lists exactly one book, the school's own.
        assertEquals(1, ((RecyclerView) course.findViewById(R.id.rv_word_course_list)).getAdapter().getItemCount());

        // Back on the word books: the account owns two, and switches to the other one.
        LocalServer.click(course.findViewById(R.id.book_top_ll_word));
        RecyclerView books = wordBooks(course);
        // The account owns two word books; waiting for both keeps bookRow from scanning a list
        // that is still filling.
        LocalServer.waitFor("both word books", () -> books.getAdapter().getItemCount() == 2);
        LocalServer.click(bookRow(books, "English Words 7B").findViewById(R.id.ll_change_book));
        // Tapping another book does not switch at once: a confirm dialog names the book, and only
        // its sure button goes on.
        RxDialogSureCancel confirm = (RxDialogSureCancel) ShadowDialog.getLatestDialog();
        assertEquals("是否将当前学习的教材切换为《English Words 7B》？", confirm.getContentView().getText().toString());
        confirm.getSureView().performClick();

        // The screen finishing is taken as the end of the switch. The checks after it read the
        // preferences, the jBookId of the server's first account, the book's isUsed flag in the
        // database and the home page's title.
        LocalServer.waitFor("the switch", course::isFinishing);
        assertEquals(1004L, (long) UserSPTool.getUserBookId());
        assertEquals("English Words 7B", UserSPTool.getUserBookName());
        assertEquals(1004, local.held("accounts").get(0).get("jBookId").getAsInt());
        assertTrue(DBDataManager.getBookInfoById(1004L).getIsUsed() == 1);
        assertEquals("English Words 7B", ((TextView) main.findViewById(R.id.tv_book_name)).getText().toString());
    }

    /** My textbooks, from the home page's 换书. */
    private static MyCourseActivity openCourses(MainActivity main) {
        // The home's change-book button only starts the screen; it is built here from the intent
        // that was actually started, so its extras match the app's.
        LocalServer.click(main.findViewById(R.id.fl_change_book));
        return Robolectric.buildActivity(MyCourseActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The word book category, until its books are laid out on the screen (no forced measuring). */
    private static RecyclerView wordBooks(MyCourseActivity course) throws Exception {
        // The category list is added once the account's books arrive.
        LocalServer.waitFor("the word book categories", () -> {
            RecyclerView categories = course.findViewById(R.id.rv_word_course_category_list);
            return categories != null && categories.findViewHolderForAdapterPosition(0) != null;
        });
        ((RecyclerView) course.findViewById(R.id.rv_word_course_category_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        LocalServer.waitFor("the word books", () -> {
            RecyclerView books = course.findViewById(R.id.rv_word_course_list);
            return books != null && books.isShown() && books.findViewHolderForAdapterPosition(0) != null;
        });
        return course.findViewById(R.id.rv_word_course_list);
    }

    /** The row of the book of that name (the list laid out on a phone-sized screen). */
    private static View bookRow(RecyclerView books, String name) {
        // Rows are fetched one at a time through LocalServer.row from position 0, and the first
        // whose tv_book_name equals the name is returned.
        for (int i = 0; ; i++) {
            View row = LocalServer.row(books, i);
            if (((TextView) row.findViewById(R.id.tv_book_name)).getText().toString().equals(name)) return row;
        }
    }

    /**
     * Reads the book title at a position without failing while the list or its row is not there
     * yet. It returns an empty string in that case, so it can sit inside a waitFor condition.
     */
    private static String bookName(MyCourseActivity course, int position) {
        RecyclerView books = course.findViewById(R.id.rv_word_course_list);
        RecyclerView.ViewHolder row = books == null ? null : books.findViewHolderForAdapterPosition(position);
        return row == null ? "" : ((TextView) row.itemView.findViewById(R.id.tv_book_name)).getText().toString();
    }

    @Test
    public void tappingTheBookInUseShowsItOnTheHome() throws Exception {
        local.login("13800000001");
        DBDataManager.insertBookInfoList(NetLoader.getInstance().getYoucanService().getAllCourses().toBlocking().first());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyCourseActivity course = openCourses(main);
        RecyclerView books = wordBooks(course);
        LocalServer.waitFor("both word books", () -> books.getAdapter().getItemCount() == 2);
        // This is the book already in use, so the screen is finishing right after the tap with no
        // wait, and the home title shows that book.
        LocalServer.click(bookRow(books, "English Words 7A").findViewById(R.id.ll_change_book));
        assertTrue(course.isFinishing());
        assertEquals("English Words 7A", ((TextView) main.findViewById(R.id.tv_book_name)).getText().toString());
    }
}
