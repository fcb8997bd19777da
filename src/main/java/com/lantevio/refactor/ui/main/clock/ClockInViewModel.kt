/*
 * Loads the current user's clock-in data and submits a clock-in. Each call goes to the shared API
 * service with the stored user id, and each result is posted to its own LiveData field.
 */
package com.lantevio.refactor.ui.main.clock

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.lantevio.refactor.data.model.ApiResponse
import com.lantevio.refactor.data.model.bean.ClockIn
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.data.network.HttpRequestManger

import me.youcan.basis.base.viewmodel.BaseViewModel
import me.youcan.basis.ext.request
import me.youcan.basis.ext.requestNoCheck
import me.youcan.basis.state.ResultState

class ClockInViewModel(val app : Application) : BaseViewModel(app) {

    var clockInDataResult : MutableLiveData<ResultState<ClockIn>> = MutableLiveData()

    /**
     * Holds the full ApiResponse wrapper, fed through requestNoCheck. In contrast,
     * clockInDataResult holds the bare ClockIn from request.
     */
    var clockInResult : MutableLiveData<ResultState<ApiResponse<Int>>> = MutableLiveData()


    fun getClockData() {
        request(
            { HttpRequestManger.apiService.getClockInData(UserDataUtil.getUserId()) },
            clockInDataResult,
            true
        )
    }

    fun sendClockIn() {
        requestNoCheck(
            { HttpRequestManger.apiService.clockIn(UserDataUtil.getUserId()) },
            clockInResult,
            true
        )
    }
}
