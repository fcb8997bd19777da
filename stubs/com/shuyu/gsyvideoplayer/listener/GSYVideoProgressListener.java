// Part of the GSYVideoPlayer stand-in (video player): playback progress (the stand-in plays nothing, so it is never told).
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(long progress, long secProgress, long currentPosition, long duration);
}
