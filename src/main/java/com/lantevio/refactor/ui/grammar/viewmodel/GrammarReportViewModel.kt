/*
 * Fetches the grammar report for the stored user id and current textbook id, and publishes the
 * request's state through grammarReportData; the remaining fields hold values for the report
 * screen.
 */
package com.lantevio.refactor.ui.grammar.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.data.model.request.GrammarPassReport
import com.lantevio.refactor.data.model.request.GrammarReport
import com.lantevio.refactor.data.network.HttpRequestManger
import me.youcan.basis.base.viewmodel.BaseViewModel
import me.youcan.basis.ext.request
import me.youcan.basis.state.ResultState

/**
 * The student's grammar report for the current textbook, and the counts and lists the report
 * screen builds from it.
 */
class GrammarReportViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Receives the ResultState of each queryStudentGrammarReport call; observers tell success from
     * failure through it.
     */
    var grammarReportData = MutableLiveData<ResultState<GrammarReport>>()

    /**
     * These start at zero and empty, and queryStudentGrammarReport never writes them.
     */
    var questionNum: Int = 0
    var percent: Double = 0.0

    var total: Int = 0
    var best: Int = 0
    var medium: Int = 0
    var worst: Int = 0

    var bestList: MutableList<GrammarPassReport> = ArrayList()
    var mediumList: MutableList<GrammarPassReport> = ArrayList()
    var worstList: MutableList<GrammarPassReport> = ArrayList()

    //查询学生语法学习报告
    fun queryStudentGrammarReport() {
        request(
            {
                // Both ids are read at call time, so calling again after the textbook changes
                // fetches that textbook's report.
                HttpRequestManger.apiService.queryStudentGrammarReport(
                    UserDataUtil.getUserId(),
                    MMKVUtil.getCurrentTextbookId()
                )
            },
            grammarReportData,
            true
        )
    }
}
