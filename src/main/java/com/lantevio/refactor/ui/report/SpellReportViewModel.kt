/*
 * Fetches the spelling report for the current user and textbook and publishes its state in report,
 * which SpellReportFragment observes.
 */
package com.lantevio.refactor.ui.report

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.data.model.ApiResponse
import com.lantevio.refactor.data.model.bean.SpellingAppReport
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.data.network.HttpRequestManger

import me.youcan.basis.base.viewmodel.BaseViewModel
import me.youcan.basis.ext.requestNoCheck
import me.youcan.basis.state.ResultState

class SpellReportViewModel(application: Application) : BaseViewModel(application) {

    /**
     * SpellReportFragment parses each state pushed here into success or error handling.
     */
    var report = MutableLiveData<ResultState<ApiResponse<SpellingAppReport>>>()

    //查询学生拼读学习报告
    fun queryStudentSpellingReport() {
        // Sends the user id and current textbook id, both read at call time, so each call reflects
        // the textbook selected then.
        requestNoCheck(
            {
                HttpRequestManger.apiService.queryStudentSpellingReport(
                    UserDataUtil.getUserId(),
                    MMKVUtil.getCurrentTextbookId()
                )
            },
            report,
            true
        )
    }

}
