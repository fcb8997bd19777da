/*
 * Checks the grammar review against a local server started under the name "grammar-review". The
 * first review screen opens with nothing wrong and must finish without starting anything. Then a
 * failed pass of course 1, with both questions wrong, is posted straight to the server. A second
 * review screen therefore loads two pages, which are sorted by questionIndex and answered right
 * then wrong through answer. The GrammarReviewReport in the results intent must count one right
 * and one wrong with 2 coins. Once GrammarPassResultsActivity commits it, the server's review data
 * must hold only question 2.
 */
package com.lantevio.refactor.ui.grammar;

import static com.lantevio.refactor.ui.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.jalvavik.youcan.R;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.User;
import com.lantevio.refactor.data.model.request.GrammarReviewReport;
import com.lantevio.refactor.ui.LocalServer;
import com.lantevio.refactor.ui.grammar.fragment.GrammarReviewOnlyChoiceFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Grammar review: with nothing wrong the screen closes ("no review"); after a pass with wrong
 * answers the server's review questions are answered, and the committed report clears the ones
 * answered right.
 */
@RunWith(RobolectricTestRunner.class)
public class GrammarReviewTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start("grammar-review");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theReviewAsksTheWrongQuestionsAndCommitsItsReport() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        User user = server.login("13800000001");
        MMKVUtil.INSTANCE.setCurrentTextbookId(1002L);
        MMKVUtil.INSTANCE.setCurrentTextbookType(1);

        // Built before any report exists, so the server has no wrong questions and the screen
        // closes itself.
        GrammarReviewActivity none = Robolectric.buildActivity(GrammarReviewActivity.class).setup().get();
        idleUntil(none::isFinishing);
        assertTrue("the empty review did not close", none.isFinishing());
        // The empty review closes without opening any other screen.
        assertNull(shadowOf(none).getNextStartedActivity());

        // A pass of course 1 with both its questions wrong.
        server.post("/yx/app/commitGrammarVideoAndPracticePassReport",
                "textBookId=1002&courseId=1&courseLevelId=1&courseLevelCode=1&isPass=0&errorPracticeIds=1,2&correctPracticeIds=");

        // A new screen instance, so its data is fetched after the posted report.
        GrammarReviewActivity review = Robolectric.buildActivity(GrammarReviewActivity.class).setup().get();
        ViewPager pager = review.findViewById(R.id.grammar_review_viewPager);
        idleUntil(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        List<GrammarReviewOnlyChoiceFragment> pages = new ArrayList<>();
        for (Fragment f : review.getSupportFragmentManager().getFragments()) {
            if (f instanceof GrammarReviewOnlyChoiceFragment) pages.add((GrammarReviewOnlyChoiceFragment) f);
        }
        pages.sort((a, b) -> a.requireArguments().getInt("questionIndex") - b.requireArguments().getInt("questionIndex"));
        assertEquals(2, pages.size());

        // Question 1 (answer B) right, question 2 (answer C) wrong.
        answer(pages.get(0), R.id.grammar_pass_choice_question_container_b);
        // Waits for the pager to move on before the second page is answered.
        idleUntil(() -> pager.getCurrentItem() == 1);
        answer(pages.get(1), R.id.grammar_pass_choice_question_container_a);
        // Answering the last page starts the results screen; polling stops once that intent shows
        // up.
        idleUntil(() -> shadowOf(review).peekNextStartedActivity() != null);

        Intent results = shadowOf(review).getNextStartedActivity();
        assertEquals(GrammarPassResultsActivity.class.getName(), results.getComponent().getClassName());
        GrammarReviewReport report = results.getParcelableExtra("GrammarReviewReport");
        assertEquals(1, report.getCorrectCount());
        assertEquals(1, report.getErrorCount());
        assertEquals("1", report.getCorrectIds());
        assertEquals("2", report.getErrorIds());
        // The report carries 2 coins for this review of one right and one wrong answer.
        assertEquals(2, report.getCoins());

        // The results screen commits the report; only the wrong question stays to review.
        Robolectric.buildActivity(GrammarPassResultsActivity.class, results).setup();
        JsonArray[] left = new JsonArray[1];
        idleUntil(() -> {
            // Polled because the commit runs in the background; it stops once the list has shrunk
            // from two entries to one.
            left[0] = server.get("/yx/app/queryGrammarReviewData?textBookId=1002&studentId=" + user.getStudentId()).getAsJsonArray();
            return left[0].size() == 1;
        });
        assertEquals(1, left[0].size());
        // The entry left is question 2, the one answered wrong.
        assertEquals(2, left[0].get(0).getAsJsonObject().get("id").getAsInt());
    }

    /**
     * Clicks the option and then the page's own next button; the caller waits on the pager before
     * it uses the following page.
     */
    private static void answer(GrammarReviewOnlyChoiceFragment page, int option) {
        View root = page.requireView();
        root.findViewById(option).performClick();
        root.findViewById(R.id.grammar_fragment_next).performClick();
    }
}
