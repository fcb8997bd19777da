/*
 * Wraps android.util.Log behind one switch: each method logs only when enableDefaultLog is true,
 * and otherwise returns -1 without logging.
 */
package com.jalvavik.youcan.utils.logcollector.utils;

import android.util.Log;

public class LogHelper {

    /**
     * Defaults to false, so nothing is logged until a caller sets it.
     */
    public static boolean enableDefaultLog;
    private static final int RETURN_NOLOG = -1;

    /**
     * The first argument is passed to Log as the tag, and a null message becomes an empty string
     * before it is logged.
     */
    public static int i(String msg, String string) {
        if (null == string) {
            string = "";
        }
        return enableDefaultLog ? Log.i(msg, string) : RETURN_NOLOG;
    }

    public static int d(String msg, String string) {
        if (null == string) {
            string = "";
        }
        return enableDefaultLog ? Log.d(msg, string) : RETURN_NOLOG;
    }

    public static int e(String msg, String string) {
        if (null == string) {
            string = "";
        }
        return enableDefaultLog ? Log.e(msg, string) : RETURN_NOLOG;
    }

    public static int w(String msg, String string) {
        if (null == string) {
            string = "";
        }
        return enableDefaultLog ? Log.w(msg, string) : RETURN_NOLOG;
    }
}
