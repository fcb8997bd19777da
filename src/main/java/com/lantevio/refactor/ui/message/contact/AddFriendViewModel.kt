/*
 * Runs two phone-number lookups through the basis request helper. Each outcome is published as a
 * ResultState into its own LiveData, which observers watch for the result.
 */
package com.lantevio.refactor.ui.message.contact

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.lantevio.refactor.data.model.bean.ContactUser
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.data.network.HttpRequestManger

import me.youcan.basis.base.viewmodel.BaseViewModel
import me.youcan.basis.ext.request
import me.youcan.basis.state.ResultState

class AddFriendViewModel(application: Application) : BaseViewModel(application) {

    var queryCompanionResult = MutableLiveData<ResultState<ContactUser>>()
    var queryFriendResult = MutableLiveData<ResultState<List<ContactUser>>>()

    fun queryCompanion(phone: String){
        request({ HttpRequestManger.apiService.queryCompanionByPhone(phone)},queryCompanionResult,true)
    }

    fun queryFriend(phone: String){
        // The second argument is 0 when UserDataUtil reports an offline student and 1 otherwise,
        // so an offline student's lookup sends 0.
        request({ HttpRequestManger.apiService.queryFriend(phone, if (UserDataUtil.isOfflineStudent()) 0 else 1)},queryFriendResult,true)
    }

}
