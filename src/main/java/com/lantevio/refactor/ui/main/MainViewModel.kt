/*
 * Holds the state MainActivity observes: the outcome of the app-version request, and the selected
 * bottom tab, which starts at HOME and is changed by push handling.
 */
package com.lantevio.refactor.ui.main

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.lantevio.refactor.data.model.ApiResponse
import com.lantevio.refactor.data.model.bean.AppVersion
import com.lantevio.refactor.data.network.HttpRequestManger
import me.youcan.basis.base.viewmodel.BaseViewModel
import me.youcan.basis.ext.requestNoCheck
import me.youcan.basis.state.ResultState

/**
 * 类描述 ：MainActivity 的 viewModel
 */
class MainViewModel(application: Application) : BaseViewModel(application) {

    var versionResult = MutableLiveData<ResultState<ApiResponse<AppVersion>>>()

    var navItemId = MutableLiveData<NavItemId>(NavItemId.HOME)

    fun getVersionRequest() {
        // The result is delivered into versionResult for createObserver to parse.
        requestNoCheck({ HttpRequestManger.apiService.queryAppVersion() }, versionResult, true)
    }
}
