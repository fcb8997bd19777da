/*
 * State for a spelling level game: a one-second ticker runs a caller-supplied callback, LiveData
 * fields carry game state to the page, and three network calls load levels and level subjects or
 * submit a report. Level and subject results are posted to LiveData, while the report result goes
 * to callbacks.
 */
package com.lantevio.refactor.ui.spell

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.data.model.bean.CommonPage
import com.lantevio.refactor.data.model.bean.SpellingPass
import com.lantevio.refactor.data.model.bean.SpellingSubject
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.data.network.HttpRequestManger
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import me.youcan.basis.base.viewmodel.BaseViewModel
import me.youcan.basis.ext.request
import me.youcan.basis.ext.requestNoCheck
import me.youcan.basis.network.AppException
import me.youcan.basis.state.ResultState

class SpellViewModel(application: Application) : BaseViewModel(application) {

    var speedLevel: Int = 1
    var heart: Int = 6

    val page = MutableLiveData<Int>()
    val playGame = MutableLiveData(false) //业务对页面通信
    val gamePerformance = MutableLiveData<Int>() //关卡表现
    val wrongShowFinish = MutableLiveData<Boolean>()
    var gameTime = 20

    // 每秒触发一次的计时通道
    private val ticker by lazy { ticker(delayMillis = 1000, initialDelayMillis = 0) }

    //闯关流水
    suspend fun timeFlowsStart(repeatTicker: () -> Unit) {
        // Each loop pass waits for the next tick. The first tick comes at once, because the
        // initial delay is zero. The loop ends only when the ticker channel is cancelled.
        for (event in ticker) {
            repeatTicker()
        }
    }

    suspend fun cancelTicker() {
        // Cancelling the channel ends the loop in timeFlowsStart. If this runs first, the lazy
        // ticker is created and then cancelled at once.
        ticker.cancel()
    }

    var spellingPass = MutableLiveData<ResultState<CommonPage<SpellingPass>>>() //闯关流水

    var subjects =
        MutableLiveData<ResultState<ArrayList<SpellingSubject>>>() //词语闯关

    fun querySpellingLevelList() {
        // Uses the stored textbook id and the user id, and posts the result state to spellingPass.
        request(
            { HttpRequestManger.apiService.querySpellingLevelList(MMKVUtil.getCurrentTextbookId(), UserDataUtil.getUserId(), 1, 100) },
            spellingPass,
            true
        )
    }

    fun querySpellingLevelSubjectList(levelId: Int) {
        request(
            { HttpRequestManger.apiService.querySpellingLevelSubjectList(MMKVUtil.getCurrentTextbookId(), levelId) },
            subjects,
            true
        )
    }

    fun commitSpellingReport(jsonParam: String, success: (lists: Any?) -> Unit, error: (AppException) -> Unit = {}) {
        // The report result goes straight to the success callback, not to a LiveData. The error
        // callback does nothing by default.
        requestNoCheck(
            { HttpRequestManger.apiService.commitSpellingReport(UserDataUtil.getUserId(), jsonParam) },
            success, error, true
        )
    }

}
