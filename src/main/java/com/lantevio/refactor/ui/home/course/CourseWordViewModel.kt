/*
 * Loads the home recitation summary for the current user and current textbook and publishes it as
 * a ResultState for the course fragment.
 */
package com.lantevio.refactor.ui.home.course

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.data.model.bean.HomeStudentWordItem
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.data.network.HttpRequestManger
import me.youcan.basis.base.viewmodel.BaseViewModel
import me.youcan.basis.ext.request
import me.youcan.basis.state.ResultState

/**
 * desc：首页背诵关卡-课程
 *
 */
class CourseWordViewModel(application: Application): BaseViewModel(application) {

    var studentWordHomeData = MutableLiveData<ResultState<HomeStudentWordItem>>()

    /**
     * Each call sends a new request with the ids read at call time, so a textbook change is picked
     * up on the next call.
     */
    fun queryStudentWordHomeData() {
        request({HttpRequestManger.apiService.queryStudentWordHomeData(
            UserDataUtil.getUserId(),MMKVUtil.getCurrentTextbookId()
        )}, studentWordHomeData, false)
    }

}
