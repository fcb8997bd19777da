// Stand-in for JAnalytics (analytics service): keeps its debug flag; nothing is collected or sent.
package cn.jiguang.analytics.android.api;

import android.content.Context;

public final class JAnalyticsInterface {
    private static boolean debugMode;

    private JAnalyticsInterface() {
    }

    /**
     * Does nothing here, whereas JAnalytics's init starts the SDK.
     */
    public static void init(Context context) {
    }

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }
}
