/*
 * Backs the home screen. It loads banner data into a state LiveData, fetches home information and
 * review counts through caller callbacks, and loads the textbook list by one of three request
 * paths chosen by user mode. Every textbook path ends in setTextbooks, which saves the list and
 * the current selection to MMKV and then posts refreshTextBook so the title list redraws.
 * Study-card responses first pass through disposeStudyCard, which stamps each textbook with its
 * card's VIP day count and flattens the cards into one list.
 */
package com.lantevio.refactor.ui.home

import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.lantevio.refactor.app.util.DatetimeUtil
import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.data.model.ApiResponse
import com.lantevio.refactor.data.model.bean.HomeBannerData
import com.lantevio.refactor.data.model.bean.HomeInformationData
import com.lantevio.refactor.data.model.bean.StudyCardInfo
import com.lantevio.refactor.data.model.bean.TextBook
import com.lantevio.refactor.data.model.bean.WordReviewData
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.data.network.HttpRequestManger

import me.youcan.basis.base.viewmodel.BaseViewModel
import me.youcan.basis.ext.request
import me.youcan.basis.ext.requestNoCheck
import me.youcan.basis.network.AppException
import me.youcan.basis.state.ResultState

class YoucanViewModel(app: Application) : BaseViewModel(app) {

    var textBookType = 0

    /**当前学校*/
    val schoolName: String by lazy {
        // Lazy, so it is read from MMKV once on first access; a later user change is not
        // reflected. A fixed placeholder text is used when there is no user or no school.
        MMKVUtil.getUser()?.school?.schoolName ?: "当前用户无学校"
    }

    /*当前班级*/
    val className: String by lazy {
        "  (${MMKVUtil.getUser()?.className ?: ""})"
    }

    val currentTextBookType = MutableLiveData<Int>()

    /**
     * Starts as null rather than false, so observers can tell "not yet set" from a real false.
     */
    var passEnable: MutableLiveData<Boolean> = MutableLiveData<Boolean>(null)

    /**
     * Handed to request as stateLiveData, so the banner call's result state is delivered here
     * instead of through callbacks.
     */
    var studentHomeBannerData: MutableLiveData<ResultState<HomeBannerData>> =
        MutableLiveData()

    /**刷新 上面标题列表*/
    var refreshTextBook = MutableLiveData(false)

    /**
     * 查询学生首页单词首页数据
     */
    fun queryStudentWordHomeData() {

        // The type comes from MMKV at call time; this local shadows the textBookType property.
        val textBookType = MMKVUtil.getCurrentTextbookType()
        request(
            request = {
                HttpRequestManger.apiService.queryStudentHomeTextBookData(
                    UserDataUtil.getUserId(), MMKVUtil.getCurrentTextbookId(), textBookType
                )
            }, stateLiveData = studentHomeBannerData
        )
    }

    /**
     * 查询学生首页单词首页数据
     */
    fun queryStudentHomeThreeData(
        success: (data: HomeInformationData) -> Unit,
        error: (e: AppException) -> Unit={}
    ) {
        request(

            request = {
                HttpRequestManger.apiService.queryStudentHomeThreeData(
                    UserDataUtil.getUserId(),
                    isMy = 0
                )
            }, success = success, error = error
        )
    }

    /**
     * 查询单词复习数量
     */
    fun queryReviewWords(
        success: (data: ApiResponse<WordReviewData>) -> Unit,
        error: (e: AppException) -> Unit = {}
    ) {
        // Unlike request, this hands the whole ApiResponse wrapper to success, so the caller must
        // inspect it. isShow is passed as true.
        requestNoCheck(
            request = {
                HttpRequestManger.apiService.queryReviewWords(
                    UserDataUtil.getUserId(),
                    UserDataUtil.getUserSchoolId(),
                    UserDataUtil.getUserClassId(),
                    UserDataUtil.getUser()?.reviewTextBookId
                )
            }, success = success, error = error, isShow = true
        )
    }

    /**
     * 三种模式获取数据  从服务器
     */
    fun getTextBooksData() {
        // Companion is checked before experience, so a user matching both takes the companion
        // path. The offline endpoint returns TextBook lists directly, while the other two return
        // study cards that need flattening.
        when {
            /*伙伴模式*/
            UserDataUtil.isCompanion() -> {
                getTextBookCompanion {
                    disposeStudyCard(it)
                }
            }
            /*体验模式*/
            UserDataUtil.isExperience() -> {
                getTextBookOffLineRequest {
                    setTextbooks(it)
                }
            }
            else -> {
                /*用户是否是离线用户 true==0 为离线用户*/
                if (UserDataUtil.isOnlineField() == 0) {
                    // An isOnlineField value of 0 marks an offline user.
                    getTextBookOffLineRequest {
                        setTextbooks(it)
                    }
                } else {
                    getTextBookOnLineRequest {
                        disposeStudyCard(it)
                    }
                }

            }
        }
    }

    private fun disposeStudyCard(studyCard: java.util.ArrayList<StudyCardInfo>) {
        /*保存年卡信息*/
        MMKVUtil.setStudyCardInfo(studyCard)
        // map is used for its side effect. Each card's books get one vipDay:
        // getBetweenDay(endTime) when status is 3, otherwise 0. For example, a card with status 2
        // gives all its books 0.
        val vipDaysList: List<List<TextBook>?> = studyCard
            .map {
                val vipDay =
                    if (it.status == 3) DatetimeUtil.getBetweenDay(
                        it.endTime
                    )
                    else 0
                Log.i("noodles", "vipDay-----${vipDay}天")
                it.textBookList?.map { textbook ->
                    textbook.setVipDay(vipDay)
                }
            }
        // Null book lists count as empty, and order is kept card by card. Cards with 2 and 3 books
        // give 5 books, the first card's books first.
        val textBooks = studyCard.flatMap { it.textBookList ?: mutableListOf() }
        setTextbooks(textBooks as java.util.ArrayList<TextBook>)
    }

    /**
     * 获取学生年卡 在线列表
     */
    private fun getTextBookOnLineRequest(success: (data: java.util.ArrayList<StudyCardInfo>) -> Unit) {
        // Passes 1 here, where the offline request passes 0.
        request({
            HttpRequestManger.apiService.myTextBookOnLine(
                UserDataUtil.getUserId(),
                UserDataUtil.getUserRole(),
                1,
                MMKVUtil.getCurrentTextbookType()
            )
        }, success)
    }

    /**
     * 当前用户是伙伴模式 获取列表
     */
    private fun getTextBookCompanion(success: (data: java.util.ArrayList<StudyCardInfo>) -> Unit) {
        // Goes through HttpRequestManger.instance rather than apiService. Either companion id is
        // null when there is no user.
        request({
            HttpRequestManger.instance.getTextBookData(
                UserDataUtil.getUser()?.companionStudentId1,
                UserDataUtil.getUser()?.companionStudentId2,
                MMKVUtil.getCurrentTextbookType()
            )
        }, success)
    }

    /**
     * 线下列表
     */
    private fun getTextBookOffLineRequest(success: (data: java.util.ArrayList<TextBook>) -> Unit) {
        request({
            HttpRequestManger.apiService.myTextBookOffLine(
                UserDataUtil.getUserId(),
                UserDataUtil.getUserRole(),
                0,
                MMKVUtil.getCurrentTextbookType()
            )
        }, success)
    }

    /**
     * 跟新 标题列表数据  并保存当前选中数据
     */
    private fun setTextbooks(textBooks: java.util.ArrayList<TextBook>) {
        // The whole list is saved under the first book's textbookType. An empty list skips the
        // save, so an empty response does not overwrite what is stored.
        if (textBooks.isNotEmpty()) {
            MMKVUtil.setTextbooks(textBooks, textBooks[0].textbookType)
        }
        val currentTextbookId = MMKVUtil.getCurrentTextbookId()
        // The stored current id picks the selection. If nothing matches, the current data is left
        // unchanged; if ids repeat, the last match wins.
        textBooks.forEach {
            if (it.textbookId == currentTextbookId) {
                MMKVUtil.setCurrentTextbookData(it)
                // The VIP day count is saved only for online users.
                if (UserDataUtil.isOnline()) MMKVUtil.setVipDay(it.vipDay)
            }
        }
        // postValue can be called from a background thread; observers reload the title list.
        refreshTextBook.postValue(true)
    }

}
