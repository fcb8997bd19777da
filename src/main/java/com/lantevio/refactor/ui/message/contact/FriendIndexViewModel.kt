/*
 * Sends friend-related network requests for the signed-in student and publishes each response into
 * a LiveData that the screen observes. Each method wraps one apiService call in requestNoCheck and
 * reads the sender's id, name, phone and class from UserDataUtil at call time, so the request uses
 * whichever user is stored when the method runs. The notification request also packs the sender
 * into a JSON payload next to its plain fields.
 */
package com.lantevio.refactor.ui.message.contact

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.lantevio.refactor.data.model.ApiResponse
import com.lantevio.refactor.data.model.bean.ContactUser
import com.lantevio.refactor.data.model.bean.PkUserNotificationAssist
import com.lantevio.refactor.data.model.bean.StudentIndex
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.data.network.HttpRequestManger
import me.youcan.basis.base.viewmodel.BaseViewModel
import me.youcan.basis.ext.requestNoCheck
import me.youcan.basis.state.ResultState

class FriendIndexViewModel(app: Application) : BaseViewModel(app) {
    var sendFriendIndexResult = MutableLiveData<ResultState<ApiResponse<StudentIndex>>>()
    var sendFriendResult = MutableLiveData<ResultState<ApiResponse<Any?>>>()
    var sendCompanionResult = MutableLiveData<ResultState<ApiResponse<Any>>>()
    var sendToFriendNotificationResult = MutableLiveData<ResultState<ApiResponse<Any?>>>()


     fun queryMyFriendStudyTime(toStudentId:Int){
        requestNoCheck({
            HttpRequestManger.apiService.queryMyFriendStudyTime(toStudentId)
        },sendFriendIndexResult, true)
    }

    /**
     * The sender's details come from UserDataUtil, and the recipient's class, id and phone come
     * from the caller. The argument order must match the apiService signature.
     */
    fun sendFriend(toClassId:Int,toStudentId:Int,toStudentPhone:String){
        requestNoCheck({
            HttpRequestManger.apiService.sendFriend(UserDataUtil.getUserId(),UserDataUtil.getUserName(),
                UserDataUtil.getUserPhone(),UserDataUtil.getUserClassId(),toClassId,toStudentId,toStudentPhone)
        },sendFriendResult, true)
    }

    fun sendCompanion(toStudentId:Int,toStudentPhone:String){
        requestNoCheck({
            HttpRequestManger.apiService.sendCompanion(UserDataUtil.getUserId(),UserDataUtil.getUserName(),
                UserDataUtil.getUserPhone(),toStudentId,toStudentPhone)
        },sendFriendResult, true)
    }

    fun sendToFriendNotification(toStudentId:Int,toStudentPhone:String,currentTextbookType:Int){
        val fromStudentId = UserDataUtil.getUserId()
        val fromStudentName = UserDataUtil.getUserName()
        // Uses an empty string when no user object is stored, so the request and the JSON never
        // carry a null photo.
        val fromStudentHeadPhoto = UserDataUtil.getUser()?.headPhoto ?: ""
        // The sender's id, name and photo are sent as separate fields and again inside this JSON,
        // which also carries the current textbook type.
        val fromStudentJson = Gson().toJson(
            PkUserNotificationAssist(
                currentTextbookType,
                ContactUser(headPhoto = fromStudentHeadPhoto, studentId = fromStudentId, studentName = fromStudentName)
            )
        )
        requestNoCheck({
            HttpRequestManger.apiService.sendToFriendNotification(toStudentId,toStudentPhone,fromStudentId,fromStudentName,
                fromStudentHeadPhoto,UserDataUtil.getUserPhone(),fromStudentJson)
        },sendToFriendNotificationResult, false)
    }



}
