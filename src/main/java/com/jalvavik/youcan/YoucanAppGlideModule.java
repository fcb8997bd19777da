/*
 * Declares an app-level Glide module that overrides nothing.
 */
package com.jalvavik.youcan;

import com.bumptech.glide.module.AppGlideModule;

public final class YoucanAppGlideModule extends AppGlideModule {
}
