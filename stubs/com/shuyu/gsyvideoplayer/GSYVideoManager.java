// Part of the GSYVideoPlayer stand-in (video player): the shared manager; it knows which player has a full-window copy open.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private static StandardGSYVideoPlayer fullWindowOwner;

    private GSYVideoManager() {
    }

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** The stand-in downloads and caches no video, so there is no cache to clear. */
    public void clearAllDefaultCache(Context context) {
    }

    /** Closes the full-window player shown in this context, if one is open; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer owner = fullWindowOwner;
        if (owner == null || !owner.isFullWindowIn(context)) {
            return false;
        }
        owner.quitWindowFullscreen();
        return true;
    }

    public static void setFullWindowOwner(StandardGSYVideoPlayer owner) {
        fullWindowOwner = owner;
    }

    public static StandardGSYVideoPlayer getFullWindowOwner() {
        return fullWindowOwner;
    }
}
