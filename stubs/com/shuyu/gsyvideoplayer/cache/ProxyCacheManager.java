// Part of the GSYVideoPlayer stand-in (video player): the proxy cache kind; the stand-in downloads no video, so nothing is cached.
package com.shuyu.gsyvideoplayer.cache;

public class ProxyCacheManager {
}
