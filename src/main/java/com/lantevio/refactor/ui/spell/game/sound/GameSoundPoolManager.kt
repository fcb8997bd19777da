/*
 * Loads three effects into a SoundPool and plays them by sample ID, recording finished samples in
 * loaded and early requests in waiting. The load-complete listener is installed before any load
 * starts, so no completion is missed, and it plays a waiting sample as soon as it arrives.
 */
package com.lantevio.refactor.ui.spell.game.sound

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import com.jalvavik.youcan.R

/**
 * Short effects of the spelling games, loaded once into a SoundPool; a sound asked for before it
 * has loaded plays as soon as its load completes.
 */
class GameSoundPoolManager(context: Context?) {

    private val soundPool = SoundPool(3, AudioManager.STREAM_MUSIC, 0)
    private val loaded = HashSet<Int>()
    private val waiting = HashSet<Int>()

    private val amazingId: Int
    private val errorId: Int
    private val dingDingDingId: Int

    init {
        soundPool.setOnLoadCompleteListener { pool, sampleId, status ->
            if (status == 0) {
                loaded.add(sampleId)
                // remove returns true only for a queued request, so two early calls for one effect
                // still play it once.
                if (waiting.remove(sampleId)) pool.play(sampleId, 1f, 1f, 1, 0, 1f)
            }
        }
        // Without a context the ID stays 0, which play skips.
        amazingId = context?.let { soundPool.load(it, R.raw.game_amazing, 1) } ?: 0
        errorId = context?.let { soundPool.load(it, R.raw.game_error, 1) } ?: 0
        dingDingDingId = context?.let { soundPool.load(it, R.raw.game_ding_ding_ding, 1) } ?: 0
    }

    fun playAmazing() = play(amazingId)

    fun playError() = play(errorId)

    fun playDingDingDing() = play(dingDingDingId)

    private fun play(sampleId: Int) {
        if (sampleId == 0) return
        if (loaded.contains(sampleId)) {
            soundPool.play(sampleId, 1f, 1f, 1, 0, 1f)
        } else {
            waiting.add(sampleId)
        }
    }
}
