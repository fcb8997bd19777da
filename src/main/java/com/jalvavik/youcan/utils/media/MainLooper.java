/*
 * Eagerly created singleton holding a Handler bound to the main thread's Looper; post forwards
 * non-null Runnables to it, so any thread can queue work on the main thread.
 */
package com.jalvavik.youcan.utils.media;

import android.os.Handler;
import android.os.Looper;

public class MainLooper {

    private static MainLooper sInstance = new MainLooper();
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static MainLooper instance() {
        return sInstance;
    }

    private MainLooper() {
    }

    public void post(Runnable r) {
        if (r != null) {
            mMainHandler.post(r);
        }
    }

}
