package com.lantevio.refactor.ui.spell.game.watermelon

import android.app.Application
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import me.youcan.basis.base.viewmodel.BaseViewModel

class WatermelonViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Created on first use. The first tick arrives at once, then one every 3000 ms.
     */
    private val tickerChannel by lazy {
        ticker(
            delayMillis = 3000L,
            initialDelayMillis = 0
        )
    }

    fun playSoundWithDelay(playSound:() -> Unit = { }) {
        GlobalScope.launch {
            for (tick in tickerChannel) {
                //播放声音
                playSound()
                println("tickerChannel--->${System.currentTimeMillis()}")
            }
        }
    }

    fun cancelPlaySound() {
        // Closing the channel ends the playSoundWithDelay loop. The lazy value stays this closed
        // channel.
        tickerChannel.cancel()
    }
}
