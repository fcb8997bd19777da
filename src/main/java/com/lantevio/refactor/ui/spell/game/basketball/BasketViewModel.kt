/*
 * Picks the interval between ball jumps from whether the subject has letter-combo or word content
 * and from the chosen speed. It then derives the round's countdown from that interval and runs a
 * repeating sound callback from a ticker channel. Call calculateGameTime before reading jumpTime
 * or countDownTime. The ticker is created on first use and cancelled in onCleared.
 */
package com.lantevio.refactor.ui.spell.game.basketball

import android.app.Application
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import me.youcan.basis.base.viewmodel.BaseViewModel
import me.youcan.basis.ext.util.isNotNullOrBlank

class BasketViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Keeps its previous value, 2000 at first, when no branch matches, for example when speed is
     * neither 1 nor 2 or both codes are blank.
     */
    var jumpTime: Long = 2000
    //单词个数4个，倒计时循环播发2次(正、顺/逆序)
    var countDownTime: Long = 200000
    companion object {
        //word球慢速跳动的间隔时间
        const val wordSlowTime: Long = 2000
        //word球快速跳动的间隔时间
        const val wordFastTime: Long = 1500
        //char球慢速跳动的间隔时间
        const val charSlowTime: Long = 1500
        //char球快速跳动的间隔时间
        const val charFastTime: Long = 1000
        //响应子弹的时间
        const val carTime: Long = 1000
        //回答时间，多加的6秒
        const val answerTime: Long = 6000
    }


    /**
     * Example: a letter combo at speed 1 with subjectType 1 gives 1500*4*2+6000 = 18000 ms, and a
     * word at speed 2 with another type gives 1500*8 = 12000 ms.
     */
    fun calculateGameTime(subjectType: Int, charAndCharCombo: String?, wordCode: String?, speed: Int) {
        when {
            // A non-blank charAndCharCombo wins over wordCode when both are set.
            charAndCharCombo.isNotNullOrBlank() && speed == 1 -> {
                jumpTime = charSlowTime
            }
            charAndCharCombo.isNotNullOrBlank() && speed == 2 -> {
                jumpTime = charFastTime
            }
            else -> {
                if (wordCode.isNotNullOrBlank() && speed == 1) {
                    jumpTime = wordSlowTime
                } else if (wordCode.isNotNullOrBlank() && speed == 2) {
                    jumpTime = wordFastTime
                }
            }
        }
        //4个球*2遍*设置的跳动速度；
        //若是字母母博，还要加上答题时间
        countDownTime =
            if (subjectType == 1) {//subjectType= 1 ->ZiMu
                (jumpTime * 4 * 2) + answerTime
            } else {
                (jumpTime * 4 * 2)
            }
    }

    //单词跳动的间隔时间
    private val tickerChannel: ReceiveChannel<Unit> by lazy {
        // Emits at once because the initial delay is 0, then every wordSlowTime ms, whatever
        // jumpTime was calculated.
        ticker(wordSlowTime, 0)
    }


    fun playSoundWithDelay(playSound: () -> Unit = {}) {
        GlobalScope.launch {
            // The loop ends only when the channel is cancelled, and each tick runs playSound once.
            for (event in tickerChannel) {
                playSound()
                println("tickerChannel--->${System.currentTimeMillis()}")
            }
        }
    }

    fun cancelPlaySound() {
        // The lazy channel stays cancelled, so a later playSoundWithDelay call receives no ticks.
        tickerChannel.cancel()
    }

    override fun onCleared() {
        cancelPlaySound()
        super.onCleared()
    }
}
