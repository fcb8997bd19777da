/*
 * Drives the word-review screens under Robolectric, with each review test using its own local
 * server that is stopped in a finally block. The first test opens WordReviewActivity with empty
 * word and book lists and only checks the layout, the single notice and that the screen finishes.
 * The other two build their state through startServer and openReview: log in over HTTP, submit a
 * pass with both words wrong, open MainActivity, import book 1001 and follow the review entry to
 * ReviewBackupActivity. They then answer the two words and wait for ReviewSuccessActivity. The
 * remembering test also runs ReviewSyncJobService twice and checks the server kept the review
 * exactly once.
 */
package com.jalvavik.youcan.breakthrough;

import android.app.job.JobService;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.jalvavik.youcan.BookFiles;
import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.breakthrough.view.activity.ReviewBackupActivity;
import com.jalvavik.youcan.breakthrough.view.activity.ReviewSuccessActivity;
import com.jalvavik.youcan.breakthrough.view.activity.WordReviewActivity;
import com.jalvavik.youcan.data.bean.QuestionInfo;
import com.jalvavik.youcan.main.view.activity.MainActivity;
import com.jalvavik.youcan.sync.ReviewSyncJobService;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.tools.DateTool;
import com.jalvavik.youcan.utils.views.WordEditText;
import com.lantevio.refactor.data.model.bean.TextBook;
import com.lantevio.refactor.data.model.request.WordLibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowJobService;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Word review: the screen opens with its layout and, with nothing to review, tells so and ends; the
 * old home's review ends on its success screen, and its upload keeps it on the server once.
 */
@RunWith(RobolectricTestRunner.class)
public class WordReviewTest {

    @Test
    public void reviewWithoutWordsOpensThenEnds() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordReviewActivity.class);
        // Both lists are empty, so setup has no word to show and ends the screen on its own.
        intent.putParcelableArrayListExtra("extra_user_default_review_word", new ArrayList<WordLibrary>());
        intent.putParcelableArrayListExtra("downloadRealBookInfoList", new ArrayList<TextBook>());

        // setup() runs create, start and resume, so the layout is inflated and the finish decision
        // is made before get() returns.
        WordReviewActivity activity = Robolectric.buildActivity(WordReviewActivity.class, intent).setup().get();

        TextView title = activity.findViewById(R.id.tv_title);
        assertNotNull(title);
        assertNotNull(activity.findViewById(R.id.tv_question_top_des));
        // Exactly one toast during setup; a second would mean another message was shown on the way
        // to finishing.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theOldHomeReviewEndsOnItsSuccessScreenAndIsKeptOnce() throws Exception {
        // Lin Ming owning only the word book imported below (a book not on the device is offered for download first).
        LocalServer local = startServer();
        // The finally block stops the server even when an assertion fails, so its thread and port
        // do not outlive this test.
        try {
            ReviewBackupActivity review = openReview(local);

            // Each word: "remember" on its check, then its spelling (the first one misspelt once).
            for (int w = 0; w < 2; w++) {
                // waitFor polls until the check container is visible, which is how each word's
                // turn begins.
                LocalServer.waitFor("a word's check", () -> review.findViewById(R.id.rl_familiar_test_container).getVisibility() == View.VISIBLE);
                LocalServer.click(review.findViewById(R.id.tv_remember));
                // The expected answer comes from the private questionInfo field through
                // StaticMethod.subWord, so the typed letters match what the screen compares
                // against.
                String answer = StaticMethod.subWord(ReflectionHelpers.<QuestionInfo>getField(review, "questionInfo").getAnswer());
                WordEditText spelling = review.findViewById(R.id.et_word);
                if (w == 0) {
                    // Types one 'z' per letter of the answer; c only counts, giving a wrong
                    // spelling of full length.
                    for (char c : answer.toCharArray()) spelling.addChar('z');
                    LocalServer.waitFor("the wrong card", () -> review.findViewById(R.id.rl_wrong_container).getVisibility() == View.VISIBLE);
                    LocalServer.click(review.findViewById(R.id.tv_go_on));
                }
                for (char c : answer.toCharArray()) spelling.addChar(c);
            }
            // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the
            // next line still returns it.
            LocalServer.waitFor("the success screen opens", () -> shadowOf(review).peekNextStartedActivity() != null);
            Intent done = shadowOf(review).getNextStartedActivity();
            assertEquals(ReviewSuccessActivity.class.getName(), done.getComponent().getClassName());
            ReviewSuccessActivity success = Robolectric.buildActivity(ReviewSuccessActivity.class, done).setup().get();
            assertEquals("2", ((TextView) success.findViewById(R.id.stv_review_word_count)).getText().toString());
            // One of the two words was misspelt once and the other spelt right, and the screen
            // shows 50%.
            assertEquals("50%", ((TextView) success.findViewById(R.id.stv_review_rate_content)).getText().toString());
            LocalServer.click(success.findViewById(R.id.tv_review_complete));
            assertTrue(success.isFinishing());

            // The review's local row goes up with the review job (as the next start runs it), once.
            for (int run = 0; run < 2; run++) {
                // A fresh service each run imitates a new start; the second run must not upload
                // the same row again.
                JobService job = Robolectric.buildService(ReviewSyncJobService.class).create().get();
                job.onStartJob(null);
                // getIsJobFinished turns true only once the service calls jobFinished, so the wait
                // covers the whole upload.
                LocalServer.waitFor("the review job finishes", ((ShadowJobService) Shadow.extract(job))::getIsJobFinished);
            }
            List<JsonObject> kept = local.held("passRecords");
            // Two rows: index 0 is the pass submitted in openReview, index 1 is this review.
            assertEquals(2, kept.size());
            assertEquals("4", kept.get(1).get("passType").getAsString());
            assertEquals("[1,2]", kept.get(1).get("wordIds").toString());
            // DateTool.secondToTime of the uploaded passTime must equal the success screen's time
            // text, so both show the same measured time.
            assertEquals(DateTool.secondToTime(kept.get(1).get("passTime").getAsLong()),
                    ((TextView) success.findViewById(R.id.stv_review_time_content)).getText().toString());
            // No word reports are expected from this review.
            assertTrue(local.held("wordReports").isEmpty());
        } finally {
            local.stop();
        }
    }

    @Test
    public void notRememberingTheLastWordEndsTheReview() throws Exception {
        LocalServer local = startServer();
        try {
            ReviewBackupActivity review = openReview(local);
            // "Don't remember" on each word's check, then "go on" past its wrong card: after the last one the review ends.
            for (int w = 0; w < 2; w++) {
                LocalServer.waitFor("a word's check", () -> review.findViewById(R.id.rl_familiar_test_container).getVisibility() == View.VISIBLE);
                // "Don't remember" skips the spelling step and goes straight to the wrong card.
                LocalServer.click(review.findViewById(R.id.tv_do_not_remember));
                LocalServer.waitFor("the wrong card", () -> review.findViewById(R.id.rl_wrong_container).getVisibility() == View.VISIBLE);
                LocalServer.click(review.findViewById(R.id.tv_go_on));
            }
            LocalServer.waitFor("the success screen opens", () -> shadowOf(review).peekNextStartedActivity() != null);
            assertEquals(ReviewSuccessActivity.class.getName(), shadowOf(review).getNextStartedActivity().getComponent().getClassName());
        } finally {
            local.stop();
        }
    }

    /** Lin Ming owning only the word book imported below (a book not on the device is offered for download first). */
    private static LocalServer startServer() throws Exception {
        // Changes the server's data before it starts: the first account's textbooks lose the entry
        // 1004, and JsonArray.remove drops the first element equal to it.
        return LocalServer.start(data -> data.getAsJsonArray("accounts").get(0).getAsJsonObject()
                .getAsJsonArray("textbooks").remove(new JsonPrimitive(1004)));
    }

    /** Lin Ming's pass with both its words wrong (kept by the server): his next login brings them to review, opened from the old home. */
    private static ReviewBackupActivity openReview(LocalServer local) throws Exception {
        // Logs in with a form post and reads data.token from the JSON answer, which the next
        // request needs.
        String token = JsonParser.parseString(local.post("/yc/action/user/login/byPassword", "username=13800000001&password=123456"))
                .getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        // Submits a type-1 pass over words 1 and 2 with both listed in wrongInfo, which is what
        // gives the next login words to review.
        local.post("/yc/action/pass/words_pass/submit", "token=" + token + "&bookId=1001&passId=1&passType=1&passTime=60&scores=0&wordsInfo=[1,2]&wrongInfo=[1,2]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, LocalServer.loginOnScreen("13800000001")).setup().get();
        // The book's files are imported after MainActivity is up and before the review opens, so
        // the review finds its words and questions on the device.
        BookFiles.importWordBook1001();
        // Every media source gets a 1000 ms duration with no preparation delay, because
        // Robolectric's player rejects a data source it has no info for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        LocalServer.click(main.findViewById(R.id.ll_go_review));
        LocalServer.waitFor("the review opens", () -> shadowOf(main).peekNextStartedActivity() != null);
        // The review is built from the intent MainActivity started, with the extras the home
        // screen put in it.
        return Robolectric.buildActivity(ReviewBackupActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }
}
