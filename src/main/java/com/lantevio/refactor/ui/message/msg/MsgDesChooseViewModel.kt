/*
 * Sends three kinds of message-status updates to the server and publishes each outcome through its
 * own LiveData. Each method wraps a call on HttpRequestManger.apiService in a lambda and passes it
 * to requestNoCheck together with the matching LiveData. A screen observes sendFriendResult,
 * sendCompanionResult or sendPkResult to learn how its request ended.
 */
package com.lantevio.refactor.ui.message.msg

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.lantevio.refactor.data.model.ApiResponse
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.data.network.HttpRequestManger

import me.youcan.basis.base.viewmodel.BaseViewModel
import me.youcan.basis.ext.requestNoCheck
import me.youcan.basis.state.ResultState

class MsgDesChooseViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Each of these fields is written by exactly one method below, and each holds the raw
     * ApiResponse wrapped in a ResultState.
     */
    var sendFriendResult: MutableLiveData<ResultState<ApiResponse<Any?>>> = MutableLiveData()
    var sendCompanionResult: MutableLiveData<ResultState<ApiResponse<Any?>>> = MutableLiveData()
    var sendPkResult: MutableLiveData<ResultState<ApiResponse<Any?>>> = MutableLiveData()

    /**
     * 发送同好通知状态
     */
    fun updateStudentFriendMessageStatus(fromStudentId: Int, fromStudentPhone: String, statusType: Int) {
        requestNoCheck(
            {
                // The current user's id is read from UserDataUtil inside the lambda and goes
                // between the sender's id and phone.
                HttpRequestManger.apiService.updateStudentFriendMessageStatus(
                    fromStudentId,
                    UserDataUtil.getUserId(),
                    fromStudentPhone,
                    statusType
                )
            },
            sendFriendResult, true
        )
    }

    /**
     * 发送同友结果通知
     */
    fun updateCompanionStatus(studentId: Int, studentPhone: String, statusType: Int) {
        requestNoCheck(
            {
                HttpRequestManger.apiService.updateCompanionStatus(
                    studentId,
                    studentPhone,
                    UserDataUtil.getUserId(),
                    UserDataUtil.getUser()?.isTeacher ?: -1,
                    statusType
                )
            },
            sendCompanionResult, true
        )
    }

    /**
     * 发送pk通知状态
     */
    fun updateFriendPKMessageStatus(id: String, toStudentId: Int, statusType: Int) {
        requestNoCheck(
            {
                // The PK update uses only its arguments and reads no stored user data.
                HttpRequestManger.apiService.updateFriendPKMessageStatus(id, toStudentId, statusType)
            },
            sendPkResult, true
        )
    }
}
