/*
 * Sets up crash capture once per process through CrashHandler, given a non-null Context.
 */
package com.jalvavik.youcan.utils.logcollector;

import android.content.Context;

import com.jalvavik.youcan.utils.logcollector.capture.CrashHandler;

public class LogCollector {

    /**
     * Set only after the crash handler's init runs, so a null handler lets a later call try again.
     */
    private static boolean isInit = false;


    public static void init(final Context context) {
        if (context == null) {
            return;
        }

        if (isInit) {
            return;
        }
        CrashHandler crashHandler = CrashHandler.getInstance(context);
        if (crashHandler != null) {
            crashHandler.init();
            isInit = true;
        }
    }
}
