/*
 * Wraps one MediaPlayer on the music stream that plays one source (path or URL) at a time. play
 * stops and resets the player, sets the source and prepares asynchronously. The prepared listener
 * then applies the stored volume and starts playback, so a setVolume call only takes effect the
 * next time a source is prepared. The error listener stops playback, and finalize releases the
 * player.
 */
package com.jalvavik.youcan.utils.media;

import android.media.AudioManager;
import android.media.MediaPlayer;
import androidx.annotation.FloatRange;
import android.util.Log;

import java.io.IOException;

/**
 * 音频声音的播放类
 */
public class YoucanAudioPlayer {
    static String TAG = "LeesAudioPlayerThread";
    MediaPlayer mPlayer;
    /**
     * Applied to both channels each time a source finishes preparing; it stays 0.5 until setVolume
     * is called.
     */
    float _Volume = 0.5f;
    YoucanAudioPlayer _this = this;

    public YoucanAudioPlayer() {
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The volume is applied here rather than in play because playback can only start
                // once asynchronous preparation has finished.
                mp.setVolume(_Volume, _Volume);
                mp.start();
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mPlayer.isPlaying()) mPlayer.stop();
                // Returning false makes MediaPlayer go on to call the completion listener, which
                // here does nothing.
                return false;
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });
    }

    /**
     * 播放单个音频，音频名称为appAudioUrl
     *
     * @param appAudioUrl 播放音频的链接
     */
    public void play(final String appAudioUrl) {
        try {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            // reset returns the player to the idle state from any state, which setDataSource
            // requires; without it a second play call would fail.
            mPlayer.reset();
            mPlayer.setDataSource(appAudioUrl);
            // Returns at once; playback begins later in onPrepared.
            mPlayer.prepareAsync();
        } catch (IOException ble) {
            // Only IOException from setDataSource is caught; it is logged and nothing plays.
            Log.e(TAG, ble.getMessage());
        }
    }

    /**
     * 设置音频声音的音量
     *
     * @param v 音量
     */
    public void setVolume(@FloatRange(from = 0.0, to = 1.0) float v) {
        _Volume = v;
    }

    /**
     * 结束前停止MediaPlayer的播放及释放
     */
    @Override
    protected void finalize() {
        if (mPlayer.isPlaying()) mPlayer.stop();
        mPlayer.release();
        // After this the field is null, so no other method of this object may be called.
        mPlayer = null;
    }
}
