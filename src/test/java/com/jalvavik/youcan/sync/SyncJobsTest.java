/*
 * Runs the four background sync jobs under Robolectric against one local stub server and checks
 * both ends of each upload. Each test seeds local rows, either through DBDataManager or through
 * the static DAO fields it reads from. runJobs then starts the jobs one at a time and waits for
 * each to report itself finished. Finally the test reads back the JSON the server holds under each
 * record key. The second test shows that the local tables change only after the server accepts an
 * upload, and that rows marked with isExit 300 are never sent.
 */
package com.jalvavik.youcan.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.job.JobService;

import com.google.gson.JsonObject;
import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.LocalPronounceInfo;
import com.jalvavik.youcan.data.bean.LocalVideoPairInfo;
import com.jalvavik.youcan.data.bean.pass.UserLocalPassInfo;
import com.jalvavik.youcan.greendao.LocalPronounceInfoDao;
import com.jalvavik.youcan.greendao.LocalVideoPairInfoDao;
import com.jalvavik.youcan.loader.netloader.NetLoader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowJobService;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The background uploads: the four jobs MainActivity schedules send the records the app keeps
 * locally to the server and clear the rows the server confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest {

    /**
     * One server serves both tests, so records from one test can still be held when the other
     * runs. Each test logs in first and so sets its own session.
     */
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
    public void theFourJobsUploadTheStoredRecordsAndClearThem() throws Exception {
        // The login comes before any job runs because the jobs upload with the session it sets;
        // the second test shows that an expired token leaves the server untouched.
        local.login("13800000001");
        // The type 1 row stores word objects, but the server expects bare ids: the JSON
        // {wordId:1},{wordId:2} must arrive as [1,2] and the wrong detail as [2]. The type 4 row
        // has no wrong detail at all.
        DBDataManager.saveUserLocalPassInfo(passRow(1L, 0, "[{\"wordId\":1},{\"wordId\":2}]", "[{\"wordId\":2}]"));
        DBDataManager.saveUserLocalPassInfo(passRow(4L, 0, "[{\"wordId\":3}]", null));
        // DBDataManager has no insert for these two: rows go in through the DAOs the sync reads.
        ReflectionHelpers.<LocalVideoPairInfoDao>getStaticField(DBDataManager.class, "localVideoPairInfoDao")
                .insert(new LocalVideoPairInfo(null, 1001L, 101L, 1L, "30000", "9000", "0.75", null, "60000", 1));
        // The "0.8" and 3L arguments are what the server must show as soundAvgRate and scores.
        ReflectionHelpers.<LocalPronounceInfoDao>getStaticField(DBDataManager.class, "localPronounceInfoDao")
                .insert(new LocalPronounceInfo(null, 1001L, 1L, "0.8", 120000L, 3L));

        // runJobs waits for each job to finish before starting the next, so the four uploads run
        // in this order and never overlap.
        runJobs(UserPassSyncJobService.class, ReviewSyncJobService.class, VideoPairSyncJobService.class, PronounceSyncJobService.class);
        // A row is cleared only after the server confirms it, so all four lists being empty means
        // every upload completed its round trip.
        LocalServer.waitFor("every local row is cleared", () -> DBDataManager.selectUserLocalPassInfoList().isEmpty()
                && DBDataManager.selectLocalReviewInfoList().isEmpty() && DBDataManager.selectLocalVideoPairInfoList().isEmpty()
                && DBDataManager.selectLocalPronounceInfoList().isEmpty());

        // Both pass rows go under this one key; the type 4 row is kept here too rather than under
        // a key of its own.
        List<JsonObject> passes = local.held("passRecords");
        assertEquals(2, passes.size());
        // The order in which the server holds the records is not relied on; the two are told apart
        // by passType.
        JsonObject pass = passes.get(0).get("passType").getAsString().equals("1") ? passes.get(0) : passes.get(1);
        JsonObject review = pass == passes.get(0) ? passes.get(1) : passes.get(0);
        // passRow sets 61500 ms and the server holds "61", so the job sends whole seconds and
        // drops the fraction rather than rounding it to 62.
        assertEquals("61", pass.get("passTime").getAsString());
        assertEquals("[1,2]", pass.get("wordIds").toString());
        assertEquals("[2]", pass.get("wrongIds").toString());
        assertEquals("4", review.get("passType").getAsString());
        // The type 4 row is sent with isOutPassReview 1, which passRow never sets, so the job
        // derives this flag from the type.
        assertEquals("1", review.get("isOutPassReview").getAsString());
        assertEquals("[3]", review.get("wordIds").toString());
        // The pair's rate and native time strings pass through unchanged from the constructor
        // arguments "0.75" and "60000".
        JsonObject pair = local.held("videoPairRecords").get(0);
        assertEquals("0.75", pair.get("pairRates").getAsString());
        assertEquals("60000", pair.get("videoNativeTimes").getAsString());
        JsonObject sound = local.held("soundRecords").get(0);
        assertEquals("0.8", sound.get("soundAvgRate").getAsString());
        assertEquals("3", sound.get("scores").getAsString());
    }

    @Test
    public void refusedAndUnfinishedRecordsStayLocal() throws Exception {
        local.login("13800000001");
        // Row id is compared at the end to prove that this exact row survives the sync.
        UserLocalPassInfo kept = passRow(1L, 300, "[{\"wordId\":1}]", null);
        DBDataManager.saveUserLocalPassInfo(kept);
        DBDataManager.saveUserLocalPassInfo(passRow(1L, 0, "[{\"wordId\":2}]", null));
        // The count is taken as a baseline because the first test may already have left pass
        // records on the shared server.
        int before = local.held("passRecords").size();

        // The server refuses an expired token: the job ends and the row waits for the next run.
        NetLoader.getInstance().changeTokenIdAfterLogin("expired");
        // Even when the server refuses the token, the job still reports itself finished; runJobs
        // would otherwise time out.
        runJobs(UserPassSyncJobService.class);
        assertEquals(before, local.held("passRecords").size());
        // Two rows were saved but the list holds one, so the list query leaves out the isExit 300
        // row. That is why the job never sends it.
        assertEquals(1, DBDataManager.selectUserLocalPassInfoList().size());

        // Signed in again, the row goes up; the one marked 300 is never sent and stays.
        local.login("13800000001");
        runJobs(UserPassSyncJobService.class);
        assertTrue(DBDataManager.selectUserLocalPassInfoList().isEmpty());
        List<JsonObject> passes = local.held("passRecords");
        assertEquals(before + 1, passes.size());
        assertEquals("[2]", passes.get(passes.size() - 1).get("wordIds").toString());
        // The row is looked up by pass id instead, because the list query used by the sync never
        // returns it.
        assertTrue(DBDataManager.selectUserLocalPassInfoByPassId(1L).stream().anyMatch(r -> r.getId().equals(kept.getId())));
    }

    /**
     * Builds a pass row with a fixed pass id, book 1001 and user 101. passTime is 61500 ms and
     * startTime lies that far in the past; the words and wrong JSON are stored exactly as the sync
     * job will read them.
     */
    private static UserLocalPassInfo passRow(long type, int isExit, String words, String wrong) {
        UserLocalPassInfo row = new UserLocalPassInfo();
        row.setPassId(1L);
        row.setBookId(1001L);
        row.setUserId(101L);
        row.setType((int) type);
        row.setIsExit(isExit);
        row.setPassTime(61500);
        row.setStartTime(System.currentTimeMillis() - 61500);
        row.setScores(30);
        row.setWordsInfoJson(words);
        row.setWrongDetailJson(wrong);
        return row;
    }

    /** Starts each job as the JobScheduler does and waits until it reports itself finished. */
    @SafeVarargs
    private static void runJobs(Class<? extends JobService>... jobs) throws InterruptedException {
        // Jobs are started strictly one after another, never concurrently.
        for (Class<? extends JobService> job : jobs) {
            // create() runs the service's onCreate, as the system would before onStartJob.
            JobService service = Robolectric.buildService(job).create().get();
            // No JobParameters are passed. A true return means the job keeps working in the
            // background and must call jobFinished itself later.
            assertTrue(service.onStartJob(null));
            ShadowJobService shadow = Shadow.extract(service);
            // The shadow records the job's jobFinished call; waitFor polls until that flag is set.
            LocalServer.waitFor(job.getSimpleName() + " finishes", shadow::getIsJobFinished);
        }
    }
}
