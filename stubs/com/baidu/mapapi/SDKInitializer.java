// Stand-in for Baidu map's SDKInitializer (map service sign-in): keeps the application context; no service is reached.
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {
    private static Context context;

    private SDKInitializer() {
    }

    public static void initialize(Context appContext) {
        // Only keeps the context, whereas Baidu's initialize sets up the map SDK itself.
        context = appContext;
    }
}
