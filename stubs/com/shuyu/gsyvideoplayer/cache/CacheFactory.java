// Part of the GSYVideoPlayer stand-in (video player): remembers which cache kind the app chose.
package com.shuyu.gsyvideoplayer.cache;

public final class CacheFactory {
    private static Class<? extends ProxyCacheManager> cacheManager;

    private CacheFactory() {
    }

    public static void setCacheManager(Class<? extends ProxyCacheManager> manager) {
        cacheManager = manager;
    }
}
