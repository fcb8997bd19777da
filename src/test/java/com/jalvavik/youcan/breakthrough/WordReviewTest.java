package com.jalvavik.youcan.breakthrough;

import android.content.Intent;
import android.widget.TextView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.breakthrough.view.activity.WordReviewActivity;
import com.lantevio.refactor.data.model.bean.TextBook;
import com.lantevio.refactor.data.model.request.WordLibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Word review: the screen opens with its layout and, with nothing to review, tells so and ends. */
@RunWith(RobolectricTestRunner.class)
public class WordReviewTest {

    @Test
    public void reviewWithoutWordsOpensThenEnds() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordReviewActivity.class);
        intent.putParcelableArrayListExtra("extra_user_default_review_word", new ArrayList<WordLibrary>());
        intent.putParcelableArrayListExtra("downloadRealBookInfoList", new ArrayList<TextBook>());

        WordReviewActivity activity = Robolectric.buildActivity(WordReviewActivity.class, intent).setup().get();

        TextView title = activity.findViewById(R.id.tv_title);
        assertNotNull(title);
        assertNotNull(activity.findViewById(R.id.tv_question_top_des));
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(activity.isFinishing());
    }
}
