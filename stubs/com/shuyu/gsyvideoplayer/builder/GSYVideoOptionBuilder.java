// Part of the GSYVideoPlayer stand-in (video player): collects a player's options and applies them in build(); gestures, rotation, animation and caching have no effect in the stand-in.
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Setters only store an option and return the builder for chaining. The library's build also
 * passes the cache flag to setUp and applies the touch, rotation, lock-landscape, auto-full and
 * animation settings. This build hands the player only the url, title, speed, needLockFull and the
 * three listeners.
 */
public class GSYVideoOptionBuilder {
    private boolean isTouchWiget = true;
    private boolean rotateViewAuto = true;
    private boolean lockLand;
    private boolean autoFullWithSize;
    private boolean showFullAnimation = true;
    private boolean needLockFull;
    private boolean cacheWithPlay;
    private float speed = 1f;
    private String url;
    private String videoTitle;
    private GSYSampleCallBack videoAllCallBack;
    private LockClickListener lockClickListener;
    private GSYVideoProgressListener progressListener;

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
        return this;
    }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        return this;
    }

    public GSYVideoOptionBuilder setSpeed(float speed) {
        this.speed = speed;
        return this;
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(GSYSampleCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
        return this;
    }

    public GSYVideoOptionBuilder setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
        return this;
    }

    public GSYVideoOptionBuilder setGSYVideoProgressListener(GSYVideoProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public void build(StandardGSYVideoPlayer player) {
        player.setUp(url, videoTitle);
        player.setSpeed(speed);
        player.setNeedLockFull(needLockFull);
        player.setVideoAllCallBack(videoAllCallBack);
        player.setLockClickListener(lockClickListener);
        player.setGSYVideoProgressListener(progressListener);
    }
}
