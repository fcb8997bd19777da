/*
 * Holds the daily-question request result as LiveData of ResultState. DayQuestionFragment starts
 * the loads and observes the result.
 */
package com.lantevio.refactor.ui.home

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.lantevio.refactor.data.model.bean.DayQuestion
import com.lantevio.refactor.data.network.HttpRequestManger

import me.youcan.basis.base.viewmodel.BaseViewModel
import me.youcan.basis.ext.request
import me.youcan.basis.state.ResultState

class DayQuestionViewModel(application: Application) : BaseViewModel(application) {

    /** 每日一问的数据 */
    var dayQuestionData = MutableLiveData<ResultState<DayQuestion>>()

    /**
     * isShowDialog is passed straight to request. The fragment passes false for the first load and
     * true for Next.
     */
    fun queryDayQuestionStore(isShowDialog: Boolean = false) {
        request({ HttpRequestManger.apiService.queryDayQuestionStore() }, dayQuestionData, isShowDialog)
    }
}
