/*
 * Calls a sound callback right away and then every 3 seconds on a ticker channel until it is
 * cancelled, including when the view model is cleared.
 */
package com.lantevio.refactor.ui.spell.game.watermelon

import android.app.Application
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import me.youcan.basis.base.viewmodel.BaseViewModel

class WatermelonViewModel(application: Application) : BaseViewModel(application) {

    private var tickerChannel: ReceiveChannel<Unit>? = null

    fun playSoundWithDelay(playSound:() -> Unit = { }) {
        // An existing ticker is reused, so a second call adds another loop on the same channel and
        // each tick reaches only one of them.
        val channel = tickerChannel ?: ticker(
            delayMillis = 3000L,
            initialDelayMillis = 0
        ).also { tickerChannel = it }
        GlobalScope.launch {
            for (tick in channel) {
                //播放声音
                playSound()
                println("tickerChannel--->${System.currentTimeMillis()}")
            }
        }
    }

    fun cancelPlaySound() {
        // Closing the channel ends the playSoundWithDelay loop. The next call creates a new
        // channel.
        tickerChannel?.cancel()
        tickerChannel = null
    }

    override fun onCleared() {
        cancelPlaySound()
        super.onCleared()
    }
}
