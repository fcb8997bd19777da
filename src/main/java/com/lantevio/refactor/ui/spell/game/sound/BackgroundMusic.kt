/*
 * Drives one looping MediaPlayer that is created on first play and kept in player until end
 * releases it. Stop only pauses and rewinds, and the stored volume is reapplied on every play, so
 * a volume set before the player exists still takes effect.
 */
package com.lantevio.refactor.ui.spell.game.sound

import android.content.Context
import android.media.MediaPlayer
import com.jalvavik.youcan.R

/**
 * The looping background music of the spelling game.
 */
class BackgroundMusic(private val context: Context) {

    private var player: MediaPlayer? = null
    private var volume = 0.1f

    fun playBackgroundMusic() {
        // MediaPlayer.create returns null when the sound cannot be prepared, and the method then
        // returns without playing.
        val current = player ?: MediaPlayer.create(context, R.raw.spell_game_background)?.also {
            it.isLooping = true
            player = it
        } ?: return
        current.setVolume(volume, volume)
        if (!current.isPlaying) current.start()
    }

    fun stopBackgroundMusic() {
        player?.run {
            if (isPlaying) pause()
            seekTo(0)
        }
    }

    fun setBackgroundVolume(volume: Float) {
        this.volume = volume
        player?.setVolume(volume, volume)
    }

    /**
     * Frees the player; a later playBackgroundMusic makes a new one.
     */
    fun end() {
        player?.release()
        player = null
    }
}
