/*
 * Drives the VIP study report and study-time screens under Robolectric against one local server
 * that starts before the class and stops after it. The test logs an account in and commits three
 * results: a pass report and a PK through the Rx API client, and an arena round as a form post. It
 * then builds the report activity and polls with LocalServer.waitFor until each pager page shows
 * the server's figures. Pages 1 and 2 are read only after setCurrentItem moves the pager to them.
 * WrongNoteTest also calls submitPassReport, so its figures back both tests.
 */
package com.jalvavik.youcan.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.mine.view.activity.StudyReportActivity;
import com.jalvavik.youcan.mine.view.activity.StudyTimeActivity;
import com.jalvavik.youcan.pk.view.activity.TotalRecordActivity;
import com.jalvavik.youcan.utils.tools.DateTool;
import com.jalvavik.youcan.utils.views.yviewpager.YViewPager;
import com.lantevio.refactor.data.network.HttpRequestManger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** After a word pass report, a PK and an arena round the VIP study report's three pages and the study-time calendar show what the server sums up. */
@RunWith(RobolectricTestRunner.class)
public class StudyReportTest {

    private static LocalServer local;

    @BeforeClass
    public static void startServer() throws Exception {
        local = LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        local.stop();
    }

    /** Sends a pass report for book 1001 (as BreakthroughPresenterImpl does): 3 jewels, 3 of 4 right, 150 s; book (2) answered wrong. */
    static void submitPassReport(int studentId) {
        // Two word records for book 1001: apple with rightOrWrong 0 and book with 1, which is why
        // WrongNoteTest expects book as the only wrong word.
        String words = "[{\"textBookId\":1001,\"wordId\":1,\"wordCode\":\"apple\",\"rightOrWrong\":0},"
                + "{\"textBookId\":1001,\"wordId\":2,\"wordCode\":\"book\",\"rightOrWrong\":1}]";
        // Built by concatenation, so studentId appears at the top level and again inside
        // passLevelReport. Times are in milliseconds (150000 is 150 s), and rates are fractions
        // that the report shows as percentages, e.g. 0.9 as 90.0% and 0.5 as 50.0%.
        String json = "{\"studentId\":" + studentId
                + ",\"passLevelReport\":{\"studentId\":" + studentId + ",\"textbookId\":1001,\"courseLevelId\":1,\"jewelNum\":3,\"coins\":6,"
                + "\"passLevelUseTime\":150000,\"subjectCorrectCount\":3,\"subjectErrorCount\":1,\"isPass\":1,\"wordLibraryList\":" + words + "},"
                + "\"soundAndSpokenReport\":{\"textbookId\":1001,\"courseLevelId\":1,\"soundAndSpokenBestRate\":0.9,\"soundAndSpokenAvgRate\":0.8,\"soundAndSpokenUseTime\":60000},"
                + "\"videoAndWordPairReport\":{\"textbookId\":1001,\"courseLevelId\":1,\"videoStudyTime\":30000,\"wordPairStudyTime\":45000,\"wordPairRightRates\":0.5}}";
        // blockingFirst waits for the server's reply, so the report is stored before any screen
        // asks for it; an error from the call is thrown into the calling test.
        HttpRequestManger.Companion.getRxApiService().commitStudentStudyReport(studentId, json).blockingFirst();
    }

    /**
     * Casts the found view to TextView, so the id must name a TextView that is already inflated.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theReportAndTheCalendarShowThePass() throws Exception {
        // The login reply carries the studentId that the commits below need; the screens then show
        // this same account.
        int studentId = local.login("13800000001").get("studentId").getAsInt();
        submitPassReport(studentId);
        // A won PK against the robot (the PK page counts it; its detail lists the PK records).
        HttpRequestManger.Companion.getRxApiService().commitStudentRandomPKReport("{\"pkType\":0,\"fromStudentId\":" + studentId
                + ",\"robotId\":7,\"fromScore\":30,\"toScore\":10,\"fromWinOrLose\":2,\"toWinOrLose\":0}").blockingFirst();
        // One word arena round, 3 of 4 right (as ArenaWordActivity commits it).
        local.post("/yx/app/commitArenaUpdateStudent", "studentId=" + studentId + "&textBookType=0&jsonParam="
                + java.net.URLEncoder.encode("{\"arenaId\":1,\"studentId\":" + studentId + ",\"resultPer\":0.75}", "UTF-8"));

        StudyReportActivity report = Robolectric.buildActivity(StudyReportActivity.class).setup().get();
        // The null check comes first because the view can be absent until the page is inflated;
        // polling ends once the jewel count reads 3, the jewelNum sent in the pass report.
        LocalServer.waitFor("the report", () -> report.findViewById(R.id.tv_study_report_pass_diamond_count) != null
                && "3".equals(text(report, R.id.tv_study_report_pass_diamond_count)));
        // 75.0% is 3 correct out of 3 + 1 answered in the pass report, shown with one decimal.
        assertEquals("75.0%", text(report, R.id.tv_study_report_pass_rate));
        // The expected text comes from DateTool for the same 150000 ms, so this check holds
        // whatever format that helper produces.
        assertEquals(DateTool.getStudyTimeHasSecondsForMs(150000), text(report, R.id.tv_study_report_pass_use_time));
        assertEquals("90.0%", text(report, R.id.tv_study_report_pronounce_best_total));
        assertEquals("50.0%", text(report, R.id.tv_study_report_pair_rate));
        assertEquals(DateTool.getStudyTimeHasSecondsForMs(30000), text(report, R.id.tv_study_report_video_watch_time));
        ((YViewPager) report.findViewById(R.id.viewpager)).setCurrentItem(1);
        LocalServer.waitFor("the PK page", () -> report.findViewById(R.id.pk_total_record_tv_win) != null
                && "1胜".equals(text(report, R.id.pk_total_record_tv_win)));
        LocalServer.click(report.findViewById(R.id.tv_pk_report_detail));
        // getNextStartedActivity takes the intent off the shadow's queue, so a later check sees
        // only starts that come after it.
        assertEquals(TotalRecordActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
        ((YViewPager) report.findViewById(R.id.viewpager)).setCurrentItem(2);
        LocalServer.waitFor("the arena page", () -> report.findViewById(R.id.tv_join_count) != null
                && "1".equals(text(report, R.id.tv_join_count)));
        // 75% without a decimal reflects the arena round's resultPer of 0.75 posted above.
        assertEquals("75%", text(report, R.id.tv_best_points));

        StudyTimeActivity time = Robolectric.buildActivity(StudyTimeActivity.class).setup().get();
        LineChart chart = time.findViewById(R.id.dynamic_chart2);
        // The chart's data stays null until the month's figures arrive from the server.
        LocalServer.waitFor("the month's chart", () -> chart.getData() != null);
        // Entries are indexed by day of month minus one, so today's point sits at today - 1; 2.5
        // is the pass report's 150000 ms expressed in minutes.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        assertEquals(2.5f, chart.getData().getDataSetByIndex(0).getValues().get(today - 1).getY(), 0.001f);
    }
}
