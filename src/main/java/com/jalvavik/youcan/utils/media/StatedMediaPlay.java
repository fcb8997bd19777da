/*
 * Plays one file at a time with a MediaPlayer. play stops any current file, makes a new player,
 * sets its callbacks and starts asynchronous preparation. mPlayer holds the current player, and
 * release clears it only for that player. Every state change is posted to the main looper, so
 * listeners hear of it later, in posting order.
 */
package com.jalvavik.youcan.utils.media;

import android.media.MediaPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * IPlay over a MediaPlayer: prepares the file asynchronously, plays it once and releases the
 * player when it completes, stops or fails. Listener calls are made on the main thread.
 */
public class StatedMediaPlay implements IPlay {

    /**
     * Copy-on-write lets listeners be added or removed while a posted notification is looping over
     * the list.
     */
    private final List<IPlayerListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * The current player, or null when idle.
     */
    private MediaPlayer mPlayer;
    /**
     * Kept so that stop() can report which path stopped.
     */
    private String mPath;

    @Override
    public void play(String path) {
        // Starting a new path while one plays posts STOPPED for the old path before PREPARING for
        // the new one.
        stop();
        mPath = path;
        // Kept in a local so the catch block releases this player, whatever mPlayer holds by then.
        final MediaPlayer player = new MediaPlayer();
        mPlayer = player;
        player.setOnPreparedListener(mp -> {
            // Listeners see PREPARING, PREPARED and PLAY, then one of COMPLETE, STOPPED or
            // onError.
            notifyState(path, State.PREPARED);
            mp.start();
            notifyState(path, State.PLAY);
        });
        player.setOnCompletionListener(mp -> {
            // The player is released before COMPLETE is posted, so no listener is handed a live
            // player.
            release(mp);
            notifyState(path, State.COMPLETE);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            release(mp);
            MainLooper.instance().post(() -> {
                for (IPlayerListener listener : mListeners) {
                    listener.onError(path, what, extra);
                }
            });
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            player.setDataSource(path);
            notifyState(path, State.PREPARING);
            // prepareAsync returns at once; playback begins in the prepared callback.
            player.prepareAsync();
        } catch (Exception e) {
            // A bad path or player state lands here, and listeners get onError with what and extra
            // both 0; PREPARING may already have been posted.
            release(player);
            MainLooper.instance().post(() -> {
                for (IPlayerListener listener : mListeners) {
                    listener.onError(path, 0, 0);
                }
            });
        }
    }

    /**
     * Stops and releases the file playing now, if any.
     */
    private void stop() {
        MediaPlayer player = mPlayer;
        if (player != null) {
            String path = mPath;
            release(player);
            notifyState(path, State.STOPPED);
        }
    }

    private void release(MediaPlayer player) {
        // Only the current player clears the field, so releasing an old player never drops a newer
        // one.
        if (mPlayer == player) {
            mPlayer = null;
        }
        player.release();
    }

    @Override
    public void addPlayListener(IPlayerListener listener) {
        // Null and duplicate listeners are skipped, so each listener gets each event once.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void removePlayListener(IPlayerListener listener) {
        mListeners.remove(listener);
    }

    private enum State {PREPARING, PREPARED, PLAY, STOPPED, COMPLETE}

    private void notifyState(String path, State state) {
        MainLooper.instance().post(() -> {
            for (IPlayerListener listener : mListeners) {
                switch (state) {
                    case PREPARING:
                        listener.onPreparing(path);
                        break;
                    case PREPARED:
                        listener.onPrepared(path);
                        break;
                    case PLAY:
                        listener.onPlay(path);
                        break;
                    case STOPPED:
                        listener.onStopped(path);
                        break;
                    case COMPLETE:
                        listener.onComplete(path);
                        break;
                }
            }
        });
    }
}
