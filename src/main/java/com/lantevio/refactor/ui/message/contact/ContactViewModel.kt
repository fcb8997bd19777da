/*
 * Loads the contact list for the current user's class, school and user id through the API service.
 * It passes contactResult to request as the place for the resulting ResultState, which
 * ContactFragment observes.
 */
package com.lantevio.refactor.ui.message.contact

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.lantevio.refactor.data.model.bean.Contact
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.data.network.HttpRequestManger
import me.youcan.basis.base.viewmodel.BaseViewModel
import me.youcan.basis.ext.request
import me.youcan.basis.state.ResultState

class ContactViewModel(application: Application) : BaseViewModel(application) {

    var contactResult = MutableLiveData<ResultState<Contact>>()

    /**
     * The three ids are read from UserDataUtil on each call, so every refresh uses their current
     * values.
     */
    fun getContactRequest() {
        request(
            { HttpRequestManger.apiService.getContact(UserDataUtil.getUserClassId(), UserDataUtil.getUserSchoolId(), UserDataUtil.getUserId()) }, contactResult
        )
    }

}
