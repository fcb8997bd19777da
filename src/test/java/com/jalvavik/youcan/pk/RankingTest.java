/*
 * Checks the rankings screen against a local stub server shared by the class. A second account
 * logs in over HTTP and posts a review report; then the screen's pages are found by their rankType
 * argument and their top two places are read. The pagers create their pages asynchronously, so
 * each read first waits until the page of that rankType exists and its first name view is there.
 * list and text return null instead of failing while a page or view is missing.
 */
package com.jalvavik.youcan.pk;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonParser;
import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.pk.view.activity.RankingActivity;
import com.jalvavik.youcan.pk.view.fragment.RankingListFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

/**
 * The rankings screen: after Zhou Yu studies half an hour today and earns 50 coins, the school's
 * coin ranking, the friends' study-time ranking of today and the friends' coin ranking show what
 * the server computes from its data.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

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
    public void theTabsShowTheServersRankings() throws Exception {
        local.login("13800000001");
        // Logs the second account in directly over HTTP to get its token; the screen's own session
        // stays with the first account.
        String token = JsonParser.parseString(local.post("/doLogin", "phone=13800000002&password=123456"))
                .getAsJsonObject().get("token").getAsString();
        // The report's JSON is URL-encoded so it travels as one form field; a useTime of 1800000
        // ms is the 30 minutes checked below.
        local.post("/yx/app/commitEndlessReviewReport", "token=" + token + "&jsonParam="
                + URLEncoder.encode("{\"useTime\":1800000,\"coins\":50}", "UTF-8"));

        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
        // All users, 财富榜: Zhou Yu 130 coins before Lin Ming 120.
        LocalServer.waitFor("the rankings of all users", () -> list(ranking, 11) != null);
        // The tab strip belongs to the fragment that holds the pager, reached through one of its
        // pages.
        SmartTabLayout allTabs = list(ranking, 11).getParentFragment().getView().findViewById(R.id.tabs_ranking);
        // Tab 2 of the all-users pager brings up the page with rankType 13.
        allTabs.getTabAt(2).performClick();
        expectTop(ranking, 13, "Zhou Yu", "130", "Lin Ming", "120");

        // The title toggle shows the friends' page: today's study time, then the friends' coins.
        LocalServer.click(ranking.findViewById(R.id.tv_rank_change));
        LocalServer.waitFor("the friends' page", () -> list(ranking, 21) != null);
        SmartTabLayout friendTabs = list(ranking, 21).getParentFragment().getView().findViewById(R.id.tabs_ranking);
        // Tab 1 of the friends' pager brings up the page with rankType 22.
        friendTabs.getTabAt(1).performClick();
        expectTop(ranking, 22, "Zhou Yu", "130", "Lin Ming", "120");
        View today = list(ranking, 22).getView();
        assertEquals("30分钟", ((TextView) today.findViewById(R.id.rank_head_usetime_first)).getText().toString());
        // The second place's time view is hidden, while the first place shows the posted 30
        // minutes.
        assertEquals(View.GONE, today.findViewById(R.id.rank_head_usetime_second).getVisibility());
        friendTabs.getTabAt(2).performClick();
        expectTop(ranking, 23, "Zhou Yu", "130", "Lin Ming", "120");
        // This page hides the time view even for first place.
        assertEquals(View.GONE, list(ranking, 23).getView().findViewById(R.id.rank_head_usetime_first).getVisibility());
    }

    /** The first two places of one ranking page: names and the coin counts beside them. */
    private static void expectTop(RankingActivity ranking, int rankType, String first, String firstCoins,
                                  String second, String secondCoins) throws InterruptedException {
        // A page can exist before its view does, and text returns null until the view is created.
        LocalServer.waitFor("ranking " + rankType + " is shown", () -> list(ranking, rankType) != null
                && text(list(ranking, rankType), R.id.rank_head_name_first) != null);
        RankingListFragment page = list(ranking, rankType);
        assertEquals(first, text(page, R.id.rank_head_name_first));
        assertEquals(firstCoins, text(page, R.id.rank_head_tag_count_first));
        assertEquals(second, text(page, R.id.rank_head_name_second));
        assertEquals(secondCoins, text(page, R.id.rank_head_tag_count_second));
    }

    private static String text(Fragment page, int id) {
        // Null while the fragment has no view or its view lacks that id, so polling callers can
        // wait on it.
        View v = page.getView() == null ? null : page.getView().findViewById(id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /** The ranking page of that type, wherever the two pagers hold it. */
    private static RankingListFragment list(RankingActivity ranking, int rankType) {
        // Searches two levels: each fragment of the activity, then that fragment's child
        // fragments, where the pagers keep their pages. It returns the first match, or null while
        // none is attached.
        for (Fragment outer : ranking.getSupportFragmentManager().getFragments()) {
            for (Fragment f : outer.getChildFragmentManager().getFragments()) {
                if (f instanceof RankingListFragment && f.getArguments().getInt("rankType") == rankType) {
                    return (RankingListFragment) f;
                }
            }
        }
        return null;
    }
}
