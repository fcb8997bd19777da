/*
 * Converts dp to pixels.
 */
package com.jalvavik.youcan.utils.other;

import android.content.res.Resources;

public class SizeUtils {

    public static int dp2px(float dp) {
        // Adding 0.5 rounds: 3dp at density 1.5 is 4.5, which gives 5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
