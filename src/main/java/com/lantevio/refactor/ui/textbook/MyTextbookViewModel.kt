/*
 * Loads the current user's textbooks from one of three server requests and sends a textbook change
 * to the server. getTextBooksData picks the source from UserDataUtil flags. The companion and
 * online requests return study cards, which disposeStudyCard stores, stamps with VIP days and
 * flattens into one textbook list. The offline request returns textbooks, which are passed on as
 * they are. setTextbooks caches a loaded list separately.
 */
package com.lantevio.refactor.ui.textbook

import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.lantevio.refactor.app.util.DatetimeUtil
import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.data.model.ApiResponse
import com.lantevio.refactor.data.model.bean.StudyCardInfo
import com.lantevio.refactor.data.model.bean.TextBook
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.data.network.HttpRequestManger

import me.youcan.basis.base.viewmodel.BaseViewModel
import me.youcan.basis.ext.request
import me.youcan.basis.ext.requestNoCheck
import me.youcan.basis.network.AppException
import me.youcan.basis.state.ResultState

class MyTextbookViewModel (application: Application) : BaseViewModel(application) {

    /**
     * Observers receive the change-textbook result here as a ResultState wrapping the ApiResponse.
     */
    var sendChangeTextBookResult = MutableLiveData<ResultState<ApiResponse<Any?>>>()

    /*
    * 请求server传送指定teachbookid
    */
    fun sendChangeTextBook(textbookId:Long, textbookType: Int){
        requestNoCheck({HttpRequestManger.apiService.changeTextBook(UserDataUtil.getUserId(), textbookId, textbookType)}, sendChangeTextBookResult, true)
    }
    /*
    * 加载我的课本数据
    *   判断是否是陪伴系统
    *       是：走陪伴系统加载逻辑
    *   判断是否是体验课程
    *       是：走离线加载逻辑
    *   判断是否是在线课程
    *       是：走在线加代码逻辑
    *       否：走离线加载逻辑
    * */
    fun getTextBooksData(success: (ArrayList<TextBook>) -> Unit, error: (AppException) -> Unit = {}
        , empty: () -> Unit = {}, textBookType: Int){
        // The companion check runs first, so a companion user takes this path whatever the
        // experience and online flags say.
        if (UserDataUtil.isCompanion()){
            // 陪伴系统加载代码逻辑
            getTextBookCompanion({
                success.invoke(disposeStudyCard(it))
            }, error, empty, textBookType)
        }else if(!UserDataUtil.isExperience() && UserDataUtil.isOnlineField() != 0) {
            // 在线网络课程课程，走网络教材代码逻辑
            getTextBookOnLineRequest ({
                // Online cards go through disposeStudyCard, so each book has its VIP days set
                // before success runs.
                success.invoke(disposeStudyCard(it))
            }, error, empty, textBookType)
        }else {
            // 体验课程和线下课程走课程代码逻辑
            getTextBookOffLineRequest ({
                // Offline results are already TextBook objects and are passed through without any
                // VIP-day stamping.
                success.invoke(it)
            }, error, empty, textBookType)
        }
    }

    fun setTextbooks(textBooks: ArrayList<TextBook>){
        if(textBooks.isNotEmpty()){
            // The whole list is stored under the first book's textbookType, and an empty list
            // leaves the cache unchanged.
            MMKVUtil.setTextbooks(textBooks, textBooks.get(0).textbookType)
        }
    }
    /*
    * disposeStudyCard(ArrayList<StudyCardInfo>)
    * 解析学卡课包内容
    * */
    private fun disposeStudyCard(studyCard: ArrayList<StudyCardInfo>):ArrayList<TextBook>{
        // 将学卡数据进行数据化
        MMKVUtil.setStudyCardInfo(studyCard)
        // 遍历学卡内容
        studyCard?.map {
            // A card with status 3 gets the day count that DatetimeUtil.getBetweenDay returns for
            // its endTime. A card with any other status, for example 2, gets 0.
            val vipDay =
                // 判断vip时间是否有效
                if(it.status == 3){
                    DatetimeUtil.getBetweenDay(it.endTime)
                }else{
                    0
                }
            Log.i("noodles","vipDay-----" + vipDay + "天")
            // Each book on the card gets that card's vipDay, and a null textBookList is skipped.
            it.textBookList?.map { book->book.setVipDay(vipDay) }
        }
        val textBooks: ArrayList<TextBook> = ArrayList()
        // Books are joined in card order, so cards holding 2 and 3 books give a list of 5.
        studyCard?.forEach {
            it.textBookList?.let { it1 -> textBooks.addAll(it1) }
        }
        return textBooks
    }

    /*
    * 请求指定教材代码逻辑api
    * */
    private fun getTextBookOnLineRequest(success: (ArrayList<StudyCardInfo>) -> Unit, error: (error:AppException) -> Unit = {}
    , empty: () -> Unit = {}, textBookType: Int ){
        // The third argument is 1 here and 0 in the offline request, and the other arguments are
        // the same.
        request({ HttpRequestManger.apiService.myTextBookOnLine(UserDataUtil.getUserId(), UserDataUtil.getUserRole()
            , 1, textBookType) }, success, error, empty, false)
    }

    /*
    * 陪伴系统
    * 配伴系统获取课程api
    * */
    private fun getTextBookCompanion(success: (ArrayList<StudyCardInfo>) -> Unit, error: (error:AppException) -> Unit = {}
                                     , empty: () -> Unit = {}, textBookType: Int ){
        // Uses HttpRequestManger.instance rather than apiService, and passes both companion
        // student ids, which are null when getUser returns null.
        request ({ HttpRequestManger.instance.getTextBookData(UserDataUtil.getUser()?.companionStudentId1, UserDataUtil.getUser()?.companionStudentId2, textBookType) }, success, error, empty, false)
    }

    /*
    *   请求课程代码逻辑api
    * */
    private fun getTextBookOffLineRequest(success: (ArrayList<TextBook>) -> Unit, error: (error:AppException) -> Unit = {}
    , empty: () -> Unit = {}, textBookType: Int ){
        request({ HttpRequestManger.apiService.myTextBookOffLine(
            UserDataUtil.getUserId(),UserDataUtil.getUserRole()
            ,0, textBookType) }, success, error, empty, false)
    }
}
