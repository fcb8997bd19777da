/*
 * Plays the video step of a level-1 pass from the local server, moves on to word pairing, matches
 * both words and follows the result screens to check the pairing report. Items in the pairing
 * columns are found by the word id in each view's tag. A pair is made by tapping the left and the
 * right item with the same id. Each screen is built from the intent its predecessor started, with
 * extras shaped as the earlier screen would send them.
 */
package com.jalvavik.youcan.breakthrough;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvavik.youcan.BookFiles;
import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.breakthrough.view.activity.VideoActivity;
import com.jalvavik.youcan.breakthrough.view.activity.VideoLearningResultActivity;
import com.jalvavik.youcan.breakthrough.view.activity.VideoPairResultActivity;
import com.jalvavik.youcan.breakthrough.view.activity.WordPairActivity;
import com.jalvavik.youcan.data.bean.VideoPairWrapper;
import com.jalvavik.youcan.data.bean.WordPassRecord;
import com.lantevio.refactor.data.model.bean.WordPass;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.model.request.WordPassReport;
import com.lantevio.refactor.data.model.request.WordPassVideoPairReport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The video step of a pass, then word pairing: matching both words right puts a video-and-pairing
 * report (full rate, two pairs) into the pass report handed to the pair result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPairTest {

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
    public void pairingAfterTheVideoRecordsItsResultInThePassReport() throws Exception {
        local.login("13800000001");
        BookFiles.importWordBook1001();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        // What TransPartOneActivity hands on for a pass with one video and one pairing round.
        WordPass pass = new WordPass("1", 1L, 1, "1", new ArrayList<>(), "Level 1", new ArrayList<>(), 0, 1001L, false,
                new ArrayList<>(Arrays.asList(1L, 2L)), new ArrayList<>(), 0, 0, 0L, 0L, 0L);
        VideoPairWrapper wrapper = new VideoPairWrapper();
        // The url includes the port chosen at start and points into the media folder that
        // LocalServer.serve links into the server's state.
        wrapper.setVideoUrlList(new ArrayList<>(Arrays.asList("http://" + local.server.address() + "/media/level1.mp4")));
        wrapper.setWordPairIdsList(new ArrayList<>(Arrays.asList("1,2")));
        Bundle extras = new Bundle();
        extras.putParcelable("videoAndPairInfo", wrapper);
        extras.putParcelable("userPassData", pass);
        extras.putParcelable("WordPassReport", new WordPassReport(UserDataUtil.INSTANCE.getUserId()));
        extras.putParcelableArrayList("userWordInfoList", new ArrayList<WordPassRecord>());
        // setup() runs the screen to resumed, so playback has been started before the looper is
        // idled.
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtras(extras)).setup().get();

        // The player reports the video played to its end; then the next step opens the pairing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        LocalServer.click(video.findViewById(R.id.bt_next_step));
        // The pairing may take more than one looper turn to open, so this waits with peek and only
        // then takes the intent.
        LocalServer.waitFor("the pairing screen starts", () -> shadowOf(video).peekNextStartedActivity() != null);
        Intent next = shadowOf(video).getNextStartedActivity();
        assertEquals(WordPairActivity.class.getName(), next.getComponent().getClassName());

        WordPairActivity pair = Robolectric.buildActivity(WordPairActivity.class, next).setup().get();
        // Pairs in id order: left item, then right item, then a wait until the left item is GONE
        // before the next pair starts.
        for (long wordId : new long[]{1, 2}) {
            tapTagged(pair.findViewById(R.id.ll_word_pair_left), wordId);
            tapTagged(pair.findViewById(R.id.ll_word_pair_right), wordId);
            // withTag throws if the item has been removed from the column rather than hidden,
            // which fails the wait at once.
            LocalServer.waitFor("the pair is cleared", () -> withTag(pair.findViewById(R.id.ll_word_pair_left), wordId).getVisibility() == View.GONE);
        }
        // By the time the second pair is cleared, the pairing screen has already started its
        // result screen, so it is read without waiting.
        next = shadowOf(pair).getNextStartedActivity();
        assertEquals(VideoLearningResultActivity.class.getName(), next.getComponent().getClassName());

        VideoLearningResultActivity result = Robolectric.buildActivity(VideoLearningResultActivity.class, next).setup().get();
        // 100.0 is formatted through the screen's own string resource, so the check follows that
        // resource's format.
        assertEquals(result.getString(R.string.word_pair_rat, 100.0),
                ((TextView) result.findViewById(R.id.tv_word_pair_rate)).getText().toString());
        // The result screen moves on by itself; waitFor advances the looper's clock until it does.
        LocalServer.waitFor("the result screen moves on", () -> shadowOf(result).peekNextStartedActivity() != null);
        next = shadowOf(result).getNextStartedActivity();
        assertEquals(VideoPairResultActivity.class.getName(), next.getComponent().getClassName());
        WordPassVideoPairReport report = next.getExtras().<WordPassReport>getParcelable("WordPassReport").getVideoAndWordPairReport();
        assertNotNull(report);
        assertEquals(1, report.getCourseLevelId());
        assertEquals(1, report.getIsFinish());
        // Two right pairs give two coins and a rate of 1.0. The report keeps a fraction, while the
        // screen showed 100.
        assertEquals(2, report.getWordPairRightCoins());
        assertEquals(1.0, report.getWordPairRightRates(), 0.001);
    }

    /**
     * Long.equals matches only tags stored as Long; an Integer tag with the same number would not
     * match.
     */
    private static View withTag(ViewGroup column, long wordId) {
        for (int i = 0; i < column.getChildCount(); i++) {
            if (Long.valueOf(wordId).equals(column.getChildAt(i).getTag())) return column.getChildAt(i);
        }
        // A missing item fails the test here instead of returning null.
        throw new AssertionError("no item for word " + wordId);
    }

    private static void tapTagged(ViewGroup column, long wordId) {
        withTag(column, wordId).performClick();
    }
}
