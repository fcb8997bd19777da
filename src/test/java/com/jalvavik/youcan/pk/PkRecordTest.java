/*
 * Commits PK reports through the app's PK presenter and reads them back through the record
 * presenter and the total-record screen, all against a stub server started once for the class. Its
 * address goes into the "youcan.server" system property before any test runs, and each test calls
 * ServerSetting.read() afterwards. The presenters report through small view classes whose fields
 * the test polls. Waiting is done by waitFor, which keeps running the main looper until a callback
 * has filled a field.
 */
package com.jalvavik.youcan.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.loader.netloader.ServerSetting;
import com.jalvavik.youcan.pk.contract.PkContract;
import com.jalvavik.youcan.pk.contract.PkRecordContract;
import com.jalvavik.youcan.pk.presenter.PkPresenterImpl;
import com.jalvavik.youcan.pk.presenter.PkRecordPresenterImpl;
import com.jalvavik.youcan.pk.view.activity.TotalRecordActivity;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.PkBadgeCommit;
import com.lantevio.refactor.data.model.bean.PkRecord;
import com.lantevio.refactor.data.model.request.PKReport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * A random word PK against the robot is reported through the app's PK presenter, and the PK
 * history (the record presenter) lists the kept record, both against the local server.
 */
@RunWith(RobolectricTestRunner.class)
public class PkRecordTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // A fresh temporary directory per class run, so the server's kept data starts from
        // data.json alone and not from an earlier run.
        File state = Files.createTempDirectory("pk-record").toFile();
        // Port 0 lets the system choose a free port; address() then reports the one actually
        // bound.
        server = new StubServer(new File("stubs/server/data.json"), state).start("127.0.0.1", 0);
        System.setProperty("youcan.server", server.address());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before stopping, so the address of this stopped server does not stay in the
        // JVM's properties.
        System.clearProperty("youcan.server");
        server.stop();
    }

    @Test
    public void aRandomPkAgainstTheRobotIsListedInTheHistory() throws Exception {
        ServerSetting.read();
        // Log in as the first account on the login screen; the app's clients send the token it gets.
        com.jalvavik.youcan.LocalServer.loginOnScreen("13800000001");
        // Read after the login, since it is the logged-in account's id; the kept record is checked
        // against it.
        int studentId = MMKVUtil.INSTANCE.getReportUserId();

        // The report RandomWordPKActivity submits when the user beats the robot 30 to 10.
        PKReport report = new PKReport();
        report.setPkType(0);
        report.setFromStudentId(studentId);
        report.setRobotId(7);
        long begin = System.currentTimeMillis();
        report.setBeginTime(begin);
        report.setUseTime(42000);
        // 2 marks the winner and 0 the loser, the same codes the friend PK test uses with the
        // sides swapped.
        report.setFromScore(30).setToScore(10)
                .setFromCoinsCount(20).setToCoinsCount(0)
                .setFromWinOrLose(2).setToWinOrLose(0);
        PkView pkView = new PkView();
        PkPresenterImpl pkPresenter = new PkPresenterImpl(pkView);
        pkPresenter.onStart();
        pkPresenter.commitRandomWordPKData(report);
        // done is set by both success and onError, so the wait ends either way and the next line
        // tells the two apart.
        waitFor(() -> pkView.done);
        assertNull(pkView.error);
        assertEquals(report, pkView.report);

        RecordView recordView = new RecordView();
        PkRecordPresenterImpl recordPresenter = new PkRecordPresenterImpl(recordView);
        recordPresenter.onStart();
        recordPresenter.getWordRecord();
        // Stops on whichever of the list or an error arrives first.
        waitFor(() -> recordView.records != null || recordView.error != null);
        assertNull(recordView.error);
        assertEquals(1, recordView.records.size());
        PkRecord kept = recordView.records.get(0);
        assertEquals(studentId, kept.getFromStudentId());
        assertEquals(7, kept.getRobotId());
        assertEquals(30, kept.getFromScore());
        assertEquals(10, kept.getToScore());
        assertEquals(2, kept.getFromWinOrLose());
        // The row (TotalRecordAdapter) shows the begin time as given: date-time text.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(begin)), kept.getBeginTime());
        // The totals, as TotalRecordActivity shows them: the won PK counts as a win.
        assertEquals(1, Double.valueOf(recordView.totals.get("win").toString()).intValue());
        // The totals come as a Gson LinkedTreeMap whose numbers are Doubles, so toString gives
        // text such as "0.0"; Double.valueOf and intValue turn that into 0.
        assertEquals(0, Double.valueOf(recordView.totals.get("draw").toString()).intValue());
    }

    @Test
    public void aFriendPkLostByItsStarterShowsTheStarterAsLoserToTheOpponent() throws Exception {
        ServerSetting.read();
        com.jalvavik.youcan.LocalServer.loginOnScreen("13800000002");
        // Zhou Hua (103) started a friend word PK against Zhou Yu (102) and lost it 20 to 40.
        PKReport report = new PKReport();
        report.setFromStudentId(103);
        report.setToStudentId(102);
        report.setBeginTime(System.currentTimeMillis());
        report.setFromScore(20).setToScore(40).setFromWinOrLose(0).setToWinOrLose(2);
        PkView pkView = new PkView();
        PkPresenterImpl pkPresenter = new PkPresenterImpl(pkView);
        pkPresenter.onStart();
        // The report's from side lost (0) and its to side won (2); the row check below depends on
        // that split.
        pkPresenter.commitFriendWordPKData(report, true);
        waitFor(() -> pkView.done);
        assertNull(pkView.error);

        // Zhou Yu's 总战绩: the row's left side (the starter) lost, its right side (Zhou Yu) won.
        RecyclerView list = Robolectric.buildActivity(TotalRecordActivity.class).setup().get().findViewById(R.id.rv_pk_total_record);
        // Polls the adapter itself, since the screen fills its list only after its own request
        // returns.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View row = com.jalvavik.youcan.LocalServer.row(list, 1);
        // getCreatedFromResId names the drawable resource the ImageView was given. The left image
        // being pk_record_fail follows from fromWinOrLose 0.
        assertEquals(R.drawable.pk_record_fail, shadowOf(((ImageView) row.findViewById(R.id.item_pk_record_start_outcome)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.pk_record_success, shadowOf(((ImageView) row.findViewById(R.id.item_pk_record_end_outcome)).getDrawable()).getCreatedFromResId());
    }

    /** The presenters answer on the main thread: run it until the answer is there. */
    private static void waitFor(BooleanSupplier answered) throws InterruptedException {
        // A 15-second limit. Each pass idles the main looper to run posted callbacks, then sleeps
        // 20 ms so network threads can post theirs.
        long end = System.currentTimeMillis() + 15000;
        while (!answered.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checks once more after the loop, so a timeout fails with the message "answered in time"
        // rather than passing silently.
        assertEquals("answered in time", true, answered.getAsBoolean());
    }

    /**
     * Keeps the report from success or the message from onError. The loading calls are ignored
     * because the test only waits on done.
     */
    private static class PkView implements PkContract.PkView {
        boolean done;
        PKReport report;
        String error;

        @Override
        public void success(PKReport pkReport, PkBadgeCommit pkBadgeCommit) {
            report = pkReport;
            done = true;
        }

        @Override
        public void onError(String msg) {
            error = msg;
            done = true;
        }

        @Override
        public void showLoadingProgress() {
        }

        @Override
        public void hideLoadingProgress() {
        }
    }

    /**
     * Has no done flag: each callback fills its own field, and the test waits on records or error
     * being non-null.
     */
    private static class RecordView implements PkRecordContract.PkRecordView {
        List<PkRecord> records;
        LinkedTreeMap totals;
        String error;

        @Override
        public void showPKRecord(List<PkRecord> pkBeans) {
            records = pkBeans;
        }

        @Override
        public void showTotalRecord(LinkedTreeMap linkedTreeMap) {
            totals = linkedTreeMap;
        }

        @Override
        public void onError(String msg) {
            error = msg;
        }

        @Override
        public void success() {
        }

        @Override
        public void showLoadingProgress() {
        }

        @Override
        public void hideLoadingProgress() {
        }
    }
}
