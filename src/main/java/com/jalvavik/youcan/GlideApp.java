/*
 * Static entry to Glide for the app: get returns the shared Glide instance, and with returns a
 * context's request manager typed as GlideRequests.
 */
package com.jalvavik.youcan;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Entry point for the app's Glide requests (the class Glide's processor makes for
 * YoucanAppGlideModule): the request managers it hands out are GlideRequests.
 */
public final class GlideApp {
    private GlideApp() {
    }

    public static Glide get(Context context) {
        return Glide.get(context);
    }

    public static GlideRequests with(Context context) {
        // The cast relies on the module's factory; any other manager type throws
        // ClassCastException.
        return (GlideRequests) Glide.with(context);
    }
}
