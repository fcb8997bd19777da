/*
 * Runs pronunciation practice for a level-1 pass on book 1001 with no reading that can be scored.
 * Tapping speak brings up the evaluator's error toast and leaves next enabled, and four taps of
 * next reach the result screen. The test then checks that screen's intent: four practice entries
 * and a level-1 pronunciation report whose average and worst rates are both zero.
 */
package com.jalvavik.youcan.breakthrough;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.jalvavik.youcan.BookFiles;
import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.breakthrough.view.activity.PronunciationActivity;
import com.jalvavik.youcan.breakthrough.view.activity.PronunciationResultActivity;
import com.jalvavik.youcan.data.bean.WordPassRecord;
import com.lantevio.refactor.data.model.bean.WordPass;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.model.request.WordPassReport;
import com.lantevio.refactor.data.model.request.WordPassSoundAndSpokenReport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Pronunciation practice over the iFlytek stand-in (which has no evaluation service): a reading
 * that cannot be scored shows the evaluator's error and frees the next button; going through every
 * word and sentence puts the pronunciation report into the pass report for the result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PronunciationTest {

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
    public void practiceEndsWithThePronunciationReportForTheResultScreen() throws Exception {
        local.login("13800000001");
        BookFiles.importWordBook1001();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Granted first, so tapping speak goes to the evaluator rather than to a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        WordPass pass = new WordPass("1", 1L, 1, "1", new ArrayList<>(), "Level 1", new ArrayList<>(), 0, 1001L, false,
                new ArrayList<>(Arrays.asList(1L, 2L)), new ArrayList<>(), 0, 0, 0L, 0L, 0L);
        Bundle extras = new Bundle();
        extras.putParcelable("userPassData", pass);
        extras.putParcelable("WordPassReport", new WordPassReport(UserDataUtil.INSTANCE.getUserId()));
        // Left empty; the four pages checked below do not come from this list.
        extras.putParcelableArrayList("userWordInfoList", new ArrayList<WordPassRecord>());
        PronunciationActivity practice = Robolectric.buildActivity(PronunciationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PronunciationActivity.class).putExtras(extras)).setup().get();

        // Speaking starts the evaluator; its error is shown and the next button works again.
        LocalServer.click(practice.findViewById(R.id.pronounce_speak_around_wrapper));
        // The toast text must match exactly, so this string must follow the evaluator's wording.
        LocalServer.waitFor("the evaluator's error is shown", () -> "speech evaluation is not available".equals(ShadowToast.getTextOfLatestToast()));
        // Enabled means the failed evaluation released the button, which the four taps below rely
        // on.
        assertTrue(practice.findViewById(R.id.practice_btn_next).isEnabled());

        // Two words, each with its sentence: four pages, the last "next" ends the practice.
        for (int page = 0; page < 4; page++) LocalServer.click(practice.findViewById(R.id.practice_btn_next));
        Intent next = shadowOf(practice).getNextStartedActivity();
        assertEquals(PronunciationResultActivity.class.getName(), next.getComponent().getClassName());
        // One entry per page: two words and their two sentences.
        assertEquals(4, next.getExtras().getParcelableArrayList("pronunciationListInfo").size());
        // The report comes back inside the WordPassReport extra that the practice screen filled
        // in.
        WordPassSoundAndSpokenReport report = next.getExtras().<WordPassReport>getParcelable("WordPassReport").getSoundAndSpokenReport();
        assertNotNull(report);
        assertEquals(1, report.getCourseLevelId());
        // The delta of 0.0 demands exactly zero; nothing was scored.
        assertEquals(0.0, report.getSoundAndSpokenAvgRate(), 0.0);
        assertEquals(0.0, report.getSoundAndSpokenWorstRate(), 0.0);
        // Only checks that the result screen starts on this intent without throwing; nothing on it
        // is asserted.
        Robolectric.buildActivity(PronunciationResultActivity.class, next).setup();
    }
}
