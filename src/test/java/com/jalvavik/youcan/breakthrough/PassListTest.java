/*
 * Follows the home's breakthrough entry through the pass list, a pass's word list and the start of
 * learning. Each screen is checked against what the local server and the imported book 1001 hold.
 * Each next screen is built by Robolectric from the intent the previous one started. The last step
 * sets a Wi-Fi connection by its BSSID, so the first part screen moves on to the video.
 */
package com.jalvavik.youcan.breakthrough;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvavik.youcan.BookFiles;
import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.breakthrough.view.activity.ChooseWordListActivity;
import com.jalvavik.youcan.breakthrough.view.activity.PassListActivity;
import com.jalvavik.youcan.breakthrough.view.activity.TransPartOneActivity;
import com.jalvavik.youcan.breakthrough.view.activity.VideoActivity;
import com.jalvavik.youcan.data.bean.VideoPairWrapper;
import com.jalvavik.youcan.main.view.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.Arrays;

/** The home's 闯关 opens the pass list of the word book the home shows, as the local server keeps its passes; a pass opens its words and, on the school's Wi-Fi, its video. */
@RunWith(RobolectricTestRunner.class)
public class PassListTest {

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
    public void theHomesBreakthroughListsThePassesOfTheBookItShows() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        local.login("13800000001");
        BookFiles.importWordBook1001();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The book name comes from the logged-in user's data on the server.
        assertEquals("English Words 7A", ((TextView) main.findViewById(R.id.tv_book_name)).getText().toString());

        LocalServer.click(main.findViewById(R.id.ll_go_breakthrough));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PassListActivity.class.getName(), next.getComponent().getClassName());
        PassListActivity activity = Robolectric.buildActivity(PassListActivity.class, next).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_pass_list);
        // The passes load from the server, so the adapter stays empty until waitFor has pumped the
        // looper past the response.
        LocalServer.waitFor("the passes are listed", () -> list.getAdapter().getItemCount() > 0);

        assertEquals("English Words 7A", ((TextView) activity.findViewById(R.id.word_tv_curr_book)).getText().toString());
        // Textbook 1001 holds two word levels on the server.
        assertEquals(2, list.getAdapter().getItemCount());
        // row lays the list out first; without that, position 0 would have no holder.
        TextView first = LocalServer.row(list, 0).findViewById(R.id.tv_pass_name);
        assertNotNull("the first pass is not shown", first);
        assertEquals("Level 1", first.getText().toString());

        // Level 1 opens its word list (the words of its group) and hands on its group's video.
        LocalServer.row(list, 0).performClick();
        // Clicking a row starts the word list at once, so no waiting is needed.
        Intent choose = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseWordListActivity.class.getName(), choose.getComponent().getClassName());
        ChooseWordListActivity words = Robolectric.buildActivity(ChooseWordListActivity.class, choose).setup().get();
        assertEquals(2, ((RecyclerView) words.findViewById(R.id.rv_choose_word_list)).getAdapter().getItemCount());
        LocalServer.click(words.findViewById(R.id.btn_start_learning));
        shadowOf(Looper.getMainLooper()).idle();  // ButterKnife takes clicks again
        // peek leaves the intent queued, so the part screen built below can take it with
        // getNextStartedActivity.
        VideoPairWrapper wrapper = shadowOf(words).peekNextStartedActivity().getExtras().getParcelable("videoAndPairInfo");
        assertEquals(Arrays.asList("https://video-storage.example/videos/words/1.mp4"), wrapper.getVideoUrlList());
        // One video and one pairing group: level 1's word ids joined by a comma.
        assertEquals(Arrays.asList("1,2"), wrapper.getWordPairIdsList());

        // On the school's Wi-Fi (its Wi-Fi limit is on) the first part is the level's video.
        android.net.wifi.WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setBSSID("02:1a:11:00:00:01");
        // Installed before the part screen is built, so whatever it reads while starting and over
        // the next three seconds sees this connection.
        shadowOf((WifiManager) words.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        TransPartOneActivity part = Robolectric.buildActivity(TransPartOneActivity.class, shadowOf(words).getNextStartedActivity()).setup().get();
        // Three seconds of looper time let any delayed step of the part screen run before its
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // getNextStartedActivity returns null if the screen opened nothing, so the test then fails
        // with a NullPointerException.
        assertEquals(VideoActivity.class.getName(), shadowOf(part).getNextStartedActivity().getComponent().getClassName());
    }
}
