/*
 * Loads the friends a user can challenge in PK and the user's companion students, and publishes
 * each server reply through LiveData. Both methods read user data from UserDataUtil at call time
 * and pass a network call plus a target LiveData to requestNoCheck. sendChangeTextBook picks its
 * endpoint by the stored textbook type, and getCompanionStudent runs on its own.
 */
package com.lantevio.refactor.ui.competitive.pk

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.data.model.ApiResponse
import com.lantevio.refactor.data.model.bean.ContactUser
import com.lantevio.refactor.data.model.bean.FriendPkContact
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.data.network.HttpRequestManger

import me.youcan.basis.base.viewmodel.BaseViewModel
import me.youcan.basis.ext.requestNoCheck
import me.youcan.basis.state.ResultState

class PkSelectFriendViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Gets the replies from both PK endpoints, so observers cannot tell which textbook type was
     * queried.
     */
    var pkSelectFriendResult: MutableLiveData<ResultState<ApiResponse<FriendPkContact>>> =
        MutableLiveData()

    /**
     * Filled only by getCompanionStudent.
     */
    var companionStudent: MutableLiveData<ResultState<ApiResponse<List<ContactUser>>>> =
        MutableLiveData()

    fun sendChangeTextBook(textBookId: Long) {
        // Type 0 asks for the regular friend PK list and type 1 for the grammar one. Any other
        // value sends no request and leaves pkSelectFriendResult as it was.
        when (MMKVUtil.getCurrentTextbookType()) {
            0 -> {
                requestNoCheck({
                    HttpRequestManger.apiService.getFriendPKStudent(
                        UserDataUtil.getUserId(),
                        UserDataUtil.getUserClassId(),
                        UserDataUtil.isOnlineField(),
                        textBookId
                    )
                }, pkSelectFriendResult, true)
            }
            1 -> {
                // 语法课
                requestNoCheck({
                    HttpRequestManger.apiService.queryStudentGrammarPKFriend(
                        UserDataUtil.getUserId(),
                        UserDataUtil.getUserClassId(),
                        UserDataUtil.isOnlineField(),
                        textBookId
                    )
                }, pkSelectFriendResult, true)
            }
        }
    }

    // 获取同伴
    fun getCompanionStudent() {
        requestNoCheck({
            // Each companion id comes from its own getUser() call. Both are null when no user is
            // stored, and the null is passed to the request as is.
            HttpRequestManger.apiService.getCompanionStudent(
                UserDataUtil.getUserId(),
                UserDataUtil.getUser()?.companionStudentId1,
                UserDataUtil.getUser()?.companionStudentId2
            )
        }, companionStudent, true)
    }

}
