/*
 * Resizes bitmaps.
 */
package com.jalvavik.youcan.utils.bitmap;

import android.graphics.Bitmap;

public class BitmapTool {

    /**
     * Scales the bitmap to width x height; with recycle the source bitmap is recycled afterwards.
     */
    public static Bitmap zipBitmap(Bitmap bitmap, double width, double height, boolean recycle) {
        // Fractional sizes are truncated, so 99.9 becomes 99; filter true smooths the scaling.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, true);
        // The source may come back unchanged when the sizes match, so it is recycled only if a new
        // bitmap was made.
        if (recycle && scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
