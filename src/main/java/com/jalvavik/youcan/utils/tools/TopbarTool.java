/*
 * Toggles the window's FLAG_FULLSCREEN flag, which hides the status bar while it is set.
 */
package com.jalvavik.youcan.utils.tools;

import android.app.Activity;
import android.view.WindowManager;

public class TopbarTool {

    /**
     * Hides (true) or shows (false) the system status bar of the activity.
     */
    public static void hideSystemStatusBar(Activity activity, boolean hide) {
        // Adding or clearing a flag is idempotent, so repeating a call with the same value changes
        // nothing.
        if (hide) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
