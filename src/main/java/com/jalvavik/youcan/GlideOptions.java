package com.jalvavik.youcan;

import com.bumptech.glide.request.RequestOptions;

/**
 * Request options kept by GlideRequests.
 */
public final class GlideOptions extends RequestOptions {
}
