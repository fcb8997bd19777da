/*
 * Copies another AnimationDrawable's frames and its one-shot flag. On each start it schedules a
 * main-looper callback after the summed frame durations. Both start and stop cancel any pending
 * callback, so only the latest one-shot run can report its end.
 */
package com.jalvavik.youcan.breakthrough.view.animator;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;

/**
 * A frame animation that reports its end: it takes the frames of the given AnimationDrawable and,
 * once started as a one-shot, calls {@link #onAnimationEnd()} when the last frame's time is over.
 */
public abstract class MyAnimationDrawable extends AnimationDrawable {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable endCallback = this::onAnimationEnd;

    public MyAnimationDrawable(AnimationDrawable animationDrawable) {
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            addFrame(animationDrawable.getFrame(i), animationDrawable.getDuration(i));
        }
        setOneShot(animationDrawable.isOneShot());
    }

    @Override
    public void start() {
        // Cancels a callback left by an earlier start, so restarting in the middle of a run does
        // not report an end early.
        handler.removeCallbacks(endCallback);
        // Restart from the first frame, so a one-shot runs again on each start.
        stop();
        selectDrawable(0);
        super.start();
        if (isOneShot()) {
            // Example: three frames of 100 ms each post the callback after 300 ms; with no frames
            // the delay is 0.
            handler.postDelayed(endCallback, getFramesDuration());
        }
    }

    @Override
    public void stop() {
        handler.removeCallbacks(endCallback);
        super.stop();
    }

    private int getFramesDuration() {
        int duration = 0;
        for (int i = 0; i < getNumberOfFrames(); i++) {
            duration += getDuration(i);
        }
        return duration;
    }

    /**
     * Called on the main thread when a one-shot run has shown its last frame.
     */
    public abstract void onAnimationEnd();
}
