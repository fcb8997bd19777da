// Part of the GSYVideoPlayer stand-in (video player): a view that keeps the play/pause state; no decoder here, so no frame is shown.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class GSYVideoPlayer extends FrameLayout {
    protected static final int STATE_NORMAL = 0;
    protected static final int STATE_PLAYING = 1;
    protected static final int STATE_PAUSE = 2;

    protected int state = STATE_NORMAL;

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onVideoPause() {
        if (state == STATE_PLAYING) {
            setState(STATE_PAUSE);
        }
    }

    /**
     * seek is ignored here; the library can seek back to where playback was paused.
     */
    public void onVideoResume(boolean seek) {
        if (state == STATE_PAUSE) {
            setState(STATE_PLAYING);
        }
    }

    public void release() {
        setState(STATE_NORMAL);
    }

    protected void setState(int state) {
        this.state = state;
        onStateChanged();
    }

    /** Redraws whatever shows the state. */
    protected abstract void onStateChanged();
}
