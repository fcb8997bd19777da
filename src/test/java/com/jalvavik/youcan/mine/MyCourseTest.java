package com.jalvavik.youcan.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** My textbooks, opened from the home page: switching to another word book tells the server, makes it the current book and the home shows it. */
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
        // The account studies another book (the spelling one); the word book list is stored as MainPresenterImpl does.
        NetLoader.getInstance().getYoucanService().changeBook(1003).toBlocking().first();
        DBDataManager.insertBookInfoList(NetLoader.getInstance().getYoucanService().getAllCourses().toBlocking().first());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyCourseActivity course = openWordBooks(main);
        RecyclerView books = course.findViewById(R.id.rv_word_course_list);
        assertEquals(1, books.getAdapter().getItemCount());
        LocalServer.click(books.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_change_book));
        RxDialogSureCancel confirm = (RxDialogSureCancel) ShadowDialog.getLatestDialog();
        assertEquals("是否将当前学习的教材切换为《English Words 7A》？", confirm.getContentView().getText().toString());
        confirm.getSureView().performClick();

        LocalServer.waitFor("the switch", course::isFinishing);
        assertEquals(1001L, (long) UserSPTool.getUserBookId());
        assertEquals("English Words 7A", UserSPTool.getUserBookName());
        assertEquals(1001, local.held("accounts").get(0).get("jBookId").getAsInt());
        assertTrue(DBDataManager.getBookInfoById(1001L).getIsUsed() == 1);
        assertEquals("English Words 7A", ((TextView) main.findViewById(R.id.tv_book_name)).getText().toString());
    }

    /** From the home page's 换书: My textbooks, then the word book category, until its books are laid out on the screen (no forced measuring). */
    private static MyCourseActivity openWordBooks(MainActivity main) throws Exception {
        LocalServer.click(main.findViewById(R.id.fl_change_book));
        MyCourseActivity course = Robolectric.buildActivity(MyCourseActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView categories = course.findViewById(R.id.rv_word_course_category_list);
        LocalServer.waitFor("the word book categories", () -> categories.findViewHolderForAdapterPosition(0) != null);
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        LocalServer.waitFor("the word books", () -> {
            RecyclerView books = course.findViewById(R.id.rv_word_course_list);
            return books != null && books.isShown() && books.findViewHolderForAdapterPosition(0) != null;
        });
        return course;
    }

    @Test
    public void tappingTheBookInUseShowsItOnTheHome() throws Exception {
        local.login("13800000001");
        DBDataManager.insertBookInfoList(NetLoader.getInstance().getYoucanService().getAllCourses().toBlocking().first());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyCourseActivity course = openWordBooks(main);
        LocalServer.click(((RecyclerView) course.findViewById(R.id.rv_word_course_list)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_change_book));
        assertTrue(course.isFinishing());
        assertEquals("English Words 7A", ((TextView) main.findViewById(R.id.tv_book_name)).getText().toString());
    }
}
