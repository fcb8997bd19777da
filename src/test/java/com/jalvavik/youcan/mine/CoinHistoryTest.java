/*
 * Posts one sign-in to the server, then opens the coin history screen and checks that it lists
 * exactly that entry, with its title and its amount formatted through the my_coin_history_count
 * string.
 */
package com.jalvavik.youcan.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.mine.view.activity.CoinHistoryListActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Coin history: coins the server gave (a sign-in) are listed with their note and amount. */
@RunWith(RobolectricTestRunner.class)
public class CoinHistoryTest {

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
    public void theCoinsGainedAreListed() throws Exception {
        local.login("13800000001");
        // The sign-in is posted straight to the server before the screen opens, so the history the
        // screen loads already holds it.
        local.post("/yc/action/user/scores/sign", "username=13800000001");

        CoinHistoryListActivity activity = Robolectric.buildActivity(CoinHistoryListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_coin_history_list);
        LocalServer.waitFor("the coin history", () -> list.getAdapter().getItemCount() > 0);

        assertEquals(1, list.getAdapter().getItemCount());
        // A RecyclerView creates its view holders only once it is measured and laid out; without
        // this, findViewHolderForAdapterPosition(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("签到", ((TextView) row.findViewById(R.id.tv_coin_history_title)).getText().toString());
        // The expected text is built from the same string resource with 5, so the check follows
        // the resource's format rather than a fixed literal.
        assertEquals(activity.getString(R.string.my_coin_history_count, 5L),
                ((TextView) row.findViewById(R.id.tv_coin_count)).getText().toString());
    }
}
