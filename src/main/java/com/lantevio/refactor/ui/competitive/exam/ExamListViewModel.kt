/*
 * Fetches exam data for the current user through the shared API service and hands it to the UI.
 * The user, class and school IDs are read from UserDataUtil at call time, so each request uses
 * whoever is logged in when it runs. The exam list is posted as a ResultState into textInlines for
 * observers; entering an exam and reading its record return results through success and error
 * lambdas instead.
 */
package com.lantevio.refactor.ui.competitive.exam

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.data.model.ApiResponse
import com.lantevio.refactor.data.model.bean.CommonPage
import com.lantevio.refactor.data.model.bean.ExamGrammarResult
import com.lantevio.refactor.data.model.bean.ExamList
import com.lantevio.refactor.data.model.bean.GrammarQuestion
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.data.network.HttpRequestManger

import java.util.ArrayList

import me.youcan.basis.base.viewmodel.BaseViewModel
import me.youcan.basis.ext.request
import me.youcan.basis.ext.requestNoCheck
import me.youcan.basis.network.AppException
import me.youcan.basis.state.ResultState

class ExamListViewModel(application:Application) : BaseViewModel(application) {
    /**
     * Holds the state of the latest exam-list request for the UI to observe.
     */
    var textInlines = MutableLiveData<ResultState<CommonPage<ExamList>>>()
    fun sendTextInlines(){
        request(
            {
                // Asks for page 1 with 100 items, so at most the first 100 exams are loaded. The
                // textbook type comes from MMKVUtil.
                HttpRequestManger.apiService.queryExamList(UserDataUtil.getUserId(),UserDataUtil.getUserClassId(),1,100,MMKVUtil.getCurrentTextbookType())
            },
            textInlines,
            true
        )
    }

    /**
     * 进入考试
     */
    fun getGrammarQuestion(examId: Long, beganTime: Long,
                           endTime: Long, textbookType: Int,success:
                           (ArrayList<GrammarQuestion>) -> Unit,error: (AppException) -> Unit={}){
        // The success callback receives the question list. Error defaults to an empty lambda, so
        // failures do nothing unless the caller passes a handler.
        request(
            {
                HttpRequestManger.apiService.comeInExam(UserDataUtil.getUserSchoolId(),UserDataUtil.getUserClassId(),
                UserDataUtil.getUserId(),examId,beganTime,endTime,textbookType)
            },success,error,isShowDialog = true
        )
    }

    /**
     * 考试记录
     */
    fun getGrammarRequest(examId: Long, beginExamTime: Long,
                           endExamTime: Long,success:
                           (ApiResponse<ExamGrammarResult>) -> Unit,error: (AppException) -> Unit={}){
        // The success callback receives the whole ApiResponse rather than only the
        // ExamGrammarResult, so the caller must read the result out of the response itself.
        requestNoCheck(
            {
                HttpRequestManger.apiService.queryGrammarExamRecordInfo(UserDataUtil.getUserId(),examId,beginExamTime,
                    endExamTime,1)
            },success,error,true
        )
    }
}
