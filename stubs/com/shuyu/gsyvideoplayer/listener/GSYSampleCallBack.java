// Part of the GSYVideoPlayer stand-in (video player): the player's callbacks, each doing nothing until a caller overrides it.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    /** The video is ready to play (the stand-in reports it when playing starts). */
    public void onPrepared(String url, Object... objects) {
    }

    /** The video played to its end (the stand-in reports it right after prepared: it decodes no video). */
    public void onAutoComplete(String url, Object... objects) {
    }

    /** Start was pressed while the player was in its error state. */
    public void onClickStartError(String url, Object... objects) {
    }

    /** The full-window player was opened. */
    public void onEnterFullscreen(String url, Object... objects) {
    }

    /** The full-window player was closed. */
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
