/*
 * Works out how long a cargo game round lasts from the item kind and speed, and repeats a sound
 * callback every two seconds on a coroutine ticker. calculateGameTime sets jumpTime and then
 * countDownTime, so read them only after calling it.
 */
package com.lantevio.refactor.ui.spell.game.cargo

import android.app.Application
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import me.youcan.basis.base.viewmodel.BaseViewModel
import me.youcan.basis.ext.util.isNotNullOrBlank

class CargoViewModel (application: Application) : BaseViewModel(application) {

    companion object {
        const val answerTime: Long = 7000 // 离活动1代表的答题时间
        const val carTime: Long = 1000 // 车滑行时间
        const val wordSlowTime: Long = 2000 // 单词活动2代表的慢速
        const val wordFastTime: Long = 1500 // 单词活动2代表的快速
        const val charSlowTime: Long = 1500 // 字母/字母组合活动2代表的慢速
        const val charFastTime: Long = 1000 // 字母/字母组合活动2代表的快速
    }

    /**
     * Per-jump time in milliseconds; it keeps its previous value when calculateGameTime matches no
     * branch.
     */
    var jumpTime = 2000L

    var countDownTime = 200000L

    fun calculateGameTime(
        subjectType: Int,
        charAndCharCombo: String?,
        wordCode: String?,
        speed: Int
    ) {
        // Letters are checked before words, so when both strings are set the letter timing wins; a
        // speed other than 1 or 2 leaves jumpTime unchanged.
        when {
            charAndCharCombo.isNotNullOrBlank() && speed == 1 -> {
                jumpTime = charSlowTime
            }
            charAndCharCombo.isNotNullOrBlank() && speed == 2 -> {
                jumpTime = charFastTime
            }
            wordCode.isNotNullOrBlank() && speed == 1 -> {
                jumpTime = wordSlowTime
            }
            wordCode.isNotNullOrBlank() && speed == 2 -> {
                jumpTime = wordFastTime
            }
        }
        // For example a word at speed 2 gives 1500 * 8 = 12000 ms, and subject type 1 adds 7000
        // for 19000 ms.
        val carGameTime = jumpTime * 4 * 2 // 车跳跃的时间
        countDownTime = if (subjectType == 1) {
            carGameTime + answerTime // 活动1多了一个答题时间
        } else {
            carGameTime.toLong()
        }
    }

    // 协程里使用的时钟
    private var tickerChannel: ReceiveChannel<Unit>? = null

    fun playSoundWithDelay(playSound: () -> Unit = {}) {
        // The loop ends when cancelPlaySound is called or the ViewModel is cleared.
        tickerChannel?.cancel()
        // Zero initial delay plays the sound at once, then every 2000 ms.
        val channel = ticker(delayMillis = 2000, initialDelayMillis = 0)
        tickerChannel = channel
        GlobalScope.launch {
            for (event in channel) {
                playSound.invoke()
                println("tickerChannel--->${System.currentTimeMillis()}")
            }
        }
    }

    fun cancelPlaySound() {
        tickerChannel?.cancel()
        tickerChannel = null
    }

    override fun onCleared() {
        cancelPlaySound()
        super.onCleared()
    }
}
