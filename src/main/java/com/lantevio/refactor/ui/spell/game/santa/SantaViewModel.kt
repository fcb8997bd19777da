/*
 * Sets the jump and countdown timings for a game round from its content and speed, and repeatedly
 * calls a sound callback on a shared 2-second ticker until it is cancelled, which onCleared also
 * does.
 */
package com.lantevio.refactor.ui.spell.game.santa

import android.app.Application
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import me.youcan.basis.base.viewmodel.BaseViewModel
import me.youcan.basis.ext.util.isNotNullOrBlank

class SantaViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        const val carTime = 1000L
        const val answerTime = 6000L
        const val charFastTime = 1000L
        const val charSlowTime = 1500L
        const val wordFastTime = 1500L
        const val wordSlowTime = 2000L
    }

    var jumpTime: Long = 2000L
    var countDownTime: Long = 200000L

    /**
     * Created on first use and shared by every playSoundWithDelay loop; once cancelled it stays
     * cancelled, since the lazy value is never rebuilt.
     */
    private val tickerChannel by lazy {
        ticker(
            delayMillis = 2000L,
            initialDelayMillis = 0
        )
    }

    fun calculateGameTime(subjectType: Int, charAndCharCombo: String?, wordCode: String?, speed: Int) {
        // Character content is checked before word content; if neither is set or speed is not 1 or
        // 2, jumpTime keeps its last value.
        if (charAndCharCombo.isNotNullOrBlank() && speed == 1) jumpTime =
            charSlowTime
        else if (charAndCharCombo.isNotNullOrBlank() && speed == 2) jumpTime =
            charFastTime
        else if (wordCode.isNotNullOrBlank() && speed == 1) jumpTime =
            wordSlowTime
        else if (wordCode.isNotNullOrBlank() && speed == 2) jumpTime =
            wordFastTime

        // Example: slow characters give 1500 * 8 = 12000 ms, plus 6000 when subjectType is 1.
        countDownTime =
            if (subjectType == 1) answerTime + jumpTime * 4 * 2 else jumpTime * 4 * 2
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
        tickerChannel.cancel()
    }

    override fun onCleared() {
        cancelPlaySound()
        super.onCleared()
    }
}
