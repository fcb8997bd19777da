/*
 * Backs the user's "mine" screen by sending network calls through HttpRequestManger and passing
 * the results to the UI. Results go one of two ways: into MutableLiveData fields that hold a
 * ResultState, which the screen observes, or into success and error callbacks given by the caller.
 * Most calls read the current user id from UserDataUtil when they run, so a user must already be
 * stored there. The request helper hands over the unwrapped data, while requestNoCheck hands over
 * the whole ApiResponse, so those callers must check the response themselves.
 */
package com.lantevio.refactor.ui.mine.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.lantevio.refactor.data.model.ApiResponse
import com.lantevio.refactor.data.model.bean.AppVersion
import com.lantevio.refactor.data.model.bean.BadgeListData
import com.lantevio.refactor.data.model.bean.Coins
import com.lantevio.refactor.data.model.bean.HomeInformationData
import com.lantevio.refactor.data.model.bean.User
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.data.network.HttpRequestManger
import java.io.File
import me.youcan.basis.base.viewmodel.BaseViewModel
import me.youcan.basis.ext.request
import me.youcan.basis.ext.requestNoCheck
import me.youcan.basis.network.AppException
import me.youcan.basis.state.ResultState
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class MineViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Receives the User returned by the combined password change and login call, so observers get
     * the new logged-in user in one step.
     */
    var userResult = MutableLiveData<ResultState<User>>()

    /**
     * 账号密码修改后自动登录后
     */
    fun afterPasswordAndLogin(phone: String, studentId: Int, oldPassword: String, newPassword: String) {
        request(
            { HttpRequestManger.instance.afterPasswordAndLogin(phone, studentId, oldPassword, newPassword) },
            userResult,
            isShowDialog = true
        )
    }

    /**
     * 查询用户等级
     */
    var badge = MutableLiveData<ResultState<BadgeListData>>()
    fun queryStudentLevel() {
        request({ HttpRequestManger.apiService.queryStudentLevel(UserDataUtil.getUserId()) }, badge, false)
    }

    /**
     * 加载陪同人信息
     */
    var companionStudent = MutableLiveData<ResultState<List<User>>>()
    fun getCompanionStudent() {
        request({
            // Both companion ids are read from the stored user with safe calls, so when no user is
            // stored each id is sent as null.
            HttpRequestManger.apiService.getCompanionStudentMine(UserDataUtil.getUserId(), UserDataUtil.getUser()?.companionStudentId1, UserDataUtil.getUser()?.companionStudentId2)
        }, companionStudent, isShowDialog = true)
    }

    /**
     * 获取金币
     */
    fun getCoins(success: (Coins) -> Unit, error: (AppException) -> Unit = {}) {
        request({
            HttpRequestManger.apiService.getCoins(UserDataUtil.getUserId(), 100, 1)
        }, success, error, {}, isShowDialog = true)
    }

    /**
     * 获取app版本信息
     */
    fun getVersionRequest(
        success: (ApiResponse<AppVersion>) -> Unit,
        error: (AppException) -> Unit = {}
    ) {
        requestNoCheck({
            // The callback gets the full ApiResponse<AppVersion> instead of the data alone, so the
            // caller must inspect it.
            HttpRequestManger.apiService.queryAppVersion()
        }, success, error)
    }

    /**
     * 上传头像
     *
     * @param file
     */
    fun uploadAvatar(
        file: File,
        success: (Any?) -> Unit,
        error: (AppException) -> Unit = {}
    ) {
        request(
            //创建 requestBody
            {
                // The file goes in a multipart part named headPhotoFile under its own file name.
                // The user id is sent as a separate text body with no media type.
                HttpRequestManger.apiService.uploadMyHead(
                    MultipartBody.Part.createFormData(
                        "headPhotoFile",
                        file.name,
                        file.asRequestBody(
                            "application/otcet-stream".toMediaTypeOrNull()
                        )
                    ),
                    UserDataUtil.getUserId().toString().toRequestBody(null)
                )
            },
            success, error
        )

    }


    /**
     * 我的页面的三个答题报告
     */
    var studentHomeInformationData = MutableLiveData<ResultState<HomeInformationData>>()
    /**
     * Fills studentHomeInformationData, which observers watch for the screen's three answer
     * reports.
     */
    fun queryStudentHomeThreeData() {
        request(
            { HttpRequestManger.apiService.queryStudentHomeThreeData(UserDataUtil.getUserId(), 1) },
            studentHomeInformationData,
            false
        )
    }

    /**
     * 用户修改名字后自动登录
     */
    var userNameResult = MutableLiveData<ResultState<ApiResponse<User>>>()
    fun alterName(studentId: Int, studentName: String) {
        // Uses requestNoCheck, so userNameResult holds the whole ApiResponse<User>. userResult, by
        // contrast, holds only the unwrapped User.
        requestNoCheck(
            {  HttpRequestManger.instance.afterNameAndLogin(studentId, studentName) },
            userNameResult,
            isShowDialog = true
        )
    }

}
