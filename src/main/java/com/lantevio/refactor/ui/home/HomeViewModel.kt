/*
 * Provides the home screen's badge lists and loads the user's textbooks into local storage. The
 * two badge builders pair each icon in a shared badge table with the description and title at the
 * same index and mark it earned from a progress count or a PK level string. getTextBooksData picks
 * the offline or the online endpoint from the user's state. Either path ends in setTextbooks,
 * which saves the flat book list under the first book's type.
 */
package com.lantevio.refactor.ui.home

import android.app.Application
import android.util.Log

import com.lantevio.refactor.app.util.DatetimeUtil
import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.data.model.bean.StudyCardInfo
import com.lantevio.refactor.data.model.bean.TextBook
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.data.network.HttpRequestManger
import com.lantevio.refactor.ui.home.badge.BadgeData
import com.lantevio.refactor.ui.home.badge.clockBadge
import com.lantevio.refactor.ui.home.badge.clockBadgeDes
import com.lantevio.refactor.ui.home.badge.clockBadgeTitle
import com.lantevio.refactor.ui.home.badge.pkBadge
import com.lantevio.refactor.ui.home.badge.pkBadgeDes

import me.youcan.basis.base.viewmodel.BaseViewModel
import me.youcan.basis.ext.request

class HomeViewModel(application: Application) : BaseViewModel(application) {
    /**
     * 获取打卡勋章
     */
    fun getClockBadgeData(progress: Int): ArrayList<BadgeData> {
        val data = ArrayList<BadgeData>()
        for (i in clockBadge.withIndex()) {
            data.add(
                BadgeData(
                    i.value,
                    clockBadgeDes[i.index],
                    clockBadgeTitle[i.index],
                    progress > i.index
                )
            )
        }
        return data
    }

    /**
     * 获取PK的勋章
     */
    fun getPkBadgeData(pkLevel: String): ArrayList<BadgeData> {
        val data = ArrayList<BadgeData>()
        for (i in pkBadge.withIndex()) {
            data.add(
                BadgeData(
                    i.value,
                    pkBadgeDes[i.index],
                    clockBadgeTitle[i.index],
                    pkLevel.contains((i.index + 1).toString())
                )
            )
        }
        return data
    }

    /**
     * 获取初始化的课本数据
     *
     */
    fun getTextBooksData() {
        // Experience users, and users whose online field is 0, get the offline list of books; all
        // others get study cards that carry books.
        if (UserDataUtil.isExperience() || UserDataUtil.isOnlineField() == 0) {
            getTextBookOffLineRequest {
                setTextbooks(it)
            }
        } else {
            getTextBookOnLineRequest {
                // The raw cards are stored before any books are read from them.
                MMKVUtil.setStudyCardInfo(it)
                val plan: List<List<TextBook>?> = it.map {
                    // Only cards with status 3 get a day count from their end time; every other
                    // card gives its books 0.
                    val vipDay = if(it.status == 3) { DatetimeUtil.getBetweenDay(it.endTime) } else {0}
                    Log.i("noodles","vipDay-----$vipDay"+"天")
                    it.textBookList?.map { it1 -> it1.setVipDay(vipDay) }
                }
                val textbooks = ArrayList<TextBook>()
                // Cards with a null textBookList add nothing; the rest are joined in card order.
                it.forEach {
                    it.textBookList?.run {
                        textbooks.addAll(this)
                    }
                }
                setTextbooks(textbooks)
            }
        }
    }

    /**
     * The third argument is 1 here and 0 on the offline call.
     */
    private fun getTextBookOnLineRequest(success: (data: ArrayList<StudyCardInfo>) -> Unit) {
        request({
            HttpRequestManger.apiService.myTextBookOnLine(
                UserDataUtil.getUserId(), UserDataUtil.getUserRole(), 1,
                MMKVUtil.getCurrentTextbookType()
            )
        }, success)
    }

    private fun getTextBookOffLineRequest(success: (data: ArrayList<TextBook>) -> Unit) {
        request({
            HttpRequestManger.apiService.myTextBookOffLine(
                UserDataUtil.getUserId(), UserDataUtil.getUserRole(),0,
                MMKVUtil.getCurrentTextbookType()
            )
        }, success)
    }

    /**
     * 保存课本信息
     */
    private fun setTextbooks(textBooks: ArrayList<TextBook>) {
        // An empty list is not saved, because the type key comes from the first book.
        if (textBooks.isNotEmpty()) {
            MMKVUtil.setTextbooks(textBooks, textBooks[0].textbookType)
        }
    }
}
