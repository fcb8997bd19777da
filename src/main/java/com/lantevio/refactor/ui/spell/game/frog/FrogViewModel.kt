/*
 * Maps activity type and speed level to a frog game duration and repeats a sound callback every
 * two seconds. One lazily created ticker is shared by every playSoundWithDelay loop;
 * cancelPlaySound stops only the consuming job, and only onCleared cancels the ticker itself.
 */
package com.lantevio.refactor.ui.spell.game.frog

import android.app.Application
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import me.youcan.basis.base.viewmodel.BaseViewModel

class FrogViewModel(application: Application): BaseViewModel(application) {

    companion object {
        const val SLOW_1_TIME: Long = 19000 //活动1代表的慢速
        const val FAST_1_TIME: Long = 13000 //活动1代表的快速
        const val SLOW_2_TIME: Long = 13000 //活动2代表的慢速
        const val FAST_2_TIME: Long = 9000  //活动2代表的快速
    }

    // 协程里使用的时钟
    private val tickerChannel by lazy { ticker(delayMillis = 2000, initialDelayMillis = 0) }

    /**
     * Job reading the shared ticker, replaced on each playSoundWithDelay call.
     */
    private var playJob: Job? = null

    fun playSoundWithDelay(playSound: () -> Unit = {}) {
        // The loop runs until cancelPlaySound is called or the view model is cleared.
        playJob?.cancel()
        // Cancelling the previous job first keeps one reader on the ticker.
        playJob = GlobalScope.launch {
            for (event in tickerChannel) {
                playSound.invoke()
                println("tickerChannel--->${System.currentTimeMillis()}")
            }
        }
    }

    fun cancelPlaySound() {
        playJob?.cancel()
        playJob = null
    }

    override fun onCleared() {
        super.onCleared()
        playJob?.cancel()
        playJob = null
        tickerChannel.cancel()
    }

    /**
     * For example type 2 at speed level 2 returns 9000 ms; any other pair, such as speed level 3,
     * returns 20000 ms.
     */
    fun calculateTime(speedLevel: Int,type: Int): Long {
        return when {
            type == 1 && speedLevel == 1 -> SLOW_1_TIME
            type == 1 && speedLevel == 2 -> FAST_1_TIME
            type == 2 && speedLevel == 1 -> SLOW_2_TIME
            type == 2 && speedLevel == 2 -> FAST_2_TIME
            else -> 20000//默认值
        }
    }
}
