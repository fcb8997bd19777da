/*
 * Loads the word course home data for the current user and the current textbook and publishes it
 * as a ResultState. Callers trigger queryStudentWordHomeData and observe studentWordHomeData,
 * which receives the success or error state from request.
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

class CourseSpellWordViewModel(application: Application)  : BaseViewModel(application){
    //字词首页数据
    var studentWordHomeData = MutableLiveData<ResultState<HomeStudentWordItem>>()

    fun queryStudentWordHomeData() {
        // The user id and textbook id are read at call time, so a textbook switch stored in
        // MMKVUtil applies to the next query.
        request({
            HttpRequestManger.apiService.queryStudentWordHomeData(
                UserDataUtil.getUserId(),
                MMKVUtil.getCurrentTextbookId()
            )
        }, studentWordHomeData, false)
    }
}
