/*
 * Serves the grammar course screens. It fetches course lists, practice, challenge and review
 * questions from the network service, and it submits pass reports and review reports. Each fetch
 * reads the user id and the current textbook id, or only the textbook id, at the moment it is
 * called. It then hands the service call to the base class's request helper, which publishes the
 * outcome into one of the ResultState LiveData fields that screens observe. Report submissions
 * take success and error callbacks instead, so their results go straight back to the caller.
 */
package com.lantevio.refactor.ui.grammar.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.data.model.ApiResponse
import com.lantevio.refactor.data.model.bean.GrammarCourseData
import com.lantevio.refactor.data.model.bean.GrammarListData
import com.lantevio.refactor.data.model.bean.GrammarQuestion
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.data.model.request.GrammarPassReport
import com.lantevio.refactor.data.model.request.GrammarReviewReport
import com.lantevio.refactor.data.network.HttpRequestManger

import java.util.ArrayList

import kotlin.Pair

import me.youcan.basis.base.viewmodel.BaseViewModel
import me.youcan.basis.ext.request
import me.youcan.basis.ext.requestNoCheck
import me.youcan.basis.network.AppException
import me.youcan.basis.state.ResultState

class GrammarViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Starts at -1, so observers receive a value before any page number is posted. Nothing in this
     * class changes it afterwards.
     */
    val nextPage: MutableLiveData<Int> = MutableLiveData(-1)
    val finishPage: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Starts as the pair (-1, 0). This class only creates it, so the meaning of each half is set
     * by whatever code posts to it.
     */
    val stateTag: MutableLiveData<Pair<Int, Int>> = MutableLiveData(Pair(-1, 0))
    val challengeAnswer: MutableLiveData<Pair<Int, String>> = MutableLiveData(Pair<Int, String>(-1, ""))


    // ---------------- 语法闯关 ---------------------

    var grammarListData: MutableLiveData<ResultState<ArrayList<GrammarListData>>> = MutableLiveData()

    /**
     * Filled by getPracticesData. A LiveData holds one value, so observers see only the state of
     * the latest practice request.
     */
    var practicesData: MutableLiveData<ResultState<ArrayList<GrammarQuestion>>> = MutableLiveData()

    /**
     * Filled by getChallengeData. It uses the same question type as the practice and review data,
     * but it is kept apart so that each load has its own target.
     */
    var challengeData: MutableLiveData<ResultState<ArrayList<GrammarQuestion>>> = MutableLiveData()

    /**
     * Filled by getReviewData_2.
     */
    var reviewData: MutableLiveData<ResultState<ArrayList<GrammarQuestion>>> = MutableLiveData()

    /**
     * Filled by queryGrammarCourseLevelAndReport.
     */
    var grammarCourseData: MutableLiveData<ResultState<ArrayList<GrammarCourseData>>> = MutableLiveData()


    /**
     * 获取小节和小节下面的关数据
     */
    fun queryGrammarCourseList() {
        // The user id and textbook id are read on every call and never cached here. After the
        // current textbook changes in MMKVUtil, the next call loads that textbook's list.
        request({
            HttpRequestManger.apiService.queryGrammarCourseList(
                UserDataUtil.getUserId(), MMKVUtil.getCurrentTextbookId()
            )
        }, grammarListData, justShowError = true)
    }

    /**
     * 获取某小节的测试题。 根据书本id，课程id，课节
     */
    fun getPracticesData(courseCode: String, levelCode: String) {
        // Only the textbook id comes from storage; no user id is sent for practice questions.
        request({
            HttpRequestManger.apiService.queryGrammarCourseLevelPractices(
                textBookId = MMKVUtil.getCurrentTextbookId(),
                courseCode = courseCode,
                levelCode = levelCode,
            )
        }, practicesData, justShowError = true)
    }

    /**
     * 获取某一小节的挑战题目
     */
    fun getChallengeData(courseCode: String, levelCode: String) {
        // Takes the same arguments as getPracticesData but calls a different endpoint and fills
        // challengeData. The two loads therefore never overwrite each other's state.
        request({
            HttpRequestManger.apiService.queryGrammarCourseLevelPracticePassList(
                textBookId = MMKVUtil.getCurrentTextbookId(),
                courseCode = courseCode,
                levelCode = levelCode,
            )
        }, challengeData, justShowError = true)
    }

    /**
     * 通关复习
     */
    fun getReviewData_2() {
        // The third argument is passed positionally as true, where the other fetches name
        // justShowError.
        request({
            HttpRequestManger.apiService.queryGrammarReviewData(
                UserDataUtil.getUserId(), MMKVUtil.getCurrentTextbookId()
            )
        }, reviewData, true)
    }

    // 通关复习上报数据
    fun challengeReport(success: (Int) -> Unit, error: (AppException) -> Unit = {},report:String, textbookType: Int) {
        // The report arrives as an already-built string together with textbookType. The success
        // callback receives an Int, and the empty lambda fills the fourth callback slot.
        request({
            HttpRequestManger.apiService.challengeReport(report, textbookType)
        }, success, error, {}, justShowError = true)
    }

    /**
     * courseCode is an Int here, whereas the practice and challenge fetches take String codes.
     */
    fun queryGrammarCourseLevelAndReport(courseCode: Int) {
        request({
            HttpRequestManger.apiService.queryGrammarCourseLevelAndReport(
                UserDataUtil.getUserId(), MMKVUtil.getCurrentTextbookId(), courseCode
            )
        }, grammarCourseData, justShowError = true)
    }


    fun commitPassReport(
        grammarPassReport: GrammarPassReport,
        success: (ApiResponse<Any?>) -> Unit,
        error: (AppException) -> Unit = {}
    ) {
        // The success callback receives the whole ApiResponse rather than unwrapped data, so the
        // caller must inspect the response itself. A loading message ("submitting data, please
        // wait") is shown while the request runs.
        requestNoCheck({
            // The report fields are passed positionally, so their order must match the parameter
            // list of commitGrammarVideoAndPracticePassReport. Reordering these lines would send
            // values into the wrong parameters.
            HttpRequestManger.apiService.commitGrammarVideoAndPracticePassReport(
                grammarPassReport.studentId,
                grammarPassReport.textBookId,
                grammarPassReport.courseId,
                grammarPassReport.courseLevelId,
                grammarPassReport.jewelNum,
                grammarPassReport.jewelDifferenceNum,
                grammarPassReport.coins,
                grammarPassReport.passBeginTime,
                grammarPassReport.passUseTime,
                grammarPassReport.practiceErrorCount,
                grammarPassReport.practiceCorrectCount,
                grammarPassReport.accuracy,
                grammarPassReport.correctPracticeIds,
                grammarPassReport.errorPracticeIds,
                grammarPassReport.noDonePracticeIds,
                grammarPassReport.isPass,
                grammarPassReport.videoUseTime,
                grammarPassReport.videoTime,
                grammarPassReport.courseLevelCode,
                grammarPassReport.lastCourseLevelIsPass
            )
        }, success, error, justShowError = true, showLoadingMessage = "正在提交数据,请稍后...")
    }

    fun commitReviewReport(
        grammarReviewReport: GrammarReviewReport,
        success: (ApiResponse<Any?>) -> Unit,
        error: (AppException) -> Unit = {}
    ) {
        // Follows the same pattern as commitPassReport: the raw ApiResponse goes to success, and
        // the arguments must stay in the order commitGrammarReviewReport declares.
        requestNoCheck({
            HttpRequestManger.apiService.commitGrammarReviewReport(
                grammarReviewReport.studentId,
                grammarReviewReport.textBookId,
                grammarReviewReport.useTime,
                grammarReviewReport.coins,
                grammarReviewReport.correctCount,
                grammarReviewReport.errorCount,
                grammarReviewReport.correctIds,
                grammarReviewReport.errorIds,
                grammarReviewReport.accuracy
            )
        }, success, error, justShowError = true, showLoadingMessage = "正在提交数据,请稍后...")
    }



}
