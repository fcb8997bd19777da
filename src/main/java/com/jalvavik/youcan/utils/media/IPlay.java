/*
 * Contract for a player of one file at a time, with state listeners.
 */
package com.jalvavik.youcan.utils.media;

/**
 * A player that plays one file at a time and reports its states to the listeners added.
 */
public interface IPlay {
    void play(String path);

    void addPlayListener(IPlayerListener listener);

    void removePlayListener(IPlayerListener listener);
}
