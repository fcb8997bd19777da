/*
 * Loads the current user's message data and publishes the result state in msgResult, which
 * MsgFragment observes.
 */
package com.lantevio.refactor.ui.message.msg

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.lantevio.refactor.data.model.bean.Msg
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.data.network.HttpRequestManger
import me.youcan.basis.base.viewmodel.BaseViewModel
import me.youcan.basis.ext.request
import me.youcan.basis.livedata.IntLiveData
import me.youcan.basis.state.ResultState

class MsgViewModel(application: Application) : BaseViewModel(application) {

    var msgResult = MutableLiveData<ResultState<Msg>>()
    var pageSize = IntLiveData()

    /**
     * 发送消息
     */
    fun sendMsg(isShowDialog: Boolean=false){
        // The request uses the user, school and class ids from UserDataUtil, plus two fixed
        // numbers. isShowDialog is passed straight through to request.
        request({ HttpRequestManger.apiService.sendMessage(UserDataUtil.getUserId(),
            UserDataUtil.getUserSchoolId(),UserDataUtil.getUserClassId(),100,1) }, msgResult,isShowDialog)
    }
}
