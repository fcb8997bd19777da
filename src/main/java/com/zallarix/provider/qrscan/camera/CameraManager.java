/*
 * Lazily computes and caches one scan rectangle from the screen size, reached through a
 * process-wide instance that init creates once.
 */
package com.zallarix.provider.qrscan.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * Keeps the scan frame of the capture screen: a centred square of 5/8 of the shorter screen side
 * (between 240 and 720 px), which the viewfinder draws around.
 */
public final class CameraManager {
    private static final int MIN_FRAME_SIZE = 240;
    private static final int MAX_FRAME_SIZE = 720;

    private static CameraManager cameraManager;

    private final Context context;
    private Rect framingRect;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            // Later init calls are ignored; the application context is kept so the instance does
            // not hold an activity.
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int size = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
            // E.g. 1080 × 1920 px: 1080 × 5 / 8 = 675, within range, giving Rect(202, 622, 877,
            // 1297); a 320-wide screen gives 200, which is raised to 240.
            size = Math.max(MIN_FRAME_SIZE, Math.min(MAX_FRAME_SIZE, size));
            int left = (metrics.widthPixels - size) / 2;
            int top = (metrics.heightPixels - size) / 2;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }
}
