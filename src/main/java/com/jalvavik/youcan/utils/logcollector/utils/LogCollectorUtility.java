/*
 * Supplies an identifier used to name log files.
 */
package com.jalvavik.youcan.utils.logcollector.utils;

import android.content.Context;
import android.provider.Settings;

public class LogCollectorUtility {

    /**
     * The device id the crash log file is named after.
     */
    public static String getMid(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null, and every such device then shares the name "unknown".
        return id == null ? "unknown" : id;
    }
}
