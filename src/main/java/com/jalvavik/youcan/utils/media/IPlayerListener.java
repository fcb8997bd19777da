/*
 * Callback interface for playback lifecycle events; each reports the media path, and onError also
 * passes two integer codes.
 */
package com.jalvavik.youcan.utils.media;

public interface IPlayerListener {
    void onPlay(String path);

    void onPrepared(String path);

    void onPause(String path);

    void onPreparing(String path);

    void onStopped(String path);

    void onComplete(String path);

    void onError(String path, int what, int extra);
}
