/*
 * Opens WordChallengeActivity with Robolectric, checks the text of the shared toolbar title, and
 * clicks the toolbar's back view.
 */
package com.lantevio.refactor.ui.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.jalvavik.youcan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The word challenge screen (a placeholder): it opens with its title, and back closes it. */
@RunWith(RobolectricTestRunner.class)
public class WordChallengeTest {

    @Test
    public void itOpensAndBackClosesIt() {
        WordChallengeActivity screen = Robolectric.buildActivity(WordChallengeActivity.class).setup().get();
        assertEquals("XXXXX", ((TextView) screen.findViewById(R.id.common_toolbar_title)).getText().toString());
        screen.findViewById(R.id.common_toolbar_back).performClick();
        // isFinishing is already true after finish() is called, before the activity is destroyed,
        // so no further lifecycle step is needed here.
        assertTrue(screen.isFinishing());
    }
}
