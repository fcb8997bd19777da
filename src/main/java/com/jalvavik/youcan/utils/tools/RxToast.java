/*
 * All four methods return the same plain Toast.makeText toast built from the message and duration,
 * so the category in the method name does not change the toast. None of them is shown until the
 * caller calls show.
 */
package com.jalvavik.youcan.utils.tools;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts for success, error, warning and info messages; the caller shows them.
 */
public class RxToast {

    public static Toast success(Context context, String message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast error(Context context, String message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast warning(Context context, String message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast info(Context context, String message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
