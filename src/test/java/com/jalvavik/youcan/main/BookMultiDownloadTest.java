package com.jalvavik.youcan.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.review.RealBookInfo;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.main.view.activity.BookMultiDownloadActivity;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.lantevio.refactor.data.model.bean.TextBook;
import com.liulishuo.filedownloader.FileDownloader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** The review books the server lists are downloaded together, each unpacked and imported. */
@RunWith(RobolectricTestRunner.class)
public class BookMultiDownloadTest {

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
    public void everyReviewBookIsDownloadedAndImported() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileDownloader (one per process) hands messages over at once, not batched on a timer a
        // finished test's looper never runs (whose leftovers would hold back every later download).
        FileDownloader.disableAvoidDropFrame();
        local.login("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.bindDownloadService();
        // The review books as the start flow receives them (review_pass/outall with bookId 0).
        ArrayList<RealBookInfo> books = new ArrayList<>(NetLoader.getInstance().getYoucanService().getReviewInfo(0).toBlocking().first().getBookList());
        assertFalse(books.isEmpty());
        // The last book's archive is not on the server yet (404): its download ends in an error.
        RealBookInfo late = books.get(books.size() - 1);
        late.setResourceUrl(late.getResourceUrl().replace("/books/", "/books/late/"));
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("downloadRealBookInfoList", books);

        ActivityController<BookMultiDownloadActivity> screen = Robolectric.buildActivity(BookMultiDownloadActivity.class,
                new Intent(app, BookMultiDownloadActivity.class).putExtras(bundle)).setup();
        View row = ((ViewGroup) screen.get().findViewById(R.id.ll_download_container)).getChildAt(books.size() - 1);
        TextView status = row.findViewById(R.id.tv_download_status);
        LocalServer.waitFor("the download error", () -> "下载错误".contentEquals(status.getText()));
        // Once the archive is there, tapping the failed book's row downloads it again.
        File archive = local.uploaded("books/late/" + late.getId() + ".7z");
        archive.getParentFile().mkdirs();
        Files.copy(new File("stubs/server/media/books/" + late.getId() + ".7z").toPath(), archive.toPath());
        row.performClick();
        LocalServer.waitFor("all downloads", () -> screen.get().isFinishing());
        for (RealBookInfo book : books) assertTrue(book.getName(), FileTool.isDownload(book.getId()));
        assertEquals("apple", DBDataManager.getWordInWordById(1L).getWordCode());
        // Both word books the account owns (1001 and 1004), four words each, six questions a word.
        assertEquals(8 * 6, DBDataManager.selectQuestionInfo().size());

        // A book whose archive is not on the server and one whose archive is no 7z: once both have
        // failed, back leaves the screen (the old one and the refactor's).
        File broken = local.uploaded("books/broken/" + late.getId() + ".7z");
        broken.getParentFile().mkdirs();
        Files.write(broken.toPath(), "not a 7z".getBytes());
        ArrayList<RealBookInfo> failing = new ArrayList<>();
        failing.add(new RealBookInfo(9001L, "Missing", late.getResourceUrl().replace("/books/late/", "/books/missing/")));
        failing.add(new RealBookInfo(9002L, "Broken", late.getResourceUrl().replace("/books/late/", "/books/broken/")));
        bothFailThenBackLeaves(Robolectric.buildActivity(BookMultiDownloadActivity.class,
                new Intent(app, BookMultiDownloadActivity.class).putParcelableArrayListExtra("downloadRealBookInfoList", failing)).setup());
        ArrayList<TextBook> failingBooks = new ArrayList<>();
        failingBooks.add(new TextBook("books/missing/" + late.getId() + ".7z", 9003L, "Missing", 0));
        failingBooks.add(new TextBook("books/broken/" + late.getId() + ".7z", 9004L, "Broken", 0));
        bothFailThenBackLeaves(Robolectric.buildActivity(com.lantevio.refactor.ui.download.BookMultiDownloadActivity.class,
                new Intent(app, com.lantevio.refactor.ui.download.BookMultiDownloadActivity.class).putParcelableArrayListExtra("downloadRealBookInfoList", failingBooks)).setup());
    }

    /** The screen's first book ends in a download error and its second in a failed unpacking; back then closes it. */
    private static void bothFailThenBackLeaves(ActivityController<? extends Activity> screen) throws InterruptedException {
        ViewGroup rows = screen.get().findViewById(R.id.ll_download_container);
        TextView missing = rows.getChildAt(0).findViewById(R.id.tv_download_status), broken = rows.getChildAt(1).findViewById(R.id.tv_download_status);
        LocalServer.waitFor("both fail", () -> "下载错误".contentEquals(missing.getText()) && "解压失败".contentEquals(broken.getText()));
        screen.get().onBackPressed();
        assertTrue(screen.get().isFinishing());
    }
}
