/*
 * Queries the current user's word exam record for one exam, time window and textbook type, and
 * publishes the outcome as a ResultState in textInlinesResult for observers to watch.
 */
package com.lantevio.refactor.ui.competitive.exam

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.lantevio.refactor.data.model.bean.ExamWordResult
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.data.network.HttpRequestManger

import me.youcan.basis.base.viewmodel.BaseViewModel
import me.youcan.basis.ext.request
import me.youcan.basis.state.ResultState

class TextInLineResultViewModel(application: Application) : BaseViewModel(application) {
    var textInlinesResult: MutableLiveData<ResultState<ExamWordResult>> = MutableLiveData()
    fun sendTextInlinesResult(
        examId:Long,
        beginExamTime: Long,
        endExamTime: Long,
        textbookType: Int,
    ){
        request({
            // The user id comes from UserDataUtil at call time rather than from the caller.
            HttpRequestManger.apiService.queryWordExamRecordInfo(UserDataUtil.getUserId(),examId, beginExamTime, endExamTime, textbookType)
        }, textInlinesResult, true)
    }
}
